package com.tencent.padbrowser.common.utils;

import com.tencent.padbrowser.engine.AppEngine;

import java.net.URI;
import java.net.URLEncoder;
import java.util.regex.Pattern;

/**
 * Classifies and completes what the user or a page hands the browser as an address.
 */
public class UrlUtility {

    private static final Pattern HOST_LIKE = Pattern.compile(
            "^([a-zA-Z0-9\\-]+\\.)+[a-zA-Z]{2,}(:\\d+)?(/.*)?$|^localhost(:\\d+)?(/.*)?$|^(\\d{1,3}\\.){3}\\d{1,3}(:\\d+)?(/.*)?$");

    public static boolean isHttpsUrl(String url) {
        return url != null && url.toLowerCase().startsWith("https://");
    }

    public static boolean isFileUrl(String url) {
        return url != null && url.toLowerCase().startsWith("file://");
    }

    public static boolean isMttUrl(String url) {
        return url != null && url.startsWith("mtt:");
    }

    /**
     * An http(s) address that a web view can load.
     */
    public static boolean isCandidateUrl(String url) {
        String valid = resolvValidUrl(url);
        return valid != null && (valid.startsWith("http://") || valid.startsWith("https://"));
    }

    /**
     * The address completed with "http://" when it has no scheme, or null when the text is no
     * address (empty, contains blanks, or no host-like start).
     */
    public static String resolvValidUrl(String url) {
        if (url == null) {
            return null;
        }
        String s = url.trim();
        if (s.length() == 0 || s.indexOf(' ') >= 0) {
            return null;
        }
        String lower = s.toLowerCase();
        if (lower.startsWith("http://") || lower.startsWith("https://") || lower.startsWith("file://")
                || lower.startsWith("mtt:") || lower.startsWith("about:") || lower.startsWith("javascript:")) {
            return s;
        }
        if (HOST_LIKE.matcher(s).matches()) {
            return "http://" + s;
        }
        return null;
    }

    /**
     * An address as typed, completed; anything else becomes a query to the chosen search engine.
     */
    public static String getUrlAsSearchKeyOrAddress(String text, byte urlStatType) {
        String url = resolvValidUrl(text);
        if (url != null) {
            return url;
        }
        String engine = AppEngine.getInstance().getSettingManager().getSearchEngine();
        try {
            return engine + URLEncoder.encode(text.trim(), "UTF-8");
        } catch (Exception e) {
            return engine + text.trim();
        }
    }

    public static String getHost(String url) {
        if (url == null) {
            return null;
        }
        String s = url.trim().replace(" ", "%20");
        if (s.indexOf("://") < 0) {
            // an address typed without a scheme ("a.com/x") has the host of its http form
            s = "http://" + s;
        }
        try {
            return new URI(s).getHost();
        } catch (Exception e) {
            return null;
        }
    }

    public static String getPath(String url) {
        if (url == null) {
            return null;
        }
        try {
            return new URI(url.trim().replace(" ", "%20")).getPath();
        } catch (Exception e) {
            return null;
        }
    }
}
