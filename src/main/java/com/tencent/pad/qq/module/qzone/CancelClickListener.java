/*
 * Click listener for one upload row that cancels the task for its path and then notifies the list
 * adapter, so the canceled row drops out of the count and the positions.
 */
package com.tencent.pad.qq.module.qzone;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final UploadListAdapter adapter;

    private final String path;

    CancelClickListener(UploadListAdapter uploadListAdapter,
            String path) {
    	this.adapter = uploadListAdapter;
        this.path = path;
    }

    @Override
    public void onClick(View v) {
        // 取消上传。
    	adapter.uploadingActivity.uploadManager.cancelTask(path);
    	adapter.uploadingActivity.uploadAdapter.notifyDataSetChanged();
    }
}
