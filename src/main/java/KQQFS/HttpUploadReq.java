/*
 * Encodes one upload request under JCE tags 0 to 8: user and key byte blocks, a total size, an
 * offset and length, the payload bytes, an avatar flag, an optional nested DefineAvatarInfo and an
 * extension block. writeTo writes the numeric fields every time and skips any null array or null
 * nested struct. readFrom reads the same tags in order and uses static templates, built on first
 * use, for the reference fields.
 */
package KQQFS;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class HttpUploadReq extends JceStruct {
	public byte[] usrInfo = null;

	public int totalSize = 0;

	public byte[] fileKey = null;

	public int offset = 0;

	public int length = 0;

	public byte[] data = null;

	public byte avatarFlag = 0;

	public DefineAvatarInfo defineAvatarInfo = null;

	public byte[] extend = null;

	public HttpUploadReq() {
	}

	/**
	 * Arrays and the nested struct are stored by reference, so later changes by the caller show up
	 * in what writeTo sends. Nothing checks that length matches data.length or that offset plus
	 * length stays within totalSize.
	 */
	public HttpUploadReq(byte[] usrInfo, int totalSize, byte[] fileKey, int offset, int length, byte[] data, byte avatarFlag, DefineAvatarInfo defineAvatarInfo, byte[] extend) {
		this.usrInfo = usrInfo;
		this.totalSize = totalSize;
		this.fileKey = fileKey;
		this.offset = offset;
		this.length = length;
		this.data = data;
		this.avatarFlag = avatarFlag;
		this.defineAvatarInfo = defineAvatarInfo;
		this.extend = extend;
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.usrInfo, "usrInfo");
		_ds.display(this.totalSize, "totalSize");
		_ds.display(this.fileKey, "fileKey");
		_ds.display(this.offset, "offset");
		_ds.display(this.length, "length");
		_ds.display(this.data, "data");
		_ds.display(this.avatarFlag, "avatarFlag");
		_ds.display(this.defineAvatarInfo, "defineAvatarInfo");
		_ds.display(this.extend, "extend");
	}

	public void readFrom(JceInputStream _is) {
		if (cache_usrInfo == null) {
			byte[] tmp1 = new byte[1];
			tmp1[0] = 0;
			cache_usrInfo = tmp1;
		}
		this.usrInfo = (byte[]) _is.read(cache_usrInfo, 0, false);
		this.totalSize = _is.read(this.totalSize, 1, false);
		if (cache_fileKey == null) {
			byte[] tmp2 = new byte[1];
			tmp2[0] = 0;
			cache_fileKey = tmp2;
		}
		this.fileKey = (byte[]) _is.read(cache_fileKey, 2, false);
		this.offset = _is.read(this.offset, 3, false);
		this.length = _is.read(this.length, 4, false);
		if (cache_data == null) {
			byte[] tmp3 = new byte[1];
			tmp3[0] = 0;
			cache_data = tmp3;
		}
		this.data = (byte[]) _is.read(cache_data, 5, false);
		this.avatarFlag = _is.read(this.avatarFlag, 6, false);
		// The DefineAvatarInfo template tells the reader to decode tag 7 as that struct type; its
		// own field values are not the result.
		if (cache_defineAvatarInfo == null) {
			cache_defineAvatarInfo = new DefineAvatarInfo();
		}
		this.defineAvatarInfo = (DefineAvatarInfo) _is.read(cache_defineAvatarInfo, 7, false);
		if (cache_extend == null) {
			byte[] tmp4 = new byte[1];
			tmp4[0] = 0;
			cache_extend = tmp4;
		}
		this.extend = (byte[]) _is.read(cache_extend, 8, false);
	}

	public void writeTo(JceOutputStream _os) {
		if (this.usrInfo != null) {
			_os.write(this.usrInfo, 0);
		}
		_os.write(this.totalSize, 1);
		if (this.fileKey != null) {
			_os.write(this.fileKey, 2);
		}
		_os.write(this.offset, 3);
		_os.write(this.length, 4);
		if (this.data != null) {
			_os.write(this.data, 5);
		}
		// avatarFlag is written even when defineAvatarInfo is null, so a receiver can get the flag
		// without the struct at tag 7.
		_os.write(this.avatarFlag, 6);
		if (this.defineAvatarInfo != null) {
			_os.write(this.defineAvatarInfo, 7);
		}
		if (this.extend != null) {
			_os.write(this.extend, 8);
		}
	}

	static byte[] cache_usrInfo;

	static byte[] cache_fileKey;

	static byte[] cache_data;

	static DefineAvatarInfo cache_defineAvatarInfo;

	static byte[] cache_extend;
}
