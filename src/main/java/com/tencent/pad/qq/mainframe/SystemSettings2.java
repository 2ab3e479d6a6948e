/*
 * Builds and drives the system settings popup. The constructor inflates the settings layout into a
 * popup window, binds its rows and toggles, loads their states from the current login parameters,
 * and only then attaches listeners. Settings are saved by changing fields on the login parameters
 * object and passing it back to QQ3's login call. Companion listener classes get this instance and
 * call its package-private methods to open the night mode, away reply, about and feedback dialogs,
 * the market page and the share flow. Dialog sizes come from the screen adapter's landscape size.
 */
package com.tencent.pad.qq.mainframe;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.tencent.msfqq2011.im.bean.LoginParam;
import com.tencent.msfqq2011.im.data.db.MsfQQSharedPre;
import com.tencent.msfqq2011.im.data.db.UpdateConfig;
import com.tencent.msfqq2011.msf.WebTokenHelper;
import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.QQMainActivity;
import com.tencent.pad.qq.R;
import com.tencent.pad.qq.component.PadQQDialog;
import com.tencent.pad.qq.component.PadQQDialogWithTitleButton;
import com.tencent.pad.qq.component.SimplePopupBuilder;
import com.tencent.pad.qq.framework.PadApp;
import com.tencent.pad.qq.module.FeedbackDialog;
import com.tencent.pad.qq.module.NightModeValueSeekDialog;
import com.tencent.pad.qq.module.UpdateManager;
import com.tencent.pad.qq.module.buddyInfo.SelfDetail;
import com.tencent.padqq.global.GloabalUiMsgDispatcher;
import com.tencent.padqq.utils.HexUtil;
import com.tencent.padqq.utils.Tools;

import java.text.MessageFormat;

public class SystemSettings2
{
  public static final String FEED_BACK_URL = "http://android.app.example/p?i_url=http%3A%2F%2Fwap.app.example%2Fg%2Fs%3Faid%3Dwapsupport%26fid%3D567";
  /**
   * MessageFormat pattern with {0} for the account and {1} for the client key.
   */
  public static final String HD_WBLOG = "http://t.app.example/hd_official?clientuin={0}&clientkey={1}";
  public static final String OFFICIAL_WEBSITE = "http://hd.app.example";
  public static final String PREFERENCE_SYSTEM_SETTINGS = "padqq_settings";
  /**
   * getPtJumpUrl formats this same pattern, written out inline, with {0} the self account and {1}
   * the hex client key.
   */
  public static final String PT_JUMP = "http://login.app.example/jump?keyindex=19&clientuin={0}&clientkey={1}&u1=http://t.app.example/hd_official";
  public static final String SYSTEM_SETTING_NIGHTMODE = "padqq_setting_nightmode";
  public static final String TAG = "SystemSettings";
  public static final String TEMP_ICON_FILE = "icon_256";
  private View quietHintRow;
  private View beepInMusicRow;
  ToggleButton beepInMusicToggle;
  Context context;
  private View quietHintLayout;
  private View beepInMusicLayout;
  private View awayAutoReplyRow;
  private View awayAutoReplyLayout;
  Handler handler;
  private LayoutInflater inflater;
  /**
   * Null until showAwayReplyDialog installs its listener; setAwayReplyChecked reattaches whatever
   * this holds at the time of the call.
   */
  private CompoundButton.OnCheckedChangeListener radioCheckedListener = null;
  private TextView infoText; 
  private View rootView;
  ToggleButton awayAutoReplyToggle;
  ToggleButton quietHintToggle ;
  private TextView updateText;
  private View nightModeRow;
  private View nightModeLayout; 
  ToggleButton nightModeToggle;
  private TextView nightModeValueText;
  private TextView versionText ;
  private TextView feedbackText ;
  private TextView shareText ;
  private TextView aboutText;

  /**
   * Created in the constructor with the settings root view as its content.
   */
  PopupWindow popupWindow = null;
  private PopupWindow secondaryPopupWindow = null;

  /**
   * Index 0 to 3 of the checked away-reply radio button, loaded from the login parameters each
   * time the away dialog opens.
   */
  int selectedAwayReplyId = 0;
  /**
   * Each listener is created once per instance and shared by many views; each gets this object so
   * it can reach the package-private fields and methods.
   */
  private View.OnLongClickListener longClickListener = new NightModeLongClickListener(this);

