/*
 * Edit text that, while its animating flag is set, accepts every Drawable in verifyDrawable and
 * repaints the whole view on each invalidateDrawable callback, so animated drawable frames keep
 * showing; with the flag clear it behaves like a plain EditText.
 */
package com.tencent.pad.qq.module.animationviews;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 支持动画Drawable刷新的控件,需要配合业务控制
 */
public class AnimationEditText extends EditText implements AnimationConstant.AnimationSwitcher{
    private boolean animating = false;
    
    public AnimationEditText(Context context) {
        this(context, null);
    }
    
    public AnimationEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    /** {@inheritDoc} */
    @Override
    protected boolean verifyDrawable(Drawable who) {
	// Returning true makes View accept invalidations even from drawables the base check would not
	// recognise as belonging to this view.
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
