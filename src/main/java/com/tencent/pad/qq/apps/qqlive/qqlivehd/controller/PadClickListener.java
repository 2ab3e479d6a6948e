/*
 * Handles taps on the control bar. Play/pause toggles the player and applies a seek saved while
 * paused, list opens the episode popup, prev and next step currentIndex and start a switch, and
 * close finishes the activity.
 */
package com.tencent.pad.qq.apps.qqlive.qqlivehd.controller;

import android.view.Gravity;
import android.view.View;

import com.tencent.pad.qq.R;
import com.tencent.pad.qq.apps.qqlive.qqlivehd.PlayerActivity;

class PadClickListener implements android.view.View.OnClickListener {
	final ControllerPad pad;

	PadClickListener(ControllerPad pad) {
		super();
		this.pad = pad;
	}

	public void onClick(View v) {
		if (v == pad.playPauseButton) {
			if (pad.player.isPlaying()) {
			    PlayerActivity.getWaitingInstance().hide(pad.activity);
				pad.player.pause();
				pad.playPauseButton.setImageResource(R.drawable.player_pad_play);
			} else if (!pad.player.isPlaying()) {
				pad.player.start();
				pad.playPauseButton.setImageResource(R.drawable.player_pad_pause);

				// A seek made while paused is applied only after start, then cleared so it runs
				// once.
				if (pad.pendingSeek != -1) {
					pad.player.seekTo(pad.pendingSeek);
					pad.pendingSeek = -1;
				}

			}
		} else if (v == pad.listButton) {
			if (pad.videoItems != null) {
				int[] location = new int[2];
				pad.listButton.getLocationOnScreen(location);
				// Centers the popup over the button and places it 5 px above it. For example, a 40
				// px button at x=100 gives 100+20-85=35.
				int xPos = location[0] + pad.listButton.getWidth() / 2 - ControllerPopupVideoList.WIDTH / 2;
				int yPos = (location[1] - ControllerPopupVideoList.HEIGHT - 5);
				pad.videoListPopup.showAtLocation(pad.activity.getWindow().getDecorView(), Gravity.NO_GRAVITY, xPos, yPos);
			}
		}

		else if (v == pad.prevButton) {
			if (pad.canSwitch) {
				// The index is checked before it is decremented, so the first episode stays at 0.
				// -1 starts the new episode from the beginning, and type 0 picks the first URL
				// lookup.
				if (pad.currentIndex > 0 && pad.videoItems != null) {
					pad.currentIndex--;
					pad.switchVideo(pad.videoItems.videoIds[pad.currentIndex], -1, 0);
				}
			}
		} else if (v == pad.nextButton) {
			if (pad.videoItems != null) {
				if (pad.canSwitch) {
					// Stops at the last id, so currentIndex never runs past the end of videoIds.
					if (pad.currentIndex < pad.videoItems.videoIds.length - 1) {
						pad.currentIndex++;
						pad.switchVideo(pad.videoItems.videoIds[pad.currentIndex], -1, 0);
					}
				}
			}
		}

		else if (v == pad.closeButton) {
			pad.activity.finish();
		}
	}
}