  private View.OnTouchListener touchListener = new SettingTouchListener(this);

  private CompoundButton.OnCheckedChangeListener checkedChangeListener = new SwitchCheckedListener(this);

  private View.OnClickListener clickListener = new SettingsMenuClickListener(this);

  private View.OnClickListener menuClickListener = new SettingsItemClickListener(this);

  private View.OnClickListener dialogClickListener = new SettingsLinkClickListener(this);

  WebTokenHelper.GetWebTokenListener webTokenListener = new WebTokenCallback(this);

  public SystemSettings2(Context context)
  {
    this.context = context;
    this.inflater = LayoutInflater.from(this.context);
    this.rootView = this.inflater.inflate(R.layout.system_settings_main2, null);
    this.popupWindow = SimplePopupBuilder.obtainPaqQQPopupWindow(this.context, 2, 0);
    this.popupWindow.setContentView(this.rootView);
    // Fields start as null, so a Handler is made here; the no-argument Handler binds to the looper
    // of the constructing thread.
    if (this.handler == null)
      this.handler = new Handler();
    // Views must be bound before refreshSettings reads them; listeners come last, so the states
    // loaded by refreshSettings reach no checked listener.
    bindViews();
    refreshSettings();
    bindListeners();
  }

  /**
   * Formats the jump pattern with the self account and the client key as hex; a null key leaves
   * the clientkey parameter empty.
   */
  String getPtJumpUrl(byte[] clientKey)
  {
    String clientKeyHex = "";
    if (clientKey != null)
      clientKeyHex = HexUtil.bytes2HexStr(clientKey);
    // The account is passed as a String, so MessageFormat inserts it as is, with no number
    // grouping.
    return MessageFormat.format("http://login.app.example/jump?keyindex=19&clientuin={0}&clientkey={1}&u1=http://t.app.example/hd_official",
        QQ3.getInstance().getSelfAccount(), clientKeyHex);
  }

  // Follows the touch action on a row: pressed on down, toggled on up, released on up or cancel.
  final void setToggleState(int action, ToggleButton toggle)
  {
    switch (action)
    {
    case MotionEvent.ACTION_DOWN:
      toggle.setPressed(true);
      break;
    case MotionEvent.ACTION_UP:
    case MotionEvent.ACTION_POINTER_UP:
      // Only an enabled toggle flips, so the disabled beep-in-music toggle keeps its state, though
      // its pressed state is still cleared.
      if (toggle.isEnabled())
        toggle.toggle();
      // falls through to release the pressed state
    case MotionEvent.ACTION_CANCEL:
      toggle.setPressed(false);
      break;
    default:
      break;
    }
  }

  /**
   * Checks or unchecks one of the four away-reply radio buttons, chosen by index.
   */
  final void setAwayReplyChecked(View view, int index, boolean checked)
  {
    // Index 0 and any value outside 1 to 3 fall back to the first button; for example, index 7
    // targets auto_reply_1.
    int buttonId = R.id.auto_reply_1;
    switch (index)
    {
    case 1:
      buttonId = R.id.auto_reply_2;
      break;
    case 2:
      buttonId = R.id.auto_reply_3;
      break;
    case 3:
      buttonId = R.id.auto_reply_4;
      break;
    case 0:
    default:
      break;
    }
    ((RadioButton)view.findViewById(buttonId)).setOnCheckedChangeListener(null);
    ((RadioButton)view.findViewById(buttonId)).setChecked(checked);
    ((RadioButton)view.findViewById(buttonId)).setOnCheckedChangeListener(this.radioCheckedListener);
  }

  /**
   * Does nothing when no account is set or there are no login parameters.
   */
  void setAwayAutoReply(boolean autoReply)
  {
    if (!TextUtils.isEmpty(QQ3.getInstance().getSelfAccount()))
    {
      LoginParam localLoginParam = QQ3.getInstance().getLoginParam();
      if (localLoginParam != null)
      {
        localLoginParam.awayAutoReply = autoReply;
        // The flag takes effect by handing the changed parameters back to login.
        QQ3.getInstance().login(localLoginParam);
      }
    }
  }

