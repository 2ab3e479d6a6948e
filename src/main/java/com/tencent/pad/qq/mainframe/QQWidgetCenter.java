/*
 * Finds the custom widget frame once inflation is finished and exposes the music widget it holds.
 * Its other lifecycle and state callbacks do nothing, so this component neither pauses, resumes
 * nor saves the widgets.
 */
package com.tencent.pad.qq.mainframe;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.pad.qq.R;
import com.tencent.pad.qq.apps.music.MusicMiniUI;
import com.tencent.pad.qq.framework.customwidget.CustomWidgetFrame;
import com.tencent.pad.qq.mainframe.base.IQQComponentsManager;
import com.tencent.pad.qq.mainframe.base.QQComponent;

/**
 * The widget column of the main layout: the slots of the custom widgets (weather, video, music,
 * market).
 */
public class QQWidgetCenter extends FrameLayout implements QQComponent {
    public static final String TAG = "QQWidgetCenter";

    private CustomWidgetFrame widgetFrame;

    public QQWidgetCenter(Context context) {
        super(context);
    }

    public QQWidgetCenter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // If the layout has no such id, the lookup returns null and getMusicMiniUI returns null.
        widgetFrame = (CustomWidgetFrame) findViewById(R.id.custom_widget_frame);
    }

    /** The music widget placed in a slot, or null. */
    public MusicMiniUI getMusicMiniUI() {
        // Before onFinishInflate runs, widgetFrame is null, so this also returns null then.
        return widgetFrame != null ? widgetFrame.getMusicWidget() : null;
    }

    @Override
    public void attach(IQQComponentsManager manager) {
    }

    @Override
    public String getName() {
        return "component_widget_center";
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void restoreState(Bundle bundle) {
    }

    @Override
    public Bundle saveState() {
        return null;
    }
}
