/*
 * Lists the calls the engine's main handler makes on the browser's screen to open, switch and
 * refresh tabs and to update the bars. MainHandler calls none of them until a screen has been set
 * on it.
 */
package com.tencent.padbrowser.engine;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;

import com.tencent.padbrowser.engine.tab.Tab;
import com.tencent.padbrowser.engine.tab.TabControl;

/**
 * What the engine's main handler asks of the browser's screen.
 */
public interface IUIHandler {

    void addTab(Tab tab);

    /**
     * MainHandler passes 2 when MttPage.isNeedSpecific(url) holds, otherwise 1.
     */
    void openInNewTab(Tab tab, int type);

    void openInBack(Tab tab);

    void openInCurrentTab(String url, Tab tab);

    /**
     * MainHandler passes 1 after the current tab was closed, 2 after a tab or app tab was
     * selected.
     */
    void switchCurrentTab(Tab to, int type);

    void openStartPage(ViewGroup startPage);

    void doPageStart(Tab tab, String url);

    void doPageFinished(Tab tab, boolean loadSucess);

    void refreshProgressBar(int progress);

    void refreshWebTab();

    void setWebTitle(int tabIndex, String title);

    void setWebIcon(int tabIndex, Bitmap icon);

    void onReceivedSslError(SslErrorHandler handler);

    void showDownloadManager();

    void showTabFullDlg(TabControl tabControl, String url, int openMode);

    void updateAutoCompleteAdapter();

    void updateSearchIcon();
}
