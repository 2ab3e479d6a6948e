package com.tencent.padbrowser.engine.boot;

import android.os.Handler;

import com.tencent.padbrowser.common.utils.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the registered loaders one after the other (on its own thread), then tells the load
 * handler, if one was given, with message 0.
 */
public class Bootstrapper implements Runnable {

    private static final String TAG = "Bootstrapper";

    private final Handler mLoadHandler;

    private final List<Loader> mLoaders = new ArrayList<Loader>();

    public Bootstrapper(Handler loadHandler) {
        mLoadHandler = loadHandler;
    }

    public synchronized void addLoader(Loader loader) {
        mLoaders.add(loader);
    }

    @Override
    public void run() {
        List<Loader> loaders;
        synchronized (this) {
            loaders = new ArrayList<Loader>(mLoaders);
        }
        for (Loader loader : loaders) {
            try {
                loader.load();
            } catch (Exception e) {
                Logger.e(TAG, e);
            }
        }
        if (mLoadHandler != null) {
            mLoadHandler.sendEmptyMessage(0);
        }
    }
}