  /**
   * Must run before refreshSettings and bindListeners, which use these fields.
   */
  private void bindViews()
  {
    this.quietHintRow = this.rootView.findViewById(R.id.tipsound_layout);
    this.beepInMusicRow = this.rootView.findViewById(R.id.musicDisableTipsound_layout);
    this.quietHintLayout = this.rootView.findViewById(R.id.tipsound_checkboxText);
    this.beepInMusicLayout = this.rootView.findViewById(R.id.musicDisableTipsound_checkboxText);
    this.quietHintToggle = ((ToggleButton)this.rootView.findViewById(R.id.tipsound_checkboxItem));
    this.beepInMusicToggle = ((ToggleButton)this.rootView.findViewById(R.id.musicDisableTipsound_checkboxItem));
    this.awayAutoReplyRow = this.rootView.findViewById(R.id.auto_reply_layout);
    this.awayAutoReplyLayout = this.rootView.findViewById(R.id.auto_reply_boxText);
    this.infoText = ((TextView)this.rootView.findViewById(R.id.editAutoReply));
    this.awayAutoReplyToggle = ((ToggleButton)this.rootView.findViewById(R.id.auto_reply_checkboxItem));
    this.nightModeRow = this.rootView.findViewById(R.id.night_mode_layout);
    this.nightModeLayout = this.rootView.findViewById(R.id.night_mode_boxText);
    this.nightModeToggle = ((ToggleButton)this.rootView.findViewById(R.id.night_mode_checkboxItem));
    this.nightModeValueText = ((TextView)this.rootView.findViewById(R.id.otherSettings));
    this.versionText = ((TextView)this.rootView.findViewById(R.id.about));
    this.feedbackText = ((TextView)this.rootView.findViewById(R.id.feedback));
    this.shareText = ((TextView)this.rootView.findViewById(R.id.switch_account));
    this.updateText = ((TextView)this.rootView.findViewById(R.id.exit));
    this.aboutText = ((TextView)this.rootView.findViewById(R.id.cancelled_login));
  }

  /**
   * Rows and their text labels share one touch listener, the three toggles share one checked
   * listener, and all clickable texts share clickListener, so each shared listener gets the view
   * it fires for.
   */
  private void bindListeners()
  {
    this.quietHintRow.setOnTouchListener(this.touchListener);
    this.beepInMusicRow.setOnTouchListener(this.touchListener);
    this.quietHintLayout.setOnTouchListener(this.touchListener);
    this.beepInMusicLayout.setOnTouchListener(this.touchListener);
    this.quietHintToggle.setOnCheckedChangeListener(this.checkedChangeListener);
    this.beepInMusicToggle.setOnCheckedChangeListener(this.checkedChangeListener);
    this.awayAutoReplyRow.setOnTouchListener(this.touchListener);
    this.awayAutoReplyLayout.setOnTouchListener(this.touchListener);
    this.awayAutoReplyToggle.setOnCheckedChangeListener(this.checkedChangeListener);
    // Reads the away flag from the account's stored login parameters, not QQ3's in-memory ones;
    // the checked listener is already attached, so a value that differs from the one
    // refreshSettings set fires it.
    MsfQQSharedPre localMsfQQSharedPre = new MsfQQSharedPre(QQ3.getInstance().getSelfAccount());
    this.awayAutoReplyToggle.setChecked(localMsfQQSharedPre.getLoginParam().awayAutoReply);
    // The night mode label gets a long click here and a plain click at the end of this method, so
    // it answers both gestures.
    this.nightModeLayout.setOnLongClickListener(this.longClickListener);
    this.nightModeToggle.setOnCheckedChangeListener(this.checkedChangeListener);
    this.nightModeValueText.setOnClickListener(this.clickListener);
    this.infoText.setOnClickListener(this.clickListener);
    this.versionText.setOnClickListener(this.clickListener);
    this.feedbackText.setOnClickListener(this.clickListener);
    this.shareText.setOnClickListener(this.clickListener);
    this.aboutText.setOnClickListener(this.clickListener);
    this.updateText.setOnClickListener(this.clickListener);
    this.nightModeLayout.setOnClickListener(this.clickListener);
  }

