/*
 * Builds one of three stages by name, passing the stage manager through. Unlike the page and app
 * generators, it calls no checkSuperCalled, and an unknown name returns null.
 */
package com.tencent.pad.qq.mainframe.generators;

import android.content.Context;

import com.tencent.pad.qq.mainframe.QQStageManager;
import com.tencent.pad.qq.mainframe.base.QQStageBase;
import com.tencent.pad.qq.stages.AppsStage;
import com.tencent.pad.qq.stages.IMStage;
import com.tencent.pad.qq.stages.QZoneStage;

public class QQStageGenerator
{
  public static QQStageBase generateStage(Context context, String stageName, QQStageManager manager)
  {
    QQStageBase stage = null;
    // A null stageName throws NullPointerException here.
    if (stageName.equals("stage_im"))
      stage = new IMStage(context, manager);
    else if (stageName.equals("stage_qzone"))
      stage = new QZoneStage(context, manager);
    else if (stageName.equals("stage_apps"))
      stage = new AppsStage(context, manager);
    return stage;
  }
}
