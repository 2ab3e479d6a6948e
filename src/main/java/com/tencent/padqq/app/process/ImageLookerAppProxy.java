/*
 * An application proxy with no behavior in its overrides. init and onTerminate do nothing and
 * getAppId returns 0. getHelperCallbacker, getSubServiceNames, getExecutor and getApplication each
 * return null, so callers get no application back even though one is passed to the base
 * constructor.
 */
package com.tencent.padqq.app.process;

import com.tencent.padqq.app.ApplicationProxyBase;
import com.tencent.qphone.base.util.BaseApplication;
import com.tencent.qphone.base.util.HelperCallbacker;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

public class ImageLookerAppProxy extends ApplicationProxyBase {

	public ImageLookerAppProxy(BaseApplication application, String pkgName) {
		super(application, pkgName);

	}

	@Override
	public void init() {

	}

	@Override
	public int getAppId() {
		return 0;
	}

	@Override
	public HelperCallbacker getHelperCallbacker() {
		return null;
	}

	@Override
	public ArrayList getSubServiceNames() {
		return null;
	}

	@Override
	public ExecutorService getExecutor() {
		return null;
	}

	@Override
	public BaseApplication getApplication() {
		return null;
	}

	@Override
	public void onTerminate() {

	}

}
