/*
 * Click listener that runs one of two Runnables, picked from a flag and a type code fixed when it
 * is built.
 */
package com.tencent.padqq.module.chat;

import android.view.View;

class ConditionalClickListener implements View.OnClickListener {
    ChatMsgListAdapter adapter;
    boolean flag;
    int type;
    Runnable whenTrue;
    Runnable whenFalse;
    
    ConditionalClickListener(ChatMsgListAdapter adapter, 
            boolean flag, int type, Runnable whenTrue, Runnable whenFalse) {
        super();
        this.adapter = adapter;
        this.flag = flag;
        this.type = type;
        this.whenTrue = whenTrue;
        this.whenFalse = whenFalse;
    }
    
    @Override
    public void onClick(View v) {
        // Both conditions must hold: flag true with type 1 runs whenTrue, while flag true with
        // type 2, or flag false with type 1, runs whenFalse.
        if (flag && type == 1) {
            whenTrue.run();
        } else {
            whenFalse.run();
        }
    }
}
