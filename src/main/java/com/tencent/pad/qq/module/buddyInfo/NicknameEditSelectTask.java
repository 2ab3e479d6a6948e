/*
 * Runs 100 ms after the nickname popup opens. It selects all the text so that typing replaces it,
 * and hides the label under the popup; the dismiss listener makes the label visible again.
 */
package com.tencent.pad.qq.module.buddyInfo;

import android.view.View;
import android.widget.EditText;

class NicknameEditSelectTask
    implements Runnable
{

    final EditText text;
    final NicknameEditClickListener parent;

    NicknameEditSelectTask(NicknameEditClickListener parent, EditText text)
    {
        this.parent = parent;
        this.text = text;
    }

    @Override
    public void run()
    {
        text.selectAll();
        parent.detail.nicknameView.setVisibility(View.INVISIBLE);
    }
}
