package com.tencent.pad.qq.component;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

/**
 * Picture helpers of the image viewer and the chat's gif pictures.
 */
public class ImageUtil2 {

    /**
     * Frees a drawable that nothing shows any more: an animation (a decoded gif) is stopped and the
     * bitmaps of its frames, which only it holds, are recycled. Single bitmaps are left to the
     * collector, since adapters may still hand them out.
     */
    public static void releaseDrawable(Drawable drawable) {
        if (drawable == null) {
            return;
        }
        drawable.setCallback(null);
        if (drawable instanceof AnimationDrawable) {
            AnimationDrawable anim = (AnimationDrawable) drawable;
            anim.stop();
            int count = anim.getNumberOfFrames();
            for (int i = 0; i < count; i++) {
                Drawable frame = anim.getFrame(i);
                if (frame instanceof BitmapDrawable) {
                    Bitmap bitmap = ((BitmapDrawable) frame).getBitmap();
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
            }
        }
    }

    /**
     * Shows or hides the small state icon over a chat picture (state 1: a gif too large to play
     * inline; the icon's level is the state, so a level-list picks the art). A tap on the shown icon
     * goes to the listener.
     */
    public static void showPicStateView(boolean show, ImageView stateView, int state, View.OnClickListener listener) {
        if (stateView == null) {
            return;
        }
        if (show) {
            stateView.setImageLevel(state);
            stateView.setOnClickListener(listener);
            stateView.setVisibility(View.VISIBLE);
        } else {
            stateView.setOnClickListener(null);
            stateView.setVisibility(View.GONE);
        }
    }
}
