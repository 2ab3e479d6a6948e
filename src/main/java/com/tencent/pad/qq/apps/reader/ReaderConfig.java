/*
 * Fixed client identity strings: a version label, a user-agent value, a session id and a user id.
 */
package com.tencent.pad.qq.apps.reader;

public class ReaderConfig {
	public static final String current_ver = "qqreader1.7_android_beta1_build0115";
	public static final String UA = "android";
	public static final String sid="test";
	public static final String userID = "test";
}
