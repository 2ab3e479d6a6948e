package com.tencent.pad.qq.apps.qqlive.qqlivehd.adapter;

import com.tencent.pad.qq.apps.qqlive.qqlivehd.json.JSONSturct$CGISearchItem$Item;

public class  QQLiveSearchAdapter$Item
{			
	final QQLiveSearchAdapter adapter;
	public JSONSturct$CGISearchItem$Item data;
	
	/**
	 * The parameters are not stored under their own names: title becomes category, titleSub1
	 * becomes title, type becomes starring and state becomes tag. Callers must pass values in this
	 * order.
	 */
	public QQLiveSearchAdapter$Item(QQLiveSearchAdapter adapter, String detailurl, String cover, String title, String titleSub1, String titleSub2,
			String actors, String area, String year, String type, String state) {
		this.adapter = adapter;
		data = new JSONSturct$CGISearchItem$Item();
		data.detailUrl = detailurl;
		data.cover = cover;
		data.category = title;
		data.title = titleSub1;
		data.subTitle = titleSub2;
		data.actors = actors;
		data.area = area;
		data.year = year;
		data.starring = type;
		data.tag = state;
	}
}
