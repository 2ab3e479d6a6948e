/*
 * Completes the edit text from the clicked dropdown row. It first sets the popup's input method
 * mode to 1, then passes the row's view, position and id to performCompletion.
 */
package com.tencent.pad.qq.apps.browser.ui;

import android.view.View;
import android.widget.AdapterView;

class AutoCompleteItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final AutoCompleteEditText editText;

    AutoCompleteItemClickListener(AutoCompleteEditText autoCompleteEditText)
    {
        super();
        editText = autoCompleteEditText;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        editText.popupWindow.setInputMethodMode(1);
        editText.performCompletion(view, position, id);
    }
}
