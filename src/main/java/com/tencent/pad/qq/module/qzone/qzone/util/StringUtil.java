package com.tencent.pad.qq.module.qzone.qzone.util;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Text helpers for what the user sends and what the feed shows.
 */
public class StringUtil {
	private static final Pattern URL = Pattern.compile("(http|https)://[\\w\\-\\.]+(:\\d+)?[^\\s]*",
			Pattern.CASE_INSENSITIVE);

	/** Drops control characters and the surrounding blanks; null stays null. */
	public static String filterText(String text) {
		if (text == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == '\n' || !Character.isISOControl(c)) {
				sb.append(c);
			}
		}
		return sb.toString().trim();
	}

	public static ArrayList<MatcherRet> getUrls(String text) {
		ArrayList<MatcherRet> urls = new ArrayList<MatcherRet>();
		if (text != null) {
			Matcher m = URL.matcher(text);
			while (m.find()) {
				urls.add(new MatcherRet(m.group(), m.start()));
			}
		}
		return urls;
	}
}
