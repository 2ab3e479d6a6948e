/*
 * Shows one view filling the container it is given and tells an optional listener when that view
 * is shown or removed. The container comes from outside and can be emptied and refilled:
 * clearContainer drops the child but keeps the view reference, so restoreView can add the same
 * view back. Removing the view also drops the listener, so a listener has to be set again for each
 * showing.
 */
package com.tencent.pad.qq.mainframe;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.pad.qq.mainframe.base.IQQComponentsManager;
import com.tencent.pad.qq.mainframe.base.QQComponent;

public class QQFullScreenViewManager implements QQComponent {
	public static final String TAG = "QQFullScreenViewManager";
	
	/**
	 * Kept across clearContainer so restoreView can re-add it; null means nothing is shown.
	 */
	private View fullScreenView;
	private ViewGroup container;
	private QQFullScreenViewManager.FullScreenListener listener = null;
	
	public void addFullScreenView(View v) {
		// Without a container nothing is recorded, so a view given before setContainer is lost.
		if (null == container || null == v)
			return;
		
		fullScreenView = v;
		container.addView(fullScreenView, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		
		if (listener != null) {
			listener.onFullScreenShown(fullScreenView);
		}
		
	}
	
	public void removeFullScreenView() {
		if (null == container || null == fullScreenView)
			return;
		container.removeView(fullScreenView);
		if (listener != null) {
			listener.onFullScreenHidden(fullScreenView);
		}
		// The listener was called before these are cleared, so it still received the removed view.
		fullScreenView = null;
		listener = null;
	}
	
	public void clearContainer() {
		if (container != null)
			 container.removeAllViews();
	}
	
	public void restoreView() {
		if (null == container || null == fullScreenView)
			return;
		
		container.addView(fullScreenView, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}
	 
	public boolean hasFullScreenView() {
		return fullScreenView != null;
	}
	
	public void setContainer(ViewGroup container) {
		this.container = container;
	}

	public void setListener(QQFullScreenViewManager.FullScreenListener listener) {
		this.listener = listener;
	}

	public void setFullScreenListener(QQFullScreenViewManager.FullScreenListener listener) {
		setListener(listener);
	}

	public void showFullScreen(View v) {
		addFullScreenView(v);
	}

	public void exitFullScreen() {
		removeFullScreenView();
	}

	public void dismiss() {
		removeFullScreenView();
	}

	public boolean isShowing() {
		return hasFullScreenView();
	}
	 
	@Override
	public String getName() {
		// Must match the name GlobalManager.getFullScreenViewManager looks up.
		return "component_full_screen_view_manager";
	}

	@Override
	public void attach(IQQComponentsManager manager) {}

	@Override
	public void onResume() {}

	@Override
	public void onPause() {}

	@Override
	public void onDestroy() {
		// Removal runs first so the listener still gets its hidden callback before being dropped.
		removeFullScreenView();
		listener = null;
		fullScreenView = null;
	}

	@Override
	public Bundle saveState() {
		return null;
	}

	@Override
	public void restoreState(Bundle savedInstanceState) {
		
	}

	/**
	 * Told when a view is shown in or taken out of the full screen container.
	 */
	public interface FullScreenListener {
		void onFullScreenShown(View view);

		void onFullScreenHidden(View view);
	}
}
