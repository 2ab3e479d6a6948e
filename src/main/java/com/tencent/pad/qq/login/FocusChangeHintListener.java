/*
 * Handles focus on the uin and password fields. Gaining focus selects all of the text. Losing
 * focus with an empty field sets that field's hint resource again. Other ids are ignored.
 */
package com.tencent.pad.qq.login;

import android.view.View;
import android.widget.EditText;
import com.tencent.pad.qq.R;

class FocusChangeHintListener implements View.OnFocusChangeListener {
    final QQLoginView loginView;

    FocusChangeHintListener(QQLoginView view) {
        this.loginView = view;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The cast comes before the id check, so this listener only works on EditText views; any
        // other view throws ClassCastException.
        EditText editText = (EditText) v;
        if (v.getId() == R.id.et_uin) {
            if (hasFocus) {
                editText.selectAll();
            } else if (editText.getText().toString() == null || editText.getText().toString().length() == 0) {
                editText.setHint(R.string.login_uin_hint);
            }
        } else if (v.getId() == R.id.et_pwd) {
            if (hasFocus) {
                editText.selectAll();
            } else if (editText.getText().toString() == null || editText.getText().toString().length() == 0) {
                editText.setHint(R.string.login_pwd_hint);
            }
        }
    }
}
