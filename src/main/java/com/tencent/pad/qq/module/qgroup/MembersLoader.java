/*
 * Background task that reads the troop's members from QQ3 and posts them to the manager's handler
 * as a MembersResultPoster, unless the manager's root layout is null by then.
 */
package com.tencent.pad.qq.module.qgroup;

import com.tencent.pad.qq.QQ3;

import java.util.List;

class MembersLoader
  implements Runnable
{
  final QGroupDetailManager manager;
  
  MembersLoader(QGroupDetailManager manager)
  {
    this.manager = manager;
  }
  
  @Override
  public void run()
  {
    List list = QQ3.getInstance().getTroopMemberItems(this.manager.troop.getUin());
    if (this.manager.rootLayout != null) {
      this.manager.handler.post(new MembersResultPoster(this, list));
    }
  }
}
