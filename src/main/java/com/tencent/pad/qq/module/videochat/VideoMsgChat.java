/*
 * Builds and runs the text chat panel that sits beside a video call with the session's peer.
 * createView inflates the layout, wires the header, message list, input panel and side bar, then
 * registers msgDispatch with the message center and the adapter with SendFileActivityExtends;
 * destroy undoes both registrations, so the two calls must be paired. resume and pause flip
 * sessionPaused and move the draft text between inputEdit and the session title. bottomMode
 * records which bottom panel is open (none, keyboard, emotion or doodle), and onInputShow and
 * resetBottomMode move between those states. Sending runs sendInputMessage, then sendMessage, then
 * addSentMessage, while startVideoChat and closeVideoChat open and end VideoChatActivity2.
 */
package com.tencent.pad.qq.module.videochat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.gqq2010.core.im.BuddyRecord;
import com.tencent.gqq2010.core.im.CommonBuddyRecord;
import com.tencent.gqq2010.core.im.QGroupInfoRecord;
import com.tencent.gqq2010.core.service.QQCoreService2;
import com.tencent.pad.qq.QQMainActivity;
import com.tencent.pad.qq.R;
import com.tencent.pad.qq.apps.browser.IWebViewOnCreate;
import com.tencent.pad.qq.component.PadQQDialog;
import com.tencent.pad.qq.component.PadQQToast;
import com.tencent.pad.qq.component.SmartTaskRunner;
import com.tencent.pad.qq.framework.ImMsgDispatch;
import com.tencent.pad.qq.framework.PadApp;
import com.tencent.pad.qq.framework.PadBase;
import com.tencent.pad.qq.mainframe.GlobalManager;
import com.tencent.pad.qq.mainframe.base.InnerInputManager;
import com.tencent.pad.qq.module.OffLineController;
import com.tencent.pad.qq.module.QGroupDelInfo;
import com.tencent.pad.qq.module.SendFileActivityExtends;
import com.tencent.pad.qq.module.chat.ChatSession;
import com.tencent.pad.qq.module.chat.view.ChatEditText;
import com.tencent.pad.qq.module.chat.view.ChatEmotion;
import com.tencent.pad.qq.module.chat.view.ChatMsgListAdapter;
import com.tencent.pad.qq.module.chat.view.ChatMsgListView;
import com.tencent.pad.qq.module.doodle.DoodleManager;
import com.tencent.pad.qq.module.ptt.PTTRecorder;
import com.tencent.pad.qq.module.transfer.QGroupPicDownloader;
import com.tencent.pad.qq.module.views.EmoWindow;
import com.tencent.pad.qq.module.utils.QuickActionHandler;
import com.tencent.pad.qq.util.Tools;

import java.util.Vector;

/**
 * Implements ChatEditText.ChatEditTextObserver so that inputEdit, which gets this object as its
 * observer in initInputPanel, calls back into onSendAction and onInputShow.
 */
public class VideoMsgChat implements ChatEditText.ChatEditTextObserver, VideoMsgChatViewInterface {
    private ImMsgDispatch msgDispatch;
    int inputType;
    private LayoutInflater inflater;
    Context context;
    ChatSession session;
    ChatMsgListView msgListView;
    ChatMsgListAdapter msgAdapter;
    QuickActionHandler.OnQuickActionStatusChangedListener quickActionListener;
    View overlayView;
    View bottomView;
    ImageButton extraButton;
    private ImageButton attachButton;
    private ImageButton photoButton;
    private ImageButton emotionButton;
    private ImageButton fileButton;
    private ImageButton voiceButton;
    private Button sendButton;
    ChatEditText inputEdit;
    ImageButton modeButton;
    private ImageButton avatarButton;
    private TextView uinText;
    private TextView nameText;
    private TextView signatureText;

    /**
     * Starts at NORMAL and is changed here by onInputShow and resetBottomMode; the field is
     * package-private, so listener objects built with this can also read and set it.
     */
    VideoMsgChat.ChatBottomMode bottomMode = VideoMsgChat.ChatBottomMode.NORMAL;

    InnerInputManager mInnerInputManager;
    private IWebViewOnCreate webViewCreator;
    LinearLayout listContainer;
    QGroupDelInfo groupInfo;
    View voiceTouchView;
    PTTRecorder.OnPTTRecorderStatusListener pttListener;
    private RelativeLayout headerLayout;

