/*
 * Resolves MIME types from file extensions, checking a small whitelist first and falling back to
 * the platform MimeTypeMap.
 */
package com.tencent.padbrowser.common.utils;

import android.webkit.MimeTypeMap;

import java.util.HashMap;

public class MttMimeTypeMap
{
    private static MttMimeTypeMap mttMimeTypeMap = null;
	private HashMap<String, String> mWhiteListMap = new HashMap<String, String>();
	private MttMimeTypeMap() {	
	}
	
	public static MttMimeTypeMap getSingleton() {
		if(null == mttMimeTypeMap) {
			mttMimeTypeMap = new MttMimeTypeMap();			
			//类型白名单
			mttMimeTypeMap.mWhiteListMap.put("3gp","video/3gpp");
		}
        return mttMimeTypeMap;		
	}
	
	public String getMimeTypeFromExtension(String extension) {
		// Lowercasing makes the whitelist case-insensitive, so "3GP" gives video/3gpp. Null, empty
		// or unlisted extensions go to the platform map unchanged.
		if(extension != null && extension.length() > 0) {
			String type = mWhiteListMap.get(extension.toLowerCase());
			if(type != null) {
				return type;
			}
		}
		return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
	}

}
