/*
 * Fills the user header with the nickname, signature, avatar and status icon, and runs the status
 * menu. Handler message 1 is the menu's auto-hide timer: showMenu restarts it, and hideMenu and
 * onDestroy cancel it. attach registers a dispatcher for global UI messages, runs the self-info
 * task once straight away, asks the core to load self info and shows the current login status.
 * onResume schedules the refresher again, and onDestroy cancels it, stops the timer, dismisses the
 * edit popup and unregisters the dispatcher. onFinishInflate must run before attach, because
 * updateOnlineState uses statusView.
 */
package com.tencent.pad.qq.mainframe;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.R;
import com.tencent.pad.qq.component.PadQQToast;
import com.tencent.pad.qq.component.SmartTaskRunner;
import com.tencent.pad.qq.mainframe.base.IQQComponentsManager;
import com.tencent.pad.qq.mainframe.base.QQComponent;
import com.tencent.padqq.app.HandlerMsgDispatcher;
import com.tencent.padqq.app.constants.AppFilePaths;
import com.tencent.padqq.module.chat.ChatAutoReplyManager;
import com.tencent.padqq.global.GloabalUiMsgDispatcher;
import com.tencent.padqq.global.type.NotRunInUIThreadException;

import java.io.File;

/**
 * The user's own corner of the main layout: avatar (opens the self-info dialog), nickname,
 * signature (edited in place) and the online-status menu.
 */
public class QQUserCenter extends LinearLayout implements QQComponent {
    public static final String TAG = "QQUserCenter";

    /**
     * These view fields are looked up in onFinishInflate; editPopup is only dismissed in this
     * class.
     */
    ImageView avatarView;
    TextView userNameView;
    TextView userTextView;
    View userTextContainer;
    ImageView statusView;
    View menuPanel;
    PopupWindow editPopup;
    /**
     * Both the auto-hide timer and selfInfoRefresher run on this handler.
     */
    final Handler handler = new QQUserCenterHandler(this);
    final SmartTaskRunner selfInfoRefresher = new SmartTaskRunner(handler, new QQUserCenterRunnable(this));
    /**
     * Stays null until attach, so onDestroy skips unregistering if attach never ran.
     */
    private QQUserCenterMsgDispatcher msgDispatcher;

    public QQUserCenter(Context context) {
        super(context);
    }

    public QQUserCenter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The layout must contain every id looked up here; if one is missing, its field is null
        // and the listener setup below throws.
        avatarView = (ImageView) findViewById(R.id.user_center_avatar);
        userNameView = (TextView) findViewById(R.id.user_center_name);
        userTextView = (TextView) findViewById(R.id.user_center_signature);
        userTextContainer = findViewById(R.id.user_center_signature_container);
        statusView = (ImageView) findViewById(R.id.statusImg);
        menuPanel = findViewById(R.id.statusLayout);

