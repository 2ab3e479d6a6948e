/*
 * System helpers for the reader: a cached device identifier, the external storage path and mount
 * check, and a saved account number. The account number is kept as one 8-byte long in the account
 * file under the reader's root folder. writeAccount writes it with DataOutputStream and getUserID
 * reads it back with DataInputStream; both delete the file when the stream fails.
 */
package com.tencent.pad.qq.apps.reader;

import android.content.Context;
import android.os.Environment;
import android.telephony.TelephonyManager;

import com.tencent.pad.qq.apps.reader.util.Utility;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
* 系统级通用功能类 
*/
public class SysUtil {
    private static String phone_imei = null;

    /**
     * 获取手机的IMEI串号
     * @param c 上下文
     * @return phone_IMEI
     */
    public static String getIMEI(Context c) {
        // The result is cached after the first call. Without a context, or with no device id, the
        // fallback string is cached instead, so later calls never query the device again.
        if (phone_imei == null) {
            if (c != null) {
                TelephonyManager telephonyManager = (TelephonyManager) c.getSystemService(Context.TELEPHONY_SERVICE);
                SysUtil.phone_imei = telephonyManager.getDeviceId();
            }
            if (SysUtil.phone_imei == null) {
                SysUtil.phone_imei = "Android_IMEI_NULL";
            }
        }
        return SysUtil.phone_imei;
    }

    /**
     * 获取SD卡路径(绝对路径)
     * @return SDcard路径
     */
    public static String getSDcardPath() {
        return Environment.getExternalStorageDirectory().getPath();
    }
    
    public static long getUserID() {
        File file = Utility.getAccessFileOrCreate(Constant.CONFIG_ACCOUNT);
        DataInputStream dis = null;
        // Stays 0 when the file is null or missing, or when reading fails.
        long userId = 0;
        try {
        	if (null != file)
	            if (file.exists()) {
	                dis = new DataInputStream(new FileInputStream(file));
	                // readLong needs 8 bytes. A shorter file throws EOFException, the catch
	                // deletes the file, and later reads also return 0.
	                userId = dis.readLong();
	            }
        } catch(Exception e) {
        	file.delete();
        } finally {
        	if (dis != null)
	        	try {
					dis.close();
				} catch (IOException e) {
					
				}
        	
        }
        return userId;
    }
    
    public static boolean hasExternalSDcard() {
        // True only for MEDIA_MOUNTED, so a read-only mount, whose state is
        // MEDIA_MOUNTED_READ_ONLY, gives false.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public static boolean writeAccount(long acc) {
        File file = Utility.getAccessFileOrCreate(Constant.CONFIG_ACCOUNT);
        DataOutputStream dos = null;
        // success reflects only the open, write and flush; errors on close are ignored.
        boolean success = true;
        try {
            dos = new DataOutputStream(new FileOutputStream(file));
            dos.writeLong(acc);
            dos.flush();
        } catch(Exception e) {
        	if (null != file)
        		file.delete();
            success = false;
        } finally {
			if (null != dos)
				try {
					dos.close();
				} catch (IOException e) {
				}
		}
        return success;
}
    
}
