/*
 * Holds one entry of five values (offset, length, index, time, flags), each -1 until set or read,
 * and moves it to and from a byte array through the owning BlogAccess's writeInt and readInt.
 */
package com.tencent.pad.qq.module.qzone.qzone.datamodel.DataFileAccess;

class BlogHeader
{
	final BlogAccess owner;
	int offset;
	int length;
	int index;
	long time;
	int flags;

	public BlogHeader(BlogAccess owner)
	{
		this.owner = owner;
		this.offset = -1;
		this.length = -1;
		this.index = -1;
		this.time = -1;
		this.flags = -1;
	}

	/**
	 * Each writeInt result is passed on as the next position, and the last one is returned so
	 * callers can write entries back to back.
	 */
	public int writeTo(byte[] data, int offset)
	{
		offset = owner.writeInt(this.offset, data, offset);
		offset = owner.writeInt(length, data, offset);
		offset = owner.writeInt(index, data, offset);
		offset = owner.writeInt(time, data, offset);
		offset = owner.writeInt(flags, data, offset);
		
		return offset;
	}

	public void set(int offset, int length, int index, long time, int flags)
	{
		this.offset = offset;
		this.length = length;
		this.index = index;
		this.time = time;
		this.flags = flags;
	}

	/**
	 * Reads five values at 4-byte steps, 20 bytes in all, and returns the position after flags;
	 * time is filled from readInt like the others.
	 */
	public int readFrom(byte[] data, int offset)
	{
		this.offset = owner.readInt(data, offset);
		offset += 4;
		length = owner.readInt(data, offset);
		offset += 4;
		index = owner.readInt(data, offset);
		offset += 4;
		time = owner.readInt(data, offset);
		offset += 4;
		flags = owner.readInt(data, offset);
		offset += 4;
		
		return offset;
	}
}
