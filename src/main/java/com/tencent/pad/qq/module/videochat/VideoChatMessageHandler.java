/*
 * Turns eight registered video-call messages into controller state changes and listener callbacks,
 * and ignores all of them while PadApp.isVideoChatEnabled is false. The controller's peers list
 * holds uins with a pending incoming request. Message 2077 adds a peer once, notifies the request
 * listener and posts a notification; 2079 and 2091 remove peers. The remaining ids forward to
 * statusListener. Listeners are optional, so each callback is skipped when its listener is null.
 */
package com.tencent.pad.qq.module.videochat;

import android.os.Bundle;
import android.os.Message;

import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.R;
import com.tencent.pad.qq.framework.PadApp;
import com.tencent.padqq.app.HandlerMsgDispatcher;

class VideoChatMessageHandler extends HandlerMsgDispatcher {
    final VideoChatControllerImpl controller;

    VideoChatMessageHandler(VideoChatControllerImpl controller, short dispatcherType) {
        super(dispatcherType);
        registerMessage(2077, PRIORITY_LEVEL_NORMAL);
        registerMessage(2078, PRIORITY_LEVEL_NORMAL);
        registerMessage(2079, PRIORITY_LEVEL_NORMAL);
        registerMessage(2080, PRIORITY_LEVEL_NORMAL);
        registerMessage(2081, PRIORITY_LEVEL_NORMAL);
        registerMessage(2082, PRIORITY_LEVEL_NORMAL);
        registerMessage(2083, PRIORITY_LEVEL_NORMAL);
        registerMessage(2091, PRIORITY_LEVEL_NORMAL);
        this.controller = controller;
    }

    @Override
    public void onMessage(Message msg) {
        if (PadApp.isVideoChatEnabled) {
            Bundle data = msg.getData();
            // Every case reads the same peer uin extra, and a missing extra gives 0.
            long peerUin = data.getLong(VideoChatEventHandler.EXTRA_PEERUIN);

            switch (msg.what) {
                case 2077:
                    // Checking first keeps each uin in peers at most once, so a repeated request
                    // adds no duplicate.
                    if (!controller.peers.contains(peerUin)) {
                        controller.peers.add(peerUin);
                    }

                    if (controller.requestListener != null) {
                        controller.requestListener.onVideoRequest(peerUin);
                    }

                    QQ3.getInstance().showNotification(PadApp.getAppContext().getString(R.string.video_request_incoming),
                            String.valueOf(peerUin), 0, null, false);
                    // Only a VideoFuncWrapper controller also shows the incoming-call view.
                    if (controller instanceof VideoFuncWrapper) {
                        ((VideoFuncWrapper) controller).showIncomingCall(peerUin);
                    }
                    break;

                case 2078:
                    if (controller.statusListener != null) {
                        controller.statusListener.onTimeout();
                    }
                    break;

                case 2079: {
                    byte errorCode = msg.getData().getByte(VideoChatEventHandler.EXTRA_REJECT_TYPE);
                    // A 2079 message for a peer still in peers means that caller withdrew. The
                    // peer is removed and a cancelled notification is shown, and the break skips
                    // the close and reject handling below.
                    if (controller.peers.contains(peerUin)) {
                        // Boxing to Long removes the matching element by value rather than an
                        // element at an index.
                        controller.peers.remove(Long.valueOf(peerUin));
                        QQ3.getInstance().showNotification(
                                PadApp.getAppContext().getString(R.string.video_request_cancelled),
                                String.valueOf(peerUin), 0, null, false);
                        break;
                    }

                    // Once the peer was not pending, any error code not listed below does nothing.
                    switch (errorCode) {
                        case VideoChatEventHandler.TYPE_CLOSE:
                            // On close, resources are released before the listener is told the
                            // camera is off.
                            controller.releaseResources();
                            
                            if (controller.statusListener != null) {
                                controller.statusListener.onCameraStateChanged(false);
                            }
                            break;

                        // Both reject types pass the peer, the reason text extra and the raw code
                        // to onStatusChanged, so the listener tells them apart by code.
                        case VideoChatEventHandler.TYPE_REJECT_BY_USER:
                        case VideoChatEventHandler.TYPE_REJECT_UNSUPPORT_VERSION:
                            if (controller.statusListener != null) {
                                String reason = msg.getData().getString(VideoChatEventHandler.EXTRA_REJECT_REASON);
                                controller.statusListener.onStatusChanged(peerUin, reason, errorCode);
                            }
                            break;
                    }
                }
                    break;

                case 2080:
                    if (controller.statusListener != null) {
                        controller.statusListener.onCameraStateChanged(true);
                    }

                    // onVideoStarted runs even when no statusListener is set.
                    controller.onVideoStarted();
                    break;

                case 2081:
                    if (controller.statusListener != null) {
                        controller.statusListener.onError();
                    }
                    break;

                case 2082:
                    if (controller.statusListener != null) {
                        controller.statusListener.onConnected();
                    }
                    break;

                case 2083:
                    if (controller.statusListener != null) {
                        controller.statusListener.onRemoteHangup();
                    }
                    break;

                case 2091:
                    if (controller.peers.contains(peerUin)) {
                        // removePeer handles the removal, and it is called only for a uin already
                        // in peers.
                        controller.removePeer(peerUin);
                    }
                    break;

                default:
                    break;
            }
        }
    }
}
