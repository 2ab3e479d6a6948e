package com.tencent.padqq.module.chat;

import android.view.View;

/**
 * A click on a row's button runs the task held in the button's tag, as a user's start.
 */
class TaskClickListener implements View.OnClickListener {
    final ChatMsgListAdapter adapter;

    TaskClickListener(ChatMsgListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.performClick(v, false);
    }
}
