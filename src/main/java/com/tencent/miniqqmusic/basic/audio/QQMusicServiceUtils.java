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

/**
 * Static helpers around the single player service binding; sService is shared by every bound
 * Context.
 */
public class QQMusicServiceUtils implements PlayerState
{
  public static final String TAG = "QQMusicServiceUtils";
  public static IQQPlayerService sService = null;
  /**
   * Keyed by Context, so binding the same Context again replaces its earlier wrapper.
   */
  private static HashMap sConnectionMap = new HashMap();
  /**
   * Reused by makeTimeString on every call, so calls must not run concurrently from several
   * threads.
   */
  private static StringBuilder sFormatBuilder = new StringBuilder();
  private static Formatter sFormatter = new Formatter(sFormatBuilder, Locale.getDefault());
  private static final Object[] sTimeArgs = new Object[5];

  public static boolean bindToService(Context paramContext)
  {
    return bindToService(paramContext, null);
  }

  public static boolean bindToService(Context paramContext, ServiceConnection paramServiceConnection)
  {
    try
    {
      // Started explicitly so it keeps running after every client unbinds; bindService below
      // passes flag 0 and does not create the service itself.
      paramContext.startService(new Intent(paramContext, QQPlayerService.class));
      ServiceConnectionWrapper localServiceConnectionWrapper = new ServiceConnectionWrapper(paramServiceConnection);
      sConnectionMap.put(paramContext, localServiceConnectionWrapper);
      boolean bool =  paramContext.bindService(new Intent().setClass(paramContext, QQPlayerService.class), localServiceConnectionWrapper, 0);
      return bool;
    }
    catch (Exception localException)
    {
      MusicLog.e("QQMusicServiceUtils", localException);
    }
    return false;
  }

  /**
   * True only when the service's play list type equals paramInt and its current song has the same
   * id and type; a missing service or any failure gives false.
   */
  public static boolean isSongInfoOccupyPlayer(SongInfo paramSongInfo, int paramInt)
  {
    if ((paramSongInfo != null) && (sService != null))
      try
      {
        if (sService.getPlayListFlagKey().getInt("playListType") == paramInt)
        {
          SongInfo localSongInfo = sService.getCurrent();
          if ((localSongInfo != null) && (paramSongInfo.getSongId() == localSongInfo.getSongId()) && (paramSongInfo.getSongType() == localSongInfo.getSongType()))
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

  /**
   * Total minutes, then seconds padded to two digits, with no hour field: 3725 seconds gives
   * "62:05".
   */
  public static String makeTimeString(Context paramContext, long paramLong)
  {
    // Clears the previous result left in the shared builder.
    sFormatBuilder.setLength(0);
    Object[] arrayOfObject = sTimeArgs;
    arrayOfObject[0] = Long.valueOf(paramLong / 3600L);
    arrayOfObject[1] = Long.valueOf(paramLong / 60L);
    arrayOfObject[2] = Long.valueOf(paramLong / 60L % 60L);
    arrayOfObject[3] = Long.valueOf(paramLong);
    arrayOfObject[4] = Long.valueOf(paramLong % 60L);
    return sFormatter.format("%2$d:%5$02d", arrayOfObject).toString();
  }

  /**
   * Cycles the play mode 13 -> 11 -> 15 -> 13. Returns 13 without a service; after a
   * RemoteException it returns whatever was read before the failure.
   */
  public static int setNextMode()
  {
    int i = 13;
    if (sService != null)
    {
      MusicLog.i("QQMusicServiceUtils", "[QQMusicServiceUtils]setNextMode");
      int[] arrayOfInt = new int[3];
      arrayOfInt[0] = 13;
      arrayOfInt[1] = 11;
      arrayOfInt[2] = 15;
      int j;
      try
      {
        i = sService.getPlayMode();
        MusicLog.i("QQMusicServiceUtils", "[QQMusicServiceUtils]setNextMode old playMode=" + i);
        for (j = 0; j < arrayOfInt.length; j++)
          if (arrayOfInt[j] == i)
            break;
        // An unknown current mode is treated as 13, so the next mode is 11.
        if (j >= arrayOfInt.length)
          j = 0;
        i = arrayOfInt[(j + 1 < arrayOfInt.length ? j + 1 : 0)];
        MusicLog.i("QQMusicServiceUtils", "[QQMusicServiceUtils]setNextMode new playMode=" + i);
        sService.setPlayMode(i);
      }
      catch (RemoteException localRemoteException)
      {
      }
    }
    return i;
  }

  public static void stopServer(Context paramContext)
  {
    try
    {
      Intent localIntent = new Intent(paramContext, QQPlayerService.class);
      paramContext.stopService(localIntent);
      return;
    }
    catch (Exception localException)
    {
      MusicLog.e("QQMusicServiceUtils", localException.toString());
    }
  }

  public static void touchSong(SongInfo paramSongInfo, ImageView paramImageView, int paramInt1, int paramInt2)
  {
    if ((isSongInfoOccupyPlayer(paramSongInfo, paramInt2)) && (sService != null))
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

  /**
   * Both fields are padded to two digits, for example 125 seconds gives "02:05"; minutes are never
   * wrapped into hours.
   */
  public static String transalateTime(long paramLong)
  {
    long l1 = paramLong / 60L;
    long l2 = paramLong % 60L;
    StringBuffer localStringBuffer = new StringBuffer();
    if (l1 < 10L)
      localStringBuffer.append("0");
    localStringBuffer.append(l1);
    localStringBuffer.append(":");
    if (l2 < 10L)
      localStringBuffer.append("0");
    localStringBuffer.append(l2);
    return localStringBuffer.toString();
  }

  public static String translateAlbum(Context paramContext, String paramString)
  {
    // Null, "<unknown>" and blank names all map to the same placeholder label.
    if ((paramString == null) || (paramString.equals("<unknown>")) || (paramString.trim().length() == 0))
      return "未知专辑";
    return paramString;
  }

  public static String translateSinger(Context paramContext, String paramString)
  {
    if ((paramString == null) || (paramString.equals("<unknown>")) || (paramString.trim().length() == 0))
      return "未知歌手";
    return paramString;
  }

  /**
   * Unbinds only a Context registered through bindToService.
   */
  public static void unbindFromService(Context paramContext)
  {
    try
    {
      ServiceConnectionWrapper localServiceConnectionWrapper = (ServiceConnectionWrapper)sConnectionMap.remove(paramContext);
      if (localServiceConnectionWrapper == null)
      {
        MusicLog.e("QQMusicServiceUtils", "Trying to unbind for unknown Context");
        return;
      }
      paramContext.unbindService(localServiceConnectionWrapper);
      boolean bool = sConnectionMap.isEmpty();
      // The service reference is cleared only after the last registered Context unbinds.
      if (bool)
        sService = null;
      return;
    }
    catch (Exception localException)
    {
    }
  }

}
