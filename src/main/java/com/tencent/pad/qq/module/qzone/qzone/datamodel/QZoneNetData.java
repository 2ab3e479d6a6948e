/*
 * Holds a lazily created shared instance whose sequence counter resetSequence sets back to zero.
 */
package com.tencent.pad.qq.module.qzone.qzone.datamodel;

public class QZoneNetData {

	static QZoneNetData mThis = null;

	int sequence = 0;

	public static QZoneNetData getInstance() {
		if (mThis == null) {
			mThis = new QZoneNetData();
		}
		return mThis;
	}

	public void release() {

	}

	public void resetSequence() {
		sequence = 0;
	}
}
