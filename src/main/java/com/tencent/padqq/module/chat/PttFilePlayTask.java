/*
 * Runnable that toggles voice playback for one file through the shared Ptt player, handing it this
 * row's animation handler when playback starts.
 */
package com.tencent.padqq.module.chat;

import com.tencent.pad.qq.module.ptt.Ptt;

import java.io.File;

class PttFilePlayTask implements Runnable {
    ChatMsgListAdapter adapter;
    
    File file;
    VoiceAnimHandler animHandler;
    String uin;
    
    PttFilePlayTask(ChatMsgListAdapter adapter, File file, VoiceAnimHandler animHandler, String uin) {
        super();
        this.adapter = adapter;
        this.file = file;
        this.animHandler = animHandler;
        this.uin = uin;
    }
    
    public void run() {
        // If the player's current path is this file, a tap only stops it; for any other file, the
        // current playback is stopped, the callback is switched to this row's handler, and this
        // file starts.
        if(Ptt.getInstance().getFilePath() != null 
                && Ptt.getInstance().getFilePath().equals(file.getAbsolutePath())) {
            Ptt.getInstance().stopPlayback();
        } else {
            Ptt.getInstance().stopPlayback();
            Ptt.getInstance().setCallbackHandler(animHandler);
            Ptt.getInstance().startPlayback(file.getAbsolutePath(), uin);
        }
    }
}
