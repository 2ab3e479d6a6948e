/*
 * Handles the search timeout message 10000 for the new-buddy search scene: it shows a short
 * timeout toast and clears the results of whichever search type is active.
 */
package com.tencent.pad.qq.scenes;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.tencent.pad.qq.R;
import com.tencent.pad.qq.component.PadQQToast;

class SearchBuddyHandler extends Handler {
    final SearchNewBuddyScene scene;

    SearchBuddyHandler(SearchNewBuddyScene scene) {
        this.scene = scene;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            default:
                break;

            case 10000:
                PadQQToast.makeText(scene.context, 1, R.string.search_timeout, Toast.LENGTH_SHORT).show();
                // Type 1 is group search and gets group results shown with null; any other type
                // also empties resultItems when it exists before buddy results are shown with
                // null.
                if (SearchNewBuddyScene.currentSearchType == 1) {
                    scene.showQGroupResults(null);
                    break;
                }
                if (scene.resultItems != null) {
                    scene.resultItems.removeAllElements();
                }
                scene.showBuddyResults(null);
                break;
        }
    }
}
