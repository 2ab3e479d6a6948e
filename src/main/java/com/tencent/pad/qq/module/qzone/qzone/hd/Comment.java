/*
 * Plain data holder for one comment: who wrote it, when, what it says and how many replies sit
 * under it.
 */
package com.tencent.pad.qq.module.qzone.qzone.hd;

public class Comment {

	public String authorName;	// 评论者的昵称
	public int createTime;	// unixtime时间戳
	public String content;	// 评论内容
	public int replyCount;	// 该评论下的回复数量
	
}
