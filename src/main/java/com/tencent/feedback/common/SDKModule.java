/*
 * Base of the library's modules: it holds the application context, app key, upload handler and an
 * enable flag, and offers empty hooks for subclasses. With autoQuery and a context, the
 * constructor queues query on the shared background thread. query hands the stored upload strategy
 * to onUploadStrategyChange, compares the app's version name with the one saved for this app key,
 * calls onLocalVersionChanged when they differ, and ends with onInitByQuery. These hooks run on
 * that thread, at no fixed point relative to the rest of construction.
 */
package com.tencent.feedback.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.feedback.common.strategy.StrategyManager;
import com.tencent.feedback.common.strategy.UploadStrategyBean;
import com.tencent.feedback.upload.UploadHandler;

/**
 * A module of the library. Made with autoQuery, it stays off until its start query has run in the
 * background: the stored upload strategy is applied, a change of the app's version is reported,
 * then onInitByQuery.
 */
public abstract class SDKModule {
    private static final String PREFS = "feedback_module";

    protected Context mContext;
    private final String appKey;
    private boolean enableModule;
    private final boolean startAfterQuery;
    /**
     * Volatile, so a value set on one thread is seen by the others.
     */
    private volatile boolean queryFinish;
    private UploadHandler uploadHandler;

    public SDKModule(Context context, String appKey, boolean autoQuery, UploadHandler upload) {
        // The module keeps the application context rather than the given one, so it does not hold
        // on to an activity.
        this.mContext = context == null ? null : context.getApplicationContext();
        this.appKey = appKey;
        this.startAfterQuery = autoQuery;
        this.uploadHandler = upload;
        if (autoQuery && mContext != null) {
            TaskExecutor.getInstance().execute(new Runnable() {
                public void run() {
                    query();
                }
            });
        }
    }

    private void query() {
        onUploadStrategyChange(StrategyManager.getInstance(mContext).getStrategy(mContext));
        String version = "";
        try {
            version = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
        } catch (Exception e) {
            ELog.error("no package info: " + e);
        }
        SharedPreferences p = mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String last = p.getString("version_" + appKey, null);
        // On the first run nothing is saved yet, so last is null and the change is reported with a
        // null from; a null versionName is saved as "null".
        if (!String.valueOf(version).equals(last)) {
            p.edit().putString("version_" + appKey, String.valueOf(version)).commit();
            onLocalVersionChanged(last, version);
        }
        onInitByQuery();
    }

    public Context getmContext() {
        return mContext;
    }

    public boolean isEnableModule() {
        return enableModule;
    }

    public void setEnableModule(boolean openModule) {
        this.enableModule = openModule;
    }

    public boolean isStartAfterQuery() {
        return startAfterQuery;
    }

    public boolean isQueryFinish() {
        return queryFinish;
    }

    public void setQueryFinish(boolean finish) {
        this.queryFinish = finish;
    }

    public UploadHandler getUploadHandler() {
        return uploadHandler;
    }

    public void setUploadHandler(UploadHandler upload) {
        this.uploadHandler = upload;
    }

    public void closeSDKModule() {
        setEnableModule(false);
    }

    public void onUploadStrategyChange(UploadStrategyBean strategy) {
    }

    public void onInitByQuery() {
    }

    public void onLocalVersionChanged(String from, String to) {
    }

    public void onAppLauched(Context context) {
    }

    public void onAppExited(Context context) {
    }
}
