/*
 * Starts a search from the input's text when the editor reports the Enter key, then hides the
 * suggestion list and keyboard.
 */
package com.tencent.pad.qq.apps.qqlive.component;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.tencent.pad.qq.framework.PadApp;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final QQLiveSearchVideoPage searchPage;

    SearchEditorActionListener(QQLiveSearchVideoPage page) {
        searchPage = page;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // IME action buttons can call this with a null event, which is ignored here.
        if (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            String keyword = searchPage.searchInput.getText().toString();
            searchPage.search(keyword);
            searchPage.suggestionList.setVisibility(View.GONE);

            PadApp.hideInputMethod(searchPage.searchInput);
        }
        // Returns true for every action, so no editor action falls through to default handling.
        return true;
    }
}
