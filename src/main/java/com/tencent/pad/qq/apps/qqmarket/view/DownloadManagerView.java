/*
 * Shows the downloading-software list as an expandable grid, keeping every group expanded and
 * switching to an empty-state view when there are no groups. It registers its handlers with
 * ApkCtrl while attached or shown and removes them when detached or hidden, refreshing the list
 * each time it attaches or is shown. The handler and group listener objects are built with a
 * reference to this view.
 */
package com.tencent.pad.qq.apps.qqmarket.view;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.pad.qq.apps.qqmarket.adapter.DownloadingSoftwareManagerAdapter;
import com.tencent.pad.qq.mainframe.GlobalManager;
import com.tencent.qqmarket.hd.plugin.core.logic.controller.pub.ApkCtrl;

public class DownloadManagerView extends FrameLayout implements ScreenListener {

	ExpandableGridView gridView;
	DownloadingSoftwareManagerAdapter adapter;
    
	/**
	 * uiHandler is registered with ApkCtrl only while attached, whereas the public downloadHandler
	 * is added both on attach and on show.
	 */
	private Handler uiHandler = new DownloadManagerRefreshHandler(this);
	public Handler downloadHandler = new DownloadManagerDownloadHandler(this);

    public DownloadManagerView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
    	// Inflation uses the global activity rather than this view's context, so that activity
    	// must exist before this view is constructed.
    	LayoutInflater inflater = LayoutInflater.from(GlobalManager.getInstance().getActivity());
    	View origView = inflater.inflate(R.layout.software_manager,null);
    	gridView = (ExpandableGridView)origView.findViewById(R.id.downloading_gridview);
    	addView(origView);
    	origView.findViewById(R.id.category).setVisibility(View.GONE);
    	
        adapter = new DownloadingSoftwareManagerAdapter(1,this); 
        
        gridView.setAdapter(adapter);
        // Exceptions from expandGroup are swallowed so a failure on one group does not stop the
        // remaining groups from expanding.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            try {
                gridView.expandGroup(i);
            } catch (Exception e) {
            }
        }
        gridView.setOnGroupExpandListener(new DownloadManagerExpandListener(this));
        gridView.setOnGroupCollapseListener(new DownloadManagerCollapseListener(this));
    }

    /**
     * Notifies the adapter, re-expands every group because the group count may have changed, then
     * syncs the empty view.
     */
    final void refresh() {

    	if (adapter != null) {
    		adapter.notifyDataSetChanged(); 
    		for (int i = 0; i < adapter.getGroupCount(); i++) {
    			try {
    				gridView.expandGroup(i);
    			} catch (Exception e) {
    			}
    		}
    	}
    	updateEmptyView();
    }
    
    public void updateEmptyView(){
		// With zero groups the empty view is shown and its text set; otherwise it is hidden.
		if (adapter.getGroupCount() == 0) {

			View emptyView = findViewById(R.id.list_emptyview);
			emptyView.setVisibility(View.VISIBLE);
    	
			TextView com_txt = (TextView) emptyView.findViewById(R.id.com_txt);
			com_txt.setText(R.string.company_downlad_soft);
		} else {
			findViewById(R.id.list_emptyview).setVisibility(View.GONE);
		}
    }
    
    @Override
    public void onShow() {
        // Registers downloadHandler with both regHandler and the download handler list; onHide
        // removes the same pair.
        ApkCtrl.regHandler(downloadHandler);
        ApkCtrl.dlapkAddApkDownloadHandler(downloadHandler);
        refresh();
    }
    
    @Override
    public void onHide() {
        ApkCtrl.dlapkRemoveApkDownloadHandler(downloadHandler);
        ApkCtrl.unRegHandler(downloadHandler);
    }

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
        ApkCtrl.regHandler(uiHandler);
		ApkCtrl.dlapkAddApkDownloadHandler(downloadHandler);
		refresh();
	}

	@Override
	protected void onDetachedFromWindow() {
        // Removes in the reverse order of onAttachedToWindow, before the superclass detaches.
        ApkCtrl.dlapkRemoveApkDownloadHandler(downloadHandler);
        ApkCtrl.unRegHandler(uiHandler);
		super.onDetachedFromWindow();
	}
}
