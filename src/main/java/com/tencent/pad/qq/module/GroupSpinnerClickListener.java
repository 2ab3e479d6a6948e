/*
 * Opens the group-picking dropdown of the add-friend-success tab. Each click marks the spinner
 * selected and builds a fresh QGroupAdapter over the owner's groupList. It wraps the list in a new
 * popup, stores it in owner.groupPopup and anchors it under groupSpinnerLayout.
 * GroupPopupItemClickListener applies the chosen row, and GroupPopupDismissListener clears the
 * spinner's selection.
 */
package com.tencent.pad.qq.module;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.tencent.pad.qq.component.SimplePopupBuilder;
import com.tencent.pad.qq.module.qgroup.QGroupAdapter;

class GroupSpinnerClickListener
  implements View.OnClickListener
{
  final TabShowSysMsgAddFriendSuccess owner;

  GroupSpinnerClickListener(TabShowSysMsgAddFriendSuccess owner)
  {
    this.owner = owner;
  }

  @Override
  public void onClick(View spinner)
  {
    if (!spinner.isSelected())
      spinner.setSelected(true);
    ListView groupListView = (ListView)this.owner.inflater.inflate(R.layout.group_list, null);
    // A new adapter on every click means the dropdown shows groupList as it stands at that moment,
    // including groups added since the last opening.
    this.owner.groupAdapter = new QGroupAdapter(this.owner.context, this.owner.groupList);
    groupListView.setAdapter(this.owner.groupAdapter);
    groupListView.setOnItemClickListener(new GroupPopupItemClickListener(this));
    this.owner.groupPopup = SimplePopupBuilder.obtainPaqQQPopupWindow(this.owner.context, 0, 2);
    this.owner.groupPopup.setContentView(groupListView);
    // The popup is as wide as the spinner layout and wraps its content in height.
    this.owner.groupPopup.setWidth(this.owner.groupSpinnerLayout.getWidth());
    this.owner.groupPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    this.owner.groupPopup.showAsDropDown(this.owner.groupSpinnerLayout);
    // The dismiss listener gets the clicked spinner so that closing the popup can deselect it.
    this.owner.groupPopup.setOnDismissListener(new GroupPopupDismissListener(this, spinner));
  }
}
