/*
 * Serves as the single entry point to the location SDK and holds helpers that read map links.
 * getInstance builds one controller on first use and swaps in the caller's handler on each call.
 * requestLocation starts the SDK at most once per ten seconds and returns whatever position the
 * notification listener last stored. That listener writes locating, lastRequestTime and
 * lastPosition into this object, posts the result to callbackHandler and then clears it, so each
 * registered handler gets at most one result message.
 */
package com.tencent.padqq.module.lbs;

import android.content.Context;
import android.location.Address;
import android.os.Handler;
import android.text.TextUtils;

import com.tencent.lbsapi.QLBSNotification;
import com.tencent.lbsapi.QLBSService;
import com.tencent.padqq.utils.QQLog;
import com.tencent.qphone.base.util.BaseApplication;

import java.net.URLEncoder;
import java.util.List;

/**
 * @Description: 位置总入口，负责与底层SDK交互，并提供给外部
 */
public class LBSController{
	/**
	 * Minimum gap in seconds between two SDK starts in requestLocation.
	 */
	private static final int TIMEOUT = 10;
	private final String tag = "LBSController";
	/**
	 * What codes posted to callbackHandler; a success message carries the LBSPosition in obj.
	 */
	public static final int LBS_HANDLER_LOCATED_SUCCESS = 11;
	public static final int LBS_HANDLER_LOCATED_ERROR = 12;
	
	private static LBSController mInstance;
	private QLBSNotification notification;
	private Context context;
	public static final int LBS_REQUEST_GET_CURRENT_POSITION = 101;
	
	QLBSService service;
	String selfUin = "1000000001";
	boolean locating;
	Handler callbackHandler;
	LBSPosition lastPosition;
	/**
	 * Zero means the next requestLocation call is not throttled; the listener resets it on every
	 * callback.
	 */
	long lastRequestTime = 0;
	

	public static String encodeUrl(String url) {
		return URLEncoder.encode(url);
	}
	
	/**
	 * @Description: 从地图链接中取出括号内的地址
	 */
	public static String getAddressFromLink(String strLInk) {
		// Returns the text between the first "(" and the first ")" only when the "(" comes after
		// the map prefix and the ")" comes after the "("; otherwise null is returned.
		if (TextUtils.isEmpty(strLInk))
			return null;

		String address = null;
		String prefix = "http://maps.google.com/maps?q=";

		if (strLInk.contains(prefix)) {
			int indexPre = strLInk.indexOf(prefix);
			// Example: a link with the map prefix and then "(Main St)" yields "Main St"; a missing
			// "(" gives -1, which fails the check against indexPre.
			int indexStartFix = strLInk.indexOf("(");
			if (indexStartFix > indexPre) {
				int indexEnd = strLInk.indexOf(")");
				if (indexEnd > indexStartFix)
					address = strLInk.substring(indexStartFix + 1, indexEnd);
			}
		}

		return address;
	}

	/**
	 * @Description: 将Address拼接成地址字符串
	 */
	public static String getAddressString(Address address) {
		StringBuilder sb = new StringBuilder();
		if (address != null) {
			// Parts are joined with no separator, from country down to street, and null or "null"
			// parts add nothing.
			sb.append(replaceNullString(address.getCountryName()));
			sb.append(replaceNullString(address.getAdminArea()));
			sb.append(replaceNullString(address.getLocality()));
			sb.append(replaceNullString(address.getSubLocality()));

			String thoroughfare = replaceNullString(address.getThoroughfare());
			// The first address line is used only when there is no street name;
			// getMaxAddressLineIndex is -1 when the address has no lines.
			if (thoroughfare.length() > 0) {
				sb.append(thoroughfare);
				sb.append(replaceNullString(address.getSubThoroughfare()));
			} else if (address.getMaxAddressLineIndex() > -1)
				sb.append(replaceNullString(address.getAddressLine(0)));
		}
		return sb.toString();
	}

