/*
 * Click listener that runs a stored Runnable directly inside onClick on each click, so a slow task
 * holds up the UI thread for that click.
 */
package com.tencent.padqq.module.chat;

import android.view.View;

class RunnableClickListener implements View.OnClickListener {
    
    ChatMsgListAdapter adapter;
    Runnable task;
    
    RunnableClickListener(ChatMsgListAdapter adapter, Runnable task) {
        super();
        this.adapter = adapter;
        this.task = task;
    }
    
    @Override
    public void onClick(View v) {
        this.task.run();
    }
}
