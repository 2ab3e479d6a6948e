/*
 * Routes all logging through FileLogger: init hands it the Android context, setUin asks it to load
 * the log level tied to an account, and each e, w, i and d overload passes tag, report level,
 * message and an optional Throwable to FileLogger.error, warn, info or debug respectively.
 * Overloads without a level argument always report at REPORTLEVEL_DEVELOPER, and those without a
 * Throwable pass null in its place.
 */
package com.tencent.qphone.base.util;

import android.content.Context;

import com.tencent.qphone.base.kernel.FileLogger;

public class QLog {
	/**
	 * Report levels run from 1 to 4 in the order declared; the level-taking overloads pass any int
	 * through unchecked, so callers should use one of these constants.
	 */
	public static final int REPORTLEVEL_USER = 1;

	public static final int REPORTLEVEL_COLORUSER = 2;

	public static final int REPORTLEVEL_INTERNALUSER = 3;

	public static final int REPORTLEVEL_DEVELOPER = 4;

	/**
	 * Forwards the context to FileLogger.init; QLog keeps no state of its own.
	 */
	public static void init(Context mContext) {
		FileLogger.init(mContext);
	}

	/**
	 * Delegates straight to FileLogger.loadUinLogLevel with the given account string; nothing is
	 * stored here.
	 */
	public static void setUin(String uin) {
		FileLogger.loadUinLogLevel(uin);
	}

	/**
	 * <pre>
	 * 记录日志，记录格式为error,REPORTLEVEL_DEVELOPER,log,e
	 * </pre>
	 **/
	public static void e(String tag, String log) {
		FileLogger.error(tag, REPORTLEVEL_DEVELOPER, log, null);
	}

	public static void e(String mTag, String mLog, Throwable e) {
		FileLogger.error(mTag, REPORTLEVEL_DEVELOPER, mLog, e);

	}

	/**
	 * <pre>
	 * 记录日志，可选择记录level，记录格式为error,level,log,e
	 * level 为上面level s格式
	 * </pre>
	 **/
	public static void e(String mTag, int mLevel, String mLog) {
		FileLogger.error(mTag, mLevel, mLog, null);
	}

	public static void e(String mTag, int mLevel, String mLog, Throwable e) {
		FileLogger.error(mTag, mLevel, mLog, e);

	}

	/**
	 * <pre>
	 * 记录日志，记录格式为warn,REPORTLEVEL_DEVELOPER,log,e
	 * </pre>
	 **/
	public static void w(String tag, String log) {
		FileLogger.warn(tag, REPORTLEVEL_DEVELOPER, log, null);
	}

	public static void w(String mTag, String mLog, Throwable e) {
		FileLogger.warn(mTag, REPORTLEVEL_DEVELOPER, mLog, e);

	}

	/**
	 * <pre>
	 * 记录日志，可选择记录level，记录格式为warn,level,log,e
	 * level 为上面level s格式
	 * </pre>
	 **/
	public static void w(String mTag, int mLevel, String mLog) {
		FileLogger.warn(mTag, mLevel, mLog, null);
	}

	public static void w(String mTag, int mLevel, String mLog, Throwable e) {
		FileLogger.warn(mTag, mLevel, mLog, e);

	}

	/**
	 * <pre>
	 * 记录日志，可选择记录level，记录格式为info,level,log,e
	 * level 为上面level s格式
	 * </pre>
	 **/
	public static void i(String mTag, int mLevel, String mLog) {
		FileLogger.info(mTag, mLevel, mLog, null);
	}

	public static void i(String mTag, int mLevel, String mLog, Throwable e) {
		FileLogger.info(mTag, mLevel, mLog, e);
	}

	/**
	 * <pre>
	 * 记录日志，记录格式为info,REPORTLEVEL_DEVELOPER,log,e
	 * </pre>
	 **/
	public static void i(String tag, String log) {
		FileLogger.info(tag, REPORTLEVEL_DEVELOPER, log, null);
	}

	public static void i(String mTag, String mLog, Throwable e) {
		FileLogger.info(mTag, REPORTLEVEL_DEVELOPER, mLog, e);

	}

	/**
	 * The debug overloads mirror the info ones, mapping to FileLogger.debug with the same level
	 * defaulting.
	 */
	public static void d(String tag, String log) {
		FileLogger.debug(tag, REPORTLEVEL_DEVELOPER, log, null);
	}

	public static void d(String mTag, String mLog, Throwable e) {
		FileLogger.debug(mTag, REPORTLEVEL_DEVELOPER, mLog, e);

	}

	/**
	 * <pre>
	 * 记录日志，可选择记录level，记录格式为debug,level,log,e
	 * level 为上面level s格式
	 * </pre>
	 **/
	public static void d(String mTag, int mLevel, String mLog) {
		FileLogger.debug(mTag, mLevel, mLog, null);
	}

	public static void d(String mTag, int mLevel, String mLog, Throwable e) {
		FileLogger.debug(mTag, mLevel, mLog, e);
	}
}
