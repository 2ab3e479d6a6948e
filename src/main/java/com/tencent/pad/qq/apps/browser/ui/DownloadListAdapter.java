/*
 * Backs the download list with two sources: the download manager's list of not-completed tasks and
 * a cursor of finished downloads. getItemType maps a flat position into a pending header, pending
 * task rows, a finished header and finished rows. getCount, getItem, getView and isEnabled all
 * rely on that mapping, so both sources must stay the same between those calls. getView binds
 * every kind into one shared layout by toggling a header part and an item part, and stores row
 * data on a ViewHolder for the click handlers. refresh swaps in fresh data on the UI thread
 * through AdapterRefreshTask.
 */
package com.tencent.pad.qq.apps.browser.ui;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.padbrowser.common.utils.StringUtil;
import com.tencent.padbrowser.engine.AppEngine;
import com.tencent.padbrowser.engine.download.DownloadManager;
import com.tencent.padbrowser.engine.task.DownloadTask;

import java.util.List;

class DownloadListAdapter extends BaseAdapter {

	public static final int TYPE_HEADER = 0;
	public static final int TYPE_TASK = 1;
	
	/**
	 * Row kinds returned by getItemType. TYPE_TASK_HEADER marks an ordinary pending-task row and
	 * TYPE_DOWNLOADED_HEADER an ordinary finished row; TYPE_NONE marks a position in no section.
	 */
	public static final byte TYPE_PENDING_HEADER = 0;
	public static final byte TYPE_TASK_HEADER = 1;
	public static final byte TYPE_FINISHED_HEADER = 2;
	public static final byte TYPE_DOWNLOADED_HEADER = 3;
	public final static byte TYPE_NONE = -1;

	
	/**
	 * Replaced by AdapterRefreshTask on each refresh; an empty list removes the pending section
	 * and its header.
	 */
	List notCompletedTasks;
	/**
	 * Shared cursor that getItem repositions, so a finished row's columns must be read right after
	 * its getItem call, before another call moves it.
	 */
	Cursor downloadedCursor;
	/**
	 * Returned by getItem for the pending and finished header rows, letting callers tell the two
	 * headers apart.
	 */
	private final Integer headerMarker = 0;
	private final Integer finishedHeaderMarker = 1;
	private LayoutInflater inflater;
	final DownloadManagerView owner;

	public DownloadListAdapter(DownloadManagerView owner, Context context) {
		this.owner = owner;
		inflater = LayoutInflater.from(context);

		DownloadManager dmgr = AppEngine.getInstance().getDownloadManager();
		notCompletedTasks = dmgr.getNotCompletedTaskList();
		downloadedCursor = dmgr.getDownloadedList();

		// Column indices are resolved once here. getColumnIndexOrThrow throws
		// IllegalArgumentException for a missing column, so construction fails rather than later
		// binding wrong data.
		idColumn = downloadedCursor
				.getColumnIndexOrThrow("id");
		filenameColumn = downloadedCursor
				.getColumnIndexOrThrow("filename");
		statusColumn = downloadedCursor
				.getColumnIndexOrThrow("status");
		totalSizeColumn = downloadedCursor
				.getColumnIndexOrThrow("totalsize");
		folderPathColumn = downloadedCursor
				.getColumnIndexOrThrow("filefolderpath");
		doneDateColumn = downloadedCursor
				.getColumnIndexOrThrow("donedate");
	}

	private int idColumn, filenameColumn, statusColumn, totalSizeColumn,
			folderPathColumn, doneDateColumn;

    // Rows: pending header, pending tasks, finished header, finished items
    final byte getItemType(int location) {
        int tasksize = notCompletedTasks.size();
        int downloadedsize = downloadedCursor.getCount();
        // tasksizeex is the pending section's row count including its header, which is also the
        // finished header's position. With 3 tasks and 2 finished rows, position 0 is the pending
        // header, 1 to 3 are tasks, 4 is the finished header, and 5 and 6 are finished rows.
        int tasksizeex = tasksize == 0 ? tasksize : tasksize + 1;
        // With no tasks tasksizeex is 0, so position 0 falls through to the finished-header check.
        // Positions are not bounded above, so callers must stay below getCount.
        if (tasksize > 0 && location == 0) {
            return TYPE_PENDING_HEADER;
        }else if (downloadedsize > 0 && location == tasksizeex) {
            return TYPE_FINISHED_HEADER;
        }
        else if (tasksize > 0 && location > 0 && location < tasksizeex)
            return TYPE_TASK_HEADER;
        else
        if (downloadedsize > 0 && location > tasksizeex)
            return TYPE_DOWNLOADED_HEADER;
        else
            return TYPE_NONE;
    }

