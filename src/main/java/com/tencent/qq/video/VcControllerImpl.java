/*
 * Bridges Java and the native VideoCtrl library. VcController drives calls through the native
 * methods, while the native side calls back into the private callback methods: outgoing packets
 * and session logs go to the AbstractNetChannel, transfer counts and call events go to the
 * IVideoEventListener, and codec size changes are written back to the owning VcController. Both
 * targets are plain fields that VcController assigns and may replace, and each callback does
 * nothing while its target is null.
 */
package com.tencent.qq.video;

public class VcControllerImpl 
{
	//系统错误码
	public static int NATIVE_ERR_OUT_MEM = -101; //内存不足
	public static int NATIVE_ERR_NOT_INI = -102; //没有初始化就被调用
	public static int NATIVE_ERR_NO_ENV = -103; // 无AttachCurrentThread
	public static int NATIVE_ERR_NULL_PARA = -104; // 空参数

	//视频事件通知
	private static final int EV_VIDEO_REQUEST = 1;
	private static final int EV_VIDEO_ACCEPTED = 2;
	private static final int EV_VIDEO_REJECTED = 3;
	private static final int EV_VIDEO_CLOSED = 4;
	private static final int EV_VIDEO_DATA = 5;
	private static final int EV_VIDEO_READY = 6;
	private static final int EV_VIDEO_VERSION_NOT_SUPPORT = 7;
	private static final int EV_VIDEO_OFFLINE = 8;
	private static final int EV_VIDEO_CANCEL_BY_REQUEST = 9;
	private static final int EV_VIDEO_CLOSE_OTHERS = 10;
	private static final int EV_VIDEO_CONFLICT = 11;
	private static final int EV_VIDEO_NETWORK_ERR = 12;
	private static final int EV_VIDEO_SNDBUF_FULL = 13;
	private static final int EV_VIDEO_TIME_OUT = 14;
	private static final int EV_VIDEO_CONN_TIME_OUT = 15;
	private static final int EV_VIDEO_NETWORKDISCONNECT = 18;
	/**
	 * Codes 27, 28 and 30 have no case in callbackOnEvent, so those events reach the default
	 * branch and are dropped.
	 */
	private static final int EV_VIDEO_PAUSEVIDEO = 26;
	private static final int EV_VIDEO_PAUSEAUDIO = 27;
	private static final int EV_VIDEO_RESUMEAUDIO = 28;
	private static final int EV_VIDEO_RESUMEVIDEO = 29;
	private static final int EV_VIDEO_CLOSE = 30;
	private static final int EV_APPTYPE_NOTSUIT = 31;
	private static final int EV_AUDIO_REQUEST = 32;
	
	
	IVideoEventListener mEventListener;
	AbstractNetChannel mNetChannel;	

	/**
	 * State the native library keeps per controller (read and written from native code by these
	 * names): the account set by initAccount and the peer of the established call, 0 for none.
	 */
	private long nativeSelfUin;
	private long nativeCallPeer;
	
	/**
	 * When true, callbackOnEvent drops incoming video frames; other events are still delivered.
	 */
	private boolean mbBackground = false;

	private VcController mVcCtrl = null;
	
	native int initConfig(String appid, String productID, String lc, String terminalID);
	native int ini(int flagAVRD);
	native int unIni();
	native int initAccount(long selfuin, byte[] selfAccount);
	native int onRecvVideoCallBytes(byte[] data);
	native int setCameraImageFromat(int format);
	
	/**
	 * VcController passes 0 in the useExtraIpPort slot for audio requests and 2 for video
	 * requests.
	 */
	native int request(long friendUin, int transferapn, int useExtraIpPort, int timeout, long ulIp);
	/**
	 * Likewise nClientAVType is 0 when accepting audio and 2 when accepting video.
	 */
	native int accept(long friendUin, int nAPNTransferAcceptor, int nClientAVType,    long ulProxyIp);
	native int reject(long selfUin, long friendUin);
	native int ignore(long selfUin, long friendUin);
	public native int setAudioInputMute(boolean bIsMuted, long lUin);
	public native int setAudioOutputMute(boolean bIsMuted);	
	public native int setAudioLoudspeakerStatus(boolean bIsspeaker);
	public native int setAudioECStatus(boolean bIsEnable, int eMode, int ctrlcode);
	public native int setAudioNSStatus(boolean bIsEnable, int eMode);
	public native int setAudioAGCStatus(boolean bIsEnable, int eMode);
	public native int setAudioVolume(int lVolume_p);
	public native int setAudioMicVolume(int lVolume_p);	
	public native int getAudioSpeakerVolume();	
	
	native int sendVideoData(long selfUin, long friendUin, byte[] data,int srcFmt, int srcWidth, int srcHeight, int frmAngle, long readFps);
	native int pauseVideo(long friendUin);
	native int pauseAudio(long friendUin);
	native int resumeVideo(long friendUin);
	native int resumeAudio(long friendUin);
	native int close(long selfIn, long friendUin);
	native int cancelRequest(long selfIn, long friendUin);	
	/**
	 * Receives the VcConfigItem after VcConfigParser.setConfig has called its Finish.
	 */
	native int setConfig(Object configItem);
	
	
	
