/*
 * Holds one mutable LoginRsp reference in a public field, null after the no-arg constructor.
 */
package com.tencent.pad.qq.module.qzone.MTT;

public final class LoginRspHolder {
	public LoginRsp value;

	public LoginRspHolder() {
	}

	public LoginRspHolder(LoginRsp loginRsp) {
		this.value = loginRsp;
	}
}
