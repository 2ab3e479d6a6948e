/*
 * Controls a video chat with a peer identified by uin: start, accept, reject or end it, and
 * register status and request listeners.
 */
package com.tencent.pad.qq.module.videochat.data;

public interface VideoChatControllerInterface {
    
    void    startVideoChat(long peerUin);
    
    void    setStatusChangeListener(VideoChatStatusChangeListener listener);
    
    void    setRequestListener(VideoRequestListener listener);
    
    void acceptVideoChat(long peerUin);
    
    void rejectVideoChat(long peerUin);
    
    void endVideoChat(long peerUin);
}
