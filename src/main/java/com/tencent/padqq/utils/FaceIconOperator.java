/*
 * Decides whether a friend's head image should be fetched again, using two in-memory maps keyed by
 * friend uin and the profile stamps stored in the account database. saveFaceLastTime records each
 * fetch outcome in both places. needReDownloadFace checks elapsed time against a 24-hour limit,
 * while needDownloadFaceByStamp compares a server timestamp with the stored one and with the file
 * on disk. The uins "10000" and "9999" never need a download.
 */
package com.tencent.padqq.utils;

import com.tencent.msfqq2011.im.data.DBData;
import com.tencent.msfqq2011.im.data.db.struct.Friends;
import com.tencent.padqq.app.constants.AppFilePaths;
import com.tencent.padqq.app.process.QQAppProxy;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class FaceIconOperator {
	private static final long TIMEOUT = 86400000;// 24 hours in milliseconds
	
	public static FaceIconOperator operator = null;
	
	public Map<String,Long> stampMap = new HashMap<String,Long>();//键值为远程uin，存储头像时间戳
	public Map<String, Long> lastCheckTimeMap = new HashMap<String,Long>();//键值为远程uin，存储上次进行头像存在性检查的系统时间
	
	/**
	 * Lazily creates one shared instance, and both maps live as long as it does.
	 */
	public static FaceIconOperator getFaceIconOperator(){
		if(operator == null){
			operator = new FaceIconOperator();
		}
		return operator;
	}
	/**
	 * 存储获得的头像返回信息
	 * @param account
	 * @param friendUin
	 * @param gettimestamp
	 * @param isSuccess
	 */
	public void saveFaceLastTime(String account, String friendUin, long gettimestamp,boolean isSuccess) {
		// The check time goes to the database and to lastCheckTimeMap even when isSuccess is
		// false, so after a failed fetch needReDownloadFace also reports false for a full TIMEOUT;
		// the face timestamp is stored only on success.
		if(account == null || friendUin ==null)return;
		 long currentTime = System.currentTimeMillis();
		 DBData data = QQAppProxy.QQCore.getAccountDBData(account);
		 data.updateProfileStamp(friendUin, currentTime);
		 if(isSuccess){
			 data.updateProfileTime(friendUin, gettimestamp);
			 stampMap.put(friendUin, gettimestamp);
		 }
		 
		 lastCheckTimeMap.put(friendUin, currentTime);
		 
		QQLog.d("FaceIconOperator", "saveFacelastTime ==true; .qqqqqqq ;gettime ="+gettimestamp+";friendUin = "+friendUin);
	 }
	

	/**
	 * 判断头像是否需要重新下载，这个地方判断的据是系统时间和最后下载时间的间隔
	 */
	 public boolean needReDownloadFace(String account, String friendUin,long stamp) {

	    if(account ==null || friendUin == null)return false;
	if (friendUin.equalsIgnoreCase("10000") ||
			   friendUin.equalsIgnoreCase(String.valueOf(9999L))){
		     return false;
		}
	
	  long currentTime = System.currentTimeMillis();
	// A known uin is judged only by its last check time. Unknown uins use the caller's stamp as
	// that time and remember it while it is still fresh: with a stamp two hours old the result is
	// false, and a call 23 hours later sees 25 hours elapsed and returns true.
	if (lastCheckTimeMap.containsKey(friendUin)) {
	    long last = lastCheckTimeMap.get(friendUin);
		if ((currentTime - last) > TIMEOUT) {
			QQLog.d("FaceIconOperator","1needReDownloadFace ==true; .qqqqqqq ;tload ="+last+";friendUin = "+friendUin);
             return true;
		} else {
	         QQLog.d("FaceIconOperator","2needReDownloadFac == false");
			 return false;
	     }
	    
		} else {
			if ((currentTime - stamp) > TIMEOUT) {
				QQLog.d("FaceIconOperator","3needReDownloadFac == true");
				return true;
			}
			 lastCheckTimeMap.put(friendUin, stamp);
			 QQLog.d("FaceIconOperator","4needReDownloadFac ==== false");
			return false;
	    }
	 }
	/**
	 * 判断头像是否需要重新下载,这个地方判断的据是上次获得时间戳和这次返回伯时间戳的比较
	 * @param account
	 * @param friendUin
	 * @param timestamp
	 * @param faceType
	 * @return
	 */
	public boolean needDownloadFaceByStamp(String account, String friendUin, long timestamp, int faceType){
		if(account == null || friendUin == null)
			return false;
		
		if (friendUin.equalsIgnoreCase("10000") ||
			   friendUin.equalsIgnoreCase(String.valueOf(9999L)))
			     return false;
		
		// A remembered stamp that differs from the server's returns true at once; an equal one
		// still falls through to the database and file check below.
		if (stampMap.containsKey(friendUin)) {
			   Long stamp = stampMap.get(friendUin);
			   if(timestamp != stamp){
				   
				   QQLog.d("FaceIconOperator","1 needDownloadFaceByStamptime ==true; gettime....qqqqqqq stamplist="+timestamp+";last = "+stamp+";friendUin = "+friendUin);
				   
				   return true;
			   }
				   
		}

		Friends friend = QQAppProxy.QQCore.getAccountDBData(account).getFriend(friendUin);
		// A stored stamp equal to the server's, with the face file on disk, needs no download.
		if(friend != null){
			long last = friend.dwtimestamp;
		    QQLog.d("FaceIconOperator","2 needDownloadFaceByStamptime == ; gettime....qqqqqqq stamplist="+timestamp+";last = "+last+";friendUin = "+friendUin+";gettime != last =>"+(timestamp != last));					
			
			if(timestamp == last){
				// Any faceType other than the two known values leaves face_file null, so the
				// method returns true; File.length() is 0 for a missing file.
				File face_file = null;
				switch (faceType) {
				case FaceCache.FACE_TYPE_COMMON:
					face_file = new File(AppFilePaths.getCustomHeadPath(account) + friendUin + ".png");
					break;
				case FaceCache.FACE_TYPE_HD:
					face_file = new File(AppFilePaths.getHDHeadPath(account) + friendUin + ".png");
					break;
				}

				if(face_file!= null && face_file.length() > 0){
					stampMap.put(friendUin, last);
					return false;
				}
				
			}

		}

		return true;

		
	}
	
	
}
