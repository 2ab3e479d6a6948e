package com.tencent.pad.qq.apps.browser.ui;

import android.graphics.Bitmap;

import com.tencent.padbrowser.common.utils.UrlUtility;

/**
 * One suggestion row. host and displayHost are derived only for TYPE_NORMAL_URL; the typed
 * constructor leaves them empty.
 */
public class UrlAutoCompleteAdapter$AutoCompleteHistory {
    public static final byte TYPE_HOTWORD = 3;
    public static final byte TYPE_NORMAL_URL = 0;
    public static final byte TYPE_PART_URL = 1;
    public static final byte TYPE_SEARCH = 2;
    final UrlAutoCompleteAdapter adapter;
    public Bitmap icon;
    public String title;
    public String url;
    public String host;
    public String displayHost;
    public byte type;

    /**
     * Copies each field from source, but binds the copy to the given adapter.
     */
    public UrlAutoCompleteAdapter$AutoCompleteHistory(UrlAutoCompleteAdapter adapter, UrlAutoCompleteAdapter$AutoCompleteHistory source) {
        this.adapter = adapter;
        title = source.title;
        url = source.url;
        icon = source.icon;
        host = source.host;
        displayHost = source.displayHost;
        type = source.type;
    }

    public UrlAutoCompleteAdapter$AutoCompleteHistory(UrlAutoCompleteAdapter adapter, String title, String url, Bitmap icon) {
        this.adapter = adapter;
        this.title = title;
        this.url = url;
        this.icon = icon;
        this.host = UrlUtility.getHost(url);
        this.displayHost = toDisplayHost(host);
        this.type = TYPE_NORMAL_URL;
    }

    public UrlAutoCompleteAdapter$AutoCompleteHistory(UrlAutoCompleteAdapter adapter, String title, String url, Bitmap icon, byte type) {
        this.adapter = adapter;
        this.title = title;
        this.url = url;
        this.icon = icon;
        this.host = "";
        this.displayHost = "";
        this.type = type;
    }

    public String toDisplayHost(String host) {
        String displayHost = host;
        if ((host != null) && (host.length() != 0)) {
            String[] eachHost = host.split("\\.");
            // Hosts with a single label are returned unchanged.
            if (eachHost.length >= 2) {
                if (host.contains(".com.")) {
                    for (int i = eachHost.length - 1; i > 0; i--) {
                        String eachString = eachHost[i].toLowerCase();
                        if (eachString.equals("com")) {
                            displayHost = eachHost[(i - 1)] + "." + eachHost[i];
                            break;
                        }
                    }
                } else {
                    displayHost = eachHost[(eachHost.length - 2)] + "." + eachHost[(eachHost.length - 1)];
                }
            }
        }
        return displayHost;
    }
}
