/*
 * View that measures itself once in landscape and once in portrait and passes both sizes to
 * InitialActivity. Each size change in an orientation not yet recorded writes its width and height
 * into the activity's fields. Once all four values are non-zero, the view frees rotation, marks
 * the result as sent and calls sendResult.
 */
package com.tencent.pad.qq;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

class ScreenSizeView
  extends View
{
  final InitialActivity activity;
  
  public ScreenSizeView(InitialActivity activity, Context context)
  {
    super(context);
    this.activity = activity;
  }
  
  // Records the view size once per orientation; when both are known the activity reports them.
  protected void onSizeChanged(int w, int h, int oldw, int oldh)
  {
    super.onSizeChanged(w, h, oldw, oldh);
    // The sent flag makes the report happen at most once; later resizes are ignored.
    if (!this.activity.sent)
    {
      int orientation = getResources().getConfiguration().orientation;
      // A zero width or height counts as not recorded, so that orientation is filled in again on
      // its next size change.
      if ((orientation == Configuration.ORIENTATION_LANDSCAPE) && ((this.activity.widthLand == 0) || (this.activity.heightLand == 0)))
      {
        this.activity.widthLand = w;
        this.activity.heightLand = h;
      }
      else if ((orientation == Configuration.ORIENTATION_PORTRAIT) && ((this.activity.widthPort == 0) || (this.activity.heightPort == 0)))
      {
        this.activity.widthPort = w;
        this.activity.heightPort = h;
      }
      if ((this.activity.widthPort != 0) && (this.activity.heightPort != 0) && (this.activity.heightLand != 0) && (this.activity.widthLand != 0))
      {
        // Requested orientation 2 is SCREEN_ORIENTATION_USER, which hands rotation back to the
        // user setting once both sizes are known.
        this.activity.setRequestedOrientation(2);
        this.activity.sent = true;
        this.activity.sendResult();
      }
    }
  }
}
