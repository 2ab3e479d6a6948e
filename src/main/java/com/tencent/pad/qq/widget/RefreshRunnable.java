/*
 * Runs on the UI thread through View.post: it blanks the widget's cover, title and label, then
 * starts a FeatureFetchTask on the feed URL.
 */
package com.tencent.pad.qq.widget;

class RefreshRunnable implements Runnable {
    final QQLiveDesktopWidget owner;

    RefreshRunnable(QQLiveDesktopWidget owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.clearScore();
        String url = "http://feeds.example/fcgi-bin/dlib/dataout?otype=json&platform=6&auto_id=3";
        (new FeatureFetchTask(owner)).execute(new String[]{url});
    }
}
