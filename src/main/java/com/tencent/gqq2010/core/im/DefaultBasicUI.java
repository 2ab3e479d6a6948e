/*
 * Turns core IM callbacks into android.os.Message objects posted to one Handler, which is set
 * through setHandler; each event gets a fixed what code and, where needed, a Bundle with fixed
 * keys. The static disabled flag is shared by every instance and makes most callbacks log and
 * return before posting. onDiscussionEvent and the face-file writes in onBuddyData and
 * onSelfFaceUpdated run whatever the flag says. Many callbacks only log. Several callbacks drop
 * the event when no handler has been set, so setHandler has to be called before events arrive.
 */
package com.tencent.gqq2010.core.im;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.tencent.gqq2010.core.im.util.UpdateStruct;
import com.tencent.gqq2010.core.service.QQCoreService2;
import com.tencent.gqq2010.utils.QLog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Vector;

public class DefaultBasicUI implements BasicEventHandler, SmsValidateCodeEventHandler {

	/**
	 * Target of every posted message; stays null until setHandler is called, and is
	 * package-private.
	 */
	Handler handler;

	/**
	 * Static, so one value covers every instance; when true, most callbacks log and return without
	 * posting.
	 */
	public static boolean disabled = false;

	/**
	 * Set only when the shared context is a QQCoreService2; the code here reads it only in log
	 * lines.
	 */
	private QQCoreService2 service;

	public DefaultBasicUI() {
		if (QQ.getContext() instanceof QQCoreService2) {
			service = (QQCoreService2) QQ.getContext();
		} else {
			QLog.e("Error the context not Service");
		}
	}

	@Override
	public void onConnected() {
		QLog.log("DefaultBasicUI notifyMsgSendSeccess");
		if (disabled) {
			return;
		}

	}

	@Override
	public void onValidateCodeEcho(byte subCmd, byte result,
			String notes, byte[] picData) {
		QLog.log("DefaultBasicUI notifyValidateCodeEcho");
		if (disabled) {
			return;
		}
		// Posts code 23, with the picture bytes put into the bundle under "picData" as passed.
		Message msg = Message.obtain();
		Bundle b = new Bundle();
		b.putByte("subCmd", subCmd);
		b.putByte("result", result);
		b.putString("notes", notes);
		b.putByteArray("picData", picData);
		msg.what = 23;
		msg.setData(b);
		handler.sendMessage(msg);
	}

	@Override
	public void onSmsSendEcho(byte subCmd, long mobileNumber,
			byte result, String errorNotes, byte txtCenterNumLen,
			byte reserveLen, String centerNum, long centerNumCode,
			byte centerType, byte siCardId) {
		QLog.log("DefaultBasicUI notifySmsSendEcho");
		if (disabled) {
			return;
		}

	}

	@Override
	public void onStatusChanged(int result) {
		QLog.log("DefaultBasicUI notifySendTempTalkMsgResult");
		if (disabled) {
			return;
		}
	}

	@Override
	public void onMessageStatus(int audioType, int msgType, long uin) {
		QLog.log("DefaultBasicUI notifyPlayAudio");
		if (disabled) {
			return;
		}
		// Posts code 1810, carrying the audio type, message type and uin; handleBuddyMessage also
		// calls this method.
		Message msg = Message.obtain();
		msg.what = 1810;
		Bundle data = new Bundle();
		data.putInt("audioType", audioType);
		data.putInt("msgType", msgType);
		data.putLong("uin", uin);
		msg.setData(data);
		handler.sendMessage(msg);
	}

	@Override
	public void onMessageReceived(int pushType, int bodyLen,
			MsgRecord msg) {
		// A null record is dropped, as is any message while disabled or before a handler is set.
		if (disabled || handler == null || msg == null) {
			return;
		}
		Message m = Message.obtain();
		m.arg1 = pushType;
		m.arg2 = bodyLen;
		m.what = 400;
		m.obj = msg;
		Bundle data = new Bundle();
		// Picks the other party: if the receiver is not the signed-in user, the receiver is used,
		// otherwise the sender. Example with self uin 100: a message from 200 to 100 gives 200,
		// and one from 100 to 300 gives 300.
		long uin = msg.getReceiverUin() != QQ.getSelfUin() ? msg
				.getReceiverUin() : msg.getSenderUin();
		data.putLong("uin", uin);
		m.setData(data);
		handler.sendMessage(m);
	}

