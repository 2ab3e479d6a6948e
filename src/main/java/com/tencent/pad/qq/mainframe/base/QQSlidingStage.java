/*
 * Keeps two stacked FrameLayout layers, a content layer and a side layer, whose placement and
 * animation are left to subclasses. It builds both layers, sends the plain attach and detach calls
 * on to the subclass's attachWithStage and detachWithStage with null listeners, and packs the
 * layers' first children and listeners into a QQSlidingStageStatusData on save. The constructor
 * calls initLayout before the layers exist, and setupViews runs once, on the first
 * onFinishInflate. Subclasses share the visibility flags, the level and the pending slide and
 * adjust listeners through protected fields.
 */
package com.tencent.pad.qq.mainframe.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.tencent.pad.qq.R;
import com.tencent.pad.qq.framework.PadApp;
import com.tencent.pad.qq.mainframe.GlobalManager;

/**
 * 滑动舞台view
 */
public abstract class QQSlidingStage extends FrameLayout implements QQSlidingController {

	public static final String TAG = "QQSlidingStage";

	/** 内容浮层 */
	protected FrameLayout contentLayer;
	/** 侧边浮层 */
	protected FrameLayout sideLayer;
	/** 动画时长(毫秒) */
	protected static final int ANIMATION_DURATION = 500;

	/** 无 */
	protected static final int LEVEL_NONE = -1;
	/**
	 * Levels record how far left the content layer sits while the side layer is open; the
	 * landscape subclass treats 0 (LEVEL_ONE) as the fully-left position when restoring.
	 */
	protected static final int LEVEL_ONE = 0;
	protected static final int LEVEL_TWO = 1;
	protected static final int LEVEL_THREE = 2;
	/** 内容浮层中需要随显示状态切换可见性的view的tag */
	protected String contentTag;

	/**
	 * Set once the content layer has been slid in; subclasses use it to choose between showing it
	 * fresh and swapping its view in place.
	 */
	protected boolean contentShown = false;
	protected boolean sideActive = false;

	/**
	 * Callbacks waiting for the current layer slide to finish; saveStatus fires and drops any
	 * still pending before it empties the layers.
	 */
	protected QQSlidingStage.onAdjustFinishListener contentAdjustListener = null;
	protected QQSlidingStage.onAdjustFinishListener sideAdjustListener = null;

	protected OnContentStatusChangedListener statusListener;

	protected SlideListener contentSlideListener;
	protected SlideListener sideSlideListener;

	private boolean inflated = false;

	protected int level = LEVEL_NONE;

	/**
	 * 恢复状态。
	 */
	public abstract void restoreStatus(QQSlidingStageStatusData data);

	/**
	 * 判断触摸事件坐标是否在滑动窗口的内部
	 *
	 * @param x
	 * @param y
	 * @return 如果在窗口内部，返回true
	 */
	protected boolean isTouchInside(int x, int y) {
		// A hidden content layer makes the whole stage untouchable, even when the side layer is
		// active.
		if (contentLayer.getVisibility() != VISIBLE) {
			return false;
		}

		if (sideActive) {
			// Bounds are half-open on the right and bottom edges, and the side layer only counts
			// while sideActive is set.
			return (y >= contentLayer.getTop() && y < contentLayer.getBottom() && x >= contentLayer.getLeft() && x < contentLayer.getRight())
					|| (y >= sideLayer.getTop() && y < sideLayer.getBottom() && x >= sideLayer.getLeft() && x < sideLayer.getRight());
		}

		return (y >= contentLayer.getTop() && y < contentLayer.getBottom() && x >= contentLayer.getLeft() && x < contentLayer.getRight());
	}

	public QQSlidingStage(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Runs before contentLayer and sideLayer are created, so initLayout may only compute sizes
		// and must not touch the layers.
		initLayout();

		contentLayer = new FrameLayout(getContext());
		contentLayer.setVisibility(View.GONE);
		contentLayer.setBackgroundResource(R.drawable.stage_bg);

		sideLayer = new FrameLayout(getContext());
		sideLayer.setBackgroundResource(R.drawable.stage_bg);

		contentTag = context.getString(R.string.sliding_content_tag);
		contentLayer.setOnClickListener(new SlidingStageOutsideClickListener(this));
		sideLayer.setOnClickListener(new SlidingStageOutsideTapListener(this));

	}

