/*
 * Collects device details once and sends usage reports as URL-encoded HTTP POSTs. getInstance
 * creates the single instance, whose constructor fills the package-visible device fields through
 * loadDeviceInfo. Each report method starts a new thread with a Thread subclass or Runnable that
 * reads those fields, builds a map and calls sendRequest on that thread. The fields are written
 * only at construction and are read-only afterwards, so the threads share them without locking.
 */
package com.tencent.pad.qq.apps.qqlive.qqlivehd;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.tencent.pad.qq.apps.qqlive.utils.AppUtils;
import com.tencent.pad.qq.apps.qqlive.utils.NetUtils;
import com.tencent.padqq.utils.QQLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;

public class Statistic {

	/**
	 * Created lazily by getInstance and never reset.
	 */
	private static Statistic _instance = null;
	
	private Context context = null;
	
	/**
	 * Used as both the connect timeout and the read timeout, in milliseconds, so one report can
	 * wait about 3 s in each phase before it fails.
	 */
	private static final int SOCKET_TIMEOUT = 3000; // 3S
	
	private static final String TAG = "Statistic";
	private static final String HOST = "http://stats.example/start";

	private static final String CONTENT_TYPE = "Content-Type";
	private static final String CONTENT_TYPE_VALUE = "application/x-www-form-urlencoded";
	
	private static final String TAG_CMD = "cmd";
	
	private static final String TAG_GUID = "guid";
	private static final String TAG_IMEI = "imei";
	private static final String TAG_OSTYPE = "ostype";
	private static final String TAG_MCC = "mcc";
	private static final String TAG_MNC = "mnc";
	private static final String TAG_JAILBROKEN = "jailbroken";
	private static final String TAG_WIFI = "wifi";
	private static final String TAG_DEBUG = "debug";
	private static final String TAG_CTIME = "ctime";
	private static final String TAG_VERSION = "version";
	private static final String TAG_OSVER = "osver";
	private static final String TAG_MODEL = "model";
	private static final String TAG_RESOLUTION = "resolution";
	
	private static final String TAG_TYPE = "type";
	private static final String TAG_LOADTIME = "loadtime";	
	
	
	private static final String OSTYPE_QQHD = "101";
	
	/**
	 * Flag values for jailbroken, wifi and debug: "1" for true, "0" for false.
	 */
	private static final String STATE_ENABLE = "1";
	private static final String STATE_DISABLE = "0";
	
	private static final String OSTYPE = OSTYPE_QQHD;
	
	/**
	 * These codes match the literal cmd values that the report threads put in their maps.
	 */
	private static final String STAT_CMD_ANDROID_OPEN_QQLiveHD    		= "1001"; // 启动QQLIVEHD
	private static final String STAT_CMD_ANDROID_CLOSE_QQliveHD   		= "1002"; // 退出QQLIVEHD
	private static final String STAT_CMD_ANDROID_PLAY		         	= "1003"; // 播放视频
	private static final String STAT_CMD_ANDROID_ERROR_PLAY         	= "1013"; // 播放失败
	
	/**
	 * Filled once by loadDeviceInfo and read by the report threads. Any field that could not be
	 * read stays null and is sent as an empty value.
	 */
	String guid;
	String imei;
	String mcc;
	String mnc;
	String jailbroken;
	String wifi;
	String debug;
	String version;
	String osVersion;
	String model;
	String resolution;
	
	private Statistic(Context context) {
		this.context = context;
		loadDeviceInfo();
	}
	
	/**
	 * Runs only from the constructor, so values such as wifi reflect the network at first use and
	 * are not refreshed later.
	 */
	private void loadDeviceInfo() {
		//GUID		
		guid = Settings.System.getString(context.getContentResolver(), android.provider.Settings.System.ANDROID_ID);		
		//IMEI & OSVER
		TelephonyManager telManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		// With no telephony service, imei and osVersion stay null.
		if (telManager != null) {
			imei = telManager.getDeviceId();		
			osVersion = telManager.getDeviceSoftwareVersion();
		}
		
		//MCC & MNC
		Configuration cong = context.getResources().getConfiguration();  
		if (cong != null) {
			mcc = Integer.toString(cong.mcc);
			mnc = Integer.toString(cong.mnc);
		}
		
		//JAILBROKEN
		if (AppUtils.isRooted()) {
			jailbroken = STATE_ENABLE;
		}else {
			jailbroken = STATE_DISABLE;
		}
		
		//WIFI
		if (1 == NetUtils.getNetWorkType(context)) {
			wifi = STATE_ENABLE;
		}else {
			wifi = STATE_DISABLE;
		}
		
		//DEBUG(BOOL)
		debug = STATE_ENABLE;
		
		
		//VERSION
		version = AppUtils.getAppVersionName(context);
		
		//MODEL		
        model = Build.MODEL;
        
        //RESOLUTION
        resolution = new StringBuilder().append(context.getResources().getDisplayMetrics().widthPixels)
        .append("*").append(context.getResources().getDisplayMetrics().heightPixels).toString();
	}
    
