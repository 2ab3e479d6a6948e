package com.tencent.pad.qq.apps.browser.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Drives the address box's suggestions: notes whether they were shown before an edit, and filters
 * them again after it.
 */
class MyWatcher implements TextWatcher {

    final AutoCompleteEditText editText;

    MyWatcher(AutoCompleteEditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        editText.rememberShowing();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        editText.doAutoComplete();
    }
}
