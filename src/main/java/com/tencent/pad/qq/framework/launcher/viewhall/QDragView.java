/*
 * Floats an enlarged copy of the dragged bitmap in its own sub-panel window and keeps the
 * registration point under the finger as move updates the window position. The copy is DRAG_SCALE
 * pixels wider before scale is applied. show starts a 110 ms tween that draws it shrunk at first
 * and at full size at the end. The view owns the enlarged bitmap and recycles it when detached
 * from its window.
 */
package com.tencent.pad.qq.framework.launcher.viewhall;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.tencent.pad.qq.framework.launcher.controllerhall.SymmetricalLinearTween;

/**
 * The picture of the dragged item, floating in its own window above the screen and following the
 * finger. It grows slightly when it appears.
 */
public class QDragView extends View implements SymmetricalLinearTween.TweenCallback {
    private static final int DRAG_SCALE = 24;

    private final Bitmap bitmap;
    private final Paint paint = new Paint();
    private final int registrationX;
    private final int registrationY;
    private final SymmetricalLinearTween tween;
    private float scale;
    private float animationScale = 1.0F;
    private WindowManager.LayoutParams layoutParams;
    private final WindowManager windowManager;

    /**
     * registrationX and registrationY are the touch point inside the bitmap.
     */
    public QDragView(Context context, Bitmap bitmap, int registrationX, int registrationY, float scale) {
        super(context);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        this.scale = scale;
        tween = new SymmetricalLinearTween(110, this);
        Matrix matrix = new Matrix();
        float width = bitmap.getWidth();
        // For example, a 100 px wide source gives a growth factor of 1.24, so with scale 1 the
        // copy is 124 px wide.
        float grown = (width + DRAG_SCALE) / width;
        matrix.setScale(grown * scale, grown * scale);
        this.bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // The grab point shifts by half the growth, 12 px, which keeps a centre press fixed: 50 on
        // a 100 px view becomes 62, as 50 × 1.24 does.
        this.registrationX = registrationX + DRAG_SCALE / 2;
        this.registrationY = registrationY + DRAG_SCALE / 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Sized to the enlarged bitmap, so the wrap-content window takes that size.
        setMeasuredDimension(bitmap.getWidth(), bitmap.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float s = animationScale;
        // At nearly full size the bitmap is drawn plainly. Below that, the drawing shrinks about
        // the centre; for example, width 124 at s 0.9 shifts it by 6.2 px.
        if (s < 0.999F) {
            float width = bitmap.getWidth();
            float offset = (width - width * s) / 2;
            canvas.translate(offset, offset);
            canvas.scale(s, s);
        }
        canvas.drawBitmap(bitmap, 0.0F, 0.0F, paint);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The bitmap cannot be drawn after this, so a removed view cannot be shown again.
        bitmap.recycle();
    }

    @Override
    public void onTweenValueChanged(float value, float oldValue) {
        float width = bitmap.getWidth();
        // A value of 0 gives (w−24)/w, for example 100/124, about 0.81, and a value of 1 gives
        // full size.
        animationScale = (width - DRAG_SCALE * (1 - value)) / width;
        invalidate();
    }

    @Override
    public void onTweenFinished() {
    }

    /**
     * Shows the view in a window of its own so that its top left follows touchX, touchY less the
     * registration point.
     */
    public void show(IBinder windowToken, int touchX, int touchY) {
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                touchX - registrationX, touchY - registrationY,
                WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL,
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                PixelFormat.TRANSLUCENT);
        lp.gravity = Gravity.LEFT | Gravity.TOP;
        lp.token = windowToken;
        lp.setTitle("QDragView");
        layoutParams = lp;
        windowManager.addView(this, lp);
        // This scale applies until the first tween value arrives; with scale 1 it is full size.
        animationScale = 1.0F / scale;
        tween.start(true);
    }

    /** Moves the view so that the registration point sits at touchX, touchY. */
    public void move(int touchX, int touchY) {
        if (layoutParams == null) {
            return;
        }
        layoutParams.x = touchX - registrationX;
        layoutParams.y = touchY - registrationY;
        windowManager.updateViewLayout(this, layoutParams);
    }

    public void remove() {
        tween.cancel();
        // removeView runs only while the view is attached, so remove can be called again without
        // effect.
        if (getParent() != null) {
            windowManager.removeView(this);
        }
    }

    public int getRegistrationX() {
        return registrationX;
    }

    public int getRegistrationY() {
        return registrationY;
    }
}
