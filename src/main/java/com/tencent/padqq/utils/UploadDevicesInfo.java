/*
 * uploadStat joins brand, account, Wi-Fi MAC address, model, a build-dependent code and the screen
 * width, height and diagonal into one pipe-separated line. It encrypts the line with Cryptor,
 * hex-encodes it into the report URL and POSTs it through the application's HttpCommunicator. As
 * the IProcessor of its single reused HttpMsg, the class gets the reply in decode. A body of "0"
 * ends the upload and posts a what-82 message with the result to the account. Any error, and any
 * reply that leaves uploadDone false, calls startUpload, which replaces the running
 * UploadDevicesRetryThread.
 */
package com.tencent.padqq.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.tencent.pad.qq.QQ3;
import com.tencent.padqq.app.constants.AppSetting;
import com.tencent.padqq.global.GloabalUiMsgDispatcher;
import com.tencent.padqq.utils.httputils.HttpCommunicator;
import com.tencent.padqq.utils.httputils.HttpMsg;
import com.tencent.padqq.utils.httputils.IProcessor;
import com.tencent.padqq.utils.httputils.PkgTools;
import com.tencent.qphone.base.util.Cryptor;

import java.lang.reflect.Method;

/**
 * 上传设备信息统计（加密后通过http上报）
 */
public class UploadDevicesInfo implements IProcessor {
    private static final String TAG = "UploadDevicesInfo";
    
	private static UploadDevicesInfo instance = null;
	
	//允许的最大重复次数
	public static final int MAX_RETRY_TIMES = 10;
	//上传超时时间
	public static final int MAX_UPLOAD_TIMEOUT = 3;
	//尝试上传的间隔
	public static final int TRY_UPLOAD_PEROID = 60 * 3;
	
	int retryCount;
	
	private Thread uploadThread;
	
	/** 退出标识 */
	public static final String EXIT_CONTROLLER = "exit";
	
	/**
	 * 获取到的屏幕大小
	 */
	private DeviceInfoState getScreenInfo(){
		// Returns null only when context is null.
		if (context != null) {
			DeviceInfoState scr = new DeviceInfoState(this);
			WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();
			int scrrennWith = -1;
			int screeenHeight = -1;
			try {
				// getRawWidth and getRawHeight are found by reflection; if either is missing or
				// throws, both sizes become -1 and the DisplayMetrics pixel size is used instead.
				Class displayclass = display.getClass();
				Method method = displayclass.getMethod("getRawWidth",new Class[]{});
				scrrennWith = (Integer) method.invoke(display, (Object[])null);
				method = displayclass.getMethod("getRawHeight",new Class[]{});
				screeenHeight = (Integer)method.invoke(display, (Object[])null);
			} catch (Exception e) {
				scrrennWith = -1; 
				screeenHeight = -1;
			}
			final DisplayMetrics dm = context.getResources().getDisplayMetrics();
			// DeviceInfoState holds the width in sequence, the height in total, the x dpi in
			// progress and ratio, and the rounded diagonal in delta.
			if (scrrennWith > 0 && screeenHeight > 0) {
				scr.sequence = scrrennWith;
				scr.total = screeenHeight;
			}else {
				scr.sequence = dm.widthPixels;
				scr.total = dm.heightPixels;
			}
			float xdpi = dm.xdpi;
			float ydpi = dm.ydpi;
			
			// A dpi reading outside 100..450 on either axis replaces both axes with densityDpi.
			if (!isXYDpiAvailable(xdpi, ydpi)) {
				xdpi = dm.densityDpi;
				ydpi = dm.densityDpi;
			}
			// Rounds to two decimals: 160.4567 becomes round(16045.67) = 16046, then 160.46.
			xdpi = Math.round((xdpi * 100)) / (float)100;
			ydpi = Math.round((ydpi * 100)) / (float)100;
			
			scr.progress = xdpi;
			scr.ratio = xdpi;
			// For example, 1280 by 800 pixels at 160 dpi is 8 by 5 inches, giving sqrt(89) ≈ 9.434
			// and a delta of 9.43.
			float inch = calcDiagonalInches(scr.sequence, scr.total, xdpi, ydpi);
			scr.delta = Math.round((inch * 100)) / (float)100;
			return scr;
		}
		return null;
	}
	
	private static boolean isXYDpiAvailable(float xdpi, float ydpi)
	{
		// Bounds are inclusive, so exactly 100 or 450 still counts as usable.
		return xdpi <= 450 && xdpi >= 100 && ydpi <= 450 && ydpi >= 100;
	}
	
