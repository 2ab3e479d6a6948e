/*
 * A RelativeLayout item made of an icon and a text label. Its checked state chooses between a
 * selected and an unselected icon resource. Its id is kept in its own field instead of through
 * View's id. Focus is shown as pressed: focus changes, drawable-state changes and press releases
 * are forwarded to the children through dispatchSetPressed, so they look pressed while the item
 * has focus.
 */
package com.tencent.miniqqmusic.ui;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 带图标的文本标签项
 * 
 * @package com.tencent.miniqqmusic.ui
 */
public class IconItem extends RelativeLayout
{
    protected ImageView icon = null;
    protected TextView label = null;
    protected int itemId;
    private final int fixedWidth = 0;
    private final int fixedHeight = 0;
    /**
     * -1 means no resource is set; setChecked changes nothing for a resource still at -1.
     */
    private int selectedIconRes = -1;
    private int unselectedIconRes = -1;
    private boolean checked = true;

    public IconItem(Context context, int id, View.OnClickListener click)
    {
        super(context);

    }

    /**
     * 按资源设置文本
     * 
     * @param strId
     */
    public void setLabelText(int strId)
    {
        label.setText(strId);

    }

    /**
     * 设置可点击状态
     * 
     * @param p_Clickable
     */
    public void setClickableState(Boolean p_Clickable)
    {
        setClickable(p_Clickable);
    }

    /**
     * 如果设置为true则使用图片1否则使用图片2
     * 
     * @param p_checked
     */
    public void setChecked(boolean p_checked)
    {
        // Unchecked shows the unselected icon only when one is set; otherwise the selected icon is
        // shown, if set. So an unchecked item with only a selected resource shows the selected
        // icon. In both cases the label colour is set to 0.
        checked = p_checked;

        if (!checked && unselectedIconRes != -1)
        {
            icon.setImageResource(unselectedIconRes);
            label.setTextColor(0);

        } else
        {
            if (selectedIconRes != -1)
            {
                icon.setImageResource(selectedIconRes);
                label.setTextColor(0);
            }
        }
    }

    public boolean isChecked()
    {
        return checked;
    }

    @Override
    protected void drawableStateChanged()
    {
        super.drawableStateChanged();
        // Children look pressed while the item is pressed or focused.
        dispatchSetPressed(isPressed()
                || (isFocused()));
    }

    /**
     * Returns the id stored by this class's setId, not View's own id.
     */
    @Override
    public int getId()
    {
        return itemId;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction,
            Rect previouslyFocusedRect)
    {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Children follow focus: gaining focus presses them and losing it releases them.
        dispatchSetPressed(focused);
    }

    /**
     * 设置选中图片
     * 
     * @param seleRes
     * @param unselRes
     */
    public void setIconResources(int seleRes, int unselRes)
    {
        // Only stores the resources; the icon does not change until the next setChecked call.
        selectedIconRes = seleRes;
        unselectedIconRes = unselRes;
    }

    /**
     * 设置文本
     * 
     * @param text
     */
    public void setLabelText(String text)
    {
        label.setText(text);
    }

    @Override
    public void setId(int id)
    {
        // Does not call super, so View's own id, which is used in lookups by id, is left
        // unchanged.
        itemId = id;
    }

    @Override
    public void setPressed(boolean flag)
    {
        super.setPressed(flag);
        // When a press ends while the item still has focus, the children are pressed again so the
        // focus look stays.
        if (!flag && isFocused())
        {
            dispatchSetPressed(true);
        }
    }
}
