package com.tencent.pad.qq.apps.qqlive.utils;

/**
 * Simple class that splits a time duration (in millis) into hours, minutes
 * and seconds.
 */
public class FormattedTime {
	private int seconds;

	private int minutes;

	private int hours;

	/**
	 * Construct the formatted time from the time duration in millis.
	 * 
	 * @param timeDurationMillis the duration in milliseconds
	 */
	public FormattedTime(int timeDurationMillis) {

		int totalSeconds = timeDurationMillis / 1000;
		seconds = totalSeconds % 60;
		minutes = (totalSeconds / 60) % 60;
		// Hours are not wrapped at 24, and the sub-second remainder is dropped. For example,
		// 3,725,000 ms gives 3725 s, which is 1 h, 2 min and 5 s.
		hours = totalSeconds / 3600;
	}

	public int getMinutes() {
		return minutes;
	}

	public int getHours() {
		return hours;
	}

	public int getSeconds() {
		return seconds;
	}
}
