/*
 * An ImageView that lets the user pan and pinch-zoom a bitmap under a crop rectangle, turn it in
 * quarter turns, and then cut the covered region out as a bitmap of a requested size. All
 * placement lives in the shared matrix field: touch handling, centring and clamping edit it in
 * place and then pass it to setImageMatrix. savedMatrix holds the matrix from the start of each
 * gesture, so each move is applied to that snapshot. cropBitmap returns null until setCropRect and
 * setCropSize with positive sizes have been called. Rotation and zoom animations are runnables
 * posted to the handler, and the animating flag blocks touches and further rotations while it is
 * set.
 */
package com.tencent.pad.qq.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

public class CropImageView extends ImageView {
	/**
	 * Smallest on-screen side, in pixels, that a pinch may shrink the image to when the bitmap is
	 * larger than this on both sides.
	 */
	public static final int MIN_SIDE = 100;
	public static final String TAG = "CropImageView";

	private static final int TOUCH_MODE_NONE = 0;
	private static final int TOUCH_MODE_DRAG = 1;
	private static final int TOUCH_MODE_ZOOM = 2;
	/**
	 * Upper bound on the horizontal scale a pinch can reach; a larger result is scaled back to
	 * exactly this value.
	 */
	private static final float SCALEZ_MAX = 10.0F;
	static final int MSG_ON_CLICK = 1;
	static final int MSG_ON_DOUBLECLICK = 2;
	/**
	 * Window, in milliseconds, in which a second tap turns the pending click message into a
	 * double-click message.
	 */
	private static final int MSG_ON_CLICK_DELAY = 250;
	/**
	 * CROP整体大小最大不能超过的像素个数，超过此个数就以缩略图方式显示结果
	 */
	public static final int MAX_CROP_PIXELS = 5000000;
	/**
	 * One of the TOUCH_MODE constants; set on down events and read on move events to choose
	 * between panning and zooming.
	 */
	private int touchMode;

	/**
	 * Working transform from bitmap coordinates to view coordinates; it reaches the screen only
	 * through setImageMatrix.
	 */
	Matrix matrix;
	/**
	 * View area inset by cropLeft on the left and right and by cropTop on the top and bottom; null
	 * until requested, and cleared or rebuilt when the offsets or the bitmap change.
	 */
	RectF cropBounds;
	/**
	 * Crop rectangle in view coordinates, kept as a private copy; it limits panning and selects
	 * the region that cropBitmap cuts out.
	 */
	private RectF cropRect;
	/**
	 * View position of the first finger at the last down event; drag offsets are measured from it.
	 */
	private PointF lastTouch;
	/**
	 * Pivot for pinch scaling, clamped to the image's on-screen bounds.
	 */
	private PointF midPoint;
	/**
	 * Finger spacing when the second finger went down; the pinch ratio is the current spacing
	 * divided by this.
	 */
	private float oldDistance;
	private Bitmap bitmap;
	private int bitmapWidth;
	private int bitmapHeight;
	private int viewWidth;
	private int viewHeight;
	private Context context;
	private int cropLeft;
	private int cropTop;
	private int cropWidth;
	private int cropHeight;
	Handler handler;
	View.OnClickListener clickListener;
	/**
	 * Both limits go back to 1 and 10 whenever a bitmap is installed.
	 */
	private float minScale;
	private float maxScale;
	/**
	 * Matrix at the start of the gesture; each move event starts again from it, so translations
	 * and scales do not build up from one event to the next.
	 */
	private Matrix savedMatrix;
	/**
	 * Whether the matrix changed.
	 */
	private boolean matrixChanged;
	/**
	 * True after an odd number of quarter turns: the skew entries of the matrix then carry the
	 * scale, and the on-screen width and height are exchanged.
	 */
	private boolean swapped;
	/**
	 * Bitmap bounds in bitmap coordinates; mapping this rectangle through matrix gives the image's
	 * on-screen rectangle.
	 */
	private RectF imageRect;
	boolean animating = false;
	/**
	 * Degrees, always 0, 90, 180 or 270, because it starts at 0 and changes only by adding 90 or
	 * 270 modulo 360; a bitmap is rotated by it about the centre of the crop bounds.
	 */
	int rotation;
	/**
	 * Whether the current touch sequence is a gesture rather than a tap: a second finger, a move
	 * of 2 pixels or more, or any change to the matrix sets it.
	 */
	private boolean moved;
	
	public CropImageView(Context context) {
		super(context);
		setScaleType(ImageView.ScaleType.MATRIX);
		this.context = context;
		initialize(context);
	}

