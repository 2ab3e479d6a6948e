/*
 * Calls onSearchTextChanged on its PicShareLocalSearchViewManager after every edit of the search
 * field, so each change starts a new search.
 */
package com.tencent.pad.qq.module.localsearch;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Searches again on every change of the search text.
 */
class LandscapeRestoreTask implements TextWatcher {
    final PicShareLocalSearchViewManager manager;

    LandscapeRestoreTask(PicShareLocalSearchViewManager manager) {
        this.manager = manager;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after deletions too, including clearing the field completely.
        this.manager.onSearchTextChanged();
    }
}
