/*
 * Shows 36 fixed interest emoticons as pages of grids inside a horizontal scroll view with a page
 * indicator. Layout mode 2 uses the columns and rows with the screen size; any other mode uses the
 * default columns and rows with the default size. setLayoutMode recomputes cell size, spacing and
 * page count, and gives each page's adapter its range of icons. A click is turned into an index
 * from 0 to 35 and passed to the selection listener. clearImages drops the drawables and marks the
 * pages for a refresh on the next showPanel.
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

public class InterestEmotion implements EmoGridView.EmoGestureListener,
		EmotionObserver {
	private static final String TAG = "InterestEmotion";
	private Context context;
	/**
	 * Zero-based page index; showPanel passes it to the indicator and onItemClick uses it to
	 * compute the icon index.
	 */
	int currentPage;
	int pageCount;
	/**
	 * Set by clearImages and cleared by the next showPanel(true), which then notifies every page
	 * adapter.
	 */
	private boolean needsRefresh;

	Indicator indicator;
	private EmoScrollView scrollView;
	private EmoGridView gridViews[];
	private AlphaAnimation fadeAnimation;
	private int layoutMode;
	private int rows;
	private int columns;
	private int defaultRows;
	private int defaultColumns;
	private boolean selectionEnabled;
	private OnEmoItemSelListener itemSelListener;
	private int cellWidth;
	private int cellHeight;
	private Animation.AnimationListener fadeListener;
	private int screenWidth;
	private int screenHeight;
	private int defaultWidth;
	private int defaultHeight;
	private DragController dragController;
	private DragSource dragSource;

	/**
	 * 36 file names in string sort order, the same count as the icons paged here.
	 */
	public static final String[] IEMO_NAMES = { "intrst_emo1.gif",
			"intrst_emo10.gif", "intrst_emo11.gif", "intrst_emo12.gif",
			"intrst_emo13.gif", "intrst_emo14.gif", "intrst_emo15.png",
			"intrst_emo16.png", "intrst_emo17.png", "intrst_emo18.png",
			"intrst_emo19.png", "intrst_emo2.gif", "intrst_emo20.png",
			"intrst_emo21.png", "intrst_emo22.png", "intrst_emo23.png",
			"intrst_emo24.png", "intrst_emo25.png", "intrst_emo26.png",
			"intrst_emo27.png", "intrst_emo28.png", "intrst_emo29.png",
			"intrst_emo3.gif", "intrst_emo30.png", "intrst_emo31.png",
			"intrst_emo32.png", "intrst_emo33.png", "intrst_emo34.png",
			"intrst_emo35.png", "intrst_emo36.png", "intrst_emo4.gif",
			"intrst_emo5.gif", "intrst_emo6.gif", "intrst_emo7.gif",
			"intrst_emo8.gif", "intrst_emo9.gif" };

	/**
	 * Sizes the grids array for whichever layout needs more pages. For example, a 4 x 2 grid needs
	 * 36 / 8 = 4 pages plus 1 for the remainder, so 5, while a 6 x 3 default grid needs 2;
	 * pageCount becomes 5.
	 */
	public InterestEmotion(final Context context, LayoutInflater inflater,
			EmoScrollView scrollView, Indicator indicator, int columns,
			int rows, int defaultColumns, int defaultRows, int width, int height) {
		this.fadeListener = new InterestEmotionAnimationListener(this);

		this.context = context;
		this.scrollView = scrollView;
		// The fade runs from opaque to transparent over 2 seconds on the indicator.
		this.fadeAnimation = new AlphaAnimation(1.0F, 0.0F);
		this.fadeAnimation.setDuration(2000L);
		this.fadeAnimation.setAnimationListener(this.fadeListener);
		this.indicator = indicator;
		this.indicator.playAnimation(this.fadeAnimation);
		this.rows = rows;
		this.columns = columns;
		int perPage = columns * rows;
		pageCount = (36 / perPage + (36 % perPage == 0 ? 0 : 1));
		this.defaultRows = defaultRows;
		this.defaultColumns = defaultColumns;
		int defaultPerPage = this.defaultColumns * this.defaultRows;
		pageCount = Math.max(pageCount, 36 / defaultPerPage + (36 % defaultPerPage == 0 ? 0 : 1));
		this.cellWidth = width;
		this.cellHeight = height;
		// The starting cell size is the given area split evenly by the non-default columns and
		// rows.
		this.cellWidth /= columns;
		this.cellHeight /= rows;
		initGrids(inflater);
	}

	/**
	 * Creates one grid with its own adapter for every page and adds each one to the scroll view in
	 * order. The grids must exist before setLayoutMode runs, because it reuses them.
	 */
	private void initGrids(LayoutInflater inflator) {
		gridViews = new EmoGridView[pageCount];
		for (int i = 0; i < pageCount; i++) {
			InterestEmotionAdapter adapter = null;
			gridViews[i] = (EmoGridView) inflator.inflate(
					R.layout.chat_emotion_gridview, null);
			adapter = new InterestEmotionAdapter(context, cellWidth, cellHeight);
			gridViews[i].setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
			gridViews[i].setAdapter(adapter);
			gridViews[i].setEmoGestureListener(this);
			this.scrollView.addView(gridViews[i], Integer.valueOf(i));
		}
		this.currentPage = 0;
		this.scrollView
				.setOnScreenChangeListener(new InterestEmotionScreenListener(
						this));
	}

	private int getIconResId(int index) {
		String name = "iemo" + (index + 1);
		// Looks up a drawable named iemo<n> by name, where n is index + 1; Resources.getIdentifier
		// returns 0 when no such resource exists.
		return this.context.getResources().getIdentifier(
				this.context.getPackageName() + ":drawable/" + name, null, null);
	}

	@Override
	public void setLayoutMode(int layoutAttr) {
		this.layoutMode = layoutAttr;
		int iconCount;
		int layoutColumns;
		int layoutRows;
		int paddingX = 0;
		int paddingY = 0;
		int usedWidth = 0;
		int usedHeight = 0;
		// Mode 2 fills the screen size with columns x rows; every other mode uses the default size
		// and grid.
		if (this.layoutMode == 2) {
			layoutColumns = this.columns;
			layoutRows = this.rows;
			iconCount = this.columns * this.rows;
			usedWidth = this.screenWidth;
			usedHeight = this.screenHeight;
			this.cellWidth = (usedWidth / this.columns);
			this.cellHeight = (usedHeight / this.rows);
		} else {
			layoutColumns = this.defaultColumns;
			layoutRows = this.defaultRows;
			iconCount = this.defaultColumns * this.defaultRows;
			usedWidth = this.defaultWidth;
			usedHeight = this.defaultHeight;
			this.cellWidth = (usedWidth / this.defaultColumns);
			this.cellHeight = (usedHeight / this.defaultRows);
		}

		// Guards against dividing by zero when a grid has no cells.
		if (iconCount == 0) {
			this.pageCount = 0;
		} else {
			this.pageCount = (36 / iconCount + (36 % iconCount == 0 ? 0 : 1));
			// Any width left over after whole cells is split into spacing. For example, a width of
			// 500 over 6 columns gives cells of 83, leaves 2 px, and 2 / 6 gives a spacing of 0.
			paddingX = (usedWidth - this.cellWidth * layoutColumns) / layoutColumns;
			paddingY = (usedHeight - this.cellHeight * layoutRows) / layoutRows;
		}
		this.scrollView.removeAllViews();

		// Only the pages the current mode needs are added back. The constructor sized gridViews
		// for the larger page count, so this index stays in range.
		for (int index = 0; index < pageCount; index++) {
			this.scrollView.addView(gridViews[index]);
			this.gridViews[index].setPadding(paddingX / 2, 0, paddingX / 2, 0);
			this.gridViews[index].setNumColumns(layoutMode == 2 ? columns
					: defaultColumns);
			this.gridViews[index].setHorizontalSpacing(paddingX);
			this.gridViews[index].setVerticalSpacing(paddingY);

			InterestEmotionAdapter adapter = (InterestEmotionAdapter) this.gridViews[index]
					.getAdapter();
			adapter.setCellSize(this.cellWidth, this.cellHeight);
			// The last page's range stops at icon 35. For example, with 8 icons per page, page
			// index 3 covers 24 to 31 and page index 4 covers 32 to 35.
			if ((index + 1) * iconCount < 35) {
				adapter.setIconRange(index * iconCount, (index + 1) * iconCount
						- 1);
			} else {
				adapter.setIconRange(index * iconCount, 35);
			}
			// Every page reports the full cell count; cells past the last icon are blanked by
			// InterestEmotionAdapter.
			adapter.setPage(index + 1, iconCount);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void setScreenSize(int width, int height) {
		this.screenWidth = width;
		this.screenHeight = height;
	}

	public void setContext(Context context) {
		if (context != null)
			this.context = context;
	}
	
	@Override
	public void setDragSource(DragController dragController, DragSource dragSource){
		this.dragController = dragController;
		this.dragSource = dragSource;
	}

	@Override
	public void onItemLongClick(EmoGridView emoGridView, int position) {
	}

	@Override
	public void onItemClick(EmoGridView emoGridView, int position) {
		if (position >= 0) {
			// For example, page 2 of a 4 x 2 grid at position 3 gives 2 * 8 + 3 = 19. Only mode 1
			// switches to the default grid here; every other mode uses columns x rows.
			int rslt = currentPage * this.columns * this.rows + position + 0;
			if (this.layoutMode == 1)
				rslt = currentPage * this.defaultColumns * this.defaultRows
						+ position + 0;

			// Indexes of 36 or more fall on blank cells past the last icon and are ignored.
			if ((rslt < 36) && (this.itemSelListener != null))
				this.itemSelListener.onEmoSelected(rslt, false);
		}
	}

	@Override
	public void setItemSelListener(OnEmoItemSelListener l) {
		this.itemSelListener = l;
	}

	@Override
	public void setSelectionEnabled(boolean enabled) {
		this.selectionEnabled = enabled;
	}

	@Override
	public void showPanel(boolean show, int emoLayoutMode) {
		if (show) {
			this.scrollView.setVisibility(View.VISIBLE);
			// A changed mode rebuilds the layout, which also notifies the adapters; otherwise the
			// adapters are notified only if clearImages ran since the last show.
			if (emoLayoutMode != this.layoutMode) {
				this.setLayoutMode(emoLayoutMode);
			} else if (this.needsRefresh) {
				int i = 0;
				while (i < this.pageCount) {
					InterestEmotionAdapter adapter = (InterestEmotionAdapter) this.gridViews[i]
							.getAdapter();
					adapter.notifyDataSetChanged();
					i++;
				}
			}
			this.needsRefresh = false;
			this.indicator.selectItem(this.currentPage);
			this.indicator.setVisibleCount(this.pageCount);
		} else {
			this.scrollView.setVisibility(View.GONE);
		}

	}

	@Override
	public boolean isSelectionEnabled() {
		return this.selectionEnabled;
	}

	@Override
	public int getCurrentPage() {
		return this.currentPage;
	}

	@Override
	public void setDefaultSize(int width, int height) {
		this.defaultWidth = width;
		this.defaultHeight = height;
	}

	@Override
	public void clearImages() {
		// Only direct ImageView children lose their drawables; the adapters restore them when
		// notified.
		for (int i = 0; i < pageCount; i++) {
			for (int j = 0, num = gridViews[i].getChildCount(); j < num; j++) {
				Object child = gridViews[i].getChildAt(j);
				if (child != null && child instanceof ImageView) {
					((ImageView) child).setImageDrawable(null);
				}
			}
		}
		this.needsRefresh = true;
	}

	/**
	 * Pushes the new size to every grid's adapter, but without notifying them, so only views
	 * created from now on pick it up.
	 */
	@Override
	public void setCellSize(int width, int height) {
		cellWidth = width;
		cellHeight = height;
		for (int i = 0, length = this.gridViews.length; i < length; i++) {
			((InterestEmotionAdapter) this.gridViews[i].getAdapter())
					.setCellSize(cellWidth, cellHeight);
		}
	}
}
