package com.tencent.pad.qq.module.ptt;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.R;
import com.tencent.pad.qq.component.SimplePopupBuilder;
import com.tencent.pad.qq.mainframe.GlobalManager;
import com.tencent.padqq.app.constants.AppFilePaths;

import java.io.File;
import java.io.FileFilter;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * PTT模块通用常量
 * 
 */
public class PTTConstant {
	public static final String TAG = "PTTConstant";

	/**
	 * 灵敏度检测的时间间隔
	 */
	public static final int GET_MAX_AMPLITUDE_INTERVAL = 200;

	/**
	 * 获取录音音量的消息
	 */
	public static final int MSG_GET_MAX_AMPLITUDE = 1;

	/**
	 * PTT文件前缀
	 */
	public static final String DEFAULT_PTT_FILE_NAME_PREFIX = "QQHD_";

	/**
	 * PTT文件后缀
	 */
	public static final String DEFAULT_PTT_FILE_NAME_SUFFIX = ".amr";

	/**
	 * 默认见面小于1.5秒提示录音时间太短
	 */
	public static final int DEFAULT_MIN_MEDIA_DURATION = 1500;

	/**
	 * 默认见面大于60秒提示录音时间太长
	 */
	public static final int DEFAULT_MAX_MEDIA_DURATION = 60000;

	/**
	 * 结束录音前的提示时间
	 */
	public static final int DEFAULT_MEDIA_RECORD_REMINDER_TIME = 1500;

	/**
	 * PTT类的状态，录音时间太短（小于1.5秒）
	 */
	public static final int PTT_STATE_RECORD_TIME_TOO_SHORT = 1;

	/**
	 * 录制太长
	 */
	public static final int PTT_STATE_RECORD_TIME_TOO_LONG = 2;

	/**
	 * 音量大小
	 */
	public static final int PTT_STATE_RECORD_TIME_VOLUME = 3;

	// ******************************************************
	// 录音气泡控制
	// ******************************************************
	/**
	 * 语音录音气泡在小于2秒的默认宽度
	 */
	public static final int DEFAULT_PTT_LAYOUT_MIN_WIDTH = 100;

	/**
	 * 语音录音气泡每递增1秒默认增加的宽度
	 */
	public static int DEFAULT_PTT_LAYOUT_PER_SEC_WIDTH;

	/**
	 * 语音录音气泡最大的宽度
	 */
	public static int DEFAULT_PTT_LAYOUT_MAX_WIDTH;

	public static PopupWindow sPTTPopup;

	public static final int RET_FAILED = -1;
	public static final int RET_OK = 0;

	/**
	 * 根据给定的标识创建PTT文件名
	 */
	public static String createPTTFileName(String selfNickname) {
		StringBuilder builder = new StringBuilder();
		builder.append(DEFAULT_PTT_FILE_NAME_PREFIX);
		builder.append(selfNickname);
		builder.append('_');
		builder.append(getCurrentTimeStamp());
		builder.append(DEFAULT_PTT_FILE_NAME_SUFFIX);
		return builder.toString();
	}

	/**
	 * 根据消息ID生成另存为的文件名
	 */
	public static String createPTTSaveAsFileName(long msgId,
			long elapsedTimeMillis, int displayedElapsedTimeSeconds) {
		String timeStr = getTimeStamp(elapsedTimeMillis, "yyyyMMddHHmmssSSS");
		StringBuilder builder = new StringBuilder();
		builder.append(String.valueOf(msgId));
		builder.append('_');
		builder.append(timeStr);
		builder.append('_');
		builder.append(String.valueOf(displayedElapsedTimeSeconds));
		builder.append("s");
		builder.append(DEFAULT_PTT_FILE_NAME_SUFFIX);
		return builder.toString();
	}

	public static String createSendRevPTTFileDir(String selfNickname) {
		File m_FilePath = new File(AppFilePaths.getPttPath(QQ3.getInstance()
				.getSelfAccount())
				+ selfNickname + "/");
		if (!m_FilePath.isDirectory()) {
			m_FilePath.mkdirs();
		}
		StringBuilder builder = new StringBuilder();
		builder.append(m_FilePath.getAbsolutePath());
		builder.append('/');
		return builder.toString();
	}

