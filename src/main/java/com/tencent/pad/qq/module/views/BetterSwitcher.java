/*
 * Two-position switch layout in which two child views, named by styleable attributes, share the
 * slot and only one is visible at a time. A move animates the newly shown child in from the other
 * child's position. Child ids are read in the constructor but resolved in onFinishInflate, so
 * switching only works after inflation completes. Within this class, state is set only to 0 in
 * onFinishInflate and animating is only ever set to true. The listener objects built with this
 * instance, which can reach these package-private fields, receive the animation and gesture
 * callbacks.
 */
package com.tencent.pad.qq.module.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.tencent.hd.qq.R;

public class BetterSwitcher extends LinearLayout {
    public static final String TAG = "BetterSwitcher";
    private static final int MIN_DISTANCE = 4;
    private int leftSliderId;
    private int rightSliderId;
    private View leftSlider;
    private View rightSlider;
    private long duration;
    int state;
    private GestureDetector gestureDetector;
    TranslateAnimation leftAnimation;
    TranslateAnimation rightAnimation;
    boolean pending;
    boolean animating;

    public BetterSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        // gestureListener is a field initializer, which Java runs before this constructor body, so
        // it is already non-null here.
        gestureDetector = new GestureDetector(context, gestureListener);
        gestureDetector.setIsLongpressEnabled(false);
        
        //读取XML中的配置
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BetterSwitcher);

        // Styleable indexes 0, 1 and 2 hold the left id, the right id and the duration. A missing
        // id fails construction, while the duration defaults to 300 ms.
        leftSliderId = a.getResourceId(0, 0);
        if (0 == leftSliderId) {
            throw new IllegalArgumentException("BetterSwitcher[mLeftSliderId = 0]");
        }

        rightSliderId = a.getResourceId(1, 0);
        if (0 == rightSliderId) {
            throw new IllegalArgumentException("BetterSwitcher[mRightSliderId = 0]");
        }
        
        duration = a.getInteger(2, 300);
    }

    
    /**
     * Moves to the side opposite the current state: 0 slides to the right child and 1 to the left
     * one. Any other value does nothing.
     */
    final void applyState() {
        if (0 == state) {
            slideToRight();
        } else if (1 == state) {
            slideToLeft();
        }
    }

    final void slideToLeft() {
        if (0 == state || animating) {
            return;
        }

        // The offset is measured once from the children's hit rects and cached, so later position
        // changes are not picked up. Example: a left child at x 0 and a right child at x 100 give
        // deltaX 100, so the left child starts drawn 100 px to the right and slides back to its
        // own place.
        if (null == leftAnimation) {
            Rect leftRect = new Rect();
            Rect rightRect = new Rect();
            
            leftSlider.getHitRect(leftRect);
            rightSlider.getHitRect(rightRect);
            
            int deltaX = rightRect.left - leftRect.left;
            int deltaY = rightRect.top - leftRect.top;
            

            leftAnimation = new TranslateAnimation(deltaX, 0, deltaY, 0);
            leftAnimation.setDuration(duration);
            leftAnimation.setAnimationListener(animationListener);
            leftAnimation.setRepeatCount(0);
            leftAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            
            leftSlider.setAnimation(leftAnimation);
        }
        
        leftSlider.setVisibility(View.VISIBLE);
        rightSlider.setVisibility(View.INVISIBLE);
        
        leftSlider.startAnimation(leftAnimation);
        
        animating = true;
    }

    final void slideToRight() {
        if (1 == state || animating) {
            return;
        }

        if (null == rightAnimation) {
            Rect leftRect = new Rect();
            Rect rightRect = new Rect();
            leftSlider.getHitRect(leftRect);
            rightSlider.getHitRect(rightRect);
            int deltaX = rightRect.left - leftRect.left;
            int deltaY = rightRect.top - leftRect.top;

            // The negated offsets make the right child start at the left child's position and end
            // at its own.
            rightAnimation = new TranslateAnimation(-deltaX, 0, -deltaY, 0);
            rightAnimation.setDuration(duration);
            rightAnimation.setAnimationListener(animationListener);
            rightAnimation.setRepeatCount(0);
            rightAnimation.setInterpolator(new DecelerateInterpolator());
            
            rightSlider.setAnimation(rightAnimation);
        }
        
        leftSlider.setVisibility(View.INVISIBLE);
        rightSlider.setVisibility(View.VISIBLE);
        
        rightSlider.startAnimation(rightAnimation);
        
        animating = true;
    }

    public int getState() {
        return state;
    }
    
    /**
     * Values other than 0 and 1 are ignored, as is a request equal to the current state.
     */
    public void setState(int newState) {
        if (state != newState) {
            if (0 == newState) {
                slideToLeft();
            } else if (1 == newState) {
                slideToRight();
            }
        }
    }
    
    private Animation.AnimationListener animationListener = new SwitcherAnimationListener(this);

    private GestureDetector.OnGestureListener gestureListener = new SwitcherGestureListener(this);

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        
        leftSlider = super.findViewById(leftSliderId);
        rightSlider = super.findViewById(rightSliderId);
        
        leftSlider.setVisibility(View.VISIBLE);
        rightSlider.setVisibility(View.INVISIBLE);

        state = 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event, but the value returned is always the superclass's result.
        gestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }
    
}
