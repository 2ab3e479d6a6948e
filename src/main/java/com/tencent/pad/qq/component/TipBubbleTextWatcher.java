package com.tencent.pad.qq.component;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps a TipBubbleText's bubble in step with its text (none when empty, wider for longer text).
 */
class TipBubbleTextWatcher implements TextWatcher {
    final TipBubbleText view;

    TipBubbleTextWatcher(TipBubbleText view) {
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        this.view.updateBackground();
    }
}
