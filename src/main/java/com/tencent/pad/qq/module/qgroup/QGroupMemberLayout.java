/*
 * Shows one troop member's details in a chat sub-tab, built from a bundle carrying the member uin
 * under "chatuin" and the troop uin under "option". The constructor sets the title from the cached
 * member and inflates a CommonBuddyDetail whose own dispatcher it registers; initialize registers
 * a second dispatcher for account messages, and isLocked unregisters both. The start-chat button
 * is hidden for the user's own account, and the add-friend button is shown only for a member who
 * is neither the user nor already a friend.
 */
package com.tencent.pad.qq.module.qgroup;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.TroopItem;
import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.TroopMemberItem;
import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.component.PadQQToast;
import com.tencent.pad.qq.mainframe.GlobalManager;
import com.tencent.pad.qq.module.buddyInfo.CommonBuddyDetail;
import com.tencent.pad.qq.scenes.SearchNewBuddyScene;
import com.tencent.pad.qq.stages.IMStage;
import com.tencent.padqq.app.HandlerMsgDispatcher;
import com.tencent.padqq.global.GloabalUiMsgDispatcher;
import com.tencent.padqq.global.type.NotRunInUIThreadException;
import com.tencent.padqq.module.chat.ChatSubBusiTab;
import com.tencent.padqq.module.chat.ChatTabManager;

