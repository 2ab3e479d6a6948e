/*
 * Holds the paging state of a news list: current offset, fetched items and total item count, all
 * starting empty.
 */
package com.tencent.pad.qq.apps.news;

import java.util.ArrayList;

/**
 * 新闻中间的状态
 */
class NewsListState {
	final QQNewsApp app;
	//当前的索引
	int offset;
	//获取到的数据
	ArrayList items;
	//一共的数据条数
	int total;
	public NewsListState(QQNewsApp app) {
		this.app = app;
		offset = 0;
		items = new ArrayList();
		total = 0;
	}
}
