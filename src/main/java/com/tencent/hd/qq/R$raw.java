package com.tencent.hd.qq;

/**
 * Raw resource IDs use type byte 0x06. The eight entries here take indices 0 to 7, ending at
 * 0x7f060007.
 */
public final class R$raw {
	public static final int audio = 0x7f060000;
	public static final int citylist = 0x7f060001;
	public static final int global = 0x7f060002;
	public static final int msg = 0x7f060003;
	public static final int shake = 0x7f060004;
	public static final int system = 0x7f060005;
	public static final int task_finish = 0x7f060006;
	public static final int tweet = 0x7f060007;
}
