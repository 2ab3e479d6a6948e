/*
 * Builds and drives the paged grid of custom emotions in the chat panel. The constructor inflates
 * enough grid pages for the largest possible count, each with its own adapter over one shared
 * DiyEmoManager. showPanel and reloadPage size the visible page set from the EmoData count through
 * refreshPages, which then lays out cells via setLayoutMode for the current layout type. Taps send
 * an emotion, press the add cell or leave edit mode; a long press enters edit mode, which the
 * manager's disabled flag records. Guide tips use one reused Toast, posted through the handler
 * after a short delay.
 */
package com.tencent.padqq.module.chat.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.tencent.msfqq2011.im.data.db.struct.DiyEmoItem;
import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.component.DiyEmoManager;
import com.tencent.pad.qq.component.Indicator;
import com.tencent.pad.qq.component.PadQQDialog;
import com.tencent.pad.qq.component.PadQQToast;
import com.tencent.pad.qq.framework.PadApp;
import com.tencent.pad.qq.framework.launcher.controllerhall.DragController;
import com.tencent.pad.qq.framework.launcher.controllerhall.DragSource;
import com.tencent.pad.qq.mainframe.GlobalManager;
import com.tencent.pad.qq.module.videochat.VideoChatActivity2;
import com.tencent.pad.qq.module.views.EmoGridView;
import com.tencent.pad.qq.module.views.EmoScrollView;
import com.tencent.padqq.utils.ExceptionReport;
import com.tencent.padqq.utils.Tools;

public class SelfDiyEmotion implements EmoGridView.EmoGestureListener, EmotionObserver {
	Context context;
	private EmoScrollView scrollView;
	private EmoGridView[] gridPages;
	public static final String TAG = "SelfDiyEmotion";
	
	private AlphaAnimation fadeAnimation;
	/**
	 * Count used for the last page build, capped at MAX_DIY_EMO; showPanel compares it with the
	 * live count to decide whether pages must be rebuilt.
	 */
	private int emoCount;
	
	private Animation.AnimationListener animationListener = new SelfDiyEmotionAnimationListener(this);

	Indicator indicator;	
	DiyEmoManager diyManager;
	private OnEmoItemSelListener itemSelListener;
	/**
	 * Type from the last setLayoutMode: 2 selects emoColumns by emoRows over the screen size, any
	 * other value colCount by rowCount over the default size.
	 */
	private int emoType;
	private int emoRows, emoColumns;
	private int rowCount, colCount;
	private int cellWidth, cellHeight;
	private int gridWidth, gridHeight;
	private int viewWidth, viewHeight;
	private boolean deleteMode;
	private boolean needsRefresh;

	
	/**
	 * pageCount is how many leading entries of gridPages are in the scroll view; it starts at 0
	 * and only refreshPages changes it.
	 */
	int pageCount, currentPage;
	
	public static final int MAX_DIY_EMO = 81; // 所有表情的最大数目
	SelfDiyEmotion.OnDiyEmoDeletedListener deletedListener;
	private View.OnClickListener clickListener = new DiyEmoItemClickListener(this);
	
