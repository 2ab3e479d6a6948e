/*
 * A search panel that runs ContactSearcher on a keyword and shows the hits in a ListView or an
 * empty-text view. The latest constructed instance is kept in a static field so the static hideMe
 * can close it from anywhere. The input field, clear button and search icon come from setters and
 * must be set before hideMe runs; initViews must run before search.
 */
package com.tencent.pad.qq.module;

import android.content.Context;
import android.util.AttributeSet;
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

public class LocalSearchBuddy
  extends LinearLayout
{
  EditText searchInput = null;
  ImageView clearButton = null;
  ImageView searchIcon = null;
  private ListView resultList;
  private AdapterView.OnItemClickListener itemClickListener;
  private View anchor;
  private List results = null;
  private String keyword = null;
  private LocalSearchBuddyListAdapter adapter;
  private ContactSearcher searcher = new ContactSearcher();
  /**
   * Each new instance replaces the previous one here.
   */
  private static LocalSearchBuddy mInstance;
  TextView emptyView;
  
  private void initItemClickListener()
  {
    this.itemClickListener = new LocalSearchItemClickListener(this);
  }
  
  public static void hideMe()
  {
    // No-op unless an instance exists and is visible.
    if ((mInstance == null) || (mInstance.getVisibility() != View.VISIBLE)) {
      return;
    }
    // Clears the query, swaps the clear button back to the search icon, hides the keyboard, then
    // hides the panel.
    mInstance.searchInput.setText("");
    mInstance.clearButton.setVisibility(View.GONE);
    mInstance.searchIcon.setVisibility(View.VISIBLE);
    PadApp.hideInputMethod(mInstance.searchInput);
    mInstance.setVisibility(View.GONE);
  }
  
  public LocalSearchBuddy(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    mInstance = this;
  }
  
  public void initViews()
  {
    this.resultList = ((ListView)findViewById(R.id.chat_topbar_search_list));
    this.emptyView = ((TextView)findViewById(R.id.chat_topbar_search_empty_text));
    this.emptyView.setClickable(true);
    this.emptyView.setOnClickListener(new LocalSearchClearListener(this));
  }
  
  public void setAnchor(View v)
  {
    this.anchor = v;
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
   * Three outcomes: null or empty results show the empty view; results with an empty keyword hide
   * both views; otherwise the list is shown. keyword must be non-null whenever results are
   * non-empty. The adapter is created once, and later results go through updateItems, which
   * applies them through a posted runnable rather than immediately.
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
      if (this.itemClickListener == null) {
        initItemClickListener();
      }
      
      if (this.adapter == null)
      {
        this.adapter = new LocalSearchBuddyListAdapter(getContext(), R.layout.local_search_buddy_item, this.results);
        this.resultList.setAdapter(this.adapter);
      }
      else
      {
        this.adapter.updateItems(this.results);
      }
    }
    // Set on every call; it stays null until the first search that reaches the list branch.
    this.resultList.setOnItemClickListener(this.itemClickListener);
  }
  
  /**
   * Re-runs the last keyword so the list reflects changed contact data; does nothing before the
   * first search.
   */
  public void refresh()
  {
    if (this.keyword != null) {
      search(this.keyword);
    }
  }
  
  public void setSearchIcon(ImageView icon)
  {
    this.searchIcon = icon;
  }
  
}
