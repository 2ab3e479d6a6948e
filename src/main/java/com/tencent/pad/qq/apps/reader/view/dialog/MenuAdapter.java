/*
 * Backs a menu list with parallel lists of titles, icons and int ids that share each index.
 * addItem appends to all three, updateItem rewrites a row found by id, and getView binds a row
 * through MenuItemViewHolder; getItemId yields the id that MenuItemClickListener forwards.
 */
package com.tencent.pad.qq.apps.reader.view.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tencent.pad.qq.R;
import java.util.ArrayList;
import java.util.List;

class MenuAdapter extends BaseAdapter {
	final ReaderMenu menu;

	Context context;
	List items; // 显示项的标题，长度与ids相同
	List icons;
	List ids; // 显示项的id，长度与items相同

	public MenuAdapter(ReaderMenu _menu, Context c) {
		menu = _menu;
		context = c;

		items = new ArrayList();
		icons = new ArrayList();
		ids = new ArrayList();
	}

	/**
	 * 获取指定位置的显示项的标题
	 * 
	 * @param position
	 *            位置，从0开始
	 * @return 显示项的标题
	 */
	@Override
	public String getItem(int position) {
		return (String) items.get(position);
	}

	/**
	 * 添加一个显示项
	 * 
	 * @param id
	 *            显示项的ID，必须是int值
	 * @param title
	 *            显示项的标题
	 * @return 是否添加成功
	 */
	public boolean addItem(int id, String title, Drawable icon) {
		// ArrayList.add always returns true, so the && chain adds to all three lists and keeps
		// them the same length; duplicate ids are accepted.
		return items.add(title) && icons.add(icon) && ids.add(id);

	}

	public void updateItem(int id, String title, Drawable icon) {
		// Only the first row with a matching id is changed; an unknown id changes nothing.
		for (int i = 0; i < ids.size(); i++) {
			if (getItemId(i) == id) {
				items.set(i, title);
				icons.set(i, icon);
				break;
			}
		}

	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public long getItemId(int position) {
		return ((Integer) ids.get(position)).intValue();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			// Inflates only when no recycled row is given; a new holder is still built on each
			// call.
			convertView = inflater.inflate(R.layout.reader_menu_item, null);
		}
		MenuItemViewHolder holder = new MenuItemViewHolder(this, convertView);
		holder.setTitle((String) items.get(position));
		holder.setIcon((Drawable) icons.get(position));
		return convertView;
	}

}
