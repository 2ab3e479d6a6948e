package com.tencent.pad.qq.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

/**
 * The image viewer's page: the picture is fitted into the view (baseScale), a drag pans it while it
 * is zoomed, a pinch zooms (up to MAX_ZOOM times the fit), a double tap zooms in at the finger or back
 * out to the fit, a single tap is a click, and it turns in animated quarter turns. While zoomed or
 * pinched it keeps the touches from the gallery around it (ImageLooker2.setGalleryChildRequestTouch).
 */
public class TouchableImageView extends ImageView {
    static final int MSG_CLICK = 1;
    static final int MSG_DOUBLE_CLICK = 2;
    private static final int CLICK_DELAY = 250;
    private static final float MAX_ZOOM = 4.0F;
    private static final float DOUBLE_TAP_ZOOM = 2.5F;
    private static final int TOUCH_NONE = 0;
    private static final int TOUCH_DRAG = 1;
    private static final int TOUCH_ZOOM = 2;

    /** The matrix the picture is drawn with. */
    final Matrix matrix = new Matrix();
    private final Matrix savedMatrix = new Matrix();
    /** The view's own rectangle: pivot of turns and zooms. */
    final RectF bounds = new RectF();
    /** Scale at which the (turned) picture just fits the view. */
    float baseScale = 1.0F;
    /** Quarter turns done, in degrees 0, 90, 180, 270. */
    int rotation;
    final Handler handler;
    boolean animating;
    OnClickListener clickListener;

    private Bitmap bitmap;
    private int touchMode = TOUCH_NONE;
    private final PointF lastTouch = new PointF();
    private final PointF midPoint = new PointF();
    private float oldDistance;
    private boolean moved;

    public TouchableImageView(Context context) {
        this(context, null);
    }

