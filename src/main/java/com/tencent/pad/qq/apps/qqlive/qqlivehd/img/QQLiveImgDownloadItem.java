package com.tencent.pad.qq.apps.qqlive.qqlivehd.img;

import java.util.Vector;

/**
 * One URL with every attr waiting on it, so a single download serves all callers.
 */
public class QQLiveImgDownloadItem
{

	public static final int RESULT_CONTAIN = 0;
	public static final int RESULT_INSERT = 1;
	public static final int RESULT_INVALIDATE_PARAM = -1;
	public static final int RESULT_NEW = 3;
	private Vector attrs;
	private String url;

	public QQLiveImgDownloadItem(String s, QQLiveImgDownloadAttr qqliveimgdownloadattr)
	{
		url = "";
		attrs = new Vector();
		url = s;
		attrs.clear();
		attrs.add(qqliveimgdownloadattr);
	}

	public void addAttr(QQLiveImgDownloadAttr qqliveimgdownloadattr)
	{
		if (qqliveimgdownloadattr != null)
		{
			attrs.add(qqliveimgdownloadattr);
		}
	}

	/**
	 * Returns -1 for an empty URL or missing attr, 0 if already registered, 1 if the URL matches
	 * but the attr is new, 3 for another URL.
	 */
	public int checkRequest(QQLiveImgDownloadRequestItem qqliveimgdownloadrequestitem)
	{
		if (qqliveimgdownloadrequestitem.getUrl() == null || qqliveimgdownloadrequestitem.getUrl().length() <= 0 || qqliveimgdownloadrequestitem.getAttr() == null)
		{
			return -1;
		}
		if (matchesUrl(qqliveimgdownloadrequestitem.getUrl()))
		{
			if (attrs.contains(qqliveimgdownloadrequestitem.getAttr()))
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

	public boolean matchesUrl(String s)
	{
		return s != null && url.equals(s);
	}
}
