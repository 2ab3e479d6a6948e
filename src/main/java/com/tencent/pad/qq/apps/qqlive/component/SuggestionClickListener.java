/*
 * Fills the input with the tapped suggestion and searches for it, then hides the suggestion list
 * and keyboard.
 */
package com.tencent.pad.qq.apps.qqlive.component;

import android.view.View;
import android.widget.AdapterView;

import com.tencent.pad.qq.apps.qqlive.qqlivehd.adapter.TextAdapter;
import com.tencent.pad.qq.framework.PadApp;

class SuggestionClickListener implements AdapterView.OnItemClickListener {
    final QQLiveSearchVideoPage searchPage;

    SuggestionClickListener(QQLiveSearchVideoPage page) {
        searchPage = page;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // Does nothing if the list has no adapter yet.
        TextAdapter adapter = (TextAdapter) searchPage.suggestionList.getAdapter();
        if (adapter != null) {
            String keyword = adapter.getItem(position).getText().toString();
            // setText notifies SearchTextWatcher, which starts another suggestion lookup for this
            // keyword.
            searchPage.searchInput.setText(keyword);
            searchPage.search(keyword);

            searchPage.suggestionList.setVisibility(View.GONE);

            PadApp.hideInputMethod(searchPage.searchInput);
        }
    }
}
