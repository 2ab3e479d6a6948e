package com.tencent.pad.qq.apps.qqlive.qqlivehd;

import android.content.Context;
import android.content.DialogInterface;

final class PlayConfirmListener implements android.content.DialogInterface.OnClickListener {

	final Context context;
	final int position;
	final String videoUrl;
	final String videoId;
	final String videoTitle;

	PlayConfirmListener(Context context, int position, String videoUrl, String videoId, String videoTitle) {
		this.context = context;
		this.position = position;
		this.videoUrl = videoUrl;
		this.videoId = videoId;
		this.videoTitle = videoTitle;
	}

	/**
	 * which 0 plays the video and then dismisses, and 1 only dismisses. Any other value leaves the
	 * dialog open.
	 */
	public void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
			PlayerActivityUtils.playVideo(this.context, this.position, this.videoUrl, this.videoId,
							this.videoTitle);
			dialog.dismiss();
		} else if (which == 1) {
			dialog.dismiss();

		}
	}
}
