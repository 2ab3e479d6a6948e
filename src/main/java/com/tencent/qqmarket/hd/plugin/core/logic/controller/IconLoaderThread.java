/*
 * Loads icon bitmaps on a background thread from IconManager's queue, where loadingQueue gives the
 * order and loadingFileNames maps each key to a file name. The thread waits on loaderLock while
 * the queue is empty, then drains it. It tries getIconDir(false), then getIconDir(true); a decoded
 * bitmap goes into iconCache and to deliverIcon, otherwise downloadIcon is called for the key.
 */
package com.tencent.qqmarket.hd.plugin.core.logic.controller;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

class IconLoaderThread extends Thread {
	final IconManager iconManager;
	private boolean running = true;

	public IconLoaderThread(IconManager iconManager, String threadName) {
		super(threadName);
		this.iconManager = iconManager;
	}

	public void stopLoader() {
		running = false;

		synchronized (iconManager.loadingQueue) {
			iconManager.loadingQueue.clear();
		}

		// Wakes a waiting thread so it rechecks running and exits instead of waiting forever.
		synchronized (iconManager.loaderLock) {
			iconManager.loaderLock.notify();
		}
	}

	@Override
	public void run() {
		String fileName = null;
		while (running) {
			synchronized (iconManager.loaderLock) {
				try {
					if (iconManager.loadingQueue.size() == 0) {
						iconManager.loaderLock.wait();
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			while (iconManager.loadingQueue.size() > 0) {
				long t0 = System.currentTimeMillis();

				fileName = null;
				String loadingKey = null;
				// Reads and removes the head key and its file name in one locked step, so the two
				// collections stay paired.
				synchronized (iconManager.loadingQueue) {
					loadingKey = (String) iconManager.loadingQueue
							.get(0);
					fileName = (String) iconManager.loadingFileNames
							.get(loadingKey);
					iconManager.loadingQueue.remove(loadingKey);
					iconManager.loadingFileNames.remove(loadingKey);
				}
				if (fileName == null || fileName.length() <= 0) {
					continue;
				}

				Bitmap b = null;

				try {
					b = BitmapFactory.decodeFile(iconManager.getIconDir(false) + fileName);
				} catch (OutOfMemoryError oOME) {
					MainLogicController.onLowMemory();
					iconManager.iconCache.clear();
					oOME.printStackTrace();
					b = null;
				}
				if (b != null) {
					iconManager.iconCache.put(loadingKey, b);
					iconManager.deliverIcon(loadingKey, b);
					continue;
				}

				try {
					b = BitmapFactory.decodeFile(iconManager.getIconDir(true) + fileName);
				} catch (Exception e) {
					MainLogicController.onLowMemory();
					e.printStackTrace();
				} catch (OutOfMemoryError oOME) {
					MainLogicController.onLowMemory();
					iconManager.iconCache.clear();
					oOME.printStackTrace();
				}
				if (b != null) {
					iconManager.iconCache.put(loadingKey, b);
					iconManager.deliverIcon(loadingKey, b);
					continue;
				}

				// 如果没有缓存，下载...
				iconManager.downloadIcon(loadingKey);

				long t1 = System.currentTimeMillis();
			}
		}
	}
}
