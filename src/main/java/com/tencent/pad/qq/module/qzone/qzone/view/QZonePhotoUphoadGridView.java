/*
 * A GridView that, while expanded is true, measures itself tall enough to show every row and
 * stores that height in its layout params; otherwise it measures as a normal GridView.
 */
package com.tencent.pad.qq.module.qzone.qzone.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

public class QZonePhotoUphoadGridView extends GridView
{
	boolean expanded = false;

	public QZonePhotoUphoadGridView(Context context)
	{
		super(context);
	}

	public QZonePhotoUphoadGridView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public QZonePhotoUphoadGridView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	
	public void setExpanded(boolean expanded)
	{
		this.expanded = expanded;
	}

	public boolean isExpanded()
	{
		return expanded;
	}
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{

       if (isExpanded())
		{
			// Measure with a very large height so all rows are laid out
			int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
			super.onMeasure(widthMeasureSpec, expandSpec);

			ViewGroup.LayoutParams params = getLayoutParams();
			// Keeps the full height for the parent's layout; this throws if no layout params have
			// been set yet.
			params.height = getMeasuredHeight();
		} else
		{
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}

	}
}
