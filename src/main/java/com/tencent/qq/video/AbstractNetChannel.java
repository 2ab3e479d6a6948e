package com.tencent.qq.video;

/**
 *音视频的网络通道实现，应用需要实现其中由native层回调的发送函数
 */
public abstract class AbstractNetChannel
{
	/**
	 * Set through setVcController. Until it is set, every received packet is reported as UnImpl.
	 */
	private VcController mVcCtrl = null;
	/**
	 * 接收处理的结果
	 */
	public static enum Recv
	{
		OK, Fail, WrongPkg, UnImpl
	}
	
	public AbstractNetChannel(){		
	}
	
	
	/**
	 *发送音视频数据
	 * @param data 数据包
	 */
	public abstract void sendVideoCall(byte[] data);
	
	/**
	 * 发送音视频会话的统计信息包
	 * @param log 日志内容
	 */
	public abstract void sendSessionLog(String log);


	/**
	 * 把收包交给JNI实现去解析
	 * @param selfUin 本地UIN
	 * @param data 音视频数据
	 * @param service 传给initAccount的账号数据
	 * @return 接收处理的结果
	 */
	public final Recv receiveVideoCall(long selfUin, byte[] data,
			byte[] service)
	{
		if (mVcCtrl == null)
		{
			return Recv.UnImpl;
		}
		else
		{
			// The account is initialised again for every packet, before the packet is parsed.
			mVcCtrl.mVcCtrlImpl.initAccount(selfUin, service);
			try
			{
				// A null packet or a negative native result gives Fail. Any Throwable from native
				// code is also mapped to Fail instead of being thrown.
				if (data != null && mVcCtrl.mVcCtrlImpl.onRecvVideoCallBytes(data) >= 0)
				{
					return Recv.OK;
				}
				else
				{
					return Recv.Fail;
				}
			}
			catch (Throwable e)
			{
				return Recv.Fail;
			}
		}
	}
	
	public final void setVcController(VcController impl){
		mVcCtrl = impl;
	}
}