	public SelfDiyEmotion(Context context, LayoutInflater inflater, EmoScrollView container,
			Indicator indicator, int emoColumns, int emoRows, int colCount, int rowCount) {
		this.context = context;
		// The indicator fades from opaque to clear over 2000 ms, with
		// SelfDiyEmotionAnimationListener attached.
		this.fadeAnimation = new AlphaAnimation(1.0f, 0.0f);
		this.fadeAnimation.setDuration(2000);
		this.fadeAnimation.setAnimationListener(animationListener);

		this.indicator = indicator;
		this.indicator.playAnimation(fadeAnimation);
		this.scrollView = container;
		this.indicator = indicator;
		
		this.diyManager = new DiyEmoManager();
		
		this.emoRows = emoRows;
		this.emoColumns = emoColumns;
		this.rowCount = rowCount;
		this.colCount = colCount;
		
		// Sizes the array with the smaller per-page capacity of the two layouts, so it holds the
		// most pages either layout can need. Example: 8 and 12 cells per page give countPages(81,
		// 8) = 11.
		int pages = countPages(MAX_DIY_EMO, Math.min(this.emoRows * this.emoColumns, this.rowCount * this.colCount));
		this.pageCount = 0;
		this.gridPages = new EmoGridView[pages];
		for (int i = 0; i < pages; i++) {
			gridPages[i] = (EmoGridView)inflater.inflate(R.layout.facegroup_container, null);
			gridPages[i].setAdapter(new DiyEmoWindowAdapter(this.context,
					this.diyManager, this.clickListener));
			gridPages[i].setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
			gridPages[i].setEmoGestureListener(this);
		}
		this.currentPage = 0;
		this.indicator.selectItem(this.currentPage);
		// pageCount is still 0 here, so the indicator shows no items until a page build runs.
		this.indicator.setVisibleCount(pageCount);
		scrollView.setOnScreenChangeListener(new DiyEmotionScrollListener(this));
		
		// Must exist before showPanel runs, because showPanel posts tip messages to it.
		handler = new SelfDiyEmotionHandler(this);
	}
	
	/**
	 * Ceiling division: 81 items at 12 per page give 6 full pages plus 9 left over, so 7 pages. A
	 * capacity of 0 or less gives 0.
	 */
	private int countPages(int count, int capacity) {
		int pages = 0;
		if (capacity > 0) {
			pages = count / capacity;
			if (count % capacity != 0) {
				pages++;
			}
		}
		return pages;
	}
	
	private void refreshPages(int emoItemCount, int emoType) {
		int window = emoItemCount;
		int capacity = 0;
		// Below the maximum, one extra cell is reserved beyond the items; at 81 or more, the
		// window is exactly 81. Example: 20 items at 8 per page give a window of 21 and 3 pages.
		if (emoItemCount < MAX_DIY_EMO) {
			emoCount = emoItemCount;
			window = emoCount + 1;
		} else {
			emoCount = MAX_DIY_EMO;
			window = emoCount;
		}
		
		if (emoType == 2) {
			capacity = this.emoRows * this.emoColumns;
		} else {
			capacity = this.rowCount * this.colCount;
		}
		pageCount = countPages(window, capacity);
		// The scroll view is emptied and refilled with only the first pageCount pages, so old
		// pages never linger.
		scrollView.removeAllViews();
		
		for (int i = 0; i < pageCount; i++) {
			scrollView.addView(gridPages[i]);
		}
		
		indicator.setVisibleCount(pageCount);
		indicator.selectItem(currentPage);
		// Runs after the pages are added, so only the visible pages are laid out.
		setLayoutMode(emoType);
	}

	private void refreshAdapters() {
		for (int i = 0; i < pageCount; i++) {
			((BaseAdapter) gridPages[i].getAdapter()).notifyDataSetChanged();
		}
	}

