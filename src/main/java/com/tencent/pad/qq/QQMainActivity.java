package com.tencent.pad.qq;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import com.tencent.miniqqmusic.MiniQQMusic;
import com.tencent.pad.qq.module.MsgReminder;
import com.tencent.pad.qq.module.messagebox.GlobalMessageBox;
import com.tencent.pad.qq.module.videochat.VideoFuncWrapper;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.tencent.pad.qq.component.PadQQDialog;
import com.tencent.pad.qq.component.SmoothImageSwitcher;
import com.tencent.pad.qq.framework.PadApp;
import com.tencent.pad.qq.framework.QQBarService2;
import com.tencent.pad.qq.framework.base.PadQQConstants;
import com.tencent.pad.qq.mainframe.GlobalManager;
import com.tencent.pad.qq.mainframe.QQHDComponentsSet;
import com.tencent.pad.qq.mainframe.QQMainLayout;
import com.tencent.pad.qq.mainframe.base.FrameDimenGenerator;
import com.tencent.pad.qq.mainframe.base.InnerInputManager;
import com.tencent.pad.qq.mainframe.base.QQHDBaseActivity;
import com.tencent.pad.qq.module.RevResult;
import com.tencent.pad.qq.module.SendFileActivityExtends;
import com.tencent.padqq.app.HandlerMsgDispatcher;
import com.tencent.padqq.app.MultiProcessApp;
import com.tencent.padqq.app.process.QQAppProxy;
import com.tencent.padqq.global.GloabalUiMsgDispatcher;
import com.tencent.padqq.global.type.NotRunInUIThreadException;
import com.tencent.padqq.utils.ExceptionReport;
import com.tencent.padqq.utils.Tools;
import com.tencent.padqq.utils.UploadDevicesInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen after login: the main layout of the current orientation holding the one
 * QQHDComponentsSet (user centre, nav bar, nav frame, widget centre, stages). Rotation moves the
 * set from one layout to the other. Results of activities started from the main screen are handed
 * to the registered RevResult listeners.
 */
public class QQMainActivity extends QQHDBaseActivity {
    public static final String TAG = "QQMainActivity";

    /** False while the app itself opens an outside screen, so the floating mini bar stays hidden. */
    public static boolean mWillShowQQMini = true;
    /** Cleared while a video chat runs, so the main screen is not destroyed under it. */
    public static boolean destroyAllowed = true;
    private MsgReminder msgReminder;
    /** Type of the main layout shown: 1 portrait, 2 landscape. */
    public static int layoutType = 2;
    public static int screenMode = 2;
    public static List mRevResultList = new ArrayList();

    private static QQMainActivity instance;
    private static Handler mainHandler;

    private QQHDComponentsSet componentsSet;
    private QQMainLayout mainLayout;
    private MainMsgDispatcher msgDispatcher;

    PadQQDialog dialog;
    boolean backToDesktopEnabled = false;
    boolean finishCalled = false;

    public static QQMainActivity getQQMainActivityInstance() {
        return instance;
    }

    public static Handler getMainHandler() {
        if (mainHandler == null && Looper.myLooper() == Looper.getMainLooper()) {
            mainHandler = new MessageDispatchHandler();
        }
        return mainHandler;
    }

    public static void registResultListener(RevResult listener) {
        if (listener != null && !mRevResultList.contains(listener)) {
            mRevResultList.add(listener);
        }
    }

    public static void unregistResultListener(RevResult listener) {
        mRevResultList.remove(listener);
    }

    /** 1 for portrait, 2 for landscape. */
    public static int getCurrentOrientation() {
        if (instance != null) {
            return instance.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? 1 : 2;
        }
        return layoutType;
    }

