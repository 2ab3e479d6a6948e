/*
 * On error, PTTRecorder's MediaRecorder is stopped if possible, always released and set to null,
 * then what and extra go to onRecordError.
 */
package com.tencent.pad.qq.module.ptt;

import android.media.MediaRecorder;

class RecorderErrorListener
  implements MediaRecorder.OnErrorListener
{
  final PTTRecorder recorder;

  RecorderErrorListener(PTTRecorder recorder)
  {
    this.recorder = recorder;
  }

  @Override
  public void onError(MediaRecorder mediaRecorder, int what, int extra)
  {
    try
    {
      this.recorder.mediaRecorder.stop();
    }
    catch (IllegalStateException illegalStateException)
    {
      // the recorder is released below in any case
    }
    finally
    {
      this.recorder.mediaRecorder.release();
      // With mediaRecorder null, RecorderHandler's next poll ends its loop.
      this.recorder.mediaRecorder = null;
    }
    if (this.recorder.statusListener != null)
      this.recorder.statusListener.onRecordError(what, extra);
  }
}