    /**
     * One listener shared by the avatar, attach, emotion, file and voice buttons.
     */
    private View.OnClickListener clickListener = new VideoMsgChatClickListener(this);
    View inputPanel;
    View toolPanel;

    /**
     * Handed to InnerInputManager whenever the emotion or doodle panel is shown, so that panel's
     * dismissal is reported back to this chat.
     */
    private InnerInputManager.OnInnerInputDismissListener dismissListener = new VideoMsgChatDismissListener(this);

    /**
     * Built during field initialisation, before the constructor body runs, so
     * QQMainActivity.getInstance() must already return the main activity; the delay argument is
     * 15000 ms, that is 15 seconds.
     */
    SmartTaskRunner taskRunner = new SmartTaskRunner(QQMainActivity.getInstance(), new VideoMsgChatTimeoutTask(this), 15000L);

    /**
     * Starts true so that the first resume() runs its body; both pause and resume check it, so a
     * repeated call in the same state does nothing.
     */
    boolean sessionPaused = true;

    float touchStartX;
    float touchStartY;

    private String selfUin;

    /**
     * Acts only when peerUin is this session's peer. For a group record it first starts a picture
     * download (argument 7), then drops the cached messages and rebinds the adapter to a fresh
     * list from the session.
     */
    private void reloadMessages(long peerUin) {
        if (session.getUin() == peerUin) {
            if (session.getRecord() instanceof QGroupInfoRecord) {
                QGroupInfoRecord qGroupInfoRecord = (QGroupInfoRecord) session.getRecord();
                QGroupPicDownloader.getInstance().download(qGroupInfoRecord, 7);
            }
            session.clearMessages();
            msgAdapter.setMessages(session.getMessages(true), session.getSessionType());
            msgAdapter.notifyDataSetChanged();
            msgListView.requestLayout();
        }
    }

    /**
     * Opens VideoChatActivity2 as single-top with the peer uin, the wait flag and the root view's
     * height. It then clears QQMainActivity.destroyAllowed, which closeVideoChat sets back to true
     * when a live call is hung up.
     */
    final void startVideoChat(long suin, boolean isWaitResponse) {
        Intent intent = new Intent(context, VideoChatActivity2.class);
        intent.putExtra("peer_uin", suin);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        intent.putExtra("is_wait_response", isWaitResponse); // 是否等待对方
        intent.putExtra("real_height", GlobalManager.getInstance().getRootView().getHeight());

        // Stores the unsent draft in the session title; resume() puts it back into inputEdit and
        // then clears it.
        session.setSessionTitle(inputEdit.getText().toString());

        QQMainActivity.destroyAllowed = false; // 为了不让程序在视频过程中被销毁
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        GlobalManager.getInstance().getPanelManager().hidePanels();
    }

    private void showCannotSendToast(Context context) {
        // A group session with groupInfo set shows groupInfo.remark, a group session without it
        // shows one string resource, and any other session shows a different string resource.
        String text = (session.isGroup()) ? groupInfo != null ? groupInfo.remark : context.getResources().getString(2131296849) : context.getResources().getString(2131296676);
        PadQQToast toast = PadQQToast.makeText(context, 1, text, 1);
        toast.show();
    }

    public VideoMsgChat(Context context, ChatSession session, InnerInputManager inputManager,
                        IWebViewOnCreate webViewCreator) {
        this.context = context;
        inflater = LayoutInflater.from(context);

        this.session = session;
        this.mInnerInputManager = inputManager;
        this.webViewCreator = webViewCreator;

        // Read once at construction; addSentMessage uses it as the sender of each outgoing
        // message.
        selfUin = QQCoreService2.getInstance().getSelfUin();

        // The dispatcher gets message types 18 and 8 here and type 313 in createView, just before
        // it is registered with the message center.
        msgDispatch = new VideoMsgChatMsgDispatch(this);
        msgDispatch.addMsgType(18, (short) 2);
        msgDispatch.addMsgType(8, (short) 2);

        // The return values are discarded; the calls only make sure both shared instances exist
        // for this context before createView and resume use them.
        ChatEmotion.getInstance(context);
        DoodleManager.getInstance(context);
    }

