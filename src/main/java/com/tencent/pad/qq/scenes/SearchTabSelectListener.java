/*
 * Switches the search scene between number search, type 0, and group search, type 1, when a tab is
 * picked. The type and title live in static fields of SearchNewBuddyScene, so every scene instance
 * shares them. Only a real change of type swaps the list adapter and shows empty results; the view
 * flipper is then set to the child whose index equals the type.
 */
package com.tencent.pad.qq.scenes;

import android.view.View;

import com.tencent.pad.qq.R;
import com.tencent.pad.qq.component.PadQQTabWidget;

class SearchTabSelectListener implements PadQQTabWidget.OnTabItemSelectedListener {
    final SearchNewBuddyScene scene;

    SearchTabSelectListener(SearchNewBuddyScene scene) {
        this.scene = scene;
    }

    @Override
    public void onTabItemSelected(View v) {
        int viewId = v.getId();
        int lastTabType = SearchNewBuddyScene.currentSearchType;
        // Any other tab id leaves type and title unchanged, so nothing is cleared.
        switch (viewId) {
            case R.id.searchbyNum: {
                SearchNewBuddyScene.currentSearchType = 0;
                SearchNewBuddyScene.currentTabTitle = SearchNewBuddyScene.STR_SEARCH_BUDDY;
            }
                break;

            case R.id.searchbyNick: {
                SearchNewBuddyScene.currentSearchType = 1;
                SearchNewBuddyScene.currentTabTitle = SearchNewBuddyScene.STR_SEARCH_QGROUP;
            }
                break;
        }
        if (lastTabType != SearchNewBuddyScene.currentSearchType) {
            if (SearchNewBuddyScene.currentSearchType == 1) {
                // The adapter is set only when it differs, which avoids resetting a list that
                // already uses it.
                if (scene.resultList.getAdapter() != scene.qgroupAdapter) {
                    scene.resultList.setAdapter(scene.qgroupAdapter);
                }
                scene.showQGroupResults(null);
            } else {
                if (scene.resultList.getAdapter() != scene.buddyAdapter) {
                    scene.resultList.setAdapter(scene.buddyAdapter);
                }
                scene.showBuddyResults(null);
            }
        }
        // This runs even when the type is unchanged, so picking the current tab again just reshows
        // its page.
        scene.viewFlipper.setDisplayedChild(SearchNewBuddyScene.currentSearchType);
        scene.getDisplayView().postInvalidateDelayed(0);
    }

}
