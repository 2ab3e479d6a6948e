/*
 * Pairs a list position with the callback to run when an image download finishes;
 * QQLiveImgDownloadItem keeps one of these for each requester of a URL.
 */
package com.tencent.pad.qq.apps.qqlive.qqlivehd.img;

public class QQLiveImgDownloadAttr
{

	private QQLiveImgDownloadAttr.ImgDownloadCallBack callback;
	private int position;

	public QQLiveImgDownloadAttr(int itemPosition, QQLiveImgDownloadAttr.ImgDownloadCallBack downloadCallback)
	{
		position = -1;
		position = itemPosition;
		callback = downloadCallback;
	}

	public QQLiveImgDownloadAttr.ImgDownloadCallBack getCallback()
	{
		return callback;
	}

	public int getPosition()
	{
		return position;
	}

	/**
	 * Two attrs are equal when their positions match and they hold the same callback object;
	 * checkRequest relies on this through Vector.contains to detect repeated requests.
	 */
	public boolean equals(Object obj)
	{
		if (obj instanceof QQLiveImgDownloadAttr)
		{
			QQLiveImgDownloadAttr other = (QQLiveImgDownloadAttr)obj;
			if (position == other.getPosition() && callback == other.getCallback())
			{
				return true;
			}
		}
		return false;
	}

	public void setCallback(QQLiveImgDownloadAttr.ImgDownloadCallBack downloadCallback)
	{
		callback = downloadCallback;
	}

	public void setPosition(int i)
	{
		position = i;
	}

    public interface ImgDownloadCallBack
    {

    	public abstract void onFailure(QQLiveImgDownloadItem item);

    	public abstract void onSuccess(QQLiveImgDownloadItem item);
    }
}