    /**
     * Must run before hideUnusedButtons, which dereferences the button fields set up here.
     */
    private void initSideBar(View view) {
        initExtraButton(view);
        initAttachButton(view);
        initEmotionButton(view);
        initPhotoButton(view);
        initFileButton(view);
    }

    private void initMsgList(LinearLayout listView) {
        msgListView = (ChatMsgListView) listView.findViewById(R.id.chat_msg_list);
        msgAdapter = new ChatMsgListAdapter(context, false, 2);
        msgAdapter.setWebViewCreator(this.webViewCreator);
        // Detaches any earlier adapter and clears its child views before the new adapter is
        // attached, so stale rows cannot remain in a reused list.
        msgListView.setAdapter(null);
        msgListView.removeAllViewsInLayout();
        msgListView.setAdapter(msgAdapter);
        msgAdapter.setListView(msgListView);
        msgListView.setListObserver(new VideoMsgListObserver(this));

        quickActionListener = new VideoMsgQuickActionListener(this);

        msgListView.setOnItemLongClickListener(new VideoMsgItemLongClickListener(this));
    }

    private void initHeader(RelativeLayout headerView) {
        avatarButton = (ImageButton) headerView.findViewById(R.id.avatar);
        uinText = (TextView) headerView.findViewById(R.id.userUIN);
        nameText = (TextView) headerView.findViewById(R.id.userName);
        signatureText = (TextView) headerView.findViewById(R.id.signature);
        avatarButton.setOnClickListener(clickListener);
    }

    /**
     * False when the session has no record or when the core service reports that record's uin as a
     * removed contact; sendInputMessage and resume both check this.
     */
    private boolean canSend(ChatSession mMsgSess) {
        return mMsgSess.getRecord() != null && !QQCoreService2.getInstance().isRemovedContact(mMsgSess.getRecord().getUin());
    }

    /**
     * The extra button is given a listener but hidden at once; inputType is set to 2 as a side
     * effect.
     */
    private void initExtraButton(View sidebar) {
        inputType = 2;
        extraButton = (ImageButton) sidebar.findViewById(R.id.extraBtn);
        extraButton.setVisibility(View.GONE);
        extraButton.setOnClickListener(new VideoMsgExtraClickListener(this));
    }

    private void initAttachButton(View sidebar) {
        attachButton = (ImageButton) sidebar.findViewById(R.id.attachBtn);
        attachButton.setOnClickListener(clickListener);
    }

    private void initEmotionButton(View sidebar) {
        emotionButton = (ImageButton) sidebar.findViewById(R.id.emotionBtn);
        emotionButton.setOnClickListener(clickListener);
    }

    private void initFileButton(View sidebar) {
        fileButton = (ImageButton) sidebar.findViewById(R.id.fileBtn);
        fileButton.setOnClickListener(clickListener);
    }

    private void sendFile(String filePath) {
        SendFileActivityExtends.getInstance().sendFile(session, filePath);
    }

    /**
     * No click listener is set; hideUnusedButtons later hides this button.
     */
    private void initPhotoButton(View sidebar) {
        photoButton = (ImageButton) sidebar.findViewById(R.id.photoBtn);
    }

    /**
     * The accept and refuse buttons sit on the file-request overlay that showFileRequest and
     * hideFileRequest toggle.
     */
    private void initFileRequestView(View overlayView) {
        overlayView.findViewById(R.id.button_accpet_file).setOnClickListener(new VideoMsgAcceptFileListener(this));
        overlayView.findViewById(R.id.button_refuse_file).setOnClickListener(new VideoMsgRefuseFileListener(this));
    }

    private void initVoiceButton(View toolPanel) {
        voiceButton = (ImageButton) toolPanel.findViewById(R.id.voiceBtn);
        voiceButton.setOnClickListener(clickListener);
    }

    private void initVoiceTouchView(View toolPanel) {
        voiceTouchView = toolPanel.findViewById(R.id.touchImage);
        voiceTouchView.setOnTouchListener(new VideoMsgVoiceTouchListener(this));
        pttListener = new VideoMsgPttStatusListener(this);
    }

    final void acceptFile() {
        SendFileActivityExtends.getInstance().acceptFile(session);
    }

    private void initModeButton(View toolPanel) {
        modeButton = (ImageButton) toolPanel.findViewById(R.id.modeBtn);
        modeButton.setOnClickListener(new VideoMsgModeClickListener(this));
    }

