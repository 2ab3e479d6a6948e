/*
 * Runs a UserTask's doInBackground on a pool thread with the params set on it, after first
 * lowering the thread to Android background priority.
 */
package com.tencent.pad.qq.module.qzone.qzone.hd;

class TaskCallable extends ParamsCallable {
    final UserTask task;

    TaskCallable(UserTask task) {
        this.task = task;
    }
    
    public Object call() {
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        return task.doInBackground(params);
    }
}
