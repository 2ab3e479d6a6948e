package com.tencent.pad.qq.module.ptt;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;

public class PTTRecorder {
	public static final String TAG = "PTTRecorder";

	private static PTTRecorder instance;

	private String outputPath;

	long maxDurationMs;

	long startTime;

	long elapsedTime;

	OnPTTRecorderStatusListener statusListener;

	private MediaRecorder.OnErrorListener errorListener = new RecorderErrorListener(this);

	private MediaRecorder.OnInfoListener infoListener = new RecorderInfoListener(this);

	Handler timerHandler = new RecorderHandler(this);

	MediaRecorder mediaRecorder = null;

	long sampleTime;

	private PTTRecorder() {
	}

	private void releaseRecorder() {
		if (mediaRecorder != null) {
			mediaRecorder.release();
			mediaRecorder = null;
		}
	}

	public static PTTRecorder getInstance() {
		if (instance == null) {
			instance = new PTTRecorder();
		}
		return instance;
	}

	public static void releaseInstance() {
		if (instance != null) {
			instance.releaseRecorder();
			instance = null;
		}
	}

	/**
	 * 开始录制音频，最大录音时长传0
	 * 
	 * @param outputFileName
	 *            目标文件名称
	 * @param listener
	 *            侦听器
	 * @return 成功返回RET_OK，失败返回RET_FAILED
	 */
	public int start(String outputFileName, OnPTTRecorderStatusListener listener) {
		return startRecording(outputFileName, listener,
				0, 0);
	}

	/**
	 * 开始录制音频，并指定最大录音时长
	 * 
	 * @param outputFileName
	 *            目标文件名称
	 * @param listener
	 *            侦听器
	 * @param maxDuration
	 *            最大录音时间
	 * @return 成功返回RET_OK，失败返回RET_FAILED
	 */
	public int startWithDuration(String outputFileName,
			OnPTTRecorderStatusListener listener, int maxDuration) {
		return startRecording(outputFileName, listener, maxDuration, 0);
	}

	/**
	 * 开始录制音频
	 * 
	 * @param outputFileName
	 *            目标文件名称
	 * @param listener
	 *            录音过程侦听
	 * @param maxDuration
	 *            允许的最大录制时长
	 */
	public int startRecording(String outputFileName,
			OnPTTRecorderStatusListener listener, int maxDuration,
			long sampleInterval) {
		int ret = PTTConstant.RET_OK;
		statusListener = listener;
		maxDurationMs = maxDuration;
		if (mediaRecorder == null) {
			mediaRecorder = new MediaRecorder();
			mediaRecorder.setOnErrorListener(errorListener);
			mediaRecorder.setOnInfoListener(infoListener);
		}
		mediaRecorder.reset();

		mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
		mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		mediaRecorder.setOutputFile(outputFileName);
		mediaRecorder.setMaxDuration((int) maxDurationMs);
		try {
			mediaRecorder.prepare();
		} catch (IOException e1) {
			return PTTConstant.RET_FAILED;
		} catch (IllegalStateException e2) {
			return PTTConstant.RET_FAILED;
		}
		try {
			mediaRecorder.start();
		} catch (IllegalStateException e) {
			return PTTConstant.RET_FAILED;
		}
		this.outputPath = outputFileName;

		elapsedTime = 0;
		startTime = System.currentTimeMillis();
		Message msg = Message.obtain();
		msg.what = PTTConstant.MSG_GET_MAX_AMPLITUDE;
		timerHandler
				.sendMessageDelayed(msg, PTTConstant.GET_MAX_AMPLITUDE_INTERVAL);
		return ret;
	}

	/**
	 * 返回录音开始到目前为止已过去的时间
	 * 
	 * @return 已过去的时间
	 */
	public long getElapsedTime() {
		return elapsedTime;
	}

	/**
	 * 停止录制音频
	 */
	public void stop() {
		if (mediaRecorder != null) {
			try {
				mediaRecorder.stop();
			} catch (RuntimeException e) {
			} finally {
				mediaRecorder.reset();
				timerHandler.removeMessages(PTTConstant.MSG_GET_MAX_AMPLITUDE);
			}
		}
	}

	public String getOutputPath() {
		return outputPath;
	}

	/**
	 * 判断是否太短
	 */
	public boolean isTooShort() {
		return elapsedTime < PTTConstant.DEFAULT_MIN_MEDIA_DURATION;
	}

	public boolean isTooLong() {
		return elapsedTime > PTTConstant.DEFAULT_MAX_MEDIA_DURATION;
	}

	public int getRemainingTime() {
		return (int) Math.abs(maxDurationMs - elapsedTime);
	}

/**
 * PTT录音状态侦听器
 * 
 * 
 */
public interface OnPTTRecorderStatusListener {

	public void onAmplitudeUpdate(int dynamic);

	public void onElapsedUpdate(long elapsedTime);

	public void onRecordError(int what, int extra);

	public void onRecordInfo(int what, int extra);
}
}
