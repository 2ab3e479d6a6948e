/*
 * Keeps a horizontal strip of tab views in step with the engine's tab list, and turns clicks on
 * the strip into requests to select, close or open tabs. Each tab view is inflated from one layout
 * and tagged with its Tab, and the Tab is given its view back, so lookups work both ways; the last
 * child of the strip is not a tab and is left out of every count. Selection, closing and favicon
 * refreshes are not applied to the engine here but sent as messages 2, 1 and 3 to a
 * TabsBarHandler, which updates the tab control and the main handler, so strip indices must match
 * tab-control indices. autoLayout sizes the tabs, and setDisplayMode swaps between the strip and a
 * compact title-and-icon view.
 */
package com.tencent.pad.qq.apps.browser.ui;

import java.util.Iterator;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.pad.qq.apps.browser.MTTBrowserBase;
import com.tencent.pad.qq.apps.browser.QQBrowserApp;
import com.tencent.pad.qq.apps.browser.ui.widget.MttHorizontalScrollView;
import com.tencent.pad.qq.apps.browser.ui.widget.QPopupWindow;
import com.tencent.pad.qq.apps.browser.ui.widget.ScrollViewObserver;
import com.tencent.padbrowser.engine.AppEngine;
import com.tencent.padbrowser.engine.IUIControl;
import com.tencent.padbrowser.engine.MainHandler;
import com.tencent.padbrowser.engine.WebEngine;
import com.tencent.padbrowser.engine.tab.Tab;
import com.tencent.padbrowser.engine.webview.MttPage;
import com.tencent.padbrowser.engine.webview.MttWebView;

