/*
 * Listener the adapters' handlers call with each message, after the adapter's own handleMessage
 * has run.
 */
package com.tencent.padqq.frame.adapter;

import android.os.Message;

public interface CallBackIF
{
    void onMessage(Message message);
}
