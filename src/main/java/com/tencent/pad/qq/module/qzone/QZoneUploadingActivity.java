/*
 * Shows the progress of a batch of photo uploads run by the shared ImageUploadMgr instance, in a
 * window sized like a dialog. onCreate reads the photo list, descriptions, album id and high-res
 * flag from the intent and registers uiHandler as an observer of the manager. It then either
 * queues new tasks or, when launched "from_qqmian", rebuilds photoList from the tasks already
 * queued. Unless the first-upload flag is set, it starts a Timer that runs UploadRefreshTask every
 * 1.6 s after a 1 s delay, registers a NetworkChangeReceiver feeding uiHandler, and builds the
 * list UI. refreshOrFinish closes the screen when no tasks remain or the manager is idle, and
 * onDestroy removes the observer, the timer and the receiver.
 */
package com.tencent.pad.qq.module.qzone;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.pad.qq.R;
import com.tencent.pad.qq.component.PadQQDialog;
import com.tencent.pad.qq.framework.QQBarService2;
import com.tencent.pad.qq.mainframe.GlobalManager;
import com.tencent.pad.qq.mainframe.base.QQHDBaseActivity;
import com.tencent.pad.qq.module.qzone.qzone.network.NetworkChangeReceiver;
import com.tencent.pad.qq.utils.LooperThread;
import com.tencent.qphone.base.util.BaseApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

public class QZoneUploadingActivity extends QQHDBaseActivity {
	static final int REFRESH_LIST_MSG = 22113;
	static final int ALWAYS_UPLOAD_OPT = 1;
	static final int WIFI_UPLOAD_OPT = 2;
	static final int NONE_OPT = 0;
	/**
	 * Static, so it is shared by every instance; it holds one of the *_OPT values and is reset to
	 * NONE_OPT when extras are read and when the batch goes idle.
	 */
	static int mUploadNotifyOpt = 0;

	NetworkChangeReceiver networkReceiver;
	public static final String TAG = "QZoneUploadingActivity";
	RelativeLayout rootLayout;
	private List photoList;
	private List mHighResDes;
	String albumId = "";
	private String fromWhere = "";
	private TextView titleText;
	private ListView uploadListView;
	private Timer refreshTimer;
	private boolean notifyEnabled = true;
	private boolean firstUpload = false;
	private Button closeButton;
	HashMap taskMap;
	ImageUploadMgr uploadManager;
	Context context = null;
	private Bundle launchExtras = null;
	UploadListAdapter uploadAdapter;
	LooperThread workerThread = new LooperThread(TAG);

	Handler uiHandler = new UploadingHandler(this);
	private boolean highRes = false;
	int pendingCount;
	int finishedCount;

	void onProgress(long progress) {
	}

	/**
	 * Clears the manager's current tasks and resumes it, then adds one task per file in order,
	 * pairing each with the description at the same index or "" when descriptions run out. For
	 * example, 3 files with 1 description give tasks with desc0, "", "". Every task shares the
	 * highRes flag and the album; picDescrptions must be non-null.
	 */
	private void startUploads(List sourceFiles, List picDescrptions, String album) {
		if (sourceFiles != null) {
			uploadManager.clearTasks();
			uploadManager.resumeUpload();

			int sourceLength = sourceFiles.size();
			int highResDesLength = picDescrptions.size();

			for (int i = 0; i < sourceFiles.size(); i++) {
				String inputFile;
				String highResDesText;
				if (sourceLength > i) {
					inputFile = (String) sourceFiles.get(i);
				} else {
					inputFile = "";
				}

				if (highResDesLength > i) {
					highResDesText = (String) picDescrptions.get(i);
				} else {
					highResDesText = "";

				}

				uploadManager.addTask(highRes, inputFile, highResDesText,
						album);
			}
		}
	}

	/**
	 * Without extras every field keeps its default (photoList and mHighResDes stay null, fromWhere
	 * stays ""), and onCreate then skips restoreUploads because launchExtras is null.
	 */
	private void readIntentExtras() {
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		launchExtras = extras;
		if (extras != null) {
			photoList = extras.getStringArrayList("photo_list_data");

			albumId = extras.getString("STRING_PHOTO_ALBUMSID");

			mHighResDes = extras.getStringArrayList("des_array");
			if (mHighResDes == null) {
				mHighResDes = new ArrayList();
			}

			fromWhere = extras.getString("FromWhere");

			highRes = extras.getBoolean("highres");
			firstUpload = extras
					.getBoolean("STRING_PHOTO_FIRST_UPLOAD",
							false);
			mUploadNotifyOpt = NONE_OPT;
		}
	}