	@Override
	public void setLayoutMode(int emoType) {
		this.emoType = emoType;
		int columns, rows, emoPerScreen;
		int width, height;
		if (this.emoType == 2) {
			columns = this.emoColumns;
			rows = this.emoRows;
			emoPerScreen = columns * rows;
			width = viewWidth;
			height = viewHeight;
		} else {
			columns = this.colCount;
			rows = this.rowCount;
			emoPerScreen = columns * rows;
			width = gridWidth;
			height = gridHeight;
		}
		// Integer division fits whole cells; for example, a width of 560 over 7 columns gives
		// cells 80 wide.
		cellWidth = width / columns;
		cellHeight = height / rows;
		
		// Leftover pixels are shared out per column as spacing, with half of that as padding on
		// each side.
		int hInterval = (width - (cellWidth * columns)) / columns;
		int vInterval = (height - (cellHeight * rows)) / rows;
		for (int i = 0; i < pageCount; i++) {
			gridPages[i].setNumColumns(columns);
			gridPages[i].setPadding(hInterval / 2, 0, hInterval / 2, 0);
			gridPages[i].setHorizontalSpacing(hInterval);
			gridPages[i].setVerticalSpacing(vInterval);
			DiyEmoWindowAdapter adapter = (DiyEmoWindowAdapter)gridPages[i].getAdapter();
			adapter.setCellSize(cellWidth, cellHeight);
			// Page numbers start at 1, and each adapter also gets the per-page count for its
			// slice.
			adapter.setPage(i + 1, emoPerScreen);
			adapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public void setDragSource(DragController dragController, DragSource dragSource) {
		// 没有实现
	}

	@Override
	public void setScreenSize(int w, int h) {
		// Feeds layout type 2; it must be called before setLayoutMode, or cells come out 0 wide.
		this.viewWidth = w;
		this.viewHeight = h;
	}
	
	@Override
	public void setDefaultSize(int w, int h) {
		// Feeds every type other than 2, and it has the same ordering need as setScreenSize.
		this.gridWidth = w;
		this.gridHeight = h;
	}
	
	@Override
	public void onItemClick(EmoGridView v, int pos) {
		// pos is used as a child index, so a negative position or a missing child is ignored.
		if (pos < 0) return;
		
		View clickedItem = v.getChildAt(pos);
		if (clickedItem == null) {
			return;
		}
		
		// In edit mode any tap only leaves edit mode and selects nothing.
		if (diyManager.isDisabled()) {
			exitEditMode();
		} else {
			DiyEmoWindowAdapter.DiyEmoItemDataHolder tag = (DiyEmoWindowAdapter.DiyEmoItemDataHolder)clickedItem.getTag();
			if (tag != null) {
				if (tag.item instanceof DiyEmoItem) {
					// handle user custom emotion selected
					DiyEmoItem emo = (DiyEmoItem) tag.item;
					ExceptionReport.onUserAction("actCustomEmotion", true);
					
					boolean isExisting = Tools.isFileExists(emo.filePath);
					// The emotion is sent only when its file exists and a listener is set. A
					// missing file shows a toast; an existing file with no listener does nothing.
					if (itemSelListener != null && isExisting) {
						itemSelListener.onDiyEmoSelected(emo);
					} else if (!isExisting) {
						PadQQToast.makeText(context, 1,
								R.string.ui_settings_diyemo_invalid, Toast.LENGTH_SHORT).show();						
					}
				} else if (tag.item instanceof DiyEmoWindowAdapter.DiyEmoAddTag){
					// "add" button clicked
					if (!diyManager.isDisabled()) {
						if (itemSelListener != null) {
							itemSelListener.onDismiss();
						}
						
						// The first press of the add cell marks the guide as seen and hides the
						// tip. Dropping the toast makes the next tip build a fresh one.
						if (!PadApp.obtainShowDiyEmoUEState(context)) {
							PadApp.setShowDiyEmoUEState(context);
							showTip(0, false);
							toast = null;
						}
					}
					clickedItem.setPressed(false);
				}
			}
		}
	}

	@Override
	public void setItemSelListener(OnEmoItemSelListener listener) {
		this.itemSelListener = listener;
		if (this.itemSelListener != null) {
			// A null listener leaves the manager's enabled state as it was.
			diyManager.setEnabled(itemSelListener.hasSelection());
		}
	}
	
	public void setDeletedListener(SelfDiyEmotion.OnDiyEmoDeletedListener listener) {
		this.deletedListener = listener;
	}
	
	public void addEmo(String filePath, String md5, boolean needDispatch) {
		QQ3.getInstance();
		// A failed add is silent; on success a toast is shown and pages reload only if
		// needDispatch is set.
		boolean success = EmoData.getInstance().addItem(filePath, md5);
		if (success) {
			PadQQToast.makeText(this.context,
				this.context.getResources().getString(R.string.add_diy_emo_succeed), 1000).show();

			if (needDispatch) {
				reloadPage();
			}
		}
	}
	
	@Override
	public void setSelectionEnabled(boolean selectable) {
		this.deleteMode = selectable;
	}
	
	@Override
	public void showPanel(boolean show, int orientation) {
		if (show) {
			scrollView.setVisibility(View.VISIBLE);
			
			// This local shadows the emoCount field, which still holds the count from the last
			// build.
			int emoCount =  EmoData.getInstance().getSize();
			if (emoCount == 0) {
				// no custom emotion yet: show the guide tip once
				if (diyManager.isAvailable() && !PadApp.obtainShowDiyEmoUEState(context)) {
					Message msg = Message.obtain();
					msg.what = 78;
					msg.arg1 = 0;
					// Delayed by 100 ms; arg1 is 0 here and 1 for the slide tip below.
					handler.sendMessageDelayed(msg, 100L);
				}
			} else {
				// Once any custom emotion exists, the empty-state guide is marked as shown.
				if (!PadApp.obtainShowDiyEmoUEState(context)) {
					PadApp.setShowDiyEmoUEState(context);
				}
				
				// show the slide tip when the custom emotions exactly fill whole pages
				if (!PadApp.obtainShowDiyEmoSlideTip(context) && emoCount < MAX_DIY_EMO) {
					int cellPerPage = 0;
					if (orientation == 2) {
						cellPerPage = emoRows * emoColumns;
					} else {
						cellPerPage = rowCount * colCount;
					}
					// Example: 16 items at 8 per page leave 0, so the slide tip is posted; 17
					// items would not post it.
					if (emoCount % cellPerPage == 0) {
						Message msg = Message.obtain();
						msg.what = 78;
						msg.arg1 = 1;
						handler.sendMessageDelayed(msg, 100L);
					}
				}
			}
			
			// Pages are reused when count and layout type are unchanged, or when the count is
			// above 81. Example: 30 items shown twice in one orientation only refresh the
			// adapters; 31 items rebuild the pages.
			if ((emoCount > MAX_DIY_EMO || emoCount == this.emoCount)
					&& orientation == this.emoType) {
				refreshAdapters();
				indicator.setVisibleCount(pageCount);
				indicator.selectItem(currentPage);
			} else {
				refreshPages(emoCount, orientation);
			}
			needsRefresh = false;
		} else {
			// The tip is cancelled before the panel hides, so it does not outlive the panel.
			showTip(0, false);
			scrollView.setVisibility(View.GONE);
		}
	}
	
	@Override
	public boolean isSelectionEnabled() {
		return this.deleteMode;
	}
	
	@Override
	public int getCurrentPage() {
		return currentPage;
	}
	
	public void deleteItem(int position) {
		// The position indexes the EmoData list, and out-of-range positions are ignored. The item
		// leaves the manager before any dialog appears.
		if (position >= 0 && position < EmoData.getInstance().getItems().size()) {
			diyManager.removeItem((DiyEmoItem)EmoData.getInstance().getItems().get(position));
			
			if (diyManager.getItemCount() <= 0) {
				// When no items remain, a toast replaces the confirm dialog.
				PadQQToast.makeText(this.context, R.string.ui_settings_self_diy_no_customed_emo, Toast.LENGTH_LONG).show();
			} else {
				int actionNames[] = {
						R.string.cancel_string,
						R.string.confirm_string
					};
				
				new PadQQDialog.Builder(context)
					.setMessage(R.string.ui_settings_diyemo_confirm_delete)
					.setLinkifiedMessage(R.string.ui_settings_diyemo_buddy_sort_tip)
					.setItems(actionNames, new DeleteDiyEmoClickListener(this))
					.create()
					.show();
			}
		}
	}

	@Override
	public void onItemLongClick(EmoGridView v, int pos) {
		// Edit mode starts only if it is not already on, no video chat instance exists and at
		// least one emotion is stored.
		if (!diyManager.isDisabled() && VideoChatActivity2.getInstance() == null
				&& EmoData.getInstance().getSize() != 0) {
			diyManager.setDisabled(true);
			for (int i = 0; i < pageCount; i++) {
				((DiyEmoWindowAdapter)gridPages[i].getAdapter()).notifyDataSetInvalidated();
			}
		}		
	}

	@Override
	public void clearImages() {
		// Bitmap references are released, and every visible cell image is blanked.
		diyManager.clearBitmapRefs();
		for (int i = 0; i < pageCount; i++) {
			int childCount = gridPages[i].getChildCount();
			for (int j = 0; j < childCount; j++) {
				View child = gridPages[i].getChildAt(j);
				if (child != null) {
					if (child.getTag() instanceof DiyEmoWindowAdapter.DiyEmoItemDataHolder) {
						ImageView iv = ((DiyEmoWindowAdapter.DiyEmoItemDataHolder)child.getTag()).image;
						iv.setImageDrawable(null);
					}
				}
			}
		}
		// showPanel clears this flag the next time the panel is shown.
		needsRefresh = true;
	}

	@Override
	public void setCellSize(int w, int h) {
		this.cellWidth = w;
		this.cellHeight = h;
	}
	
	public void reloadPage() {
		int emoCount = EmoData.getInstance().getSize();
		// With no items left, edit mode is switched off before the rebuild.
		if (emoCount == 0) {
			diyManager.setDisabled(false);
		}

		refreshPages(emoCount, emoType);
	}
	
	public void exitEditMode() {
		diyManager.setDisabled(false);
		// Leaving edit mode also clears the manager's items before the adapters redraw.
		diyManager.clearItems();
		refreshAdapters();
	}
	
	public void enterEditMode() {
		diyManager.setDisabled(true);
		refreshAdapters();
	}
	
	public void exitEditIfNeeded() {
		if (diyManager.isDisabled()) {
			exitEditMode();
		}
	}
	
	Toast toast;
	Handler handler;
	
	public void showTip(int source, boolean show) {
		if (show) {
			ImageView tipView = null;
			// The Toast and its image view are built once and reused until the toast field is set
			// to null.
			if (toast == null) {
				tipView = (ImageView)LayoutInflater.from(context).inflate(R.layout.volume, null);
				toast = new Toast(context);
				toast.setView(tipView);
				toast.setDuration(Toast.LENGTH_LONG);
			} else {
				tipView = (ImageView)toast.getView();
			}

			if (source == 0) {
				int dy = 0;
				if (emoType == 2) {
					// Example: a view height of 400 and a cell height of 80 place the tip 320 px
					// above the bottom.
					dy = viewHeight - cellHeight;
				} else {
					dy = gridHeight - cellHeight;
				}
				tipView.setImageResource(R.drawable.guide_custom_emo);
				toast.setGravity(Gravity.LEFT | Gravity.BOTTOM, cellWidth - 20, dy);
			} else if (source == 1){
				int resId = 60;
				int[] attrs = {R.attr.chat_input_height};
                Context ctx = GlobalManager.getScreenAdapter().b();
                TypedArray theme = ctx.obtainStyledAttributes(attrs);
				// Reads the chat input height from the screen adapter's context, falling back to
				// 60 px; a height of 60 gives an offset of 35.
				resId =  theme.getDimensionPixelSize(0, 60);
				int dy = resId / 2 + 5;
				tipView.setImageResource(R.drawable.guide_buddy_sort);
				toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, dy);
			}
			// For any source other than 0 or 1, the toast shows with its previous image and
			// position.
			toast.show();
		} else {
			// Hiding only cancels a toast that was already built.
			if (toast != null) {
				toast.cancel();
			}
		}
	}

	public void setContext(Context context) {
		// A null context is ignored, so the previous one stays in use.
		if (context != null) {
			this.context = context;
		}
	}

/**
 * Callback that receives the file path of a deleted custom emotion; ChatEmotionDeleteListener
 * implements it.
 */
public interface OnDiyEmoDeletedListener {
	public void onEmoDeleted(String emoPath);
}
}
