/*
 * Turns GIF bytes into the frames of a looping AnimationDrawable. Each constructor gets a byte
 * buffer and calls decodeGif, which runs a GifDecoder with this object as its callback; when the
 * decoder reports status -1, onDecodeStatus walks the linked GifFrame list, shrinks frames that
 * exceed maxWidth or maxHeight, optionally rounds their corners, and adds each one as a frame.
 * Back in decodeGif, no frames means failure: status -2 raises GIFExceedMaxSizeException, anything
 * else GIFFormatException.
 */
package com.tencent.pad.qq.module.gif.graphics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;

import com.tencent.padqq.utils.Tools;

import java.io.IOException;
import java.io.InputStream;

public class GIFDrawable extends AnimationDrawable implements GifDecoder.GifAction {

	
	public static final String TAG = "GIFDrawable";

	
	private GifDecoder decoder;
	/**
	 * True only in the first constructor; every other constructor leaves corners square.
	 */
	private boolean roundedCorners;
	/**
	 * A limit of 0 means that side is never checked, so the byte-array constructor without limits
	 * keeps frames at their decoded size.
	 */
	private int maxWidth = 0;
	private int maxHeight = 0;
	private Context context;

	
	/**
	 * Reads the whole stream into a buffer sized by available() and closes the stream in finally,
	 * whatever the decode outcome.
	 */
	public GIFDrawable(InputStream in,Context context,int maxWidth, int maxHeight, int maxSize)
		throws GIFExceedMaxSizeException, GIFFormatException {

		this.maxWidth = maxWidth;
		this.maxHeight = maxHeight;
		this.context = context;
		this.roundedCorners = true;
		try {
			byte[] singlePicBuffer = new byte[in.available()];
			in.read(singlePicBuffer);
			decodeGif(singlePicBuffer, maxSize);
		} catch (IOException e) {
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
	}
    /**
     * Neither a size limit nor scaling bounds; decoding goes through the decodeGif overload that
     * passes 0 to the decoder.
     */
    public GIFDrawable(InputStream in,Context context)
        throws GIFFormatException
    {
        this.context = context;
        this.roundedCorners = false;
        try {
            byte[] singlePicBuffer = new byte[in.available()];
            in.read(singlePicBuffer);
            decodeGif(singlePicBuffer);
        } catch (IOException e) {
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
    }

	public GIFDrawable(byte[] singlePicBuffer, Context context) throws GIFFormatException {

		this.context = context;
		decodeGif(singlePicBuffer);

	}

	/**
	 * Same limits as the first constructor, but roundedCorners keeps its default false.
	 */
	public GIFDrawable(byte[] singlePicBuffer,Context context,int maxWidth, int maxHeight,int maxSize)
		throws GIFExceedMaxSizeException,GIFFormatException {

		this.maxWidth = maxWidth;
		this.maxHeight = maxHeight;;
		this.context = context;
		decodeGif(singlePicBuffer,maxSize);
	}
	private void decodeGif(byte[] singlePicBuffer) throws GIFFormatException {
		
		// Frames reach this drawable only through onDecodeStatus calls made by the decoder, so the
		// frame count is checked only after run and finish.
		decoder = new GifDecoder(singlePicBuffer,this,0);
		decoder.run();
		decoder.finish();
		if (this.getNumberOfFrames() < 1) {
			throw new GIFFormatException();
		}
		
	}
	private void decodeGif(byte[] singlePicBuffer,int maxSize) throws GIFExceedMaxSizeException,GIFFormatException {
        // Same as the overload above, but maxSize lets the decoder report status -2, which is
        // checked only when no frame was added.
        decoder = new GifDecoder(singlePicBuffer,this,maxSize);
        decoder.run();
        decoder.finish();
        if (this.getNumberOfFrames() < 1) {
            // status -2: the GIF is larger than maxSize
            if(decoder.getStatus() == -2)
                throw new GIFExceedMaxSizeException();
            throw new GIFFormatException();
        }
		
	}

	
	@Override
	public void onDecodeStatus(boolean version, int status) {

		// status -1: decoding has finished
		if (status == -1) {
						
			GifFrame currentFrame = decoder.getFirstFrame();
			// Stops at the decoder's frame count or the end of the list, whichever comes first;
			// frames with no image are skipped but still count toward i.
			for (int i = 0; i < decoder.getFrameCount() && currentFrame != null; i++) {
                if (currentFrame.image == null) {
                    currentFrame = currentFrame.next;
                    continue;
                }
				
				Bitmap originalBitmap = currentFrame.image;
				Bitmap theBitmap = originalBitmap;
				int imageWidth = originalBitmap.getWidth();
				int imageHeight = originalBitmap.getHeight();
				// if the bitmap too large,need to scale them down
				// based the max height or each and the same scale
				// proportion
				boolean resize = maxWidth != 0 && imageWidth > maxWidth;
				resize = resize || (maxHeight != 0 && imageHeight > maxHeight);
				if (resize) {
					
					// A limit of 0 or one larger than the image is replaced by the image's own
					// size: with limits 240x180, a 300x100 frame keeps height 100, scale =
					// min(0.8, 1.0) = 0.8, giving 240x80.
					int theMaxWidth = maxWidth;
					int theMaxHeight = maxHeight;
					if (maxWidth == 0 || maxWidth > imageWidth) {
						theMaxWidth = originalBitmap.getWidth();
					}
					if (maxHeight == 0 || maxHeight > imageHeight) {
						theMaxHeight = originalBitmap.getHeight();
					}
					float scaleSize = Math.min(
							(float) theMaxWidth / imageWidth,
							(float) theMaxHeight / imageHeight);
		
					// The int cast truncates, so the result can be a pixel under the exact ratio.
					int destWidth = (int) (scaleSize * imageWidth);
					int destHeight = (int) (scaleSize * imageHeight);
					if (roundedCorners) {
						theBitmap = Tools.getRoundedCornerBitmap(theBitmap,
								6.0F, destWidth, destHeight);
					} else {
						theBitmap = Bitmap.createScaledBitmap(theBitmap,
								destWidth, destHeight, false);
					}
					// The scaled or rounded copy replaces the original, which is recycled and
					// cleared from the frame.
					currentFrame.image.recycle();
					currentFrame.image = null;
		
				} else {
					// An unscaled frame is still rounded with the same 6-pixel radius; otherwise
					// the decoder's own bitmap is added directly.
					if (roundedCorners) {
						theBitmap = Tools.getRoundedCornerBitmap(theBitmap,
								6.0F);
					}
				}
				BitmapDrawable bitmapDrawable = null;
				// With a context, the frame drawable takes its density from the app resources.
				if(context != null)
					bitmapDrawable = new BitmapDrawable(context.getResources(),
								theBitmap);
				else
				    bitmapDrawable = new BitmapDrawable(theBitmap);
	
				// every frame is shown for at least 100 ms
				int delay = currentFrame.delay <= 100 ? 100 : currentFrame.delay;
				this.addFrame(bitmapDrawable, delay);
				currentFrame = currentFrame.next;
	
			}
			// The animation loops without end, and setVisible with restart true puts it back on
			// the first frame.
			setOneShot(false);
			setVisible(true, true);
		}
	}

}
