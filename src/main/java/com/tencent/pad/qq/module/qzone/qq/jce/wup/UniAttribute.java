package com.tencent.pad.qq.module.qzone.qq.jce.wup;

/**
 * The feed module's named-value map: com.qq.jce.wup.UniAttribute, also under the short method
 * names the feed's data classes call.
 */
public class UniAttribute extends com.qq.jce.wup.UniAttribute {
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

	/** get */
	public Object d(String name) {
		return get(name);
	}

	/** encode */
	public byte[] o() {
		return encode();
	}
}
