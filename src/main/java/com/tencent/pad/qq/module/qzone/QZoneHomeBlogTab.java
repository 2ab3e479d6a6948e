/*
 * Lists a profile's blog titles from QZoneBlogData in a pull-to-refresh list whose footer shows
 * loading state. The first onShow requests the first page, starts the refresh indicator and fills
 * the list from the cached titles. Because loadBlogs clears firstLoad, later shows only
 * re-register handler3. A pull refresh sends a new request only when QQ3 reports ready. onHide
 * ends the refresh, stops the footer animation and shows the empty layout when no titles exist.
 */
package com.tencent.pad.qq.module.qzone;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.component.PadQQToast;
import com.tencent.pad.qq.mainframe.base.SecondaryContentController;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZoneBlogData;
import com.tencent.pad.qq.module.qzone.qzone.personalcenter.BlogListAdapter;

import java.util.List;

public class QZoneHomeBlogTab extends QZoneHomePageTab
    implements QzoneFeedsListView.onRefreshListener
{
    BlogListAdapter adapter;
    ImageView loadingImage;
    private AnimationDrawable animation;
    private LinearLayout loadingLayout;
    private boolean firstLoad = true;
    private View rootView;
    private ViewGroup emptyLayout;
    private TextView emptyText;
    QzoneFeedsListView listView;
    TextView footerText;
    QzoneCustomedHandler handler3 = new BlogTabMessageHandler(this);
    LinearLayout footerView;

    public QZoneHomeBlogTab(long id, Context context, SecondaryContentController controller)
    {
        super(id, context, controller);
        this.rootView = this.inflater.inflate(R.layout.qz_main_page_blog_view, null);
        // The footer is inflated without a parent; the list supplies layout params when it is
        // added.
        this.footerView = ((LinearLayout)inflater.inflate(R.layout.qz_list_item_bottom, null));
        this.listView = ((QzoneFeedsListView)this.rootView.findViewById(R.id.qz_main_page_blog_listview));
        this.listView.setAdapter(null);
        // The footer is added before the real adapter is set, since older Android ListView
        // versions reject addFooterView after setAdapter.
        this.listView.addFooterView(this.footerView);
        this.adapter = new BlogListAdapter(context);
        this.listView.setAdapter(this.adapter);
        this.listView.setRefreshListener(this);
        this.loadingImage = ((ImageView)this.footerView.findViewById(R.id.qz_listview_bottom_loading_img));
        // The footer spinner starts hidden and is shown only through showLoadingAnimation.
        this.loadingImage.setVisibility(View.GONE);
        this.loadingLayout = ((LinearLayout)this.footerView.findViewById(R.id.qz_listview_bottom_loading_layout));
        this.emptyLayout = ((ViewGroup)this.rootView.findViewById(R.id.qz_empty_feed_layout));
        this.emptyText = ((TextView)this.emptyLayout.findViewById(R.id.qz_empty_feed_text));
        this.footerText = ((TextView)this.footerView.findViewById(R.id.qz_listview_bottom_text));
        this.listView.setOnScrollListener(new BlogTabScrollListener(this));
        this.listView.setOnItemClickListener(new BlogListItemClickListener(this));
    }

    /**
     * A null image is ignored. Only the footer image also switches the footer text to the loading
     * message. Stopping before starting makes the animation restart from its first frame, since
     * AnimationDrawable.start does nothing while it is already running.
     */
    void showLoadingAnimation(ImageView loadingImage)
    {
        if (loadingImage == null)
            return;
        this.emptyLayout.setVisibility(View.GONE);
        this.loadingLayout.setVisibility(View.VISIBLE);
        if (loadingImage.getId() == R.id.qz_listview_bottom_loading_img)
            this.footerText.setText(R.string.commonUI_listView_loading_data);
        this.animation = ((AnimationDrawable)loadingImage.getDrawable());
        if (this.animation != null)
        {
            this.animation.stop();
            this.animation.start();
        }
        loadingImage.setVisibility(View.VISIBLE);
    }

    private void setBlogs(List blogs)
    {
        this.adapter.setItems(blogs);
    }

    /**
     * Keeps loadingLayout visible while hiding only the image, so the footer text stays on screen.
     */
    final void hideLoadingAnimation(ImageView loadingImage)
    {
        if (loadingImage == null)
            return;
        this.emptyLayout.setVisibility(View.GONE);
        this.loadingLayout.setVisibility(View.VISIBLE);
        this.animation = ((AnimationDrawable)loadingImage.getDrawable());
        if (this.animation != null)
            this.animation.stop();
        loadingImage.setVisibility(View.GONE);
    }

    /**
     * The Bundle carries handler3's id; false is passed as the second argument to
     * requestFirstPage.
     */
    final void requestBlogs()
    {
        Bundle data = QzoneRequestDataGenerator.generatRequestData(this.handler3.getHandlerId(), 1);
        QZoneBlogData.getInstance().requestFirstPage(this.id, false, data);
    }

    /**
     * Only switches to the empty state; with titles present, visibility is left unchanged.
     */
    final void showEmptyIfNeeded()
    {
        List titles = QZoneBlogData.getInstance().getTitles(this.id);
        if ((titles == null) || (titles.size() == 0))
        {
            this.loadingLayout.setVisibility(View.GONE);
            this.emptyLayout.setVisibility(View.VISIBLE);
            this.emptyText.setText(R.string.qzone_tab_empty);
        }
    }

    @Override
    public View getView()
    {
        return this.rootView;
    }

    /**
     * Titles are passed to the adapter unchecked, including null.
     */
    public void loadBlogs(boolean updateIndex)
    {
        setBlogs(QZoneBlogData.getInstance().getTitles(this.id));
        // Clearing firstLoad here is what stops onShow from requesting again on later shows.
        if (this.firstLoad)
            this.firstLoad = false;
        if (updateIndex)
            notifyCountChanged(this.adapter.getCount());
    }

    @Override
    public void onShow()
    {
        super.onShow();
        QzoneUiHandlerManager.register(this.handler3);
        if (this.firstLoad)
        {
            requestBlogs();
            this.listView.startRefresh();
            loadBlogs(false);
        }
    }

    @Override
    public void onHide()
    {
        super.onHide();
        QzoneUiHandlerManager.unregister(this.handler3);
        this.listView.onRefreshComplete();
        hideLoadingAnimation(this.loadingImage);
        showEmptyIfNeeded();
    }

    @Override
    public int getTitleResId()
    {
        return R.id.qzone_home_blog_tab;
    }

    /**
     * A pull gesture only checks for the empty state; the request itself is sent from
     * onRefreshStart.
     */
    @Override
    public void onPullRefresh()
    {
        showEmptyIfNeeded();
    }

    /**
     * When QQ3 is not ready, a toast is shown and the refresh ends at once so the indicator does
     * not stay spinning.
     */
    @Override
    public void onRefreshStart()
    {
        if (!(QQ3.getInstance().isReady()))
        {
            PadQQToast.makeText(this.context, R.string.friend_list_unavailable, Toast.LENGTH_SHORT).show();
            this.listView.onRefreshComplete();
            return;
        }
        requestBlogs();
    }
}
