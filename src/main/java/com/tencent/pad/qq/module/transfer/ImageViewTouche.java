/*
 * Touch image view that adds panAndCenter, a pan followed by center, which re-applies the matrix.
 */
package com.tencent.pad.qq.module.transfer;

import android.content.Context;
import android.util.AttributeSet;

public class ImageViewTouche extends ImageViewTouchBase {

	public ImageViewTouche(Context con,AttributeSet attrs) {
		super(con,attrs);
	}
	
	public ImageViewTouche(Context con) {
		super(con);
	}
	
	public void panAndCenter(float deltaX, float deltaY) {
		super.panBy(deltaX, deltaY);
		center(true, true);
	}
}
