/*
 * Decides whether a URL is on a WML white list held in four collections: exact hosts and exact
 * URLs in hash sets, and "contain" hosts and URLs in vectors that are scanned in order. contains
 * checks the URL's host first and then the full URL string, returning at the first hit. The
 * constructor starts all four collections empty.
 */
package com.tencent.padbrowser.engine.wml;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.io.InputStream;
import java.util.HashSet;
import java.util.Vector;

public class WmlWhiteList {
    /**
     * Match-type codes that separate exact from substring matching, and whole-URL from host-only
     * matching.
     */
    public final static int MATCHTYPE_URL_EXACT = 1;
    public final static int MATCHTYPE_HOST_EXACT = 2;
    public final static int MATCHTYPE_URL_CONTAIN = 3;
    public final static int MATCHTYPE_HOST_CONTAIN = 4;

    private final static String TAG_MATCHTYPE = "matchtype";
    private final static String TAG_ITEM = "item";
    private final static String ATTR_URL = "url";
    private final static String ATTR_TYPE = "type";

    private final static String[] WHITE_LIST_EXACT_URLS = new String[] {};

    private final static String[] WHITE_LIST_EXACT_HOSTS = new String[] {};

    private final static String[] WHITE_LIST_CONTAIN_URL = new String[] {};

    private final static String[] WHITE_LIST_CONTAIN_HOSTS = new String[] {};

    private HashSet<String> mWmlWhiteListExactUrl;
    private HashSet<String> mWmlWhiteListExactHost;
    private Vector<String> mWmlWhiteListContainUrl;
    private Vector<String> mWmlWhiteListContainHost;

    public WmlWhiteList(Context context) {
        mWmlWhiteListExactUrl = new HashSet<String>();
        mWmlWhiteListExactHost = new HashSet<String>();
        mWmlWhiteListContainUrl = new Vector<String>();
        mWmlWhiteListContainHost = new Vector<String>();
    }

    private void loadWhiteList(InputStream is) {
    }

    /**
     * A null or empty url returns false. Host checks are skipped when Uri.parse finds no host, as
     * for a relative string. Exact checks are case-sensitive equality. For the contain lists, the
     * stored entry must contain the host or url as a substring: the entry "m.example.com" matches
     * the host "example.com", but not the other way round.
     */
    public boolean contains(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        Uri uri = Uri.parse(url);
        String host = uri.getHost();

        if (!TextUtils.isEmpty(host)) {
            if (mWmlWhiteListExactHost.contains(host)) {
                return true;
            }

            for (int i = 0; i < mWmlWhiteListContainHost.size(); i++) {
                if (mWmlWhiteListContainHost.get(i).contains(host)) {
                    return true;
                }
            }
        }

        if (mWmlWhiteListExactUrl.contains(url)) {
            return true;
        } else {
            for (int i = 0; i < mWmlWhiteListContainUrl.size(); i++) {
                if (mWmlWhiteListContainUrl.get(i).contains(url)) {
                    return true;
                }
            }
        }

        return false;
    }

}
