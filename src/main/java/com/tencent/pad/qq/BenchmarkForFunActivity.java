/*
 * Runs a just-for-fun device rating screen. The start button hides the prompt, plays a frame
 * animation, starts a score thread with this activity, and posts a result runnable five seconds
 * later. The get*Score helpers each return a penalty of zero or less, taken from one device
 * property. The score and time are saved in shared preferences, so a rerun on the same calendar
 * day skips the prompt and shows the stored score. Share puts the score text and an optional
 * screenshot path into the activity result; finish also posts a runnable 100 ms later.
 */
package com.tencent.pad.qq;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class BenchmarkForFunActivity extends Activity implements
		View.OnClickListener {

	private static final String TAG = "BenchmarkForFunActivity";

	private static final String SHARED_PREF_BENCHMARK = "benchmark_for_fun";
	private static final String SHARED_PREF_LAST_CALC_SCORE = "last_calc_score";
	private static final String SHARED_PREF_LAST_CALC_TIME = "last_calc_time";

	private static final String TEMP_IMAGE_FILE = "benchmarkforfun.png";

	public static final String DATE_FORMAT = "yyyy-MM-dd";
	private static final SimpleDateFormat mDateFormat = new SimpleDateFormat(
			DATE_FORMAT);

	public static final String EXTRA_SHARE_CONTENT = "share_content";
	public static final String EXTRA_IMAGE_FILE_PATH = "image_file";

	View resultView;
	ImageView animationView;
	private Button startButton;
	private View startLayout;
	private TextView infoText;
	Button shareButton;

	/**
	 * Holds -1 until a result is computed or loaded; updateRating puts any value below 50,
	 * including -1, in the lowest band.
	 */
	int score = -1;
	/**
	 * Share adds the image extra only when this is non-null.
	 */
	String imagePath;

	private ImageView resultImage;
	private TextView scoreText;
	private TextView commentText;
	private TextView dateText;

	public static final String THE_SECRET_CODE = "benchmark.example";

	static final int TOTAL_FULL_MARK = 100;
	private static final int CALC_DURATION = 5000;
	/**
	 * Created with the activity, so it posts to the main thread; both the five second result delay
	 * and the post-finish runnable go through it.
	 */
	Handler handler = new Handler();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
					WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
		}
		setContentView(R.layout.benchmark_for_fun);
		startButton = (Button) findViewById(R.id.start_calc);
		startLayout = findViewById(R.id.ll_start);
		animationView = (ImageView) findViewById(R.id.iv_anim_ing);
		infoText = (TextView) findViewById(R.id.tv_start_info);
		shareButton = (Button) findViewById(R.id.btn_share);

		resultView = findViewById(R.id.ll_screenshot);
		resultImage = (ImageView) findViewById(R.id.iv_result);
		scoreText = (TextView) findViewById(R.id.tv_score);
		commentText = (TextView) findViewById(R.id.tv_score_comment);
		dateText = (TextView) findViewById(R.id.tv_calc_date);

		startButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);

		// On a same-day rerun the saved score is shown at once instead of the start prompt, and
		// the delay thread is then started with this activity.
		if (isCalculatedToday()) {
			resultView.setVisibility(View.VISIBLE);
			score = getLastScore();
			updateResult();
			startCalcThread();
		} else {
			startLayout.setVisibility(View.VISIBLE);
		}
	}

	final void updateResult() {
		infoText.setText(getString(R.string.benchment_result_prefix,
				Build.MODEL, score));
		updateRating();
		scoreText.setText(String.valueOf(score));

		// Shows the current date, not the stored calculation time; on a same-day reload both fall
		// on the same day.
		dateText.setText(mDateFormat.format(new Date()));
	}

	final void startCalcThread() {
		Thread t = new BenchmarkDelayThread(this);
		t.start();
	}

	/**
	 * Draws resultView's drawing cache into a PNG in the private files directory, replacing any
	 * earlier file. Returns its absolute path, or null when there is no bitmap or opening or
	 * writing the file fails. PNG is lossless, so the quality 70 argument is ignored.
	 */
	final String saveScreenshot() {
		String path = null;
		resultView.setDrawingCacheEnabled(true);
		resultView.buildDrawingCache();
		Bitmap bitmap = resultView.getDrawingCache();
		if (bitmap != null) {
			FileOutputStream fout = null;
			File f = new File(getFilesDir(), TEMP_IMAGE_FILE);
			if (f.exists()) {
				f.delete();
			}
			try {
				fout = new FileOutputStream(f);
				if (bitmap
						.compress(Bitmap.CompressFormat.PNG, 70, fout)) {
					fout.flush();
					fout.close();
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				return path;
			} catch (IOException e) {
				e.printStackTrace();
				return path;
			}
			path = f.getAbsolutePath();
		}
		return path;
	}

	/**
	 * Maps the score to one of five text and image pairs: 90 and up, 80 to 89, 60 to 79, 50 to 59,
	 * and everything else. For example, 72 gives score_3.
	 */
	private void updateRating() {
		if (score >= 90) {
			commentText.setText(getString(R.string.score_1));
			resultImage.setImageResource(R.drawable.score_1);
		} else if (score >= 80) {
			commentText.setText(getString(R.string.score_2));
			resultImage.setImageResource(R.drawable.score_2);
		} else if (score >= 60) {
			commentText.setText(getString(R.string.score_3));
			resultImage.setImageResource(R.drawable.score_3);
		} else if (score >= 50) {
			commentText.setText(getString(R.string.score_4));
			resultImage.setImageResource(R.drawable.score_4);
		} else {
			commentText.setText(getString(R.string.score_5));
			resultImage.setImageResource(R.drawable.score_5);
		}
	}

	/**
	 * True only when a time was saved and it falls on today's year, month and day in the local
	 * time zone; a stored 0 means no run was ever saved.
	 */
	private boolean isCalculatedToday() {
		boolean result = false;
		SharedPreferences preferences = getSharedPreferences(
				SHARED_PREF_BENCHMARK, 0);
		long preTime = preferences.getLong(SHARED_PREF_LAST_CALC_TIME, 0);
		if (preTime != 0) {
			Date prevDate = new Date(preTime);
			Date curDate = new Date(System.currentTimeMillis());
			if (prevDate.getYear() == curDate.getYear()
					&& prevDate.getMonth() == curDate.getMonth()
					&& prevDate.getDate() == curDate.getDate()) {
				result = true;
			}
		}
		return result;
	}

	private int getLastScore() {
		SharedPreferences preferences = getSharedPreferences(
				SHARED_PREF_BENCHMARK, 0);
		return preferences.getInt(SHARED_PREF_LAST_CALC_SCORE, 0);
	}

	private void startBenchmark() {
		Thread benchmarkThread = new BenchmarkScoreThread(this);
		benchmarkThread.start();
	}

	@Override
	public void finish() {
		super.finish();

		// Posted on the main handler, with this activity, 100 ms after finishing begins.
		handler.postDelayed(new ProcessKillRunnable(this), 100);
	}


	/**
	 * Sums every bogomips line in /proc/cpuinfo, which may list one per core; for example, two
	 * lines of 798.0 give 1596.0. A line that fails to parse is skipped, and an unreadable file
	 * gives 0.
	 */
	public static float getCpuBogoMips() {
		float result = 0;
		try {
			FileReader fstream = new FileReader("/proc/cpuinfo");
			BufferedReader in = new BufferedReader(fstream, 8192);
			String line = null;
			while ((line = in.readLine()) != null) {
				line = line.toLowerCase();
				if (line.startsWith("bogomips")) {
					try {
						int pos = line.indexOf(':');
						result += Float.valueOf(line.substring(pos + 1).trim());
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}

	final void saveResult() {
		SharedPreferences preferences = getSharedPreferences(
				SHARED_PREF_BENCHMARK, 0);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt(SHARED_PREF_LAST_CALC_SCORE, score);
		editor.putLong(SHARED_PREF_LAST_CALC_TIME, System.currentTimeMillis());
		// commit writes synchronously, so isCalculatedToday finds the record on the next launch.
		editor.commit();
	}

	/**
	 * Bands the summed bogomips: up to 600 gives -13, up to 800 gives -11, up to 1000 gives -6, up
	 * to 1500 gives -3, and above that 0. A single available core costs 2 more, so 700 on one core
	 * gives -15.
	 */
	final int getCpuScore() {
		// an unreadable bogomips value counts as a middle-class CPU
		int score = -6;
		int cpuLevel = Runtime.getRuntime().availableProcessors();
		float mips = getCpuBogoMips();
		if (mips != 0) {
			if (mips <= 600) {
				score = -13;
			} else if (mips <= 800) {
				score = -11;
			} else if (mips <= 1000) {
				score = -6;
			} else if (mips <= 1500) {
				score = -3;
			} else {
				score = 0;
			}
		}
		if (cpuLevel < 2) {
			score -= 2;
		}
		return score;
	}

	/**
	 * API 8 or lower costs 20, API 9 and 10 cost 8, and later releases cost nothing.
	 */
	final int getSdkScore() {
		final int sdkVersion = android.os.Build.VERSION.SDK_INT;
		if (sdkVersion <= android.os.Build.VERSION_CODES.FROYO) {
			return -20;
		} else if (sdkVersion <= android.os.Build.VERSION_CODES.GINGERBREAD_MR1) {
			return -8;
		} else {
			return 0;
		}
	}

	final int getCameraScore() {
		int cameraNum = 1;
		int score = 0;
		try {
			// Looked up by reflection; if the method is absent or the call fails, the count stays
			// 1 and the score is -2.
			Method mth = Camera.class.getMethod("getNumberOfCameras");
			cameraNum = (Integer) mth.invoke(null, (Object[]) null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (cameraNum == 0) {
			score -= 5;
		} else if (cameraNum < 2) {
			score -= 2;
		}
		return score;
	}

	final int getScreenSizeScore() {
		int score = 0;
		DisplayMetrics dm = new DisplayMetrics();
		dm = getApplicationContext().getResources().getDisplayMetrics();
		int densityDpi = dm.widthPixels;
		int densityDpi2 = dm.heightPixels;
		float xdpi = dm.xdpi;
		float ydpi = dm.ydpi;
		// Pixels divided by dots per inch gives physical inches. For example, 1280x800 at 160 dpi
		// is 8 by 5 inches, a diagonal of about 9.43, which scores -3; ten inches or more scores
		// 0.
		float screenWidth = densityDpi / xdpi;
		float screenHeight = densityDpi2 / ydpi;
		double screenInches = Math.sqrt(screenWidth * screenWidth
				+ screenHeight * screenHeight);
		if (screenInches < 7) {
			score = -12;
		} else if (screenInches < 8.8) {
			score = -7;
		} else if (screenInches < 10) {
			score = -3;
		}

		return score;
	}

	final int getResolutionScore() {
		DisplayMetrics dm = new DisplayMetrics();
		dm = getApplicationContext().getResources().getDisplayMetrics();
		// A longer side under 900 px gives -15, 900 to 1099 gives -3, 1100 to 1400 gives 0, and
		// above 1400 gives -5; for example, 1280x800 gives 0.
		final int largePixel = Math.max(dm.widthPixels, dm.heightPixels);
		if (largePixel < 900) {
			return -15;
		} else if (largePixel < 1100) {
			return -3;
		} else if (largePixel > 1400) {
			return -5;
		} else {
			return 0;
		}
	}

	final int getMultitouchScore() {
		return getPackageManager().hasSystemFeature(
				PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH) ? 0 : -17;
	}

	final int getLocaleScore() {
		int score = 0;
		Configuration config = getResources().getConfiguration();
		Locale locale = config.locale;
		String country = locale.getDisplayCountry();
		// A non-Chinese language costs 3; Chinese with a country other than CN costs 1.
		if (!locale.getLanguage().equals("zh")) { // LANGUAGE
			score = -3;
		} else if (!locale.getCountry().equals("CN")) { // COUNTRY
			score = -1;
		}
		return score;
	}

	final int getNetworkScore() {
		ConnectivityManager connection = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);  
        int score = 0;  
        NetworkInfo info = connection.getActiveNetworkInfo();  
        // No active network costs 10. Mobile whose extra info begins with 3g costs 3, other mobile
        // costs 7, Wi-Fi costs nothing, and any other type costs 8.
        if (info == null) {  
            score = -10;  
        } else {  
            // is mobile Network?  
            boolean mbn = info.getType() == ConnectivityManager.TYPE_MOBILE;  
            // is wifi Network?  
            boolean wifi = info.getType() == ConnectivityManager.TYPE_WIFI;  
            if (mbn) {  
                String extraInfo = info.getExtraInfo();  
                if (extraInfo != null && extraInfo.toLowerCase().startsWith("3g")) {  
                    score = -3;  
                } else {  
                    score = -7;  
                }  
            } else if (wifi) {  
                score = 0;  
            } else {  
                score = -8;  
            }  
        }  
        return score;

	}

	final int getMemoryScore() {
		int score = 0;
		ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(outInfo);
		// Under 30 MiB of available memory costs 6, and under 100 MiB costs 3.
		if (outInfo.availMem < 30 * 1024 * 1024) {
			score = -6;
		} else if (outInfo.availMem < 100 * 1024 * 1024) {
			score = -3;
		}
		return score;
	}

	final int getRandomScore() {
		long time = System.currentTimeMillis();
		Random rand = new Random(time);
		// The remainder lies in -29..29, so the returned value is in -29..0. Because the seed is
		// the clock, two calls in the same millisecond return the same value.
		int score = rand.nextInt() % 30;
		return -Math.abs(score);
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.start_calc:
			startLayout.setVisibility(View.GONE);
			animationView.setVisibility(View.VISIBLE);
			// The view's drawable must be an AnimationDrawable, or this cast throws.
			AnimationDrawable animation = (AnimationDrawable) animationView
					.getDrawable();
			animation.start();
			startBenchmark();
			// The result runnable runs 5000 ms later on the main thread; posting it does not wait
			// for the score thread to end.
			handler.postDelayed(new BenchmarkResultRunnable(this),
					CALC_DURATION);
			break;
		case R.id.btn_share:
			Intent intent = new Intent();
			if (imagePath != null) {
				intent.putExtra(EXTRA_IMAGE_FILE_PATH, imagePath);
			}
			// The share text carries the device model and the current score, and the caller
			// receives it with RESULT_OK.
			intent.putExtra(EXTRA_SHARE_CONTENT,
					getString(R.string.benchment_share, Build.MODEL, score));
			setResult(RESULT_OK, intent);
			finish();
			break;
		}
	}

}
