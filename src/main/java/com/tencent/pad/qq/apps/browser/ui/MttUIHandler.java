/*
 * Acts as the browser engine's UI callback target and keeps the tabs bar and toolbar in step with
 * tab and page events. init registers this handler with the engine's main handler, inflates the
 * main view and wires up the download overlay. The engine then calls back here, while user actions
 * such as opening a URL, the start page or an app tab are sent the other way, as messages to the
 * engine's main handler. The tabs bar, toolbar, web area and measure layout are injected through
 * setters and must be set before any callback that uses them runs. The shared preference store
 * holds the Flash prompt choices, which are checked after every page finishes.
 */
package com.tencent.pad.qq.apps.browser.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.pad.qq.apps.browser.IMTTFullScreenListener;
import com.tencent.pad.qq.component.PadQQDialog;
import com.tencent.pad.qq.component.PadQQToast;
import com.tencent.padbrowser.engine.AppEngine;
import com.tencent.padbrowser.engine.MainHandler;
import com.tencent.padbrowser.engine.IUIHandler;
import com.tencent.padbrowser.engine.tab.Tab;
import com.tencent.padbrowser.engine.tab.TabControl;
import com.tencent.padbrowser.engine.webview.MttPage;
import com.tencent.padbrowser.engine.webview.MttWebView;

import java.util.ArrayList;

public class MttUIHandler extends Handler implements IUIHandler {

    /**
     * Preference key for the permanent "do not prompt" Flash choice; checkFlash reads it as a
     * boolean that defaults to DEFAULT_FLASH_PLAYER, so the prompt is allowed until it is set.
     */
    String mKeyFlashPlayerNoPrompt = "FLASHNOPROMPT";

    /**
     * Preference key for the time in milliseconds at which the user postponed the Flash prompt; a
     * stored 0 (the default) means no postponement.
     */
    private String mKeyTempNoPrompt = "FLASHTEMPNOPROMPT";

    public final static long DEFAULT_TEMP_NO_PROMPT_DATA = 0l;

    public final static boolean DEFAULT_FLASH_PLAYER = false;

    Context mContext;

    private MainPanel mMainPanel;

    private MeasureLayout mMeasureLayout;

    private TabsBar mTabsBar;

    private ToolBar mToolBar;

    private ViewGroup mMainView;

    private WebArea mWebArea;

    private StartPage mStartPage;

    SharedPreferences mPreference;

    /**
     * Holds SlideDialogObserver entries; the add and remove methods check contains first, so an
     * observer is never held twice.
     */
    private ArrayList mSlideDialogObservers = new ArrayList();

    private SlideDialog mSlideDialog;

    /**
     * Holds IMTTFullScreenListener entries without duplicates; getFullScreenListeners returns this
     * live list itself.
     */
    private ArrayList mFullScreenListeners = new ArrayList();

    // 下载相关
    private ImageView mDownloadIcon;

    private RelativeLayout mDownloadContainer;

    private DownloadManagerView mDownloadView;

    /**
     * Overlay that hosts the download manager; init finds it in the main view, and
     * showDownloadManager makes it visible.
     */
    RelativeLayout mDownloadLayout;

    /**
     * Only stores the context and the default preferences; views are created later by init, and
     * the controls arrive through the setters.
     */
    public MttUIHandler(Context context) {
        mContext = context;
        // Mtt统一的SharePreference在此获取
        mPreference = PreferenceManager
                .getDefaultSharedPreferences(mContext);
    }

