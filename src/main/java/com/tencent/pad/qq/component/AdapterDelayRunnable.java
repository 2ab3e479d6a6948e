/*
 * Holds a view, text, position and PendingTask so that running it later forwards them unchanged to
 * the adapter's scheduleLoad. Posting this object lets a load be deferred without binding it to
 * the current call.
 */
package com.tencent.pad.qq.component;

import android.view.View;

class AdapterDelayRunnable
        implements Runnable
{

    final BaseWhatASmoothAdapter adapter;
    final View view;
    final String text;
    final int position;
    final PendingTask holder;

    AdapterDelayRunnable(BaseWhatASmoothAdapter adapter, View view, String text, int position, PendingTask holder)
    {
        this.adapter = adapter;
        this.view = view;
        this.text = text;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void run()
    {
        this.adapter.scheduleLoad(this.view, this.text, this.position, this.holder);
    }
}
