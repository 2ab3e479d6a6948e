/*
 * Holds one mutable LoginReq reference in a public field, null after the no-arg constructor.
 */
package com.tencent.pad.qq.module.qzone.MTT;

public final class LoginReqHolder {
	public LoginReq value;

	public LoginReqHolder() {
	}

	public LoginReqHolder(LoginReq loginReq) {
		this.value = loginReq;
	}
}
