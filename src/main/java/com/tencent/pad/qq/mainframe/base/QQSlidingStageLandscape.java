/*
 * Lays out the sliding stage for landscape: both layers are placed by hand at contentX and sideX
 * in onLayout, nudged with offsetLeftAndRight while dragging, and settled by settleSlide, which
 * picks a target from the level and starts a Scroller plus a CMD_ANIM_ADJUST message.
 * onInterceptTouchEvent claims a drag once it passes the touch slop inside the layers;
 * onTouchEvent feeds a GestureDetector and settles when the gesture ends unconsumed.
 * attachWithStage fills the content layer, detachWithStage opens the side layer beside it, and
 * collapse, expand and unlock move between those states.
 */
package com.tencent.pad.qq.mainframe.base;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Scroller;

import com.tencent.pad.qq.mainframe.GlobalManager;
import com.tencent.padqq.utils.BackInterpolator;
import com.tencent.padqq.utils.EasingType;

/**
 * 滑动舞台该横屏布局。
 */
public class QQSlidingStageLandscape extends QQSlidingStage {
    

    /**
     * Only saveStatus sets this back to true, hiding the content layer at the same time; while
     * false, attach, detach and toggle return at once.
     */
    boolean enabled = true;

    /** 内容层的左边位置 */
    int contentX;
    /** 侧边层的左边位置 */
    private int sideX;
    /**
     * Signed distance the content layer still has to travel, as target minus contentX; settleSlide
     * reads its incoming value in LEVEL_ONE and LEVEL_TWO and compares it with flingThreshold
     * before choosing a target.
     */
    int scrollDelta;
    Scroller scroller;

    private GestureDetector gestureDetector;
    private GestureDetector.SimpleOnGestureListener gestureListener = new LandscapeScrollGestureListener(this);
    private Animation slideAnimation;
    private Animation.AnimationListener showListener = new LandscapeSlideAnimationListener(this);
    private Animation.AnimationListener hideListener = new LandscapeAnimationEndListener(this);

    private boolean dragging = false;

    /** 当前触点的横坐标 */
    private float lastTouchX = -1;

    /** 是否允许拖动 */
    private boolean touchTracking = false;

    /** 单位是像素 */
    private int touchSlop;

    /** 屏幕宽度 */
    int screenWidth;

    /** 浮层宽度 */
    private int contentWidth;

    /** 固定间距 */
    private int edgeOffset;

    /** 滑动判定阈值 */
    private int flingThreshold;

    /** 内容层靠左时的左边距 */
    int contentOpenX;

    /** 内容层默认位置的左边距 */
    int sideOpenX;

    /** 内容层与侧边层之间的距离 */
    private int slideRange;
    /**
     * Pixel corrections added to the computed open positions and widths in initLayout.
     */
    private static final int CONTENT_SUPPLEMENT = 2;
    private static final int LEVEL_ONE_SUPPLEMENT = 2; 
    private static final int LEVEL_TWO_SUPPLEMENT = -6; 

