/*
 * Contract for a processor with an init step and a request-sending method taking a send handler.
 */
package com.tencent.msfqq2011.im;

import com.tencent.qphone.base.SendHandler;
import com.tencent.qphone.base.remote.ToServiceMsg;

public interface MQQServiceProcessor {

	public void init();

	public void sendRequest(ToServiceMsg msg, SendHandler sendHandler);

}
