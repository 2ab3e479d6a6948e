/*
 * Connects a completed UserTask to its handler. When the FutureTask completes, done() reads the
 * outcome and posts either a result message or, after cancellation, a cancel message. A failure in
 * doInBackground is rethrown as a RuntimeException on the pool thread and is not posted.
 */
package com.tencent.pad.qq.module.qzone.qzone.hd;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

class UserTaskFuture extends FutureTask {
    final UserTask task;

    UserTaskFuture(UserTask task, Callable callable) {
        super(callable);
        this.task = task;
    }

    protected void done() {
        // Stays null if get() is interrupted, so an interrupt posts a null result to
        // onPostExecute.
        Object result = null;
        try {
            result = get();
        } catch (InterruptedException e) {
        } catch (ExecutionException e) {
            // Unwraps the cause so the RuntimeException points at what doInBackground threw; no
            // message is posted in this case.
            throw new RuntimeException(
                    "An error occured while executing doInBackground()",
                    e.getCause());
        } catch (CancellationException e) {
            // 3: cancel message
            UserTask.sHandler.obtainMessage(3,
                    new TaskMessage(task, (Object[]) null)).sendToTarget();
            // Returning here skips the result message, so a cancelled task gets onCancelled and
            // not onPostExecute.
            return;
        } catch (Throwable t) {
            throw new RuntimeException(
                    "An error occured while executing doInBackground()", t);
        }

        // 1: result message
        UserTask.sHandler.obtainMessage(1,
                new TaskMessage(task, result)).sendToTarget();
    }
}
