/*
 * Opens a popup to edit the user's text in place. A click builds an EditText holding the current
 * text and wraps it in a popup laid over userTextContainer. It wires InputKeyListener for Enter
 * and InputPopupDismissListener for saving, and posts tasks for the keyboard and selection.
 * userCenter.editPopup is non-null while a popup is open, so repeated clicks do nothing until the
 * dismiss listener sets it back to null.
 */
package com.tencent.pad.qq.mainframe;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.tencent.pad.qq.R;
import com.tencent.pad.qq.component.SimplePopupBuilder;
import com.tencent.pad.qq.framework.PadApp;

class InputPopupClickListener implements android.view.View.OnClickListener {
  InputPopupClickListener(final QQUserCenter qquserCenter) {
    userCenter = qquserCenter;
  }

  @Override
  public void onClick(final View view) {
    if(userCenter.editPopup == null) {
      userCenter.userTextView.requestFocus();
      EditText edittext = (EditText)LayoutInflater.from(userCenter.getContext()).inflate(R.layout.self_signature, null);
      edittext.setText(userCenter.userTextView.getText());
      // On P1000 the edit box ignores clicks and ConsumeTouchListener swallows every touch, so
      // text can change only through keys.
      if(PadApp.isP1000()) {
        edittext.setClickable(false);
        edittext.setOnTouchListener(new ConsumeTouchListener(this));
      }
      userCenter.editPopup = SimplePopupBuilder.obtainPaqQQPopupWindow(userCenter.getContext(), 2, -1);
      userCenter.editPopup.setContentView(edittext);
      userCenter.editPopup.setOnDismissListener(new InputPopupDismissListener(this, edittext));
      // Matches the container's current width, so the container must already be laid out to give a
      // non-zero size.
      userCenter.editPopup.setWidth(userCenter.userTextContainer.getWidth());
      Rect rect = new Rect();
      userCenter.userTextContainer.getGlobalVisibleRect(rect);
      // getGlobalVisibleRect gives screen coordinates, so TOP|LEFT gravity with rect.left and
      // rect.top lays the popup directly over the container.
      userCenter.editPopup.showAtLocation(userCenter.userTextContainer, Gravity.TOP | Gravity.LEFT, rect.left, rect.top);
      edittext.setOnKeyListener(new InputKeyListener(this));
      // The keyboard request is posted to run after the popup is shown, and the selection task
      // runs 100 ms later.
      edittext.post(new ShowInputMethodTask(this, edittext));
      edittext.postDelayed(new EditTextSelectRunnable(this, edittext), 100L);
    }
  }

  final QQUserCenter userCenter;
}
