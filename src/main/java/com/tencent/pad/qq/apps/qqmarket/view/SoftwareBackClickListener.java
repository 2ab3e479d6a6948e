/*
 * Back-tap handler: hides the container holding the software view and makes the portal view, found
 * under that container's own parent, visible again.
 */
package com.tencent.pad.qq.apps.qqmarket.view;

import android.view.View;

/**
 * The detail's back control: the detail goes and the market's portal shows again.
 */
class SoftwareBackClickListener implements View.OnClickListener {

    final SoftwareView softwareView;

    SoftwareBackClickListener(SoftwareView softwareView) {
        this.softwareView = softwareView;
    }

    public void onClick(View v) {
        View detailLayout = (View) softwareView.getParent();
        // A detached view has no parent, so the tap is then ignored.
        if (detailLayout == null) {
            return;
        }
        detailLayout.setVisibility(View.GONE);
        View portal = ((View) detailLayout.getParent()).findViewById(R.id.portal);
        if (portal != null) {
            portal.setVisibility(View.VISIBLE);
        }
    }
}
