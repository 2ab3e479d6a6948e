package com.tencent.pad.qq.module.qzone.qq.jce.wup;

/**
 * The feed module's packet: com.qq.jce.wup.UniPacket, also under the short method names the
 * feed's data classes call.
 */
public class UniPacket extends com.qq.jce.wup.UniPacket {
	/** setEncodeName */
	public void a(String encodeName) {
		setEncodeName(encodeName);
	}

	/** put */
	public void a(String name, Object t) {
		put(name, t);
	}

	/** decode */
	public void b(byte[] buffer) {
		decode(buffer);
	}

	/** setRequestId */
	public void c(int requestId) {
		setRequestId(requestId);
	}

	/** get */
	public Object d(String name) {
		return get(name);
	}

	/** setServantName */
	public void f(String servantName) {
		setServantName(servantName);
	}

	/** setFuncName */
	public void g(String funcName) {
		setFuncName(funcName);
	}

	/** encode */
	public byte[] o() {
		return encode();
	}
}
