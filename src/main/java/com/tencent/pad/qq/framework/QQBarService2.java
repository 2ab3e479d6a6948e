package com.tencent.pad.qq.framework;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.R;
import com.tencent.pad.qq.framework.base.PadQQConstants;
import com.tencent.pad.qq.mainframe.GlobalManager;

/**
 * The floating "mini" button shown over other screens while the app is in the background; a tap
 * brings the app back, a long press lets the button be moved. Started with extra_show_mini when an
 * app screen is left and stopped when one comes back.
 */
public class QQBarService2 extends Service {
    /** Last place of the button, kept while the process lives. */
    static int currentX = -1;
    static int currentY = -1;

    WindowManager windowManager;
    WindowManager.LayoutParams layoutParams;
    View miniView;
    /** Set by a long press; while set, moving the finger moves the button. */
    boolean hasPendingUpdate = false;

    private BroadcastReceiver stopReceiver;
    private final Handler handler = new Handler();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        stopReceiver = new BarStopReceiver(this);
        registerReceiver(stopReceiver, new IntentFilter(GlobalManager.BROADCAST_ACTION_EXIT_APP));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getBooleanExtra(PadQQConstants.EXTRA_QQBARSERVICE_SHOW_MINI, false) && isMiniEnabled()) {
            showMiniView();
        }
        return START_NOT_STICKY;
    }

    private boolean isMiniEnabled() {
        return getSharedPreferences(PadQQConstants.PREFERENCE_SYSTEM_SETTINGS + QQ3.getInstance().getSelfAccount(), MODE_PRIVATE)
                .getBoolean("enable_qqmini", PadApp.getDefaultMiniQQStatus());
    }

    private void showMiniView() {
        if (miniView != null) {
            return;
        }
        ImageView view = new ImageView(this);
        view.setImageResource(R.drawable.icon);
        view.setBackgroundResource(R.drawable.mini_ui_bg_inactive);
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                handler.post(new BarAccessRunnable(QQBarService2.this));
                stopSelf();
            }
        });
        view.setOnLongClickListener(new BarLongClickListener(this));
        view.setOnTouchListener(new BarTouchListener(this));

        int type = Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        layoutParams.x = currentX < 0 ? 0 : currentX;
        layoutParams.y = currentY < 0 ? 100 : currentY;
        try {
            windowManager.addView(view, layoutParams);
            miniView = view;
        } catch (RuntimeException e) {
            // No right to draw over other apps: the button is left out.
            e.printStackTrace();
            stopSelf();
        }
    }

    @Override
    public void onDestroy() {
        if (miniView != null) {
            windowManager.removeView(miniView);
            miniView = null;
        }
        unregisterReceiver(stopReceiver);
        super.onDestroy();
    }
}
