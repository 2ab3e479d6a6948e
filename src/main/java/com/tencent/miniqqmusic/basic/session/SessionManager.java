package com.tencent.miniqqmusic.basic.session;

import android.content.Context;

import com.tencent.miniqqmusic.basic.db.SessionTable;
import com.tencent.miniqqmusic.basic.net.ApnManager;
import com.tencent.miniqqmusic.basic.util.MusicLog;

import java.util.Random;

/**
 * Singleton holding the session and the server addresses of the music client.
 */
public class SessionManager {

    private static final String TAG = "SessionManager";

    private static final String SERVER = "http://music.example";

    /** Set when the server refuses this client's address; downloads then fail at once. */
    public static boolean unsupportedIp = false;

    private static SessionManager mInstance;

    public final Session session = new Session(SERVER);

    public final UrlConfig urlConfig = new UrlConfig();

    /** Addresses of the query service and the album pictures. */
    public static class UrlConfig {

        public String getQueryUrl() {
            return SERVER + "/query";
        }

        public String getAlbumPicBaseUrl() {
            return SERVER + "/albumpic";
        }
    }

    private SessionManager() {
    }

    public static synchronized SessionManager getInstance() {
        if (mInstance == null) {
            mInstance = new SessionManager();
        }
        return mInstance;
    }

    /** Drops the singleton so the next init starts from a fresh session. */
    public static void programStart() {
        mInstance = null;
    }

    /** Loads the stored session; a device without one gets a new user id, which is stored. */
    public void init(Context context) {
        ApnManager.init(context);
        SessionTable table = new SessionTable(context);
        table.getSession();
        if (session.getUid() == null || session.getUid().length() == 0) {
            session.setUid(String.valueOf(10000000L + new Random().nextInt(90000000)));
            table.saveSession(session);
        }
        MusicLog.i(TAG, "uid=" + session.getUid());
    }
}
