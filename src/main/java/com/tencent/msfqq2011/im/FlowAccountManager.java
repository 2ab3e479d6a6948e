/*
 * Keeps one FlowControllerCenter per uin in a concurrent map, creating it in addAccount and
 * dropping it in removeAccount. onMessage routes each service message to the center for its uin
 * and silently drops messages whose uin fails the validity check or has no center. onPause and
 * onResume pass the call on to every center present at that moment. The active and ready flags
 * start true and are cleared together by disable.
 */
package com.tencent.msfqq2011.im;

import com.tencent.msfqq2011.im.logic.FlowControllerCenter;
import com.tencent.msfqq2011.im.logic.LogicLayerInterface;
import com.tencent.msfqq2011.utils.MQQUtils;
import com.tencent.padqq.app.process.QQAppProxy;
import com.tencent.qphone.base.remote.FromServiceMsg;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

public class FlowAccountManager extends AccountManagerBase {

	/**
	 * ConcurrentHashMap iterators are weakly consistent, so the pause and resume loops do not fail
	 * if an account is added or removed mid-loop.
	 */
	private ConcurrentHashMap centerMap = new ConcurrentHashMap();

	private QQAppProxy app;

	private LogicLayerInterface logicManager;

	private boolean active;

	private boolean ready;

	public FlowAccountManager(QQAppProxy app, LogicLayerInterface logicModel) {
		active = true;
		ready = true;
		this.app = app;
		this.logicManager = logicModel;
	}

	public FlowControllerCenter getCenter(String uin) {
		if (MQQUtils.isValidUin(uin)) {
			return (FlowControllerCenter) centerMap.get(uin);
		} else {
			return null;
		}
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onStateChanged(int receiver) {

	}

	@Override
	public void onMessage(FromServiceMsg msg) {

		FlowControllerCenter center = getCenter(msg.uin);
		if (center != null) {
			center.onMessage(msg);
		}
	}

	@Override
	public void onPause() {
		Iterator iterator = centerMap.entrySet().iterator();
		// The do-while with a break is a plain loop over every entry.
		do {
			if (!iterator.hasNext()) {
				break;
			}
			java.util.Map.Entry entry = (java.util.Map.Entry) iterator.next();
			FlowControllerCenter fcc = (FlowControllerCenter) entry.getValue();
			if (fcc != null) {
				fcc.onPause();
			}
		} while (true);
	}

	@Override
	public void onResume() {
		Iterator iterator = centerMap.entrySet().iterator();
		do {
			if (!iterator.hasNext()) {
				break;
			}
			java.util.Map.Entry entry = (java.util.Map.Entry) iterator.next();
			FlowControllerCenter fcc = (FlowControllerCenter) entry.getValue();
			if (fcc != null) {
				fcc.onResume();
			}
		} while (true);
	}

	protected void disable() {
		active = false;
		ready = false;
	}

	@Override
	public void addAccount(String uin) {
		// A second call for the same uin replaces the old center without calling its
		// removeAccount.
		FlowControllerCenter center = new FlowControllerCenter(uin, app, logicManager);
		centerMap.put(uin, center);
		center.addAccount(uin);
	}

	@Override
	public void removeAccount(String uin) {
		// The null guard matters because ConcurrentHashMap.remove(null) throws
		// NullPointerException.
		if (uin != null) {
			FlowControllerCenter center = (FlowControllerCenter) centerMap.remove(uin);
			if (center != null) {
				center.removeAccount(uin);
			}
		}

	}

}
