/*
 * A friend message result with content, a flag, an extra object and a message type code.
 */
package com.tencent.msfqq2011.im.service.resultstruct;

public class FriendsMessageResult extends BaseResult {
	public boolean flag = false;
	public Object extra = null;
	public int msgType;

	public FriendsMessageResult(String content) {
		super(content);
	}
}
