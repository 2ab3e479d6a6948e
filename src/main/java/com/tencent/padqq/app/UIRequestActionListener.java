/*
 * Base for UI-side listeners that take service replies and move work onto the main thread. Each
 * instance owns a UIRequestHandler bound to the main looper, so messages built by createMessage
 * and sent with dispatchMessage reach onMessage on that thread, as do runnables from
 * postToMainThread. Service results enter through onActionResult and go straight to
 * handleServiceMsg. Per-key priorities sit in a map guarded by its own lock.
 */
package com.tencent.padqq.app;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.padqq.global.GloabalUiMsgDispatcher;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.util.BaseActionListener;

import java.util.HashMap;

public abstract class UIRequestActionListener extends BaseActionListener {
    public final static short LISTENER_TYPE_GLOBAL = 1;
    public final static short LISTENER_TYPE_ACCOUNT_RELATED = 2;

    public final static short PRIORITY_LEVEL_EXCLUSIVE = 1;
    public final static short PRIORITY_LEVEL_ONE = 2;
    public final static short PRIORITY_LEVEL_TWO = 3;
    public final static short PRIORITY_LEVEL_NORMAL = 4;

    /**
     * Ordered from PRIORITY_LEVEL_EXCLUSIVE to PRIORITY_LEVEL_NORMAL, numeric values 1 through 4.
     */
    public final static short[] priorityArray = {
            PRIORITY_LEVEL_EXCLUSIVE, PRIORITY_LEVEL_ONE,
            PRIORITY_LEVEL_TWO, PRIORITY_LEVEL_NORMAL};

    private short listenerType = LISTENER_TYPE_ACCOUNT_RELATED;
    private String accountKey = "";
    private HashMap priorityMap = new HashMap();

    private Handler handler;

    public UIRequestActionListener(short listenerType) {
        // The handler is bound to the main looper whatever thread constructs the listener.
        handler = new UIRequestHandler(this, Looper.getMainLooper());
        this.listenerType = listenerType;
    }

    public UIRequestActionListener(short listenerType, String uin) {
        handler = new UIRequestHandler(this, Looper.getMainLooper());
        this.listenerType = listenerType;
        // accountKey starts empty here, so this first assignment never unregisters the listener.
        setAccountKey(uin);
    }

    public Message createMessage(int msgType) {
        // obtainMessage targets this handler, so sending the message brings it back to onMessage;
        // the empty Bundle gives callers somewhere to put data.
        Message msg = handler.obtainMessage(msgType);
        msg.setData(new Bundle());
        return msg;
    }

    public abstract void onMessage(Message msg);

    public void onIdle() {
    }

    public void dispatchMessage(Message msg) {
        handler.sendMessage(msg);
    }

    public abstract void handleServiceMsg(FromServiceMsg fromServiceMsg);

    public void postToMainThread(Runnable runnable) {
        handler.post(runnable);
    }

    public void setAccountKey(String key) {
        // a changed account detaches this listener from the dispatcher
        if (accountKey != null && accountKey.length() > 0) {
            // Switching from "123" to "456" unregisters; setting the same key again, or setting
            // any key while the current one is null or empty, does not.
            if (!accountKey.equals(key)) {
                GloabalUiMsgDispatcher.getInstance().unregisterListener(this);
            }
        }

        this.accountKey = key;
    }

    public void setPriority(String key, short priority) {
        if (key == null || key.length() <= 0)
            return;

        synchronized (priorityMap) {
            if (priorityMap.containsKey(key)) {
                priorityMap.remove(key);
            }

            // Inserts a new key or replaces the level of an existing one, unlike updatePriority.
            priorityMap.put(key, priority);
        }
    }

    public String getAccountKey() {
        // Global listeners report an empty key whatever was stored.
        if (listenerType == LISTENER_TYPE_GLOBAL)
            return "";

        return accountKey;
    }

    /**
     * Null, empty and unknown keys all yield PRIORITY_LEVEL_NORMAL.
     */
    public short getPriority(String key) {
        if (key == null || key.length() <= 0)
            return PRIORITY_LEVEL_NORMAL;

        synchronized (priorityMap) {
            if (priorityMap.containsKey(key))
                return (Short) priorityMap.get(key);
        }

        return PRIORITY_LEVEL_NORMAL;
    }

    public void updatePriority(String key, short priority) {
        if (key == null || key.length() <= 0)
            return;

        // Keys not already present are ignored, so this never adds entries.
        synchronized (priorityMap) {
            if (priorityMap.containsKey(key)) {
                priorityMap.remove(key);
                priorityMap.put(key, priority);
            }
        }
    }

    public short getListenerType() {
        return listenerType;
    }

    /**
     * Final so that subclasses handle replies only through handleServiceMsg, which runs on the
     * caller's thread rather than the handler's.
     */
    @Override
    public final void onActionResult(FromServiceMsg msg) {
        handleServiceMsg(msg);
    }
}
