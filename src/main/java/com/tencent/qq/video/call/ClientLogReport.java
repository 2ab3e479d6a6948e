package com.tencent.qq.video.call;

import com.tencent.qphone.base.util.BaseServiceHelper;

/**
 * Holds the service that video call logs are reported through.
 */
public class ClientLogReport
{
	private static ClientLogReport sInstance;
	private BaseServiceHelper service;

	public static synchronized ClientLogReport instance()
	{
		if (sInstance == null)
			sInstance = new ClientLogReport();
		return sInstance;
	}

	public void init(BaseServiceHelper service)
	{
		this.service = service;
	}
}
