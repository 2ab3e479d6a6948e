/*
 * Controls a waiting overlay, a rotating spinner plus a message, inside a given LinearLayout. show
 * first calls hide to stop any earlier timer and animation. It then shows the overlay, restarts
 * the spin and starts a Timer that runs WaitingTimerTask with the given seconds every 1000 ms.
 * hide cancels that timer, clears the text and hides the container. showDelayed instead hands the
 * context, text and seconds to the handler, so the overlay is set up on the handler's thread.
 */
package com.tencent.pad.qq.apps.qqlive.component;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Timer;

public class QQLivePlayWaiting {
	  public static final int NONE = -1;
	  public static final int NORMAL = 9;
	  public static final int LONG = 15;
	  private LinearLayout container;
	  private ImageView spinner;
	  private TextView messageView;
	  private Animation spinAnimation;
	  private Timer timer;
	  private boolean waiting = false;
	  /**
	   * PlayWaitingHandler receives message 1 from showDelayed.
	   */
	  Handler handler = new PlayWaitingHandler(this);

	  public QQLivePlayWaiting(Context context, LinearLayout container){
		this.container = container;
	    this.spinner = (ImageView)container.findViewById(R.id.qqlive_video_playercontollerstatus);
	    this.messageView = (TextView)container.findViewById(R.id.qqlive_video_playercontrollermessage);
	    this.spinAnimation = AnimationUtils.loadAnimation(context, R.anim.roting);
	    this.spinAnimation.setInterpolator(new LinearInterpolator());
	    this.spinAnimation.cancel();
	  }
	  
	  /**
	   * Each call makes a new Timer; the first run is immediate, then once per second.
	   */
	  private void startTimer(int seconds, Context context) {
		this.timer = new Timer();
	    this.timer.schedule(new WaitingTimerTask(this, seconds, context), 0L, 1000L);
	  }
	  
	  public void hide(Context context){
		// The timer is cancelled only while waiting is true.
		if (this.waiting && (this.timer != null)){
			this.timer.cancel();
		}
		this.container.setVisibility(View.GONE);
	    this.messageView.setText("");
	    this.spinner.clearAnimation();
	    this.spinAnimation.cancel();
	    this.waiting = false;
	  }
	  
	  public void show(Context context, String message, int seconds){
		this.hide(context);
		this.waiting = true;
		this.container.setVisibility(View.VISIBLE);
	    this.messageView.setText(message);
	    this.spinner.clearAnimation();
	    this.spinAnimation.cancel();
	    this.spinner.startAnimation(this.spinAnimation);
	    this.startTimer(seconds, context);
	  }
	  
	  public boolean isShowing(){
		return this.waiting;
	  }
	  
	  /**
	   * waiting becomes true before the message is handled, so isShowing already reports true. The
	   * Bundle keys "warnningmsg" and "waittime" carry the text and the seconds.
	   */
	  public void showDelayed(Context context, String text, int seconds){
		int messageWhat = 1;
	    this.waiting = true;
	    Message message = this.handler.obtainMessage();
	    message.what = messageWhat;
	    message.obj = context;
	    Bundle data = new Bundle();
	    data.putString("warnningmsg", text);
	    data.putInt("waittime", seconds);
	    message.setData(data);
	    this.handler.sendMessage(message);
	  }

}