	/**
	 * 删除PTT语音文件。如果MSGID未-1，则删除全部
	 * 
	 * @param msgId
	 *            PTT消息的ID
	 * @return 成功返回true，失败返回false
	 */
	public static boolean delPTT(long msgId) {
		boolean isSuccess = true;
		String pttPath = AppFilePaths.getPttPath(QQ3.getInstance()
				.getSelfAccount());
		File filepath = new File(pttPath);
		if (!filepath.isDirectory()) {
			isSuccess = false;
		} else {
			FileFilter filter;
			if (msgId == -1) {
				PTTPlayer.getInstance().stop();
				filter = new PrefixFileFilter(DEFAULT_PTT_FILE_NAME_PREFIX, DEFAULT_PTT_FILE_NAME_PREFIX);
			} else {
				PTTPlayer.getInstance().stopByMsgId(msgId);
				String match = DEFAULT_PTT_FILE_NAME_PREFIX + msgId + '_';
				filter = new PrefixFileFilter(match, match);
			}
			File[] files = filepath.listFiles(filter);
			if (files != null && files.length > 0) {
				for (File file : files) {
					if (file != null && file.isFile() && file.exists()) {
						file.delete();
					}
				}
			}
		}
		return isSuccess;
	}

	/**
	 * 删除查看原图的缓存图片，如果MSGID未-1，则删除全部
	 * 
	 * @param msgId
	 *            PTT消息的ID
	 * @return 成功返回true，失败返回false
	 */
	public static boolean delPhoto(long msgId) {
		boolean isSuccess = true;
		String pttPath = AppFilePaths.getInvisiblePhotoPath(QQ3.getInstance()
				.getSelfAccount());
		File filepath = new File(pttPath);
		if (!filepath.isDirectory()) {
			isSuccess = false;
		} else {
			FileFilter filter;
			if (msgId == -1) {
				filter = new RegularFileFilter();
			} else {
				String match1 = msgId + "_";
				String match2 = msgId + "_";
				filter = new PrefixFileFilter(match1, match2);
			}
			File[] files = filepath.listFiles(filter);
			if (files != null && files.length > 0) {
				for (File file : files) {
					if (file != null && file.isFile() && file.exists()) {
						file.delete();
					}
				}
			}
		}
		return isSuccess;
	}

	/**
	 * 隐藏PTT录音气泡
	 */
	public static void dismissPTTPopup() {
		if (sPTTPopup != null) {
			sPTTPopup.dismiss();
			sPTTPopup = null;
		}
	}

	/**
	 * 获取当前时间串
	 */
	public static String getCurrentTimeStamp() {
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSSS");
		Date date = Calendar.getInstance().getTime();
		return format.format(date);
	}

	/**
	 * 获取多媒体的长度（毫秒）
	 */
	public static int getMediaDuration(String dataSource) {
		int mediaLength = 0;
		MediaPlayer player = new MediaPlayer();
		try {
			player.reset();
			player.setDataSource(dataSource);
			player.prepare();
			mediaLength = player.getDuration();
		} catch (Exception e) {
		} finally {
			player.reset();
			player.release();
		}
		return mediaLength;
	}

	/**
	 * 获取媒体文件的长度（字节）
	 * 
	 * @param pathName
	 * @return 成功返回多媒体文件对应的字节大小，失败返回0
	 */
	public static long getMediaFileSize(String pathName) {
		File media = new File(pathName);
		if (media.exists()) {
			return media.length();
		}
		return 0;
	}

