/*
 * Static logging facade. The v, d, i, w and e methods pass a message to android.util.Log when
 * LOG_LEVEL is at or below that method's threshold, and also hand it to logFile. logFile appends
 * timestamped lines to rotating text files only when LOG_LEVEL is at most 1 and ISLOGFILE is set.
 * Separately, Z and z build HTML entries holding the active network state and a timestamp and keep
 * them in the shared log list. write moves that list into a dated .htm file once it passes
 * BUFFERSIZE or when flush is called.
 */
package com.tencent.padqq.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.text.format.DateFormat;
import android.text.format.Time;
import android.util.Log;

import com.tencent.padqq.app.constants.AppFilePaths;
import com.tencent.padqq.app.process.QQAppProxy;
import com.tencent.qphone.base.util.BaseApplication;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

class DebugLog {
	/**
	 * Gate checked by logFile after the level test; initQLogParam sets it to false in both of its
	 * branches.
	 */
	private static boolean ISLOGFILE = false;
	public static final String LOG_PATH_SDCARD = "/Tencent/QQ/log/";

	/**
	 * Lowest level that still passes each method: print needs 0, v 1, d and out 2, i 3, w 4, e 5.
	 * At the default 0 every method logs; at 4 only w, e and t reach Log.
	 */
	private static int LOG_LEVEL = 0;
	private static final String LOG_TAG = "QQLog";
	private static final String LOGFILENAME = "allLog";

	/**
	 * Holds the HTML entries added by both Z and z; write empties it after each attempt.
	 */
	public static ArrayList log = new ArrayList();
	private static final int BUFFERSIZE = 10;// 设置缓冲key的大小
	public static Context context = null;

	/**
	 * Evaluated once at class load, so every write of the network log in one process goes to the
	 * same file name.
	 */
	public static final String DATE = new Date().getYear() + "_"
			+ (new Date().getMonth() + 1) + "_"
			+ (new Date().getDate() + 1);
	public static final String FILENAME = "/network.log." + DATE + ".htm";

	/**
	 * Red-font variant. It adds a separator and the network's type, subtype, connection flags and
	 * reason only when both the ConnectivityManager and the active NetworkInfo are non-null. With
	 * no active network, only the timestamp and the message are stored.
	 */
	public static void Z(String msg) {
		Context ctx = QQAppProxy.QQCore.getContext();
		ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		StringBuffer sb = new StringBuffer();
		sb.append("<font color=#ff0000>");

		if (null != cm) {
			NetworkInfo info = cm.getActiveNetworkInfo();
			if (null != info) {
				String newworktype = info.getSubtypeName();
				int type = info.getType();
				boolean isConnected = info.isConnected();
				boolean isAvailable = info.isAvailable();
				boolean isConnectingOrConnected = info.isConnectedOrConnecting();

				String reason = info.getReason();

				sb.append("	\n<br />**********************<br />	\n");
				sb.append("<b>NEWWORK TYPE:</b>").append(type).append("<br />	\n");
				sb.append("<b>NEWWORK SUBTYPE:</b>").append(newworktype).append("<br />	\n");
				sb.append("<b>IS CONNECDTED</b>:").append(isConnected).append("<br />	\n");
				sb.append("<b>IS AVAILABLE</b>:").append(isAvailable).append("<br />	\n");
				sb.append("<b>IS CONNECTING OR CONNECTED</b>:").append(isConnectingOrConnected).append("<br />	\n");
				sb.append("<b>REASON</b>:").append(reason).append("<br />	\n");
			}

		}

		Time now = new Time();
		now.setToNow();
		String nowDateString = now.format("%Y-%m-%d %H:%M:%S") + "<br />	\n";

		sb.append(nowDateString).append(msg);
		sb.append("</font>");

		log.add(sb.toString());
		// The buffer is written once it exceeds BUFFERSIZE, so the 11th entry triggers a write of
		// all 11 and then clears the list.
		if (log.size() > BUFFERSIZE) {
			write();

		}

	}

	public static void Z(String tag, String msg) {
		Z(tag + "  " + msg);
	}

	public static void d(String msg) {
		d(LOG_TAG, msg);
		logFile(LOG_TAG + ":  " + msg, LOGFILENAME); //写帐号报告的文件 row
	}

	public static void d(String tag, String msg) {
		if (LOG_LEVEL <= 2) {
			Log.d(tag, msg);
			logFile(tag + ":  " + msg, LOGFILENAME); //写帐号报告的文件 row
		}
	}

	public static void d(String tag, String msg, Throwable tr) {
		if (LOG_LEVEL <= 2) {
			Log.d(tag, msg, tr);
			logFile(tag + ":  " + msg, LOGFILENAME); //写帐号报告的文件 row
		}
	}

	public static void e(String msg) {
		e(LOG_TAG, msg);
		logFile(LOG_TAG + ":  " + msg, LOGFILENAME);
	}

