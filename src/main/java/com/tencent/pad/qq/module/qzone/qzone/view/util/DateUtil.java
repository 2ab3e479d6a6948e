package com.tencent.pad.qq.module.qzone.qzone.view.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Times of the feed: the server gives them in seconds since the epoch.
 */
public class DateUtil {

	/** "HH:mm" for today, "MM-dd HH:mm" within the year, else "yyyy-MM-dd HH:mm". */
	public static String getDisplayTime(long seconds) {
		Date date = new Date(seconds * 1000L);
		String pattern;
		if (isToday(date)) {
			pattern = "HH:mm";
		} else {
			Calendar then = Calendar.getInstance();
			then.setTime(date);
			if (then.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)) {
				pattern = "MM-dd HH:mm";
			} else {
				pattern = "yyyy-MM-dd HH:mm";
			}
		}
		return new SimpleDateFormat(pattern, Locale.US).format(date);
	}

	/** Whole hours from the given time (seconds) to now. */
	public static long getHourOffset(long seconds) {
		return (System.currentTimeMillis() / 1000L - seconds) / 3600L;
	}

	public static boolean isToday(Date date) {
		Calendar now = Calendar.getInstance();
		Calendar then = Calendar.getInstance();
		then.setTime(date);
		return now.get(Calendar.YEAR) == then.get(Calendar.YEAR)
				&& now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR);
	}

	public static String getBirthString(long millis) {
		return new SimpleDateFormat("MM-dd", Locale.US).format(new Date(millis));
	}
}
