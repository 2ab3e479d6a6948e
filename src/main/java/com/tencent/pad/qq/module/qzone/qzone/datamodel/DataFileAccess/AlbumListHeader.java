/*
 * Holds one index entry of three ints (offset, length, index), each -1 until set or read, and
 * moves it to and from a byte array through the owning AlbumListAccess's writeInt and readInt.
 */
package com.tencent.pad.qq.module.qzone.qzone.datamodel.DataFileAccess;

class AlbumListHeader
{
	final AlbumListAccess owner;
	int offset;
	int length;
	int index;

	public AlbumListHeader(AlbumListAccess owner)
	{
		this.owner = owner;
		this.offset = -1;
		this.length = -1;
		this.index = -1;
	}

	/**
	 * Each writeInt result becomes the next position, and the last one is returned so entries can
	 * be chained; readFrom instead steps 4 bytes per field, 12 in all.
	 */
	public int writeTo(byte[] data, int offset)
	{
		offset = owner.writeInt(this.offset, data, offset);
		offset = owner.writeInt(length, data, offset);
		offset = owner.writeInt(index, data, offset);
		
		return offset;
	}

	public void set(int offset, int length, int index)
	{
		this.offset = offset;
		this.length = length;
		this.index = index;
	}

	public int readFrom(byte[] data, int offset)
	{
		this.offset = owner.readInt(data, offset);
		offset += 4;
		length = owner.readInt(data, offset);
		offset += 4;
		index = owner.readInt(data, offset);
		offset += 4;
		
		return offset;
	}
}