    public TouchableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ImageView.ScaleType.MATRIX);
        this.handler = new TouchableImageHandler(this);
    }

    // ---- content ----

    /** Shows a new picture unturned and fitted; null shows nothing. */
    public void setImage(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.rotation = 0;
        super.setImageBitmap(bitmap);
        fitImage();
    }

    /** Shows a new drawable (a decoded picture, an animated gif, the placeholder) unturned and fitted. */
    public void setImage(Drawable drawable) {
        this.bitmap = drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
        this.rotation = 0;
        super.setImageDrawable(drawable);
        fitImage();
    }

    /** Replaces the picture of this page (e.g. a gif's still frame) keeping the turn. */
    public void showBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        super.setImageBitmap(bitmap);
        fitImage();
    }

    /** Shows the loaded drawable of this page keeping the turn. */
    public void showDrawable(Drawable drawable) {
        this.bitmap = drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
        super.setImageDrawable(drawable);
        fitImage();
    }

    public Bitmap getBitmap() {
        if (this.bitmap == null && getDrawable() instanceof BitmapDrawable) {
            return ((BitmapDrawable) getDrawable()).getBitmap();
        }
        return this.bitmap;
    }

    public int getBitmapWidth() {
        Bitmap b = getBitmap();
        return b != null ? b.getWidth() : 0;
    }

    public int getBitmapHeight() {
        Bitmap b = getBitmap();
        return b != null ? b.getHeight() : 0;
    }

    /**
     * The matrix a saved copy of the picture is made with: the user's turn at full resolution (the
     * on-screen zoom and pan are not part of the picture).
     */
    public Matrix getDisplayMatrix() {
        Matrix m = new Matrix();
        m.postRotate(this.rotation);
        return m;
    }

    public int getRotationDegrees() {
        return this.rotation;
    }

    // ---- turning ----

    /** A quarter turn clockwise. */
    public void rotateRight() {
        if (getDrawable() == null || this.animating) {
            return;
        }
        this.rotation = (this.rotation + 90) % 360;
        this.animating = true;
        this.handler.post(new RotateRunnable(this, System.currentTimeMillis(), new LinearInterpolator()));
    }

    /** A quarter turn counter-clockwise. */
    public void rotateLeft() {
        if (getDrawable() == null || this.animating) {
            return;
        }
        this.rotation = (this.rotation + 270) % 360;
        this.animating = true;
        this.handler.post(new ReverseRotateRunnable(this, System.currentTimeMillis(), new LinearInterpolator()));
    }

    /** After each step of a turn: the turned picture is scaled to fit the view again. */
    void onRotateStep() {
        RectF mapped = getMappedRect();
        if (mapped == null || mapped.width() <= 0 || mapped.height() <= 0 || this.bounds.isEmpty()) {
            return;
        }
        float factor = Math.min(this.bounds.width() / mapped.width(), this.bounds.height() / mapped.height());
        this.matrix.postScale(factor, factor, this.bounds.centerX(), this.bounds.centerY());
        float[] values = new float[9];
        this.matrix.getValues(values);
        this.baseScale = currentScale(values);
    }

    // ---- geometry ----

    /** The picture's rectangle on screen, or null without a picture. */
    private RectF getMappedRect() {
        Drawable d = getDrawable();
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return null;
        }
        RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        this.matrix.mapRect(r);
        return r;
    }

    /** The zoom of the matrix whatever its turn. */
    float currentScale(float[] values) {
        return (float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]);
    }

    /**
     * Keeps the picture in view: along each asked axis a picture smaller than the view is centred,
     * a larger one may not leave a gap at either edge.
     */
    void constrainImage(boolean horizontal, boolean vertical) {
        RectF r = getMappedRect();
        if (r == null) {
            return;
        }
        float dx = 0;
        float dy = 0;
        if (horizontal) {
            float w = getWidth();
            if (r.width() < w) {
                dx = (w - r.width()) / 2F - r.left;
            } else if (r.left > 0) {
                dx = -r.left;
            } else if (r.right < w) {
                dx = w - r.right;
            }
        }
        if (vertical) {
            float h = getHeight();
            if (r.height() < h) {
                dy = (h - r.height()) / 2F - r.top;
            } else if (r.top > 0) {
                dy = -r.top;
            } else if (r.bottom < h) {
                dy = h - r.bottom;
            }
        }
        this.matrix.postTranslate(dx, dy);
    }

    /** Turns the picture by the user's turn and fits it into the view (never enlarged past 1:1). */
    private void fitImage() {
        this.handler.removeCallbacksAndMessages(null);
        this.animating = false;
        this.matrix.reset();
        Drawable d = getDrawable();
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0 && getWidth() > 0 && getHeight() > 0) {
            this.matrix.postRotate(this.rotation);
            RectF r = getMappedRect();
            float scale = Math.min(1.0F, Math.min(getWidth() / r.width(), getHeight() / r.height()));
            this.matrix.postScale(scale, scale);
            this.baseScale = scale;
            constrainImage(true, true);
        }
        setImageMatrix(this.matrix);
    }

    /**
     * The double tap: back to the fit when zoomed (ScaleRunnable), otherwise zoom in keeping the
     * tapped point under the finger (ImageAnimationRunnable).
     */
    void animateScale(float scale, PointF point) {
        if (getDrawable() == null || point == null || this.animating) {
            return;
        }
        long start = System.currentTimeMillis();
        this.animating = true;
        if (scale > this.baseScale * 1.01F) {
            this.handler.post(new ScaleRunnable(this, start, new DecelerateInterpolator(), scale));
            this.handler.postDelayed(new Runnable() {
                public void run() {
                    animating = false;
                }
            }, 220);
            ImageLooker2.setGalleryChildRequestTouch(false);
            return;
        }
        // the tapped point in picture coordinates, without the turn (the runnable turns last)
        Matrix unturned = new Matrix(this.matrix);
        unturned.postRotate(-this.rotation, this.bounds.centerX(), this.bounds.centerY());
        Matrix inverse = new Matrix();
        unturned.invert(inverse);
        float[] origin = new float[] { point.x, point.y };
        inverse.mapPoints(origin);
        float target = this.baseScale * DOUBLE_TAP_ZOOM;
        this.handler.post(new ImageAnimationRunnable(this, start, new DecelerateInterpolator(),
                scale, target, point.x, point.x, point.y, point.y, origin));
        ImageLooker2.setGalleryChildRequestTouch(true);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed || this.bounds.isEmpty()) {
            this.bounds.set(0, 0, right - left, bottom - top);
            fitImage();
        }
    }

    // ---- touch ----

    @Override
    public void setOnClickListener(OnClickListener listener) {
        this.clickListener = listener;
    }

    private boolean isZoomed() {
        float[] values = new float[9];
        this.matrix.getValues(values);
        return currentScale(values) > this.baseScale * 1.01F;
    }

    private static float spacing(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.animating || getDrawable() == null) {
            return true;
        }
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            this.moved = false;
            this.savedMatrix.set(this.matrix);
            this.lastTouch.set(event.getX(), event.getY());
            this.touchMode = TOUCH_DRAG;
            ImageLooker2.setGalleryChildRequestTouch(isZoomed());
            break;
        case MotionEvent.ACTION_POINTER_DOWN:
            this.moved = true;
            this.oldDistance = spacing(event);
            if (this.oldDistance > 10F) {
                this.savedMatrix.set(this.matrix);
                this.midPoint.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                this.touchMode = TOUCH_ZOOM;
                ImageLooker2.setGalleryChildRequestTouch(true);
            }
            break;
        case MotionEvent.ACTION_MOVE:
            if (!this.moved && (Math.abs(event.getX() - this.lastTouch.x) >= 2F
                    || Math.abs(event.getY() - this.lastTouch.y) >= 2F)) {
                this.moved = true;
            }
            if (this.touchMode == TOUCH_DRAG && isZoomed()) {
                this.matrix.set(this.savedMatrix);
                this.matrix.postTranslate(event.getX() - this.lastTouch.x, event.getY() - this.lastTouch.y);
                constrainImage(true, true);
                setImageMatrix(this.matrix);
            } else if (this.touchMode == TOUCH_ZOOM && event.getPointerCount() > 1) {
                float d = spacing(event);
                if (d > 10F) {
                    this.matrix.set(this.savedMatrix);
                    float scale = d / this.oldDistance;
                    float[] values = new float[9];
                    this.savedMatrix.getValues(values);
                    float now = currentScale(values);
                    float wanted = Math.max(this.baseScale, Math.min(this.baseScale * MAX_ZOOM, now * scale));
                    scale = wanted / now;
                    this.matrix.postScale(scale, scale, this.midPoint.x, this.midPoint.y);
                    constrainImage(true, true);
                    setImageMatrix(this.matrix);
                }
            }
            break;
        case MotionEvent.ACTION_POINTER_UP:
            // the finger left on the screen drags on from where it is
            this.touchMode = TOUCH_NONE;
            break;
        case MotionEvent.ACTION_UP:
            if (!this.moved) {
                if (this.handler.hasMessages(MSG_CLICK)) {
                    this.handler.removeMessages(MSG_CLICK);
                    Message message = this.handler.obtainMessage(MSG_DOUBLE_CLICK, new PointF(event.getX(), event.getY()));
                    this.handler.sendMessage(message);
                } else {
                    this.handler.sendEmptyMessageDelayed(MSG_CLICK, CLICK_DELAY);
                }
            }
            this.touchMode = TOUCH_NONE;
            ImageLooker2.setGalleryChildRequestTouch(isZoomed());
            break;
        case MotionEvent.ACTION_CANCEL:
            this.touchMode = TOUCH_NONE;
            ImageLooker2.setGalleryChildRequestTouch(false);
            break;
        default:
            break;
        }
        return true;
    }
}
