/*
 * Builds the info strip that shows the episode title, the clock, the battery level and the network
 * state. InfoTimerTask posts to InfoHandler once a second to refresh it. The static isDisconnected
 * flag is shared with ControllerEvent, which finishes the activity on a playback error once the
 * network has been seen as down.
 */
package com.tencent.pad.qq.apps.qqlive.qqlivehd.controller;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.pad.qq.R;
import com.tencent.pad.qq.apps.qqlive.qqlivehd.PlayerActivity;

import java.util.Timer;
import java.util.TimerTask;

/**
 *显示播放时间和电池电量情况
 */
public class ControllerInfo implements PlayerActivity.OnFinishListener {

    public static boolean isDisconnected = false;

	private static final int DefaultTextColor = 0xFFC4C4C4;
	private static final int DefaultWarnColor = 0xFFFF6600;

	private View rootView;
	TextView titleView;
	TextView timeView;
	TextView batteryView;
	TextView networkView;

	private Timer refreshTimer = new Timer();

	Activity activity = null;

	public ControllerInfo(Activity context) {
	    
	    isDisconnected = false;
	    
		activity = context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = inflater.inflate(R.layout.player_pad_info, null);

		titleView = (TextView) rootView.findViewById(R.id.pad_info_title);
		timeView = (TextView) rootView.findViewById(R.id.pad_info_time);
		batteryView = (TextView) rootView.findViewById(R.id.pad_info_batery);
		batteryView.setTextColor(DefaultTextColor);
		networkView = (TextView) rootView.findViewById(R.id.pad_info_network);
		networkView.setTextColor(DefaultTextColor);
		networkView.setText("网络：正常");

		// refreshTask is set by a field initializer, so it already exists here even though it is
		// declared below the constructor.
		refreshTimer.schedule(refreshTask, 0, 1000);
	}

	TimerTask refreshTask = new InfoTimerTask(this);
	/**
	 * Starting at 4 makes the first tick reach 5, so network and battery are checked right away
	 * instead of after five seconds.
	 */
	int refreshCount = 4;

	Handler refreshHandler = new InfoHandler(this);

	@Override
	public void onFinish() {
		refreshTimer.cancel();
	}
	
	/**
	 * A cancelled Timer cannot be scheduled again, so after reset or onFinish this instance stops
	 * refreshing for good.
	 */
	public void reset(){
	    isDisconnected = false;
	    //停止刷新
	    refreshTimer.cancel();
	}

	/**
	 * @return 返回信息窗视图
	 */
	public View getView() {
		return rootView;
	}

}
