/*
 * Wires the browser's back and forward buttons, address box, progress bar and menu buttons, found
 * in three caller-supplied layouts, and keeps them in step with the current tab and with page-load
 * events. Clicks and address entry become messages on ToolBarActionHandler, which either runs a
 * tab command or forwards the message to the app engine's main handler. The address box is shown
 * when a page starts loading and hidden again by a delayed dismiss runnable. changeCurrentTab must
 * supply a tab before doPageStart, onReceivedTitle or updateAutoCompleteAdapter run, because they
 * use mCurrentTab without a null check.
 */
package com.tencent.pad.qq.apps.browser.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;

import com.tencent.pad.qq.apps.browser.IMTTFullScreenListener;
import com.tencent.pad.qq.apps.browser.MTTBrowserBase;
import com.tencent.pad.qq.component.PadQQDialog;
import com.tencent.padbrowser.common.utils.BitmapUtils;
import com.tencent.padbrowser.common.utils.UrlUtility;
import com.tencent.padbrowser.common.utils.Utilities;
import com.tencent.padbrowser.db.DBHelper;
import com.tencent.padbrowser.db.DataChangedListener;
import com.tencent.padbrowser.engine.AppEngine;
import com.tencent.padbrowser.engine.MainHandler;
import com.tencent.padbrowser.engine.IUIControl;
import com.tencent.padbrowser.engine.WebEngine;
import com.tencent.padbrowser.engine.history.History;
import com.tencent.padbrowser.engine.history.HistoryManager;
import com.tencent.padbrowser.engine.network.OnNetworkChangedListener;
import com.tencent.padbrowser.engine.tab.Tab;
import com.tencent.padbrowser.engine.webview.MttPage;
import com.tencent.padbrowser.engine.webview.MttWebView;

import java.util.ArrayList;
import java.util.Iterator;

