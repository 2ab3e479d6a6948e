/*
 * Feeds an expandable list with two groups of download records, in-progress and finished, each
 * drawn as a grid of item views by the base grid adapter. notifyDataSetChanged pulls both lists
 * from ApkCtrl. getGroupCount then remaps the static DOWNLOADING and DOWNLOADED indices so only
 * non-empty groups appear, and the count, item and label methods route by those indices. Each
 * bound item view is kept in viewMap under its record's name, so onDownloadInfo and
 * onDownloadProgress can find and repaint one row in place without rebuilding the list. Button
 * text and click listeners are switched by the record's versionCode.
 */
package com.tencent.pad.qq.apps.qqmarket.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.pad.qq.R;
import com.tencent.pad.qq.apps.qqmarket.utils.IDownloadListener;
import com.tencent.pad.qq.apps.qqmarket.view.DownloadManagerView;
import com.tencent.pad.qq.framework.PadApp;
import com.tencent.pad.qq.mainframe.GlobalManager;
import com.tencent.qqmarket.hd.plugin.core.global.QQMarketApplication;
import com.tencent.qqmarket.hd.plugin.core.logic.controller.pub.ApkCtrl;
import com.tencent.qqmarket.hd.plugin.core.logic.controller.pub.IconCtrl;
import com.tencent.qqmarket.hd.plugin.core.logic.struct.DownloadInfo;
import com.tencent.qqmarket.hd.plugin.core.utils.Tools;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

public class DownloadingSoftwareManagerAdapter extends ExpanderGridAdapter implements IUpdateSingleView, IDownloadListener {
    private static final String TAG = "LocalSoftDownloadAdapter";

    /**
     * Group positions of the two lists. They are static, so all instances share them, and
     * getGroupCount rewrites them; -1 marks a group that is not shown, so it matches no position.
     */
    private static Integer DOWNLOADING = Integer.valueOf(0);
    private static Integer DOWNLOADED = Integer.valueOf(1);

    /**
     * Two-decimal number format: 3.14159 formats as 3.14.
     */
    static DecimalFormat mDecimalFormat = new DecimalFormat("##0.00");

    /**
     * Raw lists of DownloadInfo records, read by position with casts; a null list counts as empty
     * everywhere.
     */
    List downloadingList = null;
    List downloadedList = null;


    private Drawable downloadingIcon;
    private Drawable pausedIcon;

    /**
     * When false, onDownloadProgress ignores events; the same flag is passed to IconCtrl.getIcon.
     */
    public boolean updatesEnabled = true;

    /**
     * Maps a record's name to the item view now showing it. That view carries the same name in its
     * adapter_use_data tag, and setViewForKey and removeViewByKey keep both sides in step.
     */
    protected HashMap viewMap = new HashMap();

    private AdapterView.OnItemClickListener itemClickListener2 = new DownloadedItemClickListener(this);

    private View.OnClickListener actionClickListener = new InstallClickListener(this);
    private View.OnClickListener downloadClickListener = new DownloadButtonClickListener(this);
    private View.OnClickListener detailClickListener = new DeleteClickListener(this);
    private DownloadManagerView managerView;
    /**
     * Tag values stored under adapter_use_map to mark which layout an item view came from. The
     * getters compare the tag with these exact Integer objects by reference, so the tag must be
     * set from these constants.
     */
    private static final Integer VIEW_ID_DOWNLOADING = Integer.valueOf(10);
    private static final Integer VIEW_ID_DOWNLOADED = Integer.valueOf(20);
    private Drawable defaultIcon;

    /**
     * Loads the two state icons used by updateItemByStatus and registers the item click listener
     * with the base adapter.
     */
    public DownloadingSoftwareManagerAdapter(int col, DownloadManagerView manager) {
        super(col, manager.getContext());
        this.managerView = manager;
        downloadingIcon = getContext().getResources().getDrawable(R.drawable.progress_bar_icon_apk);
        pausedIcon = getContext().getResources().getDrawable(R.drawable.progress_bar_icon);
        setItemClickListener(itemClickListener2);

    }


