package com.tencent.pad.qq.module.qzone.qzone.util;

/**
 * A url found in a text and where it starts.
 */
public class MatcherRet {
	public String url;
	public int start;

	public MatcherRet(String url, int start) {
		this.url = url;
		this.start = start;
	}
}
