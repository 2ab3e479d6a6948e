/*
 * Wraps a call to ImageViewTouchBase.setRotateBitmap with a fixed bitmap and reset flag, so the
 * call can be queued and made later by whoever runs it.
 */
package com.tencent.pad.qq.component;

class SetBitmapRunnable
        implements Runnable
{
    final ImageViewTouchBase base;
    final RotateBitmap bitmap;
    final boolean resetView;

    SetBitmapRunnable(ImageViewTouchBase base, RotateBitmap bitmap, boolean resetView)
    {
        this.base = base;
        this.bitmap = bitmap;
        this.resetView = resetView;
    }

    @Override
    public void run()
    {
        this.base.setRotateBitmap(this.bitmap, this.resetView);
    }
}