    /**
     * Builds or reuses a view for an in-progress record. A convertView from the finished group is
     * replaced because its layout differs. If position is outside the list, the view comes back
     * with no data bound.
     */
    private View getDownloadingItemView(int position, View convertView, ViewGroup parent) {
        View itemView = (View)convertView;

        // Inflate a new item view unless the convert view is a downloading item
        if (itemView == null || (Integer)itemView.getTag(R.id.adapter_use_map) != VIEW_ID_DOWNLOADING) {
            itemView = LayoutInflater.from(GlobalManager.getInstance().getActivity()).inflate(R.layout.market_download_software_item, null);
            itemView.setTag(R.id.adapter_use_map, VIEW_ID_DOWNLOADING);
        }
        if (downloadingList != null && downloadingList.size() > 0 && position < downloadingList.size()) {
            final DownloadInfo dlInfo = (DownloadInfo)downloadingList.get(position);

            // The record itself is the view's plain tag; onDownloadInfo and onDownloadProgress
            // read it back to check that an event belongs to this row.
            itemView.setTag(dlInfo);
            ImageView icon = (ImageView)itemView.findViewById(R.id.iv_item_icon);

            TextView tvTitle = (TextView)itemView.findViewById(R.id.tv_item_title);
            tvTitle.setSelected(true);

            TextView tvSize = (TextView)itemView.findViewById(R.id.tv_item_status);

            tvTitle.setText(dlInfo.fileMd5);
            tvSize.setText(Tools.byteToString(dlInfo.subPosition));

            // The updatesEnabled flag that gates progress updates also goes to the icon loader; a
            // null bitmap falls back to icon_default.
            Bitmap bitmap = IconCtrl.getIcon(dlInfo.versionName, icon, dlInfo.progress, null, updatesEnabled, 0);
            if (bitmap != null) {
                icon.setImageBitmap(bitmap);
            } else {
                icon.setImageResource(R.drawable.icon_default);
            }

            // Bind views
            setViewForKey(dlInfo.name, itemView);
            // Wires the detail button and paints the progress and action state from versionCode;
            // for this layout the action button's listener is chosen there, not here.
            bindItemViews(itemView, dlInfo);//尝试为控件赋值显示
        }

        return itemView;
    }

    /**
     * Finished-record counterpart of getDownloadingItemView. It sets its own listeners and button
     * state instead of calling bindItemViews.
     */
    private View getDownloadedItemView(int position, View convertView, ViewGroup parent) {
        View itemView = (View)convertView;

        // Inflate a new item view unless the convert view is a downloaded item
        if (itemView == null || (Integer)itemView.getTag(R.id.adapter_use_map) != VIEW_ID_DOWNLOADED) {
            itemView = LayoutInflater.from(GlobalManager.getInstance().getActivity()).inflate(R.layout.market_download_software_item2, null);
            itemView.setTag(R.id.adapter_use_map, VIEW_ID_DOWNLOADED);
        }

        if (downloadedList != null && downloadedList.size() > 0 && position < downloadedList.size()) {
            final DownloadInfo dlInfo = (DownloadInfo)downloadedList.get(position);
            itemView.setTag(dlInfo);

            View vDetail = itemView.findViewById(R.id.download_dlcontrol_detail);
            vDetail.setTag(dlInfo);
            vDetail.setOnClickListener(detailClickListener);


            ImageView icon = (ImageView)itemView.findViewById(R.id.iv_item_icon);

            TextView tvTitle = (TextView)itemView.findViewById(R.id.tv_item_title);
            tvTitle.setSelected(true);

            TextView tvSize = (TextView)itemView.findViewById(R.id.tv_item_status);

            tvTitle.setText(dlInfo.fileMd5);
            tvSize.setText(Tools.byteToString(dlInfo.subPosition));

            TextView devLang = (TextView)itemView.findViewById(R.id.tv_item_languagelist);

            devLang.setText(getContext().getString(R.string.devlanguage_detail) + dlInfo.remark);

            // versionCode 5 gives a disabled et_updated button with no click listener; any other
            // value gives an enabled et_open button.
            boolean isUpdated = dlInfo.versionCode == 5 ? true : false;

            Button actionButton = (Button)itemView.findViewById(R.id.bt_item_action);
            // Set first, then cleared again by setDisabledState in the versionCode 5 case.
            actionButton.setOnClickListener(actionClickListener);

            actionButton.setTag(dlInfo);

            if (isUpdated) {
                setDisabledState(actionButton);
            } else {
                showOpenButton(actionButton);
            }
            Bitmap bitmap = IconCtrl.getIcon(dlInfo.versionName, icon, dlInfo.progress, null, updatesEnabled, 0);
            if (bitmap != null) {
                icon.setImageBitmap(bitmap);
            } else {
                icon.setImageResource(R.drawable.icon_default);
            }
            // Bind views
            setViewForKey(dlInfo.name, itemView);
        }

        return itemView;
    }




