/*
 * Backs the privilege popup from the static privilegeRes string resource ids. Each row is a padded
 * TextView, and rows are reused through convertView.
 */
package com.tencent.pad.qq.module.qzone;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Rows of the album privilege popup, one label of QZoneCreateNewAlbumDialog.privilegeRes each.
 */
class PrivilegeListAdapter extends BaseAdapter {
	final QZoneCreateNewAlbumDialog dialog;

	PrivilegeListAdapter(QZoneCreateNewAlbumDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public int getCount() {
		return QZoneCreateNewAlbumDialog.privilegeRes.length;
	}

	@Override
	public Object getItem(int position) {
		// The item is the resource id itself, boxed, not the label text.
		return Integer.valueOf(QZoneCreateNewAlbumDialog.privilegeRes[position]);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A reused view can be cast without a check, because this adapter only ever creates
		// TextViews.
		TextView row = (TextView) convertView;
		if (row == null) {
			row = new TextView(dialog.context);
			// Ten dp are converted to pixels: density 1.5 gives 15 px.
			int pad = (int) (10 * dialog.context.getResources().getDisplayMetrics().density);
			row.setPadding(pad, pad, pad, pad);
		}
		// The id is passed to setText(int), which looks up the label in the resources.
		row.setText(QZoneCreateNewAlbumDialog.privilegeRes[position]);
		return row;
	}
}
