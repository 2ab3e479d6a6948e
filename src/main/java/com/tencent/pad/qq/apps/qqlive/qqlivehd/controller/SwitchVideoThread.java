/*
 * Switches the pad to another episode on a background thread. It checks the network, finds the
 * episode's index, posts UI updates back through the pad's handler, records the episode in the
 * watch history and starts playback through ControllerEvent. Runs are serialized on pad.lock, and
 * the finally block releases canSwitch so the pad accepts the next switch.
 */
package com.tencent.pad.qq.apps.qqlive.qqlivehd.controller;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.tencent.pad.qq.R;
import com.tencent.pad.qq.apps.qqlive.qqlivehd.Config;
import com.tencent.pad.qq.apps.qqlive.qqlivehd.PlayerActivity;
import com.tencent.pad.qq.apps.qqlive.utils.AppUtils;
import com.tencent.pad.qq.apps.qqlive.utils.NetUtils;

class SwitchVideoThread extends Thread {
    final ControllerPad pad;
    private boolean cancelled = false;
    private String videoId = "";
    private int startPosition = 0;
    private int playerType = 0;

    public SwitchVideoThread(ControllerPad pad, String videoId,
            int startPosition, int playerType) {
        super();
        this.pad = pad;
        
        // A null or empty id marks the thread as cancelled from the start, so run does nothing.
        if (videoId == null || videoId.length() <= 0) {
            cancelled = true;
        } else {
            this.videoId = videoId;
            this.startPosition = startPosition;
            this.playerType = playerType;
        }
    }

    /**
     * The flag is checked only once when run begins, so cancelling a thread that is already past
     * that check does not stop it.
     */
    public void cancel() {
        cancelled = true;
    }

    public void run() {
        synchronized (pad.lock) {

            if (cancelled || pad.videoItems == null) {
                return;
            }

            try {
                // 1，检测网络是否可用，否则提示并返回。
                String networkState = NetUtils.checkNetwork(pad.activity);
                // Only these two states stop the switch. The UI is told through message what 1
                // because this thread is not the UI thread.
                if (networkState.equals("网络未连接")
                        || networkState.equals("读取数据超时")) {
                    Message msg1 = pad.handler.obtainMessage();
                    msg1.what = 1;
                    Bundle data1 = new Bundle();
                    data1.putString("networkState", networkState);
                    msg1.setData(data1);
                    pad.handler.sendMessage(msg1);
                    return;
                }

                //显示等待符号
                PlayerActivity.getWaitingInstance().showDelayed(pad.activity,
                        Config.getStr(pad.activity, R.string.playerWaiting), -1);

                // 2，获取index
                pad.currentIndex = AppUtils.searchStringInArray(
                        pad.videoItems.videoIds, videoId);

                // 3,设置下一个videoId，设置焦点
                Message msg2 = pad.handler.obtainMessage();
                msg2.what = 2;
                Bundle data2 = new Bundle();
                data2.putInt("videoIndex", pad.currentIndex);
                msg2.setData(data2);
                pad.handler.sendMessage(msg2);

                // 刷新索引,同时记录历史
                Config.historyItem.episodeId = videoId;
                // Uses the index just looked up, so the title comes from the same position as the
                // id.
                Config.historyItem.episodeTitle = pad.videoItems.videoNames[pad.currentIndex];
                Config.historyItem.playTime = AppUtils.getCurrentDate();
                // -1 means start from the beginning, which is recorded as watched time 0.
                if( startPosition == -1){
                    Config.historyItem.watchedTime = 0;
                } else{
                    Config.historyItem.watchedTime = startPosition;
                }

                // 4,使用播放器播放此video播放
                pad.player.resumeAt(startPosition);
                // resumeAt ran just before this, so pendingSeek is already set when play reports
                // whether this start is a resume. ProgressHandler applies it once the video plays.
                pad.player.play(pad.videoItems.videoIds[pad.currentIndex], playerType);
            }

            catch (Exception e) {
                // Failures are logged and the switch is abandoned; the finally block still
                // re-enables switching.
                Log.e("SwitchVideoThread", "switch to " + videoId + " failed", e);
            } finally {
                pad.canSwitch = true;
            }
        }
    }
}
