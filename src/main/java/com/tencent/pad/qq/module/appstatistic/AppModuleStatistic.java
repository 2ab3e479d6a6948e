/*
 * Counts how often each module is opened, keeping the counts as decimal strings in a Properties
 * map on a shared singleton. saveConfig appends the map to a file on external storage. A report
 * reloads that file into the map, builds one message per entry, hands the list to AppModuleUtil
 * under the key "qq_hd", then clears the map and deletes the file. init must be given a non-null
 * context before reportAsync does anything.
 */
package com.tencent.pad.qq.module.appstatistic;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

public class AppModuleStatistic {
	public static AppModuleStatistic s_instance = new AppModuleStatistic();

	// 版块标识
	public static final String Module_qqNews = "qqNews";
	public static final String Module_qqMail = "qqMail";
	public static final String Module_qqVideo = "qqVideo";
	public static final String Module_qqReader = "qqReader";
	public static final String Module_qqBrowser = "qqBrowser";
	public static final String Module_qqMusic = "qqMusic";
	public static final String Module_qqMicroblog = "qqMicroblog";
	public static final String Module_qqMarket = "qqMarket";

	public static final String DataFileName = "appModuleConfig.txt";
	public static final String SDCARD_ROOT = Environment
			.getExternalStorageDirectory().getAbsolutePath();
	public static final String SDCARD_PATH = SDCARD_ROOT + "/Tencent/QQHD/";
	public static final String AppStaticsticPath = SDCARD_PATH + "appsave/";

	/**
	 * Keys are module ids and values are counts stored as strings, because that is the form
	 * Properties stores and loads.
	 */
	private Properties counters = new Properties();
	private Context context = null;
	private AppModuleUtil moduleUtil;

	public static AppModuleStatistic instance() {
		return s_instance;
	}

	/**
	 * Without a context from init, nothing is reported and the counts stay in memory.
	 */
	public void reportAsync() {
		if (context == null)
			return;
		new StatisticReportThread(this).start();
	}

	public void increaseCounter(String appId) {
		if (appId == null)
			return;

		String countStr = (String) counters.get(appId);
		// A missing key starts at "1", and "4" becomes "5"; a stored value that is not numeric
		// makes Integer.valueOf throw.
		Integer count = (countStr == null) ? 1 : Integer.valueOf(countStr) + 1;
		counters.put(appId, count.toString());
	}

	public boolean init(Context inContext) {
		context = inContext;
		moduleUtil = new AppModuleUtil(context);
		return context != null;
	}

	protected void flushCounters() {
		if (counters.size() > 0) {
			Iterator<Map.Entry<Object, Object>> iter = counters.entrySet()
					.iterator();

			ArrayList<byte[]> sendMsg = new ArrayList<byte[]>();
			while (iter.hasNext()) {
				Map.Entry<Object, Object> entry = iter.next();
				String appId = (String) entry.getKey();
				String countStr = (String) entry.getValue();

				// An entry is skipped when ReportStatistic cannot take the context, but it is
				// still cleared below like the rest.
				if (ReportStatistic.init(context)) {
					String sendMsgStart = ReportStatistic.getChannelReportMsg(
							context, appId, Integer.valueOf(countStr));
					sendMsg.add(sendMsgStart.getBytes());
				}
			}
			Map hashmap = new HashMap();
			hashmap.put("qq_hd", sendMsg);
			moduleUtil.sendReport(hashmap);

			// the end of this for the counts statistic logics
			counters.clear();
			// Deleting the file keeps the next loadConfig from adding back counts that have
			// already been reported.
			deleteConfigFile();
		}
	}

	protected boolean deleteConfigFile() {
		File filePath = new File(AppStaticsticPath + DataFileName);
		// True only when the file existed and was removed.
		return filePath.exists() && filePath.delete();
	}

	public void saveConfig() {
		try {
			String filePath = AppStaticsticPath + DataFileName;
			File file = new File(filePath);
			File folderPath = new File(AppStaticsticPath);
			if (!folderPath.exists()) {
				folderPath.mkdirs();
			}

			if (!file.exists()) {
				file.createNewFile();
			}

			// Append mode adds a new block on each save; when loaded, a later value for the same
			// key replaces an earlier one.
			FileOutputStream out = new FileOutputStream(filePath, true);
			counters.store(out, null);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			// other failures are ignored
		}
	}

	/**
	 * Loaded keys overwrite in-memory values for the same ids; if the file is missing, the
	 * exception is printed and the map is left as it was.
	 */
	protected void loadConfig() {
		try {
			FileInputStream _in = new FileInputStream(AppStaticsticPath
					+ DataFileName);
			if (_in != null) {
				counters.load(_in);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

}
