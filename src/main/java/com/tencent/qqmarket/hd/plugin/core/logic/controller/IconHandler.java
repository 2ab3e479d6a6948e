/*
 * Handles icon messages on the Looper it is built with. Message 1 asks iconManager to load the
 * icon at the URI in obj, and message 2 cancels the HTTP task whose request id is in arg1. Other
 * message codes are ignored.
 */
package com.tencent.qqmarket.hd.plugin.core.logic.controller;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.qqmarket.hd.plugin.core.net.http.HttpThreadPoolController;

class IconHandler extends Handler {
    final IconManager iconManager;

    public IconHandler(IconManager iconManager, Looper looper) {
        super(looper);
        this.iconManager = iconManager;
    }

    @Override
    public void handleMessage(Message msg) {
        String uri = null;
        switch (msg.what) {
            case 1: {
                // 获取上层请求的图标路径
                uri = (String) msg.obj;
                // loadIcon runs on this handler's looper thread, not on the thread that sent the
                // message.
                this.iconManager.loadIcon(uri);
                break;
            }
            case 2: {
                // 中断下载图标
                int requestId = msg.arg1;
                HttpThreadPoolController.getInstance().cancelTask(requestId, false);
                break;
            }
            default:
                break;
        }
    }
}
