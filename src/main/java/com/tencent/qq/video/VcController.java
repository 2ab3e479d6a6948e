package com.tencent.qq.video;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.tencent.qphone.base.util.BaseServiceHelper;
import com.tencent.qq.video.call.ClientLogReport;

/**
 * 
 *
 * 提供音视频流程上的操作接口，管理与业务、网络的交互
 */
public class VcController extends Service {
        
	/**
	 * Current codec size, 320x240 by default. requestVideo sets it. Native REQUEST and ACCEPTED
	 * events can replace it through setCodecSize, and acceptVideo then applies it to mCapa.
	 */
	private int codecWidth = 320;
	private int codecHeight = 240;

	/**
	 * Field initialisers run before the constructor body, so the impl, and with it the loaded
	 * native library, exists when ini(1) is called.
	 */
	VcControllerImpl mVcCtrlImpl = new VcControllerImpl(this);

	/**
	 * 编解码能力设置 obtain by instanceAsService().mCapa
	 */
	public VcCapability mCapa;

	/**
	 * 本地信息 obtain by instanceAsService().mInfo
	 */
	public VcInfo mInfo;
	VcConfigParser mConfig;

	/**
	 * The binder hands out this Service object itself, so only clients in the same process can use
	 * it.
	 */
	private final IBinder mBinder = new LocalBinder();

	public class LocalBinder extends Binder {
		public VcController instanceAsService() {
			return VcController.this;
		}
	}

	/**
	 * Initialises the native side once per instance. The encoder and decoder start at the default
	 * 320x240.
	 */
	public VcController() {
		mVcCtrlImpl.ini(1);
        mCapa = new VcCapability();
        mCapa.resetDefault();
        mCapa.setDecoder((byte)4, codecWidth, codecHeight, true);
        mCapa.setEncoder((byte)4, codecWidth, codecHeight, true);
        
        mInfo = new VcInfo();
        mConfig = new VcConfigParser(mVcCtrlImpl);  
	}

	/**
	 * Native state is released only when this object is finalised. This class calls unIni nowhere
	 * else.
	 */
	@Override
	protected void finalize() throws Throwable {
		mVcCtrlImpl.unIni();
		super.finalize();
	}

	/**
	 * While this is true, received video frames are not passed to the listener. All other events
	 * still are.
	 */
	public void setBackground(boolean v) {
		mVcCtrlImpl.setBackground(v);
	}

	/* <summary>//管理config数据，把xml配置文件通过VcConfigParser解析存为键值对数据，传入底层</summary> 
	 */ 
	public void setConfig(Context ctx, String strXmlName) {
		// Parses the pairs first, then pushes them to native code in the same call.
		mConfig.getDataFromXml(ctx, strXmlName);
		mConfig.setConfig();
	}
	
	public void setCameraImageFromat(int format)
	{
		mVcCtrlImpl.setCameraImageFromat(format);
	}

	/**
	 * 设置app相关数据
	 * 
	 * @param appid
	 *            应用id
	 * @param productID
	 *            产品id
	 */
	public void initConfig(String appid, String productID, String lc, String terminalID) {
		mVcCtrlImpl.initConfig(appid, productID, lc, terminalID);
	}

	/**
	 * 设置log上报使用的服务
	 */
	public void initLogReport(BaseServiceHelper mService) {
		ClientLogReport.instance().init(mService);
	}

	/**
	 * 设置视频连接通道的实现类
	 * 
	 * @param mNetChannel
	 *            AbstractNetChannel子类的实例
	 * @return 空，多次设置会覆盖前面的设置
	 */
	public void setNetChannel(AbstractNetChannel mNetChannel) {
		// Also gives the channel a back-reference to this controller. Without it, receiveVideoCall
		// returns UnImpl.
		mVcCtrlImpl.mNetChannel = mNetChannel;
		mVcCtrlImpl.mNetChannel.setVcController(this);
	}

