package com.tencent.padbrowser.engine;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;

import com.tencent.padbrowser.common.utils.Logger;
import com.tencent.padbrowser.engine.tab.Tab;
import com.tencent.padbrowser.engine.tab.TabControl;
import com.tencent.padbrowser.engine.webview.MttPage;

/**
 * The engine's command loop on the UI thread. The screen and the bars post commands here; the tabs'
 * web view clients report page events here; both end in the tab control and the UI handler.
 * <ul>
 * <li>1001 open obj (a url): arg1 1 in a new tab, 3 in a new background tab, otherwise in the
 * current tab; arg2 1004 in a new locked (mini) tab, 10000/10001 in the app tab 0/1 (microblog,
 * mail), otherwise the URL_FROM_ source of the address</li>
 * <li>1 the current tab was closed, obj is the new current tab; 2 another tab was closed</li>
 * <li>10 obj (a tab) was selected; 29 show the start page in the container obj; 30 switch to the
 * app tab arg1</li>
 * <li>19 show the downloads; 1003 back; 1004 the search engine changed</li>
 * </ul>
 */
public class MainHandler extends Handler {

    private static final String TAG = "MainHandler";

    public static final int MSG_CLOSE_CURRENT_TAB = 1;
    public static final int MSG_CLOSE_TAB = 2;
    public static final int MSG_SELECT_TAB = 10;
    public static final int MSG_SHOW_DOWNLOAD = 19;
    public static final int MSG_SHOW_START_PAGE = 29;
    public static final int MSG_SWITCH_APP_TAB = 30;
    public static final int MSG_OPEN_URL = 1001;
    public static final int MSG_GO_BACK = 1003;
    public static final int MSG_SEARCH_ENGINE_CHANGED = 1004;

    private IUIHandler mUIHandler;

    /**
     * Runs on the context's main thread.
     */
    public MainHandler(Context context) {
        super(context.getMainLooper());
    }

    public void setUIHandler(IUIHandler handler) {
        mUIHandler = handler;
    }

    private TabControl tabs() {
        return AppEngine.getInstance().getTabControl();
    }

    @Override
    public void handleMessage(Message msg) {
        if (mUIHandler == null) {
            return;
        }
        switch (msg.what) {
        case MSG_OPEN_URL:
            openUrl((String) msg.obj, msg.arg1, msg.arg2);
            break;
        case MSG_CLOSE_CURRENT_TAB: {
            Tab tab = (Tab) msg.obj;
            if (tab != null) {
                tabs().setCurrentTab(tab, true);
                mUIHandler.switchCurrentTab(tab, 1);
            }
            break;
        }
        case MSG_CLOSE_TAB:
            mUIHandler.refreshWebTab();
            break;
        case MSG_SELECT_TAB: {
            Tab tab = (Tab) msg.obj;
            if (tab != null) {
                tabs().setCurrentTab(tab);
                mUIHandler.switchCurrentTab(tab, 2);
            }
            break;
        }
        case MSG_SHOW_START_PAGE:
            mUIHandler.openStartPage((ViewGroup) msg.obj);
            break;
        case MSG_SWITCH_APP_TAB: {
            Tab tab = tabs().getAppTabIndex(msg.arg1);
            if (tab != null) {
                tabs().setCurrentTab(tab);
                mUIHandler.switchCurrentTab(tab, 2);
            }
            break;
        }
        case MSG_SHOW_DOWNLOAD:
            mUIHandler.showDownloadManager();
            break;
        case MSG_GO_BACK: {
            Tab tab = tabs().getCurrentTab();
            if (tab != null && tab.canGoBack()) {
                tab.goBack();
            }
            break;
        }
        case MSG_SEARCH_ENGINE_CHANGED:
            mUIHandler.updateSearchIcon();
            break;
        default:
            break;
        }
    }

    private void openUrl(String url, int where, int how) {
        if (url == null) {
            return;
        }
        TabControl tabs = tabs();
        Logger.d(TAG, "open " + url + " where " + where + " how " + how);
        if (how == 10000 || how == 10001) {
            int appId = how - 10000;
            Tab tab = tabs.getAppTabIndex(appId);
            if (tab == null) {
                openInNewTab(url, appId, false, false);
            } else {
                tabs.setCurrentTab(tab);
                mUIHandler.switchCurrentTab(tab, 2);
                tab.setOriginalUrl(url);
                tab.loadUrl(AppEngine.URL_FROM_APP);
                mUIHandler.openInCurrentTab(url, tab);
            }
            return;
        }
        if (how == 1004) {
            openInNewTab(url, -1, true, false);
            return;
        }
        Tab current = tabs.getCurrentTab();
        if (where == 1 || where == 3 || current == null) {
            openInNewTab(url, -1, false, where == 3);
            return;
        }
        current.setOriginalUrl(url);
        current.loadUrl(how > 0 && how < 1000 ? how : AppEngine.URL_FROM_WEBVIEW);
        mUIHandler.openInCurrentTab(url, current);
    }

    private void openInNewTab(String url, int appId, boolean locked, boolean background) {
        TabControl tabs = tabs();
        Tab tab = tabs.createNewTab(false, appId, url);
        if (tab == null) {
            mUIHandler.showTabFullDlg(tabs, url, appId);
            return;
        }
        tab.setTabLocked(locked);
        tabs.addTab(tab);
        if (background) {
            mUIHandler.openInBack(tab);
        } else {
            tabs.setCurrentTab(tab);
            mUIHandler.openInNewTab(tab, MttPage.isNeedSpecific(url) ? 2 : 1);
        }
        tab.loadUrl(AppEngine.URL_FROM_EXTERNAL);
    }

    /**
     * A page of the tab began to load.
     */
    public void onPageStarted(Tab tab, String url) {
        tab.setIsLoading(true);
        if (mUIHandler != null && tab == tabs().getCurrentTab()) {
            mUIHandler.doPageStart(tab, url);
        }
    }

    /**
     * A page finished: it goes into the history (the address suggestions read it) and the bars
     * are brought up to date.
     */
    public void onPageFinished(Tab tab, String url, boolean success) {
        tab.setIsLoading(false);
        if (success && url != null && !MttPage.isMttPage(url)) {
            AppEngine.getInstance().getHistoryManager().addHistroyWithLatest(tab.getTitle(), url, tab.getTouchIcon());
        }
        if (mUIHandler != null) {
            mUIHandler.doPageFinished(tab, success);
            mUIHandler.updateAutoCompleteAdapter();
        }
    }

    public void onProgressChanged(Tab tab, int progress) {
        if (mUIHandler != null && tab == tabs().getCurrentTab()) {
            mUIHandler.refreshProgressBar(progress);
        }
    }

    public void onReceivedTitle(Tab tab, String title) {
        if (mUIHandler != null) {
            mUIHandler.setWebTitle(tabs().getTabIndex(tab), title);
        }
    }

    public void onReceivedIcon(Tab tab, Bitmap icon) {
        tab.setTouchIcon(icon);
        if (mUIHandler != null) {
            mUIHandler.setWebIcon(tabs().getTabIndex(tab), icon);
        }
    }

    public void onReceivedSslError(SslErrorHandler handler) {
        if (mUIHandler != null) {
            mUIHandler.onReceivedSslError(handler);
        } else {
            handler.cancel();
        }
    }
}
