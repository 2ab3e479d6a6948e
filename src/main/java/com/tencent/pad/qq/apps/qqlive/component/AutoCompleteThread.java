/*
 * Fetches autocomplete suggestions for one keyword on a background thread and posts them through
 * the search input's queue, so an AutoCompleteUpdater applies them on the UI thread.
 */
package com.tencent.pad.qq.apps.qqlive.component;

import com.tencent.pad.qq.apps.qqlive.qqlivehd.json.JSONForQQLive;

import java.util.List;

class AutoCompleteThread extends Thread {
    final SearchTextWatcher watcher;
    final String keyword;

    AutoCompleteThread(SearchTextWatcher watcher, String name, String keyword) {
        super(name);
        this.watcher = watcher;
        this.keyword = keyword;
    }

    @Override
    public void run() {
        List autoS = JSONForQQLive.JSONToAutoComplete(keyword);
        // A null or empty result posts nothing, leaving the current suggestions as they are.
        if (autoS != null && autoS.size() > 0) {
            watcher.searchPage.searchInput.post(
                    new AutoCompleteUpdater(this, autoS));
        }
    }
}
