package com.tencent.pad.qq.mainframe;

import android.view.View;

/**
 * Clicking an option's row or label forwards the click to its radio button, so the whole row is
 * selectable.
 */
class ItemClickDelegateListener implements View.OnClickListener {

    final View view;
    final SystemSettings2 settings;
    
    ItemClickDelegateListener(SystemSettings2 paramSystemSettings2, View paramView) {
        this.settings = paramSystemSettings2;
        this.view = paramView;
    }

    @Override
    public void onClick(View paramView) {
        switch (paramView.getId()) {
        default:
            break;
        case 2131230811:
            this.view.findViewById(2131230810).performClick();
            break;
        case 2131230805:
            this.view.findViewById(2131230804).performClick();
            break;
        case 2131230807:
            this.view.findViewById(2131230806).performClick();
            break;
        case 2131230809:
            this.view.findViewById(2131230808).performClick();
        }
    }
}
