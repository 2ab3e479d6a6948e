/*
 * Returns portrait and landscape width and height as four int extras with RESULT_OK, then
 * finishes. onCreate drops the title bar and adds an InitialOrientationHandler, given this
 * activity, as an idle handler on the main thread's queue, so it runs once the queue goes idle
 * after startup. sendResult sends whatever the four fields hold when it is called.
 */
package com.tencent.pad.qq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.Window;

public class InitialActivity extends Activity {

	public final static String TAG = "InitialActivity";

	public final static String EXTRA_WIDTH_PORT = "width_port";
	public final static String EXTRA_HEIGHT_PORT = "height_port";

	public final static String EXTRA_WIDTH_LAND = "width_land";

	public final static String EXTRA_HEIGHT_LAND = "height_land";

	int widthPort;

	int heightPort;

	int widthLand;

	int heightLand;

	boolean sent = false;

	final void sendResult() {
		Intent intent = new Intent();
		intent.putExtra(EXTRA_WIDTH_PORT, widthPort);
		intent.putExtra(EXTRA_HEIGHT_PORT, heightPort);
		intent.putExtra(EXTRA_WIDTH_LAND, widthLand);
		intent.putExtra(EXTRA_HEIGHT_LAND, heightLand);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Looper.myQueue().addIdleHandler(new InitialOrientationHandler(this));
	}

}
