/*
 * Base for list sources whose replies arrive as Messages on a main-looper Handler. Subclasses
 * handle their own reply codes and pass the rest here, where error codes become listener
 * callbacks. It holds the paging state subclasses share: loaded count, hasMore, last data, and the
 * request id that cancel() targets.
 */
package com.tencent.pad.qq.apps.qqmarket.datasource;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.qqmarket.hd.plugin.core.logic.controller.pub.MSG_Constant;
import com.tencent.qqmarket.hd.plugin.core.logic.controller.pub.ProtocolCtrl;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class ListDataSourceBase implements IListDataSource {

	/** 列表类型 */
	private int listType = 0;

	/** 消息处理器 */
	private ListDataSourceHandler handler = null;
	
	/** 是否还能够加载更多 */
	private boolean hasMore = true;
	
	/** 加载的数据 */
	protected Object data = null;
	
	/** 已加载次数 */
	protected int loadedCount = 0;
	
	/** 请求Id, 用于取消请求 */
	protected int requestId = -1;
	
	/** 列表变化监听器集合 */
	private ArrayList listeners;

	/**
	 * The Handler is bound to the main looper, so handleMessage and the listener callbacks it
	 * triggers run on the UI thread.
	 */
	ListDataSourceBase() {
		handler = new ListDataSourceHandler(this, Looper.getMainLooper());
		listeners = new ArrayList(3);
	}
	
	abstract protected void onReset();

	
	@Override
	public int getLoadedCount() {
		return loadedCount;
	}
	
	@Override
	public void cancel() {
		// requestId stays -1 until a subclass stores one, so cancel does nothing before the first
		// request.
		if (requestId >= 0) {
			ProtocolCtrl.cancelRequestTask(requestId);
		}
	}
	
	@Override
	public void reset() {
		loadedCount = 0;
		data = null;
		hasMore = true;
		onReset();
	}

	@Override
	public void clear() {
		// Unlike reset, clear detaches every listener and leaves loadedCount and hasMore
		// untouched.
		listeners.clear();
		data = null;
	}

	@Override
	public final boolean hasMore() {
		return hasMore;
	}
	
	@Override
	public Object getData() {
		return data;
	}

	@Override
	public final int getListType() {
		return listType;
	}

	public final void setListType(int type) {
		listType = type;
	}

	protected final Handler getHandler() {
		return handler;
	}
	
	protected void handleMessage(Message msg) {
		// Both error codes report arg1 as the code and obj as the server text; any other code is
		// ignored here.
		switch (msg.what) {
		case MSG_Constant.MSG_HTTP_EXCEPTION:
			notifyError(msg.arg1, (String)msg.obj, null);
			break;
		case MSG_Constant.MSG_getSeverError:
			notifyError(msg.arg1, (String)msg.obj, null);
			break;
		default:
			break;
		}
	}
	
	@Override
	public final void addListener(IListDataReceiverListener listener) {
		if (listeners != null) {
			if (!listeners.contains(listener)) {
				listeners.add(listener);
			}
		}
	}

	protected final void setHasMore(boolean more) {
		hasMore = more;
	}

	protected final void notifyDataChanged() {
		if (listeners != null) {
            // Listeners run in the order they were added. One that adds or removes a listener
            // during the callback makes the ArrayList iterator throw
            // ConcurrentModificationException.
            for (Iterator iterator = listeners.iterator(); iterator.hasNext();) {
            	IListDataReceiverListener listener = (IListDataReceiverListener)iterator.next();
                listener.onDataChanged(this);
            }
        }
	}
	
	protected final void notifyError(int errorCode, String serverError, Object userData) {
		if (listeners != null) {
            for (Iterator iterator = listeners.iterator(); iterator.hasNext();) {
            	IListDataReceiverListener listener = (IListDataReceiverListener)iterator.next();
                listener.onError(errorCode, serverError, userData, this);
            }
        }
	}
	
	@Override
	public final void removeListener(IListDataReceiverListener listener) {
		if (listeners != null) {
			listeners.remove(listener);
		}
	}

}