    final void refuseFile() {
        SendFileActivityExtends.getInstance().refuseFile(session);
    }

    /**
     * Sets up the voice controls first, then the edit box with its listeners and this object as
     * observer, then the send button. All views come from the view passed in, which createView
     * supplies as inputPanel.
     */
    private void initInputPanel(View toolPanel) {
        initVoiceButton(toolPanel);
        initVoiceTouchView(toolPanel);
        inputEdit = (ChatEditText) toolPanel.findViewById(R.id.inputBox);
        inputEdit.clearFocus();
        inputEdit.setOnEditorActionListener(new VideoMsgEditorActionListener(this));
        inputEdit.setObserver(this);
        inputEdit.addTextChangedListener(new VideoMsgTextWatcher(this));
        inputEdit.setOnFocusChangeListener(new VideoMsgFocusChangeListener(this));
        sendButton = (Button) toolPanel.findViewById(R.id.sendBtn);
        sendButton.setText(2131296512);
        sendButton.setOnClickListener(new VideoMsgSendClickListener(this));
    }

    final void cancelFile() {
        SendFileActivityExtends.getInstance().cancelFile(session);
    }

    final void bindFileSession() {
    }

    final void unbindFileSession() {
    }

    /**
     * Needs initSideBar and initInputPanel to have run, or the button fields are still null.
     * fileBtn2 is looked up in toolPanel rather than in inputPanel.
     */
    private void hideUnusedButtons() {
        attachButton.setVisibility(View.GONE);
        photoButton.setVisibility(View.GONE);
        emotionButton.setVisibility(View.GONE);
        fileButton.setVisibility(View.GONE);
        voiceButton.setVisibility(View.GONE);
        View fileButton2 = toolPanel.findViewById(R.id.fileBtn2);
        fileButton2.setVisibility(View.GONE);
    }

    /**
     * For a group record the signature is cleared; for any other record type that is not a
     * BuddyRecord the signature is left as it was. createView calls this after updateHeader, so
     * the 60x60 face bitmap set here replaces whatever avatar updateHeader chose.
     */
    private void updateBuddyInfo() {
        final CommonBuddyRecord bRec = session.getRecord();
        if (bRec != null) {
            setName(bRec.getName());
            setUinText(bRec);
            setAvatar(Tools.getFaceBitmap(bRec, 60, 60));
            if (bRec instanceof BuddyRecord) {
                setSignature(((BuddyRecord) bRec).getOffInfoText());
            } else if (bRec instanceof QGroupInfoRecord) {
                setSignature("");
            }
        }
    }

    // 关闭视频调用方
    final void closeVideoChat() {
        // Does nothing when no VideoChatActivity2 instance exists. During a live call it ends the
        // call at once and hides the file overlay. Otherwise it shows a confirmation dialog naming
        // the peer, and VideoMsgCloseDialogListener receives the activity and uin to act on the
        // chosen button.
        VideoChatActivity2 cva = VideoChatActivity2.getInstance();
        if (cva != null) {
            if (cva.isTalking()) {// 已经在通话时点关闭直接挂断
                final long peerUin = session.getUin();
                cva.finish();

                // Allows the main activity to be destroyed again, then closes the call for that
                // uin.
                QQMainActivity.destroyAllowed = true;
                VideoFuncWrapper.getInstance().close(peerUin);
                hideFileRequest();
            } else { // 非通话时点关闭弹出提示
                final long peerUin = session.getUin();
                PadQQDialog.Builder builder = new PadQQDialog.Builder(context);
                builder.setType(0).setTitle(2131296777)
                        .setMessage(context.getString(2131296778,
                                QQCoreService2.getInstance().getBuddyRecord(peerUin).getName())).setButtons(new int[]{
                        2131296420, 2131296422
                }, new VideoMsgCloseDialogListener(this, cva, peerUin));

                builder.show();
            }
        }
    }

    // 向peerUin发出视频邀请
    final void inviteVideoChat() {
        // The invite always targets the current session's peer uin.
        final long peerUin = session.getUin();
        VideoFuncWrapper.getInstance().invite(peerUin);
    }

