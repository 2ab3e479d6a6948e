/*
 * Landscape main layout: during inflation it sizes the side bar, nav and widget containers from
 * the shared frame dimension generator, scales the side bar's vertical margins and sets the edge
 * container height from the screen adapter. It reports layout type 2, which picks the landscape
 * skin.
 */
package com.tencent.pad.qq.mainframe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tencent.pad.qq.R;

public class QQMainLayoutLandscape extends QQMainLayout {
	public QQMainLayoutLandscape(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	private void scaleMargins(ViewGroup layout) {
		// Only a LinearLayout is scaled, and its children's params are cast to
		// LinearLayout.LayoutParams. Margins change in place and are truncated: a top margin of 7
		// with scale 0.8 gives 5.6, stored as 5.
		if (layout instanceof LinearLayout) {
			LinearLayout ll = (LinearLayout)layout;
			int count = ll.getChildCount();
			View v = null;
			float percent = GlobalManager.getFrameDimenGenerator().getHeightScale();
			LinearLayout.LayoutParams params = null;
			for (int i = 0; i < count; i++) {
				v = ll.getChildAt(i);
				params = (LinearLayout.LayoutParams) v.getLayoutParams();
				params.topMargin = (int) (params.topMargin * percent);
				params.bottomMargin = (int) (params.bottomMargin * percent);
			}
		}
	}
	
	@Override
	protected void adjustLayout() {
		View leftbar = findViewById(R.id.navbar_container_v_container);
		ViewGroup.LayoutParams lp = leftbar.getLayoutParams();
		lp.width = GlobalManager.getFrameDimenGenerator().getLeftBarWidth();
		scaleMargins((ViewGroup)findViewById(R.id.navbar_layout_v));
		lp = navContainer.getLayoutParams();
		lp.width = GlobalManager.getFrameDimenGenerator().getTopBarWidth();
		lp = widgetContainer.getLayoutParams();
		lp.width = GlobalManager.getFrameDimenGenerator().getBottomBarHeight();
		View v3 = findViewById(R.id.main_edge_container_vl);
		lp = v3.getLayoutParams();
		lp.height = GlobalManager.getScreenAdapter().getLandHeight();
	}
	
	@Override
	public int getLayoutType() {
		return 2;
	}
}
