/*
 * Callbacks of the video engine, all but one given the peer's uin as a long; the implementer
 * reacts to the requests, answers, closes, data and network trouble of each call.
 */
package com.tencent.qq.video;

/**
 * Receives the events of the video engine; VcControllerImpl.callbackOnEvent calls one method per
 * event id, with the peer uin.
 */
public interface IVideoEventListener
{
	/**
	 * The one callback without a peer uin: it reports traffic by network type.
	 */
	void dataTransfered(int transferedNetworkType, long transferedDataSize);

	void onRequestVideo(long uin);

	void onAcceptedVideo(long uin);

	void onRejectVideo(long uin);

	void onCloseVideo(long uin);

	void onRecvVideoData(long uin, byte[] data, int info);

	void onChannelReady(long uin);

	void onNotSupportVersion(long uin);

	void onFriendOffline(long uin);

	void onCancelRequest(long uin);

	void onUnknownReasonClosed(long uin);

	void onVideoConflict(long uin);

	void onNetworkError(long uin, long info);

	void onNetworkBufferFull(long uin, long info);

	void onOperationTimeOut(long uin);

	void onNetworkTimeOut(long uin);

	void onNetworkDisconnect(long uin);

	void onPauseVideo(long uin);

	void onResumeVideo(long uin);

	void onApptypeNotSuit(long uin);

	void onRequestAudio(long uin);
}
