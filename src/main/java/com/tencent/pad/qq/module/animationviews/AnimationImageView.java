/*
 * Image view with two animation paths, chosen by animationMode and active only while animating is
 * set. In mode 1 it accepts every drawable and repaints fully on each drawable invalidation. In
 * mode 2, onDraw replaces normal image drawing with looping frames from a Movie, timed from the
 * first drawn frame.
 */
package com.tencent.pad.qq.module.animationviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 支持GIF的控件,需要配合业务控制
 */
public class AnimationImageView extends ImageView implements AnimationConstant.AnimationStyleSwitcher, AnimationConstant.AnimationSwitcher{
    private Movie      movie=null; 
    private boolean    animating = false;
    /**
     * Uptime of the first Movie frame; 0 means playback has not started yet.
     */
    private long startTime;
    
    // 1: 刷新动画Drawable, 2: 绘制Movie
    private int animationMode = 1; 

    public AnimationImageView(Context context) {
        this(context, null);
    }
    public AnimationImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void drawMovie(Canvas canvas) {
        long now = SystemClock.uptimeMillis();
        canvas.drawColor(0xCCCCCC);
        
        if (startTime == 0) {   // first time
            startTime = now;
        }
        if (movie != null) {
            int duration = movie.duration();
            // A zero duration would make the modulo below divide by zero, so one second is used.
            if (duration == 0) {
                duration = 1000;
            }
            // Example: duration 1000 ms and 2500 ms elapsed give frame time 500, so the movie
            // loops.
            int relTime = (int) ((now - startTime) % duration);
            movie.setTime(relTime);
            movie.draw(canvas, 0, 0);
            // Asking for another draw from inside onDraw keeps frames coming while mode 2 stays
            // active.
            invalidate();
        }
    }

	/** {@inheritDoc} */
	@Override
	protected boolean verifyDrawable(Drawable who) {
		if (1 == animationMode) {
			return animating ? true : super.verifyDrawable(who);
		}
		return super.verifyDrawable(who);
	}

	/** {@inheritDoc} */
	@Override
	public void invalidateDrawable(Drawable drawable) {
		super.invalidateDrawable(drawable);
		if (animating && 1 == animationMode) {
			invalidate();
		}
    }
	
	/** {@inheritDoc} */
	@Override
	protected void onDraw(Canvas canvas) {
	   if (animating && 2 == animationMode) {
	       drawMovie(canvas);
	   } else {
	       super.onDraw(canvas);
	   }
	}

}