	private void initViews() {
		titleText = (TextView) findViewById(R.id.title_text);
		titleText.setText(getString(R.string.qzone_uploading_title));

		uploadListView = (ListView) findViewById(R.id.upload_list);
		uploadListView.setAdapter(uploadAdapter);
		uploadListView
				.setOnItemClickListener(new UploadingItemClickListener(this));

		closeButton = (Button) findViewById(R.id.ivTitleBtnLeft);
		closeButton.setVisibility(View.VISIBLE);
		closeButton.setOnClickListener(new UploadingActionClickListener(this));
	}

	final void closeActivity() {
		finish();
	}

	/**
	 * "from_qqmian" reopens the batch already held by the manager: no tasks are added, and
	 * photoList is rebuilt from the tasks' source paths when any exist. Any other value, including
	 * null, starts a fresh batch, which discards the existing tasks through clearTasks.
	 */
	private void restoreUploads() {
		if (fromWhere != null) {
			if (fromWhere.equals("from_qqmian")) {

				int taskCount = uploadManager.getTaskCount();
				if (taskCount > 0) {
					photoList = new ArrayList();
					for (int index = 0; index < taskCount; index++) {
						ImageUploadMgr.UploadTask task = uploadManager
								.getTask(index);
						photoList.add(task.getSourcePath());
					}
				}
			} else {
				startUploads(this.photoList, this.mHighResDes, albumId);
			}
		} else {
			startUploads(this.photoList, this.mHighResDes, albumId);
		}
	}

	private void startRefreshTimer() {
		refreshTimer = new Timer();
		refreshTimer.schedule(new UploadRefreshTask(this), 1000, 1600);

		this.networkReceiver = new NetworkChangeReceiver(
				getApplicationContext(), this.uiHandler);

		this.networkReceiver.register();
	}

	/**
	 * Half the screen width plus 170 px, so a 1280 px wide screen gives 810.
	 */
	private int getDialogWidth() {
		return GlobalManager.getScreenAdapter().getScreenWidth() / 2 + 170;
	}

	private int getDialogHeight() {
		return GlobalManager.getScreenAdapter().getScreenHeight() / 2;
	}

	/**
	 * True as soon as any task is in STATE_TASK_FAILED; false when there are no tasks.
	 */
	final boolean hasPausedTask() {
		boolean isPaused = false;
		for (int index = 0; index < this.uploadManager.getTaskCount(); index++) {
			if (this.uploadManager.getTask(index).getState() == ImageUploadMgr.STATE_TASK_FAILED) {
				isPaused = true;
				break;
			}
		}
		return isPaused;
	}

	/**
	 * True as soon as any task is in STATE_TASK_FINISHED.
	 */
	private boolean hasWifiWaitingTask() {
		boolean isPaused = false;
		for (int index = 0; index < this.uploadManager.getTaskCount(); index++) {
			if (this.uploadManager.getTask(index).getState() == ImageUploadMgr.STATE_TASK_FINISHED) {
				isPaused = true;
				break;
			}
		}
		return isPaused;
	}

	/**
	 * False if any task is uploading or waiting; an empty task list gives true.
	 */
	final boolean allTasksDone() {
		boolean result = true;
		for (int index = 0; index < this.uploadManager.getTaskCount(); index++) {
			ImageUploadMgr.UploadTask task = this.uploadManager.getTask(index);
			if (task.getState() == ImageUploadMgr.STATE_TASK_UPLOADING || task.getState() == ImageUploadMgr.STATE_TASK_WAITING) {
				result = false;
				break;
			}
		}
		return result;
	}