public final class TabsBar implements View.OnClickListener,
		ScrollViewObserver, IUIControl {
	/**
	 * Mode codes passed on to selectTab and updateNavButtons: insertTabView uses 0, the close
	 * paths use 1, a tab click uses 2 and addTabViewAt uses 3.
	 */
	public static final int SWITCH_FROM_ADD = 0;
	public static final int SWITCH_FROM_CLOSE = 1;
	public static final int SWITCH_FROM_SWITCH = 2;
	public static final int SWITCH_FROM_BACK_ADD = 3;
	private static final String TAG = "TabsBar";
	/**
	 * Index 0 is the background of the selected tab and index 1 the background of every other tab;
	 * selectTab swaps between them.
	 */
	private static final int[] TAB_BG_LIST = { R.drawable.mtt_tab_bg_selected, R.drawable.mtt_tab_bg_normal };
	/**
	 * what codes for animationHandler; finishLoading sends a literal 2, which equals STOP_ANIM.
	 */
	private static final int START_ANIM = 1;
	private static final int STOP_ANIM = 2;
	private Tab currentTab;
	private Tab pendingTab;
	private Handler animationHandler;
	/**
	 * Pixel width of every tab view, 0 until autoLayout runs; canScrollTabs checks for 0 before
	 * dividing by it.
	 */
	private int tabWidth = 0;
	private int tabMargin = 0;
	private int mode;
	/**
	 * Set by selectTab when the engine's current tab, read before any selection message from that
	 * call is sent, is locked.
	 */
	private Tab lockedTab;
	private final Context context;
	private final TabsBarHandler handler;
	private final WebArea webArea;
	private final ViewGroup container;
	private final LayoutInflater inflater;
	final MttHorizontalScrollView scrollView;
	final ViewGroup tabContainer;
	private final ImageView newTabButton;
	private final ImageView nextButton;
	private final TextView addressText;
	final ImageView previewImage;
	private final ImageView menuButton;
	/**
	 * selectedView and previousSelectedView shift on every selectTab call so the old selection can
	 * be restyled.
	 */
	private View selectedView;
	private View previousSelectedView;
	private QPopupWindow popupWindow;
	AnimationDrawable loadingAnimation;

	/**
	 * Adds a view for th at nIndex without selecting it, for tabs opened in the background. Unlike
	 * insertTabView it uses a -1 left margin and a different background, sends no selection
	 * message and shows no toast. Returns th, or null when th is null.
	 */
	public Tab addTabViewAt(Tab th, int nIndex) {
		Tab tab = null;
		if (th == null) {
			return tab;
		} else {
			View view = inflater.inflate(R.layout.mtt_tab, null);
			view.setBackgroundResource(R.drawable.mtt_public_tab_normal);
			tabContainer.addView(view, nIndex);
			LinearLayout.LayoutParams linearlayout$layoutparams = (LinearLayout.LayoutParams) view
					.getLayoutParams();
			linearlayout$layoutparams.width = tabWidth;
			linearlayout$layoutparams.leftMargin = -1;
			((RelativeLayout.LayoutParams) view.findViewById(R.id.mtt_ivFavIcon)
					.getLayoutParams()).leftMargin = tabMargin;
			ImageView imageview = (ImageView) view.findViewById(R.id.mtt_ivCloseTab);
			imageview.setPadding(imageview.getPaddingLeft(),
					imageview.getPaddingTop(), tabMargin,
					imageview.getPaddingBottom());
			view.findViewById(R.id.mtt_rlTab).setOnClickListener(this);
			ImageView imageview1 = (ImageView) view.findViewById(R.id.mtt_ivCloseTab);
			imageview1.setOnClickListener(this);
			View view1 = view.findViewById(R.id.mtt_tvTabText);
			view1.setOnClickListener(this);
			imageview1.setEnabled(true);
			view.setTag(th);
			((TextView) view.findViewById(R.id.mtt_tvTabText)).setText(th.getTitle());
			// 16 tabs is the cap: at that count the new-tab button is disabled, and the close
			// paths enable it again once the count drops below 16.
			if (getTabCount() >= 0x10
					&& newTabButton.getVisibility() == View.VISIBLE) {
				newTabButton.setEnabled(false);
			}
			th.setTabView(view);
			updateNavButtons(3);
			container.invalidate();
			return th;
		}
	}

	/**
	 * Returns the position of view among the tab children, or -1 when it is not one of them; the
	 * trailing non-tab child is never matched.
	 */
	private int indexOfTabView(View view) {
		int i = 0;
		int count = getTabCount();
		int j;
		do {
			if (i >= count)
				return -1;
			j = i;
			if (tabContainer.getChildAt(i).equals(view))
				break;
			i++;
		} while (true);
		return j;
	}

	/**
	 * An empty title falls back to the URL of currentTab, meaning the tab this bar last selected
	 * and not necessarily the tab being refreshed, and then to the untitled string. Titles longer
	 * than 7 characters are cut, so "Hello World" becomes "Hello W...".
	 */
	private String abbreviateTitle(String title) {
		String s;
		if (title == null || title.length() == 0) {
			if (currentTab.getUrl() != null && currentTab.getUrl().length() > 0)
				title = currentTab.getUrl();
			else
				title = context.getString(R.string.browser_untitled_tab);
		}
		s = title;
		if (title != null && title.length() > 7)
			s = title.subSequence(0, 7) + "...";
		return s;
	}

	/**
	 * Makes the view at index n the selected one: it shows the tab's content in the web area and
	 * restyles the new and old views. When notify is set it sends message 2, which the handler
	 * reports to the main handler. An n past the last tab leaves no selected view.
	 */
	private void selectTab(Tab tab, int n, boolean notify, int mode) {
		if (tab == null) {
			return;
		}
		// Special pages have the default favicon reset on their tab view; any failure to find or
		// cast the icon is swallowed.
		if (MttPage.isNeedSpecific(tab.getUrl())) {
			View view = null;
			if (n < getTabCount()) {
				view = tabContainer.getChildAt(n);
			}
			if (view != null) {
				try {
					ImageView img = ((ImageView) view
							.findViewById(R.id.mtt_ivFavIcon));
					img.setImageResource(R.drawable.mtt_tab_favicon);
				} catch (Exception e) {
				}
			}
		}
		webArea.showContentView(tab.getContentView());
		Tab currTab = AppEngine.getInstance().getTabControl().getCurrentTab();
		currentTab = tab;
		previousSelectedView = selectedView;
		selectedView = n < getTabCount() ? tabContainer.getChildAt(n)
				: null;
		// Nothing is left to restyle when neither index refers to a view; the web area has already
		// been switched.
		if (selectedView == null && previousSelectedView == null)
			return;
		if (selectedView != null) {
			selectedView.setSelected(true);
			selectedView.setBackgroundResource(TAB_BG_LIST[0]);
			TextView textview = (TextView) selectedView.findViewById(R.id.mtt_tvTabText);
			// A limit of -1 lets the selected title scroll forever; the deselected title below
			// gets 0, so it stops.
			textview.setMarqueeRepeatLimit(-1);
			selectedView.findViewById(R.id.mtt_ivCloseTab).setSelected(true);
		}
		// The old view is restyled only when it differs from the new one, so reselecting the same
		// tab keeps it highlighted; its width is also reset to tabWidth.
		if (previousSelectedView != null && previousSelectedView != selectedView) {
			previousSelectedView.setSelected(false);
			previousSelectedView.setBackgroundResource(TAB_BG_LIST[1]);
			TextView textview1 = (TextView) previousSelectedView
					.findViewById(R.id.mtt_tvTabText);
			textview1.setMarqueeRepeatLimit(0);
			previousSelectedView.findViewById(R.id.mtt_ivCloseTab).setSelected(false);
			((LinearLayout.LayoutParams) previousSelectedView.getLayoutParams()).width = tabWidth;
		}
		updateNavButtons(mode);
		if (currTab != null && currTab.getTabIsLocked()
				&& previousSelectedView != null) {
			lockedTab = currTab;
		}
		if (notify) {
			Message message = handler.obtainMessage(2);
			message.obj = currentTab;
			message.sendToTarget();
		}
	}

	/**
	 * Updates the title and favicon on t's view, if it has one; message 3 from refreshFavicon ends
	 * here. A tab that has a touch icon keeps whatever image its view already shows.
	 */
	public void refreshTab(Tab t) {
		View view = findTabView(t);
		if (view != null) {
			String title = abbreviateTitle(t.getTitle());
			TextView textview = (TextView) view.findViewById(R.id.mtt_tvTabText);
			textview.setText(title);
			ImageView imageview = (ImageView) view.findViewById(R.id.mtt_ivFavIcon);
			if (t.getTouchIcon() == null)
				imageview.setImageResource(R.drawable.mtt_tab_favicon);
		}
	}

	/**
	 * Adds a view for t at n and selects it with notification and mode 0. It then opens the
	 * address box and, after 100 ms, scrolls the strip right. Returns t, or null when t is null.
	 */
	private Tab insertTabView(Tab t, int n) {
		Tab tab = null;
		if (t == null) {
			return tab;
		} else {
			View view = inflater.inflate(R.layout.mtt_tab, null);
			tabContainer.addView(view, n);
			LinearLayout.LayoutParams linearlayout$layoutparams = (LinearLayout.LayoutParams) view
					.getLayoutParams();
			linearlayout$layoutparams.width = tabWidth;
			linearlayout$layoutparams.leftMargin = 2;
			((RelativeLayout.LayoutParams) view.findViewById(R.id.mtt_ivFavIcon)
					.getLayoutParams()).leftMargin = tabMargin;
			ImageView imageview = (ImageView) view.findViewById(R.id.mtt_ivCloseTab);
			imageview.setPadding(imageview.getPaddingLeft(),
					imageview.getPaddingTop(), tabMargin,
					imageview.getPaddingBottom());
			view.findViewById(R.id.mtt_rlTab).setOnClickListener(this);
			ImageView imageview1 = (ImageView) view.findViewById(R.id.mtt_ivCloseTab);
			imageview1.setOnClickListener(this);
			View view1 = view.findViewById(R.id.mtt_tvTabText);
			view1.setOnClickListener(this);
			imageview1.setEnabled(true);
			view.setTag(t);
			((TextView) view.findViewById(R.id.mtt_tvTabText)).setText(t.getTitle());
			t.setTabView(view);
			selectTab(t, n, true, 0);
			container.invalidate();
			ToolBar toolbar = MTTBrowserBase
					.getMttUiHandler(context).getToolBar();
			// Special pages open the address box with argument 2 and ordinary pages with 1; the
			// tab-click path in onClick uses the same split.
			if (MttPage.isNeedSpecific(t.getUrl()))
				toolbar.setAddressBoxVisibility(0, 2);
			else
				toolbar.setAddressBoxVisibility(0, 1);
			// the start page hides the address box after a delay
			if ("mtt:start".equalsIgnoreCase(t.getUrl()))
			{
				toolbar.dismissAddressBoxWithDelay();
			}
			// Reaching 16 tabs disables the add button and tells the user that the strip is full.
			if (getTabCount() >= 0x10
					&& newTabButton.getVisibility() == View.VISIBLE) {
				newTabButton.setEnabled(false);
				AppEngine.toastInfo(R.string.browser_tabs_full, 1);
			}
			handler.postDelayed(new TabsBarScrollRightRunnable(this), 100L);
			return t;
		}
	}

	/**
	 * appID 0 and 1 each clear one open flag on QQBrowserApp; any other ID changes nothing. Called
	 * when a tab whose app ID is not -1 is closed.
	 */
	private void resetAppFlag(int appID) {	
		switch(appID) {
			case 0: {
				QQBrowserApp.is_microblog_app_open = false;
				break;
			}
			case 1: {
				QQBrowserApp.is_mail_app_open = false;
				break;
			}
			default:
				break;
		}
	}

	/**
	 * Hides the content view of each locked tab in the engine's list.
	 */
	private void hideLockedTabs() {
		Iterator<Tab> all = AppEngine.getInstance().getTabControl().getAllTabs()
				.iterator();
		do {
			if (!all.hasNext())
				break;
			Tab tab = all.next();
			if (tab.getTabIsLocked())
				tab.getContentView().setVisibility(View.GONE);
		} while (true);
	}

	public void setContainerBackground() {
		container.setBackgroundResource(R.drawable.mtt_toolbar_bg);
	}

	public Tab addBackgroundTab(Tab th) {
		// Appends after the last tab and before the trailing non-tab child, without selecting it.
		return addTabViewAt(th, getTabCount());
	}

	public void finishLoading(Tab th) {
		Message message = Message.obtain();
		message.what = 2;
		message.obj = th;
		animationHandler.sendMessage(message);
	}

	public Tab addTab(Tab tab) {
		return insertTabView(tab, getTabCount());
	}

	/**
	 * True when there are more tabs than fit beside the new-tab button. Example: a 1000 px
	 * container, an 80 px button and a tabWidth of 150 give 920 / 150 = 6 by integer division, so
	 * 7 tabs can scroll. The count comes from the tab control, not from the views.
	 */
	private boolean canScrollTabs() {
		return container != null
				&& tabWidth != 0
				&& newTabButton != null
				&& ((container.getWidth() - newTabButton.getWidth()) / tabWidth < AppEngine
						.getInstance().getTabControl().getTabCount());
	}

	public void clearContainerBackground() {
		container.setBackgroundDrawable(null);
	}

	private int countLockedTabs() {
		int i = 0;
		Iterator<Tab> all = AppEngine.getInstance().getTabControl().getAllTabs()
				.iterator();
		do {
			if (!all.hasNext())
				break;
			if (all.next().getTabIsLocked())
				i++;
		} while (true);
		return i;
	}

	private View findTabView(Tab tab) {
		View view = null;
		int count = getTabCount();
		for (int tabIndex = 0; tabIndex < count; ++tabIndex) {
			Object tag = tabContainer.getChildAt(tabIndex).getTag();
			if (tag != null && (tag instanceof Tab)) {
				Tab currentTab = (Tab) tag;
				if (currentTab == tab) {
					view = tabContainer.getChildAt(tabIndex);
					break;
				}
			}
		}
		return view;
	}

	/**
	 * One child of the strip is not a tab, so it is subtracted; when that child is the only one,
	 * the count is 0.
	 */
	final int getTabCount() {
		return tabContainer.getChildCount() - 1;
	}

	public void scrollToCurrentTab() {
		// The offset assumes every tab is tabWidth wide: current index 3 with a tabWidth of 150
		// gives x = 450.
		int n = AppEngine.getInstance().getTabControl().getCurrentIndex()
				* tabWidth;
		handler.postDelayed(new TabsBarScrollToRunnable(this, n), 100L);
	}

	/**
	 * Deferred through the handler, which calls refreshTab from its message loop.
	 */
	public void refreshFavicon(Tab t) {
		Message message = handler.obtainMessage(3);
		message.obj = t;
		message.sendToTarget();
	}

	/**
	 * Unlocks and removes th's view, then selects its left neighbour, or the new first tab when th
	 * was first, even if th was not the selected tab. Message 1 then tells the handler to remove
	 * the tab at the same index from the tab control.
	 */
	public void closeMiniTab(Tab th) {
		View view = findTabView(th);
		th.setTabLocked(false);
		int n = indexOfTabView(view);
		tabContainer.removeView(view);
		if (!newTabButton.isEnabled() && getTabCount() < 0x10)
			newTabButton.setEnabled(true);
		int status;
		if (n > 0)
			status = n - 1;
		else
			status = 0;
		view = tabContainer.getChildAt(status);
		if (view != null) {
			selectTab((Tab) view.getTag(), status, true, 1);
		}
		Message message = handler.obtainMessage(1);
		message.arg1 = n;
		message.sendToTarget();
	}

	/**
	 * Restyles and shows th without sending message 2, so the main handler is not told about this
	 * switch.
	 */
	public void switchTab(Tab th, int n, int i) {
		selectTab(th, n, false, i);
	}

	/**
	 * Mode 0 shows the compact address text, icon and menu and hides the strip; mode 1 does the
	 * reverse. Any other value is only stored in mode and changes no views.
	 */
	public void setDisplayMode(int n) {
		AppEngine.getInstance().getTabControl();
		mode = n;
		if (n == 0) {
			newTabButton.setVisibility(View.GONE);
			scrollView.setVisibility(View.GONE);
			nextButton.setVisibility(View.GONE);
			addressText.setVisibility(View.VISIBLE);
			previewImage.setVisibility(View.VISIBLE);
			menuButton.setVisibility(View.VISIBLE);
			MTTBrowserBase.getMttUiHandler(context)
					.getToolBar().setAdressMode(false);
		} else if (n == 1) {
			newTabButton.setVisibility(View.VISIBLE);
			if (scrollView.getWidth() != 0 && canScrollTabs())
				nextButton.setVisibility(View.VISIBLE);
			else
				nextButton.setVisibility(View.GONE);
			scrollView.setVisibility(View.VISIBLE);
			nextButton.setVisibility(View.VISIBLE);
			addressText.setVisibility(View.GONE);
			previewImage.setVisibility(View.GONE);
			menuButton.setVisibility(View.GONE);
			MTTBrowserBase.getMttUiHandler(context)
					.getToolBar().setAdressMode(true);
		}
	}

	/**
	 * In compact mode the bitmap goes to the preview icon whatever n is; otherwise it goes to tab
	 * n's favicon, and an out-of-range n is ignored.
	 */
	public void setTabIcon(int n, Bitmap bitmap) {
		if (previewImage.getVisibility() == View.VISIBLE) {
			previewImage.setImageBitmap(bitmap);
		} else {
			View view = null;
			if (getTabCount() > n) {
				view = tabContainer.getChildAt(n);
			}
			if (view != null) {
				ImageView imageview = (ImageView) view
						.findViewById(R.id.mtt_ivFavIcon);
				imageview.setImageBitmap(bitmap);
			}
		}
	}

	/**
	 * Uses the same split as setTabIcon: the compact title text when it is visible, otherwise tab
	 * n's label.
	 */
	public void setTabTitle(int n, String title) {
		if (addressText.getVisibility() == View.VISIBLE) {
			addressText.setText(title);
		} else {
			View tabView = null;
			if (getTabCount() > n) {
				tabView = tabContainer.getChildAt(n);
			}
			if (tabView != null) {
				TextView textview = (TextView) tabView
						.findViewById(R.id.mtt_tvTabText);
				textview.setText(title);
			}
		}
	}

	public void setTabIconDefault(int n) {
		View view = null;
		if (getTabCount() > n)
			view = tabContainer.getChildAt(n);
		if (view != null) {
			ImageView imageview = (ImageView) view.findViewById(R.id.mtt_ivFavIcon);
			imageview.setImageResource(R.drawable.mtt_tab_favicon);
		}
	}

	/**
	 * n is not read; the buttons are hidden only while the compact address text is visible, and
	 * nothing is made visible again here.
	 */
	public void updateNavButtons(int n) {
		if (addressText.getVisibility() == View.VISIBLE) {
			newTabButton.setVisibility(View.GONE);
			nextButton.setVisibility(View.GONE);
		}
	}

	@Override
	public void autoLayout() {
		Resources resources = context.getResources();
		int screenWidth = AppEngine.getInstance().getScreenWidth();
		int tabmaxwidth = resources
				.getDimensionPixelSize(R.dimen.mtt_tab_max_width);
		Paint paint = new Paint();
		paint.setTextSize(resources.getDimensionPixelSize(R.dimen.mtt_generic_text_size));
		float f = paint.measureText("\u56FD");
		// The minimum width fits four of the sample glyph: a 20.4 px glyph gives (int) 21.4 = 21,
		// so 84 px.
		int tabminwidth = 4 * ((int) (f + 1F));
		int newTabWidth;
		if (screenWidth >= 1024) {
			tabWidth = tabmaxwidth;
			newTabWidth = resources.getDimensionPixelSize(R.dimen.mtt_tab_add_btn_max_width);
		} else {
			// Below 1024 px the maximum is scaled by screen width: 800 px with a 200 px maximum
			// gives 156 px, which is raised to the minimum if it is smaller.
			tabWidth = (screenWidth * tabmaxwidth) / 1024;
			if (tabWidth < tabminwidth) {
				tabWidth = tabminwidth;
			}
			newTabWidth = resources.getDimensionPixelSize(R.dimen.mtt_tab_add_btn_min_width);
		}
		// Screens wider than 600 px get the larger margin.
		if (screenWidth > 600)
			tabMargin = resources.getDimensionPixelSize(R.dimen.mtt_tab_margin_max_h);
		else
			tabMargin = resources.getDimensionPixelSize(R.dimen.mtt_tab_margin_min_h);
		newTabButton.getLayoutParams().width = newTabWidth;
		int tabCount = getTabCount();
		for (int i = 0; i < tabCount; i++) {
			View v = tabContainer.getChildAt(i);
			LinearLayout.LayoutParams linearlayout$layoutparams = (LinearLayout.LayoutParams) v
					.getLayoutParams();
			linearlayout$layoutparams.width = tabWidth;
			((RelativeLayout.LayoutParams) v.findViewById(R.id.mtt_ivFavIcon)
					.getLayoutParams()).leftMargin = tabMargin;
			ImageView img = (ImageView) v.findViewById(R.id.mtt_ivCloseTab);
			img.setPadding(img.getPaddingLeft(), img.getPaddingTop(),
					tabMargin, img.getPaddingBottom());
		}
	}

	@Override
	public Handler getUIHandler() {
		return handler;
	}

	@Override
	public void onClick(View view) {
		// Dispatches on the id of the clicked view; the close, label and background clicks act on
		// the parent tab view, whose tag is the Tab.
		switch (view.getId()) {
		default:
			break;
		case R.id.mtt_ivCloseTab:{
			Tab tab1;
			View parent = (View) view.getParent();
			int i = indexOfTabView(parent);
			// the last closable tab is not removed; it loads the start page instead
			if(i == 0 && getTabCount() == 1 || 
			  ((countLockedTabs() != 0) && (countLockedTabs() == AppEngine.getInstance().getTabControl().getTabCount()-1))	
			) {
				// In this branch nothing is removed: a start-page MSG_OPEN_URL with arg1 2 is sent
				// unless the tab already shows that page. Besides the single-tab case, this branch
				// also runs when all but one tab are locked, for example 3 tabs with 2 locked,
				// since 2 == 3 - 1.
				tab1 = (Tab)parent.getTag();
				if(tab1 != null && !"mtt:start".equals(tab1.getUrl())) {
					android.os.Message message = handler.obtainMessage(MainHandler.MSG_OPEN_URL);
					message.obj = "mtt:start";
					message.arg1 = 2;
					message.sendToTarget();
					
					ToolBar tbar = MTTBrowserBase.getMttUiHandler(context).getToolBar();
					tbar.handleHttpsLock("mtt:start");
				}
			} else {
				tabContainer.removeView(parent);
				if(!newTabButton.isEnabled() && getTabCount() < 16)
		            newTabButton.setEnabled(true);
				// Only closing the selected tab moves the selection, to the left neighbour or to
				// the new first tab; closing any other tab keeps the current one.
				if(parent.equals(selectedView)) {
					int j;
					if(i > 0)
						j = i - 1;
					else
						j = 0;
					View view1 = tabContainer.getChildAt(j);
					if(view1 != null)
						selectTab((Tab)view1.getTag(), j, true, 1);
				}
				// arg1 is the strip index, which the handler uses directly as the tab-control
				// index.
				Message msg = handler.obtainMessage(1);
				msg.arg1 = i;
				msg.sendToTarget();
			}
			// Runs after both branches, so the app flag is cleared even when the tab is kept and
			// sent to the start page.
			Tab tab = (Tab)parent.getTag();
			if(tab != null) {
				int count = tab.getAppID();
				
				if(count != -1) {
					resetAppFlag(count);
				}
			}
				
			break;}
		case R.id.mtt_ivMiniWebIcon:
		case R.id.mtt_tvMiniWebTitle:{
			// Clicking the compact title or icon toggles the address box.
			ToolBar tbar1 = MTTBrowserBase.getMttUiHandler(context).getToolBar();
			if(tbar1.getAddressBoxVisibility() == View.VISIBLE)
				tbar1.dismissAddressBoxWithNoDelay();
			else
				tbar1.setAddressBoxVisibility(0, 1);
		break; }	
		
        case R.id.mtt_ivAddTabFixed:{
        	// The new tab is requested as a start-page MSG_OPEN_URL with arg1 1 and arg2 -1 rather
        	// than added to the strip here; a usage statistic is recorded as well.
        	Message newtabmsg = handler.obtainMessage(MainHandler.MSG_OPEN_URL);
        	newtabmsg.obj = "mtt:start";
        	newtabmsg.arg1 = 1;
        	newtabmsg.arg2 = -1;
        	newtabmsg.sendToTarget();
        	
        	WebEngine.getInstance().getStatManager().userBehaviorEnter(10);
        	break;
        }
		case R.id.mtt_rlTab:
		case R.id.mtt_tvTabText:{
			View parent = (View) view.getParent();
			Tab tab = (Tab) parent.getTag();
			// Clicking an unselected tab selects it with mode 2; clicking the selected tab toggles
			// its address box instead.
			if(parent != selectedView) {
				int n = indexOfTabView(parent);
				selectTab((Tab) parent.getTag(), n, true, 2);
			} else {
				final ToolBar tBar2 = MTTBrowserBase.getMttUiHandler(context).getToolBar();
				if(MTTBrowserBase.getMttUiHandler(context).getToolBar().getAddressBoxVisibility() == View.VISIBLE)
					MTTBrowserBase.getMttUiHandler(context).getToolBar().dismissAddressBoxWithNoDelay();
				else if (MttPage.isNeedSpecific(tab.getUrl()))
					tBar2.setAddressBoxVisibility(0, 2);
				else
					tBar2.setAddressBoxVisibility(0, 1);
			}
		break;}
	}
	}

	@Override
	public void onOrientationChange(int orientation) {
		// Passes the change on to the start page and the current web view, resizes the tabs, and
		// after 100 ms scrolls by the selected view's on-screen position; selectedView must
		// already be set, because its location is read.
		MTTBrowserBase.getMttUiHandler(context)
				.getStartPage().onOrientationChange(orientation);
		Tab currentTab = AppEngine.getInstance().getTabControl().getCurrentTab();
		if (currentTab != null) {
			MttWebView webview = currentTab.getWebView();
			if (webview != null)
				webview.onOrientationChange();
		}
		autoLayout();
		int offset[] = { 0, 0 };
		selectedView.getLocationOnScreen(offset);
		handler.postDelayed(new TabsBarScrollByRunnable(this, offset), 100L);
	}

	@Override
	public void onScrollChanged(int l, int t) {
		// The scroll edge button is hidden only at the leftmost position, l == 0.
		if (l == 0)
			nextButton.setVisibility(View.INVISIBLE);
		else
			nextButton.setVisibility(View.VISIBLE);
	}

	/**
	 * START_ANIM carries n in arg1 for the animation handler.
	 */
	public void startLoading(int n) {
		Message message = Message.obtain();
		message.what = START_ANIM;
		message.arg1 = n;
		animationHandler.sendMessage(message);
	}

	/**
	 * Finds the strip, buttons and compact views inside container and registers this object as
	 * their click listener and as the scroll observer. autoLayout runs last because it reads
	 * newTabButton and tabContainer.
	 */
	public TabsBar(ViewGroup container, WebArea webarea) {
		currentTab = null;
		tabWidth = 0;
		tabMargin = 0;
		animationHandler = new TabsBarHandler2(this);
		this.container = container;
		webArea = webarea;
		context = container.getContext();
		handler = new TabsBarHandler(this);
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		scrollView = (MttHorizontalScrollView) container.findViewById(R.id.mtt_hsTabsScrollBar);
		scrollView.setObserver(this);
		tabContainer = (ViewGroup) container.findViewById(R.id.mtt_llTabsBar);
		newTabButton = (ImageView) container.findViewById(R.id.mtt_ivAddTabFixed);
		newTabButton.setOnClickListener(this);
		newTabButton.setVisibility(View.VISIBLE);
		nextButton = (ImageView) container.findViewById(R.id.mtt_ivScrollEdge);
		nextButton.setOnClickListener(this);
		addressText = (TextView) container.findViewById(R.id.mtt_tvMiniWebTitle);
		addressText.setOnClickListener(this);
		previewImage = (ImageView) container.findViewById(R.id.mtt_ivMiniWebIcon);
		previewImage.setOnClickListener(this);
		menuButton = (ImageView) container.findViewById(R.id.mtt_ivMinisplite);
		autoLayout();
	}

}
