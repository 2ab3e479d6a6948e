/*
 * Manages one bottom-anchored popup for inline input panels, together with a mask view. setViews
 * must supply the anchor and the mask first. Each show variant funnels into showInternal, which
 * closes any open popup, makes the mask visible, picks a height by orientation and opens a
 * full-width popup at the bottom of the anchor. hide and its aliases close both popup and mask,
 * while dismissPopup closes only the popup. The last listeners and focus flag stay stored so
 * reshow can rebuild the popup.
 */
package com.tencent.pad.qq.mainframe.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.tencent.pad.qq.QQMainActivity;
import com.tencent.pad.qq.R;
import com.tencent.pad.qq.component.SimplePopupBuilder;
import com.tencent.pad.qq.mainframe.GlobalManager;

public class InnerInputManager implements QQComponent {

  public InnerInputManager(Context context) {
    popupWindow = null;
    focusable = false;
    dismissListener = new DismissListener(this);
    this.context = context;
    // Heights come from the screen adapter's context theme, not from the context passed in. Index
    // 0 of the attribute array fills portraitHeight (default 377 pixels) and index 1 fills
    // landscapeHeight (default 565).
    TypedArray typedarray = GlobalManager.getScreenAdapter().getContext().obtainStyledAttributes(new int[] {
      R.attr.emotion_input_landscape_height, R.attr.emotion_input_portrait_height
    });
    portraitHeight = typedarray.getDimensionPixelSize(0, 377);
    landscapeHeight = typedarray.getDimensionPixelSize(1, 565);
  }

  // Shows the view supplied by the status listener again, keeping the current listeners and focus mode.
  public void reshow(int layoutType) {
    if(statusListener != null) {
      View view = statusListener.getStatusView(layoutType);
      if(view != null)
        showFocusable(view, dismissCallback, statusListener, focusable);
    }
  }

  @Override
  public void attach(IQQComponentsManager iqqcomponentsmanager) {
  }

  /**
   * Closes only the popup and leaves the mask as it is. With a status listener, onStatusChanged is
   * called and the dismiss listener is removed first, so dismissListener does not fire for this
   * close. Without one, dismissing runs dismissListener as usual.
   */
  public void dismissPopup() {
    if(popupWindow != null) {
      if(statusListener == null) {
        popupWindow.dismiss();
      } else {
        statusListener.onStatusChanged();
        popupWindow.setOnDismissListener(null);
        popupWindow.dismiss();
      }
      popupWindow = null;
    }
  }

  @Override
  public String getName() {
    return "component_inner_input_manager";
  }

  /**
   * Does nothing until setViews has supplied a mask; then it hides the mask and dismisses the
   * popup with dismissListener still attached.
   */
  public void hide() {
    if(maskView != null) {
      maskView.setVisibility(View.GONE);
      if(popupWindow != null) {
        popupWindow.dismiss();
        popupWindow = null;
      }
    }
  }

  public void hidePanels() {
    hide();
  }

  public void dismissAll() {
    hide();
  }

  public void onTap() {
    hide();
  }

  /**
   * Reports the mask's state, not the popup's: after dismissPopup the popup is gone, but this
   * still returns true while the mask is visible.
   */
  public boolean isShowing() {
    return maskView != null && maskView.getVisibility() != View.GONE;
  }

  @Override
  public void onDestroy() {
  }

  @Override
  public void onPause() {
  }

  @Override
  public void onResume() {
  }

  @Override
  public void restoreState(Bundle bundle) {
  }

  /**
   * Returns null, so QQComponentManager.saveState stores a null bundle under this component's
   * name.
   */
  @Override
  public Bundle saveState() {
    return null;
  }

  /**
   * The first argument becomes the anchor the popup is shown at, the second the mask; showInternal
   * does nothing until both are non-null.
   */
  public void setViews(View view, View view1) {
    maskView = view1;
    anchorView = view;
  }

  public void show(View view, InnerInputManager.OnInnerInputDismissListener oninnerinputdismisslistener) {
    showInternal(view, oninnerinputdismisslistener, null, false, 0);
  }

