/*
 * Encodes thirteen fields under JCE tags 0 to 12: two long uins, client and platform types, an app
 * id, three short version numbers, a session byte array with its type byte, an extension array, a
 * network type and a reserved byte. writeTo writes every primitive and skips sid and extend only
 * when they are null. readFrom reads the same tags in order and decodes the two arrays against
 * shared one-byte templates.
 */
package KQQFS;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Who asks for a portrait transfer; sent TEA-encrypted inside the transfer request.
 */
public final class UsrInfo extends JceStruct {
	public long uin = 0L;

	public long ownerUin = 0L;

	public int clientType = 0;

	public int platformType = 0;

	public int appId = 0;

	public short clientVersion = 0;

	public short protocolVersion = 0;

	public short subVersion = 0;

	public byte[] sid = null;

	public byte sidType = 0;

	public byte[] extend = null;

	public byte netType = 0;

	public byte reserved = 0;

	public UsrInfo() {
	}

	/**
	 * The arrays are kept by reference, not copied, so a caller that reuses the sid or extend
	 * buffer changes what a later writeTo emits.
	 */
	public UsrInfo(long uin, long ownerUin, int clientType, int platformType, int appId, short clientVersion, short protocolVersion, short subVersion, byte[] sid, byte sidType, byte[] extend, byte netType, byte reserved) {
		this.uin = uin;
		this.ownerUin = ownerUin;
		this.clientType = clientType;
		this.platformType = platformType;
		this.appId = appId;
		this.clientVersion = clientVersion;
		this.protocolVersion = protocolVersion;
		this.subVersion = subVersion;
		this.sid = sid;
		this.sidType = sidType;
		this.extend = extend;
		this.netType = netType;
		this.reserved = reserved;
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.uin, "uin");
		_ds.display(this.ownerUin, "ownerUin");
		_ds.display(this.clientType, "clientType");
		_ds.display(this.platformType, "platformType");
		_ds.display(this.appId, "appId");
		_ds.display(this.clientVersion, "clientVersion");
		_ds.display(this.protocolVersion, "protocolVersion");
		_ds.display(this.subVersion, "subVersion");
		_ds.display(this.sid, "sid");
		_ds.display(this.sidType, "sidType");
		_ds.display(this.extend, "extend");
		_ds.display(this.netType, "netType");
		_ds.display(this.reserved, "reserved");
	}

	public void readFrom(JceInputStream _is) {
		// Each primitive read passes the field's current value as the fallback. Decoding into an
		// already filled object therefore keeps old values for any tags the stream lacks, while a
		// fresh instance gets zeros.
		this.uin = _is.read(this.uin, 0, false);
		this.ownerUin = _is.read(this.ownerUin, 1, false);
		this.clientType = _is.read(this.clientType, 2, false);
		this.platformType = _is.read(this.platformType, 3, false);
		this.appId = _is.read(this.appId, 4, false);
		this.clientVersion = _is.read(this.clientVersion, 5, false);
		this.protocolVersion = _is.read(this.protocolVersion, 6, false);
		this.subVersion = _is.read(this.subVersion, 7, false);
		if (cache_sid == null) {
			byte[] tmp1 = new byte[1];
			tmp1[0] = 0;
			cache_sid = tmp1;
		}
		this.sid = (byte[]) _is.read(cache_sid, 8, false);
		this.sidType = _is.read(this.sidType, 9, false);
		if (cache_extend == null) {
			byte[] tmp2 = new byte[1];
			tmp2[0] = 0;
			cache_extend = tmp2;
		}
		this.extend = (byte[]) _is.read(cache_extend, 10, false);
		this.netType = _is.read(this.netType, 11, false);
		this.reserved = _is.read(this.reserved, 12, false);
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.uin, 0);
		_os.write(this.ownerUin, 1);
		_os.write(this.clientType, 2);
		_os.write(this.platformType, 3);
		_os.write(this.appId, 4);
		_os.write(this.clientVersion, 5);
		_os.write(this.protocolVersion, 6);
		_os.write(this.subVersion, 7);
		// A null sid omits tag 8, but sidType at tag 9 is still written, so the receiver can get a
		// type with no session bytes.
		if (this.sid != null) {
			_os.write(this.sid, 8);
		}
		_os.write(this.sidType, 9);
		if (this.extend != null) {
			_os.write(this.extend, 10);
		}
		_os.write(this.netType, 11);
		_os.write(this.reserved, 12);
	}

	static byte[] cache_sid;

	static byte[] cache_extend;
}
