/*
 * Drives the frugal-mode cycle of QQ.frugalService through private state flags. Server replies
 * arrive in onMessage: command 138 enables the mode and enters saving, 139 either starts a query
 * countdown or asks for the mode again, and 140 settles a resume request. onResume records the
 * wish to resume and sends the resume request if saving. checkTimeout, called repeatedly, resends
 * that request after idleInterval, advances the countdown and keeps the service alive while
 * enabled. Failures reset all state and report error 50 to the login manager.
 */
package com.tencent.gqq2010.core.im;

import com.tencent.gqq2010.core.comm.ImListener;
import com.tencent.gqq2010.core.comm.struct.FrugalModeMsg;
import com.tencent.gqq2010.core.comm.struct.ImMsg;

import java.util.Vector;

public class EnergySaveController implements ImListener {
	/**
	 * Static and shared by all instances: the default is 420000 ms, and it is replaced by the
	 * server's interval in seconds times 1000 (for example 300 gives 300000).
	 */
	private static long idleInterval = 7 * 60 * 1000;
	/**
	 * Number of checkTimeout calls counted before the query is sent.
	 */
	private static int maxCount = 10;

	private boolean enabled = false;
	private long lastActive = 0;
	private boolean pendingSend = false;
	private int idleCount = 0;
	private boolean saving = false;
	private boolean wantsResume = false;
	private boolean requesting = false;

	public EnergySaveController() {
		resetState();
	}

	/**
	 * Also restamps lastActive, so the idle clock restarts from the reset.
	 */
	private void resetState() {
		enabled = false;
		lastActive = System.currentTimeMillis();
		pendingSend = false;
		idleCount = 0;
		saving = false;
		wantsResume = false;
		requesting = false;
	}

	private void sendSaveRequest() {
		String account = QQ.loginManager.getAccount();
		if (account == null || account.length() == 0) {
			account = QQ.userConfig.getAccount();
		}

		byte[] loginKey = QQ.session.getLoginKey();
		// Returns before requesting is set, so a key that is not exactly 4 bytes leaves no request
		// outstanding.
		if (loginKey == null || loginKey.length != 4) {
			return;
		}

		byte[] sessionKey = QQ.frugalService.getSessionKey();
		String ip = QQ.selfInfo.getIp();
		short bakPort = QQ.selfInfo.getBakPort();

		// Any port but 40 becomes 10; for example 8000 gives 10, while 40 stays 40.
		if (bakPort != 40) {
			bakPort = 10;
		}

		Vector groupList = QQ.selfInfo.getGroupList();
		long[] gcodeArray = null;
		if (groupList != null && groupList.size() > 0) {

			// Keeps only groups whose mask is 1, then trims the array; if none match, gcodeArray
			// stays null. For example, 5 groups with 2 masked gives an array of 2.
			long[] allGroupArray = new long[groupList.size()];
			int counter = 0;
			for (int i = 0; i < groupList.size(); i++) {
				QGroupInfoRecord qgroup = (QGroupInfoRecord) groupList
						.elementAt(i);
				if (qgroup.getGroupMask() != 1) {
					continue;
				}
				allGroupArray[counter++] = qgroup.getGroupCode();
			}

			if (counter > 0) {
				gcodeArray = new long[counter];
				System.arraycopy(allGroupArray, 0, gcodeArray, 0, counter);
			}
		}

		byte[] noticeKey = QQ.selfInfo.getNoticeKey();

		// Set before the request goes out, so a connect error arriving meanwhile takes the
		// requesting branch in onConnectError.
		requesting = true;
		QQ.frugalService.setAccount(account);
		QQ.frugalService.prepareRequest();
		QQ.frugalService.requestResume(loginKey, sessionKey, ip, bakPort, gcodeArray, noticeKey, this);
	}

	private void enterSaveMode() {
		QQ.frugalService.enterFrugalMode();
		saving = true;
		lastActive = System.currentTimeMillis();
	}

