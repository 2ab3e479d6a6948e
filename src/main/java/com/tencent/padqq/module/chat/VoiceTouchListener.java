/*
 * Drives push-to-talk on the voice button: a press starts a recording and disables text input,
 * while a release or cancel stops a started recording and enables input again, switching the
 * button image and tip text between the two states.
 */
package com.tencent.padqq.module.chat;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.tencent.pad.qq.mainframe.base.SlidingReminder;

/**
 * Always consumes the touch; when offline a press does nothing, but a release still ends it.
 */
class VoiceTouchListener implements View.OnTouchListener
{
	final ChatWindow window;
	
	VoiceTouchListener(ChatWindow chatWindow)
	{
		window = chatWindow;
	}
	
	@Override
	public boolean onTouch(View view, MotionEvent motionevent)
	{
		// checkOnline is called on every event, up and cancel included, because it is the first
		// operand of the ||.
		if (window.checkOnline() || motionevent.getAction() == MotionEvent.ACTION_CANCEL || motionevent.getAction() == MotionEvent.ACTION_UP)
		{
			if (motionevent.getAction() == MotionEvent.ACTION_DOWN)
			{
				view.setBackgroundResource(R.drawable.chat_ptt_speak_btn_pressed);
				((TextView)window.voiceButton.findViewById(R.id.speaker_tip)).setText(R.string.ptt_release_to_send);
				// pttStarted keeps startPttRecord's result, so a release stops recording only if
				// the start returned true.
				window.pttStarted = window.startPttRecord();
				// requestSlide on press is paired with cancelRequest on release or cancel.
				SlidingReminder.requestSlide();
				window.setInputEnabled(false);
		}
		else if (motionevent.getAction() == MotionEvent.ACTION_CANCEL || motionevent.getAction() == MotionEvent.ACTION_UP)
		{
			view.setBackgroundResource(R.drawable.chat_ptt_speak_btn_normol);
			((TextView)window.voiceButton.findViewById(R.id.speaker_tip)).setText(R.string.ptt_hold_to_talk);
			if (window.pttStarted)
			{
				window.pttStarted = false;
			  	window.stopPttRecord();
			}
		  // These run on every up or cancel, even when no recording started, so input is always
		  // enabled again.
		  SlidingReminder.cancelRequest();
		  window.setInputEnabled(true);
		}
		}
		return true;
	}
}
