/*
 * Moves playback through the ControllerPad playlist when a video ends, and forwards source-switch
 * requests to the controller; both act only on fields of that shared controller.
 */
package com.tencent.pad.qq.apps.qqlive.qqlivehd.controller;

import com.tencent.pad.qq.apps.qqlive.component.ExVideoView;

class  PadCompletionListener implements ControllerEvent.MyOnCompletionListener
{
	final ControllerPad controller;

	PadCompletionListener(ControllerPad controller)
	{
		super();
		this.controller = controller;
	}

	@Override
	public void onVideoCompleted(ExVideoView exvideoview)
	{
		// Only indexes before the last one advance. When canSwitch is false, the completion is
		// ignored and the index stays where it is.
		if (controller.videoItems != null && controller.currentIndex < -1 + controller.videoItems.videoIds.length)
		{
			if (controller.canSwitch)
			{
				controller.currentIndex = 1 + controller.currentIndex;
				controller.switchVideo(controller.videoItems.videoIds[controller.currentIndex], -1, 0);
			}
		} else
		if (controller.videoItems != null && controller.currentIndex == -1 + controller.videoItems.videoIds.length)
		{
			// the last video has finished playing
			controller.activity.finish();
		}
	}

	@Override
	public void switchSource(String videoId, int pendingSeek, int newType)
	{
		controller.switchVideo(videoId, pendingSeek, newType);
	}
}
