package com.tencent.pad.qq.apps.qqlive.component;

import com.tencent.pad.qq.apps.qqlive.qqlivehd.Config;
import com.tencent.pad.qq.apps.qqlive.qqlivehd.json.JSONForQQLive;
import com.tencent.pad.qq.apps.qqlive.qqlivehd.json.JSONSturct;
import com.tencent.pad.qq.apps.qqlive.qqlivehd.json.JSONUtils;

/**
 * Fetches a program's details and videos off the UI thread and shows them on the detail page;
 * the timeout task speaks up when that takes longer than GET_DETAIL_TIMEOUT.
 */
class DetailLoader implements Runnable {

    final QQLiveVideoDetail detail;

    DetailLoader(QQLiveVideoDetail detail) {
        this.detail = detail;
    }

    public void run() {
        synchronized (detail.lock) {
            detail.detailHolder = new DetailTimeoutTask(detail);
            detail.timeoutTimer.schedule(detail.detailHolder, QQLiveVideoDetail.GET_DETAIL_TIMEOUT);
        }
        try {
            final JSONSturct.MTVCDetail mtvcDetail = JSONForQQLive.JSONToMTVCDetail(
                    JSONUtils.getStaticJSONObject(JSONUtils.makeCoverUrl(detail.videoId)));
            final Config.PlayerVideoItems items = JSONUtils.getPlayerVideoItem(detail.videoId);
            synchronized (detail.lock) {
                detail.detailHolder.cancel();
            }
            detail.rootView.post(new Runnable() {
                public void run() {
                    detail.bindDetail(mtvcDetail, items);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
