/*
 * Applies ImageLooker2 UI updates on the handler's thread. One message hides the controls,
 * messages 5 and 6 hide or show both rotate buttons, and message 7 delivers the ImageLookerModel
 * from a finished load. Any other message code is ignored.
 */
package com.tencent.pad.qq.component;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;

class ImageLookerHandler
        extends Handler
{
    final ImageLooker2 looker;

    ImageLookerHandler(ImageLooker2 looker)
    {
        this.looker = looker;
    }

    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case ImageLooker2.HIDE_CONTROLS_MSG:
                this.looker.toggleControls(false);
                return;
            case 5:
                this.looker.rotateLeftButton.setVisibility(View.GONE);
                this.looker.rotateRightButton.setVisibility(View.GONE);
                return;
            case 6:
                this.looker.rotateLeftButton.setVisibility(View.VISIBLE);
                this.looker.rotateRightButton.setVisibility(View.VISIBLE);
                return;
            case 7:
                // msg.obj must be an ImageLookerModel. Its type field serves as the page position
                // for the current-index check and the load state, and its index field is the
                // result code passed to the toast.
                ImageLookerModel model = (ImageLookerModel) msg.obj;
                // The loading indicator is cleared for every delivered model, but the drawable and
                // toast appear only if that position is still the current one.
                this.looker.adapter.setLoading(model.view, false);
                if (model.type == this.looker.currentIndex)
                {
                    if ((model.drawable != null) && (this.looker.imageView != null))
                    {
                        this.looker.imageView.showDrawable(model.drawable);
                        Drawable drawable = this.looker.imageView.getDrawable();
                        if ((drawable instanceof AnimationDrawable))
                        {
                            // Stopping before starting makes the animation run again even if it
                            // was already running.
                            AnimationDrawable anim = (AnimationDrawable) drawable;
                            anim.stop();
                            anim.start();
                        }
                    }
                    this.looker.showResultToast(model.index);
                }
                // A null drawable records load state 2 and a non-null one records 1, whether or
                // not the position is current.
                if (model.drawable == null)
                {
                    this.looker.setLoadState(model.type, (byte) 2);
                }
                else
                {
                    this.looker.setLoadState(model.type, (byte) 1);
                }
                break;
        }
    }
}
