/*
 * Receives PlayMode's entered-play-mode callback for a main layout and takes no action on it.
 */
package com.tencent.pad.qq.mainframe;

import com.tencent.pad.qq.module.PlayMode;

class PlayModeListener implements PlayMode.OnEnteredPlayModeListener {
    
    final QQMainLayout layout;
    
    PlayModeListener(QQMainLayout qqmainlayout) {
        layout = qqmainlayout;
    }

    @Override
    public void onPlayModeEntered(boolean flag) {
    }
}
