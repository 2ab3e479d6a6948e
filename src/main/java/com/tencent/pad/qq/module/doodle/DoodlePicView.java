/*
 * A finger-painting surface. Touches build a smoothed Path that is previewed on screen each frame;
 * when the finger lifts, the path is committed into an offscreen layer bitmap. That layer is drawn
 * over one of three backgrounds: a caller-supplied picture, a shared decoded dark image, or plain
 * white. One Paint serves strokes, eraser and frames, so drawFrame brackets its changes with
 * savePaintState and restorePaintState. Redraw requests and listener notifications go through
 * DoodlePicHandler messages. saveTempFiles frees the bitmaps and writes changed ones to PNG files,
 * and loadTempFiles must follow to rebuild them and clear the saving flag that blocks onDraw.
 */
package com.tencent.pad.qq.module.doodle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.EmbossMaskFilter;
import android.graphics.MaskFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Xfermode;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.padqq.utils.Tools;

import java.io.File;

public class DoodlePicView extends View {
	/**
	 * Called with true once a stroke has been committed after construction or after clearCanvas,
	 * and with false when clearCanvas resets that state. Calls arrive later through the handler,
	 * not during the triggering call.
	 */
	public static interface DoodleListener {
		public abstract void onDrawingStateChanged(boolean paused);
	}

	private static final String TEMP_SELFDEFINED_BG = "temp_selfdefined_bg.png";
	private static final String TEMP_CANVAS_BP = "temp_canvas_bp.png";

	public static final float DEFAULT_PAINT_THICKNESS = 11.0f;	

	public static final int DEFAULT_PAINT_COLOR = 0xFF37D528;
	public static final int DEFAULT_CANVAS_COLOR = 0x00000000;
	
	public static final int DEFAULT_DARK_CLEAR_COLOR = 0xFF183F2C;
	private static final int BG_FRAME_DASH_COLOR = 0xFF747D79;

	
	public static final int DEFAULT_WHITE_CLEAR_COLOR = 0xFFF3F3F3;
	public static final int DEFAULT_SELFDEFINED_CLEAR_COLOR = 0xFFDFDFDF;
	/**
	 * Bits in dirtyFlags that mark which bitmap changed since the last saveTempFiles, so unchanged
	 * files are not rewritten.
	 */
	private static final int CHANGE_FLAG_CANVAS_BP = 1;
	private static final int CHANGE_FLAG_SELFDEFINED_BP = 2;
	
	public static final int PAINT_MODE_PEN = 0;
	public static final int PAINT_MODE_ERASER = 1;
	
	/**
	 * A move shorter than this many pixels on both axes is ignored by continueStroke, which
	 * filters out jitter.
	 */
	protected static final float TOUCH_TOLERANCE = 4.0f;
	
	public static final int DOODLE_BACKGROUND_BITMAP_SELFDEFINED = 0;
	public static final int DOODLE_BACKGROUND_BITMAP_DARK = 1;
	public static final int DOODLE_BACKGROUND_BITMAP_WHITE = 2;
	
	/**
	 * Static, so every instance shares one copy. It is scaled once, to the size of whichever view
	 * first draws the dark background, and freed only by releaseDefaultBgBitmap.
	 */
	protected static Bitmap sBGBPDark = null;

	
	/**
	 * Handler() binds to the looper of the thread that builds the view. invalidate and listener
	 * calls queued here therefore run there in posting order.
	 */
	public static class DoodlePicHandler extends Handler {
		final DoodlePicView view;
		
		public DoodlePicHandler(DoodlePicView view) {
			this.view = view;
		}
		
