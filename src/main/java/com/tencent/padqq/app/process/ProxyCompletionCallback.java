/*
 * Media-player completion listener built with a QQAppProxy; its onCompletion does nothing, so
 * finished playback triggers no action here.
 */
package com.tencent.padqq.app.process;

import android.media.MediaPlayer;

class ProxyCompletionCallback
        implements MediaPlayer.OnCompletionListener
{
    final QQAppProxy appProxy;

    ProxyCompletionCallback(QQAppProxy appProxy)
    {
        this.appProxy = appProxy;
    }

    @Override
    public void onCompletion(MediaPlayer mediaplayer)
    {
    }
}
