/*
 * Dialog that holds the incoming video call layout, sized from the screen: its width is half the
 * screen width minus 15, and its height is half the screen height, capped at 490. Touches outside
 * it do not cancel it.
 */
package com.tencent.pad.qq.module.videochat;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.pad.qq.R;
import com.tencent.pad.qq.mainframe.GlobalManager;

public class VideoNoticationDialog extends Dialog
{
  private Context context;

  public VideoNoticationDialog(Context context, int theme)
  {
    super(context, theme);
    this.context = context;
  }

  private int getDialogHeight()
  {
    // For example, a screen 1280 high gives 640, which is capped to 490, while a screen 800 high
    // gives 400.
    int height = GlobalManager.getScreenAdapter().getScreenHeight() / 2;
    if (height > 490)
      height = 490;
    return height;
  }

  private int getDialogWidth()
  {
    return GlobalManager.getScreenAdapter().getScreenWidth() / 2 - 15;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    View view = LayoutInflater.from(getContext()).inflate(R.layout.video_notifacition_dialog_show, null);
    setCanceledOnTouchOutside(false);
    setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    getWindow().setLayout(getDialogWidth(), getDialogHeight());
  }
}
