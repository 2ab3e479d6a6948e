/*
 * Bridges the detail data source to the owning software view. An error hides the loading layout
 * and shows a failure message. A finished detail load replaces the loading content with the root
 * layout and applies the loaded detail. The remaining callbacks do nothing.
 */
package com.tencent.pad.qq.apps.qqmarket.view;

import android.view.View;
import android.widget.TextView;

import com.tencent.pad.qq.apps.qqmarket.datasource.SoftwareDetailDataSource;

/** Receives detail-data callbacks from the detail data source and refreshes the view. */
class SoftwareDetailReceiver implements SoftwareDetailDataSource.SoftwareDetailReceiverListener {

    /** Owning software view. */
    final SoftwareView softwareView;

    /**
     * Creates the detail-data receiver.
     *
     * @param softwareView owning software view
     */
    SoftwareDetailReceiver(SoftwareView softwareView) {
        this.softwareView = softwareView;
    }

    /** {@inheritDoc} */
    @Override
    public void onError(int errorCode, String serverError, Object userData) {
        // Only the loading layout is hidden; the loadingText view stays visible and now holds the
        // failure hint.
        softwareView.contentView.findViewById(R.id.loadingLayout).setVisibility(View.GONE);
        ((TextView) softwareView.contentView.findViewById(R.id.loadingText))
                .setText(R.string.software_details_failed_hint);
    }

    /** {@inheritDoc} */
    @Override
    public void onLoadStarted() {
    }

    /** {@inheritDoc} */
    @Override
    public void onLoadFailed(int errorCode, String serverError, Object userData) {
    }

    /** {@inheritDoc} */
    @Override
    public void onLoadFinished() {
    }

    /** {@inheritDoc} */
    @Override
    public void onDataError(int code, String errorMessage, Object param) {
    }

    /** {@inheritDoc} */
    @Override
    public void onDetailLoaded() {
        // contentView is cleared and all children are swapped for rootLayout before applyDetail
        // runs, so the detail is applied while rootLayout is the only child.
        softwareView.contentView = null;
        softwareView.removeAllViews();
        softwareView.addView(softwareView.rootLayout);

        // The detail is read from the data source only after it reports the load as done.
        softwareView.applyDetail(softwareView.dataSource.getDetail());
    }

}