	/**
	 * 添加 事件监听器，会覆盖前面设置的监听器
	 * 
	 * @param mEventListener
	 *            实现了IVideoEventListener接口的类
	 */
	public void addEventListener(IVideoEventListener mEventListener) {
		// Without a listener, native events are dropped, and that includes the codec size updates
		// from REQUEST and ACCEPTED.
		mVcCtrlImpl.mEventListener = mEventListener;
	}

	/**
	 * 主动请求语音连接
	 * 
	 * @param llSelfUIN
	 *            本地UIN
	 * @param llFriendUIN
	 *            好友的uin，即clientid
	 * @param llSelfIp
	 *            本地IP
	 * @param service
	 *            传给initAccount的账号数据
	 * @param apn
	 *            网络类型
	 * @param timeout
	 *            超时
	 * @return 底层返回码
	 */
	public int requestAudio(long llSelfUIN, long llFriendUIN, long llSelfIp,
			byte[] service, int apn, int timeout) {
		// initAccount runs before every request, and request itself receives no self uin.
		mVcCtrlImpl.initAccount(llSelfUIN, service);
		// Passes 0 as the third argument, where the video requests pass 2.
		return mVcCtrlImpl.request(llFriendUIN, apn, 0, timeout, llSelfIp);
	}

	/**
	 * 进行对方发起语音连接请求的受理 必须在本地收到该命令之后
	 * 
	 * @param llSelfUIN
	 *            本地UIN
	 * @param llFriendUIN
	 *            好友的uin，即clientid
	 * @param llSelfIp
	 *            本地IP
	 * @param apn
	 *            网络类型
	 * @return 底层返回码
	 */
	public int acceptAudio(long llSelfUIN, long llFriendUIN, long llSelfIp,
			int apn) {
		// llSelfUIN is not passed on, and initAccount is not called here. receiveVideoCall calls
		// initAccount for every incoming packet.
		return mVcCtrlImpl.accept(llFriendUIN, apn, 0, llSelfIp);
	}

	/**
	 * 主动请求视频连接，编解码尺寸设为320x240
	 * 
	 * @param llSelfUIN
	 *            本地UIN
	 * @param llFriendUIN
	 *            好友的uin，即clientid
	 * @param llSelfIp
	 *            本地IP
	 * @param service
	 *            传给initAccount的账号数据
	 * @param apn
	 *            网络类型
	 * @param timeout
	 *            超时
	 * @return 底层返回码
	 */
	public int requestVideo(long llSelfUIN, long llFriendUIN, long llSelfIp,
			byte[] service, int apn, int timeout) {
		// This overload always resets the size to 320x240, replacing any size set by the
		// eight-argument overload or by a native event.
		codecWidth = 320;
		codecHeight = 240;
		mCapa.setDecoder((byte) 4, codecWidth, codecHeight, true);
		mCapa.setEncoder((byte) 4, codecWidth, codecHeight, true);
		mVcCtrlImpl.initAccount(llSelfUIN, service);
		return mVcCtrlImpl.request(llFriendUIN, apn, 2, timeout, llSelfIp);
	}

	/**
	 * 主动请求视频连接，编码尺寸为width/height参数指定，这里指定的并不代表实际设备能支持。
	 * 
	 * @param llSelfUIN
	 *            本地UIN
	 * @param llFriendUIN
	 *            好友的uin，即clientid
	 * @param llSelfIp
	 *            本地IP
	 * @param service
	 *            传给initAccount的账号数据
	 * @param apn
	 *            网络类型
	 * @param timeout
	 *            超时
	 * @param width
	 *            视频宽
	 * @param height
	 *            视频高
	 * @return 底层返回码
	 */
	public int requestVideo(long llSelfUIN, long llFriendUIN, long llSelfIp,
			byte[] service, int apn, int timeout, int width, int height) {
		// Width and height are not checked. They reach mCapa exactly as given.
		codecWidth = width;
		codecHeight = height;
		mCapa.setDecoder((byte) 4, codecWidth, codecHeight, true);
		mCapa.setEncoder((byte) 4, codecWidth, codecHeight, true);
		mVcCtrlImpl.initAccount(llSelfUIN, service);
		return mVcCtrlImpl.request(llFriendUIN, apn, 2, timeout, llSelfIp);
	}