	/**
	 * 根据PTT数据的长度计算PTT录音棒的宽度
	 * 
	 * @param millis
	 *            PTT数据时长（毫秒）
	 */
	public static int getPTTPlayerWidth(int millis) {
		if (DEFAULT_PTT_LAYOUT_PER_SEC_WIDTH == 0) {
			if (GlobalManager.getScreenAdapter().getThemeResId() == R.style.Theme_phone_setting) {
				DEFAULT_PTT_LAYOUT_PER_SEC_WIDTH = 4;
				DEFAULT_PTT_LAYOUT_MAX_WIDTH = 260;
			} else {
				DEFAULT_PTT_LAYOUT_PER_SEC_WIDTH = 5;
				DEFAULT_PTT_LAYOUT_MAX_WIDTH = 360;
			}
		}
		int layoutWidth = DEFAULT_PTT_LAYOUT_MIN_WIDTH;

		int otherSecond = millis / 1000;
		otherSecond -= 1;
		if (otherSecond > 0) {
			layoutWidth += otherSecond * DEFAULT_PTT_LAYOUT_PER_SEC_WIDTH;
			if (layoutWidth > DEFAULT_PTT_LAYOUT_MAX_WIDTH) {
				layoutWidth = DEFAULT_PTT_LAYOUT_MAX_WIDTH;
			}
		}
		return layoutWidth;
	}

	/**
	 * 根据指定的格式将时间数据转换成时间串
	 * 
	 * @param utcMillis
	 * @param pattern
	 */
	public static String getTimeStamp(long utcMillis, String pattern) {
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		Date date = new Date(utcMillis);
		return format.format(date);
	}

	/**
	 * 释放播放器和录音器
	 */
	public static void releasePTT() {
		PTTPlayer.releaseInstance();
		PTTRecorder.releaseInstance();
	}

	/**
	 * 显示PTT录音的气泡
	 * 
	 * @param context
	 */
	public static void showPTTPopup(Context context, View anchor) {
		if (sPTTPopup != null) {
			sPTTPopup.dismiss();
			sPTTPopup = null;
		}

		sPTTPopup = SimplePopupBuilder.obtainPaqQQPopupWindow(context,
				2, 0);

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View contentView = inflater.inflate(R.layout.ptt_layout, null);
		contentView.setClickable(true);

		sPTTPopup.setFocusable(false);
		sPTTPopup.setContentView(contentView);
		sPTTPopup.setWidth(LayoutParams.MATCH_PARENT);
		sPTTPopup.setHeight(LayoutParams.MATCH_PARENT);
		switchPTTPopupState(contentView, PTT_STATE_RECORD_TIME_VOLUME);
		updatePTTPopup(0, 0);
		sPTTPopup.showAtLocation(anchor, Gravity.TOP | Gravity.LEFT, 0, 0);
	}

	public static void switchPTTPopupState(View contentView, int state) {
		View volumeView = contentView.findViewById(R.id.ptt_volume_container);
		View stateTooShortView = contentView
				.findViewById(R.id.ptt_volume_state_too_short);
		View stateTooLongView = contentView
				.findViewById(R.id.ptt_volume_state_too_long);
		switch (state) {
		case PTTConstant.PTT_STATE_RECORD_TIME_TOO_LONG:
			volumeView.setVisibility(View.GONE);
			stateTooShortView.setVisibility(View.GONE);
			stateTooLongView.setVisibility(View.VISIBLE);
			break;
		case PTTConstant.PTT_STATE_RECORD_TIME_VOLUME:
			volumeView.setVisibility(View.VISIBLE);
			stateTooShortView.setVisibility(View.GONE);
			stateTooLongView.setVisibility(View.GONE);
			break;
		case PTTConstant.PTT_STATE_RECORD_TIME_TOO_SHORT:
			volumeView.setVisibility(View.GONE);
			stateTooShortView.setVisibility(View.VISIBLE);
			stateTooLongView.setVisibility(View.GONE);
			break;
		}

	}

	/**
	 * 
	 * PTT录音悬浮窗口更新当前录音的音量
	 * 
	 * @param level
	 *            音量大小
	 */
	public static void updatePTTPopup(int level, int elapsed) {
		if (sPTTPopup == null) {
			return;
		}

		View contentView = sPTTPopup.getContentView();
		PTTVolumeView vv = (PTTVolumeView) contentView
				.findViewById(R.id.ptt_volume);
		vv.setProgress(level);
	}

	public static void updatePTTPopup(int message) {
		if (sPTTPopup == null) {
			return;
		}

		View contentView = sPTTPopup.getContentView();
		switchPTTPopupState(contentView, message);
	}
}
