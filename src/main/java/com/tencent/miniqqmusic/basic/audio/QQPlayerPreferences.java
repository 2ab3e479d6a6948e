package com.tencent.miniqqmusic.basic.audio;

import android.content.Context;
import android.content.SharedPreferences;

public class QQPlayerPreferences
{
  public static final String KEY_PLAY_MODE = "playmode";
  private static final String NAME = "qqplayer";

  /**
   * Opens the same "qqplayer" file named by NAME, in private mode.
   */
  public static SharedPreferences getPreferences(Context context)
  {
    return context.getSharedPreferences("qqplayer", Context.MODE_PRIVATE);
  }
}
