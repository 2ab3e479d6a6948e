/*
 * Surface view for the local camera preview. Its holder uses push buffers and reports surface
 * events to a LocalPreviewSurfaceCallback built with this view; the view also carries the
 * controller and a visible flag that are set from outside.
 */
package com.tencent.pad.qq.module.videochat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class LocalCameraPreview extends SurfaceView
{
    public static final String TAG = "LocalCameraPreview";
    LocalCameraController controller;
    boolean visible = true;
    /**
     * Field initializers run before each constructor body, so the callback already exists when
     * initHolder registers it.
     */
    private SurfaceHolder.Callback surfaceCallback = new LocalPreviewSurfaceCallback(this);

    public LocalCameraPreview(Context context)
    {
        super(context);
        initHolder();
    }

    public LocalCameraPreview(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initHolder();
    }

    public LocalCameraPreview(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initHolder();
    }

    private void initHolder() {
        SurfaceHolder holder = getHolder();
        holder.addCallback(this.surfaceCallback);
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    public void setController(LocalCameraController controller) {
        this.controller = controller;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
