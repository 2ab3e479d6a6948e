/*
 * Shows the browser's download tasks as an Android RelativeLayout with a list, an empty-state view
 * and a clear button. The constructor inflates the layout, binds a DownloadListAdapter to an
 * MttListView and takes the DownloadManager from AppEngine. Each row's ViewHolder gets a file icon
 * chosen by extension, a status icon and a progress value in tenths of a percent. While the view
 * is attached to a window, it registers a task observer and posts a DownloadProgressPoller on its
 * Handler; detaching removes both. Dialog buttons are wired to separate listener classes, which
 * get this view as an argument.
 */
package com.tencent.pad.qq.apps.browser.ui;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.pad.qq.component.PadQQToast;
import com.tencent.pad.qq.mainframe.GlobalManager;
import com.tencent.padbrowser.common.utils.FileUtils;
import com.tencent.padbrowser.common.utils.MttMimeTypeMap;
import com.tencent.padbrowser.common.utils.StringUtil;
import com.tencent.padbrowser.engine.AppEngine;
import com.tencent.padbrowser.engine.download.DownloadManager;
import com.tencent.padbrowser.engine.download.DownloadNotificationManager;
import com.tencent.padbrowser.engine.task.DownloadTask;
import com.tencent.padbrowser.engine.task.TaskObserver;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;

