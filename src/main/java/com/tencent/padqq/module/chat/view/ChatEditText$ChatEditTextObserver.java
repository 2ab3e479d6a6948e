package com.tencent.padqq.module.chat.view;

/**
 * The chat EditText observer.
 * 
 */
public interface ChatEditText$ChatEditTextObserver {
	
	/**
	 * Send notification when the editor action is done.
	 */
	void onEditorDone();
	
	/**
	 * Send notification when the Input Method show/hide.
	 */
	void onInputVisibilityChanged(boolean open);
}
