package com.tencent.pad.qq.module.qzone.qzone.hd;

import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZoneCheckData;

/**
 * Constants of the feed's protocol.
 */
public class QZoneContant {
	/** Key of the TEA cipher on the "cannon" field of every request and answer. */
	public static final byte[] QZ_TEAKEY = "pad-feed-tea-key".getBytes();

	/** Sent as "rupt": whether the client refuses the server's update notices. */
	public static boolean isRejectUpdate = false;

	public static long getMyUin() {
		return QZoneCheckData.getInstance().getUin();
	}
}
