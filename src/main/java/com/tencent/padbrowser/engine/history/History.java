/*
 * Holds one history entry as plain get/set fields: an id, the page title, its address, the visit
 * time in milliseconds and its favicon.
 */
package com.tencent.padbrowser.engine.history;

import android.graphics.Bitmap;

/**
 * One visited or typed-in page: a row of the bookmarks table.
 */
public class History {

    /**
     * -1 marks an entry not yet given an id.
     */
    private int mId = -1;

    private String mName;

    private String mUrl;

    private long mDateTime;

    private Bitmap mFavicon;

    public History() {
    }

    /**
     * Dated now.
     */
    public History(String name, String url, Bitmap favicon) {
        mName = name;
        mUrl = url;
        mFavicon = favicon;
        // Visit time in epoch milliseconds; the no-argument constructor leaves it at 0.
        mDateTime = System.currentTimeMillis();
    }

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public long getDateTime() {
        return mDateTime;
    }

    public void setDateTime(long dateTime) {
        mDateTime = dateTime;
    }

    public Bitmap getFavicon() {
        return mFavicon;
    }

    public void setFavicon(Bitmap favicon) {
        mFavicon = favicon;
    }
}
