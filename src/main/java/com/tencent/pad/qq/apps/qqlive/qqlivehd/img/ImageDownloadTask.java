package com.tencent.pad.qq.apps.qqlive.qqlivehd.img;

import android.os.AsyncTask;

import com.tencent.pad.qq.apps.qqlive.utils.IOUtils;

import java.io.IOException;
import java.net.MalformedURLException;

/**
 * Downloads one item in the background and reports the result back on the UI thread.
 */
class  ImageDownloadTask extends AsyncTask
{

	final QQLiveImageDownloadTask owner;

	ImageDownloadTask(QQLiveImageDownloadTask qqliveimagedownloadtask)
	{
		super();
		owner = qqliveimagedownloadtask;
	}

	protected Void doInBackground(Object aobj[])
	{
		QQLiveImgDownloadItem qqliveimgdownloaditem = (QQLiveImgDownloadItem)aobj[0];
		// true when the image could not be loaded
		boolean flag = true;
		try
		{
			// Exceptions leave the flag true, so they are reported as failure.
			flag = IOUtils.getBitmapByUrl(qqliveimgdownloaditem.getUrl()) == null;
		}
		catch (MalformedURLException malformedurlexception)
		{
			malformedurlexception.printStackTrace();
		}
		catch (IOException ioexception)
		{
			ioexception.printStackTrace();
		}
		finally
		{
			synchronized (owner.lock)
			{
				for (int j = owner.pendingItems.size() - 1; j >= 0; j--)
				{
					// Uses reference comparison of URL strings, which matches only when the same
					// String instance is shared.
					if (((QQLiveImgDownloadItem)owner.pendingItems.elementAt(j)).getUrl() == qqliveimgdownloaditem.getUrl())
					{
						owner.pendingItems.remove(j);
						break;
					}
				}

				// Frees the worker slot and wakes DownloadThread, which waits when all 5 slots are
				// busy.
				for (int l = 0; l < 5; l++)
				{
					QQLiveImgDownloadItem qqliveimgdownloaditem1 = owner.activeItems[l];
					if (qqliveimgdownloaditem1 != null && qqliveimgdownloaditem1.getUrl() == qqliveimgdownloaditem.getUrl())
					{
						owner.activeItems[l] = null;
					}
				}

				owner.lock.notifyAll();
			}
			Object aobj1[] = new Object[2];
			aobj1[0] = qqliveimgdownloaditem;
			aobj1[1] = Boolean.valueOf(flag);
			publishProgress(aobj1);
		}
		return null;
	}

	protected void onProgressUpdate(Object aobj[])
	{
		QQLiveImgDownloadItem qqliveimgdownloaditem = (QQLiveImgDownloadItem)aobj[0];
		// A true flag means failure, so every attr gets onFailure.
		if (((Boolean)aobj[1]).booleanValue())
		{
			for (int j = 0; j < qqliveimgdownloaditem.getAttrs().size(); j++)
			{
				((QQLiveImgDownloadAttr)qqliveimgdownloaditem.getAttrs().elementAt(j)).getCallback().onFailure(qqliveimgdownloaditem);
			}

			return;
		}
		for (int i = 0; i < qqliveimgdownloaditem.getAttrs().size(); i++)
		{
			((QQLiveImgDownloadAttr)qqliveimgdownloaditem.getAttrs().elementAt(i)).getCallback().onSuccess(qqliveimgdownloaditem);
		}

	}
}
