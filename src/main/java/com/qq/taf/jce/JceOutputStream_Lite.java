package com.qq.taf.jce;

import java.nio.ByteBuffer;

/**
 * Writes numbers, strings and byte arrays in the tagged format. Each field starts with a head: one
 * byte holding the tag (high four bits) and the type (low four bits), or, for tags from 15 up, the
 * byte 0xF0|type followed by the tag. Numbers take the smallest type that holds them; zero takes
 * no bytes at all (ZERO_TAG).
 */
public class JceOutputStream_Lite {
	protected ByteBuffer bs;

	protected String sServerEncoding = "GBK";

	public JceOutputStream_Lite(ByteBuffer bs) {
		this.bs = bs;
	}

	public JceOutputStream_Lite(int bufSize) {
		this.bs = ByteBuffer.allocate(bufSize);
	}

	public JceOutputStream_Lite() {
		this(128);
	}

	public int setServerEncoding(String se) {
		this.sServerEncoding = se;
		return 0;
	}

	public ByteBuffer getByteBuffer() {
		return this.bs;
	}

	public byte[] toByteArray() {
		byte[] newBytes = new byte[this.bs.position()];
		System.arraycopy(this.bs.array(), 0, newBytes, 0, this.bs.position());
		return newBytes;
	}

	/**
	 * Makes room for len more bytes, growing the buffer when needed.
	 */
	public void reserve(int len) {
		if (this.bs.remaining() < len) {
			ByteBuffer n = ByteBuffer.allocate((this.bs.capacity() + len) * 2);
			n.put(this.bs.array(), 0, this.bs.position());
			this.bs = n;
		}
	}

	public void writeHead(byte type, int tag) {
		if (tag < 15) {
			this.bs.put((byte) ((tag << 4) | type));
		} else if (tag < 256) {
			this.bs.put((byte) (0xF0 | type));
			this.bs.put((byte) tag);
		} else {
			throw new JceEncodeException("tag is too large: " + tag);
		}
	}

	public void write(boolean b, int tag) {
		write((byte) (b ? 1 : 0), tag);
	}

	public void write(byte b, int tag) {
		reserve(3);
		if (b == 0) {
			writeHead(JceStruct.ZERO_TAG, tag);
		} else {
			writeHead(JceStruct.BYTE, tag);
			this.bs.put(b);
		}
	}

	public void write(short n, int tag) {
		reserve(4);
		if (n >= Byte.MIN_VALUE && n <= Byte.MAX_VALUE) {
			write((byte) n, tag);
		} else {
			writeHead(JceStruct.SHORT, tag);
			this.bs.putShort(n);
		}
	}

	public void write(int n, int tag) {
		reserve(6);
		if (n >= Short.MIN_VALUE && n <= Short.MAX_VALUE) {
			write((short) n, tag);
		} else {
			writeHead(JceStruct.INT, tag);
			this.bs.putInt(n);
		}
	}

	public void write(long n, int tag) {
		reserve(10);
		if (n >= Integer.MIN_VALUE && n <= Integer.MAX_VALUE) {
			write((int) n, tag);
		} else {
			writeHead(JceStruct.LONG, tag);
			this.bs.putLong(n);
		}
	}

	public void write(float n, int tag) {
		reserve(6);
		writeHead(JceStruct.FLOAT, tag);
		this.bs.putFloat(n);
	}

	public void write(double n, int tag) {
		reserve(10);
		writeHead(JceStruct.DOUBLE, tag);
		this.bs.putDouble(n);
	}

	/**
	 * A string in the server encoding: STRING1 with a one-byte length up to 255 bytes, else
	 * STRING4 with a four-byte length.
	 */
	public void write(String s, int tag) {
		byte[] by;
		try {
			by = s.getBytes(this.sServerEncoding);
		} catch (java.io.UnsupportedEncodingException e) {
			by = s.getBytes();
		}
		reserve(10 + by.length);
		if (by.length > 255) {
			writeHead(JceStruct.STRING4, tag);
			this.bs.putInt(by.length);
		} else {
			writeHead(JceStruct.STRING1, tag);
			this.bs.put((byte) by.length);
		}
		this.bs.put(by);
	}

	/**
	 * A byte array as SIMPLE_LIST: the head, a BYTE head under tag 0, the length under tag 0,
	 * then the bytes.
	 */
	public void write(byte[] l, int tag) {
		reserve(8 + l.length);
		writeHead(JceStruct.SIMPLE_LIST, tag);
		writeHead(JceStruct.BYTE, 0);
		write(l.length, 0);
		this.bs.put(l);
	}
}