	/**
	 * 进行对方发起视频连接请求的受理 必须在本地收到该命令之后
	 * 
	 * @param llSelfUIN
	 *            本地UIN
	 * @param llFriendUIN
	 *            好友的uin，即clientid
	 * @param llSelfIp
	 *            本地IP
	 * @param apn
	 *            网络类型
	 * @return 底层返回码
	 */
	public int acceptVideo(long llSelfUIN, long llFriendUIN, long llSelfIp,
			int apn) {
		// Uses the current size instead of a fixed one, i.e. whatever the incoming request event
		// set. For example, info 5 gives 192x144.
		mCapa.setDecoder((byte) 4, codecWidth, codecHeight, true);
		mCapa.setEncoder((byte) 4, codecWidth, codecHeight, true);
		return mVcCtrlImpl.accept(llFriendUIN, apn, 2, llSelfIp);
	}

	/**
	 * 进行对方发起连接请求的拒绝
	 * 
	 * @param llSelfUIN
	 *            本地UIN
	 * @param llFriendUIN
	 *            好友的uin，即clientid
	 * @return 底层返回码
	 */
	public int rejectVideo(long llSelfUIN, long llFriendUIN) {
		return mVcCtrlImpl.reject(llSelfUIN, llFriendUIN);
	}

	/**
	 * 进行对方发起连接请求的忽略
	 * 
	 * @param llSelfUIN
	 *            本地UIN
	 * @param llFriendUIN
	 *            好友的uin，即clientid
	 * @return 底层返回码
	 */
	public int ignoreVideo(long llSelfUIN, long llFriendUIN) {
		return mVcCtrlImpl.ignore(llSelfUIN, llFriendUIN);
	}

	/**
	 * 关闭连接
	 * 
	 * @param llSelfUIN
	 *            本地UIN
	 * @param llFriendUIN
	 *            对方UIN
	 * @return 底层返回码
	 */
	public int closeVideo(long llSelfUIN, long llFriendUIN) {
		return mVcCtrlImpl.close(llSelfUIN, llFriendUIN);
	}

	/**
	 * 发送该路连接的视频流
	 * 
	 * @param llSelfUIN
	 *            本地UIN
	 * @param llFriendUIN
	 *            含义同 clientid
	 * @param sourceData
	 *            待编码的原始视频数据
	 * @param nSrcImageFormat
	 *            待编码的原始视频格式
	 * @param nSrcWidth
	 *            原始视频帧宽
	 * @param nSrcHeight
	 *            原始视频帧高
	 * @param frmAngle
	 *            原始视频帧角度
	 * @param readFps
	 *            发送帧率控制
	 * @return 底层返回码
	 */
	public int sendVideoData(long llSelfUIN, long llFriendUIN, byte[] sourceData, int nSrcImageFormat, int nSrcWidth, int nSrcHeight, int frmAngle, long readFps) {
		return mVcCtrlImpl.sendVideoData(llSelfUIN, llFriendUIN, sourceData, nSrcImageFormat, nSrcWidth, nSrcHeight, frmAngle,readFps);
	}

	/**
	 * 暂停视频
	 * 
	 * @param llFriendUIN
	 *            含义同 clientid
	 * @return 底层返回码
	 */
	public int pauseVideo(long llFriendUIN) {
		return mVcCtrlImpl.pauseVideo(llFriendUIN);
	}

	/**
	 * 恢复视频
	 * 
	 * @param llFriendUIN
	 *            含义同 clientid
	 * @return 底层返回码
	 */
	public int resumeVideo(long llFriendUIN) {
		return mVcCtrlImpl.resumeVideo(llFriendUIN);
	}