    // 删除下载完成
    private void removeDownloadInfo(DownloadInfo info) {
        // notifyDataSetChanged refetches both lists from ApkCtrl, so the removed record drops out
        // of the grid.
        ApkCtrl.dlApkRemoveDownloadInfo(info);
        notifyDataSetChanged();// 这里就自动更新了
    }

    // 取消下载
    void cancelDownload(DownloadInfo info) {
        // The transfer is cancelled by name before its record is dropped, and the refresh that
        // follows reloads the lists without it.
        ApkCtrl.dlApkCancelDownloadApk(info.name);// 取消下载
        ApkCtrl.dlApkRemoveDownloadInfo(info);// 删除下载记录

        notifyDataSetChanged();// 这里就自动更新了
    }

    /*****************************************************
     * ExpanderGridAdapter Related methods
     *****************************************************/
    @Override
    public int getItemCount(int groupPosition) {
        // Compares against the current static group indices; a position matching neither index, or
        // a null list, yields 0.
        int count = 0;
        if (groupPosition == DOWNLOADING) {
            count = (downloadingList != null) ? downloadingList.size() : 0;

        } else if (groupPosition == DOWNLOADED) {
            count = (downloadedList != null) ? downloadedList.size() : 0;
        }
        return count;
    }

    @Override
    public View getItemView(int groupPosition, int childPosition, View convertView, ViewGroup parent) {
        // A position matching neither group index returns convertView unchanged, which may be
        // null.
        View view = (View)convertView;

        if (groupPosition == DOWNLOADING) {
            view = getDownloadingItemView(childPosition, view, parent);
        } else if (groupPosition == DOWNLOADED) {
            view = getDownloadedItemView(childPosition, view, parent);
        }
        return view;
    }

    /******************************************************
     * Item view Related methods
     ******************************************************/

    public View getViewByKey(String key) {
        return (View)viewMap.get(key);
    }
    public void clearViewMap() {
        viewMap.clear();
    }

    @Override
    public void recycleView(View view) {
        // The key is the name stored by setViewForKey. Dropping it keeps later callbacks from
        // painting into a view that now shows a different record.
        String key = (String)view.getTag(R.id.adapter_use_data);
        if (key != null) {
            removeViewByKey(key);
        }
    }

    protected void bindItemViews(View controlView, DownloadInfo dlinfo) {
        Button actionButton = (Button)controlView.findViewById(R.id.bt_item_action);

        View vDetail = controlView.findViewById(R.id.download_dlcontrol_detail);
        // The record is attached to the detail and action buttons as their tag, since one listener
        // object serves every row.
        vDetail.setTag(dlinfo);
        vDetail.setOnClickListener(detailClickListener);

        actionButton.setTag(dlinfo);

        ImageView image = (ImageView)controlView.findViewById(R.id.iv_item_state);

        LinearLayout loadwrapper = (LinearLayout)controlView.findViewById(R.id.wiki_dlcontrol_loadwrapper);// 进度条区域,进度条和状态

        ProgressBar loadView = (ProgressBar)controlView.findViewById(R.id.download_dlcontrol_progress);
        TextView statusView = (TextView)controlView.findViewById(R.id.download_dlcontrol_status);

        // The state is painted only if the record, the state image and the progress bar all exist.
        if (dlinfo != null && image != null && loadView != null) {
            updateItemByStatus(dlinfo, image, actionButton, statusView, loadView, loadwrapper);
        }
    }

