package com.tencent.pad.qq.apps.browser.ui;

import android.content.Context;
import android.view.ViewGroup;

import com.tencent.pad.qq.apps.browser.MTTBrowserBase;

/**
 * Builds the browser screen's parts from the main view (tab bar, tool bar, page area and the
 * measured area under the bars) and hands them to the UI handler.
 */
public class MainPanel {

    public MainPanel(ViewGroup mainView, Context context) {
        MttUIHandler handler = MTTBrowserBase.getMttUiHandler(context);
        WebArea webArea = new WebArea((ViewGroup) mainView.findViewById(R.id.mtt_web_area));
        handler.setWebAreaControl(webArea);
        handler.setTabsControl(new TabsBar((ViewGroup) mainView.findViewById(R.id.mtt_tabs_bar), webArea));
        handler.setToolBarControl(new ToolBar((ViewGroup) mainView.findViewById(R.id.mtt_function_bar),
                (ViewGroup) mainView.findViewById(R.id.mtt_menu_bar), (ViewGroup) mainView.findViewById(R.id.mtt_menu_bar),
                (ViewGroup) mainView.findViewById(R.id.mtt_address_bar), context));
        handler.setMeasureLayout((MeasureLayout) mainView.findViewById(R.id.mtt_measure_layout));
    }
}
