/*
 * Text span that draws an animated Movie in place of its characters. The constructor hands the
 * stream and this span to a GifDecodeRunnable on a shared pool, and draw paints nothing while
 * movie is null. getSize reserves a square box of size pixels that sits wholly above the baseline.
 * Animation time comes from uptime, restarts at each movie duration and advances in steps of at
 * least 100 ms.
 */
package com.tencent.pad.qq.component;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Movie;
import android.graphics.Paint;
import android.os.SystemClock;
import android.text.style.ReplacementSpan;

import java.io.InputStream;

public class EmotionSpan extends ReplacementSpan {

    Movie movie;
    private Paint paint = new Paint();
    public static final int EMOTION_SIZE = 56;
    private long startTime;
    private int halfSize;
    private long lastDrawTime = 0;
    private int size;
    private float scale;

    public EmotionSpan(InputStream is) {
        this(is, EMOTION_SIZE);
    }

    /**
     * this.size is still 0 when compared, so for any nonzero size the scaled branch runs: size 56
     * gives scale 1.0 and size 56, and size 28 gives scale 0.5 and size 28.
     */
    private EmotionSpan(InputStream is, int size) {
        InfiniteTaskThreadPool.getThreadPoolInstance().execute(new GifDecodeRunnable(this, is));
        halfSize = EMOTION_SIZE / 2;
        if (this.size != size) {
            this.scale = size / (float) EMOTION_SIZE;
            this.size = (int) (scale * EMOTION_SIZE);
        } else {
            this.scale = 1.0f;
            this.size = EMOTION_SIZE;
        }
        paint.setAntiAlias(true);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
                     Paint paint) {
        final long now = SystemClock.uptimeMillis();
        long curTime = now;
        // Inside 100 ms of the last drawn frame the previous time is reused, so the frame does not
        // change between draws that close together.
        if ((now - lastDrawTime) < 100) {
            curTime = lastDrawTime;
        }
        if (movie != null) {
            lastDrawTime = curTime;
            canvas.drawColor(0);
            canvas.save();
            // The first draw with a decoded movie fixes the start of the animation.
            if (startTime == 0) {
                startTime = curTime;
            }
            int duration = movie.duration();
            int relTime = 0;
            // A duration of 0 keeps relTime at 0 and avoids a modulo by zero; e.g. duration 800
            // and 1900 ms elapsed gives relTime 300.
            if (duration > 0) {
                relTime = (int) ((curTime - startTime) % duration);
            }
            movie.setTime(relTime);
            // The box is drawn with its bottom on the line's bottom.
            y = bottom - size;
            if (this.size == EMOTION_SIZE) {
                movie.draw(canvas, x, y);
            } else {
                movie.draw(canvas, x, y);
                Matrix matrix = new Matrix();
                matrix.postScale(scale, scale, x + halfSize, y + halfSize);
                canvas.setMatrix(matrix);
            }
            canvas.restore();
        }

    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        final int length = size;
        final int height = size;
        if (fm != null) {
            // An ascent of minus the size and a descent of 0 make the line tall enough to hold the
            // box above the baseline.
            fm.ascent = -height;
            fm.descent = 0;
            fm.top = fm.ascent;
            fm.bottom = 0;
        }
        return length;
    }
}
