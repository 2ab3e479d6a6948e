/*
 * When the keyboard's Next action fires, moves focus from the attached edit box straight to the
 * password confirmation box.
 */
package com.tencent.pad.qq.module.qzone;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class AlbumNameEditorListener
  implements TextView.OnEditorActionListener
{
  final QZoneCreateNewAlbumDialog dialog;

  AlbumNameEditorListener(QZoneCreateNewAlbumDialog dialog)
  {
    this.dialog = dialog;
  }

  public boolean onEditorAction(TextView textView, int actionId, KeyEvent event)
  {
    if (actionId == EditorInfo.IME_ACTION_NEXT)
    {
      this.dialog.passwordConfirmEdit.requestFocus();
      return true;
    }
    // Any other action returns false, so the default editor handling still runs.
    return false;
  }
}
