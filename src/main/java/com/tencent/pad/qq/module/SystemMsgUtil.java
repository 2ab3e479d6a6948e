/*
 * Builds the text for system notices, showing each friend or troop as "name(id)" and sometimes
 * coloring that part. Names come from QQ3.getDisplayName. When a name is empty or equals the id, a
 * friend or troop info request is fired, but the text is still built from the name returned at
 * that moment.
 */
package com.tencent.pad.qq.module;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.tencent.msfqq2011.im.bean.SystemMsg;
import com.tencent.pad.qq.QQ3;

public class SystemMsgUtil {
	public static CharSequence getColorText(Context context, CharSequence text, int start, int length){
    	SpannableStringBuilder style = new SpannableStringBuilder(text);
    	// The span covers [start, start+length) in the highlight color; 34 is
    	// Spanned.SPAN_EXCLUSIVE_INCLUSIVE.
    	style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.sysmsg_name_highlight)), start, start+length, 34);   
    	return style;
	}
	public static String getFormatFriendName(String friendUin){
		StringBuilder sb = new StringBuilder();
    	QQ3 qq3 = QQ3.getInstance();
		// Type 0 is used for friends and 1003 for anyone else when looking up the display name.
		int type = qq3.isFriend(friendUin)?0:1003;
		String userName = qq3.getDisplayName(friendUin, type, null);
		// Name not known yet: request it
		if(TextUtils.isEmpty(userName) || userName.equals(friendUin))
			qq3.requestFriendInfo(friendUin);
		// The output looks like "nick(10001)"; a null name is appended as the text "null".
		sb.append(userName).append("(").append(friendUin).append(")");
    	return sb.toString();
	}
	public static CharSequence getFormatString(Context context, int resId, String uin){
		return getFormatString(context, resId, uin, 0);
	}
	/**
	 * Type 1 formats a troop and any other value formats a friend. Only the first occurrence of
	 * the name is colored. Returns null when context is null, uin is empty, or the formatted name
	 * does not appear in the resource text.
	 */
	public static CharSequence getFormatString(Context context, int resId, String uin, int type){
		CharSequence retSequence = null;
		
		if(context != null && !TextUtils.isEmpty(uin)){
			String name = "";
			if(type==1){
				name = getFormatTroopName(uin);
			}else{
				name = getFormatFriendName(uin);
			}
			
			String text = context.getString(resId, name);
			int sIndex = text.indexOf(name);
			if(sIndex != -1)
				retSequence = getColorText(context, text, sIndex, name.length());
		}
		
		return retSequence;
	}
	// Highlights a troop name and a friend name in the same text
	public static CharSequence getFormatString2(Context context, int resId, String uin1, String uin2){
		CharSequence retSequence = null;
		
		if(context != null && !TextUtils.isEmpty(uin2)){
			String name1 = getFormatTroopName(uin1);
			String name2 = getFormatFriendName(uin2);
			
			String text = context.getString(resId, name1, name2);
			int sIndex1 = text.indexOf(name1);
			int sIndex2 = text.indexOf(name2);
			retSequence = getColorText(context, text, sIndex1, name1.length());
			// The second span is applied to the builder returned by the first call, so both
			// highlights are kept.
			retSequence = getColorText(context, retSequence, sIndex2, name2.length());
		}
		
		return retSequence;
	}
	public static String getFormatTroopName(String troopCode){
		StringBuilder sb = new StringBuilder();
    	QQ3 qq3 = QQ3.getInstance();
		String troopName = qq3.getDisplayName(troopCode, 1, null);
		// Name not known yet: request it
		if(TextUtils.isEmpty(troopName) || troopName.equals(troopCode))
			qq3.requestTroopInfo(troopCode);
		sb.append(troopName).append("(").append(troopCode).append(")");
    	return sb.toString();
	}
	public static String getSystemContent(Context context, int resId, String troopCode, String requestUin, String managerUin){
		if(context == null)
			return null;
		
		// Empty ids become "" and fill the three format arguments in order (troop, requester,
		// manager); no highlighting is applied.
		String text = context.getString(resId,
				!TextUtils.isEmpty(troopCode)?getFormatTroopName(troopCode):"", 
				!TextUtils.isEmpty(requestUin)?getFormatFriendName(requestUin):"",
				!TextUtils.isEmpty(managerUin)?getFormatFriendName(managerUin):"");
		
		return text;
	}
	public static String getSystemMsgContent(Context context, SystemMsg msg){
		// msg.message is used as the string resource id for the format.
		return getSystemContent(context, msg.message, msg.troopCode, msg.requestUin, msg.managerUin);
	}
}
