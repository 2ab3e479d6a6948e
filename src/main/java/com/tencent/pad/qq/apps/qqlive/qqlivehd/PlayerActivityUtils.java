/*
 * Starts video playback after a network check. asnyPlayVideo asks NetUtils for a message and shows
 * a confirmation dialog for the carrier message or a toast for any other, then launches the player
 * unless the message stops it. playVideo checks its arguments and packs them into the extras that
 * PlayerActivity reads in onCreate.
 */
package com.tencent.pad.qq.apps.qqlive.qqlivehd;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.QQMainActivity;
import com.tencent.pad.qq.R;
import com.tencent.pad.qq.apps.qqlive.utils.NetUtils;
import com.tencent.pad.qq.component.PadQQDialog;
import com.tencent.pad.qq.component.PadQQToast;

public class PlayerActivityUtils
{
  /**
   * Set for the length of one asnyPlayVideo call; a call made while it is set returns without
   * doing anything, and finally clears it even after an exception.
   */
  private static boolean bOpenning = false;
  private static Object locker = new Object();

  public static void asnyPlayVideo(Context context, int startIndex, String videoId, String videoName, String imageUrl)
  {
    if (!bOpenning)
    {
      bOpenning = true;

      try
      {
        // With an empty message no dialog or toast is shown, and the checks below lead straight to
        // playVideo.
        String networkMessage = NetUtils.checkNetwork(context);

        if (!TextUtils.isEmpty(networkMessage))
        {
          // on a carrier network the user confirms before playback starts
          if (networkMessage.equals("您现在使用的是运营商的网络服务，在线观看视频可能会消耗很多流量"))
          {
            if (context != null)
            {
              int[] buttons = new int[2];
              buttons[0] = R.string.qq_confirm;
              buttons[1] = R.string.qq_cancel_btn;
              PadQQDialog.Builder builder = new PadQQDialog.Builder(context);
              // On this branch playback is left to PlayConfirmListener, which receives every
              // argument; the check below keeps this call from also starting it.
              builder.setMessage(R.string.qqlive_dialog_title).setLinkifiedMessage("您现在使用的是运营商的网络服务，在线观看视频可能会消耗很多流量").setItems(buttons, new PlayConfirmListener(context, startIndex, videoId, videoName, imageUrl)).create().show();
            }
          }
          else
            PadQQToast.makeText(context, networkMessage, Toast.LENGTH_SHORT).create().show();
        }
        // The two messages tested here and the carrier message stop the direct launch; any other
        // non-empty message only shows its toast, and playback still starts.
        if ((!networkMessage.equals("读取数据超时")) && (!networkMessage.equals("网络未连接")))
          if (!networkMessage.equals("您现在使用的是运营商的网络服务，在线观看视频可能会消耗很多流量"))
            playVideo(context, startIndex, videoId, videoName, imageUrl);
      }
      catch (Exception e)
      {
      }
      finally
      {
        bOpenning = false;
      }
    }
  }

  /**
   * Does nothing unless the context is non-null and the id, name and image URL are all non-empty.
   * The extra keys must match the ones PlayerActivity.onCreate reads, and the current account is
   * attached as selfUin.
   */
  static void playVideo(Context context, int startIndex, String videoId, String videoName, String imageUrl)
  {
    if ((context != null) && (videoId != null) && (videoId.length() > 0) && (videoName != null) && (videoName.length() > 0) && (imageUrl != null) && (imageUrl.length() > 0))
    {
      Intent intent = new Intent(context, PlayerActivity.class);
      intent.putExtra("StartIndex", startIndex);
      intent.putExtra("videoid", videoId);
      intent.putExtra("videoname", videoName);
      intent.putExtra("videoimgurl", imageUrl);
      intent.putExtra("selfUin", QQ3.getInstance().getSelfUinLong());
      QQMainActivity.mWillShowQQMini = false;
      context.startActivity(intent);
    }
  }
}
