package com.tencent.pad.qq.apps.qqmarket.adapter;

import acs.Software;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.tencent.pad.qq.apps.qqmarket.datasource.IListDataSource;
import com.tencent.pad.qq.apps.qqmarket.utils.IDownloadListener;
import com.tencent.pad.qq.framework.PadApp;
import com.tencent.pad.qq.mainframe.GlobalManager;
import com.tencent.qqmarket.hd.plugin.core.global.QQMarketApplication;
import com.tencent.qqmarket.hd.plugin.core.logic.controller.pub.ApkCtrl;
import com.tencent.qqmarket.hd.plugin.core.logic.controller.pub.IconCtrl;
import com.tencent.qqmarket.hd.plugin.core.logic.struct.DownloadInfo;
import com.tencent.qqmarket.hd.plugin.core.utils.Tools;

import java.util.Observer;

/**
 * Grid adapter for the list of installed apps that have updates. Each cell shows a Software item
 * from the data source and a status button whose label follows the app's download or install
 * state. createItemView registers each cell under its downloadKey with bindView, and the download
 * callbacks find that cell again with getBoundView to refresh only that row. bindDownloadState
 * chooses the first state that applies; updateDownloadView maps a DownloadInfo versionCode to a
 * button label and to the progress widgets' visibility. notifyDataSetChanged notifies the optional
 * Observer before the grid refreshes.
 */
public class UpdateAdapter extends GridAdapter implements IDownloadListener
{
	/**
	 * Read on every getItemCount and getItem call, so its list must be non-null whenever the grid
	 * asks.
	 */
	private IListDataSource dataSource = null;
	/**
	 * Optional; when set, it receives update(null, null) on each data refresh.
	 */
	private Observer observer;
	ImageView iconView = null;
	TextView titleView = null;
	TextView sizeView = null;
	TextView statusView = null;
	RatingBar ratingBar = null;
	TextView detailView = null;
	TextView extraView = null;
	/**
	 * One shared handler for every status-button state that enables the button; the button's tag
	 * carries the row's Software.
	 */
	private View.OnClickListener clickListener2 = new UpdateItemClickListener2(UpdateAdapter.this);

	public UpdateAdapter(IListDataSource dataSource, int tableWidth, Context ctx)
	{
		super(tableWidth, ctx);
		this.dataSource = dataSource;
        // Cell taps open the detail page through UpdateItemClickListener; status-button taps go to
        // clickListener2 instead.
        setOnItemClickListener(new UpdateItemClickListener(UpdateAdapter.this));
	}

	@Override
	public void release()
	{
		iconView =null;
		titleView=null;
		sizeView=null;
		statusView=null;
		ratingBar=null;
		detailView=null;
		extraView=null;
		// View references are cleared before the superclass releases its own state.
		super.release();
	}

	private void cancelDownload(DownloadInfo info)
	{
		ApkCtrl.dlApkCancelDownloadApk(info.name);
		ApkCtrl.dlApkRemoveDownloadInfo(info);
		notifyDataSetChanged();
		return;
	}

	private void bindDisabledState(TextView targetView)
	{
		targetView.setText(R.string.common_soft_backup);
		clearBackground(targetView);
		targetView.setEnabled(false);
		targetView.setOnClickListener(null);
	}

	@Override
	public int getItemCount()
	{
		// Computed live, so list changes show up on the next refresh without copying.
		return dataSource.getList().size();
	}

	@Override
	public Object getItem(int itemIndex)
	{
		return dataSource.getList().get(itemIndex);
	}

	@Override
	public long getItemId(int itemIndex)
	{
		// The position doubles as the id, e.g. index 3 has id 3, which GridClickListener passes to
		// itemClickListener.
		return itemIndex;
	}

