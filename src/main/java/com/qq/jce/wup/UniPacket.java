package com.qq.jce.wup;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;

import java.nio.ByteBuffer;
import java.util.HashMap;

/**
 * A request or response: named values (UniAttribute) addressed to a servant and function.
 * <p>
 * Encoded as a four-byte big-endian length (counting itself) followed by the packet struct: tag 1
 * version (2 or 3), 2 packet type, 3 message type, 4 request id, 5 servant name, 6 function name,
 * 7 the encoded attribute map, 8 timeout, 9 context, 10 status (both maps of strings).
 */
public class UniPacket extends UniAttribute {
	private short version = 2;

	private int requestId = 0;

	private String servantName = null;

	private String funcName = null;

	public UniPacket() {
	}

	/**
	 * With true, values are kept as version 3 (read back with getByClass).
	 */
	public UniPacket(boolean useVersion3) {
		if (useVersion3) {
			useVersion3();
		}
	}

	public void useVersion3() {
		super.useVersion3();
		this.version = 3;
	}

	public void put(String name, Object t) {
		if (name.startsWith(".")) {
			throw new IllegalArgumentException("put name can not startwith . , now is " + name);
		}
		super.put(name, t);
	}

	public byte[] encode() {
		if (this.servantName == null || this.servantName.equals("")) {
			throw new IllegalArgumentException("servantName can not is null");
		}
		if (this.funcName == null || this.funcName.equals("")) {
			throw new IllegalArgumentException("funcName can not is null");
		}
		JceOutputStream out = new JceOutputStream(0);
		out.setServerEncoding(this.encodeName);
		out.write(this.version, 1);
		out.write((byte) 0, 2);
		out.write(0, 3);
		out.write(this.requestId, 4);
		out.write(this.servantName, 5);
		out.write(this.funcName, 6);
		out.write(super.encode(), 7);
		out.write(0, 8);
		out.write(new HashMap(), 9);
		out.write(new HashMap(), 10);
		ByteBuffer body = out.getByteBuffer();
		int size = body.position();
		ByteBuffer buf = ByteBuffer.allocate(size + 4);
		buf.putInt(size + 4).put(body.array(), 0, size);
		return buf.array();
	}

	public void decode(byte[] buffer) {
		if (buffer.length < 4) {
			throw new IllegalArgumentException("decode package must include size head");
		}
		JceInputStream is = new JceInputStream(buffer, 4);
		is.setServerEncoding(this.encodeName);
		this.version = is.read(this.version, 1, true);
		this.requestId = is.read(this.requestId, 4, true);
		this.servantName = is.readString(5, true);
		this.funcName = is.readString(6, true);
		byte[] sBuffer = is.read(new byte[0], 7, true);
		if (this.version == 3) {
			decodeVersion3(sBuffer);
		} else {
			decodeVersion2(sBuffer);
		}
	}

	public short getPackageVersion() {
		return this.version;
	}

	public String getServantName() {
		return this.servantName;
	}

	public void setServantName(String servantName) {
		this.servantName = servantName;
	}

	public String getFuncName() {
		return this.funcName;
	}

	public void setFuncName(String funcName) {
		this.funcName = funcName;
	}

	public int getRequestId() {
		return this.requestId;
	}

	public void setRequestId(int requestId) {
		this.requestId = requestId;
	}
}
