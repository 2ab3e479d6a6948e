/*
 * Describes one user whose avatar is requested: user type, target uin, image type, a flag for
 * fetching the system avatar address, a system head type and a system head id, at tags 0 to 5.
 * GetAvatarUrlReq holds a list of these, and readFrom and writeTo walk the tags in the same
 * ascending order.
 */
package AvatarInfo;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DestUserInfo extends JceStruct {
	public byte userType = 0;

	public long destUin = 0L;

	public byte getImageType = 0;

	public byte ifGetSystemAvatarUrl = 0;

	public byte sysHeadType = 0;

	public short systemHeadId = 0;

	public DestUserInfo() {
	}

	/**
	 * systemHeadId is a short while the other small fields are bytes, so callers passing int
	 * literals must cast them.
	 */
	public DestUserInfo(byte userType, long destUin, byte getImageType, byte ifGetSystemAvatarUrl, byte sysHeadType, short systemHeadId) {
		this.userType = userType;
		this.destUin = destUin;
		this.getImageType = getImageType;
		this.ifGetSystemAvatarUrl = ifGetSystemAvatarUrl;
		this.sysHeadType = sysHeadType;
		this.systemHeadId = systemHeadId;
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.userType, "userType");
		_ds.display(this.destUin, "destUin");
		_ds.display(this.getImageType, "getImageType");
		_ds.display(this.ifGetSystemAvatarUrl, "ifGetSystemAvatarUrl");
		_ds.display(this.sysHeadType, "sysHeadType");
		_ds.display(this.systemHeadId, "systemHeadId");
	}

	public void readFrom(JceInputStream _is) {
		// Every field is a primitive read with its current value as fallback, so a
		// default-constructed instance decodes missing tags as 0.
		this.userType = _is.read(this.userType, 0, false);
		this.destUin = _is.read(this.destUin, 1, false);
		this.getImageType = _is.read(this.getImageType, 2, false);
		this.ifGetSystemAvatarUrl = _is.read(this.ifGetSystemAvatarUrl, 3, false);
		this.sysHeadType = _is.read(this.sysHeadType, 4, false);
		this.systemHeadId = _is.read(this.systemHeadId, 5, false);
	}

	public void writeTo(JceOutputStream _os) {
		// All six tags are always written; there are no nullable fields to skip.
		_os.write(this.userType, 0);
		_os.write(this.destUin, 1);
		_os.write(this.getImageType, 2);
		_os.write(this.ifGetSystemAvatarUrl, 3);
		_os.write(this.sysHeadType, 4);
		_os.write(this.systemHeadId, 5);
	}
}
