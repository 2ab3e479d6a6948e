/*
 * Builds the touch control bar and wires its buttons, seek bar and episode-list popup to a
 * ControllerEvent that drives the video view. Episode changes go through switchVideo, which starts
 * a SwitchVideoThread. That thread posts its results back to handler, and PadMessageHandler then
 * updates the prev/next buttons and the list selection. setVideoItems must be called before the
 * list button or episode switching do anything.
 */
package com.tencent.pad.qq.apps.qqlive.qqlivehd.controller;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tencent.pad.qq.R;
import com.tencent.pad.qq.apps.qqlive.component.ExVideoView;
import com.tencent.pad.qq.apps.qqlive.qqlivehd.Config;
import com.tencent.pad.qq.apps.qqlive.qqlivehd.PlayerActivity;

/**
 * 触屏控制器
 */
public class ControllerPad implements PlayerActivity.OnFinishListener {

	private static final String TAG = "ControllerPad";

	Activity activity;

	private View rootView;
	ImageView listButton;
	ImageView prevButton;
	ImageView playPauseButton;
	ImageView nextButton;
	ImageView closeButton;
	private TextView currentTimeView;
	private TextView durationView;
	private SeekBar seekBar;

	Config.PlayerVideoItems videoItems;
	public ControllerPopupVideoList videoListPopup;
	ControllerEvent player;
	/**
	 * Index into videoItems.videoIds of the episode playing now. The prev and next buttons move
	 * it, and SwitchVideoThread rewrites it from the looked-up id.
	 */
	int currentIndex = 0;

	/**
	 * Seek target in ms saved while paused and applied when the play button resumes playback; -1
	 * means none.
	 */
	int pendingSeek = -1;

	/**
	 * Last seek bar progress in ms, kept current by SeekBarListener and used by both drag seeks
	 * and tap seeks.
	 */
	int seekProgress;

	boolean canSwitch = true;

	/**
	 * Each SwitchVideoThread holds this for its whole run, so two switches never update the index,
	 * the history and the player at the same time.
	 */
	Object lock = new Object();

	/**
	 * These values match the literal what codes 1 and 2 used by SwitchVideoThread and
	 * PadMessageHandler.
	 */
	private static final int HANDLER_WHAT_SHOW_NETWORK_TOAST = 1;
	private static final int HANDLER_WHAT_SET_FOCUS = 2;
	/**
	 * Built on the constructing thread, so SwitchVideoThread can hand its UI changes back to it.
	 */
	Handler handler = new PadMessageHandler(this);

	public ControllerPad(Activity act, ExVideoView videoView) {

		activity = act;

		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = inflater.inflate(R.layout.player_pad_controller, null);
		// 视频列表
		listButton = (ImageView) rootView.findViewById(R.id.pad_list);
		listButton.setOnClickListener(new PadClickListener(this));
		
		// 暂停、播放按钮
		playPauseButton = (ImageView) rootView.findViewById(R.id.pad_play_pause);
		playPauseButton.setOnClickListener(new PadClickListener(this));
		playPauseButton.requestFocus();
		// 上一集按钮
		prevButton = (ImageView) rootView.findViewById(R.id.pad_prev);
		prevButton.setOnClickListener(new PadClickListener(this));
		// 下一集按钮
		nextButton = (ImageView) rootView.findViewById(R.id.pad_next);
		nextButton.setOnClickListener(new PadClickListener(this));
		// 退出按钮
		closeButton = (ImageView) rootView.findViewById(R.id.pad_close);
		closeButton.setOnClickListener(new PadClickListener(this));
		// 当前播放时间
		currentTimeView = (TextView) rootView.findViewById(R.id.pad_current_time);
		durationView = (TextView) rootView.findViewById(R.id.pad_duration);
		// 进度条
		seekBar = (SeekBar) rootView.findViewById(R.id.mediacontroller_progress);
		seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
		seekBar.setOnClickListener(new PlayPauseClickListener(this));
		// ControllerEvent gets this bar's own time views and seek bar, so progress updates land in
		// this bar.
		player = new ControllerEvent(act, videoView, currentTimeView, durationView, seekBar, new PadCompletionListener(this));
	}

	@Override
	public void onFinish() {
		player.onFinish();
	}

	/**
	 * 设置视频串，根据此填充视频列表
	 */
	public void setVideoItems(Config.PlayerVideoItems videos) {
		this.videoItems = videos;
		// Popup rows follow the order of videoNames, which must line up with videoIds because the
		// same index selects both.
		videoListPopup = new ControllerPopupVideoList(activity, videos.videoNames, new PadItemClickListener(this));
		videoListPopup.update();
	}

	/**
	 * 切换并播放视频
	 * videoId 视频id
	 * dir 开始播放位置，-1 表示从头播放
	 * playerType 获取视频地址的方式
	 */
	public void switchVideo(String videoId, int dir, int playerType) {
		// While a switch is running, a new request is dropped, not queued. canSwitch returns to
		// true in the thread's finally block.
		if (canSwitch) {
			canSwitch = false;
			if (switchThread != null) {
				switchThread.cancel();
			}
			switchThread = new SwitchVideoThread(this, videoId, dir, playerType);
			switchThread.start();
		}
	}

	private SwitchVideoThread switchThread;

	public void focusPlayButton() {
		playPauseButton.requestFocus();
	}

	/**
	 * 返回控制器视图
	 */
	public View getView() {
		return rootView;
	}
	
	/**
	 * 暂停视频
	 */
	public void pauseVideo(){
		PlayerActivity.getWaitingInstance().hide(activity);
		player.pause();
        playPauseButton.setImageResource(R.drawable.player_pad_play);
	}
}
