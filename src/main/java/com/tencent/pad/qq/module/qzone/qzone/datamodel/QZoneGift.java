package com.tencent.pad.qq.module.qzone.qzone.datamodel;

/**
 * A gift sent to a friend, as kept in the gift cache.
 */
public class QZoneGift {
	public long receiver;
	public long itemId;
	public String content;
	public boolean isBack;
}
