/*
 * Keeps one shared pool of offline file transfer controllers, routes upload, picture, receive and
 * server messages to the right controller, and reports failures to the file screen and the message
 * record store. resetLoginTime must run first: it sets the start time that new controllers receive
 * and that pollControllers waits on before it queries the server for offline files. The query
 * reply arrives in onReceive, which builds one receiving controller per listed file and requests
 * further pages. Server messages handled by dispatchImMsg are ignored until that first query has
 * been sent. Controllers are looked up by file id, sender and hashed file key in the shared
 * controllers list.
 */
package com.tencent.gqq2010.core.im;

import android.os.Handler;
import android.os.Message;

import com.tencent.gqq2010.core.comm.FileMsg;
import com.tencent.gqq2010.core.comm.ImListener;
import com.tencent.gqq2010.core.comm.struct.ImMsg;
import com.tencent.gqq2010.core.comm.struct.OLFileCCMsg;
import com.tencent.gqq2010.core.comm.struct.OLFileInteractionCCMsg;
import com.tencent.gqq2010.core.comm.struct.OfflineFileInfo;
import com.tencent.gqq2010.core.comm.struct.OfflineFileMsg;
import com.tencent.gqq2010.core.comm.struct.OfflinePicMsg;
import com.tencent.gqq2010.core.service.QQCoreService2;
import com.tencent.gqq2010.utils.PkgTools;
import com.tencent.gqq2010.utils.QLog;
import com.tencent.gqq2010.utils.db.SQLiteManager;
import com.tencent.gqq2010.utils.encrypt.MD5;
import com.tencent.pad.qq.module.OffLineController;
import com.tencent.pad.qq.module.SendFileActivityExtends;
import com.tencent.pad.qq.module.SendRevFileAction;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;

/**
 * 离线文件管理器。具有管理多个离线文件，缓存，通知界面，保持连接状态等功能。
 * 
 */
public class OffLineFileControllerPool implements ImListener {

	/**
	 * Created eagerly with the class, so getInstance always returns this same object.
	 */
	private static final OffLineFileControllerPool instance = new OffLineFileControllerPool();

	/**
	 * Stays -1 until resetLoginTime runs; pollControllers needs it above 0 before it queries
	 * offline files.
	 */
	private long startTime = -1;

	/**
	 * Every live controller, in creation order; each lookup returns the first match in this order.
	 */
	private List controllers = new ArrayList();

	/** 是否上线了 */
	boolean online = false;

	/**
	 * Receives the payload of OLFileCCMsg replies that dispatchImMsg posts to it.
	 */
	Handler handler = new ControllerMessageHandler(this);

	/** 批量提交消息记录的定时任务 */
	private LoginTimerTask logInTimer = null;

	/**
	 * Records the login time and calls finishCurrentFile on every existing controller, without
	 * removing them from the list.
	 */
	public void resetLoginTime() {
		startTime = System.currentTimeMillis();

		OffLineFileController offFileController;

		for (Iterator iter = controllers.iterator(); iter.hasNext();) {
			offFileController = (OffLineFileController) iter.next();
			offFileController.finishCurrentFile();
		}

		QLog.info("OffLineFileControllerPool", "controller size=" + controllers.size());
	}

	/**
	 * 上传离线文件
	 * 
	 * @param selfuin
	 * @param destuin
	 * @param filemsg
	 * @param recentuser
	 */
	public void handleFileMsg(long selfuin, long destuin, FileMsg filemsg, boolean recentuser) {

		// Retried messages are ignored here, so a retry never pauses, stops or restarts a
		// transfer.
		if (filemsg.isRetry)
			return;

		OffLineFileController offFileController = findControllerForMsg(filemsg);
		if (null != offFileController) {

			// A known file with tranStep 4 is paused; any other step requests a stop. An unknown
			// file starts a new upload controller.
			if (filemsg.tranStep == 4) {
				offFileController.pauseTransfer();
			} else {
				offFileController.markStopRequested();
			}

		} else {
			offFileController = createController();
			offFileController.startSendOLFile(selfuin, destuin, filemsg, recentuser);
		}
	}

	/**
	 * 文件发送过程中（包括文件收发），退出。
	 */
	public void stopAllOnWifiDisable() {
		QLog.print("-----------------------------stopAllWhenWifiDisable");
		FileMsg fileMsg;
		// Only sendOrRecv values 0 and 1 are acted on; controllers with no current file or any
		// other value are skipped.
		for (int i = 0; i < controllers.size(); i++) {
			fileMsg = ((OffLineFileController) controllers.get(i)).curFileMsg;
			if (fileMsg == null) {
				continue;
			}
			if (fileMsg.sendOrRecv == 0) {
				((OffLineFileController) controllers.get(i)).abortFile();
			} else if (fileMsg.sendOrRecv == 1) {
				((OffLineFileController) controllers.get(i)).failRecvFile();
			}
		}
	}

