/*
 * Watches the chat input field. It enables the send button only while there is text, cuts an
 * insertion that would push the text past maxLength characters, removes a newline just before the
 * cursor, and turns emoticon codes into GIF spans. beforeTextChanged stores the edit's start,
 * inserted count and remaining room, and afterTextChanged reads them, so the watcher relies on
 * Android calling the callbacks in that order.
 */
package com.tencent.padqq.module.chat;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.tencent.msfqq2011.utils.EmoWindow;

class EmoticonTextWatcher implements TextWatcher {
    
    ChatWindow window;
    
    /**
     * Set while onTextChanged replaces the text, because setText calls this watcher again and the
     * conversion would otherwise recurse.
     */
    boolean converting;
    
    private int changeStart;
    private int changeEnd;
    private int afterCount;
    private int newLength;
    private int oldLength;
    private int remainingLength;
    private int maxLength;
    
    EmoticonTextWatcher(ChatWindow window) {
        this.window = window;
        converting = false;
        // Until beforeTextChanged first runs, the count starts at 8 with a maximum of
        // 482.
        remainingLength = 8;
        maxLength = 482;
    }
    
    @Override
    public void afterTextChanged(Editable s) {
        if (s != null) {
            if(s.length()>0){
                window.sendButton.setEnabled(true);
            }else{
                window.sendButton.setEnabled(false);
            }
            // Example with maxLength 482: at old length 480, pasting 5 characters at 10 gives
            // remaining 482-480+0-5 = -3, so changeStart is 12 and changeEnd 15, and the last 3
            // pasted characters are deleted, leaving 482.
            if (remainingLength <= 0 && newLength > oldLength) {
                changeStart = changeStart + afterCount + remainingLength;
                changeEnd = changeStart - afterCount - remainingLength + afterCount;
                s.delete(changeStart, changeEnd);
                window.inputEditText.setSelection(changeStart);
            } else {
                // Checks the character just before the cursor, so a newline typed there is removed
                // again.
                int index = window.inputEditText.getSelectionEnd() - 1;
                if (s.length() > 0 && index >= 0 && index < s.length()) {
                    char ch = s.charAt(index);
                    if (ch == '\n') {
                        s.delete(index, index + 1);
                    }
                }
            }
        }
    }
    
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
        changeStart = start;
        if (s != null) {
            this.oldLength = s.length();
            // Equals maxLength minus the length after this edit, since the edit removes count
            // characters and adds after ones.
            remainingLength = maxLength - oldLength + count - after; 
        }
        afterCount = after;
    }
    
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!TextUtils.isEmpty(s)) {
            this.newLength = s.length();
        }
        if (!converting) {
            converting = true;
            if (s == null) {
                converting = false;
                return;
            }
            
            String source = s.toString();
            String emoCode = source.substring(start, start + count);
            int idx = emoCode.indexOf('\24');
            
            // Converts only when the inserted text holds a '\24' with at least one more inserted
            // character after it.
            if (idx < 0 || idx >= emoCode.length() - 1) {
                converting = false;
                return;
            }
            
            CharSequence gifEmoticon = EmoWindow.emoCodeToSpanGIF(source);
            if (gifEmoticon != null) {
                int selectionEnd = window.inputEditText.getSelectionEnd();
                // The whole text is replaced by the converted span text, and the old cursor end is
                // then put back.
                window.inputEditText.setText(gifEmoticon);
                window.inputEditText.setSelection(selectionEnd);
            }
            converting = false;
        }
    }
}
