/*
 * Worker thread that drains iconManager.iconDownloadQueue. It sends each icon URL through
 * IconCtrl.sendDownloadIcon and records the returned request id per URL in downloadRequestIds. The
 * thread waits on iconManager.downloadLock while the queue is empty, so whoever queues URLs must
 * notify that lock. shutdown clears the queue and wakes the thread so the loop can exit.
 */
package com.tencent.qqmarket.hd.plugin.core.logic.controller;

import com.tencent.qqmarket.hd.plugin.core.logic.controller.pub.IconCtrl;

import java.util.ArrayList;

class IconDownloadThread extends Thread {
    final IconManager iconManager;
    /**
     * shutdown clears this flag; run checks it before waiting and at the top of each pass.
     */
    private boolean running = true;

    /** 待下载的图标列表 */
    private ArrayList pendingIcons = new ArrayList();

    public IconDownloadThread(IconManager iconManager, String threadName) {
        super(threadName);
        this.iconManager = iconManager;
    }

    public void shutdown() {
        this.running = false;

        // Clearing the queue before the notify means the woken thread finds nothing to send and
        // leaves the loop.
        this.iconManager.iconDownloadQueue.clear();
        synchronized (this.iconManager.downloadLock) {
            this.iconManager.downloadLock.notify();
        }
    }

    @Override
    public void run() {
        try {
            // Each pass blocks on downloadLock only while the queue is empty, so URLs queued between
            // passes are sent without waiting for another notify; an interrupt just ends the wait early.
            while (this.running) {
                synchronized (this.iconManager.downloadLock) {
                    if (this.running && this.iconManager.iconDownloadQueue.size() == 0) {
                        try {
                            this.iconManager.downloadLock.wait();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                while (this.iconManager.iconDownloadQueue.size() > 0) {
                    // remove(0) takes URLs in the order they were queued.
                    String iconUrl = (String) this.iconManager.iconDownloadQueue.remove(0);
                    int requestId = IconCtrl.sendDownloadIcon(iconUrl);
                    // Sending the same URL a second time overwrites its earlier request id.
                    this.iconManager.downloadRequestIds.put(iconUrl, requestId);
                }
            }
        } catch (Exception e) {
            // Any exception ends the thread after printing the stack trace; nothing here restarts
            // it.
            e.printStackTrace();
        }
    }
}
