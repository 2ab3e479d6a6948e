/*
 * Plain data holder for an ignored app update; fields are public and unchecked.
 */
package com.tencent.qqmarket.hd.plugin.core.logic.struct;

public class IgnoreUpdateInfo {
	/** 软件名 */
	public String appName;

	/** 包名 */
	public String packageName;

	/** 版本号 */
	public int versionCode;

	/** 文件MD5 */
	public String fileMd5;

	/** 忽略类型 */
	public int ignoreType;
}
