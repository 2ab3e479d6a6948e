/*
 * Media-player error listener returning false from onError, so MediaPlayer treats the error as
 * unhandled and goes on to call its completion listener.
 */
package com.tencent.padqq.app.process;

import android.media.MediaPlayer;

class ProxyErrorListener
        implements MediaPlayer.OnErrorListener
{
    final QQAppProxy appProxy;

    ProxyErrorListener(QQAppProxy appProxy)
    {
        this.appProxy = appProxy;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra)
    {
        return false;
    }
}
