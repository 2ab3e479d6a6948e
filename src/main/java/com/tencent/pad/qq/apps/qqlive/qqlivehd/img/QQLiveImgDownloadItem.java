/*
 * Holds one image URL and every attr waiting for it. checkRequest tells QQLiveImageDownloadTask
 * whether a new request is invalid, already present, should be merged, or is for another URL.
 */
package com.tencent.pad.qq.apps.qqlive.qqlivehd.img;

import java.util.Vector;

public class QQLiveImgDownloadItem
{

	public static final int RESULT_CONTAIN = 0;
	public static final int RESULT_INSERT = 1;
	public static final int RESULT_INVALIDATE_PARAM = -1;
	public static final int RESULT_NEW = 3;
	private Vector attrs;
	private String url;

	public QQLiveImgDownloadItem(String imageUrl, QQLiveImgDownloadAttr firstAttr)
	{
		url = "";
		attrs = new Vector();
		url = imageUrl;
		attrs.clear();
		// Unlike addAttr, the constructor stores firstAttr even when it is null.
		attrs.add(firstAttr);
	}

	public void addAttr(QQLiveImgDownloadAttr attr)
	{
		if (attr != null)
		{
			attrs.add(attr);
		}
	}

	public int checkRequest(QQLiveImgDownloadRequestItem request)
	{
		// For example, the same URL with an attr equal to one already held gives 0, the same URL
		// with a new position gives 1, and a different URL gives 3.
		if (request.getUrl() == null || request.getUrl().length() <= 0 || request.getAttr() == null)
		{
			return -1;
		}
		if (matchesUrl(request.getUrl()))
		{
			if (attrs.contains(request.getAttr()))
			{
				return 0;
			} else
			{
				return 1;
			}
		} else
		{
			return 3;
		}
	}

	public Vector getAttrs()
	{
		return attrs;
	}

	public String getUrl()
	{
		return url;
	}

	public boolean matchesUrl(String otherUrl)
	{
		return otherUrl != null && url.equals(otherUrl);
	}
}
