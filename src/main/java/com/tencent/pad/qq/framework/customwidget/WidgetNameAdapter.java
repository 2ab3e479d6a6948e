/*
 * Feeds a dialog's list one row per name string, with each row id equal to its position. Rows are
 * inflated from the dialog's context, and a convertView passed back by the list is reused.
 */
package com.tencent.pad.qq.framework.customwidget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tencent.pad.qq.R;

/**
 * The names of the widgets that can still be placed.
 */
class WidgetNameAdapter extends BaseAdapter {
    final CustomWidgetSelectWidgetDialog dialog;
    private final String[] names;

    WidgetNameAdapter(CustomWidgetSelectWidgetDialog dialog, String[] names) {
        this.dialog = dialog;
        this.names = names;
    }

    @Override
    public int getCount() {
        // A null names array gives an empty list instead of an exception.
        return names == null ? 0 : names.length;
    }

    @Override
    public Object getItem(int position) {
        return names[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            // attachToRoot is false, so the list adds the row to the parent itself.
            v = LayoutInflater.from(dialog.getContext()).inflate(R.layout.custom_widget_select_widget_list_item, parent, false);
        }
        ((TextView) v.findViewById(R.id.select_widget_name)).setText(names[position]);
        return v;
    }
}
