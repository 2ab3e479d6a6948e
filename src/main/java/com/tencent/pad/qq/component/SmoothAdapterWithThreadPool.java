/*
 * Adapter base that runs its background tasks on the shared InfiniteTaskThreadPool instance and
 * removes them from it on cancel.
 */
package com.tencent.pad.qq.component;

import android.content.Context;

public abstract class SmoothAdapterWithThreadPool extends BaseWhatASmoothAdapter {
    public SmoothAdapterWithThreadPool(Context context) {
        super(context);
    }

    @Override
    protected void startTask(Runnable runnable) {
        // Every adapter of this kind shares one pool, obtained through getThreadPoolInstance on
        // each call.
        InfiniteTaskThreadPool.getThreadPoolInstance().execute(runnable);
    }

    @Override
    protected void cancelTask(Runnable runnable) {
        InfiniteTaskThreadPool.getThreadPoolInstance().remove(runnable);
    }
}
