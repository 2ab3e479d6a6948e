package com.tencent.pad.qq.module.qgroup;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {
    final QGroupDetailManager manager;

    SearchTextWatcher(QGroupDetailManager qgroupDetailManager) {
        this.manager = qgroupDetailManager;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    @Override
    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
        // k is the count of newly inserted characters, so the clear icon shows only when this
        // change added text, not based on total length.
        if (k <= 0) {
            manager.searchImage.setVisibility(View.GONE);
        } else {
            manager.searchImage.setVisibility(View.VISIBLE);
        }
        // Every edit triggers a search that scrolls back to the top.
        manager.scheduleSearch(charsequence.toString(), true);
    }
}
