/*
 * Binds one video view to its time labels and seek bar and to its playback lifecycle. play
 * resolves a video id to a URL, onPrepared starts the view, and onError asks the owner to switch
 * source. A one-second Timer runs PlaybackTimerTask, which posts to ProgressHandler while the
 * video plays. That handler reads and writes the shared fields pendingSeek, duration,
 * currentPosition and errorCount. onFinish stops both the timer and playback.
 */
package com.tencent.pad.qq.apps.qqlive.qqlivehd.controller;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.pad.qq.R;
import com.tencent.pad.qq.apps.qqlive.component.ExVideoView;
import com.tencent.pad.qq.apps.qqlive.qqlivehd.Config;
import com.tencent.pad.qq.apps.qqlive.qqlivehd.PlayerActivity;
import com.tencent.pad.qq.apps.qqlive.qqlivehd.Statistic;
import com.tencent.pad.qq.apps.qqlive.qqlivehd.json.JSONUtils;
import com.tencent.pad.qq.apps.qqlive.utils.AppUtils;
import com.tencent.pad.qq.apps.qqlive.utils.NetUtils;
import com.tencent.pad.qq.component.PadQQToast;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 控制器事件处理. 包括视频播放事件,进度条事件,进度显示事件.
 */
public class ControllerEvent implements MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener,
		PlayerActivity.OnFinishListener {

	private static final String TAG = "ControllerEvent";

	Activity activity;

	private Timer progressTimer = new Timer();
	private String videoId;
	/**
	 * Deferred seek in ms, applied by ProgressHandler once the duration is known. -1 means none, 0
	 * or more is an absolute position, and anything below -1 counts back from the end: -100000 on
	 * a 600000 ms video becomes 500000.
	 */
	int pendingSeek = -1;
	int duration = 0;
	int currentPosition = 0;
	ExVideoView videoView;
	TextView currentTimeView;
	private TextView durationView;
	SeekBar seekBar;
	ControllerEvent.MyOnCompletionListener completionListener;
	private String videoUrl;
	/**
	 * Counts playback errors in a row. onError uses it to pick the source type, and
	 * ProgressHandler sets it back to 0 once playback advances.
	 */
	int errorCount = 0;

	TimerTask progressTask = new PlaybackTimerTask(this);
	/**
	 * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
	 * constructs this object; the timer thread hands widget updates to it.
	 */
	Handler progressHandler = new ProgressHandler(this);

	public ControllerEvent(Activity act, ExVideoView videoView, TextView currentTimeView, TextView durationView, SeekBar seekBar,
			ControllerEvent.MyOnCompletionListener completionListener) {

		this.activity = act;

		this.videoView = videoView;
		this.currentTimeView = currentTimeView;
		this.durationView = durationView;
		this.seekBar = seekBar;

		// Stays disabled until onPrepared sets its maximum to the duration, so no seek can be made
		// against an unprepared video.
		this.seekBar.setEnabled(false);

		this.completionListener = completionListener;
		// Field initializers have already created progressTask by this point. Ticks before prepare
		// do nothing, because the task only posts while the view is playing.
		progressTimer.schedule(progressTask, 0, 1000);

		this.videoView.setOnPreparedListener((MediaPlayer.OnPreparedListener) this);
		this.videoView.setOnErrorListener((MediaPlayer.OnErrorListener) this);
		this.videoView.setOnCompletionListener(new VideoCompletionListener(this));
	}

	@Override
	public void onFinish() {
		progressTimer.cancel();
		videoView.stopPlayback();
	}

	public void seekTo(int position) {
		videoView.seekTo(position);
	}

	/**
	 * 播放视频
	 * videoId 视频id
	 * type 0-使用第一种方式获取视频地址，1-使用第二种方式获取视频地址
	 */
	public void play(String videoId, int type) {
		// The URL lookup happens inside this call, so when it is reached from SwitchVideoThread it
		// runs off the UI thread. A type other than 0 or 1 keeps the previous videoUrl.
		this.videoId = videoId;
		try {
		    if(type==0){
		        this.videoUrl = JSONUtils.getVideoUrl_1(videoId);
		    } else if(type==1){
		        this.videoUrl = JSONUtils.getVideoUrl_2(videoId);
		    }
			Uri videoUri = Uri.parse(videoUrl);
			
			videoView.setVideoURI(videoUri);
			// SwitchVideoThread calls resumeAt before play, so any start position other than -1
			// marks this start as a resume in the statistics report.
			boolean isResume = pendingSeek == -1 ? false : true;
			
			//统计播放
			Statistic.getInstance(activity.getApplicationContext()).reportStartPlay(videoUrl, videoId, isResume?1:0, 0);
			
		} catch (Exception e) {
			// A failure in the lookup or URI setup is only printed, and the view keeps its
			// previous source.
			e.printStackTrace();
		}
	}

	/**
	 * 设置从历史记录的哪里继续观看
	 */
	public void resumeAt(int position) {
	    // -1 means play from the start, so no waiting indicator is shown for it.
	    if(position != -1) {
	        //显示等待符号
            PlayerActivity.getWaitingInstance().showDelayed(videoView.getContext(), "跳转至上次观看位置...", -1);
	    }
		pendingSeek = position;
	}

	/**
	 * 返回是否播放中
	 */
	public boolean isPlaying() {
		return videoView.isPlaying();
	}

	/**
	 * 开始播放
	 */
	public void start() {
		videoView.start();
	}

	/**
	 * 暂停
	 */
	public void pause() {
		videoView.pause();
	}

	/**
	 * 播放错误回调
	 */
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		Statistic.getInstance(this.activity.getApplicationContext()).reportPlayError(videoUrl, videoId, what, mp.getCurrentPosition());
		
		// A timeout or a lost connection ends the player at once instead of retrying.
		String networkState = NetUtils.checkNetwork(activity);
		if (networkState.equals("读取数据超时") || networkState.equals("网络未连接")) {
			PadQQToast.makeText(activity, "网络错误", Toast.LENGTH_SHORT).create().show();
			activity.finish();
		} else {
			
			if (ControllerInfo.isDisconnected) {
				activity.finish();
			} else {
				
				if (!PlayerActivity.getWaitingInstance().isShowing() ) {
					PlayerActivity.getWaitingInstance().show(activity, Config.getStr(activity, R.string.playerWaiting), -1);
				}
				
				// Errors 1 to 3 retry with source type 0, errors 4 to 6 with type 1 (with one
				// toast at 4), and the 7th only reports failure. Later errors just keep the
				// waiting indicator shown.
				errorCount++;
				
				//依次切换新源
				if( errorCount < 4 ){
					completionListener.switchSource(videoId, pendingSeek, 0);
				}else if( errorCount < 7 ){
					if( errorCount== 4 ){
						PadQQToast.makeText(activity, "播放出现异常，切换至新服务器", 500).create().show();
					}
					completionListener.switchSource(videoId, pendingSeek, 1);
				}else if( errorCount == 7 ){
					PadQQToast.makeText(activity, "视频播放失败", 500).create().show();
				}
			}
			
		}
		// Returning true marks the error as handled, so the MediaPlayer does not go on to call the
		// completion listener.
		return true;
	}
	
	@Override
	public void onPrepared(MediaPlayer mp) {
		videoView.start();
		duration = videoView.getDuration();
		durationView.setText(AppUtils.stringForTime(duration));

		seekBar.setEnabled(true);
		// The maximum equals the duration in ms, so seek bar progress values and seek targets are
		// both playback positions in ms.
		seekBar.setMax(duration);
	}

    /**
     * 播放完毕回调
     */
    public interface MyOnCompletionListener{
    	/**
    	 * Implemented by the owner. switchSource receives the current pendingSeek so a retry
    	 * starts where the failed attempt was meant to, and newtype selects the URL lookup the
    	 * same way as type in play.
    	 */
    	public void onVideoCompleted(ExVideoView videoView);
    	public void switchSource( String videoId, int pendingSeek, int newtype);
    }
}
