/*
 * Relative layout showing a spinner: one RotateAnimation turns 0 to 360 degrees about its centre,
 * linearly, every 1200 ms without end. startLoading resets it and posts message 0 to a
 * LoadingImageHandler built on this view. stopLoading drops any queued message 0 and clears the
 * view's animation. Every layout pass calls startLoading again, and onFinishInflate looks up the
 * inner and outer images by id.
 */
package com.tencent.pad.qq.module.views;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class LoadingImage extends RelativeLayout {
	private Handler handler = new LoadingImageHandler(this);

	RotateAnimation rotateAnimation;

	private ImageView outerImage;
	ImageView innerImage;

	public static final int DURATION = 1200;

	public LoadingImage(Context context) {
		super(context);
		initAnimation();
	}

	public LoadingImage(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAnimation();
	}

	public LoadingImage(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAnimation();
	}

	private void initAnimation() {
		// Each constructor calls this, and the null check keeps a single animation.
		if (rotateAnimation == null) {
			rotateAnimation = new RotateAnimation(0.0f, 360f,
					Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);

			rotateAnimation.setRepeatCount(Animation.INFINITE);
			rotateAnimation.setDuration(DURATION);
			rotateAnimation.setInterpolator(new LinearInterpolator());

		}
	}

	public void startLoading() {
		rotateAnimation.reset();

		// Removing first keeps at most one message 0 in the queue.
		handler.removeMessages(0);
		handler.sendEmptyMessage(0);
	}

	public void stopLoading() {

		handler.removeMessages(0);
		clearAnimation();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		innerImage = (ImageView) findViewById(R.id.loadingimage_inner);
		outerImage = (ImageView) findViewById(R.id.loadingimage_outer);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		startLoading();
	}

}
