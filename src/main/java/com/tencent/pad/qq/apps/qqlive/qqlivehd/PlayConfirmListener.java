/*
 * Click handler for a dialog with two choices. which 0 plays the stored video and then dismisses,
 * which 1 only dismisses, and any other value leaves the dialog open.
 */
package com.tencent.pad.qq.apps.qqlive.qqlivehd;

import android.content.Context;
import android.content.DialogInterface;

final class PlayConfirmListener implements android.content.DialogInterface.OnClickListener {

	final Context context;
	final int position;
	final String videoId;
	final String videoName;
	final String imageUrl;

	PlayConfirmListener(Context context, int position, String videoId, String videoName, String imageUrl) {
		this.context = context;
		this.position = position;
		this.videoId = videoId;
		this.videoName = videoName;
		this.imageUrl = imageUrl;
	}

	public void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
			PlayerActivityUtils.playVideo(this.context, this.position, this.videoId, this.videoName,
							this.imageUrl);
			dialog.dismiss();
		} else if (which == 1) {
			dialog.dismiss();

		}
	}
}
