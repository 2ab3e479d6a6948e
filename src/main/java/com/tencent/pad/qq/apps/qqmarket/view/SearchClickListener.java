package com.tencent.pad.qq.apps.qqmarket.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.tencent.qqmarket.hd.plugin.core.global.QQMarketApplication;

/** Handles click events on the search button. */
class SearchClickListener implements View.OnClickListener {

    /** Owning main view. */
    final MainView mainView;

    /** Search field whose text is read on click. */
    final EditText searchText;

    /**
     * Creates a listener that submits the typed search term.
     *
     * @param mainView owning main view
     * @param searchText search field to read text from
     */
    SearchClickListener(MainView mainView, EditText searchText) {
        this.mainView = mainView;
        this.searchText = searchText;
    }

    /** {@inheritDoc} */
    @Override
    public void onClick(View view) {
        String word = searchText.getText().toString();
        // Only a zero-length term is rejected with the hint; text made of spaces is not empty and
        // is still searched.
        if (!TextUtils.isEmpty(word)) {
            mainView.search(word);
        } else {
            QQMarketApplication.showErrorToast(R.string.search_words_null_hint);
        }
    }
}
