/*
 * Abstract root layout of the main screen; the landscape and portrait subclasses size its
 * containers and report a layout type. After inflation it caches its container views once;
 * layoutComponents then places the shared components into them and wires the drag controller, full
 * screen container, input panels and sliding stage to this layout. detachComponents undoes that
 * and returns the sliding stage state for the next layout. Touches go to a gesture detector except
 * while a drag is in progress.
 */
package com.tencent.pad.qq.mainframe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.tencent.pad.qq.R;
import com.tencent.pad.qq.component.PadQQTabWidget;
import com.tencent.pad.qq.component.SmoothImageSwitcher;
import com.tencent.pad.qq.framework.launcher.controllerhall.DragController;
import com.tencent.pad.qq.framework.launcher.viewhall.QDragLayer;
import com.tencent.pad.qq.mainframe.base.InnerInputManager;
import com.tencent.pad.qq.mainframe.base.QQNavBarStatusData;
import com.tencent.pad.qq.mainframe.base.QQSlidingStage;
import com.tencent.pad.qq.mainframe.base.QQSlidingStageStatusData;
import com.tencent.pad.qq.module.PlayMode;

public abstract class QQMainLayout extends QDragLayer {
	public QQMainLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// gestureListener is a field initializer, which Java runs after super() and before this
		// line, so it is already set here.
		gestureDetector = new GestureDetector(context, gestureListener);
		PlayMode.setOnEnteredPlayModeListener(new PlayModeListener(this));
	}
	public static final String TAG = "QQMainLayout";
	protected FrameLayout contentContainer;
	protected QQSlidingStage slidingStage;
	protected FrameLayout navContainer;
	protected FrameLayout userCenterContainer;
	protected FrameLayout widgetContainer;
	protected DragController dragController2;
	protected SmoothImageSwitcher imageSwitcher;
	private PopupWindow popupWindow;
	private boolean initialized = false;
	protected GestureDetector gestureDetector;
	protected GestureDetector.OnGestureListener gestureListener = new MainLayoutGestureListener(this);

	
	/**
	 * Runs from onFinishInflate, once the child views exist; adjustLayout comes last because the
	 * subclasses resize the containers found here.
	 */
	protected final void initViews() {
		contentContainer = (FrameLayout) findViewById(R.id.main_layout);
		slidingStage = (QQSlidingStage) findViewById(R.id.qq_sliding_stage);
		
		navContainer = (FrameLayout) findViewById(R.id.nav_bar_container);
		userCenterContainer = (FrameLayout) findViewById(R.id.user_center_container);
		widgetContainer = (FrameLayout) findViewById(R.id.widget_container);
		
		adjustLayout();
	}
	
	public void setImageSwitcher(SmoothImageSwitcher switcher) {
		// Any other switcher is ignored, so only the instance given to layoutComponents can be
		// re-added.
		if (switcher == imageSwitcher) {
			contentContainer.removeAllViews();
			contentContainer.addView(imageSwitcher, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		}
	}
	
	protected abstract void adjustLayout();
	public abstract int getLayoutType();
	public final QQSlidingStageStatusData detachComponents() {
		if(popupWindow != null) {
			popupWindow.setOnDismissListener(null);
			popupWindow.dismiss();
		}
		userCenterContainer.removeAllViews();
		navContainer.removeAllViews();
		widgetContainer.removeAllViews();
		// The link is cut both ways: the controller loses this layer and this layer loses the
		// controller.
		if (dragController2 != null) {
			dragController2.setDragLayer((View) null);
			dragController2 = null;
			setDragController(null);
		}
		contentContainer.removeAllViews();
		// Cleared so setImageSwitcher does nothing until layoutComponents supplies a switcher
		// again.
		imageSwitcher = null;
		
		// The caller passes this status back into layoutComponents of the next layout.
		return slidingStage.saveStatus();
	}
	public SmoothImageSwitcher removeImageSwitcher() {
		contentContainer.removeAllViews();
		return imageSwitcher;
	}
	public final void layoutComponents(QQUserCenter userCenter, QQNavBar navBar,
			QQNavFrame navFrame, QQWidgetCenter widgetCenter, InnerInputManager innerInputManager,
			DragController dragController, QQFullScreenViewManager fullScreenViewManager,
			QQStageManager stageManager, QQSlidingStageStatusData sdCenterStatus,
			QQNavBarStatusData navBarStatusData, SmoothImageSwitcher imageSwitcher) {
		// Each component becomes a child here, so none may still have a parent from another
		// layout, or addView throws.
		userCenterContainer.addView(userCenter, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		this.imageSwitcher = imageSwitcher;
		contentContainer.addView(this.imageSwitcher, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		// The switcher is added before the nav bar binds to it, and the nav bar state is restored
		// only after binding.
		navBar.bindViews((PadQQTabWidget) findViewById(R.id.tab_bar), 
				(ImageButton) findViewById(R.id.navbar_settings_btn),
				(ImageButton) findViewById(R.id.navbar_skin_btn),
				(ImageView) findViewById(R.id.netstate_img),
				this.imageSwitcher);
		navBar.restoreStatus(navBarStatusData);

		navContainer.addView(navFrame, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		widgetContainer.addView(widgetCenter, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		 
		innerInputManager.setViews(this, findViewById(R.id.popup_window_container));
		dragController2 = dragController;
		setDragController(dragController2);
		dragController2.setDragLayer(this);
		// This layout itself is the full screen container, so clearing that container empties the
		// whole layout.
		fullScreenViewManager.setContainer(this);
		// The stage manager gets the sliding stage before that stage's saved status is restored.
		stageManager.setSlidingController(slidingStage); 
		slidingStage.restoreStatus(sdCenterStatus);
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (dragController2 != null) {
			// A window token exists only once attached, so it is handed over here when the
			// controller was set earlier.
			dragController2.setWindowToken(getWindowToken());
		}
	}
	
	public boolean isContentContainer(Object obj) {
		return contentContainer == obj;
	}
	
	@Override
	public void onFinishInflate() {
		super.onFinishInflate();
		
		// Keeps initViews from running twice.
		if (!initialized) {
			 initViews();
			 initialized = true;
		}
	}
	
	
	@Override
	public void finalize() {
		try {
			super.finalize();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
	
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// 未在拖动时交给手势识别处理
		if (dragController2 == null || !dragController2.isDragging()) {
			return gestureDetector.onTouchEvent(ev);
		}
		
		// During a drag the touch goes to QDragLayer's own handling instead.
		return super.onTouchEvent(ev);
	};

}
