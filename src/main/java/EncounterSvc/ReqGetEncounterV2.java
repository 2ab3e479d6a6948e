/*
 * Builds the request for an encounter list: a nested ReqUserInfo at tag 0, a UserData blob at tag
 * 1, then gender and list size as ints. Both nested structs are written only when set, and
 * readFrom decodes them through static prototype instances created on first use and shared by all
 * instances.
 */
package EncounterSvc;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ReqGetEncounterV2 extends JceStruct {
	public ReqUserInfo userInfo = null;

	public UserData userData = null;

	public int gender = 0;

	public int listSize = 0;

	public ReqGetEncounterV2() {
	}

	public void setUserInfo(ReqUserInfo userInfo) {
		this.userInfo = userInfo;
	}

	public void setUserData(UserData userData) {
		this.userData = userData;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public void setListSize(int listSize) {
		this.listSize = listSize;
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.userInfo, "userInfo");
		_ds.display(this.userData, "userData");
		_ds.display(this.gender, "gender");
		_ds.display(this.listSize, "listSize");
	}

	/**
	 * The prototypes only name the struct types for tags 0 and 1; they are allocated once per
	 * class, not once per call.
	 */
	public void readFrom(JceInputStream _is) {
		if (cache_userInfo == null) {
			cache_userInfo = new ReqUserInfo();
		}
		this.userInfo = (ReqUserInfo) _is.read(cache_userInfo, 0, false);
		if (cache_userData == null) {
			cache_userData = new UserData();
		}
		this.userData = (UserData) _is.read(cache_userData, 1, false);
		this.gender = _is.read(this.gender, 2, false);
		this.listSize = _is.read(this.listSize, 3, false);
	}

	/**
	 * When userInfo or userData is null its tag is omitted, while gender and listSize are always
	 * written.
	 */
	public void writeTo(JceOutputStream _os) {
		if (this.userInfo != null) {
			_os.write(this.userInfo, 0);
		}
		if (this.userData != null) {
			_os.write(this.userData, 1);
		}
		_os.write(this.gender, 2);
		_os.write(this.listSize, 3);
	}

	static ReqUserInfo cache_userInfo;

	static UserData cache_userData;
}
