/*
 * Contract for linking data values to views one to one, so one view can be updated alone.
 */
package com.tencent.pad.qq.apps.qqmarket.adapter;

import android.view.View;

public interface IUpdateSingleView {
	public void recycleView(View view);

	public void unbindView(Object value);

	public void bindView(Object value, View view);

	public View getBoundView(Object value);
}
