/*
 * While the suggestion list is shown, consumes every touch on the result list; the release closes
 * the suggestions, moves focus to the results and hides the keyboard.
 */
package com.tencent.pad.qq.apps.qqlive.component;

import android.view.MotionEvent;
import android.view.View;

import com.tencent.pad.qq.framework.PadApp;

class SearchTouchListener implements View.OnTouchListener {
    final QQLiveSearchVideoPage searchPage;

    SearchTouchListener(QQLiveSearchVideoPage page) {
        searchPage = page;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (searchPage.suggestionList.getVisibility() == View.VISIBLE) {

            // Dismiss the suggestion list when the touch is released.
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                searchPage.searchInput.clearFocus();
                searchPage.suggestionList.setVisibility(View.GONE);
                searchPage.resultList.requestFocus();

                PadApp.hideInputMethod(searchPage.searchInput);
            }
            // Consuming down and move events too keeps the list from scrolling or clicking while
            // suggestions are open.
            return true;
        }
        return false;
    }
}
