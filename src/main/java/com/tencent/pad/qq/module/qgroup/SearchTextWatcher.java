package com.tencent.pad.qq.module.qgroup;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {
    final QGroupDetailManager manager;

    SearchTextWatcher(QGroupDetailManager manager) {
        this.manager = manager;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // count is the number of newly inserted characters, so the clear icon shows only when this
        // change added text, not based on total length.
        if (count <= 0) {
            manager.searchImage.setVisibility(View.GONE);
        } else {
            manager.searchImage.setVisibility(View.VISIBLE);
        }
        // Every edit triggers a search that scrolls back to the top.
        manager.scheduleSearch(s.toString(), true);
    }
}