    /**
     * Checks online state and canSend first, each with its own message to the user. Emotions are
     * encoded and the result is written back into the box, so the text sent is what the box holds
     * after encoding. The box is cleared after sending; sendMessage repeats the online check.
     */
    final void sendInputMessage() {
        if (!OffLineController.getInstance().isOnline()) {
            OffLineController.getInstance().showOfflineTip();
            return;
        }

        if (!canSend(session)) {
            showCannotSendToast(context);
            return;
        }

        String sendMsg = inputEdit.getText().toString();
        sendMsg = EmoWindow.encodeEmotions(sendMsg);
        inputEdit.setText(sendMsg);

        sendMessage(inputEdit.getText().toString());
        inputEdit.setText("");
    }

    /**
     * Only opens the panel when bottomMode is already EMOTION, so the caller must set the mode
     * first; the emotion view variant 2 and its panel height are passed to the input manager.
     */
    final void showEmotionPanel() {
        if (bottomMode == VideoMsgChat.ChatBottomMode.EMOTION) {
            mInnerInputManager.showInputPanel(ChatEmotion.getInstance(context).getView(2), dismissListener,
                    ChatEmotion.getInstance(context).getPanelHeight(), 2);
        }
    }

    /**
     * Same pattern as showEmotionPanel, gated on DOODLE and using showPanel.
     */
    final void showDoodlePanel() {
        if (bottomMode == VideoMsgChat.ChatBottomMode.DOODLE) {
            mInnerInputManager.showPanel(DoodleManager.getInstance(context).getView(2), dismissListener,
                    DoodleManager.getInstance(context).getPanelHeight());
        }
    }

    /**
     * A buddy gets its face bitmap and offline info text. A group's avatar depends on its group
     * mask: 1 and 0 each select their own drawable, and any other value leaves the avatar
     * unchanged. The uin text is not touched here.
     */
    final void updateHeader() {
        CommonBuddyRecord bRec = session.getRecord();
        if (bRec != null) {
            setName(bRec.getName());
            if (bRec instanceof BuddyRecord) {
                setAvatar(Tools.getFaceBitmap(session.getRecord(), 60, 60));
                setSignature(((BuddyRecord) bRec).getOffInfoText());
            } else if (bRec instanceof QGroupInfoRecord) {
                byte mask = ((QGroupInfoRecord) session.getRecord()).getGroupMask();
                if (mask == 1) {
                    this.setAvatarResource(2130837806);
                } else if (mask == 0) {
                    this.setAvatarResource(2130837807);
                }
            }
        }
    }

    /**
     * The overlay appears only when PadApp.supportsFileTransfer is set, while hideFileRequest
     * hides it unconditionally; both need overlayView, which is assigned in createView.
     */
    final void showFileRequest() {
        if (PadApp.supportsFileTransfer) {
            overlayView.setVisibility(View.VISIBLE);
        }
    }

    final void hideFileRequest() {
        overlayView.setVisibility(View.GONE);
    }

    /**
     * Ignored until initHeader has set avatarButton, so an early call is harmless.
     */
    public void setAvatarResource(int resId) {
        if (avatarButton != null)
            setAvatar(BitmapFactory.decodeResource(context.getResources(), resId));
    }

    /**
     * The bitmap is drawn with corners rounded at a radius of 5 before it is set.
     */
    public void setAvatar(Bitmap bm) {
        if (avatarButton != null)
            avatarButton.setImageBitmap(Tools.getRoundedBitmap(bm, 5.0F));
    }

    /**
     * 在括号中显示备注、群号或号码
     */
    public void setUinText(CommonBuddyRecord bRec) {
        // For example, a QGroupInfoRecord with group code 12345 shows "(12345)", and a record of
        // any other class falls back to its uin.
        if (uinText != null && bRec != null) {
            if (bRec instanceof BuddyRecord) {
                BuddyRecord bd = (BuddyRecord) bRec;
                uinText.setText("(" + bd.getRemarkOrUin() + ")");
            } else if (bRec instanceof QGroupInfoRecord) {
                QGroupInfoRecord record = (QGroupInfoRecord) bRec;
                uinText.setText("(" + record.getGroupCode() + ")");
            } else {
                uinText.setText("(" + bRec.getUin() + ")");
            }
        }
    }

