package com.tencent.miniqqmusic.basic.controller;

/**
 * Holds the user id the online lists are fetched for; an id below 10000 means nobody is logged in.
 */
public class QQController {

    private static QQController mInstance;

    private long sessionId = 0L;

    private QQController() {
    }

    public static synchronized QQController getInstance() {
        if (mInstance == null) {
            mInstance = new QQController();
        }
        return mInstance;
    }

    public long getSessionId() {
        return sessionId;
    }

    /** Takes the id from its decimal text; returns true when the id changed. */
    public boolean updateSessionIdFromString(String id) {
        long newId;
        try {
            newId = Long.parseLong(id);
        } catch (Exception e) {
            newId = 0L;
        }
        if (newId == sessionId) {
            return false;
        }
        sessionId = newId;
        return true;
    }
}
