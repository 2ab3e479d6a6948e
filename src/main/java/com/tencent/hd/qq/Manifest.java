/*
 * Holds permission names as string constants, grouped under the nested permission class.
 */
package com.tencent.hd.qq;

public final class Manifest 
{
	public static final class permission {
		public static final String sync = "com.tencent.msf.permission.account.sync";
		public static final String qqhdcontrol = "com.tencent.hd.qq.permission.qqhdcontrol";
	}
}
