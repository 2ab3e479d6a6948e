/*
 * An ImageView that, after every layout pass, tells its attached pop menu and pop menu icon to
 * update their positions, so they follow the image when it moves or resizes. Either one can be
 * left unset.
 */
package com.tencent.pad.qq.apps.browser.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class QSubImageView extends ImageView {
	private MttPopMenu popMenu;
	
	private MttPopMenuIcon popMenuIcon;
	
	public QSubImageView(final Context context) {
		super(context);
	}

	public QSubImageView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	public QSubImageView(final Context context, final AttributeSet attrs,
			final int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setPopMenu(MttPopMenu menu) {
		popMenu = menu;
	}
	
	public void setPopMenuIcon(MttPopMenuIcon icon) {
		popMenuIcon = icon;
	}
	
	/**
	 * Repositioning runs after super.onLayout, so the menus read the view's new bounds.
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (popMenu != null) {
			popMenu.updatePosition();
		}
		if (popMenuIcon != null) {
			popMenuIcon.updatePosition();
		}
	}
}
