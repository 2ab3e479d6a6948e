/*
 * Handles the quit-troop prompt: for which == 0 it asks QQ3 to quit the troop and closes the
 * current stage, and every button then dismisses the dialog.
 */
package com.tencent.pad.qq.module.qgroup;

import android.content.DialogInterface;

import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.mainframe.GlobalManager;

class QuitGroupListener
  implements DialogInterface.OnClickListener
{
  final QGroupDetailManager manager;
  
  QuitGroupListener(QGroupDetailManager manager)
  {
    this.manager = manager;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    if (which == 0)
    {
      QQ3.getInstance().quitTroop(this.manager.troop.getTroopUin());
      GlobalManager.getInstance().getStageManager().getCurrentStage().close();
    }
    dialog.dismiss();
  }
}
