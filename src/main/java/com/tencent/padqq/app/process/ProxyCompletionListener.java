/*
 * Media-player completion listener built with a QQAppProxy; onCompletion is empty, so reaching the
 * end of playback does nothing here.
 */
package com.tencent.padqq.app.process;

import android.media.MediaPlayer;

class ProxyCompletionListener
        implements MediaPlayer.OnCompletionListener
{
    final QQAppProxy appProxy;

    ProxyCompletionListener(QQAppProxy appProxy)
    {
        this.appProxy = appProxy;
    }

    @Override
    public void onCompletion(MediaPlayer player)
    {
    }
}
