/*
 * Runs the market's tabbed main screen: a ViewFlipper whose pages are built lazily the first time
 * their tab is shown, plus a row of tab buttons whose selected state follows the shown page. init
 * must run first; it binds the tabs, shows the home page and starts loading the update list whose
 * size feeds the badge. One data listener and one apk-event Handler are shared across pages, and
 * onShow/onHide pass visibility on to the current page and register or unregister that Handler.
 * After the first query, later searches reuse the same search data source and grid.
 */
package com.tencent.pad.qq.apps.qqmarket.view;

import acs.Software;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.tencent.pad.qq.R;
import com.tencent.pad.qq.apps.qqmarket.QQMarketApp;
import com.tencent.pad.qq.apps.qqmarket.adapter.HomeAdapter;
import com.tencent.pad.qq.apps.qqmarket.adapter.NormalListAdapter;
import com.tencent.pad.qq.apps.qqmarket.datasource.HomePageDataSource;
import com.tencent.pad.qq.apps.qqmarket.datasource.IListDataReceiverListener;
import com.tencent.pad.qq.apps.qqmarket.datasource.IListDataSource;
import com.tencent.pad.qq.apps.qqmarket.datasource.ListDataSourceFatory;
import com.tencent.pad.qq.apps.qqmarket.datasource.SearchSoftwareDatsSource;
import com.tencent.pad.qq.component.PadQQDialog;
import com.tencent.pad.qq.framework.PadApp;
import com.tencent.pad.qq.mainframe.GlobalManager;
import com.tencent.qqmarket.hd.plugin.core.constant.DeviceInfo;
import com.tencent.qqmarket.hd.plugin.core.logic.controller.pub.ApkCtrl;
import com.tencent.qqmarket.hd.plugin.core.logic.controller.pub.StaticsCtrl;
import com.tencent.qqmarket.hd.plugin.core.logic.struct.PageNo;
import com.tencent.qqmarket.hd.plugin.core.utils.FileUtils;

import java.util.ArrayList;
import java.util.Iterator;

public class MainView extends FrameLayout implements ScreenListener {
    /**
     * The tab constants double as ViewFlipper child indices passed to setDisplayedChild, so the
     * flipper's children must stay in this order.
     */
    public static final int    TAB_HOME                = 0;
    public static final int    TAB_SEARCH              = 1;
    public static final int    TAB_UPDATE              = 2;
    public static final int    TAB_DOWNLOAD            = 3;

    // hd client
    public static final String MARKET_HD_DOWNLOAD_ADDRESS = "http://download.example/android/down.jsp?appid=YOUR_APP_ID"; //$NON-NLS-1$
    
    private View               homeTab;
    private View               searchTab;
    private View               updateTab;
    private View               downloadTab;
    private View               hdClientTab;

    private ViewFlipper        contentFlipper;
    private final static String TAG = "MainView"; //$NON-NLS-1$
    private HomePageDataSource homeDataSource;
    HomeAdapter                homeAdapter;
    ExpandableGridView         homeGridView;
    View                       homeHeaderView;

    SearchSoftwareDatsSource   searchDataSource;
    NormalListAdapter          searchAdapter;
    PageLoadGridView           searchGridView;

    private IListDataSource    updateDataSource;

    /**
     * The same listener instance is registered on the home, search and update data sources.
     */
    private IListDataReceiverListener dataReceiverListener = new MainViewDataListener(this);

    private View.OnClickListener tabClickListener          = new MainViewTabClickListener(this);

    private View                 homeView;
    View                         searchView;

    private UpdateView           updateView;
    private DownloadManagerView downloadView;
    /**
     * Only the home, search, update and download tabs are added here, so selectTab never changes
     * the hd client tab.
     */
    private ArrayList            tabViews        = new ArrayList(4);

    /**
     * Static so showDetailPage can reach it; it stays null until init has run.
     */
    private static QQMarketApp   mMarketApp;

    private TextView             updateCountText;

    /**
     * Registered with ApkCtrl only between onShow and onHide.
     */
    protected Handler apkHandler = new MainViewHandler(this);
    
