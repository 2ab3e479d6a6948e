package com.tencent.pad.qq.apps.qqmarket.view;

import android.view.View;

public interface FlatGalleryLayout$OnItemClickListener {

	public abstract void onItemClick(View view, int position);

}
