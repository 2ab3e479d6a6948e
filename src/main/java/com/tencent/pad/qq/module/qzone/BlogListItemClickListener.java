/*
 * Opens the detail view for a tapped blog title. It maps the list position to an adapter index and
 * copies the title's fields into a Bundle. It then hands a QzoneBlogDetail built from that Bundle
 * to tab.controller.showDetail, as both arguments.
 */
package com.tencent.pad.qq.module.qzone;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cannon.BlogTitle;

class BlogListItemClickListener implements AdapterView.OnItemClickListener {
	final QZoneHomeBlogTab tab;
	
	BlogListItemClickListener(QZoneHomeBlogTab tab) {
		this.tab = tab;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if(tab.adapter != null){
			int footerCount = tab.listView.getFooterViewsCount();
			// Position 0 is taken as the header row, and positions past the adapter count are
			// ignored. With 5 titles, positions 1–5 map to items 0–4 after the decrement, and 6
			// returns.
			if ((position < 1) || position > tab.adapter.getCount()) {
				return;
			}

			position--;
			BlogTitle title = (BlogTitle) tab.adapter.getItem(position);
			Bundle extras = new Bundle();
			extras.putInt("blogid", title.blogid);
			extras.putLong("authorid", tab.id);
			extras.putString("summary", title.content);
			extras.putString("title", title.title);
			extras.putBoolean("isBreif", false);
			// isReprint is put only when bit 0x8 of effect is set; otherwise the key is absent
			// from the Bundle.
			if ((title.effect & 0x8) != 0) {
				extras.putBoolean("isReprint", true);
			}
			extras.putInt("publishdate", title.pubdate);
			QzoneBlogDetail detail = new QzoneBlogDetail(tab.context, extras);
			tab.controller.showDetail(detail, detail);
		}
	}
}
