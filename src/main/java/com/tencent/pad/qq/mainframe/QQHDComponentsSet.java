/*
 * Owns one instance of each main-screen component, creates them once, registers them with the
 * GlobalManager singleton and moves them between main layouts. attach and detach must alternate:
 * detach saves the sliding stage and nav bar state and strips the views from the current layout,
 * and the next attach lays them into the new layout, restores that state once and reapplies the
 * skin background. destroy detaches and drops every reference, after which the set cannot be used
 * again.
 */
package com.tencent.pad.qq.mainframe;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.R;
import com.tencent.pad.qq.component.SmoothImageSwitcher;
import com.tencent.pad.qq.framework.PadApp;
import com.tencent.pad.qq.framework.launcher.controllerhall.DragController;
import com.tencent.pad.qq.mainframe.base.InnerInputManager;
import com.tencent.pad.qq.mainframe.base.QQNavBarStatusData;
import com.tencent.pad.qq.mainframe.base.QQSlidingController;
import com.tencent.pad.qq.mainframe.base.QQSlidingStageStatusData;
import com.tencent.pad.qq.navpages.RecentContactsPage;

public class QQHDComponentsSet {
	private QQMainLayout mainLayout = null;
	private QQUserCenter userCenter;
	private QQNavBar navBar;
	private QQNavFrame navFrame;
	private QQWidgetCenter widgetCenter;
	private InnerInputManager innerInputManager;
	private DragController dragController;
	private QQFullScreenViewManager fullScreenViewManager;
	private QQStageManager stageManager;
	private SmoothImageSwitcher imageSwitcher;
	/**
	 * Filled by detach and consumed by the next attach, which clears it again.
	 */
	private QQSlidingStageStatusData slidingStageStatus;
	private QQNavBarStatusData navBarStatus;
	public QQHDComponentsSet(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		//圣诞节显示
		if(GlobalManager.isChristmas())
			userCenter = (QQUserCenter) inflater.inflate(R.layout.qq_user_center2, null);
		else
			userCenter = (QQUserCenter) inflater.inflate(R.layout.qq_user_center, null);
		
		navBar = new QQNavBar(context);
		navFrame = (QQNavFrame) inflater.inflate(R.layout.qq_nav_frame, null);
		dragController = new DragController(context);
		widgetCenter = (QQWidgetCenter) inflater.inflate(R.layout.qq_widget_center, null);
		innerInputManager = new InnerInputManager(context);
		fullScreenViewManager = new QQFullScreenViewManager();
		stageManager = new QQStageManager(context);
		imageSwitcher = new SmoothImageSwitcher(context);
		// Registration happens here, before GlobalManager's named getters can find these
		// components.
		registerComponents();
	}
	private void registerComponents() {
		GlobalManager.getInstance().addComponent(userCenter);
		GlobalManager.getInstance().addComponent(navBar);
		GlobalManager.getInstance().addComponent(navFrame);
		GlobalManager.getInstance().addComponent(widgetCenter);
		GlobalManager.getInstance().addComponent(innerInputManager);
		GlobalManager.getInstance().addComponent(fullScreenViewManager);
		GlobalManager.getInstance().addComponent(dragController);
		GlobalManager.getInstance().addComponent(stageManager);
		// attachAll runs only after every component here has been added.
		GlobalManager.getInstance().attachAll();
	}
	public void detach() {
		// Does nothing when not attached, so destroy calling it after a detach repeats nothing.
		if (mainLayout != null) {
			// Any drag is cancelled before the layout drops its drag layer.
			dragController.cancelDrag();
			slidingStageStatus = mainLayout.detachComponents();
			navBarStatus = navBar.saveStatus();
			innerInputManager.dismissPopup();
			// The container is the main layout itself, set there by layoutComponents, so all its
			// remaining children go; this must precede setContainer(null), and the kept full
			// screen view is re-added by restoreView in attach.
			fullScreenViewManager.clearContainer();
			navFrame.detachViews();
			innerInputManager.setViews(null, null);
			fullScreenViewManager.setContainer(null);
			stageManager.setSlidingController((QQSlidingController) null);
			mainLayout = null;
			RecentContactsPage.dismissDelRecentContactPop();
		}
	}
	
