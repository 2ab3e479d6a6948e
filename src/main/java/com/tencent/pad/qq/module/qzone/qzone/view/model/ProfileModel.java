/*
 * Builds display strings for QZone screens: static helpers choose a user's display name and
 * compose page titles, while an instance wraps one Profile and formats its fields as
 * label-plus-value lines. Names come first from QZoneUserInfoData, then, for other users, from the
 * friend list, and otherwise fall back to the numeric uin. Each title helper appends a fixed
 * suffix to a name, or returns the suffix alone when the name is null.
 */
package com.tencent.pad.qq.module.qzone.qzone.view.model;

import cannon.Profile;

import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.FriendItem;
import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZoneUserInfoData;
import com.tencent.pad.qq.module.qzone.qzone.hd.QZoneContant;
import com.tencent.pad.qq.module.qzone.qzone.view.util.DateUtil;

public class ProfileModel {

	/**
	 * Each label ends in four spaces, which separate it from the value appended by the line
	 * methods below.
	 */
	public static final String T_MATRIMONY = "婚姻    ";
	public static final String T_AGE = "年龄    ";
	public static final String T_BIRTH = "生日    ";
	public static final String T_CONSTELLATION = "星座    ";
	public static final String T_LOCATE = "居住    ";
	public static final String T_NAME = "昵称    ";
	public static final String T_SEX = "性别    ";
	public static final String FEMALE = "女";
	public static final String MALE = "男";
	public static final String MARRIED = "已婚";
	public static final String UNMARRIED = "未婚";

	public ProfileModel(Profile profile) {
		this.profile = profile;
	}

	private static String TITLE_PC = "的个人中心";
	private static String TITLE_HP = "的个人主页";
	private static String TITLE_ABLUM = "相册";
	private static String TITLE_PHOTO = "相片";
	private static String TITLE_MOOD = " 发表说说";
	private static String TITLE_BLOG = "日志";
	private static String TITLE_MESSAGE = "的留言";
	
	private static String STRING_DE = "的";
	private static String TITLE_MOOD_REPLY = "评论";
	private static String TITLE_MESSAGE_REPLY = "留言评论";
	private static String TITLE_BLOG_REPLY = "日志评论";
	private static String TITLE_ALBUM_REPLY = "评论";

	private Profile profile;

	public Profile getProfile() {
		return profile;
	}

	/**
	 * Tries the trimmed profile name, then the friend's display name, then the uin as text, so the
	 * result is never null or empty; with no profile or friend entry, uin 10001 yields "10001".
	 */
	public static String getNickname(long uin) {
		String name = QZoneUserInfoData.getInstance().getProfileName(uin, null);
		if (name != null) {
			name = name.trim();
		}

		if (name == null || name.length() == 0) {
			FriendItem fi = QQ3.getInstance().findFriend(String.valueOf(uin));
			if (fi != null) {
				name = fi.getDisplayName();
			}
		}

		if (name == null || name.length() == 0) {
			name = String.valueOf(uin);
		}
		return name;
	}

	/**
	 * Unlike getNickname, skips the friend list and returns the profile name untrimmed when it is
	 * not blank, falling back to the uin.
	 */
	public static String getSelfAccount() {
		String nick = "";
		long uin = QZoneContant.getMyUin();
		String profileName = QZoneUserInfoData.getInstance().getProfileName(uin, null);
		if (profileName != null) {
			String trimmed = profileName.trim();
			if (trimmed != null && trimmed.length() > 0) {
				nick = profileName;
			} else {
				nick = "" + uin;

			}

		} else {
			nick = "" + uin;
		}
		return nick;

	}

	public static String getTitlePersonCenter() {
		return getSelfAccount() + TITLE_PC;
	}

	public static String getTitleHomePage() {
		return getSelfAccount() + TITLE_HP;
	}

	public static String getTitleBlog(String name) {
		// A non-null name gives name + "的" + suffix, so "Tom" becomes "Tom的日志"; null gives the
		// suffix alone. The other titled helpers follow the same pattern.
		if (name != null)
			return name + STRING_DE + TITLE_BLOG;
		else
			return TITLE_BLOG;
	}

	public static String getTitleBlogReply(String name) {
		if (name != null)
			return name + STRING_DE + TITLE_BLOG_REPLY;
		else
			return TITLE_BLOG_REPLY;
	}

	public static String getTitleAblum(String name) {
		if (name != null)
			return name + STRING_DE + TITLE_ABLUM;
		else
			return TITLE_ABLUM;
	}

	public static String getTitleAlbumReply(String name) {
		if (name != null)
			return name + STRING_DE + TITLE_ALBUM_REPLY;
		else
			return TITLE_ALBUM_REPLY;
	}

	public static String getTitleMessage() {
		return getSelfAccount() + TITLE_MESSAGE;
	}

	public static String getTitleMessageReply(String name) {
		if (name != null)
			return name + STRING_DE + TITLE_MESSAGE_REPLY;
		else
			return TITLE_MESSAGE_REPLY;
	}

	public static String getTitleMoodReply(String name) {
		if (name != null)
			return name + STRING_DE + TITLE_MOOD_REPLY;
		else
			return TITLE_MOOD_REPLY;
	}

	public static String getTitlePhoto(String name) {
		if (name != null)
			return name + STRING_DE + TITLE_PHOTO;
		else
			return TITLE_PHOTO;
	}

	public static String getTitleMood(String name) {
		// No "的" here; the suffix starts with a space, so "Tom" becomes "Tom 发表说说".
		if (name != null)
			return name + TITLE_MOOD;
		else
			return TITLE_MOOD;
	}



	public String nicknameLine() {
		return T_NAME + getProfile().getNickname();

	}

	public String ageLine() {
		return T_AGE + (int) getProfile().getAge();
	}

	public String locationLine() {
		return T_LOCATE + getProfile().getCountry() + " " + getProfile().getProvince() + " " + getProfile().getCity();
	}

	public String sexLine() {
		// Gender 0 means female; any other value means male.
		return T_SEX + (getProfile().getGender() == 0 ? "女" : "男");

	}

	public String birthdayLine() {
		// Multiplies the stored birthday by 1000 in long arithmetic before formatting, so 86400
		// becomes 86400000 without int overflow.
		return T_BIRTH + DateUtil.getBirthString(getProfile().getBirthday() * 1000L);
	}

	public String constellationLine() {
		// After the int cast the astro value is shown as a number, not as a sign name.
		return T_CONSTELLATION + (int) getProfile().getAstro();
	}

	public String marriageLine() {
		// Marriage 0 reads as unmarried; any other value reads as married.
		return T_MATRIMONY + (getProfile().getMarriage() == 0 ? "未婚" : "已婚");
	}

}
