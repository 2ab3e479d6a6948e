package com.tencent.pad.qq.apps.qqlive.component;

import android.widget.Toast;

import com.tencent.pad.qq.component.PadQQToast;

import java.util.TimerTask;

/**
 * The search did not answer in time: the loading sign goes and the user is told.
 */
class SearchTimeoutTask extends TimerTask {

    final QQLiveSearchVideoPage page;

    SearchTimeoutTask(QQLiveSearchVideoPage page) {
        this.page = page;
    }

    public void run() {
        page.rootView.post(new Runnable() {
            public void run() {
                page.searching = false;
                page.hideLoadingIcon();
                PadQQToast.makeText(page.context, "搜索超时", Toast.LENGTH_SHORT).create().show();
            }
        });
    }
}
