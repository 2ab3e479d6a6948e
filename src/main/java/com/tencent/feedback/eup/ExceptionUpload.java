package com.tencent.feedback.eup;

import android.content.Context;

import com.tencent.feedback.common.CommonInfo;
import com.tencent.feedback.common.TimeUtil;
import com.tencent.feedback.data.FeedbackRecord;
import com.tencent.feedback.record.RecordStore;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

/**
 * Crash records: an uncaught exception is stored as an "EUP" record (uploaded with the common data)
 * before the handler that was installed before goes on.
 */
public class ExceptionUpload implements Thread.UncaughtExceptionHandler {
    private static String crashTag;
    private static int maxStackLength = 200;
    private static boolean defaultEUP;
    private final Context context;
    private final Thread.UncaughtExceptionHandler previous;

    private ExceptionUpload(Context context, Thread.UncaughtExceptionHandler previous) {
        this.context = context.getApplicationContext();
        this.previous = previous;
    }

    /**
     * tag marks the records; a stack is kept up to maxStackLength characters.
     */
    public static void setEupParams(String tag, int maxStackLength) {
        crashTag = tag;
        ExceptionUpload.maxStackLength = maxStackLength;
    }

    /**
     * Whether the library's own crash handler is installed by enableCrashRecord.
     */
    public static void setDefaultEUP(boolean use) {
        defaultEUP = use;
    }

    public static void install(Context context) {
        if (defaultEUP && !(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionUpload)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionUpload(context, Thread.getDefaultUncaughtExceptionHandler()));
        }
    }

    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            StringWriter sw = new StringWriter();
            ex.printStackTrace(new PrintWriter(sw));
            String stack = sw.toString();
            Map<String, String> map = new HashMap<String, String>();
            map.put("stack", stack.substring(0, Math.min(stack.length(), maxStackLength)).replace('\n', '|').replace('&', ' '));
            map.put("thread", thread.getName());
            if (crashTag != null) {
                map.put("tag", crashTag);
            }
            CommonInfo info = CommonInfo.getCommonInfo();
            FeedbackRecord record = new FeedbackRecord();
            record.setType("EUP");
            record.setName(ex.getClass().getName());
            record.setTime(TimeUtil.getCurrentServerTime(info == null ? 0 : info.getServerTimeGap()));
            record.setMap(map);
            RecordStore.insertRecord(context, record);
        } catch (Throwable t) {
            // the crash goes on to the previous handler whatever happens here
        }
        if (previous != null) {
            previous.uncaughtException(thread, ex);
        }
    }
}
