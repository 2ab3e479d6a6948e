/*
 * Page for the update list. initView inflates the grid layout once, builds an UpdateAdapter over
 * the list data source of type -81, and starts loading. onDataChanged and onDataError hide the
 * loading view and toggle the empty layout by item count. adapterObserver recomputes updates and
 * rewrites the count label. downloadHandler gets ApkCtrl messages while the page is shown or
 * attached.
 */
package com.tencent.pad.qq.apps.qqmarket.view;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.pad.qq.apps.qqmarket.adapter.UpdateAdapter;
import com.tencent.pad.qq.apps.qqmarket.datasource.IListDataReceiverListener;
import com.tencent.pad.qq.apps.qqmarket.datasource.IListDataSource;
import com.tencent.pad.qq.apps.qqmarket.datasource.ListDataSourceFatory;
import com.tencent.pad.qq.framework.PadApp;
import com.tencent.pad.qq.mainframe.GlobalManager;
import com.tencent.qqmarket.hd.plugin.core.logic.controller.pub.ApkCtrl;
import com.tencent.qqmarket.hd.plugin.core.utils.Tools;

import java.util.Observer;

public class UpdateView extends FrameLayout implements ScreenListener {
    private CustomeGridView gridView;
    private TextView countText;
    private View loadingView;

    UpdateAdapter adapter;
    private IListDataSource dataSource;

    public UpdateView(Context context) {
        super(context);
        initView();
    }

    /**
     * <p>
     * load grid
     * </p>
     */
    private void initView() {
        // The gridView null check means the layout, data source and adapter are built only once,
        // even if initView runs again.
        if (gridView == null) {
            View mainView = LayoutInflater
                    .from(GlobalManager.getInstance().getActivity()).inflate(
                            R.layout.market_update_grid_view, null);

            loadingView = mainView.findViewById(R.id.loadingView);
            gridView = (CustomeGridView) mainView.findViewById(R.id.gridView);

            addView(mainView);

            dataSource = ListDataSourceFatory
                    .getListDataSource(-81);
            // The listener is added and the adapter attached before load, so results have a
            // receiver when they arrive.
            dataSource.addListener(dataListener);
            // The adapter receives the grid's column count when it is constructed.
            adapter = new UpdateAdapter(dataSource, gridView.getNumColumns(),
                    getContext());
            gridView.setAdapter(adapter);
            dataSource.load();
            // adapterObserver is given to the adapter after loading starts; when invoked, it
            // recomputes updates and the count label.
            adapter.setObserver(adapterObserver);
            countText = (TextView) mainView.findViewById(R.id.page_search_text);

            adapter.setPadding(17);

            // Shows the adapter's current count right away, before any data arrives.
            updateCountText();
        }
    }

    /**
     * Builds the label as the update-count string followed by the adapter's item count in
     * parentheses (a count of 3 appends "(3)") and sets the green label background.
     */
    protected void updateCountText() {
        int count = adapter.getItemCount();
        StringBuilder subs = new StringBuilder();
        subs.append(PadApp.getAppContext().getString(R.string.market_update_count));
        subs.append("(").append(count).append(")");
        countText.setText(subs.toString());
        countText.setBackgroundResource(R.drawable.market_label_green);
    }

    private Observer adapterObserver = new UpdateViewObserver(this);

    private IListDataReceiverListener dataListener = new ListDataReceiver(this);

    /**
     * Shows the error and hides the loading view, then shows the empty message only when the
     * adapter has no items; otherwise it hides the empty layout.
     */
    protected void onDataError(int async, String msg, Object userData,
            IListDataSource dataSource) {
        Tools.showErrorString(async, 0, msg);
        if (loadingView != null)
            loadingView.setVisibility(View.GONE);
        if (adapter.getItemCount() == 0) {
            View empty = findViewById(R.id.emptyLayout);
            empty.setVisibility(View.VISIBLE);
            ((TextView) empty.findViewById(R.id.emptry_text))
                    .setText(R.string.market_update_empty);
        } else {
            findViewById(R.id.emptyLayout).setVisibility(View.GONE);
        }
    }

    /**
     * On new data the loading view is hidden and the adapter redrawn; zero items show the empty
     * message, and one or more items hide it.
     */
    protected void onDataChanged(IListDataSource dataSource) {
        if (loadingView != null)
            loadingView.setVisibility(View.GONE);

        if (adapter != null) {
            adapter.notifyDataSetChanged();
            if (adapter.getItemCount() == 0) {
                View empty = findViewById(R.id.emptyLayout);
                empty.setVisibility(View.VISIBLE);
                ((TextView) empty.findViewById(R.id.emptry_text))
                        .setText(R.string.market_update_empty);
            } else {
                findViewById(R.id.emptyLayout).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onShow() {
        // 如果没有数据，重新请求数据
        if (adapter != null
                && adapter.getItemCount() == 0) {
            dataSource.load();
        }
        // The statements after the empty check use adapter without a null check, so onShow relies
        // on initView having created it. Showing registers downloadHandler with both ApkCtrl
        // channels, and onHide removes it in reverse order.
        ApkCtrl.regHandler(downloadHandler);
        ApkCtrl.dlapkAddApkDownloadHandler(downloadHandler);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onHide() {
        ApkCtrl.dlapkRemoveApkDownloadHandler(downloadHandler);
        ApkCtrl.unRegHandler(downloadHandler);
    }

    /**
     * The same instance is used for the register and remove calls in show/hide and in
     * attach/detach.
     */
    protected Handler downloadHandler = new UpdateViewDownloadHandler(this);

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attaching registers after the superclass call; detaching removes the handler before the
        // superclass call.
        ApkCtrl.regHandler(downloadHandler);
        ApkCtrl.dlapkAddApkDownloadHandler(downloadHandler);
    }

    @Override
    protected void onDetachedFromWindow() {
        ApkCtrl.dlapkRemoveApkDownloadHandler(downloadHandler);
        ApkCtrl.unRegHandler(downloadHandler);
        super.onDetachedFromWindow();
    }
}