	/**
	 * 获得当前的编解码尺寸
	 * 
	 * @return 当前设置的编解码宽度
	 */
	public int getCodecWidth() {
		return codecWidth;
	}
	
	/**
	 * Called from VcControllerImpl.updateCodecSize. mCapa is not changed until the next
	 * requestVideo or acceptVideo.
	 */
	void setCodecSize(int w,int h){
		codecWidth = w;
		codecHeight = h;
	}

	/**
	 * 获得当前的编解码尺寸
	 * 
	 * @return 当前设置的编解码高度
	 */
	public int getCodecHeight() {
		return codecHeight;
	}

	/**
	 * 本地音效处理前端相关接口
	 */

	/**
	 * 设置是否接受某人的声音
	 * 
	 * @param bIsMuted
	 *            TRUE，静音，FALSE，放音
	 * @param lUin
	 *            对方UIN
	 * @return 底层返回码
	 */
	public int setAudioInputMute(boolean bIsMuted, long lUin) {
		return mVcCtrlImpl.setAudioInputMute(bIsMuted, lUin);
	}

	/**
	 * 设置是否播放所有人的声音
	 * 
	 * @param bIsMuted
	 *            TRUE，静音，FALSE，放音
	 * @return 底层返回码
	 */
	public int setAudioOutputMute(boolean bIsMuted) {
		return mVcCtrlImpl.setAudioOutputMute(bIsMuted);
	}

	/**
	 * 设置使用扬声器外放or听筒
	 * 
	 * @param bIsspeaker
	 *            true 扬声器 false 听筒
	 * @return 底层返回码
	 */
	public int setAudioLoudspeakerStatus(boolean bIsspeaker) {
		return mVcCtrlImpl.setAudioLoudspeakerStatus(bIsspeaker);
	}

	/**
	 * 回声消除开关 *
	 * 
	 * @param bEnable
	 *            打开关闭
	 * @param eMode
	 *            模式选择
	 * @param ctrlcode
	 *            内部参数
	 * @return 底层返回码
	 */
	public int setAudioECStatus(boolean bEnable, int eMode, int ctrlcode) {
		return mVcCtrlImpl.setAudioECStatus(bEnable, eMode, ctrlcode);
	}

	/**
	 * 降噪开关
	 * 
	 * @param bEnable
	 *            打开关闭
	 * @param eMode
	 *            模式选择
	 * @return 底层返回码
	 */
	public int setAudioNSStatus(boolean bEnable, int eMode) {
		return mVcCtrlImpl.setAudioNSStatus(bEnable, eMode);
	}

	/**
	 * 增益控制开关
	 * 
	 * @param bEnable
	 *            打开关闭
	 * @param eMode
	 *            模式选择
	 * @return 底层返回码
	 */
	public int setAudioAGCStatus(boolean bEnable, int eMode) {
		return mVcCtrlImpl.setAudioAGCStatus(bEnable, eMode);
	}

	/**
	 * 设置播放音量
	 * 
	 * @param volumeLvl
	 *            音量级别
	 * @return 底层返回码
	 */
	public int setAudioSpeakerVolume(int volumeLvl) {
		return mVcCtrlImpl.setAudioVolume(volumeLvl);
	}

	/**
	 * 设置MIC音量
	 * 
	 * @param volumeLvl
	 *            音量级别
	 * @return 底层返回码
	 */
	public int setAudioMicVolume(int volumeLvl) {
		return mVcCtrlImpl.setAudioMicVolume(volumeLvl);
	}

	/**
	 * 获得播放音量
	 * 
	 * @return 播放音量
	 */
	public int getAudioSpeakerVolume() {
		return mVcCtrlImpl.getAudioSpeakerVolume();
	}

	@Override
	public IBinder onBind(Intent intent) {
		// The same binder instance is returned for every intent.
		return mBinder;
	}
}
