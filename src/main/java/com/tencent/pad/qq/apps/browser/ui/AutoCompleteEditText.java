/*
 * Text field that runs its adapter's filter on its text, shows the results in a popup list placed
 * under an anchor view, and also sends up to 30 of them to the input method as completions. A text
 * watcher is installed; doAutoComplete filters the current text, and onFilterComplete then shows
 * the popup, posts to a handler, or hides it. Choosing an item by key or input-method completion
 * writes its text into the field and forwards the choice to the item click listener. The popup and
 * the watcher are created only in the two-argument constructor.
 */
package com.tencent.pad.qq.apps.browser.ui;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

public class AutoCompleteEditText extends EditText implements Filter.FilterListener {
	private static final String TAG = "AutoCompleteEditText";
	ListAdapter adapter;
	PopupWindow popupWindow;
	/**
	 * Popup position in pixels; starts from a dimension resource and is replaced by the anchor's
	 * on-screen left and bottom in updateAnchorOffsets when those are non-zero.
	 */
	int anchorOffsetY = getContext().getResources().getDimensionPixelSize(
			R.dimen.mtt_url_complete_yoffsety);
	int anchorOffsetX = getContext().getResources().getDimensionPixelSize(
			R.dimen.mtt_url_complete_xoffsety);
	private View anchorView;
	/**
	 * Whether the popup was open when rememberShowing last ran outside a programmatic update;
	 * doAutoComplete skips filtering if it was open and has closed since.
	 */
	private boolean popupWasShowing;
	/**
	 * Set while text is replaced programmatically, so rememberShowing and doAutoComplete ignore
	 * the resulting change.
	 */
	private boolean updatingText;
	private DropDownListView dropDown;
	private Filter filter;
	private boolean filterEnabled;

	/**
	 * Key code currently being handled by super.onKeyDown, reset to 0 once it returns.
	 */
	private int keyCode = 0;
	private final AutoCompleteItemClickListener dropDownItemClickListener = new AutoCompleteItemClickListener(
			this);
	private TextWatcher textWatcher;
	InputMethodManager inputMethodManager = (InputMethodManager) getContext()
			.getSystemService(Context.INPUT_METHOD_SERVICE);
	private AdapterView.OnItemClickListener itemClickListener;
	private boolean ready = true;
	/**
	 * Receives message 0 from onFilterComplete when results arrive while the field or its window
	 * lacks focus.
	 */
	private Handler filterHandler = new AutoCompleteRefreshHandler(this);

	public AutoCompleteEditText(Context ctx) {
		super(ctx);
	}

	public AutoCompleteEditText(Context ctx, AttributeSet set) {
		super(ctx, set);
		popupWindow = new PopupWindow(ctx, set);
		popupWindow.setBackgroundDrawable(ctx.getResources().getDrawable(
				R.drawable.mtt_auto_complete_background));
		setFocusable(true);
		textWatcher = new MyWatcher(this);
		addTextChangedListener(textWatcher);
	}

	public AutoCompleteEditText(Context ctx, AttributeSet set, int defStyle) {
		super(ctx, set, defStyle);
	}

	/**
	 * A negative position means the list's current selection, otherwise the adapter item at that
	 * position. With no view or position given, the listener gets the list's selected view,
	 * position and id; performCurrentCompletion passes null, -1, -1 for this. A null item returns
	 * early without hiding the popup; otherwise the popup is hidden afterwards.
	 */
	final void performCompletion(View selectedView, int position, long id) {
		if (isPopupShowing()) {
			Object item;
			if (position < 0) {
				item = dropDown.getSelectedItem();
			} else {
				item = adapter.getItem(position);
			}
			if (item == null) {
				return;
			}

			updatingText = true;

			// 设置选择项到输入框
			replaceText(convertToText(item));
			updatingText = false;

			if (itemClickListener != null) {
				DropDownListView list = dropDown;
				if (selectedView == null || position < 0) {
					selectedView = list.getSelectedView();
					position = list.getSelectedItemPosition();
					id = list.getSelectedItemId();
				}
				itemClickListener.onItemClick(list, selectedView, position, id);
			}
		}
		hidePopup();
	}

	/**
	 * Sends the first adapter items, at most 30, to the input method as completions built from
	 * each item's id, its index and its filter text; 45 items give 30 completions indexed 0 to 29.
	 * The list is built on first use with the adapter, click and touch listeners and becomes the
	 * popup content. The returned height is always WRAP_CONTENT.
	 */
	private int prepareDropDown() {
		if (adapter != null) {
			InputMethodManager imm = (InputMethodManager) getContext()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm != null) {
				int count = adapter.getCount();
				count = count > 30 ? 30 : count;
				CompletionInfo[] completions = new CompletionInfo[count];
				Object item;
				long id;
				for (int i = 0; i < count; i++) {
					item = adapter.getItem(i);
					id = adapter.getItemId(i);
					completions[i] = new CompletionInfo(id, i,
							convertToText(item));
				}
				imm.displayCompletions(this, completions);
			}
		}

