/*
 * Callback for a widget choice, given as an int plus the target CustomWidgetInfo.
 */
package com.tencent.pad.qq.framework.customwidget;

public interface AddCustomWidgetListener {
	void onWidgetSelected(int whichNewWidget, CustomWidgetInfo whichSlot);
}
