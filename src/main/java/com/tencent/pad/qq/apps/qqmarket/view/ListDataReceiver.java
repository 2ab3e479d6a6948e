package com.tencent.pad.qq.apps.qqmarket.view;

import com.tencent.pad.qq.apps.qqmarket.datasource.IListDataReceiverListener;
import com.tencent.pad.qq.apps.qqmarket.datasource.IListDataSource;

/** Receives list data callbacks and refreshes the update list view. */
class ListDataReceiver implements IListDataReceiverListener {

    /** Owning update view. */
    final UpdateView updateView;

    /**
     * Creates the list data receiver.
     *
     * @param updateView owning update view
     */
    ListDataReceiver(UpdateView updateView) {
        this.updateView = updateView;
    }

    /** {@inheritDoc} */
    @Override
    public void onError(int errorCode, String serverError, Object userData, IListDataSource dataSource) {
        // Errors and changes are passed through unchanged, including the source, so the update
        // view can tell which list reported.
        updateView.onDataError(errorCode, serverError, userData, dataSource);
    }

    /** {@inheritDoc} */
    @Override
    public void onDataChanged(IListDataSource iListDataSource) {
        updateView.onDataChanged(iListDataSource);
    }

}
