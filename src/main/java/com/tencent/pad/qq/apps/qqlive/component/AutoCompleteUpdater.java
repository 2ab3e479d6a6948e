/*
 * Runs on the UI thread after a suggestion lookup: it makes the search page's suggestion list
 * visible and replaces its adapter with a new TextAdapter over the fetched suggestions.
 */
package com.tencent.pad.qq.apps.qqlive.component;

import android.view.View;

import com.tencent.pad.qq.apps.qqlive.qqlivehd.adapter.TextAdapter;

import java.util.List;

class AutoCompleteUpdater implements Runnable {
    final AutoCompleteThread thread;
    final List suggestions;

    AutoCompleteUpdater(AutoCompleteThread thread, List suggestions) {
        this.thread = thread;
        this.suggestions = suggestions;
    }

    @Override
    public void run() {
        thread.watcher.searchPage.suggestionList.setVisibility(View.VISIBLE);

        TextAdapter adapter = new TextAdapter(thread.watcher.searchPage.context, suggestions);
        thread.watcher.searchPage.suggestionList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }
}
