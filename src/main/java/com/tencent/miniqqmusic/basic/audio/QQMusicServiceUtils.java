/*
 * Static helpers around one shared player service handle. They bind and unbind contexts through
 * wrappers kept in a map, check whether a given song is the one now playing, cycle the play mode,
 * and format times and fallback album or singer text. Calls that use sService do nothing, or
 * return a default, while it is null. unbindFromService must get the same Context that was given
 * to bindToService. Both time formatters in makeTimeString reuse one static builder and argument
 * array.
 */
package com.tencent.miniqqmusic.basic.audio;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.RemoteException;
import android.widget.ImageView;

import com.tencent.miniqqmusic.basic.pojo.SongInfo;
import com.tencent.miniqqmusic.basic.util.MusicLog;

import java.util.Formatter;
import java.util.HashMap;
import java.util.Locale;

public class QQMusicServiceUtils implements PlayerState
{
  public static final String TAG = "QQMusicServiceUtils";
  public static IQQPlayerService sService = null;
  /**
   * Maps each bound Context to the wrapper passed to bindService, so unbindService can later
   * receive that same object.
   */
  private static HashMap sConnectionMap = new HashMap();
  private static StringBuilder sFormatBuilder = new StringBuilder();
  private static Formatter sFormatter = new Formatter(sFormatBuilder, Locale.getDefault());
  /**
   * Reused argument slots whose positions match the %n$ indexes in makeTimeString's pattern.
   */
  private static final Object[] sTimeArgs = new Object[5];

  public static boolean bindToService(Context context)
  {
    return bindToService(context, null);
  }

  public static boolean bindToService(Context context, ServiceConnection connection)
  {
    try
    {
      // The bind below uses flags 0, without auto-create, so it only attaches to a running
      // service; starting it first makes sure one exists.
      context.startService(new Intent(context, QQPlayerService.class));
      ServiceConnectionWrapper wrapper = new ServiceConnectionWrapper(connection);
      // Binding the same Context again replaces its earlier wrapper in the map.
      sConnectionMap.put(context, wrapper);
      return context.bindService(new Intent().setClass(context, QQPlayerService.class), wrapper, 0);
    }
    catch (Exception localException)
    {
      MusicLog.e("QQMusicServiceUtils", localException);
    }
    return false;
  }

  /**
   * True only when the service's play list type is playListType and its current song has the same
   * id and type; a missing service or any failure gives false.
   */
  public static boolean isSongInfoOccupyPlayer(SongInfo song, int playListType)
  {
    if ((song != null) && (sService != null))
      try
      {
        // Reads the play list type from the service's flag bundle; an absent key yields 0 from
        // getInt.
        if (sService.getPlayListFlagKey().getInt("playListType") == playListType)
        {
          SongInfo current = sService.getCurrent();
          if ((current != null) && (song.getSongId() == current.getSongId()) && (song.getSongType() == current.getSongType()))
            return true;
        }
      }
      catch (RemoteException localRemoteException)
      {
        MusicLog.e("QQMusicServiceUtils", localRemoteException);
      }
      catch (Exception localException)
      {
        MusicLog.e("QQMusicServiceUtils", localException);
      }
    return false;
  }

  public static String makeTimeString(Context context, long seconds)
  {
    sFormatBuilder.setLength(0);
    Object[] args = sTimeArgs;
    args[0] = Long.valueOf(seconds / 3600L);
    args[1] = Long.valueOf(seconds / 60L);
    args[2] = Long.valueOf(seconds / 60L % 60L);
    args[3] = Long.valueOf(seconds);
    args[4] = Long.valueOf(seconds % 60L);
    // Only slots 2 and 5 are printed: total minutes and the seconds within the minute, so 3725
    // gives "62:05" and hours are never split out.
    return sFormatter.format("%2$d:%5$02d", args).toString();
  }

  public static int setNextMode()
  {
    int mode = 13;
    if (sService != null)
    {
      MusicLog.i("QQMusicServiceUtils", "[QQMusicServiceUtils]setNextMode");
      int[] modes = new int[3];
      modes[0] = 13;
      modes[1] = 11;
      modes[2] = 15;
      int index;
      try
      {
        // If this call fails, mode stays 13 and that is returned; if setPlayMode fails, the new
        // mode is still returned.
        mode = sService.getPlayMode();
        MusicLog.i("QQMusicServiceUtils", "[QQMusicServiceUtils]setNextMode old playMode=" + mode);
        for (index = 0; index < modes.length; index++)
          if (modes[index] == mode)
            break;
        // A mode not in the cycle is treated as index 0, so the next mode is 11.
        if (index >= modes.length)
          index = 0;
        // Cycles 13 to 11 to 15 and back to 13; with no service, 13 is returned unchanged.
        mode = modes[(index + 1 < modes.length ? index + 1 : 0)];
        MusicLog.i("QQMusicServiceUtils", "[QQMusicServiceUtils]setNextMode new playMode=" + mode);
        sService.setPlayMode(mode);
      }
      catch (RemoteException localRemoteException)
      {
      }
    }
    return mode;
  }

  public static void stopServer(Context context)
  {
    try
    {
      Intent intent = new Intent(context, QQPlayerService.class);
      context.stopService(intent);
      return;
    }
    catch (Exception localException)
    {
      MusicLog.e("QQMusicServiceUtils", localException.toString());
    }
  }

  public static void touchSong(SongInfo song, ImageView imageView, int paramInt1, int playListType)
  {
    if ((isSongInfoOccupyPlayer(song, playListType)) && (sService != null))
    {
      try
      {
        sService.getPlayState();
        return;
      }
      catch (RemoteException localRemoteException)
      {
        MusicLog.e("QQMusicServiceUtils", localRemoteException);
      }
    }
  }

  public static String transalateTime(long seconds)
  {
    // Minutes are not capped at 59, so 6000 seconds gives "100:00" and 125 gives "02:05".
    long minutes = seconds / 60L;
    long rest = seconds % 60L;
    StringBuffer text = new StringBuffer();
    if (minutes < 10L)
      text.append("0");
    text.append(minutes);
    text.append(":");
    if (rest < 10L)
      text.append("0");
    text.append(rest);
    return text.toString();
  }

  public static String translateAlbum(Context context, String album)
  {
    // A null value, the literal "<unknown>", or a blank value all map to the fixed placeholder
    // text.
    if ((album == null) || (album.equals("<unknown>")) || (album.trim().length() == 0))
      return "未知专辑";
    return album;
  }

  public static String translateSinger(Context context, String singer)
  {
    if ((singer == null) || (singer.equals("<unknown>")) || (singer.trim().length() == 0))
      return "未知歌手";
    return singer;
  }

  public static void unbindFromService(Context context)
  {
    try
    {
      // Removing first drops the wrapper from the map even if unbindService then throws.
      ServiceConnectionWrapper wrapper = (ServiceConnectionWrapper)sConnectionMap.remove(context);
      if (wrapper == null)
      {
        MusicLog.e("QQMusicServiceUtils", "Trying to unbind for unknown Context");
        return;
      }
      context.unbindService(wrapper);
      // The shared handle is cleared only once no bound Context remains.
      if (sConnectionMap.isEmpty())
        sService = null;
      return;
    }
    catch (Exception localException)
    {
    }
  }

}
