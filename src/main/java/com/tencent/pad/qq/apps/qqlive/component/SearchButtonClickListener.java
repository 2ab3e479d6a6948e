/*
 * Runs a search for the input's current text when the button is clicked, then hides the suggestion
 * list and the soft keyboard.
 */
package com.tencent.pad.qq.apps.qqlive.component;

import android.view.View;

import com.tencent.pad.qq.framework.PadApp;

class SearchButtonClickListener implements View.OnClickListener {
    final QQLiveSearchVideoPage searchPage;

    SearchButtonClickListener(QQLiveSearchVideoPage page) {
        searchPage = page;
    }

    @Override
    public void onClick(View view) {
        String keyword = searchPage.searchInput.getText().toString();
        // An empty input still runs a search.
        searchPage.search(keyword);
        searchPage.suggestionList.setVisibility(View.GONE);

        PadApp.hideInputMethod(searchPage.searchInput);
    }
}
