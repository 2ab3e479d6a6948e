/*
 * Shows the device's local photo album buckets in a grid, with the column count set by screen
 * orientation. An AlbumBucketLoader reloads the buckets on every resume, and the photo list and
 * origin passed in the intent are kept for later screens. A receiver for the photo upload
 * broadcast is registered in onCreate and removed in onDestroy. While paused, QQBarService2 is
 * started to show its mini bar, and it is stopped again on resume.
 */
package com.tencent.pad.qq.module.qzone;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import com.tencent.pad.qq.framework.QQBarService2;
import com.tencent.pad.qq.mainframe.GlobalManager;
import com.tencent.pad.qq.mainframe.base.QQHDBaseActivity;
import com.tencent.pad.qq.utils.LooperThread;

import java.util.HashMap;
import java.util.List;

public class QZoneLocalAlbumListActivity extends QQHDBaseActivity {

	public static final String TAG = "QZoneLocalAlbumListActivity";
	GridView gridView;
	String fromWhere = "";
	private Bundle extras = null;
	/**
	 * Started once in onCreate, before the screen check, so it runs even when the activity then
	 * finishes at once.
	 */
	LooperThread workerThread = new LooperThread("QZoneLocalAlbumListActivity");
	Handler handler = new Handler();
	AlbumBucketLoader bucketLoader;
	List photoList;
	HashMap photoMap;
	int thumbWidth;
	int thumbHeight;
	private Button confirmButton;
	private AlbumBucketAdapter adapter;
	
	private final BroadcastReceiver uploadReceiver = new UploadResultReceiver(this);
	
	/**
	 * fromWhere becomes an empty string when there are no extras or no FromWhere key, so later
	 * code never sees null; photoList may stay null.
	 */
	private void readIntentExtras() {
		extras = getIntent().getExtras();
		if (extras != null) {
			fromWhere = extras.getString("FromWhere");
		}

		if (fromWhere == null) {
			fromWhere = "";
		}

		photoList = getIntent().getStringArrayListExtra("photo_list_data");
	}

	/**
	 * Re-run on each configuration change, so the cancel button, both listeners and the column
	 * count (five or three, by orientation) are set afresh each time.
	 */
	private void setupGrid() {
		confirmButton = (Button) findViewById(R.id.cancel);
		confirmButton.setVisibility(View.VISIBLE);
		confirmButton.setOnClickListener(new AlbumListExitClickListener(this));

		gridView = (GridView) findViewById(R.id.localalbumslist);
		if (getResources().getConfiguration().orientation == 2)
			gridView.setNumColumns(5);
		else {
			gridView.setNumColumns(3);
		}

		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AlbumBucketClickListener(this));
	}

	protected void initContent() {
		setContentView(R.layout.qzone_localalbumslist);
		photoMap = new HashMap();
		bucketLoader = new AlbumBucketLoader(this, this);
		adapter = new AlbumBucketAdapter(this, this);

		// Thumbnail size comes from theme attributes with defaults of 150 by 110 pixels, and 20
		// pixels are taken off each side, so the defaults give 130 by 90.
		TypedArray typedArray = GlobalManager.getScreenAdapter().getThemeContext().obtainStyledAttributes(new int[] { R.attr.qzone_local_album_width, R.attr.qzone_local_album_height });
		thumbWidth = typedArray.getDimensionPixelSize(0, 150);
		thumbWidth = (-20 + thumbWidth);
		thumbHeight = typedArray.getDimensionPixelSize(1, 110);
		thumbHeight = (-20 + thumbHeight);
		setupGrid();
	}

	@Override
	public void onConfigurationChanged(Configuration configuration) {
		super.onConfigurationChanged(configuration);
		setupGrid();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Extras are read, the worker started and the receiver registered before the screen check,
		// so all three happen even when the activity finishes straight away.
		readIntentExtras();
		workerThread.start();
		registerReceiver(this.uploadReceiver, new IntentFilter("com.tencent.hd.qzone.photoupload"));
		if (!GlobalManager.getScreenAdapter().adaptActivity(this)) {
			finish();
		} else {
			super.onCreate(savedInstanceState);
			initContent();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(this.uploadReceiver);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled;
		switch (keyCode) {
		default:
			handled = super.onKeyDown(keyCode, event);
			break;
		case KeyEvent.KEYCODE_BACK:
			finish();
			// Back finishes the activity and half a second later runs AlbumListKillRunnable on the
			// main-thread handler; the key is reported as handled.
			handler.postDelayed(new AlbumListKillRunnable(this),500L);
			handled = true;
		}

		return handled;
	}

	@Override
	public void onPause() {
		super.onPause();

		// Leaving the screen starts QQBarService2 with the mini flag; onResume stops the service
		// again.
		Intent intent = new Intent(this, QQBarService2.class);
		intent.putExtra("extra_show_mini", true);
		startService(intent);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public void onResume() {
		super.onResume();
		// bucketLoader is null when onCreate ended early, so buckets are reloaded only after
		// initContent ran, and then on every resume.
		if (bucketLoader != null)
			bucketLoader.loadBuckets();
		stopService(new Intent(this, QQBarService2.class));
	}

	/**
	 * Name of one album bucket and how many photos it holds.
	 */
	public static class BucketInfo {
		public String bucketName;
		public int photoCount;
	}
}