    /**
     * 向列表发送消息
     *
     * @param msg
     */
    public void addSentMessage(String msg) {
        // Empty or null text is ignored. Otherwise the message is added under selfUin, one history
        // item is removed, the adapter is rebound, and the list scrolls to the last row: with 8
        // rows after the rebind it selects index 7.
        if (msg != null && msg.length() > 0) {
            session.onSendMsg(selfUin, msg);
            session.removeHistoryItem();
            msgAdapter.setMessages(session.getMessages(true), session.getSessionType());
            msgAdapter.notifyDataSetChanged();
            msgListView.setSelection(msgAdapter.getCount() - 1);
        }
    }

    @Override
    public void onInputShow(boolean isShow) {
        // Reacts only when the keyboard is shown. From NORMAL the mode becomes INPUTMETHOD and the
        // mode button image changes. From EMOTION the mode button is clicked programmatically and
        // its listener handles the switch. From DOODLE the panel is dismissed and the mode becomes
        // INPUTMETHOD. In INPUTMETHOD nothing changes.
        if (isShow) {
            if (bottomMode == VideoMsgChat.ChatBottomMode.NORMAL) {
                bottomMode = VideoMsgChat.ChatBottomMode.INPUTMETHOD;
                modeButton.setImageResource(2130837569);
                inputEdit.setClickable(true);
                inputEdit.setFocusable(true);
            } else if (bottomMode == VideoMsgChat.ChatBottomMode.EMOTION) {
                modeButton.performClick();
            } else if (bottomMode == VideoMsgChat.ChatBottomMode.DOODLE) { //有面板打开的情况
                mInnerInputManager.dismiss();
                bottomMode = VideoMsgChat.ChatBottomMode.INPUTMETHOD;
            }
        }
    }

    public LinearLayout inflateView() {
        // Caches the header, list container, tool panel and input panel; createView relies on all
        // four being set before it initialises them.
        LinearLayout layout = (LinearLayout) inflater.inflate(2130903051, null);
        headerLayout = (RelativeLayout) layout.findViewById(R.id.headerLayout);
        listContainer = (LinearLayout) layout.findViewById(R.id.listContainer);
        toolPanel = layout.findViewById(R.id.inputContainer);
        inputPanel = layout.findViewById(R.id.input_view);
        return layout;
    }

    public void setSignature(String singature) {
        if (signatureText != null)
            signatureText.setText(singature);
    }

    /**
     * Refreshes only the rows between the first and last visible positions, and only when isShow
     * is true.
     */
    public void refreshVisibleItems(boolean isShow) {
        if (isShow) {
            msgAdapter.refreshRange(msgListView.getFirstVisiblePosition(), msgListView.getLastVisiblePosition());
        }
    }

    /**
     * The keyboard is always hidden and every branch ends in NORMAL. The emotion and doodle panels
     * are also dismissed through the input manager, and the mode button image is reset only when
     * leaving EMOTION or INPUTMETHOD.
     */
    public void resetBottomMode() {
        if (bottomMode == VideoMsgChat.ChatBottomMode.EMOTION || bottomMode == VideoMsgChat.ChatBottomMode.INPUTMETHOD)
            modeButton.setImageResource(2130837569);

        PadApp.hideInputMethod(listContainer);

        switch (bottomMode) {
            case INPUTMETHOD:
                bottomMode = VideoMsgChat.ChatBottomMode.NORMAL;
                inputEdit.setClickable(true);
                inputEdit.setFocusable(true);
                break;
            case EMOTION:
                bottomMode = VideoMsgChat.ChatBottomMode.NORMAL;
                mInnerInputManager.dismiss();
                break;
            case DOODLE:
                bottomMode = VideoMsgChat.ChatBottomMode.NORMAL;
                mInnerInputManager.dismiss();
                break;
            default:
                bottomMode = VideoMsgChat.ChatBottomMode.NORMAL;
                inputEdit.setClickable(true);
                inputEdit.setFocusable(true);
                break;
        }
    }

    public void setName(String userName) {
        if (nameText != null)
            nameText.setText(userName);
    }

    /**
     * Rebinds when the message count changed or the session reports new messages for its peer. A
     * null vector counts as 0. For example, 10 rows in the adapter and 11 messages triggers a
     * rebind and scrolls to index 10, while equal counts with no new-message flag leave the list
     * untouched.
     */
    void refreshMessages() {
        int oldCount = msgAdapter.getCount();
        boolean hasSentMsg = session.hasNewMessages(session.getUin());
        Vector vect = session.getMessages(true);
        int newCount = vect != null ? vect.size() : 0;
        if (oldCount != newCount || hasSentMsg) { //有新消息添加
            msgAdapter.setMessages(vect, session.getSessionType());
            msgListView.setSelection(msgAdapter.getCount() - 1);
            msgAdapter.notifyDataSetChanged();
            QuickActionHandler.dismiss();
        }
    }

