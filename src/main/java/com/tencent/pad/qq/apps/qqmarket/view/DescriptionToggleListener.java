/*
 * Switches a software view's description between a shortened and a full form on each click,
 * keeping the current mode in the view's autoLoad flag and swapping the arrow icon to match.
 */
package com.tencent.pad.qq.apps.qqmarket.view;

import android.view.View;

/** Toggles between truncated and full description text. */
class DescriptionToggleListener implements View.OnClickListener {

    /** Owning software view. */
    final SoftwareView softwareView;

    /**
     * Creates the description-toggle listener.
     *
     * @param softwareView owning software view
     */
    DescriptionToggleListener(SoftwareView softwareView) {
        this.softwareView = softwareView;
    }

    /** {@inheritDoc} */
    @Override
    public void onClick(View v) {
        int length = softwareView.description.length();
        if (softwareView.autoLoad) {
            // When autoLoad is true the text is cut: a 200-character description shows its first
            // 150 characters plus "...", while one of 170 characters or fewer is shown whole, so
            // lengths 151 to 170 are never truncated.
            String desc = length > 170 ? softwareView.description.substring(0, 150) + "..." : 
                softwareView.description;
            softwareView.descriptionText.setText(desc);
            softwareView.expandButton.setImageResource(R.drawable.dt_tapmark_down);
        } else {
            softwareView.descriptionText.setText(softwareView.description);
            softwareView.expandButton.setImageResource(R.drawable.dt_tapmark_up);
        }

        // The flag is flipped only after the text and icon are set, so the next click takes the
        // other branch.
        softwareView.autoLoad = !softwareView.autoLoad;
    }
}