	public boolean hasFileForId(long oppositeUin) {
		boolean result = false;
		for (Iterator iter = controllers.iterator(); iter.hasNext();) {
			OffLineFileController controller = (OffLineFileController) iter.next();

			FileMsg filemsg = controller.curFileMsg;
			// Matches the uin on either side of the transfer, so passing the own uin returns true
			// whenever any transfer is active.
			if (filemsg != null && (filemsg.selfUin == oppositeUin || filemsg.oppositeUin == oppositeUin)) {
				result = true;
				break;
			}
		}

		return result;
	}

	public FileMsg getFileMsgById(int fileId) {
		FileMsg fileMsg = null;
		OffLineFileController fileController;
		for (Iterator iter = controllers.iterator(); iter.hasNext();) {
			fileController = (OffLineFileController) iter.next();
			// Returns the first controller's message with this id, or null when none matches.
			if (fileController.getCurFileMsg() != null && fileController.getCurFileMsg().getFileId() == fileId) {
				fileMsg = fileController.getCurFileMsg();
				break;
			}
		}

		return fileMsg;

	}

	/**
	 * 检查MD5是否有传输记录（检查控制器进行）
	 * 
	 * @param filemsg
	 * @return 已有相同文件在传输或出错时返回true
	 */
	public boolean checkFileExists(FileMsg filemsg) {
		boolean exists = false;

		OffLineFileController offFileController;
		try {
			// The key is the hex of an MD5 over at most 10002432 bytes of the input stream, and it
			// is stored on filemsg as a side effect. For example, a 3000-byte stream is hashed
			// with length 3000, and a larger stream with length 10002432.
			filemsg.curFileKey = PkgTools
					.toHexStr(MD5.digest(filemsg.inputStream.stream, filemsg.inputStream.length() < 10002432L ? filemsg.inputStream.length()
							: 10002432L));

			// 是否上传中有相同的
			for (Iterator iter = controllers.iterator(); iter.hasNext();) {
				offFileController = (OffLineFileController) iter.next();
				FileMsg info = offFileController.curFileMsg;
				// A duplicate needs the same key, compared ignoring case, and the same opposite
				// uin; the same file sent to another contact is allowed.
				if (info != null && info.curFileKey.equalsIgnoreCase(filemsg.curFileKey)
						&& filemsg.oppositeUin == info.oppositeUin) {

					notifyFileFailed(filemsg);
					exists = true;

					break;
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			notifyFileFailed(filemsg);
			exists = true;
		}
		return exists;
	}

	private void notifyFileFailed(FileMsg filemsg) {
		if (filemsg != null) {
			// Sets state 4, posts what=3 to the file screen handler and writes the record straight
			// to the database, unlike notifyMsgRecord, which batches through postRecord.
			filemsg.state = 4;

			Message msg = new Message();
			msg.what = 3;

			msg.obj = filemsg;
			SendFileActivityExtends.getInstance().getHandler().sendMessage(msg);

			MsgRecord msgrecord = filemsg.getMsgRecord();
			if (msgrecord != null) {
				msgrecord.setOlPicParam(filemsg.fileRealName + ":" + filemsg.state);
				msgrecord.updateInDb(SQLiteManager.getDatabase());
				QQ.notifier.onMsgChanged(1, filemsg.state, msgrecord);
			}
		}
	}

	/**
	 * Batches records into a LoginTimerTask. A new task is created and started with 2000 when
	 * there is none or the current one has stopped running.
	 */
	private void postRecord(MsgRecord msgRecord) {
		if (logInTimer != null) {
			logInTimer.addRecord(msgRecord);
		}

		if (logInTimer == null || !logInTimer.isRunning()) {
			logInTimer = new LoginTimerTask(this, new Timer());
			logInTimer.setRunning(true);
			logInTimer.addRecord(msgRecord);
			logInTimer.start(2000L);
		}
		logInTimer.setRunning(true);
	}

	public void pollControllers() {

		// Queries page 0 of the offline file list once per pool lifetime: only after connecting,
		// after resetLoginTime has run, and more than 20000 ms after it. Setting online also
		// unlocks dispatchImMsg.
		if (!online && QQCoreService2.getQq().isConnected() && startTime > 0
				&& System.currentTimeMillis() - startTime > 1000 * 20) {
			QQ.engine.queryOfflineFiles((short) 0, (short) 0, this);
			online = true;

		}

		for (int i = 0; i < controllers.size(); i++) {
			((OffLineFileController) controllers.get(i)).onTimer();
		}

		// Runs on every poll whenever the controller reports offline, so each transfer
		// receives suspendUpload or cancelRecvFile again on every tick.
		OffLineController offCtrl = OffLineController.getInstance();
		if (null != offCtrl && offCtrl.isOffline()) {
			resumeAll();
		}
	}

	private OffLineFileController findControllerForMsg(FileMsg filemsg) {
		if (filemsg != null) {
			// Matching is by file id only.
			return findControllerByMsgId(filemsg.getFileId());
		}
		return null;
	}

	public void updateFile(FileMsg filemsg) {
		OffLineFileController offFileController = findControllerForMsg(filemsg);
		if (null != offFileController) {
			// Passes the id and output stream of the given message to the controller that already
			// holds a file with that id; with no such controller nothing happens.
			offFileController.acceptFile2(filemsg.fileId, filemsg.outputStream);
		}
	}

	public void dispatchImMsg(ImMsg imMsg) {
		QLog.info("OffLineFileControllerPool", imMsg.toString());

		// Messages arriving before pollControllers has sent the offline file query are dropped.
		if (online) {
			OffLineFileController offFileController = null;
			if (imMsg instanceof OLFileCCMsg) {
				OLFileCCMsg ccmsg = (OLFileCCMsg) imMsg;

				// contentType 2 only forwards the payload to the pool handler when result is 1.
				// contentType 1 goes to the receiving controller for that sender, or to a new
				// controller if none is waiting.
				if (ccmsg.contentType == 2) {
					if (ccmsg.result == 0x01) {

						Message msg = new Message();
						msg.obj = ccmsg.payload;
						handler.sendMessage(msg);
					}
				} else if (ccmsg.contentType == 1) {
					offFileController = findControllerByCCMsg(ccmsg);
					if (offFileController != null) {
						offFileController.handleImMsg(imMsg);
					} else {
						offFileController = createController();
						offFileController.handleImMsg(imMsg);
					}
				}
			} else if (imMsg instanceof OLFileInteractionCCMsg) {
				OLFileInteractionCCMsg fileInteraction = (OLFileInteractionCCMsg) imMsg;

				byte[] bb = fileInteraction.nameBytes;

				// Builds a key from the decimal value of each byte in turn, e.g. bytes {1, -2}
				// give "1-2". Action 7 matches this key against fileNameKey.
				int size = bb.length;
				String str = "";
				for (int i = 0; i < size; i++) {
					str += bb[i];
				}
				// Actions 1 and 5 always get a fresh controller, even if one for the same file
				// already exists.
				if (fileInteraction.action == 1
						|| fileInteraction.action == 5) {
					offFileController = createController();
					offFileController.handleImMsg(fileInteraction);
				} else if (fileInteraction.action == 7) {
					// Actions 7 and the default branch expect a matching controller. If the
					// lookup returns null, the message is dropped.
					offFileController = findControllerByName(str, fileInteraction.fromUin);
					if (offFileController != null) {
						offFileController.handleImMsg(fileInteraction);
					}
				} else {
					// 找到主控制器
					QLog.error("MD5-----", PkgTools.toHexStr(fileInteraction.md5));
					// Other actions find their controller by the hex of the message's MD5 together
					// with the sender uin.
					offFileController = findControllerByMd5(fileInteraction.md5, fileInteraction.fromUin);
					if (offFileController != null) {
						offFileController.handleImMsg(fileInteraction);
					}
				}
			}

		}

	}

	private OffLineFileController findControllerByCCMsg(OLFileCCMsg imMsg) {
		Iterator iter = controllers.iterator();
		OffLineFileController offFileController;
		while (iter.hasNext()) {
			offFileController = (OffLineFileController) iter.next();
			FileMsg filemsg = offFileController.getCurFileMsg();
			// Picks the first receiving controller (sendOrRecv 1) for this sender whose sUuid is
			// still null, that is, one not yet bound to a server file.
			if (filemsg != null && filemsg.oppositeUin == imMsg.fromUin) {
				if (filemsg.sUuid == null && filemsg.sendOrRecv == 1) {
					return offFileController;
				}
			}
		}
		return null;
	}

	private OffLineFileController findControllerByName(String imMsg, long lmsg) {
		Iterator iter = controllers.iterator();
		OffLineFileController offFileController;
		while (iter.hasNext()) {
			offFileController = (OffLineFileController) iter.next();
			FileMsg filemsg = offFileController.getCurFileMsg();
			if (filemsg != null && filemsg.fileNameKey.equalsIgnoreCase(imMsg) && filemsg.oppositeUin == lmsg) {
				return offFileController;

			}
		}
		return null;
	}

	private OffLineFileController findControllerByMd5(byte[] u, long lmsg) {
		Iterator iter = controllers.iterator();
		OffLineFileController offFileController;
		while (iter.hasNext()) {
			offFileController = (OffLineFileController) iter.next();
			FileMsg filemsg = offFileController.getCurFileMsg();
			QLog.print("PkgTools.toHexStr(md5) = " + PkgTools.toHexStr(u));
			// Unlike checkFileExists, the key comparison here is case-sensitive.
			if (filemsg != null && filemsg.curFileKey.equals(PkgTools.toHexStr(u)) && filemsg.oppositeUin == lmsg) {
				return offFileController;
			}
		}
		return null;
	}

	private OffLineFileController findControllerByMsgId(int msgId) {
		Iterator iter = controllers.iterator();
		OffLineFileController offFileController;
		while (iter.hasNext()) {
			offFileController = (OffLineFileController) iter.next();
			if (offFileController.getCurFileMsg() != null && offFileController.getCurFileMsg().getFileId() == msgId) {
				return offFileController;
			}
		}
		return null;
	}

	public void removeController(OffLineFileController controller) {
		// The list entry is removed before the package tied to the controller's current file is
		// released.
		controllers.remove(controller);
		if (controller != null) {
			SendRevFileAction.getInstance().removePackage(controller.curFileMsg);
		}
	}

	private void initFileMsg(OffLineFileController controller, OfflineFileInfo offlineFileInfo, int currentSendNumber) {
		// Builds a fresh FileMsg for a server-listed offline file, with fileType 1 and state 28,
		// and hands it to the controller as a relay message.
		FileMsg tmpFileMsg = new FileMsg();
		controller.curFileMsg = tmpFileMsg;

		tmpFileMsg.selfUin = QQ.getSelfUin();
		tmpFileMsg.oppositeUin = offlineFileInfo.uin;
		tmpFileMsg.isActive = false;

		// 标识是离线文件还是在线文件 0:在线文件 1:离线文件
		tmpFileMsg.fileType = 1;

		tmpFileMsg.state = 28;

		tmpFileMsg.fileSize = offlineFileInfo.fileSize;

		tmpFileMsg.sUuid = offlineFileInfo.uuid;
		String md5 = tmpFileMsg.curFileKey == null ? "" : tmpFileMsg.curFileKey;
		if (!md5.equals(PkgTools.toHexStr(offlineFileInfo.md5))) {
			tmpFileMsg.curFileKey = PkgTools.toHexStr(offlineFileInfo.md5);
		}

		tmpFileMsg.fileSize = offlineFileInfo.fileSize;
		tmpFileMsg.uuid = offlineFileInfo.uuid;

		// The request URL is formed from the hex of the host bytes and the hex of rkey.
		tmpFileMsg.reqUrl = "http://" + PkgTools.toHexStr(offlineFileInfo.host) + "/?ver=1223&rkey="
				+ PkgTools.toHexStr(offlineFileInfo.rkey);

		if (offlineFileInfo.name != null) {
			// Prefixes the list index to keep names in one page apart, e.g. index 2 and name
			// "a.txt" give "2_a.txt".
			tmpFileMsg.fileName = currentSendNumber + "_" + PkgTools.bytesToString(offlineFileInfo.name);
		}

		controller.handleRelayMsg(tmpFileMsg);
	}

	@Override
	public void onReceive(ImMsg imMsg) {
		// Result type 1 is treated as an error response and passed to QQError with the command id.
		if (imMsg.getResultType() == 1) {

			QLog.print("Respone error." + (int) imMsg.getCmd());
			QQError.handleRespErrorMsg(imMsg.getCmd(), imMsg.errorMsg);
		} else {

			switch (imMsg.getCmd()) {

				case 144:

					OfflineFileMsg tmpMsg = (OfflineFileMsg) imMsg;

					switch (tmpMsg.subCmd) {

					// 查询离线文件列表
						case 3:

							// Only status 5 with at least one file creates controllers, one per
							// entry in files.
							if (tmpMsg.status == 5 && tmpMsg.fileCount > 0) {
								OffLineFileController controller;
								for (int i = 0; i < tmpMsg.files.length; i++) {
									controller = createController();
									initFileMsg(controller, tmpMsg.files[i], i);
								}

								// endFlag 0 requests the next page starting after this one; for
								// example, offset 0 and count 10 ask again from 10.
								if (tmpMsg.endFlag == 0) {
									QQ.engine.queryOfflineFiles((short) 0, (short) (tmpMsg.offset + tmpMsg.count), this);
								} else if (tmpMsg.endFlag == 1) {
								}
							}
							break;
					}
					break;
			}
		}
	}

	@Override
	public void onStatusChanged(short status) {
	}

	private OffLineFileController createController() {
		// Each controller receives the pool's current login time and is appended to the end of the
		// list.
		OffLineFileController controller = new OffLineFileController(startTime);

		controllers.add(controller);
		QLog.info("OffLineFileControllerPool", "checkLogInTime=" + startTime + ",controllers.size" + controllers.size());

		return controller;
	}

	public static final OffLineFileControllerPool getInstance() {
		return instance;
	}

	private OffLineFileControllerPool() {
	}

	/**
	 * 发送离线图片
	 * 
	 * @param offlinePicMsg
	 */
	public void handlePicMsg(OfflinePicMsg offlinePicMsg) {
		// Each picture always gets its own new controller; no duplicate check is made.
		OffLineFileController controller = createController();
		controller.sendOfflinePic(offlinePicMsg);
	}

	/**
	 * 根据网络状态作出文件传输处理 暂停、恢复
	 * 
	 * @param oppositeUin
	 */
	public void resumeOrPauseById(long oppositeUin) {
		OffLineFileController controller;
		FileMsg filemsg;
		// Acts only on transfers with this opposite uin: sendOrRecv 0 calls suspendUpload and 1
		// calls cancelRecvFile.
		for (int i = 0; i < controllers.size(); i++) {
			controller = (OffLineFileController) controllers.get(i);
			if (controller != null) {
				filemsg = controller.curFileMsg;

				if (filemsg != null) {
					if (filemsg.sendOrRecv == 0) {
						if (filemsg.oppositeUin == oppositeUin) {
							controller.suspendUpload();
						}
					} else if (filemsg.sendOrRecv == 1) {
						if (filemsg.oppositeUin == oppositeUin) {
							controller.cancelRecvFile();
						}
					}
				}
			}
		}
	}

	/**
	 * 停止文件发送，找不到对应控制器时通知界面
	 * 
	 * @param filemsg
	 */
	public void pauseFile(FileMsg filemsg) {
		// When no controller holds the file, the screen and the batched record are still updated,
		// so the UI state is refreshed.
		OffLineFileController controller = findControllerForMsg(filemsg);
		if (controller != null) {
			controller.suspendUpload();
		} else {
			notifyMsgRecord(filemsg);
		}
	}

	public void resumeFile(FileMsg filemsg) {
		// When no controller holds the file, nothing happens.
		OffLineFileController controller = findControllerForMsg(filemsg);
		if (controller != null) {
			controller.cancelRecvFile();
		}
	}

	private void notifyMsgRecord(FileMsg filemsg) {
		// Posts what=3 to the file screen, like notifyFileFailed, but leaves state unchanged and
		// queues the record through postRecord rather than writing it now.
		Message msg = new Message();
		msg.what = 3;

		msg.obj = filemsg;
		SendFileActivityExtends.getInstance().getHandler().sendMessage(msg);

		MsgRecord msgrecord = filemsg.getMsgRecord();
		if (msgrecord != null) {
			msgrecord.setOlPicParam(filemsg.fileRealName + ":" + filemsg.state);
			postRecord(msgrecord);
		}
	}

	/**
	 * Applies the same per-direction calls as resumeOrPauseById, but to every controller
	 * regardless of uin.
	 */
	public void resumeAll() {
		FileMsg fileMsg;
		for (int i = 0; i < controllers.size(); i++) {
			fileMsg = ((OffLineFileController) controllers.get(i)).curFileMsg;
			if (fileMsg != null) {
				if (fileMsg.sendOrRecv == 0) {
					((OffLineFileController) controllers.get(i)).suspendUpload();
				} else if (fileMsg.sendOrRecv == 1) {
					((OffLineFileController) controllers.get(i)).cancelRecvFile();
				}
			}
		}
	}

}
