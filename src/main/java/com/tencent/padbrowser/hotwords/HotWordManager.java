/*
 * Fetches a list of words from an HTTP service on a background thread and keeps the latest list
 * for readers. startGetHotWord starts a thread that runs fetch. fetch reads the body as UTF-8
 * lines, trims them, drops blank ones, and swaps the result into mHotWords under its lock only
 * after the whole body was read. getHotWords copies the list under the same lock, so a reader
 * never sees a half-replaced list.
 */
package com.tencent.padbrowser.hotwords;

import com.tencent.padbrowser.common.utils.Logger;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * The search words of the day shown on the start page, fetched once from the hot word service
 * (plain text, one word a line).
 */
public class HotWordManager {

    private static final String TAG = "HotWordManager";

    public static final String HOTWORD_URL = "http://tabletapp.example/hotword";

    private final List<String> mHotWords = new ArrayList<String>();

    public void startGetHotWord() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                fetch();
            }
        }, TAG).start();
    }

    void fetch() {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(HOTWORD_URL).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            // Any status but 200 returns before the swap, keeping the earlier words; the finally
            // block still disconnects.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return;
            }
            BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
            List<String> words = new ArrayList<String>();
            for (String line; (line = in.readLine()) != null;) {
                if (line.trim().length() > 0) {
                    words.add(line.trim());
                }
            }
            in.close();
            // An exception while reading also skips this swap, so a failed fetch leaves the
            // previous words in place.
            synchronized (mHotWords) {
                mHotWords.clear();
                mHotWords.addAll(words);
            }
        } catch (Exception e) {
            Logger.d(TAG, "no hot words: " + e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * A copy of the words fetched so far (none before the service answered).
     */
    public List<String> getHotWords() {
        synchronized (mHotWords) {
            return new ArrayList<String>(mHotWords);
        }
    }
}