	public void refreshSkin(Context context) {
		if (mainLayout != null && imageSwitcher != null) {
			ViewParent parent = imageSwitcher.getParent();
			// Acts only when the switcher sits in a parent other than the layout's content
			// container; with no parent or already in place, nothing changes.
			if (parent != null && !mainLayout.isContentContainer(parent)) {
				((ViewGroup)parent).removeView(imageSwitcher);
				imageSwitcher.clearBackground();
				// Layout type 2 is the landscape layout, so this asks for the landscape variant of
				// the skin.
				Drawable current = SkinManagerSP.getCurrentSkinDrawable(context, QQ3.getInstance().getSelfUinLong(), mainLayout.getLayoutType() == 2);
				imageSwitcher.setImageDrawableAnimated(current, false);
				// setImageSwitcher re-adds it only when it is the layout's own instance.
				mainLayout.setImageSwitcher(imageSwitcher);
			}
		}
	}
	
	public void attach(QQMainLayout ml) {
		// Rejected because the components would still have parents in the old layout.
		if (mainLayout != null)
			throw new IllegalStateException("the Components haven't detached from previous MainLayout.");
		mainLayout = ml;
		if (imageSwitcher != null) {
			ViewParent parent = imageSwitcher.getParent();
			if (parent != null) {
				ViewGroup group = (ViewGroup)parent;
				// The old parent is emptied entirely, not just of the switcher, because addView in
				// layoutComponents throws while the switcher still has a parent.
				group.removeAllViews();
			}
		}
		mainLayout.layoutComponents(userCenter, navBar, navFrame, widgetCenter, innerInputManager,
				dragController, fullScreenViewManager, stageManager, slidingStageStatus, navBarStatus,
				imageSwitcher);
		
		// Sets the spring skin data for this account once; later attaches in the period find it
		// set and skip this.
		if (PadApp.is2013SpringFestival() && !SkinManagerSP.hasSetToSpringSkinData(ml.getContext(), QQ3.getInstance().getSelfUinLong())) {
			SkinManagerSP.setSpringSkinData(ml.getContext(), QQ3.getInstance().getSelfUinLong());
		}
		Drawable current = SkinManagerSP.getCurrentSkinDrawable(ml.getContext(), QQ3.getInstance().getSelfUinLong(), ml.getLayoutType() == 2);
		if (current != null) {
			imageSwitcher.setImageDrawableAnimated(current, false);
		}

		fullScreenViewManager.restoreView();
		innerInputManager.reshow(ml.getLayoutType());
		// Saved state is applied by one attach only.
		slidingStageStatus = null;
		navBarStatus = null;
	}
	
	public void destroy() {
		detach();
		if (imageSwitcher != null) {
			imageSwitcher.clearBackground();
			imageSwitcher = null;
		}
		mainLayout = null;
		userCenter = null;
		navBar = null;
		navFrame = null;
		widgetCenter = null;
		innerInputManager = null;
		dragController = null;
		fullScreenViewManager = null;
		stageManager = null;
		slidingStageStatus = null;
		navBarStatus = null;
	}
	public SmoothImageSwitcher getMainLayoutImageSwitcher() {
		if (mainLayout != null) {
			// Empties the content container and hands back its switcher; the layout keeps its
			// reference, so setImageSwitcher can put it back. Null when not attached.
			SmoothImageSwitcher ret = mainLayout.removeImageSwitcher();
			return ret;
		}
		
		return null;
	}
	public SmoothImageSwitcher getImageSwitcher() {
		return imageSwitcher;
	}
	
	
	
}
