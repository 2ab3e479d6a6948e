/*
 * Draws remote video frames onto a surface through an RGB565 bitmap sized from VideoChatSettings.
 * drawFrame copies a raw pixel buffer into that bitmap and stretches it over the locked canvas.
 * recycleBitmap frees the bitmap, after which drawFrame does nothing. Two helpers convert 4-byte
 * BGRA pixels and YUV420sp frames into packed ARGB ints.
 */
package com.tencent.pad.qq.module.videochat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.tencent.pad.qq.module.videochat.data.VideoChatSettings;

import java.nio.Buffer;

public class RemoteVideoPreview
        extends SurfaceView
{
    public static final String TAG = "RemoteVideoPreview";
    private SurfaceHolder holder;
    /**
     * Null after a failed allocation or after recycleBitmap; drawFrame then returns at once.
     */
    private Bitmap frameBitmap;
    private Canvas canvas;
    private Object lock = new Object();

    public RemoteVideoPreview(Context context) {
        super(context);
        initBitmap();
    }

    public RemoteVideoPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBitmap();
    }

    public RemoteVideoPreview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initBitmap();
    }

    /**
     * Reads w*h pixels of four bytes each in B, G, R, A order and writes opaque ARGB, ignoring the
     * source alpha. The bytes 0x10, 0x20, 0x30, 0x80 give 0xFF302010.
     */
    private void packArgb(int[] data, byte[] array, int w, int h) {
        int idx = 0;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int pos = (y * w + x) * 4;
                byte cA = array[(pos + 3)];
                byte cR = array[(pos + 2)];
                byte cG = array[(pos + 1)];
                byte cB = array[(pos + 0)];

                // Each mask strips the byte's sign extension; without it, 0x90 would spread
                // 0xFFFFFF90 into the higher channels.
                data[(idx++)] = (cR << 16 & 0xFF0000 | cG << 8 & 0xFF00 | cB & 0xFF | 0xFF000000);
            }
        }
    }

    private void initBitmap()
    {
        this.holder = getHolder();
        // Normal type, because frames are drawn through lockCanvas.
        this.holder.setType(SurfaceHolder.SURFACE_TYPE_NORMAL);

        if (this.frameBitmap != null) {
            this.frameBitmap.recycle();
        }

        if (this.frameBitmap != null) {
            this.frameBitmap.recycle();
        }

        try {
            // RGB565 takes two bytes per pixel, so the buffer given to drawFrame must hold
            // width*height*2 bytes from its position.
            this.frameBitmap = Bitmap
                    .createBitmap(VideoChatSettings.getWidth(),
                            VideoChatSettings.getHeight(),
                            Bitmap.Config.RGB_565);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    public void onDrawCompleted() {
    }

    /**
     * Pixels are copied even when locking returned null, but drawing and posting happen only with
     * a canvas. A buffer that is too short makes copyPixelsFromBuffer throw; the exception is
     * printed and swallowed.
     */
    public void drawFrame(Buffer buffer) {
        if (this.frameBitmap == null) {
            return;
        }

        this.canvas = null;
        try {
            synchronized (this.holder) {
                this.canvas = this.holder.lockCanvas();
            }
        } finally {
            try {
                this.frameBitmap.copyPixelsFromBuffer(buffer);
                if (this.canvas != null) {
                    // Opaque red fill, then the bitmap stretched over the whole clip area.
                    this.canvas.drawARGB(255, 255, 0, 0);
                    this.canvas.drawBitmap(this.frameBitmap, null,
                            this.canvas.getClipBounds(), null);
                    this.holder.unlockCanvasAndPost(this.canvas);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Expects width*height luma bytes followed by interleaved V,U pairs, and computes with
     * integers scaled by 1024. A 320x240 frame needs 76800 ints and 115200 bytes; smaller buffers
     * throw before any work is done.
     */
    public void convertYuv420spToRgb(int[] rgbBuf, byte[] yuv420sp, int width, int height) {
        final int frameSize = width * height;

        if (rgbBuf == null) {
            throw new NullPointerException("buffer 'rgb' is null");
        }
        if (rgbBuf.length < frameSize) {
            throw new IllegalArgumentException("buffer 'rgbBuf' size " + rgbBuf.length + " < minimum " + frameSize);
        }

        if (yuv420sp == null) {
            throw new NullPointerException("buffer 'yuv420sp' is null");
        }

        if (yuv420sp.length < frameSize * 3/2) {
            throw new IllegalArgumentException("buffer 'yuv420sp' size " + yuv420sp.length + " < minimum " + frameSize * 3 / 2);
        }

        int yp = 0;

        int uvp = frameSize, u=0, v=0;

        for (int j = 0; j < height; j++) {
            // each chroma row is shared by two luma rows
            uvp = frameSize + (j >> 1) * width;
            u = 0;
            v = 0;
            for (int i = 0; i < width; i++)
            {
                int y = (0xff & ((int) yuv420sp[yp])) - 16;
                // Luma below 16 is clamped to black.
                if (y < 0) {
                    y = 0;
                }
                // One V,U pair serves two neighbouring pixels, so it is read at each even column.
                if ((i & 1) == 0) {
                    v = (0xff & yuv420sp[(uvp++)]) - 128;
                    u = (0xff & yuv420sp[(uvp++)]) - 128;
                }

                int y1192 = 1192 * y;
                int r = y1192 + 1634 * v;
                int g = y1192 - 833 * v - 400 * u;
                int b = y1192 + 2066 * u;

                // 262143 is 2^18 - 1, so after the shifts each channel keeps bits 10 to 17, i.e.
                // value/1024 in 0..255. Luma 235 with neutral chroma gives 1192*219 = 261048,
                // channel 254, pixel 0xFFFEFEFE.
                r = r < 0 ? 0 : r > 262143 ? 262143 : r;
                g = g < 0 ? 0 : g > 262143 ? 262143 : g;
                b = b < 0 ? 0 : b > 262143 ? 262143 : b;

                rgbBuf[yp] = (0xFF000000 | (r << 6 & 0xFF0000) | (g >> 2 & 0xFF00) | (b >> 10 & 0xFF));

                yp++;
            }
        }
    }

    /**
     * Can be called repeatedly. Nothing recreates the bitmap, so drawFrame stays a no-op
     * afterwards.
     */
    public void recycleBitmap() {
        if (this.frameBitmap != null) {
            if (!this.frameBitmap.isRecycled()) {
                this.frameBitmap.recycle();
            }
            this.frameBitmap = null;
        }
    }
}
