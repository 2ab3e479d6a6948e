/*
 * Watches the search input and, for every change that leaves non-empty text, starts a new
 * AutoCompleteThread with the whole current text.
 */
package com.tencent.pad.qq.apps.qqlive.component;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {
    final QQLiveSearchVideoPage searchPage;

    SearchTextWatcher(QQLiveSearchVideoPage page) {
        searchPage = page;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        String text = charSequence.toString();
        if (text.length() > 0) {
            // The watcher itself is passed so the thread can reach the search page when posting
            // results.
            AutoCompleteThread t = new AutoCompleteThread(this, "QQLiveSearchVideoPage", text);
            t.start();
        } else if (text.length() == 0) {
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