    @Override
    public int getFilterPriority() {
        return GlobalManager.PRIORITY_MAIN;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PadApp.initApp(this);
        instance = this;
        getMainHandler();
        GlobalManager.setInOurActitity(true);
        if (GlobalManager.getFrameDimenGenerator() == null) {
            GlobalManager.setFrameDimenGenerator(new FrameDimenGenerator(this, GlobalManager.getScreenAdapter().getLandscapeWidth(),
                    GlobalManager.getScreenAdapter().getLandscapeHeight()));
        }
        GlobalManager.getInstance().setActivity(this);
        // the components are made with this activity; a set left by an earlier main screen that was
        // never destroyed goes first
        QQHDComponentsSet stale = GlobalManager.getInstance().getComponentsSet();
        if (stale != null) {
            stale.detach();
            GlobalManager.getInstance().destroyAll();
            stale.destroy();
        }
        componentsSet = new QQHDComponentsSet(this);
        GlobalManager.getInstance().setComponentsSet(componentsSet);
        setMainLayout(getResources().getConfiguration().orientation);
        // the saved night mode's brightness, as the other screens apply it when they start
        Tools.setWindowBrightness(this);
        SendFileActivityExtends.registActivity(this);

        msgDispatcher = new MainMsgDispatcher(this, TAG, HandlerMsgDispatcher.DISPATCHER_TYPE_GLOBAL);
        msgDispatcher.registerMessage(27, HandlerMsgDispatcher.PRIORITY_LEVEL_EXCLUSIVE);
        msgDispatcher.registerMessage(64, HandlerMsgDispatcher.PRIORITY_LEVEL_EXCLUSIVE);
        msgDispatcher.registerMessage(82, HandlerMsgDispatcher.PRIORITY_LEVEL_EXCLUSIVE);
        try {
            GloabalUiMsgDispatcher.getInstance().registerHandlerDispatcher(msgDispatcher);
        } catch (NotRunInUIThreadException e) {
            e.printStackTrace();
        }
        // the video engine's events and the unread counts live as long as the main screen
        VideoFuncWrapper.getInstance().registerUiListener();
        GlobalMessageBox.getInstance().register();
        // the music app and the mini player widget need the music service and its handler
        MiniQQMusic.getMiniQQMusic().initService(this);
        // the new-message and video-request sounds
        msgReminder = new MsgReminder(this);
        // the upgrade check, in the background: an offer is kept for the next start (UpdateManager.checkUpdate)
        QQ3.getInstance().refreshAll();

        View root = mainLayout;
        root.post(new FirstRefreshRunnable(this));
        root.postDelayed(new SecondRefreshRunnable(this), 1000L);
        root.postDelayed(new DeferredInitRunnable(this), 500L);
        root.postDelayed(new SessionStartRunnable(this), 3000L);
        Looper.myQueue().addIdleHandler(new IdleReadyHandler(this));
    }

