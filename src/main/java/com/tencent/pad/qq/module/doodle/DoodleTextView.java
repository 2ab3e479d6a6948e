/*
 * Turns handwriting into rows of small strokes. Each finger stroke is drawn full size on a
 * transient layer and also recorded at 1/mdiv scale. After ADD_TEXT_TIME passes with no new
 * stroke, the scaled strokes are committed as one line at the cursor in a cached bitmap. Committed
 * lines flow left to right, wrapping to the next of mdiv rows at the right edge. savedLines,
 * lineRects and lineColors hold one entry per committed line, and redrawAllLines rebuilds the
 * cache from them. DoodleTextHandler drives the commit timer, the cursor blink and the full-text
 * toast.
 */
package com.tencent.pad.qq.module.doodle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.ArrayList;
import android.os.Message;
import android.widget.Toast;
import com.tencent.pad.qq.component.PadQQToast;

public class DoodleTextView extends DoodlePicView {
    /**
     * Horizontal gap in pixels left after each committed line before the next one starts.
     */
    private static int mSeam = 5;
    /**
     * Serves two purposes. Strokes are recorded at 1/mdiv of their touch coordinates, and the view
     * height is split into mdiv rows, so a stroke spanning the full height shrinks to exactly one
     * row height.
     */
    private static int mdiv = 4;
    /**
     * Scaled copy of the stroke in progress. It is a new Path for each stroke, because each
     * finished one is kept in currentLine.
     */
    private Path strokePath;
    /**
     * Holds every committed line as drawn by commitLine or redrawAllLines. onDraw paints it
     * beneath the cursor.
     */
    private Bitmap cacheBitmap;
    private Canvas cacheCanvas;
    private Paint textPaint;
    /**
     * Last scaled point added to strokePath, used as the control point of the next quadratic
     * segment.
     */
    private float lastScaledX;
    private float lastScaledY;
    /**
     * Horizontal extent of the pending line in scaled pixels. Resets set the min to the view width
     * and the max to 0, so the first stroke's range replaces both.
     */
    private float lineMinX;
    private float lineMaxX;
    /**
     * Horizontal extent of the stroke in progress, merged into lineMinX and lineMaxX when the
     * stroke ends.
     */
    private float scaledMinX;
    private float scaledMaxX;
    /**
     * Flipped by each blink message and read by drawCursor.
     */
    private boolean cursorVisible;
    private final int selectedLineColor = -4076073;
    private final int selectedCursorColor = -3813159;
    private final int normalLineColor = -12561333;
    private final int normalCursorColor = -9142919;
    private final int defaultStrokeWidth = 2;
    /**
     * Height of one row, viewHeight / mdiv, set when onDraw creates the canvases. For example, an
     * 800-pixel view gives 200.
     */
    private float lineHeight = 0.0f;
    /**
     * One entry per committed line: the list of its scaled stroke Paths, shifted so that the line
     * starts at x 0.
     */
    private ArrayList savedLines = new ArrayList();
    /**
     * One rect per line, from 0 to the line's width and lineHeight high. Only the width is read
     * when replaying.
     */
    private ArrayList lineRects = new ArrayList();
    /**
     * For each line, the paint color in effect when it was committed, boxed as an Integer.
     */
    private ArrayList lineColors = new ArrayList();
    /**
     * Scaled strokes waiting for the commit timer. After a commit the list is replaced rather than
     * cleared, because savedLines keeps the old list.
     */
    private ArrayList currentLine = new ArrayList();
    /**
     * The cursor cell: top and bottom bound the current row, right is the x where the next line
     * goes, and left is where the previous line started.
     */
    private RectF cursorRect = new RectF();

    public DoodleTextView(Context context) {
        super(context);
        // All three constructors end in initPaint, which installs DoodleTextHandler as this view's
        // handler.
        initPaint();
    }

