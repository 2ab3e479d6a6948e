/*
 * TextView kept on a software layer whose redraws are throttled to the DRAW_PERIOD window. Each
 * draw stamps lastDrawTime and queues one REFRESH_CMD message on its handler. scheduleRedraw then
 * posts an invalidate either at once or after the rest of that window.
 */
package com.tencent.pad.qq.component;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A textview on a software layer which keeps scheduling redraws of itself,
 * at most once every DRAW_PERIOD milliseconds.
 */
public class AlwaysRedrawTextView extends TextView {
    public static final int DRAW_PERIOD = 100;
    public static final int REFRESH_CMD = 1;

    private boolean initLayer = false;
    private Handler redrawHandler = new AlwaysRedrawTextHandler(this);
    private long lastDrawTime = 0;

    public AlwaysRedrawTextView(Context context) {
        super(context);
        initLayer();
    }

    public AlwaysRedrawTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayer();
    }

    public AlwaysRedrawTextView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        initLayer();
    }

    private void initLayer() {
        // All three constructors call this, so the flag makes the layer type get set once per
        // instance.
        if (!initLayer) {

            ReflectedMethods.setLayerType(this, TextView.LAYER_TYPE_SOFTWARE,
                    null);
            initLayer = true;
        }
    }

    final void scheduleRedraw() {
        long curTime = System.currentTimeMillis();
        long gap = curTime - lastDrawTime;

        // Example: a draw that finished 30 ms ago gives a gap of 30, so the invalidate is posted
        // 70 ms later. With lastDrawTime still 0, the gap is huge and it invalidates at once.
        if (gap < DRAW_PERIOD) {
            postInvalidateDelayed(DRAW_PERIOD - gap);
        } else {
            postInvalidate();
        }
            
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // Stamped after super.draw, so the gap is measured from the end of the latest draw.
        lastDrawTime = System.currentTimeMillis();
        // Removing first leaves at most one REFRESH_CMD queued, however often draw runs.
        redrawHandler.removeMessages(REFRESH_CMD);
        redrawHandler.sendEmptyMessage(REFRESH_CMD);
    }

}
