/*
 * Forwards the MediaPlayer's end-of-playback callback, together with the video view, to the
 * owner's completion listener, which decides what happens next.
 */
package com.tencent.pad.qq.apps.qqlive.qqlivehd.controller;

import android.media.MediaPlayer;

class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
	final ControllerEvent event;

	VideoCompletionListener(ControllerEvent event) {
		super();
		this.event = event;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		event.completionListener.onVideoCompleted(event.videoView);
		return;
	}
}
