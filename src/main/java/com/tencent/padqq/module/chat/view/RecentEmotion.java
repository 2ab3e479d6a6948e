/*
 * Keeps the list of recently used emoticons, at most MAX_RECENT_EMO entries with the newest first,
 * and shows it as pages of EmoGridView inside an EmoScrollView, with an Indicator marking the
 * current page. Each change to the list is also applied to the QQ3 recent-emoticon store through
 * addRecentEmo and removeRecentEmo. Every page adapter is given the recentItems list object
 * itself, so an in-place change needs only a notify, while a new list must be handed over with
 * setItems. setScreenSize and setDefaultSize must run before setLayoutMode or resetPages, because
 * cell sizes are derived from them. showPanel then decides whether pages are rebuilt or only
 * redrawn.
 */
package com.tencent.padqq.module.chat.view;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.tencent.msfqq2011.im.data.db.struct.RecentEmoItem;
import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.component.Indicator;
import com.tencent.pad.qq.framework.launcher.controllerhall.DragController;
import com.tencent.pad.qq.framework.launcher.controllerhall.DragSource;
import com.tencent.pad.qq.module.videochat.VideoChatActivity2;
import com.tencent.pad.qq.module.views.EmoGridView;
import com.tencent.pad.qq.module.views.EmoScrollView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RecentEmotion implements EmoGridView.EmoGestureListener,
		EmotionObserver {

	public static final String TAG = "RecentEmotion";

	/**
	 * Cap on the list: addItem and addItems drop the entry at this index once the list grows past
	 * it, and the constructor sizes the pages array from it.
	 */
	public static final int MAX_RECENT_EMO = 27;

	private Context context;

	private EmoScrollView scrollView;

	Indicator indicator;

	/**
	 * Number of pages currently added to the scroll view. It is 0 after construction, is set by
	 * resetPages and is moved by one in updatePages; loops over shown pages use it rather than
	 * pages.length.
	 */
	int pageCount;

	int currentPage;

	private int viewWidth;

	private int viewHeight;

	private int defaultWidth;

	private int defaultHeight;

	private int cellWidth;

	private int cellHeight;

	private int landscapeColumns;

	private int landscapeRows;

	private int portraitColumns;

	private int portraitRows;

	/**
	 * Orientation last applied by setLayoutMode; showPanel compares against it to decide whether
	 * to rebuild.
	 */
	private int orientation;

	/**
	 * Only read and written through setSelectionEnabled and isSelectionEnabled; the delete-icon
	 * edit mode is kept in each adapter instead.
	 */
	private boolean editMode;

	/**
	 * Item count, clamped to 27, that the current pages were built for; showPanel rebuilds when
	 * the list size differs from it.
	 */
	private int lastCount;

	private boolean cleared;

	private EmoGridView[] pages;

	private List recentItems;

	private AlphaAnimation fadeAnimation;

	private Animation.AnimationListener animListener;

	private View.OnClickListener clickListener;

	private OnEmoItemSelListener listener;

	private Handler handler;

	/**
	 * Builds enough pages for the worst case up front. page_size is the smaller of the two
	 * orientation capacities, so 4x3 landscape and 3x3 portrait give min(12, 9) = 9 and
	 * calcPageCount(27, 9) = 3 pages, which covers either orientation. No page is added to the
	 * scroll view here; pageCount stays 0 until resetPages.
	 */
	public RecentEmotion(Context context, LayoutInflater inflater,
			EmoScrollView scrollView, Indicator indicator, int landscapeColumns,
			int landscapeRows, int portraitColumns, int portraitRows) {

		this.clickListener = new RecentEmotionClickListener(this);
		this.animListener = new RecentEmotionAnimationListener(this);

		this.context = context;
		// A two-second fade from opaque to transparent, played on the indicator with animListener
		// attached.
		this.fadeAnimation = new AlphaAnimation(1.0f, 0.0f);

		this.fadeAnimation.setDuration(2000);
		this.fadeAnimation.setAnimationListener(animListener);

		this.indicator = indicator;
		this.indicator.playAnimation(fadeAnimation);
		this.scrollView = scrollView;

		this.landscapeColumns = landscapeColumns;
		this.landscapeRows = landscapeRows;
		this.portraitColumns = portraitColumns;
		this.portraitRows = portraitRows;

		int page_size = Math.min(this.landscapeColumns * this.landscapeRows,
				this.portraitColumns * this.portraitRows);
		int count = calcPageCount(MAX_RECENT_EMO, page_size);

		this.pageCount = 0;
		pages = new EmoGridView[count];
		for (int i = 0; i < count; i++) {
			RecentEmotionAdapter mAdapter = new RecentEmotionAdapter(
					this.context, clickListener, cellWidth, cellHeight);

			pages[i] = (EmoGridView) inflater.inflate(R.layout.emo_grid, null);
			pages[i].setAdapter(mAdapter);
			pages[i].setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.FILL_PARENT));
			pages[i].setEmoGestureListener(this);
		}

		currentPage = 0;
		this.indicator.selectItem(currentPage);
		this.indicator.setVisibleCount(pageCount);

		this.scrollView
				.setOnScreenChangeListener(new RecentEmotionScreenListener(this));

		// Starts from the store's list; a null result is replaced by an empty list so later calls
		// can use it.
		recentItems = QQ3.getInstance().getRecentEmoticons();
		if (recentItems == null) {
			recentItems = new ArrayList();
		}
	}

	/**
	 * Adds or removes one page when a single insert or removal crosses a page boundary, using the
	 * page size of the current orientation. On removal, a size that is an exact multiple means the
	 * last page is now empty: with 9 per page, going from 10 to 9 items gives count 1, so pages[1]
	 * is removed, pageCount drops from 2 to 1 and the view snaps to page 0. Other sizes leave the
	 * pages as they are.
	 */
	private void updatePages(boolean isAdd) {
		if (recentItems == null) {
			return;
		}

		int page_size;
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			page_size = landscapeColumns * landscapeRows;
		} else {
			page_size = portraitRows * portraitColumns;
		}
		if (!isAdd && recentItems.size() > 0 && recentItems.size() % page_size == 0) {
			int count = recentItems.size() / page_size;
			scrollView.removeView(pages[count]);
			pageCount--;
			
			currentPage = pageCount - 1;
			indicator.selectItem(currentPage);
			indicator.setVisibleCount(pageCount);
			scrollView.snapToScreen(currentPage);
		} else if (isAdd && recentItems.size() > page_size && recentItems.size() % page_size == 1) {
			int count = recentItems.size() / page_size + 1;
			scrollView.addView(pages[count]);
			currentPage = 0;
			pageCount++;
			indicator.selectItem(currentPage);
			indicator.setVisibleCount(pageCount);
			scrollView.snapToScreen(currentPage);
		}
	}

	/**
	 * Ceiling division with a floor of one page: 27 items at 12 per page give 2 + 1 = 3, zero
	 * items still give 1, and a page size of 0 or less also gives 1.
	 */
	private int calcPageCount(int count, int pageSize) {
		int pageCount = 0;
		if (pageSize > 0) {
			pageCount += count / pageSize;
			if ((count % pageSize) != 0) {
				pageCount += 1;
			}
		}

		if (pageCount == 0) {
			pageCount = 1;
		}
		return pageCount;
	}

	/**
	 * Linear search by RecentEmoItem.equals, so it can find a stored entry equal to a probe built
	 * elsewhere; returns -1 when absent or when the list is null or empty.
	 */
	private int indexOfItem(RecentEmoItem item) {
		if (recentItems == null || recentItems.size() == 0)
			return -1;
		for (int i = 0; i < recentItems.size(); i++) {
			if (((RecentEmoItem) (recentItems.get(i))).equals(item)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Rebuilds the scroll view from scratch. It clamps count to 27, records it in lastCount,
	 * computes the pages the orientation needs, re-adds pages 0..pageCount-1 in order and then
	 * lays them out. The pages array was sized for the smaller page capacity, so the needed count
	 * never exceeds its length.
	 */
	private void resetPages(int count, int orientation) {
		final int defaultSize = 27;

		if (count < defaultSize) {
			lastCount = count;
		} else {
			lastCount = defaultSize;
			count = defaultSize;
		}

		int page_size;
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			page_size = landscapeColumns * landscapeRows;
		} else {
			page_size = portraitColumns * portraitRows;
		}
		pageCount = calcPageCount(count, page_size);
		scrollView.removeAllViews();
		for (int i = 0; i < pageCount; i++) {
			scrollView.addView(pages[i]);
		}
		indicator.setVisibleCount(pageCount);
		indicator.selectItem(currentPage);
		setLayoutMode(orientation);
	}

	/**
	 * Redraws every shown page from the shared list; once the list is empty, edit mode is turned
	 * off so no delete icons remain.
	 */
	final void refreshAdapters() {
		for (int i = 0; i < pageCount; i++) {
			RecentEmotionAdapter adapter = (RecentEmotionAdapter) pages[i]
					.getAdapter();
			if (recentItems.size() == 0) {
				adapter.setEditMode(false);
			}
			adapter.notifyDataSetInvalidated();
		}
	}

	@Override
	public void setLayoutMode(int orientation) {
		this.orientation = orientation;

		int rows;
		int columns;
		int pageCapacity;
		int totalWidth, totalHeight;
		if (this.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			rows = landscapeRows;
			columns = landscapeColumns;
			pageCapacity = columns * rows;
			totalWidth = viewWidth;
			totalHeight = viewHeight;
		} else {
			rows = portraitRows;
			columns = portraitColumns;
			pageCapacity = columns * rows;
			totalWidth = defaultWidth;
			totalHeight = defaultHeight;
		}
		// Integer division leaves fewer than columns spare pixels, so the spacing below comes out
		// as zero: 500 px over 7 columns gives 71 px cells, 3 px left over, and 3 / 7 = 0.
		cellWidth = totalWidth / columns;
		cellHeight = totalHeight / rows;
		int horizontalSpace = (totalWidth - cellWidth * columns) / columns;
		int verticalSpace = (totalHeight - cellHeight * rows) / rows;

		for (int pageNumber = 0; pageNumber < pageCount; pageNumber++) {
			pages[pageNumber].setNumColumns(columns);
			pages[pageNumber].setPadding(horizontalSpace / 2, 0,
					horizontalSpace / 2, 0);
			pages[pageNumber].setHorizontalSpacing(horizontalSpace);
			pages[pageNumber].setVerticalSpacing(verticalSpace);

			RecentEmotionAdapter adapter = (RecentEmotionAdapter) pages[pageNumber]
					.getAdapter();
			adapter.setCellSize(cellWidth, cellHeight);
			// Page n (0-based) starts at n * capacity in the shared list. The last argument is
			// capped by lastCount, so 5 items at 9 per page give 5.
			adapter.setPage(pageNumber + 1, pageCapacity, pageNumber
					* pageCapacity, lastCount < pageCapacity ? lastCount
					: pageCapacity);
			adapter.setItems(recentItems);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void setScreenSize(int width, int height) {
		this.viewWidth = width;
		this.viewHeight = height;
	}

	/**
	 * A null context is ignored and the previous one is kept.
	 */
	public void setContext(Context context) {
		if (context != null) {
			this.context = context;
		}
	}

	/**
	 * Moves item to the front, or inserts it there if new; an item already at index 0 changes
	 * nothing. An older equal entry is first removed from both the list and the store, so the list
	 * holds no duplicates. If the list was null, a new one is created and handed to the adapters
	 * with setItems; otherwise the adapters already hold it and are only invalidated. After the
	 * store is updated, any entry pushed to index 27 is dropped from both.
	 */
	public void addItem(RecentEmoItem item) {
		boolean br = false;
		if (recentItems == null) {
			recentItems = new ArrayList();
			br = true;
		}

		int position = indexOfItem(item);
		if (position != 0) {
			if (position > 0) {
				QQ3.getInstance().removeRecentEmo((RecentEmoItem) recentItems.get(position));
				recentItems.remove(position);
			}

			// Leaves edit mode on every page, including pages not currently shown, before the list
			// changes.
			for (EmoGridView page : pages) {
				RecentEmotionAdapter adapter = (RecentEmotionAdapter) page
						.getAdapter();
				if (adapter != null) {
					adapter.setEditMode(false);
				}
			}

			recentItems.add(0, item);
			for (int pageNumber = 0; pageNumber < pageCount; pageNumber++) {
				RecentEmotionAdapter adapter = (RecentEmotionAdapter) pages[pageNumber]
						.getAdapter();
				adapter.setEditMode(false);
				if (br) {
					adapter.setItems(recentItems);
				} else {
					adapter.notifyDataSetInvalidated();
				}
			}

			QQ3.getInstance().addRecentEmo(item);

			if (recentItems.size() > MAX_RECENT_EMO) {
				QQ3.getInstance().removeRecentEmo((RecentEmoItem) recentItems.get(MAX_RECENT_EMO));
				recentItems.remove(MAX_RECENT_EMO);
			}
		}
	}

	@Override
	public void setDragSource(DragController dragController, DragSource dragSource) {
	}

	@Override
	public void setItemSelListener(OnEmoItemSelListener listener) {
		this.listener = listener;
	}

	/**
	 * Applies the same move-to-front rule to each item in turn, so the last item of items ends up
	 * first: adding [a, b] to an empty list gives [b, a]. The cap is applied per item, and the
	 * adapters are notified once at the end.
	 */
	public void addItems(List items) {
		boolean br = false;
		if (recentItems == null) {
			recentItems = new ArrayList();
			br = true;
		}

		for (Iterator i = items.iterator(); i.hasNext();) {
			RecentEmoItem item = (RecentEmoItem) i.next();

			int position = indexOfItem(item);
			if (position != 0) {
				if (position > 0) {
					QQ3.getInstance().removeRecentEmo((RecentEmoItem) recentItems.get(position));
					recentItems.remove(position);
				}

				recentItems.add(0, item);
				if (recentItems.size() > MAX_RECENT_EMO) {
					QQ3.getInstance().removeRecentEmo((RecentEmoItem) recentItems.get(MAX_RECENT_EMO));
					recentItems.remove(MAX_RECENT_EMO);
				}

				QQ3.getInstance().addRecentEmo(item);
			}
		}
		for (int pageNumber = 0; pageNumber < pageCount; pageNumber++) {
			if (br) {
				((RecentEmotionAdapter) pages[pageNumber].getAdapter())
						.setItems(recentItems);
			} else {
				((RecentEmotionAdapter) pages[pageNumber].getAdapter())
						.notifyDataSetInvalidated();
			}
		}
	}

	@Override
	public void setDefaultSize(int width, int height) {
		defaultWidth = width;
		defaultHeight = height;
	}

	/**
	 * Builds a type 3 probe for a custom face file and, if an equal entry is stored, removes that
	 * entry from the store and the list. filePath must contain a '.', because "_small" is inserted
	 * before the extension: "a/b.png" gives "a/b_small.png".
	 */
	public void removeByPath(String filePath) {
		if (recentItems == null)
			return;

		if (filePath == null)
			return;

		// custom face whose thumbnail sits next to the file with a "_small" suffix
		RecentEmoItem item = new RecentEmoItem();
		item.type = 3;
		item.filePath = filePath;
		item.thumImgPath = filePath.substring(0, filePath.lastIndexOf('.'));
		item.thumImgPath += "_small";
		item.thumImgPath += filePath.substring(filePath.lastIndexOf('.'));
		item.resid = 0;
		item.selfUin = QQ3.getInstance().getSelfUinAsLong();

		int position = indexOfItem(item);
		if (position >= 0) {
			// The stored entry is used from here on instead of the probe, so the exact stored
			// object is removed.
			item = (RecentEmoItem) recentItems.get(position);
			if (item != null) {
				QQ3.getInstance().removeRecentEmo(item);
				removeItem(item);
			}
		}
	}

	/**
	 * Removes the entry from the list only, leaving the store untouched, and lets updatePages drop
	 * a page that has become empty.
	 */
	public void removeItem(RecentEmoItem item) {
		if (recentItems != null) {
			recentItems.remove(item);

			updatePages(false);
		}
	}

	/**
	 * Index-based counterpart of removeItem; deleteItemAt checks the bounds before calling it.
	 */
	public void removeItemAt(int position) {
		if (recentItems != null) {
			recentItems.remove(position);

			updatePages(false);
		}
	}

	@Override
	public void onItemClick(EmoGridView tg, int position) {
		RecentEmoItem item;
		if (position >= 0) {
			View item_v = tg.getChildAt(position);

			if (((RecentEmotionAdapter) pages[0].getAdapter()).isEditMode()) {
				for (int pageNumber = 0; pageNumber < pageCount; pageNumber++)
					((RecentEmotionAdapter) pages[pageNumber].getAdapter())
							.setEditMode(false);
			} else if (item_v != null && ((item = (RecentEmoItem) item_v.getTag()) != null)) {
				listener.onRecentEmoSelected(item);
			}
		}
	}

	@Override
	public void onItemLongClick(EmoGridView view, int position) {
		if (VideoChatActivity2.getInstance() == null) {
			for (int pageNumber = 0; pageNumber < pageCount; pageNumber++)
				((RecentEmotionAdapter) pages[pageNumber].getAdapter())
						.setEditMode(true);
		}
	}

	public void onFileReady(String filePath, String tmbFilePath, boolean error) {
	}

	/**
	 * Replaces the list, with null becoming an empty list. The adapters receive the new list
	 * first, and then resetPages rebuilds the pages for its size in the current orientation.
	 */
	public void setItems(List items) {
		if (items == null) {
			items = new ArrayList();
		}
		for (int pageNumber = 0; pageNumber < pageCount; pageNumber++) {
			((RecentEmotionAdapter) pages[pageNumber].getAdapter())
					.setItems(items);
		}

		recentItems = items;

		resetPages(items != null ? items.size() : 0, orientation);
	}

	@Override
	public void setSelectionEnabled(boolean enable) {
		this.editMode = enable;
	}

	@Override
	public void showPanel(boolean isShow, int orientation) {
		if (isShow) {
			scrollView.setVisibility(View.VISIBLE);
			int count = 0;
			if (recentItems != null) {
				count = recentItems.size();
			} else {
				recentItems = QQ3.getInstance().getRecentEmoticons();
				if (recentItems != null) {
					count = recentItems.size();
				}
				for (int index = 0; index < pageCount; index++) {
					RecentEmotionAdapter adapter = (RecentEmotionAdapter) pages[index]
							.getAdapter();
					adapter.setItems(recentItems);
					adapter.setEditMode(false);
				}
			}
			if ((count <= MAX_RECENT_EMO && count != lastCount)
					|| orientation != this.orientation) {
				resetPages(count, orientation);
			} else {
				refreshAdapters();
				indicator.setVisibleCount(pageCount);
				indicator.selectItem(currentPage);
			}
			cleared = false;
		} else {
			scrollView.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean isSelectionEnabled() {
		return editMode;
	}

	@Override
	public void setCellSize(int width, int height) {
		cellWidth = width;
		cellHeight = height;
	}

	@Override
	public void clearImages() {
		for (int pageNumber = 0; pageNumber < pageCount; pageNumber++) {
			int childCount = pages[pageNumber].getChildCount();
			((RecentEmotionAdapter) pages[pageNumber].getAdapter())
					.setItems(null);
			for (int itemNumber = 0; itemNumber < childCount; itemNumber++) {
				View item = pages[pageNumber].getChildAt(itemNumber);
				if (item != null) {
					item.setTag(null);
					ImageView imageView = (ImageView) item
							.findViewById(R.id.emo_face);
					if (imageView != null) {
						imageView.setImageDrawable(null);
					}
				}
			}
		}
		if (recentItems != null) {
			recentItems.clear();
		}
		recentItems = null;
		cleared = true;
	}

	/**
	 * Removes the stored entry equal to item from the list and the store; the stored object is
	 * used, not the argument.
	 */
	public void deleteItem(RecentEmoItem item) {
		if (recentItems != null) {
			// If the item is not in the list, indexOfItem returns -1 and nothing is deleted.
			int index = indexOfItem(item);
			if (index < 0) {
				return;
			}
			RecentEmoItem net_item = (RecentEmoItem) recentItems
					.get(index);
			removeItem(net_item);
			if (net_item != null) {
				QQ3.getInstance().removeRecentEmo(net_item);
			}
		}
	}

	/**
	 * Reads the entry before removing it so the same object can then be removed from the store;
	 * out-of-range positions do nothing.
	 */
	public void deleteItemAt(int pos) {
		if (recentItems != null && pos >= 0 && pos < recentItems.size()) {
			RecentEmoItem recentEmoItem = (RecentEmoItem) recentItems.get(pos); 
			removeItemAt(pos);
			QQ3.getInstance().removeRecentEmo(recentEmoItem);
		}
	}

	/**
	 * Returns the live list, not a copy; it is null after clearImages until showPanel runs.
	 */
	public List getItems() {
		return recentItems;
	}

	@Override
	public int getCurrentPage() {
		return currentPage;
	}

	/**
	 * Same edit-mode exit as a tap in onItemClick, without selecting anything.
	 */
	public void clearSelection() {
		if (((RecentEmotionAdapter) pages[0].getAdapter()).isEditMode()) {
			for (int pageNumber = 0; pageNumber < pageCount; pageNumber++)
				((RecentEmotionAdapter) pages[pageNumber].getAdapter())
						.setEditMode(false);
		}
	}
}
