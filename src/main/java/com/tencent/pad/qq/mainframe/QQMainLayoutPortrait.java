/*
 * Portrait main layout: during inflation it sizes the side bar, widget and nav containers from the
 * frame dimension generator and sets the edge container height from the screen adapter. Its layout
 * type 1 is not 2, so the non-landscape skin is chosen.
 */
package com.tencent.pad.qq.mainframe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.pad.qq.R;

public class QQMainLayoutPortrait extends QQMainLayout {
	public QQMainLayoutPortrait(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected void adjustLayout() {
		View leftbar = findViewById(R.id.navbar_container_v_container);
		ViewGroup.LayoutParams lp = leftbar.getLayoutParams();
		lp.width = GlobalManager.getFrameDimenGenerator().getLeftBarHeight();
		lp = widgetContainer.getLayoutParams();
		lp.width = GlobalManager.getFrameDimenGenerator().getBottomBarHeight();
		lp = navContainer.getLayoutParams();
		lp.width = GlobalManager.getFrameDimenGenerator().getTopBarHeight();
		View v3 = findViewById(R.id.main_edge_container_vl);
		lp = v3.getLayoutParams();
		lp.height = GlobalManager.getScreenAdapter().getPortHeight();
	}
	
	@Override
	public int getLayoutType() {
		return 1;
	}
}