    /**
     * Treats a missing source or a missing list as a count of zero, and zero hides the badge
     * instead of showing "0"; needs bindTabs to have set updateCountText.
     */
    public void refreshUpdateCount() {
        int count = 0;
        if ((updateDataSource == null) || (updateDataSource.getList() == null)) {
            count = 0;
        } else {
            count = updateDataSource.getList().size();
        }
        if (count == 0) {
            updateCountText.setVisibility(View.GONE);
        } else {
            updateCountText.setVisibility(View.VISIBLE);
            updateCountText.setText(String.valueOf(count));
        }

    }
    /*open the hd market client, or offer to download it*/
    final void openOrInstallHdClient()
    {
        // When the client is installed it is opened and one start is counted; otherwise a dialog
        // with OK and quit buttons appears and HdClientDialogListener handles the choice.
        if(ApkCtrl.apkInstallHasInstalledPackage("com.tencent.qqappmarket.hd"))
        {
            FileUtils.openInstallApk("com.tencent.qqappmarket.hd", getContext());
            StaticsCtrl.statAddColumnCount(PageNo.Action_Btn_HDClient_Start);
        }
        else
        {
            PadQQDialog.Builder builder = new PadQQDialog.Builder(getContext());
            builder.setMessage(R.string.click_download_install_QQHD_msg);
            builder.setTitle(R.string.market_System_tishi);
            builder.setButtons(new int[]{R.string.widget_ok,R.string.quit},new HdClientDialogListener(this));
            builder.create().show();
        }     
    }
    
    /**
     * Wires every tab button to the one shared click listener; this must run before showTab or
     * refreshUpdateCount, which use tabViews and updateCountText.
     */
    private void bindTabs() {
        homeTab = findViewById(R.id.tab_home);
        tabViews.add(homeTab);
        homeTab.setOnClickListener(tabClickListener);

        searchTab = findViewById(R.id.tab_search);
        tabViews.add(searchTab);
        searchTab.setOnClickListener(tabClickListener);

        updateTab = findViewById(R.id.tab_update);
        tabViews.add(updateTab);
        updateTab.setOnClickListener(tabClickListener);

        downloadTab = findViewById(R.id.tab_download);
        tabViews.add(downloadTab);
        downloadTab.setOnClickListener(tabClickListener);
        
        hdClientTab = findViewById(R.id.tab_hdClient);
        // Below API level 11 the hd client tab is hidden rather than made clickable.
        if(DeviceInfo.getAPIVersion() >= 11)
        {
            hdClientTab.setOnClickListener(tabClickListener);
        }
        else
        {
            hdClientTab.setVisibility(View.GONE);
        }
        
        // Home starts selected to match the page that init shows first.
        homeTab.setSelected(true);
        updateCountText = (TextView) findViewById(R.id.update_count);
    }

    public MainView(Context context) {
        super(context);
    }

    public MainView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MainView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private View createSearchView() {
        // Inflated from the activity held by GlobalManager rather than this view's context, and
        // with no parent until it is added to its container.
        searchView = LayoutInflater.from(GlobalManager.getInstance().getActivity()).inflate(R.layout.search_view, null);
        final EditText text = (EditText) searchView.findViewById(R.id.search_text);

        searchView.findViewById(R.id.search_button).setOnClickListener(new SearchClickListener(this, text));

        // search() uses searchGridView and searchView directly, so the search page must have been
        // built before any query runs.
        searchGridView = (PageLoadGridView) searchView.findViewById(R.id.search_list);

        return searchView;
    }

    private UpdateView createUpdateView() {
        return new UpdateView(getContext());
    }
    
    private DownloadManagerView createDownloadView() {
        return new DownloadManagerView(getContext());
    }

