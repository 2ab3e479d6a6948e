/*
 * Callbacks for a gallery's selection changes, with old and new views, and for its busy state.
 */
package com.tencent.pad.qq.component;

import android.view.View;

public interface GalleryListener {
	void onSelectionChanged(View oldView, View newView, int position);
	void onBusyChanged(boolean busy);
}