    /**
     * Text that is empty or null, or a session with no record, sends nothing after the online
     * check. Recent contacts are updated before the message is added to the list.
     */
    public void sendMessage(String msg) {
        if (!OffLineController.getInstance().isOnline()) {
            OffLineController.getInstance().showOfflineTip();
            return;
        }

        if (msg != null && msg.length() > 0 && session.getRecord() != null) {
            // A record of type 5 is cast to QGroupInfoRecord, so that type must only be used for
            // group records. When its mask is 0 it is set to 1 and a toast is shown before
            // sending.
            if (session.getRecord().getType() == 5
                    && ((QGroupInfoRecord) session.getRecord()).getGroupMask() == 0) {
                QQCoreService2.getInstance().setGroupMask((QGroupInfoRecord) session.getRecord(),
                        (byte) 1);
                PadQQToast toast = PadQQToast.makeTextById(context, 2,
                        2131296703, 1);
                toast.show();
            }

            QQCoreService2.getInstance().updateRecentRecord(session.getRecord());
            addSentMessage(msg);
        }
    }

    @Override
    public void onSendAction() {
        sendInputMessage();
    }

    public ChatMsgListAdapter getMsgAdapter() {
        return msgAdapter;
    }

    /**
     * The order matters: the views cached by inflateView are initialised first, then updateHeader
     * and updateBuddyInfo fill them, and hideUnusedButtons needs every button field set. The
     * dispatcher is registered only after type 313 is added, so all three types are active from
     * the first message.
     */
    public View createView() {
        View view = inflateView();
        overlayView = view.findViewById(R.id.video_file_request);
        initFileRequestView(overlayView);
        msgDispatch.addMsgType(313, (short) 2);
        PadBase.getInstance().getMsgCenter().register(msgDispatch);

        initModeButton(inputPanel);
        initInputPanel(inputPanel);
        initMsgList(listContainer);
        initHeader(headerLayout);
        initSideBar(toolPanel);

        updateHeader();
        updateBuddyInfo();
        hideUnusedButtons();

        SendFileActivityExtends.register(session.getUin(), getMsgAdapter());
        return view;
    }

    /**
     * Reverses createView's two registrations and closes any open bottom panel. resetBottomMode
     * uses listContainer, so createView must have run first.
     */
    public void destroy() {
        resetBottomMode();
        SendFileActivityExtends.unregister(session.getUin());

        PadBase.getInstance().getMsgCenter().unregister(msgDispatch);
    }

    /**
     * Saves the draft once per pause; a second pause before resume does nothing.
     */
    public void pause() {
        if (!sessionPaused) {
            sessionPaused = true;
            session.setSessionTitle(inputEdit.getText().toString());
        }
    }

    /**
     * Reattaches the shared emotion and doodle helpers to this chat's edit box and session,
     * because those instances are shared. The file-request overlay is shown only for a sendable
     * buddy whose dirty flag is set. The saved draft is then restored and the session title is
     * cleared.
     */
    public void resume() {
        if (sessionPaused) {
            sessionPaused = false;

            ChatEmotion.getInstance(context).attachEditText(inputEdit);
            DoodleManager.getInstance(context).setSession(session, true);

            if (canSend(session) && session.getRecord() instanceof BuddyRecord && ((BuddyRecord) session.getRecord()).dirty)
                showFileRequest();
            else
                hideFileRequest();

            refreshMessages();

            inputEdit.clearFocus();
            inputEdit.setText(session.getSessionTitle());
            session.setSessionTitle("");
        }
    }

/**
 * Lists the four states of bottomMode, with codes 0 to 3.
 */
public enum ChatBottomMode {
    NORMAL(0x00000),
    INPUTMETHOD(0x00001),
    EMOTION(0x00002),
    DOODLE(0x00003);

    final int code;

    ChatBottomMode(int flag) {
        this.code = flag;
    }

    /**
     * Returns a copy of values().
     */
    public static ChatBottomMode[] copyValues() {
        return (ChatBottomMode[]) values().clone();
    }
}
}
