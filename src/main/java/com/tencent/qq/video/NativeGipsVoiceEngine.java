package com.tencent.qq.video;

/**
 * Voice engine of the video call library; the application terminates it when it ends.
 */
public class NativeGipsVoiceEngine
{
	static {
		System.loadLibrary("VideoCtrl");
	}

	public static native void NativeTerminate();
}
