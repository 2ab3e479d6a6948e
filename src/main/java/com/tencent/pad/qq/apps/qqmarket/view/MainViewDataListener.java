/*
 * Routes list-data results to MainView by the data source's list type. Type -100 updates the home
 * page, -90 the search page, and -81 only recounts updates; other types are ignored. On error the
 * message is shown first, then the home header is hidden or the search grid is told of the
 * failure.
 */
package com.tencent.pad.qq.apps.qqmarket.view;

import android.view.View;
import android.widget.TextView;

import com.tencent.pad.qq.apps.qqmarket.datasource.IListDataReceiverListener;
import com.tencent.pad.qq.apps.qqmarket.datasource.IListDataSource;
import com.tencent.qqmarket.hd.plugin.core.utils.Tools;

class MainViewDataListener implements IListDataReceiverListener {
    @Override
    public void onDataChanged(IListDataSource dataSource) {
        switch (dataSource.getListType()) {
            case -100:
                // Once home data arrives the header is hidden; if no home adapter exists yet,
                // nothing else happens.
                if (mainView.homeHeaderView != null) {
                    mainView.homeHeaderView.setVisibility(View.GONE);
                }

                if (mainView.homeAdapter != null) {

                    mainView.homeAdapter.notifyDataSetChanged();
                    // After the adapter redraws, every group is expanded so home sections start
                    // open; a NullPointerException from one group is logged and the loop moves on
                    // to the next group.
                    for (int i = 0; i < mainView.homeAdapter.getGroupCount(); i++) {

                        try {
                            mainView.homeGridView.expandGroup(i);
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }

                    break;
                } else {
                    break;
                }

            case -90:
                if (mainView.searchAdapter != null) {
                    // Tells the search grid whether another page can be loaded, before the adapter
                    // redraws.
                    if (mainView.searchDataSource.hasMore()) {
                        mainView.searchGridView.onHasMore();
                    } else {
                        mainView.searchGridView.onNoMore();
                    }
                    mainView.searchAdapter.notifyDataSetChanged();
                    // With zero results the empty layout becomes visible with the search-empty
                    // message; this branch never hides it again when results exist.
                    if (mainView.searchAdapter.getItemCount() == 0) {
                        View emptyView = mainView.searchView.findViewById(R.id.emptyLayout);
                        emptyView.setVisibility(View.VISIBLE);
                        ((TextView) emptyView.findViewById(R.id.emptry_text))
                                .setText(R.string.market_search_empty);
                    }
                }
                break;
            case -81:
                mainView.refreshUpdateCount();
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(int async, String msg, Object userData, IListDataSource dataSource) {
        // The error string is shown for every list type, before the per-type handling below.
        Tools.showErrorString(async, 0, msg);
        switch (dataSource.getListType()) {
            default:
                break;
            case -100:
                if (mainView.homeHeaderView != null)
                    mainView.homeHeaderView.setVisibility(View.GONE);
                break;
            case -90:
                // Reports the failed request to the search grid.
                mainView.searchGridView.onLoadError();
                break;
        }

    }

    final MainView mainView;

    MainViewDataListener(MainView mainView) {
        super();
        this.mainView = mainView;
    }
}
