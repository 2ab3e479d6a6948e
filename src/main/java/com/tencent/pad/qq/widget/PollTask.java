/*
 * Timer task that runs every two seconds off the UI thread while holding the widget's lock,
 * waiting for a feature to load. Once the widget has both a video id and a title, it fetches the
 * cover details, shows the score and stops. Otherwise it retries until retryCount passes the
 * limit.
 */
package com.tencent.pad.qq.widget;

import com.tencent.pad.qq.apps.qqlive.qqlivehd.json.JSONForQQLive;
import com.tencent.pad.qq.apps.qqlive.qqlivehd.json.JSONSturct;
import com.tencent.pad.qq.apps.qqlive.qqlivehd.json.JSONUtils;

import java.io.IOException;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

class PollTask extends TimerTask {
    @Override
    public void run() {
        synchronized (owner.lock) {
            if (owner.videoId == null || owner.videoId.length() <= 0
                    || owner.videoTitle == null || owner.videoTitle.length() <= 0);
            else {
                String url2 = JSONUtils.makeCoverUrl(owner.videoId);
                try {
                    JSONSturct.MTVCDetail mtvcDetail = null;

                    JSONObject queryRetObj = JSONUtils.getStaticJSONObject(url2);
                    mtvcDetail = JSONForQQLive.JSONToMTVCDetail(queryRetObj);
                    owner.showScore(mtvcDetail.score);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                owner.stopPolling();
                return;
            }
            // startPolling raises retryCount to 1. Ticks at counts 1 to 5 each schedule another
            // fetch, and the tick at count 6 stops polling.
            if (owner.retryCount > QQLiveDesktopWidget.GET_FEATURE_MAX_RETRY_TIME) {
                owner.stopPolling();
            } else {
                ++owner.retryCount;
                owner.scheduleRetry();
            }
        }
    }

    final QQLiveDesktopWidget owner;

    PollTask(QQLiveDesktopWidget owner) {
        super();
        this.owner = owner;
    }
}
