/*
 * Observer whose update callback ignores every notification and changes no state.
 */
package com.tencent.msfqq2011.im.data.cache.uicache;

import java.util.Observable;
import java.util.Observer;

public class CacheObserver implements Observer {

	@Override
	public void update(Observable observable, Object data) {
	}
}