        avatarView.setOnClickListener(new SelfInfoClickListener(this));
        userTextContainer.setOnClickListener(new InputPopupClickListener(this));
        statusView.setOnClickListener(new ToggleClickListener(this));
        View.OnClickListener actionListener = new ActionButtonClickListener(this);
        View.OnTouchListener touchListener = new TouchKeepAliveListener(this);
        // The four status buttons share one click listener and one touch listener.
        int[] ids = { R.id.status_online, R.id.status_away, R.id.status_invisible, R.id.status_offline };
        for (int i = 0; i < ids.length; i++) {
            View v = findViewById(ids[i]);
            v.setOnClickListener(actionListener);
            v.setOnTouchListener(touchListener);
        }
        // The menu starts hidden and appears only through showMenu.
        menuPanel.setVisibility(View.GONE);
    }

    void showMenu() {
        menuPanel.setVisibility(View.VISIBLE);
        // Removing the pending message first restarts the 3000 ms countdown: a menu shown at 0 ms
        // and again at 2000 ms hides at 5000 ms, not at 3000 ms.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 3000L);
    }

    void hideMenu() {
        // Cancelling the timer keeps a pending message from firing after the menu is already
        // closed.
        handler.removeMessages(1);
        menuPanel.setVisibility(View.GONE);
    }

    /** The menu was left untouched for a while: it closes. */
    void onRefreshMessage() {
        hideMenu();
    }

    /**
     * Asks for a new online status (11 online, 31 away, 41 invisible, 3 offline); false when the
     * core is not ready for it.
     */
    boolean changeStatus(int status) {
        if (!QQ3.getInstance().isReady()) {
            PadQQToast.makeText(getContext(), 0, R.string.status_change_not_ready, Toast.LENGTH_SHORT).show();
            // When the core is not ready, only the toast appears; the status, auto-reply and icon
            // stay unchanged.
            return false;
        }
        QQ3.getInstance().setStatus(QQ3.getInstance().getSelfAccount(), status);
        // while away, friends' messages get the away reply
        if (status == 31) {
            ChatAutoReplyManager.getInstance().enable();
        } else {
            // Every status other than away resets the auto-reply.
            ChatAutoReplyManager.getInstance().reset();
        }
        // The icon changes as soon as the request is sent, without waiting for the core to confirm
        // it.
        updateOnlineState(status);
        return true;
    }

    /** Shows the status icon of status; 21 and unknown values show offline. */
    void updateOnlineState(int status) {
        int res;
        switch (status) {
            case 11:
                res = R.drawable.status_online;
                break;
            case 31:
                res = R.drawable.status_away;
                break;
            case 41:
                res = R.drawable.status_invisible;
                break;
            default:
                res = R.drawable.status_offline;
                break;
        }
        statusView.setImageResource(res);
    }

    /** Reloads the nickname, signature and avatar of the account. */
    void onScheduledRun() {
        QQ3 qq = QQ3.getInstance();
        String uin = qq.getAccount();
        String name = qq.getSelfName();
        // A null or empty nickname falls back to the account number.
        userNameView.setText(name != null && name.length() > 0 ? name : uin);
        String signature = qq.getSignature();
        userTextView.setText(signature != null ? signature : "");
        Bitmap avatar = null;
        if (uin != null) {
            // The avatar is read from the HD head folder as the account number plus ".png". A
            // missing file, a failed decode or a null account leaves the default head.
            File file = new File(AppFilePaths.getHDHeadPath(uin) + uin + ".png");
            if (file.exists()) {
                avatar = BitmapFactory.decodeFile(file.getPath());
            }
        }
        if (avatar != null) {
            avatarView.setImageBitmap(avatar);
        } else {
            avatarView.setImageResource(R.drawable.default_head);
        }
    }

    @Override
    public void attach(IQQComponentsManager manager) {
        msgDispatcher = new QQUserCenterMsgDispatcher(this, TAG, HandlerMsgDispatcher.DISPATCHER_TYPE_GLOBAL);
        // Each message id is registered with a short flag, and the flag on id 27 differs from the
        // others.
        msgDispatcher.registerMessage(5, (short) 1);
        // not exclusive: the main screen's dispatcher shows the network dialog on it too
        msgDispatcher.registerMessage(27, (short) 4);
        msgDispatcher.registerMessage(2032, (short) 1);
        msgDispatcher.registerMessage(2038, (short) 1);
        msgDispatcher.registerMessage(2040, (short) 1);
        msgDispatcher.registerMessage(2047, (short) 1);
        // A registration thrown out for running off the UI thread is only printed, and the user
        // center then receives none of these messages.
        try {
            GloabalUiMsgDispatcher.getInstance().registerHandlerDispatcher(msgDispatcher);
        } catch (NotRunInUIThreadException e) {
            e.printStackTrace();
        }
        // The task runs once synchronously, so the header is filled before anything is scheduled.
        selfInfoRefresher.getTask().run();
        QQ3.getInstance().loadSelfInfo();
        // The first icon comes from the login status, not from a status change.
        updateOnlineState(QQ3.getInstance().getLoginStatus());
    }

    @Override
    public String getName() {
        return "component_user_center";
    }

    @Override
    public void onDestroy() {
        // The refresher is cancelled and the timer removed first, so no queued work touches the
        // views after destruction.
        selfInfoRefresher.cancel();
        handler.removeMessages(1);
        if (editPopup != null) {
            editPopup.dismiss();
        }
        if (msgDispatcher != null) {
            try {
                GloabalUiMsgDispatcher.getInstance().unregisterHandlerDispatcher(msgDispatcher);
            } catch (NotRunInUIThreadException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPause() {
        // Hiding the menu also cancels its pending auto-hide message.
        hideMenu();
    }

    @Override
    public void onResume() {
        // Each resume schedules the refresher again to reload self info.
        selfInfoRefresher.schedule();
    }

    @Override
    public void restoreState(Bundle bundle) {
    }

    @Override
    public Bundle saveState() {
        return null;
    }
}