	@Override
	public void onUinEvent(int fingerCount, long fingeruin) {
		QLog.log("DefaultBasicUI notifyGetInfoReceived");
		if (disabled) {
			return;
		}
		// Posts code 384 with the count and uin under "fingercount" and "fingeruin".
		if (handler != null) {
			Bundle b = new Bundle();
			b.putInt("fingercount", fingerCount);
			b.putLong("fingeruin", fingeruin);
			Message msg = Message.obtain();
			msg.what = 384;
			msg.setData(b);
			handler.sendMessage(msg);
		}
	}

	@Override
	public void onUpdateAvailable(int updateType, UpdateStruct update) {
	}

	@Override
	public void onUinChanged(long oldUin) {
		// Posts code 345 carrying the previous uin under "uin".
		if (disabled || handler == null) {
			return;
		}
		Message m = Message.obtain();

		Bundle b = new Bundle();
		b.putLong("uin", oldUin);
		m.setData(b);
		m.what = 345;
		handler.sendMessage(m);
	}
	
	@Override
	public void onDiscussionEvent(long longUin, long ability,
			String discussionName) {
		// Does not check disabled, so code 39 is posted whenever a handler exists; the discussion
		// name goes under "tips".
		if (handler != null) {

			Message m = Message.obtain();
			Bundle b = new Bundle();
			b.putLong("uin", longUin);
			b.putLong("ability", ability);
			b.putString("tips", discussionName);
			m.what = 39;
			m.setData(b);
			handler.sendMessage(m);
		}
	}

	@Override
	public void setHandler(Handler handler) {
		// Replaces the target for all later posts, and a null argument turns off the callbacks
		// that check for one.
		this.handler = handler;
	}

	@Override
	public void onBuddyAdded(BuddyRecord info) {
		QLog.log("DefaultBasicUI buddyComeOnline");
		if (disabled) {
			return;
		}
	}

	@Override
	public void onBuddyData(BuddyRecord info, byte[] customface) {
		QLog.log("DefaultBasicUI notifyGetFriendCustomFace");
		// Stays false unless the whole write succeeds, which keeps code 22 from being posted after
		// a failed write.
		boolean isCreateFaceSuccess = false;
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {

			// Creates the directory if it is missing, then writes the bytes to <uin>.png there.
			// FileOutputStream truncates any existing file, and exceptions are swallowed.
			File sdcardDir = new File("/sdcard/.QQ/head/");
			if (!sdcardDir.exists()) {
				sdcardDir.mkdirs();
			}

			if (sdcardDir.exists()) {
				String headPath = "/sdcard/.QQ/head/" + info.getUin() + ".png";
				File headpicFile = new File(headPath);
				try {
					if (!headpicFile.exists()) {
						headpicFile.createNewFile();
					}
					FileOutputStream fos = new FileOutputStream(headpicFile);
					fos.write(customface);
					fos.flush();
					fos.close();
					isCreateFaceSuccess = true;

				} catch (Exception e) {

				}
			}

			// disabled is checked only after the write, so the file is written even while
			// disabled.
			if (disabled)
				return;

			if (isCreateFaceSuccess) {

				Message m = Message.obtain();
				// The uin is cast to int for arg1, which keeps only its low 32 bits.
				m.arg1 = (int) info.getUin();
				m.what = 22;
				handler.sendMessage(m);
			}
		}

	}

	@Override
	public void onRedundantBuddy(RedundantBuddyInfo info) {
		QLog.log("DefaultBasicUI notifyGetInfoReceived");
		if (disabled) {
			return;
		}
		// Posts an empty code 11; onRedundantRemoved posts the same code.
		if (handler != null) {
			// TODO unused info
			handler.sendEmptyMessage(11);
		}
	}

	@Override
	public void onNotice(String info) {
		QLog.log("DefaultBasicUI notifyOffInfoReceived");
		if (disabled) {
			return;
		}
		if (handler != null) {
			handler.sendEmptyMessage(12);
		}
	}

	@Override
	public void onNoticeFlag(String url, boolean flag) {
		QLog.log("DefaultBasicUI notifyActivation");
		if (disabled) {
			return;
		}

	}

