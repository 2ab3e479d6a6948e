package com.tencent.pad.qq.navpages;

import android.view.View;
import android.widget.AdapterView;

import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.BaseDataItem;
import com.tencent.pad.qq.framework.launcher.controllerhall.DragController;
import com.tencent.pad.qq.mainframe.GlobalManager;

/**
 * A long press on a buddy picks the buddy up to drag it onto a group.
 */
class BuddyLongClickListener implements AdapterView.OnItemLongClickListener {
    final BuddyListPage page;

    BuddyLongClickListener(BuddyListPage page) {
        this.page = page;
    }

    @Override
    public boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
        Object item = view.getTag();
        DragController controller = GlobalManager.getInstance().getDragController();
        if (!(item instanceof BaseDataItem) || controller == null) {
            return false;
        }
        // The row id holds its group position.
        page.friendTree.setSourceGroup(view.getId());
        controller.startDrag(view, page, item, DragController.DRAG_ACTION_DEFAULT);
        return true;
    }
}
