/*
 * Bundles a photo, a list of comments and a hasMore flag.
 */
package com.tencent.pad.qq.module.qzone.qzone.datamodel;

import cannon.Photo;

import java.util.List;

/**
 * 照片数据实体类
 *
 */
public class PhotoWithComment {
	public Photo photo;
	
	public List comments;
	
	public boolean hasMore;
}