    /**
     * initLayout runs inside the super constructor, before this class's field initializers, so it
     * can only set fields declared without an initializer or its values would be overwritten.
     */
    public QQSlidingStageLandscape(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void refresh() {
        super.refresh();
        contentAdjustListener = null;
        sideAdjustListener = null;
    }

    /**
     * contentX must track every offset applied here, because onLayout re-places the layer from
     * contentX and would undo any drift.
     */
    final void moveContent(int dx) {
        if (sideActive) {
            // While the side layer is open, the content layer may not go left of contentOpenX;
            // contentPinned remembers that it hit the edge so it can be re-aligned with the side
            // layer later.
            if (contentX + dx < contentOpenX) {
                // 拖拽越过边界时将边界值保存下来
                contentPinned = true;
                dx = contentOpenX - contentX;
                contentX = contentOpenX;
                contentLayer.offsetLeftAndRight(dx);
            } else if (contentPinned){ // 先需调整contentX值
                // Once the side layer has moved back at least slideRange past the content layer,
                // the gap is restored and the pin is released.
                if (sideX >= contentX +slideRange) {
                    dx = sideX - slideRange - contentX;
                    contentX = sideX - slideRange;
                    contentLayer.offsetLeftAndRight(dx);
                    contentPinned = false;
                }
            } else {
                // 之前没有越过边界
                if (sideX != contentX + slideRange) {
                    // 应该等于
                    contentX = sideX - slideRange;
                }
                // contentX is taken from sideX here rather than accumulated from dx, so the side
                // layer's position leads and the gap stays slideRange.
                contentLayer.offsetLeftAndRight(dx);
            }

        } else {
            // With no side layer there is no clamp; the content layer follows dx freely.
            contentX += dx;
            contentLayer.offsetLeftAndRight(dx);
        }

        if(contentSlideListener!=null) contentSlideListener.onSlide();
        invalidate();
    }

    /**
     * Returns the offset actually applied: with sideX 100, contentOpenX 80 and dx -50, dx becomes
     * -20 and sideX stops at 80.
     */
    final int moveSide(int dx) {
        if (sideX + dx < contentOpenX) {
            dx = contentOpenX - sideX;
            sideX = contentOpenX;
            sideLayer.offsetLeftAndRight(dx);
        } else {
            sideX += dx;
            sideLayer.offsetLeftAndRight(dx);
        }

        if(sideSlideListener!=null) sideSlideListener.onSlide();
        invalidate();
        return dx;
    }

    /** 内容层的隐藏动画。 */
    private Animation createSlideAnimation() {
        // Runs 200 ms, fading out while moving right by a third of contentWidth; settleSlide plays
        // it when the content layer is flung away.
        AnimationSet set = new AnimationSet(true);
        set.setInterpolator(new LinearInterpolator());
        AlphaAnimation fade = new AlphaAnimation(1, 0);
        TranslateAnimation slide = new TranslateAnimation(0, contentWidth / 3.0F, 0, 0);

        set.addAnimation(fade);
        set.addAnimation(slide);
        set.setDuration(200);
        set.setAnimationListener(showListener);
        return set;
    }

    /** 动画消息类型。 */
    public static final int CMD_ANIM_ADJUST = 1;
    public static final int CMD_ANIM_INITIAL_ANIM = 2;

    /**
     * Receives the CMD_ANIM_ADJUST messages sent by settleSlide.
     */
    Handler handler = new LandscapeScrollHandler(this);

    private void updateLevel() {
        if (sideActive == false) {
            return;
        }

        // Picks the level by the midpoint between the two open positions: with contentOpenX 40 and
        // sideOpenX 240, contentX 100 is below 140 and gives LEVEL_ONE.
        if (contentX < contentOpenX + (sideOpenX - contentOpenX) / 2) {
            level = LEVEL_ONE;
        } else {
            level = LEVEL_TWO;
        }
    }

    /**
     * Works out scrollDelta for the current state, may change state on the way (closing the side
     * layer or hiding the content layer), and then animates the remainder unless the content is
     * being hidden.
     */
    private void settleSlide() {
        if (sideActive) {
            // 二级或三级界面
            switch (level) {
                // With no level set, the content layer snaps to whichever open position it is left
                // of: below sideOpenX it goes fully left, otherwise back to sideOpenX.
                case LEVEL_NONE:
                    if (contentX < sideOpenX) {
                        scrollDelta = contentOpenX - contentX;
                    } else {
                        scrollDelta = sideOpenX - contentX;
                    }
                    break;

                case LEVEL_ONE:
                    // A pull right beyond the threshold moves the content back to sideOpenX;
                    // anything smaller keeps the incoming scrollDelta.
                    if (scrollDelta < -flingThreshold) {
                        // 三级界面收起
                        scrollDelta = sideOpenX - contentX;
                    }
                    break;

                // In LEVEL_TWO a strong push left opens fully, and a strong pull right while the
                // content lies right of sideOpenX closes the side layer completely, dropping its
                // views and its slide listener.
                case LEVEL_TWO:
                    if (scrollDelta > 0 && scrollDelta > flingThreshold) {
                        // 展开至三级界面
                        scrollDelta = contentOpenX - contentX;
                        if (scrollDelta == 0) {
                            // Already at contentOpenX, the content stays put and the move instead
                            // closes the gap to the side layer: contentX 40, slideRange 500 and
                            // sideX 560 give -20.
                            scrollDelta = contentX + slideRange - sideX;
                        }
                    } else if (scrollDelta < 0 && -scrollDelta > flingThreshold && contentX > sideOpenX) {
                        // 收起二级窗口
                        hideInputAndFocus();
                        if (statusListener != null) {
                            statusListener.onContentLoaded();
                        }
                        // 强制锁定
                        sideSlideListener = null;

                        scrollDelta = sideOpenX - contentX;

                        // The side layer is parked at screenWidth, off the right edge, so onLayout
                        // keeps it out of sight.
                        sideX = screenWidth;
                        sideActive = false;

                        sideLayer.setVisibility(GONE);
                        sideLayer.removeAllViews();
                        requestLayout();
                    }
                    break;
            }

        } else {
            // 收起二级・三级窗口
            if (contentShown) {
                // A content layer dragged more than flingThreshold right of sideOpenX is dismissed
                // by the fade-slide animation instead of scrolling back.
                if (contentX > sideOpenX + flingThreshold) {
                    hideInputAndFocus();

                    contentX = screenWidth;
                    View v = contentLayer.findViewWithTag(contentTag);
                    if (v != null) {
                        v.setVisibility(View.INVISIBLE);
                    }
                    contentLayer.setVisibility(View.INVISIBLE);

                    contentLayer.startAnimation(slideAnimation);
                    // Zeroed and returned early so no scroll or adjust message starts while the
                    // dismiss animation plays.
                    scrollDelta = 0;
                    return;
                }
            }
            if (contentX != sideOpenX) {
                scrollDelta = sideOpenX - contentX;
            }
        }

        // Removing any queued CMD_ANIM_ADJUST first means this path leaves at most one adjust
        // message queued.
        handler.removeMessages(CMD_ANIM_ADJUST);
        // The scroller runs from scrollDelta down to 0 over 500 ms, so its current x is the
        // distance still left to cover.
        scroller.startScroll(scrollDelta, 0, 0 - scrollDelta, 0, 500);

        Message msg = handler.obtainMessage(CMD_ANIM_ADJUST);
        handler.sendMessage(msg);
    }

    /**
     * 强制收起。
     */
    @Override
    public void collapse() {
        // The listener only hears onContentLoaded when a side layer was actually open.
        if (statusListener != null && sideActive) {
            statusListener.onContentLoaded();
        }
        contentSlideListener = null;
        sideSlideListener = null;

        sideX = screenWidth;
        sideActive = false;

        hideInputAndFocus();

        sideLayer.setVisibility(GONE);

        // sideActive is already false here, so settleSlide takes the no-side branch: the content
        // returns to sideOpenX, or is dismissed if it lies far to the right.
        settleSlide();
    }

    /**
     * 强制展开
     */
    @Override
    public void expand() {
        // Does nothing unless the side layer is open; unlike collapse, the content slide listener
        // is kept and the side layer's views are removed after settling.
        if (sideActive) {
            if (statusListener != null && sideActive) {
                statusListener.onContentLoaded();
            }

            // 强制锁定
            sideSlideListener = null;
            sideX = screenWidth;
            sideActive = false;

            hideInputAndFocus();

            sideLayer.setVisibility(GONE);

            settleSlide();

            requestLayout();

            sideLayer.removeAllViews();

        }
    }

    /**
     * 收起二级·打开三级界面。隐藏一级界面。
     * 
     * @param fragmentView
     *            三级界面
     * @param listener
     *            用来监听二级浮层的关闭事件
     * @param adjustListener
     *            用来监听动画结束的时机
     */
    @Override
    public void detachWithStage(View fragmentView, SlideListener listener, QQSlidingStage.onAdjustFinishListener adjustListener) {
        // The side layer can only open beside a content layer that is already shown.
        if (contentShown == false) {
            return;
        }

        if (enabled == false) {
            return;
        }

        sideAdjustListener = adjustListener;
        this.sideSlideListener = listener;

        // The side view about to be replaced is reported through onContentLoaded before it is
        // removed.
        if (statusListener != null && sideActive) {
            statusListener.onContentLoaded();
        }

        sideLayer.setVisibility(VISIBLE);

        hideInputAndFocus();
        sideLayer.removeAllViews();

        if (fragmentView.getParent() != null) {
            ((ViewGroup)fragmentView.getParent()).removeView(fragmentView);
        }
        // fragmentView was detached from any previous parent just above, because addView requires
        // a view without one.
        sideLayer.addView(fragmentView, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);

        if (sideActive == false) {
            // 一级·打开二级界面
            TranslateAnimation contentAnim = new TranslateAnimation(contentX - contentOpenX, 0, 0, 0);
            // Both animations start from the layers' old offsets and end at the new positions set
            // below, so the jump in contentX and sideX shows up as motion; the content layer waits
            // 230 ms and then moves for 270 ms, finishing with the 500 ms side slide.
            TranslateAnimation sideAnim = new TranslateAnimation(contentWidth, 0, 0, 0);

            contentAnim.setDuration(ANIMATION_DURATION - 230);
            contentAnim.setStartOffset(230);
            sideAnim.setDuration(500);

            contentX = contentOpenX;
            // The side layer always opens slideRange to the right of the content layer.
            sideX = contentX + slideRange;
            contentLayer.startAnimation(contentAnim);
            sideLayer.startAnimation(sideAnim);
            sideAnim.setAnimationListener(hideListener);

            sideActive = true;
            level = LEVEL_ONE;
        } else {
            // 二级·打开三级界面
            if (level == LEVEL_TWO) {
                // In LEVEL_TWO the content slides fully left to show the new side view; in
                // LEVEL_ONE it is already there, so the adjust listener is fired at once.
                scrollDelta = contentOpenX - contentX;

                settleSlide();
            } else {
                if (sideAdjustListener != null) {
                    sideAdjustListener.onAdjustFinish();
                }
                sideAdjustListener = null;
            }
        }
    }

    /**
     * 显示内容层。
     */
    @Override
    public void toggle() {
        if (contentShown) {
            return;
        }
        if (!enabled) {
            return;
        }

        // Nothing is shown when no view has been attached to the content layer.
        if (contentLayer.getChildCount() == 0){
            return;
        }

        cancelToast();

        View v = contentLayer.findViewWithTag(contentTag);
        if (v != null) {
            v.setVisibility(View.VISIBLE);
        }

        contentLayer.setVisibility(VISIBLE);

        // The content starts off-screen at screenWidth; contentShown is set only after settleSlide
        // so the dismiss branch is not taken, giving, for example, scrollDelta 400 - 1280 = -880.
        contentX = screenWidth;
        contentAdjustListener = new LandscapeAdjustFinishListener(this);
        settleSlide();

        contentShown = true;
    }

    @Override
    public boolean isExpanded() {
        // Not a pure query: with the side layer open it loads scrollDelta and runs settleSlide,
        // which starts a settle scroll and in LEVEL_TWO may close the side layer.
        if (sideActive == false) {
            return true;
        } else {
            scrollDelta = sideOpenX - contentX;

            int testDelta = scrollDelta;
            settleSlide();
            // 得到了修正的scrollDelta

            if (testDelta != scrollDelta) {
                // A changed scrollDelta means settleSlide chose a different target than sideOpenX,
                // which is reported as not expanded.
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * 二级窗口解锁滑动
     */
    @Override
    public void unlock() {
        if (sideActive == false) {
            return;
        }

        // Aims the content at contentOpenX; settleSlide keeps that target in LEVEL_ONE, and in
        // LEVEL_TWO uses it only when it exceeds flingThreshold.
        scrollDelta = contentOpenX - contentX;
        settleSlide();
    }

    /**
     * 滑动动画是否仍在进行
     */
    @Override
    public boolean isSlidingEnabled() {
        // True while the settle scroll is still running.
        return !scroller.isFinished();
    }

    /** 内容层是否被限制在左边界 */
    private boolean contentPinned = false;
    @Override
    public void attachWithStage(View fragmentView, SlideListener listener, QQSlidingStage.onAdjustFinishListener adjustListener) {
        if (enabled == false) {
            return;
        }

        cancelToast();

        contentAdjustListener = adjustListener;
        this.contentSlideListener = listener;
        // First attach slides the content in from screenWidth; later attaches swap the view in
        // place and report the adjust finished at once, since nothing moves.
        if (contentShown == false) {

            contentLayer.removeAllViews();
            if (fragmentView.getParent() != null) {
                ((ViewGroup)fragmentView.getParent()).removeView(fragmentView);
            }
            contentLayer.addView(fragmentView, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
            View v = contentLayer.findViewWithTag(contentTag);
            if (v != null) {
                v.setVisibility(View.VISIBLE);
            }
            contentLayer.setVisibility(View.VISIBLE);
            contentX = screenWidth;

            settleSlide();

            contentShown = true;
        } else {
            // Focus and keyboard are released before the old view is removed.
            hideInputAndFocus();
            contentLayer.removeAllViews();
            if (fragmentView.getParent() != null) {
                ((ViewGroup)fragmentView.getParent()).removeView(fragmentView);
            }
            contentLayer.addView(fragmentView, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
            
            View v = contentLayer.findViewWithTag(contentTag);
            if (v != null) {
                v.setVisibility(View.VISIBLE);
            }

            if (contentAdjustListener != null) {
                contentAdjustListener.onAdjustFinish();
                contentAdjustListener = null;
            }
            level = LEVEL_ONE;
        }
    }

    /**
     * 左、中、右
     */
    @Override
    protected void initLayout() {
        
        FrameDimenGenerator frameDimenGenerator=GlobalManager.getFrameDimenGenerator();
        
        int leftBarWidth = frameDimenGenerator.getLeftBarWidth();
        int rightBarWidth = frameDimenGenerator.getTopBarWidth();
        int bottomBarWidth = frameDimenGenerator.getBottomBarHeight();


        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

        // 屏幕宽度
        int layoutWidth = GlobalManager.getScreenAdapter().getScreenWidth();

        flingThreshold = frameDimenGenerator.getSideInset();
        contentWidth = frameDimenGenerator.getCenterX();

        contentOpenX =  leftBarWidth;
        // Centres the content width in the space left between the bars: with width 1280, bars 80,
        // 60 and 40 and content 600, the spare 500 halves to 250, so sideOpenX is 80 + 60 + 250 =
        // 390, then 384 after LEVEL_TWO_SUPPLEMENT.
        sideOpenX =  leftBarWidth
                + rightBarWidth
                + (layoutWidth - (leftBarWidth
                                + rightBarWidth
                                + bottomBarWidth
                                + contentWidth))
                        / 2;

        screenWidth = layoutWidth;

        edgeOffset = frameDimenGenerator.getContentWidth();
        // The fully-left position moves left by edgeOffset, and the layer width below grows by the
        // same amount plus CONTENT_SUPPLEMENT.
        contentOpenX = contentOpenX - edgeOffset + CONTENT_SUPPLEMENT;
        sideOpenX = sideOpenX + LEVEL_TWO_SUPPLEMENT;
        
        // 新的宽度
        contentWidth = contentWidth + edgeOffset + CONTENT_SUPPLEMENT;
        // slideRange is the fixed gap between the two layers' left edges while the side layer is
        // open.
        slideRange = contentWidth - (frameDimenGenerator.getSideGap() + edgeOffset);
    }

    /**
     * 初始化手势、动画并添加浮层。
     */
    @Override
    protected void setupViews() {
        gestureDetector = new GestureDetector(getContext(), gestureListener);
        // Long presses are turned off so a held finger is not taken as a long-press gesture.
        gestureDetector.setIsLongpressEnabled(false);

        // The back-easing interpolator with 1.5 makes the settle scroll overshoot slightly before
        // stopping.
        scroller = new Scroller(getContext(), new BackInterpolator(EasingType.Type.OUT, 1.5F));
        // Built here rather than in initLayout's caller chain, because it needs contentWidth from
        // initLayout.
        slideAnimation = createSlideAnimation();

        addView(contentLayer, contentWidth, LayoutParams.FILL_PARENT);
        addView(sideLayer, contentWidth, LayoutParams.FILL_PARENT);

        // Starting positions: the content layer waits at sideOpenX (it stays GONE until shown) and
        // the side layer is off the right edge.
        contentX = sideOpenX;
        sideX = screenWidth;

    }

    @Override
    public QQSlidingStageStatusData saveStatus() {
        // A disabled stage is hidden and re-enabled first, so the saved data records the content
        // layer as not shown.
        if (enabled == false) {

            if (statusListener != null) {
                statusListener.onContentHidden();
            }
            contentLayer.setVisibility(GONE);
            contentShown = false;
            enabled = true;
        }
        return super.saveStatus();
    }

    @Override
    public void restoreStatus(QQSlidingStageStatusData statusData) {
        if (statusData == null) {
            return;
        }

        View contentView = statusData.getPrimaryView();
        contentShown = statusData.getPrimaryShown();
        // The saved level decides below whether the content layer returns fully left (0) or to
        // sideOpenX.
        level = statusData.getMode();

        contentLayer.removeAllViews();
        if (contentView != null) {
            if (contentView.getParent() != null) {
                ((ViewGroup)contentView.getParent()).removeView(contentView);
            }

            contentLayer.addView(contentView, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);

            if (contentShown) {
                contentLayer.setVisibility(VISIBLE);
            } else {
                contentLayer.setVisibility(GONE);
            }
            contentSlideListener = statusData.getPrimaryListener();

            View sideView = statusData.getSecondaryView();

            // The side layer is restored only together with a content view and only when both a
            // view and the shown flag were saved.
            if (statusData.getSecondaryShown() && sideView != null) {
                sideActive = true;
                sideLayer.removeAllViews();
                if (sideView.getParent() != null) {
                    ((ViewGroup)sideView.getParent()).removeView(sideView);
                }
                sideLayer.addView(sideView, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
                sideSlideListener = statusData.getSecondaryListener();

                if (level == 0) {
                    contentX = contentOpenX;
                } else {
                    contentX = sideOpenX;
                }
                // Keeps the open-side invariant that the side layer sits slideRange to the right
                // of the content layer.
                sideX = contentX + slideRange;
            } else {
                contentX = sideOpenX;
                sideX = screenWidth;
            }
        }

        requestLayout();

        // The data object is cleared once its views have been taken over.
        statusData.clear();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean dragMode = false;

        int action = ev.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // A new touch cancels any pending SlidingReminder request; while a request stands,
            // tracking is reset and nothing is intercepted.
            SlidingReminder.cancelRequest();
        }

        if (SlidingReminder.hasBeenRequested()) {
            dragging = false;
            touchTracking = false;
        } else {
            if (dragging) {
                // Once a drag is under way, every later event goes straight to onTouchEvent.
                return true;
            }

            switch (action & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN: {
                    float x = ev.getX();
                    float y = ev.getY();

                    boolean inside = isTouchInside((int) x, (int) y);
                    if (inside == false) {
                        touchTracking = false;
                        dragging = false;
                    } else {
                        // The level is fixed at touch-down from where the content layer lies, so
                        // settleSlide later judges the drag against it.
                        updateLevel();

                        touchTracking = true;
                        // The gesture detector sees this DOWN here because onTouchEvent will not
                        // receive it for an unintercepted touch.
                        gestureDetector.onTouchEvent(ev);
                        lastTouchX = x;
                        dragMode = false;
                        dragging = dragMode;
                    }
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    float x = ev.getX(0);

                    int intdx = (int) Math.abs(x - lastTouchX);
                    // With a touch slop of 16 px, a 20 px horizontal move inside the layers starts
                    // the drag and the event is intercepted.
                    if (intdx > touchSlop && touchTracking) {
                        dragging = true;
                        lastTouchX = x;
                    }

                    dragMode = dragging;
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    dragging = false;
                    touchTracking = false;
                    dragMode = false;
                    break;
                }
                case MotionEvent.ACTION_CANCEL: {
                    dragging = false;
                    touchTracking = false;
                    dragMode = false;
                    break;
                }
                default: {
                    break;
                }
            }
        }

        return dragMode;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // super.onLayout has placed both layers at the FrameLayout's left; only their left and
        // right edges are overridden from contentX and sideX, keeping top and bottom.
        contentLayer.layout(contentX, contentLayer.getTop(), contentX + contentWidth, contentLayer.getBottom());
        sideLayer.layout(sideX, sideLayer.getTop(), sideX + contentWidth, sideLayer.getBottom());
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = true;

        int index = 0;
        int action = ev.getAction();
        // Only the first pointer is handled, and only for touches that began inside the layers;
        // other events return false.
        if (ev.getPointerId(index) == 0 && touchTracking) {
            if (!gestureDetector.onTouchEvent(ev)) {
                // An UP or CANCEL the gesture detector did not consume ends the drag and settles
                // the layers.
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_POINTER_UP) {
                    settleSlide();
                    dragging = false;
                }
            }
        } else {
            handled = false;
        }
        return handled;
    }

}
