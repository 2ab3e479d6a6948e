/*
 * Click listener for one upload row that calls pauseTask for its path on the upload manager and
 * then notifies the list adapter to redraw.
 */
package com.tencent.pad.qq.module.qzone;

import android.view.View;

class RemoveClickListener implements View.OnClickListener {

    final UploadListAdapter adapter;
    
    private final String path;

    RemoveClickListener(UploadListAdapter uploadListAdapter,
            String path) {
    	this.adapter = uploadListAdapter;
        this.path = path;
    }

    @Override
    public void onClick(View v) {
        // 删除上传列表。
        adapter.uploadingActivity.uploadManager.pauseTask(path);
        adapter.uploadingActivity.uploadAdapter.notifyDataSetChanged();
    }
}
