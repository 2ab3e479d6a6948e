/*
 * Handles taps in the video list popup by closing it, then making the tapped row the current
 * ControllerPad video and starting it.
 */
package com.tencent.pad.qq.apps.qqlive.qqlivehd.controller;

import android.view.View;
import android.widget.AdapterView;

import com.tencent.pad.qq.R;
import com.tencent.pad.qq.apps.qqlive.qqlivehd.adapter.TextAdapter;

class  PadItemClickListener implements android.widget.AdapterView.OnItemClickListener
{
	final ControllerPad controller;

	PadItemClickListener(ControllerPad controller)
	{
		super();
		this.controller = controller;
	}

	public void onItemClick(AdapterView parent, View view, int position, long id)
	{
		controller.videoListPopup.dismiss();
		// The popup is dismissed before this check, so ignored taps still close it: switching
		// disabled, the row already playing, or no playlist.
		if (!controller.canSwitch || controller.currentIndex == position || controller.videoItems == null)
		{
			return;
		} else
		{
			controller.currentIndex = position;
			((TextAdapter)parent.getAdapter()).selectItem(position);
			controller.switchVideo(controller.videoItems.videoIds[controller.currentIndex], -1, 0);
			// The new video starts playing, so the button shows the pause icon.
			controller.playPauseButton.setImageResource(R.drawable.qqlive_ctrl_pause);
			return;
		}
	}
}
