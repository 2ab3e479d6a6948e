/*
 * Keeps a static registry that maps internal "mtt:" page names to real file URLs and display
 * titles, and answers lookups in either direction. The static block fills the registry with start,
 * config and help entries when the class loads, and it calls AppEngine.getInstance() at that
 * moment. Each lookup scans the list in order and returns the first match or null.
 * isNeedSpecific() uses these lookups to normalise a URL and pick out the start and config pages.
 */
package com.tencent.padbrowser.engine.webview;

import com.tencent.padbrowser.engine.AppEngine;

import java.util.Vector;

public class MttPage {

    private static final String MTT_PREFIX = "mtt:";

    private static final String MTT_REAL_PREFIX = "file:///";

    public static final String MTT_START = "mtt:start";

    public static final String MTT_CONFIG = "mtt:config";

    public static final String MTT_HELP = "mtt:help";

    public static final String MTT_ERROR = "mtt:error";

    public static final String MTT_START_URL;
    public static final String MTT_CONFIG_URL;
    public static final String MTT_HELP_URL = "file:///android_asset/help/help.html";

    public static final String MTT_ERROR_URL = "file:///android_asset/error.html";

    /**
     * Vector in insertion order: start, config, help. MTT_ERROR has no entry, so
     * getRealUrl("mtt:error") returns null.
     */
    private static final Vector<MttPage> mMttPageList = new Vector<MttPage>();

    static {

        MTT_START_URL = null;
        AppEngine engine = AppEngine.getInstance();
        engine.getContext();
        MTT_CONFIG_URL = null;

        // Start and config carry a null real URL, so getRealUrl() returns null for them and no
        // real URL can map back to them.
        MttPage start = new MttPage(MTT_START, MTT_START_URL, "新标签页");
        mMttPageList.add(start);

        MttPage config = new MttPage(MTT_CONFIG, MTT_CONFIG_URL, "设置");
        mMttPageList.add(config);

        MttPage help = new MttPage(MTT_HELP, MTT_HELP_URL, "帮助");
        mMttPageList.add(help);
    }

    private final String mMttUrl;

    private final String mRealUrl;

    private final String mTitle;

    public MttPage(String mttUrl, String realUrl, String title) {
        mMttUrl = mttUrl;
        mRealUrl = realUrl;
        mTitle = title;
    }

    public static boolean isMttPage(String url) {
        return url == null ? false
                : (url.startsWith(MTT_PREFIX) || url.startsWith(MTT_REAL_PREFIX));
    }

    public static boolean isMttUrl(String url) {
        return url == null ? false : url.startsWith(MTT_PREFIX);
    }

    public static boolean isMttRealUrl(String url) {
        return url == null ? false : url.startsWith(MTT_REAL_PREFIX);
    }

    public String getMttUrl() {
        return mMttUrl;
    }

    public String getMttRealUrl() {
        return mRealUrl;
    }

    public String getTitle() {
        return mTitle;
    }

    public static String getRealUrl(String mttUrl) {
        String realUrl = null;
        if (mttUrl != null) {
            for (MttPage mtt : mMttPageList) {
                if (mttUrl.equals(mtt.getMttUrl())) {
                    realUrl = mtt.getMttRealUrl();
                    break;
                }
            }
        }
        return realUrl;
    }

    public static String getMttUrl(String realUrl) {
        String mttUrl = null;
        if (realUrl != null) {
            if (isMttUrl(realUrl)) {
                // already an mtt: url
                mttUrl = realUrl;
            } else {
                for (MttPage mtt : mMttPageList) {
                    if (realUrl.equals(mtt.getMttRealUrl())) {
                        mttUrl = mtt.getMttUrl();
                        break;
                    }
                }
            }
        }
        return mttUrl;
    }

    /**
     * Keyed only by the mtt: form, so passing a real URL such as the help file path returns null.
     */
    public static String getTitle(String mttUrl) {
        String title = null;
        if (mttUrl != null) {
            for (MttPage mtt : mMttPageList) {
                if (mttUrl.equals(mtt.getMttUrl())) {
                    title = mtt.getTitle();
                    break;
                }
            }
        }
        return title;
    }

    /**
     * Normalises to the mtt: form, then tests for start or config. "mtt:start" gives true, while
     * the help file URL maps to "mtt:help" and gives false. Because those two entries have null
     * real URLs, only their mtt: forms can return true.
     */
    public static boolean isNeedSpecific(String url) {
        if (MttPage.isMttPage(url)) {
            url = MttPage.isMttUrl(url) ? url : MttPage.getMttUrl(url);
            if (MttPage.MTT_START.equals(url) || MttPage.MTT_CONFIG.equals(url)) {
                return true;
            }
        }
        return false;
    }
}
