/*
 * Describes one avatar URL request for a single account. download sends the fields as one-element
 * arrays through QQAppProxy.QQCore.getAvatarUrl with responseListener. FaceResponseListener then
 * saves the picture and calls notifyComplete, which frees the slot. isSameRequest and getHashKey
 * supply the two duplicate checks used by EnqueueTask and by addToSendQueue.
 */
package com.tencent.padqq.utils.picdownload;

import com.tencent.padqq.app.UIRequestActionListener;
import com.tencent.padqq.app.process.QQAppProxy;
import com.tencent.padqq.utils.QQLog;

import java.util.ArrayList;

public class FaceDownloadItem extends PicDownloadRequestItem
{
	public static final String TAG = "FaceDownloadItem";

	String selfUin = "";// 本人帐号

	private byte imageType = -1; // 获取头像的大小类型

	private byte sysHeadType = -1;// 系统头像类型, 1为取高清系统头像

	private byte userDefineFlag = -1; // 取图片URL的类型

	private byte faceKind = -1; // 取群好友图标的类型

	private short faceIndex = -1; // 图片索引

	private String uin; // 目标帐号

	String troopUin = "";// 群UIN

	String fromType = "";// 请求类型

	/**
	 * Each item gets its own handler, with this item as owner, so the response calls
	 * notifyComplete on this item.
	 */
	UIRequestActionListener responseListener = new FaceResponseListener(this,
			UIRequestActionListener.LISTENER_TYPE_ACCOUNT_RELATED);

	public FaceDownloadItem(String selfUin,byte imageType, byte sysHeadType, byte userDefineFlag,
			byte faceKind, short faceIndex, String uin, String troopUin,
			String fromType)
	{
		this.selfUin = selfUin;
		this.imageType = imageType;
		this.sysHeadType = sysHeadType;
		this.userDefineFlag = userDefineFlag;
		this.faceKind = faceKind;
		this.faceIndex = faceIndex;
		this.uin = uin;
		this.troopUin = troopUin;
		this.fromType = fromType;
	}

	@Override
	public void download()
	{
		QQLog.i(TAG, "onDownloadFace: uin" + uin);
		ArrayList<String> temp = new ArrayList<String>();
		
		temp.add(uin);	//实际发送请求
		// The request carries one uin, but the listener still loops over every entry in the
		// response.
		QQAppProxy.QQCore.getAvatarUrl(responseListener, selfUin, new byte[] { imageType },
				new byte[] { sysHeadType }, new byte[] { userDefineFlag },
				new byte[] { faceKind }, new short[] { faceIndex }, temp,
				troopUin, fromType);
	}

	@Override
	public boolean isSameRequest(PicDownloadRequestItem other)
	{
		if (other instanceof FaceDownloadItem)
		{
			FaceDownloadItem temp = (FaceDownloadItem) other;
			// selfUin is not compared here, while getHashKey leaves out troopUin and fromType, so
			// the two duplicate checks look at different fields.
			if (imageType == temp.getImageType()
					&& sysHeadType == temp.getSysHeadType()
					&& userDefineFlag == temp.getUserDefineFlag()
					&& faceKind == temp.getFaceKind()
					&& faceIndex == temp.getFaceIndex()
					&& equalsNullSafe(uin, temp.getUin())
					&& equalsNullSafe(troopUin, temp.getTroopUin())
					&& equalsNullSafe(fromType, temp.getFromType()))
			{
				QQLog.i(TAG, "onMakeCompare: true uin" + uin);
				return true;
			}
		}

		return false;
	}

	public boolean equalsNullSafe(String src, String dst)
	{
		boolean result = true;
		// Two nulls count as equal; exactly one null counts as different.
		if (src == null && dst == null)
			return true;
		else if (src == null)
			return false;
		else if (dst == null)
			return false;

		if (!src.equals(dst))
		{
			result = false;
		}
		return result;
	}

	/**
	 * Empty; the slot is released through notifyComplete instead.
	 */
	@Override
	public void onCompleted(PicDownloadRequestItem item)
	{
	}

	//////////////////////////////////
	public String getSelfUin()
	{
		return selfUin;
	}

	public byte getImageType()
	{
		return imageType;
	}

	public byte getSysHeadType()
	{
		return sysHeadType;
	}

	public byte getUserDefineFlag()
	{
		return userDefineFlag;
	}

	public byte getFaceKind()
	{
		return faceKind;
	}

	public short getFaceIndex()
	{
		return faceIndex;
	}

	public String getUin()
	{
		return uin;
	}

	public String getTroopUin()
	{
		return troopUin;
	}

	public String getFromType()
	{
		return fromType;
	}

	@Override
	public int getHashKey()
	{
		// Numbers are appended as decimal text: selfUin "10", types 1, 0, 0, 0, index 0 and uin
		// "20" give "101000020", and a value of -1 appends as "-1".
		String strHashKey = selfUin + imageType + sysHeadType
				+ userDefineFlag + faceKind + faceIndex + uin;
		
		int hash = 0;

		if (strHashKey != null)
		{
			hash = strHashKey.hashCode();
			
		}
		return hash;
	}

}
