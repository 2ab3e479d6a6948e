/*
 * Node in a singly linked list of decoded GIF frames, holding a bitmap and its display delay.
 */
package com.tencent.pad.qq.module.gif.graphics;

import android.graphics.Bitmap;

public class GifFrame {

	public int delay;
	public Bitmap image = null;
	public GifFrame next = null;

	public GifFrame(Bitmap image, int delay) {

		this.image = image;
		this.delay = delay;

	}

}