	public static void e(String tag, String msg) {
		if (LOG_LEVEL <= 5) {
			Log.e(tag, msg);
			logFile(tag + ":  " + msg, LOGFILENAME);
		}

	}

	public static void e(String tag, String msg, Throwable tr) {
		if (LOG_LEVEL <= 5) {
			Log.e(tag, msg, tr);
			logFile(tag + ":  " + msg, LOGFILENAME);
		}

	}

	public static void flush() {
		write();
	}

	public static boolean getEnableFileLog() {
		return ISLOGFILE;
	}

	/**
	 * Uses the /Tencent/QQ/log/ folder on external storage when it is mounted and writable,
	 * creating the folder if absent. Otherwise it falls back to the app's internal files
	 * directory, which needs the static context to be non-null.
	 */
	private static String getStorePath(Context context) {
		String savePath = "";
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
				&& Environment.getExternalStorageDirectory().canWrite()) {
			// 获得sd卡路径,建立日志目录
			File dir = new File(Environment.getExternalStorageDirectory().getPath()
					+ LOG_PATH_SDCARD);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			savePath = dir.getAbsolutePath();
		} else {
			savePath = context.getFilesDir().getAbsolutePath();
		}
		return savePath;

	}

	public static void i(String msg) {
		i(LOG_TAG, msg);
		logFile(LOG_TAG + ":  " + msg, LOGFILENAME);
	}

	public static void i(String tag, String msg) {

		if (LOG_LEVEL <= 3) {
			Log.i(tag, msg);
			logFile(tag + ":  " + msg, LOGFILENAME);
		}

	}

	public static void i(String tag, String msg, Throwable tr) {
		if (LOG_LEVEL <= 3) {
			Log.i(tag, msg, tr);
			logFile(tag + ":  " + msg, LOGFILENAME);
		}
	}

	/**
	 * Passing true raises the level to 4, so only warnings and errors pass. Passing false drops it
	 * to 0, where everything passes. File logging ends up off either way.
	 */
	public static void initQLogParam(boolean enable) {
		if (enable) {
			LOG_LEVEL = 4;
			ISLOGFILE = false;
		} else {
			LOG_LEVEL = 0;
			ISLOGFILE = false;
		}
	}

	/**
	 * Writes nothing unless LOG_LEVEL is 0 or 1 and ISLOGFILE is true. Otherwise it makes sure
	 * AppFilePaths.LOG_DIR exists, picks a rotating file and appends one line, opening and closing
	 * the writer on each call.
	 */
	public static void logFile(String strcontent, String file) {
		if (LOG_LEVEL <= 1) {
			if (!ISLOGFILE) {
				return;// 不记录文件
			}
			String strFilePath = AppFilePaths.LOG_DIR;

			String dataString;// 用来保存当前的时间

			File result = new File(strFilePath);
			if (!result.exists()) {
				result.mkdirs();
			}
			File rootFile = new File(result, file);

			File eventFile;
			int index = 0;
			// Probes file.1.txt, file.2.txt and so on, stopping at the first that does not exist
			// (and creating it) or is under 4 MiB (4194304 bytes). Example: with allLog.1.txt at 5
			// MiB and allLog.2.txt at 1 MiB, the line goes to allLog.2.txt.
			while (true) {
				index++;
				String logName = file + "." + index + ".txt";
				eventFile = new File(result, logName);
				if (!eventFile.exists()) {
					try {
						eventFile.createNewFile();
					} catch (IOException e) {
						e.printStackTrace();
					}
					break;
				}
				if (eventFile.length() < 1024 * 1024 * 4) {
					break;
				}
			}
			FileWriter fw;
			try {

				// The timestamp joins the locale's date format and time format taken from
				// BaseApplication's context; the line is that stamp, then "=> ", then the content,
				// ending in CRLF.
				long curTime = System.currentTimeMillis();
				Date date = new Date(curTime);
				dataString = DateFormat.getDateFormat(BaseApplication.getContext())
						.format(date)
						+ " "
						+ DateFormat.getTimeFormat(BaseApplication.getContext())
								.format(date);
				fw = new FileWriter(eventFile, true); // 是否将新生成的日志接着以前的记录追加。
				fw.write(dataString + "=> " + strcontent + "\r\n");
				fw.close();
			} catch (IOException e) {
				e.printStackTrace();
			}

		}

	}

	/**
	 * src is either a String label or any object whose class name serves as the label; nothing is
	 * logged above level 2.
	 */
	public static void out(Object src, String msg) {
		if (LOG_LEVEL <= 2) {
			if (src instanceof String) {
				Log.d(LOG_TAG, (String) src + "->" + msg);
			} else {
				// Class.toString returns "class " followed by the full name, so substring(6)
				// strips that prefix; for example, "class com.example.Foo" becomes
				// "com.example.Foo".
				Log.d(LOG_TAG, src.getClass().toString().substring(6) + "->"
						+ msg);
			}
		}

	}

	/**
	 * Same as out(src, msg), but the tag gains the suffix i; for example, i = "net" gives the tag
	 * QQLog_net.
	 */
	public static void out(Object src, String i, String msg) {
		if (LOG_LEVEL <= 2) {
			if (src instanceof String) {
				Log.d(LOG_TAG + "_" + i, (String) src + "->" + msg);
			} else {
				Log.d(LOG_TAG + "_" + i, src.getClass().toString().substring(6)
						+ "->" + msg);
			}
		}
	}

	/**
	 * Prints to standard output only at level 0, the default.
	 */
	public static void print(Object src) {
		if (LOG_LEVEL <= 0) {
			System.out.println(src);
		}
	}

	/**
	 * Reaches Log through e(LOG_TAG, ...), so it follows the error threshold of 5.
	 */
	public static void t(String msg, Throwable tr) {
		e(LOG_TAG, msg, tr);
		logFile(LOG_TAG + ":  " + msg, LOGFILENAME);
	}

	public static void v(String msg) {
		v(LOG_TAG, msg);
		logFile(LOG_TAG + ":  " + msg, LOGFILENAME);
	}

	public static void v(String tag, String msg) {
		if (LOG_LEVEL <= 1) {
			Log.v(tag, msg);
			logFile(tag + ":  " + msg, LOGFILENAME);
		}
	}

	public static void v(String tag, String msg, Throwable tr) {
		if (LOG_LEVEL <= 1) {
			Log.v(tag, msg, tr);
			logFile(tag + ":  " + msg, LOGFILENAME);
		}
	}

	public static void w(String msg) {
		w(LOG_TAG, msg);
		logFile(LOG_TAG + ":  " + msg, LOGFILENAME);
	}

	public static void w(String tag, String msg) {
		if (LOG_LEVEL <= 4) {
			Log.w(tag, msg);
			logFile(tag + ":  " + msg, LOGFILENAME);
		}
	}

	public static void w(String tag, String msg, Throwable tr) {
		if (LOG_LEVEL <= 4) {
			Log.w(tag, msg, tr);
			logFile(tag + ":  " + msg, LOGFILENAME);
		}
	}

	/*
	 * 将缓存的日志写入文件
	 */
	private static void write() {

		// Appends every buffered entry, without separators, to getStorePath(context) plus
		// FILENAME; append mode keeps the earlier batches in the file.
		try {
			String nowFileName = getStorePath(context) + FILENAME;
			BufferedWriter writer = new BufferedWriter(new FileWriter(
					nowFileName, true));
			for (Iterator iterator = log.iterator(); iterator
					.hasNext();) {
				String log = (String) iterator.next();
				writer.write(log);
			}
			writer.flush();
			writer.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Runs after the try block, so the buffer is emptied even when writing threw, and those
		// entries are not written anywhere.
		log.clear();

	}

	/*
	 * 不带颜色的输出
	 */
	public static void z(String msg) {
		// Builds the same network block and timestamp as Z, and shares its buffer and its flush
		// threshold.
		Context ctx = QQAppProxy.QQCore.getContext();
		ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		StringBuffer sb = new StringBuffer();

		if (null != cm) {
			NetworkInfo info = cm.getActiveNetworkInfo();
			if (null != info) {
				String newworktype = info.getSubtypeName();
				int type = info.getType();
				boolean isConnected = info.isConnected();
				boolean isAvailable = info.isAvailable();
				boolean isConnectingOrConnected = info.isConnectedOrConnecting();

				String reason = info.getReason();

				sb.append("	\n<br />**********************<br />	\n");
				sb.append("<b>NEWWORK TYPE:</b>").append(type).append("<br />	\n");
				sb.append("<b>NEWWORK SUBTYPE:</b>").append(newworktype).append("<br />	\n");
				sb.append("<b>IS CONNECDTED</b>:").append(isConnected).append("<br />	\n");
				sb.append("<b>IS AVAILABLE</b>:").append(isAvailable).append("<br />	\n");
				sb.append("<b>IS CONNECTING OR CONNECTED</b>:").append(isConnectingOrConnected).append("<br />	\n");
				sb.append("<b>REASON</b>:").append(reason).append("<br />	\n");
			}

		}

		Time now = new Time();
		now.setToNow();
		String nowDateString = now.format("%Y-%m-%d %H:%M:%S") + "<br />	\n";

		sb.append(nowDateString).append(msg);

		log.add(sb.toString());
		if (log.size() > BUFFERSIZE) {
			write();

		}
	}

	public static void z(String tag, String msg) {
		z(tag + "  " + msg);
	}

	/**
	 * logVerbose and logError simply forward to v and e with the same arguments.
	 */
	public static void logVerbose(String msg) {
		v(msg);
	}

	public static void logVerbose(String tag, String msg) {
		v(tag, msg);
	}

	public static void logError(String tag, String msg) {
		e(tag, msg);
	}
}
