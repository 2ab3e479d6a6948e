package com.tencent.pad.qq.module.videochat.data;

/**
 * Set on a VideoChatControllerInterface to receive status changes of the video chat.
 */
public interface VideoChatStatusChangeListener {
    
    public void onConnected();
    
    /**
     * Reports the peer address and port value for a status change.
     */
    public void onStatusChanged(long peerUin, String ip, byte ports);

    public void onCameraStateChanged(boolean opened);
    
    public void onRemoteHangup();
    
    public void onTimeout();
    
    void onError();
}
