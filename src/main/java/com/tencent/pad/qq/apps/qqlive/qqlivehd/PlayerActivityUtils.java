package com.tencent.pad.qq.apps.qqlive.qqlivehd;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.QQMainActivity;
import com.tencent.pad.qq.R;
import com.tencent.pad.qq.apps.qqlive.utils.NetUtils;
import com.tencent.pad.qq.component.PadQQDialog;
import com.tencent.pad.qq.component.PadQQToast;

public class PlayerActivityUtils
{
  /**
   * This flag guards against double taps, but it is only checked and set on the caller's thread,
   * and the finally block clears it.
   */
  private static boolean bOpenning = false;
  private static Object locker = new Object();

  public static void asnyPlayVideo(Context paramContext, int paramInt, String paramString1, String paramString2, String paramString3)
  {
    if (!bOpenning)
    {
      bOpenning = true;

      try
      {
        String str = NetUtils.checkNetwork(paramContext);

        if (!TextUtils.isEmpty(str))
        {
          // on a carrier network the user confirms before playback starts
          if (str.equals("您现在使用的是运营商的网络服务，在线观看视频可能会消耗很多流量"))
          {
            // Playback waits for the dialog's confirm button, handled by PlayConfirmListener.
            if (paramContext != null)
            {
              int[] arrayOfInt = new int[2];
              arrayOfInt[0] = R.string.qq_confirm;
              arrayOfInt[1] = R.string.qq_cancel_btn;
              PadQQDialog.Builder localBuilder = new PadQQDialog.Builder(paramContext);
              localBuilder.setMessage(R.string.qqlive_dialog_title).setLinkifiedMessage("您现在使用的是运营商的网络服务，在线观看视频可能会消耗很多流量").setItems(arrayOfInt, new PlayConfirmListener(paramContext, paramInt, paramString1, paramString2, paramString3)).create().show();
            }
          }
          else
            PadQQToast.makeText(paramContext, str, 0).create().show();
        }
        // If checkNetwork returns null this throws, and the empty catch swallows it, so nothing
        // plays.
        if ((!str.equals("读取数据超时")) && (!str.equals("网络未连接")))
          if (!str.equals("您现在使用的是运营商的网络服务，在线观看视频可能会消耗很多流量"))
            playVideo(paramContext, paramInt, paramString1, paramString2, paramString3);
      }
      catch (Exception localException)
      {
      }
      finally
      {
        bOpenning = false;
      }
    }
  }

  static void playVideo(Context paramContext, int paramInt, String paramString1, String paramString2, String paramString3)
  {
    // Every argument must be non-null and non-empty, including the image path, or the launch is
    // silently skipped.
    if ((paramContext != null) && (paramString1 != null) && (paramString1.length() > 0) && (paramString2 != null) && (paramString2.length() > 0) && (paramString3 != null) && (paramString3.length() > 0))
    {
      Intent localIntent = new Intent(paramContext, PlayerActivity.class);
      localIntent.putExtra("StartIndex", paramInt);
      localIntent.putExtra("videoid", paramString1);
      localIntent.putExtra("videoname", paramString2);
      localIntent.putExtra("videoimgurl", paramString3);
      localIntent.putExtra("selfUin", QQ3.getInstance().getSelfUinLong());
      // Clears mWillShowQQMini before the player activity starts.
      QQMainActivity.mWillShowQQMini = false;
      paramContext.startActivity(localIntent);
    }
  }
}
