/*
 * Base controller around a VcController session. The constructor builds the net channel, hooks an
 * event handler whose data forwarder leads back into this controller, sets 320x240 encoder and
 * decoder capabilities, and passes the init config. Subclasses supply the handling of video data,
 * pausing and resource release. The peers list holds peer uins as Long values, and accept and
 * reject remove the peer before calling VcController. UI messages reach this object through a
 * handler that is only active between registerUiListener and unregisterUiListener.
 */
package com.tencent.pad.qq.module.videochat;

import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.framework.PadApp;
import com.tencent.pad.qq.module.videochat.data.VideoChatControllerInterface;
import com.tencent.pad.qq.module.videochat.data.VideoChatStatusChangeListener;
import com.tencent.pad.qq.module.videochat.data.VideoRequestListener;
import com.tencent.padqq.app.HandlerMsgDispatcher;
import com.tencent.padqq.global.GloabalUiMsgDispatcher;
import com.tencent.qq.video.AbstractNetChannel;
import com.tencent.qq.video.VcController;

import java.util.ArrayList;

public abstract class VideoChatControllerImpl implements VideoChatControllerInterface
{
  public static final int MAX_VIDEO_LOG_RETRY_TIMES = 3;
  public static final String TAG = "VideoChatControllerImpl";
  public static final int VIDEO_LOG_RETRY_DELAYED = 500;
  public static final String VIDEO_LOG_SERVER = "http://log.example/active/report/login/?LOG=";
  ArrayList peers = new ArrayList();
  VideoRequestListener requestListener;
  VideoChatStatusChangeListener statusListener;
  protected VcController vcController;
  protected AbstractNetChannel netChannel;
  /**
   * Created with this controller at field init, but it receives nothing until registerUiListener
   * adds it to the global dispatcher.
   */
  private HandlerMsgDispatcher uiMsgHandler = new VideoChatMessageHandler(this, HandlerMsgDispatcher.DISPATCHER_TYPE_GLOBAL);

  protected VideoChatControllerImpl()
  {
    this.vcController = new VcController();
    this.netChannel = new VideoNetChannel(this);
    this.vcController.setNetChannel(this.netChannel);
    this.vcController.addEventListener(new VideoChatEventHandler(new VideoDataForwarder(this)));
    // The same capabilities are set again in acceptVideoChat and startVideoChat before each call.
    this.vcController.mCapa.setEncoder((byte) 4, 320, 240, true);
    this.vcController.mCapa.setDecoder((byte) 4, 320, 240, true);
    String terminalId = PadApp.getDeviceTerminalID();
    this.vcController.initConfig(String.valueOf(QQ3.getInstance().getAppId()), "130", QQ3.getInstance().getClientVersion(), terminalId);
  }

  protected abstract void handleVideoData(byte[] data);

  protected abstract void handleReceivedVideoData(byte[] data, int rotation);

  public VcController getVcController()
  {
    return this.vcController;
  }

  public AbstractNetChannel getNetChannel()
  {
    return this.netChannel;
  }

  protected abstract void onVideoStarted();

  protected abstract void pausePreview();

  protected abstract void releaseResources();

  @Override
  public void acceptVideoChat(long peerUin)
  {
    this.vcController.mCapa.setEncoder((byte) 4, 320, 240, true);
    this.vcController.mCapa.setDecoder((byte) 4, 320, 240, true);
    // Removing a uin that is not in the list changes nothing, and the accept is still sent.
    this.peers.remove(Long.valueOf(peerUin));
    this.vcController.acceptVideo(QQ3.getInstance().getSelfUinLong(), peerUin, 0L, PadApp.getCurrentApnId());
  }

  @Override
  public void endVideoChat(long peerUin)
  {
    this.vcController.closeVideo(QQ3.getInstance().getSelfUinLong(), peerUin);
    // The session is closed first, then the subclass stops its recorders and drops its previews.
    releaseResources();
  }

  public ArrayList getPeers()
  {
    // Returns a copy, so callers can iterate it while peers changes.
    return new ArrayList(this.peers);
  }

  public boolean hasPeer(long peerUin)
  {
    return this.peers.contains(Long.valueOf(peerUin));
  }

  public void registerUiListener()
  {
    GloabalUiMsgDispatcher.getInstance().registerHandlerDispatcher(this.uiMsgHandler);
  }

  public void rejectAllPeers()
  {
    // rejecting a peer removes it from the list, so walk over a copy
    ArrayList pending = new ArrayList(this.peers);
    for (int i = 0; i < pending.size(); ++i)
      rejectVideoChat(((Long)pending.get(i)).longValue());
    this.peers.clear();
  }

  @Override
  public void rejectVideoChat(long peerUin)
  {
    this.peers.remove(Long.valueOf(peerUin));
    this.vcController.rejectVideo(QQ3.getInstance().getSelfUinLong(), peerUin);
  }

  public void clearPeers()
  {
    this.peers.clear();
  }

  public void removePeer(long peerUin)
  {
    this.peers.remove(Long.valueOf(peerUin));
  }

  @Override
  public void setRequestListener(VideoRequestListener listener)
  {
    this.requestListener = listener;
  }

  @Override
  public void setStatusChangeListener(VideoChatStatusChangeListener listener)
  {
    this.statusListener = listener;
  }

  @Override
  public void startVideoChat(long peerUin)
  {
    this.vcController.mCapa.setEncoder((byte) 4, 320, 240, true);
    this.vcController.mCapa.setDecoder((byte) 4, 320, 240, true);
    this.vcController.requestVideo(QQ3.getInstance().getSelfUinLong(), peerUin, 0L, new byte[0], PadApp.getCurrentApnId(), 5940000);
  }

  public void unregisterUiListener()
  {
    GloabalUiMsgDispatcher.getInstance().unregisterHandlerDispatcher(this.uiMsgHandler);
  }
}
