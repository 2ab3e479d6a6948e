/*
 * Runnable that toggles voice playback for one file path through the shared Ptt player, handing it
 * this row's animation handler when playback starts.
 */
package com.tencent.padqq.module.chat;

import com.tencent.pad.qq.module.ptt.Ptt;

class PttPlayTask implements Runnable {
    ChatMsgListAdapter adapter;
    
    String path;
    VoiceAnimHandler animHandler;
    String uin;
    
    PttPlayTask(ChatMsgListAdapter adapter, String path, VoiceAnimHandler animHandler, String uin) {
        super();
        this.adapter = adapter;
        this.path = path;
        this.animHandler = animHandler;
        this.uin = uin;
    }
    
    public void run() {
        // If the player already holds this path, the tap only stops it; otherwise any playback is
        // stopped and this path starts with this row's callback.
        if(Ptt.getInstance().getFilePath() != null 
                && Ptt.getInstance().getFilePath().equals(path)) {
            Ptt.getInstance().stopPlayback();
        } else {
            Ptt.getInstance().stopPlayback();
            Ptt.getInstance().setCallbackHandler(animHandler);
            Ptt.getInstance().startPlayback(path, uin);
        }
    }
}