public class DownloadManagerView extends RelativeLayout implements
		View.OnClickListener {

	private static final String TAG = "DownloadManagementWindow";
	/**
	 * Millisecond units for the buckets in formatDoneDate. MONTH is a fixed 30 days, so a task
	 * finished 45 days ago reads as 1 month.
	 */
	private static final long MINUTE = 60 * 1000;
	private static final long HOUR = 60 * MINUTE;
	private static final long DAY = 24 * HOUR;
	private static final long MONTH = 30 * DAY;

	/**
	 * Delay in milliseconds before onAttachedToWindow first runs pollRunnable.
	 */
	private static final int REFRESH_STATE_INTERVAL = 500;

	private View clearLayout;
	MttListView listView;
	private View placeholderView = null;
	MttPopMenu popMenu;
	private View emptyView;

	private int pendingCount;

	/**
	 * The constructor assigns downloadManager and taskManager the same AppEngine instance. The
	 * task observer is added and removed through downloadManager.
	 */
	DownloadManager downloadManager;
	DownloadManager taskManager;
	DownloadListAdapter listAdapter;

	Context context;
	/**
	 * Created while the view is being built, so it posts to that thread's Looper. pollRunnable is
	 * posted and removed through this handler.
	 */
	Handler handler = new Handler();

	private static final int FILETYPE_UNKOWN = 0;
	private static final int FILETYPE_APK = 1;
	private static final int FILETYPE_MUSIC = 2;
	private static final int FILETYPE_PIC = 3;
	private static final int FILETYPE_MOVIE = 4;
	private static final int FILETYPE_TEXT = 5;

	/**
	 * Maps a lowercase extension with no dot to a FILETYPE_* Integer. initExtTypeMap fills it
	 * once, and getFileIconRessourceId reads it. An extension that is not a key falls back to
	 * icon_other.
	 */
	private HashMap extTypeMap = new HashMap();

	/**
	 * One instance serves as both the click and the long-click listener of the list.
	 */
	private ItemClickHandler itemClickHandler = new ItemClickHandler(this);

	/**
	 * Registered with downloadManager only between onAttachedToWindow and onDetachedFromWindow.
	 */
	private TaskObserver taskObserver = new DownloadTaskObserver(this);

	public DownloadManagerView(Context context) {
		super(context);
		this.context=context;
		LayoutInflater.from(getContext()).inflate(
				R.layout.download_management_old_sub_view, this);

		// Fills the extension table before the adapter exists, so the first rows it binds get the
		// right file icons.
		initExtTypeMap();

		listView = (MttListView) findViewById(R.id.historyList);
		clearLayout = (RelativeLayout) findViewById(R.id.clear_download_layout);

		// The adapter must exist before onDataRefreshed and onRefreshFinished run below.
		listAdapter = new DownloadListAdapter(this, context);
		listView.setAdapter(listAdapter);
		listView.setOnItemClickListener(itemClickHandler);
		listView.setOnItemLongClickListener(itemClickHandler);
		listView.setItemsCanFocus(true);
		listView.setSelector(R.drawable.menutab_selector_bg);

		emptyView = findViewById(R.id.empty);

		// The same manager instance goes into both fields.
		taskManager = downloadManager = AppEngine.getInstance().getDownloadManager();
		listView.setDivider(this.getContext().getResources()
				.getDrawable(R.drawable.line_grid_static));
		listView.setDividerHeight(1);

		// emptyView and clearLayout are already looked up, so both refresh steps can set their
		// state at once.
		onDataRefreshed();
		onRefreshFinished();

		clearLayout.setOnClickListener(new ClearDownloadClickListener(this));
	}

	/**
	 * 根据任务状态，换图标
	 */
	int getStatusIconResourceId(int status) {
		// Any code outside 0–6 keeps this default. Codes 0, 1 and 2 share the downloading icon,
		// and 4 and 6 share the pause icon.
		int iIcon = R.drawable.status_not_download;

		switch (status) {
		case 0:
		case 1:
		case 2:
			iIcon = R.drawable.status_downloading;
			break;

		case 3:
			iIcon = R.drawable.status_download_over;
			break;

		case 4:
			iIcon = R.drawable.status_download_pause;
			break;

		case 5:
			iIcon = R.drawable.status_download_fail;
			break;

		case 6:
			iIcon = R.drawable.status_download_pause;
			break;
		}

		return iIcon;
	}

	int calculateProgress(long downloadedSize, long totalSize) {
		// Gives 0 when either size is unknown or zero, which also avoids dividing by zero.
		if (totalSize <= 0 || downloadedSize <= 0) {
			return 0;
		}

		// Multiplies before dividing, so the result is in tenths of a percent. For example, 300 of
		// 1200 bytes gives 300000 / 1200 = 250.
		return (int) ((1000 * downloadedSize) / totalSize);
	}

	int getFileIconRessourceId(String fileName) {
		// For "Song.MP3", getExtName returns "mp3", the map gives FILETYPE_MUSIC, and the switch
		// picks icon_music. With no usable extension the key is " ", which matches nothing, so the
		// icon is icon_other.
		String extName = getExtName(fileName);
		Integer extType = (Integer) extTypeMap.get(extName);
		int iconRes = R.drawable.icon_other;
		if (null == extType) {
			iconRes = R.drawable.icon_other;
		} else {
			switch (extType.intValue()) {
			case FILETYPE_APK:
				iconRes = R.drawable.icon_apk;
				break;

			case FILETYPE_MUSIC:
				iconRes = R.drawable.icon_music;
				break;

			case FILETYPE_PIC:
				iconRes = R.drawable.icon_pic;
				break;

			case FILETYPE_MOVIE:
				iconRes = R.drawable.icon_film;
				break;

			case FILETYPE_TEXT:
				iconRes = R.drawable.icon_text;
				break;

			default:
				iconRes = R.drawable.icon_other;
				break;
			}

		}

		return iconRes;
	}

	private static String getExtName(String fileName) {

		// A dot must come after the first character. ".nomedia" and "file." both give " ", and
		// "a.tar.gz" gives "gz". A null fileName throws here.
		int index = fileName.lastIndexOf(".");
		int length = fileName.length();
		String extName = " ";

		if (index > 0) {
			if (index + 1 == length) {
				extName = " ";
			} else {
				extName = fileName.substring(index + 1, fileName.length());
			}
		}

		// Lowercasing makes the lookup ignore case, which is why the table keys are all lowercase.
		return extName.toLowerCase();
	}

	String formatDoneDate(long doneDate) {
		// A doneDate in the future makes the interval negative, and the first branch reports it as
		// just now.
		long timeInterval = System.currentTimeMillis() - doneDate;

		String timeAgoText;
		if (timeInterval < MINUTE) {
			timeAgoText = context.getString(R.string.download_done_just_now);
		} else if (timeInterval < HOUR) {
			timeAgoText = context.getString(R.string.download_done_n_minutes_ago,
					Long.valueOf(timeInterval / MINUTE));
		} else if (timeInterval < DAY) {
			timeAgoText = context.getString(R.string.download_done_n_hour_ago,
					Long.valueOf(timeInterval / HOUR));
		} else if (timeInterval < MONTH) {
			timeAgoText = context.getString(R.string.download_done_n_day_ago,
					Long.valueOf(timeInterval / DAY));
		} else { // > or = a month
			timeAgoText = context.getString(
					R.string.download_done_n_month_ago, Long.valueOf(timeInterval
							/ MONTH));
		}

		return timeAgoText;
	}

	private void resetIcon(ImageView imageView) {
	}

	void updateTaskItem(ViewHolder viewHolder) {
		// The holder's task may be null, and then the row is left unchanged.
		DownloadTask downloadTask = viewHolder.task;

		// 只更新属性变化的部分
		if (downloadTask != null) {
			byte status = downloadTask.getStatus();
			// Comparing against the status cached in the holder means icons and the progress
			// drawable are reset only on a status change. Sizes, name, speed and progress are
			// rewritten on every call.
			if (viewHolder.status != status) {

				viewHolder.status = status;

				// 文件图标, 类型是由后缀名确定
				viewHolder.fileIcon.setImageResource(this
						.getFileIconRessourceId(downloadTask.getFileName()));

				// 状态
				viewHolder.statusIcon.setImageResource(this
						.getStatusIconResourceId(status));

				// Passes the newly cached status, so status 5 gets holder.defaultIcon and every
				// other status gets holder.progressDrawable.
				updateProgressBar(viewHolder.progressBar, viewHolder.status, viewHolder);
			}

			long downloadedSize = downloadTask.getDownloadedSize();
			viewHolder.downloadedSizeView.setText(StringUtil
					.getSizeString(downloadedSize));

			long totalSize = downloadTask.getTotalSize();
			String filePath = downloadTask.getFileName();
			viewHolder.fileNameView.setText(filePath);
			viewHolder.totalSizeView.setText(StringUtil.getSizeString(totalSize));

			// 下载速度
			long speed = downloadTask.getSpeed();
			viewHolder.speedView.setText(StringUtil.getSpeedString(speed));

			// 进度
			viewHolder.progressBar.setProgress(calculateProgress(downloadedSize,
					totalSize));
			// Speed is shown and the bar enabled only for status 1 or 2. Status 0 still shows the
			// downloading icon, but its speed stays hidden.
			if (status == 1
					|| status == 2) {
				viewHolder.speedView.setVisibility(View.VISIBLE);
				viewHolder.progressBar.setEnabled(true);
			} else {
				viewHolder.speedView.setVisibility(View.GONE);
				viewHolder.progressBar.setEnabled(false);
			}
		}
	}

	final void showFileDetails(CharSequence name, CharSequence fileSize,
			String filePath, long doneTime) {
		View promptsView = LayoutInflater.from(context).inflate(
				R.layout.download_sub_window_detail_info, null, false);

		TextView fileNameView = (TextView) promptsView
				.findViewById(R.id.file_name);
		TextView fileSizeView = (TextView) promptsView
				.findViewById(R.id.file_size);
		TextView filePathView = (TextView) promptsView
				.findViewById(R.id.file_path);
		TextView doneTimeView = (TextView) promptsView
				.findViewById(R.id.done_time);

		fileNameView.setText(name);
		fileSizeView.setText(fileSize);
		filePathView.setText(filePath);
		// Only the date part of doneTime is shown, formatted in the device's default time zone and
		// locale.
		SimpleDateFormat mySimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		Date now = new Date(doneTime);
		String date = mySimpleDateFormat.format(now);
		doneTimeView.setText(date);

		MttSubDialog taskInfoDialog = new MttSubDialog(context);
		taskInfoDialog.setTitle(context.getString(R.string.detail_info_long));
		taskInfoDialog.setBodyView(promptsView);
		// A null listener means OK only closes the dialog.
		taskInfoDialog.setPositiveButton(context.getText(R.string.ok), null);
		taskInfoDialog.show();
	}

	void openFile(String filePath, String fileName) {
		// Without external storage the user sees a toast and no file check is made.
		if (FileUtils.hasExternalStorage() == false) {
			PadQQToast.makeText(context,
					context.getString(R.string.sd_card_abscent),
					Toast.LENGTH_SHORT).show();
			return;
		}

		// filePath is the directory and fileName the name inside it. A missing file gives a toast,
		// not an intent.
		File file = new File(filePath, fileName);
		if (!file.exists()) {
			PadQQToast.makeText(context,
					context.getString(R.string.file_not_exists),
					Toast.LENGTH_SHORT).show();
			return;
		}

		Intent intent = new Intent();
		intent.setAction(android.content.Intent.ACTION_VIEW);

		// Unlike getExtName, this keeps the original case and accepts a leading dot: ".txt" gives
		// "txt", and a name with no dot gives "".
		String extension = "";
		int pos = fileName.lastIndexOf('.');
		if (pos > -1) {
			extension = fileName.substring(pos + 1);
		}

		String mimeType = MttMimeTypeMap.getSingleton()
				.getMimeTypeFromExtension(extension);

		// The MIME type comes from MttMimeTypeMap. ACTION_VIEW then lets the system pick an app
		// for that type.
		intent.setDataAndType(Uri.fromFile(file), mimeType);

		try {
			// The GlobalManager flag is set before launch, so it is already cleared if no activity
			// handles the intent.
			GlobalManager.setInOurActitity(false);
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			// Reached when no installed app matches the URI and MIME type. The dialog shows a
			// fixed Chinese message.
			new AlertDialog.Builder(
					context).setMessage("文件类型不支持!")
					.setPositiveButton(R.string.confirm, null).show();
		}
	}

	@SuppressWarnings("unchecked")
	private void showDeleteTasksDialog(LinkedList taskIdList) {
		View promptsView = LayoutInflater.from(context).inflate(
				R.layout.download_sub_window_delete_task, null, false);
		// hint
		TextView hintView = (TextView) promptsView
				.findViewById(R.id.dialog_hint);
		hintView.setText(R.string.dialog_hint_del_multi_tasks_choose_or_not);
		// check box
		final CheckBox deleteFileCheckBox = (CheckBox) promptsView
				.findViewById(R.id.delete_file_checkbox);

		deleteFileCheckBox
				.setOnCheckedChangeListener(new CheckBoxDrawableListener(this));
		MttSubDialog deleteTaskDialog = new MttSubDialog(context);
		deleteTaskDialog
				.setTitle(context.getString(R.string.delete_selected_task));
		deleteTaskDialog.setBodyView(promptsView);
		deleteTaskDialog.setAutoDismiss(true);
		deleteTaskDialog.setPositiveButton(context.getString(R.string.confirm),
				new DeleteTasksClickListener(this, deleteFileCheckBox,
						taskIdList, deleteTaskDialog));
		deleteTaskDialog.setNegativeButton(context.getString(R.string.cancel), null);

		deleteTaskDialog.show();
	}

	private void showClearTasksDialog() {
		View promptsView = LayoutInflater.from(context).inflate(
				R.layout.download_sub_window_clear_tasks, null, false);
		final CheckBox downloadingCheckBox = (CheckBox) promptsView
				.findViewById(R.id.clear_downloading_cb);
		TextView hintView = (TextView) promptsView
				.findViewById(R.id.clear_dialog_hint);
		CheckBox completedCheckBox = (CheckBox) promptsView
				.findViewById(R.id.clear_downloaded_cb);

		if (listAdapter.notCompletedTasks.size() <= 0) {
			downloadingCheckBox.setEnabled(false);
			new TypedValue();
			completedCheckBox.setChecked(true);
		} else {
			downloadingCheckBox.setChecked(true);
		}

		new AlertDialog.Builder(context)
				.setTitle(R.string.clear_task)
				.setView(promptsView)
				.setPositiveButton(
						R.string.confirm,
						new ClearTasksDialogListener(this, downloadingCheckBox,
								completedCheckBox))
				.setNegativeButton(R.string.cancel, null).show();
	}

	@SuppressWarnings("unchecked")
	void removeTask(final int taskId) {
		View promptsView = LayoutInflater.from(context).inflate(
				R.layout.download_sub_window_delete_task, null, false);
		// hint
		TextView hintView = (TextView) promptsView
				.findViewById(R.id.dialog_hint);
		hintView.setText(R.string.dialog_hint_del_multi_tasks_choose_or_not);
		// check box
		final CheckBox deleteFileCheckBox = (CheckBox) promptsView
				.findViewById(R.id.delete_file_checkbox);
		deleteFileCheckBox
				.setOnCheckedChangeListener(new CheckBoxIconListener(this));

		MttSubDialog deleteTaskDialog = new MttSubDialog(context);
		deleteTaskDialog.setTitle(context.getString(R.string.delete_selected_task));
		deleteTaskDialog.setBodyView(promptsView);
		deleteTaskDialog.setAutoDismiss(true);
		deleteTaskDialog.setPositiveButton(context.getString(R.string.confirm),
				new DeleteTaskClickListener(this, deleteFileCheckBox, taskId,
						deleteTaskDialog));
		deleteTaskDialog.setNegativeButton(context.getString(R.string.cancel), null);
		deleteTaskDialog.show();
	}

	/**
	 * Static helpers take the view as an explicit argument, so classes outside this one can toast
	 * through its context or rebind one row.
	 */
	static void showMessage(DownloadManagerView view, String text) {
		PadQQToast.makeText(view.context, text, Toast.LENGTH_SHORT).show();
	}

	static void refreshItem(DownloadManagerView view, ViewHolder holder) {
		view.updateTaskItem(holder);
	}

	/**
	 * Reports only whether external storage is present. If it is missing, the user gets a toast
	 * and the method returns false. No other condition is checked.
	 */
	final boolean canResumeTask() {
		if (FileUtils.hasExternalStorage() == false) {
			PadQQToast.makeText(context,
					context.getString(R.string.sd_card_abscent),
					Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	final void dismissPopMenu() {
		// The reference is cleared only when the menu was showing. A menu that is not showing
		// stays referenced.
		if (popMenu != null && popMenu.isShowing()) {
			popMenu.dismiss();
			popMenu = null;
		}
	}

	private void initExtTypeMap() {
		extTypeMap.put("mp3", new Integer(FILETYPE_MUSIC));
		extTypeMap.put("m4a", new Integer(FILETYPE_MUSIC));
		extTypeMap.put("wav", new Integer(FILETYPE_MUSIC));
		extTypeMap.put("amr", new Integer(FILETYPE_MUSIC));
		extTypeMap.put("awb", new Integer(FILETYPE_MUSIC));
		extTypeMap.put("wma", new Integer(FILETYPE_MUSIC));
		extTypeMap.put("ogg", new Integer(FILETYPE_MUSIC));
		extTypeMap.put("oga", new Integer(FILETYPE_MUSIC));
		extTypeMap.put("mid", new Integer(FILETYPE_MUSIC));
		extTypeMap.put("midi", new Integer(FILETYPE_MUSIC));
		extTypeMap.put("xmf", new Integer(FILETYPE_MUSIC));
		extTypeMap.put("rtttl", new Integer(FILETYPE_MUSIC));
		extTypeMap.put("smf", new Integer(FILETYPE_MUSIC));
		extTypeMap.put("imy", new Integer(FILETYPE_MUSIC));
		extTypeMap.put("rtx", new Integer(FILETYPE_MUSIC));
		extTypeMap.put("ota", new Integer(FILETYPE_MUSIC));
		extTypeMap.put("m3u", new Integer(FILETYPE_MUSIC));

		extTypeMap.put("mp4", new Integer(FILETYPE_MOVIE));
		extTypeMap.put("m4v", new Integer(FILETYPE_MOVIE));
		extTypeMap.put("3gp", new Integer(FILETYPE_MOVIE));
		extTypeMap.put("3gpp", new Integer(FILETYPE_MOVIE));
		extTypeMap.put("3g2", new Integer(FILETYPE_MOVIE));
		extTypeMap.put("3gpp2", new Integer(FILETYPE_MOVIE));
		extTypeMap.put("wmv", new Integer(FILETYPE_MOVIE));

		extTypeMap.put("jpg", new Integer(FILETYPE_PIC));
		extTypeMap.put("jpeg", new Integer(FILETYPE_PIC));
		extTypeMap.put("gif", new Integer(FILETYPE_PIC));
		extTypeMap.put("png", new Integer(FILETYPE_PIC));
		extTypeMap.put("bmp", new Integer(FILETYPE_PIC));
		extTypeMap.put("wbmp", new Integer(FILETYPE_PIC));

		extTypeMap.put("txt", new Integer(FILETYPE_TEXT));
		extTypeMap.put("apk", new Integer(FILETYPE_APK));

	}

	final void onDataRefreshed() {
		// Depends on listAdapter, so the constructor and refresh call it only after setting the
		// adapter.
		if (listAdapter.getCount() == 0) {
			emptyView.setVisibility(View.VISIBLE);
		} else {
			emptyView.setVisibility(View.GONE);
		}
	}

	final void onRefreshFinished() {

		AppEngine appEngine = AppEngine.getInstance();
		DownloadManager downloadManager = appEngine.getDownloadManager();
		// Uses the downloaded-list cursor only for its row count. The finally block closes it even
		// if getCount throws.
		Cursor cursor = downloadManager.getDownloadedList();

		int count = -1;

		try {
			count = cursor.getCount();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		// Only a count of exactly zero disables the clear button and turns it grey. Any other
		// count enables it and colours it blue.
		if (count == 0) {

			clearLayout.setEnabled(false);

			ImageView buttonImage = (ImageView) clearLayout
					.findViewById(R.id.clear_all_img);
			TextView buttonText = (TextView) clearLayout
					.findViewById(R.id.clear_all_text);
			buttonImage.setImageResource(R.drawable.clear_download_disabled_btn);
			buttonText.setTextColor(context.getResources().getColor(
					R.color.grey));

		} else {

			clearLayout.setEnabled(true);

			ImageView buttonImage = (ImageView) clearLayout
					.findViewById(R.id.clear_all_img);
			TextView buttonText = (TextView) clearLayout
					.findViewById(R.id.clear_all_text);
			buttonImage.setImageResource(R.drawable.clear_download_enable_btn);
			buttonText.setTextColor(context.getResources().getColor(
					R.color.blue));
		}

	}

	public void refresh() {
		// Replaces the adapter instead of notifying the old one, so the list is rebuilt from a new
		// adapter. The two follow-up calls then recompute the empty view and the clear button.
		listAdapter = new DownloadListAdapter(DownloadManagerView.this,
				context);
		listView.setAdapter(listAdapter);
		onDataRefreshed();
		onRefreshFinished();
	}

	public void updateProgressBar(ProgressBar progressBar, int status, ViewHolder holder) {
		Drawable actualDrawable = null;
		
		// Status 5 is the value mapped to the failure icon in getStatusIconResourceId; it shows the
		// default drawable in place of the progress drawable.
		if(status == 5){
			progressBar.setProgressDrawable(holder.defaultIcon);
		}else{
			progressBar.setProgressDrawable(holder.progressDrawable);
		}

		// Whichever of the holder's two drawables still has empty bounds copies the other's outer
		// bounds and the bounds of layers 0 and 1. Both must be LayerDrawables with at least two
		// layers, or the casts and getDrawable calls fail.
		if (holder.progressDrawable.getBounds().isEmpty()) {
			holder.defaultIcon.copyBounds(holder.progressDrawable.getBounds());
			((LayerDrawable) holder.progressDrawable).getDrawable(0).setBounds(
					((LayerDrawable) holder.defaultIcon).getDrawable(0)
							.getBounds());
			((LayerDrawable) holder.progressDrawable).getDrawable(1).setBounds(
					((LayerDrawable) holder.defaultIcon).getDrawable(1)
							.getBounds());
		} else if (holder.defaultIcon.getBounds().isEmpty()) {
			holder.progressDrawable.copyBounds(holder.defaultIcon.getBounds());
			((LayerDrawable) holder.defaultIcon).getDrawable(0).setBounds(
					((LayerDrawable) holder.progressDrawable).getDrawable(0)
							.getBounds());
			((LayerDrawable) holder.defaultIcon).getDrawable(1).setBounds(
					((LayerDrawable) holder.progressDrawable).getDrawable(1)
							.getBounds());
		}

		// Turns the bar's current progress into a drawable level on the 0–10000 scale. For
		// example, progress 250 of max 1000 gives a ratio of 0.25 and level 2500. A max of 0 gives
		// level 0.
		final int progress = progressBar.getProgress();
		float ratio = (progressBar.getMax() > 0 ? (float) progress
				/ progressBar.getMax() : 0);
		Drawable background = null;
		Drawable progressDrawable = progressBar.getProgressDrawable();

		// Prefers the layer with the android.R.id.progress id. If there is no such layer, the
		// level is set on the whole drawable.
		if (progressDrawable instanceof LayerDrawable) {
			background = ((LayerDrawable) progressDrawable)
					.findDrawableByLayerId(android.R.id.progress);
		}

		if (background != null) {
			actualDrawable = background;
		} else {
			actualDrawable = progressDrawable;
		}

		actualDrawable.setLevel((int) (ratio * 10000));
	}

	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Registers the observer and clears the download-success notification. The first poll runs
		// REFRESH_STATE_INTERVAL ms later.
		downloadManager.addTaskObserver(taskObserver);
		DownloadNotificationManager.cancelDownloadSuccess();
		handler.postDelayed(pollRunnable, REFRESH_STATE_INTERVAL);
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	protected void onDetachedFromWindow() {
		// Unregisters the observer and drops any pending poll before the superclass detaches.
		downloadManager.removeTaskObserver(taskObserver);
		handler.removeCallbacks(pollRunnable);
		super.onDetachedFromWindow();
	}

	/**
	 * Field initializers run before the constructor body, so the poller already holds this view
	 * when onAttachedToWindow posts it.
	 */
	Runnable pollRunnable = new DownloadProgressPoller(this);
}
