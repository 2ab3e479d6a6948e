package com.tencent.pad.qq.apps.qqlive.qqlivehd.img;

public class QQLiveImgDownloadRequestItem
{

	private QQLiveImgDownloadAttr attr;
	private String url;

	/**
	 * The URL is stored as given; null is rejected later by checkRequest.
	 */
	public QQLiveImgDownloadRequestItem(String s, QQLiveImgDownloadAttr qqliveimgdownloadattr)
	{
		url = "";
		url = s;
		attr = qqliveimgdownloadattr;
	}

	public QQLiveImgDownloadAttr getAttr()
	{
		return attr;
	}

	public String getUrl()
	{
		return url;
	}

	public void setUrl(String s)
	{
		url = s;
	}
}
