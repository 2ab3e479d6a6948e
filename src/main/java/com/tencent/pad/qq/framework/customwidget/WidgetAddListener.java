package com.tencent.pad.qq.framework.customwidget;

/**
 * Puts the widget chosen in the select dialog into its slot and saves the arrangement.
 */
class WidgetAddListener implements AddCustomWidgetListener {
    final CustomWidgetFrame frame;

    WidgetAddListener(CustomWidgetFrame frame) {
        this.frame = frame;
    }

    @Override
    public void onWidgetSelected(int whichNewWidget, CustomWidgetInfo whichSlot) {
        if (whichNewWidget < 0 || whichNewWidget >= frame.widgetCount || whichSlot == null) {
            return;
        }
        frame.widgetInfos[whichNewWidget] = whichSlot;
        frame.widgetViews[whichNewWidget].swapInfo(whichSlot);
        CustomWidgetFactory.saveArrangedCustomWidget(frame.getContext(), frame.widgetInfos);
    }
}
