/*
 * Frame layout that shows a repeating loading bar: a spinner image slides across the width while
 * fading in, and each sweep lasts two seconds. The constructors add the spinner once, and
 * onMeasure records its width. onSizeChanged flags a rebuild, and the next onLayout builds the
 * animation from the current sizes and starts it. Those sizes are known only after layout, which
 * is why the animation starts there.
 */
package com.tencent.pad.qq.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tencent.padqq.utils.TwinklingInterpolator;

public class LoadingAnimator extends FrameLayout {
	public static final long ANIMATION_PERIOD = 2000;

	private ImageView spinner;

	private boolean needsAnimation;

	private boolean initialized = false;

	/**
	 * Taken from the first measure pass that yields a nonzero spinner width, and not updated after
	 * that.
	 */
	private int spinnerWidth = 0;

	public LoadingAnimator(Context context) {
		super(context);
		this.needsAnimation = true;
		initViews();
	}

	public LoadingAnimator(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.needsAnimation = true;
		initViews();
	}

	public LoadingAnimator(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.needsAnimation = true;
		initViews();
	}

	private Animation createAnimation(long duration) {

		AnimationSet set = new AnimationSet(false);
		set.setDuration(duration);
		AlphaAnimation alpha = new AlphaAnimation(0.0f, 1.0f);

		alpha.setInterpolator(new TwinklingInterpolator());
		alpha.setDuration(duration);

		// Moves horizontally from half the spinner's width left of the edge to where its right
		// edge meets the layout's right edge, at its current top. With width 400 and spinner width
		// 40 the sweep runs from -20 to 360. Integer division turns an odd width of 41 into -20.
		TranslateAnimation transalte = new TranslateAnimation(
				Animation.ABSOLUTE, -spinnerWidth / 2, Animation.ABSOLUTE,
				getWidth() - spinnerWidth, Animation.ABSOLUTE, spinner.getTop(),
				Animation.ABSOLUTE, spinner.getTop());
		transalte.setDuration(duration);
		set.addAnimation(alpha);
		set.addAnimation(transalte);
		// The repeat count is set on the set and on each child animation, so the loop never stops.
		set.setRepeatCount(Animation.INFINITE);
		alpha.setRepeatCount(Animation.INFINITE);
		transalte.setRepeatCount(Animation.INFINITE);
		return set;
	}

	private void initViews() {
		if (!initialized) {
			setBackgroundResource(R.drawable.bar_repeatable);

			spinner = new ImageView(getContext());
			spinner.setImageResource(R.drawable.spinner);
			addView(spinner, LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);

			initialized = true;
		}
	}

	private void startLoopAnimation(long duration) {
		Animation anim = createAnimation(duration);
		spinner.clearAnimation();
		spinner.startAnimation(anim);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		// The constructors and onSizeChanged raise this flag, so the animation is rebuilt on the
		// first layout and after a size change, not on every pass.
		if (needsAnimation) {
			startLoopAnimation(ANIMATION_PERIOD);
			needsAnimation = false;
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		if (spinnerWidth == 0) {
			spinnerWidth = spinner.getMeasuredWidth();
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		this.needsAnimation = true;
	}
}
