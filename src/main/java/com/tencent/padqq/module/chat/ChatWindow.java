/*
 * Builds and drives one chat screen: it inflates the chat layout, attaches helper listeners that
 * each receive this window, and binds the window to a Session that sends text, picture and voice
 * messages and supplies the list items. Callers set the peer with setChatInfo or setVideoChatInfo
 * (or a bundle passed to enterScene). enterScene then finds or creates the session and loads
 * messages; resume restores the list and bottom mode, and saveState records the text snapshot, the
 * bottom mode and lastChatUin before the window is left. bottomMode is a small state machine
 * (NORMAL, INPUTMETHOD, EMOTION, DOODLE) that decides which panel replaces the soft keyboard. The
 * constructor registers two global dispatchers, and destroy unregisters them.
 */
package com.tencent.padqq.module.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.FriendItem;
import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.TroopItem;
import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.QQMainActivity;
import com.tencent.pad.qq.component.PadQQDialog;
import com.tencent.pad.qq.component.PadQQToast;
import com.tencent.pad.qq.component.ReflectedMethods;
import com.tencent.pad.qq.framework.PadApp;
import com.tencent.pad.qq.framework.launcher.controllerhall.DropTarget;
import com.tencent.pad.qq.mainframe.GlobalManager;
import com.tencent.pad.qq.mainframe.base.InnerInputManager;
import com.tencent.pad.qq.mainframe.base.QQStageSceneBase;
import com.tencent.pad.qq.module.SendFileActivityExtends;
import com.tencent.pad.qq.module.ptt.PTTConstant;
import com.tencent.pad.qq.module.ptt.PTTRecorder;
import com.tencent.pad.qq.module.ptt.Ptt;
import com.tencent.pad.qq.module.videochat.VideoChatActivity2;
import com.tencent.pad.qq.module.videochat.VideoFuncWrapper;
import com.tencent.padqq.app.FileTransMsgDispatcher;
import com.tencent.padqq.app.HandlerMsgDispatcher;
import com.tencent.padqq.app.constants.AppFilePaths;
import com.tencent.padqq.app.process.QQAppProxy;
import com.tencent.padqq.frame.adapter.CallBackIF;
import com.tencent.padqq.global.GloabalUiMsgDispatcher;
import com.tencent.padqq.global.SessionManager;
import com.tencent.padqq.module.chat.session.Session;
import com.tencent.padqq.module.chat.view.ChatEditText;
import com.tencent.padqq.module.chat.view.ChatEmotion;
import com.tencent.padqq.module.chat.view.ChatMsgListView;
import com.tencent.padqq.module.chat.view.InterestEmotion;
import com.tencent.padqq.module.chat.view.OnEmoItemSelListener;
import com.tencent.padqq.utils.ExceptionReport;
import com.tencent.padqq.utils.Tools;
import com.tencent.padqq.utils.UIThreadPool;
import com.tencent.qphone.base.util.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.HashMap;

/**
 * 聊天窗口
 *
 */
public class ChatWindow {

    /**
     * Codes sent to uiHandler with a 200 ms delay. switchToDoodle sends 3 and toggleEmotion sends
     * 4, each after the soft keyboard has been asked to hide; the handler that receives them opens
     * the panel.
     */
    static final int MSG_TYPE_UPDATE_MSGS = 1;//刷新消息列表
    static final int MSG_TYPE_UPDATE_HEAD_TITLE = 2;
    static final int MSG_TYPE_OPEN_DOODLE = 3;//打开涂鸦
    static final int MSG_TYPE_OPEN_EMO = 4;//打开表情
    //消息发送类型
    public static final int CHAT_SEND_TEXT = 0x0BB9;   //文本消息
    /**
     * sendMessage switches on these codes to choose Session.sendText, sendPic or sendPtt. Any
     * other value sends nothing but still schedules the delayed refresh and the online check.
     */
    public static final int CHAT_SEND_PIC = 0x0BBA;   //图片
    public static final int CHAT_SEND_PTT = 0x0BBB;   //语音
    public static final String TAG = "ChatWindow";
    /**
     * Milliseconds sendMessage waits before posting ChatWindowRefreshTask on the root view.
     */
    public static final long PROCESS_PERIOD = 1000L;
    /**
     * Static, so every ChatWindow in the process shares it. createChatView, refreshToolbarState
     * and showBottomBar read it to show or hide the icon toolbar, and updateToolbar forces it to
     * false when a troop chat is blocked or a type-0 chat has input disabled.
     */
    public static boolean sToolBarState;
    /**
     * Values for toolbarMode. createChatView starts in edit mode (2). updateToolbar compares
     * toolbarMode with the literal 1, which matches the PTT value, and in that case clicks the PTT
     * toggle before it hides buttons.
     */
    private static final int PTT_EDIT_SWITCHER_MODE_PTT = 1;
    private static final int PTT_EDIT_SWITCHER_MODE_EDIT = 2;
    Context context;
    HashMap msgCache;
    QQStageSceneBase stageScene;
    String lastTextSnapshot;
    private String cachedText;
    String chatUin;
    int chatType;
    /**
     * Set by initSession. sendMessage checks it for null, but resume, toggleVideoChat,
     * startPttRecord and saveState dereference it directly, so enterScene must run before any of
     * them.
     */
    Session session;
    long lastTimestamp;
    String extraUin;
    String extraOption;
    /**
     * Path of the last voice file passed to SendFileActivityExtends. sendPtt compares against it,
     * so a second call with the same path sends nothing.
     */
    private String lastPttPath;
    private TextView titleView;
    /**
     * 标题栏头像
     */
    private ImageView titleAvatar;
    private ImageView locationIcon;
    private ImageButton toolbarToggleButton;
    private ImageView faceIcon;
    private ImageButton locationButton;
    private ImageButton faceButton;
    private ImageButton photoButton;
    private ImageView photoIcon;
    private ImageButton fileButton;
    private ImageView fileIcon;
    private ImageButton expandButton;
    View rootView;
    ChatMsgListView msgListView;
    ChatMsgListAdapter msgAdapter;
    View inputBar;
    ChatEditText inputEditText;
    ImageButton emotionButton;
    private ImageButton moreButton;
    Button sendButton;
    View voiceButton;
    private boolean paused;
    /**
     * Item count recorded by scrollToBottom at the moment it last moved the list.
     */
    private int lastMsgCount;
    private ImageButton videoButton;
    View videoPanel;
    private ImageView videoCallIcon;
    ImageButton doodleButton;
    private ImageView doodleIcon;
    ImageButton pttToggleButton;
    /**
     * Holds PTT_EDIT_SWITCHER_MODE_PTT or PTT_EDIT_SWITCHER_MODE_EDIT. This class only assigns it
     * in createChatView; the PTT toggle's listener receives the window.
     */
    int toolbarMode;
    private PTTRecorder.OnPTTRecorderStatusListener pttStatusListener;
    /**
     * 禁止发送消息
     */
    protected boolean inputDisabled;

    /**
     * Reset to false by setChatInfo and setVideoChatInfo. While true, sendTextMessage refuses to
     * send, a troop chat gets its toolbar toggle disabled, and destroy clears the troop session's
     * messages.
     */
    boolean blocked;
    /**
     * Starts empty, so the first enterScene and resume see a different uin and load the list.
     * saveState sets it to the current chatUin.
     */
    private String lastChatUin = "";
    /**
     * 聊天种类
     */
    private ChatWindow.ChatType chatMode = ChatWindow.ChatType.OTHER;
    /**
     * Created lazily by openProfile and set back to null by saveState, so a new controller is
     * built the first time a profile is opened after the window was left.
     */
    ChatSubTabController subTabController = null;
    private InputMethodManager inputMethodManager;
    /**
     * Starts as the shared inner input panel host from GlobalManager. setVideoChatInfo swaps in
     * the caller's manager, and the emotion and doodle panels are shown and hidden through it.
     */
    InnerInputManager inputManager;
    /**
     * Current bottom-area state. It starts as NORMAL and changes through setInputMethod,
     * toggleEmotion, switchToDoodle and switchToNormal.
     */
    ChatWindow.ChatBottomMode bottomMode;
    /**
     * Copy of bottomMode taken by saveState. resume clicks the doodle or emotion button when this
     * is DOODLE or EMOTION, so the panel that was open comes back.
     */
    ChatWindow.ChatBottomMode lastBottomMode;
    boolean pttStarted;
    private OnEmoItemSelListener emoSelListener;
    private DropTarget dropTarget;
    private Handler uiHandler;
    /**
     * pause sets it to true and resume sets it back to false; no other branch depends on it here.
     */
    private boolean firstLoad = true;
    /**
     * startVideoChat sets it outside video mode; resume clears it again when the window is not in
     * video mode.
     */
    private boolean pendingVideoSwitch = false;
    InnerInputManager.OnInnerInputDismissListener inputDismissListener;
    /**
     * Time in milliseconds of the last successful recording start; startPttRecord uses it to
     * enforce a 1.5 s gap.
     */
    private long lastPttTime;

