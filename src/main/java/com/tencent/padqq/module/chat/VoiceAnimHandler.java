/*
 * Handler that switches one voice message's TextView between an animated drawable and a still one.
 * Message what 3 starts the animation and 4 stops it; any other code only reaches the base
 * Handler. The drawable goes to the left of the text, or to the right when rightAligned is set.
 */
package com.tencent.padqq.module.chat;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

class VoiceAnimHandler extends Handler {
    
    ChatMsgListAdapter adapter;
    
    private TextView textView;
    private AnimationDrawable animation;
    private Drawable staticDrawable;
    private boolean rightAligned;
    
    public VoiceAnimHandler(ChatMsgListAdapter adapter, TextView textView,
            AnimationDrawable animation, Drawable staticDrawable, boolean rightAligned) {
        super();
        this.adapter = adapter;
        this.textView = textView;
        this.animation = animation;
        this.staticDrawable = staticDrawable;
        this.rightAligned = rightAligned;
    }

    private void startAnimation() {
        // setCompoundDrawables uses the drawable's bounds as they are, so the size is set first,
        // to its minimum width and height.
        animation.setBounds(0, 0, animation.getMinimumWidth(), animation.getMinimumHeight());
        if(!rightAligned) {
            textView.setCompoundDrawables(animation, null, null, null);
        } else {
            textView.setCompoundDrawables(null, null, animation, null);
        }
        // Both of the adapter's shared voice animations are stopped whichever side this row is on,
        // and only then does this row's animation start.
        adapter.voiceAnimIn.stop();
        adapter.voiceAnimOut.stop();
        animation.start();
    }
    
    private void stopAnimation() {
        animation.stop();
        // The still drawable needs its own bounds for the same reason, and the animation is
        // stopped before it is swapped out.
        staticDrawable.setBounds(0, 0, staticDrawable.getMinimumWidth(), staticDrawable.getMinimumHeight());
        if(!rightAligned) {
            textView.setCompoundDrawables(staticDrawable, null, null, null);
        } else {
            textView.setCompoundDrawables(null, null, staticDrawable, null);
        }
    }
    
    public void handleMessage(Message msg) {
        switch(msg.what) {
        case 3: // 开始播放动画

            startAnimation();
            break;
        case 4:  // 停止播放动画
            stopAnimation();
            break;
        }
        super.handleMessage(msg);
    }
    
}
