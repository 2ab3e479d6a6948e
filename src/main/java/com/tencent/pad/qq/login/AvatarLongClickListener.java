/*
 * A long press on the currently selected avatar reveals that item's delete button and stores it as
 * the scroller's activeButton. Any button already shown is hidden first. The method returns true
 * only when a button was revealed.
 */
package com.tencent.pad.qq.login;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import com.tencent.pad.qq.R;

class AvatarLongClickListener implements View.OnLongClickListener {
    final AvatarListScroller scroller;

    AvatarLongClickListener(AvatarListScroller scroller) {
        this.scroller = scroller;
    }

    @Override
    public boolean onLongClick(View v) {
        if (this.scroller.touchEnabled && v.getId() == R.id.loginAvatarBtn) {
            if (this.scroller.activeButton != null) {
                this.scroller.hideActiveButton();
            }
            int index = this.scroller.indexOfUin((String) v.getTag());
            // Refuses if a button is still active after hideActiveButton, if the tagged uin is not
            // found, or if it is not the selected item.
            if (this.scroller.activeButton != null || index != this.scroller.selectedIndex || index <= -1) {
                return false;
            }
            // Item index maps to container child index + 2. For example, item 0 is child 2.
            this.scroller.activeButton = (ImageButton) ((ViewGroup) this.scroller.container.getChildAt(index + 1 + 1)).findViewById(R.id.loginAvatarDelBtn);
            this.scroller.activeButton.setVisibility(View.VISIBLE);
            return true;
        }
        return false;
    }
}