	@Override
	public View createItemView(int itemIndex,View convertView, ViewGroup parent)
	{
		// A recycled view is reused as is and only a null one is inflated, so every widget below
		// must be set again on each bind.
		if (convertView == null)
		{
			convertView = LayoutInflater.from(GlobalManager.getInstance().getContext()).inflate(R.layout.apps_gridapp_update_item, null);
		}
		// An index at or past the item count returns the view unchanged, including any content
		// left from an earlier bind.
		if (itemIndex < getItemCount())
		{
			Software software = (Software)getItem(itemIndex);
			// Read back by UpdateItemClickListener and by the download callbacks to compare
			// downloadKey.
			convertView.setTag(software);

			ImageView iconView = (ImageView)convertView.findViewById(R.id.common_icon);
			TextView titleView = (TextView)convertView.findViewById(R.id.common_title);
			titleView.setSelected(true);
			TextView versionView = (TextView)convertView.findViewById(R.id.version_update);
			TextView sizeView = (TextView)convertView.findViewById(R.id.common_size);
			titleView.setText(software.softName);
			versionView.setText(getContext().getResources().getString(R.string.update_version) + software.versionName);
			// fileSize is multiplied by 1024 before formatting, e.g. 2048 becomes 2097152.
			sizeView.setText(Tools.byteToString(software.fileSize * 1024));
            // A null result leaves the image view showing whatever it already had.
            Bitmap bitmap = IconCtrl.getIcon(software.iconUrl, iconView, software.softId, null, enabled, 0);
            if(bitmap != null){
                iconView.setImageBitmap(bitmap);
            }
			// lets download callbacks find this row by its download key
			this.bindView(software.downloadKey, convertView);
			// Runs after the row is registered, so the state shown matches what later callbacks
			// will update.
			this.bindDownloadState(convertView, software);
		}
		return convertView;
	}

	/**
	 * Checks run in priority order: an existing download record wins, then a pending update, then
	 * an installed package, and otherwise the open state. A package with a download record always
	 * shows download state, even if it is installed.
	 */
	protected void bindDownloadState(View convertView, Software software) {
		Button statusView = (Button)convertView.findViewById(R.id.common_op);
		final View downloadingIndicator = convertView.findViewById(R.id.downloading_indicator);
		ProgressBar downloadingProgressBar = (ProgressBar) convertView.findViewById(R.id.downloading_progress_bar);
		TextView downloadingProgressText = (TextView) convertView.findViewById(R.id.downloading_progress_text);

		DownloadInfo info = ApkCtrl.dlApkGetDownloadInfoFromPakcageName(software.packageName);
		// clickListener2 reads the Software from the button's tag.
		statusView.setTag(software);
		// Hidden by default; only updateDownloadView shows it again, for versionCodes 0, 1, 2, 4
		// and 6.
		downloadingProgressText.setVisibility(View.GONE);
		if (info != null)
		{
			updateDownloadView(info, statusView, downloadingProgressText, downloadingProgressBar, downloadingIndicator, convertView);
		}
		else if (ApkCtrl.apkInstallNeedUpdate(software.packageName))
		{
			bindInstallState(statusView);
			downloadingProgressText.setVisibility(View.GONE);
			downloadingIndicator.setVisibility(View.GONE);
			final View versionUpdate = convertView.findViewById(R.id.version_update);
			versionUpdate.setVisibility(View.VISIBLE);
		}
		else if (ApkCtrl.apkInstallHasInstalledPackage(software.packageName))
		{
			bindPendingState(statusView);
			downloadingProgressText.setVisibility(View.GONE);
			downloadingIndicator.setVisibility(View.GONE);
			final View versionUpdate = convertView.findViewById(R.id.version_update);
			versionUpdate.setVisibility(View.VISIBLE);
		}
		else
		{
			bindOpenState(statusView);
			downloadingProgressText.setVisibility(View.GONE);
			downloadingIndicator.setVisibility(View.GONE);
		}
		return;
	}

	/**
	 * Shows the waiting text on a bare, disabled button with no listener; used for installed
	 * packages and for versionCode 5.
	 */
	protected void bindPendingState(TextView targetView)
	{
		targetView.setText(R.string.market_state_waiting);
		clearBackground(targetView);
		targetView.setEnabled(false);
		targetView.setOnClickListener(null);
	}

