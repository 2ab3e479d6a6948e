/*
 * Runs the handler's deleteOldLogs on a separate thread, so the caller does not block on the
 * deletion.
 */
package com.tencent.padqq.utils;

class ExceptionHandlerThread extends Thread {
    final ExceptionHandler handler;

    ExceptionHandlerThread(ExceptionHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        this.handler.deleteOldLogs();
    }
}
