/*
 * Handles a tab click for PadQQTabWidget. Unless the widget's changed flag is set, clicking an
 * unselected tab selects it and clicking the selected one notifies the selected-view listener. In
 * every case, the listener registered under the tab's id then runs if present.
 */
package com.tencent.pad.qq.component;

import android.view.View;

class TabClickListener
        implements View.OnClickListener
{
    final PadQQTabWidget widget;

    TabClickListener(PadQQTabWidget widget)
    {
        this.widget = widget;
    }

    @Override
    public void onClick(View view)
    {
        if (!this.widget.changed)
        {
            if (view != this.widget.selectedView)
            {
                this.widget.selectTab(view, true);
            }
            else if (this.widget.selectedViewClickListener != null)
            {
                this.widget.selectedViewClickListener
                        .onViewSelected(this.widget.selectedView);
            }
        }
        // Entries in clickListeners must be View.OnClickListener instances, or this cast throws.
        View.OnClickListener tabClickListener = (View.OnClickListener) this.widget.clickListeners
                .get(view.getId());
        if (tabClickListener != null)
            tabClickListener.onClick(view);
    }
}
