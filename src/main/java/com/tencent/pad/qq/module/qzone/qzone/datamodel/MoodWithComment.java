/*
 * Bundles a mood, a list of comments and a hasMore flag.
 */
package com.tencent.pad.qq.module.qzone.qzone.datamodel;

import cannon.Mood;

import java.util.List;

/**
 * 心情数据实体类
 *
 */
public class MoodWithComment {
	/** 朋友心情 **/
	public Mood mood;
	
	public List comments;
	
	public boolean hasMore;
}
