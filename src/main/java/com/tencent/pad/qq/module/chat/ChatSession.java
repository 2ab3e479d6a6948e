/*
 * Keeps the in-memory message pool for one chat, identified by a uin and a session type that
 * selects a buddy, group or temp record from QQCoreService2, and turns core MsgRecord objects into
 * MessageItem entries. getMessages fills the pool once from the record's cached messages or from
 * stored history cut to three entries. loadUnreadMessages appends messages taken from the record,
 * then marks them read and posts a read report. onSendMsg, sendFileMessage and sendGroupMessage
 * append a local echo item and then send, store or upload.
 */
package com.tencent.pad.qq.module.chat;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.format.Time;

import com.tencent.gqq2010.core.comm.FileMsg;
import com.tencent.gqq2010.core.im.BuddyRecord;
import com.tencent.gqq2010.core.im.CommonBuddyRecord;
import com.tencent.gqq2010.core.im.MsgRecord;
import com.tencent.gqq2010.core.im.QGroupInfoRecord;
import com.tencent.gqq2010.core.im.SendGroupPicListener;
import com.tencent.gqq2010.core.service.QQCoreService2;
import com.tencent.gqq2010.utils.PkgTools;
import com.tencent.gqq2010.utils.QLog;
import com.tencent.pad.qq.component.PadQQToast;
import com.tencent.pad.qq.framework.PadBase;
import com.tencent.pad.qq.module.SendFileActivityExtends;
import com.tencent.pad.qq.module.SendRevFileDataModel;
import com.tencent.pad.qq.module.transfer.QGroupPicDataModel;
import com.tencent.pad.qq.module.views.MessageItem;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Vector;

public class ChatSession implements SendGroupPicListener {
	private boolean enabled = true;
	/**
	 * Set together with unreadCount by setDisplayState.
	 */
	private boolean pinned = false;
	private int unreadCount = 0;
	public String tipText = "";
	public String hintText = "";
	/**
	 * Guards the one-time load in getMessages; once set, later calls return the pool without
	 * reading the core record again.
	 */
	private boolean initialized = false;
	private boolean loading = false;
	/**
	 * Monitor for the pool; addMessage, addFileMessage, clearMessages and removeHistoryItem hold
	 * it while changing messages.
	 */
	private final Object lock = new Object();
	/**
	 * Starts at 20; buddy sessions overwrite it with the buddy record's sub-type in the
	 * constructor.
	 */
	private short maxHistory = 20;
	private boolean isGroup = false;
	/**
	 * Group mask from the group record, or 1 when the record is not found.
	 */
	private byte groupType;

	private long uin;
	private int sessionType;
	private Context context = null;
	/**
	 * Suffixes read from string resources in the constructor and placed after the month and day
	 * fields of the date pattern.
	 */
	private String monthSuffix = "";
	private String yearSuffix = "";
	private String daySuffix = "";
	/**
	 * MessageItem pool in display order, oldest first; addMessage and addFileMessage trim it to
	 * 100 entries.
	 */
	private Vector messages = new Vector();
	private String sessionTitle = "";	

	public ChatSession(long uin, int sessionType, Context context) {
		this.context = context;
		this.monthSuffix = this.context.getApplicationContext().getString(2131296591);
		this.daySuffix = this.context.getApplicationContext().getString(2131296592);
		this.yearSuffix = this.context.getApplicationContext().getString(2131296590);

		this.uin = uin;
		this.sessionType = sessionType;
		// Types that are neither group nor buddy, such as temp type 4, keep isGroup false and
		// maxHistory 20.
		if (isGroupType(sessionType)) {
			QGroupInfoRecord record = QQCoreService2.getQq().getGroupRecord(this.uin);	
			this.isGroup = true;
			if(record != null){
				this.groupType = record.getGroupMask();
			}else{
				this.groupType = 1;
			}
		} else {
			if (isBuddyType(sessionType)) {
				this.isGroup = false;
				// getBuddyRecord must find this uin, since its result is dereferenced without a
				// check.
				this.maxHistory = QQCoreService2.getQq().getBuddyRecord(this.uin).getSubType();
			}
		}
	}

