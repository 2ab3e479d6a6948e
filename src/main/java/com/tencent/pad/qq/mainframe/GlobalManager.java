/*
 * Process-wide hub for the main frame: a singleton, created on first use, that looks up registered
 * components by fixed name strings through its QQComponentManager base and casts them to their
 * types. Static flags record whether the app's own activity or the reader activity is in front,
 * and the first flag picks which screen an intent from outside brings up. The instance also holds
 * the current activity, used to start activities and as the preferred context, and the components
 * set that builds and registers those components. Calendar helpers gate seasonal layouts, and the
 * logout, switch-account and exit methods each call AccountManager's logout.
 */
package com.tencent.pad.qq.mainframe;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tencent.pad.qq.QQMainActivity;
import com.tencent.pad.qq.R;
import com.tencent.pad.qq.component.PadQQDialog;
import com.tencent.pad.qq.framework.launcher.controllerhall.DragController;
import com.tencent.pad.qq.login.QQLoginActivity;
import com.tencent.pad.qq.mainframe.base.FrameDimenGenerator;
import com.tencent.pad.qq.mainframe.base.InnerInputManager;
import com.tencent.pad.qq.mainframe.base.QQComponentManager;
import com.tencent.pad.qq.module.videochat.VideoChatActivity2;
import com.tencent.padqq.app.MultiProcessApp;
import com.tencent.padqq.global.AccountManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class GlobalManager extends QQComponentManager{
	public static final String TAG = "GlobalManager";
	
	public static final int PRIORITY_CORE = 1;
	public static final int PRIORITY_BAR = 2;
	public static final int PRIORITY_MAIN = 8;
	public static final int PRIORITY_LOGIN = 9;
	public static final int PRIORITY_DEFAULT = 10;
	
	/**
	 * Created on the first getInstance call and reused afterwards.
	 */
	private static GlobalManager mInstance = null;
	/**
	 * Null until setFrameDimenGenerator is called; the main layouts dereference it in adjustLayout
	 * during inflation, so it must be set before a main layout is inflated.
	 */
	private static FrameDimenGenerator mFrameDimenGenerator;
	/**
	 * Built when the class loads and never reassigned, so getScreenAdapter does not return null.
	 */
	private static VariousScreenAdapter mScreenAdapter = new VariousScreenAdapter();
	/* 关闭QQHD的通知传参 */
	public static final String EXTRA_MAIN_PROCESS_ID = "extra_main_process_id";
	/* 关闭QQHD的广播 */
	public static final String BROADCAST_ACTION_EXIT_APP = "com.tencent.hd.qq.ACTION.exitQQHD";
	/* 关闭QQHD的权限 */
	public static final String EXIT_APP_PERMISSION = "com.tencent.hd.qq.permission.qqhdcontrol";
	
	/**
	 * Read by getTargetActivityIntent: while false, an outside caller is sent to the login screen
	 * whatever else is open.
	 */
	private static boolean mIsInOurActivity = false;
	private static boolean mIsInReaderActivity = false;
	private Activity activity;
	
	/**
	 * Starts a BackgroundCallThread for the given uin and returns without waiting for it.
	 */
	public static final void globalLogin(String uin, String pwd, short loginType, boolean saveUin) {
		new BackgroundCallThread(uin).start();
	}
	
	 /** 构建打开qqhd的intent(如果在qqhd外，打开qqhd登录界面；如果在qqhd内，依次打开视频聊天界面、主界面或者登录界面) */
	 public static final Intent getTargetActivityIntent(Context pContext){
	     // Checks run in order: outside the app, a launcher-style intent for the login activity;
	     // inside, an open video chat wins over the main activity, which wins over login. For
	     // example, flag true, no video chat and a live main activity give a QQMainActivity
	     // intent.
	     Intent retIntent = null;
	     if(!mIsInOurActivity) {
	         retIntent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
	                     .setComponent(new ComponentName(pContext.getPackageName(), QQLoginActivity.class.getName()));
	     }else if (VideoChatActivity2.getInstance() != null) {
			retIntent = new Intent(pContext, VideoChatActivity2.class);
		 } else if (QQMainActivity.getQQMainActivityInstance() != null) {
	         retIntent = new Intent(pContext, QQMainActivity.class);
	     } else{
	         retIntent = new Intent(pContext, QQLoginActivity.class);
	     }
	     // NEW_TASK lets a non-activity context start it, and SINGLE_TOP reuses the target when it
	     // is already on top instead of stacking a copy.
	     retIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
	     
	     return retIntent;
	 }
	 
	 public static final void accessQQHD(Context pContext){
	        accessQQHD(pContext, null);
	    }

	 public static final void accessQQHD(Context pContext, Bundle pExtraBundle){
	        Intent it = getTargetActivityIntent(pContext);
	        // Extras are merged only when a bundle is given; null leaves the intent as built.
	        if(pExtraBundle != null){
	        	it.putExtras(pExtraBundle);
	        }
	        pContext.startActivity(it);
	   }
	 
	 public static GlobalManager getInstance() {
		 if (mInstance == null) 
			 mInstance = new GlobalManager();
		 return mInstance;
	 }
	 
	 public static VariousScreenAdapter getScreenAdapter() {
		 return mScreenAdapter;
	 }
	 public static void setFrameDimenGenerator(FrameDimenGenerator framesDimenGenerator){
		 mFrameDimenGenerator = framesDimenGenerator;
	 }
	 
	 public static FrameDimenGenerator getFrameDimenGenerator(){
		 return mFrameDimenGenerator;
	 }
	 
	 private static final String tksLetterDate = "2012/01/18";
	 
	 public static boolean isShowThanksLetter(){
		 // Parsed fresh on each call in the default time zone; Locale.CHINA only affects how the
		 // pattern is read.
		 SimpleDateFormat smp = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);
		 Date thanksLetterDate = null, now = new Date();
		 try {
			thanksLetterDate = smp.parse(tksLetterDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		 
		 // True only after the start of that day; at that exact instant after() is still false.
		 return now.after(thanksLetterDate);
	 }
	 
	 //圣诞节期间
	 public static boolean isChristmas(){
		 Calendar cal = Calendar.getInstance();
		 int month = cal.get(Calendar.MONTH);
		 int dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
		 // Calendar.DECEMBER is 11 because months count from 0; the day range is inclusive at both
		 // ends and uses the device's default time zone.
		 if((month == Calendar.DECEMBER) && (dayOfMonth >= 24) && (dayOfMonth <= 26))
			 return true;
		 else 
			 return false;
	 }
	 //2013年春节期间
	 public static boolean is2013SpringFestival(){
		 Calendar cale = Calendar.getInstance();
		 int year = cale.get(Calendar.YEAR);
		 int month = cale.get(Calendar.MONTH);//0 offset
		 int dayOfMonth = cale.get(Calendar.DAY_OF_MONTH);
		 // Month 1 here is the second month because Calendar.MONTH counts from 0; the days are
		 // inclusive, and any other year returns false.
		 if((year == 2013) && (month == 1) && (dayOfMonth >= 5) && (dayOfMonth <= 24))
			 return true;
		 else
			 return false;
	 }
	 
	 public static void setInReaderActivity(boolean inReader) {
		mIsInReaderActivity = inReader;
	 }
	 
	 public static boolean isInReaderActivity() {
		return mIsInReaderActivity;
	 }
	 
	 public static void setInOurActitity(boolean isIn) {
		mIsInOurActivity = isIn;
	 }
	 
	 public static final String MEMORY_TAG = "memory_stat";
		
	 /**
	  * A double, so bytesToM keeps fractions: 1572864 bytes gives 1.5, where integer division
	  * would give 1.
	  */
	 private static final double MEGABYTE = 1024 * 1024;
	 
	 public static double bytesToM(long bytes) {
		 return bytes / MEGABYTE;
	 }
	 
	public static void printMemoryStat() {
	 }
	 
	 private QQHDComponentsSet componentsSet;
	 private String pendingString = null;
	 private boolean exiting = false;
	 
	 public void setActivity(Activity activity) {
		 this.activity = activity;
	 }
	 
	 public void exitApp(Context context) {
		 // Set before the broadcast and the logout, so isExiting already reports true while they
		 // run.
		 exiting = true;
		 Intent exit = new Intent(BROADCAST_ACTION_EXIT_APP);
		 // Carries this process's pid; only receivers holding EXIT_APP_PERMISSION get the ordered
		 // broadcast.
		 exit.putExtra(EXTRA_MAIN_PROCESS_ID, android.os.Process.myPid());//此进程的ID
		 context.sendOrderedBroadcast(exit, EXIT_APP_PERMISSION);
		 AccountManager.getInstance().logout(true,true);
	 }
	 
	 public void startActivity(Intent intent) {
		 // Does nothing before setActivity has been called or after it was given null.
		 if (activity != null) {
			activity.startActivity(intent);
			// Must come right after startActivity to replace the default transition with a fade.
			activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		 }
	 }
	 
	 public void startActivityForResult(Intent intent, int code) {
		 if (activity != null) {
			 activity.startActivityForResult(intent, code);
		 }
	 }
	 
	 public void setComponentsSet(QQHDComponentsSet componentsSet) {
		 this.componentsSet = componentsSet;
	 }
	 
	 public QQNavBar getNavBar() {
		 // Each name must equal the getName() of the registered component, as
		 // QQFullScreenViewManager returns component_full_screen_view_manager; a component of
		 // another type under that name makes the cast throw ClassCastException.
		 return (QQNavBar) getComponent("component_nav_bar");
	 }
	 
	 public QQNavFrame getNavFrame() {
		 return (QQNavFrame) getComponent("component_nav_frame");
	 }
	 
	 public QQWidgetCenter getWidgetCenter() {
		 return (QQWidgetCenter) getComponent("component_widget_center");
	 }
	 
	 public QQUserCenter getUserCenter() {
		 return (QQUserCenter) getComponent("component_user_center");
	 }
	 
	 public QQFullScreenViewManager getFullScreenViewManager() {
		 return (QQFullScreenViewManager)getComponent("component_full_screen_view_manager");
	 }
	 
	 public InnerInputManager getInnerInputManager() {
		 return (InnerInputManager) getComponent("component_inner_input_manager");
	 }
	 
	 public DragController getDragController() {
		 return (DragController) getComponent("component_drag_controller");
	 }
	 
	 public QQStageManager getStageManager() {
		 return (QQStageManager) getComponent("component_stage_manager");
	 }
	 
	 public Activity getActivity() {
		 return activity;
	 }
	 
	 /**
	  * True unless the current activity is QQMainActivity and its layout is not the landscape
	  * one.
	  */
	 public boolean isLandscapeLayout() {
		 Activity activity = getActivity();
		 if (activity == null || !(activity instanceof QQMainActivity))
			 return true;
		 return ((QQMainActivity)activity).isLandscapeLayout();
	 }
	 
	 public QQHDComponentsSet getComponentsSet() {
		 return componentsSet;
	 }
	 
	 public boolean isExiting() {
		 return exiting;
	 }
	 
	 /**
	  * 注销
	  */
	 public void logoutToLoginSelect(){
		 // Logout happens even when no main activity exists; only the screen change depends on it.
		 // Unlike returnToLogin, this also sets showLoginUinSel.
		 AccountManager.getInstance().logout(true,false);
		 Activity activity = QQMainActivity.getQQMainActivityInstance();
		 if(activity != null){
			 Intent intent = new Intent(activity, QQLoginActivity.class);
			 intent.putExtra("showLoginUinSel", true);
			 intent.putExtra("extra_loginactivity_isfirst_enter", false);
			 activity.startActivity(intent);
			 // The main activity is finished after login is started, so Back from the login screen
			 // does not lead back to it.
			 activity.finish();
		 }
	 }
	 
	 /**
	  * 切换账号
	  */
	 public void returnToLogin(){
		 AccountManager.getInstance().logout(true,false);
		 Activity activity = QQMainActivity.getQQMainActivityInstance();
		 if(activity != null){
			 Intent intent = new Intent(activity,QQLoginActivity.class);
			 intent.putExtra("extra_loginactivity_isfirst_enter",false);
			 activity.startActivity(intent);
			 activity.finish();
		 }
	 }
	 
	 public void showLogoutDialog(Context context){
		 // The button listener is given this manager so it can call back into it.
		 new PadQQDialog.Builder(context)
		 								.setTitle(R.string.qq_logout)
		 								.setMessage(R.string.qq_logout_prompt)
		 								.setButtons(new int[]{R.string.ok, R.string.cancel}, new GlobalManagerClickListener(this))
		 								.show();
	 }
	 
	 public void showReloginDialog(Context ctx){
		 new PadQQDialog.Builder(ctx).setTitle(R.string.qq_relogin)
		 								.setMessage(R.string.qq_relogin_prompt)
		 								.setButtons(new int[]{R.string.ok,R.string.cancel}, new GlobalManagerDialogListener(this))
		 								.show();
	 }
	 
	 public void showUpdateDialog(Context ctx){
		 // Unlike the other two dialogs, this listener also receives the context the dialog is
		 // shown in.
		 new PadQQDialog.Builder(ctx).setTitle(R.string.qq_setting_sytems_check_update)
		 								.setMessage(R.string.qq_setting_sytems_check_update_tip)
		 								.setButtons(new int[]{R.string.ok,R.string.cancel}, new GlobalManagerContextDialogListener(this,ctx))
		 								.show();
	 }
	 
	 /** The intent that brings the app to the front, as the mini bar uses it. */
	 public static final Intent getCurrentIntent(Context pContext) {
		 return getTargetActivityIntent(pContext);
	 }

	 public Activity getCurrentActivity() {
		 return activity;
	 }

	 /** The current activity, else the application. */
	 public Context getContext() {
		 // The application context serves as the fallback, so resource lookups such as getDensity
		 // work before any activity is set.
		 if (activity != null)
			 return activity;
		 return MultiProcessApp.getContext();
	 }

	 public float getDensity() {
		 return getContext().getResources().getDisplayMetrics().density;
	 }

	 /** The main layout shown by the main activity, or null. */
	 public View getMainView() {
		 // Asks the main activity directly, so the result does not depend on which activity
		 // setActivity recorded.
		 QQMainActivity main = QQMainActivity.getQQMainActivityInstance();
		 return main != null ? main.getMainLayout() : null;
	 }

	 public View getRootView() {
		 return getMainView();
	 }

	 /** The panels (input, emotion, doodle) shown at the bottom of the main screen. */
	 public InnerInputManager getPanelManager() {
		 return getInnerInputManager();
	 }

	 public InnerInputManager getPopupManager() {
		 return getInnerInputManager();
	 }

	 /** A tap on the free part of the main screen closes the bottom panels. */
	 public InnerInputManager getTapHandler() {
		 return getInnerInputManager();
	 }

	 public QQWidgetCenter getWidgetManager() {
		 return getWidgetCenter();
	 }

	 /** The screen theme in use. */
	 public int getThemeStyle() {
		 return mScreenAdapter.getThemeId();
	 }

	 /** Brings the current stage, the chat, to the front. */
	 public void switchToChatView() {
		 QQStageManager manager = getStageManager();
		 // No-op when the stage manager is not registered, there is no current stage, or that
		 // stage is already open.
		 if (manager != null && manager.getCurrentStage() != null && !manager.getCurrentStage().isOpened())
			 manager.getCurrentStage().open();
	 }

	 /** Puts the app behind the launcher without finishing it. */
	 public void moveToBackground(Activity activity) {
		 // true moves the whole task back even when this activity is not the task root.
		 activity.moveTaskToBack(true);
	 }

	 public void resetStage() {
		 QQStageManager manager = getStageManager();
		 // Uses getStage(), not getCurrentStage() as switchToChatView does.
		 manager.getStage().reset();
	 }	 
	 
}
