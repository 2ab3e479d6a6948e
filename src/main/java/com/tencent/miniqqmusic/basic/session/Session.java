package com.tencent.miniqqmusic.basic.session;

/**
 * The music client's session: the user id the server knows this device by, kept in the session
 * table.
 */
public class Session {

    private String uid;
    private String sid;
    private final String baseUrl;

    Session(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getSid() {
        return sid;
    }

    /** Base of song links given relative to the music server. */
    public String getBaseUrl() {
        return baseUrl;
    }
}
