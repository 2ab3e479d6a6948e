/*
 * Sets the contract for an emoticon panel: its layout mode, cell and screen sizes, drag source,
 * selection listener, visibility and clearing of cached images. InterestEmotion implements it and
 * treats the whichPanel argument of showPanel as a layout mode.
 */
package com.tencent.padqq.module.chat.view;

import com.tencent.pad.qq.framework.launcher.controllerhall.DragController;
import com.tencent.pad.qq.framework.launcher.controllerhall.DragSource;

public abstract interface EmotionObserver {
	abstract public void setLayoutMode(int layoutAttr);
	abstract public void setCellSize(int width, int height);
	abstract public void setScreenSize(int width, int height);
	abstract public void setDragSource(DragController dragController, DragSource dragSource);
	abstract public void setItemSelListener(OnEmoItemSelListener listener);
	abstract public void setSelectionEnabled(boolean selectionEnabled);
	/**
	 * When show is false, InterestEmotion ignores whichPanel and simply hides its scroll view.
	 */
	abstract public void showPanel(boolean show, int whichPanel);
	abstract public boolean isSelectionEnabled();
	abstract public int getCurrentPage();
	abstract public void setDefaultSize(int width, int height);
	abstract public void clearImages();
}
