/*
 * Holds everything shown for one feed item as public fields that callers fill and read directly.
 * feedType picks a kind from the TYPE_ constants, and each kind has its own group of fields: blog
 * subject and content, mood text, photo album and pictures, or link, audio and share URLs. The
 * four cannon payload objects sit alongside these flat fields. No code in this class reads, checks
 * or links any of the fields, so which ones are set for a given type depends entirely on the code
 * that builds the object.
 */
package com.tencent.pad.qq.module.qzone.qzone.hd;

import android.os.Parcel;
import android.os.Parcelable;

import cannon.CommentFeed;
import cannon.MessageFeed;
import cannon.MoodFeed;
import cannon.PhotoCommentFeed;

import java.util.ArrayList;

public class Feed implements Parcelable {
	/**
	 * Values for feedType. They run from 0 to 13 and then jump to 41 for photo comment replies, so
	 * they do not form one contiguous range; anything indexed by type must allow for the gap.
	 */
	public static final int TYPE_BLOG = 0;
	public static final int TYPE_MOOD = 1;
	public static final int TYPE_MESSAGE_REPLY = 2;
	public static final int TYPE_PHOTO_UPLOAD = 3;
	public static final int TYPE_PHOTO_COMMENT = 4;
	public static final int TYPE_MOOD_COMMENT = 5;
	public static final int TYPE_MOOD_COMMENTREPLY = 6;
	public static final int TYPE_BLOG_COMMENT = 7;
	public static final int TYPE_BLOG_FREINDSHARE = 8;
	public static final int TYPE_BLOG_FREINDSHAREMINE = 9;
	public static final int TYPE_BLOG_COMMENTREPLY = 10;
	public static final int TYPE_BLOG_MODIFY = 11;
	public static final int TYPE_MESSAGE = 12;
	public static final int TYPE_MOOD_SHARE = 13;
	public static final int TYPE_PHOTO_COMMENTREPLY = 41;

	/**
	 * Three mode values, 0 to 2. Nothing in this class compares them with status or displayMode.
	 */
	public static final int NORMAL = 0;
	public static final int FOCUS = 1;
	public static final int EXPAND = 2;

	public String tag;

	/**
	 * In this class each Javadoc block comes after the field it describes: the 回复数量 block below
	 * belongs to replyCount, not to commentCount.
	 */
	public int replyCount;
	/**
	 * 回复数量
	 */
	public int commentCount;
	/**
	 * 评论数量
	 */
	public int likeCount;
	/**
	 * 赞数量
	 */
	public int feedType;
	/**
	 * 微博类型
	 */
	public long feedId;
	/**
	 * 记录ID 唯一
	 */

	public int status;
	/**
	 * 该微博是否已经阅读
	 *            0:未阅读；1:已阅读 2:已展开
	 */

	public int displayMode = 0;
	/**
	 * 显示模式 0 : 正常显示 1 : 毛玻璃展示
	 */

	public long lastReadTime;
	/**
	 * 最后一次读取显示的时间
	 */

	public long updateTime;
	/**
	 * 数据库存的记录时间
	 */

	public String ownerName;
	/**
	 * 微博拥有者名字
	 */

	public String ownerUin;
	/**
	 * 微博拥有者USER I
	 */

	public String ownerAvatarUrl;
	/**
	 * 微博所有者头像地址
	 */

	public String summary;
	/**
	 * 最后一条回复或者内容摘要
	 */

	public long lastModified;
	/**
	 * 该微博和好友系统的最近修改时间 (删除 新回复
	 * 密码加锁)
	 */

	public String serviceName;
	/**
	 * 微博发布者signature名字
	 */

	public String location;
	/**
	 * 签到显示地址面值
	 */

	public long timestamp;
	/**
	 * 微博提交时间
	 */

	public long expireTime;
	/**
	 * 过期时间
	 */

	public String cacheKey;
	/**
	 * 缓存文件key
	 */

	public String source;
	/**
	 * 微博来源
	 */

	public String nickname;

	/**
	 * Payload objects from the cannon package, one field per feed kind, held next to the flat
	 * fields above.
	 */
	public CommentFeed commentFeed; // 新鲜热辣留言
	public MoodFeed moodFeed; // 说说
	public PhotoCommentFeed photoCommentFeed; // 照片留言
	public MessageFeed messageFeed; // 留言

	// blog
	public String subject;
	/**
	 * 新鲜事blog题目
	 */

	public String quoteText;
	/**
	 * 新鲜事blog引用文本
	 */

	public String rawContent;
	/**
	 * 新鲜事blog内容
	 */

	// mood
	public String content;
	/**
	 * 说说内容
	 */

	// PHOTO UPLOAD
	public String albumId;
	/**
	 * 相册ID
	 */
	public String albumName;
	/**
	 * 相册名字
	 */
	public ArrayList pictures;
	/**
	 * 图片列表
	 */

	public String imageUrl;
	/**
	 * 上传图片URL
	 */

	public String audioUrl;
	/**
	 * 网址音频链接地址
	 */
	public String linkUrl;
	/**
	 * 网址跳转地址
	 */
	public String sourceUrl;
	/**
	 * 网址源文本
	 */
	public String summaryText;
	/**
	 * 网址提取文本
	 */
	public String thumbnailUrl;
	/**
	 * 网址缩略图
	 */
	public String sourceName;
	/**
	 * 源图片描述信息
	 */
	public String sourceImage;
	/**
	 * 源图片地址
	 */
	public String videoTitle;
	/**
	 * 视频题目
	 */
	public String shareTitle;
	/**
	 * 分享题目
	 */
	public String shareUrl;
	/**
	 * 分享链接
	 */
	public String text;
	/**
	 * 评论文本
	 */
	public long blogId;
	/**
	 * blogid
	 */
	public String blogTitle;
	public String blogUrl;
	public String moodText;

	public String place;

	public String extraInfo;

	/**
	 * Leaves every field at its Java default (null, 0 or 0L); displayMode is also 0 through its
	 * own initializer.
	 */
	public Feed() {

	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

	}

	@Override
	public int describeContents() {
		// Returning 0 declares that the parcel content holds no special objects such as file
		// descriptors.
		return 0;
	}

}
