/*
 * Checked exception GIFDrawable throws when decoding yields no frames and no size status.
 */
package com.tencent.pad.qq.module.gif.graphics;

public class GIFFormatException extends Exception {

	private static final long serialVersionUID = -1163547216395167291L;
	public GIFFormatException()
	{
		super("The image is not a GIF.");
	}
}
