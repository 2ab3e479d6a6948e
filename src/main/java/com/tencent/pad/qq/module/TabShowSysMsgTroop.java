package com.tencent.pad.qq.module;

import android.content.Context;
import android.graphics.Bitmap;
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

/**
 * Tab for troop system messages. Notices use the request layout; join requests and invitations use
 * the detail layout with an accept/refuse form.
 */
public class TabShowSysMsgTroop extends ChatSubBusiTab
  implements View.OnClickListener, RadioGroup.OnCheckedChangeListener
{
  /**
   * Runs the delayed reply and the timeout message posted from onClick.
   */
  Handler uiHandler = new SysMsgTroopTimeoutHandler(this);
  private View contentView;
  private boolean loading;
  private View progressView;
  private ImageView progressIcon;
  private TextView progressText;
  private View actionPanel;
  private View hintPanel;
  private TextView hintText;
  int type;
  String resultText = "";
  AddFriendSysMsgInfo sysMsgInfo;
  private int iconWidth;
  private int iconHeight;
  private HandlerMsgDispatcher dispatcher;

  public TabShowSysMsgTroop(int paramInt, Context paramContext, Object paramObject, ChatTabManager paramChatTabManager)
  {
    super(paramInt, paramContext, paramObject, paramChatTabManager);
    this.sysMsgInfo = ((AddFriendSysMsgInfo)paramObject);
    this.iconWidth = paramContext.getResources().getDimensionPixelSize(R.dimen.friendlist_face_width);
    this.iconHeight = paramContext.getResources().getDimensionPixelSize(R.dimen.friendlist_face_height);
    // initType creates contentView, so it must run before getView. An unlisted message type leaves
    // contentView null.
    initType();
    setTitleRes(R.string.troop_sysmsg_title);
    // Built without a uin; initialize sets the uin before registering.
    this.dispatcher = new SysMsgTroopMsgHandler(this, (short)2);
  }

  /**
   * paramInt1 is the checked radio id. Only R.id.btn_agree accepts; any other id, including -1 for no
   * selection, refuses. For 35/84 requestUin is passed before troopCode, and for 46/87 after it.
   * Other types send nothing and leave resultText unchanged.
   */
  final void handleResult(int paramInt1, int paramInt2, SystemMsg paramSystemMsg, String paramString)
  {
    if (paramInt1 == R.id.btn_agree)
    {
      switch (paramInt2)
      {
      case 35:
      case 84:
        QQ3.getInstance().acceptTroopJoinRequest(QQ3.getInstance().getCurrentUin(), paramSystemMsg.requestUin, paramSystemMsg.troopCode, paramSystemMsg.auth, paramString);
        this.resultText = "您已经同意该用户加入到此群";
        break;
      case 46:
      case 87:
        QQ3.getInstance().acceptTroopInvitation(QQ3.getInstance().getCurrentUin(), paramSystemMsg.troopCode, paramSystemMsg.requestUin, paramSystemMsg.auth, paramString);
        this.resultText = "您已经同意加入到此群";
        break;
      default:
        break;
      }
    }
    else
    {
      switch (paramInt2)
      {
      case 35:
      case 84:
        QQ3.getInstance().refuseTroopJoinRequest(QQ3.getInstance().getCurrentUin(), paramSystemMsg.requestUin, paramSystemMsg.troopCode, paramSystemMsg.auth, paramString);
        this.resultText = "您已经拒绝该用户加入到此群";
        break;
      case 46:
      case 87:
        QQ3.getInstance().refuseTroopInvitation(QQ3.getInstance().getCurrentUin(), paramSystemMsg.troopCode, paramSystemMsg.requestUin, paramSystemMsg.auth, paramString);
        this.resultText = "您已经拒绝加入到此群";
        break;
      default:
        break;
      }
    }
  }

  /**
   * Static bridge so classes outside this one can reach the private showHint.
   */
  static void access$200(TabShowSysMsgTroop paramTabShowSysMsgTroop, CharSequence paramCharSequence)
  {
    paramTabShowSysMsgTroop.showHint(paramCharSequence);
  }

  private void showHint(CharSequence paramCharSequence)
  {
    // Hides the submit button, relabels the remaining close button, and pins it to the parent's
    // right edge (rule 11 is ALIGN_PARENT_RIGHT).
    this.contentView.findViewById(R.id.f_btn_send).setVisibility(8);
    Button localButton = (Button)this.contentView.findViewById(R.id.f_btn_cancel);
    localButton.setText(R.string.sysmsg_close);
    ((RelativeLayout.LayoutParams)localButton.getLayoutParams()).addRule(11);
    this.hintText.setVisibility(0);
    this.hintText.setText(paramCharSequence);
  }

  private void initType()
  {
    // Each kind has two message-type codes. 35/84 and 46/87 map to types 4 and 3, which are the
    // same codes handleResult switches on.
    switch (this.sysMsgInfo.getRecord().getMsgType())
    {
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
    ImageView localImageView = (ImageView)this.contentView.findViewById(R.id.f_icon);
    TextView localTextView1 = (TextView)this.contentView.findViewById(R.id.f_title);
    TextView localTextView2 = (TextView)this.contentView.findViewById(R.id.f_add_friend_addtional_reason);
    Button localButton = (Button)this.contentView.findViewById(R.id.btn_close_page);
    Bitmap localBitmap = Tools.getRoundedCornerBitmap(FaceCache.getInstance(QQ3.getInstance().getCurrentUin()).getGroupHeadBitmap(this.iconWidth), 4.0F, this.iconWidth, this.iconHeight);
    localImageView.setImageBitmap(localBitmap);
    SystemMsg localSystemMsg = this.sysMsgInfo.getRecord().getSystemMsg();
    int i;
    // Type 0 selects the first format string; every other type selects the second.
    if (this.type == 0)
    {
      localImageView.setImageResource(R.drawable.add_friend_success_icon);
      i = R.string.troop_request_accepted;
    }
    else
    {
      localImageView.setImageResource(R.drawable.add_friend_dennied_icon);
      i = R.string.troop_request_refused;
    }
    localTextView1.setText(SystemMsgUtil.getFormatString2(this.context, i, localSystemMsg.troopCode, localSystemMsg.managerUin));
    String str = localSystemMsg.sMsg;
    // Null or empty sMsg hides the text with INVISIBLE, keeping its space.
    if (TextUtils.isEmpty(str))
    {
      localTextView2.setVisibility(4);
    }
    else
    {
      localTextView2.setVisibility(0);
      localTextView2.setText(str);
    }
    localButton.setOnClickListener(this);
    return this.contentView;
  }

  private View createDetailView()
  {
    this.contentView = this.inflater.inflate(R.layout.tab_show_system_msg_qgroup_request_addin, null);
    ImageView localImageView = (ImageView)this.contentView.findViewById(R.id.f_icon);
    TextView localTextView1 = (TextView)this.contentView.findViewById(R.id.f_name);
    TextView localTextView2 = (TextView)this.contentView.findViewById(R.id.f_uin);
    TextView localTextView3 = (TextView)this.contentView.findViewById(R.id.f_add_friend_addtional_reason);
    localImageView.setImageBitmap(Tools.getRoundedCornerBitmap(FaceCache.getInstance(QQ3.getInstance().getCurrentUin()).getGroupHeadBitmap(this.iconWidth), 4.0F, this.iconWidth, this.iconHeight));
    SystemMsg localSystemMsg = this.sysMsgInfo.getRecord().getSystemMsg();
    CharSequence str1 = null;
    // For types other than 3 and 4, the first line stays null.
    if (this.type == 3)
      str1 = SystemMsgUtil.getFormatString(this.context, R.string.troop_admin_handled_fmt, localSystemMsg.managerUin, 0);
    else if (this.type == 4)
      str1 = SystemMsgUtil.getFormatString(this.context, R.string.troop_request_from_fmt, localSystemMsg.requestUin, 0);
    localTextView2.setText(SystemMsgUtil.getFormatTroopName(localSystemMsg.troopCode));
    localTextView1.setText(str1);
    localTextView3.setText(localSystemMsg.sMsg);
    // Only the detail layout binds the progress, hint and action views. showLoading and
    // hideLoading assume createDetailView has run.
    bindProgressViews();
    this.hintText = ((TextView)this.contentView.findViewById(R.id.tip));
    this.hintPanel = this.contentView.findViewById(R.id.sys_msg_troop_content_layout);
    ((RadioGroup)this.contentView.findViewById(R.id.addbuddyRadiogroup)).setOnCheckedChangeListener(this);
    ((EditText)this.contentView.findViewById(R.id.edit_reason)).setVisibility(4);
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

  public void hideLoading()
  {
    this.loading = false;
    this.progressIcon.clearAnimation();
    this.progressView.setVisibility(8);
    this.actionPanel.setVisibility(0);
  }

  public void showLoading(CharSequence paramCharSequence)
  {
    this.loading = true;
    this.progressView.setVisibility(0);
    this.progressText.setText(paramCharSequence);
    this.hintPanel.setVisibility(8);
    this.actionPanel.setVisibility(8);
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
    // Unregistering is a side effect of isLocked, which always returns false.
    GloabalUiMsgDispatcher.getInstance().unregisterHandlerDispatcher(this.dispatcher);
    return false;
  }

  @Override
  public boolean initialize()
  {
    // The uin is read at initialize time, so the dispatcher follows the account current at that
    // moment.
    this.dispatcher.setAccount(QQ3.getInstance().getCurrentUin());
    GloabalUiMsgDispatcher.getInstance().registerHandlerDispatcher(this.dispatcher);
    return false;
  }

  @Override
  public void onCheckedChanged(RadioGroup paramRadioGroup, int paramInt)
  {
    EditText localEditText = (EditText)this.contentView.findViewById(R.id.edit_reason);
    if (paramInt == R.id.btn_agree)
    {
      localEditText.setVisibility(4);
    }
    else if (paramInt == R.id.btn_reject)
    {
      // Choosing this option clears any earlier text before showing the input.
      localEditText.setText("");
      localEditText.setVisibility(0);
    }
  }

  @Override
  public void onClick(View paramView)
  {
    switch (paramView.getId())
    {
    case R.id.f_btn_send:
      {
        if (!QQ3.getInstance().isOnline())
        {
          PadQQToast.makeText(this.context, this.context.getString(R.string.network_unavailable), 0).show();
          break;
        }
        RadioGroup localRadioGroup = (RadioGroup)this.contentView.findViewById(R.id.addbuddyRadiogroup);
        // -1 when nothing is checked, which handleResult treats as a refusal.
        int i = localRadioGroup.getCheckedRadioButtonId();
        SystemMsg localSystemMsg = this.sysMsgInfo.getRecord().getSystemMsg();
        showLoading(this.context.getString(R.string.troop_request_sending));
        EditText localEditText = (EditText)this.contentView.findViewById(R.id.edit_reason);
        String str = localEditText.getText().toString();
        // This reduces to i == R.id.btn_reject: only that option hides the keyboard.
        if ((i != R.id.btn_agree) && (i == R.id.btn_reject))
        {
          localEditText.clearFocus();
          PadApp.hideInputMethod(localEditText);
        }
        // The reply runs 300 ms later. Message 5000 is posted with a 5000 ms delay as the timeout.
        SysMsgTroopRunnable localSysMsgTroopRunnable = new SysMsgTroopRunnable(this, i, localSystemMsg, str);
        this.uiHandler.postDelayed(localSysMsgTroopRunnable, 300L);
        this.uiHandler.sendEmptyMessageDelayed(5000, 5000L);
        break;
      }
    case R.id.f_btn_cancel:
    // Both buttons close the tab.
    case R.id.btn_close_page:
      closeTab();
      break;
    default:
      break;
    }
  }
}
