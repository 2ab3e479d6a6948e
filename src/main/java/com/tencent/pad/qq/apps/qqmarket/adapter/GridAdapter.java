/*
 * Lays out a flat list of items as rows with a set number of columns. Each row becomes a vertical
 * container holding a thin top divider, a horizontal line of cells and a thicker bottom divider.
 * Subclasses supply the item count and build each cell in createItemView. getView maps a row to
 * its item indices, reuses the cells, dividers and placeholders kept in the row's tags, and
 * attaches the shared touch, click and long-click listeners. Blank placeholder views fill the
 * unused cells of the last row, so every row has the same number of cells.
 */
package com.tencent.pad.qq.apps.qqmarket.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.pad.qq.R;
import com.tencent.qqmarket.hd.plugin.core.utils.Tools;

import java.util.ArrayList;

public abstract class GridAdapter extends QQUpdateSingleBaseAdapter {
	protected static final String TAG = "GridAdapter<K>";

	/**
	 * Static, so every GridAdapter instance and every cell shares this one object; the constructor
	 * sets weight 1 on it so items and placeholders split the row width equally around the
	 * fixed-width dividers.
	 */
	private static final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.FILL_PARENT,
			LinearLayout.LayoutParams.FILL_PARENT);
	private Context context;
	/**
	 * Left and right padding of a row container; it is read only when a container is first built,
	 * so a later setPadding affects only new containers.
	 */
	private int padding = 20;
	private int columns = 1;
	protected boolean enabled = true;
	/**
	 * Pool of placeholder views shared by all rows of this adapter; an entry is reused only while
	 * it has no parent.
	 */
	private ArrayList recycledViews;

	AdapterView.OnItemClickListener itemClickListener;
	AdapterView.OnItemLongClickListener itemLongClickListener;

	/**
	 * Built once and attached to every item cell; each cell also carries its absolute item index
	 * under R.id.position.
	 */
	private View.OnTouchListener touchListener = new GridTouchListener(this);

	private View.OnClickListener clickListener = new GridClickListener(this);

	private View.OnLongClickListener longClickListener = new GridLongClickListener(
			this);

	public abstract int getItemCount();

	public abstract View createItemView(int position, View view, ViewGroup vp);

	public GridAdapter(int columns, Context context) {
		this.context = context;
		this.columns = columns;
		recycledViews = new ArrayList();
		layoutParams.weight = 1;
	}

	private View createPlaceholder() {
		View view = new LinearLayout(context);
		view.setTag(R.id.is_placeholder, Boolean.valueOf(true));
		return view;
	}

	public static View getHorizontalDividView(Context ctx) {
		ImageView iv = new ImageView(ctx);
		iv.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, Tools.getPXfromDP(2)));
		return iv;
	}

	public static View getBigHorizontalDividView(Context ctx) {
		ImageView iv = new ImageView(ctx);
		iv.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, Tools.getPXfromDP(8)));
		return iv;
	}

	public static View getDividView(Context ctx) {
		ImageView iv = new ImageView(ctx);
		iv.setLayoutParams(new LinearLayout.LayoutParams(
				Tools.getPXfromDP(2), LinearLayout.LayoutParams.FILL_PARENT));
		return iv;
	}

	public void setColumns(int columns) {
		this.columns = columns;
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		this.itemClickListener = listener;
	}

	public void setOnItemLongClickListener(
			AdapterView.OnItemLongClickListener listener) {
		itemLongClickListener = listener;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public Context getContext() {
		return context;
	}

	public void setPadding(int padding) {
		this.padding = padding;
	}

	public int getColumns() {
		return columns;
	}
	
	public boolean isEnabled() {
		return enabled;
	}
	
	public int getPadding() {
		return padding;
	}

	public final int getCount() {
		// Returns rows, not items: 10 items in 4 columns gives ceil(2.5) = 3 rows; columns must be
		// positive.
		return (int) (Math.ceil(getItemCount() * 1.0 / columns));
	}

	// Each row holds up to `columns` items separated by divider views;
	// empty cells of the last row are filled with placeholder views.
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A non-null convertView must be a container this method returned earlier, because its
		// children are found again only through its tags.
		LinearLayout rowContainer = (LinearLayout) convertView;
		LinearLayout line;
		View firstLine, lastLine;
		if (rowContainer == null) {
			rowContainer = new LinearLayout(context);
			rowContainer.setOrientation(LinearLayout.VERTICAL);
			rowContainer.setGravity(Gravity.TOP);
			rowContainer.setPadding(padding, 0, padding, 0);

			line = new LinearLayout(context);
			line.setOrientation(LinearLayout.HORIZONTAL);
			line.setGravity(Gravity.CENTER_VERTICAL);
			LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.FILL_PARENT);
			firstLine = getHorizontalDividView(context);
			lastLine = getBigHorizontalDividView(context);
			layoutParam.weight = 1;
			rowContainer.addView(firstLine);
			rowContainer.addView(line, layoutParam);
			rowContainer.addView(lastLine);

			rowContainer.setTag(R.id.first_line, firstLine);
			rowContainer.setTag(R.id.last_line, lastLine);
			rowContainer.setTag(R.id.line, line);
		} else {
			line = (LinearLayout) rowContainer.getTag(R.id.line);
			firstLine = (View) rowContainer.getTag(R.id.first_line);
			lastLine = (View) rowContainer.getTag(R.id.last_line);
			// Clears the old cells so they can be added again; this also detaches the
			// placeholders, which makes them free for reuse.
			line.removeAllViews();
		}
		
		// Only the last row shows the thicker bottom divider.
		if (position < getCount() - 1) {
			lastLine.setVisibility(View.GONE);
		} else {
			lastLine.setVisibility(View.VISIBLE);
		}

		// Per-line cell cache: entry k is the view last used for column k, handed back to
		// createItemView for reuse.
		ArrayList viewCache = (ArrayList) line.getTag(R.id.view_cache);
		if (viewCache == null) {
			viewCache = new ArrayList();
			line.setTag(R.id.view_cache, viewCache);
		}

		ArrayList divs = (ArrayList) line.getTag(R.id.divs);
		if (divs == null) {
			divs = new ArrayList(4);
			line.setTag(R.id.divs, divs);
		}

		int index = 0;
		int divIndex = 0;
		// count is the exclusive end index of this row; with 4 columns and 10 items, row 2 covers
		// indices 8 and 9, and the loop leaves index at 10.
		int count = (position + 1) * columns;
		int beginIndex = position * columns;
		for (index = beginIndex; index < count && index < getItemCount(); index++) {
			if (divs.size() <= divIndex) {
				divs.add(getDividView(context));
			}
			line.addView((View) divs.get(divIndex));
			divIndex++;

			// Same as index - beginIndex, the column number; for index 9 in row 2 this gives 4 -
			// (12 - 9) = 1.
			int viewCacheIndex = columns - (count - index);
			View tmpItem = null;
			
			if (viewCache.size() > viewCacheIndex) {
				tmpItem = (View) viewCache.get(viewCacheIndex);
				tmpItem = createItemView(index, tmpItem, line);
			} else {
				tmpItem = createItemView(index, null, line);
				viewCache.add(tmpItem);
			}

			tmpItem.setTag(R.id.is_placeholder, Boolean.valueOf(false));

			tmpItem.setOnTouchListener(touchListener);
			tmpItem.setOnClickListener(clickListener);
			tmpItem.setOnLongClickListener(longClickListener);
			tmpItem.setTag(R.id.position, Integer.valueOf(index));

			line.addView(tmpItem, layoutParams);

		}

		// Closing divider after the last real cell, so a row has columns + 1 dividers in total.
		if (divs.size() <= divIndex) {
			divs.add(getDividView(context));
		}
		line.addView((View) divs.get(divIndex));
		divIndex++;

		if (index < count) {
			// Adds count - index placeholders; in the example, 12 - 10 = 2, for i = 1 and 0.
			for (int i = count - index - 1; i >= 0; i--) {
				View placeholder = null;
				int j = recycledViews.size() - 1;
				for (; j >= 0; j--) {
					// A placeholder still attached to another row would throw when added here, so
					// only parentless ones are taken.
					if (((View) recycledViews.get(j)).getParent() == null) {
						placeholder = (View) recycledViews.get(j);
						break;
					}
				}

				if (placeholder == null) {
					placeholder = createPlaceholder();
					recycledViews.add(placeholder);
				}
				line.addView(placeholder, layoutParams);

				if (divs.size() <= divIndex) {
					divs.add(getDividView(context));
				}
				line.addView((View) divs.get(divIndex));
				divIndex++;
			}
		}

		return rowContainer;
	}
}