    protected void resetTextView(TextView textView) {
        textView.setBackgroundDrawable(null);
        textView.setPadding(0, 0, 0, 0);
    }

    /** IDownloadListener **/
    @Override
    public void onDownloadInfo(DownloadInfo dlinfo) {
        // Finds the row by the incoming record's name. If no view is registered under that name,
        // the event is dropped and the row shows the new state when it is next bound.
        View controlView = getViewByKey(dlinfo.name);
        if (controlView != null) {
            Button actionButton = (Button)controlView.findViewById(R.id.bt_item_action);

            ImageView image = (ImageView)controlView.findViewById(R.id.iv_item_state);

            LinearLayout loadwrapper = (LinearLayout)controlView.findViewById(R.id.wiki_dlcontrol_loadwrapper);
            ProgressBar loadView = (ProgressBar)controlView.findViewById(R.id.download_dlcontrol_progress);
            TextView statusView = (TextView)controlView.findViewById(R.id.download_dlcontrol_status);

            // The view's own record is checked by name, so a view whose map entry is stale is not
            // given another download's state.
            DownloadInfo current = (DownloadInfo)controlView.getTag();
            if (dlinfo.name.equals(current.name)) {
                if (actionButton != null && loadView != null) {
                    updateItemByStatus(dlinfo, image, actionButton, statusView, loadView, loadwrapper);
                }
            }

            // The toast depends on the bound record's versionCode, not the incoming one, and fires
            // even when the names differ.
            if (current.versionCode == 4) {
                QQMarketApplication.showToast(R.string.et_hasDownloadSkin);
            }
        }
    }

    // 更新下载的item
    protected void updateItemByStatus(DownloadInfo item, ImageView image, TextView actionView, TextView statusView, ProgressBar loadView, LinearLayout loadWrapper) {
        // Chooses the row's look from versionCode. Case 0 clears the state image and shows the
        // waiting text; case 1 shows the downloading icon and a percentage; both give the button
        // the canceldownload text. Cases 2, 4 and 6 show the paused icon and a percentage and give
        // the button the detaildownload text. Case 3 reloads both lists, and any other value
        // leaves the row unchanged.
        if (item != null) {
            // 计算下载进度%
            int downloadProgress = Tools.calcDownloadingProcess(item);
            switch (item.versionCode) {
            case 0:
                image.setImageBitmap(null);
                loadView.setProgress(downloadProgress);// 设置进度
                statusView.setText(R.string.waiting);// 显示状态
                loadWrapper.setVisibility(View.VISIBLE);
                statusView.setVisibility(View.VISIBLE);

                setPausedState(actionView);// 设置"取消下载"
                break;
            case 1:
                image.setImageDrawable(downloadingIcon);
                loadView.setProgress(downloadProgress);// 设置进度
                statusView.setText(Tools.getPercentString(downloadProgress));// 显示状态
                loadWrapper.setVisibility(View.VISIBLE);
                statusView.setVisibility(View.VISIBLE);

                setPausedState(actionView);// 设置"取消下载"
                break;
            case 2:
            case 4:
            case 6:
                image.setImageDrawable(pausedIcon);
                loadView.setProgress(downloadProgress);// 设置进度
                statusView.setText(Tools.getPercentString(downloadProgress));// 显示状态
                loadWrapper.setVisibility(View.VISIBLE);
                statusView.setVisibility(View.VISIBLE);

                setWaitingState(actionView);// 设置"继续下载"
                break;
            case 3:
                // Touches none of this row's views; the reload rebuilds the rows from fresh lists.
                notifyDataSetChanged();
                break;
            }

        }
    }

