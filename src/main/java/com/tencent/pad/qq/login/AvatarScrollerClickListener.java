/*
 * Routes clicks in the avatar list by view id. Tapping an avatar hides any revealed delete button;
 * tapping a delete button opens the scroller's action dialog for that view. Other ids are ignored.
 */
package com.tencent.pad.qq.login;

import android.view.View;
import com.tencent.pad.qq.R;

class AvatarScrollerClickListener implements View.OnClickListener {
    final AvatarListScroller scroller;

    AvatarScrollerClickListener(AvatarListScroller scroller) {
        this.scroller = scroller;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.loginAvatarBtn:
                this.scroller.hideActiveButton();
                return;
            case R.id.loginAvatarDelBtn:
                this.scroller.showActionDialog(view);
                return;
            default:
                return;
        }
    }
}
