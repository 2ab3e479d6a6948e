/*
 * Keeps the quick comment UI in step with the text. It toggles the left button by emptiness when
 * inputEnabled is false and updates the length counter, which turns red past 140.
 */
package com.tencent.pad.qq.component;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

class QuickCommentTextWatcher implements TextWatcher {
    final QuickComment comment;

    QuickCommentTextWatcher(QuickComment comment) {
        this.comment = comment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The button state follows the text only while inputEnabled is false. Otherwise it is left
        // as it is.
        if (!this.comment.inputEnabled) {
            if (s.length() == 0) {
                this.comment.leftButton.setEnabled(false);
            } else {
                this.comment.leftButton.setEnabled(true);
            }
        }

        // The counter counts the trimmed text, so leading and trailing spaces are not counted,
        // while the button check above uses the raw length.
        String content = this.comment.editText.getText().toString().trim();

        // The text is the same in both branches. Only the colour differs, grey up to 140 and red
        // from 141.
        if (content.length() <= 140) {
            this.comment.counterView.setText(content.length() + "/140");
            this.comment.counterView.setTextColor(Color.rgb(0xbf, 0xbf, 0xbf));
        } else {
            this.comment.counterView.setText(content.length() + "/140");
            this.comment.counterView.setTextColor(Color.RED);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!this.comment.editing) {
            this.comment.editing = true;
            if (s != null) {
                this.comment.editing = false;
            }
        }
    }
}
