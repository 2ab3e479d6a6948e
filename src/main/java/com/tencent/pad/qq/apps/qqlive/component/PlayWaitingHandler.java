/*
 * Turns messages into changes of the play-waiting page, and each message's obj must be a Context.
 * What 0 hides the page and shows a timeout dialog, what 1 shows the page with text and wait time
 * from the message bundle, and other values are ignored.
 */
package com.tencent.pad.qq.apps.qqlive.component;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.tencent.pad.qq.apps.qqlive.qqlivehd.Config;

class PlayWaitingHandler extends Handler {
    final QQLivePlayWaiting waitingPage;

    PlayWaitingHandler(QQLivePlayWaiting page) {
        super();
        waitingPage = page;
    }

    @Override
    public void handleMessage(Message msg) {
        Context context = (Context) msg.obj;
        switch (msg.what) {
            case 0: // Time out.
                waitingPage.hide(context);
                Dialog.ShowDialog(context, 0,
                        Config.getStr(context, R.string.play_waiting),
                        "读取数据超时");
                break;
            case 1:
                Bundle b = msg.getData();
                if (b != null) {
                    // Missing keys yield a null message and a wait time of 0.
                    String msgstr = b.getString("warnningmsg");
                    int estimateTime = b.getInt("waittime");

                    waitingPage.show(context, msgstr, estimateTime);
                }
                break;
        }
    }
}
