/*
 * Full-screen reading activity that hosts one ReaderTextPageView and drives its ReaderLogic
 * through the activity lifecycle. onCreate builds the view and calls setup(false). The book is
 * opened later, in onWindowFocusChanged, from the launching intent, and only while isBookOpened is
 * false. onPause stores both brightness values and the reading state, onResume applies brightness
 * again, and finish releases the logic before returning RESULT_OK.
 */
package com.tencent.pad.qq.apps.reader;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import com.tencent.pad.qq.apps.reader.Config.UserConfig;
import com.tencent.pad.qq.apps.reader.util.Utility;
import com.tencent.pad.qq.apps.reader.view.ReaderTextPageView;
import com.tencent.pad.qq.mainframe.base.QQHDBaseRemoteActivity;

public class QQReaderActivity extends QQHDBaseRemoteActivity {
	private ReaderTextPageView pageView;
	public static final String LOG_TAG = "QQReaderActivity";

	@Override
	public void finish() {
		// The result is set before finishing so the caller that used startActivityForResult
		// (request 7002 in QQReaderApp) receives RESULT_OK.
		setResult(Activity.RESULT_OK);
		pageView.getLogic().release();
		super.finish();
	}

	@Override
	public void onBackPressed() {
		// Back goes through finish so the logic is released on this path as well.
		this.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pageView = new ReaderTextPageView(this);
		this.setFinishOnLeave(false);
		this.setContentView(pageView);
		// FLAG_HARDWARE_ACCELERATED exists only from API 11 (Honeycomb), hence the version check.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			this.getWindow().setFlags(
	                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
	                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
	    }
		pageView.getLogic().setup(false);
	}

	@Override
	protected void onPause() {
		super.onPause();
		UserConfig.setNightModeBrightness(this.getApplicationContext(), UserConfig.brightnessOfNight);
		UserConfig.setDayModeBrightness(this.getApplicationContext(), UserConfig.brightnessOfDay);
		pageView.getLogic().saveState();
	}

	@Override
	protected void onResume() {
		super.onResume();
		Utility.initBrightness(this);
		Utility.turnLight(QQReaderActivity.this);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		ReaderLogic logic = pageView.getLogic();
		// Focus changes fire on both gaining and losing focus; the isBookOpened check keeps each
		// change from opening the book again.
		if (!logic.isBookOpened())
			logic.openBook(getIntent());
	}
}