	@Override
	public void onTextReady(StringBuffer msg, boolean needRelogin, int reCode) {
		QLog.log("login","DefaultBasicUI notifyErrorMsg");
		if (disabled) {
			return;
		}
		
		if(handler == null){
			QLog.log("login","DefaultBasicUI handler == null");
			return;
		}
		
		Message m = Message.obtain();
		Bundle b = new Bundle();
		// The buffer is converted to a String, and reCode travels under "errorType" with code 2.
		b.putString("msg", msg.toString());
		b.putInt("errorType", reCode);
		m.what = 2;
		m.setData(b);
		handler.sendMessage(m);

	}

	@Override
	public void onListReady(Vector fingerResult) {
		QLog.log("DefaultBasicUI notifyFingerResult");
		if (disabled) {
			return;
		}
		if (handler != null) {
			Message m = Message.obtain();
			m.what = 19;
			// The Vector itself goes in obj, so the receiver sees the caller's list and not a
			// copy.
			m.obj = fingerResult;
			handler.sendMessage(m);
		}
	}

	@Override
	public void onBuddyListChanged(short status) {
		QLog.log("DefaultBasicUI notifyLoginState");
		if (disabled) {
			return;
		}
	}

	@Override
	public void onGroupEvent(short msgType, long uin) {
		if (disabled) {
			return;
		}else if (handler != null) {
			Message m = Message.obtain();
			Bundle b = new Bundle();
			// Posts code 20 with the type under "msgtype" and the uin under "uin".
			b.putShort("msgtype", msgType);
			b.putLong("uin", uin);
			m.what = 20;
			m.setData(b);
			handler.sendMessage(m);
		}
	}

	@Override
	public void onGroupNotice(short msgType, long uin, String groupName) {
		QLog.log("DefaultBasicUI notifyNewAddFriendTips");
		if (disabled) {
			return;
		}
	}

	@Override
	public void onLoginState(boolean isSuccess) {
		QLog.log("DefaultBasicUI notifyOffInfoSetResult");
		if (disabled) {
			return;
		}
		if (handler != null) {
			// Uses handleMessage directly rather than sendMessage, so the handler runs on the
			// calling thread at once; arg1 is 1 for success and 0 otherwise.
			Message msg = new Message();
			msg.what = 1826;
			if (isSuccess) {
				msg.arg1 = 0x01;
			} else {
				msg.arg1 = 0x00;
			}
			handler.handleMessage(msg);
		}
	}