		if (dropDown == null) {
			Context context = getContext();

			dropDown = new DropDownListView(context);
			dropDown.setAdapter(adapter);

			dropDown.setVerticalFadingEdgeEnabled(true);

			dropDown.setOnItemClickListener(dropDownItemClickListener);

			DropDownListView dropDownView = dropDown;
			dropDown.setOnTouchListener(new AutoCompleteTouchListener(this));
			dropDownView.setFocusable(true);
			dropDownView.setFocusableInTouchMode(true);
			popupWindow.setContentView(dropDownView);
		} else {
			ViewGroup view = (ViewGroup) popupWindow.getContentView();

		}
		return ViewGroup.LayoutParams.WRAP_CONTENT;
	}

	/**
	 * Each coordinate replaces its offset only when non-zero: a visible rectangle with left 0 and
	 * bottom 120 changes only anchorOffsetY, to 120.
	 */
	private void updateAnchorOffsets() {
		Rect rect = new Rect();
		anchorView.getGlobalVisibleRect(rect);
		int x = rect.left;
		int y = rect.bottom;
		if (x != 0)
			anchorOffsetX = x;
		if (y != 0)
			anchorOffsetY = y;
	}

	/**
	 * Uses the visible part of the anchor on screen, so a partly clipped anchor gives a narrower
	 * popup.
	 */
	private int getAnchorWidth() {
		Rect rect = new Rect();
		anchorView.getGlobalVisibleRect(rect);
		return rect.width();
	}

	/**
	 * Text comes from the adapter's filter, so an adapter must have been set.
	 */
	protected CharSequence convertToText(Object item) {
		return filter.convertResultToString(item);
	}

	/**
	 * doAutoComplete reads the value recorded here.
	 */
	void rememberShowing() {
		if (!updatingText) {
			popupWasShowing = isPopupShowing();
		}
	}

	public void setAnchorOffsetX(int x) {
		this.anchorOffsetX = x;
	}

	public void setAnchorView(View anchor) {
		this.anchorView = anchor;
	}

	public void setItemClickListener(
			AdapterView.OnItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	/**
	 * The adapter must implement Filterable or the cast throws; its filter drives both filtering
	 * and text conversion. With filtering enabled, a new adapter is filtered at once with a null
	 * constraint.
	 */
	public void setAdapter(ListAdapter adapter) {
		this.adapter = adapter;
		if (this.adapter != null) {
			filter = ((Filterable) this.adapter).getFilter();
		} else {
			filter = null;
		}
		if (dropDown != null) {
			dropDown.setAdapter(this.adapter);
		}

		if (filterEnabled && filter != null) {
			performFiltering(null /* all preference */, 0);
		}
	}

	/**
	 * Moves the cursor to the end of the new text.
	 */
	protected void replaceText(CharSequence text) {
		this.setText(text);
		Editable editable = getText();
		Selection.setSelection(editable, editable.length());
	}

	protected void performFiltering(CharSequence text, int keyCode) {
		filter.filter(text, this);
	}

	public void setFilterEnabled(boolean filterEnabled) {
		this.filterEnabled = filterEnabled;
	}

	/**
	 * Filters the current text unless a programmatic update is running or the popup was open and
	 * has since closed. If isThresholdMet returns false, the popup is hidden and the filter is run
	 * with a null constraint.
	 */
	void doAutoComplete() {
		if (!updatingText && (!popupWasShowing || isPopupShowing())) {
			if (isThresholdMet()) {
				if (filter != null) {
					performFiltering(getText(), 0);
				}
			} else {
				hidePopup();
				if (filter != null) {
					filter.filter(null);
				}
			}
		}
	}

	public void setAnchorOffsetY(int y) {
		this.anchorOffsetY = y;
	}

	public void dismissDropDown(int keyCode) {
		if (popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	public boolean isPopupShowing() {
		return popupWindow.isShowing();
	}

	public boolean isThresholdMet() {
		return true;
	}

	public void layoutDropDown() {
		if (dropDown != null) {
			dropDown.requestLayout();
		}
	}

	public void performCurrentCompletion() {
		performCompletion(null, -1, -1);
	}

	/**
	 * Does nothing until the list exists. Clears the input method's completions, hides the soft
	 * keyboard, dismisses the popup and drops the list, so the next showDropDown builds a fresh
	 * one.
	 */
	public void hidePopup() {
		if (dropDown != null) {
			InputMethodManager imm = (InputMethodManager) getContext()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm != null) {
				imm.displayCompletions(this, null);
				imm.hideSoftInputFromWindow(getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
			if (popupWindow != null) {
				popupWindow.dismiss();
				popupWindow.setContentView(null);
				dropDown = null;
			}
		}
	}

	/**
	 * Offsets are read first so the popup follows the anchor's current place. When already open
	 * only position and size change; otherwise the popup is shown under the anchor, moved to the
	 * offsets, its list selection cleared and focus given to the list, which prepareDropDown has
	 * created.
	 */
	public void showDropDown() {
		updateAnchorOffsets();
		int height = prepareDropDown();
		int width = getAnchorWidth();
		if (popupWindow.isShowing()) {
			popupWindow.update(anchorOffsetX, anchorOffsetY, width, height);
		} else {
			popupWindow.setWindowLayoutMode(width, 0);
			popupWindow.setHeight(height);
			popupWindow
					.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
			popupWindow.setOutsideTouchable(true);
			popupWindow.showAsDropDown(anchorView, 0, 0);
			popupWindow.update(anchorOffsetX, anchorOffsetY, width, height);
			dropDown.setSelection(-1);
			dropDown.requestFocus();
		}
	}

	/**
	 * Detaches the watcher around setText so clearing the field does not reach it.
	 */
	public void clearTextWithoutFiltering() {
		removeTextChangedListener(textWatcher);
		setText("");
		addTextChangedListener(textWatcher);
	}

	/**
	 * Called for a completion that prepareDropDown sent; its position and id are the adapter index
	 * and item id, which go to the item click listener.
	 */
	@Override
	public void onCommitCompletion(CompletionInfo completion) {
		if (isPopupShowing()) {
			updatingText = true;
			replaceText(completion.getText());
			updatingText = false;

			if (itemClickListener != null) {
				DropDownListView list = dropDown;
				itemClickListener.onItemClick(list, list.getSelectedView(),
						completion.getPosition(), completion.getId());
			}
		}
	}

	/**
	 * A non-empty result shows the popup only while the field and its window both have focus, and
	 * otherwise sends message 0 to filterHandler; a count of zero hides the popup.
	 */
	@Override
	public void onFilterComplete(int count) {
		if (count > 0) {
			if (isThresholdMet()) {
				if (hasFocus() && hasWindowFocus()) {
					invalidate();
					showDropDown();
				} else {
					filterHandler.sendEmptyMessage(0);
				}
			} else {
				hidePopup();
			}
		} else {
			hidePopup();
		}
	}

	/**
	 * Losing focus closes the popup; onWindowFocusChanged does the same for window focus.
	 */
	@Override
	protected void onFocusChanged(boolean focused, int direction,
			Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
		if (!focused) {
			hidePopup();
		}
	}

	/**
	 * While the popup is open, keys other than space go first to the list, except Enter and D-pad
	 * center with no item selected. Up, down, Enter and center that the list handled are returned
	 * as handled here. isAboveAnchor false means the popup opened below: then Down on the last
	 * item is returned as handled, and when it opened above, Up on the first item is. All other
	 * keys reach the EditText, and the list is laid out again if it handled one while the popup is
	 * open.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (isPopupShowing()) {
			if (keyCode != KeyEvent.KEYCODE_SPACE) {
				if (dropDown.getSelectedItemPosition() >= 0
						|| (keyCode != KeyEvent.KEYCODE_ENTER && keyCode != KeyEvent.KEYCODE_DPAD_CENTER)) {
					int curIndex = dropDown.getSelectedItemPosition();
					boolean hadActivated = !popupWindow.isAboveAnchor();
					if (dropDown.onKeyDown(keyCode, event)) {
						dropDown.requestFocusFromTouch();
						switch (keyCode) {
						case KeyEvent.KEYCODE_DPAD_UP:
						case KeyEvent.KEYCODE_DPAD_DOWN:
						case KeyEvent.KEYCODE_ENTER:
						case KeyEvent.KEYCODE_DPAD_CENTER:
							return true;
						default:
							break;
						}
					} else if (hadActivated
							&& keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
						Adapter adapter = dropDown.getAdapter();
						if (adapter != null
								&& curIndex == adapter.getCount() - 1) {
							return true;
						}
					} else if (!hadActivated
							&& keyCode == KeyEvent.KEYCODE_DPAD_UP
							&& curIndex == 0) {
						return true;
					}
				}
			}
		}

		this.keyCode = keyCode;
		boolean res = super.onKeyDown(keyCode, event);
		this.keyCode = 0;
		if (res && isPopupShowing()) {
			if (dropDown != null) {
				layoutDropDown();
			}
		}
		return res;
	}

	/**
	 * Back is caught before the input method gets it and only closes the popup, which also hides
	 * the soft keyboard.
	 */
	@Override
	public boolean onKeyPreIme(int keyCode, KeyEvent event) {
		if (isPopupShowing() && keyCode == KeyEvent.KEYCODE_BACK) {
			hidePopup();
			return true;
		}
		return super.onKeyPreIme(keyCode, event);
	}

	/**
	 * Enter or D-pad center released on a selected item that the list also handled commits that
	 * item.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (isPopupShowing() && dropDown.getSelectedItemPosition() >= 0
				&& dropDown.onKeyUp(keyCode, event)) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_ENTER:
			case KeyEvent.KEYCODE_DPAD_CENTER:
				performCurrentCompletion();
				return true;
			default:
				break;
			}
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		super.onWindowFocusChanged(hasWindowFocus);
		if (!hasWindowFocus) {
			hidePopup();
		}
	}

	/**
	 * Tapping the field filters its current text again when the adapter has items, so
	 * onFilterComplete can reopen the popup.
	 */
	@Override
	public boolean performClick() {
		if (adapter != null && adapter.getCount() > 0) {
			performFiltering(getText().toString(), 0);
		}
		return super.performClick();
	}
}
