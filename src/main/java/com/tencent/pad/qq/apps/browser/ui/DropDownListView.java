/*
 * List view for a dropdown that always reports itself focused, both as a view and in its window,
 * so any ListView logic that checks focus treats it as focused.
 */
package com.tencent.pad.qq.apps.browser.ui;

import android.content.Context;
import android.widget.ListView;

class DropDownListView extends ListView
{

    public DropDownListView(Context context)
    {
        super(context, null, android.R.attr.dropDownListViewStyle);
    }

    public boolean hasFocus()
    {
        return true;
    }

    public boolean hasWindowFocus()
    {
        return true;
    }

    public boolean isFocused()
    {
        return true;
    }
}
