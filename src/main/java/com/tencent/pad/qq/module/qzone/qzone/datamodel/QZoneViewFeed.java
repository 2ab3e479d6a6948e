/*
 * Holds one feed item for display. A type code tells which payload field is meant to be filled:
 * blog, message, mood, photo upload, photo comment, comment, gift, birth, share or cert-like.
 * Alongside it sit a time, subType, key and extraInfo. Every method is a plain accessor, and the
 * setters store values as given without linking the payload to the type. A reader therefore
 * switches on getType and calls the matching getter.
 */
package com.tencent.pad.qq.module.qzone.qzone.datamodel;

import cannon.BlogFeed;
import cannon.CertLikeFeed;
import cannon.CommentFeed;
import cannon.GiftFeed;
import cannon.MessageFeed;
import cannon.Mood;
import cannon.MoodFeed;
import cannon.PhotoCommentFeed;
import cannon.PhotoUploadFeed;
import cannon.ShareFeed;

public class QZoneViewFeed {
	public final static int FAKE_FEED_SENDING = 0;
	public final static int FAKE_FEED_SENDING_FAILED = 1;

	public final static int TYPE_DEFAULT = 0;
	public final static int TYPE_BLOG_FEED = 1;
	public final static int TYPE_MESSAGE_FEED = 2;
	public final static int TYPE_MOOD_FEED = 3;
	public final static int TYPE_PHOTO_UPLOAD_FEED = 4;
	public final static int TYPE_PHOTO_COMMENT_FEED = 5;
	public final static int TYPE_COMMENT_FEED = 6;
	public final static int TYPE_GIFT_FEED = 7;
	public final static int TYPE_BIRTH_FEED = 8;
	public final static int TYPE_SHARE_FEED = 9;
	public final static int TYPE_CERT_LICK_FEED = 10;

	/**
	 * Numbering these from 101 keeps them apart from the 0 to 10 range of the other type codes.
	 */
	public final static int TYPE_MOOD_FEED_FAKE = 101;
	public final static int TYPE_BLOG_FEED_FAKE = 102;
	public final static int TYPE_PHOTO_FEED_FAKE = 103;

	/**
	 * 当前类型
	 */
	int type;

	/**
	 * 此Feed生成时间
	 */
	long time;

	/**
	 * subType has no meaning assigned in this class; it is stored and returned as given.
	 */
	int subType;

	/**
	 * 此相同类型Feed的区别键值
	 */
	String key;

	/**
	 * 一些特殊数据，如：<br>
	 * 使用格式化string, 更intent type 等
	 */
	String extraInfo;

	BlogFeed blogFeed;
	MessageFeed messageFeed;
	MoodFeed moodFeed;

	PhotoUploadFeed photoUploadFeed;
	PhotoCommentFeed photoCommentFeed;

	CommentFeed commentFeed;
	Mood mood;
	GiftFeed giftFeed;
	BirthData birthData;
	ShareFeed shareFeed;
	CertLikeFeed certLikeFeed;

	/**
	 * summary, state and flags are public and written directly; no accessor here reads or writes
	 * them.
	 */
	public String summary;

	public int state;

	public int flags;

	public int getType() {
		return type;
	}

	/**
	 * Leaves the payload fields untouched, so only the caller keeps the type and the filled
	 * payload in step.
	 */
	public void setType(int type) {
		this.type = type;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public void setBlogFeed(BlogFeed blogFeed) {
		this.blogFeed = blogFeed;
	}

	public void setCertLikeFeed(CertLikeFeed certLikeFeed) {
		this.certLikeFeed = certLikeFeed;
	}

	public void setCommentFeed(CommentFeed commentFeed) {
		this.commentFeed = commentFeed;
	}

	public void setGiftFeed(GiftFeed giftFeed) {
		this.giftFeed = giftFeed;
	}

	public void setMessageFeed(MessageFeed messageFeed) {
		this.messageFeed = messageFeed;
	}

	public void setMood(Mood mood) {
		this.mood = mood;
	}

	public void setMoodFeed(MoodFeed moodFeed) {
		this.moodFeed = moodFeed;
	}

	public void setPhotoCommentFeed(PhotoCommentFeed photoCommentFeed) {
		this.photoCommentFeed = photoCommentFeed;
	}

	public void setPhotoUploadFeed(PhotoUploadFeed photoUploadFeed) {
		this.photoUploadFeed = photoUploadFeed;
	}

	public void setShareFeed(ShareFeed shareFeed) {
		this.shareFeed = shareFeed;
	}

	public void setBirthData(BirthData birthData) {
		this.birthData = birthData;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public long getTime() {
		return time;
	}

	public void setSubType(int subType) {

		this.subType = subType;
	}

	public void setExtraInfo(String extraInfo) {

		this.extraInfo = extraInfo;
	}

	public String getKey() {

		return key;
	}

	public int getSubType() {

		return subType;
	}

	public String getExtraInfo() {

		return extraInfo;
	}

	public BlogFeed getBlogFeed() {
		return blogFeed;
	}

	public MessageFeed getMessageFeed() {
		return messageFeed;
	}

	public MoodFeed getMoodFeed() {
		return moodFeed;
	}

	public PhotoUploadFeed getPhotoUploadFeed() {
		return photoUploadFeed;
	}

	public PhotoCommentFeed getPhotoCommentFeed() {
		return photoCommentFeed;
	}

	public CommentFeed getCommentFeed() {
		return commentFeed;
	}

	public Mood getMood() {
		return mood;
	}

	public GiftFeed getGiftFeed() {
		return giftFeed;
	}

	public ShareFeed getShareFeed() {
		return shareFeed;
	}

	public CertLikeFeed getCertLikeFeed() {
		return certLikeFeed;
	}

	public BirthData getBirthData() {
		return birthData;
	}
}
