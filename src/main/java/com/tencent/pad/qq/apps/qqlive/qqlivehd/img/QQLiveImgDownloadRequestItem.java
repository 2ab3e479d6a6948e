/*
 * Holds the URL and attr of one request to submitRequest, which copies both into a new
 * QQLiveImgDownloadItem when no pending item matches.
 */
package com.tencent.pad.qq.apps.qqlive.qqlivehd.img;

public class QQLiveImgDownloadRequestItem
{

	private QQLiveImgDownloadAttr attr;
	private String url;

	public QQLiveImgDownloadRequestItem(String imageUrl, QQLiveImgDownloadAttr attr)
	{
		url = "";
		url = imageUrl;
		this.attr = attr;
	}

	public QQLiveImgDownloadAttr getAttr()
	{
		return attr;
	}

	public String getUrl()
	{
		return url;
	}

	public void setUrl(String imageUrl)
	{
		url = imageUrl;
	}
}
