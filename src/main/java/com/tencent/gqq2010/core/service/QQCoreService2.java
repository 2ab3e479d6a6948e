/*
 * Runs as an Android service that keeps one process-wide QQ object alive in the foreground, under
 * a partial wake lock, and gives every client the same binder. onCreate builds and configures the
 * QQ from the PadBase handlers and config unless one is still live, then registers a receiver for
 * the exit broadcast. onStart depends on that QQ already existing: it registers the connectivity
 * receiver and passes it to the QQ. onDestroy undoes this, stopping and saving the QQ and clearing
 * the static field, or, when there is no QQ, releasing the database and killing its own process.
 */
package com.tencent.gqq2010.core.service;

import android.app.Notification;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.os.PowerManager;

import com.tencent.gqq2010.core.im.NetworkInfoReceiver;
import com.tencent.gqq2010.core.im.QQ;
import com.tencent.gqq2010.core.im.QQManager;
import com.tencent.gqq2010.core.im.SmsValidateCodeEventHandler;
import com.tencent.gqq2010.utils.QLog;
import com.tencent.gqq2010.utils.db.SQLiteManager;
import com.tencent.pad.qq.framework.PadBase;
import com.tencent.pad.qq.remote.ICoreService;

import java.util.concurrent.ConcurrentHashMap;

public class QQCoreService2 extends Service {
	/**
	 * Static so getQq can reach it without a service reference; it is set in onCreate and nulled
	 * in onDestroy.
	 */
	private static QQ currentQq = null;
	ConcurrentHashMap connections = new ConcurrentHashMap();
	/**
	 * onBind returns this same object for every client.
	 */
	private final ICoreService.Stub binder = new CoreServiceBinder(this);
	private PowerManager.WakeLock wakeLock;
	private NetworkInfoReceiver networkReceiver;
  private static Context appContext = null;

  public static QQ getQq() {
    return currentQq;
  }
  
	private void setForeground(boolean foreground) {
		if (foreground) {
			startForeground(700, new Notification());
		} else {
			stopForeground(true);
		}
	}
	
	/**
	 * The null check keeps repeated onStart calls from registering a second connectivity receiver.
	 */
	private void registerNetworkReceiver() {
		if(networkReceiver == null){
			networkReceiver = new NetworkInfoReceiver(this);
			IntentFilter filter = new IntentFilter();
			filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
			registerReceiver(networkReceiver, filter);
		}
	}
	
	/**
	 * Clearing the field makes a second call do nothing, whereas unregistering a receiver that is
	 * not registered throws IllegalArgumentException.
	 */
	private void unregisterNetworkReceiver(){
		if(networkReceiver != null){
			unregisterReceiver(networkReceiver);
			networkReceiver = null;
		}
	}

	public IBinder onBind(Intent intent) {
		return binder;
	}
  
	public void onCreate() {
		super.onCreate();
		QLog.info("mQQCoreService", "On create start to initial QQ");
		setForeground(true);
		PowerManager pweManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
		wakeLock = pweManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "QQHDCore");
		// Acquired on each create and released at the end of onDestroy, so the CPU keeps running
		// while the screen is off.
		wakeLock.acquire();
		// currentQq is static and cleared in onDestroy, so only a QQ that is still live is kept;
		// otherwise a new one is built and configured.
		if (currentQq == null) {
			currentQq = QQManager.getQQ(this);
			QLog.debug("service core", currentQq+"");
			currentQq.setHandlers(PadBase.getInstance().getEventHandler(), PadBase.getInstance().getCallback());
			currentQq.setConfig(PadBase.getInstance().getConfig());
			currentQq.setSmsValidateCodeEventHandler((SmsValidateCodeEventHandler)PadBase.getInstance().getEventHandler());
		}
		SQLiteManager.getInstance().close();
		appContext = this.getApplicationContext();
        IntentFilter filter = new IntentFilter("com.tencent.hd.qq.ACTION.exitQQHD");
        // Priority 1 puts this receiver ahead of default-priority receivers when the exit intent
        // is sent as an ordered broadcast.
        filter.setPriority(1);
        registerReceiver(this.exitReceiver, filter);
	}

	
	public void onDestroy() {
    super.onDestroy();
    setForeground(false);
		appContext = null;
		unregisterNetworkReceiver();
        unregisterReceiver(exitReceiver);
    if (currentQq != null) {
      currentQq.setExiting(true);
      currentQq.stop();
      currentQq.saveInfo();
      currentQq = null;
      QLog.log("QQCoreService", "saveInfo");
    } else {
      SQLiteManager.release();
      // killProcess ends this process, so the wake lock release and log below do not run on this
      // path.
      android.os.Process.killProcess(android.os.Process.myPid());
    }
		if (this.wakeLock != null) {
			this.wakeLock.release();
		}
    QLog.log("QQCoreService", "onDestory");
	}
    
  private BroadcastReceiver exitReceiver = new ExitReceiver(this);
    
  public void onStart(final Intent intent, final int startId) {
    super.onStart(intent, startId);
    QLog.info("mQQCoreService", "Strarted");
	registerNetworkReceiver();
	currentQq.setNetworkInfoReceiver(networkReceiver);
  }
}