public final class ToolBar implements View.OnClickListener, AdapterView.OnItemClickListener, SlideDialogObserver,
    DataChangedListener, IUIControl, OnNetworkChangedListener {
  private static final String                TAG                         = "TitleBar";

  private static final int                   IN_ANIMATION_RATE           = 300;
  private static final int                   OUT_ANIMATION_RATE          = 300;
  /**
   * Origin codes for clearAddressBoxFocus(int): with ONTOUCH_FROM_WEBVIEW, focus is moved only
   * while the input method is inactive, and any other value always moves it.
   */
  public static final int                    ONTOUCH_FROM_WEBVIEW        = 101;
  public static final int                    ONTOUCH_NOT_FROM_WEBVIEW    = 102;

  /**
   * Records why the address box is showing, kept in mAddressBoxDisplayFromWhere; page starts set
   * ADDRESS_FROM_OPEN_URL, and each dismiss resets it to ADDRESS_FROM_NO_WHERE.
   */
  public static final int                    ADDRESS_FROM_NO_WHERE       = -1;
  public static final int                    ADDRESS_FROM_OPEN_URL       = 1;
  public static final int                    ADDRESS_FROM_MTT_PAGE       = 2;

  final ToolBarActionHandler                 mToolBarActionHandler;
  public static final int[]                  SEARCHICONLIST              = {
      R.drawable.search_engine_icons_baidu, R.drawable.search_engine_icons_google,
      R.drawable.search_engine_icons_sougou, R.drawable.search_engine_icons_soso   };

  /**
   * Null until changeCurrentTab is called; refreshToolBar and setAddressBoxVisibility check for
   * null, while several page callbacks dereference it directly.
   */
  Tab                                        mCurrentTab;
  private boolean                            mIsNetworkUp;
  private boolean                            mIsInFullScreen             = false;
  private boolean                            mIsLoading                  = false;
  private boolean                            mIsCompactMode;
  private final Context                      mContext;
  private final Resources                    mRes;
  private int                                compactFullScreenControlMargin;
  private int                                fullScreenControlMargin;
  /**
   * Last progress (0 to 100) passed to refreshProgressBar, reapplied whenever the address box is
   * made visible.
   */
  private int                                mCurrentProgress;
  private InputMethodManager                 mImm;
  private final ViewGroup                    mFunctionLayout;
  private final ViewGroup                    mMenuLayout;
  private final ViewGroup                    mAddressBoxLayout;
  private AlertDialog                        mAlertDialog;

  private ImageView                          ivBack;
  private ImageView                          ivForward;
  ImageView                                  ivGoToUrl;
  private ImageView                          ivHttpsLock;
  private ImageView                          ivAddressRefresh;
  ImageView                                  ivAddressStop;
  private ImageView                          ivClearAddress;
  private ImageView                          ivProgressBar;
  private View                               addressBg;
  private EditText                           etDummyFocus;
  private UrlAutoCompleteAdapter             mAutoCompleteAdapter;
  AutoCompleteEditText                       etAddressBox;
  private ImageView                          ivFunctionBtn;
  private ImageView                          ivFullscreenBtn;
  private ImageView                          ivCallBrowserHDBtn;

  public static final int                    MENU_ITEM_BOOKMARK_HISTORY  = 0;
  public static final int                    MENU_ITEM_DOWNLOAD_MANAGER  = 1;
  public static final int                    MENU_ITEM_FEEDBACK          = 2;
  public static final int                    MENU_ITEM_SETTINGS          = 3;
  public static final int                    MENU_ITEM_HELP              = 4;
  public static final int                    MENU_ITEM_CHECK_UPDATE      = 5;
  public static final int                    MENU_ITEM_EXIT              = 6;

  int                                        mAddressBoxDisplayFromWhere = ADDRESS_FROM_NO_WHERE;
  /**
   * Incremented on every delayed dismiss request and never decremented in this class.
   */
  int                                        mAddressBoxDismissRequestCount = 0;

  /**
   * Input-history entry created by doGo for a valid URL; updateAutoCompleteAdapter later fills in
   * its title and favicon, then clears it so it is updated only once.
   */
  private History                            mCurrentHistory;

  /**
   * Every view id looked up below must exist in the given layouts, or the following setter calls
   * throw; functionLayout must also have a parent for the touch listener.
   */
  public ToolBar(final ViewGroup functionLayout, final ViewGroup menuLayout,
      final ViewGroup customMenuLayout, final ViewGroup addressBoxLayout, final Context context) {
    mFunctionLayout = functionLayout;
    mMenuLayout = menuLayout;
    mAddressBoxLayout = addressBoxLayout;

    mToolBarActionHandler = new ToolBarActionHandler(this, context);

    mContext = context;
    mRes = mContext.getResources();

    // The compact margin adds the compact full-screen button width to the right margin, while the
    // normal margin is the right margin alone.
    compactFullScreenControlMargin = mRes.getDimensionPixelSize(R.dimen.fullscreenControlButtonWidth_Compact)
        + mRes.getDimensionPixelSize(R.dimen.fullscreenButtonRightMargin);

    fullScreenControlMargin = mRes.getDimensionPixelSize(R.dimen.fullscreenButtonRightMargin);

    mImm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);

    // function bar
    ivBack = (ImageView) mFunctionLayout.findViewById(R.id.back);
    ivBack.setOnClickListener(this);
    // Back and forward stay disabled until refreshBackAndForwardKey reports history from the
    // current tab.
    ivBack.setEnabled(false);

    ivForward = (ImageView) mFunctionLayout.findViewById(R.id.forward);
    ivForward.setOnClickListener(this);
    ivForward.setEnabled(false);

    // Address Layout
    ivGoToUrl = (ImageView) mAddressBoxLayout.findViewById(R.id.goUrl);
    ivGoToUrl.setOnClickListener(this);
    // The go button is enabled only by setAddressBoxVisibility, once the box holds non-empty text
    // that is not an mtt page.
    ivGoToUrl.setEnabled(false);

    ivHttpsLock = (ImageView) mAddressBoxLayout.findViewById(R.id.https_lock);

    ivAddressRefresh = (ImageView) mAddressBoxLayout.findViewById(R.id.refresh_page);
    ivAddressRefresh.setEnabled(false);

    ivAddressStop = (ImageView) mAddressBoxLayout.findViewById(R.id.stop_loading);

    ivAddressRefresh.setOnClickListener(this);
    ivAddressStop.setOnClickListener(this);

    addressBg = mAddressBoxLayout.findViewById(R.id.addressBoxBackground);

    mAutoCompleteAdapter = new UrlAutoCompleteAdapter(mContext, R.layout.multi_column_url_list_item,
        R.id.site_icon, R.id.site_url_caption, R.id.site_url, null);
    // Seeds suggestions from input history; onDataChanged reloads the same list when bookmarks
    // change.
    mAutoCompleteAdapter.updateFromHistory(AppEngine.getInstance().getHistoryManager().getInputHistoryList());

    // Both tables are registered, but onDataChanged reacts only to "bookmarks".
    DBHelper.getInstance().addTableListener("bookmarks", this);
    DBHelper.getInstance().addTableListener("searchkey", this);

    // Focus sink: clearAddressBoxFocus(int) requests focus here to pull it off the address box
    // before hiding the keyboard.
    etDummyFocus = (EditText) mAddressBoxLayout.findViewById(R.id.emptyview);
    etAddressBox = (AutoCompleteEditText) mAddressBoxLayout.findViewById(R.id.url_dropdown);
    etAddressBox.setFilterEnabled(true);

    etAddressBox.setAdapter(mAutoCompleteAdapter);
    etAddressBox.setItemClickListener(this);
    etAddressBox.setOnFocusChangeListener(new ToolBarAddressFocusListener(this));
    etAddressBox.setOnEditorActionListener(new ToolBarAddressEditorActionListener(this));
    etAddressBox.addTextChangedListener(new ToolBarAddressTextWatcher(this));
    etAddressBox.setAnchorView(etAddressBox);

    ivClearAddress = (ImageView) mAddressBoxLayout.findViewById(R.id.button_clear_address);
    ivClearAddress.setOnClickListener(this);

    ivProgressBar = (ImageView) mAddressBoxLayout.findViewById(R.id.progressBar);

    // Menu Layout
    ivFunctionBtn = (ImageView) mMenuLayout.findViewById(R.id.btnFunction);
    ivFunctionBtn.setOnClickListener(this);

    ivFullscreenBtn = (ImageView) mMenuLayout.findViewById(R.id.btnToggleFullScreen);
    ivFullscreenBtn.setOnClickListener(this);

    ivCallBrowserHDBtn = (ImageView) mMenuLayout.findViewById(R.id.webpageHDswitch);
    ivCallBrowserHDBtn.setOnClickListener(this);

    ((ViewGroup) mFunctionLayout.getParent()).setOnTouchListener(new ToolBarAddressTouchListener(this));

    autoLayout();

    // The toolbar starts with the address box already scheduled to hide.
    dismissAddressBoxWithDelay();
  }

  @Override
  public void autoLayout() {
  }

  /**
   * Hiding hides all three layouts, but showing reveals the address box only while the current tab
   * is loading; otherwise it keeps its previous visibility.
   */
  public void setVisibility(final int visibility) {
	// function bar
    mFunctionLayout.setVisibility(visibility);
    mMenuLayout.setVisibility(visibility);

    // Address Layout
    if (visibility == View.VISIBLE) {
      if (((AppEngine.getInstance().getTabControl().getCurrentTab()) != null) && ((AppEngine.getInstance().getTabControl().getCurrentTab().getIsLoading()) == true)) {
        mAddressBoxLayout.setVisibility(View.VISIBLE);
      }
    } else {
      mAddressBoxLayout.setVisibility(View.GONE);
    }

  }

  /**
   * Saves an input-history entry only when the text resolves to a valid URL, then resolves it with
   * the domain code and posts MSG_OPEN_URL carrying the URL in obj and the code in arg2.
   */
  final void doGo(final String url, final byte DomainSelected) {
    if (UrlUtility.resolvValidUrl(url) != null) {
      mCurrentHistory = AppEngine.getInstance()
          .getHistoryManager()
          .addInputHistory("", url, BitmapUtils.res2Bitmap(mRes, R.drawable.default_favicon));
    }

    String resolvedUrl;
    resolvedUrl = AppEngine.getInstance().resolveUrl(url, DomainSelected);

    final Message msg = mToolBarActionHandler.obtainMessage(MainHandler.MSG_OPEN_URL);
    msg.obj = resolvedUrl;
    msg.arg2 = DomainSelected;
    mToolBarActionHandler.sendMessage(msg);

    // Focus always leaves the box after a navigation, so the keyboard is hidden even when the
    // input method is active.
    clearAddressBoxFocus(ONTOUCH_NOT_FROM_WEBVIEW);
  }

  public void setDownloadButton(boolean downloading) {
    if (downloading)
      ivFunctionBtn.setImageResource(R.drawable.menu_add_downloadstate);
    else
      ivFunctionBtn.setImageResource(R.drawable.menu_add_normalstate);
  }

  /**
   * Swaps the toggle icon and main-view background, and records the mode that the full-screen
   * button click reads to choose enter or exit.
   */
  public void switchFullScreenMode(boolean isInFullScreen) {
    if (isInFullScreen) {
      ivFullscreenBtn.setImageResource(R.drawable.anyview_screenreset_button);
      MTTBrowserBase.getMttUiHandler(mContext).getMainView().setBackgroundResource(R.drawable.s_fullscreen_address_background);
    } else {
      ivFullscreenBtn.setImageResource(R.drawable.anyview_screenshot_button);
      MTTBrowserBase.getMttUiHandler(mContext).getMainView().setBackgroundDrawable(null);
    }

    mIsInFullScreen = isInFullScreen;
  }

  /**
   * refreshToolBar does nothing for a null tab, and the lock is updated only for a non-null one.
   */
  public void changeCurrentTab(Tab newTab) {
    mCurrentTab = newTab;
    refreshToolBar();

    if (newTab != null) {
      handleHttpsLock(mCurrentTab.getUrl());
    }
  }

  /**
   * An https URL gets the wider left padding to make room for the lock icon; a null URL leaves
   * padding and lock unchanged.
   */
  public void handleHttpsLock(String url) {
    if (url != null) {
      if (UrlUtility.isHttpsUrl(url)) {
        etAddressBox.setPadding(mRes.getDimensionPixelSize(R.dimen.addressPaddingLeft_largerButtonWidth),
            0,
            mRes.getDimensionPixelSize(R.dimen.addressPaddingRight_smallerPadding),
            0);
        ivHttpsLock.setVisibility(View.VISIBLE);
      } else {
        etAddressBox.setPadding(mRes.getDimensionPixelSize(R.dimen.addressPaddingLeft_normal),
            0,
            mRes.getDimensionPixelSize(R.dimen.addressPaddingRight_smallerPadding),
            0);
        ivHttpsLock.setVisibility(View.GONE);
      }
    }
  }

  /**
   * Shows the box and swaps refresh for stop while loading, shows the progress bar, hides the
   * clear button, then writes the new URL.
   */
  public void doPageStart(final String url) {
    mIsLoading = true;
    setAddressBoxVisibility(View.VISIBLE, ADDRESS_FROM_OPEN_URL);
    updateRefreshBtn(true, View.INVISIBLE);
    refreshStopBtn(View.VISIBLE);
    setProgressBarVisibility(View.VISIBLE);
    refreshClearAddressBtn(View.INVISIBLE);
    refreshAddressBoxContent(url);

    // When the current tab is at "mtt:start" and the new URL needs specific handling, the box just
    // shown is scheduled to hide again.
    if (MttPage.isNeedSpecific(url) && "mtt:start".equalsIgnoreCase(mCurrentTab.getUrl())) {
      dismissAddressBoxWithDelay();
    }

    handleHttpsLock(url);
  }

  /**
   * Only marks loading as finished and schedules the box to hide; buttons are reset by
   * refreshToolBar.
   */
  public void doPageFinished() {
    mIsLoading = false;
    dismissAddressBoxWithDelay();

  }

  /**
   * Updates navigation buttons and records the page in history under its title, URL and touch
   * icon.
   */
  public void onReceivedTitle() {
    refreshBackAndForwardKey(mCurrentTab.canGoBack(), mCurrentTab.canGoForward());
    AppEngine.getInstance().getHistoryManager()
        .addHistroyWithLatest(mCurrentTab.getTitle(), mCurrentTab.getUrl(), mCurrentTab.getTouchIcon());
  }

  public void updateAutoCompleteAdapter() {
    String title = mCurrentTab.getTitle();
    String url = mCurrentTab.getUrl();
    HistoryManager historyManager = AppEngine.getInstance().getHistoryManager();
    Bitmap favicon = mCurrentTab.getFavicon();
    if (title != null && url != null) {
      if (mCurrentHistory != null && url.contains(mCurrentHistory.getUrl())) {
        mCurrentHistory.setName(title);
        if (favicon != null) {
          mCurrentHistory.setFavicon(favicon);
        }
        historyManager.updateInputHistory(mCurrentHistory);
        mCurrentHistory = null;
      }
    }
    // Refills suggestions from full history here, whereas the constructor and onDataChanged use
    // the input-history list.
    mAutoCompleteAdapter.updateFromHistory(historyManager.getHistory());
  }

  public void updateHistoryWindow() {
  }

  public ViewGroup getAddressBoxLayout() {
    return mAddressBoxLayout;
  }

  public int getAddressBoxVisibility() {
    return mAddressBoxLayout.getVisibility();
  }

  public void setAddressBoxFromWhere(int fromWhere) {
    mAddressBoxDisplayFromWhere = fromWhere;
  }

  /**
   * The text is read before any refresh, so the go-button check below sees what was in the box;
   * hiding restores the tab's URL and discards unsent edits.
   */
  public void setAddressBoxVisibility(int visibility, int fromWhere) {
    mAddressBoxLayout.setVisibility(visibility);

    mAddressBoxDisplayFromWhere = fromWhere;

    String url = etAddressBox.getText().toString();
    setAddressBookmarkStyle(url);

    if (visibility == View.VISIBLE) {
      refreshAddressBoxContent(url);
      refreshProgressBar(mCurrentProgress);
    }

    else if (visibility == View.GONE && mCurrentTab != null) {
      refreshAddressBoxContent(mCurrentTab.getUrl());
    }

    if (url != null && url.length() != 0 && !MttPage.isMttPage(url)) {
      ivGoToUrl.setEnabled(true);
    } else {
      ivGoToUrl.setEnabled(false);
    }
  }

  /**
   * Posts the dismiss runnable with a 2000 ms delay; each call posts another runnable.
   */
  public void dismissAddressBoxWithDelay() {
    setAddressBoxFromWhere(ADDRESS_FROM_NO_WHERE);
    mAddressBoxDismissRequestCount++;
    mToolBarActionHandler.postDelayed(new ToolBarAddressDismissRunnable(this), 2000);
  }

  /**
   * Acts only while the box is visible, hiding the keyboard before hiding the box.
   */
  public void dismissAddressBoxWithNoDelay() {
    if (getAddressBoxVisibility() == View.VISIBLE) {
      Utilities.hideSoftKeyBoard(etDummyFocus);
      setAddressBoxVisibility(View.GONE, ADDRESS_FROM_NO_WHERE);
    }
  }

  public void refreshBackAndForwardKey(boolean backKeyEnable, boolean forwardKeyEnable) {
    ivBack.setEnabled(backKeyEnable);
    ivForward.setEnabled(forwardKeyEnable);

  }

  public void refreshStopBtn(int visibility) {
    ivAddressStop.setVisibility(visibility);
  }

  public void updateRefreshBtn(boolean refreshKeyEnable, int visibility) {
    ivAddressRefresh.setEnabled(refreshKeyEnable);
    ivAddressRefresh.setVisibility(visibility);
  }

  public void refreshClearAddressBtn(int visibility) {
    ivClearAddress.setVisibility(visibility);
  }

  public void setProgressBarVisibility(int visibility) {
    ivProgressBar.setVisibility(visibility);
  }

  /**
   * Bar width is (box width minus left padding) times progress over 100, rounded with rint; e.g.
   * width 500, padding 40 and progress 50 give 230 px. Before layout the width is 0.
   */
  public void refreshProgressBar(int progress) {
    mCurrentProgress = progress;
    if (ivProgressBar.getVisibility() != View.VISIBLE) {
      ivProgressBar.setVisibility(View.VISIBLE);
    }

    ViewGroup.LayoutParams lp = ivProgressBar.getLayoutParams();
    int h = etAddressBox.getWidth() - etAddressBox.getPaddingLeft();
    lp.width = (int) Math.rint((double) h * (double) mCurrentProgress / 100);
    ivProgressBar.setLayoutParams(lp);

    // A finished load hides the bar after its width is set.
    if (mCurrentProgress == 100)
      setProgressBarVisibility(View.INVISIBLE);
  }

  /**
   * The case-insensitive check avoids calling setText, and so firing the text watcher, when only
   * letter case differs.
   */
  public void refreshAddressBoxContent(String url) {
    if (url != null && !url.equalsIgnoreCase(etAddressBox.getText().toString())) {
      etAddressBox.setText(url);
    }
  }

  public void clearAddressBoxFocus() {
    if (getAddressBoxVisibility() == View.VISIBLE)
      mAddressBoxLayout.clearFocus();
  }

  /**
   * Only a touch from the web view while the input method is active keeps the focus; every other
   * case moves focus to the sink and hides the keyboard.
   */
  public void clearAddressBoxFocus(int from) {
    if (from != ONTOUCH_FROM_WEBVIEW || mImm.isActive() == false) {
      etDummyFocus.requestFocus();
      Utilities.hideSoftKeyBoard(etDummyFocus);
    }

  }

  /**
   * A null URL clears the box and disables navigation and refresh; otherwise the text is replaced
   * only when the box is unfocused, so typing is not overwritten, and refresh is enabled only for
   * a URL that resolves.
   */
  public void refreshToolBar() {
    if (mCurrentTab != null) {
      String url = mCurrentTab.getUrl();
      MttWebView webview = mCurrentTab.getWebView();
      if (url == null) {
        refreshAddressBoxContent("");
        etAddressBox.setSelection(0, "".length());
        refreshBackAndForwardKey(false, false);
        updateRefreshBtn(false, View.VISIBLE);
      } else {
        if (!etAddressBox.isFocused()) {
          refreshAddressBoxContent(url);
        }
        refreshBackAndForwardKey(mCurrentTab.canGoBack(), mCurrentTab.canGoForward());
        updateRefreshBtn(UrlUtility.resolvValidUrl(url) != null, View.VISIBLE);
        etAddressBox.setSelection(0, etAddressBox.getText().length());
      }

      setAddressBookmarkStyle(url);

      // refreshProgressBar shows the bar again unless progress is 100, so it stays visible only
      // mid-load; a tab without a web view shows a zero-width bar.
      setProgressBarVisibility(View.INVISIBLE);
      if (webview != null) {
        refreshProgressBar(webview.getProgress());
      } else {
        refreshProgressBar(0);
      }

      refreshStopBtn(View.INVISIBLE);
      refreshClearAddressBtn(View.INVISIBLE);
    }
  }

  void setAddressBookmarkStyle(String url) {
  }

  /**
   * Toggles whether the address can be edited, switching its background and showing or hiding the
   * go button with it.
   */
  public void setAdressMode(boolean enable) {
    if (enable) {
      addressBg.setBackgroundResource(R.drawable.wt_urlbar_bg_on);
      etAddressBox.setEnabled(true);
      ivGoToUrl.setVisibility(View.VISIBLE);
    } else {
      addressBg.setBackgroundResource(R.drawable.wt_urlbar_bg_off);
      etAddressBox.setEnabled(false);
      ivGoToUrl.setVisibility(View.GONE);
    }
  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id) {
    if (view != null) {
      doGo(etAddressBox.getEditableText().toString().trim(), (byte) 4);
    }
  }

  @Override
  public void onClick(View view) {
    int id = view.getId();
    // the address box and its clear button keep the focus
    if (id != R.id.url_dropdown && id != R.id.button_clear_address) {
      clearAddressBoxFocus(ONTOUCH_NOT_FROM_WEBVIEW);
    }
    switch (view.getId()) {
      case R.id.back:
        if (ivBack.isEnabled()) {
          // 1003 is above 1000, so ToolBarActionHandler forwards it to the main handler rather
          // than handling it itself.
          mToolBarActionHandler.sendEmptyMessage(1003);
          WebEngine.getInstance().getStatManager()
              .userBehaviorEnter(5);
        }
        break;
      case R.id.forward:
        if (ivForward.isEnabled()) {
          Message msg = mToolBarActionHandler.obtainMessage(ToolBarActionHandler.CMD_PAGE_NEXT);
          mToolBarActionHandler.sendMessage(msg);
          WebEngine.getInstance().getStatManager()
              .userBehaviorEnter(4);
        }
        break;
      // Unlike an item click, the text is passed untrimmed.
      case R.id.goUrl:
        doGo(etAddressBox.getText().toString(), (byte) 4);
        break;
      case R.id.refresh_page:
      case R.id.refresh_size:
        if (ivAddressRefresh.isEnabled()) {
          Message msg = mToolBarActionHandler.obtainMessage(ToolBarActionHandler.CMD_PAGE_REFRESH);
          mToolBarActionHandler.sendMessage(msg);
          WebEngine.getInstance().getStatManager()
              .userBehaviorEnter(6);
        }
        break;
      case R.id.stop_loading:
      case R.id.stop_size:
        // Stop is sent without an enabled check, while back, forward and refresh act only when
        // their button is enabled.
        Message msg = mToolBarActionHandler.obtainMessage(ToolBarActionHandler.CMD_STOP_LOADING);
        mToolBarActionHandler.sendMessage(msg);
        WebEngine.getInstance().getStatManager()
            .userBehaviorEnter(8);
        break;
      case R.id.button_clear_address:
        etAddressBox.setText("");
        ivClearAddress.setVisibility(View.INVISIBLE);
        break;
      case R.id.btnFunction:
        AppEngine.getInstance().getMainHandler().obtainMessage(MainHandler.MSG_SHOW_DOWNLOAD).sendToTarget();
        WebEngine.getInstance().getStatManager()
            .userBehaviorEnter(25);
        // After opening downloads, the function button switches to its download-state icon.
        setDownloadButton(true);
        break;

      case R.id.btnToggleFullScreen:
         // Every non-null listener is told to enter full screen if the toolbar is not in full
         // screen, else to exit; mIsInFullScreen itself changes only through switchFullScreenMode.
         ArrayList<IMTTFullScreenListener> listeners = MTTBrowserBase.getMttUiHandler(mContext).getFullScreenListeners();
         if(listeners!=null && listeners.size() != 0){
            Iterator<IMTTFullScreenListener> iter = listeners.iterator();
            while(iter!=null && iter.hasNext()){
                IMTTFullScreenListener  listener = iter.next();
                if(listener!=null && (mIsInFullScreen==false) ){
                    listener.onEnterFullScreen();
                }
                else if( listener!=null && (mIsInFullScreen==true) ){
                    listener.onExitFullScreen();
                }
            }
         }
        break;

      case R.id.webpageHDswitch:
        final EditText editText = (EditText) mAddressBoxLayout.findViewById(R.id.url_dropdown);
        Bundle bundle = new Bundle();
        // mContext must be an Activity here; the resolved box text goes to MttLoader with an empty
        // bundle, and only return codes 4 and 5 show a confirm dialog, each with its own message
        // and listener.
        int index = MttLoader.loadUrl((Activity) mContext, UrlUtility.resolvValidUrl(editText.getText()
            .toString()), bundle);
        if (index == 4) {
          new PadQQDialog.Builder(mContext).setIcon(-1)
              .setMessage(R.string.hint_text)
              .setLinkifiedMessage(Html.fromHtml(mContext.getString(R.string.choice_first_my_resource)))
              .setItems(new int[] { R.string.confirm, R.string.cancel },
                  new ToolBarMbDialogListener(this))
              .show2();
        } else if (index == 5) {
          new PadQQDialog.Builder(mContext).setIcon(-1)
              .setMessage(R.string.hint_text)
              .setLinkifiedMessage(Html.fromHtml(mContext.getString(R.string.choice_first_qq_pad)))
              .setItems(new int[] { R.string.confirm, R.string.cancel },
                  new ToolBarMbDialogAltListener(this))
              .show2();
        }
        break;

      case R.id.emptyview:
        break;
    }
  }

  @Override
  public void onDataChanged(String tableName) {
    if (tableName.equalsIgnoreCase("bookmarks")) {
      mAutoCompleteAdapter.updateFromHistory(AppEngine.getInstance().getHistoryManager().getInputHistoryList());
    }
  }

  @Override
  public void onAppCenterDismiss() {
    // do nothing
  }

  @Override
  public void onBookmarkHistoryDismiss() {
    // do nothing
  }

  @Override
  public Handler getUIHandler() {
    // Callers of IUIControl post into the same handler the buttons use.
    return mToolBarActionHandler;
  }

  @Override
  public void onNetworkToggle(boolean isNetworkUp) {
  }

  @Override
  public void onOrientationChange(int orientation){
    // autoLayout is empty, so closing the drop-down is the only effect of a rotation.
    autoLayout();
    etAddressBox.dismissDropDown(orientation);

  }

}
