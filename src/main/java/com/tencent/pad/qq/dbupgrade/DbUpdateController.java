/*
 * Moves old chat records and login data into the current stores. updateAllRecords walks records
 * grouped by account number, skipping account 0, and hands each group to updateRecords.
 * updateRecords converts every N_MsgRecord into a MessageRecord and saves them in batches inside a
 * begin/end batch update, passing each saved batch count to the ProgressNotifier. saveAccountLogin
 * loads an account's stored LoginParam, clears its password-saving and auto-login flags and
 * persists it. The class is a lazily created singleton with no instance state.
 */
package com.tencent.pad.qq.dbupgrade;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.msfqq2011.im.bean.LoginParam;
import com.tencent.msfqq2011.im.data.db.MsfQQSharedPre;
import com.tencent.msfqq2011.im.data.db.struct.MessageRecord;
import com.tencent.padqq.app.process.QQAppProxy;
import com.tencent.qphone.base.util.BaseApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class DbUpdateController {
	/**
	 * Upper bound on records saved per batch, whatever the size of the list.
	 */
	private static final int UPDATE_NUM_ONCE_MAX = 200;
	
	/**
	 * Created on first getInstance call; initLocker guards creation so concurrent first calls
	 * build a single instance.
	 */
	private static DbUpdateController ins;
	private static Object initLocker = new Object();
	
	private DbUpdateController() {
	}
	
	/**
	 * Writes the LoginParam to the per-account store, then records in the HD_CONFIG preferences
	 * the auto-login flag under "_ID_" plus the uin. When bCurrentAccount is set, it also makes
	 * this uin the current account; commit writes synchronously.
	 */
	private void persistLogin(LoginParam param, boolean bCurrentAccount) {
		Context ctx = BaseApplication.getContext();
		new MsfQQSharedPre(param.uin).saveLoginParam(param);
		
		SharedPreferences.Editor ed = ctx.getSharedPreferences(
				"HD_CONFIG", Context.MODE_PRIVATE).edit();
		if (bCurrentAccount)
			ed.putString("currentAccount", param.uin);		
		ed.putBoolean("_ID_" + param.uin, param.autoLogin);
		ed.commit();
	}
	
	private void updateRecords(String uin, ArrayList<N_MsgRecord> records, ProgressNotifier notifier) {
		if (records == null || records.size() == 0 ||
				uin == null || uin.length() == 0)
			return;
		
		// The batch size is a tenth of the list, clamped to the range 1 to 200. For example, 5
		// records give 0, raised to 1; 25 give 2; 5000 give 500, cut to 200.
		int onceUpdateNum = records.size() / 10;
		
		if (onceUpdateNum < 1) {
			onceUpdateNum = 1;
		}
		else if (onceUpdateNum > UPDATE_NUM_ONCE_MAX) {
			onceUpdateNum = UPDATE_NUM_ONCE_MAX;
		}
		
		// Every save below runs between this call and endBatchUpdate for the same uin.
		QQAppProxy.QQCore.beginBatchUpdate(uin);
		
		MessageRecord[] msgRecords;
		
		// 只更新 onceUpdateNum 条
		if (records.size() < onceUpdateNum) {
			msgRecords = new MessageRecord[records.size()];
		}
		else {
			msgRecords = new MessageRecord[onceUpdateNum];
		}
		
		int nCurrent = 0;
		
		for(int i = 0; i < records.size(); i++) {
			N_MsgRecord record = records.get(i);
			
			String senderStr = String.valueOf(record.senderUin);
			String selfStr = String.valueOf(record.selfUin);
			String friendStr = String.valueOf(record.friendUin);
			
			if (null == friendStr || selfStr == null || selfStr.length() == 0 || senderStr == null) {
				continue;
			}
			
			boolean issend = false;
			
			// A record counts as sent when the sender is the account itself.
			if (selfStr.equalsIgnoreCase(senderStr)) {
				issend = true;
			}
			
			// A full buffer is saved and reported before the current record is stored. The new
			// buffer is sized to the records left, counting the current one. With 25 records and a
			// batch of 2, the flush at i = 24 leaves 1, so the last buffer holds exactly one
			// record.
			if (nCurrent == onceUpdateNum) {
				QQAppProxy.QQCore.getMessageStore(uin).saveMessageRecords(msgRecords);

				notifier.increment(nCurrent);
				
				// 再次计算下一组的更新条数
				nCurrent = 0;
				
				int remainingNum = records.size() - i;
				// 只更新 onceUpdateNum 条
				if (remainingNum < onceUpdateNum) {
					msgRecords = new MessageRecord[remainingNum];
				}
				else {
					msgRecords = new MessageRecord[onceUpdateNum];
				}
			}
			
			MessageRecord msgRecord = null;
			
			msgRecord = new MessageRecord();
			
			msgRecord.extraflag = 0;
			msgRecord.fileSize = null;
			msgRecord.frienduin = friendStr;
			msgRecord.isread = true;
			msgRecord.isRoming = false;
			msgRecord.issend = issend;
			msgRecord.istroop = record.troopType;
			msgRecord.msg = record.content;
			msgRecord.msgid = record.msgId;
			// Stored times are whole seconds: the millisecond stamp is divided by 1000 and
			// narrowed to int.
			msgRecord.msgseq = (int)(record.timeMillis/1000);
			msgRecord.option = null;
			
			// 标记为 4、1、2 的消息状态记为 2，标记 4 的内容同时存入 option
			if(record.msgTag == 4
					|| record.msgTag == 1
					|| record.msgTag == 2) {
				msgRecord.msgstatus = 2;
				
				if(record.msgTag == 4) {
					msgRecord.option = record.content;
				}
			} else {
				msgRecord.msgstatus = 0;
			}
			
			msgRecord.msgtag = record.msgTag;
			msgRecord.msgtype = record.msgType;
			msgRecord.selfuin = selfStr;
			msgRecord.senderuin = senderStr;
			// The derived sequence is the record's id plus one.
			msgRecord.shmsgseq = ((int)record.msgId) + 1;
			msgRecord.time = (int)(record.timeMillis/1000);

			msgRecords[nCurrent] = msgRecord;
			nCurrent++;
		}
		
		// Saves the last, possibly shorter, buffer; the reported counts add up to the full list
		// size.
		QQAppProxy.QQCore.getMessageStore(uin).saveMessageRecords(msgRecords);

		notifier.increment(nCurrent);
		
		QQAppProxy.QQCore.endBatchUpdate(uin);
	}
	
	public static DbUpdateController getInstance() {
		if (ins == null) {
			synchronized(initLocker) {
				if (ins == null) {
					ins = new DbUpdateController();
				}
			}
		}
		
		return ins;
	}
	
	/**
	 * Starts from the LoginParam already stored for this uin and overwrites identity and flags.
	 * Only the current account gets a fresh login timestamp; the others get 0.
	 */
	public void saveAccountLogin(String userName, long lUin, boolean bCurrentAccount) {
		String uin = String.valueOf(lUin);
		LoginParam param = new MsfQQSharedPre(uin).getLoginParam();
		param.uin = uin;
		param.uid = userName;
		param.savepsw = false;
		param.autoLogin = false;
		if (bCurrentAccount) {
			param.loginTimeStamp = System.currentTimeMillis();
		}
		else {
			param.loginTimeStamp = 0;
		}
		persistLogin(param, bCurrentAccount);
	}
	
	/*
	 * 分多次更新，同时通知UI。  
	 */
	public void updateAllRecords(HashMap<Long, ArrayList<N_MsgRecord>> records, ProgressNotifier notifier) {
		// Each account's list is converted and saved separately, with progress accumulated across
		// all accounts in the one notifier.
		Set<Map.Entry<Long, ArrayList<N_MsgRecord>>> values = records.entrySet();
		
		/*
		 * 按帐号分别更新其下的消息记录。
		 */
		for (Map.Entry<Long, ArrayList<N_MsgRecord>> entry : values) {
			Long uin = entry.getKey();//每条记录的uin   即那个帐号下的所有聊天记录。
			// Entries keyed by account 0 are skipped.
			if (uin == 0) {
				continue;
			}
			
			ArrayList<N_MsgRecord> recordsByUin = entry.getValue();//消息记录
			
			updateRecords(String.valueOf(uin), recordsByUin, notifier);
		}
	}
}
