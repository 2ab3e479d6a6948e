/*
 * Sub-panel with a title bar, a content area and a frame area, all found in one inflated layout
 * that becomes the panel's own view. Subclasses fill it through setContentView or setFrameView;
 * each call replaces whatever that area held before.
 */
package com.tencent.padqq.module.chat;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 标题+面板
 */
public abstract class ChatSubBusiTab extends ChatSubTab {
	private TextView titleView;
	protected LinearLayout contentPanel;
	private FrameLayout framePanel;
	protected LinearLayout.LayoutParams contentParams;
	
	public ChatSubBusiTab(int type, Context context,Object data,ChatTabManager manager) {
		super(type, context,data,manager);
		// Shared match_parent (-1) width and height for every view put in the content panel.
		this.contentParams = new LinearLayout.LayoutParams(-1, -1);
		this.view = inflater.inflate(R.layout.tab_chat_sub_defaultlayout, null);
		this.titleView = (TextView) view.findViewById(R.id.title_text);
		this.framePanel = (FrameLayout) view.findViewById(R.id.main_frame);
		this.contentPanel = (LinearLayout) view.findViewById(R.id.content_panel);
		view.setOnTouchListener(new HideKeyboardTouchListener(this));
	}

	public void setContentView(View view) {
		contentPanel.removeAllViews();
		contentPanel.addView(view, contentParams);
	}
	
	public void setFrameView(View view, FrameLayout.LayoutParams param) {
		framePanel.removeAllViews();
		framePanel.addView(view, param);
	}
	
	public void setTitle(String title) {
		// Skips null titles and text equal to the current text, so setText runs only on a real
		// change.
		if(title!=null&&!title.equals(titleView.getText().toString())){
			this.titleView.setText(title);
		}
	}

	public void setTitleRes(int titleRes) {
		TextView tv = (TextView) view.findViewById(R.id.title_text);
		tv.setText(context.getResources().getString(titleRes));
	}
}
