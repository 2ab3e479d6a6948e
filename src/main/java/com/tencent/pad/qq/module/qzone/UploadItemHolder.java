/*
 * Holds the views of one upload row. UploadListAdapter.getView fills a new holder for each row it
 * inflates and sets it as the view's tag, and ThumbnailUiUpdate later writes the thumbnail into
 * it.
 */
package com.tencent.pad.qq.module.qzone;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** 上传项目的容器。 */
class UploadItemHolder {
    /** 外容器。 */
    RelativeLayout container;

    /** 图片名称。 */
    TextView nameView;

    /** 上传状态。 */
    TextView statusView;

    /** 缩略图。 */
    ImageView thumbnail;

    /** 进度条。 */
    ProgressBar progressBar;

    /** 取消上传。 */
    TextView cancelButton;

    /** 删除该列。 */
    TextView deleteButton;

    final UploadListAdapter adapter;

    UploadItemHolder(UploadListAdapter uploadListAdapter) {
    	this.adapter = uploadListAdapter;
    }
}