    private View createHomeView() {
        // The listener is added before load() so the results of this load reach it.
        homeDataSource = (HomePageDataSource) ListDataSourceFatory.getListDataSource(-100);
        homeDataSource.addListener(dataReceiverListener);
        homeView = LayoutInflater.from(GlobalManager.getInstance().getActivity()).inflate(R.layout.home_view, null);
        homeHeaderView = homeView.findViewById(R.id.home_header);

        homeGridView = (ExpandableGridView) homeView.findViewById(R.id.home_list);

        // The adapter gets the grid's column count; the source is loaded before the adapter is
        // set, and notifyDataSetChanged pushes whatever data is already present.
        homeAdapter = new HomeAdapter(homeDataSource, homeGridView.getNumColumns(), getContext());
        homeDataSource.load();
        homeGridView.setAdapter(homeAdapter);
        homeAdapter.notifyDataSetChanged();

        // Expands each group present at this moment; a failure on one group is swallowed so the
        // rest still expand, and groups that arrive later are not covered by this loop.
        for (int i = 0; i < homeAdapter.getGroupCount(); i++) {
            try {
                homeGridView.expandGroup(i);
            } catch (Exception ex) {
                // a group that cannot be expanded stays collapsed
            }
        }

        // The expand and collapse listeners are attached only after the initial expansion, so that
        // loop does not fire them.
        homeGridView.setOnGroupExpandListener(new GroupExpandListener(this));
        homeGridView.setOnGroupCollapseListener(new GroupCollapseListener(this));
        return homeView;
    }

    void search(String keyword) {
        // hide input method
        InputMethodManager imm = (InputMethodManager) PadApp.getAppContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // Hides the soft keyboard using the search page's window token.
        imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);

        searchView.findViewById(R.id.edit_text_error).setVisibility(View.GONE);

