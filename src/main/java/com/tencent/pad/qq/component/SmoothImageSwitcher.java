/*
 * FrameLayout that cross-fades images. Its own background shows the current image, and a full-size
 * child view fades the next one in over it. When the fade ends, SwitcherAnimationListener moves
 * the new image to the background, recycles the old bitmap on a short-delayed thread and starts
 * any one queued image. While busy, set* calls are refused and queue* calls keep only the latest
 * drawable.
 */
package com.tencent.pad.qq.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;

public class SmoothImageSwitcher extends FrameLayout {
    public static final String TAG = "SmoothImageSwitcher";

    /**
     * Overlay that holds the incoming image during a fade. It is hidden when no fade is running.
     */
    View fadeView;

    private AlphaAnimation fadeAnimation;

    private long fadeDuration = 500;

    private Animation.AnimationListener animationListener;

    /**
     * Set false by SwitcherAnimationListener when the fade animation starts and true when it ends.
     */
    boolean idle = true;

    /**
     * At most one waiting image. A newer queue call replaces it, and a successful set or queue
     * clears it.
     */
    Drawable pendingDrawable = null;

    public SmoothImageSwitcher(Context context) {
        super(context);
        // The listener must exist before initViews attaches it to the animation.
        this.animationListener = new SwitcherAnimationListener(this);
        this.initViews();
    }

    public SmoothImageSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.animationListener = new SwitcherAnimationListener(this);
        initViews();
    }

    public SmoothImageSwitcher(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.animationListener = new SwitcherAnimationListener(this);
        initViews();
    }

    /**
     * 在50毫秒以后回收图像内存，以防止因前一帧动画没有完成而引起的错误
     */
    private void recycleBitmapAsync(Bitmap bitmap) {
        // Each bitmap gets its own short-lived thread. The 50 ms delay lets a frame still drawing
        // the old bitmap complete.
        BitmapRecycleThread brt = new BitmapRecycleThread(this, TAG + "_recycleBitmap", bitmap);
        brt.start();
    }

    /* final method, can not overwritten */
    final void recycleBackground() {
        // Only bitmap-backed backgrounds are recycled. Other drawable types are left alone.
        Drawable back = super.getBackground();
        if (back != null && back instanceof BitmapDrawable) {
            this.recycleBitmapAsync(((BitmapDrawable) back).getBitmap());
        }
    }

    private void initViews() {
        // The layout is built in code, so any children from inflation are removed and the overlay
        // is the only child.
        this.removeAllViews();
        LayoutParams flp;
        this.fadeView = new View(this.getContext());
        flp = new LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        this.addView(fadeView, flp);
        this.fadeView.setVisibility(View.INVISIBLE);

        this.fadeAnimation = new AlphaAnimation(0.0f, 1.0f);
        this.fadeAnimation.setAnimationListener(this.animationListener);
        this.fadeAnimation.setDuration(this.fadeDuration);
    }

    public void clearBackground() {
        Drawable back = this.getBackground();
        // The background is detached before its bitmap is recycled.
        this.setBackgroundDrawable(null);
        if (back != null && back instanceof BitmapDrawable) {
            this.recycleBitmapAsync(((BitmapDrawable) back).getBitmap());
        }
        Drawable fadeBack = this.fadeView.getBackground();
        this.fadeView.setBackgroundDrawable(null);
        // After a fade, the overlay and the layout share one drawable. The equals check skips the
        // overlay's bitmap in that case, so the same bitmap is not recycled twice.
        if ((fadeBack == null || !fadeBack.equals(back)) && fadeBack != null && fadeBack instanceof BitmapDrawable) {
            this.recycleBitmapAsync(((BitmapDrawable) fadeBack).getBitmap());
        }
    }

    public void setFadeDuration(long duration) {
        this.fadeDuration = duration;
        this.fadeAnimation.setDuration(this.fadeDuration);
    }

    /**
     * Returns false when the switcher is busy or when loading the resource runs out of memory. The
     * error is printed and not thrown.
     */
    public boolean setImageResource(int id) {
        boolean ret = false;
        try {
            Drawable drawable = this.getContext().getResources().getDrawable(id);
            ret = this.setImageDrawable(drawable);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        return ret;
    }

    public boolean setImageResourceAnimated(int id, boolean animate) {
        boolean ret = false;
        try {
            Drawable drawable = this.getContext().getResources().getDrawable(id);
            ret = this.setImageDrawableAnimated(drawable, animate);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        return ret;
    }

    public boolean setImageDrawable(Drawable drawable) {
        return this.setImageDrawableAnimated(drawable, true);
    }

    public boolean setImageDrawableAnimated(Drawable drawable, boolean animate) {
        boolean ret = false;
        // While a fade runs, the request is dropped and false is returned. Use queueImageDrawable
        // to keep it.
        if (this.idle && drawable != null) {
            this.pendingDrawable = null;
            if (animate) {
                this.fadeView.setBackgroundDrawable(drawable);
                this.fadeView.setVisibility(View.VISIBLE);
                this.fadeView.startAnimation(this.fadeAnimation);
            } else {
                // Without animation, the old background bitmap is recycled, the overlay is cleared
                // and hidden, and the drawable replaces the background at once.
                this.recycleBackground();
                this.fadeView.setBackgroundDrawable(null);
                this.fadeView.setVisibility(View.INVISIBLE);
                super.setBackgroundDrawable(drawable);
            }

            ret = true;
        }
        return ret;
    }

    public boolean isBusy() {
        return !this.idle;
    }

    /**
     * Out-of-memory while loading is swallowed silently here and reported as false.
     */
    public boolean queueImageResource(int id) {
        boolean ret = false;
        try {
            Drawable drawable = this.getContext().getResources().getDrawable(id);
            ret = this.queueImageDrawable(drawable);
        } catch (OutOfMemoryError e) {
        }
        return ret;
    }

    public boolean queueImageDrawable(Drawable drawable) {
        boolean ret = false;
        try {
            if (!this.idle) {
                // Returns false even though the drawable is kept. It is shown when the current
                // fade ends.
                this.pendingDrawable = drawable;
            } else {
                this.pendingDrawable = null;
                this.fadeView.setBackgroundDrawable(drawable);
                this.fadeView.setVisibility(View.VISIBLE);
                this.fadeView.startAnimation(this.fadeAnimation);
                ret = true;
            }
        } catch (OutOfMemoryError e) {
        }
        return ret;
    }

    @Override
    public void finalize() {
        try {
            super.finalize();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
