/*
 * Covers the whole view with a translucent black mask except inside a crop rectangle, and outlines
 * that rectangle with a 2-pixel white border. The rectangle is in view coordinates and comes from
 * setCropArea; nothing is drawn until it is set.
 */
package com.tencent.pad.qq.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.View;

public class CropRectView extends View{
	private Paint borderPaint = new Paint();
	private Paint maskPaint = new Paint();
	private RectF cropRect;
	
	public CropRectView(Context context) {
		super(context);
		initPaints();
	}

	public CropRectView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints();
	}

	public CropRectView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaints();
	}

	private void initPaints(){
		maskPaint.setARGB(200, 0, 0, 0);
		borderPaint.setStrokeWidth(2);
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setAntiAlias(true);
		borderPaint.setColor(Color.WHITE);

		// software layer
		ReflectedMethods.setLayerType(this, 1, null);
	}
	
	public void setCropArea(RectF rect){
		// Keeps the caller's rectangle itself, not a copy; postInvalidate allows the call from any
		// thread.
		cropRect = rect;
		this.postInvalidate();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		if(cropRect==null) return;
		canvas.save();
		Path path = new Path();
		Rect rect = new Rect();
		getDrawingRect(rect);
		path.addRect(new RectF(cropRect), Path.Direction.CW);
	    //那么毫无意外（废话）你能得到一个区域反转的参照path了。使用canvas.clipPath来选择区域；
	    try{
	    	// If clipping throws, the view switches to a software layer and this frame is drawn
	    	// without the mask.
	    	canvas.clipPath(path, Region.Op.DIFFERENCE);//这里把选中的区域置空
		    canvas.drawRect(rect, maskPaint);//最后对剩余区域进行填充
	    }catch(Exception e){
	    	// software layer
	    	ReflectedMethods.setLayerType(this, 1, null);
	    }
	    canvas.restore();
		// Drawn after restore, so the clip does not hide the border.
		canvas.drawPath(path, borderPaint);
	}
}