    public DoodleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public DoodleTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    /**
     * Ignores filepath. It commits any pending line and frees the background and both bitmaps, but
     * keeps the line lists in memory so loadTempFiles can rebuild the drawing. The saving flag
     * makes onDraw do nothing until then, and removing DOODLE_TWINKLE stops the blink loop.
     */
    @Override // com.tencent.pad.qq.module.doodle.DoodlePicView
    public void saveTempFiles(String filepath) {
        this.saving = true;
        if (this.viewWidth != 0 && this.viewHeight != 0) {
            flushPendingLine();
            releaseDefaultBgBitmap();
            if (this.cacheBitmap != null) {
                this.cacheBitmap.recycle();
                this.cacheBitmap = null;
                this.cacheCanvas = null;
            }
            if (this.layerBitmap != null) {
                this.layerBitmap.recycle();
                this.layerBitmap = null;
                this.layerCanvas = null;
            }
            this.cursorRect.top = 0.0f;
            this.cursorRect.bottom = this.lineHeight;
            this.cursorRect.left = 0.0f;
            this.cursorRect.right = 0.0f;
            if (this.handler != null) {
                this.handler.removeMessages(DoodleManager.DOODLE_TWINKLE);
            }
        }
    }

    @Override // com.tencent.pad.qq.module.doodle.DoodlePicView
    public void deleteTempFiles(String filepath) {
    }

    /**
     * Recreates any missing bitmap at the recorded size, replays every saved line into the cache,
     * and restarts the blink loop. The replay also puts the cursor back after the last line.
     * Removing DOODLE_TWINKLE before sending it keeps a single blink chain. An OutOfMemoryError
     * leaves that bitmap null, and the replay runs only if the cache canvas exists.
     */
    @Override // com.tencent.pad.qq.module.doodle.DoodlePicView
    public void loadTempFiles(String filepath) {
        this.saving = false;
        if (this.viewWidth != 0 && this.viewHeight != 0) {
            if (this.layerBitmap == null) {
                try {
                    this.layerBitmap = Bitmap.createBitmap(this.viewWidth, this.viewHeight, Bitmap.Config.ARGB_8888);
                    this.layerCanvas = new Canvas(this.layerBitmap);
                } catch (OutOfMemoryError e) {
                }
            }
            if (this.cacheBitmap == null) {
                try {
                    this.cacheBitmap = Bitmap.createBitmap(this.viewWidth, this.viewHeight, Bitmap.Config.ARGB_8888);
                    this.cacheCanvas = new Canvas(this.cacheBitmap);
                } catch (OutOfMemoryError e2) {
                }
            }
            if (this.cacheCanvas != null) {
                redrawAllLines();
            }
            if (this.handler != null) {
                this.handler.removeMessages(DoodleManager.DOODLE_TWINKLE);
                this.handler.sendEmptyMessage(DoodleManager.DOODLE_TWINKLE);
            }
            scheduleInvalidate();
        }
    }

