/*
 * Singleton that sends channel list requests through HttpEngine and passes each result to the
 * OnlineLoaders waiting for that channel. requestLoad queues the loader under the slot given by
 * MiniQQMusicConfig.getRealIndex and sends the request built by the channel's OnlineList.
 * OnlineLoadCallback then calls notifyLoaded or notifyFailed while holding lock. Each of those
 * tells every loader queued in the slot and then empties it.
 */
package com.tencent.miniqqmusic.basic.online;

import android.os.Bundle;

import com.tencent.miniqqmusic.basic.controller.MiniQQMusicConfig;
import com.tencent.miniqqmusic.basic.net.HttpEngine;
import com.tencent.miniqqmusic.basic.net.ICallbackListener;
import com.tencent.miniqqmusic.basic.net.RequestMsg;
import com.tencent.miniqqmusic.basic.session.SessionManager;
import com.tencent.miniqqmusic.basic.util.MusicLog;

import java.util.Vector;

public class OnlineLoadManager {
	private ICallbackListener callback;
	// loaders waiting for a response, one list per channel slot
	private Vector[] pendingLoaders;
	private static OnlineLoadManager mInstance = null;

	/**
	 * Starts at 1 and is incremented by each favorite request that carries a session.
	 */
	public int sequence;

	private static final String TAG = "OnlineManager";
	private static final String INDEX_KEY = "INDEX_KEY";

	private OnlineLoadManager() {
		callback = new OnlineLoadCallback(this);
		sequence = 1;
	}

	private void initLoaderLists() {
		// The slot count is fixed when the instance is first built, so getRealIndex must return
		// indexes below getOnLineListSize.
		pendingLoaders = new Vector[MiniQQMusicConfig.getOnLineListSize()];
		for (int i = 0; i < pendingLoaders.length; i++) {
			pendingLoaders[i] = new Vector();
		}
	}

	final void notifyFailed(int iResult, int iChannel) {
		notifyCallers(iResult, iChannel, null);
	}

	void notifyLoaded(int iResult, int iChannel, Vector vector) {
		notifyCallers(iResult, iChannel, vector);
	}

	/**
	 * Every queued loader gets the same result. The slot is then cleared, so a loader must call
	 * requestLoad again for another update.
	 */
	private void notifyCallers(int iResult, int iChannel, Vector vector) {
		Vector vector1 = pendingLoaders[MiniQQMusicConfig.getRealIndex(iChannel)];
		if (vector1 != null) {
			for (int i = 0; i < vector1.size(); i++) {
				OnlineLoader onlineloader = (OnlineLoader) vector1.elementAt(i);
				if (onlineloader != null) {
					onlineloader.notifyLoaded(iResult, iChannel, vector);
				}
			}

			vector1.clear();
		}
	}

	public synchronized static OnlineLoadManager getInstance() {
		if (mInstance == null) {
			mInstance = new OnlineLoadManager();
			mInstance.initLoaderLists();
		}
		return mInstance;
	}

	/**
	 * Drops the singleton, so the next getInstance builds fresh queues and resets sequence to 1.
	 */
	public static void programStart() {
		mInstance = null;
	}

	final Object lock = new Object();

	public boolean requestLoad(int iChannel, OnlineLoader loader,
			boolean resetExisted) {
		synchronized (lock) {
			boolean result = false;
			boolean queued = false;
			int loaderIndex = MiniQQMusicConfig.getRealIndex(iChannel);
			try {
				if (HttpEngine.sService != null) {
					// A loader already waiting on this slot gets false and causes no second
					// request, while each different loader sends its own request.
					if (!pendingLoaders[loaderIndex].contains(loader)) {
						// The loader is queued before sending; it is taken off again if no request
						// goes out.
						pendingLoaders[loaderIndex].add(loader);
						queued = true;
						OnlineList onlinelist = MiniQQMusicConfig
								.getOnLineList(iChannel);
						if (onlinelist != null) {
							String fmt = onlinelist.getRequest();
							RequestMsg reqMsg = new RequestMsg(
									SessionManager.getInstance().urlConfig.getQueryUrl(),
									fmt);
							Bundle bundle = new Bundle();
							bundle.putInt(INDEX_KEY, iChannel);
							reqMsg.setExtras(bundle);
							HttpEngine.sService.commuTask(reqMsg, callback);
							result = true;
							// Items are cleared only after the request has been handed to the
							// service.
							if (resetExisted)
								onlinelist.setItems(null);
						}
					}
				}
			} catch (Exception exception) {
				MusicLog.e(TAG, exception);
			}
			// Undoes the queueing when no request went out, either because there was no list or
			// because an exception was thrown.
			if (queued && !result) {
				pendingLoaders[loaderIndex].remove(loader);
			}
			return result;
		}
	}

}
