package com.tencent.padbrowser.engine.cookie;

import java.util.ArrayList;
import java.util.List;

/**
 * One cookie from a "Set-Cookie", "Set-Cookie2" or "Set-QCookie" header line. A Q cookie is one
 * that came in a "Set-QCookie" header.
 */
public class Cookie {

    private final String mName;

    private final String mValue;

    private String mDomain;

    private String mPath = "/";

    private long mMaxAge = -1;

    private int mVersion = 0;

    private boolean mQ;

    /**
     * When the cookie was made, for the max-age check.
     */
    final long mCreated = System.currentTimeMillis();

    Cookie(String name, String value) {
        mName = name;
        mValue = value;
    }

    /**
     * Parses a whole header line ("Set-Cookie: a=1; Path=/; Domain=.x.example"). Several cookies
     * are split at commas only in Set-Cookie2 lines, whose dates carry no commas.
     */
    public static List<Cookie> parse(String header) {
        int colon = header.indexOf(':');
        if (colon <= 0) {
            throw new IllegalArgumentException("Invalid cookie header: " + header);
        }
        String name = header.substring(0, colon).trim();
        String value = header.substring(colon + 1).trim();
        boolean q = name.equalsIgnoreCase("Set-QCookie");
        String[] parts = name.equalsIgnoreCase("Set-Cookie2") ? value.split(",") : new String[] { value };
        List<Cookie> cookies = new ArrayList<Cookie>();
        for (String part : parts) {
            cookies.add(parseOne(part, q));
        }
        return cookies;
    }

    private static Cookie parseOne(String s, boolean q) {
        String[] attrs = s.split(";");
        int eq = attrs[0].indexOf('=');
        if (eq <= 0) {
            throw new IllegalArgumentException("Invalid cookie: " + s);
        }
        Cookie cookie = new Cookie(attrs[0].substring(0, eq).trim(), attrs[0].substring(eq + 1).trim());
        cookie.mQ = q;
        for (int i = 1; i < attrs.length; i++) {
            String a = attrs[i].trim();
            int e = a.indexOf('=');
            String key = (e < 0 ? a : a.substring(0, e)).trim();
            String val = e < 0 ? "" : a.substring(e + 1).trim();
            if (key.equalsIgnoreCase("domain")) {
                cookie.mDomain = val;
            } else if (key.equalsIgnoreCase("path")) {
                cookie.mPath = val;
            } else if (key.equalsIgnoreCase("max-age")) {
                try {
                    cookie.mMaxAge = Long.parseLong(val);
                } catch (NumberFormatException nfe) {
                    throw new IllegalArgumentException("Invalid max-age: " + val);
                }
            } else if (key.equalsIgnoreCase("version")) {
                try {
                    cookie.mVersion = Integer.parseInt(val.replace("\"", ""));
                } catch (NumberFormatException nfe) {
                    throw new IllegalArgumentException("Invalid version: " + val);
                }
            }
        }
        return cookie;
    }

    public String getName() {
        return mName;
    }

    String getValue() {
        return mValue;
    }

    public String getDomain() {
        return mDomain;
    }

    public void setDomain(String domain) {
        mDomain = domain;
    }

    public String getPath() {
        return mPath;
    }

    public long getMaxAge() {
        return mMaxAge;
    }

    public int getVersion() {
        return mVersion;
    }

    public boolean isQ() {
        return mQ;
    }

    /**
     * A cookie with a max-age has expired once that many seconds have passed since it was set.
     */
    boolean hasExpired() {
        return mMaxAge >= 0 && System.currentTimeMillis() - mCreated >= mMaxAge * 1000;
    }

    /**
     * The form a request header carries: name=value.
     */
    @Override
    public String toString() {
        return mName + "=" + mValue;
    }
}
