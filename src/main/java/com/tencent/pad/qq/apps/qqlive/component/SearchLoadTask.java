/*
 * Fetches the next page of search results. onPreExecute flags a search and arms a timeout, the
 * background step fetches, and onPostExecute disarms the timeout and appends the items to the
 * adapter.
 */
package com.tencent.pad.qq.apps.qqlive.component;

import android.os.AsyncTask;

import com.tencent.pad.qq.apps.qqlive.qqlivehd.json.JSONForQQLive;
import com.tencent.pad.qq.apps.qqlive.qqlivehd.json.JSONSturct;

/**
 * Fetches the next page of search results and adds them to the result list.
 */
class SearchLoadTask extends AsyncTask<Object, Void, JSONSturct.CGISearchItem> {

    final QQLiveSearchVideoPage page;

    SearchLoadTask(QQLiveSearchVideoPage page) {
        this.page = page;
    }

    @Override
    protected void onPreExecute() {
        page.searching = true;
        page.showLoadingIcon();
        // A still-armed timeout from an earlier search is cancelled, so only the newest one can
        // fire.
        if (page.searchLoader != null) {
            page.searchLoader.cancel();
        }
        page.searchLoader = new SearchTimeoutTask(page);
        page.searchTimer.schedule(page.searchLoader, QQLiveSearchVideoPage.SEARCH_TIME_OUT);
    }

    @Override
    protected JSONSturct.CGISearchItem doInBackground(Object... params) {
        try {
            // The page number is appended to the base address; with currentPage 2 the fetch asks
            // for page 3.
            return JSONForQQLive.JSONToCGISearchItem(page.autoLoadPage.getBaseUrl() + (page.currentPage + 1));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(JSONSturct.CGISearchItem result) {
        page.searchLoader.cancel();
        page.searching = false;
        page.hideLoadingIcon();
        // A failed fetch or empty reply leaves currentPage unchanged, so the next load asks for
        // the same page again.
        if (result == null || result.movies == null) {
            return;
        }
        page.currentPage++;
        for (int i = 0; i < result.movies.length; i++) {
            JSONSturct.CGISearchItem.Item m = result.movies[i];
            page.searchAdapter.addItem(m.id, m.id, m.cl, m.title, m.st, m.at, m.area, m.year, m.at, m.st);
        }
        page.searchAdapter.notifyDataSetChanged();
    }
}
