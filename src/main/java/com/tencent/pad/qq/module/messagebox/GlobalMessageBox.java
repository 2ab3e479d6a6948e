package com.tencent.pad.qq.module.messagebox;

import com.tencent.pad.qq.QQ3;
import com.tencent.padqq.app.HandlerMsgDispatcher;
import com.tencent.padqq.global.GloabalUiMsgDispatcher;

import java.util.ArrayList;
import java.util.List;

public class GlobalMessageBox {
	private static GlobalMessageBox mInstance;
	private final MessageBoxData messageBoxData = new MessageBoxData(this);
	private HandlerMsgDispatcher uiMsgHandler = null;
	private MsgTypeWrapper typeWrapper = null;
	private ArrayList listeners = new ArrayList();

	private GlobalMessageBox() {
		uiMsgHandler = new MessageBoxDispatcher(this, HandlerMsgDispatcher.DISPATCHER_TYPE_GLOBAL);
		uiMsgHandler.registerMessage(73, (short) 3);
		uiMsgHandler.registerMessage(75, (short) 3);
		typeWrapper = new MsgTypeWrapper(messageBoxData.items);
		reload();
	}

	public static GlobalMessageBox getInstance() {
		if (mInstance == null) {
			mInstance = new GlobalMessageBox();
		}
		return mInstance;
	}

	private void notifyListeners() {
		int size = listeners.size();
		for (int i = 0; i < size; ++i) {
			MessageBoxDataChangedListener listener = (MessageBoxDataChangedListener) listeners
					.get(i);
			listener.onMessageBoxDataChanged(this);
		}
	}

	public void register() {
		GloabalUiMsgDispatcher.getInstance().registerHandlerDispatcher(
				uiMsgHandler);
	}

	public void addListener(MessageBoxDataChangedListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void unregister() {
		GloabalUiMsgDispatcher.getInstance().unregisterHandlerDispatcher(
				uiMsgHandler);
	}

	public boolean removeListener(MessageBoxDataChangedListener listener) {
		return listeners.remove(listener);
	}

	public void reload() {
		messageBoxData.items.clear();
		List list = QQ3.getInstance().getSearchResults();
		if (list != null) {
			messageBoxData.items.addAll(list);
		}
		typeWrapper.refresh();
		notifyListeners();
	}

	public MessageBoxData getMessageBoxData() {
		return messageBoxData;
	}

	public int getTotalUnread() {
		return typeWrapper.getTotalCount();
	}

	public int getNormalUnread() {
		return typeWrapper.getNormalCount();
	}

	public int getSpecialUnread() {
		return typeWrapper.getSpecialCount();
	}

	public void clearAll() {
		QQ3.getInstance().markAllUnreadAsRead();
		messageBoxData.items.clear();
		typeWrapper.refresh();
		notifyListeners();
	}

	/**
	 * Told after every reload or clear of the message box.
	 */
	public interface MessageBoxDataChangedListener {
		void onMessageBoxDataChanged(GlobalMessageBox messageBox);
	}
}
