/*
 * Lists the apps of the app center page from two parallel resource-id arrays on AppCenterPage.
 * APP_ICON_RESID gives each row's count, item and id, and APP_NAME_RESID gives the label at the
 * same index. Both arrays must keep the same length and order.
 */
package com.tencent.pad.qq.navpages;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.pad.qq.R;

/**
 * One row per app: its icon and its name.
 */
class AppCenterAdapter extends BaseAdapter {
    final AppCenterPage page;

    AppCenterAdapter(AppCenterPage page) {
        this.page = page;
    }

    @Override
    public int getCount() {
        // The count follows the icon array alone, so a shorter name array would throw in getView.
        return AppCenterPage.APP_ICON_RESID.length;
    }

    @Override
    public Object getItem(int position) {
        return Integer.valueOf(AppCenterPage.APP_ICON_RESID[position]);
    }

    @Override
    public long getItemId(int position) {
        // The icon resource id doubles as the row id. The click listener switches on the same
        // array value.
        return AppCenterPage.APP_ICON_RESID[position];
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        // A recycled row is reused as it is, and only its icon and label are bound again.
        if (v == null) {
            v = page.inflater.inflate(R.layout.navpage_appcenter_item, parent, false);
        }
        ((ImageView) v.findViewById(R.id.appcenter_app_icon)).setImageResource(AppCenterPage.APP_ICON_RESID[position]);
        ((TextView) v.findViewById(R.id.appcenter_app_label)).setText(AppCenterPage.APP_NAME_RESID[position]);
        return v;
    }
}
