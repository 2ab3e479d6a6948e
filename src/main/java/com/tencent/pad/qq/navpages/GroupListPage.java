/*
 * Shows the groups returned by getTroopList as a sorted list, with the same pull-down loading
 * header and shared local-search views as the buddy page. onResume builds a fresh adapter over the
 * groups Vector, fetches the search manager and builds a message dispatcher. restoreState
 * re-parents the search views, reloads and sorts the groups, registers the dispatcher and sets the
 * loading state. onPause unregisters the dispatcher and detaches the search views. onResume must
 * precede the other two, which dereference what it creates.
 */
package com.tencent.pad.qq.navpages;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.R;
import com.tencent.pad.qq.mainframe.GlobalManager;
import com.tencent.pad.qq.mainframe.base.QQNavPageBase;
import com.tencent.pad.qq.module.IMCenterFriendlistIphoneTreeView;
import com.tencent.pad.qq.module.IMCenterQGroupListAdapter;
import com.tencent.pad.qq.module.LocalSearchBuddy;
import com.tencent.pad.qq.module.TroopListView;
import com.tencent.pad.qq.module.localsearch.LocalSearchViewManager;
import com.tencent.pad.qq.module.views.LoadingImage;
import com.tencent.padqq.app.HandlerMsgDispatcher;
import com.tencent.padqq.global.GloabalUiMsgDispatcher;
import com.tencent.padqq.global.type.NotRunInUIThreadException;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;

public class GroupListPage extends QQNavPageBase
{
  public static final long DISABLED_GROUP_CODE = 300000000L;
  public static final int NODE_QGROUP = -3;
  public static final String TAG = "GroupListPage";
  public TroopListView troopList;
  private LoadingImage loadingView;
  private LocalSearchViewManager localSearchManager;
  private LocalSearchBuddy localSearchView = null;
  private FrameLayout listContainer;
  private TextView emptyText;
  IMCenterQGroupListAdapter groupAdapter;
  private FrameLayout searchContainer;
  /**
   * loadGroups refills this same Vector in place rather than replacing it, then notifies the
   * adapter that was given it in onResume.
   */
  private Vector groups = new Vector();
  private IMCenterFriendlistIphoneTreeView.TopHeadShowListener topHeadListener;
  private HandlerMsgDispatcher msgDispatcher = null;
  int currentNode = -1;
  protected boolean offline = true;
  /**
   * Defines the order that loadGroups applies to the groups after every reload.
   */
  private Comparator groupComparator = new TroopComparator(this);

  public GroupListPage(Context context)
  {
    super(context);
  }

  @Override
  protected View createRootView()
  {
    View localView = this.inflater.inflate(R.layout.navbar_group_list_page, null);
    this.searchContainer = ((FrameLayout)localView.findViewById(R.id.localbuddy_searchlayout));
    this.listContainer = ((FrameLayout)localView.findViewById(R.id.recentlistframe));
    this.troopList = ((TroopListView)localView.findViewById(R.id.qgrouptlist));
    this.troopList.setOnItemClickListener(new GroupItemClickListener(this));
    this.topHeadListener = new GroupListHeaderListener(this);
    initHeaderView();
    return localView;
  }

  @Override
  public String getPageName()
  {
    return "nav_page_group_list";
  }

  @Override
  public void onDestroy()
  {
  }

  @Override
  public void onPause()
  {
    try
    {
      GloabalUiMsgDispatcher.getInstance().unregisterHandlerDispatcher(this.msgDispatcher);
    }
    catch (NotRunInUIThreadException e)
    {
      // A NotRunInUIThreadException is only printed, and the pause still detaches the search
      // views.
      e.printStackTrace();
    }
    this.localSearchManager.hideKeyboard();
    this.searchContainer.removeView(this.localSearchManager.getRootView());
    this.listContainer.removeView(this.localSearchView);
  }

