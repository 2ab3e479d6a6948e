/*
 * Supplies a cached device identifier and stores one long user id in the account config file.
 * getUserID and writeAccount both use the file returned by Utility.getAccessFileOrCreate.
 * writeAccount stores the id as eight big-endian bytes through DataOutputStream, and getUserID
 * reads those bytes back, returning 0 whenever no id can be read.
 */
package com.tencent.pad.qq.apps.reader.util;

import android.content.Context;
import android.os.Environment;
import android.telephony.TelephonyManager;

import com.tencent.pad.qq.apps.reader.Constant;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class SysUtil {
	private static String IMEI  = null;
	public static  String getIMEI(Context ctx) {
		// The id is cached in a static field after the first call. If the first call passes a null
		// ctx, the fallback string is cached, and later calls never query TelephonyManager.
		if(IMEI == null) {
			if(ctx != null) {
				TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
				IMEI = tm.getDeviceId();
			} 
			// This assignment runs only when no device id could be read, so the cached value
			// falls back to this fixed string.
			if(IMEI == null)
				IMEI = "Android_IMEI_NULL";
		}
		return IMEI;
	}
	
	
	
	/**
	 * 获取sdcard路径
	 */
	public static String getSDcardPath() {	
		return Environment.getExternalStorageDirectory().getPath();
	}
	
	/**
	 * 判断是否有sdcard
	 */
	public static boolean hasExternalSDcard() {
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

	
	/**
	 * 获取用户唯一标识
	 * @return 0 没有用户记录
	 * 			>0 uin值
	 */
	public static long getUserID() {
		File account_saver = Utility.getAccessFileOrCreate(Constant.CONFIG_ACCOUNT);
		DataInputStream dis = null;
		try {
			if (account_saver != null) {
				if (!account_saver.exists())
					return 0;
				dis = new DataInputStream(new FileInputStream(account_saver));
				// getAccessFileOrCreate has just created an empty file if none existed, so
				// readLong throws EOFException here; the catch deletes the file and the method
				// returns 0.
				return dis.readLong();
			}
		} catch (Exception e) {
			if (account_saver != null)
				account_saver.delete();
			
		}finally {
			try {
				if (dis != null)
				dis.close();
			} catch (IOException e) {
				
			}
		}
		
		return 0;
	}
	
	
	public static boolean writeAccount(long uid) {
		File account_saver = Utility.getAccessFileOrCreate(Constant.CONFIG_ACCOUNT);
		DataOutputStream dos = null;
		try {
			// FileOutputStream truncates the file, so any earlier id is replaced. On failure the
			// file is deleted, so the next getUserID returns 0.
			dos = new DataOutputStream(new FileOutputStream(account_saver));
			dos.writeLong(uid);
			dos.flush();
			return true;
		} catch (Exception ex) {
			if (account_saver != null)
				account_saver.delete();
			return false;
		}finally {
			try {
				if (dos != null) {
					dos.close();
				}
			} catch (IOException e) {
			}
		}
	}
	

}