  /**
   * Opens the brightness seek dialog seeded with the stored brightness value; without login
   * parameters nothing is shown.
   */
  final void showNightModeDialog()
  {
    LoginParam localLoginParam = QQ3.getInstance().getLoginParam();
    if (localLoginParam != null)
    {
      float f = localLoginParam.nightModeBrightnessValue;
      new NightModeValueSeekDialog(this.context, R.style.FeedbackDialogStyle, QQMainActivity.getQQMainActivityInstance(), f).show();
    }
  }

  /**
   * Copies the login parameter flags onto the toggles; with null parameters every toggle keeps its
   * layout default.
   */
  private void refreshSettings()
  {
    LoginParam localLoginParam = QQ3.getInstance().getLoginParam();
    if (localLoginParam != null)
    {
      if (localLoginParam.awayAutoReply)
        this.awayAutoReplyToggle.setChecked(true);
      else
        this.awayAutoReplyToggle.setChecked(false);
      if (localLoginParam.nightMode)
        this.nightModeToggle.setChecked(true);
      else
        this.nightModeToggle.setChecked(false);
      // The toggle is checked when selfQuietHint is false, the inverse of the stored flag.
      this.quietHintToggle.setChecked(!localLoginParam.selfQuietHint);
      if (this.quietHintToggle.isChecked())
      {
        this.beepInMusicToggle.setChecked(localLoginParam.selfBeepInMusic);
        this.beepInMusicToggle.setEnabled(true);
      }
      else
      {
        // With hints off, beep-in-music is forced to false and saved through login, and its toggle
        // is disabled, so setToggleState's isEnabled check keeps touches from flipping it.
        localLoginParam.selfBeepInMusic = false;
        QQ3.getInstance().login(localLoginParam);
        this.beepInMusicToggle.setChecked(false);
        this.beepInMusicToggle.setEnabled(false);
      }
    }
  }

