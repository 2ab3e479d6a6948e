/*
 * Publishes a post. publishPost fills a Bundle and runs a QZoneNetCMD built with this object;
 * encodeRequest turns such a Bundle into a packet whose post fields are encrypted; handleResponse
 * reads the reply and sends a UI message to the current account. The Bundle keys are the public
 * constants, so a caller that builds its own Bundle must use them with the same value types: uin
 * is a long, yk is an int and the rest are strings.
 */
package com.tencent.pad.qq.module.qzone.qzone.datamodel;

import android.os.Build;
import android.os.Bundle;
import android.os.Message;

import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.module.qzone.qq.common.utils.Cryptor;
import com.tencent.pad.qq.module.qzone.qq.jce.wup.UniAttribute;
import com.tencent.pad.qq.module.qzone.qq.jce.wup.UniPacket;
import com.tencent.pad.qq.module.qzone.qzone.command.QZoneNetCMD;
import com.tencent.pad.qq.module.qzone.qzone.hd.QZoneContant;
import com.tencent.padqq.global.GloabalUiMsgDispatcher;

public class QZoneAddPostData extends QZoneBaseData {
	private static final String QZONE_SERVER = "QzoneServer";

	private static final String ADD_POST_API = "addPostApi";

	/* 发表主贴 */
	public static final String UIN = "uin";
	
	public static final String TILTE = "title";

	public static final String TEXT = "text";

	public static final String FID = "fid";
	
	public static final String YK = "yk";

	public static final String IP = "ip";

	public static final String INFO = "info";

	@Override
	public byte[] encodeRequest(Bundle requestParams) {
		byte[] result = null;

		try {
			UniPacket uniPacket = new UniPacket();
			uniPacket.setEncodeName("utf8");

			uniPacket.setServantName(QZONE_SERVER);
			uniPacket.setFuncName(ADD_POST_API);

			// uin and version go into the outer packet in the clear, while the post fields go into
			// the inner attribute.
			uniPacket.put(UIN, requestParams.getLong(UIN));
			uniPacket.put("version", Integer.valueOf("1091030"));
			
			UniAttribute attribute = new UniAttribute();
			attribute.setEncodeName("utf8");
					
			attribute.put(TILTE, requestParams.getString(TILTE));
			attribute.put(TEXT, requestParams.getString(TEXT));
			attribute.put(FID, requestParams.getString(FID));
			attribute.put(YK, requestParams.getInt(YK));
			attribute.put(IP, requestParams.getString(IP));
			attribute.put(INFO, requestParams.getString(INFO));
			
			// The inner attribute must be complete at this point, because it is encoded and then
			// encrypted with QZoneContant.QZ_TEAKEY before being stored as the "cannon" entry of
			// the outer packet.
			Cryptor cryptor = new Cryptor();
			byte[] strData = attribute.encode();
			byte[] encryData = cryptor.encrypt(strData, QZoneContant.QZ_TEAKEY);

			uniPacket.put("cannon", encryData);

			result = uniPacket.encode();

		} catch (Exception e) {
			// Any exception during encoding leaves the result null. A missing Bundle key does not
			// throw here: it reads as 0 for long and int values and as null for strings.
			e.printStackTrace();
		}

		return result;
	}

	@Override
	public UniAttribute handleResponse(Bundle requestParams, byte[] response,
			int errorNo) {
		String tid = "", fid = "", msg = "";
		int ret = -1;
		if (requestParams != null) {
			try{
				// When the base class returns null, this method returns at once and no UI message
				// is sent.
				UniAttribute attribute = super.handleResponse(requestParams,
						response, errorNo);
				
				if (attribute == null) {
					return null;
				}
				
				// If requestParams is null or decoding throws before this read, ret stays -1 and
				// the failure branch below runs.
				ret = (Integer) attribute.get("ret");
				msg = (String) attribute.get("msg");
				
				tid = (String) attribute.get("tid");			
				fid = (String) attribute.get("fid");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		Message m = Message.obtain();
		m.what = 64;
		m.arg1 = ret;
		if (ret == 0) {
			// For example, tid "a1" and fid "b2" give the string "a1&b2". On failure, obj carries
			// the server msg instead, which stays empty if it was never read.
			m.obj = tid + "&" + fid;
		} else {
			m.obj = msg;
		}
		GloabalUiMsgDispatcher dispatcher = GloabalUiMsgDispatcher.getInstance();
		dispatcher.sendAccountMsg(QQ3.getInstance().getCurrentAccount(), m);
		
		// This always returns null, so the outcome reaches the UI only through the message.
		return null;
	}
	
	
	/**
	 * Joins labelled Build fields into one comma-separated string, such as "Product: x, CPU_ABI:
	 * y, …", which publishPost sends as the info field.
	 */
	public String getDeviceInfo(){

		StringBuilder sb = new StringBuilder();

		sb.append("Product: ");
		sb.append(android.os.Build.PRODUCT);
		sb.append(", CPU_ABI: ");
		sb.append(android.os.Build.CPU_ABI);
		sb.append(", TAGS: ");
		sb.append(android.os.Build.TAGS);
		sb.append(", VERSION_CODES.BASE: ");
		sb.append(android.os.Build.VERSION_CODES.BASE);
		sb.append(", MODEL: ");
		sb.append(android.os.Build.MODEL);
		sb.append(", SDK: ");
		sb.append(android.os.Build.VERSION.SDK);
		sb.append(", VERSION.RELEASE: ");
		sb.append(android.os.Build.VERSION.RELEASE);
		sb.append(", DEVICE: ");
		sb.append(android.os.Build.DEVICE);
		sb.append(", DISPLAY: ");
		sb.append(android.os.Build.DISPLAY);
		sb.append(", BRAND: ");
		sb.append(android.os.Build.BRAND);
		sb.append(", BOARD: ");
		sb.append(android.os.Build.BOARD);
		sb.append(", FINGERPRINT: ");
		sb.append(android.os.Build.FINGERPRINT);
		sb.append(", ID: ");
		sb.append(android.os.Build.ID);
		sb.append(", MANUFACTURER: ");
		sb.append(android.os.Build.MANUFACTURER);
		sb.append(", USER: ");
		sb.append(android.os.Build.USER);
		
		return sb.toString();
	}
	
	/**
	 * Fixes fid to "567" and yk to 0 and passes ip through as given; the Bundle uses the same keys
	 * that encodeRequest reads.
	 */
	public void publishPost(long uin, String title, String text, String ip){
		String fid = "567";
		int yk = 0;
		
		Bundle requestParam = new Bundle();
		requestParam.putLong(UIN, uin);
		requestParam.putString(TILTE, title);
		requestParam.putString(TEXT, text);
		requestParam.putString(FID, fid);
		requestParam.putInt(YK, yk);
		requestParam.putString(IP, ip);
		requestParam.putString(INFO, getDeviceInfo());

		QZoneNetCMD cmd = new QZoneNetCMD(requestParam, this);
		
		cmd.execute2();
	}

}
