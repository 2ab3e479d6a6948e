/*
 * Dialog showing menu items in a grid. The constructor inflates the layout, sets the window's
 * layout params to full width and content height, sets the column count and attaches a MenuAdapter
 * and an item click listener. Items are added or updated through the adapter, with each icon
 * resource id resolved to a drawable through the context. The click listener can read menuListener
 * through getMenuListener.
 */
package com.tencent.pad.qq.apps.reader.view.dialog;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;

import com.tencent.pad.qq.R;

public class ReaderMenu extends BaseDialog {
	public interface OnMenuListener {
		public boolean onMenuItemClick(int id, View itemView);
	}

	// touch GridView item
	OnMenuListener menuListener;
	private GridView gridView;
	private MenuAdapter adapter;
	private Context context;

	public ReaderMenu(Context context, int columns) {
		this.context = context;
		createDialog(context, null, R.layout.reader_menu_layout, true, false);
		Window window = dialog.getWindow();
		WindowManager.LayoutParams p = window.getAttributes();
		p.width = WindowManager.LayoutParams.FILL_PARENT;
		p.height = WindowManager.LayoutParams.WRAP_CONTENT;
		gridView = (GridView) dialog.findViewById(R.id.reader_menu_grid);
		gridView.setNumColumns(columns);
		adapter = new MenuAdapter(this, this.context);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new MenuItemClickListener(this));
	}

	public void setMenuListener(OnMenuListener menuListener) {
		this.menuListener = menuListener;
	}

	public boolean addItem(int id, String title, int icon) {
		boolean rv = false;
		if (null != adapter) {
			// rv takes the adapter's own result and stays false only when there is no adapter.
			rv = adapter.addItem(id, title, context.getResources().getDrawable(icon));
		}
		return rv;
	}

	public boolean addItems(int[] ids, String[] titles, int[] icons) {
		boolean rv = false;
		// Only titles and icons are compared, yet ids is read with the same index, so it needs at
		// least as many entries as titles. The adapter's return values are ignored: true means
		// only that the lengths matched, and false means nothing was added.
		if (titles.length == icons.length) {
			int i = 0;
			for (String title : titles) {
				adapter.addItem(ids[i], title, context.getResources().getDrawable(icons[i]));
				i++;
			}
			rv = true;
		}
		return rv;
	}

	public void updateItem(int id, String title, int icon) {
		if (null != adapter) {
			adapter.updateItem(id, title, context.getResources().getDrawable(icon));
			// Invalidating makes the grid rebuild its item views, so the new title and icon are
			// shown.
			adapter.notifyDataSetInvalidated();
		}
	}

	public OnMenuListener getMenuListener() {
		return menuListener;
	}

	/**
	 * Use one column per menu item
	 */
	public void refreshColumns() {
		// With 5 items this sets 5 columns, so all items fit in one row.
		gridView.setNumColumns(adapter.getCount());
	}
}