        // The first query creates the search data source, adapter and load listener, attaching the
        // load listener before setAdapter. Later queries keep all three, change only the keyword,
        // and replace the grid's load-more item through reloadMoreItem.
        if (searchDataSource == null) {
            searchDataSource = (SearchSoftwareDatsSource) ListDataSourceFatory.getListDataSource(-90);
            searchDataSource.addListener(dataReceiverListener);
            searchDataSource.setKeyword(keyword);
            
            searchAdapter = new NormalListAdapter(searchDataSource, 2, getContext());
            searchGridView.attachLoadListener(new ListScrollStateListener(this));
            searchGridView.setAdapter(searchAdapter);
        } else {
            searchDataSource.setKeyword(keyword);
            searchGridView.reloadMoreItem();
        }
    }

    /**
     * Forwards to the app passed to the most recent init call.
     */
    public static void showDetailPage(Software app) {
        mMarketApp.showSoftwareDetail(app);
    }

    /**
     * Selects the tab whose view id equals tadId and deselects every other tab in tabViews; an id
     * that matches none leaves them all deselected.
     */
    private void selectTab(int tadId) {
        for (Iterator it = tabViews.iterator(); it.hasNext();) {
            View tab = (View) it.next();
            if (tab.getId() == tadId) {
                tab.setSelected(true);
            } else {
                tab.setSelected(false);
            }
        }
    }

    public void showTab(int tabId) {
        ScreenListener listener;

        // Before switching, the current page gets onHide if its container's first child is a
        // ScreenListener; this happens even when tabId matches no case, which leaves that page
        // displayed but hidden.
        ViewGroup flippViewGroup = ((ViewGroup) contentFlipper.getCurrentView());
        if (flippViewGroup.getChildCount() > 0) {
            if (flippViewGroup.getChildAt(0) instanceof ScreenListener) {
                listener = (ScreenListener) ((ViewGroup) contentFlipper.getCurrentView()).getChildAt(0);
                listener.onHide();
            }
        }
        FrameLayout container;

        switch (tabId) {
        case MainView.TAB_HOME:
            contentFlipper.setDisplayedChild(MainView.TAB_HOME);
            container = (FrameLayout) this.findViewById(R.id.main_content_container);
            // An empty container means the home page was never built; on later visits, an adapter
            // with no groups triggers another load.
            if (container.getChildCount() == 0) {
                container.addView(createHomeView());
            } else {
                if ((homeAdapter != null) && (homeDataSource != null)) {
                    if (homeAdapter.getGroupCount() == 0) {
                        homeDataSource.load();
                    }
                }
            }
            selectTab(R.id.tab_home);
            break;

        case MainView.TAB_SEARCH:
            container = (FrameLayout) this.findViewById(R.id.search_content_container);
            if (container.getChildCount() == 0) {
                container.addView(createSearchView());
            }
            contentFlipper.setDisplayedChild(MainView.TAB_SEARCH);
            // Each visit to the search, update or download tab adds one column count and one page
            // count; home visits record neither.
            StaticsCtrl.statAddColumnCount(PageNo.AppList_Search_ResultList);
            StaticsCtrl.statAddPageCount(PageNo.AppList_Search_ResultList);

            selectTab(R.id.tab_search);
            break;

        case MainView.TAB_UPDATE:
            container = (FrameLayout) this.findViewById(R.id.update_content_container);
            if (container.getChildCount() == 0) {
                // The update page is built once and kept in updateView, and onShow is called on
                // every visit, including the first.
                updateView = createUpdateView();
                container.addView(updateView);
            }
            contentFlipper.setDisplayedChild(MainView.TAB_UPDATE);
            updateView.onShow();
            
            StaticsCtrl.statAddColumnCount(PageNo.AppList_Manager_UpdateList);
            StaticsCtrl.statAddPageCount(PageNo.AppList_Manager_UpdateList);

            selectTab(R.id.tab_update);

            break;

        case MainView.TAB_DOWNLOAD:
            container = (FrameLayout) this.findViewById(R.id.download_content_container);
            if (container.getChildCount() == 0) {
                // Uses the same build-once pattern as the update tab, with onShow running after
                // the flipper has switched.
                downloadView = createDownloadView();
                container.addView(downloadView);
            }
            contentFlipper.setDisplayedChild(MainView.TAB_DOWNLOAD);
            downloadView.onShow();
            
            StaticsCtrl.statAddColumnCount(PageNo.AppList_Manager_DownloadList);
            StaticsCtrl.statAddPageCount(PageNo.AppList_Manager_DownloadList);

            selectTab(R.id.tab_download);

            break;
        default:
            break;
        }
    }

    /**
     * Order matters: the flipper and tabs must be found before showTab. refreshUpdateCount runs
     * before load, so the badge first reflects whatever list the source already holds.
     */
    public void init(QQMarketApp app) {
        mMarketApp = app;
        contentFlipper = (ViewFlipper) findViewById(R.id.main_flipper);
        bindTabs();
        showTab(MainView.TAB_HOME);
        updateDataSource = ListDataSourceFatory.getListDataSource(-81);
        updateDataSource.addListener(dataReceiverListener);
        refreshUpdateCount();
        updateDataSource.load();
    }

    @Override
    public void onShow() {
        // Passes onShow to the current page only when its container's first child is a
        // ScreenListener, then refreshes the badge and starts receiving apk events.
        ViewGroup flippViewGroup = ((ViewGroup) contentFlipper.getCurrentView());
        if (flippViewGroup.getChildCount() > 0) {
            if (flippViewGroup.getChildAt(0) instanceof ScreenListener) {
                ((ScreenListener) ((ViewGroup) contentFlipper.getCurrentView()).getChildAt(0)).onShow();
            }
        }

        refreshUpdateCount();

        ApkCtrl.regHandler(apkHandler);
    }

    @Override
    public void onHide() {
        // Mirrors onShow: hides the current page, then unregisters the Handler that onShow
        // registered.
        ViewGroup flippViewGroup = ((ViewGroup) contentFlipper.getCurrentView());
        if (flippViewGroup.getChildCount() > 0) {
            if (flippViewGroup.getChildAt(0) instanceof ScreenListener) {
                ((ScreenListener) ((ViewGroup) contentFlipper.getCurrentView()).getChildAt(0)).onHide();
            }
        }

        ApkCtrl.unRegHandler(apkHandler);
    }

    /**
     * Delegates to the factory; this view's own data source fields are not reset here.
     */
    public void clearDataSources() {
        ListDataSourceFatory.clearDataSource();
    }
}
