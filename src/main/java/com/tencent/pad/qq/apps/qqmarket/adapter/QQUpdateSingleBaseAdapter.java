/*
 * Keeps a two-way link between a value and one view: viewMap goes from value to view, and the
 * view's R.id.group_id tag goes back to the value.
 */
package com.tencent.pad.qq.apps.qqmarket.adapter;

import android.view.View;
import android.widget.BaseAdapter;

import com.tencent.pad.qq.R;

import java.util.HashMap;

public abstract class QQUpdateSingleBaseAdapter extends BaseAdapter implements
		IUpdateSingleView {
	protected HashMap viewMap = new HashMap();

	public QQUpdateSingleBaseAdapter() {

	}

	@Override
	public void recycleView(View view) {
		Object value = view.getTag(R.id.group_id);
		if (value != null) {
			unbindView(value);
		}
	}

	@Override
	public void unbindView(Object value) {
		View view = (View) viewMap.get(value);
		if (view != null)
			view.setTag(R.id.group_id, null);

		viewMap.remove(value);
	}

	@Override
	public void bindView(Object value, View view) {
		if (view != null) {
			// Drops the view's earlier binding first, so one view never stays mapped under two
			// values.
			recycleView(view);
			view.setTag(R.id.group_id, value);
			viewMap.put(value, view);
		}
	}

	@Override
	public View getBoundView(Object value) {
		return (View) viewMap.get(value);
	}

	public void release() {
		// Clears only the map; the views keep their group_id tags.
		viewMap.clear();
	}
}
