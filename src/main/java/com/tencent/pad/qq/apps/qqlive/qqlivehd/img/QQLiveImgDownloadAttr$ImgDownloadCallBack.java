package com.tencent.pad.qq.apps.qqlive.qqlivehd.img;

/**
 * Invoked on the main thread once per attr when a download finishes.
 */
public interface QQLiveImgDownloadAttr$ImgDownloadCallBack
{

	public abstract void onFailure(QQLiveImgDownloadItem qqliveimgdownloaditem);

	public abstract void onSuccess(QQLiveImgDownloadItem qqliveimgdownloaditem);
}
