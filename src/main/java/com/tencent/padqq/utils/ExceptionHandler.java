/*
 * Crash logger. For an uncaught exception, it writes a text file to the app log directory holding
 * the version, device model, SDK level, time, stack trace and the newest part of the logcat dump.
 * It then passes the exception to the default handler that was captured when the class loaded. The
 * constructor reads the version and device fields from the package manager and Build, then starts
 * an ExceptionHandlerThread with this instance. deleteOldLogs removes whichever files
 * OldFileFilter accepts for the current time.
 */
package com.tencent.padqq.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.format.Time;

import com.tencent.padqq.R;
import com.tencent.padqq.app.constants.AppFilePaths;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.Thread.UncaughtExceptionHandler;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class ExceptionHandler implements UncaughtExceptionHandler {

    public static String TAG = "QQ_HD";
    private static final String LINE_SEPARATOR;
    private static final long LOG_OUT_TIME = 432000000L;
    private static final String LOG_DIR;
    private static final SimpleDateFormat FILENAME_FORMAT;
    private static final int MAX_LOG_MESSAGE_LENGTH = 200000;
    private String versionName;
    private int versionCode;
    private String phoneModel;
    private String sdkVersion;
    private String appName;
    private static final UncaughtExceptionHandler defaultHandler;

    static {
        LINE_SEPARATOR = System.getProperty("line.separator");
        LOG_DIR = AppFilePaths.LOG_DIR;
        FILENAME_FORMAT = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.CHINESE);
        // This captures the handler that is the default when the class initialises, so
        // uncaughtException can still hand crashes on to it.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    public ExceptionHandler(Context context) {
        super();
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            this.appName = context.getString(R.string.app_name);
            this.versionName = packageInfo.versionName;
            this.versionCode = packageInfo.versionCode;
            this.phoneModel = Build.MODEL;
            this.sdkVersion = Build.VERSION.SDK;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        new ExceptionHandlerThread(this).start();
    }

    final void deleteOldLogs() {
        File logDir = new File(ExceptionHandler.LOG_DIR);
        try {
            long currentTime = System.currentTimeMillis();
            // listFiles returns null when the directory is missing or cannot be read, so the null
            // check skips deletion in that case.
            File[] files = logDir.listFiles(new OldFileFilter(this, currentTime));
            if (files != null) {
                for (File file : files) {
                    file.delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public StringBuilder readLogcat() {
        StringBuilder log = new StringBuilder();
        try {
            ArrayList<String> cmdLine = new ArrayList<String>();
            cmdLine.add("logcat");
            cmdLine.add("-d");
            // "logcat -d" dumps the current log buffer and exits, so the read loop ends once its
            // output closes.
            Process process = Runtime.getRuntime().exec(cmdLine.toArray(
                    new String[0]));
            BufferedReader br = new BufferedReader(new InputStreamReader(
                    process.getInputStream()));
            String line = null;
            while ((line = br.readLine()) != null) {
                log.append(line);
                log.append(LINE_SEPARATOR);
            }
        } catch (IOException e) {
            // On an IOException, whatever was read so far is still returned.
            DebugLog.logError("TAG getLog failed", e.toString());
        }
        return log;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        // The trace is rendered before any file work, so it is ready even if creating the log file
        // fails.
        ex.printStackTrace(pw);
        try {
            File logDir = new File(ExceptionHandler.LOG_DIR);
            // mkdirs creates any missing parent directories of the log path.
            if (!logDir.isDirectory() && !logDir.exists()) {
                logDir.mkdirs();
            }
            String timestamp;
            Time t = new Time();
            t.setToNow();
            timestamp = t.format("%Y-%m-%d %H:%M:%S");

            // The name is based on the time to the second. A second crash in the same second
            // reuses the name, and FileWriter overwrites that file.
            File file = new File(ExceptionHandler.LOG_DIR
                    + "/"
                    + ExceptionHandler.FILENAME_FORMAT.format(new Date(System
                            .currentTimeMillis())) + ".txt");
            file.createNewFile();
            BufferedWriter bw = new BufferedWriter(new FileWriter(file));
            bw.write("\t\r\n==================LOG=================\t\r\n");
            bw.write("APP_VERSION:" + this.versionName + "|" + this.versionCode
                    + "\t\r\n");
            bw.write("PHONE_MODEL:" + this.phoneModel + "\t\r\n");
            bw.write("ANDROID_SDK:" + this.sdkVersion + "\t\r\n");
            bw.write(timestamp + "\t\r\n");
            bw.write(sw.toString());
            bw.write("\t\r\n--------------------------------------\t\r\n");
            // Flushing here writes the header and trace to the file before the possibly slow
            // logcat read.
            bw.flush();
            StringBuilder logcat = readLogcat();
            // keep only the newest MAX_LOG_MESSAGE_LENGTH characters
            int excess = logcat.length() - MAX_LOG_MESSAGE_LENGTH;
            // Example: with a 250000-character dump, excess is 50000, so the first 50000
            // characters are deleted and the last 200000 remain.
            excess = Math.max(excess, 0);
            if (excess > 0) {
                logcat.delete(0, excess);
            }
            bw.write(logcat.toString());
            bw.flush();
            bw.close();
        } catch (Exception ae) {
            ae.printStackTrace();
        }
        // This runs whether or not the file was written, so the earlier default handler still gets
        // every crash.
        ExceptionHandler.defaultHandler.uncaughtException(thread, ex);
    }
}
