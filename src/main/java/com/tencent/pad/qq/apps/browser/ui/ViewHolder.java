/*
 * Per-row cache of child views and bound task data, made once per inflated row in the adapter's
 * getView and stored as the row's tag. Click and menu handlers read row values from it without
 * touching the adapter's sources.
 */
package com.tencent.pad.qq.apps.browser.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.padbrowser.engine.task.DownloadTask;

class ViewHolder {
	public View itemLayout;
	public View headerLayout;
	public ImageView fileIcon;
	public TextView fileNameView;
	public ProgressBar progressBar;
	public TextView downloadedSizeView;
	public TextView percentView;
	public TextView totalSizeView;
	public TextView speedView;
	public ImageView statusIcon;
	public ImageView actionButton;
	public TextView headerTitleView;
	/**
	 * Holds one of the adapter's row-kind bytes, set on every bind.
	 */
	public byte rowType;
	public int status;
	// 图标
	public Drawable defaultIcon;
	/**
	 * Also set as the action button's tag for the delete listeners.
	 */
	public int taskId;
	public long doneDate;
	public String folderPath;
	// 进度条
	public Drawable progressDrawable;
	public DownloadTask task;
	public ViewHolder() {
	}
}
