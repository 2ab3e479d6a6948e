package com.tencent.pad.qq.module.qzone.qzone.datamodel;

import java.util.List;

/**
 * 生日数据实体类
 *
 */
public class BirthData {

	/** 生日数量**/
	public int count;

	/** 生日列表**/
	public List birthdays;
}