	@Override
	public void onDownloadInfo(DownloadInfo info)
	{
		// Looks the row up by the record's name; a null result means no visible cell is bound to
		// that key, and the event is ignored, toast included.
		View viewByKey = getBoundView(info.name);
		if (viewByKey != null)
		{
			Button statusView = (Button)viewByKey.findViewById(R.id.common_op);

			final View downloadingIndicator = viewByKey.findViewById(R.id.downloading_indicator);
			ProgressBar downloadingProgressBar = (ProgressBar) viewByKey.findViewById(R.id.downloading_progress_bar);
			TextView downloadingProgressText = (TextView) viewByKey.findViewById(R.id.downloading_progress_text);
			// Hidden first so codes that do not show progress leave it hidden.
			downloadingProgressText.setVisibility(View.GONE);
			Software software = (Software)viewByKey.getTag();
			// The bound cell may have been recycled for another app, so the tag's downloadKey must
			// still match before the row is redrawn.
			if (info.name.equals(software.downloadKey))
			{
				updateDownloadView(info, statusView, downloadingProgressText, downloadingProgressBar, downloadingIndicator, viewByKey);
			}
			// The conflict toast depends only on versionCode 4 and a bound view, not on the key
			// check above.
			if (info.versionCode == 4)
			{
				QQMarketApplication.showToast(R.string.multiple_person_conflict);
			}
		}
		return;
	}

	protected void updateDownloadView(DownloadInfo info, TextView statusView,
			TextView downloadingProgressText, ProgressBar downloadingProgressBar,
			final View downloadingIndicator, View viewByKey) {
		// A null record changes nothing.
		if (info != null)
		{
			// Computed once and reused by every case that sets the bar.
			int process = Tools.calcDownloadingProcess(info);
			switch (info.versionCode)
			{
			// Code 0 shows the pause button with the wait text; code 1 below shows the same button
			// with a percentage.
			case 0:
				bindDownloadingState(statusView);
				downloadingProgressBar.setProgress(process);
				downloadingProgressText.setText(R.string.download_wait);
				downloadingIndicator.setVisibility(View.VISIBLE);
				final View versionUpdate = viewByKey.findViewById(R.id.version_update);
				versionUpdate.setVisibility(View.GONE);
				downloadingProgressText.setVisibility(View.VISIBLE);
				break;
			case 1:
				bindDownloadingState(statusView);
				downloadingProgressBar.setProgress(process);
				downloadingProgressText.setText(Tools.getPercentString(process));
				downloadingIndicator.setVisibility(View.VISIBLE);
				final View versionUpdate1 = viewByKey.findViewById(R.id.version_update);
				versionUpdate1.setVisibility(View.GONE);
				downloadingProgressText.setVisibility(View.VISIBLE);
				break;
			case 2:
			case 4:
			case 6:
				bindPausedState(statusView);
				downloadingProgressBar.setProgress(process);
				downloadingProgressText.setText(Tools.getPercentString(process));
				downloadingIndicator.setVisibility(View.VISIBLE);
				final View versionUpdate2 = viewByKey.findViewById(R.id.version_update);
				versionUpdate2.setVisibility(View.GONE);
				downloadingProgressText.setVisibility(View.VISIBLE);
				break;
			// Code 3 shows retry and hides the progress area, but still moves the bar.
			case 3:
				bindRetryState(statusView);
				downloadingProgressBar.setProgress(process);
				downloadingIndicator.setVisibility(View.GONE);
				final View versionUpdate3 = viewByKey.findViewById(R.id.version_update);
				versionUpdate3.setVisibility(View.VISIBLE);
				downloadingProgressText.setText("");
				downloadingProgressText.setVisibility(View.GONE);
				break;
			case 5:
				bindPendingState(statusView);
				downloadingIndicator.setVisibility(View.GONE);
				downloadingProgressText.setVisibility(View.GONE);
				downloadingProgressText.setText("");
				final View versionUpdate7 = viewByKey.findViewById(R.id.version_update);
				versionUpdate7.setVisibility(View.VISIBLE);
				break;
			// Code 999 hides the progress area and shows the version text, leaving the button's
			// label and listener unchanged; unlisted codes change nothing.
			case 999:
				downloadingIndicator.setVisibility(View.GONE);
				downloadingProgressText.setText("");
				downloadingProgressText.setVisibility(View.GONE);
				final View versionUpdate6 = viewByKey.findViewById(R.id.version_update);
				versionUpdate6.setVisibility(View.VISIBLE);
				break;
			}
		}
		return;
	}