    /** Builds the main layout of the given orientation and moves the components into it. */
    private void setMainLayout(int orientation) {
        if (mainLayout != null) {
            componentsSet.detach();
        }
        int layoutId = orientation == Configuration.ORIENTATION_PORTRAIT ? R.layout.qq_main_portrait : R.layout.qq_main_landscape;
        mainLayout = (QQMainLayout) getLayoutInflater().inflate(layoutId, null);
        setContentView(mainLayout);
        componentsSet.attach(mainLayout);
        layoutType = mainLayout.getLayoutType();
        screenMode = layoutType;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mainLayout != null && newConfig.orientation != (mainLayout.getLayoutType() == 1 ? Configuration.ORIENTATION_PORTRAIT
                : Configuration.ORIENTATION_LANDSCAPE)) {
            setMainLayout(newConfig.orientation);
        }
    }

    public QQMainLayout getMainLayout() {
        return mainLayout;
    }

    /**
     * True while the landscape main layout is shown; callers use it to pick the landscape or
     * portrait skin.
     */
    public boolean isLandscapeLayout() {
        return mainLayout != null && mainLayout.getLayoutType() == 2;
    }

    public SmoothImageSwitcher getImageSwitcher() {
        return componentsSet != null ? componentsSet.getImageSwitcher() : null;
    }

    /** A picture of the main screen as it is shown now, or null if it has no size yet. */
    public Bitmap captureLayoutBitmap() {
        View root = getWindow().getDecorView();
        if (root.getWidth() <= 0 || root.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    void setAdjustResizeInput() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * On the first start of this version for the account, opens the user-education guide and
     * returns true.
     */
    boolean checkFirstLaunchGuide() {
        SharedPreferences pre = getSharedPreferences(PadApp.SHAREDPREFERENCE_USER_EDUCATION + QQ3.getInstance().getAccount(), MODE_PRIVATE);
        if (pre.getBoolean(PadApp.SP_FIRST_TIME_LOGIN, false)) {
            return false;
        }
        pre.edit().putBoolean(PadApp.SP_FIRST_TIME_LOGIN, true).commit();
        mainLayout.post(new LaunchUserEducationRunnable(this));
        return true;
    }

    /** Deferred start work once the main screen shows: reports the device model once. */
    void onShareComplete() {
        SharedPreferences config = getSharedPreferences("HD_CONFIG", MODE_PRIVATE);
        if (!config.getBoolean(PadApp.SHAREDPREFERENCE_CONFIG_UPLOAD_DEVICE_INFO, false)) {
            new UploadDevicesInfo(getApplicationContext(), QQ3.getInstance().getAccount()).startUpload();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        GlobalManager.setInOurActitity(true);
        // the guide of the first start is over: the start work it held back (DeferredInitRunnable) runs now
        if (requestCode == 7001) {
            onShareComplete();
        } else if (requestCode == 7002) {
            GlobalManager.setInReaderActivity(false);
        }
        // Listeners may unregister themselves while being called.
        Object[] listeners = mRevResultList.toArray();
        for (int i = 0; i < listeners.length; i++) {
            ((RevResult) listeners[i]).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        instance = this;
        mWillShowQQMini = true;
        GlobalManager.setInOurActitity(true);
        GlobalManager.getInstance().setActivity(this);
        stopService(new Intent(this, QQBarService2.class));
        ((QQAppProxy) MultiProcessApp.app).getGlobalProcessor().setBackgroundMode(false);
        GlobalManager.getInstance().resumeAll();
    }

    @Override
    protected void onPause() {
        super.onPause();
        GlobalManager.getInstance().pauseAll();
        if (mWillShowQQMini && !finishCalled) {
            Intent intent = new Intent(this, QQBarService2.class);
            intent.putExtra(PadQQConstants.EXTRA_QQBARSERVICE_SHOW_MINI, true);
            startService(intent);
            ((QQAppProxy) MultiProcessApp.app).getGlobalProcessor().setBackgroundMode(true);
        }
    }

    @Override
    public void onBackPressed() {
        InnerInputManager inputManager = GlobalManager.getInstance().getInnerInputManager();
        if (inputManager != null && inputManager.isShowing()) {
            inputManager.dismissPopup();
            return;
        }
        if (backToDesktopEnabled && GlobalManager.getInstance().isLandscapeLayout()) {
            GlobalManager.getInstance().moveToBackground(this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        finishCalled = true;
        super.finish();
    }

    @Override
    protected void onDestroy() {
        VideoFuncWrapper.getInstance().unregisterUiListener();
        GlobalMessageBox.getInstance().unregister();
        if (msgReminder != null) {
            msgReminder.destroy();
            msgReminder = null;
        }
        if (msgDispatcher != null) {
            try {
                GloabalUiMsgDispatcher.getInstance().unregisterHandlerDispatcher(msgDispatcher);
            } catch (NotRunInUIThreadException e) {
                e.printStackTrace();
            }
        }
        if (componentsSet != null) {
            if (GlobalManager.getInstance().getComponentsSet() == componentsSet) {
                GlobalManager.getInstance().destroyAll();
                GlobalManager.getInstance().setComponentsSet(null);
            }
            componentsSet.destroy();
            componentsSet = null;
        }
        mainLayout = null;
        if (GlobalManager.getInstance().getActivity() == this) {
            GlobalManager.getInstance().setActivity(null);
        }
        if (instance == this) {
            instance = null;
        }
        // the counterpart of initEup (PadApp.initApp's, or the launcher's next start's): the statistics of this run are kept for the next start's upload
        ExceptionReport.closeEup(getApplicationContext());
        super.onDestroy();
    }
}
