/*
 * Keeps a reference to the search page for the input's drop-down item callback, whose body is
 * empty.
 */
package com.tencent.pad.qq.apps.qqlive.component;

class DropDownItemClickListener implements ExAutoCompleteTextView.OnDropDownItemClickListener {
    final QQLiveSearchVideoPage searchPage;

    DropDownItemClickListener(QQLiveSearchVideoPage page) {
        searchPage = page;
    }

    @Override
    public void onDropDownItemClick() {
    }
}
