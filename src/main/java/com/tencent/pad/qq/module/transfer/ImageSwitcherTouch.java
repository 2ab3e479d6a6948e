/*
 * ImageSwitcher whose showBitmap loads a bitmap into the hidden child and switches to it; every
 * child must be an ImageViewTouche.
 */
package com.tencent.pad.qq.module.transfer;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageSwitcher;

public class ImageSwitcherTouch extends ImageSwitcher {

	public ImageSwitcherTouch(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ImageSwitcherTouch(Context context) {
		super(context);
	}
	
	public void showBitmap(Bitmap boundCenterBitmap){
		ImageViewTouche old = (ImageViewTouche) getNextView();				
		old.setImageBitmap(boundCenterBitmap);
		// Rotation 0 with reset true clears any earlier zoom and pan, so each new picture starts
		// at the fitted size.
		old.setRotateBitmap(new RotateBitmap(boundCenterBitmap, 0), true);
		this.showNext();
	}	
	
	
	

}