	@Override
	public void onSelfFaceUpdated(byte[] faceData) {
		QLog.log("DefaultBasicUI notifySelfFacesUpdate");
		// Null or empty face data skips the file and posts 104 whenever a handler exists, even
		// while disabled.
		if (faceData != null && faceData.length != 0) {
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				File sdcardDir = new File("/sdcard/.QQ/head/");
				if (!sdcardDir.exists()) {
					sdcardDir.mkdirs();
				}
				if (sdcardDir.exists()) {
					QQCoreService2.getInstance();
					// The file is named after the signed-in user's uin, in the same directory
					// onBuddyData uses.
					String headPath = "/sdcard/.QQ/head/" + QQ.getSelfUin() + ".png";
					File headpicFile = new File(headPath);
					try {
						if (!headpicFile.exists()) {
							headpicFile.createNewFile();
						}
						FileOutputStream fos = new FileOutputStream(headpicFile);
						fos.write(faceData);
						fos.flush();
						fos.close();
						Message msg = Message.obtain();
						msg.what = 104;
						handler.sendMessage(msg);
					} catch (Exception e) {

					}
				}

				// Posted once the write attempt is over, whether it succeeded or not, provided the
				// flag is off and a handler exists.
				if (!disabled && handler != null) {
					handler.sendEmptyMessage(104);
				}
			}
		} else if (handler != null) {
			handler.sendEmptyMessage(104);
		}
	}

	@Override
	public boolean handleBuddyMessage(BuddyRecord and, MsgRecord msg) {
		QLog.log("DefaultBasicUI notifyMsgReceived");
		
		// Dereferenced before any check, so msg and and must be non-null.
		int msgType = msg.getMsgType();
		
		// message type 7 reports audio type 4, all others 1
		if (handler != null) {
			// Called before the disabled check, but onMessageStatus checks disabled itself, so
			// nothing is posted while disabled.
			onMessageStatus(msgType == 7 ? 4 : 1, msgType, and.getUin());
		}
		if (disabled) {
			return false;
		}
		if (handler != null) {
			Message message = Message.obtain();
			Bundle bundle = new Bundle();
			// Type 0 marks a buddy message; DefaultGroupUI posts the same code 8 with type 2, so
			// receivers tell the two apart by "type".
			bundle.putInt("type", 0);
			bundle.putLong("senderid", and.getUin());
			bundle.putString("sendername", and.getName());
			bundle.putLong("receiveruid", msg.getReceiverUin());
			bundle.putString("body", msg.getMsgBody());	
			bundle.putLong("time", msg.getTimeflag());
			bundle.putInt("bodyType", msg.getMsgBodyType());
			bundle.putString("olPicParam", msg.olPicParam);
			message.what = 8;
			message.setData(bundle);
			handler.sendMessage(message);
		}
		
		// Returns false on every path, whether or not a message was posted.
		return false;
	}

	@Override
	public boolean handleMessage(int iCode, MsgRecord msg) {
		QLog.log("DefaultBasicUI notifyServerMsgReceived");
		if (disabled) {
			return false;
		}

		if (handler != null) {
			Message m = Message.obtain();
			Bundle b = new Bundle();
			// Posts code 18 with body and time, and returns false in every case.
			b.putString("body", msg.getMsgBody());
			b.putLong("time", msg.getTimeflag());
			m.setData(b);
			m.what = 18;
			handler.sendMessage(m);
		}
		return false;
	}

	@Override
	public void onLogout() {
		QLog.log("DefaultBasicUI notifyMemoReceived");
		if (disabled) {
			return;
		}
	}

	@Override
	public void onErrorCode(int subCmd) {
		QLog.log("DefaultBasicUI modGrpInfoSuccess");
		if (disabled) {
			return;
		}
		// Posts code 31 with subCmd under the key "subCmd".
		Message msg = Message.obtain();
		Bundle b = new Bundle();
		b.putInt("subCmd", subCmd);
		msg.what = 31;
		msg.setData(b);
		handler.sendMessage(msg);
	}

	@Override
	public void onSystemMessage(String targetUrl) {
		QLog.log("DefaultBasicUI notifyDetectedNetTargetUrl:" + targetUrl);
		if (disabled) {
			return;
		}

		// Posts code 382 with the URL under "targetUrl".
		Message m = Message.obtain();
		m.what = 382;
		Bundle b = new Bundle();
		b.putString("targetUrl", targetUrl);
		m.setData(b);
		handler.sendMessage(m);
	}

	@Override
	public void onStatusCode(short showResult) {
		QLog.log("DefaultBasicUI notifyChangeMemoResult");
		if (disabled) {
			return;
		}
	}

	@Override
	public void onBuddyRemoved(boolean success) {
		QLog.log("DefaultBasicUI notifyRemoveBuddyResult");
		if (disabled) {
			return;
		}
	}

	@Override
	public void onRedundantRemoved(RedundantBuddyInfo rbi) {
		QLog.log("DefaultBasicUI notifyGetInfoReceived4Chatroom");
		if (disabled) {
			return;
		}
		if (handler != null) {
			// TODO unused info
			handler.sendEmptyMessage(11);
		}
	}

	@Override
	public void onRecentListChanged() {
		QLog.log("DefaultBasicUI recentListChanged");
		if (disabled) {
			return;
		}
		if (handler != null) {
			// Posts an empty code 311.
			handler.sendEmptyMessage(311);
			QLog.log("DefaultBasic;UI notifyBuddyViewRefreshed:" + service);
		}
	}

	@Override
	public void onGroupInfoModifyFailed(int subCmd) {
		QLog.log("DefaultBasicUI modGrpInfoFailed");
		if (disabled) {
			return;
		}
	}

	@Override
	public void onToggle(boolean success) {
		QLog.log("DefaultBasicUI notifyStatDeviceUpload:" + success);
		if (disabled) {
			return;
		}
		// Posts code 372 with the flag under "RESULT".
		Message m = Message.obtain();
		m.what = 372;
		Bundle b = new Bundle();
		b.putBoolean("RESULT", success);
		m.setData(b);
		handler.sendMessage(m);
	}

	@Override
	public void onSync() {
		QLog.log("DefaultBasicUI blackListChanged");
		if (disabled) {
			return;
		}
	}

	@Override
	public void onReset() {
		QLog.log("DefaultBasicUI strangeListListChanged");
		if (disabled) {
			return;
		}
		if (handler != null) {
			// Posts the same empty code 7 that onTimeout posts.
			handler.sendEmptyMessage(7);
			QLog.log("DefaultBasic;UI notifyBuddyViewRefreshed:" + service);
		}
	}

	@Override
	public void onAck() {
		QLog.log("login","DefaultBasicUI notifyLoginSuccess()"
				+ "ENABLED_SEPERATE_CORE_TO_TASK = " + disabled
				+ ", handler = " + handler);
		if (disabled)
			return;

		if (handler != null) {
			QLog.log("DefaultBasicUI notifyLoginSuccess");
			// Posts an empty code 1.
			handler.sendEmptyMessage(1);
		}
	}

	@Override
	public void onTimeout() {
		QLog.trace("DefaultBasicUI-----------------------r\n  notifyBuddyViewReady");
		if (disabled) {
			return;
		}
		if (handler != null) {
			handler.sendEmptyMessage(7);
			QLog.log("DefaultBasic;UI notifyBuddyViewRefreshed:" + service);
		}
	}

	@Override
	public void onReconnect() {
		QLog.log("DefaultBasicUI notifyLogoutSecess");
		if (disabled) {
			return;
		}
		if (handler != null) {
			// Posts an empty code 202.
			handler.sendEmptyMessage(202);
		}
	}

	@Override
	public void onPause() {
		QLog.log("DefaultBasicUI notifyGroupInfoRefreshed");
		if (disabled) {
			return;
		}
	}

	@Override
	public void onResume() {
		QLog.log("DefaultBasicUI qqSpaceChanged");
		if (disabled) {
			return;
		}
	}

	@Override
	public void onSmsPhoneFriendListChanged() {
		QLog.log("DefaultBasicUI smsPhoneFriendListChanged");
		if (disabled) {
			return;
		}
	}

	@Override
	public void onClose() {
		if (disabled) {
			return;
		}

	}

	@Override
	public void onDestroy() {
		QLog.log("DefaultBasicUI notifyUploadLocalMsg");
		if (disabled) {
			return;
		}
	}

	@Override
	public void onIdle() {
		QLog.log("DefaultBasicUI notifyFrugalLiteLoginFailed");
		if (disabled) {
			return;
		}
	}

	@Override
	public void onFinish() {
		QLog.log("DefaultBasicUI notifyGroupInfoUpToDate");
		if (disabled) {
			return;
		}
	}

	@Override
	public void onProgress() {
		QLog.log("DefaultBasicUI notifyDisconnected");
		if (disabled) {
			return;
		}
		if (handler != null) {
			// Posts code 29 with no data attached.
			Message msg = Message.obtain();
			Bundle b = new Bundle();
			msg.what = 29;
			handler.sendMessage(msg);
		}
	}

	@Override
	public void onRetry() {
		QLog.log("DefaultBasicUI notifyDelFriendToFast");
		if (disabled) {
			return;
		}
	}

	@Override
	public void onBegin() {
		QLog.log("DefaultBasicUI notifyReconnectSucess");
		if (disabled) {
			return;
		}
	}

	@Override
	public void onStop() {
		QLog.log("DefaultBasicUI notifyReconnectFail");
		if (disabled) {
			return;
		}
	}

	@Override
	public void onCancel() {
		QLog.log("DefaultBasicUI query2MobileNetwork");
		if (disabled) {
			return;
		}
		// Posts an empty code 1834.
		handler.sendEmptyMessage(1834);
	}

	@Override
	public void onComplete() {
		QLog.log("DefaultBasicUI notifyPlayAudio");
		if (disabled) {
			return;
		}
		// Posts code 346 with no data.
		Message msg = Message.obtain();
		msg.what = 346;
		handler.sendMessage(msg);
	}

	@Override
	public void onFail() {
		QLog.log("DefaultBasicUI notifyNameUinRefreshed");
		if (disabled) {
			return;
		}
		if (handler != null) {
			// Posts an empty code 383.
			handler.sendEmptyMessage(383);
			QLog.log("DefaultBasic;UI notifyNameUinRefreshed:" + service);
		}
	}
}
