/*
 * Click listener that forwards a click on the tree view's top header to its optional header
 * listener; with no listener set, the click does nothing.
 */
package com.tencent.pad.qq.module;

import android.view.View;

class FriendlistClickListener implements View.OnClickListener {
        FriendlistClickListener(IMCenterFriendlistIphoneTreeView treeView) {
            this.treeView = treeView;
        }

        @Override
        public void onClick(View v) {
            if (treeView.topHeadShowListener != null) {
                treeView.topHeadShowListener.onTopHeadClick(v);
            }
        }
        
        final IMCenterFriendlistIphoneTreeView treeView;
    }