    /******************************************************
     * IUpdateSingleView Related methods
     ******************************************************/
    @Override
    public void unbindView(Object key) {
        // Same as removeViewByKey; the key must be a String.
        removeViewByKey((String)key);
    }

    @Override
    public void bindView(Object key, View view) {
        setViewForKey((String)key, view);
    }

    @Override
    public void onDownloadProgress(String packageName, int totalSize, int newSize) {
        // Updates only rows inflated from the downloading layout whose bound record has the same
        // name. A totalSize of zero or less is skipped to avoid dividing by zero.
        if (updatesEnabled) {
            View controlView = getViewByKey(packageName);
            // The tag is compared by reference with the constant set at inflation.
            if (controlView != null && controlView.getTag(R.id.adapter_use_map) == VIEW_ID_DOWNLOADING) {

                ProgressBar loadView = (ProgressBar)controlView.findViewById(R.id.download_dlcontrol_progress);
                TextView statusView = (TextView)controlView.findViewById(R.id.download_dlcontrol_status);
                DownloadInfo current = (DownloadInfo)controlView.getTag();
                if (packageName.equals(current.name) && totalSize > 0) {
                    // The multiply is done in long so large sizes do not overflow int. For
                    // example, 30,000,000 times 100 is 3,000,000,000, above Integer.MAX_VALUE;
                    // with totalSize 40,000,000 the result is 75.
                    int percent = (int)((long)newSize * 100L / totalSize);
                    loadView.setProgress(percent);
                    statusView.setText(Tools.getPercentString(percent));
                }
            }

        }
    }

    /**
     * Moves a view's binding in three steps. recycleView drops whatever key the view held before,
     * removeViewByKey detaches any other view still under this key, and only then are the tag and
     * map entry set. For example, a view showing "a" reused for "b" leaves only "b" in the map,
     * and the old view for "b" loses its tag. A null view is ignored.
     */
    public void setViewForKey(String key, View view) {
        if (view != null) {
            recycleView(view);
            removeViewByKey(key);
            view.setTag(R.id.adapter_use_data, key);
            viewMap.put(key, view);
        }
    }

    /**
     * No refresh is triggered here, and a later notifyDataSetChanged replaces both lists with
     * fresh ones from ApkCtrl.
     */
    public void setDownloadLists(List downloadingList, List downloadedList) {
        this.downloadingList = downloadingList;
        this.downloadedList = downloadedList;
    }



    @Override
    public View getBoundView(Object key) {
        return getViewByKey((String)key);
    }

    /**
     * Also re-enables the button and reattaches the action listener, which undoes setDisabledState
     * on a reused view.
     */
    protected void showOpenButton(TextView opentedTextView) {
        opentedTextView.setText(R.string.et_open);
        opentedTextView.setEnabled(true);
        opentedTextView.setOnClickListener(actionClickListener);
    }

    protected void resetStyle(TextView opentedTextView) {
    }

    /**
     * Clears the tag on the view registered under key, then removes the entry; an absent key
     * changes nothing.
     */
    public void removeViewByKey(String key) {
        View view = (View)viewMap.get(key);
        if (view != null) {
            view.setTag(R.id.adapter_use_data, null);
        }
        viewMap.remove(key);
    }

    // ** Setter Method for buttons
    protected void setActiveStyle(TextView button) {
        button.setTextColor(PadApp.getAppContext().getResources().getColor(android.R.color.white));
        button.setEnabled(true);
    }

    /**
     * Applied to finished records whose versionCode is 5; with no listener, clicks do nothing.
     */
    protected void setDisabledState(TextView diableButton) {
        diableButton.setText(R.string.et_updated);
        diableButton.setEnabled(false);
        diableButton.setOnClickListener(null);
    }