	/**
	 * Posts to the list view so the swap of data and the notify run on the UI thread; while the
	 * list view is detached the refresh waits until it is attached again.
	 */
	public void refresh() {
        owner.listView.post(new AdapterRefreshTask(this));
    }
	
	@Override
	public int getCount() {
		// Each non-empty section adds one header row. With 3 tasks and 2 finished rows that is 2
		// headers and 7 rows in all; when both sources are empty the count is 0.
		int count = 0;
		if (this.notCompletedTasks.size() > 0)
			++count;
		if (this.downloadedCursor.getCount() > 0)
			++count;

		return this.downloadedCursor.getCount() + this.notCompletedTasks.size()
				+ count;
	}

	@Override
	public Object getItem(int location) {
		switch (this.getItemType(location)) {
        case TYPE_PENDING_HEADER:
            return this.headerMarker;
        case TYPE_TASK_HEADER:
            // Tasks start right after the pending header, so position p maps to list index p - 1.
            return this.notCompletedTasks.get(location - 1);
        case TYPE_FINISHED_HEADER:
            return this.finishedHeaderMarker;
        case TYPE_DOWNLOADED_HEADER:
            // The offset removes the pending section (tasks plus header, or 0 when empty) and the
            // finished header. With 3 tasks, position 5 moves to cursor row 5 - 4 - 1 = 0. The
            // same cursor object is returned for every finished row, positioned on the one asked
            // for.
            int tasksize = notCompletedTasks.size();
            tasksize = tasksize == 0 ? tasksize : tasksize + 1;
            this.downloadedCursor.moveToPosition(location - tasksize - 1);
            return this.downloadedCursor;
        }
        // TYPE_NONE positions yield null.
        return null;
	}

	@Override
	public long getItemId(int location) {
		// Ids are just positions, so they shift whenever a section grows or shrinks.
		return location;
	}

