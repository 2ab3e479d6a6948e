/*
 * Builds and runs the system settings dialog. The constructor inflates the settings layout into a
 * PadQQDialog, finds its rows and toggles, sets the toggles from stored state, then attaches the
 * shared touch, check and click listeners. Other methods build the secondary dialogs: feedback in
 * a WebView, group message settings backed by QGroupSettingListAdapter, and the self-info dialog.
 * All of them take their size from the screen through getInfoDialogWidth and getInfoDialogHeight.
 */
package com.tencent.pad.qq.module.setting;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.tencent.msfqq2011.im.bean.LoginParam;
import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.component.PadQQDialog;
import com.tencent.pad.qq.component.PadQQDialogWithTitleButton;
import com.tencent.pad.qq.framework.PadApp;
import com.tencent.pad.qq.mainframe.GlobalManager;
import com.tencent.pad.qq.module.buddyInfo.CommonBuddyDetail;
import com.tencent.padqq.app.constants.AppSetting;

public class SystemSettingsOthers
{
	public static final String SYSTEM_SETTING_NIGHTMODE = "padqq_setting_nightmode";
	  public static final String TAG = "SystemSettings";
	  public static final String OFFICIAL_WEBSITE = "http://site.example";
	  public static final String HD_WBLOG =  "http://microblog.example/app_hd?clientuin={0}&clientkey={1}";
	  public static final String PT_JUMP =  "http://login.example/jump?ptlang=544000302&clientuin={0}&clientkey={1}&u1=http://microblog.example/app_hd";
	  public static final String FEED_BACK_URL = "http://mobile.example/p?i_url=http%3A%2F%2Fwap.example%2Fg%2Fs%3Faid%3Dwapsupport%26fid%3D567";
	  private static final int[] AUTO_REPLY_INDEX_IDS = { R.id.auto_reply_1, R.id.auto_reply_2, R.id.auto_reply_3, R.id.auto_reply_4 };
	  public ListView groupListView;
	  /**
	   * Static, so it holds the check-all image of the last group dialog built by any instance.
	   */
	  public static ImageView mGroupmaskImg = null;
	  private View rootView;
	  private View rowOne;
	  private View rowTwo;
	  private View rowThree;
	  private View rowFour;
	  private View rowFive;
	  private View rowSix;
	  private View rowSeven;
	  private View rowEight;
	  ToggleButton mobileNetPicToggle;
	  ToggleButton loginStatusToggle;
	  ToggleButton loginAccountToggle;
	  ToggleButton autoLoginToggle;
	  ToggleButton miniQQToggle;

	  private TextView firstLabel;
	  private TextView secondLabel;
	  private TextView thirdLabel;
	  private TextView firstLinkText;
	  private TextView secondLinkText;

	  private RadioGroup radioGroup;
	  private View rowNine;
	  Context context;
	  private LayoutInflater inflater;
	  /**
	   * Built once in the constructor and shown each time showDialog is called.
	   */
	  private Dialog settingsDialog = null;
	  String accountUin;
	  /**
	   * These listeners are created during field setup, before the constructor body runs, so they
	   * exist by the time bindListeners uses them.
	   */
	  private View.OnTouchListener touchListener = new SettingsTouchListener(this);

	  private CompoundButton.OnCheckedChangeListener checkListener = new CheckedChangeListener(this);

	  private View.OnClickListener clickListener = new SettingsClickListener(this);
	  boolean initialized;

	  private void clearListView()
	  {
	    if (this.groupListView != null)
	      return;
	  }

	  /**
	   * Maps a status code onto a ToggleButton's pressed and checked state; codes other than 0, 1,
	   * 3 and 6 leave the button alone.
	   */
	  final void applyToggleState(int status, ToggleButton button)
	  {
	    switch (status)
	    {
	    // Code 0 shows the button as pressed without changing its checked state.
	    case 0:
	      button.setPressed(true);
	      break;
	    // With no break, codes 1 and 6 toggle the button only if it is enabled, then continue into
	    // case 3 and clear the pressed state.
	    case 1:
	    case 6:
	      if (button.isEnabled())
	        button.toggle();
	    // Code 3 only clears the pressed state.
	    case 3:
	      button.setPressed(false);
	    }
	  }

	  private void setGroupMask(boolean mode)
	  {
	    // Each call starts a new named SettingsWorkerThread.
	    new SettingsWorkerThread(this, "SystemSettings_setGroupMask").start();
	  }

