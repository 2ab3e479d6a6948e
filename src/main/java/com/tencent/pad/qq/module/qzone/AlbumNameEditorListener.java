package com.tencent.pad.qq.module.qzone;

import android.view.KeyEvent;
import android.widget.TextView;

class AlbumNameEditorListener
  implements TextView.OnEditorActionListener
{
  final QZoneCreateNewAlbumDialog dialog;

  AlbumNameEditorListener(QZoneCreateNewAlbumDialog paramQZoneCreateNewAlbumDialog)
  {
    this.dialog = paramQZoneCreateNewAlbumDialog;
  }

  /**
   * 5 is EditorInfo.IME_ACTION_NEXT, which moves focus to the password-confirm field.
   */
  public boolean onEditorAction(TextView paramTextView, int paramInt, KeyEvent paramKeyEvent)
  {
    if (paramInt == 5)
    {
      this.dialog.passwordConfirmEdit.requestFocus();
      return true;
    }
    return false;
  }
}
