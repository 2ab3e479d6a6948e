package com.tencent.pad.qq.apps.qqmarket.view;

public interface FlatGalleryLayout$OnScrollChangeListener {

	public abstract void onScrollPositionChanged(int scrollPosition);
	
	public abstract void onScrollRangeChanged(int viewWidth, int contentWidth, int scrollPosition);

}
