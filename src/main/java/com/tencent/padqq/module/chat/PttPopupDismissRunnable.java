/*
 * Closes the voice recording popup and sends the recorder's output file through
 * ChatWindow.sendPtt.
 */
package com.tencent.padqq.module.chat;

import com.tencent.pad.qq.module.ptt.PTTConstant;
import com.tencent.pad.qq.module.ptt.PTTRecorder;

class PttPopupDismissRunnable implements Runnable
{
   final PttRecorderStatusListener owner;

   PttPopupDismissRunnable(PttRecorderStatusListener observer)
   {
     owner = observer;
   }

   @Override
   public void run()
   {
     PTTConstant.dismissPTTPopup();

     // The path is read when the runnable runs, not when it was posted.
     String pttPath = PTTRecorder.getInstance().getOutputPath();
     owner.window.sendPtt(pttPath);
   }
 }
