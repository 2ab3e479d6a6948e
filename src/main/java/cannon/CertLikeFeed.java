/*
 * Holds a user id together with nickname, image and detail strings as a JCE struct under tags 1 to
 * 4. readFrom marks all four tags required, and writeTo writes all four with no null checks, so
 * the two methods stay symmetric. equals compares all four fields.
 */
package cannon;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class CertLikeFeed extends JceStruct {
	/**
	 * Because field initializers run first, these calls reassign the defaults: 0L for uin and
	 * empty strings for the rest.
	 */
	public CertLikeFeed() {
		setUin(this.uin);
		setNickname(this.nickname);
		setImage(this.image);
		setDetail(this.detail);
	}

	public CertLikeFeed(long uin, String nickname, String image, String detail) {
		setUin(uin);
		setNickname(nickname);
		setImage(image);
		setDetail(detail);
	}

	public long getUin() {
		return this.uin;
	}

	public void setUin(long uin) {
		this.uin = uin;
	}

	public String getNickname() {
		return this.nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getImage() {
		return this.image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getDetail() {
		return this.detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	/**
	 * All four tags are required; passing uin's current value picks the long overload for tag 1.
	 */
	public void readFrom(JceInputStream jceInputStream) {
		this.setUin(jceInputStream.read(this.uin, 1, true));
		this.setNickname(jceInputStream.readString(2, true));
		this.setImage(jceInputStream.readString(3, true));
		this.setDetail(jceInputStream.readString(4, true));
	}

	/**
	 * No field is skipped, which matches the all-required read, and the tags must stay in step
	 * with readFrom.
	 */
	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.write(this.uin, 1);
		jceOutputStream.write(this.nickname, 2);
		jceOutputStream.write(this.image, 3);
		jceOutputStream.write(this.detail, 4);
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
		jceDisplayer.display(this.uin, "uin");
		jceDisplayer.display(this.nickname, "nickname");
		jceDisplayer.display(this.image, "image");
		jceDisplayer.display(this.detail, "detail");
	}

	/**
	 * Casts o to CertLikeFeed and compares the four fields in turn with JceUtil.equals, stopping
	 * at the first mismatch.
	 */
	public boolean equals(Object o) {
		CertLikeFeed t = (CertLikeFeed) o;
		return (JceUtil.equals(this.uin, t.uin)
				&& JceUtil.equals(this.nickname, t.nickname)
				&& JceUtil.equals(this.image, t.image) && JceUtil.equals(
				this.detail, t.detail));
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
		return "cannon.CertLikeFeed";
	}

	public long uin = 0L;

	public String nickname = "";

	public String image = "";

	public String detail = "";
}