	public VcControllerImpl(VcController vcCtrl)
	{
		mVcCtrl = vcCtrl;
	}
	
	
	private static native void cacheMethodIds();
	static {
		// Runs once when the class is first used; the library must load before cacheMethodIds,
		// itself a native method, can be called.
		System.loadLibrary("VideoCtrl");
		cacheMethodIds();
	}
	
	/*
	 * 在Native Code中引用
	 */
	private void callbackTcpSend(byte[] data)
	{
		// Outgoing packets are silently dropped until a net channel is set through
		// VcController.setNetChannel.
		if (mNetChannel != null)
		{
			mNetChannel.sendVideoCall(data);
		}
	}
	
	private void callbackSendSessionLog(String sessionLog)
	{
		if (mNetChannel != null)
		{
			mNetChannel.sendSessionLog(sessionLog);
		}
	}

	/**
	 * Relays the native network type and transfer counter to the listener unchanged.
	 */
	private void callbackDataTransfered(int TransferedNetworkType, long transferedDataSize)
	{
		if (mEventListener != null)
		{
			mEventListener.dataTransfered(TransferedNetworkType, transferedDataSize);
		}
	}
	
	public void setBackground(boolean v)
	{
		mbBackground = v;
	}
	
	private void updateCodecSize(int info)
	{
		// Maps the info value of request and accept events to a codec size: 3 gives 128x96, 5
		// gives 192x144, 9 gives 320x240; any other value keeps the VcController's current size,
		// which later acceptVideo calls reuse for decoder and encoder.
		switch(info){
		case 3:
			mVcCtrl.setCodecSize(128, 96);
			break;
		case 5:
			mVcCtrl.setCodecSize(192, 144);
			break;
		case 9:
			mVcCtrl.setCodecSize(320, 240);
			break;
		}
	}

	// 此函数由NATIVE CODE 调用
	private void callbackOnEvent(int eventId, byte[] detail, long info, long uin)
	{
		// With no listener every event is discarded, including the codec size update.
		if (mEventListener != null)
		{

			switch (eventId)
			{
			case EV_VIDEO_REQUEST:
				// The size is updated before the listener is told, so getCodecWidth and
				// getCodecHeight already reflect the new size inside onRequestVideo and
				// onAcceptedVideo.
				updateCodecSize((int)info);
				mEventListener.onRequestVideo(uin);
				break;
			case EV_VIDEO_ACCEPTED:
				updateCodecSize((int)info);
				mEventListener.onAcceptedVideo(uin);
				break;
			case EV_VIDEO_REJECTED:
				mEventListener.onRejectVideo(uin);
				break;
			case EV_VIDEO_CLOSED:
				mEventListener.onCloseVideo(uin);
				break;
			case EV_VIDEO_DATA:
				// Only frame data is gated by the background flag; info is narrowed to int and
				// passed alongside the bytes.
				if(!mbBackground) 
				    mEventListener.onRecvVideoData(uin, detail, (int)info);
				break;
			case EV_VIDEO_READY:
				mEventListener.onChannelReady(uin);
				break;
			case EV_VIDEO_VERSION_NOT_SUPPORT:
				mEventListener.onNotSupportVersion(uin);
				break;
			case EV_VIDEO_OFFLINE:
				mEventListener.onFriendOffline(uin);
				break;
			case EV_VIDEO_CANCEL_BY_REQUEST:
				mEventListener.onCancelRequest(uin);
				break;
			case EV_VIDEO_CLOSE_OTHERS:
				mEventListener.onUnknownReasonClosed(uin);
				break;
			case EV_VIDEO_CONFLICT:
				mEventListener.onVideoConflict(uin);
				break;
			case EV_VIDEO_NETWORK_ERR:
				// Network error and buffer-full events pass info through as a long, unlike the
				// frame and codec cases.
				mEventListener.onNetworkError(uin, info);
				break;
			case EV_VIDEO_SNDBUF_FULL:
				mEventListener.onNetworkBufferFull(uin, info);
				break;
			case EV_VIDEO_TIME_OUT:
				mEventListener.onOperationTimeOut(uin);
				break;
			case EV_VIDEO_CONN_TIME_OUT:
				mEventListener.onNetworkTimeOut(uin);
				break;
			case EV_VIDEO_NETWORKDISCONNECT:
				mEventListener.onNetworkDisconnect(uin);
				break;
			case EV_VIDEO_PAUSEVIDEO:
				mEventListener.onPauseVideo(uin);
				break;
			case EV_VIDEO_RESUMEVIDEO:
				mEventListener.onResumeVideo(uin);
				break;
			case EV_APPTYPE_NOTSUIT:
				mEventListener.onApptypeNotSuit(uin);
				break;
			case EV_AUDIO_REQUEST:
				mEventListener.onRequestAudio(uin);
				break;
			default:
				break;
			}
		}

	}

}
