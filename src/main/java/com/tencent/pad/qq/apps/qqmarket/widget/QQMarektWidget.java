/*
 * A clickable layout offered as a custom widget. It returns itself as its view and needs no setup
 * or teardown, and a tap on it has the stage manager switch to the apps stage with the market app.
 */
package com.tencent.pad.qq.apps.qqmarket.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.pad.qq.framework.customwidget.CustomWidget;
import com.tencent.pad.qq.mainframe.GlobalManager;
import com.tencent.pad.qq.mainframe.generators.AppsGenerator;

/**
 * The market's widget in the widget centre: a tap opens the market.
 */
public class QQMarektWidget extends LinearLayout implements CustomWidget, View.OnClickListener {

    public QQMarektWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public View getView() {
        return this;
    }

    public void onInit() {
    }

    public void onRemove() {
    }

    public void onClick(View v) {
        // An empty array, not null, is passed as the trailing arguments.
        GlobalManager.getInstance().getStageManager().switchStage("stage_apps", AppsGenerator.APP_QQ_MARKET,
                null, new Object[0]);
    }
}
