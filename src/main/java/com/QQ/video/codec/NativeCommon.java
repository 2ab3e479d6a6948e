package com.QQ.video.codec;

/**
 * Frame helpers of the video codec: scaling of NV12 camera frames and rotation of RGB565 frames
 * (nearest neighbour).
 */
public class NativeCommon
{
	/**
	 * Scales the srcWidth x srcHeight NV12 frame src into the dstWidth x dstHeight frame dst.
	 */
	public static void ZoomNV12(byte[] dst, byte[] src, int dstWidth, int dstHeight, int srcWidth, int srcHeight)
	{
		for (int y = 0; y < dstHeight; y++) {
			int sy = y * srcHeight / dstHeight;
			for (int x = 0; x < dstWidth; x++)
				dst[y * dstWidth + x] = src[sy * srcWidth + x * srcWidth / dstWidth];
		}
		int dstUv = dstWidth * dstHeight, srcUv = srcWidth * srcHeight;
		for (int y = 0; y < dstHeight / 2; y++) {
			int sy = y * srcHeight / dstHeight;
			for (int x = 0; x < dstWidth / 2; x++) {
				int s = srcUv + sy * srcWidth + 2 * (x * srcWidth / dstWidth);
				int d = dstUv + y * dstWidth + 2 * x;
				dst[d] = src[s];
				dst[d + 1] = src[s + 1];
			}
		}
	}

	/**
	 * Rotates the width x height RGB565 frame src clockwise by angle (90, 180 or 270) into dst.
	 */
	public static void RotateRGB565(byte[] dst, byte[] src, int width, int height, int angle)
	{
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				int d;
				if (angle == 90)
					d = x * height + (height - 1 - y);
				else if (angle == 180)
					d = (height - 1 - y) * width + (width - 1 - x);
				else if (angle == 270)
					d = (width - 1 - x) * height + y;
				else
					d = y * width + x;
				int s = y * width + x;
				dst[2 * d] = src[2 * s];
				dst[2 * d + 1] = src[2 * s + 1];
			}
		}
	}
}
