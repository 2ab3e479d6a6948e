/*
 * Request that carries the caller's uin, two byte flags and a list of friend uins. writeTo encodes
 * them to JCE tags 0 through 3, and readFrom decodes them from those tags. The flags are plain
 * bytes, and nothing here limits them to 0 or 1, so any value from -128 to 127 is written as
 * given.
 */
package friendlist;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetSimpleOnlineFriendInfoReq extends JceStruct {
	public long uin = 0L;

	public byte ifGetVideoAbility = 0;

	public byte ifGetSqqOnline = 0;

	public ArrayList friendUins = null;

	public GetSimpleOnlineFriendInfoReq() {
		setUin(this.uin);
		setIfGetVideoAbility(this.ifGetVideoAbility);
		setIfGetSqqOnline(this.ifGetSqqOnline);
		setFriendUins(this.friendUins);
	}

	public GetSimpleOnlineFriendInfoReq(long uin, byte ifGetVideoAbility, byte ifGetSqqOnline, ArrayList friendUins) {
		setUin(uin);
		setIfGetVideoAbility(ifGetVideoAbility);
		setIfGetSqqOnline(ifGetSqqOnline);
		setFriendUins(friendUins);
	}

	public String className() {
		return "friendlist.GetSimpleOnlineFriendInfoReq";
	}

	public void setUin(long uin) {
		this.uin = uin;
	}

	public long getUin() {
		return this.uin;
	}

	public void setIfGetVideoAbility(byte ifGetVideoAbility) {
		this.ifGetVideoAbility = ifGetVideoAbility;
	}

	public void setIfGetSqqOnline(byte ifGetSqqOnline) {
		this.ifGetSqqOnline = ifGetSqqOnline;
	}

	public void setFriendUins(ArrayList friendUins) {
		this.friendUins = friendUins;
	}

	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
			assert (false);
		}
		return o;
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.uin, "uin");
		_ds.display(this.ifGetVideoAbility, "ifGetVideoAbility");
		_ds.display(this.ifGetSqqOnline, "ifGetSqqOnline");
		_ds.display(this.friendUins, "friendUins");
	}

	public boolean equals(Object o) {
		GetSimpleOnlineFriendInfoReq t = (GetSimpleOnlineFriendInfoReq) o;
		return JceUtil.equals(this.uin, t.uin)
				&& JceUtil.equals(this.ifGetVideoAbility, t.ifGetVideoAbility)
				&& JceUtil.equals(this.ifGetSqqOnline, t.ifGetSqqOnline)
				&& JceUtil.equals(this.friendUins, t.friendUins);
	}

	/**
	 * The fields are read in tag order 0, 1, 2, 3, and each read is optional. An absent scalar tag
	 * falls back to the field's present value, so decoding into a fresh object leaves 0 for the
	 * scalars that are missing.
	 */
	public void readFrom(JceInputStream _is) {
		setUin(_is.read(this.uin, 0, false));
		setIfGetVideoAbility(_is.read(this.ifGetVideoAbility, 1, false));
		setIfGetSqqOnline(_is.read(this.ifGetSqqOnline, 2, false));
		// A one-element list holding Long 0 is the template that tells the stream tag 3 contains
		// longs. It lives in a static field and is built on first use.
		if (cache_friendUins == null) {
			ArrayList tmp1 = new ArrayList();
			tmp1.add(Long.valueOf(0L));
			cache_friendUins = tmp1;
		}
		setFriendUins((ArrayList) _is.read(cache_friendUins, 3, false));
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.uin, 0);
		_os.write(this.ifGetVideoAbility, 1);
		_os.write(this.ifGetSqqOnline, 2);
		// The friend list is omitted when it is null; the three scalar fields are always written.
		if (this.friendUins != null) {
			_os.write(this.friendUins, 3);
		}
	}

	static ArrayList cache_friendUins;
}
