/*
 * Shows the buddy list as an expandable tree topped by a pull-down header that holds either a
 * loading spinner or an empty-list message. The page also hosts the local-search views shared
 * through LocalSearchViewManager. onResume must run first, because it sets localSearchManager,
 * localSearchView and msgDispatcher, which restoreState and onPause dereference. restoreState
 * registers the dispatcher, re-parents the shared search views into this page and reloads the
 * groups. onPause unregisters the dispatcher and detaches the search views. The loading and
 * pendingRefresh flags let refresh requests be deferred while a load is in progress.
 */
package com.tencent.pad.qq.navpages;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.R;
import com.tencent.pad.qq.framework.launcher.controllerhall.DragController;
import com.tencent.pad.qq.framework.launcher.controllerhall.DragSource;
import com.tencent.pad.qq.framework.launcher.controllerhall.DropTarget;
import com.tencent.pad.qq.mainframe.GlobalManager;
import com.tencent.pad.qq.mainframe.base.QQNavPageBase;
import com.tencent.pad.qq.module.IMCenterFriendExpandableListAdapter;
import com.tencent.pad.qq.module.IMCenterFriendlistIphoneTreeView;
import com.tencent.pad.qq.module.LocalSearchBuddy;
import com.tencent.pad.qq.module.localsearch.LocalSearchViewManager;
import com.tencent.pad.qq.module.views.LoadingImage;
import com.tencent.padqq.app.HandlerMsgDispatcher;
import com.tencent.padqq.global.GloabalUiMsgDispatcher;
import com.tencent.padqq.global.type.NotRunInUIThreadException;

import java.util.ArrayList;
import java.util.List;

