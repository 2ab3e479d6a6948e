/*
 * Runnable that replaces the adapter's items with a new result list and refreshes the list view.
 */
package com.tencent.pad.qq.module;

import java.util.List;

class LocalSearchBuddyUpdateRunnable implements Runnable {
        LocalSearchBuddyUpdateRunnable(LocalSearchBuddyListAdapter adapter, List list) {
            this.adapter = adapter;
            this.list = list;
        }

        @Override
        public void run() {
            adapter.items.clear();
            // A null list leaves the adapter empty instead of throwing.
            if (list != null) {
                adapter.items.addAll(list);
            }
            adapter.notifyDataSetChanged();
        }
        
        final LocalSearchBuddyListAdapter adapter;
        final List list;
    }
