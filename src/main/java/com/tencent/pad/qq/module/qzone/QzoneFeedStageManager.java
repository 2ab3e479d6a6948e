/*
 * Lifecycle callbacks for a feed stage: start, events, state changes with a Bundle, and stop.
 */
package com.tencent.pad.qq.module.qzone;

import android.os.Bundle;

public interface QzoneFeedStageManager {
	public void onStart();

	public void onEvent(Object arg);

	public void onStateChanged(Bundle bundle, Object...args);

	public void onStop();
}
