/*
 * Contract for sending a NetDataBaseRequest, returning an int.
 */
package com.tencent.qqmarket.hd.plugin.core.logic.protocol;

import com.tencent.qqmarket.hd.plugin.core.logic.protocol.base.NetDataBaseRequest;

public interface INetHandler {
	public int send(NetDataBaseRequest task);
}
