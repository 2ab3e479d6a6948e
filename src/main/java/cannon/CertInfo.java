/*
 * Carries one user profile record as a JCE struct of nine fields, encoded by writeTo and decoded
 * by readFrom under tags 1 to 9. Tags 1 to 4 (qq, portrait, todayFansNum, fansNum) are required on
 * read and are written without checks. Tags 5 to 9 are optional, and writeTo omits the optional
 * strings when they are null. display labels two fields with underscore names that differ from the
 * Java names, and equals compares all nine fields.
 */
package cannon;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class CertInfo extends JceStruct {
	/**
	 * Field initializers have already run, so these setter calls only store each default back (0,
	 * 0L or an empty string).
	 */
	public CertInfo() {
		setQq(this.qq);
		setPortrait(this.portrait);
		setTodayFansNum(this.todayFansNum);
		setFansNum(this.fansNum);
		setNickName(this.nickName);
		setLclass(this.lclass);
		setSclass(this.sclass);
		setDesc(this.desc);
		setCreatedate(this.createdate);
	}

	public CertInfo(long qq, String portrait, int todayFansNum, int fansNum,
			String nickName, String lclass, String sclass, String desc,
			int createdate) {
		setQq(qq);
		setPortrait(portrait);
		setTodayFansNum(todayFansNum);
		setFansNum(fansNum);
		setNickName(nickName);
		setLclass(lclass);
		setSclass(sclass);
		setDesc(desc);
		setCreatedate(createdate);
	}

	public long getQq() {
		return this.qq;
	}

	public void setQq(long qq) {
		this.qq = qq;
	}

	public String getPortrait() {
		return this.portrait;
	}

	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}

	public int getTodayFansNum() {
		return this.todayFansNum;
	}

	public void setTodayFansNum(int todayFansNum) {
		this.todayFansNum = todayFansNum;
	}

	public int getFansNum() {
		return this.fansNum;
	}

	public void setFansNum(int fansNum) {
		this.fansNum = fansNum;
	}

	public String getNickName() {
		return this.nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getLclass() {
		return this.lclass;
	}

	public void setLclass(String lclass) {
		this.lclass = lclass;
	}

	public String getSclass() {
		return this.sclass;
	}

	public void setSclass(String sclass) {
		this.sclass = sclass;
	}

	public String getDesc() {
		return this.desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public int getCreatedate() {
		return this.createdate;
	}

	public void setCreatedate(int createdate) {
		this.createdate = createdate;
	}

	/**
	 * Reads in tag order; qq through fansNum must be present, while nickName, lclass, sclass, desc
	 * and createdate may be absent. Passing a numeric field's current value selects the overload
	 * for its type: long for qq and int for the rest.
	 */
	public void readFrom(JceInputStream jceInputStream) {
		this.setQq(jceInputStream.read(this.qq, 1, true));
		this.setPortrait(jceInputStream.readString(2, true));
		this.setTodayFansNum(jceInputStream.read(this.todayFansNum, 3, true));
		this.setFansNum(jceInputStream.read(this.fansNum, 4, true));
		this.setNickName(jceInputStream.readString(5, false));
		this.setLclass(jceInputStream.readString(6, false));
		this.setSclass(jceInputStream.readString(7, false));
		this.setDesc(jceInputStream.readString(8, false));
		this.setCreatedate(jceInputStream.read(this.createdate, 9, false));
	}

	/**
	 * Uses the same tags as readFrom; portrait is a required string and is written with no null
	 * check.
	 */
	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.write(this.qq, 1);
		jceOutputStream.write(this.portrait, 2);
		jceOutputStream.write(this.todayFansNum, 3);
		jceOutputStream.write(this.fansNum, 4);
		// Each of the four optional strings is skipped when null, so the stream then simply lacks
		// that tag among 5 to 8.
		if (null != this.nickName) {
			jceOutputStream.write(this.nickName, 5);
		}
		if (null != this.lclass) {
			jceOutputStream.write(this.lclass, 6);
		}
		if (null != this.sclass) {
			jceOutputStream.write(this.sclass, 7);
		}
		if (null != this.desc) {
			jceOutputStream.write(this.desc, 8);
		}
		// createdate is optional on read but is always written, because an int field cannot be
		// null.
		jceOutputStream.write(this.createdate, 9);
	}

	/**
	 * The labels today_fans_num and fans_num differ from the field names, so the text output will
	 * not match the Java identifiers.
	 */
	public void display(StringBuilder sb, int level) {
		JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
		jceDisplayer.display(this.qq, "qq");
		jceDisplayer.display(this.portrait, "portrait");
		jceDisplayer.display(this.todayFansNum, "today_fans_num");
		jceDisplayer.display(this.fansNum, "fans_num");
		jceDisplayer.display(this.nickName, "nickName");
		jceDisplayer.display(this.lclass, "lclass");
		jceDisplayer.display(this.sclass, "sclass");
		jceDisplayer.display(this.desc, "desc");
		jceDisplayer.display(this.createdate, "createdate");
	}

	/**
	 * Casts o to CertInfo and requires all nine fields to match through JceUtil.equals.
	 */
	public boolean equals(Object o) {
		CertInfo t = (CertInfo) o;
		return (JceUtil.equals(this.qq, t.qq)
				&& JceUtil.equals(this.portrait, t.portrait)
				&& JceUtil.equals(this.todayFansNum, t.todayFansNum)
				&& JceUtil.equals(this.fansNum, t.fansNum)
				&& JceUtil.equals(this.nickName, t.nickName)
				&& JceUtil.equals(this.lclass, t.lclass)
				&& JceUtil.equals(this.sclass, t.sclass)
				&& JceUtil.equals(this.desc, t.desc) && JceUtil.equals(
				this.createdate, t.createdate));
	}

	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
			assert false; // impossible
		}

		return o;
	}

	public String className() {
		return "cannon.CertInfo";
	}

	public long qq = 0L;

	public String portrait = "";

	public int todayFansNum = 0;

	public int fansNum = 0;

	public String nickName = "";

	public String lclass = "";

	public String sclass = "";

	public String desc = "";

	public int createdate = 0;
}