  /**
   * Starts the market details page for the app's package; if startActivity throws, the trace is
   * printed and nothing else happens.
   */
  final void openMarketPage()
  {
    Intent localIntent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.tencent.hd.qq"));
    // FLAG_ACTIVITY_NEW_TASK is needed when the context is not an Activity, since Android then
    // refuses to start an activity without it.
    localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
    try
    {
      // Called before the start attempt, so it has already run even when starting fails.
      GlobalManager.setInOurActitity(false);
      this.context.startActivity(localIntent);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }

  /**
   * Landscape height less 14; for example, 800 gives 786.
   */
  private static int getInfoDialogHeight()
  {
    return GlobalManager.getScreenAdapter().getLandHeight() - 14;
  }

  /**
   * Half the landscape width less 15; for example, 1280 gives 640 - 15 = 625.
   */
  private static int getInfoDialogWidth()
  {
    return GlobalManager.getScreenAdapter().getLandWidth() / 2 - 15;
  }

  /**
   * Builds a dialog that shows the own profile in a SelfDetail view; the dismiss and destroy
   * listeners tie the lifetimes of the view and the dialog together.
   */
  public static Dialog getSelfInfoDialog(Context context)
  {
    View localView = LayoutInflater.from(context).inflate(R.layout.system_settings_selfinfo, null);
    SelfDetail localSelfDetail = (SelfDetail)localView.findViewById(R.id.buddy_detail_view);
    // The view's dispatcher is registered with the global UI dispatcher before load, so messages
    // sent during loading can reach it.
    GloabalUiMsgDispatcher.getInstance().registerHandlerDispatcher(localSelfDetail.getMsgDispatcher());
    localSelfDetail.setFriendInfo(QQ3.getInstance().getFriendInfo());
    localSelfDetail.load();
    // The title is the self nick plus a suffix string; the width is 20 more than the other
    // dialogs, for example 625 + 20 = 645 on a 1280 wide landscape screen.
    Dialog localDialog = new PadQQDialog.Builder(context).setIcon(-1).setMessage(QQ3.getInstance().getSelfNick() + context.getString(R.string.info_title_suffix)).setCustomView(localView, new LinearLayout.LayoutParams(20 + getInfoDialogWidth(), getInfoDialogHeight())).create();
    localDialog.setOnDismissListener(new SelfDetailDismissListener(localSelfDetail));
    localSelfDetail.setDestroyListener(new DialogDestroyListener(localDialog));
    localDialog.setCanceledOnTouchOutside(true);
    return localDialog;
  }

  /**
   * Builds the about dialog: service terms, the version name and code, website and microblog
   * entries, the check-update row, and the share and rate items.
   */
  final Dialog createAboutDialog()
  {
    View localView = this.inflater.inflate(R.layout.about_content_layout, null);
    TextView localTextView1 = (TextView)localView.findViewById(R.id.qqhd_service_pro);
    TextView localTextView2 = (TextView)localView.findViewById(R.id.qqhd_version);
    // Terms are rendered from HTML, and LinkMovementMethod makes the links in them tappable.
    localTextView1.setText(Html.fromHtml(this.context.getString(R.string.about_service_terms)));
    localTextView2.setText(this.context.getString(R.string.about_version, new Object[] { PadApp.getVersionName(), Integer.valueOf(PadApp.getVersionCode()) }));
    localTextView1.setMovementMethod(LinkMovementMethod.getInstance());
    localView.findViewById(R.id.official_website).setOnClickListener(this.dialogClickListener);
    localView.findViewById(R.id.official_microblog).setOnClickListener(this.dialogClickListener);
    UpdateConfig localUpdateConfig = new MsfQQSharedPre(UpdateManager.SHARED_PREFERENCE_UPGRADE_CONFIG).getUpdateConfig();
    // The new-version icon shows only when a stored update config exists with a nonzero
    // updateState.
    if ((localUpdateConfig == null) || (localUpdateConfig.updateState == 0))
      localView.findViewById(R.id.qqhd_checkupNew_icon).setVisibility(View.GONE);
    else
      localView.findViewById(R.id.qqhd_checkupNew_icon).setVisibility(View.VISIBLE);
    // The row, its label and its icon all go to menuClickListener, so a tap anywhere on the
    // check-update row is handled the same way.
    localView.findViewById(R.id.qqhd_checkupNewVision_layout).setOnClickListener(this.menuClickListener);
    localView.findViewById(R.id.qqhd_checkupNewVision).setOnClickListener(this.menuClickListener);
    localView.findViewById(R.id.qqhd_checkupNew_icon).setOnClickListener(this.menuClickListener);
    localView.findViewById(R.id.qqhd_newFunctionIntroduce).setOnClickListener(this.menuClickListener);
    localView.findViewById(R.id.shareToFriends).setOnClickListener(this.menuClickListener);
    localView.findViewById(R.id.rateMe).setOnClickListener(this.menuClickListener);
    Dialog localDialog = new PadQQDialog.Builder(this.context).setIcon(-1).setMessage(R.string.about_title).setCustomView(localView, new LinearLayout.LayoutParams(getInfoDialogWidth(), getInfoDialogHeight())).create();
    localDialog.setCanceledOnTouchOutside(true);
    return localDialog;
  }

  final Dialog createFeedbackDialog()
  {
    FeedbackDialog localFeedbackDialog = new FeedbackDialog(this.context, R.style.FeedbackDialogStyle);
    localFeedbackDialog.setCanceledOnTouchOutside(true);
    return localFeedbackDialog;
  }

  /**
   * Shows the away auto-reply dialog: four radio choices, the fourth paired with an editable
   * custom text.
   */
  final void showAwayReplyDialog()
  {
    View localView1 = this.inflater.inflate(R.layout.autoreplysetting_content_layout, null);
    Dialog localDialog = new PadQQDialogWithTitleButton.Builder(this.context).setIconRes(-1).setTitleRes(R.string.auto_reply_title).setContent(localView1, new LinearLayout.LayoutParams(getInfoDialogWidth(), getInfoDialogHeight())).create();
    // The subtitle bar is looked up on the created dialog and hidden before show.
    localDialog.findViewById(R.id.padQQDialog_subTitleBar).setVisibility(View.GONE);
    localDialog.show();
    WindowManager.LayoutParams localLayoutParams = localDialog.getWindow().getAttributes();
    localLayoutParams.softInputMode = 32;
    localDialog.getWindow().setAttributes(localLayoutParams);
    AwayMessageDismissListener localAwayMessageDismissListener = new AwayMessageDismissListener(this, localView1);
    localDialog.setOnDismissListener(localAwayMessageDismissListener);
    LoginParam localLoginParam = QQ3.getInstance().getLoginParam();
    final EditText localEditText = (EditText)localView1.findViewById(R.id.auto_reply_text_4);
    localEditText.setOnEditorActionListener(new EditorActionHideImeListener(this, localEditText));
    if (localLoginParam != null)
    {
      // The stored choice and custom text fill the dialog; without parameters, the
      // selectedAwayReplyId from earlier is kept.
      this.selectedAwayReplyId = localLoginParam.awayAutoReplySelectId;
      localEditText.setText(localLoginParam.awayAutoReplyUserStr);
    }
    // Runs before radioCheckedListener is replaced, so it reattaches the previous dialog's
    // listener or null; the four setOnCheckedChangeListener calls below then install the new one.
    setAwayReplyChecked(localView1, this.selectedAwayReplyId, true);
    // Posts ImeToggleRunnable for the custom text field to run 200 ms later.
    localView1.postDelayed(new ImeToggleRunnable(this, localEditText), 200L);
    ImeHideClickListener localImeHideClickListener = new ImeHideClickListener(this, localEditText);
    localView1.setOnClickListener(localImeHideClickListener);
    InputModeCheckedListener localInputModeCheckedListener = new InputModeCheckedListener(this, localView1, localEditText);
    // Stored in the field so that later setAwayReplyChecked calls reattach this dialog's listener.
    this.radioCheckedListener = localInputModeCheckedListener;
    ((RadioButton)localView1.findViewById(R.id.auto_reply_1)).setOnCheckedChangeListener(this.radioCheckedListener);
    ((RadioButton)localView1.findViewById(R.id.auto_reply_2)).setOnCheckedChangeListener(this.radioCheckedListener);
    ((RadioButton)localView1.findViewById(R.id.auto_reply_3)).setOnCheckedChangeListener(this.radioCheckedListener);
    ((RadioButton)localView1.findViewById(R.id.auto_reply_4)).setOnCheckedChangeListener(this.radioCheckedListener);
    // All four text labels, including the editable fourth one, route their clicks through one
    // delegate listener given the content view.
    ItemClickDelegateListener localItemClickDelegateListener = new ItemClickDelegateListener(this, localView1);
    localView1.findViewById(R.id.auto_reply_text_1).setOnClickListener(localItemClickDelegateListener);
    localView1.findViewById(R.id.auto_reply_text_2).setOnClickListener(localItemClickDelegateListener);
    localView1.findViewById(R.id.auto_reply_text_3).setOnClickListener(localItemClickDelegateListener);
    localView1.findViewById(R.id.auto_reply_text_4).setOnClickListener(localItemClickDelegateListener);
    DialogDismissClickListener localDialogDismissClickListener = new DialogDismissClickListener(this, localDialog);
    localDialog.findViewById(R.id.PadQQDialog_titleBackBtn).setOnClickListener(localDialogDismissClickListener);
    // Focus goes to the first radio button and is taken from the custom text field, so the field
    // is not focused when the dialog opens.
    localView1.findViewById(R.id.auto_reply_1).requestFocus();
    localView1.findViewById(R.id.auto_reply_text_4).clearFocus();
    localDialog.setCanceledOnTouchOutside(true);
  }

  /**
   * Does nothing for a null activity or missing login parameters; otherwise it saves the flag
   * through login first and then calls Tools.setWindowBrightness on the activity.
   */
  public static void setNightMode(Activity activity, boolean nightMode)
  {
    if (activity != null)
    {
      LoginParam localLoginParam = QQ3.getInstance().getLoginParam();
      if (localLoginParam != null)
      {
        localLoginParam.nightMode = nightMode;
        QQ3.getInstance().login(localLoginParam);
        Tools.setWindowBrightness(activity);
      }
    }
  }

  /**
   * Shows an indeterminate, non-cancelable progress dialog, then posts MoodShareRunnable with that
   * dialog and the context on the main handler to run one second later.
   */
  public static void showShareToFriends(Context context)
  {
    ProgressDialog localProgressDialog = ProgressDialog.show(context, null, context.getString(R.string.share_preparing), true, false);
    localProgressDialog.show();
    QQMainActivity.getMainHandler().postDelayed(new MoodShareRunnable(localProgressDialog, context), 1000L);
  }

  public PopupWindow getPopupWindow()
  {
    return this.popupWindow;
  }

  public PopupWindow getSecondaryPopupWindow()
  {
    return this.secondaryPopupWindow;
  }
}
