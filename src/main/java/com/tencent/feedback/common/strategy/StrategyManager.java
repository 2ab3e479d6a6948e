/*
 * Reads and saves the upload strategy's two user-event switches in private shared preferences,
 * through one lazily made shared instance.
 */
package com.tencent.feedback.common.strategy;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the upload strategy across runs.
 */
public class StrategyManager {
    private static final String PREFS = "feedback_strategy";
    private static StrategyManager instance;

    /**
     * The context is not used here; only the first call creates the instance.
     */
    public static synchronized StrategyManager getInstance(Context context) {
        if (instance == null) {
            instance = new StrategyManager();
        }
        return instance;
    }

    public UploadStrategyBean getStrategy(Context context) {
        SharedPreferences p = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        UploadStrategyBean bean = new UploadStrategyBean();
        // A switch that was never saved reads as on, matching the bean's own defaults.
        bean.setUserEventServerOpen(p.getBoolean("server", true));
        bean.setUserEventUserOpen(p.getBoolean("user", true));
        return bean;
    }

    public void saveStrategy(Context context, UploadStrategyBean bean) {
        // commit writes synchronously, so the next getStrategy sees the saved values.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putBoolean("server", bean.isUserEventServerOpen())
                .putBoolean("user", bean.isUserEventUserOpen()).commit();
    }
}
