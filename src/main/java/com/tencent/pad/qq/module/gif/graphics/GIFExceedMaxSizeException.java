/*
 * Checked exception GIFDrawable throws when the decoder reports status -2 for an oversized GIF.
 */
package com.tencent.pad.qq.module.gif.graphics;

public class GIFExceedMaxSizeException extends Exception {
	private static final long serialVersionUID = 1163547216395167292L;
	public GIFExceedMaxSizeException()
	{
		super("GIFExceedMaxSizeException");
	}
}
