/*
 * TextView that, on each draw, reads its PercentObj's FileMsg state and byte count and turns them
 * into OnTransceiveProgressListener callbacks. It calls back only when state or byte count changed
 * since the last draw, unless setStatus forces it. applyStatus writes a state into the FileMsg and
 * refreshes the text, and the redraw it requests drives the callback. Both the listener and the
 * PercentObj must be set before a draw with a PercentObj or a setStatus call.
 */
package com.tencent.pad.qq.module.transfer;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

public class PercentView extends TextView {

	private ImageTransceiverView.OnTransceiveProgressListener progressListener;
	private PercentObj percentObj;
	
	// 记录上一次状态信息，避免重复分发状态
	private int lastStatus = -1;
	private boolean progressEnabled = true;
	private void dispatchStatus(int newStatus, boolean forceDispatch) {
		// 状态或进度变化时才分发通知，强制分发时除外
		if( (lastStatus != newStatus || lastTransferred != percentObj.getFileMsg().bytesTransferred) && isProgressEnabled() || forceDispatch ){

		 // States not listed here produce no callback; several states share one callback, for
		 // example 1, 4 and 36 all stop sending.
		 switch (newStatus) {
		 case  1:
		 case  4:
		 case  36:
			 progressListener.onSendStopped();
			 break;
		 case  0:
		 case  2:
		 case  3:
		 case  8:
			 progressListener.onSending();
			 break;
		 case  6:
		 case  31:
			 progressListener.onCompleted();
			 break;
		 case  5:
			 progressListener.onPeerCancelReceive();
			 break;
		 case  7:
			 progressListener.onSendTimeout();
			 break;
		 case  9:
		 case  10:
		 case  11:
		 case  12:
		 case  20:
		 case  21:
		 case  22:
		 case  23:
		 case  24:
			 progressListener.onTransferEnded();
			 break;
		 case  28:
			 progressListener.onFileRequest();
		 	break;
		 case  25:
			 progressListener.onReceiveTimeout();
			 break;
		 case  29:
		 case  35:
			 progressListener.onReceiveAccepted();
			 break;
		 case  30:
			 progressListener.onSending();
			 break;
		 case  26:
			 progressListener.onPeerCancelSend();	 
			 break;
		 case  27:
		 case  37:
			 progressListener.onReceiveStopped();	 
			 break;
		 case  32:
			 progressListener.onFailed();
			 break;
		 }
		}
	}
	
	public void applyStatus(int newStatus){
		percentObj.setStatus(newStatus);
		setText(percentObj.getStatusText(getContext()));
		invalidate();
	}
	
	private long lastTransferred  = 0;
	@Override
	protected void onDraw(Canvas canvas) {
		if(percentObj!=null){
			
			int currentStatus = percentObj.getFileMsg().state;
			
			// With progress disabled, each change into a completion state still calls onCompleted
			// once; lastTransferred is not updated on this path.
			if( lastStatus!=currentStatus && !isProgressEnabled() && (currentStatus == 6 || currentStatus == 31 ) ){
				progressListener.onCompleted();		
				lastStatus = currentStatus;
				super.onDraw(canvas);				
				return;
			}
			
			dispatchStatus(currentStatus, false);
			
			// Saved after dispatching, so the next draw compares against what was just reported.
			lastStatus = currentStatus;
			lastTransferred = percentObj.getFileMsg().bytesTransferred;
		}
		super.onDraw(canvas);	
	}

	public boolean isProgressEnabled() {
		return progressEnabled;
	}

	public void setProgressListener(ImageTransceiverView.OnTransceiveProgressListener progressListener) {
		this.progressListener = progressListener;		
	}
	public void setPercentObj(PercentObj percentObj) {
		this.percentObj = percentObj;
	}
	
	/**
	 * A forced dispatch that neither changes the FileMsg nor updates lastStatus, so the next draw
	 * may report the real state again.
	 */
	public void setStatus(int status){
		dispatchStatus(status, true);
	}
	
	
	public PercentView(Context context) {
		this(context, null);
	}

	public PercentView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
