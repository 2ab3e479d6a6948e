/*
 * Contract for slot content: the factory calls onInit after creation and the frame calls onRemove
 * on deletion.
 */
package com.tencent.pad.qq.framework.customwidget;

import android.view.View;

public interface CustomWidget {
	View getView();
	void onInit();
	void onRemove();
}
