/*
 * Runs the SmartTaskRunner's task, then posts its pending check after period milliseconds.
 */
package com.tencent.pad.qq.component;

class TaskRunnable implements Runnable {
    final SmartTaskRunner runner;

    TaskRunnable(SmartTaskRunner runner) {
        this.runner = runner;
    }

    @Override
    public void run() {
        this.runner.task.run();
        // The wait starts after the task returns, so a slow task does not shorten the gap before
        // the next run.
        this.runner.handler.postDelayed(this.runner.checkRunnable,
                this.runner.period);
    }
}