    /**
     * 检查 Flash 插件，未安装时按用户的提示设置弹出提示框。
     * 
     * @param webview
     */
    private void checkFlash(MttWebView webview) {
        // 如果没有安装插件,而且用户没有选择一直不再提示
        if (!webview.isFlashInstalled()
                && mPreference
                        .getBoolean(mKeyFlashPlayerNoPrompt, DEFAULT_FLASH_PLAYER) == false) {
            // 如果用户选择，为 今天不再提示
            Long lastPromptTime = mPreference.getLong(mKeyTempNoPrompt,
                    DEFAULT_TEMP_NO_PROMPT_DATA);
            // Decides whether the postponement has run out. With a stored time T, a check at T+25h
            // gives 90,000,000 ms > 86,400,000 and prompts again, while a check at T+2h stays
            // silent.
            boolean prompt = false;
            // 0 代表用户没有选择今天不再提示
            if (0L == lastPromptTime.longValue()) {
                prompt = true;
            }
            // 判断时间间隔是不是大于1天
            else if (System.currentTimeMillis() - lastPromptTime > 24 * 60 * 60 * 1000L) {
                prompt = true;
            } else {
                prompt = false;
            }

            if (prompt) {
                // 判断 插件是否存在
                if (webview.isFlashExists()) {
                    // The dialog is shown only when the plugin is not installed but isFlashExists
                    // reports it present.
                    TextView myTextView = new TextView(mContext);
                    String temp = mContext.getResources().getString(
                            R.string.menu_sdcard_flash);
                    myTextView.setText(temp);
                    // Size is in raw pixels (21 px), so it does not scale with screen density.
                    myTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 21);
                    // This passes a resolved colour, like the one used in onReceivedSslError.
                    myTextView.setTextColor(mContext.getResources().getColor(
                            R.color.contentTextColor));

                    LinearLayout.LayoutParams tip = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);

                    // The three choices are handled by FlashPlayerPromptClickListener, which
                    // receives this handler.
                    new PadQQDialog.Builder(mContext)
                            .setIcon(0).setTitle(R.string.menu_flash)
                            .setView(myTextView, tip)
                            .setItems(new int[] { R.string.select_all,R.string.select_once ,
                                            R.string.select_no_more},
                                    new FlashPlayerPromptClickListener(MttUIHandler.this))
                            .create().show();
                }
            }
        }
    }

    public void addFullScreenListener(IMTTFullScreenListener fullScreenListener) {
        if (!mFullScreenListeners.contains(fullScreenListener)) {
            mFullScreenListeners.add(fullScreenListener);
        }
    }

    public void addSlideDialogObserver(SlideDialogObserver observer) {
        if (!mSlideDialogObservers.contains(observer)) {
            mSlideDialogObservers.add(observer);
        }
    }

    /**
     * The tab is added to the bar first, then the toolbar is switched to it as the current tab.
     */
    @Override
    public void addTab(Tab inTab) {
        mTabsBar.addTab(inTab);
        mToolBar.changeCurrentTab(inTab);
    }

    public void closeAddressBox() {
        mToolBar.dismissAddressBoxWithNoDelay();
    }

    /**
     * Only a locked current tab is closed as a mini tab; a null or unlocked tab is ignored.
     */
    public void closeCurrentMiniTab() {
        Tab tab = AppEngine.getInstance().getTabControl().getCurrentTab();
        if (tab != null && tab.getTabIsLocked()) {
            mTabsBar.closeMiniTab(tab);
        }
    }

    public void closeDrawer() {
        if (mSlideDialog != null) {
            mSlideDialog.dismiss();
        }
    }

    /**
     * Looks the tab up by id in the engine's TabControl; a missing or unlocked tab is ignored.
     */
    public void closeMiniTabById(int mlistCode) {
        Tab toTab = AppEngine.getInstance().getTabControl().getTabById(
                mlistCode);
        if (toTab != null && toTab.getTabIsLocked()) {
            mTabsBar.closeMiniTab(toTab);
        }
    }

    /**
     * Stops the tab's loading indicator, then refreshes the tab and toolbar. The Flash check runs
     * after every finish, whether or not loadSucess is true.
     */
    @Override
    public void doPageFinished(Tab ijk, boolean loadSucess) {
        mTabsBar.finishLoading(ijk);
        mTabsBar.refreshTab(ijk);
        mToolBar.refreshToolBar();
        mToolBar.doPageFinished();
        checkFlash(ijk.getWebView());
    }

    /**
     * startLoading takes the tab's index in the engine's TabControl, while refreshTab takes the
     * Tab object itself.
     */
    @Override
    public void doPageStart(Tab inTab, String Url) {
        mTabsBar.startLoading(AppEngine.getInstance().getTabControl()
                .getTabIndex(inTab));
        mTabsBar.refreshTab(inTab);
        mToolBar.doPageStart(Url);
    }

    /**
     * Returns -1 when the engine has no current tab.
     */
    public int getCurrentTabId() {
        Tab toTab = AppEngine.getInstance().getTabControl().getCurrentTab();
        if (toTab != null) {
            return toTab.getId();
        }
        return -1;
    }

    public ArrayList getFullScreenListeners() {
        return mFullScreenListeners;
    }

    public MainPanel getMainPanel() {
        return mMainPanel;
    }

    public View getMainView() {
        return mMainView;
    }

    /**
     * Creates the start page lazily on first request; onSlide and updateSearchIcon read the field
     * directly and do not create it.
     */
    public StartPage getStartPage() {
        if (mStartPage == null) {
            mStartPage = new StartPage();
        }
        return mStartPage;
    }

    public TabsBar getTabsBar() {
        return mTabsBar;
    }

    public ToolBar getToolBar() {
        return mToolBar;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }

    /**
     * Must run before showDownloadManager, which uses the download views found here. The handler
     * is registered with the main handler first, so engine callbacks can reach it from this point
     * on.
     */
    public void init() {
        AppEngine.getInstance().getMainHandler().setUIHandler(this);
        LayoutInflater HTMLLayout = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mMainView = (ViewGroup) HTMLLayout.inflate(R.layout.mtt_main_view, null);
        mMainPanel = new MainPanel(mMainView, mContext);
        mDownloadLayout = (RelativeLayout) mMainView
                .findViewById(R.id.download_view_layout);
        mDownloadIcon = (ImageView) mDownloadLayout
                .findViewById(R.id.iv_download_icon);
        mDownloadContainer = (RelativeLayout) mDownloadLayout
                .findViewById(R.id.download_container);
        // The overlay, the icon and the inner container each get a listener that receives this
        // handler; the container's listener consumes touches.
        mDownloadLayout
                .setOnTouchListener(new DownloadLayoutTouchHideListener(this));
        mDownloadIcon
                .setOnClickListener(new DownloadLayoutClickHideListener(this));
        mDownloadContainer
                .setOnTouchListener(new ConsumeTouchListener(this));
    }

    /**
     * Shows a proceed/cancel warning for an SSL error. The SslErrorHandler and the dialog are
     * passed to both button listeners, and within this code they are the only place the handler is
     * answered.
     */
    @Override
    public void onReceivedSslError(SslErrorHandler handler) {
        MttSubDialog dialog = new MttSubDialog(mContext);
        dialog.setTitle(mContext.getString(R.string.alert_dialog_title));
        TextView contentInfo = new TextView(mContext);

        contentInfo
                .setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        mContext.getResources().getDimension(
                                R.dimen.app_dialog_ssl_warngin_content_text_size));
        contentInfo.setText(mContext.getString(R.string.alert_dialog_ssl_warning));
        // Adds 20 px horizontal padding, also in raw pixels.
        contentInfo.setPadding(20, 0, 20, 0);
        contentInfo.setTextColor(mContext.getResources().getColor(
                R.color.contentTextColor));
        dialog.setContent(contentInfo);
        dialog.setPositiveButton(mContext.getString(R.string.alert_dialog_proceed),
                new SslProceedClickListener(this, handler, dialog));
        dialog.setNegativeButton(mContext.getString(R.string.alert_dialog_cancel),
                new SslCancelClickListener(this, handler, dialog));
        dialog.show();
    }

    public void onScenePaused() {

    }

    public void onSceneResumed() {

    }

    public void onSlide() {
        if (mStartPage != null) {
            mStartPage.onSlide();
        }
    }

    @Override
    public void openInBack(Tab inTab) {
        mTabsBar.addBackgroundTab(inTab);
    }

    @Override
    public void openInCurrentTab(String url, Tab inTab) {
        // The tab is refreshed only for URLs that MttPage.isNeedSpecific picks out; the toolbar
        // and address box are refreshed for every URL.
        if (MttPage.isNeedSpecific(url)) {
            mTabsBar.refreshTab(inTab);
        }
        mToolBar.refreshToolBar();
        mToolBar.refreshAddressBoxContent(url);
    }

    @Override
    public void openInNewTab(Tab inTab, int type) {
        mTabsBar.addTab(inTab);
        mToolBar.changeCurrentTab(inTab);
        mToolBar.setAddressBoxVisibility(View.VISIBLE, type);
    }

    /**
     * Posts an open request for the internal start page address with arg1 = 1 and arg2 = -1; the
     * engine's main handler processes it on its own looper.
     */
    public void openStartPage() {
        Message msg = AppEngine.getInstance().getMainHandler().obtainMessage(MainHandler.MSG_OPEN_URL);
        msg.obj = "mtt:start";
        msg.arg1 = 1;
        msg.arg2 = -1;
        msg.sendToTarget();
    }

    /**
     * Moves the single shared start page view into the given container. The view is detached from
     * any current parent first, because a view with a parent cannot be added again. If startPage
     * is null or has no first child, the view stays detached and nothing is shown.
     */
    @Override
    public void openStartPage(ViewGroup startPage) {
        ViewGroup start = (ViewGroup) getStartPage().getView();
        if (start.getParent() != null) {
            ViewGroup parent = (ViewGroup) start.getParent();
            parent.removeView(start);
        }
        if (startPage != null) {
            ViewGroup container = (ViewGroup) startPage.getChildAt(0);
            if (container != null) {
                container.addView(start);
                mWebArea.showView(startPage);
                mMainView.invalidate();

                getStartPage().onForeground();
            }
        }
    }

    /**
     * Encodes the open mode in arg2. A new tab gives 1004 whatever opentype is. Otherwise opentype
     * 0 gives 10000 and 1 gives 10001, and any other value leaves arg2 at the 0 that obtainMessage
     * starts with.
     */
    public void openUrl(String uri, int type, boolean isOpenInNewTab,
            int opentype) {
        Message msg = AppEngine.getInstance().getMainHandler().obtainMessage(MainHandler.MSG_OPEN_URL);
        msg.obj = uri;
        msg.arg1 = type;
        if (isOpenInNewTab) {
            msg.arg2 = 1004;
        } else {
            if (opentype != -1) {
                switch (opentype) {
                case 0:
                    msg.arg2 = 10000;
                    break;
                case 1:
                    msg.arg2 = 10001;
                    break;
                default:
                    break;
                }
            }
        }
        msg.sendToTarget();
    }

    @Override
    public void refreshProgressBar(int progress) {
        mToolBar.refreshProgressBar(progress);
    }

    @Override
    public void refreshWebTab() {

    }

    public void removeAllFullScreenListeners() {
        if (mFullScreenListeners.size() > 0) {
            mFullScreenListeners.clear();
        }
    }

    public void removeAllSlideDialogObservers() {
        if (mSlideDialogObservers.size() > 0) {
            mSlideDialogObservers.clear();
        }
    }

    public void removeFullScreenListener(IMTTFullScreenListener fullScreenListener) {
        if (mFullScreenListeners.contains(fullScreenListener)) {
            mFullScreenListeners.remove(fullScreenListener);
        }
    }

    public void removeSlideDialogObserver(SlideDialogObserver observer) {
        if (mSlideDialogObservers.contains(observer)) {
            mSlideDialogObservers.remove(observer);
        }
    }

    public void setDisplayMode(int mode) {
        mTabsBar.setDisplayMode(mode);
    }

    /**
     * Each call builds a new SlideDialog, which registers itself with the measure layout;
     * closeDrawer does nothing until this has run.
     */
    public void setMeasureLayout(MeasureLayout measure) {
        mMeasureLayout = measure;
        mSlideDialog = new SlideDialog(mContext, measure);
    }

    public void setTabsControl(TabsBar tabs2control) {
        mTabsBar = tabs2control;
    }

    /**
     * The toolbar is also registered as a slide-dialog observer; registering the same toolbar
     * again is ignored.
     */
    public void setToolBarControl(ToolBar toolBar) {
        mToolBar = toolBar;
        addSlideDialogObserver(mToolBar);
    }

    public void setWebAreaControl(WebArea area2control) {
        mWebArea = area2control;
    }

    @Override
    public void setWebIcon(int tabIndex, Bitmap icon) {
        mTabsBar.setTabIcon(tabIndex, icon);
    }

    @Override
    public void setWebTitle(int tabIndex, String title) {
        mTabsBar.setTabTitle(tabIndex, title);
    }

    /**
     * Creates the download view once and refreshes it on later calls. The container is emptied
     * before the view is re-added, so the view is never added while it still has that parent.
     */
    @Override
    public void showDownloadManager() {
        if (mDownloadView == null) {
            mDownloadView = new DownloadManagerView(mContext);
        } else {
            mDownloadView.refresh();
        }

        mDownloadContainer.removeAllViews();
        mDownloadContainer.addView(mDownloadView);

        mDownloadLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showTabFullDlg(TabControl tabControl, String url,
            int openMode) {
        PadQQToast.makeText(mContext, "Tab已满", 1000).show();
    }

    /**
     * The toolbar is switched first, then the tabs bar, which takes the tab's index in the
     * engine's TabControl.
     */
    @Override
    public void switchCurrentTab(Tab to, int type) {
        mToolBar.changeCurrentTab(to);
        mTabsBar.switchTab(to, AppEngine.getInstance().getTabControl()
                .getTabIndex(to), type);
    }

    /**
     * Posts MSG_SWITCH_APP_TAB to the engine's main handler with the app tab index in arg1.
     */
    public void switchToAppTab(int index) {
        Message msg = AppEngine.getInstance().getMainHandler().obtainMessage(
                MainHandler.MSG_SWITCH_APP_TAB);
        msg.arg1 = index;
        msg.sendToTarget();
    }

    @Override
    public void updateAutoCompleteAdapter() {
    }

    @Override
    public void updateSearchIcon() {
        mStartPage.updateSearchIcon();
    }

}
