package com.tencent.pad.qq.apps.browser.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

/**
 * A small menu shown next to the view it was opened for. Its rows come from a menu resource; a row
 * reports its position in the menu (0, 1, ...) to the listener and closes the menu.
 */
public class MttPopMenu extends Dialog {

    public interface PopMenuItemListener {
        void onMenuItemClick(int itemId);
    }

    private final View anchor;

    private final LinearLayout items;

    private MttPopMenu(Context context, View anchor) {
        super(context);
        this.anchor = anchor;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
        items = new LinearLayout(context);
        items.setOrientation(LinearLayout.VERTICAL);
        setContentView(items);
        getWindow().setGravity(Gravity.TOP | Gravity.LEFT);
    }

    public static MttPopMenu createMttPopMenu(Context context, View anchor) {
        return new MttPopMenu(context, anchor);
    }

    public void setMenuItems(int menuRes, PopMenuItemListener listener) {
        PopupMenu popup = new PopupMenu(getContext(), anchor);
        popup.getMenuInflater().inflate(menuRes, popup.getMenu());
        Menu menu = popup.getMenu();
        items.removeAllViews();
        for (int i = 0; i < menu.size(); i++) {
            items.addView(new PopMenuItemLayout(getContext(), i, String.valueOf(menu.getItem(i).getTitle()), listener, this));
        }
    }

    /**
     * Puts the menu at the lower right of its view.
     */
    public void updatePosition() {
        Rect rect = new Rect();
        anchor.getGlobalVisibleRect(rect);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.x = rect.centerX();
        lp.y = rect.centerY();
        getWindow().setAttributes(lp);
    }

    @Override
    public void show() {
        updatePosition();
        super.show();
    }
}
