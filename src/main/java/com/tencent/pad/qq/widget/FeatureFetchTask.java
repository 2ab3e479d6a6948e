/*
 * Background task that parses feature items from the string in params[0] with JSONForQQLive and
 * publishes the first one. On the UI thread it then fills the owning widget's id, title and score
 * label and loads the cover from the image cache path.
 */
package com.tencent.pad.qq.widget;

import android.os.AsyncTask;

import com.tencent.pad.qq.apps.qqlive.qqlivehd.json.JSONForQQLive;
import com.tencent.pad.qq.apps.qqlive.qqlivehd.json.JSONSturct;

import java.util.List;

import org.json.JSONException;

@SuppressWarnings("rawtypes")
class FeatureFetchTask extends AsyncTask {

    protected Void loadFeatures(String... params) {
        try {
            List items
            = JSONForQQLive.JSONToFeatureItem(params[0], JSONSturct.feature_fields);
            // An empty result publishes nothing, so the widget keeps what RefreshRunnable cleared;
            // a JSONException is only printed, and the task returns null.
            if (items.size() > 0) {
                publishProgress(items.get(0));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // The cast holds because RefreshRunnable executes the task with a String[].
        return loadFeatures((String[]) params);
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected void onProgressUpdate(Object ... items) {
        if (items != null) {
            if (items.length > 0) {
                List res = (List) items[0];
                if (res != null && res.size() > 0) {
                    JSONSturct.FeatureItem ft = (JSONSturct.FeatureItem) res.get(0);
                    owner.videoId = ft.id;
                    owner.videoTitle = ft.title;
                    owner.titleView.setText(ft.title);
                    owner.scoreLabelView.setText("评分：");
                    // The cover path comes from the id and the "h" variant, the same call
                    // GestureHandler makes when it starts playback.
                    String cachePath = JSONSturct.getImgCacheJPG("" + ft.id, "h");
                    owner.loadCover(cachePath);
                } else {
                    owner.clearScore();
                }
            }
        }
    }

    final QQLiveDesktopWidget owner;

    FeatureFetchTask(QQLiveDesktopWidget owner) {
        super();
        this.owner = owner;
    }
}
