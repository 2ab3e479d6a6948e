package com.tencent.pad.qq.module.chat.view;

/**
 * Callbacks from ChatEditText, called on the UI thread from its editor action handler.
 */
public interface ChatEditText$ChatEditTextObserver
{
    public void onKeyboardVisibilityChanged(boolean flag);
    
    public void onEnterPressed();
}