	/**
	 * Outside saving, the status is passed on unchanged; while a resume request is outstanding,
	 * error 50 is reported.
	 */
	public void onConnectError(int status, String msg) {
		//Not in save mode
		if (!saving) {
			resetState();
			QQ.loginManager.onLoginError(status);
			return;
		}

		if (requesting) {
			resetState();
			QQ.loginManager.onLoginError(50);
			return;
		}

		// statuses 41 and 42 are tolerated while saving
		if (saving && (status <= 40 || status >= 43)) {
			resetState();
			QQ.loginManager.onLoginError(50);
		}

	}

	@Override
	public void onMessage(ImMsg msg) {
		// error response: report it and skip the command handling
		if (msg.getResultType() == 1) {
			QQError.handleRespErrorMsg(msg.getCmd(), msg.errorInfo);
			return;
		}

		switch (msg.getCmd()) {
		case 138:
			FrugalModeMsg pcltRError = (FrugalModeMsg) msg;
			if (pcltRError.result == 0) {
				idleInterval = pcltRError.interval * 1000L;
				enabled = true;
				enterSaveMode();
			}
			break;

		case 139:
			FrugalModeMsg ppcmsg = (FrugalModeMsg) msg;
			// Status 5 or above restarts the countdown from zero. A lower status asks for the mode
			// again unless a resume is wanted, in which case the state is reset.
			if (ppcmsg.status >= 5) {
				idleCount = 0;
				pendingSend = true;
			} else {
				if (enabled && !wantsResume) {
					QQ.frugalService.requestFrugalMode(this);
				} else if (enabled) {
					resetState();
				}
			}
			break;

		case 140:
			FrugalModeMsg ptctmsg = (FrugalModeMsg) msg;
			requesting = false;
			if (ptctmsg.result == 0) {
				lastActive = System.currentTimeMillis();
				if (ptctmsg.sessionKey != null && ptctmsg.sessionToken != null && ptctmsg.sessionSig != null) {
					QQ.session.updateSession(ptctmsg.sessionKey, ptctmsg.sessionToken, ptctmsg.sessionSig);
				}
				// Starting at maxCount makes the next checkTimeout send the query at once, since
				// the count becomes 11, which is at least 10.
				idleCount = maxCount;
				pendingSend = true;
				saving = false;
				if (wantsResume) {
					QQ.loginController.onFrugalResumed();
				}
			} else {
				// A failed resume clears the state and reports to both the login manager and
				// basicService.
				resetState();
				QQ.loginManager.onLoginError(50);
				QQ.basicService.onFrugalFailed();
			}
			break;
		default:
			break;

		}
	}

	@Override
	public void onStatus(short status) {
	}

	public boolean isEnabled() {
		return this.enabled;
	}

	protected void reset() {
		resetState();
	}

	/**
	 * Does nothing unless enabled; if not yet saving, only the flag is set.
	 */
	public void onResume() {
		if (enabled) {
			wantsResume = true;
			if (saving) {
				sendSaveRequest();
			}
		}
	}

	public void checkTimeout() {
		long curr_time = System.currentTimeMillis();

		// Example: lastActive 0, interval 420000 and now 420000 means it is due. lastActive is
		// restamped first, so the next resend waits a full interval.
		if (curr_time - lastActive >= idleInterval && enabled) {
			if (saving && !wantsResume) {
				lastActive = curr_time;
				sendSaveRequest();
			}
		}

		// Counts only outside saving: from 0 the query goes out on the tenth call, and after a
		// successful 140 on the next call.
		if (pendingSend) {
			if (!saving) {
				idleCount++;
				if (idleCount >= maxCount) {
					QQ.frugalService.sendFrugalQuery((byte) 5, this);
					pendingSend = false;
				}
			}
		}

		if (enabled) {
			QQ.frugalService.keepAlive();
		}
	}

}
