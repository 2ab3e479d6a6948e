package com.tencent.pad.qq.apps.browser.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * The download list: keeps the row a menu was opened for marked, and the menu next to its row when
 * the list lays out again.
 */
public class MttListView extends ListView {

    private MttPopMenu popMenu;

    private View selectedItem;

    private int selectedPosition = -1;

    public MttListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPopMenu(MttPopMenu menu) {
        popMenu = menu;
    }

    public void setSelectedItem(int position, View view) {
        if (selectedItem != null) {
            selectedItem.setSelected(false);
        }
        selectedItem = view;
        selectedPosition = position;
        view.setSelected(true);
    }

    /**
     * A row view (new or recycled) is marked when it shows the marked position.
     */
    public void bindItemView(int position, View view) {
        view.setSelected(position == selectedPosition);
        if (position == selectedPosition) {
            selectedItem = view;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (popMenu != null && popMenu.isShowing()) {
            popMenu.updatePosition();
        }
    }
}
