package com.tencent.pad.qq.apps.qqlive.component;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * Paging state of a result list: the address its pages are fetched from, to which the page number
 * is appended. It hears the list's selection and scrolling.
 */
class AutoLoadListPage implements AdapterView.OnItemSelectedListener, AbsListView.OnScrollListener {

    final ListView listView;
    private String baseUrl;

    AutoLoadListPage(ListView listView, boolean paged) {
        this.listView = listView;
    }

    void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    String getBaseUrl() {
        return baseUrl;
    }

    public void onItemSelected(AdapterView parent, View view, int position, long id) {
    }

    public void onNothingSelected(AdapterView parent) {
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