	/**
	 * @Description: 获取单例
	 */
	public static LBSController getInstance(Handler callbackHandler) {
		if (mInstance == null) {
			mInstance = new LBSController(BaseApplication.getContext());
		}
		// Each call replaces the handler, so only the latest caller receives the next result.
		mInstance.setCallbackHandler(callbackHandler);
		return mInstance;
	}
	
	/**
	 * @Description: 获取坐标
	 */
	public static String[] getLatlng(String link) {
		if (!TextUtils.isEmpty(link)) {
			String location = getLocationLatlng(link);

			if (!TextUtils.isEmpty(location))
				return location.split(",");
		}
		return null;
	}

	/**
	 * @Description: 从参数里解析出位置信息
	 */
	public static String getLocationAddress(String param) {
		return getUrlParamValue(param, "Qaddress");
	}

	/**
	 * @Description: 获取去位置的坐标
	 */
	public static String getLocationLatlng(String param) {
		return getUrlParamValue(param, "q");
	}

	/**
	 * @Description: 获取大小
	 */
	public static String getMapSize(String param) {
		return getUrlParamValue(param, "size");
	}

	/**
	 * @Description: 获取参数值
	 */
	public static String getUrlParamValue(String url, String paramName) {
		String value = null;

		// An index of 0 is not treated as a query mark. A URL with a single parameter is read
		// as well. If a name repeats, the last matching pair wins.
		int interrogation = url.indexOf("?");
		if (interrogation > 0)
			url = url.substring(interrogation + 1);

		String[] params = url.split("&");
		if (params != null && params.length > 0) {
			for (String param : params) {
				// Names match ignoring case. Example: in "a=1&q=22.5,113.9&size=300x200", "size"
				// gives "300x200"; pairs like "q=" or "q=a=b" do not split into two parts and are
				// skipped.
				String[] subParams = param.split("=");
				if (subParams[0].equalsIgnoreCase(paramName)
						&& subParams.length == 2)
					value = subParams[1];
			}
		}

		return value;
	}

	/**
	 * @Description: 替换空串
	 */
	public static String replaceNullString(String str) {
		return str == null || str.equalsIgnoreCase("null") ? "" : str;
	}
	
	/**
	 * @Description: 构造函数
	 */
	public LBSController(Context context) {
		this.context = context;
		// The listener must exist before the service, because every SDK callback goes to it.
		notification = new LBSNotificationListener(this);
		service = new QLBSService(this.context, notification, "YOUR_LBS_APP_ID", "YOUR_LBS_KEY", "QQHD_mini");
		service.setGpsEnabled(true);
	}

	/**
	 * @Description: 反向GEO解析，即通过经纬度找当前位置
	 */
	private String reverseGeocode(Context context, LBSPosition pos) {
		String address = null;
		// Only the first entry of the geocoder's list is used; an empty list leaves the result
		// null.
		List<Address> result = ReverseGeocode.getFromLocation(context, pos.latitude, pos.longitude, 3);
		if(result != null && result.size() > 0) {
			address = getAddressString(result.get(0));
		}
		return address;
	}

	/**
	 * @Description: 请求地址信息,以接收消息形式返回
	 */
	public LBSPosition requestLocation() {
		long curTime = System.currentTimeMillis();
		// Example: a call 4 s after the last start is ignored and one 11 s after starts the SDK;
		// either way the cached lastPosition, possibly null, is returned at once and a new fix
		// arrives later as a message.
		if((curTime - lastRequestTime) > TIMEOUT * 1000L) {
			service.startLocation();
			lastRequestTime = curTime;
			QQLog.v(tag, "Start to get Location");
		}else{
			QQLog.v(tag, "Get Location ignored ,Operate too frequently");
		}
		return lastPosition;
	}

	/**
	 * @Description: 注册handler
	 */
	public void setCallbackHandler(Handler handler) {
		// With a null handler, results still update lastPosition but no message is sent.
		callbackHandler = handler;
	}
	
	
}
