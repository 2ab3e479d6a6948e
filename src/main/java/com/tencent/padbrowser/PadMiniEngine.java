package com.tencent.padbrowser;

import android.app.Activity;

import com.tencent.padbrowser.engine.AppEngine;

/**
 * The browser engine as the IM app embeds it: started once for the activity, paused with it and
 * closed with the browser scene.
 */
public class PadMiniEngine {

    public PadMiniEngine(Activity activity) {
        AppEngine engine = AppEngine.getInstance();
        if (!engine.isInitialed()) {
            engine.initUIManager(activity);
            engine.getCookieManager().load();
            engine.setInitialed(true);
        }
    }

    public void pausePadMiniEngine() {
        AppEngine.getInstance().getTabControl().pauseAllWebViewPlugin();
    }

    /**
     * Saves the cookies and pauses the pages' plugins; the tabs stay for the next opening.
     */
    public void closePadMiniEngine() {
        AppEngine engine = AppEngine.getInstance();
        engine.getCookieManager().shutdown();
        engine.getTabControl().pauseAllWebViewPlugin();
    }
}
