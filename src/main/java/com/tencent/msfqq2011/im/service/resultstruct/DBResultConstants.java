package com.tencent.msfqq2011.im.service.resultstruct;

/**
 * Message type codes; values 0 to 4 must stay distinct.
 */
public class DBResultConstants {

	// 普通消息
	public static final int NOMAL_MSG = 0;

	// add friends 消息
	public static final int ADD_FRIENDS_MSG = 1;

	// 有视频信号
	public static final int VIDEO_MSG = 2;

	// 有视频信号
	public static final int VIDEO_TROOPMEMBER_MSG = 3;

	// 有black 消息
	public static final int BLACK_MSG = 4;
}
