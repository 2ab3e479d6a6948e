/*
 * Marks one child view as selected and can hide trailing children. selectItem moves the selection
 * and replays any animation stored by playAnimation. After inflation the child at index 0 is
 * selected, when there is one.
 */
package com.tencent.pad.qq.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

public class Indicator extends LinearLayout {

	Animation animation;
	
	private	int	selectedIndex	= 0;

	public Indicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public void selectItem(int index) {

		int childCount = getChildCount();
		// Both indices must lie within the child range, or the selection stays as it was; the
		// stored animation below restarts either way.
		if (selectedIndex >= 0 && selectedIndex < childCount && index >= 0 && index < childCount) {
			getChildAt(selectedIndex).setSelected(false);
			getChildAt(index).setSelected(true);
			
			selectedIndex = index;
		}
		if (animation != null) {
			setAnimation(animation);
			animation.start();
		}
	}
	
	public void playAnimation(Animation animation) {
		setAnimation(animation);
		this.animation = animation;
		this.animation.start();
	}

	public void setVisibleCount(int	count) {
		int	childCount	= getChildCount();
		int	i	= 0;
		
		// Children before count are shown and the rest are made GONE. With four children, count 2
		// shows indices 0 and 1, and count 0 or less hides all of them.
		for (i = 0; i < childCount; i++) {
			if (i >= count) {
				getChildAt(i).setVisibility(View.GONE);
			} else {
				getChildAt(i).setVisibility(View.VISIBLE);
			}
		}
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		selectItem(selectedIndex);
	}
}
