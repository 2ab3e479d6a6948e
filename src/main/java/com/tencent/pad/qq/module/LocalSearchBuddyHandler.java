/*
 * Handler bound to the search adapter; it overrides no message handling itself.
 */
package com.tencent.pad.qq.module;

import android.os.Handler;

class LocalSearchBuddyHandler extends Handler {
        LocalSearchBuddyHandler(LocalSearchBuddyListAdapter adapter) {
            this.adapter = adapter;
        }
        
        final LocalSearchBuddyListAdapter adapter;
    }