	/**
	 * 设置内容层的背景
	 */
	@Override
	public void slideTo(int bgResId) {
		contentLayer.setBackgroundResource(bgResId);
	}

	@Override
	public final void attach(View fragmentView) {
		attachWithListener(fragmentView, null);
	}

	@Override
	public final void attachWithListener(View fragmentView, SlideListener listener) {
		attachWithStage(fragmentView, listener, null);
	}

	@Override
	public final void setContentListener(OnContentStatusChangedListener listener) {
		this.statusListener = listener;
	}

	/** 设置侧边层的背景 */
	@Override
	public void slideBy(int bgResId) {
		sideLayer.setBackgroundResource(bgResId);
	}

	/**
	 * 保存状态。
	 */
	public QQSlidingStageStatusData saveStatus() {
		// Pending adjust listeners are fired before the views they track are removed below.
		if (contentAdjustListener != null) {
			contentAdjustListener.onAdjustFinish();
			contentAdjustListener = null;
		}
		if (sideAdjustListener != null) {
			sideAdjustListener.onAdjustFinish();
			sideAdjustListener = null;
		}

		QQSlidingStageStatusData result = new QQSlidingStageStatusData();
		// Only the first child of each layer is kept; after it is recorded, both layers are
		// emptied so restoreStatus can attach those views again.
		result.update(contentShown, sideActive, contentLayer.getChildAt(0), sideLayer.getChildAt(0), level, contentSlideListener, sideSlideListener);

		contentLayer.removeAllViews();
		sideLayer.removeAllViews();
		statusListener = null;
		return result;
	}

	@Override
	public final void detach(View fragmentView) {
		detachWithListener(fragmentView, null);
	}

	@Override
	public final void detachWithListener(View fragmentView, SlideListener listener) {
		detachWithStage(fragmentView, listener, null);
	}

	@Override
	public void refresh() {
		// Unlike saveStatus, pending adjust listeners are dropped here without being fired.
		contentLayer.removeAllViews();
		sideLayer.removeAllViews();

		statusListener = null;
		contentSlideListener = null;
		sideSlideListener = null;
	}

	/**
	 * 隐藏键盘并且释放焦点。
	 */
	protected final void hideInputAndFocus() {
		View focusedView = findFocus();
		if (focusedView != null) {
			focusedView.onWindowFocusChanged(true);
			focusedView.clearFocus();
		}
		PadApp.hideInputMethod(this);
		// Clearing focus can pass it to another view, so focus is looked up again after the
		// keyboard is hidden and cleared once more.
		View current = findFocus();
		if (current != null) {
			current.clearFocus();
		}
	}

	/**
	 * 初始化布局尺寸。
	 */
	protected abstract void initLayout();

	/**
	 * 在初始化布局后应该被立即调用的一个函数。
	 */
	protected abstract void setupViews();

	@Override
	public abstract void toggle();

	protected void showGuideLater() {
		// The tip is posted on contentLayer 500 ms later and only while the guide flag reports it
		// has not been shown yet.
		if (PadApp.isOpenMainContentGuideShowed() == false) {
			// 延迟500ms显示提示信息
			contentLayer.postDelayed(new ShowSlidingStageToastTask(this), 500);
		}
	}

	/**
	 * cancelToast sets this back to null, so a second cancel does nothing.
	 */
	Toast toast = null;

	protected void cancelToast() {
		if (toast != null) {
			toast.cancel();
			toast = null;
		}
	}

	@Override
	public void onFinishInflate() {
		super.onFinishInflate();

		// onFinishInflate can run more than once; the flag makes setupViews add the layers only
		// the first time.
		if (!inflated) {
			setupViews();
			inflated = true;
		}
	}

	/**
	 * Told when a layer has finished sliding to its place.
	 */
	public interface onAdjustFinishListener {
		void onAdjustFinish();
	}
}
