/*
 * Wraps a FileMsg and turns its state, direction, file type and byte counts into a percentage and
 * a Chinese status line. PercentView uses setStatus and getStatusText. offlineTransfer is taken
 * once in the constructor from the buddy record of the opposite uin and is not refreshed.
 */
package com.tencent.pad.qq.module.transfer;

import android.content.Context;

import com.tencent.gqq2010.core.comm.FileMsg;
import com.tencent.gqq2010.core.im.BuddyRecord;
import com.tencent.gqq2010.core.service.QQCoreService2;
import com.tencent.pad.qq.R;

public class PercentObj{
	private FileMsg fileMsg;
	/**
	 * Holds isBuddyOnline's result from construction; getStatusText adds the "离线发送..." text only
	 * when it is false.
	 */
	private boolean offlineTransfer;
	private boolean showSpeed = true;
	private boolean flagged = false;
	/**
	 * Written as a side effect of formatTotalSize and not read here.
	 */
	private String sizeLabel;


	private String formatTotalSize(){		
		// The cast applies before the division, so 5000 bytes gives 4KB; the result truncates.
		return sizeLabel = (int)fileMsg.fileSize/1024 + "KB";
	}
	
	private String formatTransferred(){
		return (fileMsg.bytesTransferred/1024) +"KB";
	}
	private String formatProgressText(){
		return formatTransferred() + "/" + formatTotalSize();
	}
	
	/**
	 * Indexed by sendOrRecv: 0 for send, 1 for receive.
	 */
	public static final String[] directionNames = {"发送","接收"}; 
	
	public PercentObj(FileMsg fileMsg){
		this.fileMsg = fileMsg;		
		this.offlineTransfer = isBuddyOnline(fileMsg);
	}
	
	/**
	 * Example: 512 of 2048 bytes gives 25.0; a zero fileSize gives 0 and avoids dividing by zero.
	 */
	public float getPercent() {
		float f = 0;
		if (fileMsg.fileSize != 0) {
			f = (float)fileMsg.bytesTransferred/ (float)fileMsg.fileSize;
		}
		return f * 100;
	}	
	
	public String getStatusText(Context context){
		
		// -1 gives an empty status line before any other check.
		if(fileMsg.sendOrRecv == -1){
			return "";
		}
		
		String filetype = "";
		String text = null;
		// Types other than 1, 2 and 3 leave the label empty, so texts read without a type word.
		if (fileMsg.fileType == 1) {
			filetype = context.getResources().getString(R.string.picture);
		} else if (fileMsg.fileType == 2) {
			filetype = context.getResources().getString(R.string.altype_audio);// (音频)
		} else if (fileMsg.fileType == 3) {
			filetype = context.getResources().getString(
					R.string.altype_document);// "文档";
		}
		switch (fileMsg.state) {
		case 0:
			text = "等待好友接收...";
			break;
		case 6:
			text = filetype + "发送完成";
			break;
		case 32:
			if (fileMsg.sendOrRecv == 1) {
				text = "接收" + filetype + "失败";
			} else if (fileMsg.sendOrRecv == 0) {
				text = "发送" + filetype + "失败";
			} else {
				text = "接收或发送" + filetype + "失败";
			}
			break;
		case 4:
			text = "您已经取消发送此" + filetype;
			break;
		case 20:
		case 21:
		case 22:
		case 23:
		case 24:
			// The refusal states return at once and skip the fallbacks below.
			text = "您已拒绝接收" + filetype;
			return text;		
		case 12:
			text = "好友已成功接收" + filetype + ".";
			break;
		case 26:
			text = "好友取消发送";
			break;
		case 27:
			text = "您已取消接收此" + filetype;
			break;
		case 5:
			text = "好友已经取消接收此" + filetype;
			break;
		case 28:
			text = "收到文件请求..." + formatTotalSize();
			break;
		case 36:
			text = "发送失败请检查网络是否中断";
			break;
		case 9:
			text = "开始上传文件.";
			break;
		case 8:
			text = "开始上传文件.";
			break;
		case 29:
			text = "您已同意接收" + filetype;
			break;
		case 2:
			text = "正在发送" + filetype + "...";
			break;
		case 34:
			text = "收到离线文件";
			break;
		case 1:
			text = "好友拒绝接收";
			break;
		case 35:
			text = "等待好友上传...";
			break;
		case 31:
			text = filetype + "接收完成";
			break;
		case 7:
			text = filetype + "发送超时";
			break;
		case 25:
			text = filetype + "接收超时";
			break;
		case 10:
			text = "好友无回应.";
			break;
		case 37:
			text = "接收失败或网络中断。";
			break;
		}
		// Reached only when no state matched. Sending with offlineTransfer false shows the offline
		// text plus progress.
		if (text == null && !offlineTransfer && fileMsg.sendOrRecv == 0) {
			text = "离线发送...";
			if(showSpeed) text += formatProgressText();
		}
		// Any other unmatched case shows the direction; sendOrRecv must be 0 or 1 here to index
		// directionNames.
		if (text == null) {	
			text = "正在" + directionNames[fileMsg.sendOrRecv] + ""
					+ filetype + "...";			
			if(showSpeed) text += formatProgressText();
		}		
		return text;				
	}
	
	public void setStatus(int newStatus){
		fileMsg.setState(newStatus);		
	}
		
	public void setFlagged(boolean b){		
		this.flagged = b;
	}
	

	public boolean isBuddyOnline(FileMsg fileMsg ){
		BuddyRecord buddyRecord = QQCoreService2.getQq().getBuddyRecord(fileMsg.oppositeUin);
		
		if(buddyRecord == null){
			return false;
		}
		else return buddyRecord.getSubType()==30||buddyRecord.getSubType()==10;
	}

	public FileMsg getFileMsg(){
		return fileMsg;
	}

	public boolean isShowSpeed() {
		return showSpeed;
	}
	
}
