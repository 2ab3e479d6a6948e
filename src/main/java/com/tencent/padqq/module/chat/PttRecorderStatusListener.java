/*
 * Relays voice recorder events to the popup and chat window. Each amplitude update sets popup
 * state 2 and schedules PttPopupDismissRunnable 300 ms later; record info goes straight to the
 * popup; an error during a started recording deletes the output file, closes the popup and shows a
 * failure toast.
 */
package com.tencent.padqq.module.chat;

import com.tencent.pad.qq.component.PadQQToast;
import com.tencent.pad.qq.module.ptt.PTTConstant;
import com.tencent.pad.qq.module.ptt.PTTRecorder;
import com.tencent.padqq.utils.Tools;
import android.widget.Toast;

class PttRecorderStatusListener implements PTTRecorder.OnPTTRecorderStatusListener
{
   final ChatWindow window;
	
   PttRecorderStatusListener(ChatWindow chatWindow)
   {
     window = chatWindow;
   }
	
   @Override
   public void onAmplitudeUpdate(int amplitude) 
   {
     PTTConstant.updatePTTPopup(2);
     // Every amplitude update posts its own runnable, so several updates queue several sends.
     window.rootView.postDelayed(new PttPopupDismissRunnable(this), 300L);
   }

   @Override
   public void onElapsedUpdate(long elapsed) 
   {
     
   }

   @Override
   public void onRecordError(int errcode, int msgId) 
   {
     // The flag is cleared first, so a second error for the same recording does nothing.
     if (window.pttStarted)
     {
       window.pttStarted = false;
       Tools.delFile(PTTRecorder.getInstance().getOutputPath());
       PTTConstant.dismissPTTPopup();
       PadQQToast.makeText(window.context, 1, R.string.ptt_record_failed, Toast.LENGTH_LONG).show();
     }

   }

   @Override
   public void onRecordInfo(int mode, int param) 
   {
     PTTConstant.updatePTTPopup(param, mode);
   }
 }
