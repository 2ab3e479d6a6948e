package com.tencent.pad.qq.module;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of one row of the search result list, kept in the row's tag.
 */
class ItemViewHolder
{
  LinearLayout itemLayout;
  ImageButton deleteButton;
  ImageView icon;
  TextView titleView;
  TextView subtitleView;
  ImageButton actionButton;
}
