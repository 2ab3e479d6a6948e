/*
 * Network callback that receives list responses and runs under manager.lock, so result handling
 * never overlaps requestLoad. It reads the channel id back from the response bundle, parses the
 * data with that channel's OnlineList, stores the items and tells the manager whether the load
 * succeeded or failed.
 */
package com.tencent.miniqqmusic.basic.online;

import android.os.Bundle;

import com.tencent.miniqqmusic.basic.controller.MiniQQMusicConfig;
import com.tencent.miniqqmusic.basic.net.ICallbackListener;
import com.tencent.miniqqmusic.basic.net.ResponseMsg;
import com.tencent.miniqqmusic.basic.util.MusicLog;

import java.util.Vector;

class OnlineLoadCallback extends ICallbackListener.Stub {

	final OnlineLoadManager manager;

	OnlineLoadCallback(OnlineLoadManager onlinemanager) {
		manager = onlinemanager;
	}

	@Override
	public void onStateChanged(int i) {
	}

	@Override
	public void onResult(int code, ResponseMsg responsemsgs) {
		synchronized (manager.lock) {
			int iChannel = -1;
			OnlineList onlinelist;
			Bundle bundle;
			if (responsemsgs != null) {
				bundle = responsemsgs.getBundle();
				if (bundle != null) {
					// Bundle.getInt returns 0 when the key is absent.
					iChannel = bundle.getInt("INDEX_KEY");
					onlinelist = MiniQQMusicConfig.getOnLineList(iChannel);
					// If there is no list or it is not marked loaded, nothing is notified, and the
					// loaders queued for the channel stay in place.
					if (onlinelist != null && onlinelist.isLoaded()) {
						if (code == 0) {
							try {
								byte abyte0[] = responsemsgs.getData();
								Vector vector = onlinelist.parseResponse(abyte0);
								if (vector != null) {
									onlinelist.setItems(vector);
								}
								// A parse that yields null still counts as a success with code 0;
								// the list keeps its previous items.
								manager.notifyLoaded(code, iChannel, vector);
								return;
							} catch (Exception exception) {
								MusicLog.e("OnlineManager", exception);
							}
						}
						// Reached for a nonzero code or for an exception during parsing; loaders
						// receive a null Vector.
						manager.notifyFailed(code, iChannel);
					}
				}
			}
		}
	}

}
