/*
 * Implemented by classes that supply an Intent through getLocationIntent.
 */
package com.tencent.padqq.module.chat;

import android.content.Intent;

public interface LocationInterface {
	public Intent getLocationIntent();
}
