/*
 * Applies a picked row of the group popup. It dismisses the popup, copies the row's groupName text
 * into the owner's groupNameView and moves the row's tag onto that view, so the view's tag always
 * holds the latest choice.
 */
package com.tencent.pad.qq.module;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class GroupPopupItemClickListener
  implements AdapterView.OnItemClickListener
{
  final GroupSpinnerClickListener spinnerListener;

  GroupPopupItemClickListener(GroupSpinnerClickListener spinnerListener)
  {
    this.spinnerListener = spinnerListener;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
  	 this.spinnerListener.owner.groupPopup.dismiss();
     this.spinnerListener.owner.groupNameView.setText(((TextView)view.findViewById(R.id.groupName)).getText());
     this.spinnerListener.owner.groupNameView.setTag(view.getTag());
  }
}
