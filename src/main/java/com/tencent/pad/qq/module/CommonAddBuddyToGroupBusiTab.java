/*
 * Lets the user set a remark name and a target group for a buddy identified by uin. onEnter builds
 * the panel from the buddy list and the group list, then registers the tab with the message
 * center; onBackPressed unregisters it. The chosen group id travels as an Integer tag on
 * groupNameView, starting at group 0 and moved by refreshGroups when a node's text matches
 * newGroup. saveChanges renames the buddy if the typed name is new and moves it to the tagged
 * group. Message 7 replaces the title with the stored name once, and message 31 rebuilds the group
 * list.
 */
package com.tencent.pad.qq.module;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.gqq2010.TreeNode;
import com.tencent.gqq2010.core.im.BuddyRecord;
import com.tencent.gqq2010.core.service.QQCoreService2;
import com.tencent.gqq2010.utils.QLog;
import com.tencent.pad.qq.R;
import com.tencent.pad.qq.component.CustomLinearLayout;
import com.tencent.pad.qq.framework.PadBase;
import com.tencent.pad.qq.mainframe.GlobalManager;
import com.tencent.pad.qq.module.chat.ChatSubBusiTab;
import com.tencent.pad.qq.module.chat.ChatTabManager;
import com.tencent.pad.qq.module.qgroup.QGroupAdapter;
import com.tencent.pad.qq.stages.IMStage;

import java.util.Vector;

public class CommonAddBuddyToGroupBusiTab extends ChatSubBusiTab{
  private long buddyUin = 0L;
  /**
   * Set once message 7 has updated the title, so later message 7s skip the update.
   */
  private boolean nameChanged = false;
  private CustomLinearLayout contentLayout;
  private LinearLayout headerLayout;
  private EditText nameEdit;
  private View.OnClickListener itemClickListener;
  private TextView confirmView;
  private TextView cancelView;
  
  LinearLayout groupLayout;
  TextView groupNameView;
  QGroupAdapter groupAdapter;
  PopupWindow groupPopup;
  FrameLayout popupContainer;
  /**
   * TreeNodes for the group chooser: group 0 first, then one per id from getGroupIds, each
   * carrying its group id as an Integer in data.
   */
  Vector groupNodes;
  /**
   * Group name to preselect; refreshGroups moves the tag to the first node whose text equals it.
   */
  String newGroup;
  public CommonAddBuddyToGroupBusiTab (int id, Context context, Object domain, ChatTabManager parent)
  {
    super(id, context, domain, parent);
    // The domain object must be a Long uin; it is unboxed here, so null throws
    // NullPointerException.
    this.buddyUin = (Long)domain;
    this.groupNodes = new Vector();
  }

  /**
   * Null or empty names are sent as a single space, so the service never receives an empty name.
   */
  private void submitName(String name)
  {
    if ((name == null) || (name.equals("")))
      name = " ";
    QQCoreService2.getInstance().submitName(name);
  }

  /**
   * Opens a chat only for a uin still found in the buddy list; otherwise nothing happens.
   */
  final void openChat()
  {
    BuddyRecord record = QQCoreService2.getInstance().getBuddy(this.buddyUin);
    if (record != null) {
      IMStage.openChat(GlobalManager.getInstance().getCurrentActivity(), record.getUin(), record);
    }
  }

  /**
   * Rename and move are independent: blank text or text equal to the stored name skips the rename,
   * while the move still runs for any tagged group id of 0 or more.
   */
  final void saveChanges()
  {
    String newName = this.nameEdit.getText().toString();
    BuddyRecord record = QQCoreService2.getInstance().getBuddy(this.buddyUin);
    String name = "";
    if (record != null) {
      name = record.getName();
    }
    if ((newName != null) && (!newName.equals("")) && (!newName.equals(name))) {
      BuddyRecord buddy = QQCoreService2.getInstance().getBuddy(this.buddyUin);
      QQCoreService2.getInstance().renameBuddy(buddy, newName);
    }
    // The tag must be an Integer, as set by initView and refreshGroups; it starts at 0, so an
    // untouched chooser moves the buddy to group 0.
    int groupId = ((Integer)this.groupNameView.getTag()).intValue();
    if (groupId >= 0) {
      long[] buddyIds = { this.buddyUin };
      int[] groupIds = { groupId };
      QQCoreService2.getInstance().moveBuddiesToGroups(buddyIds, groupIds);
    }
  }

  @Override
  public Bundle onMessage(Message message)
  {
    switch (message.what) {
    case 7:
      // Acts only while nameChanged is false and the name field holds non-empty text that differs
      // from the stored name.
      if ((!this.nameChanged) && (this.nameEdit.getText() != null)) {
        String newName = this.nameEdit.getText().toString();
        if ((newName != null) && (!newName.equals(""))) {
          BuddyRecord record = QQCoreService2.getInstance().getBuddy(this.buddyUin);
          // record is null-checked here, as in saveChanges.
          if ((record != null) && (!record.getName().equals(newName))) {
            TextView titleView = (TextView)this.contentLayout.findViewById(R.id.buddy_remark_title);
            // The title drops its parenthesised remark or uin and shows just the stored name.
            titleView.setText(record.getName());
            this.nameChanged = true;
          }
        }
      }
      break;
    case 31:
      refreshGroups();
    }

    return null;
  }

  @Override
  public View getView() {
    // Relies on onEnter having run first, since contentLayout is built in initView.
    setContentView(this.contentLayout);
    return super.getView();
  }
  
	@Override
	public boolean onEnter() {
  	// The view is built before registering, because handling messages 7 and 31 reads nameEdit,
  	// contentLayout and groupNameView.
  	initView();
		PadBase.getInstance().getMsgCenter().addHandler(this);
		return false;
	}