    private ChatEditText.ChatEditTextObserver editObserver;
    private CallBackIF callBack;
    private ChatMsgListView.onRefreshListener refreshListener;
    /**
     * 通用handler
     */
    Handler handler;

    /**
     * 聊天消息点击监听器
     */
    private View.OnClickListener msgClickListener;
    private View.OnClickListener toolbarClickListener;

    /**
     * The listeners below are built before init() because createChatView attaches them to views.
     * If init() ran first, those views would receive null listeners. selfUin is also set before
     * init() because the adapter constructor takes it.
     */
    public ChatWindow(final Context context) {
        super();
        this.context = context;
        this.msgCache = new HashMap();
        this.selfUin = QQ3.getInstance().getCurrentUin();
        this.toolbarClickListener = new ChatWindowClickListener(this);
        this.emoSelListener = new ChatWindowEmoSelListener(this);
        this.dropTarget = new ChatWindowEmoDropTarget(this);
        this.uiHandler = new ChatWindowHandler(this);
        this.editObserver = new ChatEditTextListener(this);
        this.callBack = new VideoMessageCallback(this);
        this.refreshListener = new ChatListRefreshListener(this);
        this.handler = new DoodlePullHandler(this);
        this.msgClickListener = new ChatMessageClickListener(this);
        this.inputDismissListener = new ChatWindowInputDismissListener(this);

        // At this point chatType is 0, chatUin is null and chatMode is OTHER, so the updateToolbar
        // call inside createChatView takes the type-0 branch. That branch shows the full button
        // set.
        this.init();
        this.inputManager = GlobalManager.getInstance().getInnerInputManager();

        // Can return null. hideSoftInput and hideSoftKeyboard check for this before use.
        this.inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        // Assigned after init(), so createChatView runs while bottomMode is still null; none of
        // the code in createChatView reads it.
        this.bottomMode = ChatWindow.ChatBottomMode.NORMAL;

        //启动并使fileTransDispatcher成为UI消息监听器
        this.fileTransDispatcher = new FileTransProgressDispatcher(this);
        // Both dispatchers are bound to the current account and registered globally. The global
        // dispatcher keeps references to this window until destroy unregisters them.
        this.handlerMsgDispatcher = new ChatWindowMessageHandler(this, HandlerMsgDispatcher.DISPATCHER_TYPE_ACCOUNT);
        this.fileTransDispatcher.setAccount(QQ3.getInstance().getCurrentUin());
        GloabalUiMsgDispatcher.getInstance().registerFileTransDispatcher(fileTransDispatcher);
        this.handlerMsgDispatcher.setAccount(QQ3.getInstance().getCurrentUin());
        GloabalUiMsgDispatcher.getInstance().registerHandlerDispatcher(this.handlerMsgDispatcher);
    }

    /**
     * The account argument is not stored. chatMode is left as it is, so a window switched to VIDEO
     * by setVideoChatInfo stays in video mode.
     */
    public void setChatInfo(String account, String uin, int chatType, String extraUin, String option) {
        this.chatUin = uin;
        this.chatType = chatType;
        // These flags must be cleared before updateToolbar, because updateToolbar may set
        // inputDisabled back to true for chat type 1003 and reads blocked to enable the toolbar
        // toggle.
        this.inputDisabled = false;
        this.blocked = false;
        if (this.msgAdapter != null) {
            this.msgAdapter.setBlocked(blocked);
        }
        this.extraUin = extraUin;
        this.extraOption = option;
        // Resets the list view's internal state for the new peer; the messages themselves are
        // loaded later by enterScene or resume.
        this.msgListView.reset();
        this.updateToolbar(this.chatType);
    }

    /**
     * Same as setChatInfo, but it also replaces the inner input manager, resets the bottom mode to
     * NORMAL and switches the window to VIDEO mode.
     */
    public void setVideoChatInfo(String uin, InnerInputManager inputManager, int chatType) {
        this.chatUin = uin;
        this.chatType = chatType;
        this.inputDisabled = false;
        this.blocked = false;
        if (this.msgAdapter != null) {
            this.msgAdapter.setBlocked(blocked);
        }
        this.inputManager = inputManager;
        this.bottomMode = ChatWindow.ChatBottomMode.NORMAL;
        this.msgListView.reset();
        // Must come before updateToolbar, which takes its isVideoMode branches (avatar hidden,
        // most buttons gone) only once chatMode is VIDEO.
        this.setChatMode(ChatWindow.ChatType.VIDEO);
        this.updateToolbar(this.chatType);
    }

    /**
     * 输入法弹出时根据当前底栏模式切换到输入法模式
     *
     * @param showInputMethod
     */
    public void setInputMethod(boolean showInputMethod) {
        // Only a true argument has any effect. In INPUTMETHOD mode nothing changes, and a false
        // argument never moves the state back to NORMAL.
        if (showInputMethod) {
            if (this.bottomMode == ChatWindow.ChatBottomMode.NORMAL) {
                this.bottomMode = ChatWindow.ChatBottomMode.INPUTMETHOD;
                this.emotionButton.setImageResource(R.drawable.chat_emotion_button);
                this.inputEditText.setClickable(true);
                this.inputEditText.setFocusable(true);
            } else if (this.bottomMode == ChatWindow.ChatBottomMode.EMOTION) {
                // In EMOTION mode this goes through the emotion button's click listener instead of
                // changing bottomMode here, so the mode change follows whatever that listener
                // does.
                this.emotionButton.performClick();
            } else if (this.bottomMode == ChatWindow.ChatBottomMode.DOODLE) {
                // In DOODLE mode the doodle panel is closed through the inner input manager, and
                // the mode becomes INPUTMETHOD directly.
                this.inputManager.hide();
                this.bottomMode = ChatWindow.ChatBottomMode.INPUTMETHOD;
            }
        }
    }

    /**
     * 清除聊天记录
     *
     * @param popNotification
     */
    void clearHistory(boolean popNotification) {
        // An empty adapter skips the session clear. When popNotification is true a toast still
        // appears, with a different message; when it is false, nothing visible happens.
        if (this.msgAdapter.getCount() != 0) {
            this.session.clearMessages();
            if (popNotification) {
                PadQQToast.makeText(this.context, 2,
                        R.string.chat_history_cleared, Toast.LENGTH_SHORT).show();
            }
        } else if (popNotification) {
            // 消息里面无数据,提示用户"没有内容可以删除"
            PadQQToast.makeText(this.context, 2,
                    R.string.chat_history_nothing, Toast.LENGTH_SHORT).show();
        }
    }

    public static boolean getToolbarState() {
        return ChatWindow.sToolBarState;
    }


    public static void initToolBarState() {
        ChatWindow.sToolBarState = false;
    }

    private void init() {
        this.createChatView();
    }


    /**
     * 弹出提示框
     */
    final void showConfirmDialog() {
        // Uses the window's context, so it must not be called after destroy has set context to
        // null.
        String title = this.context.getString(R.string.chat_blocked_title);
        String text = this.context.getString(R.string.chat_blocked_message);
        PadQQDialog.Builder customBuilder = new PadQQDialog.Builder(this.context);
        customBuilder.setTitle(title).setMessage(text);
        customBuilder.setButtons(new int[]{R.string.qq_confirm}, new DismissDialogClickListener(this));
        customBuilder.show();
    }

