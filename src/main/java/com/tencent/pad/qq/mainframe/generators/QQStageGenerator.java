package com.tencent.pad.qq.mainframe.generators;

import android.content.Context;

import com.tencent.pad.qq.mainframe.QQStageManager;
import com.tencent.pad.qq.mainframe.base.QQStageBase;
import com.tencent.pad.qq.stages.AppsStage;
import com.tencent.pad.qq.stages.IMStage;
import com.tencent.pad.qq.stages.QZoneStage;

public class QQStageGenerator
{
  /**
   * Creates a stage by key; an unknown key returns null and a null key throws
   * NullPointerException.
   */
  public static QQStageBase generateStage(Context paramContext, String paramString, QQStageManager paramQQStageManager)
  {
    QQStageBase localObject = null;
    if (paramString.equals("stage_im"))
      localObject = new IMStage(paramContext, paramQQStageManager);
    else if (paramString.equals("stage_qzone"))
      localObject = new QZoneStage(paramContext, paramQQStageManager);
    else if (paramString.equals("stage_apps"))
      localObject = new AppsStage(paramContext, paramQQStageManager);
    return localObject;
  }
}
