package com.tencent.miniqqmusic.basic.audio;

import android.content.Context;
import android.content.SharedPreferences;

public class QQPlayerPreferences
{
  public static final String KEY_PLAY_MODE = "playmode";
  private static final String NAME = "qqplayer";

  /**
   * Opens the same "qqplayer" file named by NAME, with mode flags 3.
   */
  public static SharedPreferences getPreferences(Context paramContext)
  {
    return paramContext.getSharedPreferences("qqplayer", 3);
  }
}