	private float calcDiagonalInches(int w, int h, float xdpi, float ydpi) {
		// Any non-positive size or dpi yields 0 instead of a division.
		if (w > 0 && h > 0 && xdpi > 0 && ydpi > 0) {
			float width = w / xdpi;
			float height = h / ydpi;
			float diagonal = (float) Math.sqrt(width * width + height * height);
			return diagonal;
		} else
			return 0;
	}
	
	/**
	 * Uses the same dpi fallback and gives the diagonal in inches like getScreenInfo, but reads
	 * DisplayMetrics only and does not round.
	 */
	public static float getScreenInch(Context context) {
		DisplayMetrics dm = new DisplayMetrics();
		dm = context.getResources().getDisplayMetrics();
		int width = dm.widthPixels;
		int height = dm.heightPixels;
		float xdpi = dm.xdpi;
		float ydpi = dm.ydpi;

		if (!isXYDpiAvailable(xdpi, ydpi)) {
			xdpi = dm.densityDpi;
			ydpi = dm.densityDpi;
		}

		float widthInch = width / xdpi;
		float heightInch = height / ydpi;

		double diagonalPixels = Math.sqrt(heightInch * heightInch + widthInch * widthInch);

		return (float) diagonalPixels;
	}
	
	private Context context = null;
	
	private final String resultSuccess = "result=0";
	private final String resultFailure = "result=1";
	private final boolean debugFlag = false;
	public static final String DEVICE_MODEL_STAT_SERVER_URL = "http://stat.example/active/report/login/?LOG=";
	public static final String DEVICE_MODEL_STAT_SERVER_URL_DEBUG = "http://stat-debug.example/active/report/login/?LOG=";
	
	/**
	 * Fetched once when the object is built and used for every send.
	 */
	private HttpCommunicator communicator = QQ3.getInstance().getHttpCommunicator();
	private HttpMsg httpMsg = null;
	
	/**
	 * unsignedChars2ByteArray narrows these values to bytes for the Cryptor key.
	 */
	Short[] encryptKey = {
		(short) 0x00, (short) 0x00,
        (short) 0x00, (short) 0x00, (short) 0x00, (short) 0x00, (short) 0x00,
        (short) 0x00, (short) 0x00, (short) 0x00, (short) 0x00, (short) 0x00,
        (short) 0x00, (short) 0x00, (short) 0x00, (short) 0x00};
	
	/**
	 * Held only around the check-and-interrupt of the previous thread in startUpload.
	 */
	private Object lock = new Object();
	private String account = "0000";
	boolean uploading;
	boolean uploadDone = false;
	int retryTimes = 0; //重试次数
	
	public UploadDevicesInfo(Context context, String account) {
		// This one HttpMsg is reused for every request, and the callbacks compare against it to
		// skip replies to other messages.
		if (httpMsg == null) {
			httpMsg = new HttpMsg("", new byte[] {}, this, true);
		}
		this.context = context;
		this.account = account;
	}
	
	public void startUpload(){
		// Once retryTimes exceeds MAX_RETRY_TIMES, no new thread is started.
		if(retryTimes > MAX_RETRY_TIMES){
			//避免最大重试再度开启选项
			return;
		}
		retryCount = 0;
		synchronized (lock) {
			// A previous thread that is still alive and not yet interrupted is interrupted before
			// the new one replaces it.
			if ((uploadThread != null && uploadThread.isAlive()) && !uploadThread.isInterrupted()) {
				uploadThread.interrupt();
			}
		}
		uploadThread = new UploadDevicesRetryThread(this,TAG);
		uploadThread.start();
		uploading = true;
	}

	@Override
	public void handleError(HttpMsg msgSend, HttpMsg msgResponse) {
		DebugLog.logVerbose(TAG, " handleError");
		if (httpMsg != null) {
			// Only an error on this object's own HttpMsg restarts the upload.
			if (httpMsg.equals(msgSend)) {
				if (httpMsg != null) {
					startUpload();
				}
			}
		}
	}

	@Override
	public boolean statusChanged(HttpMsg msgSend, HttpMsg msgResponse,
			int status) {
		DebugLog.logVerbose(TAG, "statusChanged status:" + status);
		return true;
	}

	@Override
	public void handleRedirect(String msgText) {

	}

	/**
	 * 获得Mac地址
	 */
	public String getMacAddress2(){
		WifiManager wifiManager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		return wifiInfo.getMacAddress();
	}
	