    /**
     * Returns the written area drawn over the background, or null when no bitmap can be built. If
     * the cursor has left the first row, the image is full width and as tall as the cursor row's
     * bottom, capped at the view height. Otherwise it is one row high and cursor.right wide.
     * Example: with lineHeight 200, two first-row lines of widths 50 and 30 put cursor.right at
     * 90, giving a 90 x 200 bitmap. With no lines the width is 0, so the result is null.
     */
    @Override // com.tencent.pad.qq.module.doodle.DoodlePicView
    public Bitmap exportBitmap() {
        Bitmap bulidBitmap = null;
        if (this.layerCanvas != null && this.cacheBitmap != null) {
            int bmpWidth = this.viewWidth;
            int bmpHeight = this.viewHeight;
            if (this.cursorRect.bottom > this.lineHeight + 1.0f) {
                int bmpHeight2 = (int) this.cursorRect.bottom;
                if (bmpHeight2 > this.viewHeight) {
                    bmpHeight2 = this.viewHeight;
                }
                bmpWidth = this.viewWidth;
                bmpHeight = bmpHeight2;
            } else {
                int doodleHeight = (int) this.lineHeight;
                int doodleWidth = (int) this.cursorRect.right;
                if (doodleWidth > this.viewWidth) {
                    doodleWidth = this.viewWidth;
                }
                bmpWidth = doodleWidth;
                bmpHeight = doodleHeight;
            }
            if (bmpWidth > 0 && bmpHeight > 0) {
                try {
                    bulidBitmap = Bitmap.createBitmap(bmpWidth, bmpHeight, Bitmap.Config.ARGB_8888);
                } catch (OutOfMemoryError e) {
                }
                if (bulidBitmap != null) {
                    // layerCanvas is borrowed to paint into the new bitmap and then pointed back
                    // at layerBitmap, so later strokes still land on the layer.
                    this.layerCanvas.setBitmap(bulidBitmap);
                    this.layerCanvas.drawColor(-1);
                    drawBackground(this.layerCanvas, false);
                    this.layerCanvas.drawBitmap(this.cacheBitmap, 0.0f, 0.0f, this.bitmapPaint);
                    this.layerCanvas.setBitmap(this.layerBitmap);
                }
            }
        }
        return bulidBitmap;
    }

    /**
     * Clears the cache and lays out every saved line again from the first cell, using the same
     * wrap rule as commitLine. The cursor therefore ends where it stood after the last commit.
     */
    private void redrawAllLines() {
        this.cacheCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
        this.cursorRect.top = 0.0f;
        this.cursorRect.bottom = this.lineHeight;
        this.cursorRect.left = 0.0f;
        this.cursorRect.right = 0.0f;
        int lineCount = this.savedLines.size();
        Path path = new Path();
        for (int i = 0; i < lineCount; i++) {
            ArrayList words = (ArrayList) this.savedLines.get(i);
            int wordCount = words.size();
            RectF doodleRect = (RectF) this.lineRects.get(i);
            // Each line is drawn in the color it was committed with.
            this.textPaint.setColor(((Integer) this.lineColors.get(i)).intValue());
            // Wraps when this line would cross the right edge. A line wider than the view still
            // goes on the new row.
            if (this.cursorRect.right + doodleRect.width() > this.viewWidth) {
                this.cursorRect.top = this.cursorRect.bottom;
                this.cursorRect.bottom = this.cursorRect.top + this.lineHeight;
                this.cursorRect.left = 0.0f;
                this.cursorRect.right = 0.0f;
            }
            for (int j = 0; j < wordCount; j++) {
                path.reset();
                path.addPath((Path) words.get(j));
                // Stored strokes start at x 0, so offsetting by cursor.right and the row top
                // places them. The shared Path is reset and refilled each time, which leaves the
                // stored paths unshifted.
                path.offset(this.cursorRect.right, this.cursorRect.top);
                this.cacheCanvas.drawPath(path, this.textPaint);
            }
            this.cursorRect.left = this.cursorRect.right;
            this.cursorRect.right += mSeam + doodleRect.width();
        }
    }

    /**
     * Drops all committed and pending lines and returns the cursor to the first cell. It draws on
     * both canvases, so onDraw or loadTempFiles must already have created them.
     */
    @Override // com.tencent.pad.qq.module.doodle.DoodlePicView
    public void clearCanvas() {
        if (this.savedLines.size() > 0) {
            this.lineRects.clear();
            this.savedLines.clear();
            this.lineColors.clear();
        }
        this.currentLine.clear();
        this.lineMinX = this.viewWidth;
        this.lineMaxX = 0.0f;
        this.cursorRect.top = 0.0f;
        this.cursorRect.bottom = this.lineHeight;
        this.cursorRect.left = 0.0f;
        this.cursorRect.right = 0.0f;
        this.layerCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
        this.cacheCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
        scheduleInvalidate();
        setDrawingPaused(false);
    }

