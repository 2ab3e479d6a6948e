/*
 * Base for broker requests. The constructor gets display info and a BrokerUserInfo from the
 * WUPManager, then builds a BrokerRequestParam, and most setters write straight into those two
 * objects. It also fills defaults: UTF-8, zip on, no concurrency, image quality from settings,
 * maximum page size and WAP2 content. Subclasses supply the body through getPostData. Extra HTTP
 * headers are kept in a map, which getUserHeader turns into header text.
 */
package com.tencent.padbrowser.engine.http;

import MTT.BrokerDisplayInfo;
import MTT.BrokerRequestParam;
import MTT.BrokerUserInfo;

import com.tencent.padbrowser.engine.AppEngine;
import com.tencent.padbrowser.engine.WebEngine;
import com.tencent.padbrowser.engine.setting.SettingManager;
import com.tencent.padbrowser.engine.wup.WUPManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

public abstract class MttBrokerRequest {

	private String mCurUrl;
	protected BrokerDisplayInfo mDisplayInfo;

	protected BrokerRequestParam mRequestParam;

	protected IPostDataBuf mOriginalPostData;

	protected BrokerUserInfo mUserInfo;

	protected Map<String, String> mUserHeaderMap;
	public static final byte CONTENT_DEFAULT = 0;
	public static final byte CONTENT_WAP1 = 3;
	public static final byte CONTENT_WAP2 = 1;
	public static final byte CONTENT_DOM = 2;
	public static final byte CONTENT_RENDER = 4;
	public static final byte CONTENT_IMAGE = 5;
	public static final short DEFAULT_PAGE_SIZE = 100;
	public static final short MAX_PAGE_SIZE = 100;
	public static final byte EREQ_NORMAL = 0;
	public static final byte EREQ_FAIL_RETRY = 1;
	public static final byte EREQ_BROKER = 2;
	public static final byte QUALITY_NONE = 0;
	public static final byte QUALITY_MINI = 1;
	public static final byte QUALITY_LOW = 2;
	public static final byte QUALITY_STANDARD = 3;
	public static final byte QUALITY_HIGH = 4;

	/**
	 * getUserHeader reads 0 as GET and any other value as POST.
	 */
	private byte mMethod;

	/**
	 * mRequestParam must exist before the setter calls below, because each one writes into its
	 * fields.
	 */
	public MttBrokerRequest() {
		SettingManager settingMgr = AppEngine.getInstance()
				.getSettingManager();
		WUPManager wupmgr = WebEngine.getInstance().getWUPManager();
		mDisplayInfo = wupmgr.getDefaultDisplay();
		mUserInfo = wupmgr.createBrokerUserInfo();
		mRequestParam = new BrokerRequestParam();
		mRequestParam.setStDisplayInfo(mDisplayInfo);

		mUserHeaderMap = new HashMap<String, String>();
		this.setPageEncoding("UTF-8");
		this.setEnZip(true);
		this.setConcurrency(false);
		// The quality comes from the image-transform setting and is narrowed to a byte.
		this.setImageQualityType((byte) settingMgr.getTransformImageQuality());
		this.setMaxPageSize(MAX_PAGE_SIZE);
		this.setContentType(CONTENT_WAP2);
	}

	public void setBrokerRequestType(byte brokerRequestType) {
	}

	public void setUrl(String url) {
		mRequestParam.setSUrl(url);
	}

	public void setOriginalPostData(IPostDataBuf postDataBuf) {
		mOriginalPostData = postDataBuf;
	}

	public byte getMethod() {
		return mMethod;
	}

	public void setMethod(byte method) {
		mMethod = method;
	}

	public abstract IPostDataBuf getPostData();

	/**
	 * Builds a request line followed by one "key: value" line per stored header, with no closing
	 * blank line. For example, method 1 with Referer set to x gives "POST / HTTP/1.1\r\nReferer:
	 * x\r\n". Header order follows the map's iteration order, which for the default HashMap is not
	 * insertion order.
	 */
	public String getUserHeader() {
		StringBuilder builder = new StringBuilder();
		if (getMethod() == 0) {
			builder.append("GET / HTTP/1.1\r\n");
		} else {
			builder.append("POST / HTTP/1.1\r\n");
		}
		Set<Map.Entry<String, String>> appHeadSet = mUserHeaderMap.entrySet();
		for (Map.Entry<String, String> head : appHeadSet) {
			builder.append(head.getKey()).append(": ").append(head.getValue())
					.append("\r\n");
		}
		return builder.toString();
	}

	public void setSession(String session) {
		// A null session keeps the previous value.
		if (session != null) {
			mUserInfo.setSSession(session);
		}
	}

	public void setTabId(short id) {
	}

	public void setAPN(String apn) {
		mUserInfo.setSAPN(apn);
	}

	public void setConcurrency(boolean isConcurrency) {
		// The flag is stored as 1 or 0, and getConcurrency treats only 1 as true.
		mRequestParam.cConcurrency = (byte) (isConcurrency ? 1 : 0);
	}

	public boolean getConcurrency() {
		return mRequestParam.cConcurrency == 1;
	}

	public void setPageEncoding(String s) {
		// A null value keeps the current encoding, which is UTF-8 from the constructor unless it
		// was changed.
		if (s != null) {
			mRequestParam.sPageEncodeName = s;
		}
	}

	public void setEnZip(boolean isZip) {
		mRequestParam.cZipType = (byte) (isZip ? 1 : 0);
	}

	public void setContentType(byte cContentType) {
		mRequestParam.cContentType = cContentType;
	}

	public void setPageSize(short size) {
		mRequestParam.wPageSizeKB = size;
	}

	public void setMaxPageSize(short wMaxPageSizeKB) {
		mRequestParam.wMaxPageSizeKB = wMaxPageSizeKB;
	}

	public void setImageCacheFNV(ArrayList<Short> vImgCacheFNV) {
		mRequestParam.vImgCacheFNV = vImgCacheFNV;
	}

	public static int BROKE_REQUEST_NOT = -1;
	public static int BROKE_REQUEST_NORMARL = 0;
	public static int BROKE_REQUEST_WHITELIST = 1;
	public static int BROKE_REQUEST_TEMPLIST = 2;
	public static int BROKE_REQUEST_TEMPLIST_NUM = 50;
	/**
	 * Static, so all instances share this one list.
	 */
	public static Vector<String> TempBrokerList = new Vector<String>();

	public void setEnter() {
	}

	public void setImageQualityType(byte cCompressQuality) {
		mRequestParam.setCImgQualityType(cCompressQuality);
	}

	/**
	 * add http user header.
	 * 
	 * @param key
	 * @param value
	 */
	public void addUserHeader(String key, String value) {
		// Adding an existing key replaces its value.
		mUserHeaderMap.put(key, value);
	}

	/**
	 * remove http user header added by addUserHeader method.
	 * 
	 * @see addUserHeader
	 * @param key
	 */
	public void removeUserHeader(String key) {
		mUserHeaderMap.remove(key);
	}

	public void setUserHeader(Map<String, String> headers) {
		// Stores the given map itself, so later addUserHeader and removeUserHeader calls change
		// the caller's map.
		mUserHeaderMap = headers;
	}
}
