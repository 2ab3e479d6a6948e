/*
 * Holds app identity settings and builds a channel report line. initSetting sets APP_ID from the
 * package's signing certificate, and getLC and isReleaseVersion read that value, so they report
 * debug until it has run. getChannelReports uses the channel id that getChannelID loads from the
 * "channel.ini" asset and caches in mChannelId.
 */
package com.tencent.padqq.app.constants;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.telephony.TelephonyManager;
import android.text.format.Time;

import com.tencent.qphone.base.util.MD5;

import java.io.IOException;
import java.io.InputStream;

public class AppSetting {
	public static final int DEBUG_APP_ID = 537034939;
	public static int APP_ID = 0;
	public static String DEBUG_LC = "YOUR_DEBUG_LC";
	public static final String ProductID = "130";
	public static final int RELEASE_APP_ID = 537035709;
	public static String RELEASE_LC = "YOUR_RELEASE_LC";
	public static final String buildNum = "0200";
	private static String mChannelId = null;
	/**
	 * Never reassigned here, so every report ends in "N".
	 */
	private static String mIsInRom = "N";

	/**
	 * Reads 64-byte chunks until read returns -1, decoding each chunk with the platform default
	 * charset. The stream is left open for the caller to close.
	 */
	public static String InputStreamToString(InputStream stream)
			throws IOException {
		StringBuffer buffer = new StringBuffer();
		int i;
		byte[] bytes = new byte[64];
		while (true) {
			i = stream.read(bytes);
			if (i == -1)
				break;
			String str = new String(bytes, 0, i);
			buffer.append(str);
		}
		return buffer.toString();
	}

	/**
	 * A missing asset, or trimmed content of 8 characters or fewer, leaves the cache null, so
	 * later calls read the assets again. Any exception fixes the cache at "0".
	 */
	private static String getChannelID(Context context) {
		if (mChannelId == null) {
			try {
				String[] assetNames = context.getAssets().list("");
				int i = 0;
				while (!assetNames[i].equals("channel.ini")) {
					i++;
					if (i >= assetNames.length)
						break;
				}
				if (i < assetNames.length) {
					InputStream stream = context.getAssets().open(
							"channel.ini");
					String content = InputStreamToString(stream);
					stream.close();
					if (content != null) {
						String trimmed = content.trim();
						// the channel id follows an 8-character prefix
						if (trimmed.length() > 8)
							mChannelId = trimmed.substring(8);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				mChannelId = "0";
			}
		}
		return mChannelId;
	}

	/**
	 * Fields are joined by "|": time, "QQHD", device id, channel, four empty fields, extraInfo,
	 * APP_ID and the ROM flag. With channel "12", extraInfo null and APP_ID 0, the tail reads
	 * "12||||||0|N".
	 */
	public static String getChannelReports(Context context,
			String extraInfo) {
		String channelID = getChannelID(context);
		// A null id, or one shorter than 2 characters such as the "0" set after a read error,
		// yields no report.
		if ((channelID == null) || (channelID.length() < 2))
			return null;
		StringBuffer buffer = new StringBuffer();
		Time time = new Time();
		time.setToNow();
		String timeField = time.format("%Y-%m-%d %H:%M:%S") + "|";
		buffer.append(timeField).append("QQHD|");
		String deviceId;
		try {
			// "phone" is the telephony service name; any exception here leaves the device id
			// empty.
			deviceId = ((TelephonyManager) context
					.getSystemService("phone")).getDeviceId();
		} catch (Exception e) {
			e.printStackTrace();
			deviceId = "";
		}
		buffer.append(deviceId + "|").append(mChannelId + "|")
				.append("|").append("|").append("|").append("|");
		if (extraInfo == null)
			extraInfo = "";
		buffer.append(extraInfo + "|").append(APP_ID + "|")
				.append(mIsInRom);
		return buffer.toString();
	}

	/**
	 * Any APP_ID other than the release id, including 0 before initSetting runs, selects DEBUG_LC.
	 */
	public static final String getLC() {
		if (APP_ID == 537035709)
			return RELEASE_LC;
		return DEBUG_LC;
	}

	public static int initSetting(Context context) {
		// Runs only once APP_ID is set; a failure, an unsigned (no signatures reported) or a
		// multi-signer package leaves it 0 so the next call tries again.
		if (APP_ID == 0) {
			String packageName = context.getPackageName();
			try {
				// Flag 64 is PackageManager.GET_SIGNATURES, which fills the signatures array.
				Signature[] signatures = context.getPackageManager()
						.getPackageInfo(packageName, 64).signatures;
				if (signatures == null || signatures.length != 1)
					return APP_ID;
				String md5String = MD5.toMD5(signatures[0]
						.toCharsString());
				// The MD5 of the single signature's character form is compared with a fixed
				// digest. A match selects the release id; any other digest selects the debug id.
				if (!md5String.toLowerCase().equals("83e689e5e0fe4ea3cf92ba624b81b8e7"))
					APP_ID = 537034939;
				else
					APP_ID = 537035709;
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}
		return APP_ID;
	}

	/**
	 * False until initSetting has assigned the release id.
	 */
	public static final boolean isReleaseVersion() {
		return APP_ID == 537035709;
	}
}
