package com.tencent.pad.qq.apps.qqlive.component;

import android.view.View;

import com.tencent.pad.qq.apps.qqlive.qqlivehd.PlayerActivityUtils;
import com.tencent.pad.qq.apps.qqlive.qqlivehd.json.JSONSturct;

/**
 * Plays the detail page's program, from where its history says it was left.
 */
class PlayClickListener implements View.OnClickListener {

    final QQLiveVideoDetail detail;

    PlayClickListener(QQLiveVideoDetail detail) {
        this.detail = detail;
    }

    public void onClick(View v) {
        PlayerActivityUtils.asnyPlayVideo(detail.context, -1, detail.videoId, detail.videoTitle,
                JSONSturct.getImgCacheJPG(detail.videoId, "h"));
    }
}
