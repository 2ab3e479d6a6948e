/*
 * Focus listener for the chat input field: gaining focus selects all its text, and losing focus
 * hides the window's input manager.
 */
package com.tencent.padqq.module.chat;

import android.view.View;

class InputFocusListener implements View.OnFocusChangeListener {
    ChatWindow window;
    
    InputFocusListener(ChatWindow window) {
        this.window = window;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) { 
        if (hasFocus) {
            // 获得焦点后选中全部
            window.inputEditText.selectAll();
        } else {
            window.inputManager.hide();
        }
    }
    
}
