package com.tencent.pad.qq.component;

/**
 * Runs at the end of each wait: runs once more for a pending request, or else marks the runner
 * idle.
 */
class PendingCheckRunnable implements Runnable {
    final SmartTaskRunner runner;

    PendingCheckRunnable(SmartTaskRunner runner) {
        this.runner = runner;
    }

    @Override
    public void run() {
        if (this.runner.pending) {
            // Cleared before the run, so a request made during that run leads to one more.
            this.runner.pending = false;
            // Called directly rather than posted, which starts a new run and a new wait.
            this.runner.taskRunnable.run();
        } else {
            this.runner.running = false;
        }
    }
}
