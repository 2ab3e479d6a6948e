package com.tencent.pad.qq.apps.qqlive.qqlivehd.img;

/**
 * Moves pending items into free slots every 500 ms and stops once the queue is empty.
 */
class DownloadThread extends Thread {
	final QQLiveImageDownloadTask owner;
	boolean stopRequested;

	DownloadThread(final QQLiveImageDownloadTask owner) {
		super();
		this.stopRequested = false;
		this.owner = owner;
	}

	@Override
	public void run() {
		try {
			while (this.owner.running) {
				boolean queueEmpty = false;
				synchronized (this.owner.lock) {
					while (true) {
						int allBusy = 1;
						for (int i = 0; i < 5; ++i) {
							if (this.owner.activeItems[i] == null) {
								allBusy = 0;
							}
						}
						// An empty queue clears running after the pause below if nothing has been
						// queued meanwhile; this pass still finishes before the loop exits.
						if (this.owner.pendingItems.size() <= 0) {
							queueEmpty = true;
						} else if (allBusy != 0) {
							// every download slot is taken; wait until one is released
							this.owner.lock.wait();
							continue;
						}
						for (int j = 0; j < 5; ++j) {
							if (this.owner.activeItems[j] == null && this.owner.pendingItems.size() > 0) {
								// Takes from the front, matching submitRequest's newest-first
								// insertion.
								final QQLiveImgDownloadItem elem = (QQLiveImgDownloadItem) this.owner.pendingItems.firstElement();
								this.owner.activeItems[j] = elem;
								this.owner.pendingItems.remove(elem);
								// Downloads start from this thread through AsyncTask.execute; the
								// lock is held while they are queued.
								new ImageDownloadTask(this.owner).execute(new Object[] { elem });
							}
						}
						break;
					}
				}
				sleep(500L);
				if (queueEmpty) {
					synchronized (this.owner.lock) {
						if (this.owner.pendingItems.size() <= 0) {
							this.owner.running = false;
						}
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
