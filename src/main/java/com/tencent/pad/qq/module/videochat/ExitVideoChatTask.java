/*
 * Ends the video chat after a failure. Only the first run, guarded by the activity's finishing
 * flag, shows a failure toast and calls onVideoChatEnd with MSG_STOP, but every run finishes the
 * activity.
 */
package com.tencent.pad.qq.module.videochat;

import android.widget.Toast;

import com.tencent.pad.qq.R;
import com.tencent.pad.qq.component.PadQQToast;

class ExitVideoChatTask
  implements Runnable
{
  final VideoChatActivity2 activity;

  ExitVideoChatTask(VideoChatActivity2 activity)
  {
    this.activity = activity;
  }

  @Override
  public void run()
  {
    if (!this.activity.finishing)
    {
      this.activity.finishing = true;
      PadQQToast.makeText(this.activity, 0, R.string.video_failed, Toast.LENGTH_SHORT).show();
      this.activity.onVideoChatEnd(VideoChatActivity2.MSG_STOP);
    }
    this.activity.finish();
  }
}
