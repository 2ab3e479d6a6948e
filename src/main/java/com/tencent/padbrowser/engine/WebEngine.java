package com.tencent.padbrowser.engine;

import android.content.Context;

import com.tencent.padbrowser.engine.stat.StatManager;
import com.tencent.padbrowser.engine.wup.WUPManager;

/**
 * The web side of the engine: its context, the usage statistics and the WUP request parameters.
 */
public class WebEngine {

    private static final WebEngine sInstance = new WebEngine();

    private Context mContext;

    private final StatManager mStatManager = new StatManager();

    private final WUPManager mWUPManager = new WUPManager();

    public static WebEngine getInstance() {
        return sInstance;
    }

    public void init(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public StatManager getStatManager() {
        return mStatManager;
    }

    public WUPManager getWUPManager() {
        return mWUPManager;
    }

    /**
     * Back on screen: the tabs' plugins run again.
     */
    public void onResume() {
        AppEngine.getInstance().getTabControl().resumeAllWebViewPlugin();
    }
}
