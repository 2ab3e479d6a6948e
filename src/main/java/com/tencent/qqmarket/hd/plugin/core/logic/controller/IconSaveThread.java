/*
 * Worker thread that saves downloaded icon bytes. For each URL in iconManager.iconSaveQueue it
 * takes the matching bytes from iconDataMap, removes both entries, and calls saveIcon. It waits on
 * saveLock while the queue is empty, so producers must add the URL and its data and then notify
 * saveLock. shutdown empties the queue and wakes the thread.
 */
package com.tencent.qqmarket.hd.plugin.core.logic.controller;

class IconSaveThread extends Thread {
    final IconManager iconManager;
    private boolean running = true;

    public IconSaveThread(IconManager iconManager, String threadName) {
        super(threadName);
        this.iconManager = iconManager;
    }

    public void shutdown() {
        this.running = false;

        synchronized (this.iconManager.iconSaveQueue) {
            this.iconManager.iconSaveQueue.clear();
        }

        synchronized (this.iconManager.saveLock) {
            this.iconManager.saveLock.notify();
        }
    }

    @Override
    public void run() {
        while (this.running) {
            synchronized (this.iconManager.saveLock) {
                try {
                    // An InterruptedException only ends the wait; the loop goes on while running
                    // is true.
                    if (this.iconManager.iconSaveQueue.size() == 0) {
                        this.iconManager.saveLock.wait();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            while (this.iconManager.iconSaveQueue.size() > 0) {
                String url = null;
                byte[] data = null;

                // Reading and removing the entries under the queue's lock takes the URL and its
                // data out together as one step.
                synchronized (this.iconManager.iconSaveQueue) {
                    url = (String) this.iconManager.iconSaveQueue.get(0);
                    data = (byte[]) this.iconManager.iconDataMap.get(url);
                    this.iconManager.iconSaveQueue.remove(0);
                    this.iconManager.iconDataMap.remove(url);
                }

                // Null or zero-length data is dropped without saving, for example when no bytes
                // were stored under that URL.
                if (data != null && data.length > 0) {
                    this.iconManager.saveIcon(url, data);
                }
            }
        }
    }
}