  @Override
  public boolean onBackPressed()
  {
    // Pairs with the addHandler in onEnter, so the tab stops receiving messages once it is left.
    PadBase.getInstance().getMsgCenter().removeHandler(this);
    return false;
  }

  @Override
  public boolean isCancelable() {
    return false;
  }

  public void initView() {
    this.contentLayout = ((CustomLinearLayout)this.inflater.inflate(R.layout.buddy_remark_panel, null));
    this.contentLayout.setLayoutListener(new CustomLayoutListener(this));
    this.headerLayout = ((LinearLayout)this.contentLayout.findViewById(R.id.buddy_remark_header));
    TextView titleView = (TextView)this.contentLayout.findViewById(R.id.buddy_remark_title);
    BuddyRecord record = QQCoreService2.getInstance().getBuddy(this.buddyUin);
    String name = "";
    if (record != null) {
      name = record.getName();
    }
    // Builds "name(x)", where x is the remark or uin; with no record the name is empty, so the
    // title becomes just "(uin)".
    StringBuilder label = new StringBuilder(name);
    // When record is null, the uin is shown in place of record.getRemarkOrUin().
    label.append("(").append(record != null ? record.getRemarkOrUin() : String.valueOf(this.buddyUin)).append(")");
    titleView.setText(label.toString());

    this.groupLayout = ((LinearLayout)this.contentLayout.findViewById(R.id.buddy_show_group_panel));

    this.groupNameView = ((TextView)this.groupLayout.findViewById(R.id.show_group_name));
    // Group 0 falls back to a string resource when the service has no name for it; refreshGroups
    // uses the same fallback.
    String firstGroupName = QQCoreService2.getInstance().getGroupName(0);
    if (firstGroupName == null) {
      firstGroupName = context.getResources().getString(R.string.qq_group_0);
    }
    this.groupNameView.setText(firstGroupName);
    // The tag 0 selects group 0 until refreshGroups finds a node matching newGroup.
    this.groupNameView.setTag(new Integer(0));
    ImageButton groupButton = (ImageButton)this.contentLayout.findViewById(R.id.buddy_show_group_button);
    refreshGroups();
    // When getGroupIds returned null, the list is empty and the expand button is hidden.
    if (this.groupNodes.size() == 0) {
      groupButton.setVisibility(View.GONE);
    }
    this.groupNameView.setOnClickListener(new GroupNameClickListener(this, groupButton));
    groupButton.setOnClickListener(new GroupExpandClickListener(this));
    this.itemClickListener = new GroupItemClickListener(this);
    this.confirmView = ((TextView)this.contentLayout.findViewById(R.id.buddy_remark_confirm));
    this.cancelView = ((TextView)this.contentLayout.findViewById(R.id.buddy_remark_cancel));
    this.confirmView.setOnClickListener(this.itemClickListener);
    this.cancelView.setOnClickListener(this.itemClickListener);
    this.nameEdit = ((EditText)this.contentLayout.findViewById(R.id.buddy_remark_name));
    ((Button)this.contentLayout.findViewById(R.id.buddy_add_buddy_ok)).setOnClickListener(new ConfirmClickListener(this));
    ((Button)this.contentLayout.findViewById(R.id.buddy_add_buddy_cancel)).setOnClickListener(new CancelClickListener(this));
    setLeftButtonText(R.string.qq_cancel);
    setRightButtonText(R.string.qq_cancel);
  }

  /**
   * Clears groupNodes first, so repeated refreshes never duplicate entries. For ids {3, 5} it
   * yields nodes for groups 0, 3 and 5, with groupNames sized 3 to hold group 0 plus each id.
   */
  public void refreshGroups(){
    this.groupNodes.removeAllElements();

    int[] groupIds = QQCoreService2.getInstance().getGroupIds();

    TreeNode node = null;

    if (groupIds != null) {
      String[] groupNames = new String[groupIds.length + 1];
      groupNames[0] = QQCoreService2.getInstance().getGroupName(0);
      if (groupNames[0] == null) groupNames[0] = this.context.getResources().getString(R.string.qq_group_0);
      TreeNode node0 = TreeNode.create(groupNames[0], null, new Integer(0));
      this.groupNodes.addElement(node0);
      for (int i = 0; i < groupIds.length; i++) {
        groupNames[(i + 1)] = QQCoreService2.getInstance().getGroupName(groupIds[i]);
        node = TreeNode.create(groupNames[(i + 1)], null, new Integer(groupIds[i]));
        this.groupNodes.addElement(node);
      }
    }

    Object groupTag = new Integer(0);
    for (int i = 0; i < this.groupNodes.size(); i++) {
      QLog.debug("PadQQ2", "refreshGroup: " + ((TreeNode)this.groupNodes.get(i)).text + "node.text: " + ((TreeNode)this.groupNodes.get(i)).text + "newGroup: " + this.newGroup);

      // Only the first matching node sets the tag; when nothing matches, the tag keeps its
      // previous value, because groupTag is applied only inside the match.
      if ((this.newGroup != null) && this.newGroup.equals(((TreeNode)this.groupNodes.get(i)).text)) {
        groupTag = ((TreeNode)this.groupNodes.get(i)).data;
        this.groupNameView.setTag(groupTag);
        QLog.debug("PadQQ2", "refreshGroup mached: " + groupTag.toString());
        break;
      }
    }

    // groupAdapter may still be null here, so the notify is guarded.
    if (this.groupAdapter != null)
      this.groupAdapter.notifyDataSetChanged();
  }
}
