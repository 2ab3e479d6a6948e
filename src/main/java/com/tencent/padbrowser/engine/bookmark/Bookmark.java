package com.tencent.padbrowser.engine.bookmark;

import android.graphics.Bitmap;

/**
 * A saved page offered among the address suggestions.
 */
public class Bookmark {

    private String mName;

    private String mUrl;

    private Bitmap mFavicon;

    public String getName() {
        return mName;
    }

    public String getUrl() {
        return mUrl;
    }

    public Bitmap getFavicon() {
        return mFavicon;
    }
}
