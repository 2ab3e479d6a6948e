/*
 * Queues image downloads and runs up to MAX_SEND_PIC_TASKS at once through a lazily created shared
 * instance. submitRequest merges requests for a URL that is already pending, puts new ones at the
 * front of pendingItems, and starts a DownloadThread if none is alive. All the download classes
 * synchronize on lock and wake each other through it.
 */
package com.tencent.pad.qq.apps.qqlive.qqlivehd.img;

import com.tencent.pad.qq.apps.qqlive.utils.IOUtils;

import java.util.Vector;

public class QQLiveImageDownloadTask
{

	public static final String TAG = "QQLiveImageDownloadTask";
	private static final int MAX_REQUST_ITEM_COUNT = 50;
	private static final int MAX_SEND_PIC_TASKS = 5;
	public static QQLiveImageDownloadTask ins;
	QQLiveImgDownloadItem activeItems[];
	private DownloadThread downloadThread;
	int lock[];
	Vector pendingItems;
	boolean running;

	public QQLiveImageDownloadTask()
	{
		pendingItems = new Vector();
		running = false;
		lock = new int[0];
		activeItems = new QQLiveImgDownloadItem[MAX_SEND_PIC_TASKS];
		running = true;
	}

	public static QQLiveImageDownloadTask getInstance()
	{
		if (ins == null)
		{
			ins = new QQLiveImageDownloadTask();
		}
		return ins;
	}

	public void submitRequest(QQLiveImgDownloadRequestItem request)
	{
		synchronized (lock)
		{
			// Without external storage the request is dropped and no callback runs.
			if (IOUtils.isExtStorageAvailable())
			{
				boolean isNew = true;
				for (int i = 0; i < pendingItems.size(); i++)
				{
					QQLiveImgDownloadItem pending = (QQLiveImgDownloadItem)pendingItems.elementAt(i);
					// Only pending items are compared, so a URL already moved into activeItems is
					// queued again. Invalid requests (-1) are dropped.
					int check = pending.checkRequest(request);
					if (check == 0)
					{
						isNew = false;
					} else
					if (check == 1)
					{
						pending.addAttr(request.getAttr());
						isNew = false;
					} else
					if (check == -1)
					{
						isNew = false;
					}
				}

				if (isNew)
				{
					if (pendingItems.size() > MAX_REQUST_ITEM_COUNT)
					{
						// Trims from the tail before inserting, so the queue can reach 51 items:
						// for example, 53 pending become 50, then 51 with the new one.
						for (; pendingItems.size() > MAX_REQUST_ITEM_COUNT; pendingItems.remove(-1 + pendingItems.size())) { }
					}
					QQLiveImgDownloadItem newItem = new QQLiveImgDownloadItem(request.getUrl(), request.getAttr());
					pendingItems.add(0, newItem);
				}
				if (downloadThread == null || !downloadThread.isAlive())
				{
					downloadThread = new DownloadThread(this);
					downloadThread.setName("QQLiveImageDownload_PicDownloadThread");
					running = true;
					downloadThread.start();
				}
				lock.notifyAll();
			}
			return;
		}
	}
}