  @Override
  public void onResume()
  {
    // Every resume replaces the adapter but hands it the same groups Vector. The five ids fill the
    // child-item layout.
    this.groupAdapter = new IMCenterQGroupListAdapter(this.context, this.groups, R.layout.imcenter_friendlist_child_item, new int[] { R.id.headIcon, R.id.buddyStatue, R.id.name, R.id.info, R.id.buddymask });
    this.troopList.removeAllViewsInLayout();
    this.troopList.setAdapter(this.groupAdapter);
    this.localSearchManager = LocalSearchViewManager.getInstance(this.context);
    initLocalSearch();
    initMsgDispatcher();
  }

  @Override
  public void restoreState(Bundle state)
  {
    LinearLayout localLinearLayout = this.localSearchManager.getRootView();
    // With no root view from the manager, the search views stay detached and no search is re-run.
    if (localLinearLayout != null)
    {
      // the shared search views may still be attached to another page
      if (localLinearLayout.getParent() != null)
      {
        ViewGroup rootParent = (ViewGroup)localLinearLayout.getParent();
        rootParent.removeView(localLinearLayout);
      }
      // The views are detached from any previous parent first because Android's addView throws for
      // a child that already has one.
      this.searchContainer.addView(localLinearLayout);
      if (this.localSearchView.getParent() != null)
      {
        ViewGroup searchViewParent = (ViewGroup)this.localSearchView.getParent();
        searchViewParent.removeView(this.localSearchView);
      }
      this.listContainer.addView(this.localSearchView);
      this.localSearchManager.onSearchTextChanged();
    }
    // Groups are reloaded before the dispatcher is registered.
    refreshGroups();
    try
    {
      GloabalUiMsgDispatcher.getInstance().registerHandlerDispatcher(this.msgDispatcher);
    }
    catch (NotRunInUIThreadException e)
    {
      e.printStackTrace();
    }
    // While the list is loading, the header stays expanded with its spinner. Otherwise it
    // collapses and the spinner stops.
    if (QQ3.getInstance().isTroopListLoading())
    {
      this.offline = false;
      showLoading();
      return;
    }
    this.troopList.collapseHeader();
    this.offline = true;
    hideLoading();
  }

  final void refreshGroups()
  {
    loadGroups();
  }

  final void loadGroups()
  {
    // The list is cleared, refilled and then sorted. Collections.sort is stable, so groups that
    // compare equal keep the order getTroopList returned. An empty troop list leaves the list
    // empty and still notifies the adapter.
    this.groups.clear();
    List localList = QQ3.getInstance().getTroopList();
    this.groups.addAll(localList);
    Collections.sort(this.groups, this.groupComparator);
    // Before the first onResume there is no adapter, so the list is refilled without any
    // notification.
    if (this.groupAdapter != null)
      this.groupAdapter.notifyDataSetChanged();
  }

  private void initLocalSearch()
  {
    this.localSearchView = this.localSearchManager.getBuddyView();
  }

  private void initMsgDispatcher()
  {
    String account = QQ3.getInstance().getCurrentAccount();
    this.msgDispatcher = new GroupListMessageHandler(this, account, HandlerMsgDispatcher.DISPATCHER_TYPE_ACCOUNT);
  }

  private void initHeaderView()
  {
    View localView = this.inflater.inflate(R.layout.friend_list_pull_refresh, null);
    this.emptyText = ((TextView)localView.findViewById(R.id.chat_window_header_tv));
    this.emptyText.setText(this.context.getString(R.string.group_list_empty));
    this.loadingView = ((LoadingImage)localView.findViewById(R.id.friend_list_refresh_loading));
    int[] arrayOfInt = { R.attr.buddylist_head_height };
    TypedArray localTypedArray = GlobalManager.getScreenAdapter().getThemedContext().obtainStyledAttributes(arrayOfInt);
    // The header height falls back to 100 px when the theme lacks buddylist_head_height.
    int headerHeight = localTypedArray.getDimensionPixelSize(0, 100);
    this.troopList.setTopHeadShowListener(this.topHeadListener);
    this.troopList.setHeaderView(localView, headerHeight);
    this.troopList.collapseHeader();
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
    this.emptyText.setText(R.string.group_list_empty);
  }
}
