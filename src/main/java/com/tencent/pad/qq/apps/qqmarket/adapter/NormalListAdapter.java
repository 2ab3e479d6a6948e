/*
 * Shows the software list of an IListDataSource as a GridAdapter grid. Each cell comes from the
 * search-item layout and shows name, rating, size and icon. Clicks go to a
 * SearchResultClickListener. release clears the cached view fields before the base adapter clears
 * its bindings.
 */
package com.tencent.pad.qq.apps.qqmarket.adapter;

import acs.Software;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.tencent.pad.qq.R;
import com.tencent.pad.qq.apps.qqmarket.datasource.IListDataSource;
import com.tencent.pad.qq.mainframe.GlobalManager;
import com.tencent.qqmarket.hd.plugin.core.logic.controller.pub.IconCtrl;
import com.tencent.qqmarket.hd.plugin.core.logic.struct.PageNo;

public class NormalListAdapter extends GridAdapter {
	/**
	 * These fields are overwritten on each createItemView call, so after a layout pass they hold
	 * the views of the last cell bound.
	 */
	ImageView iconView = null;

	TextView nameView = null;

	TextView descView = null;

	TextView sizeView = null;

	RatingBar ratingBar = null;

	TextView downloadCountView = null;

	TextView timeView = null;

	ImageView arrowView = null;
	private PageNo pageNo = PageNo.UNKNOWN;

	IListDataSource dataSource;

	public NormalListAdapter(IListDataSource dataSource, int columns, Context ctx) {
		super(columns, ctx);
		this.dataSource = dataSource;
		setOnItemClickListener(new SearchResultClickListener(this));
	}

	@Override
	public int getItemCount() {
		return dataSource.getList().size();
	}

	@Override
	public View createItemView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(
					GlobalManager.getInstance().getActivity()).inflate(
					R.layout.item_grid_software_search, null);

		}
		// Positions past the end return the view without filling it.
		if (position < getItemCount()) {
			Software sf = (Software) getItem(position);
			convertView.setTag(sf);

			iconView = (ImageView) convertView
					.findViewById(R.id.item_soft_icon_view);
			nameView = (TextView) convertView
					.findViewById(R.id.item_soft_name_view);

			ratingBar = (RatingBar) convertView
					.findViewById(R.id.item_ratingbar);
			// Despite the field name, this view shows the size text.
			timeView = (TextView) convertView
					.findViewById(R.id.item_soft_size_view);
			nameView.setText(sf.name);
			ratingBar.setRating((float) (sf.rating * 1.0 / 2.0));
			timeView.setText(sf.getSizeText());
			Bitmap bitmap = null;
			if ((bitmap = IconCtrl.getIcon(sf.iconUrl, iconView, sf.id, null,
					enabled, 0)) != null) {
				iconView.setImageBitmap(bitmap);
			} else {
				iconView.setImageResource(R.drawable.default_app_ico);
			}
		}
		return convertView;
	}

	/**
	 * Returns this so it can be chained after construction.
	 */
	protected NormalListAdapter setPageNo(PageNo pageNo) {
		this.pageNo = pageNo;
		return this;
	}

	@Override
	public void release() {
		iconView = null;
		nameView = null;
		descView = null;
		sizeView = null;
		ratingBar = null;
		downloadCountView = null;
		timeView = null;
		arrowView = null;
		super.release();
	}

	public PageNo getPageNo() {
		return pageNo;
	}

	/**
	 * Indexed by item, not by row: GridAdapter hands item indices to createItemView, which calls
	 * this.
	 */
	public Object getItem(int position) {
		return dataSource.getList().get(position);
	}

	public long getItemId(int position) {
		return position;
	}
}
