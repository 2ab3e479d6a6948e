/*
 * Chat input field that reports the keyboard's done action and touch presses to other parts of the
 * app. Every touch goes to a GestureDetector driven by a ChatEditTextGestureListener built on this
 * view, and down and up or cancel events are also passed to SlidingReminder. On the done action it
 * hides a visible soft keyboard, tells the observer the keyboard is now hidden, and then reports
 * the enter press, so setObserver must be called before that can happen.
 */
package com.tencent.pad.qq.module.chat.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import com.tencent.pad.qq.framework.PadApp;
import com.tencent.pad.qq.mainframe.base.SlidingReminder;

public class ChatEditText extends EditText
{
    
    ChatEditText.ChatEditTextObserver observer;
    
    /**
     * Field initializers run after the EditText constructor returns, so this listener already
     * exists when the constructor body builds the detector from it.
     */
    private GestureDetector.OnGestureListener gestureListener = new ChatEditTextGestureListener(
            this);
    
    private GestureDetector gestureDetector;
    
    public ChatEditText(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
        clearFocus();
        gestureDetector = new GestureDetector(gestureListener);
    }
    
    public void setObserver(ChatEditText.ChatEditTextObserver observer)
    {
        this.observer = observer;
    }
    
    @Override
    public InputConnection onCreateInputConnection(EditorInfo editorinfo)
    {
        return super.onCreateInputConnection(editorinfo);
    }
    
    @Override
    public void onEditorAction(int actionCode)
    {
        // 6 is EditorInfo.IME_ACTION_DONE
        if (actionCode == 6)
        {
            if (PadApp.isSoftInputShown())
            {
                PadApp.hideSoftInput(this);
                // The observer is told only when the keyboard was actually shown, so it never
                // hears of a hide that did not happen.
                observer.onKeyboardVisibilityChanged(false);
            }
            observer.onEnterPressed();
        }
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent motionevent)
    {
        // The detector sees every event, including the ones the switch ignores, before EditText
        // handles it.
        gestureDetector.onTouchEvent(motionevent);
        switch (motionevent.getAction())
        {
            default:
                break;
            // 0 is ACTION_DOWN, and 1 and 3 below are ACTION_UP and ACTION_CANCEL, so a cancelled
            // touch still ends the reminder's press.
            case 0:
                SlidingReminder.onTouchDown();
                break;
            case 1:
            case 3:
                SlidingReminder.onTouchUp();
                break;
        }
        return super.onTouchEvent(motionevent);
    }
    
    @Override
    public boolean onPrivateIMECommand(String privateCommand, Bundle data)
    {
        // Returning false reports that no private IME command is handled here.
        return false;
    }
    

public interface ChatEditTextObserver
{
    public void onKeyboardVisibilityChanged(boolean flag);
    
    public void onEnterPressed();
}
}
