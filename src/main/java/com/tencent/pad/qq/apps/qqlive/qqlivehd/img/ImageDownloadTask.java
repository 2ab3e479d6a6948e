/*
 * Downloads one queued image off the UI thread, then frees its slot in the owning
 * QQLiveImageDownloadTask under the shared lock. The outcome goes through publishProgress, so
 * onProgressUpdate runs each attr's callback on the UI thread. The bitmap itself is only tested
 * against null.
 */
package com.tencent.pad.qq.apps.qqlive.qqlivehd.img;

import android.os.AsyncTask;

import com.tencent.pad.qq.apps.qqlive.utils.IOUtils;

import java.io.IOException;
import java.net.MalformedURLException;

class  ImageDownloadTask extends AsyncTask
{

	final QQLiveImageDownloadTask owner;

	ImageDownloadTask(QQLiveImageDownloadTask owner)
	{
		super();
		this.owner = owner;
	}

	protected Void doInBackground(Object params[])
	{
		QQLiveImgDownloadItem item = (QQLiveImgDownloadItem)params[0];
		// true when the image could not be loaded
		boolean failed = true;
		try
		{
			// Exceptions leave failed true, so they are reported as failure.
			failed = IOUtils.getBitmapByUrl(item.getUrl()) == null;
		}
		catch (MalformedURLException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		finally
		{
			// Clearing the active slot and calling notifyAll lets a DownloadThread that is waiting
			// on full slots start the next pending item.
			synchronized (owner.lock)
			{
				for (int j = owner.pendingItems.size() - 1; j >= 0; j--)
				{
					if (((QQLiveImgDownloadItem)owner.pendingItems.elementAt(j)).getUrl() == item.getUrl())
					{
						owner.pendingItems.remove(j);
						break;
					}
				}

				for (int slot = 0; slot < 5; slot++)
				{
					QQLiveImgDownloadItem active = owner.activeItems[slot];
					if (active != null && active.getUrl() == item.getUrl())
					{
						owner.activeItems[slot] = null;
					}
				}

				owner.lock.notifyAll();
			}
			Object progress[] = new Object[2];
			progress[0] = item;
			progress[1] = Boolean.valueOf(failed);
			publishProgress(progress);
		}
		return null;
	}

	protected void onProgressUpdate(Object values[])
	{
		QQLiveImgDownloadItem item = (QQLiveImgDownloadItem)values[0];
		// values[1] is the failed flag, so true takes the onFailure path.
		if (((Boolean)values[1]).booleanValue())
		{
			// Every attached attr is notified, so one download serves each position that asked for
			// the same URL.
			for (int j = 0; j < item.getAttrs().size(); j++)
			{
				((QQLiveImgDownloadAttr)item.getAttrs().elementAt(j)).getCallback().onFailure(item);
			}

			return;
		}
		for (int i = 0; i < item.getAttrs().size(); i++)
		{
			((QQLiveImgDownloadAttr)item.getAttrs().elementAt(i)).getCallback().onSuccess(item);
		}

	}
}
