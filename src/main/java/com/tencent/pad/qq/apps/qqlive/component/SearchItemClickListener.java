/*
 * Opens a detail page for the tapped search result, passing the item's cover field as the video id
 * together with its title.
 */
package com.tencent.pad.qq.apps.qqlive.component;

import android.view.View;
import android.widget.AdapterView;

import com.tencent.pad.qq.apps.qqlive.qqlivehd.json.JSONSturct;

class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final QQLiveSearchVideoPage searchPage;

    SearchItemClickListener(QQLiveSearchVideoPage page) {
        searchPage = page;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        JSONSturct.CGISearchItem.Item tx = searchPage.searchAdapter.getItem(position).data;
        String vid = tx.cover;
        String title = tx.title;

        // Construction already starts the background detail load, before the controller shows the
        // page.
        QQLiveVideoDetail detail = new QQLiveVideoDetail(searchPage.context, vid, title);
        searchPage.controller.showContent(detail);
    }
}
