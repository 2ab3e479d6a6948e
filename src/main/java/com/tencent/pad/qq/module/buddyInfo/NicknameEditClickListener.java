/*
 * Opens an in-place editor over SelfDetail's nickname label: an EditText from the signature edit
 * layout, shown in a popup as wide as the label. The dismiss listener saves the result and the
 * Enter key triggers a dismiss. Two posted tasks then show the keyboard and, 100 ms later, select
 * the text and hide the label.
 */
package com.tencent.pad.qq.module.buddyInfo;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.tencent.pad.qq.component.SimplePopupBuilder;
import com.tencent.pad.qq.framework.PadApp;

/**
 * 修改呢称
 *
 */
class NicknameEditClickListener implements View.OnClickListener {

    final SelfDetail detail;

    NicknameEditClickListener(SelfDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View view) {
        // detail.popupWindow also serves as the open-editor flag. The dismiss listener clears it,
        // so a tap while the editor is open does nothing.
        if (detail.popupWindow != null) {
            return;
        }
        detail.nicknameView.requestFocus();
        final EditText text = (EditText) LayoutInflater.from(detail.getContext()).inflate(R.layout.self_signature_edit, null);
        text.setText(detail.nicknameView.getText());
        // When PadApp.isP1000() is true, the field is made unclickable and all its touches are
        // consumed by NicknameEditTouchListener.
        if (PadApp.isP1000()) {
            text.setClickable(false);
            text.setOnTouchListener(new NicknameEditTouchListener(this));
        }
        detail.popupWindow = SimplePopupBuilder.obtainPaqQQPopupWindow(detail.getContext(), 2, -1);
        detail.popupWindow.setContentView(text);
        detail.popupWindow.setOnDismissListener(new NicknameEditDismissListener(this, text));
        detail.popupWindow.setWidth(detail.nicknameView.getWidth());
        Rect rect = new Rect();
        detail.nicknameView.getGlobalVisibleRect(rect);
        // TOP|LEFT places the popup over the nickname at its on-screen position.
        detail.popupWindow.showAtLocation(detail.nicknameView, Gravity.TOP | Gravity.LEFT, rect.left, rect.top);
        text.setOnKeyListener(new NicknameEditKeyListener(this));
        text.post(new NicknameEditFocusTask(this, text));
        text.postDelayed(new NicknameEditSelectTask(this, text), 100L);
    }
}