    /**
     * Skipped while saving. Bitmaps are created lazily at the current size. When either canvas is
     * missing, both are created anew, which also sets lineHeight, resets the cursor and starts the
     * blink loop. Layers are drawn in this order: background, guide lines, committed text, cursor,
     * finished strokes of the pending line, then the stroke under the finger.
     */
    @Override // com.tencent.pad.qq.module.doodle.DoodlePicView, android.view.View
    public void onDraw(Canvas canvas) {
        if (!this.saving) {
            int w = getWidth();
            int h = getHeight();
            if (w != 0 && h != 0) {
                // Only the recorded size changes here; bitmaps that already exist keep their
                // earlier size.
                if (this.viewWidth != w || this.viewHeight != h) {
                    this.viewWidth = w;
                    this.viewHeight = h;
                }
                if (this.layerBitmap == null) {
                    this.layerBitmap = Bitmap.createBitmap(this.viewWidth, this.viewHeight, Bitmap.Config.ARGB_8888);
                    if (this.layerCanvas != null) {
                        this.layerCanvas.setBitmap(this.layerBitmap);
                    }
                }
                if (this.cacheBitmap == null) {
                    this.cacheBitmap = Bitmap.createBitmap(this.viewWidth, this.viewHeight, Bitmap.Config.ARGB_8888);
                    if (this.cacheCanvas != null) {
                        this.cacheCanvas.setBitmap(this.cacheBitmap);
                    }
                }
                if (this.layerCanvas == null || this.cacheCanvas == null) {
                    this.layerCanvas = new Canvas(this.layerBitmap);
                    this.cacheCanvas = new Canvas(this.cacheBitmap);
                    this.lineHeight = (float) this.viewHeight / mdiv;
                    this.cursorRect.top = 0.0f;
                    this.cursorRect.bottom = this.lineHeight;
                    this.cursorRect.left = 0.0f;
                    this.cursorRect.right = 0.0f;
                    if (this.handler != null) {
                        this.handler.removeMessages(DoodleManager.DOODLE_TWINKLE);
                        this.handler.sendEmptyMessage(DoodleManager.DOODLE_TWINKLE);
                    }
                }
                drawBackground(canvas, true);
                drawGuideLines(canvas);
                canvas.drawBitmap(this.cacheBitmap, 0.0f, 0.0f, this.bitmapPaint);
                drawCursor(canvas, this.cursorVisible);
                canvas.drawBitmap(this.layerBitmap, 0.0f, 0.0f, this.bitmapPaint);
                canvas.drawPath(this.path, this.paint);
            }
        }
    }

    /**
     * Called by each blink message. It flips cursor visibility and invalidates only a band mSeam
     * pixels either side of the cursor x over the current row. For example, right 90 on the first
     * row with lineHeight 200 repaints x 85 to 95 and y 0 to 200.
     */
    public void initDoodle() {
        this.cursorVisible = !this.cursorVisible;
        invalidate(((int) this.cursorRect.right) - mSeam, (int) this.cursorRect.top, ((int) this.cursorRect.right) + mSeam, (int) this.cursorRect.bottom);
    }

