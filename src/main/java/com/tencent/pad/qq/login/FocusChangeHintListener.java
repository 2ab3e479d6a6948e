package com.tencent.pad.qq.login;

import android.view.View;
import android.widget.EditText;

/**
 * Selects all text on focus and restores a hint when a field is left empty, for the two login
 * fields.
 */
class FocusChangeHintListener implements View.OnFocusChangeListener {
    final QQLoginView loginView;

    FocusChangeHintListener(QQLoginView view) {
        this.loginView = view;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        EditText editText = (EditText) v;
        if (v.getId() == 2131231358) {
            if (hasFocus) {
                editText.selectAll();
            } else if (editText.getText().toString() == null || editText.getText().toString().length() == 0) {
                editText.setHint(2131493381);
            }
        } else if (v.getId() == 2131231360) {
            if (hasFocus) {
                editText.selectAll();
            } else if (editText.getText().toString() == null || editText.getText().toString().length() == 0) {
                editText.setHint(2131493382);
            }
        }
    }
}
