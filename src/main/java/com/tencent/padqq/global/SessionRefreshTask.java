/*
 * Runs on UIThreadPool when SessionMsgDispatcher posts it, and calls autoDownloadFiles on every
 * session in the SessionManager's sessions map, which it reaches through the dispatcher's
 * sessionManager field.
 */
package com.tencent.padqq.global;

import com.tencent.padqq.module.chat.session.Session;

import java.util.Map;
import java.util.Set;

class SessionRefreshTask implements Runnable {
    final SessionMsgDispatcher sessionMsgDispatcher;

    SessionRefreshTask(SessionMsgDispatcher sessionMsgDispatcher) {
        this.sessionMsgDispatcher = sessionMsgDispatcher;
    }

    @Override
    public void run() {
        for (Map.Entry entry : (Set<Map.Entry>) sessionMsgDispatcher.sessionManager.sessions.entrySet()) {
            Session session = (Session) entry.getValue();
            session.autoDownloadFiles();
        }
    }
}
