/*
 * Keeps a play-mode flag in the private "padqq_settings" preferences and hands the switch-on work
 * to a background PlayModeThread. isInPlayMode reads the same key, and a single static slot holds
 * the listener for the entered callback.
 */
package com.tencent.pad.qq.module;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class PlayMode
{

    /** 日志TAG */
    public static final String TAG = "PlayMode";

    public static final String PREFERENCE_IS_PLAYMODE = "skinmanager_playmode";
    public static final String PREFIX_PREFERENCE_SKIN = "skin_";

    /**
     * Only one listener is held, so setting a new one replaces the previous one.
     */
    static PlayMode.OnEnteredPlayModeListener onEnteredPlayModeListener;

    public interface OnEnteredPlayModeListener
    {
        /*
         * 进入娱乐模式回调
         */
        public void onPlayModeEntered(boolean success);
    }

    /*
     * 启用娱乐模式
     */
    public static final void enablePlayMode(Context context)
    {
        SharedPreferences preferences = context.getSharedPreferences("padqq_settings", Context.MODE_PRIVATE);
        // Holds the flag's value from before this call: true when play mode was already enabled,
        // false the first time.
        boolean isFirst = preferences.getBoolean(PREFERENCE_IS_PLAYMODE, false);

        Editor edit = preferences.edit();
        edit.putBoolean(PREFERENCE_IS_PLAYMODE, true);
        // commit writes synchronously, so the flag is stored before the thread starts and
        // isInPlayMode sees it at once.
        edit.commit();

        // 放到后台执行
        new PlayModeThread("PlayMode_enablePlayMode", isFirst).start();
    }

    public static final void letsPlay()
    {
    }

    public static final boolean isInPlayMode(Context context)
    {
        return context.getSharedPreferences("padqq_settings", Context.MODE_PRIVATE).getBoolean(
                PREFERENCE_IS_PLAYMODE, false);
    }

    public static void happyNewYear(Context context, long specYear)
    {
    }

    public static void setOnEnteredPlayModeListener(OnEnteredPlayModeListener onEnteredPlayModeListener)
    {
        PlayMode.onEnteredPlayModeListener = onEnteredPlayModeListener;
    }
}