	@Override
	public void decode(HttpMsg msgSend, HttpMsg msgResponse) {
		DebugLog.logVerbose(TAG, " decode msg");
		if (httpMsg != null) {
			if (httpMsg.equals(msgSend)) {
				// The body is read as UTF-8, lowercased and trimmed, so only "0", with or without
				// surrounding whitespace, counts as success.
				byte src[] = msgResponse.getRecvData();
				if (src != null) {
					String text = PkgTools.utf8Byte2String(src, 0, src.length);
					
					text = text.toLowerCase();
					text = text.trim();
					boolean isSuccess = false;
					
					if (text.equals("0")) {
						isSuccess = true;
						
						uploadDone = true;
						stopUpload();
						
						// Clears the static instance once the report is accepted.
						instance = null;
					} else {
						isSuccess = false;
					}
					// Sent for every matching reply that has a body, with the outcome as a boolean
					// under the key result.
					Message msgFTP = Message.obtain();
					msgFTP.what = 82;
					Bundle data = new Bundle();
					data.putBoolean("result", isSuccess);
					msgFTP.setData(data);
					GloabalUiMsgDispatcher.getInstance().sendAccountMsg(account, msgFTP);
					DebugLog.logVerbose(TAG, "[fetch response msg]" + text);
				}
			}
		}
		// Runs after every response: replies other than "0", replies without data and replies to
		// other messages all start another attempt while uploadDone is false.
		if(!uploadDone && httpMsg != null){
            startUpload();
        }
	}

	public void setAccount(String s) {
		account = s;
	}

	public String getBrand(){
		return Build.BRAND;
	}
	public String getModel(){
		return Build.MODEL;
	}
	
	protected void uploadStat(){
		DebugLog.logVerbose(TAG, " uploadStat");
		// Without a message or a context, the upload is stopped instead of sent.
		if (httpMsg == null || context == null) {
			stopUpload();
			return;
		}
		
		PackageManager manager = context.getPackageManager();  
		PackageInfo info = null;
		String version = "QQHD";
		try {
			info = manager.getPackageInfo(context.getPackageName(), 0);//packagename表示你自己应用的包名
			// On NameNotFoundException, version keeps its default literal.
			version = info.versionName + "." + info.versionCode;
		}catch ( PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		version = version.replace(' ', '_');
		// Picks the release or debug code by comparing AppSetting.APP_ID with a fixed id.
		final String lc = AppSetting.APP_ID == 537035709 ? AppSetting.RELEASE_LC : AppSetting.DEBUG_LC;
		String model = getModel();
		model = model.replace(' ', '_');
		// Fields are joined with '|', and spaces in brand and model become underscores.
		String login = "10004,statis||QQHD"+"|"+getBrand().replace(' ', '_')+"|"+account+"|"+getMacAddress2()+"|"+model+"|0|3.0|"+lc;
		DebugLog.logVerbose(TAG, login);
		byte[] data = null;
		DeviceInfoState ces = getScreenInfo();
		if (ces != null) {
			// Screen width, height and rounded diagonal follow, or three zeros when there is no
			// screen info; getBytes uses the platform default charset.
			data = (login +"|" + ces.sequence+"|" + ces.total + "|" +ces.delta + "|").getBytes();
		}else {
			data = (login +"|0|0|0|").getBytes();
		}
        // The encrypted bytes are hex-encoded and appended to the URL query.
        String reqStr = DEVICE_MODEL_STAT_SERVER_URL + PkgTools.toHexStr(new Cryptor().encrypt(data, unsignedChars2ByteArray(encryptKey)));
		httpMsg.setUrl(reqStr);
		httpMsg.setContentType("application/x-www-form-urlencoded");
		httpMsg.setRequestMethod("POST");
		httpMsg.setTimeout(5);
		communicator.sendMsg(httpMsg);
	}
	
	private static byte[] unsignedChars2ByteArray(Short[] shorts) {
		 byte[] bytes = null;
		 // An empty array gives null; each value keeps only its low 8 bits, so 0xFF becomes -1.
		 if(shorts.length > 0) {
		    bytes = new byte[shorts.length];

		    for(int i = 0; i < shorts.length; ++i) {
		       bytes[i] = shorts[i].byteValue();
		    }
		 }

		 return bytes;
	 }
	
	/**
	 * Sends once on the calling thread without starting a retry thread.
	 */
	public void resetAndUpload(){
		uploadDone = false;
		uploading = false;
		uploadStat();
	}
	
	public void stopUpload(){
		uploadDone = true;
		uploading = false;
		// uploadDone is always set, but the thread is dropped and retryCount reset only when the
		// thread was alive and not yet interrupted.
		if ((uploadThread != null && uploadThread.isAlive()) && !uploadThread.isInterrupted()) {
			uploadThread.interrupt();
			uploadThread = null;
			retryCount = 0;
		}
	}

	public boolean isUploadDone() {
		return uploadDone;
	}
}