	  private void bindViews()
	  {
	    // Every lookup reads from rootView, so the system_settings layout must be inflated before
	    // this runs.
	    this.rowOne = this.rootView.findViewById(R.id.auto_recvImg_layout);
	    this.rowTwo = this.rootView.findViewById(R.id.autoLogin_layout);
	    this.rowThree = this.rootView.findViewById(R.id.withPcOnline_layout);
	    this.rowFour = this.rootView.findViewById(R.id.miniqq_layout);
	    this.rowFive = this.rootView.findViewById(R.id.padqq_setting_feedback);
	    this.rowSix = this.rootView.findViewById(R.id.wipeoutChatHistory);
	    this.autoLoginToggle = ((ToggleButton)this.rootView.findViewById(R.id.autoLogin_checkboxItem));
	    this.loginStatusToggle = ((ToggleButton)this.rootView.findViewById(R.id.invibleLogin_checkboxItem));
	    this.loginAccountToggle = ((ToggleButton)this.rootView.findViewById(R.id.withPcOnline_checkboxItem));
	    this.rowEight = this.rootView.findViewById(R.id.delAllPicture);
	    this.miniQQToggle = ((ToggleButton)this.rootView.findViewById(R.id.miniqq_checkboxItem));
	    this.rowSeven = this.rootView.findViewById(R.id.padqq_setting_nightmode);
	    this.rowNine = this.rootView.findViewById(R.id.invibleLogin_layout);
	    this.mobileNetPicToggle = ((ToggleButton)this.rootView.findViewById(R.id.auto_recvImg_checkboxItem));
	    this.firstLinkText = ((TextView)this.rootView.findViewById(R.id.grpMsgSettingText));
	    this.secondLinkText = ((TextView)this.rootView.findViewById(R.id.multTerminalsManagerTextView));
	    this.firstLabel = ((TextView)this.rootView.findViewById(R.id.autoLogin_checkboxText));
	    this.secondLabel = ((TextView)this.rootView.findViewById(R.id.invibleLogin_checkboxText));
	    this.thirdLabel = ((TextView)this.rootView.findViewById(R.id.withPcOnline_checkboxText));
	    this.radioGroup = ((RadioGroup)this.rootView.findViewById(R.id.padqq_nightmode_radiogroup));
	  }

	  private void bindListeners()
	  {
	    // Rows and labels share one touch listener and the toggles share one check listener, so
	    // each handler has to tell its source apart by the view it receives.
	    this.rowOne.setOnTouchListener(this.touchListener);
	    this.rowTwo.setOnTouchListener(this.touchListener);
	    this.rowThree.setOnTouchListener(this.touchListener);
	    this.rowFour.setOnTouchListener(this.touchListener);
	    this.firstLabel.setOnTouchListener(this.touchListener);
	    this.secondLabel.setOnTouchListener(this.touchListener);
	    this.thirdLabel.setOnTouchListener(this.touchListener);
	    this.rowFive.setOnTouchListener(this.touchListener);
	    this.rowSeven.setOnTouchListener(this.touchListener);
	    this.rowNine.setOnTouchListener(this.touchListener);
	    this.mobileNetPicToggle.setOnCheckedChangeListener(this.checkListener);
	    this.autoLoginToggle.setOnCheckedChangeListener(this.checkListener);
	    this.loginStatusToggle.setOnCheckedChangeListener(this.checkListener);
	    this.loginAccountToggle.setOnCheckedChangeListener(this.checkListener);
	    this.miniQQToggle.setOnCheckedChangeListener(this.checkListener);
	    this.firstLinkText.setOnClickListener(this.clickListener);
	    this.secondLinkText.setOnClickListener(this.clickListener);
	    this.rowSix.setOnClickListener(this.clickListener);
	    this.rowEight.setOnClickListener(this.clickListener);
	    this.radioGroup.setOnCheckedChangeListener(new RadioCheckListener(this));
	  }