	private long getRecordUin(MsgRecord record) {
		return record.getSenderUin();
	}

	private void addMessage(MessageItem.Type type, String name, String text, String time, QGroupPicDataModel groupPic, int state) {
		synchronized (this.lock) {
			// Drops the oldest item before appending, so a full pool of 100 stays at 100.
			if (this.messages.size() >= 100) {
				this.messages.removeElementAt(0);
			}
			messages.add(new MessageItem(type, name, text, time, groupPic, state));
		}
	}

	private QGroupPicDataModel createPicModel(MsgRecord record, boolean isSendPic) {
		QGroupPicDataModel model = null;
		// Only records with a non-empty picture parameter get a model; otherwise null is returned.
		if (record.getOlPicParam() != null && record.getOlPicParam().length() > 0) {
			// Incoming pictures load from the record's data and own pictures from the parameter
			// string; both paths need getRecord to return non-null.
			if (!isSelfUin(record.getSenderUin())) {
				model = new QGroupPicDataModel(1, this.getRecord().getUin(), isSendPic);
				model.loadFromRecord(record);
			} else {
				model = new QGroupPicDataModel(0, this.getRecord().getUin(), isSendPic);
				String picParam = record.getOlPicParam();
				model.setPicInfo(this.getRecord().getUin(), picParam, true);
			}
		}
		return model;
	}

	public Vector getMessages(boolean autoLoadSystemNotice) {
		QLog.debug("getView", "enter getMessages:");
		// 若true, 只显示最近的3条
		boolean clear = false;
		boolean showDate = false;

		Vector mr = null;
		// Loads only on the first call and only while the pool is empty; later calls just return
		// the same Vector.
		if (!this.initialized
				&& (this.messages == null || this.messages.size() == 0)) {
			QLog.debug("getView", "mInited:");
			clearMessages();
			this.initialized = true;
			if (ChatSession.isBuddyType(sessionType)) {
				CommonBuddyRecord record = getRecord();
				if (record != null) {
					// 先取缓存里面的消息,若有，直接显示； 否则重新读取
					mr = ((BuddyRecord) record).takeMessages();
					if (mr != null && mr.size() != 0){
						clear = false;
						showDate = true;
					}
					else {
						// Nothing was cached, so the full stored history is read and clear cuts
						// the display to three entries.
						mr = ((BuddyRecord) record).fetchAllMessages();
						clear = true;
						showDate = true;

					}
				}
			} else if (ChatSession.isGroupType(sessionType)) {
				CommonBuddyRecord record = getRecord();
				if (record != null) {
					// 先取缓存里面的消息,若有，直接显示； 否则重新读取
					mr = ((QGroupInfoRecord) record).takeMessages();
					
					if (mr != null && mr.size() != 0){
						clear = false;
						showDate = true;
					}else{
						mr = ((QGroupInfoRecord) record).loadMessages();
						clear = true;
						showDate = true;

					}
				}
			}
		} 
		
		if (mr != null && mr.size() != 0) {
			QLog.info("ChatSession", "getMessages: mr !=null");
			SimpleDateFormat sDateFormat = new SimpleDateFormat("", Locale.SIMPLIFIED_CHINESE);
			SimpleDateFormat sTimeFormat = new SimpleDateFormat("", Locale.SIMPLIFIED_CHINESE);
			// Date pattern is month, month suffix, day, day suffix, and gets prepended to the
			// HH:mm:ss time.
			sDateFormat.applyPattern("MM" + monthSuffix + "dd" + this.daySuffix);
			sTimeFormat.applyPattern("HH:mm:ss");
			
			int len = mr.size();
			if (clear) {
				// Example: 10 stored messages with clear set give len 3, so indices 2, 1 and 0 are
				// added in that order and index 0 lands last in the pool.
				len = mr.size() > 3 ? 3 : mr.size();
			}

			// 将消息加载到消息池
			String time = null;
			for (int i = len - 1; i >= 0; i--) {
				// Only the entry added last, index 0, carries the date in front of its time.
				if ((i == 0) && showDate) {
					time = sDateFormat.format(((MsgRecord) mr.get(i)).getTimeflag()) + sTimeFormat.format(((MsgRecord) mr.get(i)).getTimeflag());
				} else {
					time = sTimeFormat.format(((MsgRecord) mr.get(i)).getTimeflag());
				}

				MsgRecord msgRecord = (MsgRecord) mr.get(i);
				// Records that yield file models become file items; their stamp is time-only, even
				// for index 0.
				SendRevFileDataModel[] filemodel = SendFileActivityExtends.getInstance().createFileModels(msgRecord, true);
				if (filemodel != null) {
					addFileMessage(
							isSelfUin(getRecordUin(msgRecord))? MessageItem.Type.Self: MessageItem.Type.Buddy,
							isSelfUin(getRecordUin(msgRecord))?  QQCoreService2.getQq().getSelfNick():getSenderName(msgRecord),
							 msgRecord.getMsgBody(),sTimeFormat.format(msgRecord.getTimeflag()) ,
							filemodel, msgRecord);
				} else {
					if( msgRecord.getMsgBodyType() == 111 || msgRecord.getMsgBodyType() == 110 ){
						// 视频聊天系统消息
						addMessage(MessageItem.Type.VideoChat_Sys, 
								isSelfUin(getRecordUin(msgRecord)) ? QQCoreService2.getQq().getSelfNick() : getSenderName((MsgRecord) mr.get(i)),
								msgRecord.getMsgBody(), time, null ,msgRecord.getMsgBodyType());
					} else {
						QGroupPicDataModel groupPic = null;
						// Message type 2 records get a group picture model, which createPicModel
						// still leaves null without a picture parameter.
						if ( ((MsgRecord) mr.get(i)).getMsgType() == 2) {
							groupPic = createPicModel((MsgRecord)mr.get(i), true);
						}

						addMessage(isSelfUin(getRecordUin((MsgRecord) mr.get(i))) ? 
								MessageItem.Type.Self : MessageItem.Type.Buddy,
								isSelfUin(getRecordUin((MsgRecord) mr.get(i))) ? 
										QQCoreService2.getQq().getSelfNick() : getSenderName((MsgRecord) mr.get(i)),
												((MsgRecord) mr.get(i)).getMsgBody(), time, groupPic , msgRecord.getMsgBodyType());
					}
					
				}
			}
		}
		// Returns the pool itself, so callers see later additions and removals.
		return this.messages;
	}

