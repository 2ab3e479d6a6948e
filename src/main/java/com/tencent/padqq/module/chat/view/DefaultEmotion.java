/*
 * Lays out the 107 built-in emoticons as a row of EmoGridView pages inside an EmoScrollView, with
 * an indicator for the current page. The constructor sizes the pages array for whichever of two
 * grid shapes needs more pages. setLayoutMode later shows only as many pages as the chosen shape
 * needs and gives each page's adapter its slice of emoticon indexes. Grid clicks become absolute
 * emoticon indexes sent to the listener as a preview, and long presses start a copy drag.
 * clearImages sets a dirty flag that makes the next showPanel reload images.
 */
package com.tencent.padqq.module.chat.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.pad.qq.component.Indicator;
import com.tencent.pad.qq.framework.launcher.controllerhall.DragController;
import com.tencent.pad.qq.framework.launcher.controllerhall.DragSource;
import com.tencent.pad.qq.module.views.EmoGridView;
import com.tencent.pad.qq.module.views.EmoScrollView;
import com.tencent.pad.qq.module.views.EmoWindowAdapter;
import com.tencent.padqq.utils.ResProvider;

public class DefaultEmotion implements
    EmoGridView.EmoGestureListener, EmotionObserver {
  private static final String TAG = "DefaultEmotion";

  private Context context;
  private EmoGridView pages[];
  private EmoScrollView scrollView;
  Indicator indicator;

  // column count for normal grid
  private int columns;
  // row count for normal grid
  private int rows;
  private AlphaAnimation fadeAnimation;

  // view mode, normal grid or alternative grid
  private int mode;
  // column count for alternative grid
  private int altColumns;
  // row count for alternative grid
  private int altRows;

  // normal grid width
  private int gridWidth;
  // normal grid height
  private int gridHeight;

  /**
   * Alternative grid size, set by setDefaultSize. The normal grid size comes from setScreenSize.
   */
  private int altWidth;
  private int altHeight;
  private int itemWidth, itemHeight;

  private OnEmoItemSelListener listener;
  // page count
  int pageCount;
  // current page
  int currentPage;
  // selection is enabled?
  private boolean enabled;
  private DragSource dragSource;
  private DragController dragController;
  /**
   * Set by clearImages and cleared by showPanel when the panel becomes visible.
   */
  private boolean dirty;
  
  private Animation.AnimationListener fadeListener = new DefaultEmotionAnimationListener(this);


  public DefaultEmotion(Context context, LayoutInflater inflater,
      EmoScrollView view, Indicator indicator, int columns, int rows,
      int altColumns, int altRows, int itemWidth, int itemHeight) {
    this.context = context;
    // The indicator fades from opaque to transparent over two seconds.
    fadeAnimation = new AlphaAnimation(1.0f, 0.0f);
    fadeAnimation.setDuration(2000);
    scrollView = view;
    this.indicator = indicator;
    this.indicator.playAnimation(fadeAnimation);
    this.columns = columns;
    this.rows = rows;
    // 107 emotion items in total
    this.pageCount = 107
        / (this.columns * this.rows)
        + ((107 % (this.columns * this.rows)) == 0 ? 0 : 1);
    this.altColumns = altColumns;
    this.altRows = altRows;
    // Example: a 7 x 3 normal grid holds 21 per page, so 107 needs 5 full pages plus 1, giving 6.
    // A 9 x 4 alternative grid needs 3. pageCount becomes 6, so the pages array fits either shape.
    this.pageCount = Math.max(107
        / (this.altColumns * this.altRows)
        + ((107 % (this.altColumns * this.altRows)) == 0 ? 0
            : 1), this.pageCount);
    this.itemWidth = itemWidth;
    this.itemHeight = itemHeight;
    this.initPages(inflater);
  }

  /**
   * Creates one grid per page, each with its own adapter, and adds them to the scroll view in
   * order. Spacing and item ranges are left for setLayoutMode.
   */
  private void initPages(LayoutInflater inflater) {
    this.pages = new EmoGridView[this.pageCount];
    for (int i = 0; i < this.pageCount; i++) {
      this.pages[i] = (EmoGridView)inflater.inflate(R.layout.emogridview, null);
      this.pages[i].setSelector(R.drawable.emotion_selector);
      EmoWindowAdapter adapter = new EmoWindowAdapter(this.context,
          itemWidth, itemHeight);
      this.pages[i].setLayoutParams(new LinearLayout.LayoutParams(
          LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
      this.pages[i].setAdapter(adapter);
      this.pages[i].setEmoGestureListener(this);
      this.scrollView.addView(this.pages[i], i);
    }
    this.currentPage = 0;
    DefaultEmotionScreenListener screenListener = new DefaultEmotionScreenListener(
        this);
    this.scrollView.setOnScreenChangeListener(screenListener);
  }
  
  /**
   * Rebuilds the scroll view for one grid shape. pageCount becomes the ceiling of 107 per page,
   * leftover width and height become spacing, and page i shows indexes i * perPage to (i + 1) *
   * perPage - 1, cut at 106. A shape with zero cells leaves no pages.
   */
  @Override
  public void setLayoutMode(int mode) {
    // width, height, column count and row count
    int width = 0, height = 0, columns = 0, rows = 0;
    this.mode = mode;
    if (this.mode == 2) {
      columns = this.columns;
      rows = this.rows;
      width = this.gridWidth;
      height = this.gridHeight;
    } else {
      columns = this.altColumns;
      rows = this.altRows;
      width = this.altWidth;
      height = this.altHeight;
    }
    // prepare layout parameters
    int hSpan = 0, vSpan = 0;
    if (columns * rows != 0) {
      this.pageCount = 107
          / (columns * rows)
          + ((107 % (columns * rows)) == 0 ? 0
              : 1);
      // Example: width 700, item width 80 and 7 columns give hSpan (700 - 560) / 7 = 20. That is
      // used between columns and as 10 pixels of padding on each side.
      hSpan = (width - this.itemWidth * columns) / columns;
      vSpan = (height - this.itemHeight * rows) / rows;
    } else {
      this.pageCount = 0;
    }
    // clear all grids
    this.scrollView.removeAllViews();
    // re-embed grids acording to page count
    EmoWindowAdapter adapter;
    for (int i = 0; i < this.pageCount; i++) {
      this.scrollView.addView(this.pages[i]);
      this.pages[i].setPadding(hSpan / 2, 0, hSpan / 2,
          0);
      this.pages[i].setNumColumns(columns);
      this.pages[i].setHorizontalSpacing(hSpan);
      this.pages[i].setVerticalSpacing(vSpan);
      adapter = (EmoWindowAdapter)this.pages[i].getAdapter();
      // the last page ends at index 106
      if ((i + 1) * columns * rows < 106) {
        adapter.setRange(i * columns * rows, (i + 1) * columns * rows - 1);
      } else {
        adapter.setRange(i * columns * rows, 106);
      }
      adapter.notifyDataSetChanged();
    }
  }

  @Override
  public void setScreenSize(int width, int height) {
    this.gridWidth = width;
    this.gridHeight = height;
  }
  
  public void setContext(Context context) {
    if(context != null) {
      this.context = context;
    }
  }

  @Override
  public void setDragSource(DragController dc, DragSource ds) {
    this.dragController = dc;
    this.dragSource = ds;
  }

  /**
   * Adds the current page's offset to the grid position, using the alternative shape when mode is
   * 1. With 21 per page, position 4 on page 2 gives 46.
   */
  @Override
  public void onItemClick(EmoGridView grid, int position) {
    if(grid != null && position >= 0) {
    int curIndex = -1;
    if (this.mode == 1) {
      curIndex = this.currentPage * this.altColumns * this.altRows + position;
    } else {
      curIndex = this.currentPage * this.columns * this.rows + position;
    }
    if (curIndex > -1) {
      if (this.listener != null) {
        this.listener.onEmoPreview(curIndex, false);
      }
    }
    }
  }
  
  @Override
  public void setItemSelListener(OnEmoItemSelListener emoController) {
    this.listener = emoController;
  }

  @Override
  public void setSelectionEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  @Override
  public void showPanel(boolean visible, int mode) {
    if (visible) {
      this.scrollView.setVisibility(View.VISIBLE);

      // A changed mode rebuilds the layout, which also refills the adapters. With the same mode,
      // images dropped by clearImages are reloaded by notifying each shown page.
      if (mode != this.mode) {
        setLayoutMode(mode);
      } else if (dirty) {
        int length = this.pageCount;
        for (int i = 0; i < length; i++) {
          ((EmoWindowAdapter)this.pages[i].getAdapter()).notifyDataSetChanged();
        }
      }
      this.dirty = false;
      // Updated after any relayout, so the indicator reflects the new page count.
      this.indicator.selectItem(this.currentPage);
      this.indicator.setVisibleCount(this.pageCount);
    } else {
      this.scrollView.setVisibility(View.GONE);
    }
  }

  @Override
  public boolean isSelectionEnabled() {
    return this.enabled;
  }

  @Override
  public int getCurrentPage() {
    return this.currentPage;
  }

  @Override
  public void setDefaultSize(int width, int height) {
    this.altWidth = width;
    this.altHeight = height;
  }

  /**
   * Requires the listener to report a selection. The grid child at position is dragged as a copy
   * carrying the absolute emoticon index, computed as in onItemClick.
   */
  @Override
  public void onItemLongClick(EmoGridView grid, int position) {
    if (listener.hasSelection() && grid != null && position >= 0) {
      int index = -1;
      View v = grid.getChildAt(position);
      if (this.mode == 1) {
        index = this.currentPage * this.altColumns * this.altRows + position;
      } else {
        index = this.currentPage * this.columns * this.rows + position;
      }
      if (index > -1) {
        if (v != null) {
          if (this.dragController != null) {
            this.dragController.startDrag(v, this.dragSource, index,
                DragController.DRAG_ACTION_COPY, 1f);
          }
        }
      }
    }
  }
  
  /**
   * Drops the resource cache and the drawables of ImageView children in the shown pages. It then
   * marks the panel dirty so the next showPanel with the same mode refreshes them.
   */
  @Override
  public void clearImages() {
    ResProvider.getInstance().clearCache();
    
    int length = this.pageCount, count;
    View v;
    for (int i = 0; i < length; i++) {
      count = this.pages[i].getChildCount();
      for(int j = 0; j < count; j++) {
        v = this.pages[i].getChildAt(j);
        if(v != null && v instanceof ImageView) {
          ((ImageView)v).setImageDrawable(null);
        }
      }
    }
    
    this.dirty = true;
  }

  /**
   * Updates the item size on every page, shown or not. Spacing computed from the old size stays
   * until setLayoutMode runs again.
   */
  @Override
  public void setCellSize(int width, int height) {
    this.itemWidth = width;
    this.itemHeight = height;
    
    int i = 0, count = pages.length;
    for (;i < count; i++) {
      ((EmoWindowAdapter)pages[i].getAdapter()).setItemSize(this.itemWidth, this.itemHeight);
    }
  }
}