    /**
     * Posts the map as a form to HOST and returns true only if the body was written and the whole
     * response was read. Any exception, such as a timeout or an HTTP error surfacing in
     * getInputStream, is swallowed and gives false. It blocks on network I/O, so the shown callers
     * run it on worker threads.
     */
    @SuppressWarnings("unchecked")
	boolean sendRequest(HashMap map) {
    	
    	HttpURLConnection connection = null;
    	BufferedReader reader = null;
    	String response = null;
    	try {
    	    URL url = new URL(HOST);
    	    connection = (HttpURLConnection) url.openConnection();
    	    connection.setDoOutput(true);
    	    connection.setRequestMethod("POST");
    	    connection.setRequestProperty(CONTENT_TYPE, CONTENT_TYPE_VALUE);
    	    connection.setConnectTimeout(SOCKET_TIMEOUT);
    	    connection.setReadTimeout(SOCKET_TIMEOUT);
    	    
    	    // encode POST request body
    	    StringBuilder postData = new StringBuilder();
    	    // Pairs follow HashMap iteration order, so field order in the body is not fixed. An &
    	    // goes before every pair but the first, e.g. cmd=1001&type=2.
    	    for (Object keyObj : map.keySet()) {
    	        if (postData.length() != 0) {
    	        	postData.append('&');
    	        }
    	        Object valueObj = map.get(keyObj);
    	        
        		// A null value, such as an unread imei, is sent as key= with an empty value
        		// instead of the text null.
        		if (null == valueObj) {
        			valueObj = "";
        		}
    	        
    	        postData.append(URLEncoder.encode(keyObj.toString(), "UTF-8"))
    	                .append('=')
    	                .append(URLEncoder.encode(valueObj.toString(), "UTF-8"));	        
    	    }
    	    
    	    // URLEncoder output is ASCII, so the default charset used by getBytes does not change
    	    // the bytes.
    	    connection.getOutputStream().write(postData.toString().getBytes());	    
    	    connection.getOutputStream().flush();
    	    connection.getOutputStream().close();
    	    
    	    // read the response, logging only the first 10 lines
    	    reader = new BufferedReader(
    	            new InputStreamReader(connection.getInputStream()));
    	    
    	    int i = 0;
    	    while ((response = reader.readLine()) != null) {
    	    	
    	    	i++;
    	    	if (i <= 10) {
    	    		QQLog.e(TAG, response);
    	    	}
    	    }
    	    
    	    // The reader is closed here and again in finally; a second close on a BufferedReader
    	    // has no effect.
    	    reader.close();
    	    return true;
    	} catch (Exception ex) {
    	} finally {
    	    if (reader != null) {
    	        try {
    	            reader.close();
    	        } catch (IOException ex) {
    	            ex.printStackTrace();
    	        }
    	    }
    	    
    	    // disconnect runs on success and on failure alike.
    	    if (connection != null) {
    	        connection.disconnect();
    	    }
    	}
		return false;    	
    }
    
    
    
	/**
	 * Synchronized so that concurrent first calls build only one instance. Only the first caller's
	 * context is kept, and contexts passed later are ignored.
	 */
	public static synchronized Statistic getInstance(Context context) {
		if (null == _instance) {
			_instance = new Statistic(context);
		}
		return _instance;
	}
    
	
	
	/**
	 * Each report method starts a fresh named thread and returns at once. Nothing waits for the
	 * result, so reports may arrive out of order.
	 */
	public void reportOpen(int type) {
        OpenStatisticThread openStatisticThread = new OpenStatisticThread(this, "openStatistic", type);
        openStatisticThread.start();
	}
	
	public void reportStartPlay(String url,String vid, int type, int vtype) {
		StartPlayThread startPlayThread = new StartPlayThread(this, "startPlay", url, vid, type, vtype);
		startPlayThread.start();
	}
	
	public void reportClose(int loadTime) {
		CloseStatisticThread closeStatisticThread = new CloseStatisticThread(this, "closeStatistic", loadTime);
		closeStatisticThread.start();
	}
	
	public void reportPlayError(String url, String vid, int errno, int pos) {
		// Same pattern as the other reports, but ErrorPlayRunnable is a Runnable and is wrapped in
		// a new Thread here.
		new Thread(new ErrorPlayRunnable(this, url, vid, errno, pos) , "errorPlay").start();
	}
	

}