    /**
     * Inflates chat_content without a parent, so the caller must attach getView() itself. The
     * method also binds every toolbar and input control.
     */
    private void createChatView() {
        this.rootView = LayoutInflater.from(this.context).inflate(R.layout.chat_content, null);
        RelativeLayout titlebar = (RelativeLayout) this.rootView.findViewById(R.id.chat_content_head);
        this.titleView = (TextView) titlebar.findViewById(R.id.chat_name);
        this.videoPanel = this.rootView.findViewById(R.id.chat_video_req_frame);
        this.bindClickListeners(rootView);
        this.titleAvatar = (ImageView) titlebar.findViewById(R.id.chat_detail);
        this.titleAvatar.setOnClickListener(toolbarClickListener);
        this.msgListView = (ChatMsgListView) this.rootView.findViewById(R.id.MessageList);
        this.msgAdapter = new ChatMsgListAdapter(this.context, selfUin, false);
        this.msgAdapter.setCallBack(this.callBack);
        this.msgAdapter.setItemClickListener(this.msgClickListener);
        this.msgListView.setAdapter(msgAdapter);
        this.msgListView.setOnRefreshListener(refreshListener);
        this.msgListView.setChatListViewObserver(new ChatListViewListener(this));
        this.toolbarToggleButton = (ImageButton) this.rootView.findViewById(R.id.chat_session_toolbar);
        this.toolbarToggleButton.setOnClickListener(this.toolbarClickListener);
        View toolbar = this.rootView.findViewById(R.id.chat_bottom_icons);
        // Initial toolbar visibility follows the shared static flag, so a new window opens with
        // the toolbar in the same state as the last one toggled.
        if (ChatWindow.getToolbarState()) {
            this.toolbarToggleButton.setImageResource(R.drawable.chat_session_toolbar_nor);
            toolbar.setVisibility(View.VISIBLE);
        } else {
            this.toolbarToggleButton.setImageResource(R.drawable.chat_session_toolbar_pre);
            toolbar.setVisibility(View.GONE);
        }
        // Every window starts in text-edit mode; the voice mode is entered only through the PTT
        // toggle's listener.
        this.toolbarMode = ChatWindow.PTT_EDIT_SWITCHER_MODE_EDIT;
        this.pttToggleButton = (ImageButton) toolbar.findViewById(R.id.chat_ptt_edit_switcher);
        this.pttToggleButton.setOnClickListener(new ChatToggleClickListener(this));
        this.photoButton = (ImageButton) toolbar.findViewById(R.id.chat_sendpic);
        this.photoButton.setOnClickListener(this.toolbarClickListener);
        this.faceButton = (ImageButton) toolbar.findViewById(R.id.chat_sendpic_camera);
        this.faceButton.setOnClickListener(this.toolbarClickListener);
        this.videoButton = (ImageButton) toolbar.findViewById(R.id.chat_video);
        // The button is hidden here when video chat is disabled. updateToolbar applies the same
        // PadApp flag again on every call, so the two places stay consistent.
        if (!PadApp.isVideoChatEnabled) {
            this.videoButton.setVisibility(View.GONE);
        }
        this.videoButton.setOnClickListener(this.toolbarClickListener);
        this.fileButton = (ImageButton) toolbar.findViewById(R.id.chat_send_file);
        this.fileButton.setOnClickListener(this.toolbarClickListener);
        this.locationButton = (ImageButton) toolbar.findViewById(R.id.chat_history);
        this.locationButton.setOnClickListener(this.toolbarClickListener);
        this.moreButton = (ImageButton) toolbar.findViewById(R.id.add_to_desktop);
        this.moreButton.setOnClickListener(this.toolbarClickListener);
        this.expandButton = (ImageButton) toolbar.findViewById(R.id.chat_clear_msgs);
        this.expandButton.setOnClickListener(this.toolbarClickListener);
        this.doodleButton = (ImageButton) toolbar.findViewById(R.id.doodle);
        this.doodleButton.setOnClickListener(this.toolbarClickListener);
        this.pttIcon = (ImageView) toolbar.findViewById(R.id.ptt_divider);
        this.videoIcon = (ImageView) toolbar.findViewById(R.id.video_divider);
        this.photoIcon = (ImageView) toolbar.findViewById(R.id.sendpic_divider);
        this.faceIcon = (ImageView) toolbar.findViewById(R.id.camera_divider);
        this.fileIcon = (ImageView) toolbar.findViewById(R.id.file_divider);
        this.doodleIcon = (ImageView) toolbar.findViewById(R.id.doodle_divider);
        this.locationIcon = (ImageView) toolbar.findViewById(R.id.history_divider);
        // Runs before the emotion, voice and edit controls below are found, so updateToolbar may
        // only touch toolbar views and titleAvatar, which are already set by now.
        updateToolbar(chatType);
        View bottomLayout = this.rootView.findViewById(R.id.chat_bottom_input);
        this.emotionButton = (ImageButton) bottomLayout.findViewById(R.id.chat_emo_btn);
        this.emotionButton.setOnClickListener(this.toolbarClickListener);
        this.voiceButton = bottomLayout.findViewById(R.id.ptt_edit_switcher_mode_ptt);
        // Voice recording is driven by touch events on this view; pttStatusListener, created on
        // the next line, is passed to PTTRecorder by startPttRecord.
        this.voiceButton.setOnTouchListener(new VoiceTouchListener(this));
        this.pttStatusListener = new PttRecorderStatusListener(this);
        this.inputBar = bottomLayout.findViewById(R.id.ptt_edit_switcher_mode_edit);
        this.inputEditText = (ChatEditText) this.inputBar.findViewById(R.id.chat_edit);
        // Forces software rendering on the edit box through ReflectedMethods, because setLayerType
        // does not exist on every platform level.
        ReflectedMethods.setLayerType(this.inputEditText, View.LAYER_TYPE_SOFTWARE, null);
        this.inputEditText.clearFocus();
        this.inputEditText.setOnEditorActionListener(new ChatEditorActionListener(this));
        this.sendButton = (Button) this.inputBar.findViewById(R.id.chat_send_btn);
        this.sendButton.setOnClickListener(new ChatInputClickListener(this));
        this.inputEditText.setObserver(this.editObserver);
        this.inputEditText.addTextChangedListener(new EmoticonTextWatcher(this));
        this.inputEditText.setOnFocusChangeListener(new InputFocusListener(this));
    }

    /**
     * 切换到视频聊天界面，视频模式下已有视频窗口时先确认
     */
    final void toggleVideoChat() {
        // Outside video mode the call starts at once. In video mode, an open VideoChatActivity2
        // that is not closed leads to a confirmation dialog; a closed one is finished and
        // replaced; a null activity means nothing happens.
        if (isVideoMode()) {
            VideoChatActivity2 activity = VideoChatActivity2.getInstance();
            if (activity != null) {
                if (activity.isClosed()) {
                    // Long.valueOf throws NumberFormatException if the friend uin is not numeric.
                    long peeerUin = Long.valueOf(this.session.getFriendUin());
                    activity.finish();
                    // The replacement activity is started with isCalling set to false, and the
                    // incoming-request panel is then hidden.
                    startVideoChat(peeerUin, false);
                    VideoFuncWrapper.getInstance().startVideo(peeerUin);
                    hideVideoButton();
                } else {
                    String peerUin = this.session.getFriendUin();
                    // The dialog names the peer through getFriend(peerUin).getDisplayName();
                    // confirm and cancel are handled by VideoChatDialogClickListener, which
                    // receives the old activity and the peer uin.
                    new PadQQDialog.Builder(this.context)
                            .setIconType(0)
                            .setTitleRes(R.string.video_in_video_title)
                            .setMessage(this.context.getString(R.string.video_switch_confirm,
                                    QQ3.getInstance().getFriend(peerUin).getDisplayName()))
                            .setButtons(new int[]{R.string.qq_confirm, R.string.qq_cancel_btn},
                                    new VideoChatDialogClickListener(this, activity, peerUin)).show();
                }
            }
        } else {
            long peerUin = Long.valueOf(this.session.getFriendUin());
            startVideoChat(peerUin, false);
            VideoFuncWrapper.getInstance().startVideo(peerUin);
        }
    }

