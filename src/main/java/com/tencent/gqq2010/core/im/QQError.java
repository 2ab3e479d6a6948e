/*
 * Maps server response errors and network error codes to user-facing text and reports it through
 * QQ.notifier.onError. The network handlers also stop the engine and end the session when it is
 * not active.
 */
package com.tencent.gqq2010.core.im;

import com.tencent.gqq2010.Local;
import com.tencent.gqq2010.utils.QLog;

/**
 * QQ功能代码中的错误处理<br>
 */
public class QQError {

	/**
	 * Only command 109 with result codes 1 to 5 produces text and returns that code; anything else
	 * returns -1 and still reports an empty message.
	 */
	public static int handleRespError(int cmd, int subCmd, int resultCode, String resultInfo) {
		// 默认返回结果
		int result = -1;
		StringBuffer resultInfoBuf = new StringBuffer();
		switch (cmd) {

			// 查询用户个人资料错误处理
			case 109:
				switch (resultCode) {
				// 没有个人信息
					case 0x05:
						resultInfoBuf.append("被查用户没有设置个人信息");
						result = resultCode;
						break;

					case 0x01:
					case 0x02:
					case 0x03:
					case 0x04:
						resultInfoBuf.append(resultInfo);
						result = resultCode;
						break;
					default:
						break;
				}
				break;

			default:
				break;
		}

		QLog.log("login", "onRespError() 错误ID = " + resultCode + ", 命令ID = " + cmd + ",子命令ID = " + subCmd);

		QQ.notifier.onError(resultInfoBuf, true, 0);

		return result;
	}

	public static void handleNetError(int errorCode) {
		StringBuffer msg = new StringBuffer();
		// Each code maps to a Local string id; codes not listed fall back to 217.
		switch (errorCode) {
			case 1:
				msg.append(Local.getString(209));
				break;

			case 2:
				msg.append(Local.getString(206));
				break;

			case 3:
				msg.append(Local.getString(210));
				break;

			case 10:
			case 11:
			case 12:
			case 13:
			case 14:
			case 15:
			case 40:
			case 41:
			case 42:
				msg.append(Local.getString(207));
				break;

			case 16:
				msg.append(Local.getString(212));
				break;

			case 17:
				msg.append(Local.getString(208));
				break;

			case 31:
				msg.append(Local.getString(213));
				break;

			case 32:
				msg.append(Local.getString(214));
				break;

			case 33:
				msg.append(Local.getString(215));
				break;

			case 50:
				msg.append(Local.getString(684));
				break;

			case 60:
				msg.append(Local.getString(667));
				break;

			default:
				msg.append(Local.getString(217));
				break;
		}

		QLog.warn("onNetError", "type=" + errorCode + " Msg=" + msg.toString());
		QLog.log("login", "QQError onNetError() type = " + errorCode);

        QQ.notifier.onError(msg, false, errorCode);

		// The engine is always stopped; the session is terminated only when it is no longer
		// active.
		QQ.stopEngine();

		if (!QQ.session.isActive())
			QQ.session.terminate();

	}

	/**
	 * 特殊的网络错误处理
	 * 
	 * @param errorCode
	 * @param msgStr
	 */
	public static void handleSpecialNetError(int errorCode, String msgStr) {
		// Only codes 34 and 35 are handled; others are ignored without notifying.
		if (34 == errorCode
				|| 35 == errorCode) {
			StringBuffer msg = new StringBuffer(msgStr);

			QQ.notifier.onError(msg, false, errorCode);

			QQ.stopEngine();

			if (!QQ.session.isActive())
				QQ.session.terminate();
		}
	}

	/**
	 * 发送交互命令的错误处理 
	 * 
	 * @param cmd 命令ID
	 * @param msg 错误消息
	 */
	public static boolean handleRespErrorMsg(int cmd, String msg) {
		StringBuffer resultInfoBuf = new StringBuffer();
		boolean flag = true;
		// The returned flag is also passed to onError: commands 84, 161 and 162 report false, and
		// all others report true.
		switch (cmd) {
		case 84:
		case 161:
		case 162:
			resultInfoBuf.append(msg);
			flag = false;
			break;

		case 86:
		case 90:
		case 91:
		case 105:
		case 106:
		case 107:
		case 108:
		case 109:
		case 113:
			resultInfoBuf.append(msg);
			flag = true;
			break;

		case 121:
			resultInfoBuf.append("邮件信息无法获取");
			// Command 121 returns at once, so nothing is reported and the session is never
			// terminated for it.
			return true;

		default:
			flag = true;
			break;
		}

		QLog.log("login", "onRespError() 2 命令ID = " + cmd);

		QQ.notifier.onError(resultInfoBuf, flag, 0);

		if (!QQ.session.isActive())
			QQ.session.terminate();
		return flag;
	}

}
