package com.tencent.pad.qq.module.qzone.qq.common.utils;

/**
 * The TEA cipher of the feed's WUP packets; the same cipher as the IM core's.
 */
public class Cryptor extends com.tencent.qphone.base.util.Cryptor {
	/** Short name of encrypt, as some of the feed's data classes call it. */
	public byte[] b(byte[] data, byte[] key) {
		return encrypt(data, key);
	}
}
