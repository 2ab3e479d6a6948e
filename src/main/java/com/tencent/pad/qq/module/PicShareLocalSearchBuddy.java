/*
 * A search panel for picture sharing that follows the same ContactSearcher flow as the plain local
 * search panel and also keeps selection state in its adapter. The latest instance is kept
 * statically for hideMe. initViews creates the adapter up front, and search fills it with setItems
 * and binds it to the list again on each non-empty result. updateSelection, resetAdapter and
 * notifyDataChanged pass selection changes and redraw requests to that adapter and do nothing
 * before initViews.
 */
package com.tencent.pad.qq.module;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.pad.qq.framework.PadApp;
import com.tencent.pad.qq.module.localsearch.ContactSearcher;

import java.util.List;

public class PicShareLocalSearchBuddy
  extends LinearLayout
{
  EditText searchInput = null;
  ImageView clearButton = null;
  ImageView searchIcon = null;
  private ListView resultList;
  /**
   * Supplied through setItemClickListener and package-visible; search installs
   * defaultItemClickListener on the list instead.
   */
  AdapterView.OnItemClickListener itemClickListener;
  private AdapterView.OnItemClickListener defaultItemClickListener;
  private View anchor;
  List results = null;
  private String keyword = null;
  private PicShareLocalSearchBuddyListAdapter adapter;
  private ContactSearcher searcher = new ContactSearcher();
  private static PicShareLocalSearchBuddy mInstance;
  TextView emptyView;
  
  private void initItemClickListener()
  {
    this.defaultItemClickListener = new PicShareItemClickListener(this);
  }
  
  public static void hideMe()
  {
    if ((mInstance == null) || (mInstance.getVisibility() != View.VISIBLE)) {
      return;
    }
    mInstance.searchInput.setText("");
    mInstance.clearButton.setVisibility(View.GONE);
    // The search icon is optional here; searchInput and clearButton must still be set.
    if (mInstance.searchIcon != null) {
      mInstance.searchIcon.setVisibility(View.VISIBLE);
    }
    PadApp.hideInputMethod(mInstance.searchInput);
    mInstance.setVisibility(View.GONE);
  }
  
  public PicShareLocalSearchBuddy(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    mInstance = this;
  }
  
  public void initViews()
  {
    this.resultList = ((ListView)findViewById(R.id.chat_topbar_search_list));
    // Created with no items, so after initViews search always takes the setItems path.
    this.adapter = new PicShareLocalSearchBuddyListAdapter(getContext(), R.layout.pic_share_local_search_buddy_item, null);
    this.emptyView = ((TextView)findViewById(R.id.chat_topbar_search_empty_text));
    this.emptyView.setClickable(true);
    this.emptyView.setOnClickListener(new PicShareSearchClearListener(this));
  }
  
  /**
   * The Pair is handed to the adapter as the selected buddy; ignored before initViews.
   */
  public void updateSelection(Pair selectedBuddy)
  {
    if (this.adapter != null) {
      this.adapter.setSelectedItem(selectedBuddy);
    }
  }
  
  public void setAnchor(View v)
  {
    this.anchor = v;
  }
  
  public void setItemClickListener(AdapterView.OnItemClickListener listener)
  {
    this.itemClickListener = listener;
  }
  
  public void setSearchInput(EditText input)
  {
    this.searchInput = input;
  }
  
  public void setClearButton(ImageView btn)
  {
    this.clearButton = btn;
  }
  
  /**
   * Empty or null results show the empty view; results with an empty keyword hide both views;
   * otherwise the list shows them. keyword must be non-null whenever results are non-empty.
   */
  public void search(String keyword)
  {
    this.results = this.searcher.search(keyword);
    this.keyword = keyword;
    if ((this.results == null) || (this.results.size() == 0))
    {
      this.emptyView.setVisibility(View.VISIBLE);
      this.resultList.setVisibility(View.GONE);
    }
    else if (keyword.length() == 0)
    {
      this.emptyView.setVisibility(View.GONE);
      this.resultList.setVisibility(View.GONE);
    }
    else
    {
      this.emptyView.setVisibility(View.GONE);
      this.resultList.setVisibility(View.VISIBLE);
      if (this.defaultItemClickListener == null) {
        initItemClickListener();
      }
      
      if (this.adapter == null) {
        this.adapter = new PicShareLocalSearchBuddyListAdapter(getContext(), R.layout.pic_share_local_search_buddy_item, this.results);
      } else {
        this.adapter.setItems(this.results);
      }
      this.resultList.setAdapter(this.adapter);
    }
    // Set on every call; it stays null until the first search reaching the list branch.
    this.resultList.setOnItemClickListener(this.defaultItemClickListener);
  }
  
  public void refresh()
  {
    // Re-runs the last keyword; does nothing before the first search.
    if (this.keyword != null) {
      search(this.keyword);
    }
  }
  
  public void setSearchIcon(ImageView icon)
  {
    this.searchIcon = icon;
  }
  
  public void resetAdapter()
  {
    if (this.adapter != null) {
      // Drops the adapter's selection without changing its items.
      this.adapter.clearSelection();
    }
  }
  
  public void notifyDataChanged()
  {
    if (this.adapter != null) {
      // Redraws rows after data or selection changed outside search.
      this.adapter.notifyDataSetChanged();
    }
  }
}
