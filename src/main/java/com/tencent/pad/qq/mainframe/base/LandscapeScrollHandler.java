/*
 * Steps the landscape stage's scroller one message at a time. Each message reads the scroller's
 * current x, moves the content (and the side panel when it is active) by the difference from the
 * stored scrollDelta, then resends itself until the scroller finishes. On finish it derives level
 * from contentX and fires, then clears, the adjust listeners.
 */
package com.tencent.pad.qq.mainframe.base;

import android.os.Handler;
import android.os.Message;

class LandscapeScrollHandler extends Handler {
	LandscapeScrollHandler(QQSlidingStageLandscape landscape) {
		this.landscape = landscape;
	}

	public void handleMessage(Message msg) {
		if (!landscape.sideActive) {
			this.landscape.scroller.computeScrollOffset();
			int newX = this.landscape.scroller.getCurrX();
			// The offset is the old position minus the new one: with scrollDelta at 100 and
			// getCurrX at 80, content moves by 20 and scrollDelta becomes 80.
			int currentOffset = this.landscape.scrollDelta - newX;

			this.landscape.scrollDelta = newX;
			this.landscape.moveContent(currentOffset);

			if (!this.landscape.scroller.isFinished()) {
				sendEmptyMessage(msg.what);
			} else {
				// Ending at sideOpenX gives level 0; any other final position gives -1.
				if (this.landscape.contentX == this.landscape.sideOpenX) {
					this.landscape.level = 0;
				} else {
					this.landscape.level = -1;
				}

				if (this.landscape.contentAdjustListener != null) {
					this.landscape.contentAdjustListener.onAdjustFinish();
				}
				this.landscape.contentAdjustListener = null;
			}
		} else {
			this.landscape.scroller.computeScrollOffset();
			int newX = this.landscape.scroller.getCurrX();
			int currentOffset = this.landscape.scrollDelta - newX;
			this.landscape.scrollDelta = newX;
			this.landscape.moveSide(currentOffset);
			this.landscape.moveContent(currentOffset);

			if (!this.landscape.scroller.isFinished()) {
				sendEmptyMessage(msg.what);
			} else {
				// Checks contentOpenX, sideOpenX and screenWidth in that order for levels 0, 1 and
				// 2, so if two of them are equal the earlier check wins. Any other position gives
				// -1.
				if (this.landscape.contentX == this.landscape.contentOpenX) {
					this.landscape.level = 0;
				} else if (this.landscape.contentX == this.landscape.sideOpenX) {
					this.landscape.level = 1;
				} else if (this.landscape.contentX == this.landscape.screenWidth) {
					this.landscape.level = 2;
				} else {
					this.landscape.level = -1;
				}
				if (this.landscape.contentAdjustListener != null) {
					this.landscape.contentAdjustListener.onAdjustFinish();
				}
				this.landscape.contentAdjustListener = null;

				if (this.landscape.sideAdjustListener != null) {
					this.landscape.sideAdjustListener.onAdjustFinish();
				}
				this.landscape.sideAdjustListener = null;
			}
		}
	}

	final QQSlidingStageLandscape landscape;
}
