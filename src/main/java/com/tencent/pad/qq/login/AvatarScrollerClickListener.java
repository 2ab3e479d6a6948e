package com.tencent.pad.qq.login;

import android.view.View;

/**
 * Clicking an avatar hides any visible action button; clicking the action button itself starts its
 * action.
 */
class AvatarScrollerClickListener implements View.OnClickListener {
    final AvatarListScroller scroller;

    AvatarScrollerClickListener(AvatarListScroller scroller) {
        this.scroller = scroller;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case 2131231335:
                this.scroller.hideActiveButton();
                return;
            case 2131231337:
                this.scroller.showActionDialog(view);
                return;
            default:
                return;
        }
    }
}
