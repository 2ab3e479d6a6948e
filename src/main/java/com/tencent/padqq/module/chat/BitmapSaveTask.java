/*
 * Runnable that takes a bitmap and a target path when built and writes that bitmap to that path
 * through ImageUtil.saveBitmapFile each time it runs.
 */
package com.tencent.padqq.module.chat;

import android.graphics.Bitmap;

import com.tencent.padqq.utils.ImageUtil;

class BitmapSaveTask implements Runnable {
    
    ChatMsgListAdapter adapter;
    Bitmap bitmap;
    String path;
    
    BitmapSaveTask(ChatMsgListAdapter adapter, Bitmap bitmap, String path) {
        super();
        this.adapter = adapter;
        this.bitmap = bitmap;
        this.path = path;
    }
    
    public void run() {
        ImageUtil.saveBitmapFile(bitmap, path);
    }
}
