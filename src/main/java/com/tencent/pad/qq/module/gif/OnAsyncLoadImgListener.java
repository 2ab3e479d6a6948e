/*
 * Callback pair for reporting load progress and completion against a maximum index.
 */
package com.tencent.pad.qq.module.gif;

public interface OnAsyncLoadImgListener
{

    public void onProgress(int index,int maxIndex);

		public void onComplete(int result, int maxIndex);

}