	public CropImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Starts with the CENTER scale type; setBitmapInternal switches to MATRIX once a bitmap
		// arrives.
		setScaleType(ImageView.ScaleType.CENTER);
		initialize(context);
	}

	/**
	 * Returns size when the x scale or x skew entry is negative, which means the image extends to
	 * the left of its translation point; centerImage adds it so that it positions the left edge.
	 * E.g. after a 180-degree turn MSCALE_X is -s, so the width is returned.
	 */
	private float horizontalOffset(float size, float[] values) {

		if (Math.min(values[Matrix.MSCALE_X],
				values[Matrix.MSKEW_X]) < 0.0F)
			return size;

		return 0.0F;
	}
	/**
	 * Determine the distance between the first two fingers
	 * 
	 * @param event
	 *            MotionEvent
	 * @return Float
	 */
	@SuppressWarnings("deprecation")
	private float getPointerSpacing(MotionEvent event) {

		// Needs at least two pointers in the event; the result is the straight-line distance
		// between pointer 0 and pointer 1.
		float f1 = event.getX(0) - event.getX(1);
		float f2 = event.getY(0) - event.getY(1);
		return FloatMath.sqrt(f1 * f1 + f2 * f2);

	}
	/**
	 * After a quarter turn the scale sits in MSKEW_X instead of MSCALE_X, so swapped chooses that
	 * entry; e.g. a 90-degree turn at scale 2 has MSKEW_X equal to -2, and 2 is returned.
	 */
	float currentScaleX(float[] values) {

		if (this.swapped)
			return Math.abs(values[Matrix.MSKEW_X]);

		return Math.abs(values[Matrix.MSCALE_X]);

	}
	/**
	 * Writes the midpoint of the first two fingers into point, clamped to the image's on-screen
	 * rectangle so a pinch never pivots outside the image; e.g. fingers at x 0 and 40 over an
	 * image that starts at x 30 give 30, not 20.
	 */
	private PointF calcMidPoint(PointF point, MotionEvent event) {

		float f1 = event.getX(0) + event.getX(1);
		float f2 = event.getY(0) + event.getY(1);

		RectF rf = getMappedRect();

		point.set(Math.min(Math.max(f1 / 2.0F, rf.left), rf.right),
				Math.min(Math.max(f2 / 2.0F, rf.top), rf.bottom));

		return point;
	}
	/**
	 * Saves the matrix, scales it about the view origin rather than the centre, and displays it;
	 * callers that need the image centred call centerImage afterwards.
	 */
	private void applyScale(float scale) {

		this.savedMatrix.set(this.matrix);

		this.matrix.postScale(scale, scale);

		setImageMatrix(this.matrix);

	}
	/**
	 * Animates a zoom of the image around the given point.
	 * 
	 * @param scale
	 *            Float
	 * @param center
	 *            PointF
	 */
	void animateScale(float scale, PointF center) {

		// Returns without animating when there is no bitmap or no centre, or when scale is 1.
		if (this.bitmap == null)
			return;

		if (center == null)
			return;

		if (scale == 1.0F)
			return;

		float x = center.x;
		float y = center.y;

		float[] values = new float[2];

		Matrix inverse = new Matrix();

		// Reloads the working matrix from the displayed one before inverting it, so the converted
		// point matches what the user sees.
		this.matrix.reset();
		this.matrix.set(getImageMatrix());

		this.matrix.invert(inverse);

		values[0] = x;
		values[1] = y;
		// values now holds the touched point in bitmap coordinates; it is also handed to the
		// runnable.
		inverse.mapPoints(values);

		float targetScale;
		if (scale == 1.0F)
			targetScale = this.minScale;
		else
			targetScale = 1.0F;

		if (targetScale != this.minScale)
			this.matrixChanged = true;

		float targetX;
		float targetY;
		// At a target scale of 1 or less the image is centred: the touched point is moved to the
		// origin, the bitmap is scaled, and the offset that centres the resulting rectangle is
		// computed. E.g. a 400-wide bitmap touched at x 100 maps to -100..300, so in a 600-wide
		// view targetX is 100 - (-100) = 200.
		if (targetScale <= 1.0F) {
			RectF rectF = new RectF(getDrawable().getBounds());
			this.matrix.reset();
			this.matrix.postTranslate(-values[0], -values[1]);
			this.matrix.postScale(targetScale, targetScale);
			this.matrix.mapRect(rectF);

			targetX = (getWidth() - rectF.width()) / 2.0F - rectF.left;
			targetY = (getHeight() - rectF.height()) / 2.0F - rectF.top;
		} else {
			// Above scale 1 the touched point itself is the target, so the zoom stays anchored
			// there.
			targetY = y;
			targetX = x;
		}

		LinearInterpolator interpolator = new LinearInterpolator();
		long startTime = System.currentTimeMillis();
		// Set before posting, so touches and rotations are refused while the animation runs.
		this.animating = true;

		this.handler.post(new CropMatrixAnimRunnable(this, startTime,
				interpolator, scale, targetScale, x, targetX,
				y, targetY, values));

	}
	/**
	 * Resets gesture, scale, rotation and crop-offset state and creates new matrices and a new
	 * handler; the bitmap, cropRect, cropBounds and output size are left as they were. Setting the
	 * view size to zero makes the next onLayout measure again and reinstall the bitmap.
	 */
	private void initialize(Context context) {

		this.touchMode = TOUCH_MODE_NONE;

		this.matrix = new Matrix();

		this.savedMatrix = new Matrix();

		this.lastTouch = new PointF();

		this.midPoint = new PointF();

		this.imageRect = new RectF();

		this.maxScale = CropImageView.SCALEZ_MAX;

		this.minScale = 1.0F;

		this.rotation = 0;
		this.moved = false;

		this.swapped = false;

		this.viewWidth = 0;

		this.viewHeight = 0;

		this.cropLeft = 0;

		this.cropTop = 0;

		this.handler = new CropHandler(this);

		return;
	}
	/**
	 * Centres the image along an axis when force is set, or when the scaled image is smaller there
	 * than the crop area, which is the view size minus twice the offset. f2 is the on-screen width
	 * and f1 the on-screen height, swapped after quarter turns. E.g. an image 300 wide in a
	 * 600-wide view with translation 50 moves by 300 - 150 - 50 = 100, which puts its left edge at
	 * 150. The zoom pivot also moves to the view centre.
	 */
	private void centerImage(boolean force) {

		float[] value = new float[9];
		this.matrix.getValues(value);

		float f3 = this.bitmapWidth * currentScaleX(value);

		float f4 = this.bitmapHeight * currentScaleY(value);

		float f1 = f4;
		float f2 = f3;

		if (this.swapped) {
			f1 = f3;
			f2 = f4;
		}

		if ((force) || (f2 < this.viewWidth - this.cropLeft - this.cropLeft))
		{
			float dx = (this.viewWidth / 2 - f2 / 2.0F - value[Matrix.MTRANS_X]);
			dx = horizontalOffset(f2, value) + dx;

			this.matrix.postTranslate(dx, 0.0F);

			this.midPoint.x = (this.viewWidth / 2);
		}
		if ((force) || (f1 < this.viewHeight - this.cropTop - this.cropTop)) {

			float dy = (this.viewHeight / 2 - f1 / 2.0F - value[Matrix.MTRANS_Y]);
			dy = verticalOffset(f1, value) + dy;

			this.matrix.postTranslate(0.0F, dy);
			this.midPoint.y = (this.viewHeight / 2);
		}
	}
	/**
	 * Vertical counterpart of horizontalOffset: returns size when the y scale or y skew is
	 * negative, i.e. the image extends above its translation point, as after a 270-degree turn.
	 */
	private float verticalOffset(float size, float[] values) {

		if (Math.min(values[Matrix.MSCALE_Y],
				values[Matrix.MSKEW_Y]) < 0.0F)
			return size;

		return 0.0F;
	}
	private float currentScaleY(float[] values) {

		// As in currentScaleX, a quarter turn moves the scale into the skew entry.
		if (this.swapped)
			return Math.abs(values[Matrix.MSKEW_Y]);

		return Math.abs(values[Matrix.MSCALE_Y]);

	}
	/**
	 * Builds the rectangle on first use; e.g. a 600x400 view with offsets 50 and 20 gives 50,20 to
	 * 550,380. It stays cached until setCropOffset or setBitmapInternal clears or replaces it.
	 */
	private RectF getCropBounds() {

		if (this.cropBounds == null)
			this.cropBounds = new RectF(this.cropLeft, this.cropTop,
					this.viewWidth - this.cropLeft, this.viewHeight
							- this.cropTop);

		return this.cropBounds;

	}
	private void resetBitmapRect() {

		// imageRect must match the current bitmap's size, because every on-screen bound is
		// computed by mapping it.
		this.imageRect.left = 0.0F;
		this.imageRect.top = 0.0F;
		this.imageRect.right = this.bitmapWidth;
		this.imageRect.bottom = this.bitmapHeight;

	}
	private void resetScale() {

		// With no bitmap the existing limits are kept.
		if (this.bitmap != null)

		{
			this.maxScale = (10.0F * 1.0F);
			this.minScale =  1.0F;
		}
	}

	/**
	 * Moves the image so that, where it is larger than the crop bounds, it covers them.
	 */
	final void fitToCropBounds()
	{
		float[] value = new float[9];
		this.matrix.getValues(value);

		float imageWidth = this.bitmapWidth * currentScaleX(value);

		float imageHeight = this.bitmapHeight * currentScaleY(value);

		RectF currentImageRect = new RectF();

		RectF bounds = getCropBounds();

		this.matrix.mapRect(currentImageRect, this.imageRect);

		float dx = 0.0F;
		// Only on an axis where the image is larger than the bounds is an edge that has moved
		// inside the bounds snapped back to them; e.g. an image left edge at 70 with bounds left
		// at 50 gives dx = -20. A smaller image is not moved on that axis.
		if (currentImageRect.width() > bounds.width()) {
			if (currentImageRect.left > bounds.left)
				dx = bounds.left - currentImageRect.left;
			else if (currentImageRect.right < bounds.right)
				dx = bounds.right - currentImageRect.right;
		}

		float dy = 0.0F;
		if (currentImageRect.height() > bounds.height()) {
			if (currentImageRect.top > bounds.top)
				dy = bounds.top - currentImageRect.top;
			else if (currentImageRect.bottom < bounds.bottom)
				dy = bounds.bottom - currentImageRect.bottom;
		}

		// Changes only the matrix; the caller must call setImageMatrix to show the result.
		if ((dx != 0.0F) || (dy != 0.0F))
			this.matrix.postTranslate(dx, dy);
	}

	/**
	 * For each requested axis, centres the image in the view when its on-screen size is smaller
	 * than the view; otherwise it closes a gap at an edge. E.g. an image 800 tall in a 600-tall
	 * view with its top at 30 moves by -30. This uses the whole view, not the crop bounds, and
	 * does not display the matrix.
	 */
	protected void constrainImage(boolean horizontal, boolean vertical)
	{
		if (this.bitmap == null) return;
		RectF mapedRect = new RectF(0, 0, this.bitmap.getWidth(),this.bitmap.getHeight());

		Matrix caculate = this.matrix;
		caculate.mapRect(mapedRect);

		float cx=0;
		float cy=0;
		float height = mapedRect.height();
		float width = mapedRect.width();
		if(vertical){
			int h = getHeight();
			if(height<h){

				cy = (h - height) / 2F - mapedRect.top;//center vertical
			}else if (mapedRect.top > 0) {//check bottom & top
				cy = -mapedRect.top;
			} else if (mapedRect.bottom < h) {
				cy = getHeight() - mapedRect.bottom;
			}
		}
		if(horizontal){
			int w = getWidth();
			if(width<w){

				cx = (w- width) / 2F - mapedRect.left;//center horizontal
			}else if (mapedRect.left > 0) {//check right & left
				cx = -mapedRect.left;//cx is distance of the rect should move
			} else if (mapedRect.right < w) {
				cx = w - mapedRect.right;
			}
		}

		this.matrix.postTranslate(cx, cy);
	}

	/**
	 * When the image has moved entirely to one side of cropRect, it is moved back until its
	 * nearest edge meets the far edge of the crop rectangle; e.g. an image right edge at 40 and a
	 * crop left edge at 100 give a shift of 60. An image that overlaps the rectangle is left in
	 * place, and nothing happens without a crop rectangle.
	 */
	private void clampToCropRect() {

		if (this.cropRect == null)

		{
			return;
		}
		float f2 = 0.0F;
		float f1 = 0.0F;
		float[] value = new float[9];
		this.matrix.getValues(value);

		float imageWidth = this.bitmapWidth * currentScaleX(value);

		float imageHeight = this.bitmapHeight * currentScaleY(value);

		if (this.swapped) {

			float f3 = imageWidth;

			imageHeight = imageWidth;
			imageWidth = f3;
		}

		RectF currentImageRect = new RectF();

		RectF clampRect = new RectF(this.cropRect);

		this.matrix.mapRect(currentImageRect, this.imageRect);

		if (currentImageRect.right < clampRect.left)

			f2 = clampRect.left - currentImageRect.right;

		else if (currentImageRect.left > clampRect.right)

			f2 = clampRect.right - currentImageRect.left;

		if (currentImageRect.bottom < clampRect.top)

			f1 = clampRect.top - currentImageRect.bottom;

		else if (currentImageRect.top > clampRect.bottom)

			f1 = clampRect.bottom - currentImageRect.top;

		if ((f2 != 0.0F) || (f1 != 0.0F))

			this.matrix.postTranslate(f2, f1);
	}
	/**
	 * Returns a new on-screen rectangle of the whole bitmap each time, so callers may change it.
	 */
	private RectF getMappedRect() {

		RectF mappedRect = new RectF(this.imageRect);

		this.matrix.mapRect(mappedRect);

		return mappedRect;
	}
	/**
	 * Builds a targetWidth x targetHeight bitmap by centre-cropping source. When forced, or when
	 * source is at least the target size on both axes, it scales so that the source covers the
	 * target and cuts the centred window; otherwise it centres the part that fits on a new
	 * ARGB_8888 canvas. The matrix argument is overwritten with the scale. An intermediate scaled
	 * copy is recycled, but source itself is not.
	 */
	public static Bitmap transform(Matrix matrix, Bitmap source,
			int targetWidth, int targetHeight, boolean forceScale) {

		Bitmap original = source;

		int extraWidth = source.getWidth() - targetWidth;
		int extraHeight = source.getHeight() - targetHeight;
		if ((forceScale) || ((extraWidth >= 0) && (extraHeight >= 0))) {

			Matrix scaleMatrix;

			float f1 = source.getWidth();
			float f2 = source.getHeight();
			// A source with a wider aspect ratio is matched by height, so its width overflows and
			// is trimmed; e.g. 1000x500 into 200x200 gives a factor of 200/500 = 0.4, a 400x200
			// copy, offsetX 200, and a window that starts at x 100.
			if (f1 / f2 > (float) targetWidth / targetHeight) {

				f1 = targetHeight / f2;
				// A factor from 0.9 to 1.0 skips rescaling, and the cut trims the small excess
				// instead.
				if ((f1 < 0.9F) || (f1 > 1.0F)) {

					matrix.setScale(f1, f1);
					scaleMatrix = matrix;
				} else {
					scaleMatrix = null;
				}
			} else {
				// Otherwise the source is matched by width, so its height overflows.
				f1 = targetWidth / f1;
				if ((f1 < 0.9F) || (f1 > 1.0F)) {

					matrix.setScale(f1, f1);
					scaleMatrix = matrix;
				} else {
					scaleMatrix = null;
				}
			}

			if (scaleMatrix != null)

				source = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), scaleMatrix, true);
			int offsetX = Math.max(0, source.getWidth() - targetWidth);

			int offsetY = Math.max(0, source.getHeight() - targetHeight);

			Bitmap result = Bitmap.createBitmap(source, offsetX / 2, offsetY / 2, targetWidth, targetHeight);
			if(source != original)
			{
				source.recycle();
			}
			return result;
		}
		// Reached only without forceScale when the source is smaller than the target on at least
		// one axis.
		Bitmap result = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);

		// Half of any positive excess trims the source evenly, and the copied region is then
		// centred in the target; e.g. a 100x300 source into 200x200 copies 0,50 to 100,250 and
		// draws it at 50,0 to 150,200.
		extraWidth = Math.max(0, extraWidth / 2);
		extraHeight = Math.max(0, extraHeight / 2);
		Rect sourceRect = new Rect(extraWidth, extraHeight, Math.min(targetWidth, source
				.getWidth())
				+ extraWidth, Math.min(targetHeight, source.getHeight()) + extraHeight);
		extraWidth = (targetWidth - sourceRect.width()) / 2;
		extraHeight = (targetHeight - sourceRect.height()) / 2;

		canvas.drawBitmap(source, sourceRect, new Rect(extraWidth, extraHeight, targetWidth - extraWidth, targetHeight - extraHeight), null);
		return result;
	}
	public void rotateClockwise() {
	
	 // Ignored when there is no bitmap or while an animation runs. swapped and rotation take their
	 // final values before the animation starts.
	 if ((this.bitmap == null) || (this.animating)) {

	  return;
	  }

	  this.swapped = (!this.swapped);
	  this.rotation = ((90 + this.rotation) % 360);
	  LinearInterpolator interpolator = new LinearInterpolator();
	  long startTime = System.currentTimeMillis();
	  this.animating = true;
	  this.handler.post(new CropRotateRunnable(this, startTime,
	  interpolator));
	}
	/**
	 * Nonzero offsets rebuild cropBounds at once from the current view size; zero offsets clear it
	 * so getCropBounds rebuilds it later. onLayout calls this again with the measured size.
	 */
	public void setCropOffset(int left, int top)
	{
		this.cropLeft = left;

		this.cropTop = top;

		if ((this.cropLeft != 0) || (this.cropTop != 0))
		{
			resetBitmapRect();

			this.cropBounds = new RectF(this.cropLeft, this.cropTop,
					this.viewWidth - this.cropLeft, this.viewHeight
							- this.cropTop);

			return;
		}
		this.cropBounds = null;
	}
	/**
	 * Caches the bitmap's size, picks a layer type by that size, and rebuilds the matrix from
	 * scratch: the current rotation about the centre of the crop bounds, then the minimum scale.
	 * onLayout calls it again so the rotation pivot follows the new view size. It keeps rotation;
	 * setImageBitmap resets it for new images.
	 */
	public void setBitmapInternal(Bitmap source) {
		if (source==null) return;
		this.bitmap = source;
		// Cleared so that getCropBounds below works from the current view size.
		this.cropBounds = null;
		super.setImageBitmap(this.bitmap);

		this.bitmapWidth = this.bitmap.getWidth();
		this.bitmapHeight = this.bitmap.getHeight();
		// Both sides must be under 2048 pixels for the first layer type.
		if (this.bitmapWidth < 2048 && this.bitmapHeight < 2048) {
			// hardware layer
			ReflectedMethods.setLayerType(this, 2, null);
		}
		else
		{
			// software layer
			ReflectedMethods.setLayerType(this, 1, null);
		}
		this.matrix.reset();

		resetBitmapRect();

		RectF cropBounds = getCropBounds();

		this.matrix.postRotate(this.rotation, cropBounds.centerX(),
				cropBounds.centerY());

		this.savedMatrix.set(this.matrix);

		setScaleType(ImageView.ScaleType.MATRIX);

		resetScale();

		// applyScale also pushes the matrix to the view.
		applyScale(this.minScale);

	}

	public void setCropRect(RectF rect)

	{ this.cropRect = new RectF(rect);
	}

	public void rotateCounterClockwise() {

		if ((this.bitmap == null) || (this.animating)) {

			return;
		}
		// Adding 270 modulo 360 is a quarter turn back; e.g. 0 becomes 270 and 90 becomes 0.
		this.rotation = ((270 + this.rotation) % 360);

		this.swapped = (!this.swapped);

		LinearInterpolator interpolator = new LinearInterpolator();
		long startTime = System.currentTimeMillis();
		this.animating = true;
		this.handler.post(new CropReverseRotateRunnable(this, startTime,
				interpolator));

	}

	/**
	 * Output size for cropBitmap; both values must be positive for cropping to run.
	 */
	public void setCropSize(int width, int height) {
		this.cropWidth = width;

		this.cropHeight = height;
	}

	/**
	 * Converts the on-screen crop rectangle into a cropWidth x cropHeight bitmap. The offset of
	 * cropRect from the image's on-screen rectangle, divided by the current scale, gives the
	 * source region in pixels of the rotated bitmap, and that region is drawn over black. Regions
	 * above MAX_CROP_PIXELS are drawn straight at output size; smaller ones are copied at full
	 * resolution and then centre-cropped by transform.
	 */
	public Bitmap cropBitmap()
	{
		getCropBounds();
		Bitmap cropBitmap;
		if ((this.bitmap != null) && (this.cropRect != null) && (this.cropWidth > 0) && (this.cropHeight > 0))
		{
			Bitmap source = this.bitmap;
			if (this.rotation % 360 != 0)
			{
				try
				{
					Matrix rotateMatrix = new Matrix();

					rotateMatrix.postRotate(this.rotation);
					// The rotated copy is kept local, so the stored bitmap stays unrotated. On
					// out-of-memory the unrotated bitmap is used.
					source = Bitmap.createBitmap(this.bitmap,0, 0,this.bitmap.getWidth(),this.bitmap.getHeight(),
							rotateMatrix, true);
				}
				catch (OutOfMemoryError e) {
					e.printStackTrace();
				}
			}
			Paint paint = new Paint();
			paint.setAntiAlias(true);

			RectF mappedRect = getMappedRect();

			float[] value = new float[9];
			this.matrix.getValues(value);
			float scaleX = currentScaleX(value);
			float scaleY = currentScaleY(value);
			// 求出实际的位图裁剪范围
			float left = (this.cropRect.left - mappedRect.left) / scaleX;
			float top = (this.cropRect.top - mappedRect.top) / scaleY;
			float width = this.cropRect.width() / scaleX;
			float height = this.cropRect.height() / scaleY;
			Rect sourceRect = new Rect((int) left, (int) top, (int) (left + width), (int) (top + height));
			// Compared before the region is truncated to whole pixels.
			if (height * width > MAX_CROP_PIXELS)
			{
				Rect targetRect = new Rect(0, 0, this.cropWidth, this.cropHeight);
				cropBitmap = Bitmap.createBitmap(this.cropWidth, this.cropHeight, Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(cropBitmap);
				// The black fill shows wherever the source region runs past the edges of the
				// bitmap.
				canvas.drawARGB(255, 0, 0, 0);
				canvas.drawBitmap(source, sourceRect, targetRect, null);
			}
			else
			{
				int sourceWidth = sourceRect.width();
				int sourceHeight = sourceRect.height();

				try
				{
					Bitmap fullBitmap = Bitmap.createBitmap(sourceWidth, sourceHeight, Bitmap.Config.ARGB_8888);
					Canvas canvas = new Canvas(fullBitmap);
					Rect targetRect = new Rect(0, 0, sourceWidth, sourceHeight);
					canvas.drawARGB(255, 0, 0, 0);
					canvas.drawBitmap(source, sourceRect, targetRect, null);
					// With forceScale set, transform always scales and cuts, so the result is
					// exactly cropWidth x cropHeight.
					cropBitmap = transform(new Matrix(), fullBitmap, this.cropWidth, this.cropHeight, true);

					// Bitmap.createBitmap can hand back its input unchanged, so fullBitmap is
					// recycled only when it is not the result.
					if (fullBitmap != cropBitmap) fullBitmap.recycle();
				}
				catch (Exception e)
				{
					// Any failure on the full-resolution path falls back to drawing the region
					// directly at output size, as the large-region branch does.
					Rect targetRect = new Rect(0, 0, this.cropWidth, this.cropHeight);
					cropBitmap = Bitmap.createBitmap(this.cropWidth, this.cropHeight, Bitmap.Config.ARGB_8888);
					Canvas canvas = new Canvas(cropBitmap);
					canvas.drawARGB(255, 0, 0, 0);
					canvas.drawBitmap(source, sourceRect, targetRect, null);
				}
				catch (OutOfMemoryError e)
				{
					// The same fallback is used when memory runs out.
					Rect targetRect = new Rect(0, 0, this.cropWidth, this.cropHeight);
					cropBitmap = Bitmap.createBitmap(this.cropWidth, this.cropHeight, Bitmap.Config.ARGB_8888);
					Canvas canvas = new Canvas(cropBitmap);
					canvas.drawARGB(255, 0, 0, 0);
					canvas.drawBitmap(source, sourceRect, targetRect, null);
				}
			}
		}
		else
		{
			cropBitmap = null;
		}
		return cropBitmap;
	}

	public void resetState()
	{
		// Keeps the bitmap; the displayed matrix stays as it was until the next layout or a new
		// bitmap rebuilds it.
		initialize(this.context);
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		try
		{
			// Errors from the superclass drawing are printed instead of propagated.
			super.onDraw(canvas);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top,
			int right, int bottom)
	{

		super.onLayout(changed, left, top, right, bottom);

		// On the first layout, or when the bounds change, this must record the view size first,
		// because setCropOffset and setBitmapInternal read it. The bitmap is then reinstalled so
		// the rotation pivot uses the new size, and the image is force-centred and shown.
		if ((this.viewHeight == 0) || (this.viewWidth == 0) || (changed))
		{
			this.viewHeight = (bottom - top);
			this.viewWidth = (right - left);
			setCropOffset(this.cropLeft, this.cropTop);
			if (this.bitmap != null)
			{
				setBitmapInternal(this.bitmap);
			}
			centerImage(true);
			setImageMatrix(this.matrix);

		}

	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw,
			int oldh) {

		super.onSizeChanged(w, h, oldw, oldh);

		// Builds cropBounds only if none is cached, using the size from the last onLayout.
		getCropBounds();

	}

	/**
	 * One finger drags. Two fingers more than 6 pixels apart pinch-zoom about their clamped
	 * midpoint. A tap without movement posts a delayed click, or a double-click if a click is
	 * pending. After the switch, any matrix change is clamped to the crop rectangle and displayed.
	 * Returns false while animating, so the touch is not consumed.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		if (this.animating) {

			return false;
		}
		RectF imageBounds = new RectF();
		this.matrix.mapRect(imageBounds, this.imageRect);

		float [] touchPoint = new float[2];

		// Masking removes the pointer index, so events for the second finger match
		// ACTION_POINTER_DOWN and ACTION_POINTER_UP.
		switch (MotionEvent.ACTION_MASK & event.getAction()) {

		default:

			break;

		case MotionEvent.ACTION_DOWN:

			this.moved = false;
			this.savedMatrix.set(this.matrix);

			this.lastTouch.set(event.getX(), event.getY());

			touchPoint[0] = this.lastTouch.x;
			touchPoint[1] = this.lastTouch.y;

			this.touchMode = TOUCH_MODE_DRAG;

			break;

		case MotionEvent.ACTION_POINTER_DOWN:

			this.moved = true;
			this.oldDistance = getPointerSpacing(event);

			// Fingers 6 pixels apart or closer stay in drag mode, which keeps the pinch ratio's
			// divisor away from zero.
			if (this.oldDistance <= 6.0F)

			{ break;
			}

			this.savedMatrix.set(this.matrix);

			this.midPoint = calcMidPoint(this.midPoint, event);

			this.touchMode = TOUCH_MODE_ZOOM;

			break;

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_POINTER_UP:

			// Lifting any finger ends the gesture mode, and savedMatrix takes the result so the
			// next gesture starts from it.
			this.touchMode = TOUCH_MODE_NONE;

			this.savedMatrix.set(this.matrix);

			if (!this.moved)

			{
				// A click still pending within 250 ms means this is the second tap: the click is
				// cancelled and a double-click carrying the tap position is sent instead.
				if (this.handler.hasMessages(MSG_ON_CLICK))

				{
					this.handler.removeMessages(MSG_ON_CLICK);

					Message message = this.handler.obtainMessage();

					PointF point = new PointF();

					point.x = event.getX();
					point.y = event.getY();
					message.obj = point;
					message.what = MSG_ON_DOUBLECLICK;

					this.handler.sendMessage(message);
				} else {

					this.handler.sendEmptyMessageDelayed(MSG_ON_CLICK, MSG_ON_CLICK_DELAY);
				}
			}
			ImageLooker2.setGalleryChildRequestTouch(false);
			break;

		case MotionEvent.ACTION_MOVE:

			if (!this.moved) {
				// A move of 2 pixels or more on either axis from the down point turns the tap into
				// a drag.
				float f1 = Math.abs(this.lastTouch.x - event.getX());
				float f2 = Math.abs(this.lastTouch.y - event.getY());

				if ((f1 >= 2.0F) || (f2 >= 2.0F)) {

					this.moved = true;
				}
			}
			// Restarting from the snapshot makes dx and dy, which are measured from the down
			// point, replace earlier moves rather than add to them.
			this.matrix.set(this.savedMatrix);
			if (this.touchMode == TOUCH_MODE_DRAG) {
				float[] values = new float[9];
				this.matrix.getValues(values);
				Math.max(currentScaleX(values), 1.0F);
				float[] mappedPoint = new float[2];
				float x=event.getX();
				float y=event.getY();
				this.matrix.mapPoints(mappedPoint, new float[] { x, y });
				float dx = x - this.lastTouch.x;
				float dy = y - this.lastTouch.y;

				this.matrix.postTranslate(dx, dy);
				touchPoint[0] = x;
				touchPoint[1] = y;
				break;
			}
			if (!(this.touchMode == TOUCH_MODE_ZOOM)) break;
			if (this.animating) {
				return false;
			}
			// A spacing of 10 pixels or less is ignored for this event.
			float spacing = getPointerSpacing(event);
			if (spacing <= 10.0F) break;
			// Ratio against the spacing when the second finger went down; e.g. 100 then 150 gives
			// 1.5 relative to the snapshot.
			float scale = spacing / this.oldDistance;
			this.matrix.postScale(scale, scale, this.midPoint.x, this.midPoint.y);
			float[] newValues = new float[9];
			this.matrix.getValues(newValues);
			scale = currentScaleX(newValues);
			// Above the maximum, scaling by max/current sets the scale to exactly maxScale; e.g.
			// 12 times 10/12 gives 10.
			if (scale > this.maxScale) {
				float limitScale = this.maxScale / scale;
				this.matrix.postScale(limitScale, limitScale, this.midPoint.x, this.midPoint.y);
				break;
			}
			int imageWidth = (int) this.imageRect.width();
			int imageHeight = (int) this.imageRect.height();

			RectF mappedRect = getMappedRect();

			int mappedWidth = (int) mappedRect.width();

			int mappedHeight = (int) mappedRect.height();

			// A bitmap larger than MIN_SIDE on both sides may not appear smaller than MIN_SIDE on
			// either side: the scale is reset to 100 divided by the bitmap side opposite the
			// longer on-screen side. E.g. a 400x200 bitmap shown at 0.3 (120x60) gets scale 0.5,
			// which shows it at 200x100.
			if ((imageWidth > CropImageView.MIN_SIDE)
					&&  (imageHeight > CropImageView.MIN_SIDE)) {

				if ((mappedWidth >= CropImageView.MIN_SIDE) && (mappedHeight >=  CropImageView.MIN_SIDE))

				{
					break;
				}
				float minSideScale;
				if (mappedWidth > mappedHeight)

					minSideScale = 100.0F / imageHeight;
				else

					minSideScale = 100.0F / imageWidth;

				this.matrix.postScale(minSideScale / scale, minSideScale / scale, this.midPoint.x,
						this.midPoint.y);

				break;

			}

			// A smaller bitmap may not appear below its natural size: any shrink is undone by
			// 1/scale, which brings the scale back to 1.
			if ((mappedWidth >= imageWidth) && (mappedHeight >= imageHeight))

			{
				break;
			}

			this.matrix.postScale(1.0F / scale, 1.0F / scale, this.midPoint.x,
					this.midPoint.y);

			break;
		}

		// Without a bitmap the matrix is reset rather than displayed.
		if (this.bitmap == null) {
			this.matrix.reset();
		} else if (!getImageMatrix().equals(this.matrix)) {

			// Runs only when the matrix differs from the displayed one; marking moved means a
			// gesture that changed the image never counts as a tap.
			clampToCropRect();

			setImageMatrix(this.matrix);

			this.moved = true;
		}

		return true;
	}

	@Override
	public void setImageBitmap(Bitmap source) {

		// A new bitmap starts unrotated. A null argument keeps the current bitmap and, unless the
		// scale is already minScale, applies minScale through applyScale and force-centres the
		// image.
		if (source != null) {

			this.swapped = false;
			this.rotation = 0;
			setBitmapInternal(source);

		}
		else
		{
				float[] value = new float[9];

				this.matrix.getValues(value);

				if (currentScaleX(value) == this.minScale) {
					return;
				}
				applyScale(this.minScale);
				
				centerImage(true);
				setImageMatrix(this.matrix);
			}
		}

	@Override
	public void setOnClickListener(OnClickListener listener) {
		// Stored in clickListener and not passed to the superclass, so View's own click dispatch
		// never gets it.
		clickListener = listener;
	}
}
