package com.tencent.pad.qq.module;

import android.view.View;
import android.widget.ListView;

import com.tencent.pad.qq.component.SimplePopupBuilder;
import com.tencent.pad.qq.module.qgroup.QGroupAdapter;

class GroupSpinnerClickListener
  implements View.OnClickListener
{
  final TabShowSysMsgAddFriendSuccess owner;

  GroupSpinnerClickListener(TabShowSysMsgAddFriendSuccess paramTabShowSysMsgAddFriendSuccess)
  {
    this.owner = paramTabShowSysMsgAddFriendSuccess;
  }

  /**
   * Builds a new popup and adapter on each click, so changes to the group list show up the next
   * time it opens.
   */
  @Override
  public void onClick(View paramView)
  {
    // Keeps the spinner shown as selected while the popup is open. The dismiss listener clears it
    // again.
    if (!paramView.isSelected())
      paramView.setSelected(true);
    ListView localListView = (ListView)this.owner.inflater.inflate(R.layout.group_list, null);
    this.owner.groupAdapter = new QGroupAdapter(this.owner.context, this.owner.groupList);
    localListView.setAdapter(this.owner.groupAdapter);
    localListView.setOnItemClickListener(new GroupPopupItemClickListener(this));
    this.owner.groupPopup = SimplePopupBuilder.obtainPaqQQPopupWindow(this.owner.context, 0, 2);
    this.owner.groupPopup.setContentView(localListView);
    // The popup is as wide as the spinner layout and wraps its content in height, which is what -2
    // means here.
    this.owner.groupPopup.setWidth(this.owner.groupSpinnerLayout.getWidth());
    this.owner.groupPopup.setHeight(-2);
    this.owner.groupPopup.showAsDropDown(this.owner.groupSpinnerLayout);
    this.owner.groupPopup.setOnDismissListener(new GroupPopupDismissListener(this, paramView));
  }
}
