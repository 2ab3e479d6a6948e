/*
 * Keeps bitmaps by message id in an LRULinkedHashMap created with capacity CACHECOUNT, so a
 * message's image can be fetched again without decoding it anew; clearCache empties it and logs.
 */
package com.tencent.padqq.module.chat;

import android.graphics.Bitmap;

import com.tencent.padqq.utils.LRULinkedHashMap;
import com.tencent.padqq.utils.QQLog;

class BitmapCache {
    ChatMsgListAdapter adapter;
    
    LRULinkedHashMap cache;
    
    public BitmapCache(ChatMsgListAdapter adapter, final int CACHECOUNT) {
        super();
        this.adapter = adapter;
        cache = new LRULinkedHashMap(CACHECOUNT);
    }
    
    public Bitmap getBitmap(long msgId) {
        return (Bitmap) cache.get(msgId);
    }
    
    public void clearCache() {
        cache.clear();
        QQLog.d("ChatMsgListAdapter", "fight.............clearAllCache ");
    }
    
    public void cacheBitmap(long msgId, Bitmap bmp) {
        // Stores only when no bitmap is found, so a second call for the same id keeps the first
        // bitmap.
        if (getBitmap(msgId) == null) {
            cache.put(msgId, bmp);
        }
    }
}
