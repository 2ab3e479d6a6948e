package com.tencent.qqmarket.hd.plugin.core.net.http;

class HttpPoolWorker extends Thread {

	final HttpThreadPool pool;

	/** set to false to kill this thread. */
	boolean running = true;

	boolean busy = false;
	String currentTaskName = "";

	public HttpPoolWorker(HttpThreadPool pool, final String name) {
		super(name);
		this.pool = pool;
	}

    @Override
	public void run() {
		while (running) {
			synchronized (pool.taskNotifier) {
				try {
					if (pool.pendingTasks.size() == 0) pool.taskNotifier.wait();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}// go to sleep and wait for notification, unless a task came before this wait
			if (!running) {
				break;
			}
			// run next task and go to wait again
			HttpTask task = null;
			while (pool.pendingTasks.size() > 0) {
				if (!running) {
					return;
				}
				task = null;
				synchronized (pool.pendingLock) {
					if (pool.pendingTasks.size() > 0) {
						task = pool.pendingTasks.get(0);
						pool.pendingTasks.remove(task);
					}
				}// get next task
				if (task != null) {
					synchronized (pool.runningLock) {
						pool.runningTasks.add(task);
					}// set as ongoing task
					busy = true;
					currentTaskName = task.name;
					pool.executeTask(task);// process task
					busy = false;
					currentTaskName = "";
					synchronized (pool.runningLock) {
						pool.runningTasks.remove(task);
					}// unset as ongoing task
				}// end if
			}// end while
		}// end while
	}// end run

}