	@Override
	public void onDownloadProgress(String softId, int totalSize, int downloadedSize)
	{
		// While the inherited enabled flag is false, progress events are dropped.
		if (!enabled){
			return;
		}
		 View viewByKey = getBoundView(softId);
		if (viewByKey != null)
		{
			Button statusView = (Button)viewByKey.findViewById(R.id.common_op);
			ProgressBar downloadingProgressBar = (ProgressBar) viewByKey.findViewById(R.id.downloading_progress_bar);
			TextView downloadingProgressText = (TextView) viewByKey.findViewById(R.id.downloading_progress_text);
			Software software = (Software)viewByKey.getTag();
			// A totalSize of 0 or less is skipped, which also avoids dividing by zero.
			if (softId.equals(software.downloadKey) && totalSize > 0)
			{
				// The 100L makes the product a long so large byte counts do not overflow, e.g. 512
				// of 2048 gives 25.
				int tmpProgress = (int)((downloadedSize * 100L) / totalSize);
				downloadingProgressBar.setProgress(tmpProgress);
				downloadingProgressText.setText(Tools.getPercentString(tmpProgress));
			}
		}
		return;
	}

	public void setObserver(Observer observer)
	{
		this.observer = observer;
	}

	protected void bindOpenState(TextView targetView)
	{
		targetView.setText(R.string.common_soft_open);
		// Unlike the other enabled states, this one keeps the current background.
		setEnabledOnly(targetView);
		targetView.setEnabled(true);
		targetView.setOnClickListener(clickListener2);
	}

	protected void bindInstallState(TextView targetView)
	{
		targetView.setText(R.string.download_update);
		targetView.setEnabled(true);
		targetView.setOnClickListener(clickListener2);
	}

	protected void bindDownloadingState(TextView targetView)
	{
		targetView.setText(R.string.download_pause);
		targetView.setEnabled(true);
		targetView.setOnClickListener(clickListener2);
	}

	protected void bindPausedState(TextView targetView)
	{
		targetView.setText(R.string.common_soft_go_on);
		targetView.setEnabled(true);
		targetView.setOnClickListener(clickListener2);
	}

	protected void bindRetryState(TextView targetView)
	{
		targetView.setText(R.string.common_soft_retry);
		targetView.setEnabled(true);
		targetView.setOnClickListener(clickListener2);
	}

	/**
	 * Removes both the drawable and its padding so the label shows as plain text.
	 */
	protected void clearBackground(TextView targetView)
	{
		targetView.setBackgroundDrawable(null);
		targetView.setPadding(0, 0, 0, 0);
	}

	protected void enableView(TextView targetView)
	{
		targetView.setEnabled(true);
	}

	protected void bindWhiteText(TextView targetView)
	{
		targetView.setTextColor(PadApp.getAppContext().getResources().getColor(android.R.color.white));
		targetView.setEnabled(true);
	}

	protected void setEnabledOnly(TextView targetView)
	{
		targetView.setEnabled(true);
	}

	/**
	 * Forwards to the onResetView hook, which does nothing here and can be overridden by
	 * subclasses.
	 */
	protected void resetView(TextView targetView)
	{
		onResetView(targetView);
	}

	protected void onResetView(TextView targetView)
	{
	}

	@Override
	public void notifyDataSetChanged()
	{
		// The observer is notified before the grid refreshes.
		if (observer != null)
		{
			observer.update(null, null);
		}
		super.notifyDataSetChanged();
	}
}