  public void show(View view, InnerInputManager.OnInnerInputDismissListener oninnerinputdismisslistener, InnerInputManager.InnerInputStatusChangedListener innerinputstatuschangedlistener) {
    showInternal(view, oninnerinputdismisslistener, innerinputstatuschangedlistener, false, 0);
  }

  public void show(View view, InnerInputManager.OnInnerInputDismissListener oninnerinputdismisslistener, InnerInputManager.InnerInputStatusChangedListener innerinputstatuschangedlistener, int orientation) {
    showInternal(view, oninnerinputdismisslistener, innerinputstatuschangedlistener, false, orientation);
  }

  public void showFocusable(View view, InnerInputManager.OnInnerInputDismissListener oninnerinputdismisslistener, InnerInputManager.InnerInputStatusChangedListener innerinputstatuschangedlistener, boolean focusable) {
    showInternal(view, oninnerinputdismisslistener, innerinputstatuschangedlistener, focusable, 0);
  }

  public void showInternal(View view, InnerInputManager.OnInnerInputDismissListener oninnerinputdismisslistener, InnerInputManager.InnerInputStatusChangedListener innerinputstatuschangedlistener,
                           boolean focusable, int orientation) {
    if(maskView != null && anchorView != null) {
      // An old window is closed first; the mask is made visible after that, so hide does not
      // leave it GONE.
      if(popupWindow != null)
        hide();
      maskView.setVisibility(View.VISIBLE);
      // Orientation 0 follows QQMainActivity's current orientation, where 1 picks landscapeHeight.
      // An argument of 1 forces landscape, 2 and 3 force portrait, and any other value keeps the
      // portraitHeight set here.
      int height = portraitHeight;
      switch(orientation) {
        case 0:
          if(QQMainActivity.getCurrentOrientation() == 1) {
            height = landscapeHeight;
          } else {
            height = portraitHeight;
          }
          break;

        case 2:
          height = portraitHeight;
          break;

        case 3:
          height = portraitHeight;
          break;

        case 1:
          height = landscapeHeight;
          break;
      }
      // These three stay set after the popup closes; reshow reads them back.
      dismissCallback = oninnerinputdismisslistener;
      statusListener = innerinputstatuschangedlistener;
      this.focusable = focusable;
      popupWindow = SimplePopupBuilder.obtainPaqQQPopupWindow(context, 2, 1);
      popupWindow.setFocusable(focusable);
      popupWindow.setContentView(view);
      popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
      // The popup is taller than the panel by SHADOW_HEIGHT: orientation 1 with the 565 default
      // gives 565 + 7 = 572 pixels.
      popupWindow.setHeight(height + SHADOW_HEIGHT);
      popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
      // Set after showing, once per popup; dismissPopup may clear it again before closing.
      popupWindow.setOnDismissListener(dismissListener);
    }
  }

  private View anchorView;
  private Context context;
  private final android.widget.PopupWindow.OnDismissListener dismissListener;
  /**
   * Dismiss callback from the last show call, kept for reshow.
   */
  InnerInputManager.OnInnerInputDismissListener dismissCallback;
  private boolean focusable;
  private int landscapeHeight;
  private View maskView;
  private PopupWindow popupWindow;
  private int portraitHeight;
  /**
   * Status listener from the last show call: reshow asks it for the view, and dismissPopup
   * notifies it.
   */
  InnerInputManager.InnerInputStatusChangedListener statusListener;
  public static final String TAG = "InnerInputManager";
  /**
   * Extra pixels added to the popup height in showInternal.
   */
  public static final int SHADOW_HEIGHT = 7;

/**
 * Supplies views for reshow and hears of closes made through dismissPopup.
 */
public interface InnerInputStatusChangedListener {
  /**
   * May return null, in which case reshow does nothing.
   */
  public abstract View getStatusView(int layoutType);

  /**
   * Called by dismissPopup before the popup is dismissed.
   */
  public abstract void onStatusChanged();
}

/**
 * Told when the input popup is dismissed.
 */
public interface OnInnerInputDismissListener {
  public abstract void onInputDismissed();
}
}
