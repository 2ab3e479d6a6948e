/*
 * Media-player error listener whose onError returns false, meaning the error counts as unhandled
 * and MediaPlayer then calls its completion listener.
 */
package com.tencent.padqq.app.process;

import android.media.MediaPlayer;

class ProxyErrorCallback
        implements MediaPlayer.OnErrorListener
{
    final QQAppProxy appProxy;

    ProxyErrorCallback(QQAppProxy appProxy)
    {
        this.appProxy = appProxy;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra)
    {
        return false;
    }
}
