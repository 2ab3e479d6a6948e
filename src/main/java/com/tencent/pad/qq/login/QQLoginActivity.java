/*
 * Runs the login screen: it shows the stored accounts as a scrolling avatar list and an avatar
 * grid, fills the login form for the chosen account, drives a QQLoginController through login,
 * picture verification and failure, and on success stores the account and starts the main screen.
 * Startup goes from onCreate either straight to continueCreate or, when the screen size is
 * unknown, through InitialActivity and onActivityResult first, and then to initViews. initViews
 * takes one of three paths: reset (database upgrade, then automatic login of the first account),
 * returning (restore the avatar list) or first entry (a message to the handler). The listener
 * callbacks share loginState, selectedIndex, accountList and the avatars/avatarItems lists. File
 * and skin work runs on worker threads or is posted to the image switcher.
 */
package com.tencent.pad.qq.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.feedback.Analytics;
import com.tencent.msfqq2011.im.bean.LoginParam;
import com.tencent.msfqq2011.im.data.db.MsfQQSharedPre;
import com.tencent.pad.qq.InitialActivity;
import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.QQMainActivity;
import com.tencent.pad.qq.R;
import com.tencent.pad.qq.UnsupportDeviceActivity;
import com.tencent.pad.qq.component.PadQQDialog;
import com.tencent.pad.qq.component.PadQQToast;
import com.tencent.pad.qq.component.SmoothImageSwitcher;
import com.tencent.pad.qq.dbupgrade.QQDbOpenHelper;
import com.tencent.pad.qq.dbupgrade.SQLiteManager;
import com.tencent.pad.qq.framework.PadApp;
import com.tencent.pad.qq.framework.QQBarService2;
import com.tencent.pad.qq.mainframe.GlobalManager;
import com.tencent.pad.qq.mainframe.SkinManagerSP;
import com.tencent.pad.qq.mainframe.base.FrameDimenGenerator;
import com.tencent.pad.qq.mainframe.base.QQHDBaseActivity;
import com.tencent.pad.qq.module.KonamiHonored;
import com.tencent.pad.qq.module.SendFileActivityExtends;
import com.tencent.pad.qq.module.UpdateManager;
import com.tencent.pad.qq.module.doodle.DoodleManager;
import com.tencent.pad.qq.module.messagebox.GlobalMessageBox;
import com.tencent.pad.qq.module.ptt.PTTConstant;
import com.tencent.pad.qq.module.qzone.QZoneModule;
import com.tencent.pad.qq.module.qzone.qzone.database.DataBase;
import com.tencent.pad.qq.module.videochat.VideoFuncWrapper;
import com.tencent.pad.qq.module.views.RelativeLayoutDetectsSoftKeyboard;
import com.tencent.pad.qq.module.views.SoftKeyboardShowStateListener;
import com.tencent.padqq.app.MultiProcessApp;
import com.tencent.padqq.app.constants.AppFilePaths;
import com.tencent.padqq.app.process.QQAppProxy;
import com.tencent.padqq.global.AccountManager;
import com.tencent.padqq.module.chat.ChatWindow;
import com.tencent.padqq.module.chat.view.ChatEmotion;
import com.tencent.padqq.module.chat.view.DiyEmoUtil;
import com.tencent.padqq.utils.BackInterpolator;
import com.tencent.padqq.utils.EasingType;
import com.tencent.padqq.utils.ExceptionReport;
import com.tencent.padqq.utils.SecretUtils;
import com.tencent.padqq.utils.Tools;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.SimpleAccount;
import com.tencent.qphone.base.util.BaseApplication;
import com.tencent.qphone.base.util.BaseServiceHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class QQLoginActivity extends QQHDBaseActivity implements
		QQDbOpenHelper.OnDatabaseUpdateFinishedListener, AvatarGridAdapter.OnAvatarActionListener2,AvatarListScroller.OnAvatarActionListener,QQLoginController.QQLoginControllerListener, 
		QQLoginView.QQLoginListener,
	    QQVerificationCodeView.QQVerificationListener,SoftKeyboardShowStateListener{
	/**
	 * Public constants that other classes use as intent extra keys and handler message codes.
	 */
	public static final String TAG = "QQLoginActivity";
	public static final String REGISTER_QQ_URL = "http://register.example:8080/forward.jsp?bid=390";
	public final static int MAX_UIN_NUM = 7;
	private static final int DEFAULT_USER_SETTINGS=1028;
	public final static String SHOW_LOGIN_UIN_SEL = "showLoginUinSel";
	public final static int MSG_SHOW_REGISTERVIEW = 1;
	public final static int MSG_WHAT_SETUP_ACTIVITY = 0;
	/**
	 * Created lazily by loginWithParam; the verification callbacks and onBackPressed check it for
	 * null because no login may have started yet.
	 */
	private QQLoginController loginController=null;
	public final static int REQUEST_GET_SCREEN_SIZE=1;
	private UpdateManager updateManager;
	public final static String EXTRA_ISFIRST_ENTER="extra_loginactivity_isfirst_enter";
	public final static String EXTRA_IS_RESET="extra_loginactivity_isreset";
	/**
	 * Opens QQMainActivity with a fade, then finishes this activity, so finish() below marks it as
	 * finishing and onPause does not start the floating bar service.
	 */
	final void startMainActivity(){
		Intent intent = new Intent(QQLoginActivity.this,QQMainActivity.class);
		QQLoginActivity.this.startActivity(intent);
		QQLoginActivity.this.overridePendingTransition(
				android.R.anim.fade_in, android.R.anim.fade_out);
		
		QQLoginActivity.this.finish();

	}
	
	/**
	 * Shared by the two joystick buttons that initViews wires to it.
	 */
	private View.OnClickListener avatarClickListener=new KonamiClickListener(this);

	
	/**
	 * Set by updateGridLayout from the screen size and handed to AvatarGridAdapter as the item
	 * size.
	 */
	private int avatarSize;
	private int screenWidth;
	private int screenHeight;

	private LinearLayout emptyPanel;
	AvatarGridAdapter avatarAdapter;
	/**
	 * Grid items: position 0 is the new-account tile and position n+1 is account n, so every grid
	 * index is one more than its account index.
	 */
	ArrayList avatarItems;
	AccountList accountList;
	/**
	 * Holds one drawable per account whose portrait could be loaded, built in the same order as
	 * accountList by loadAccounts.
	 */
	private Vector avatars;
	private GridView avatarGrid;

	SmoothImageSwitcher imageSwitcher;

	private LinearLayout loginContainer;
	private ImageView portraitBackground;
	private ImageView landscapeBackground;
	Button loginButton;
	private View rootView = null;
	View contentView = null;

	QQLoginView loginView = null;
	QQLoadingView loadingView = null;
	private QQVerificationCodeView verificationView = null;

	AvatarListScroller avatarScroller = null;
	/**
	 * Static and never read or written in this class.
	 */
	public static int curSelIndex;
	public boolean showUinSelect = false;
	ImageButton leftButton;
	ImageButton rightButton;
	ImageView selectedAvatar;
	/**
	 * Steps from SPLASH to SET_LOGIN (form shown), LOGINING (request running) and ALREADY_LOGIN
	 * (main screen started); onBackPressed and onResume branch on it.
	 */
	int loginState = LOGIN_STATUS_SPLASH;
	private final int defaultStatus = 4;

	private static final int LOGIN_STATUS_SPLASH = 0;
	private static final int LOGIN_STATUS_LOGINING = 1;
	private static final int LOGIN_STATUS_SET_LOGIN = 2;
	private static final int LOGIN_STATUS_ALREADY_LOGIN = 3;

	private static final long DURATION = 500;
	private boolean isFirstEnter;
	private boolean isReset;
	/**
	 * The intent extra read under this key is passed to setPageTag, not used as a server address.
	 */
	static private final String FORCE_SERVER_URL = "server";

	private static final String UPGRADE_TEST_MODE = "test_mode";
	private static final String UPGRADE_TEST_SERVER = "test_server";
	/**
	 * Points at the live activity: continueCreate and onResume set it, and finish clears it only
	 * when it still refers to this object.
	 */
	private static QQLoginActivity instance;

	/**
	 * -2 means nothing is selected, -1 the new-account entry, and 0 or more an index into
	 * accountList. The start value -2 keeps the first onAvatarSelected(-1) from being skipped by
	 * its equality check.
	 */
	private int selectedIndex = -2;
	/**
	 * Stays false when the device check in continueCreate fails, which keeps onPause, onResume and
	 * onDestroy from doing their work.
	 */
	private boolean mMachineCompatible = false;
	/**
	 * Set by finish so that onPause does not start the floating bar service while the activity is
	 * leaving.
	 */
	private boolean finishing = false;

	public static QQLoginActivity getQQLoginActivityInstance() {return instance;}

	/**
	 * Runs ChannelReportRunnable on a new unnamed thread so the UI thread is not blocked.
	 */
	void loadInBackground(final Context context) {  
		new Thread(new ChannelReportRunnable(this, context)).start();
    }
	
	/**
	 * Removes everything stored for one account: the QQ3 account record, skin data, the DataBase
	 * rows, the per-account education and settings preference files, and its DIY emoticons.
	 * DeleteUserInfoThread calls it off the UI thread.
	 */
	void clearUserData(long uin) {
		QQ3.getInstance().removeAccount(String.valueOf(uin));
		SkinManagerSP.clearSkinData(this, uin);
		
		DataBase.getInstance(this).deleteUserData(uin);
		
		SharedPreferences eduPre = getSharedPreferences("qq_user_education"+uin,MODE_PRIVATE);
		Editor eduEditor = eduPre.edit();
		eduEditor.clear();
		eduEditor.commit();
		
		SharedPreferences settingsPre = getSharedPreferences(PadApp.getSettingInfoSPFileName(uin),MODE_PRIVATE);
		Editor settingEditor = settingsPre.edit();
		settingEditor.clear();
		settingEditor.commit();
		
		DiyEmoUtil.delAllDiyEmoByUin(uin);
	}
	
    /**
     * Worker thread used by onAvatarLongPressed so that deleting an account's files and rows does
     * not block the UI.
     */
    public class DeleteUserInfoThread extends Thread {

	    private long uin;
    	
    	public DeleteUserInfoThread(String name,long uin) {
	        super(name);
	        this.uin = uin;
        }
    	
    	
    	public void run() {
			clearUserData(uin);
    	}
    }

	/**
	 * Second half of creation, run once the screen size is known, either straight from onCreate or
	 * from onActivityResult. On a first entry it checks device compatibility, and on an
	 * unsupported device it finishes and opens UnsupportDeviceActivity. Otherwise it sets up the
	 * frame dimensions from the landscape size before the views are built.
	 */
	void continueCreate() {
		super.onCreate(null);
		if (isFirstEnter) {
			isFirstEnter = true; 
			mMachineCompatible= GlobalManager.getScreenAdapter().isMachineCompatible();
			 if(!mMachineCompatible){
				 finish();
				 Intent intent=new Intent(QQLoginActivity.this, UnsupportDeviceActivity.class);
				 startActivity(intent);
				 return;
			 }
			 
			GlobalManager.setFrameDimenGenerator(new FrameDimenGenerator(this, GlobalManager.getScreenAdapter().getLandscapeWidth(),
					                                                           GlobalManager.getScreenAdapter().getLandscapeHeight()));
		}else{
			// Later entries skip the check, so the device counts as compatible.
			mMachineCompatible = true;
		}
		instance=this;
		
		// The soft keyboard stays hidden on open, and the window resizes around it when shown,
		// which RelativeLayoutDetectsSoftKeyboard relies on to report the keyboard state.
		getWindow().getAttributes().softInputMode=WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN |
		     															WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
		updateManager = new UpdateManager(this);
		initViews();
	}
	
	/**
	 * Asks the launcher to install a home-screen icon whose intent relaunches this activity as a
	 * new task with the app name and icon76.
	 */
	void createShortcut() {
			 Intent mainIntent=new Intent(Intent.ACTION_MAIN);
			 mainIntent.setClassName(this, this.getClass().getName());
			 mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
			 mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			 mainIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			
			 Intent shortcutintent = new Intent();
			 shortcutintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, mainIntent);
			 shortcutintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getResources().getString(R.string.app_name));
			 Intent.ShortcutIconResource iconRes = Intent.ShortcutIconResource.fromContext(getApplicationContext(),R.drawable.icon76);
			 shortcutintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,iconRes);
			
			 // This action string is the broadcast that the stock launcher listens for to add
			 // shortcuts.
			 shortcutintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
			 sendBroadcast(shortcutintent);
	 }
	
	
	/**
	 * Picks the festival canvas background for the current orientation. An OutOfMemoryError while
	 * decoding is only printed, so the screen stays up without the image.
	 */
	private void updateBackground() {
		if (imageSwitcher != null) {
			try {
				if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
					imageSwitcher.setBackgroundResource(R.drawable.qq_huabu);
				}
				else{
					imageSwitcher.setBackgroundResource(R.drawable.qq_huabu_1);
				}
				
			}catch(OutOfMemoryError e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Used on the reset path: it rebuilds the avatar list, shows the loading view and logs in with
	 * the first stored account. If there is no account, or the first entry is null, the whole
	 * process is killed.
	 */
	private void loginFirstAccountWithUi() {
		restoreAvatarList();
		List list = accountList.getAccounts();
		if (null != list && list.size() > 0) {
			LoginParam lp = (LoginParam) list.get(0);
			if(lp!=null){
				try {
				    loginState= LOGIN_STATUS_LOGINING;
					loadingView.setUid(lp.uid);
					setLoginUiState(LOGIN_STATUS_LOGINING);
					saveAndEnterMain(lp.uin, lp);
				}catch (NumberFormatException e) {
					
				}	
			} else {
				android.os.Process.killProcess(android.os.Process.myPid());
			}

		} else {
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}
	
	/**
	 * True only when the first stored account has autoLogin set and the service reports it as
	 * logged in.
	 */
	boolean canAutoLogin(){
		List list=accountList.getAccounts();
		if(null!=list&&list.size()>0){
			LoginParam lp=(LoginParam)list.get(0);
			boolean isOnline=isAccountLogined(lp);
			if(lp.autoLogin&&isOnline){			
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Asks the service for all known accounts and looks for the one with this uin. It returns true
	 * only if that account is marked logged in; the loop stops at the first uin match. A null or
	 * empty uin, a null reply or a RemoteException all give false.
	 */
	private boolean isAccountLogined(LoginParam loginParam) {
		String uin=loginParam.uin;
		try {
			if (uin != null && uin.length() > 0) {
				FromServiceMsg fromServiceMsg = QQ3.getInstance().getServiceHelper().getUserList();
				if (fromServiceMsg != null) {
					List<SimpleAccount> userList = (List) fromServiceMsg.getAttribute("baseSdk.auth.getAllSimpleUser");
					for (SimpleAccount account : userList) {
						if (account.getUin().equals(uin)) {
							if (account.isLogined() == true) {
								return true;
							}
							break;
						}
					}
					
				}
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Same as loginFirstAccountWithUi but with no UI change and nothing done when the list is
	 * empty.
	 */
	void loginFirstAccount() {
		List list = accountList.getAccounts();
		if (null != list && list.size() > 0) {
			LoginParam lp = (LoginParam) list.get(0);
			if(lp!=null){
				try {
					saveAndEnterMain(lp.uin, lp);
				}catch (NumberFormatException e) {

				}	
			}
		} 	
	}
	
	/**
	 * Loads the first account's skin background without selecting it in the form.
	 */
	void selectFirstAccount() {
		List list = accountList.getAccounts();
		if (null != list && list.size() > 0) {
			LoginParam lp = (LoginParam) list.get(0);
			if(lp!=null){
				loadAvatarForUin(lp.uin);
			}
		} 	
	}
  
	void showLoginDelayed()
 	{
 		// DbUpgradeTask runs 2000 ms later on the UI thread, through contentView's message queue.
 		contentView.postDelayed(new DbUpgradeTask(this), 2000L);
 	}
    
	
	/**
	 * Status 0 from checkUpdate leads on to the avatar list, offering the desktop shortcut once.
	 * Status 1 waits for UpdateCancelledHandler, and any other status does nothing here. The
	 * shortcut flag is written as soon as the dialog is shown, whatever the user picks, so the
	 * dialog is not offered again.
	 */
	void checkUpdateAndRun()
	{
		if(updateManager==null) {
			updateManager=new UpdateManager(this);
		}
		final int status = updateManager.checkUpdate();
		if (status == 0) {
			if(!isDesktopIconCreated()){
		 	 	showCreateDesktopDialog();
		 	 	setCreateDesktopFlag(true);
			}  
			showAvatarList();
		} else if (status == 1) {
			updateManager.setOnUpdateCancelledListener(new UpdateCancelledHandler(this));
		}
	}
	
	/**
	 * Builds the account views while they are still invisible, then slides the login shutter up
	 * 100 px into place over 500 ms with a back-ease overshoot of 1.5. LoginAnimationListener
	 * takes over when the animation ends.
	 */
	void showAvatarList()
	{
		loadAccounts();
		contentView.setVisibility(View.INVISIBLE);
		loginButton.setVisibility(View.INVISIBLE);
		avatarScroller.setOnAvatarActionListener(this);
		avatarScroller.setAvatars(accountList.getAccounts(), avatars);
		avatarScroller.refreshDelayed(showUinSelect);

		View loginShutter = findViewById(R.id.login_shutter);
		TranslateAnimation ta = new TranslateAnimation(0f, 0f, 100, 0f);
		ta.setDuration(DURATION);
		ta.setInterpolator(new BackInterpolator(EasingType.Type.OUT, 1.5f));
		loginShutter.startAnimation(ta);
		ta.setAnimationListener(new LoginAnimationListener(this));

	}

	/**
	 * Rebuilds the accounts and shows the content at once, with no shutter animation, and moves to
	 * SET_LOGIN. The Konami helper receives the content view's current bounds.
	 */
	private void restoreAvatarList() {
		loadAccounts();
		avatarScroller.setOnAvatarActionListener(this);
		avatarScroller.setAvatars(accountList.getAccounts(), avatars);
		avatarScroller.refreshDelayed(showUinSelect);
		contentView.setVisibility(View.VISIBLE);
		loginState= LOGIN_STATUS_SET_LOGIN;

		konamiHelper.setBounds(contentView.getTop(), contentView.getLeft(), contentView.getRight(), contentView.getBottom());
		avatarScroller.resetAnimations();
	}

	/**
	 * Recreates accountList from the service and decodes each account's HD portrait, or falls back
	 * to default_head. It then builds the grid items and the click handlers. An account whose
	 * portrait file exists but fails to decode adds no drawable, so avatars can be shorter than
	 * the account list.
	 */
	private void loadAccounts() {

		updateGridLayout(screenWidth, screenHeight);
		BaseServiceHelper helper = QQ3.getInstance().getServiceHelper();
		accountList = new AccountList(this, helper);
		List list = accountList.getAccounts();
		avatars = new Vector();
		
		if (list != null) {
			int size = list.size();
			int i = 0;
			for (int j = 0; j < size; j++) {
				// i and j advance together, so this reads account j.
				LoginParam lp = (LoginParam) list.get(i);
				File portraitFile = new File(AppFilePaths.getHDHeadPath(lp.uin) + lp.uin + ".png");
				if (null != portraitFile && portraitFile.exists()) {
					Bitmap bm = BitmapFactory.decodeFile(portraitFile.getPath());
					if (bm != null) {
						BitmapDrawable db = new BitmapDrawable(bm);
						avatars.add(db);
					}
				}
				else {
					Drawable db = BaseApplication.getContext().getResources().getDrawable(R.drawable.default_head);
					if (db instanceof BitmapDrawable) {
						avatars.add((BitmapDrawable)db);
					}
				}
				i++;
			}
			if (accountList.getAccounts().size() != 0) {
				avatarItems = new ArrayList();
				// index 0 is the "new account" entry, the others follow the account list
				for (int index = 0; index <= accountList.getAccounts().size(); index++) {
					QQLoginUinData uinData = new QQLoginUinData();
					if (index == 0) {
						uinData.setUin("-1");
						Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.avatar_empty);
						uinData.setAvatar(bitmap);
					} else {
						int k = index - 1;
						// When avatars is shorter than the account list, this item keeps no uin
						// and no avatar.
						if (k >= 0 && k < avatars.size()) {
							BitmapDrawable bitmapDrawable = (BitmapDrawable) avatars.get(k);
							Bitmap bitmap = bitmapDrawable.getBitmap();
							
							// Rounds the corners with radius 4 at the bitmap's own size.
							Bitmap roundBitmap = Tools.getRoundedCornerBitmap(bitmap, 4, bitmap.getWidth(), bitmap.getHeight());
							uinData.setUin(((LoginParam) accountList.getAccounts().get(k)).uin);
							uinData.setAvatar(roundBitmap);
						}

					}
					avatarItems.add(uinData);
				}
				avatarAdapter = new AvatarGridAdapter(this, avatarItems, avatarSize);
				avatarAdapter.setItems(avatarItems);
				avatarAdapter.setActionListener(this);
				avatarGrid.setAdapter(avatarAdapter);
				if (selectedAvatar != null) {
					// The stacked frame is used when more than one account is stored.
					if (accountList.size() > 1) {
						selectedAvatar.setBackgroundResource(R.drawable.bg_photo_mult);
					} else {
						selectedAvatar.setBackgroundResource(R.drawable.bg_photo);
					}
					
					// Item 1 is the first account; the size check above guarantees it exists.
					selectedAvatar.setImageBitmap(((QQLoginUinData) avatarItems.get(1)).getAvatar());
				}
				avatarGrid.setOnItemClickListener(new UinItemClickListener(this));

				avatarGrid.setOnItemLongClickListener(new UinItemLongClickListener(this));

			}
		}
	}

	@Override
	public int getFilterPriority() {
		return 9;
	}

	/**
	 * Snaps the shorter screen side to 600, 720 or 800 and derives the avatar size and grid
	 * spacing from it. Example: 1280x800 gives 800, so avatarSize = 800/4 - 60 = 140 with spacing
	 * 36. 1024x600 gives 600, so 600/4 - 30 = 120 with spacing 20. A 720 side takes the larger
	 * branch: 720/4 - 60 = 120.
	 */
	private void updateGridLayout(int width, int height) {
		final int lw = 600, hw = 720, nw = 800;
		int targetWidth = Math.min(width, height);
		if (targetWidth <= 600)
			targetWidth = lw;
		else if (targetWidth > 600 && targetWidth <= 720)
			targetWidth = hw;
		else
			targetWidth = nw;
		if (targetWidth <= lw)
		{
			avatarSize = targetWidth / 4 - 30;
			avatarGrid.setHorizontalSpacing(20);
			avatarGrid.setVerticalSpacing(20);
		}
		else
		{
			avatarSize = targetWidth / 4 - 60;
			avatarGrid.setHorizontalSpacing(36);
			avatarGrid.setVerticalSpacing(36);
		}
	}

	/**
	 * LOGINING hides the form and button, shows the loading view and locks the avatar scroller.
	 * SET_LOGIN undoes that. Any other state only makes the form and button visible.
	 */
	void setLoginUiState(int state) {
		contentView.findViewById(R.id.login_panel).setVisibility(
				state == LOGIN_STATUS_LOGINING ? View.GONE : View.VISIBLE);
		loginButton.setVisibility(state == LOGIN_STATUS_LOGINING ? View.GONE
				: View.VISIBLE);
		if (state == LOGIN_STATUS_LOGINING) {
			loadingView.setVisibility(View.VISIBLE);
			avatarScroller.setTouchEnabled(false);
		} else if (state == LOGIN_STATUS_SET_LOGIN) {
			loadingView.setVisibility(View.GONE);
			avatarScroller.setTouchEnabled(true);
		}
	}

	@Override
	public void onAvatarEdit(int index) {
		if (index == 0) {
			clearLoginFields();
			showLoginPanel();
		} else if (!QQ3.getInstance().isNetworkAvailable()) {
			PadQQToast.makeText(this, 0, R.string.group_setting_offline, Toast.LENGTH_SHORT).show();
		} else {
			onAvatarSelected(index - 1);
			showLoginPanel();
			if (accountList != null) {
				LoginParam lp = (LoginParam) accountList.getAccounts().get(selectedIndex);
				if (lp.savepsw) {
					try {
						loginState= LOGIN_STATUS_LOGINING;
						loadingView.setUid(lp.uid);
						setLoginUiState(LOGIN_STATUS_LOGINING);
						// logged in again unless the kernel still holds the account (a forced logout or 注销 drops it)
						onLogin(lp, QQLoginView.DEFAULT_PSW);
					}catch (NumberFormatException e) {
						
					}
				}
			}
		}
	}

	@Override
	public void onAvatarDelete(int selectedIndex) {

		if (selectedIndex != 0) {
			onAvatarLongPressed(selectedIndex - 1);
			avatarItems.remove(selectedIndex);
			avatarAdapter.setItems(avatarItems);
			avatarAdapter.notifyDataSetInvalidated();

			// Only the new-account tile is left, so the screen goes back to an empty login form
			// with focus in the uin field 100 ms later.
			if (avatarItems != null && avatarItems.size() == 1) {
				// If a session had already logged in, the account views and state are rebuilt as
				// in onResume.
				if(loginState==LOGIN_STATUS_ALREADY_LOGIN)
				{
					loadAccounts();
					this.selectedIndex=-2;
					avatarScroller.setAvatars(accountList.getAccounts(), avatars);
					avatarScroller.refreshDelayed( true);
					
					setLoginUiState(LOGIN_STATUS_SET_LOGIN);
					loginState=LOGIN_STATUS_SET_LOGIN;
				if(accountList.getAccounts()!=null&&accountList.getAccounts().size()>0&&!PadApp.is2013SpringFestival())
				{loadAvatarForUin(((LoginParam) accountList.getAccounts().get(0)).uin);}
				}
				clearLoginFields();
				loginView.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						((TextView)loginView.findViewById(R.id.et_uin)).requestFocus();
							
					}
				}, 100);
				showLoginPanel();
				
			}
		}
	}
	
	private void setCreateDesktopFlag(boolean flag) {
		SharedPreferences sp = getSharedPreferences("qq_create_desktop", MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putBoolean("qq_create_desktop_icon", flag);
		editor.commit();
	}
	
	private boolean isDesktopIconCreated() {
		SharedPreferences sp = getSharedPreferences("qq_create_desktop", MODE_PRIVATE);
		return sp.getBoolean("qq_create_desktop_icon", false);
	}
	
	
	private void showCreateDesktopDialog() {
		// The two items are create and cancel; ShortcutDialogListener handles the choice.
		new PadQQDialog.Builder(this).setMessage(R.string.create_title).setLinkifiedMessage(R.string.create_message)
		            .setItemIds(new int[]{R.string.create, R.string.create_cancel}, new ShortcutDialogListener(this)).show2();
	}

	@Override
	public void onUpdateFinished(boolean updated) {
		SecretUtils.getInstance().setDatabaseUpdated(updated);
		PadQQToast.makeText(this,updated?R.string.upgrade_complete:R.string.upgrade_fail,Toast.LENGTH_SHORT).show();

		if(isReset) {
			loginFirstAccountWithUi();
		} else {
			checkUpdateAndRun();
		}

	}
	
	@Override
	public void onLayoutReady() {
		if(isReset) {
		    	
				SQLiteManager.getWritableDatabase(this);
				if(QQDbOpenHelper.isNeedUpdateTo17Plus( this))
    			{
					QQDbOpenHelper.updateToNewDatabase(this,QQDbOpenHelper.isNeedUpdateTo16Plus(this),this);
    			}  
				else {
					loginFirstAccountWithUi();
				}
		}
	
	}

	/**
	 * Inflates the login layout, sets the background for the orientation and wires the views. The
	 * content starts hidden. The three start paths are reset (stay hidden until onLayoutReady),
	 * returning (restore the avatar list) and first entry (MSG_WHAT_SETUP_ACTIVITY on the
	 * handler).
	 */
	public void initViews() {
		setContentView(R.layout.login);
		
		portraitBackground=(ImageView)findViewById(R.id.img_background);
		landscapeBackground=(ImageView)findViewById(R.id.img_background_land);
		imageSwitcher = (SmoothImageSwitcher) findViewById(R.id.login_background);
		
		if(PadApp.is2013SpringFestival()){
			try{
				if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {	
					imageSwitcher.setBackgroundResource(R.drawable.qq_huabu);
				}
				else{
					imageSwitcher.setBackgroundResource(R.drawable.qq_huabu_1);
				}
			}catch(OutOfMemoryError e){
				e.printStackTrace();
			}
		}else{
			try{
				if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
					imageSwitcher.setBackgroundResource(R.drawable.qq_bg_land);
				}
				else{
					imageSwitcher.setBackgroundResource(R.drawable.qq_bg_port);
				}
			}catch(OutOfMemoryError e){
				e.printStackTrace();
			}
		}
		loginContainer = (LinearLayout) findViewById(R.id.login_shutter);
		loginButton = (Button) findViewById(R.id.padqq_register_btn);		
		loginButton.setOnClickListener(viewClickListener);
		emptyPanel = (LinearLayout) findViewById(R.id.uinSelectGridview_layout);
		emptyPanel.setOnClickListener(viewClickListener);

		avatarGrid = (GridView) findViewById(R.id.grid_avatar);
		rootView=findViewById(R.id.login_static_panel);
		
		// The ClassCastException is ignored, so a layout without the keyboard-detecting container
		// still works, just without onSoftKeyboardStateChanged.
		try{
			RelativeLayoutDetectsSoftKeyboard layout=(RelativeLayoutDetectsSoftKeyboard)findViewById(R.id.login_container_panel);
			layout.setSoftKeyboardShowStateListener(this);
		}catch(ClassCastException e){

		}
		
		
		Configuration config = this.getResources().getConfiguration();
		if (config.orientation == Configuration.ORIENTATION_LANDSCAPE){
			rootView.getLayoutParams().height = GlobalManager.getScreenAdapter().getLandscapeHeight();
		}else{
			rootView.getLayoutParams().height = GlobalManager.getScreenAdapter().getPortraitHeight();
		}
		
		contentView = findViewById(R.id.login_layout);
		contentView.setVisibility(View.GONE);
		loginButton.setVisibility(View.GONE);
		loadingView = (QQLoadingView) contentView.findViewById(R.id.login_statue_view);
		avatarScroller = (AvatarListScroller) findViewById(R.id.login_panel_scroller);
		loginView = (QQLoginView) findViewById(R.id.qq_login_panel);
		loginView.setListener(this);

		leftButton = (ImageButton) findViewById(R.id.joystickBtn_a);
		rightButton = (ImageButton) findViewById(R.id.joystickBtn_b);
		selectedAvatar = (ImageView) loginView.findViewById(R.id.login2AvatarImg);
		selectedAvatar.setOnClickListener(viewClickListener);
		setLoginUiState(LOGIN_STATUS_SET_LOGIN);
		leftButton.setOnClickListener(this.avatarClickListener);
		rightButton.setOnClickListener(this.avatarClickListener);
		
		if(isReset) {
			contentView.setVisibility(View.INVISIBLE);
			loginButton.setVisibility(View.INVISIBLE);
		}
		else if(!isFirstEnter) {
			restoreAvatarList();
		} else {
			Message msg = Message.obtain();
			msg.what = MSG_WHAT_SETUP_ACTIVITY;
			handler.sendMessage(msg);
			loginButton.setVisibility(View.GONE);
		}
		
		// When the caller asks for the uin selection, one account or none goes straight to the
		// form, and more accounts show the avatar grid.
		if (this.showUinSelect) {
			if (accountList.getAccounts().size() <= 1) {
				if (selectedAvatar != null)
				{
					clearLoginFields();
					loginView.resetDefaults();
					showLoginPanel();
				}
				else
				{
					showEmptyPanel();
				}
			} else
				showEmptyPanel();
		}
	}
	
	/**
	 * Starts a network login: it resets the Konami helper, clears any tip, creates the controller
	 * if needed and switches the UI to loading. The result comes back through onLoginSuccess,
	 * onLoginFailed or onVerifyPicture.
	 */
	public void loginWithParam(LoginParam lp, String psw) {
		loginState= LOGIN_STATUS_LOGINING;
		konamiHelper.onReset();
		loginView.showTip((String) null);
		if(loginController==null)
			loginController = new QQLoginController(this);

		loginController.login(lp,psw);
		loadingView.setUid(lp.uid);
		setLoginUiState(LOGIN_STATUS_LOGINING);
	}

	@Override
	public void onLogin(LoginParam lp, String psw) {
		if (!QQ3.getInstance().isNetworkAvailable()) {
			PadQQToast.makeText(this, 0, R.string.group_setting_offline, Toast.LENGTH_SHORT).show();
		} else if (isAccountLogined(lp) && "love_hd#%sfd".equals(psw) && hasSavedPassword(lp.uin)) {
			// an account that is already online and has a saved password enters directly with the saved-password marker
			saveAndEnterMain(lp.uin, lp);
		} else {
			loginWithParam(lp, psw);
		}
	}
	
	/**
	 * False for a null or empty uin, or when no LoginParam is stored for it.
	 */
	private boolean hasSavedPassword(String uin) {
		if (uin == null || uin.length() == 0) {
			return false;
		}
		LoginParam saved = new MsfQQSharedPre(uin).getLoginParam();
		return saved != null && saved.savepsw;
	}

	@Override
	public void onAvatarSelected(int index) {
		if (index == selectedIndex) {
			return;
		}
		selectedIndex = index;
		if (selectedIndex > -1) {
			LoginParam lp = (LoginParam) accountList.getAccounts().get(
					selectedIndex);
			String uin = lp.uin;
			try {
				loginView.fillLogin(lp);
				if (selectedAvatar != null) {
					selectedAvatar.setImageBitmap(((QQLoginUinData) avatarItems
							.get(selectedIndex + 1)).getAvatar());
				}
				if(!PadApp.is2013SpringFestival()){
				loadAvatarForUin(uin);
				}
			}catch(Exception e) {
			    e.printStackTrace();
			}
		} else {
			// -1 is the new-account entry: defaults, the blank skin, the default head and an empty
			// password.
			if (selectedIndex == -1) {
				loginView.resetDefaults();
				try {
					if(!PadApp.is2013SpringFestival()){
					loadAvatarForUin("");
					}
				}catch(Exception e) {
				    e.printStackTrace();
				}
				int inputIndex = -1;
				List list = accountList.getAccounts();
				// When the typed uin matches a stored account, a param with a null uin is passed;
				// otherwise null is passed.
				if (list != null && list.size() != 0)
					inputIndex = accountList.indexOfUid(loginView.getInputUin());

				if(inputIndex == -1)
				{
					loginView.fillLogin(null);
				} 
				else
				{
					LoginParam loginParam = new LoginParam();
					loginParam.uin= null;
					loginView.fillLogin(loginParam);
				}
				
				
				if (selectedAvatar != null) {
					selectedAvatar.setImageResource(R.drawable.default_head);
				}
				TextView pswdEdTxt = (TextView) loginView.findViewById(R.id.et_pwd);
				pswdEdTxt.setText("");
			}
		}
	}

	

	@Override
	public void onVerifyPicture(int verifyCode,Bitmap btm, String desc) {
		if(verificationView == null) {
			verificationView = new QQVerificationCodeView(this);
			verificationView.setListener(this);
		}
		// Creates the dialog once and reuses it. A negative verifyCode is passed to showCode as
		// its flag.
		verificationView.showCode(btm, verifyCode<0);
	}

	@Override
	public void onCodeEntered(String code) {
		if(loginController!=null){
			loginController.sendVerifyCode(code);
		}
	}
	
	@Override
	public void onSubmit() {
		if(loginController!=null){
			loginController.cancelVerify();
		}
	}
	
	
	@Override
	public void onCancel() {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(REGISTER_QQ_URL));
		GlobalManager.setInOurActitity(false);
	    startActivity(intent);
		
	}
	
	@Override
	public void onDismiss() {
		if(loginController!=null){
			loginController.refreshVerifyCode();
		}
	}
	
	@Override
	public void onLoginCanceled()
	{
		loginState= LOGIN_STATUS_SET_LOGIN;
		setLoginUiState(LOGIN_STATUS_SET_LOGIN);
	}

	@Override
	public void onLoginFailed(int errCode,String errMsg) {
		if(verificationView != null) {
			verificationView.dismiss();
		}
		
		loginState= LOGIN_STATUS_SET_LOGIN;
		setLoginUiState(LOGIN_STATUS_SET_LOGIN);
		switch(errCode)
		{
		case 1:
		{
			loginView.showTipRes(R.string.login_network_error);
			break;
		}
		case 2:
		{
			PadQQDialog.Builder builder = new PadQQDialog.Builder(this);
			WirelessSettingsClickListener choiceListener = new WirelessSettingsClickListener(this);		 
			String[] items = {getResources().getString(R.string.login_dialog_error_choice2), getResources().getString(R.string.login_dialog_error_choice1)};
			builder.setMessage(R.string.login_dialog_error_choice).setMessageText(errMsg)
			            .setItems(items, choiceListener).show2();
			break;
		}
		case 4:
		{
			loginView.showTipRes(R.string.login_timeout);
			break;
		}
		case 8:
		{
			loginView.showTipRes(R.string.login_failed);
			break;
		}
		case 16:
		{
			loginView.showTipRes(R.string.login_verify_timeout);
			break;
		}
		case 18:
		{
			loginView.showTipRes(R.string.network_timeout);
			break;
		}
		case 32:
		{
			loginView.showTipRes(R.string.login_failed);
			break;
		}
		case 33:
		{
			loginView.showTipRes(R.string.login_account_locked);
			break;
		}
		case 34:
		{
			loginView.showTipRes(R.string.login_account_abnormal);
			break;
		}
		default:
			loginView.showTipRes(R.string.login_failed);

		}
	}

	
	/**
	 * Posts a SkinLoadRunnable for the uin to the image switcher, so it runs on the UI thread
	 * after the current work. Nothing happens when the switcher is gone or the PadApp festival
	 * flag is set. setUin stores the uin in the anonymous runnable because the parameter is not
	 * final.
	 */
	public void loadAvatarForUin(String uin) {
		if (null != imageSwitcher && !PadApp.is2013SpringFestival()){
			Runnable r = new Runnable() {
				String uin;	
				@Override
				public void run() {
					new SkinLoadRunnable(QQLoginActivity.this, uin).run();
				}
				Runnable setUin(String uin){
					this.uin = uin;
					return this;
				}
			}.setUin(uin);
			imageSwitcher.post(r);
		}
	}
	
	/**
	 * Commits a login: it copies the form into lp, drops the password hash unless savepsw is set,
	 * makes runwhenstart follow autoLogin and stamps the time before storing the param. It then
	 * records the current account and its autoLogin flag in HD_CONFIG and hands off to InitThread.
	 * When MAX_UIN_NUM (7) accounts are stored and this uin is not one of them, the last entry is
	 * removed first.
	 */
	public void saveAndEnterMain(String uin, LoginParam lp) {
		loginView.saveToParam(lp);	
		if(!lp.savepsw)
		 lp.pswMd5=null;
		if(!lp.autoLogin)
		 lp.runwhenstart=false;
		else
		 lp.runwhenstart=true;
	
		lp.loginTimeStamp=System.currentTimeMillis();
		MsfQQSharedPre msfPre=new MsfQQSharedPre(lp.uin);
		msfPre.saveLoginParam(lp);	
		
		if(accountList.getAccounts()!=null&&
				accountList.getAccounts().size()==MAX_UIN_NUM){
			if(accountList.findAccount(uin)==null)
			    accountList.removeLast();
		}
		SharedPreferences configPre=getSharedPreferences("HD_CONFIG",Context.MODE_PRIVATE);	
		Editor configEditor=configPre.edit();
		configEditor.putString("currentAccount", uin);
		configEditor.putBoolean("_ID_"+uin,lp.autoLogin);
		configEditor.commit();
		
		AccountManager.getInstance().setCurrentAccount(uin, lp);
		accountList.onSelected(uin);
		new InitThread(this, "QQLoginActivity_enterMain").start();
		
	}
		
	@Override
	public void onUinEntered(String uin) {
		if (accountList != null && accountList.getAccounts() != null) {
			int index = accountList.indexOfUid(uin);
			if(index != selectedIndex)
				avatarScroller.scrollToIndex(index);
		}
	}
	
	@Override
	public void onSoftKeyboardStateChanged(boolean bKeyboardShown){
		int  orientation=this.getResources().getConfiguration().orientation;
		if(orientation==Configuration.ORIENTATION_PORTRAIT){
			   portraitBackground.setVisibility(View.VISIBLE);
		   }else{
			   portraitBackground.setVisibility(bKeyboardShown?View.GONE:View.VISIBLE);   
		   }
	}

	@Override
	public void onAvatarLongPressed(int selectedIndex) {
		List list = accountList.getAccounts();
		if (selectedIndex > -1 && selectedIndex < list.size()) {
			this.selectedIndex = -2;
			long accUin = Long.valueOf(((LoginParam) list.get(selectedIndex)).uin);
			accountList.removeAccountAt(selectedIndex, true);
			avatars.remove(selectedIndex);
			avatarScroller.playClickAnimation(selectedIndex);
			
			new DeleteUserInfoThread("QQLoginActivity_delUserInfo", accUin).start();
			
		}
	}

	/**
	 * Resets the avatar to default_head and empties both the uin and password fields.
	 */
	public void clearLoginFields() {
		if (selectedAvatar != null) {
			selectedAvatar.setImageResource(R.drawable.default_head);
		}
		((TextView) loginView.findViewById(R.id.et_uin)).setText("");
		((TextView) loginView.findViewById(R.id.et_pwd)).setText("");
	}
	
	/**
	 * Switches from the avatar grid to the login form; showEmptyPanel does the reverse.
	 */
	public void showLoginPanel() {
		loginView.setVisibility(View.VISIBLE);
		loginContainer.setVisibility(View.VISIBLE);
		loginButton.setVisibility(View.VISIBLE);
		emptyPanel.setVisibility(View.GONE);
	}

	public void showEmptyPanel() {
		loginView.setVisibility(View.GONE);
		loginContainer.setVisibility(View.GONE);
		loginButton.setVisibility(View.GONE);
		emptyPanel.setVisibility(View.VISIBLE);

		// The grid fades in from transparent over DURATION (500 ms).
		AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
		alphaAnimation.setDuration(DURATION);
		emptyPanel.startAnimation(alphaAnimation);
	}
	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// With the grid showing (form gone), Back hides the delete checkboxes and returns to the
		// form, consuming the key. Otherwise notification and sound are switched on, and the
		// default handling goes on to onBackPressed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (loginView != null && loginView.getVisibility() == View.GONE) {
				if (avatarAdapter != null && avatarAdapter.isShowCheckbox()) {
					avatarAdapter.setShowCheckbox(false);
					avatarAdapter.notifyDataSetChanged();
				}
				if (accountList.getAccounts() != null && selectedAvatar != null && accountList.getAccounts().size() > 1) {

					selectedAvatar.setBackgroundResource(R.drawable.bg_photo_mult);
				} else {
					selectedAvatar.setBackgroundResource(R.drawable.bg_photo);
				}
				showLoginPanel();

				return true;
			}
			
			QQ3.getInstance().setNotifyAndSound(null, true, true);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onBackPressed() {
		if (loginState == LOGIN_STATUS_LOGINING) {
			if (verificationView != null && verificationView.isShowing()) {
				onSubmit();
			} else if (loginController != null) {
				loginController.cancelLogin();
			}
		} else if (loginState != LOGIN_STATUS_ALREADY_LOGIN) {
			GlobalManager.getInstance().moveToBackground(this);
		}
	}
	
	@Override
	public void onAccountSwitch() {
		if(verificationView != null) {
			verificationView.dismiss();
		}
	}

	@Override
	public void onLoginSuccess() {

		loginState= LOGIN_STATUS_ALREADY_LOGIN;

		// A completed Konami sequence turns on play mode.
		if(!PadApp.isInPlayMode && konamiHelper.isHonored())
			PadApp.isInPlayMode = true;
		String uin = loginController.getUin();
		MsfQQSharedPre msfPre = new MsfQQSharedPre(uin);
		LoginParam lp = msfPre.getLoginParam();
		// first login of this account on the device: nothing stored yet
		if (lp == null) {
			lp = new LoginParam();
		}
		lp.uin = uin;
		lp.uid = loginController.getUid();
		lp.pswMd5 = loginController.getPswMd5();
		saveAndEnterMain(uin, lp);
	}
	

	@Override
	public void finish() {
		finishing=true;
		if(instance==this)instance=null;
		if(imageSwitcher != null) {
			handler.postDelayed(new Runnable(){
				@Override
				public void run() {
					// on the UI thread: the switcher's views may still be attached; it recycles the
					// bitmaps in the background itself
					if(imageSwitcher != null) {
						imageSwitcher.clearBackground();
						imageSwitcher = null;
					}
				}
			}, 3000L);
		}
		super.finish();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) { 
		super.onConfigurationChanged(newConfig);
		if (rootView != null) {
			if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
				rootView.getLayoutParams().height = GlobalManager.getScreenAdapter().getPortraitHeight();
			} else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
				rootView.getLayoutParams().height = GlobalManager.getScreenAdapter().getLandscapeHeight();
			}
			
			if(!PadApp.is2013SpringFestival()){
				if (accountList != null && selectedIndex > -1) {
					String uin = ((LoginParam) accountList.getAccounts().get(selectedIndex)).uin;
					try{
						loadAvatarForUin(uin);
					}catch(Exception e) {
					    e.printStackTrace();
					}
				} else {
					if (selectedIndex == -1) {
						try{
							loadAvatarForUin("");
						}catch(Exception e) {
						    e.printStackTrace();
						}
					}
				}
			}else{
				updateBackground();
			}
		
		}
	}
	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case REQUEST_GET_SCREEN_SIZE: {
			if (resultCode == RESULT_OK) {
				int w1 = data.getIntExtra("width_port", 0);
				int h1 = data.getIntExtra("height_port", 0);
				int w2 = data.getIntExtra("width_land", 0);
				int h2 = data.getIntExtra("height_land", 0);
				
				GlobalManager.getScreenAdapter().setScreenSize(this, w1, h1, w2, h2);
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						continueCreate();
					}
				}, 500);		
			}
		}
		}
	}

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (Build.VERSION.SDK_INT >= 11) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
					WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
		}
		
		this.isFirstEnter=getIntent().getBooleanExtra(EXTRA_ISFIRST_ENTER, true);
		this.isReset=getIntent().getBooleanExtra(EXTRA_IS_RESET, false);
		this.showUinSelect=getIntent().getBooleanExtra(SHOW_LOGIN_UIN_SEL, false);
		Display d=getWindowManager().getDefaultDisplay();
		this.screenWidth=d.getWidth();
		this.screenHeight=d.getHeight();
		
		String trackerPageName=getIntent().getStringExtra(FORCE_SERVER_URL);
		setPageTag(trackerPageName);
		PadApp.initApp(this);
		// initApp starts the statistics once per process: the launcher's next start in the process
		// starts them again after the main screen's end closed them (closeEup)
		if (!Analytics.isEnabled()) {
			ExceptionReport.initEup(getApplicationContext());
		}
		((QQAppProxy) MultiProcessApp.app).initUiProcess();
		// On this branch super.onCreate runs inside continueCreate; on the other it runs here.
		if((GlobalManager.getScreenAdapter().hasScreenSize(this))){ 
			continueCreate();
		}else{
			Intent mintent=new Intent(this,InitialActivity.class);
			startActivityForResult(mintent, REQUEST_GET_SCREEN_SIZE);
			super.onCreate(savedInstanceState);
		}
	}
	
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if(mMachineCompatible){
			System.gc();
		}
	}

	@Override
	public void onPause(){
		super.onPause();
		if(mMachineCompatible&& !finishing){
			Intent intent = new Intent(QQLoginActivity.this,QQBarService2.class);
			intent.putExtra("extra_show_mini", true);
			startService(intent);		
		}
	}
	

	@Override
	public void onResume(){
		super.onResume();
		if(mMachineCompatible){
			instance=this;

			GlobalManager.setInOurActitity(true);
			ChatEmotion.destory();
			ChatWindow.initToolBarState();
			konamiHelper.reset();
			stopService(new Intent(QQLoginActivity.this,QQBarService2.class));
			DoodleManager.reslease();
			
			PTTConstant.releasePTT();
			
			SendFileActivityExtends.registActivity(null);
			
			GlobalManager.getInstance().setActivity(null);
			GlobalManager.getInstance().setComponentsSet(null);
			
			
			QZoneModule.dataReset(this);
			
			VideoFuncWrapper.getInstance().resetState();
			GlobalMessageBox.getInstance().reload();
			if(loginState==LOGIN_STATUS_ALREADY_LOGIN&&accountList!=null)
			{
				loadAccounts();
				this.selectedIndex=-2;
				avatarScroller.setAvatars(accountList.getAccounts(), avatars);
				avatarScroller.refreshDelayed( showUinSelect);
				
				setLoginUiState(LOGIN_STATUS_SET_LOGIN);
				loginState=LOGIN_STATUS_SET_LOGIN;
			if(accountList.getAccounts()!=null&&accountList.getAccounts().size()>0&&!PadApp.is2013SpringFestival()){
		loadAvatarForUin(((LoginParam) accountList.getAccounts().get(0)).uin);
			}
			}
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			PadApp.hideInputMethod(rootView);
			GlobalManager.printMemoryStat();
		}
		if(imageSwitcher != null && !imageSwitcher.isBusy()){
			int x = (int)event.getRawX();
			int y = (int)event.getRawY();
			Rect r = new Rect();
			if(loginView != null) {
				loginView.getGlobalVisibleRect(r);
				if(x > r.left && x < r.right && y > r.top && y < r.bottom) {
					if(loginView != null) {
						loginView.forwardTouchToSwitcher(event);
					}
				} else {
					if(avatarScroller != null) {
						avatarScroller.onTouchEvent(event);
					}
				}
			}			
		}
		return super.onTouchEvent(event);
	}

	/**
	 * These fields are set up when the object is built, before onCreate, so initViews and
	 * continueCreate can use them although they are declared last.
	 */
	private Handler handler = new LoginActivityHandler(this);
	KonamiHonored konamiHelper = new ActivityKonamiHonored(this);
	private View.OnClickListener viewClickListener = new LoginActivityClickListener(this);
}
