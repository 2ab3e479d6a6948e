/*
 * Text view that, while animating is set, accepts every Drawable in verifyDrawable and repaints
 * the whole view whenever a drawable invalidates, so animated drawable frames keep refreshing;
 * otherwise it acts as a plain TextView.
 */
package com.tencent.pad.qq.module.animationviews;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 支持动画Drawable刷新的控件<br/>
 * 可以和{@link AnimationEditText}同样的方式使用
 */
public class AnimationTextView extends TextView implements AnimationConstant.AnimationSwitcher{
    private boolean animating = false;
    
    public AnimationTextView(Context context) {
        this(context, null);
    }
    
    public AnimationTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    /** {@inheritDoc} */
    @Override
    protected boolean verifyDrawable(Drawable who) {
	// True lets invalidations from drawables outside the base check reach invalidateDrawable.
	return animating ? true :  super.verifyDrawable(who);
    }

    /** {@inheritDoc} */
    @Override
    public void invalidateDrawable(Drawable drawable) {
		super.invalidateDrawable(drawable);
		if (animating) {
			invalidate();
		}
	}

}