public class BuddyListPage extends QQNavPageBase
  implements DragSource
{
  public static final String TAG = "BuddyListPage";
  private FrameLayout buddyContainer;
  private ImageView clearButton;
  private TextView emptyText;
  /**
   * Starts true, becomes false in restoreState and returns to true in onPause.
   */
  private boolean hidden = true;
  private LocalSearchBuddy localSearchView = null;
  private LoadingImage loadingView;
  private LocalSearchViewManager localSearchManager;
  private IMCenterFriendlistIphoneTreeView.TopHeadShowListener topHeadListener;
  private EditText searchInput;
  private ImageView searchIcon;
  private FrameLayout searchContainer;
  IMCenterFriendlistIphoneTreeView friendTree;
  IMCenterFriendExpandableListAdapter adapter;
  /**
   * Set to false by restoreState while the buddy list is still loading, and true once it is not.
   */
  boolean offline = true;
  boolean loading = false;
  /**
   * Set by the refresh methods when a refresh is requested while loading is true.
   */
  boolean pendingRefresh = false;
  boolean initialized2 = false;

  private HandlerMsgDispatcher msgDispatcher = null;

  public BuddyListPage(Context context)
  {
    super(context);
  }

  @Override
  protected View createRootView()
  {
    View localView = this.inflater.inflate(R.layout.navbar_buddy_list_page, null);
    this.friendTree = (IMCenterFriendlistIphoneTreeView)localView.findViewById(R.id.buddylistView);
    // The group indicator is drawn from x=10 to x=10 plus its own width.
    this.friendTree.setIndicatorBounds(10, 10 + this.friendTree.getIndicatorWidth());
    this.buddyContainer = ((FrameLayout)localView.findViewById(R.id.listFrame));
    this.adapter = new IMCenterFriendExpandableListAdapter(this.context);
    this.friendTree.removeAllViewsInLayout();
    this.searchContainer = ((FrameLayout)localView.findViewById(R.id.localbuddy_searchlayout));
    this.topHeadListener = new BuddyListTopHeadListener(this);
    initHeaderView();
    this.friendTree.setAdapter(this.adapter);
    List localList = QQ3.getInstance().getBuddyGroups();
    this.adapter.setGroups(localList);
    // Registering the tree with the global drag controller lets drags that start elsewhere drop
    // onto it. The cast requires the tree view to implement DropTarget.
    GlobalManager.getInstance().getDragController().addDropTarget((DropTarget)this.friendTree);
    this.friendTree.setOnChildClickListener(new BuddyChildClickListener(this));
    this.friendTree.setOnItemLongClickListener(new BuddyLongClickListener(this));
    this.friendTree.setOnScrollListener(new BuddyListScrollListener(this));
    return localView;
  }

  @Override
  public String getPageName()
  {
    return "nav_page_buddy_list";
  }

  @Override
  public void onDestroy()
  {
    // The manager exists only after onResume, so a page destroyed before any resume skips this
    // call.
    if (this.localSearchManager != null)
      this.localSearchManager.clearSearchText();
  }

  @Override
  public void setDragController(DragController controller)
  {
  }

  @Override
  public void onDropCompleted(Object dragInfo, View target, boolean success)
  {
    // re-expand the groups that were open before the drag
    ArrayList localArrayList = this.friendTree.getExpandedGroups();
    int count = localArrayList.size();
    for (int j = 0; j < count; j++)
      this.friendTree.expandGroup(((Integer)localArrayList.get(j)).intValue());
    // Dragging is switched off only after the expansions are restored.
    this.friendTree.setDragging(false);
  }

  @Override
  public DropTarget getDropTarget()
  {
    return null;
  }

  @Override
  public void onPause()
  {
    this.hidden = true;
    // If the call is made off the UI thread, the exception is swallowed and the pause carries on.
    try
    {
      GloabalUiMsgDispatcher.getInstance().unregisterHandlerDispatcher(this.msgDispatcher);
    }
    catch (NotRunInUIThreadException e)
    {
    }
    // The search views are shared across pages, so they are detached here to leave them free for
    // the next page to attach.
    this.localSearchManager.hideKeyboard();
    this.searchContainer.removeView(this.localSearchManager.getRootView());
    this.buddyContainer.removeView(this.localSearchView);
  }

  public void onReset()
  {
  }

  @Override
  public void onResume()
  {
    // Each resume fetches the manager again and builds a new dispatcher. restoreState therefore
    // registers the dispatcher from the latest resume.
    this.localSearchManager = LocalSearchViewManager.getInstance(this.context);
    initLocalSearch();
    initMsgDispatcher();
  }

  @Override
  public void restoreState(Bundle state)
  {
    this.hidden = false;
    try
    {
      GloabalUiMsgDispatcher.getInstance().registerHandlerDispatcher(this.msgDispatcher);
    }
    catch (NotRunInUIThreadException e)
    {
    }
    // When the manager has no root view, neither search view is attached and no search is re-run.
    LinearLayout localLinearLayout = this.localSearchManager.getRootView();
    if (localLinearLayout != null)
    {
      // the shared search views may still be attached to another page
      if (localLinearLayout.getParent() != null)
      {
        ViewGroup rootParent = (ViewGroup)localLinearLayout.getParent();
        rootParent.removeView(localLinearLayout);
      }
      // Android's addView throws if the child already has a parent, which is why each view is
      // detached from its old parent first.
      this.searchContainer.addView(localLinearLayout);
      if (this.localSearchView.getParent() != null)
      {
        ViewGroup searchViewParent = (ViewGroup)this.localSearchView.getParent();
        searchViewParent.removeView(this.localSearchView);
      }
      this.buddyContainer.addView(this.localSearchView);
      // Re-runs the search so the results match whatever text the shared input already holds.
      this.localSearchManager.onSearchTextChanged();
    }
    List localList = QQ3.getInstance().getBuddyGroups();
    this.adapter.setGroups(localList);
    onLoadComplete();
    // While loading, the method returns early, so the header is not collapsed and stays visible
    // with its spinner. Otherwise the header collapses and the spinner stops.
    if (QQ3.getInstance().isBuddyListLoading())
    {
      this.offline = false;
      showLoading();
      return;
    }
    this.friendTree.collapseHeader();
    this.offline = true;
    hideLoading();
  }

  private void initLocalSearch()
  {
    this.localSearchView = this.localSearchManager.getBuddyView();
  }

  private void initMsgDispatcher()
  {
    String account = QQ3.getInstance().getCurrentAccount();
    this.msgDispatcher = new BuddyListMessageHandler(this, account, HandlerMsgDispatcher.DISPATCHER_TYPE_ACCOUNT);
  }

  private void onLoadComplete()
  {
  }

  private void initHeaderView()
  {
    View localView = this.inflater.inflate(R.layout.friend_list_pull_refresh, null);
    this.emptyText = ((TextView)localView.findViewById(R.id.chat_window_header_tv));
    this.emptyText.setText(this.context.getString(R.string.buddy_list_empty));
    this.loadingView = ((LoadingImage)localView.findViewById(R.id.friend_list_refresh_loading));
    int[] arrayOfInt = { R.attr.buddylist_head_height };
    TypedArray localTypedArray = GlobalManager.getScreenAdapter().getThemedContext().obtainStyledAttributes(arrayOfInt);
    // Reads buddylist_head_height from the themed context and falls back to 100 px when the theme
    // does not set it.
    int headerHeight = localTypedArray.getDimensionPixelSize(0, 100);
    this.friendTree.setTopHeadShowListener(this.topHeadListener);
    this.friendTree.setHeaderView(localView, headerHeight);
    this.friendTree.collapseHeader();
  }

  private void showSearchResult(String text)
  {
    // The search view is shown and brought to front only on the transition from hidden. The tree
    // loses focusability for as long as results are displayed.
    if (this.localSearchView.getVisibility() != View.VISIBLE)
    {
      this.localSearchView.setVisibility(View.VISIBLE);
      this.localSearchView.bringToFront();
    }
    this.friendTree.setFocusable(false);
    this.localSearchView.search(text);
  }

  final void showLoading()
  {
    this.emptyText.setText(R.string.list_loading);
    this.loadingView.setVisibility(View.VISIBLE);
    this.loadingView.startLoading();
  }

  final void hideLoading()
  {
    this.loadingView.stopLoading();
    this.loadingView.setVisibility(View.GONE);
    this.emptyText.setText(R.string.buddy_list_empty);
  }

  /**
   * Non-empty text shows the clear button, hides the search icon and runs the search. Empty text
   * reverses this only if results are visible, then returns focus to the input. Empty text with
   * results already hidden does nothing.
   */
  private void onSearchTextChanged()
  {
    String text = this.searchInput.getText().toString();
    if (text.length() != 0)
    {
      this.clearButton.setVisibility(View.VISIBLE);
      this.searchIcon.setVisibility(View.GONE);
      showSearchResult(text);
      return;
    }
    if (this.localSearchView.getVisibility() == View.VISIBLE)
    {
      this.localSearchView.setVisibility(View.GONE);
      this.searchIcon.setVisibility(View.VISIBLE);
      this.clearButton.setVisibility(View.GONE);
      this.friendTree.setFocusable(true);
      this.searchInput.requestFocus();
    }
  }

  final void refreshBuddies()
  {
    // Reloads regardless of the loading flag. The adapter is null until createRootView has run.
    if (this.adapter != null)
      this.adapter.setGroups(QQ3.getInstance().getBuddyGroups());
  }

  final void refreshBuddiesIfReady()
  {
    // while loading, only remember that a refresh is due
    if (this.loading)
      this.pendingRefresh = true;
    else if (this.adapter != null)
      this.adapter.setGroups(QQ3.getInstance().getBuddyGroups());
  }

  final void refreshBuddiesDelayed()
  {
    // Outside loading, a BuddyListRefresher is posted on the container to run 1000 ms later. Each
    // call made within that second posts one more refresher.
    if (this.loading)
      this.pendingRefresh = true;
    else
      this.buddyContainer.postDelayed(new BuddyListRefresher(this), 1000L);
  }
}
