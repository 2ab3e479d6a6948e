/*
 * Shows one troop system message tab. The constructor maps the record's message type to an
 * internal type and builds the layout at once: a result view with only a close button for types
 * 36/85 and 37/86, or a detail view with a radio choice, a reason input and send/cancel buttons
 * for 35/84 and 46/87. Any other message type builds no view, and contentView stays null. A send
 * click shows a progress panel, then posts a SysMsgTroopRunnable with the choice to uiHandler
 * after 300 ms, plus a message with what 5000 after 5000 ms. handleResult sends the accept or
 * refuse call and records resultText. initialize registers the dispatcher under the current uin,
 * and isLocked unregisters it.
 */
package com.tencent.pad.qq.module;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.msfqq2011.im.bean.SystemMsg;
import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.component.PadQQToast;
import com.tencent.pad.qq.framework.PadApp;
import com.tencent.padqq.app.HandlerMsgDispatcher;
import com.tencent.padqq.global.GloabalUiMsgDispatcher;
import com.tencent.padqq.module.chat.ChatSubBusiTab;
import com.tencent.padqq.module.chat.ChatTabManager;
import com.tencent.padqq.module.sysmsg.AddFriendSysMsgInfo;
import com.tencent.padqq.utils.FaceCache;
import com.tencent.padqq.utils.Tools;