	  private void initToggleStates()
	  {
	    // Reads the per-account preferences file named from the account, in mode 0, and uses
	    // PadApp's default when the key has never been saved.
	    this.miniQQToggle.setChecked(this.context
	      .getSharedPreferences("padqq_settings" + QQ3.getInstance().getSelfAccount(), 
	      0).getBoolean("enable_qqmini", PadApp.getDefaultMiniQQStatus()));
	    LoginParam param = QQ3.getInstance().getLoginParam();
	    // With no login param, the other toggles keep their layout defaults.
	    if (param != null) {
	      if (param.autoLogin)
	        this.autoLoginToggle.setChecked(true);
	      else
	        this.autoLoginToggle.setChecked(false);
	      // 41 and 11 are the two login status codes the toggle reflects
	      if (param.loginStatus == 41L)
	        this.loginStatusToggle.setChecked(true);
	      else if (param.loginStatus == 11L) {
	        // Any other login status leaves this toggle as it was.
	        this.loginStatusToggle.setChecked(false);
	      }
	      if (param.mobileNetAcceptPic)
	        this.mobileNetPicToggle.setChecked(true);
	      else
	        this.mobileNetPicToggle.setChecked(false);
	      if (param.loginAccount)
	        this.loginAccountToggle.setChecked(true);
	      else
	        this.loginAccountToggle.setChecked(false);
	    }
	  }

	  final void startWorkerThread()
	  {
	    // Starts a new plain thread on each call, so calls can overlap.
	    new Thread(new ResetDataRunnable(this)).start();
	  }

	  final void showFeedbackDialog()
	  {
	    // The request carries the current session token and the value from AppSetting.initSetting,
	    // read at the moment the dialog is built.
	    String url = "https://forward.example/forward.jsp?bid=589&sid=" + 
	      QQ3.getInstance().getSessionToken() + "&currAppid=" + AppSetting.initSetting(this.context);

	    View contentView = this.inflater.inflate(R.layout.html_loader_page, null);
	    // Sized like the other info dialogs: on a 1280 by 800 screen this gives 625 by 786.
	    Dialog feedbackDialog = new PadQQDialogWithTitleButton.Builder(this.context)
	      .setIconRes(-1)
	      .setTitleRes(R.string.show_feedback_title)
	      .setContent(contentView, new LinearLayout.LayoutParams(getInfoDialogWidth(), getInfoDialogHeight()))
	      .create();

	    // This page has no loading indicator in its title bar, so it is hidden.
	    feedbackDialog.findViewById(R.id.top_title_bar_loading).setVisibility(View.GONE);

	    WebView htmlLoader = (WebView)feedbackDialog.findViewById(R.id.html_loader_webview);

	    htmlLoader.getSettings().setCacheMode(0);
	    // Page navigation is handled by UrlLoadingWebViewClient rather than an outside browser.
	    htmlLoader.setWebViewClient(new UrlLoadingWebViewClient(this));

	    htmlLoader.setWebChromeClient(new WebChromeClient());
	    htmlLoader.setScrollBarStyle(0);
	    WebSettings webSettings = htmlLoader.getSettings();
	    webSettings.setBuiltInZoomControls(true);
	    webSettings.setSupportZoom(false);
	    // The page needs JavaScript, DOM storage and database storage turned on before loadUrl
	    // runs.
	    webSettings.setJavaScriptEnabled(true);
	    webSettings.setDomStorageEnabled(true);
	    webSettings.setDatabaseEnabled(true);
	    htmlLoader.loadUrl(url);
	    WindowManager.LayoutParams params = feedbackDialog.getWindow().getAttributes();
	    // Sets the window's soft input mode before the dialog is shown.
	    params.softInputMode = 32;
	    feedbackDialog.getWindow().setAttributes(params);
	    feedbackDialog.show();
	    feedbackDialog.setCanceledOnTouchOutside(true);
	    // The back button dismisses the dialog; the dialog can also be closed by touching outside
	    // it.
	    feedbackDialog
	      .findViewById(R.id.top_title_back_button)
	      .setOnClickListener(new DialogDismissListener(this, feedbackDialog));
	    // The right title button is given its label, made visible and set to reload the page
	    // through WebReloadClickListener.
	    Button reloadButton = (Button)feedbackDialog.findViewById(R.id.top_title_right_button);
	    reloadButton.setText(R.string.signature_edit_title);
	    reloadButton.setVisibility(View.VISIBLE);
	    reloadButton.setOnClickListener(new WebReloadClickListener(this, htmlLoader));
	  }

