package com.tencent.pad.qq.apps.qqmarket.adapter;

import android.widget.ImageView;

/**
 * Holds one row's ImageView, null until assigned, with its ImageAdapter.
 */
class ImageViewHolder {

	ImageViewHolder(ImageAdapter adapter) {
		this.adapter = adapter;
		imageView = null;
	}

	ImageView imageView;
	final ImageAdapter adapter;
}
