/*
 * Supplies the image list for a screenshot strip and marks one position as selected. When no paths
 * are given it shows two entries with the default icon. Otherwise each path is loaded through
 * IconCtrl, with a loading image until the bitmap is ready.
 */
package com.tencent.pad.qq.apps.qqmarket.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.tencent.pad.qq.R;
import com.tencent.qqmarket.hd.plugin.core.logic.controller.pub.IconCtrl;

import java.util.ArrayList;

public class ImageAdapter extends BaseAdapter {
	private Context context = null;

	private ArrayList imagePaths;

	/**
	 * Set only to true, in setImagePaths, so once set it stays set for this adapter.
	 */
	private boolean showPlaceholders = false;

	private int selectedIndex = 0;

	private ArrayList imageViews = new ArrayList();

	public ImageAdapter(Context context) {
		this.context = context;

		imagePaths = new ArrayList();

	}

	/**
	 * Empties both lists and drops the context, so getCount returns 0 afterwards.
	 */
	public void clear() {
		imageViews.clear();
		imagePaths.clear();
		context = null;
	}

	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

	public void addImageView(ImageView imageView) {
		imageViews.add(imageView);
	}

	public void setImagePaths(ArrayList imagePaths) {
		// Keeps the caller's list itself rather than a copy; a null or empty list is replaced with
		// two entries and the placeholder flag.
		this.imagePaths = imagePaths;

		if (imagePaths == null || imagePaths.size() == 0) {
			if (this.imagePaths == null) {
				this.imagePaths = new ArrayList();
			}
			this.imagePaths.add("");
			this.imagePaths.add("");

			showPlaceholders = true;
		}
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	public int getCount() {
		return imagePaths.size();
	}

	public Object getItem(int position) {
		return imagePaths.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ImageViewHolder holder;

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_grid_imagereview, null);

			holder = new ImageViewHolder(this);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.item_imagereivew_view);
			// The tag is set only when the view is first inflated, so a recycled view keeps its
			// original position.
			holder.imageView.setTag(position);
			convertView.setTag(holder);
		} else {
			holder = (ImageViewHolder) convertView.getTag();
		}

		String imagePath = (String) imagePaths.get(position);
		if (showPlaceholders) {
			holder.imageView.setImageResource(R.drawable.default_app_ico);
		} else {
			Bitmap bitmap = null;
			if ((bitmap = IconCtrl.getIcon(imagePath, holder.imageView, 0,
					null, true, 0)) != null) {
				holder.imageView.setImageBitmap(bitmap);
			} else {
				holder.imageView.setImageResource(R.drawable.screenshot_loading);
			}
		}

		// The selected position gets the highlighted background; every other position has it
		// reset, because views are recycled.
		if (position == selectedIndex) {
			convertView.setBackgroundResource(R.drawable.shape_imageview_selected);
		} else {
			convertView.setBackgroundResource(R.drawable.shape_imageview);
		}

		return convertView;
	}

}
