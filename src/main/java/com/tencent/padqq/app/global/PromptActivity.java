/*
 * Shows one of three prompts, chosen by the "type" extra, and acts when the user confirms.
 * onCreate fills in the title and message for that type. Both buttons call onPromptConfirmed: a
 * forced logout or no-login prompt logs out to the login selection, and a gray-fail prompt
 * finishes and then exits the app 500 ms later on the main handler. The back key and outside
 * touches are consumed, so the prompt is left only through its buttons. A QQBarService2 is started
 * with extra_show_mini while the prompt is paused and stopped when it resumes.
 */
package com.tencent.padqq.app.global;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.WindowManager.LayoutParams;
import android.widget.TextView;

import com.tencent.pad.qq.QQMainActivity;
import com.tencent.pad.qq.R;
import com.tencent.pad.qq.framework.QQBarService2;
import com.tencent.pad.qq.mainframe.GlobalManager;
import com.tencent.pad.qq.mainframe.ThemeInflater;

public class PromptActivity extends Activity {

	private int promptType;

	public static final int PROMPT_TYPE_FORCELOGOUT = 0;

	public static final int PROMPT_TYPE_USER_GRAYFAIL = 1;

	public static final int PROMPT_TYPE_NO_LOGIN = 2;

	private TextView titleView;

	private TextView messageView;

	final void onPromptConfirmed() {
		if (promptType == PROMPT_TYPE_FORCELOGOUT) {

			// the notification of a forced logout in the background goes with it
			((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(AppGlobalProcessor.NOTIFICATION_ID_FOURCE_LOGOUT);
			GlobalManager.getInstance().logoutToLoginSelect();
			finish();

		} else if (promptType == PROMPT_TYPE_USER_GRAYFAIL) {
			// The main activity instance is taken before finish, and the exit task runs 500 ms
			// later on the main handler rather than inline.
			QQMainActivity instance = QQMainActivity.getQQMainActivityInstance();
			finish();
			QQMainActivity.getMainHandler().postDelayed(new MainActivityRestartTask(this, instance), 500);
		} else if (promptType == PROMPT_TYPE_NO_LOGIN) {
			GlobalManager.getInstance().logoutToLoginSelect();
			finish();
		}
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A missing extra falls back to the forced-logout prompt.
		promptType = getIntent().getIntExtra("type", PROMPT_TYPE_FORCELOGOUT);
		// FLAG_NOT_TOUCH_MODAL lets touches outside this window reach the windows behind it.
		getWindow().setFlags(LayoutParams.FLAG_NOT_TOUCH_MODAL, LayoutParams.FLAG_NOT_TOUCH_MODAL);
		setContentView(ThemeInflater.inflate(R.layout.prompt));

		titleView = (TextView) findViewById(R.id.promptTitleText);
		messageView = (TextView) findViewById(R.id.promptTextView);

		if (promptType == PROMPT_TYPE_FORCELOGOUT) {
			titleView.setText(getString(R.string.prompt_force_logout_title));
			messageView.setText(getString(R.string.prompt_force_logout_message));
		} else if (promptType == PROMPT_TYPE_USER_GRAYFAIL) {
			titleView.setText(getString(R.string.prompt_gray_fail_title));
			messageView.setText(getString(R.string.prompt_gray_fail_message));
		} else if (promptType == PROMPT_TYPE_NO_LOGIN) {
			titleView.setText(getString(R.string.prompt_no_login_title));
			messageView.setText(getString(R.string.prompt_no_login_message));
		}

		findViewById(R.id.btnOk).setOnClickListener(new PromptFirstClickListener(this));
		// The cancel button runs the same confirmation as OK.
		findViewById(R.id.btnCacnel).setOnClickListener(new PromptSecondClickListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consuming the back key keeps the prompt from being dismissed without a choice.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		Intent intent = new Intent(this, QQBarService2.class);
		intent.putExtra("extra_show_mini", true);
		startService(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		stopService(new Intent(this, QQBarService2.class));
	}

	@Override
	public boolean onTouchEvent(MotionEvent motionevent) {
		if (MotionEvent.ACTION_OUTSIDE == motionevent.getAction()) {
			return true;
		} else {
			return super.onTouchEvent(motionevent);
		}
	}
}
