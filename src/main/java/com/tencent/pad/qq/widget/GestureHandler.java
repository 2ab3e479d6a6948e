/*
 * Gesture listener for QQLiveDesktopWidget. A tap inside the info area plays the shown video, and
 * a tap elsewhere hides input. A fast leftward fling opens the main content, and a long press is
 * passed to the enclosing CustomWidgetView.
 */
package com.tencent.pad.qq.widget;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewParent;

import com.tencent.pad.qq.apps.qqlive.qqlivehd.PlayerActivityUtils;
import com.tencent.pad.qq.apps.qqlive.qqlivehd.json.JSONSturct;
import com.tencent.pad.qq.framework.PadApp;
import com.tencent.pad.qq.framework.customwidget.CustomWidgetView;
import com.tencent.pad.qq.mainframe.GlobalManager;
import com.tencent.padqq.utils.ExceptionReport;

class GestureHandler implements GestureDetector.OnGestureListener {

    private boolean tapEnabled;
    final QQLiveDesktopWidget owner;

    GestureHandler(QQLiveDesktopWidget owner) {
        super();
        tapEnabled = true;
        hitRect = new Rect();
        this.owner = owner;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true from onDown makes the widget's onTouchEvent claim the down event, which
        // lets the rest of the gesture reach this listener.
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // velocityX is in pixels per second; only a leftward fling faster than 200 triggers this,
        // and it also records that the main-content guide was shown.
        if (velocityX < -200) {
            PadApp.setOpenMainContentGuideShowed(owner.getContext());
            GlobalManager.getInstance().getStageManager().getMainContentController().show();
        }
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        ViewParent parent = owner.getParent();
        if (parent instanceof CustomWidgetView) {
            ((CustomWidgetView) parent).performLongClick();
        }
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    private Rect hitRect;

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        int x = (int) e.getX();
        int y = (int) e.getY();
        // getHitRect gives infoLayout's bounds in its parent's coordinates, which are compared
        // with the tap's position inside this widget.
        owner.infoLayout.getHitRect(hitRect);
        if (tapEnabled && hitRect.contains(x, y)) {
            tapEnabled = false;
            // Playback starts only when both id and title are non-empty and a cover path exists;
            // tapEnabled is false while the request is made and is restored afterwards.
            if (owner.videoId == null || owner.videoId.length() <= 0
                    || owner.videoTitle == null || owner.videoTitle.length() <= 0);
            else {
                String imageUrl = JSONSturct.getImgCacheJPG(owner.videoId, "h");
                if (imageUrl != null && imageUrl.length() > 0) {
                    PlayerActivityUtils.asnyPlayVideo(owner.context, -1, owner.videoId, owner.videoTitle, imageUrl);
                    ExceptionReport.onUserAction("actWidgetMovie", true);
                }
            }
            tapEnabled = true;
        } else {
            PadApp.hideInputMethod(owner);
            GlobalManager.getInstance().getInnerInputManager().hide();
        }
        return true;
    }
}
