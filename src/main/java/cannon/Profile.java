/*
 * Carries one user profile record and converts it to and from the JCE tagged binary format.
 * writeTo emits the fields under tags 1 to 15, and readFrom reads them back under the same tags,
 * so the two methods must stay in step. display prints a labelled dump, and equals compares all
 * fifteen fields. On read, tags 1 to 4 are passed as required and the rest as optional.
 */
package cannon;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class Profile extends JceStruct {
	public long uin = 0;
	public String nickname = "";
	public String qzoneName = "";
	public byte vip = 0;
	public byte gender = 0;
	public byte age = 0;
	public int birthday = 0;
	public byte astro = 0;
	public byte marriage = 0;
	public String country = "";
	public String province = "";
	public String city = "";
	public String portrait = "";
	public String birthdayStr = "";
	public byte effect = 0;

	/**
	 * Each setter receives the field's own initializer, so a new profile starts with zero numbers
	 * and empty strings.
	 */
	public Profile() {
		this.setUin(this.uin);
		this.setNickname(this.nickname);
		this.setQzoneName(this.qzoneName);
		this.setVip(this.vip);
		this.setGender(this.gender);
		this.setAge(this.age);
		this.setBirthday(this.birthday);
		this.setAstro(this.astro);
		this.setMarriage(this.marriage);
		this.setCountry(this.country);
		this.setProvince(this.province);
		this.setCity(this.city);
		this.setPortrait(this.portrait);
		this.setBirthdayStr(this.birthdayStr);
		this.setEffect(this.effect);
	}

	/**
	 * Stores the arguments as given, with no checks. A null country, province, city, portrait or
	 * birthdayStr later makes writeTo leave that tag out.
	 */
	public Profile(long uin, String nickname, String qzoneName, byte vip, byte gender, byte age, int birthday, byte astro, byte marriage, String country, String province,
			String city, String portrait, String birthdayStr, byte effect) {
		this.setUin(uin);
		this.setNickname(nickname);
		this.setQzoneName(qzoneName);
		this.setVip(vip);
		this.setGender(gender);
		this.setAge(age);
		this.setBirthday(birthday);
		this.setAstro(astro);
		this.setMarriage(marriage);
		this.setCountry(country);
		this.setProvince(province);
		this.setCity(city);
		this.setPortrait(portrait);
		this.setBirthdayStr(birthdayStr);
		this.setEffect(effect);
	}

	@Override
	public void display(StringBuilder sb, int level) {
		// The labels are lowercased and differ from some field names, for example qzonename and
		// Portrait, so search dumps by these labels rather than by field names.
		JceDisplayer jd = new JceDisplayer(sb, level);
		jd.display(this.uin, "uin");
		jd.display(this.nickname, "nickname");
		jd.display(this.qzoneName, "qzonename");
		jd.display(this.vip, "vip");
		jd.display(this.gender, "gender");
		jd.display(this.age, "age");
		jd.display(this.birthday, "birthday");
		jd.display(this.astro, "astro");
		jd.display(this.marriage, "marriage");
		jd.display(this.country, "country");
		jd.display(this.province, "province");
		jd.display(this.city, "city");
		jd.display(this.portrait, "Portrait");
		jd.display(this.birthdayStr, "birthdaystr");
		jd.display(this.effect, "effect");
	}

	@Override
	public boolean equals(Object o) {
		// Two profiles are equal only when all fifteen fields match, each compared through
		// JceUtil.
		Profile other = (Profile) o;
		return JceUtil.equals(uin, other.uin) && JceUtil.equals(nickname, other.nickname) && JceUtil.equals(qzoneName, other.qzoneName) && JceUtil.equals(vip, other.vip)
				&& JceUtil.equals(gender, other.gender) && JceUtil.equals(age, other.age) && JceUtil.equals(birthday, other.birthday) && JceUtil.equals(astro, other.astro)
				&& JceUtil.equals(marriage, other.marriage) && JceUtil.equals(country, other.country) && JceUtil.equals(province, other.province)
				&& JceUtil.equals(city, other.city) && JceUtil.equals(portrait, other.portrait) && JceUtil.equals(birthdayStr, other.birthdayStr)
				&& JceUtil.equals(effect, other.effect);
	}

	@Override
	public void readFrom(JceInputStream jis) {
		// Reads go in ascending tag order, the same order writeTo emits. Tags 1 to 4 pass true as
		// the required flag.
		this.setUin(jis.read(this.uin, 1, true));
		this.setNickname(jis.readString(2, true));
		this.setQzoneName(jis.readString(3, true));
		this.setVip(jis.read(this.vip, 4, true));
		// For optional numeric tags the current field value is passed as the fallback, so an
		// absent tag keeps it. Reading a stream without tag 5 into a fresh profile leaves gender
		// at 0, while a reused object keeps its old gender.
		this.setGender(jis.read(this.gender, 5, false));
		this.setAge(jis.read(this.age, 6, false));
		this.setBirthday(jis.read(this.birthday, 7, false));
		this.setAstro(jis.read(this.astro, 8, false));
		this.setMarriage(jis.read(this.marriage, 9, false));
		this.setCountry(jis.readString(10, false));
		this.setProvince(jis.readString(11, false));
		this.setCity(jis.readString(12, false));
		this.setPortrait(jis.readString(13, false));
		this.setBirthdayStr(jis.readString(14, false));
		this.setEffect(jis.read(this.effect, 15, false));
	}

	@Override
	public void writeTo(JceOutputStream jos) {
		// Tag numbers here must match readFrom. Tags 1 to 9 and 15 are always written, while the
		// string tags 10 to 14 are written only when non-null.
		jos.write(this.uin, 1);
		jos.write(this.nickname, 2);
		jos.write(this.qzoneName, 3);
		jos.write(this.vip, 4);
		jos.write(this.gender, 5);
		jos.write(this.age, 6);
		jos.write(this.birthday, 7);
		jos.write(this.astro, 8);
		jos.write(this.marriage, 9);
		// A null country is left out of the stream rather than written, so a reader sees tag 10 as
		// absent.
		if (this.country != null) {
			jos.write(this.country, 10);
		}
		if (this.province != null) {
			jos.write(this.province, 11);
		}
		if (this.city != null) {
			jos.write(this.city, 12);
		}
		if (this.portrait != null) {
			jos.write(this.portrait, 13);
		}
		if (this.birthdayStr != null) {
			jos.write(this.birthdayStr, 14);
		}
		jos.write(this.effect, 15);
	}

	@Override
	public Object clone() {
		// Delegates to super.clone(). If that throws, the assert fires only when assertions are
		// enabled; otherwise null is returned.
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			assert false;
		}
		return o;
	}

	/**
	 * Fully qualified type name string for this struct.
	 */
	public String typeName() {
		return "cannon.Profile";
	}

	public void setAge(byte age) {
		this.age = age;
	}

	public void setAstro(byte astro) {
		this.astro = astro;
	}

	public void setBirthday(int birthday) {
		this.birthday = birthday;
	}

	public void setBirthdayStr(String birthday_str) {
		this.birthdayStr = birthday_str;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public void setEffect(byte effect) {
		this.effect = effect;
	}

	public void setGender(byte gender) {
		this.gender = gender;
	}

	public void setMarriage(byte marriage) {
		this.marriage = marriage;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setQzoneName(String qzone_name) {
		this.qzoneName = qzone_name;
	}

	public void setUin(long uin) {
		this.uin = uin;
	}

	public void setVip(byte vip) {
		this.vip = vip;
	}

	public byte getAge() {
		return age;
	}

	public byte getAstro() {
		return astro;
	}

	public int getBirthday() {
		return birthday;
	}

	public String getBirthdayStr() {
		return birthdayStr;
	}

	public String getCity() {
		return city;
	}

	public String getCountry() {
		return country;
	}

	public byte getEffect() {
		return effect;
	}

	public byte getGender() {
		return gender;
	}

	public byte getMarriage() {
		return marriage;
	}

	public String getNickname() {
		return nickname;
	}

	public String getPortrait() {
		return portrait;
	}

	public String getProvince() {
		return province;
	}

	public String getQzoneName() {
		return qzoneName;
	}

	public long getUin() {
		return uin;
	}

	public byte getVip() {
		return vip;
	}
}
