package com.tencent.pad.qq;

import android.content.Context;
import android.view.View;

class ScreenSizeView
  extends View
{
  final InitialActivity activity;
  
  public ScreenSizeView(InitialActivity paramInitialActivity, Context paramContext)
  {
    super(paramContext);
    this.activity = paramInitialActivity;
  }
  
  // Records the view size once per orientation; when both are known the activity reports them.
  protected void onSizeChanged(int paramInt1, int paramInt2, int paramInt3, int paramInt4)
  {
    super.onSizeChanged(paramInt1, paramInt2, paramInt3, paramInt4);
    if (!this.activity.sent)
    {
      int i = getResources().getConfiguration().orientation;
      if ((i == 2) && ((this.activity.widthLand == 0) || (this.activity.heightLand == 0)))
      {
        this.activity.widthLand = paramInt1;
        this.activity.heightLand = paramInt2;
      }
      else if ((i == 1) && ((this.activity.widthPort == 0) || (this.activity.heightPort == 0)))
      {
        this.activity.widthPort = paramInt1;
        this.activity.heightPort = paramInt2;
      }
      if ((this.activity.widthPort != 0) && (this.activity.heightPort != 0) && (this.activity.heightLand != 0) && (this.activity.widthLand != 0))
      {
        this.activity.setRequestedOrientation(2);
        this.activity.sent = true;
        this.activity.sendResult();
      }
    }
  }
}