public class QGroupMemberLayout
  extends ChatSubBusiTab
{
  public static final String TAG = "QGroupMemberLayout";
  private View rootView;
  private EditText inputEdit;
  private Button actionButton;
  private View.OnClickListener clickListener;
  private HandlerMsgDispatcher detailDispatcher;
  private TroopMemberItem member;
  private CommonBuddyDetail buddyDetail;
  /**
   * onMemberChanged refreshes the container only when this equals the member uin.
   */
  private long updatedUin;
  private HandlerMsgDispatcher msgDispatcher = null;
  String memberUin;
  String troopUin;
  
  public QGroupMemberLayout(int itemId, Context context, Bundle bundle, ChatTabManager owner)
  {
    super(itemId, context, bundle, owner);
    // Reads the same keys QGroupDetailManager.openMemberChat writes, member uin and troop uin,
    // before refreshTitle needs them.
    this.memberUin = bundle.getString("chatuin");
    this.troopUin = bundle.getString("option");
    refreshTitle(bundle);
    init();
  }
  
  private void addSelectedBuddy(Bundle bundle, String uin)
  {
    if ((bundle != null) && (SearchNewBuddyScene.addSelectBuddy(this.context, uin)))
    {
      if (!QQ3.getInstance().isReady()) {
        PadQQToast.makeText(this.context, this.context.getString(R.string.network_unavailable), Toast.LENGTH_SHORT).show();
      } else {
        pushSubTab(104, bundle);
      }
    }
  }
  
  /**
   * Falls back to the uin when the member is not cached or has no name, so uin 12345 gives "12345"
   * followed by the info suffix.
   */
  private void refreshTitle(Object data)
  {
    this.member = QQ3.getInstance().getTroopMember(this.memberUin, this.troopUin);
    String name = null;
    if (this.member != null) {
      name = this.member.getDisplayName();
    }
    setTitle((TextUtils.isEmpty(name) ? this.memberUin : name) + this.context.getString(R.string.info_title_suffix));
  }
  
  private void init()
  {
    this.clickListener = new MemberLayoutClickListener(this);
    this.rootView = this.inflater.inflate(R.layout.qgroup_member_detail, null);
    Button button = (Button)this.rootView.findViewById(R.id.qgroup_member_start_session);
    // Own account: the start-chat button is removed rather than wired.
    if (!this.memberUin.equals(QQ3.getInstance().getSelfAccount()))
    {
      button.setVisibility(View.VISIBLE);
      button.setOnClickListener(this.clickListener);
    }
    else
    {
      button.setVisibility(View.GONE);
    }
    Button addButton = (Button)this.rootView.findViewById(R.id.qgroup_member_add_to_friends);
    // The add button is shown only for someone other than the user who is not already a friend;
    // otherwise it keeps its layout visibility.
    if ((!this.memberUin.equals(QQ3.getInstance().getSelfAccount())) && (!QQ3.getInstance().containsFriend(this.memberUin)))
    {
      addButton.setVisibility(View.VISIBLE);
      addButton.setOnClickListener(this.clickListener);
    }
    ((Button)this.rootView.findViewById(R.id.friend_manager_buddy_detail_back2manager)).setOnClickListener(this.clickListener);
    this.buddyDetail = ((CommonBuddyDetail)this.rootView.findViewById(R.id.buddy_detail_content));
    // Any earlier detail dispatcher is unregistered before the view's own one replaces it, so a
    // repeated init does not leave the old one registered.
    GloabalUiMsgDispatcher.getInstance().unregisterHandlerDispatcher(this.detailDispatcher);
    this.detailDispatcher = this.buddyDetail.getMsgDispatcher();
    GloabalUiMsgDispatcher.getInstance().registerHandlerDispatcher(this.detailDispatcher);
    // The listener and uin are set before loadDetail so the load reports back to this layout for
    // the right member.
    this.buddyDetail.setOnDetailRefreshedListener(new BuddyDetailRefreshListener(this));
    this.buddyDetail.setUin(this.memberUin);
    this.buddyDetail.loadDetail();
    this.manager.refreshContainer();
  }
  
  /**
   * A friend opens a chat with chattype 0; otherwise the troop must be found, and when it is not,
   * nothing happens.
   */
  final void openChat()
  {
    if (QQ3.getInstance().containsFriend(this.memberUin))
    {
      Bundle bundle = new Bundle();
      bundle.putString("account", QQ3.getInstance().getSelfAccount());
      bundle.putString("chatuin", this.memberUin);
      bundle.putInt("chattype", 0);
      // memberUin must be numeric here and in the branch below; a non-numeric uin throws
      // NumberFormatException.
      IMStage.openBuddyChat(GlobalManager.getInstance().getStageManager(), Long.valueOf(this.memberUin), bundle);
    }
    else
    {
      TroopItem troop = QQ3.getInstance().findTroop(this.troopUin);
      if (troop != null)
      {
        // A member with a display name is saved under the troop before the chat opens.
        if ((this.member != null) && (!TextUtils.isEmpty(this.member.getDisplayName()))) {
          QQ3.getInstance().saveTroopMember(this.troopUin, this.memberUin, this.member);
        }
        Bundle bundle = new Bundle();
        bundle.putString("account", QQ3.getInstance().getSelfAccount());
        bundle.putString("chatuin", this.memberUin);
        bundle.putString("extrauin", troop.getTroopCode());
        bundle.putString("option", troop.getTroopUin());
        bundle.putInt("chattype", 1000);
        IMStage.openBuddyChat(GlobalManager.getInstance().getStageManager(), Long.parseLong(this.memberUin), bundle);
      }
    }
  }
  
  private void showActionButtons()
  {
    // Reveals the input box and action button and routes the button's clicks to clickListener.
    this.inputEdit.setVisibility(View.VISIBLE);
    this.actionButton.setVisibility(View.VISIBLE);
    this.actionButton.setOnClickListener(this.clickListener);
  }
  
  private void registerDispatcher()
  {
    String account = QQ3.getInstance().getSelfAccount();
    this.msgDispatcher = new MemberLayoutMessageHandler(this, account, HandlerMsgDispatcher.DISPATCHER_TYPE_ACCOUNT);
    // Registration throws NotRunInUIThreadException when called off the UI thread; the exception
    // is only printed.
    try
    {
      GloabalUiMsgDispatcher.getInstance().registerHandlerDispatcher(this.msgDispatcher);
    }
    catch (NotRunInUIThreadException e)
    {
      e.printStackTrace();
    }
  }
  
  public void onMemberChanged()
  {
    // Parses memberUin as a number, so a non-numeric uin throws before the comparison.
    if (Long.valueOf(this.memberUin).longValue() == this.updatedUin) {
      this.manager.refreshContainer();
    }
  }
  
  @Override
  public View getView()
  {
    setContentView(this.rootView);
    return super.getView();
  }
  
  @Override
  public boolean isLocked()
  {
    // Both dispatchers are unregistered in one try, so if the first call throws, the second is
    // skipped; false is always returned.
    try
    {
      GloabalUiMsgDispatcher.getInstance().unregisterHandlerDispatcher(this.msgDispatcher);
      GloabalUiMsgDispatcher.getInstance().unregisterHandlerDispatcher(this.detailDispatcher);
    }
    catch (NotRunInUIThreadException e)
    {
      e.printStackTrace();
    }
    return false;
  }
  
  @Override
  public boolean initialize()
  {
    // Registers the account dispatcher and always reports success.
    registerDispatcher();
    return true;
  }
  
  @Override
  public boolean isFocusable()
  {
    return false;
  }
}
