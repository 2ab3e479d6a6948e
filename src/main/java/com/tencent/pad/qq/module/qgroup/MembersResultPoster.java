/*
 * Runs on the manager's handler to replace the member list with freshly loaded members, rerun the
 * current search over them, and reveal the search header when members exist and the members panel
 * is open.
 */
package com.tencent.pad.qq.module.qgroup;

import android.view.View;

import java.util.List;

class MembersResultPoster
  implements Runnable
{
  final List members;
  final MembersLoader loader;
  
  MembersResultPoster(MembersLoader loader, List members)
  {
    this.loader = loader;
    this.members = members;
  }
  
  @Override
  public void run()
  {
    // Clearing first means a null result leaves the list empty instead of keeping the old members.
    this.loader.manager.members.clear();
    if (this.members != null) {
      this.loader.manager.members.addAll(this.members);
    }
    // The search runs with the current box text, so the filtered view follows the new members
    // without the user typing again.
    this.loader.manager.scheduleSearch(this.loader.manager.searchEdit.getText().toString(), false);
    if ((this.loader.manager.members != null) && (this.loader.manager.members.size() > 0) && (this.loader.manager.membersToggle.isSelected()))
    {
      this.loader.manager.searchHeader.setVisibility(View.VISIBLE);
      this.loader.manager.rootLayout.findViewById(R.id.flowers).setVisibility(View.GONE);
    }
  }
}
