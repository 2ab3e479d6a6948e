/*
 * Base for the QZone home page tabs: it keeps the tab id, the context, a LayoutInflater made from
 * that context and the controller, and gives subclasses empty onShow, onHide and onDestroy hooks
 * plus a way to report an item count to one listener.
 */
package com.tencent.pad.qq.module.qzone;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.pad.qq.mainframe.base.SecondaryContentController;

public abstract class QZoneHomePageTab {
	protected Context context;
	protected long id;
	private OnTabCountRefreshedListener countListener;
	protected SecondaryContentController controller;
	protected LayoutInflater inflater;
	protected Handler handler;
	
	public QZoneHomePageTab(long id, Context context,
			SecondaryContentController controller) {
		this.id = id;
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.controller = controller;
	}

	/**
	 * Does nothing until setCountListener is called; only the listener set most recently is told.
	 */
	protected final void notifyCountChanged(int count) {
		if (this.countListener != null) {
			this.countListener.onTabCountRefreshed(this, count);
		}
	}

	public abstract View getView();

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	public final void setCountListener(
			OnTabCountRefreshedListener listener) {
		this.countListener = listener;
	}

	public void onShow() {
		
	}

	public void onHide() {
		
	}

	public void onDestroy() {
		
	}

	public abstract int getTitleResId();
}