	private void addFileMessage(MessageItem.Type type, String name,
			String text, String time, SendRevFileDataModel[] FileModel,
			MsgRecord msgRecord) {
		synchronized (lock) {
			if (messages.size() >= 100) {
				messages.removeElementAt(0);
			}
			// A null record gives state 0.
			int state = msgRecord!=null?msgRecord.getMsgBodyType():0;
			messages.add(new MessageItem(type, name, text, time, FileModel,msgRecord, state));
		}
	}

	private String getSenderName(MsgRecord rcd) {
		// Buddy sessions look up the sender's buddy record, which must exist; group sessions use
		// the name stored on the message; other session types get null.
		return ChatSession.isBuddyType(sessionType) ? QQCoreService2.getQq().getBuddyRecord(rcd.getSenderUin()).getName( ) : (ChatSession.isGroupType(sessionType) ? 
				rcd.getSenderName(): null);
	}

	public boolean removeHistoryItem() {
		boolean ret = false;
		synchronized (this.lock) {
			// Removes the head item only when it is of type MsgList_Chat_His; an empty pool or any
			// other head returns false.
			if (this.messages != null && this.messages.size() != 0) {
				MessageItem item = (MessageItem) this.messages.get(0);
				if (item.getType() == MessageItem.Type.MsgList_Chat_His) {
					this.messages.remove(0);
					ret = true;
				} else {
					ret = false;
				}
			} else {
				ret = false;
			}
		}
		return ret;
	}