	  /**
	   * Builds the group message settings dialog but does not show it; the caller must show the
	   * returned dialog.
	   */
	  final Dialog showGroupRemindDialog()
	  {
	    View contentView = this.inflater.inflate(R.layout.group_listview_layout, null);
	    Dialog remindDialog = new PadQQDialogWithTitleButton.Builder(this.context)
	      .setIconRes(-1)
	      .setTitleRes(R.string.group_setting_dialog)
	      .setButton("\u63a5\u6536\u6d88\u606f\u7fa4\u8bbe\u7f6e", this.clickListener)
	      .setContent(contentView, new LinearLayout.LayoutParams(getInfoDialogWidth(), getInfoDialogHeight()))
	      .create();
	    // Each dialog gets a new adapter, so unsaved flag changes from an earlier dialog do not
	    // carry over.
	    QGroupSettingListAdapter groupAdapter = new QGroupSettingListAdapter(this.context);
	    // The static field is replaced on every call, so it points at this dialog's check-all
	    // image.
	    mGroupmaskImg = (ImageView)remindDialog.findViewById(R.id.qgroup_set_msg_checked_all);
	    mGroupmaskImg.setOnClickListener(new EditorActionListener2(this, groupAdapter));
	    // Posts the troop list to the adapter's handler, so rows appear after the setup below has
	    // finished.
	    groupAdapter.setItems(QQ3.getInstance().getTroopList());
	    groupAdapter.setListener(new DismissListener(this));
	    this.groupListView = ((ListView)contentView.findViewById(R.id.qgroup_listview));
	    // Removes any child views still in the ListView before the new adapter is set.
	    this.groupListView.removeAllViewsInLayout();
	    this.groupListView.setAdapter(groupAdapter);
	    this.groupListView.setOnItemClickListener(new GroupItemClickListener(this, groupAdapter));

	    // The back button dismisses the dialog, which also runs the dismiss listener below.
	    remindDialog.findViewById(R.id.top_title_back_button).setOnClickListener(
	      new DialogDismissClickListener(this, remindDialog));
	    // The adapter is handed to the dismiss listener, so anything done on close works on the
	    // rows shown in this dialog.
	    remindDialog.setOnDismissListener(new AdapterDismissListener(this, groupAdapter));
	    remindDialog.setCanceledOnTouchOutside(true);
	    return remindDialog;
	  }

	  private static int getInfoDialogHeight() {
	    // Keeps the dialog 14 pixels shorter than the screen; an 800-pixel screen gives 786.
	    return GlobalManager.getScreenAdapter().getScreenHeight() - 14;
	  }

	  private static int getInfoDialogWidth() {
	    // Half the screen width less 15 pixels; a 1280-pixel screen gives 625.
	    return GlobalManager.getScreenAdapter().getScreenWidth() / 2 - 15;
	  }

	  public static Dialog getSelfInfoDialog(Context context)
	  {
	    // Static, so it needs only a Context and no SystemSettingsOthers instance.
	    View contentView = LayoutInflater.from(context).inflate(
	      R.layout.padqq_self_info_dialog, null);
	    CommonBuddyDetail buddyDetail = (CommonBuddyDetail)contentView.findViewById(R.id.padqq_self_caommon_detail);
	    // The title is the user's nick followed by the self-detail title string.
	    Dialog detailDialog = new PadQQDialog.Builder(context).setIcon(-1).setMessage(
	      QQ3.getInstance().getSelfNick() + context.getString(R.string.self_detail_title)).setCustomView(
	      contentView, new LinearLayout.LayoutParams(getInfoDialogWidth(), getInfoDialogHeight())).create();

	    // Releases the embedded buddy detail when the dialog closes, whether by the back key or by
	    // touching outside.
	    detailDialog.setOnDismissListener(new BuddyDetailDismissListener(buddyDetail));
	    detailDialog.setCanceledOnTouchOutside(true);
	    return detailDialog;
	  }

	public SystemSettingsOthers(Context context) {
			    this.initialized = false;

			    this.context = context;
			    this.inflater = LayoutInflater.from(context);
			    // The account is read once here and not refreshed later.
			    this.accountUin = QQ3.getInstance().getSelfAccount();

			    // The layout is inflated with no parent and only attached as the dialog's custom
			    // view.
			    this.rootView = this.inflater.inflate(R.layout.system_settings, null);

			    this.settingsDialog = new PadQQDialog.Builder(this.context).setIcon(-1).setMessage(R.string.padqq_setting)
			      .setCustomView(this.rootView, new LinearLayout.LayoutParams(getInfoDialogWidth(), getInfoDialogHeight())).create();

			    this.settingsDialog.setCanceledOnTouchOutside(true);

			    // Views must be found first, since the next two steps use the fields set here.
			    bindViews();
			    // Runs before bindListeners, so setting the initial checked states does not reach
			    // checkListener.
			    initToggleStates();
			    // Listeners are attached last, so only changes the user makes reach them.
			    bindListeners();
			  }

		  public void showDialog()
		  {
		    // Shows the dialog built in the constructor; the toggles keep the state read at
		    // construction.
		    this.settingsDialog.show();
		  }
}