public class TabShowSysMsgTroop extends ChatSubBusiTab
  implements View.OnClickListener, RadioGroup.OnCheckedChangeListener
{
  /**
   * Receives both delayed posts queued by the send click.
   */
  Handler uiHandler = new SysMsgTroopTimeoutHandler(this);
  private View contentView;
  /**
   * True between showLoading and hideLoading.
   */
  private boolean loading;
  private View progressView;
  private ImageView progressIcon;
  private TextView progressText;
  private View actionPanel;
  private View hintPanel;
  private TextView hintText;
  /**
   * Holds 0, 1, 3 or 4 as set by initType; for unmatched message types it keeps the default 0 even
   * though no view was built.
   */
  int type;
  /**
   * Empty until handleResult handles message type 35, 84, 46 or 87.
   */
  String resultText = "";
  AddFriendSysMsgInfo sysMsgInfo;
  private int iconWidth;
  private int iconHeight;
  private HandlerMsgDispatcher dispatcher;

  public TabShowSysMsgTroop(int tabType, Context context, Object data, ChatTabManager manager)
  {
    super(tabType, context, data, manager);
    this.sysMsgInfo = ((AddFriendSysMsgInfo)data);
    // Pixel sizes used to scale and round the group head bitmap in both layouts.
    this.iconWidth = context.getResources().getDimensionPixelSize(R.dimen.friendlist_face_width);
    this.iconHeight = context.getResources().getDimensionPixelSize(R.dimen.friendlist_face_height);
    // The views built here read sysMsgInfo and the icon sizes, so this call must come after those
    // fields are set.
    initType();
    setTitleRes(R.string.troop_sysmsg_title);
    // Created without an account; initialize sets the current uin each time before registering.
    this.dispatcher = new SysMsgTroopMsgHandler(this, HandlerMsgDispatcher.DISPATCHER_TYPE_ACCOUNT);
  }

  /**
   * checkedId is the checked radio id. Only R.id.btn_agree accepts; any other id, including -1 for no
   * selection, refuses. For 35/84 requestUin is passed before troopCode, and for 46/87 after it.
   * Other types send nothing and leave resultText unchanged.
   */
  final void handleResult(int checkedId, int msgType, SystemMsg systemMsg, String reason)
  {
    if (checkedId == R.id.btn_agree)
    {
      switch (msgType)
      {
      case 35:
      case 84:
        QQ3.getInstance().acceptTroopJoinRequest(QQ3.getInstance().getCurrentUin(), systemMsg.requestUin, systemMsg.troopCode, systemMsg.auth, reason);
        this.resultText = "您已经同意该用户加入到此群";
        break;
      case 46:
      case 87:
        QQ3.getInstance().acceptTroopInvitation(QQ3.getInstance().getCurrentUin(), systemMsg.troopCode, systemMsg.requestUin, systemMsg.auth, reason);
        this.resultText = "您已经同意加入到此群";
        break;
      default:
        break;
      }
    }
    else
    {
      switch (msgType)
      {
      case 35:
      case 84:
        QQ3.getInstance().refuseTroopJoinRequest(QQ3.getInstance().getCurrentUin(), systemMsg.requestUin, systemMsg.troopCode, systemMsg.auth, reason);
        this.resultText = "您已经拒绝该用户加入到此群";
        break;
      case 46:
      case 87:
        QQ3.getInstance().refuseTroopInvitation(QQ3.getInstance().getCurrentUin(), systemMsg.troopCode, systemMsg.requestUin, systemMsg.auth, reason);
        this.resultText = "您已经拒绝加入到此群";
        break;
      default:
        break;
      }
    }
  }

  /**
   * Static entry point to the private showHint for code that holds a tab reference.
   */
  static void showHint(TabShowSysMsgTroop tab, CharSequence hint)
  {
    tab.showHint(hint);
  }

  private void showHint(CharSequence hint)
  {
    // Hides the submit button, relabels the remaining close button, and pins it to the parent's
    // right edge.
    this.contentView.findViewById(R.id.f_btn_send).setVisibility(View.GONE);
    Button closeButton = (Button)this.contentView.findViewById(R.id.f_btn_cancel);
    closeButton.setText(R.string.sysmsg_close);
    ((RelativeLayout.LayoutParams)closeButton.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    // hintText, f_btn_send and f_btn_cancel are bound only by the detail layout, so this works
    // only for types 3 and 4.
    this.hintText.setVisibility(View.VISIBLE);
    this.hintText.setText(hint);
  }

  private void initType()
  {
    switch (this.sysMsgInfo.getRecord().getMsgType())
    {
    // Each pair of message codes maps to one internal type: 0 and 1 get the result layout, 4 and 3
    // the detail layout.
    case 36:
    case 85:
      this.type = 0;
      createRequestView();
      break;
    case 37:
    case 86:
      this.type = 1;
      createRequestView();
      break;
    case 35:
    case 84:
      this.type = 4;
      createDetailView();
      break;
    case 46:
    case 87:
      this.type = 3;
      createDetailView();
      break;
    default:
      break;
    }
  }

  private View createRequestView()
  {
    this.contentView = this.inflater.inflate(R.layout.tab_show_system_msg_qgroup_add_acceptted_or_denied, null);
    ImageView iconView = (ImageView)this.contentView.findViewById(R.id.f_icon);
    TextView titleView = (TextView)this.contentView.findViewById(R.id.f_title);
    TextView reasonView = (TextView)this.contentView.findViewById(R.id.f_add_friend_addtional_reason);
    Button closeButton = (Button)this.contentView.findViewById(R.id.btn_close_page);
    // In both branches below, setImageResource replaces this rounded bitmap with the success or
    // denied icon.
    iconView.setImageBitmap(Tools.getRoundedCornerBitmap(FaceCache.getInstance(QQ3.getInstance().getCurrentUin()).getGroupHeadBitmap(this.iconWidth), 4.0F, this.iconWidth, this.iconHeight));
    SystemMsg systemMsg = this.sysMsgInfo.getRecord().getSystemMsg();
    int formatId;
    if (this.type == 0)
    {
      iconView.setImageResource(R.drawable.add_friend_success_icon);
      formatId = R.string.troop_request_accepted;
    }
    else
    {
      iconView.setImageResource(R.drawable.add_friend_dennied_icon);
      formatId = R.string.troop_request_refused;
    }
    // The title fills the accepted or refused format with the troop code and the manager's uin.
    titleView.setText(SystemMsgUtil.getFormatString2(this.context, formatId, systemMsg.troopCode, systemMsg.managerUin));
    String reason = systemMsg.sMsg;
    // TextUtils.isEmpty treats null and "" alike, and either hides the reason with INVISIBLE.
    if (TextUtils.isEmpty(reason))
    {
      reasonView.setVisibility(View.INVISIBLE);
    }
    else
    {
      reasonView.setVisibility(View.VISIBLE);
      reasonView.setText(reason);
    }
    closeButton.setOnClickListener(this);
    return this.contentView;
  }

  private View createDetailView()
  {
    this.contentView = this.inflater.inflate(R.layout.tab_show_system_msg_qgroup_request_addin, null);
    ImageView iconView = (ImageView)this.contentView.findViewById(R.id.f_icon);
    TextView fromView = (TextView)this.contentView.findViewById(R.id.f_name);
    TextView troopNameView = (TextView)this.contentView.findViewById(R.id.f_uin);
    TextView reasonView = (TextView)this.contentView.findViewById(R.id.f_add_friend_addtional_reason);
    iconView.setImageBitmap(Tools.getRoundedCornerBitmap(FaceCache.getInstance(QQ3.getInstance().getCurrentUin()).getGroupHeadBitmap(this.iconWidth), 4.0F, this.iconWidth, this.iconHeight));
    SystemMsg systemMsg = this.sysMsgInfo.getRecord().getSystemMsg();
    CharSequence fromText = null;
    // Type 3 names the manager's uin and type 4 names the requester's uin; fromText stays null
    // only for types this method is never built for.
    if (this.type == 3)
      fromText = SystemMsgUtil.getFormatString(this.context, R.string.troop_admin_handled_fmt, systemMsg.managerUin, 0);
    else if (this.type == 4)
      fromText = SystemMsgUtil.getFormatString(this.context, R.string.troop_request_from_fmt, systemMsg.requestUin, 0);
    troopNameView.setText(SystemMsgUtil.getFormatTroopName(systemMsg.troopCode));
    fromView.setText(fromText);
    reasonView.setText(systemMsg.sMsg);
    // Must run before showLoading or hideLoading, which dereference the progress views.
    bindProgressViews();
    this.hintText = ((TextView)this.contentView.findViewById(R.id.tip));
    this.hintPanel = this.contentView.findViewById(R.id.sys_msg_troop_content_layout);
    ((RadioGroup)this.contentView.findViewById(R.id.addbuddyRadiogroup)).setOnCheckedChangeListener(this);
    ((EditText)this.contentView.findViewById(R.id.edit_reason)).setVisibility(View.INVISIBLE);
    // The input starts hidden; onCheckedChanged shows it only for the R.id.btn_reject option.
    this.actionPanel = this.contentView.findViewById(R.id.f_bottom_btn_layout);
    this.contentView.findViewById(R.id.f_btn_send).setOnClickListener(this);
    this.contentView.findViewById(R.id.f_btn_cancel).setOnClickListener(this);
    return this.contentView;
  }

  private void bindProgressViews()
  {
    this.progressView = this.contentView.findViewById(R.id.loading);
    this.progressIcon = ((ImageView)this.progressView.findViewById(R.id.loading_icon));
    this.progressText = ((TextView)this.progressView.findViewById(R.id.loading_txt));
  }

  private void bindProgressIcon()
  {
    this.progressView = this.contentView.findViewById(R.id.loading);
    this.progressIcon = ((ImageView)this.progressView.findViewById(R.id.loading_icon));
  }

  /**
   * Brings back the action panel; the hint panel that showLoading hid stays gone.
   */
  public void hideLoading()
  {
    this.loading = false;
    this.progressIcon.clearAnimation();
    this.progressView.setVisibility(View.GONE);
    this.actionPanel.setVisibility(View.VISIBLE);
  }

  /**
   * The loading icon's drawable must be an AnimationDrawable, or the cast below throws
   * ClassCastException.
   */
  public void showLoading(CharSequence text)
  {
    this.loading = true;
    this.progressView.setVisibility(View.VISIBLE);
    this.progressText.setText(text);
    this.hintPanel.setVisibility(View.GONE);
    this.actionPanel.setVisibility(View.GONE);
    ((AnimationDrawable)this.progressIcon.getDrawable()).start();
  }

  @Override
  public View getView()
  {
    setContentView(this.contentView);
    return super.getView();
  }

  @Override
  public boolean isLocked()
  {
    GloabalUiMsgDispatcher.getInstance().unregisterHandlerDispatcher(this.dispatcher);
    return false;
  }

  @Override
  public boolean initialize()
  {
    // The account is refreshed here so the dispatcher follows whichever uin is current when the
    // tab opens.
    this.dispatcher.setAccount(QQ3.getInstance().getCurrentUin());
    GloabalUiMsgDispatcher.getInstance().registerHandlerDispatcher(this.dispatcher);
    return false;
  }

  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId)
  {
    EditText reasonEdit = (EditText)this.contentView.findViewById(R.id.edit_reason);
    // Choosing agree hides the input but keeps its text, choosing reject clears and shows it, and
    // other ids change nothing.
    if (checkedId == R.id.btn_agree)
    {
      reasonEdit.setVisibility(View.INVISIBLE);
    }
    else if (checkedId == R.id.btn_reject)
    {
      reasonEdit.setText("");
      reasonEdit.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onClick(View view)
  {
    switch (view.getId())
    {
    case R.id.f_btn_send:
      {
        // When offline, only a short toast appears; no progress panel is shown and nothing is
        // posted.
        if (!QQ3.getInstance().isOnline())
        {
          PadQQToast.makeText(this.context, this.context.getString(R.string.network_unavailable), Toast.LENGTH_SHORT).show();
          break;
        }
        RadioGroup radioGroup = (RadioGroup)this.contentView.findViewById(R.id.addbuddyRadiogroup);
        int checkedId = radioGroup.getCheckedRadioButtonId();
        SystemMsg systemMsg = this.sysMsgInfo.getRecord().getSystemMsg();
        // The progress panel is shown before the delayed work is queued, so the action buttons
        // vanish at once.
        showLoading(this.context.getString(R.string.troop_request_sending));
        EditText reasonEdit = (EditText)this.contentView.findViewById(R.id.edit_reason);
        // The reason is read whatever option is checked. Example: if the user picks reject, types
        // "no", and then switches to agree, the hidden input still holds "no" and that text is
        // passed on.
        String reason = reasonEdit.getText().toString();
        // This reduces to checkedId == R.id.btn_reject: only that option hides the keyboard.
        if ((checkedId != R.id.btn_agree) && (checkedId == R.id.btn_reject))
        {
          reasonEdit.clearFocus();
          PadApp.hideInputMethod(reasonEdit);
        }
        // SysMsgTroopRunnable receives the checked id, the SystemMsg and the reason captured at
        // click time.
        this.uiHandler.postDelayed(new SysMsgTroopRunnable(this, checkedId, systemMsg, reason), 300L);
        // A message with what 5000 is queued on uiHandler after 5000 ms, independent of the
        // runnable above.
        this.uiHandler.sendEmptyMessageDelayed(5000, 5000L);
        break;
      }
    case R.id.f_btn_cancel:
    // Cancel in the detail layout and close in the result layout both close this tab.
    case R.id.btn_close_page:
      closeTab();
      break;
    default:
      break;
    }
  }
}