	private boolean isSelfUin(long uin) {
		return QQCoreService2.getQq().getSelfUin() == uin;
	}

	private void sendMsgReadedReport(long uin) {
		QLog.info("ChatSession", "sendMsgReaded: uin" + uin);
		Message msg = Message.obtain();
		Bundle data = new Bundle();
		data.putLong("uin", uin);
		msg.setData(data);
		// Posted to the global handler, so the read report is processed on that handler's thread
		// rather than here.
		msg.what = 26;
		PadBase.getInstance().getMsgHandler().sendMessage( msg);

	}

	public long getUin() {
		return this.uin;
	}

	public int getSessionType() {
		return this.sessionType;
	}

	public boolean isGroup() {
		return this.isGroup;
	}

	/**
	 * Types 0, 1, 2, 6 and 10 are buddy sessions; group is 5 and temp is 4, so the three checks
	 * never overlap.
	 */
	public static boolean isBuddyType(int sessionType) {
		if (sessionType == 1 || sessionType == 2 || sessionType == 0
				|| sessionType == 10 || sessionType == 6) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean isGroupType(int sessionType) {
		if (sessionType == 5)
			return true;
		else
			return false;
	}

	public static boolean isTempSessionType(int sessionType) {
		if (sessionType == 4)
			return true;
		else
			return false;
	}

	public CommonBuddyRecord getRecord() {
		QLog.info("ChatSession", "getRecord" );
		// Checked in the order group, buddy, temp; any other type logs and yields null, which
		// getMessages and loadUnreadMessages test for.
		if (ChatSession.isGroupType(sessionType)) {
			QGroupInfoRecord record = QQCoreService2.getQq().getGroupRecord( this.uin);
			return record;
		} else if (ChatSession.isBuddyType(sessionType)) {
			BuddyRecord record = QQCoreService2.getQq().getBuddyRecord( this.uin);
			return record;
		} else if (ChatSession.isTempSessionType(sessionType)) {
			CommonBuddyRecord record = QQCoreService2.getQq().getTempSessionRecord( this.uin);
			return record;
		} else {
			QLog.info("ChatSession", "getRecord return null");
		}
		return null;
	}

	public void setSessionTitle(String sessionTitle) {
		this.sessionTitle = sessionTitle;
	}

	public void clearMessages() {
		synchronized (lock) {
			messages.clear();
		}
	}

	public String getSessionTitle() {
		return this.sessionTitle;
	}

	public void onSendMsg(String name, String aMsgBody) {
		QLog.info("ChatSession", "onSendMsg: aMsgBody" + aMsgBody);
		Time t = new Time();
		t.setToNow();
		String at = t.format("%H:%M:%S");
		// The local echo is added first with state 1; temp sessions get only this echo, because
		// neither send branch matches type 4.
		addMessage(MessageItem.Type.Self, name, aMsgBody, at, null, 1);
		if (isBuddyType(this.sessionType)) {
			CommonBuddyRecord record = getRecord();
			if (record != null) {
				QQCoreService2.getQq().sendBuddyText(
						(BuddyRecord) record, aMsgBody);
				((BuddyRecord) record).takeMessages();
			}
		} else if (ChatSession.isGroupType(sessionType)) {
			CommonBuddyRecord record = getRecord();
			if (record != null) {
				QQCoreService2.getQq().sendGroupText(
						(QGroupInfoRecord) record, aMsgBody);
				((QGroupInfoRecord) record).saveMessages();
			}
		}

	}

	public void sendFileMessage(String name, String aMsgBody, SendRevFileDataModel[] myFileModel) throws Exception {
		Time t = new Time();
		t.setToNow();
		String at = t.format("%H:%M:%S");
		MessageItem messageItem = new MessageItem(MessageItem.Type.Self, name, aMsgBody, at, myFileModel, null, 0);
		messageItem.setPttState("ptt_readed");
		
		// Business type stays 1 without a first file model; file type 2 maps to 3, 1 to 2 and 3 to
		// 6, and other file types keep 1.
		int businessType = 1;
		FileMsg fileMsg = null;
		if (myFileModel != null && myFileModel[0] != null) {
			fileMsg = myFileModel[0].getFileMsg();
			if(fileMsg == null){
				throw new Exception("发送的文件为空");
			}
			if ( 2 == fileMsg.fileType) {
				businessType = 3;
			} else if ( 1 == fileMsg.fileType) {
				businessType = 2;
			} else if ( 3 == fileMsg.fileType) {
				businessType = 6;
			}
			
			messageItem.setBusinessType( businessType );
		}
		
		// Appended directly, without the 100-item trim that addMessage applies.
		messages.add(messageItem);

		// getRecord must return non-null whenever a record is built below, since its uin is read
		// without a check.
		CommonBuddyRecord commonBuddyRecord = getRecord();
		MsgRecord msgrd = null;
		// A non-empty body is sent, as message type 0 for buddies and 2 for groups; an empty body
		// with a file business type is only stored on the record, and an empty body with type 1
		// leaves msgrd null.
		if ( aMsgBody != null && aMsgBody.length() > 0) {
			if (ChatSession.isBuddyType(sessionType)) {
				msgrd = MsgRecord.create(0, commonBuddyRecord.getUin(), businessType, aMsgBody, fileMsg);
				QQCoreService2.getQq().sendBuddyMsg(((BuddyRecord) commonBuddyRecord), msgrd);
				((BuddyRecord) commonBuddyRecord).takeMessages();
			} else if (ChatSession.isGroupType(sessionType)) {
				msgrd = MsgRecord.create(2, commonBuddyRecord.getUin(), businessType, aMsgBody, fileMsg);
				QQCoreService2.getQq().sendGroupMsg(((QGroupInfoRecord) commonBuddyRecord), msgrd);
				((QGroupInfoRecord) commonBuddyRecord).saveMessages();
			}
		} else if ( businessType == 3 || businessType == 2 || businessType == 6) {
			msgrd = MsgRecord.create(ChatSession.isGroupType(sessionType) ? 2 : 0, commonBuddyRecord.getUin(), businessType, aMsgBody, fileMsg);
			commonBuddyRecord.storeMessage(msgrd);
		}
		// The echo item is linked to the created record afterwards, or to null when none was
		// created.
		messageItem.setMsgRecord(msgrd);
	}

	public void setDisplayState(boolean pinned, int unreadCount) {
		this.pinned = pinned;
		this.unreadCount = unreadCount;
	}


	public boolean loadUnreadMessages(long uin) {
		QLog.info("ChatSession", "loadBuddyUnreadMsgs: uin" + uin);
		CommonBuddyRecord record = getRecord();
		// Rejects a uin that belongs to another session, or a session with no core record.
		if ((uin != this.uin) || (record == null)) {
			return false;
		} 

		boolean ret = true;
		SimpleDateFormat sDateFormat = new SimpleDateFormat("", Locale.SIMPLIFIED_CHINESE);
		SimpleDateFormat sTimeFormat = new SimpleDateFormat("", Locale.SIMPLIFIED_CHINESE);
		sDateFormat.applyPattern("MM" + this.monthSuffix + "dd" + this.daySuffix);
		sTimeFormat.applyPattern("HH:mm:ss");
		// Offline records and records of type 0x7 are not loaded and make the method return false.
		if (record.isOnline() && record.getType() != 0x7) {
			int unreadMsgSize;

			//将未读消息放入消息池
			Vector msgRecords = record.takeMessages();
			unreadMsgSize = msgRecords.size();

			QLog.info("ChatSession", "loadBuddyUnreadMsgs: unreadMsgSize"+ unreadMsgSize);

			// Walks from the last index down to 0, the same order getMessages uses, so index 0 is
			// appended last.
			for (int i = unreadMsgSize - 1; i >= 0; i--) {
				MsgRecord msgRecord = (MsgRecord) msgRecords.elementAt(i);

				QLog.print("msg ==" + msgRecord.olPicParam);

				if(msgRecord != null){
					// Body types 3, 2 and 6 match the file business types set by sendFileMessage;
					// such records become file items only when olPicParam contains a colon, and
					// are skipped otherwise.
					if(msgRecord.getMsgBodyType() == 3 || msgRecord.getMsgBodyType() == 2 || msgRecord.getMsgBodyType() == 6 ){
						if((msgRecord.olPicParam != null && msgRecord.olPicParam != "") && msgRecord.olPicParam.indexOf(":") != -1){
							SendRevFileDataModel[] filemodel = SendFileActivityExtends.getInstance().createFileModels(msgRecord, false);
							addFileMessage(
									isSelfUin(getRecordUin(msgRecord))? MessageItem.Type.Self: MessageItem.Type.Buddy, 
											isSelfUin(getRecordUin(msgRecord))? QQCoreService2.getQq().getSelfNick() : getSenderName(msgRecord),
													msgRecord.getMsgBody(), sTimeFormat.format(msgRecord.getTimeflag()), filemodel , msgRecord);
						}
					} else {
						if( msgRecord.getMsgBodyType() == 111 || msgRecord.getMsgBodyType() == 110 ){
							// 视频聊天系统消息
							addMessage(MessageItem.Type.VideoChat_Sys, 
									isSelfUin(getRecordUin(msgRecord)) ? QQCoreService2.getQq().getSelfNick() : getSenderName(msgRecord), 
											msgRecord.getMsgBody(), sTimeFormat.format(msgRecord.getTimeflag()), null, msgRecord.getMsgBodyType());
						}else{
							QGroupPicDataModel groupPic = null;
							if (msgRecord.getMsgType() == 2) {
								groupPic = createPicModel(msgRecord, false);
								// Only incoming pictures with a non-empty picture list start
								// downloading; own pictures do not.
								if (groupPic!=null && !isSelfUin(msgRecord.getSenderUin()) && groupPic.getPicList() != null && groupPic.getPicList().size() > 0) {
									groupPic.startDownload();
								}
							}
							addMessage(isSelfUin(getRecordUin(msgRecord)) ? MessageItem.Type.Self : MessageItem.Type.Buddy, 
									isSelfUin(getRecordUin(msgRecord)) ? QQCoreService2.getQq().getSelfNick() : getSenderName(msgRecord), 
											msgRecord.getMsgBody(), sTimeFormat.format(msgRecord.getTimeflag()), groupPic, msgRecord.getMsgBodyType());
						}
					}
					QLog.debug("getView", "loadBuddyUnreadMsgs:" + msgRecord.getMsgBody());

				}
			}
			// Records are marked read and reported only when at least one was taken; the method
			// still returns true when none were.
			if (msgRecords.size() > 0) {
				QQCoreService2.getQq().markMessagesRead(record);

				sendMsgReadedReport(uin);
			}
		} else
			ret = false;

		return ret;
	}

	public void sendGroupMessage(String picId)
	{
		// Only group sessions send pictures, and picId must be non-empty.
		if (getRecord() instanceof QGroupInfoRecord) {
			QGroupInfoRecord record = (QGroupInfoRecord)getRecord();
			if ((record != null) && (picId != null) && (picId.length() > 0))  {
				// A group mask of 0 is switched to 1 before sending, and a toast is shown.
				if (record.getGroupMask() == 0) {
					QQCoreService2.getQq().setGroupMask(record, (byte)1);
					PadQQToast.makeToast(this.context, 2, 2131296703, 1).show();
				}
				Time t = new Time();
				t.setToNow();
				String at = t.format("%H:%M:%S");

				String body = PkgTools.bytesToString(new byte[] { 0, 21 });

				QGroupPicDataModel groupPic = new QGroupPicDataModel(0, record.getUin(), false);

				// The item is added before setPicInfo and startUpload, so it already holds the
				// model when the upload begins.
				addMessage(MessageItem.Type.Self, QQCoreService2.getQq().getSelfNick(), body, at, groupPic, 4);
				groupPic.setPicInfo(record.getUin(), picId, false);
				groupPic.startUpload();
			}
		}
	}
}
