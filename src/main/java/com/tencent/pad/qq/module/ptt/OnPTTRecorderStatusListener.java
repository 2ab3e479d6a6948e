package com.tencent.pad.qq.module.ptt;

/**
 * PTT录音状态侦听器
 * 
 * 
 */
public interface OnPTTRecorderStatusListener {

	public void onAmplitudeUpdate(int dynamic);

	public void onElapsedUpdate(long elapsedTime);

	public void onRecordError(int what, int extra);

	public void onRecordInfo(int what, int extra);
}
