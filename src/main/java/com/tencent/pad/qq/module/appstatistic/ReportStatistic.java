/*
 * Static helpers that keep the context given to init and build report text for each app. They also
 * read a channel id from the assets and derive a device identifier, cached after the first call.
 */
package com.tencent.pad.qq.module.appstatistic;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.tencent.padqq.app.constants.AppSetting;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

public class ReportStatistic {
	private static final String Flags = "qq_hd";
	public static String sSendMsg = "";
	public static String sChannelSendMsg = "";
	public static String APPID = String.valueOf(AppSetting.APP_ID);
	private static Context mContext = null;
	private static String mImei = null;

	/**
	 * Reads the channel.ini asset 64 bytes at a time using the default charset, then trims the
	 * result; on IOException it returns "".
	 */
	private static String getChannelID(Context context) {
		String result = "";
		try {
			InputStream is = null;
			byte[] buf = new byte[64];
			StringBuffer res = new StringBuffer();
			is = context.getAssets().open("channel.ini");
			while (true) {
				int nLen = is.read(buf);
				if (nLen == -1) {
					break;
				}

				res.append(new String(buf, 0, nLen));
			}

			result = res.toString();
			result = result.trim();

		} catch (IOException e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Produces "appId|count|", for example "qqMail" and 3 give "qqMail|3|"; it also overwrites the
	 * shared sChannelSendMsg.
	 */
	public static String getChannelReportMsg(Context context, String appId,
			int nAppClickCount) {
		sChannelSendMsg = "";

		String sAppClickCount = String.valueOf(nAppClickCount);

		sChannelSendMsg += appId + "|";
		sChannelSendMsg += sAppClickCount + "|";

		return sChannelSendMsg;
	}

	/**
	 * Returns null until init has a context. After that, the first result is cached: the device
	 * id, else the subscriber id, each only if at least 5 characters remain after trimming, else
	 * two random non-negative longs joined as digits.
	 */
	public static String getImei() {
		String tmpImei = null;

		if (mContext == null) {
			return tmpImei;
		}

		if (mImei != null) {
			tmpImei = mImei;
			return tmpImei;
		}

		mImei = "000000000000000";

		Random r = new Random();
		TelephonyManager tel = (TelephonyManager) mContext
				.getSystemService(Context.TELEPHONY_SERVICE);
		mImei = tel.getDeviceId();

		if (mImei != null && mImei.trim().length() >= 5) {
			tmpImei = mImei;
			return tmpImei;
		}

		mImei = tel.getSubscriberId();
		if (mImei != null && mImei.trim().length() >= 5) {
			tmpImei = mImei;
			return tmpImei;
		}

		mImei = "" + Math.abs(r.nextLong()) + Math.abs(r.nextLong());

		tmpImei = mImei;
		return tmpImei;
	}

	public static boolean init(Context inContext) {
		mContext = inContext;

		return mContext != null;
	}

}