	/**
	 * Offers two choices, continue or stop; UploadCancelDialogListener handles the selected item.
	 */
	final void showOptionDialog() {
		PadQQDialog.Builder builder = new PadQQDialog.Builder(this);
		String[] items = new String[2];
		items[0] = BaseApplication.getContext().getResources()
				.getString(R.string.qzone_upload_go_on);
		items[1] = BaseApplication.getContext().getResources()
				.getString(R.string.qzone_upload_stop);
		builder.setMessage(R.string.qzone_upload_not_wifi)
				.setLinkifiedMessage(R.string.qzone_upload_not_wifi_detail)
				.setItems(items, new UploadCancelDialogListener(this));
		builder.create().show();
	}

	/**
	 * Sets the use-original flag on every task, moves failed tasks back to waiting and pauses
	 * uploading ones. startNextTask still runs after refreshOrFinish, even when that call has
	 * finished the activity.
	 */
	void applyUploadChoice(boolean fullyUpload) {
		for (int i = 0; i < uploadManager.getTaskCount(); i++) {
			ImageUploadMgr.UploadTask task = this.uploadManager.getTask(i);
			task.setUseOriginal(fullyUpload);

			if (task.getState() == ImageUploadMgr.STATE_TASK_FAILED) {
				task.setState(ImageUploadMgr.STATE_TASK_WAITING);
			} else if (task.getState() == ImageUploadMgr.STATE_TASK_UPLOADING) {
				task.pauseUpload();
			}
		}
		refreshOrFinish();
		uploadManager.setUploadState(0);
		uploadManager.startNextTask();
	}

	/**
	 * Closes the screen when no tasks remain. When the manager is idle it stops the timer, resets
	 * the notify option, clears the manager and closes. Otherwise it only redraws the list.
	 */
	protected void refreshOrFinish() {
		if (uploadManager != null) {
			if (uploadManager.getTaskCount() == 0) {
				closeActivity();
			} else if (uploadManager.isIdle()) {
				refreshTimer.cancel();
				mUploadNotifyOpt = NONE_OPT;

				uploadManager.clearAll();

				closeActivity();
			} else {
				if (uploadAdapter != null) {
					uploadAdapter.notifyDataSetChanged();
				}
			}
		}
	}

	/**
	 * The window size is set before the content. The adapter is created before initViews, because
	 * initViews binds it to the list.
	 */
	protected void setupWindow() {
		Window window = getWindow();
		window.setLayout(getDialogWidth(), getDialogHeight());
		setContentView(R.layout.qzone_photo_uploading_layout);

		this.uploadAdapter = new UploadListAdapter(this, this);
		initViews();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// Looks up the views again and rebinds the adapter and listeners; the window size is not
		// recomputed.
		initViews();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTheme(R.style.TransparentActivityStyle);
		context = getBaseContext();

		// Must run before the manager setup, which uses albumId; an empty albumId makes the
		// default album title string the manager's album id.
		readIntentExtras();

		taskMap = new HashMap();
		uploadManager = ImageUploadMgr.getInstance(getApplicationContext());
		uploadManager.addObserver(this.uiHandler);
		uploadManager.uploadState = 0;
		uploadManager.setAlbumId(TextUtils.isEmpty(albumId) ? getString(R.string.qzone_default_album_title)
				: albumId);

		if (launchExtras != null) {
			restoreUploads();
		}

		// On a first upload the work is handed to UploadingAsyncTask and the activity finishes at
		// once, without a timer, receiver or window. This is why onDestroy checks refreshTimer and
		// networkReceiver for null.
		if (firstUpload) {
			new UploadingAsyncTask(this)
					.execute(new String[] { null, null, null });
			finish();
		} else {
			workerThread.start();
			startRefreshTimer();
			setupWindow();
		}
	}

	@Override
	public void onDestroy() {
		if (uploadManager != null) {
			uploadManager.removeObserver(this.uiHandler);
		}
		if (refreshTimer != null) {
			this.refreshTimer.cancel();
		}

		if (this.networkReceiver != null) {
			this.networkReceiver.unregister();
		}

		this.networkReceiver = null;

		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		// Back is consumed and closes the screen through closeActivity without touching the
		// manager's tasks.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			closeActivity();
			ret = true;
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}

	@Override
	public void onPause() {
		super.onPause();

		// Starts QQBarService2 in mini mode while paused; onResume stops it.
		Intent intent = new Intent(this, QQBarService2.class);
		intent.putExtra("extra_show_mini", true);
		startService(intent);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();

		Intent intent = new Intent(this, QQBarService2.class);
		stopService(intent);

	}

}
