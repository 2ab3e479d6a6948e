/*
 * Application proxy for the main process: it starts and binds services, builds the core message
 * objects, and runs shared helpers for sound, music, server choice and shutdown. init creates
 * globalProcessor, the static QQCore and the sound player, so initUiProcess and any code that uses
 * QQCore need init to have run first. Outgoing service messages pass through sendServiceMsg to the
 * observer set by setStateObserver, and they are dropped while no observer is set. Background work
 * runs on a fixed pool of two threads built in the constructor. Both media players are reused
 * across calls.
 */
package com.tencent.padqq.app.process;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;

import com.tencent.miniqqmusic.basic.audio.QQPlayerService;
import com.tencent.miniqqmusic.basic.net.ConnectionService;
import com.tencent.msfqq2011.im.MobileQQService;
import com.tencent.msfqq2011.im.MsfQQ;
import com.tencent.msfqq2011.im.bean.TroopListItem;
import com.tencent.msfqq2011.im.data.db.struct.TroopSelfInfo;
import com.tencent.msfqq2011.msf.BaseStateObserver;
import com.tencent.pad.qq.apps.qqmarket.service.QQAppMarketService;
import com.tencent.pad.qq.framework.QQBarService2;
import com.tencent.padqq.app.ApplicationProxyBase;
import com.tencent.padqq.app.constants.AppSetting;
import com.tencent.padqq.app.global.AppGlobalProcessor;
import com.tencent.padqq.global.CoreGlobalProcessor;
import com.tencent.padqq.global.GloabalUiMsgDispatcher;
import com.tencent.padqq.utils.ExceptionHandler;
import com.tencent.padqq.utils.QQLog;
import com.tencent.qphone.base.BaseConstants;
import com.tencent.qphone.base.SendHandler;
import com.tencent.qphone.base.remote.ToServiceMsg;
import com.tencent.qphone.base.sync.AccountSyncHelper;
import com.tencent.qphone.base.util.BaseApplication;
import com.tencent.qphone.base.util.HelperCallbacker;
import com.tencent.qq.video.NativeGipsVoiceEngine;
import com.tencent.qq.video.VcController;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

public class QQAppProxy extends ApplicationProxyBase {

	public static final long[] VIBRATOR_PATTERN = { 100, 200, 200, 200, 100 };

	private AppGlobalProcessor globalProcessor;

	private ThreadPoolExecutor threadPool;

	/**
	 * Assigned in init, so it is null before then; AppGlobalHandler reaches the core through this
	 * static field.
	 */
	public static MsfQQ QQCore;

	private boolean initialized = false;

	/**
	 * Built when the field is initialized with this proxy, and returned by getHelperCallbacker.
	 */
	HelperCallbacker helperCallbacker = new PushCallbacker(this);

	public QQAppProxy(BaseApplication application, String pkgName) {
		super(application, pkgName);
		// The cast holds because Executors.newFixedThreadPool builds a ThreadPoolExecutor; the
		// pool has two threads made by MsfThreadFactory.
		threadPool = (ThreadPoolExecutor) Executors.newFixedThreadPool(2, new MsfThreadFactory(this));
	}

	private MediaPlayer soundPlayer;
	private MediaPlayer musicPlayer;