		// 360: redraw, 361/362: report the drawing state to the listener
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DoodleManager.DOODLE_INVALIDATE:
				view.invalidate();
				break;
			case DoodleManager.DOODLE_ABLE_TO_SEND_DOODLE:
				view.notifyListener(true);
				break;
			case DoodleManager.DOODLE_UNABLE_TO_SEND_DOODLE:
				view.notifyListener(false);
				break;
			}
		}		
	}
	
	public final String tag = "DoodlePicView";
	
	protected int clearColor;
	protected int brushStyle;
	protected int bgMode;
	/**
	 * Set by saveTempFiles and cleared by loadTempFiles. While it is set, onDraw returns at once
	 * because the bitmaps it would draw may already be recycled.
	 */
	protected boolean saving;
	private int dirtyFlags;
	protected int viewWidth = 0;
	protected int viewHeight = 0;
	/**
	 * Becomes true when a stroke is committed and false in clearCanvas. loadTempFiles restores the
	 * saved strokes only while it is true.
	 */
	protected boolean drawingPaused;
	/**
	 * Stays true until the finger moves past TOUCH_TOLERANCE, so a tap is committed as a single
	 * dot.
	 */
	protected boolean pointOnly;
	protected Bitmap selfDefinedBg;
	protected Canvas layerCanvas;
	protected Bitmap layerBitmap;
	protected float lastX, lastY;
	protected int paintMode;
	
	protected Handler handler;
	protected Paint paint;
	protected Paint bitmapPaint;
	protected Rect dirtyRect;
	protected Path path;
	protected int layerCount;
	
	protected Xfermode eraserXfermode;
	protected Xfermode penXfermode;
	
	protected MaskFilter embossFilter;
	protected MaskFilter blurFilter;
	
	private int savedColor;
	private float savedStrokeWidth;
	private PathEffect savedPathEffect;
	private Xfermode savedXfermode;
	private MaskFilter savedMaskFilter;
	
	protected DoodleListener listener;
	
	/**
	 * Dashes of 10 px on and 5 px off, starting 1 px into the pattern, used only for the frame
	 * around a self-defined background.
	 */
	protected PathEffect dashEffect = new DashPathEffect(new float[]{10, 5, 10, 5}, 1);
	
	private  void notifyListener(boolean owner) {
		if (listener != null) {
			listener.onDrawingStateChanged(owner);

		}
	}
	
	/**
	 * Recycles the shared dark image so the next dark draw decodes and scales it again, at the
	 * size of the view drawing then.
	 */
	protected static void releaseDefaultBgBitmap() {
		if (sBGBPDark != null) {
			sBGBPDark.recycle();
			sBGBPDark = null;
		}		
	}
	
	private void initDoodle() {
		dirtyRect = new Rect();
		path = new Path();
		bitmapPaint = new Paint(Paint.DITHER_FLAG);

		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setDither(true);
		paint.setColor(DEFAULT_PAINT_COLOR);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeWidth(DEFAULT_PAINT_THICKNESS);
		
		layerCount = 0;
		layerBitmap = null;
		layerCanvas = null;
		
		brushStyle = 0;
		// Runs before handler exists, so scheduleInvalidate posts nothing here. bgMode starts at 0
		// (self-defined), so switching to dark is not skipped by the equality check.
		setBackgroundType(DOODLE_BACKGROUND_BITMAP_DARK);
	
		
		handler = new DoodlePicHandler(this);
		
		// Called after the handler exists so the message is queued; because it is handled later, a
		// listener set right after construction still receives false.
		setDrawingPaused(false);
		
		paintMode = PAINT_MODE_PEN;
	}
	
	/**
	 * There is a single save slot, so calls cannot nest: a second save overwrites the first.
	 */
	protected void savePaintState() {
		savedColor = paint.getColor();
		savedStrokeWidth = paint.getStrokeWidth();
		savedPathEffect = paint.getPathEffect();
		savedXfermode = paint.getXfermode();
		savedMaskFilter = paint.getMaskFilter();
	}
	
	protected void restorePaintState() {
		paint.setColor(savedColor);
		paint.setStrokeWidth(savedStrokeWidth);
		paint.setPathEffect(savedPathEffect);
		paint.setXfermode(savedXfermode);
		paint.setMaskFilter(savedMaskFilter);
	}
	
	protected void startStroke(float x, float y) {
		path.reset();
		path.moveTo(x, y);
		lastX = x;
		lastY = y;
		pointOnly = true;
	}
	
	/**
	 * Smooths the stroke with a quadratic curve whose control point is the previous touch and
	 * whose end is the midpoint. Example: from (10,10) a move to (20,10) gives dx 10 ≥ 4, so
	 * quadTo(10,10,15,10) is added. A move to (12,13) would be ignored.
	 */
	protected void continueStroke(float x, float y) {
		float dx = Math.abs(x - lastX);
		float dy = Math.abs(y - lastY);
		if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
			path.quadTo(lastX, lastY, (x + lastX)/2, (y + lastY)/2);
			lastX = x;
			lastY = y;
			pointOnly = false;
		}
	}
	
	protected void commitStroke() {
		if (layerCanvas != null) {
			if (pointOnly) {
				layerCanvas.drawPoint(lastX, lastY, paint); 
			}
			else {
				// The curves end at midpoints, so a final straight segment reaches the last
				// accepted touch point.
				path.lineTo(lastX, lastY);
				layerCanvas.drawPath(path, paint);
			}
			path.reset();
			
			// Only the first commit after a clear flips the state, so the listener is not
			// re-notified for every stroke.
			if (!drawingPaused) {
				setDrawingPaused(true);
			}
			dirtyFlags |= CHANGE_FLAG_CANVAS_BP;
		}		
	}
	
	protected void drawBackground(Canvas canvas, boolean drawFrame) {
		switch (bgMode) {
		case DOODLE_BACKGROUND_BITMAP_SELFDEFINED:
			// Centers the picture. Example: a 400x300 bitmap in an 800x600 view is drawn at
			// (200,150).
			if (selfDefinedBg != null) {
				canvas.drawBitmap(selfDefinedBg, (viewWidth - selfDefinedBg.getWidth())/2.0f, 
						(viewHeight - selfDefinedBg.getHeight())/2.0f, null);
			}
			else {
				canvas.drawColor(DEFAULT_WHITE_CLEAR_COLOR);
			}			
			if (drawFrame) {
				drawFrame(canvas, true);
			}
			break;
		case DOODLE_BACKGROUND_BITMAP_DARK: 
			// Decodes lazily on first use. If decoding runs out of memory, the plain dark color is
			// painted instead and decoding is retried on the next draw.
			if (sBGBPDark == null) {
				Bitmap bitmap = null;
				try {
					bitmap = BitmapFactory.decodeResource(getContext().getResources(),
							R.drawable.bg_dark);
				}
				catch (OutOfMemoryError e) {
				}
				if (bitmap != null) {
					try {
						// Two pixels larger and drawn at (-1,-1), so the image overhangs each edge
						// by one pixel. If scaling runs out of memory, the unscaled decode is
						// kept.
						sBGBPDark = Bitmap.createScaledBitmap(bitmap, viewWidth + 2, viewHeight + 2, false);
					} catch (OutOfMemoryError e) {
						sBGBPDark = bitmap;
					}
					// createScaledBitmap can return its input when no scaling is needed, and
					// recycling that would destroy the cached image.
					if (bitmap != sBGBPDark) {
						bitmap.recycle();
					}
				}
			}
			
			if (sBGBPDark != null) {
				canvas.drawBitmap(sBGBPDark, -1, -1, null);
			}
			else {
				canvas.drawColor(DEFAULT_DARK_CLEAR_COLOR);
			}
			break;		
		case DOODLE_BACKGROUND_BITMAP_WHITE: 
			canvas.drawColor(DEFAULT_WHITE_CLEAR_COLOR);
			if (drawFrame) {
				drawFrame(canvas, false);
			}
			break;
		}
	}
	
	/**
	 * The dashed frame is used for a self-defined background and the solid frame otherwise. The
	 * paint is restored afterwards so the user's brush settings survive.
	 */
	protected void drawFrame(Canvas canvas, boolean dashed) {
		savePaintState();
		if (dashed) {
			paint.setColor(BG_FRAME_DASH_COLOR);
			paint.setStrokeWidth(3.0f);	
			paint.setPathEffect(dashEffect);
			paint.setXfermode(null);
			// Dashed lines stop 2 px short of each corner, so the rounded caps of adjacent edges
			// do not overlap.
			canvas.drawLine(2, 0, viewWidth - 2, 0, paint);
			canvas.drawLine(0, 2, 0, viewHeight - 2, paint);
			canvas.drawLine(viewWidth, 2, viewWidth, viewHeight - 2, paint);
			canvas.drawLine(2, viewHeight, viewWidth - 2, viewHeight, paint);
		} else {
			paint.setColor(BG_FRAME_DASH_COLOR);
			paint.setStrokeWidth(2.0f);	
			paint.setXfermode(null);
			canvas.drawLine(0, 0, viewWidth, 0, paint);
			canvas.drawLine(0, 0, 0, viewHeight, paint);
			canvas.drawLine(viewWidth, 0, viewWidth, viewHeight, paint);
			canvas.drawLine(0, viewHeight, viewWidth, viewHeight, paint);
		}

		restorePaintState();
	}
	
	public DoodlePicView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		initDoodle();
	}
	
	public DoodlePicView(Context context) {
		super(context);
		initDoodle();
	}	
	
	public DoodlePicView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initDoodle();
	}
	
	public int getViewWidth() {
		return viewWidth;
	}
	
	public int getViewHeight() {
		return viewHeight;
	}
	
	/**
	 * SRC_ATOP keeps the destination alpha, so on the layer the highlight only tints pixels that
	 * already hold strokes. A later setPaintColor replaces the 0x80 alpha with the color's own.
	 */
	public void useHighlighter() {
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
		paint.setAlpha(0x80);
	}	
	
	/**
	 * Emboss and blur share the Paint's single mask-filter slot. Turning one on replaces the
	 * other, and calling the same toggle again removes it.
	 */
	public void toggleEmbossFilter() {
		if (embossFilter == null) {
			embossFilter = new EmbossMaskFilter(new float[] {1, 1, 1},
                    0.4f, 6, 3.5f);
		}
		if (paint.getMaskFilter() != embossFilter) {
			paint.setMaskFilter(embossFilter);
		} else {
			paint.setMaskFilter(null);
		}
	}
	
	public void toggleBlurFilter() {
		if (blurFilter == null) {
			blurFilter = new BlurMaskFilter(8, BlurMaskFilter.Blur.NORMAL);
		}
		if (paint.getMaskFilter() != blurFilter) {
			paint.setMaskFilter(blurFilter);
		} else {
			paint.setMaskFilter(null);
		}
	}
	
	public void setPaintColor(int color) {
		paint.setColor(color);
	}
	
	public int getPaintColor() {
		return paint.getColor();
	}
		
	public int getPaintMode() {
		return paintMode;
	}
	
	public void usePenMode() {
		paintMode = PAINT_MODE_PEN;
		paint.setXfermode(penXfermode);
	}
	
	/**
	 * The pen transfer mode is captured only when leaving pen mode. Otherwise a second call would
	 * store CLEAR as the pen mode and usePenMode could never restore drawing.
	 */
	public void useEraserMode() {
		if (eraserXfermode == null) {
			eraserXfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
		}
		if (paintMode != PAINT_MODE_ERASER) {
			penXfermode = paint.getXfermode();
		}
		paintMode = PAINT_MODE_ERASER;
		paint.setXfermode(eraserXfermode);
	}
	
	public Bitmap getBackgroundBitmap() {
		return selfDefinedBg;
	}
	
	/**
	 * Takes ownership of the bitmap: it may be recycled here after compression or later by
	 * saveTempFiles. It always switches to self-defined mode and marks the background for saving,
	 * even when the bitmap is null.
	 */
	public void setBackgroundBitmap(Bitmap bitmap) {
		bgMode = DOODLE_BACKGROUND_BITMAP_SELFDEFINED;
		clearColor = DEFAULT_SELFDEFINED_CLEAR_COLOR;
		
		if (selfDefinedBg != null) {
			selfDefinedBg.recycle();
			selfDefinedBg = null;
		}
		
		// The bitmap is kept as given when it is null, when the view is not yet measured, or when
		// it already fits on both axes. Otherwise Tools.geometricCompression is called with the
		// view size, and the original is recycled if a new bitmap came back.
		if (bitmap == null || viewWidth <= 0 || viewHeight <= 0 
				|| (bitmap.getWidth() <= viewWidth && bitmap.getHeight() <= viewHeight)) {
			selfDefinedBg = bitmap;
		}
		else {
			selfDefinedBg = Tools.geometricCompression(bitmap, viewWidth, viewHeight);
			if (selfDefinedBg != bitmap) {
				bitmap.recycle();
			}
		}
		
		dirtyFlags |= CHANGE_FLAG_SELFDEFINED_BP;
		scheduleInvalidate();
	}
	
	/**
	 * clearColor is the color the eraser preview paints in onDraw, matched to each background. An
	 * unknown mode keeps the previous clearColor but is still stored.
	 */
	public void setBackgroundType(int bgMode) {
		if (this.bgMode == bgMode) {
			return;
		}
		
		switch (bgMode) {
		case DOODLE_BACKGROUND_BITMAP_SELFDEFINED:
			clearColor = DEFAULT_SELFDEFINED_CLEAR_COLOR;
			break;
		case DOODLE_BACKGROUND_BITMAP_DARK:
			clearColor = DEFAULT_DARK_CLEAR_COLOR;
			break;
		case DOODLE_BACKGROUND_BITMAP_WHITE:
			clearColor = DEFAULT_WHITE_CLEAR_COLOR;
			break;
		}
		
		this.bgMode = bgMode;
		scheduleInvalidate();
	}
	
	public int getBackgroundType() {
		return bgMode;
	}
	
	public void setStrokeWidth(float value) {
		if (paint != null) {
			paint.setStrokeWidth(value);
		}
	}
	
	public float getStrokeWidth() {
		if (paint != null) {
			return paint.getStrokeWidth();  
		}
		return 0;
	}
	
	public void setBrushStyle(int style) {
		this.brushStyle = style;
		scheduleInvalidate();
	}
	
	public int getBrushStyle() {
		return brushStyle;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		if (saving) {
			return;
		}
		
		int drawWidth = getWidth();
		int drawHeight = getHeight();
		if (drawWidth == 0 || drawHeight == 0) {
			return;
		}
		
		if(viewWidth != drawWidth || viewHeight != drawHeight) {
			viewWidth = drawWidth;
			viewHeight = drawHeight;
		}
		
		drawBackground(canvas, true);

		// Created lazily at first draw. After an out-of-memory failure both fields stay null,
		// commitStroke skips drawing, and creation is retried on the next frame.
		if (layerBitmap == null) {
			try {
				layerBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
				layerCanvas = new Canvas(layerBitmap);
			} catch (OutOfMemoryError e) {
				layerCanvas = null;
				layerBitmap = null;
			}
		}
		
		if (layerBitmap != null ) {
			canvas.drawBitmap(layerBitmap, 0, 0, bitmapPaint);
		}

		// On the layer, CLEAR would erase to transparency, but on screen that would punch through
		// the background. The in-progress path is therefore previewed in the background's
		// clearColor with the pen mode, then the eraser mode is put back.
		if (paintMode == PAINT_MODE_ERASER) {
			paint.setXfermode(penXfermode);
			int oldColor = paint.getColor();
			paint.setColor(clearColor);
			canvas.drawPath(path, paint);
			paint.setXfermode(eraserXfermode);
			paint.setColor(oldColor);
		} 
		else {
			canvas.drawPath(path, paint);
		}
		
		drawFrame(canvas, bgMode == DOODLE_BACKGROUND_BITMAP_SELFDEFINED);
	}
	
	public void setListener(DoodleListener listener) {
		this.listener = listener;
	}
	
	/**
	 * Returns a new bitmap owned by the caller: the background without frame, then the strokes. It
	 * returns null when there is no layer yet or allocation fails.
	 */
	public Bitmap exportBitmap() {
		Bitmap result = null;
		if (layerBitmap != null && layerCanvas != null) {
			int width = layerBitmap.getWidth();
			int height = layerBitmap.getHeight();
			try {
				result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			} catch (OutOfMemoryError e) {
			}

			if (result != null) {
				// Temporarily points layerCanvas at the result and then back, so later strokes
				// still go into layerBitmap.
				layerCanvas.setBitmap(result);
				drawBackground(layerCanvas, false);
				layerCanvas.drawBitmap(layerBitmap, 0, 0, null);
				layerCanvas.setBitmap(layerBitmap);
			}
		}
		return result;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		// Half the stroke width plus one, used to pad the redraw area. Example: width 11.0 gives
		// 11/2 + 1 = 6 px.
		int delta = (int)paint.getStrokeWidth() / 2 + 1;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			dirtyRect.left = (int)x;
			dirtyRect.right = (int)x;
			dirtyRect.top = (int)y;
			dirtyRect.bottom = (int)y;
			startStroke(x, y);
			break;
		case MotionEvent.ACTION_MOVE: {
			// The rectangle grows to cover every touch point since the down event, so each redraw
			// covers the whole stroke so far.
			dirtyRect.left = (int) Math.min(dirtyRect.left, x);
			dirtyRect.top = (int) Math.min(dirtyRect.top, y);
			dirtyRect.right = (int) Math.max(dirtyRect.right, x);
			dirtyRect.bottom = (int) Math.max(dirtyRect.bottom, y);			
			continueStroke(x, y);
			invalidate(dirtyRect.left - delta, dirtyRect.top - delta, dirtyRect.right + delta, dirtyRect.bottom + delta);
		}
			break;
		case MotionEvent.ACTION_UP: {
			dirtyRect.left = (int) Math.min(dirtyRect.left, x);
			dirtyRect.top = (int) Math.min(dirtyRect.top, y);
			dirtyRect.right = (int) Math.max(dirtyRect.right, x);
			dirtyRect.bottom = (int) Math.max(dirtyRect.bottom, y);
			// Commits before invalidating so the redraw shows the finished stroke from the layer
			// and the now-reset preview path.
			commitStroke();
			invalidate(dirtyRect.left - delta, dirtyRect.top - delta, dirtyRect.right + delta, dirtyRect.bottom + delta);
		}
			break;
		}
		return true;
	}
	
	/**
	 * Wipes the layer to transparent and resets the committed state, so the listener receives
	 * false. The background is left unchanged.
	 */
	public void clearCanvas() {
		if (layerCanvas != null) {
			layerCanvas.drawColor(DEFAULT_CANVAS_COLOR, PorterDuff.Mode.CLEAR);
		}
		setDrawingPaused(false);
		scheduleInvalidate();
	}
	
	/**
	 * After this, onDraw draws nothing until loadTempFiles runs. When the view has not been
	 * measured, nothing is freed or written, but saving is still set.
	 */
	public void saveTempFiles(String directory) {	
		saving = true;
		if (viewWidth != 0 && viewHeight != 0) {
			// The shared dark image is freed too; it is decoded and scaled again on the next dark
			// draw.
			releaseDefaultBgBitmap();
			if (selfDefinedBg != null) {
				if ((dirtyFlags & CHANGE_FLAG_SELFDEFINED_BP) != 0) {
					Tools.saveImg(selfDefinedBg, directory, TEMP_SELFDEFINED_BG, Bitmap.CompressFormat.PNG);
					dirtyFlags &= ~CHANGE_FLAG_SELFDEFINED_BP;
				}
				
				selfDefinedBg.recycle();
				selfDefinedBg = null;
			} else if ((dirtyFlags & CHANGE_FLAG_SELFDEFINED_BP) != 0) {
				new File(directory + TEMP_SELFDEFINED_BG).delete();
				dirtyFlags &= ~CHANGE_FLAG_SELFDEFINED_BP;
			}
			if (layerBitmap != null) {
				if ((dirtyFlags & CHANGE_FLAG_CANVAS_BP) != 0) {
					Tools.saveImg(layerBitmap, directory, TEMP_CANVAS_BP, Bitmap.CompressFormat.PNG);
					dirtyFlags &= ~CHANGE_FLAG_CANVAS_BP;
				}
				
				layerBitmap.recycle();
				layerBitmap = null;
				layerCanvas = null;
			}
		}
	}
	
	/**
	 * Rebuilds what saveTempFiles freed. A null directory or an unmeasured view only clears saving
	 * and redraws.
	 */
	public void loadTempFiles(String directory) {
		if (directory == null || viewWidth == 0 || viewHeight == 0) {
			saving = false;
			scheduleInvalidate();
			return;
		}
		
		if (selfDefinedBg == null) {
			selfDefinedBg = Tools.tryGetBitmap(directory + TEMP_SELFDEFINED_BG, -1, viewWidth*viewHeight);
		}
		
		if (layerBitmap == null) {
			try {
				layerBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
				layerCanvas = new Canvas(layerBitmap);
			} catch (OutOfMemoryError e) {
				layerBitmap = null;
				layerCanvas = null;
			}
			
			// Saved strokes are read back only when a stroke was committed since the last clear;
			// otherwise the new layer stays empty.
			if (drawingPaused && layerCanvas != null) {
				Bitmap tempBitmap = Tools.tryGetBitmap(directory + TEMP_CANVAS_BP, -1, viewWidth*viewHeight);
				if (tempBitmap != null) {
					layerCanvas.drawBitmap(tempBitmap, 0, 0, bitmapPaint);
					tempBitmap.recycle();
				}			
			}
		}
		
		saving = false;
		scheduleInvalidate();
	}
	
	/**
	 * Paths join directory and name without a separator, so directory needs a trailing one. A
	 * SecurityException is swallowed.
	 */
	public void deleteTempFiles(String directory) {	
		if (directory == null) {
			return;
		}
		
		try {
			File tempFile = new File(directory + TEMP_SELFDEFINED_BG);
			if (tempFile.exists()) {
				tempFile.delete();
			}
			tempFile = new File(directory + TEMP_CANVAS_BP);
			if (tempFile.exists()) {
				tempFile.delete();
			}
		}
		catch (SecurityException e) {
			//do nothing
		}
	}
	
	/**
	 * Removing any pending redraw before posting makes repeated calls collapse into a single
	 * invalidate.
	 */
	protected void scheduleInvalidate() {
		if (handler != null) {
			handler.removeMessages(DoodleManager.DOODLE_INVALIDATE);
			handler.sendEmptyMessage(DoodleManager.DOODLE_INVALIDATE);
		}
	}
	
	/**
	 * Only pending messages of the same kind are removed, so an opposite notification already
	 * queued is still delivered, in order, before this one.
	 */
	protected void setDrawingPaused(boolean drawingPaused) {
		this.drawingPaused = drawingPaused;
		int what = drawingPaused ? DoodleManager.DOODLE_ABLE_TO_SEND_DOODLE : DoodleManager.DOODLE_UNABLE_TO_SEND_DOODLE;
		if (handler != null) {
			handler.removeMessages(what);
			handler.sendEmptyMessage(what);
		}
	}
	
	/**
	 * Returns true until a stroke is committed, and again after clearCanvas.
	 */
	public boolean isDrawingEnabled() {
		return !drawingPaused;
	}
	
	public DoodleListener getListener() {
		return listener;
	}
}
