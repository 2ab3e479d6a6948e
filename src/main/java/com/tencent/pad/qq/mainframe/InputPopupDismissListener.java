/*
 * Saves the edited text when the edit popup closes, but only if QQ3 reports ready. The text goes
 * to updateUserText and the label only when it differs from the label's current text, so an
 * unchanged entry makes no call. When QQ3 is not ready, a toast says the edit was not saved and
 * the text is dropped.
 */
package com.tencent.pad.qq.mainframe;

import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.R;
import com.tencent.pad.qq.component.PadQQToast;

class InputPopupDismissListener implements PopupWindow.OnDismissListener {
  InputPopupDismissListener(final InputPopupClickListener inputpopupclicklistener, final EditText edittext) {
    owner = inputpopupclicklistener;
    text = edittext;
  }

  @Override
  public void onDismiss() {
    if(!QQ3.getInstance().isReady()) {
      PadQQToast.makeText(owner.userCenter.getContext(), 0, R.string.edit_not_saved_offline, Toast.LENGTH_SHORT).show();
    } else {
      String s = text.getText().toString();
      if(!s.equals(owner.userCenter.userTextView.getText().toString())) {
        QQ3.getInstance().updateUserText(s);
        owner.userCenter.userTextView.setText(s);
      }
    }
    // Cleared in every case so InputPopupClickListener can open a new popup on the next click.
    owner.userCenter.editPopup = null;
    owner.userCenter.userTextView.setVisibility(View.VISIBLE);
  }

  final InputPopupClickListener owner;
  final EditText text;
}