	/**
	 * Returns at once if music is already playing, so a new request never interrupts the current
	 * track. Otherwise it creates or resets the player, loads the raw resource through its file
	 * descriptor range, prepares synchronously and starts. Looping is set after start.
	 * IllegalStateException and IOException are printed and swallowed, which leaves the player
	 * unstarted.
	 */
	public void playMusicRaw(int resId, boolean loop) {
		QQLog.v(LOG_TAG, "mediaPalyerStart");
		if (musicPlayer != null && musicPlayer.isPlaying()) {
			return;
		}

		try {

			if (musicPlayer == null) {
				createMusicPlayer();
			} else {
				if (musicPlayer.isPlaying()) {
					musicPlayer.stop();
				}
				// reset returns a reused MediaPlayer to the idle state, the only state in which
				// setDataSource is allowed.
				musicPlayer.reset();
			}

			AssetFileDescriptor assetFileDescriptor = application.getApplicationContext().getResources()
					.openRawResourceFd(resId);

			if (assetFileDescriptor != null) {
				musicPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor
						.getStartOffset(), assetFileDescriptor.getLength());
				assetFileDescriptor.close();
				musicPlayer.prepare();
				musicPlayer.start();
				musicPlayer.setLooping(loop);
			}

		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void setCallback(Handler handler, Message message) {
		callbackHandler = handler;
		callbackMessage = message;
	}
	
	public void setStateObserver(BaseStateObserver observer) {
		stateObserver = observer;
	}

	/**
	 * With no observer set, the message is silently dropped.
	 */
	public void sendServiceMsg(ToServiceMsg msg, SendHandler sendHandler) {
		if(stateObserver != null) {
			stateObserver.onSendMessage(msg, sendHandler);
		}
	}
	
	public void executeTask(Runnable runnable) {
		threadPool.execute(runnable);
	}

	/**
	 * Only a real switch does anything. With isSetDis the UI dispatcher is cleared of every
	 * account and all services are stopped; without it, only oldAccount is removed from the
	 * dispatcher.
	 */
	public void handleAccountSwitch(String oldAccount, boolean isReal, boolean isSetDis) {
		if (isReal) {
			if (isSetDis) {
				checkContext();
				GloabalUiMsgDispatcher.getInstance().clear();
				stopAllServices();
			} else {
				GloabalUiMsgDispatcher.getInstance().removeAccount(oldAccount);
			}
		}
	}

	/**
	 * The clear argument serves as the account key: it picks the account's database and its
	 * preferences file. Each troop's on flag is read under that key plus the troop uin and
	 * defaults to 1, meaning enabled. For example, troops 11 and 22 with 22 stored as 0 give
	 * ["11"]. Returns null when there are no troops, when none is enabled, or on any exception.
	 */
	public String[] getEnabledTroopUins(String clear) {
		try {
			List listTroopSelfInfo = QQCore.getDBData(clear).getTroopList();
			if (listTroopSelfInfo != null && listTroopSelfInfo.size() > 0) {
				SharedPreferences sp = application.getSharedPreferences(clear, Context.MODE_PRIVATE);

				int size = listTroopSelfInfo.size();
				String troops[] = new String[size];
				int realSize = 0;
				for (int i = 0; i < size; i++) {
					TroopSelfInfo tsInfo = ((TroopListItem) listTroopSelfInfo.get(i)).mTroopSelfInfo;
					String troopUin = String.valueOf(tsInfo.troopuin);
					long isTroopOn = sp.getLong(clear + troopUin, 1);
					if (isTroopOn == 1) {
						troops[realSize] = troopUin;
						realSize++;
					}
				}

				// Copies the first realSize entries into an array of exact size.
				if (realSize > 0) {
					String enabledTroopUins[] = new String[realSize];
					for (int i = 0; i < realSize; i++) {
						try {
							enabledTroopUins[i] = troops[i];
						} catch (Exception e) {
							break;
						}
					}
					return enabledTroopUins;
				} else {
					return null;
				}
			} else {
				return null;
			}
		} catch (Exception ex) {
			return null;
		}
	}

	/**
	 * Works by reflection: if TestHelper can be loaded, it sets the debug SSO flag and passes ips
	 * to changeServiceList. The flag is set before the invoke, so it stays set even if the call
	 * fails. A missing class only prints its stack trace, and other failures are ignored.
	 */
	public static void initServer(String[] ips) {
		try {
			Class clazz = Class.forName("com.tencent.qphone.base.util.TestHelper");
			if (clazz != null) {
				Method method = clazz.getMethod("changeServiceList", String[].class);
				BaseConstants.isUseDebugSso = true;
				method.invoke(null, new Object[] { ips });
			}
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
		} catch (Exception e) {
		}
	}

	BaseStateObserver stateObserver;

	public static boolean isnetSupport() {
		return BaseApplication.isNetSupport();
	}

	private void createMusicPlayer() {
		musicPlayer = new MediaPlayer();
		// Music plays on STREAM_MUSIC, while the sound player in createSoundPlayer uses
		// STREAM_RING.
		musicPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

		musicPlayer.setOnCompletionListener(new ProxyCompletionListener(this));

		musicPlayer.setOnErrorListener(new ProxyErrorListener(this));
	}

	private void createSoundPlayer() {
		soundPlayer = new MediaPlayer();
		soundPlayer.setAudioStreamType(AudioManager.STREAM_RING);

		soundPlayer.setOnCompletionListener(new ProxyCompletionCallback(this));

		soundPlayer.setOnErrorListener(new ProxyErrorCallback(this));
	}

	private Handler callbackHandler;
	private Message callbackMessage;

	/**
	 * The video service is bound first, then MobileQQService is started and the default
	 * uncaught-exception handler installed. Settings are loaded before their release flag sets the
	 * log parameters. QQCore is created after the core processor it takes. A failure in
	 * referUploadServiceList is printed and does not stop init.
	 */
	@Override
	public void init() {
		QQLog.i(TAG, "QQAppInterface init");
		bindVcService();
		application.startService(new Intent(application, MobileQQService.class));

		Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(application));

		AppSetting.initSetting(application);
		
		QQLog.initQLogParam(AppSetting.isReleaseVersion());

		globalProcessor = new AppGlobalProcessor(this);
		CoreGlobalProcessor coreProcessor = new CoreGlobalProcessor(this);

		QQCore = new MsfQQ(this, coreProcessor);

		createSoundPlayer();

		BaseApplication.setSyncServiceName("qqhd3.service");
		AccountSyncHelper.registerAccountSyncReceiver();

		try {
			QQCore.getServiceProxy().referUploadServiceList(0);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public int getAppId() {
		// Settings are loaded here as well, so APP_ID is filled in even if init has not run.
		AppSetting.initSetting(application);
		return AppSetting.APP_ID;
	}

	/**
	 * Looks up the nested class named "id" of com.android.internal.R by reflection and reads the
	 * static int field rName. Returns 0 when the class or field is missing or on any other
	 * failure.
	 */
	public int getInternalResourceId(String rName) {
		int value = 0;
		try {
			Class clazz = Class.forName("com.android.internal.R");

			Class[] mInternalClasses = clazz.getDeclaredClasses();
			for (Class innerClass : mInternalClasses) {
				String name = innerClass.getSimpleName();
				if ("id".equals(name)) {
					Field f = innerClass.getDeclaredField(rName);
					value = f.getInt(null);
					break;
				}
			}

		} catch (Exception e) {

		}
		return value;
	}

	/**
	 * Skips when either player is playing, so a sound never overlaps music or another sound;
	 * otherwise it follows the same load-and-start steps as playMusicRaw.
	 */
	public void playSoundRaw(int resId, boolean loop) {
		QQLog.v(LOG_TAG, "mediaPalyerStart");
		if ((soundPlayer != null && soundPlayer.isPlaying()) || (musicPlayer != null && musicPlayer.isPlaying())) {
			return;
		}

		try {
			if (soundPlayer == null) {
				createSoundPlayer();
			} else {
				if (soundPlayer.isPlaying()) {
					soundPlayer.stop();
				}
				soundPlayer.reset();
			}

			AssetFileDescriptor assetFileDescriptor = application.getApplicationContext().getResources()
					.openRawResourceFd(resId);

			if (assetFileDescriptor != null) {
				soundPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor
						.getStartOffset(), assetFileDescriptor.getLength());
				assetFileDescriptor.close();
				soundPlayer.prepare();
				soundPlayer.start();
				soundPlayer.setLooping(loop);
			}

		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public HelperCallbacker getHelperCallbacker() {
		return helperCallbacker;
	}

	@Override
	public ArrayList getSubServiceNames() {
		// A new list on each call; it holds the same sub-service name that init registers and
		// stopAllServices stops.
		ArrayList arrayList = new ArrayList();
		arrayList.add("qqhd3.service");
		return arrayList;
	}

	@Override
	synchronized public ExecutorService getExecutor() {
		return threadPool;
	}

	@Override
	public BaseApplication getApplication() {
		return application;
	}

	@Override
	public void onTerminate() {
		NativeGipsVoiceEngine.NativeTerminate();
		QQLog.i("System.out", "QQApplication onTerminate");

	}

	public void registerUiMsgDispatcher() {
		globalProcessor.registerMsgDispatcher();
	}

	/**
	 * Called by the first screen on the main thread: the global UI message handlers (logout,
	 * upgrade and prompt messages) can only be registered there.
	 */
	public void initUiProcess() {
		registerUiMsgDispatcher();
	}

	public AppGlobalProcessor getGlobalProcessor() {
		return globalProcessor;
	}

	public int getRingerMode2() {
		AudioManager audioManager = (AudioManager) application.getSystemService(Context.AUDIO_SERVICE);
		return audioManager.getRingerMode();
	}

	public void checkContext() {
		if (application != null) {
		}
	}

	/**
	 * Stops each service in turn. An exception skips the stops left after it, but
	 * ServiceShutdownThread is started in every case.
	 */
	public void stopAllServices() {
		ArrayList subServices = new ArrayList();
		try {

			application.stopService(new Intent(application, MobileQQService.class));

			application.stopService(new Intent(application, VcController.class));
			application.stopService(new Intent(application, QQBarService2.class));
			application.stopService(new Intent(application, QQPlayerService.class));
			application.stopService(new Intent(application, ConnectionService.class));
			application.stopService(new Intent(application, QQAppMarketService.class));

			subServices.add("qqhd3.service");
			BaseApplication.StopSubService(subServices);

		} catch (Exception e) {
			e.printStackTrace();
		}
		new ServiceShutdownThread(this).start();

	}

	public void releaseMusicPlayer() {
		if (musicPlayer != null) {
			musicPlayer.stop();
			musicPlayer.release();
			// Clearing the field makes the next playMusicRaw build a new player.
			musicPlayer = null;
		}
	}

	public void stopSoundPlayer() {
		if (soundPlayer != null && soundPlayer.isPlaying()) {
			// Only stops playback; the next playSoundRaw resets the player before reuse.
			soundPlayer.stop();
		}
	}

	/**
	 * The sub-service (MobileQQService) went away.
	 */
	public void notifyStateChanged() {
		if (stateObserver != null) {
			stateObserver.onServiceDestroyed();
		}
	}

	public static final String TAG = "QQApplication";
	public static final String LOG_TAG = "QQlite";

	/**
	 * Reads the lists written by AppGlobalProcessor.saveServerListConfig: connection info 1 picks
	 * the wifi list, and any other value picks the 2g/3g list. The index is uniform over the
	 * entries. For example, "a:80,b" has 2 entries, and a random value of 0.7 gives index 1, which
	 * returns "b". Returns null when no list has been saved.
	 */
	public String getRandomServer() {
		SharedPreferences sp = application.getSharedPreferences("HD_CONFIG", Context.MODE_PRIVATE);
		String serverlist = null;
		if (BaseApplication.getConnInfo() == 1) {
			serverlist = sp.getString("serverlist_wifi", null);
		} else {
			serverlist = sp.getString("serverlist_2g3g", null);
		}
		if (serverlist != null) {
			String serverlistArray[] = serverlist.split(",");
			if (serverlistArray != null) {
				int index = (int) (Math.random() * serverlistArray.length);
				return serverlistArray[index];
			}
		}
		return null;
	}

	/**
	 * Static, so all instances share one bound service.
	 */
	static VcController mBoundService;

	/**
	 * A rebind is attempted only when there is no service and no binding recorded. The field is
	 * returned as it stands, because bindService reports the connection later through the
	 * ServiceConnection, not before it returns.
	 */
	public VcController getBoundService() {
		if (mBoundService == null && !serviceBound) {
			bindVcService();
		}
		return mBoundService;
	}

	private ServiceConnection vcConnection;

	/**
	 * Each call creates a new connection. Starting the service before binding keeps it running
	 * after an unbind until stopService; serviceBound records whether bindService succeeded.
	 */
	void bindVcService() {
		createServiceConnection();
		Intent i = new Intent("com.tencent.qq.video.VcController");
		i.setPackage("com.tencent.hd.qq");
		application.startService(i);
		serviceBound = application.bindService(i, vcConnection, Context.BIND_AUTO_CREATE);
	}

	/**
	 * Does nothing unless a binding is recorded; otherwise it unbinds, then stops the started
	 * service and clears the flag.
	 */
	void unbindVcService() {
		if (serviceBound) {
			application.unbindService(vcConnection);
			Intent i = new Intent("com.tencent.qq.video.VcController");
			i.setPackage("com.tencent.hd.qq");
			application.stopService(i);
			serviceBound = false;
		}
	}

	private boolean serviceBound;

	private void createServiceConnection() {
		vcConnection = new ProxyServiceConnection(this);
	}

}
