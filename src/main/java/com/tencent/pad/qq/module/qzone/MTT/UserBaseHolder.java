/*
 * Holds one mutable UserBase reference in a public field, null after the no-arg constructor.
 */
package com.tencent.pad.qq.module.qzone.MTT;

public final class UserBaseHolder {
	public UserBase value;

	public UserBaseHolder() {
	}

	public UserBaseHolder(UserBase userBase) {
		this.value = userBase;
	}
}