    /**
     * 取消视频请求
     */
    final void cancelVideoRequest() {
        // Parses the session's friend uin the same way as toggleVideoChat and cancels the pending
        // video request for that number.
        long uin = Long.valueOf(this.session.getFriendUin());
        VideoFuncWrapper.getInstance().cancelRequest(uin);

    }

    final void showVideoButton() {
        // Shows the accept/refuse panel only when video chat is enabled in PadApp; hideVideoButton
        // hides it without checking the flag.
        if (PadApp.isVideoChatEnabled) {
            this.videoPanel.setVisibility(View.VISIBLE);
        }
    }

    final void hideVideoButton() {
        this.videoPanel.setVisibility(View.GONE);
    }

    /**
     * Order of checks: blocked shows group_info_unavailable; otherwise a disabled input or chat
     * type 1003 shows chat_cannot_send; otherwise non-empty text is sent. Empty text sends nothing
     * and shows no toast.
     */
    final void sendTextMessage() {
        if (this.blocked) {
            PadQQToast.makeText(BaseApplication.getContext(), R.string.group_info_unavailable, Toast.LENGTH_SHORT).show();
        } else if (!this.inputDisabled && this.chatType != 1003) {
            String text = this.inputEditText.getText().toString();
            if (!TextUtils.isEmpty(text)) {
                sendMessage(text, ChatWindow.CHAT_SEND_TEXT);
                // The edit box is cleared only after a send was attempted, so refused text stays
                // in the box.
                this.inputEditText.setText("");
            }
        } else {
            PadQQToast.makeText(BaseApplication.getContext(), R.string.chat_cannot_send, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * With showInputMethod true the screen follows the sensor. Otherwise it locks to the current
     * orientation, choosing the reverse variant from the display rotation.
     */
    private void setOrientation(boolean showInputMethod) {
        int val = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

        QQMainActivity mainActivity = QQMainActivity.getQQMainActivityInstance();
        if (showInputMethod) {
            mainActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else {
            int rotation = mainActivity.getWindowManager().getDefaultDisplay().getRotation();
            int orientation = mainActivity.getResources().getConfiguration().orientation;

            // Reverse landscape and reverse portrait exist only from API level 9. On older levels
            // the configuration orientation value is passed through unchanged.
            if (Build.VERSION.SDK_INT > 8) {
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    // Example: landscape at ROTATION_0 or ROTATION_90 locks to landscape, and
                    // landscape at ROTATION_270 locks to reverse landscape. In portrait,
                    // ROTATION_0 or ROTATION_270 locks to portrait, and any other rotation locks
                    // to reverse portrait.
                    if ((rotation == Surface.ROTATION_0) || (rotation == Surface.ROTATION_90)) {
                        val = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    } else {
                        val = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    }
                } else {
                    if ((rotation == Surface.ROTATION_0) || (rotation == Surface.ROTATION_270)) {
                        val = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    } else {
                        val = 9;//反向竖屏
                    }
                }
            } else {
                val = orientation;
            }
            mainActivity.setRequestedOrientation(val);
        }
    }

    /**
     * Four branches. The troop branch is chosen by the chatType field; then comes the argument's
     * nonzero case; then the type-0 case outside video mode when the peer is not the current
     * account; and last a catch-all for video mode or chatting with oneself. Each branch sets the
     * visibility of every button it owns together with its divider icon.
     */
    void updateToolbar(int chatType) {
        if (isTroopChat()) {//群聊天框
            // A window left in PTT mode (1) gets its toggle clicked before the troop buttons are
            // set up; the nonzero-type branch and the catch-all branch do the same.
            if (this.toolbarMode == 1)
            {
                this.pttToggleButton.performClick();
            }
            this.videoButton.setVisibility(View.GONE);
            this.videoIcon.setVisibility(View.GONE);

            this.fileButton.setVisibility(View.GONE);
            this.fileIcon.setVisibility(View.GONE);

            this.expandButton.setVisibility(View.VISIBLE);

            // Inside a troop chat, video mode leaves only the clear-messages button and the
            // toolbar toggle reachable, and it makes the avatar INVISIBLE (not GONE), so the title
            // layout keeps its space.
            if (isVideoMode()) {
                this.doodleButton.setVisibility(View.GONE); // 涂鸦
                this.doodleIcon.setVisibility(View.GONE);

                this.photoButton.setVisibility(View.GONE);
                this.photoIcon.setVisibility(View.GONE);

                this.faceButton.setVisibility(View.GONE);
                this.faceIcon.setVisibility(View.GONE);

                this.locationButton.setVisibility(View.GONE);
                this.locationIcon.setVisibility(View.GONE);

                this.titleAvatar.setVisibility(View.INVISIBLE);
                this.pttToggleButton.setVisibility(View.GONE); //语音
                this.pttIcon.setVisibility(View.GONE);
            } else {
                this.pttToggleButton.setVisibility(View.VISIBLE);
                this.pttIcon.setVisibility(View.VISIBLE);

                this.doodleButton.setVisibility(View.VISIBLE);
                this.doodleIcon.setVisibility(View.VISIBLE);

                this.photoButton.setVisibility(View.VISIBLE);
                this.photoIcon.setVisibility(View.VISIBLE);

                this.faceButton.setVisibility(View.VISIBLE);
                this.faceIcon.setVisibility(View.VISIBLE);

                this.locationButton.setVisibility(View.VISIBLE);
                this.locationIcon.setVisibility(View.VISIBLE);

                this.titleAvatar.setVisibility(View.VISIBLE);
            }
            // A blocked troop chat collapses the shared toolbar and disables its toggle. An
            // unblocked one re-enables the toggle but leaves the toolbar in its shared state.
            if (this.blocked) {
                ChatWindow.setToolBarState(false);
                this.refreshToolbarState();
                this.toolbarToggleButton.setEnabled(false);
            } else {
                this.toolbarToggleButton.setEnabled(true);
            }
        } else if (chatType != 0) {
            if (this.toolbarMode == 1) {
                this.pttToggleButton.performClick();
            }

            this.pttToggleButton.setVisibility(View.GONE);
            this.pttIcon.setVisibility(View.GONE);

            this.faceButton.setVisibility(View.GONE);
            this.faceIcon.setVisibility(View.GONE);

            this.photoButton.setVisibility(View.GONE);
            this.photoIcon.setVisibility(View.GONE);

            this.fileButton.setVisibility(View.GONE);
            this.fileIcon.setVisibility(View.GONE);

            this.doodleButton.setVisibility(View.GONE);
            this.doodleIcon.setVisibility(View.GONE);

            this.videoButton.setVisibility(View.GONE);
            this.videoIcon.setVisibility(View.GONE);

            if (isVideoMode()) {
                this.locationButton.setVisibility(View.GONE);
                this.locationIcon.setVisibility(View.GONE);

                this.titleAvatar.setVisibility(View.INVISIBLE);
            } else {
                this.locationButton.setVisibility(View.VISIBLE);
                this.locationIcon.setVisibility(View.VISIBLE);

                this.titleAvatar.setVisibility(View.VISIBLE);
            }

            // Only type 1003 turns input off here. setChatInfo and setVideoChatInfo reset the flag
            // before each call, so the flag follows the current chat type.
            if (this.chatType == 1003) {
                this.inputDisabled = true;
            }
        } else if (!isVideoMode() && !QQ3.getInstance().getCurrentUin().equals(this.chatUin)) {// chatType == 0
            if (PadApp.isVideoChatEnabled) {
                this.videoButton.setVisibility(View.VISIBLE); // 视频聊天
                this.videoIcon.setVisibility(View.VISIBLE);
            } else {
                this.videoButton.setVisibility(View.GONE); // 视频聊天
                this.videoIcon.setVisibility(View.GONE);
            }

            this.titleAvatar.setVisibility(View.VISIBLE);

            this.pttToggleButton.setVisibility(View.VISIBLE); //语音
            this.pttIcon.setVisibility(View.VISIBLE);

            this.photoButton.setVisibility(View.VISIBLE);
            this.photoIcon.setVisibility(View.VISIBLE);

            this.fileButton.setVisibility(View.VISIBLE);
            this.fileIcon.setVisibility(View.VISIBLE);

            this.faceButton.setVisibility(View.VISIBLE);
            this.faceIcon.setVisibility(View.VISIBLE);

            this.doodleButton.setVisibility(View.VISIBLE); // 涂鸦
            this.doodleIcon.setVisibility(View.VISIBLE);

            this.locationButton.setVisibility(View.VISIBLE);
            this.locationIcon.setVisibility(View.VISIBLE);

            // When input is disabled the toolbar is collapsed and its toggle disabled. Within this
            // class, only the 1003 branch above sets inputDisabled, so this usually enables the
            // toggle.
            if (this.inputDisabled) {
                ChatWindow.setToolBarState(false);
                this.refreshToolbarState();
                this.toolbarToggleButton.setEnabled(false);
            } else {
                this.toolbarToggleButton.setEnabled(true);
            }
        } else {
            // Catch-all for type 0 in video mode or a chat with one's own uin. It hides every
            // toolbar button and makes the avatar invisible.
            if (this.toolbarMode == 1) {
                this.pttToggleButton.performClick();
            }
            this.pttToggleButton.setVisibility(View.GONE);
            this.pttIcon.setVisibility(View.GONE);

            this.faceButton.setVisibility(View.GONE);
            this.faceIcon.setVisibility(View.GONE);

            this.photoButton.setVisibility(View.GONE);
            this.photoIcon.setVisibility(View.GONE);

            this.fileButton.setVisibility(View.GONE);
            this.fileIcon.setVisibility(View.GONE);

            this.doodleButton.setVisibility(View.GONE);
            this.doodleIcon.setVisibility(View.GONE);

            this.videoButton.setVisibility(View.GONE);
            this.videoIcon.setVisibility(View.GONE);


            this.locationButton.setVisibility(View.GONE);
            this.locationIcon.setVisibility(View.GONE);

            this.titleAvatar.setVisibility(View.INVISIBLE);
        }
    }

    private void setChatMode(ChatWindow.ChatType chatMode) {
        this.chatMode = chatMode;
    }


    /**
     * A null path is ignored. A path equal to the previous one is also ignored, so repeated stop
     * events for one recording send only once.
     */
    void sendPtt(String path) {
        if (path != null && !path.equals(this.lastPttPath)) {
            this.lastPttPath = path;
            SendFileActivityExtends.getInstance().sendPtt(this.session, path);
            ExceptionReport.onUserAction("actSendPTT", true);
        }
    }

    /**
     * A null session makes the call do nothing at all, including no refresh. Otherwise the message
     * is sent, a list refresh is posted after PROCESS_PERIOD, and a troop refresh runs only if
     * checkOnline passes. When offline, checkOnline shows its toast.
     */
    void sendMessage(String msg, int type) {
        if (this.session != null) {
            switch (type) {
                case ChatWindow.CHAT_SEND_TEXT: {
                    this.session.sendText(msg);
                    break;
                }
                case ChatWindow.CHAT_SEND_PIC: {
                    this.session.sendPic(msg);
                    break;
                }
                case ChatWindow.CHAT_SEND_PTT: {
                    this.session.sendPtt(msg);
                    break;
                }
            }

            // 延迟刷新
            this.rootView.postDelayed(new ChatWindowRefreshTask(this), ChatWindow.PROCESS_PERIOD);
            if (this.checkOnline()) {
                this.refreshTroopState();
            }
        }
    }

    /**
     * Does nothing in video mode. A discussion uin always opens tab 105 with the window's chatUin.
     * Any other type is first corrected by friend status, then mapped to a tab; types outside 0,
     * 1, 1000 and 1003 open nothing.
     */
    void openProfile(String uin, int chatType, String option) {
        if (isVideoMode()) {
            return;
        }
        // The controller is reused while the window stays in front; saveState drops it.
        if (this.subTabController == null) {
            this.subTabController = new ChatSubTabController(this.context);
        }
        Bundle bundle = new Bundle();
        // A uin on the black list is checked before the type mapping and always opens tab 105
        // with the window's own chatUin.
        if (QQ3.getInstance().isDiscussion(this.chatUin)) {
            bundle.putInt("chattype", chatType);
            bundle.putString("chatuin", this.chatUin);
            this.subTabController.openTab(105, bundle, false);
            this.stageScene.addSecondaryContent(this.subTabController, this.subTabController);
            ExceptionReport.onUserAction("actViewFriendProfile", true);
        } else {
            // Friend status of the window's own chatUin decides the correction, while the bundle
            // below carries the uin argument. Example: type 1003 whose chatUin is now a friend
            // becomes 0 and opens tab 100; type 0 whose chatUin is not a friend becomes 1003 and
            // opens tab 2.
            if (chatType == 0) {
                if (!QQ3.getInstance().isFriend(this.chatUin)) {
                    chatType = 1003;
                }
            } else if (chatType == 1003) {
                if (QQ3.getInstance().isFriend(this.chatUin)) {
                    chatType = 0;
                }
            } else if ((chatType == 1000) && QQ3.getInstance().isFriend(this.chatUin)) {
                chatType = 0;
            }

            switch (chatType) {
                case 0: {
                    bundle.putInt("chattype", chatType);
                    bundle.putString("chatuin", uin);
                    this.subTabController.openTab(100, bundle, false);
                    this.stageScene.addSecondaryContent(this.subTabController, this.subTabController);
                    ExceptionReport.onUserAction("actViewFriendProfile", true);
                    break;
                }

                case 1003: {
                    bundle.putInt("chattype", chatType);
                    bundle.putString("chatuin", uin);
                    this.subTabController.openTab(2, bundle, false);
                    this.stageScene.addSecondaryContent(this.subTabController, this.subTabController);
                    ExceptionReport.onUserAction("actViewFriendProfile", true);
                    break;
                }
                // 群
                case 1: {
                    // Troop profiles take the TroopItem itself rather than a bundle. If the troop
                    // is not cached, a toast appears and no tab opens.
                    TroopItem t = QQ3.getInstance().getTroop(uin);
                    if (t != null) {
                        this.subTabController.openTab(101, t, false);
                        this.stageScene.addSecondaryContent(this.subTabController, this.subTabController);
                        ExceptionReport.onUserAction("actViewTroopProfile", true);
                    } else {
                        PadQQToast.makeText(this.context, R.string.group_info_unavailable, Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case 1000: {
                    bundle.putString("chatuin", uin);
                    bundle.putString("option", option);
                    this.subTabController.openTab(103, bundle, false);
                    this.stageScene.addSecondaryContent(this.subTabController, this.subTabController);
                    ExceptionReport.onUserAction("actViewFriendProfile", true);
                    break;
                }
                default: {
                    break;
                }
            }
        }
    }

    /**
     * Copies interest emoticon number index from raw resources to the SD card folder and returns
     * its path, or null on an IOException. An existing file whose length equals the resource's
     * available() count is reused without copying.
     */
    String extractEmoticon(int index) {
        boolean doExtract = true;
        String dir = AppFilePaths.SDCARD_INTRST_EMO_PATH;
        File file = new File(dir);
        // The directory is created on demand; the result of mkdirs is not checked, so a failure
        // surfaces only as an IOException below.
        if (!file.exists()) {
            file.mkdirs();
        }
        // Example: index 2 gives SDCARD_INTRST_EMO_PATH followed by IEMO_NAMES[2]. index must be
        // within IEMO_NAMES, or an ArrayIndexOutOfBoundsException escapes, because only
        // IOException is caught.
        String target = dir + InterestEmotion.IEMO_NAMES[index];
        try {
            File newExtractedFile = new File(target);
            if (newExtractedFile.exists()) {
                // The resource id is computed as intrst_emo1 plus index, which requires the
                // emoticon resources to have consecutive ids in IEMO_NAMES order.
                InputStream sourceStream = this.context.getResources().openRawResource(index + R.drawable.intrst_emo1);
                int availableSourceSize = sourceStream.available();
                // The size check compares the file length with the stream's available() value. A
                // file of any other length is overwritten in full.
                if (newExtractedFile.length() == availableSourceSize) {
                    doExtract = false;
                }
                sourceStream.close();
            }
            if (doExtract) {
                newExtractedFile.createNewFile();
                InputStream sourceStream = this.context.getResources().openRawResource(index + R.drawable.intrst_emo1);
                int availableSourceSize = sourceStream.available();
                FileOutputStream targetStream = new FileOutputStream(newExtractedFile);
                int numOfRead = 0;
                // Copies in 10 KB chunks until read returns 0 or -1.
                byte[] readBuffer = new byte[10240];
                numOfRead = sourceStream.read(readBuffer);
                while (numOfRead > 0) {
                    targetStream.write(readBuffer, 0, numOfRead);
                    numOfRead = sourceStream.read(readBuffer);
                }

                sourceStream.close();
                targetStream.close();
            }
        } catch (IOException e) {
            // On an IOException the method returns null, even if a partial file was already
            // written to disk.
            target = null;
        }
        return target;
    }

    /**
     * Only sets flags. Saving the snapshot and mode is done by saveState, not here.
     */
    public void pause() {
        this.paused = true;
        this.firstLoad = true;
    }

    /**
     * 对各种标志位进行重设，并刷新消息列表<br>
     *
     * @param bundle
     * @param canCaptureImage
     */
    public void resume(Bundle bundle, Object[] canCaptureImage) {
        // Marks the chat as active and reports the change through a background status task,
        // mirroring the call with false in saveState.
        QQ3.getInstance().setChatting(this.chatUin, this.chatType, true);
        this.scheduleTask(33);
        if (this.firstLoad) {
            this.firstLoad = false;
        }
        // Reloads the list only when the peer changed since saveState. Returning to the same chat
        // keeps the adapter's current items.
        if (!this.chatUin.equals(this.lastChatUin)) {
            this.msgAdapter.setMessages(this.session.getItems());
            this.scrollToBottom();
        }
        // Cleared so that a later destroy runs saveState; saveState sets the flag again.
        this.loaded = false;
        if (this.msgAdapter != null) {
            this.msgAdapter.setInBackground(false);
        }
        if (!isVideoMode()) {
            if (this.pendingVideoSwitch) {
                this.pendingVideoSwitch = false;
            }
        }
        // The accept/refuse panel is shown only for uin type 0 with a pending incoming request
        // from this friend; in every other case it is hidden.
        if (this.session.getUinType() == 0 && VideoFuncWrapper.getInstance().hasIncomingRequest(Long.valueOf(this.session.getFriendUin()))) {
            this.showVideoButton();
        } else {
            this.hideVideoButton();
        }

        this.refreshToolbarState();
        // Replays the saved panel by clicking its button, so the normal click listener performs
        // the mode change.
        if (lastBottomMode == ChatWindow.ChatBottomMode.DOODLE) {
            this.doodleButton.performClick();
        } else if (this.lastBottomMode == ChatWindow.ChatBottomMode.EMOTION) {
            this.emotionButton.performClick();
        }
    }

    /**
     * Looks the views up by id instead of using the fields, so it also works when called before
     * those fields are assigned, as long as rootView exists.
     */
    final void refreshToolbarState() {
        if (this.rootView != null)//视图未创建时跳过
        {
            ImageButton expandButton = (ImageButton) this.rootView.findViewById(R.id.chat_session_toolbar);
            View toolbar = this.rootView.findViewById(R.id.chat_bottom_icons);
            if (ChatWindow.getToolbarState()) {
                expandButton.setImageResource(R.drawable.chat_session_toolbar_nor);
                toolbar.setVisibility(View.VISIBLE);
            } else {
                expandButton.setImageResource(R.drawable.chat_session_toolbar_pre);
                toolbar.setVisibility(View.GONE);
            }
            this.rootView.requestLayout();
        }
    }

    /**
     * Both hide methods do the same thing. A null view, or a missing input method service, is
     * ignored.
     */
    public void hideSoftInput(View view) {
        if (view != null && this.inputMethodManager != null) {
            this.inputMethodManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
        }
    }

    public void hideSoftKeyboard(View view) {
        if (view != null && this.inputMethodManager != null) {
            this.inputMethodManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
        }
    }

    public View getView() {
        return this.rootView;
    }

    /**
     * The text box takes no input while a voice message is recorded.
     */
    final void setInputEnabled(boolean enabled) {
        this.inputEditText.setEnabled(enabled);
    }

    /**
     * 进入聊天页面，对页面信息进行刷新
     */
    public void enterScene(final QQStageSceneBase stageScene, Bundle bundle) {
        // Order matters: attachScene may apply bundle arguments through setChatInfo, and
        // initSession needs the final chatUin and chatType before the title and the list use the
        // session.
        this.attachScene(stageScene, bundle);
        this.initSession();
        this.updateTitle();
        QQ3.getInstance().setChatting(this.chatUin, this.chatType, true);
        this.scheduleTask(33);
        // loaded starts true and lastChatUin starts empty, so the first entry clears the adapter
        // and resume then loads the messages. Entering the same chat after saveState falls into
        // neither branch and keeps the items.
        if (this.loaded && !this.chatUin.equals(this.lastChatUin)) {
            this.msgAdapter.setItems(null);
            this.scrollToBottom();
        } else if (!this.loaded) {
            this.msgAdapter.setMessages(this.session.getItems());
            this.scrollToBottom();
        }
        // Restores text typed before the window was left; saveState stored it. Without a snapshot
        // the box is cleared so text from the previous peer does not carry over.
        if (this.inputEditText != null && this.session != null) {
            CharSequence snapshot = this.session.getSnapshot();
            if (snapshot != null) {//session 中保存了之前输入的文字
                this.inputEditText.setText(snapshot);
            } else {
                this.inputEditText.setText("");
            }
        }
        // Stops any voice playback and recording that a previous chat left running.
        Ptt.getInstance().stopPlayback();
        PTTRecorder.getInstance().stop();
    }

    /**
     * An existing session is reused and un-marked as removed; otherwise a new one is created.
     * Either way the extra uin and option from setChatInfo are copied onto it.
     */
    public void initSession() {
        this.session = SessionManager.getInstance().findSession(this.selfUin, this.chatUin, this.chatType);
        if (this.session != null) {
            this.session.setRemoved(false);
        } else {
            this.session = SessionManager.getInstance().createSession(this.selfUin, this.chatUin, this.chatType);
        }
        this.session.setExtraUin(this.extraUin);
        this.session.setOption(this.extraOption);
        this.msgAdapter.setSession(this.session);
    }

    /**
     * Falls back to the raw uin when no title is known. Example: an empty title for "12345" shows
     * "12345".
     */
    public void updateTitle() {
        String title = QQ3.getInstance().getChatTitle(this.chatUin, this.chatType, this.extraOption);
        if (TextUtils.isEmpty(title)) {
            title = this.chatUin;
        }
        this.titleView.setText(title);
    }

    /**
     * Returns true when QQ3 reports online. Otherwise it shows the network_unavailable toast and
     * returns false.
     */
    public boolean checkOnline() {
        boolean loggedin = true;
        if (!QQ3.getInstance().isOnline()) {
            PadQQToast.makeText(this.context, this.context.getString(R.string.network_unavailable), Toast.LENGTH_SHORT).show();
            loggedin = false;
        }
        return loggedin;
    }

    /**
     * Saves state only if saveState has not already run since the last resume. After this the
     * instance must not be used again: context is null and the dispatchers are gone.
     */
    public void destroy() {
        if (!this.loaded) {
            this.saveState();
        }
        // A blocked troop chat leaves no messages behind in its session.
        if (this.chatType == 1 && this.blocked) {
            this.session.clearMessages();
        }

        GloabalUiMsgDispatcher.getInstance().unregisterFileTransDispatcher(this.fileTransDispatcher);
        GloabalUiMsgDispatcher.getInstance().unregisterHandlerDispatcher(this.handlerMsgDispatcher);

        if (this.msgAdapter != null) {
            this.msgAdapter.destroy();
        }
        this.context = null;
    }

    public void stop() {
    }

    /**
     * 记录页面信息，用于页面的左右跳转
     */
    public void saveState() {
        // Sets loaded and lastChatUin, which decide in enterScene and resume whether the list is
        // reloaded, and stores the text snapshot and bottom mode for the next entry.
        this.loaded = true;
        if (this.msgAdapter != null) {
            this.msgAdapter.setInBackground(true);
        }
        this.lastChatUin = this.chatUin;
        QQ3.getInstance().setChatting(this.chatUin, this.chatType, false);
        this.scheduleTask(33);
        // Requires a session; called while session is still null, this throws.
        this.session.setSnapshot(this.inputEditText.getText().toString());
        this.lastBottomMode = this.bottomMode;
        this.inputManager.hide();
        // Dropping the controller makes openProfile build a fresh one next time.
        this.subTabController = null;
        Ptt.getInstance().stopPlayback();
        PTTRecorder.getInstance().stop();
    }

    public void clear() {
    }


    /**
     * Wires the accept and refuse buttons of the video request panel found inside the inflated
     * layout.
     */
    private void bindClickListeners(final View layout) {
        layout.findViewById(R.id.chat_video_req_accept).setOnClickListener(new ChatWindowFirstClickListener(this));
        layout.findViewById(R.id.chat_video_req_refuse).setOnClickListener(new ChatWindowSecondClickListener(this));
    }

    /**
     * Selects the position equal to the item count. Example: 20 items give position 20, one past
     * the last index 19.
     */
    final void scrollToBottom() {
        this.lastMsgCount = this.msgAdapter.getCount();
        this.msgListView.setSelection(this.lastMsgCount);
        this.msgListView.invalidate();
    }


    /**
     * ChatEmotion is a shared instance, so each call re-binds this window's selection listener and
     * drop target before showing it.
     */
    final void showEmotionPanel() {
        ChatEmotion emotion = ChatEmotion.getInstance(this.context);
        emotion.setEmoItemSelListener(this.emoSelListener);
        emotion.setDropTarget(this.dropTarget);
        // For chat type 1000 only the default tab stays; the DIY, interest and recent tabs are
        // hidden.
        if (this.chatType == 1000) {
            emotion.setDiyTabVisible(false);
            emotion.setInterestTabVisible(false);
            emotion.setRecentTabVisible(false);
        } else {
            emotion.setInterestTabVisible(true);
            emotion.setDiyTabVisible(true);
            emotion.setRecentTabVisible(true);
        }
        // Video mode passes a fixed orientation value of 2 and an extra argument of 2 to show;
        // otherwise the main activity's current orientation is used.
        if (isVideoMode()) {
            this.inputManager.show(emotion.getEmotionView(2),
                    this.inputDismissListener, emotion.getInputStatusListener(), 2);
        } else {
            this.inputManager.show(emotion.getEmotionView(QQMainActivity.getCurrentOrientation()),
                    this.inputDismissListener, emotion.getInputStatusListener());
        }
    }

    /**
     * 在表情面板和输入法之间切换
     */
    final void toggleEmotion() {
        // From NORMAL, INPUTMETHOD or DOODLE it moves to EMOTION; from EMOTION it moves back to
        // INPUTMETHOD and shows the soft keyboard. The button icon swaps between keypad and
        // emotion to match.
        switch (this.bottomMode) {
            case NORMAL:
            case INPUTMETHOD:
            case DOODLE: {
                this.inputEditText.requestFocus();
                PadApp.hideInputMethod(this.rootView);
                this.bottomMode = ChatWindow.ChatBottomMode.EMOTION;
                // The emotion panel is not shown here; the delayed MSG_TYPE_OPEN_EMO message lets
                // uiHandler open it 200 ms later.
                this.uiHandler.sendEmptyMessageDelayed(MSG_TYPE_OPEN_EMO, 200L);
                this.emotionButton.setImageResource(R.drawable.chat_keypad_button);
                this.inputEditText.setClickable(false);
                PadApp.hideInputMethod(this.rootView);
                break;
            }
            // Hides the inner panel before showing the soft keyboard, so the two are never
            // requested at the same time.
            case EMOTION: {
                this.inputEditText.requestFocus();
                this.inputManager.hide();
                PadApp.showInputMethod(this.inputEditText);
                this.emotionButton.setImageResource(R.drawable.chat_emotion_button);
                this.inputEditText.setClickable(true);
                this.bottomMode = ChatWindow.ChatBottomMode.INPUTMETHOD;
                break;
            }
            default:
                break;
        }
    }

    /**
     * Only for troop chats whose cached item has mask 1; other troops, and troops that are not
     * cached, are left alone.
     */
    private void refreshTroopState() {
        if (this.chatType == 1) {
            TroopItem item = QQ3.getInstance().getTroop(this.chatUin);
            if (item != null && item.getTroopMask() == 1) {
                QQAppProxy.QQCore.refreshTroop(null, this.selfUin, this.chatUin, false);
            }
        }
    }

    /**
     * Starts true, so the first enterScene takes the clear-then-resume path. saveState sets it,
     * and resume clears it.
     */
    boolean loaded = true;
    String selfUin;
    private boolean hidden = false;

    private ImageView pttIcon;
    private ImageView videoIcon;


    /**
     * A null bundle keeps the chat info that is already set. Otherwise missing keys come through
     * as null or 0 and overwrite it.
     */
    private void restoreArguments(Bundle bundle) {
        if (bundle != null) {
            this.setChatInfo(bundle.getString("account"),
                    bundle.getString("chatuin"), bundle.getInt("chattype"),
                    bundle.getString("extrauin"), bundle.getString("option"));
        }
    }

    /**
     * @param stageScene
     * @param bundle
     */
    public void attachScene(QQStageSceneBase stageScene, Bundle bundle) {
        // Stores the scene that openProfile adds profile tabs to, then applies any bundle
        // arguments.
        this.stageScene = stageScene;

        this.restoreArguments(bundle);
    }

    /**
     * 结束语音录制：录音过短则删除文件，否则发送
     */
    final void stopPttRecord() {
        // A recording that is too short is discarded and a popup is shown for 1 s; a failed one
        // was already deleted by the status listener (and this is not called for it).
        if (PTTRecorder.getInstance().isTooShort()) {
            PTTRecorder.getInstance().stop();
            Tools.delFile(PTTRecorder.getInstance().getOutputPath());
            // Switches the shared popup to state 1 and schedules ChatWindowPttDismissTask on the
            // voice button one second later.
            PTTConstant.updatePTTPopup(1);
            this.voiceButton.postDelayed(new ChatWindowPttDismissTask(this), 1000L);
        } else {
            PTTConstant.dismissPTTPopup();
            // Stops the recorder before reading its output path and passing it to sendPtt, which
            // skips null or repeated paths.
            PTTRecorder.getInstance().stop();
            sendPtt(PTTRecorder.getInstance().getOutputPath());
        }
    }

    /**
     * 开始语音录制，两次录制间隔不足1.5秒时不开始
     */
    final boolean startPttRecord() {
        boolean started = false;
        // Starts are refused within 1500 ms of the last successful one. Example: last start at 10
        // 000 ms and now 11 200 ms gives a gap of 1200 ms, so it returns false with no toast.
        if (Calendar.getInstance().getTimeInMillis() - this.lastPttTime >= 1500L) {
            String dir = PTTConstant.createSendRevPTTFileDir(QQ3.getInstance().getCurrentUin());
            String fileName = Tools.getUniqueFileName(dir, PTTConstant.createPTTFileName(this.session.getFriendUin()));
            // Records to a unique file in the account's voice folder, with a 60 000 ms limit. Only
            // a return value of 0 counts as started; any other value shows ptt_record_failed and
            // leaves lastPttTime unchanged.
            if (PTTRecorder.getInstance().startWithDuration(dir + fileName, this.pttStatusListener, 60000) == 0) {
                this.lastPttTime = Calendar.getInstance().getTimeInMillis();
                PTTConstant.showPTTPopup(this.context, this.rootView);
                started = true;
            } else {
                PadQQToast.makeText(this.context, 1, R.string.ptt_record_failed, Toast.LENGTH_SHORT).show();
            }
        }
        return started;
    }

    /**
     * No-op when doodle mode is already active. From any other mode the keyboard or emotion panel
     * is closed first, then the doodle panel is requested 200 ms later through uiHandler.
     */
    final void switchToDoodle() {
        if (this.bottomMode != ChatWindow.ChatBottomMode.DOODLE) {
            switch (this.bottomMode) {
                case NORMAL: {
                    this.inputEditText.clearFocus();
                    PadApp.hideInputMethod(this.inputEditText);
                    this.inputEditText.setClickable(true);
                    break;
                }
                case INPUTMETHOD: {
                    this.inputEditText.clearFocus();
                    PadApp.hideInputMethod(this.inputEditText);
                    this.inputEditText.setClickable(true);
                    break;
                }
                case EMOTION: {
                    this.inputEditText.clearFocus();
                    this.inputManager.hide();
                    this.emotionButton.setImageResource(R.drawable.chat_emotion_button);
                    this.inputEditText.setClickable(true);
                    break;
                }
                default:
                    break;
            }
            // The mode is set before the delayed message, so a second call within 200 ms returns
            // early instead of queuing another open.
            this.bottomMode = ChatWindow.ChatBottomMode.DOODLE;
            this.uiHandler.sendEmptyMessageDelayed(MSG_TYPE_OPEN_DOODLE, 200L);// 打开涂鸦

        }
    }

    final boolean isVideoMode() {
        return this.chatMode == ChatWindow.ChatType.VIDEO;
    }

    /**
     * Every branch ends in NORMAL. The emotion icon is reset only from EMOTION or INPUTMETHOD, and
     * the inner panel is hidden only from DOODLE or EMOTION.
     */
    final void switchToNormal() {
        if (this.bottomMode == ChatWindow.ChatBottomMode.EMOTION ||
                this.bottomMode == ChatWindow.ChatBottomMode.INPUTMETHOD) {
            this.emotionButton.setImageResource(R.drawable.chat_emotion_button);
        }
        PadApp.hideInputMethod(this.rootView);
        switch (this.bottomMode) {
            case INPUTMETHOD: {
                this.bottomMode = ChatWindow.ChatBottomMode.NORMAL;
                this.inputEditText.setClickable(true);
                this.inputEditText.setFocusable(true);
                break;
            }
            case DOODLE: {
                this.bottomMode = ChatWindow.ChatBottomMode.NORMAL;
                this.inputManager.hide();
                break;
            }
            case EMOTION: {
                this.bottomMode = ChatWindow.ChatBottomMode.NORMAL;
                this.inputManager.hide();
                break;
            }
            default: {
                this.bottomMode = ChatWindow.ChatBottomMode.NORMAL;
                this.inputEditText.setClickable(true);
                this.inputEditText.setFocusable(true);
                break;
            }
        }

    }

    /**
     * Runs ChatWindowSendStatusTask with the given type on UIThreadPool; every caller in this
     * class passes 33.
     */
    private void scheduleTask(int type) {
        UIThreadPool.excuteTask(new ChatWindowSendStatusTask(this, type));
    }

    public static void setToolBarState(boolean state) {
        ChatWindow.sToolBarState = state;
    }

    /**
     * Reads the field, so the result can differ from the chatType argument passed to
     * updateToolbar.
     */
    private boolean isTroopChat() {
        return this.chatType == 1;
    }

    /**
     * Null checks allow layouts that lack either bar; rootView itself must already be inflated.
     */
    final void hideBottomBar() {
        View layout = this.rootView.findViewById(R.id.chat_bottom_input);
        if (layout != null) {
            layout.setVisibility(View.GONE);
        }
        View toolbar = this.rootView.findViewById(R.id.chat_bottom_icons);
        if (toolbar != null) {
            toolbar.setVisibility(View.GONE);
        }
    }

    /**
     * The input bar always returns. The icon toolbar returns only if the shared toolbar state is
     * on.
     */
    final void showBottomBar() {
        View layout = this.rootView.findViewById(R.id.chat_bottom_input);
        if (layout != null) {
            layout.setVisibility(View.VISIBLE);
        }
        View toolbar = this.rootView.findViewById(R.id.chat_bottom_icons);
        if (ChatWindow.getToolbarState()) {
            if (toolbar != null) {
                toolbar.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Does nothing if the friend is not cached. While the request panel is visible it only shows
     * video_request_pending. A peer without video support triggers a warning toast, but the call
     * still proceeds.
     */
    final void startVideoCall() {
        FriendItem item = QQ3.getInstance().getFriend(this.session.getFriendUin());
        if (item != null) {
            long peerUin = item.getUinAsLong();
            if (this.videoPanel.getVisibility() == View.VISIBLE) {
                PadQQToast.makeText(this.context, 1, R.string.video_request_pending, Toast.LENGTH_LONG).show();
            } else {
                if (!item.isSupportVideo()) {
                    PadQQToast.makeText(this.context, 0, R.string.video_peer_voice_only, 1)
                            .show();
                }
                startVideoChat(peerUin, true);
                // Inserts a local tip message into the peer's chat before the request is sent.
                QQ3.getInstance().insertTipMessage(
                        this.context.getString(R.string.video_call_tip),
                        String.valueOf(peerUin), 0, null, true);
                VideoFuncWrapper.getInstance().sendRequest(peerUin);
            }
        }
    }

    void startVideoChat(final long peerUin, boolean isCalling) {

        // Starts the activity from the main activity instance rather than this window's context,
        // and does nothing if that instance is null.
        Context context = QQMainActivity.getQQMainActivityInstance();
        if (context != null) {
            Intent intent = new Intent(context, VideoChatActivity2.class);
            intent.putExtra("peer_uin", peerUin);

            // SINGLE_TOP reuses a VideoChatActivity2 already on top. The extras carry the peer,
            // whether to wait for an answer, and the main view height.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("is_wait_response", isCalling);
            intent.putExtra("real_height", GlobalManager.getInstance().getMainView().getHeight());
            QQMainActivity.mWillShowQQMini = false;
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(
                    android.R.anim.fade_in, android.R.anim.fade_out);
            inputManager.hide();
            // In video mode the current text is saved to the session; otherwise pendingVideoSwitch
            // is set, and resume clears it once the window is back outside video mode.
            if (isVideoMode()) {
                session.setSnapshot(inputEditText.getText());
            } else {
                pendingVideoSwitch = true;
            }
        }
    }

    /**
     * Created and registered in the constructor and unregistered in destroy.
     */
    private FileTransMsgDispatcher fileTransDispatcher;
    private HandlerMsgDispatcher handlerMsgDispatcher;

/**
 * States of the bottom input area; the code field holds 0 to 3 in declaration order.
 */
public enum ChatBottomMode {
    /**
     * 标准
     */
    NORMAL(0),
    /**
     * 输入法
     */
    INPUTMETHOD(1),
    /**
     * 表情
     */
    EMOTION(2),
    /**
     * 涂鸦
     */
    DOODLE(3);
    final int code;

    private ChatBottomMode(int code) {
        this.code = code;
    }

}

/**
 * 聊天模式
 */
public enum ChatType {
    /**
     * 群聊
     */
    QGROUP(0),
    /**
     * 视频聊天
     */
    VIDEO(1),
    /**
     * 其它
     */
    OTHER(2);
    /**
     * Within this class chatMode starts as OTHER, and setVideoChatInfo is the only place that sets
     * it to VIDEO.
     */
    final int code;

    private ChatType(int code) {
        this.code = code;
    }

}
}
