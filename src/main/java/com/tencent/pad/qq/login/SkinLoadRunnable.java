/*
 * Loads the background skin for an account into the activity's image switcher. It parses uin as a
 * long and asks SkinManagerSP for the current skin drawable, passing whether the screen is in
 * landscape. A non-numeric uin falls back to account 0. When no skin drawable is returned,
 * wallpaper_a is shown without animation.
 */
package com.tencent.pad.qq.login;

import android.graphics.drawable.Drawable;

import com.tencent.pad.qq.R;
import com.tencent.pad.qq.mainframe.SkinManagerSP;

class SkinLoadRunnable implements Runnable {
    final QQLoginActivity activity;
    final String uin;

    SkinLoadRunnable(QQLoginActivity activity, String uin) {
        this.activity = activity;
        this.uin = uin;
    }

    @Override
    public void run() {
        try {
            Drawable skinDrawable = SkinManagerSP.getCurrentSkinDrawable(this.activity, Long.valueOf(Long.parseLong(this.uin)),
                    this.activity.getResources().getConfiguration().orientation == 2);
            if (skinDrawable != null) {
                this.activity.imageSwitcher.setImageDrawable(skinDrawable);
                return;
            }
            this.activity.imageSwitcher.setImageResourceAnimated(R.drawable.wallpaper_a, false);
        } catch (NumberFormatException e) {

            // Retries with account 0L. An exception thrown inside this catch block is not caught
            // by the sibling clauses below and propagates out of run.
            Drawable skinDrawable = SkinManagerSP.getCurrentSkinDrawable(
                    this.activity,
                    0L,
                    this.activity.getResources().getConfiguration().orientation == 2);

            if (skinDrawable != null) {
                this.activity.imageSwitcher.setImageDrawable(skinDrawable);
                return;
            }
            this.activity.imageSwitcher.setImageResourceAnimated(R.drawable.wallpaper_a, false);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
