package com.tencent.feedback.count;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * Counted events: for each name the sums of its values, kept until an upload has sent them.
 */
public class CountRecorder {
    static final String PREFS = "feedback_counts";
    private static CountRecorder instance;
    private final SharedPreferences prefs;
    /** The sums that the last encodeCounts gave, until the upload that carried them ends. */
    private Map<String, ?> encoded;

    private CountRecorder(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * The recorder; with a null context only an existing one.
     */
    public static synchronized CountRecorder getInstance(Context context) {
        if (instance == null && context != null) {
            instance = new CountRecorder(context);
        }
        return instance;
    }

    public static synchronized void setInstance(CountRecorder recorder) {
        instance = recorder;
    }

    /**
     * Adds values to the sums of name; with replace they take the sums' place. The sums are saved
     * at once when sync is set, else by syncToDb.
     */
    public synchronized void recordCount(String name, long[] values, boolean replace, boolean sync) {
        String[] old = prefs.getString(name, "").split(",");
        StringBuilder sb = new StringBuilder();
        int n = values == null ? 0 : values.length;
        for (int i = 0; i < Math.max(n, old.length); i++) {
            long v = i < n ? values[i] : 0;
            if (!replace && i < old.length && old[i].length() > 0) {
                v += Long.parseLong(old[i]);
            }
            sb.append(i > 0 ? "," : "").append(v);
        }
        SharedPreferences.Editor e = prefs.edit().putString(name, sb.toString());
        if (sync) {
            e.commit();
        } else {
            e.apply();
        }
    }

    public synchronized void syncToDb() {
        prefs.edit().commit();
    }

    /**
     * The counts as upload lines ("CT", name, values).
     */
    public synchronized String encodeCounts() {
        StringBuilder sb = new StringBuilder();
        encoded = prefs.getAll();
        for (Map.Entry<String, ?> e : encoded.entrySet()) {
            sb.append("CT\t").append(System.currentTimeMillis()).append('\t').append(e.getKey()).append("\tvalues=")
                    .append(e.getValue()).append('\n');
        }
        return sb.toString();
    }

    /**
     * Once the upload of the last encodeCounts has ended: when it was sent, takes what it carried
     * from the sums (a name not counted since goes), so that counts recorded meanwhile stay.
     */
    synchronized void removeEncoded(boolean sent) {
        if (sent && encoded != null) {
            for (Map.Entry<String, ?> e : encoded.entrySet()) {
                if (e.getValue().equals(prefs.getString(e.getKey(), null))) {
                    prefs.edit().remove(e.getKey()).commit();
                    continue;
                }
                String[] was = ((String) e.getValue()).split(",");
                long[] minus = new long[was.length];
                for (int i = 0; i < was.length; i++) {
                    minus[i] = -Long.parseLong(was[i]);
                }
                recordCount(e.getKey(), minus, false, true);
            }
        }
        encoded = null;
    }
}