    /**
     * Once the cursor row has moved below the view, touches are consumed without drawing, and each
     * one posts the full-text message.
     */
    @Override // com.tencent.pad.qq.module.doodle.DoodlePicView, android.view.View
    public boolean onTouchEvent(MotionEvent event) {
        if (!isWithinBounds()) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Reports false when the bottom of the cursor row passes the view height.
     */
    private boolean isWithinBounds() {
        if (this.cursorRect.bottom > this.viewHeight) {
            if (this.handler != null) {
                this.handler.sendEmptyMessage(DoodleManager.DOODLE_UNABLE_INPUT_TEXT);
            }
            return false;
        }
        return true;
    }

    /**
     * Pending strokes are committed first, so a pending line is the one removed; otherwise the
     * last committed line goes. The three parallel lists shrink together, and the cache is rebuilt
     * from what remains.
     */
    public void undoLine() {
        flushPendingLine();
        if (this.savedLines.size() > 0) {
            this.lineRects.remove(this.lineRects.size() - 1);
            this.savedLines.remove(this.savedLines.size() - 1);
            this.lineColors.remove(this.lineColors.size() - 1);
            redrawAllLines();
            if (this.savedLines.size() == 0) {
                setDrawingPaused(false);
            }
            scheduleInvalidate();
        }
    }

    /**
     * Turns the pending strokes into a committed line whose width is lineMaxX - lineMinX in scaled
     * pixels. If the line does not fit in the rest of the row and no row is left below, it is
     * refused with the full-text message and its strokes are dropped. Either way currentLine is
     * emptied and the layer holding the full-size strokes is cleared. Example: touch x 400 to 600
     * gives scaled 100 to 150 and width 50, so at cursor.right 0 the strokes move to x 0 to 50 and
     * cursor.right becomes 55.
     */
    public void commitLine() {
        int wordCount = this.currentLine.size();
        float lineWidth = this.lineMaxX - this.lineMinX;
        // With nothing pending, for example after a dot-only stroke or a flush with no strokes,
        // everything is left untouched.
        if (wordCount > 0) {
            boolean doodlable = true;
            if (this.cursorRect.right + lineWidth > this.viewWidth && this.cursorRect.bottom + this.lineHeight > this.viewHeight) {
                this.handler.sendEmptyMessage(DoodleManager.DOODLE_UNABLE_INPUT_TEXT);
                doodlable = false;
            }
            if (doodlable) {
                for (int j = 0; j < wordCount; j++) {
                    Path word = (Path) this.currentLine.get(j);
                    // Shifting by -lineMinX stores each line starting at x 0. The y values stay as
                    // recorded and fit within one row, because continueStroke drops points outside
                    // the view height.
                    word.offset(-this.lineMinX, 0.0f);
                }
                RectF doodleRect = new RectF(0.0f, 0.0f, lineWidth, this.lineHeight);
                this.lineRects.add(doodleRect);
                // The list itself is stored, which is why it is replaced rather than cleared
                // below.
                this.savedLines.add(this.currentLine);
                this.lineColors.add(Integer.valueOf(this.paint.getColor()));
                if (this.cursorRect.right + lineWidth > this.viewWidth) {
                    this.cursorRect.top = this.cursorRect.bottom;
                    this.cursorRect.bottom = this.cursorRect.top + this.lineHeight;
                    this.cursorRect.left = 0.0f;
                    this.cursorRect.right = 0.0f;
                }
                int lineWordCount = this.currentLine.size();
                Path path = new Path();
                this.textPaint.setColor(this.paint.getColor());
                for (int i = 0; i < lineWordCount; i++) {
                    path.reset();
                    path.addPath((Path) this.currentLine.get(i));
                    path.offset(this.cursorRect.right, this.cursorRect.top);
                    this.cacheCanvas.drawPath(path, this.textPaint);
                }
                this.cursorRect.left = this.cursorRect.right;
                this.cursorRect.right += mSeam + lineWidth;
                setDrawingPaused(true);
            }
            this.currentLine = new ArrayList();
            this.lineMinX = this.viewWidth;
            this.lineMaxX = 0.0f;
            this.layerCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
            invalidate(0, 0, this.viewWidth, this.viewHeight);
        }
    }

    /**
     * Cancels the commit timer and commits immediately, so the pending line lands now instead of
     * when the timer fires.
     */
    public void flushPendingLine() {
        if (this.handler != null) {
            this.handler.removeMessages(DoodleManager.DOODLE_ADD_TEXT);
        }
        commitLine();
    }

    /**
     * Starting a stroke cancels the commit timer, so a stroke begun within ADD_TEXT_TIME of the
     * previous one joins the same line. The full-size path follows the finger on screen, while
     * strokePath records the same points divided by mdiv.
     */
    @Override // com.tencent.pad.qq.module.doodle.DoodlePicView
    protected void startStroke(float batchX, float batchY) {
        if (this.handler != null) {
            this.handler.removeMessages(DoodleManager.DOODLE_ADD_TEXT);
        }
        this.path.reset();
        this.path.moveTo(batchX, batchY);
        this.lastX = batchX;
        this.lastY = batchY;
        this.strokePath = new Path();
        this.lastScaledX = batchX / mdiv;
        this.lastScaledY = batchY / mdiv;
        this.strokePath.moveTo(this.lastScaledX, this.lastScaledY);
        this.scaledMinX = this.lastScaledX;
        this.scaledMaxX = this.lastScaledX;
        // Stays true until the finger moves at least 4 pixels. A stroke that never does is treated
        // as a dot and is not recorded.
        this.pointOnly = true;
    }

    /**
     * Drops points whose y lies outside 0 to viewHeight, and moves under 4 pixels on both axes.
     * Each accepted point adds, to both paths, a quadratic segment ending midway to it and widens
     * the scaled x range. For example, moving from x 400 to 420 curves to 410 in the full path and
     * to 102.5 in the scaled path.
     */
    @Override // com.tencent.pad.qq.module.doodle.DoodlePicView
    protected void continueStroke(float batchX, float batchY) {
        if (batchY < 0.0f || batchY > this.viewHeight) {
            return;
        }
        float dx = Math.abs(batchX - this.lastX);
        float dy = Math.abs(batchY - this.lastY);
        if (dx >= 4.0f || dy >= 4.0f) {
            this.path.quadTo(this.lastX, this.lastY, (this.lastX + batchX) / 2.0f, (this.lastY + batchY) / 2.0f);
            this.lastX = batchX;
            this.lastY = batchY;
            float scaledX = batchX / mdiv;
            float scaledY = batchY / mdiv;
            this.strokePath.quadTo(this.lastScaledX, this.lastScaledY, (this.lastScaledX + scaledX) / 2.0f, (this.lastScaledY + scaledY) / 2.0f);
            this.lastScaledX = scaledX;
            this.lastScaledY = scaledY;
            this.scaledMinX = Math.min(this.scaledMinX, this.lastScaledX);
            this.scaledMaxX = Math.max(this.scaledMaxX, this.lastScaledX);
            this.pointOnly = false;
        }
    }

    /**
     * A stroke that moved is finished on the layer, its scaled copy is appended to currentLine,
     * and its x range is merged into the line's; then the commit timer is armed. A dot only
     * re-arms the timer. Nothing happens before layerCanvas exists.
     */
    @Override // com.tencent.pad.qq.module.doodle.DoodlePicView
    protected void commitStroke() {
        if (this.layerCanvas != null) {
            if (this.pointOnly) {
                if (this.handler != null) {
                    this.handler.sendEmptyMessageDelayed(DoodleManager.DOODLE_ADD_TEXT, DoodleTextHandler.ADD_TEXT_TIME);
                    return;
                }
                return;
            }
            this.path.lineTo(this.lastX, this.lastY);
            this.layerCanvas.drawPath(this.path, this.paint);
            this.path.reset();
            this.strokePath.lineTo(this.lastScaledX, this.lastScaledY);
            this.lineMinX = Math.min(this.scaledMinX, this.lineMinX);
            this.lineMaxX = Math.max(this.scaledMaxX, this.lineMaxX);
            this.currentLine.add(this.strokePath);
            if (this.handler != null) {
                this.handler.sendEmptyMessageDelayed(DoodleManager.DOODLE_ADD_TEXT, DoodleTextHandler.ADD_TEXT_TIME);
            }
        }
    }

    /**
     * Sets up the thin round-capped paint used for committed lines, and installs
     * DoodleTextHandler, through which every timer and toast in this view passes.
     */
    private void initPaint() {
        this.strokePath = new Path();
        this.handler = new DoodleTextView.DoodleTextHandler(this);
        this.textPaint = new Paint();
        this.textPaint.setAntiAlias(true);
        this.textPaint.setDither(true);
        this.textPaint.setColor(DoodlePicView.DEFAULT_PAINT_COLOR);
        this.textPaint.setStyle(Paint.Style.STROKE);
        this.textPaint.setStrokeJoin(Paint.Join.ROUND);
        this.textPaint.setStrokeCap(Paint.Cap.ROUND);
        this.textPaint.setStrokeWidth(2.0f);
        this.scaledMinX = 0.0f;
        this.scaledMaxX = 0.0f;
        this.lineMinX = 1280.0f;
        this.lineMaxX = 0.0f;
    }

    /**
     * Draws the cursor as a vertical line just right of cursor.right, inset from the row's top and
     * bottom and kept 2 pixels inside the right edge. Its color depends on bgMode. It changes the
     * shared paint's color and width, so the paint state is saved before and restored after.
     */
    protected void drawCursor(Canvas canvas, boolean show) {
        if (show) {
            savePaintState();
            int color = this.bgMode == 1 ? -3813159 : -9142919;
            this.paint.setColor(color);
            this.paint.setStrokeWidth(2.0f);
            int cursorX = (int) (this.cursorRect.right + 1.5d);
            if (cursorX + 2 > this.viewWidth) {
                cursorX = this.viewWidth - 2;
            }
            canvas.drawLine(cursorX, (int) (this.cursorRect.top + 5.5d), cursorX, (int) (this.cursorRect.bottom - 5.0f), this.paint);
            restorePaintState();
        }
    }

    /**
     * Draws mdiv - 1 horizontal separators at multiples of lineHeight, from x 5 to 10 pixels
     * before the right edge. With mdiv 4 and lineHeight 200 they sit at y 200, 400 and 600.
     */
    protected void drawGuideLines(Canvas canvas) {
        int guideColor;
        savePaintState();
        float y = this.lineHeight;
        if (this.bgMode == 1) {
            guideColor = -4076073;
        } else {
            guideColor = -12561333;
        }
        this.paint.setColor(guideColor);
        this.paint.setStrokeWidth(2.0f);
        for (int i = 1; i < mdiv; i++) {
            canvas.drawLine(5.0f, y, this.viewWidth - 10, y, this.paint);
            y += this.lineHeight;
        }
        restorePaintState();
    }

/**
 * Adds the text view's messages to those of the picture handler, and sends other codes to the
 * superclass. DOODLE_TWINKLE toggles the cursor and reschedules itself after TWINKLE_TIME, so the
 * blink runs until removeMessages cancels it. DOODLE_UNABLE_INPUT_TEXT shows a short toast, and
 * DOODLE_ADD_TEXT commits the pending line.
 */
public static class DoodleTextHandler extends DoodlePicView.DoodlePicHandler {
    /**
     * Pause in milliseconds after the last stroke before the pending strokes are committed as one
     * line.
     */
    public static final int ADD_TEXT_TIME = 800;
    public static final int TWINKLE_TIME = 600;
    final DoodleTextView textView;

    public DoodleTextHandler(DoodleTextView view) {
        super(view);
        this.textView = view;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            default:
                super.handleMessage(message);
                return;
            case DoodleManager.DOODLE_TWINKLE:
                this.textView.initDoodle();
                sendEmptyMessageDelayed(DoodleManager.DOODLE_TWINKLE, TWINKLE_TIME);
                return;
            case DoodleManager.DOODLE_UNABLE_INPUT_TEXT:
                PadQQToast.makeText(this.textView.getContext(), 0, R.string.doodle_text_full, Toast.LENGTH_SHORT).show();
                return;
            case DoodleManager.DOODLE_ADD_TEXT:
                this.textView.commitLine();
                return;
        }
    }
}
}