	@Override
	public View getView(int location, View oldView, final ViewGroup parent) {
		ViewHolder holder;
		View convertView = oldView;
		// Inflation and view lookups happen only for a fresh row. Recycled rows reuse the holder
		// from their tag, so the switch below must reset every view whose state differs by row
		// kind.
		if (oldView == null) {
			convertView = inflater.inflate(R.layout.download_main_item, parent, false);
            holder = new ViewHolder();
            holder.itemLayout = convertView.findViewById(R.id.download_multi_item);
            holder.headerLayout = convertView.findViewById(R.id.download_main_header_container);
            holder.fileIcon = (ImageView) convertView.findViewById(R.id.download_icon_image);
            holder.fileNameView = (TextView) convertView.findViewById(R.id.download_filename_text);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.task_item_progresbar);
            holder.downloadedSizeView = (TextView) convertView.findViewById(R.id.download_cursize_text);
            holder.percentView = (TextView) convertView.findViewById(R.id.download_percent_num_text);
            holder.totalSizeView = (TextView) convertView.findViewById(R.id.download_totalsize_text);
            holder.speedView = (TextView) convertView.findViewById(R.id.download_speed_text);
            holder.statusIcon = (ImageView) convertView.findViewById(R.id.download_statues_icon);
            holder.actionButton = (ImageView) convertView.findViewById(R.id.download_action_button);
            holder.headerTitleView = (TextView) convertView.findViewById(R.id.download_main_header_title);
            convertView.setTag(holder);
            holder.defaultIcon = owner.getContext().getResources()
                    .getDrawable(R.drawable.mtt_progress_faild_drawable);
            holder.progressDrawable = holder.progressBar.getProgressDrawable();
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		convertView.setBackgroundResource(R.drawable.download_task_item_bg);
		
		if (owner.listView != null)
			owner.listView.bindItemView(location, convertView);

		switch (getItemType(location)) {
		case TYPE_PENDING_HEADER:
			holder.headerLayout.setVisibility(View.VISIBLE);
			holder.itemLayout.setVisibility(View.GONE);
            // Header rows hide the item part and show the section's current size in the title.
            holder.headerTitleView.setText(owner.context.getString(
                    R.string.download_pending_header, notCompletedTasks.size()));
            holder.rowType = TYPE_PENDING_HEADER;
			break;

		case TYPE_TASK_HEADER:
			holder.headerLayout.setVisibility(View.GONE);
			holder.itemLayout.setVisibility(View.VISIBLE);
			// These views are shown again because a recycled view last bound as a finished row has
			// them hidden.
			holder.downloadedSizeView.setVisibility(View.VISIBLE);
			holder.percentView.setVisibility(View.VISIBLE);
			holder.progressBar.setVisibility(View.VISIBLE);
			holder.statusIcon.setVisibility(View.VISIBLE);
            // getItem returns a list element for this row kind, so the cast holds.
            final DownloadTask task = (DownloadTask) getItem(location);
            byte bytestatus = task.getStatus();
            holder.fileIcon.setImageResource(owner
                    .getFileIconRessourceId(task.getFileName()));
            holder.statusIcon.setImageResource(owner.getStatusIconResourceId(bytestatus));
            holder.fileNameView.setText(task.getFileName());
            long downloadedSize = task.getDownloadedSize();
            holder.downloadedSizeView.setText(StringUtil
                    .getSizeString(downloadedSize));
            long totalSize = task.getTotalSize();
            holder.totalSizeView.setText(StringUtil
                    .getSizeString(totalSize));
            holder.speedView.setText(StringUtil
                    .getSpeedString(task.getSpeed()));
            holder.progressBar.setProgress(owner.calculateProgress(downloadedSize, totalSize));
            // Only status 1 gets an enabled progress bar and a visible speed; every other status
            // disables the bar and hides the speed.
            if (bytestatus == 1) {
                holder.progressBar.setEnabled(true);
                holder.speedView.setVisibility(View.VISIBLE);
            } else {
                holder.progressBar.setEnabled(false);
                holder.speedView.setVisibility(View.GONE);
            }
            holder.status = bytestatus;
            holder.taskId = task.getTaskId();
            // The task id is tagged on the action button so TaskDeleteClickListener can read it
            // back from the clicked view alone.
            holder.actionButton.setTag(holder.taskId);
            holder.folderPath = task.getFileFolderPath();
            holder.doneDate = task.getLastModifyDate();
            holder.rowType = TYPE_TASK_HEADER;
            // The task is kept for ItemClickHandler, which reads its live status on a tap.
            holder.task = task;

            owner.updateProgressBar(holder.progressBar, holder.status, holder);

            // A new listener is attached on each bind, replacing the one left from the view's
            // previous row.
            holder.actionButton.setOnClickListener(new TaskDeleteClickListener(this));
			break;

		case TYPE_FINISHED_HEADER:
			holder.headerLayout.setVisibility(View.VISIBLE);
			holder.itemLayout.setVisibility(View.GONE);
            holder.headerTitleView.setText(owner.context.getString(
                    R.string.download_finished_header,
                    this.downloadedCursor.getCount()));
			holder.rowType = TYPE_FINISHED_HEADER;
			break;

		case TYPE_DOWNLOADED_HEADER:
			holder.headerLayout.setVisibility(View.GONE);
			holder.itemLayout.setVisibility(View.VISIBLE);
            if (notCompletedTasks.size() == 0)
                ;
            // Finished rows hide the progress views; the status icon is made INVISIBLE rather than
            // GONE, so it still takes its layout space.
            holder.downloadedSizeView.setVisibility(View.GONE);
            holder.percentView.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.GONE);
            holder.statusIcon.setVisibility(View.INVISIBLE);
            // Columns are read at once while getItem's cursor move is still in effect.
            final Cursor cursor = (Cursor) getItem(location);
            holder.fileIcon.setImageResource(owner.getFileIconRessourceId(cursor.getString(filenameColumn)));
            holder.fileNameView.setText(cursor.getString(filenameColumn));
            holder.totalSizeView.setText(
                    StringUtil.getSizeString(cursor.getLong(totalSizeColumn)));
            holder.doneDate = cursor.getLong(doneDateColumn);
            // The speed text view is reused here to show the formatted completion date.
            holder.speedView.setText(owner.formatDoneDate(holder.doneDate));
            holder.speedView.setVisibility(View.VISIBLE);
            holder.taskId = cursor.getInt(idColumn);
            holder.actionButton.setTag(holder.taskId);
            holder.folderPath = cursor.getString(folderPathColumn);

            holder.rowType = TYPE_DOWNLOADED_HEADER;

            owner.updateProgressBar(holder.progressBar, holder.status, holder);

            // Finished rows get the finished-row delete listener, which also reads the task id
            // tagged on the button.
            holder.actionButton.setOnClickListener(new DownloadedDeleteClickListener(this));
		}
		owner.listView.bindItemView(location, convertView);
		return convertView;
	}

	@Override
	public boolean isEnabled(final int position) {
        final byte type = this.owner.listAdapter.getItemType(position);
		// Header and TYPE_NONE positions report false, so the list does not treat header rows as
		// clickable items.
		return type == TYPE_TASK_HEADER || type == TYPE_DOWNLOADED_HEADER;
	}
}