    /**
     * Shows the canceldownload text with clicks sent to downloadClickListener; used for
     * versionCode 0 and 1.
     */
    protected void setPausedState(TextView diableButton) {
        diableButton.setText(R.string.canceldownload);
        resetStyle(diableButton);
        diableButton.setEnabled(true);
        diableButton.setOnClickListener(downloadClickListener);
    }

    /**
     * Shows the detaildownload text for versionCode 2, 4 and 6, with the same
     * downloadClickListener.
     */
    protected void setWaitingState(TextView diableButton) {
        diableButton.setText(R.string.detaildownload);
        setClickableState(diableButton);
        diableButton.setEnabled(true);
        diableButton.setOnClickListener(downloadClickListener);
    }

    protected void setClickableState(TextView diableButton) {
        diableButton.setEnabled(true);
        diableButton.setOnClickListener(downloadClickListener);
    }

    // ** Required implementation

    @Deprecated
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns null; getChildView in the base class builds rows from getItemView, not from
        // child objects.
        return null;
    }

    @Deprecated
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Deprecated
    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public int getGroupCount() {
        // Besides counting non-empty lists, reassigns the static group indices so the groups shown
        // take positions 0 and 1 in order. For example, an empty downloading list and three
        // finished records give DOWNLOADING -1, DOWNLOADED 0 and a count of 1, so group 0 draws
        // finished items. The other methods read these indices, so this must run after the lists
        // change and before they do.
        int ret = 0;
        boolean hasDownloading = (downloadingList != null) && downloadingList.size() > 0;
        boolean hasDownloaded = (downloadedList != null) && downloadedList.size() > 0;

        if(hasDownloading && hasDownloaded){
            DOWNLOADING = Integer.valueOf(0);
            DOWNLOADED = Integer.valueOf(1);
            ret = 2;
        }else if(hasDownloading && !hasDownloaded){
            DOWNLOADING = Integer.valueOf(0);
            DOWNLOADED = Integer.valueOf(-1);
            ret = 1;
        }else if(!hasDownloading && hasDownloaded){
            DOWNLOADING = Integer.valueOf(-1);
            DOWNLOADED = Integer.valueOf(0);
            ret = 1;
        }else if(!hasDownloading && !hasDownloaded){
            DOWNLOADING = Integer.valueOf(-1);
            DOWNLOADED = Integer.valueOf(-1);
            ret = 0;
        }
        return ret;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are positions, so id 0 belongs to either group depending on which lists are
        // non-empty.
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view = (View)convertView;
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(GlobalManager.getInstance().getActivity());
            view = inflater.inflate(R.layout.home_page_myapp_local_software_download_group_item, parent, false);
        }

        // The label is the group's text followed by its count, such as "(3)" for three records; a
        // position matching neither index gets only the count.
        StringBuilder sb = new StringBuilder();
        TextView txtVLabel = (TextView)view.findViewById(R.id.download_dlcontrol_label);
        if (groupPosition == DOWNLOADING) {
            // Label
            sb.append(view.getResources().getString(R.string.downloadinglabel));
            txtVLabel.setBackgroundResource(R.drawable.left_label_clicked_bg);
        } else if (groupPosition == DOWNLOADED) {
            sb.append(view.getResources().getString(R.string.downloadedlabel));
            txtVLabel.setBackgroundResource(R.drawable.right_label_clicked_bg);
        }

        sb.append("(").append(String.valueOf(getItemCount(groupPosition))).append(")");
        // Label
        txtVLabel.setText(sb);
        return view;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public void notifyDataSetChanged() {
        // 获取最新的数据(正在下载和下载历史)
        downloadingList = ApkCtrl.dlApkGetDownloadingApkInfoList();
        downloadedList = ApkCtrl.dlApkGetDownloadedApkInfoList();

        // The lists are reloaded first so the redraw this triggers counts fresh data; the manager
        // view then refreshes its empty state.
        super.notifyDataSetChanged();
        managerView.updateEmptyView();
    }
}
