/*
 * Resets the share dialog's buddy search on a click: it empties the input, swaps the clear button
 * back for the search icon when one exists, closes the soft keyboard, and hides both the result
 * panel and its empty text.
 */
package com.tencent.pad.qq.module;

import android.view.View;

import com.tencent.pad.qq.framework.PadApp;

/**
 * Tapping the "no result" text clears the search and hides the panel, like LocalSearchClearListener.
 */
class PicShareSearchClearListener implements View.OnClickListener
{
  final PicShareLocalSearchBuddy buddy;

  PicShareSearchClearListener(PicShareLocalSearchBuddy buddy)
  {
    this.buddy = buddy;
  }

  @Override
  public void onClick(View v)
  {
    this.buddy.searchInput.setText("");
    this.buddy.clearButton.setVisibility(View.GONE);
    if (this.buddy.searchIcon != null)
      this.buddy.searchIcon.setVisibility(View.VISIBLE);
    PadApp.hideInputMethod(this.buddy.searchInput);
    this.buddy.setVisibility(View.GONE);
    this.buddy.emptyView.setVisibility(View.GONE);
  }
}
