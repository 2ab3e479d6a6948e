package com.tencent.pad.qq.module.ptt;

import android.os.Handler;
import android.os.Message;

class RecorderHandler extends Handler
{
  final PTTRecorder recorder;

  RecorderHandler(PTTRecorder recorder)
  {
    this.recorder = recorder;
  }

  @Override
  public void handleMessage(Message message)
  {
    switch (message.what)
    {
    case PTTConstant.MSG_GET_MAX_AMPLITUDE:
      // polls the recorder every 200 ms until the maximum duration is passed
      if (this.recorder.mediaRecorder != null)
      {
        int amplitude = this.recorder.mediaRecorder.getMaxAmplitude();
        this.recorder.elapsedTime = (System.currentTimeMillis() - this.recorder.startTime);
        // Past the limit, onAmplitudeUpdate (which ends and sends the recording) is sent once and polling stops. The loop also ends quietly
        // once mediaRecorder is null.
        if (this.recorder.elapsedTime <= this.recorder.maxDurationMs)
        {
          if (this.recorder.statusListener != null)
            this.recorder.statusListener.onRecordInfo((int)this.recorder.elapsedTime, amplitude);
          Message next = Message.obtain();
          next.what = PTTConstant.MSG_GET_MAX_AMPLITUDE;
          sendMessageDelayed(next, PTTConstant.GET_MAX_AMPLITUDE_INTERVAL);
          break;
        }
        if (this.recorder.statusListener != null)
          this.recorder.statusListener.onAmplitudeUpdate((int)this.recorder.maxDurationMs);
      }
      break;
    default:
      break;
    }
  }
}
