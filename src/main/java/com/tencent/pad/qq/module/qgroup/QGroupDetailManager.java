/*
 * Builds and drives the troop detail tab: a header with troop info, a message-mask toggle and a
 * quit button, followed by a searchable member list loaded on demand. Construction inflates the
 * views and reads the troop's state; initialize registers the message dispatcher and starts the
 * search thread, and isLocked undoes both. Opening the members panel sets an adapter, starts
 * MembersLoader on a new thread and asks QQ3 for the members; MembersResultPoster then fills
 * members and scheduleSearch filters them on the search thread. Helper classes in this package
 * read and change its package-private fields directly.
 */
package com.tencent.pad.qq.module.qgroup;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.TroopItem;
import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.TroopMemberItem;
import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.component.CommonPinYinSearch;
import com.tencent.pad.qq.component.PadQQDialog;
import com.tencent.pad.qq.component.PadQQToast;
import com.tencent.pad.qq.framework.PadApp;
import com.tencent.pad.qq.mainframe.GlobalManager;
import com.tencent.pad.qq.scenes.SearchNewBuddyScene;
import com.tencent.pad.qq.stages.IMStage;
import com.tencent.pad.qq.utils.LooperThread;
import com.tencent.padqq.app.HandlerMsgDispatcher;
import com.tencent.padqq.global.GloabalUiMsgDispatcher;
import com.tencent.padqq.module.chat.ChatSubBusiTab;
import com.tencent.padqq.module.chat.ChatTabManager;
import com.tencent.padqq.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class QGroupDetailManager
  extends ChatSubBusiTab
  implements View.OnClickListener
{
  public static final String TAG = "QGroupDetailManager";
  /**
   * Row holding the search box; shown only once members exist and the members toggle is selected.
   */
  View searchHeader;
  EditText searchEdit;
  View searchBar;
  ImageView searchImage;
  /**
   * The last posted search, kept so scheduleSearch can cancel it before posting a newer one.
   */
  Runnable searchTask;
  ImageView quitTroopButton;
  private TextView quitTroopText;
  /**
   * Its selected state records whether the members panel is open; onClick and MembersResultPoster
   * both read it.
   */
  View membersToggle;
  ToggleButton msgToggle;
  private TextView msgToggleText;
  private TextView troopNameText;
  private TextView troopUinText;
  private TextView ownerUinText;
  private TextView troopMemoText;
  private TextView fingerMemoText;
  ImageView avatarImage;
  private View headerView = null;
  private LinearLayout infoLayout = null;
  LinearLayout rootLayout = null;
  /**
   * Bound to the looper of the thread that builds this manager, so results posted by MembersLoader
   * run on that thread.
   */
  Handler handler = new Handler();
  /**
   * Full list as loaded; displayedMembers is the separate list handed to the adapter.
   */
  List members = new ArrayList();
  List displayedMembers = new ArrayList();
  QGroupMembersListAdapter membersAdapter = null;
  ListView membersListView = null;
  CommonPinYinSearch.SearchDataConverter searchDataConverter = new MemberSearchConverter(this);
  CommonPinYinSearch pinYinSearch = new CommonPinYinSearch();
  /**
   * Starts at -1 until loadMsgState reads the troop's value; toggleMsgState then keeps it at 0 or
   * 1.
   */
  private int troopMask = -1;
  /**
   * 0 when notifications are enabled through setTroopNotifyEnabled, -1 otherwise.
   */
  private int troopNotify = -1;
  private ProgressDialog progressDialog = null;
  /**
   * Started in initialize and quit in isLocked; scheduleSearch posts every search to it.
   */
  private LooperThread searchThread = new LooperThread("QGroupDetailManager");
  int pendingState = -1;
  /**
   * Registered with the global UI dispatcher in initialize and unregistered in isLocked.
   */
  private HandlerMsgDispatcher msgDispatcher = new GroupDetailMessageHandler(this, QQ3.getInstance().getSelfAccount(), HandlerMsgDispatcher.DISPATCHER_TYPE_ACCOUNT);
  TroopMemberItem selectedMember = null;
  private View.OnClickListener memberClickListener = new MemberActionClickListener(this);
  TroopItem troop;
  
  public QGroupDetailManager(int itemId, Context context, TroopItem troop, ChatTabManager owner)
  {
    super(itemId, context, troop, owner);
    // Set before init because buildViews reads the troop.
    this.troop = troop;
    init();
  }
  
  /**
   * Builds a non-cancelable, indeterminate spinner dialog on first use and shows the existing
   * dialog on later calls.
   */
  private void showLoadingDialog()
  {
    if (this.progressDialog != null)
    {
      this.progressDialog.show();
    }
    else
    {
      this.progressDialog = new ProgressDialog(this.context);
      this.progressDialog.setProgressStyle(0);
      this.progressDialog.setIndeterminate(true);
      this.progressDialog.setCancelable(false);
    }
  }
  
  /**
   * Confirm and cancel buttons both go to SettingDialogListener, which decides what each one does.
   */
  private void showSettingDialog()
  {
    PadQQDialog.Builder builder = new PadQQDialog.Builder(this.context);
    SettingDialogListener listener = new SettingDialogListener(this);
    String title = this.context.getResources().getString(R.string.group_msg_setting_title);
    String message = this.context.getResources().getString(R.string.group_msg_setting_message);
    builder.setTitle(title).setIcon(0).setMessage(message).setButtons(new int[] { R.string.qq_confirm, R.string.qq_cancel_btn }, listener);
    builder.show();
  }
  
  /**
   * Flips the mask between 1 and 0; any value other than 1, including the initial -1, becomes 1
   * (masked), and the new state is pushed to QQ3 right away; the troop keeps it at once, so
   * refreshAvatar shows the choice before the server's answer.
   */
  final void toggleMsgState()
  {
    boolean masked = false;
    if (this.troopMask == 1)
    {
      this.troopMask = 0;
    }
    else
    {
      this.troopMask = 1;
      masked = true;
    }
    this.troop.setTroopMask(this.troopMask);
    QQ3.getInstance().setTroopMask(this.troop.getTroopUin(), masked);
  }
  
  /**
   * The dialog's buttons go to QuitGroupListener, which quits only for which == 0.
   */
  private void showQuitTroopDialog()
  {
    PadQQDialog.Builder builder = new PadQQDialog.Builder(this.context);
    String title = this.context.getResources().getString(R.string.quit_group_title);
    String message = this.context.getResources().getString(R.string.quit_group_message);
    QuitGroupListener listener = new QuitGroupListener(this);
    builder.setTitle(title).setIcon(0).setMessage(message).setButtons(new int[] { R.string.qq_confirm, R.string.qq_cancel_btn }, listener);
    builder.show();
  }
  
  /**
   * The adapter is set first so the list has somewhere to show results; then cached members load
   * on a thread while QQ3 is asked to request them afresh.
   */
  private void reloadTroopData()
  {
    setupMembersAdapter();
    loadMembersAsync();
    QQ3.getInstance().requestTroopMembers(this.troop.getUin(), this.troop.getTroopCode());
  }
  
  /**
   * Each call starts a new thread; its result comes back through handler, not through a return
   * value.
   */
  final void loadMembersAsync()
  {
    new Thread(new MembersLoader(this), "QGroupDetailManager get_troopMemebersList").start();
  }
  
  /**
   * The adapter copies displayedMembers when built, so later changes to that list reach it only
   * through setMembers.
   */
  private void setupMembersAdapter()
  {
    this.membersAdapter = new QGroupMembersListAdapter(this.context, this.troop.getTroopUin(), this.displayedMembers);
    this.membersAdapter.setItemClickListener(this.memberClickListener);
    this.membersListView.setAdapter(this.membersAdapter);
    // With no members yet the flowers view is shown; MembersResultPoster hides it once members
    // arrive while the panel is open.
    if ((this.members == null) || (this.members.size() == 0)) {
      this.rootLayout.findViewById(R.id.flowers).setVisibility(View.VISIBLE);
    }
  }
  
  /**
   * Pushes sub-tab 104 with the bundle only when SearchNewBuddyScene accepts the uin and QQ3 is
   * ready; when QQ3 is not ready a network toast is shown instead.
   */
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
   * A member who is a friend opens a chat with chattype 0; anyone else opens one with chattype
   * 1000 that also carries the troop code and troop uin.
   */
  void openMemberChat(TroopMemberItem item)
  {
    if (QQ3.getInstance().findFriend(item.getUin()) != null)
    {
      Bundle bundle = new Bundle();
      bundle.putString("account", QQ3.getInstance().getSelfAccount());
      bundle.putString("chatuin", item.getUin());
      bundle.putInt("chattype", 0);
      IMStage.openBuddyChat(GlobalManager.getInstance().getStageManager(), item.getUinAsLong(), bundle);
    }
    else
    {
      // A member with a display name is saved under the troop first.
      if ((item != null) && (!TextUtils.isEmpty(item.getDisplayName()))) {
        QQ3.getInstance().saveTroopMember(this.troop.getTroopUin(), item.getMemberUin(), item);
      }
      Bundle bundle = new Bundle();
      bundle.putString("account", QQ3.getInstance().getSelfAccount());
      bundle.putString("chatuin", item.getUin());
      bundle.putString("extrauin", this.troop.getTroopCode());
      bundle.putString("option", this.troop.getTroopUin());
      bundle.putInt("chattype", 1000);
      IMStage.openBuddyChat(GlobalManager.getInstance().getStageManager(), item.getUinAsLong(), bundle);
    }
  }
  
  /**
   * Text and refresh flag are captured into a SearchRunnable that runs on searchThread instead of
   * the calling thread.
   */
  void scheduleSearch(String text, boolean refresh)
  {
    // Only the latest search request is kept queued
    if (this.searchTask != null) {
      this.searchThread.cancel(this.searchTask);
    }
    this.searchTask = new SearchRunnable(this, text, refresh);
    this.searchThread.post(this.searchTask);
  }
  
  void setTroopNotifyEnabled(boolean enabled)
  {
    // Enabled maps to 0 and disabled to -1; the value is kept here and also sent to QQ3.
    if (enabled) {
      this.troopNotify = 0;
    } else {
      this.troopNotify = -1;
    }
    QQ3.getInstance().setTroopNotify(this.troop.getTroopUin(), this.troopNotify);
  }
  
  /**
   * With force false it acts only when there are no members, for example a size of 0; it then
   * closes the panel by deselecting the toggle, dropping the adapter and hiding the flowers view
   * and search header.
   */
  void resetMemberList(boolean force)
  {
    if ((force) || (this.members == null) || (this.members.size() <= 0))
    {
      this.membersToggle.setSelected(false);
      this.membersToggle.setOnClickListener(this);
      this.membersListView.setAdapter(null);
      this.rootLayout.findViewById(R.id.flowers).setVisibility(View.GONE);
      this.searchHeader.setVisibility(View.GONE);
    }
  }
  
  private void init()
  {
    buildViews();
  }
  
  /**
   * Inflates the root layout and both list headers, wires their listeners, then fills the troop
   * info and asks QQ3 for fresh troop data.
   */
  private void buildViews()
  {
    int visible = 0;
    LayoutInflater inflater = LayoutInflater.from(this.context);
    this.rootLayout = ((LinearLayout)inflater.inflate(R.layout.qgroup_manager_view_members, null));
    this.rootLayout.setOnClickListener(this);
    this.membersListView = ((ListView)this.rootLayout.findViewById(R.id.qgroup_view_members_list));
    this.headerView = inflater.inflate(R.layout.group_manager_buddy_detail, null);
    this.headerView.findViewById(R.id.group_detail_linear).setClickable(true);
    this.headerView.setOnClickListener(this);
    this.membersListView.setHeaderDividersEnabled(false);
    this.infoLayout = ((LinearLayout)this.headerView.findViewById(R.id.group_manager_buddy_detail_content));
    this.quitTroopButton = ((ImageView)this.headerView.findViewById(R.id.exit_qgroup));
    this.quitTroopButton.setOnClickListener(this);
    // 0 and 8 are View.VISIBLE and View.GONE; the same pair is used for membersToggle below.
    this.quitTroopButton.setVisibility(this.troop != null ? 0 : 8);
    this.quitTroopText = ((TextView)this.headerView.findViewById(R.id.exit_qgroup_text));
    this.quitTroopText.setOnTouchListener(new QGroupDetailTouchListener(this));
    this.msgToggle = ((ToggleButton)this.headerView.findViewById(R.id.msg_toggle));
    this.msgToggle.setOnClickListener(this.memberClickListener);
    this.msgToggle.setOnTouchListener(new GestureTouchListener(this));
    this.msgToggleText = ((TextView)this.headerView.findViewById(R.id.group_msg_on));
    this.msgToggleText.setOnClickListener(this.memberClickListener);
    this.avatarImage = ((ImageView)this.headerView.findViewById(R.id.group_head_id));
    this.troopNameText = ((TextView)this.infoLayout.findViewById(R.id.group_name));
    this.troopUinText = ((TextView)this.infoLayout.findViewById(R.id.group_uin));
    this.ownerUinText = ((TextView)this.infoLayout.findViewById(R.id.group_creator));
    this.troopMemoText = ((TextView)this.infoLayout.findViewById(R.id.group_annoucement));
    this.fingerMemoText = ((TextView)this.infoLayout.findViewById(R.id.group_simple_info));
    this.membersToggle = this.headerView.findViewById(R.id.showGroupMembers);
    this.membersToggle.setVisibility(this.troop == null ? 8 : visible);
    this.membersToggle.setOnClickListener(this);
    this.searchHeader = inflater.inflate(R.layout.qgroup_manager_members_search, null);
    this.searchEdit = ((EditText)this.searchHeader.findViewById(R.id.searchMemberEdit));
    this.searchBar = this.searchHeader.findViewById(R.id.no_search_result);
    this.searchEdit.setOnFocusChangeListener(new FocusChangeListener(this));
    this.searchImage = ((ImageView)this.searchHeader.findViewById(R.id.clearSearch));
    SearchTextWatcher watcher = new SearchTextWatcher(this);
    this.searchEdit.addTextChangedListener(watcher);
    this.searchEdit.setOnClickListener(this.memberClickListener);
    this.searchImage.setOnClickListener(this.memberClickListener);
    // Both headers go in before the adapter, and the null adapter lets the list show just those
    // two rows until the members panel is opened.
    this.membersListView.addHeaderView(this.headerView);
    this.membersListView.addHeaderView(this.searchHeader);
    this.membersListView.setAdapter(null);
    // Fresh troop info is requested, then the header is filled from what the troop holds now.
    QQ3.getInstance().requestTroopInfo(this.troop.getUin());
    loadMsgState();
    refreshTroopInfo();
    this.manager.refreshContainer();
  }
  
  /**
   * Copies the troop's name, uin, owner, memo and short memo into the header, after refreshAvatar
   * has set the face and toggle.
   */
  final void refreshTroopInfo()
  {
    refreshAvatar();
    this.troopNameText.setText(this.troop.getTroopName());
    this.troopUinText.setText(this.troop.getUin());
    this.ownerUinText.setText(this.troop.getOwnerUin());
    this.troopMemoText.setText(this.troop.getTroopMemo());
    this.fingerMemoText.setText(this.troop.getFingerTroopMemo());
    // When the own account owns the troop, the quit button and its text are made invisible;
    // nothing here makes them visible again.
    if (QQ3.getInstance().getSelfAccount().equals(this.troop.getOwnerUin()))
    {
      this.quitTroopButton.setVisibility(View.INVISIBLE);
      this.quitTroopText.setVisibility(View.INVISIBLE);
    }
  }
  
  /**
   * Mask 0 checks the toggle and any other value unchecks it; troopNotify is read from the troop
   * as well.
   */
  private void loadMsgState()
  {
    if (this.troop != null)
    {
      this.troopMask = this.troop.getTroopMask();
      if (this.troopMask == 0) {
        this.msgToggle.setChecked(true);
      } else {
        this.msgToggle.setChecked(false);
      }
      this.troopNotify = this.troop.getTroopNotify();
      if (this.troopNotify == 0) {}
    }
  }
  
  /**
   * Rereads the mask from the troop; 1 shows the masked image with the toggle unchecked, any other
   * value the normal head with it checked, each drawn at 86 by 86 with corners rounded by 4.
   */
  final void refreshAvatar()
  {
    if (this.troop != null)
    {
      this.troopMask = this.troop.getTroopMask();
      if (this.troopMask == 1)
      {
        this.msgToggle.setChecked(false);
        this.avatarImage.setImageBitmap(Tools.getRoundedCornerBitmap(BitmapFactory.decodeResource(this.context.getResources(), R.drawable.group_maskmsg_big), 4.0F, 86, 86));
      }
      else
      {
        this.msgToggle.setChecked(true);
        this.avatarImage.setImageBitmap(Tools.getRoundedCornerBitmap(BitmapFactory.decodeResource(this.context.getResources(), R.drawable.group_head), 4.0F, 86, 86));
      }
    }
  }
  
  /**
   * The toggle is selected before loading so MembersResultPoster sees the panel open when the
   * results arrive.
   */
  private void showMembers()
  {
    this.membersToggle.setSelected(true);
    reloadTroopData();
  }
  
  /**
   * Deselects the toggle, then resets with force so the list is cleared even while members exist.
   */
  private void hideMembers()
  {
    this.membersToggle.setSelected(false);
    resetMemberList(true);
  }
  
  /**
   * Does nothing when no dialog has been built yet.
   */
  final void dismissLoadingDialog()
  {
    if (this.progressDialog != null)
    {
      this.progressDialog.dismiss();
      this.progressDialog.cancel();
    }
  }
  
  @Override
  public View getView()
  {
    // Sets rootLayout as content on every call before handing back the superclass view.
    setContentView(this.rootLayout);
    return super.getView();
  }
  
  @Override
  public boolean isLocked()
  {
    // Teardown step: the dispatcher is unregistered, the adapter cleared and the search thread
    // quit, and false is returned in every case.
    GloabalUiMsgDispatcher.getInstance().unregisterHandlerDispatcher(this.msgDispatcher);
    if (this.membersAdapter != null) {
      this.membersAdapter.clearAdapter();
    }
    this.searchThread.quit();
    return false;
  }
  
  @Override
  public boolean initialize()
  {
    // Counterpart of isLocked: registers the dispatcher and starts the search thread so
    // scheduleSearch has a running thread to post to.
    GloabalUiMsgDispatcher.getInstance().registerHandlerDispatcher(this.msgDispatcher);
    this.searchThread.start();
    return true;
  }
  
  @Override
  public boolean isFocusable()
  {
    // Sets the title as a side effect, falling back to the generic title string when there is no
    // troop, and always returns false.
    setTitle(this.troop != null ? this.troop.getDisplayName() : this.context.getResources().getString(R.string.group_info_title));
    return false;
  }
  
  @Override
  public void onClick(View view)
  {
    // Quitting needs a troop and a ready QQ3, each failure showing its own toast; the members
    // button opens or closes the panel according to the toggle's selected state.
    switch (view.getId())
    {
    case R.id.exit_qgroup: 
      if (this.troop == null)
      {
        PadQQToast.makeText(this.context, 0, R.string.group_info_unavailable, Toast.LENGTH_SHORT).show();
        break;
      }
      if (!QQ3.getInstance().isReady())
      {
        PadQQToast.makeText(this.context, 0, R.string.network_unavailable, Toast.LENGTH_SHORT).show();
        break;
      }
      showQuitTroopDialog();
      break;
    case R.id.showGroupMembers: 
      if (this.troop == null)
      {
        PadQQToast.makeText(this.context, 0, R.string.group_info_unavailable, Toast.LENGTH_SHORT).show();
        break;
      }
      // The soft keyboard is hidden before the list changes.
      PadApp.hideInputMethod(view);
      if (!this.membersToggle.isSelected())
      {
        showMembers();
        break;
      }
      hideMembers();
      break;
    default: 
      break;
    }
  }
}
