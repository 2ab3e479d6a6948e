package com.tencent.pad.qq.apps.qqmarket.view;

public interface FlatGalleryLayout$OnItemSelectListener {

	public abstract void onItemSelected(int position);

}
