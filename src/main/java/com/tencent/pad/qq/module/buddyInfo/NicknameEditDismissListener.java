package com.tencent.pad.qq.module.buddyInfo;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.component.PadQQToast;

class NicknameEditDismissListener
    implements android.widget.PopupWindow.OnDismissListener
{

    final EditText text;
    final NicknameEditClickListener parent;

    NicknameEditDismissListener(NicknameEditClickListener parent, EditText text)
    {
        this.parent = parent;
        this.text = text;
    }

    /**
     * The signature (the line this edits) is only saved when the client is ready and the text
     * changed; otherwise an error toast is shown. Either way, popupWindow is cleared so a new edit
     * can open, and the label is shown again.
     */
    @Override
    public void onDismiss()
    {
        if (!QQ3.getInstance().isReady())
            PadQQToast.makeText(parent.detail.getContext(), 0, R.string.edit_not_saved_offline, Toast.LENGTH_SHORT).show();
        else
        if (!text.getText().toString().equals(parent.detail.nicknameView.getText().toString()))
        {
            String nickname = text.getText().toString();
            QQ3.getInstance().setNickname(nickname);
            parent.detail.nicknameView.setText(nickname);
        }
        parent.detail.popupWindow = null;
        parent.detail.nicknameView.setVisibility(View.VISIBLE);
    }
}
