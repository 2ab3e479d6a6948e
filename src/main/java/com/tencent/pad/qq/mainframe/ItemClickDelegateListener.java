/*
 * Forwards a click on one of the away-reply text views (auto_reply_text_1 to _4) to the matching
 * option button by calling performClick on it. The result is the same as tapping the button
 * itself. The buttons are looked up in the stored dialog view on each click.
 */
package com.tencent.pad.qq.mainframe;

import android.view.View;
import com.tencent.pad.qq.R;

class ItemClickDelegateListener implements View.OnClickListener {

    final View view;
    final SystemSettings2 settings;
    
    ItemClickDelegateListener(SystemSettings2 settings, View view) {
        this.settings = settings;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        default:
            break;
        case R.id.auto_reply_text_4:
            this.view.findViewById(R.id.auto_reply_4).performClick();
            break;
        case R.id.auto_reply_text_1:
            this.view.findViewById(R.id.auto_reply_1).performClick();
            break;
        case R.id.auto_reply_text_2:
            this.view.findViewById(R.id.auto_reply_2).performClick();
            break;
        case R.id.auto_reply_text_3:
            this.view.findViewById(R.id.auto_reply_3).performClick();
        }
    }
}
