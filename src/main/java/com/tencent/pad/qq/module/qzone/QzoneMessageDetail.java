/*
 * Shows one guestbook message of type 309 with its replies and, when the space belongs to the
 * logged-in user, a box to reply. The constructor registers a handler with QzoneUiHandlerManager,
 * takes the QZoneMessageData singleton and builds the views with the optional parts hidden. onShow
 * sets messageType before calling processMessage, because parseArguments reads keys only for type
 * 309. processMessage loads the arguments and asks the data object to update the message, then
 * refreshMessage fills the text, time, count and reply rows from getMessage. sendReply sends input
 * through the same data object, and onRefresh2 unregisters the handler.
 */
package com.tencent.pad.qq.module.qzone;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cannon.GuestMessage;
import cannon.MessageReply;

import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.component.PadQQToast;
import com.tencent.pad.qq.module.qzone.emotion.QzoneEmotionUtil;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZoneCheckData;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZoneMessageData;
import com.tencent.pad.qq.module.qzone.qzone.util.StringUtil;
import com.tencent.pad.qq.module.qzone.qzone.view.util.DateUtil;
import com.tencent.padqq.module.chat.view.ChatEditText;

import java.util.ArrayList;
import java.util.Iterator;

public class QzoneMessageDetail extends QzoneFeedDetailBase {
    private LayoutInflater inflater;
    private ViewGroup rootView;
    /**
     * Hidden from initViews until processMessage finds the space uin equal to the current user's.
     */
    private View replyBox; // bottom box
    private LinearLayout replyList;
    private LinearLayout contentContainer;
    private ImageView emotionButton; // emotion button
    private Button sendButton;
    ChatEditText inputEdit; // reply: edittext
    /**
     * Holds the value swapped by exchangeFlag.
     */
    private boolean flag = false;
    private ImageView avatarImage;
    private TextView nameText;
    private TextView labelText;
    private TextView userNameText;
    private TextView hiddenText;
    private TextView hiddenText2;
    private TextView contentText;
    private TextView timeText;
    private TextView replyCountText;
    /**
     * Only 309 is acted on here; any other value skips sending, argument parsing and the message
     * refresh.
     */
    private int messageType; // message type
    /**
     * Set from the arguments (0 when absent) and then from the loaded message; the header is
     * filled only when it is above 0.
     */
    private long messageUin;
    private int msgId;
    private long spaceUin;
    private String messageText;
    private String userName;
    private String pubTime;
    private QzoneCustomedHandler dataHandler;
    private QZoneMessageData messageData;
    /**
     * Rebuilt by refreshMessage with the MessageItemData of each shown reply.
     */
    private ArrayList replies;// reply data

    /**
     * Returns null for a reply whose uin is 0, and refreshMessage skips it. Otherwise the item's
     * time field holds the reply's uin, which is later used to load the avatar, and quoteContent
     * holds the formatted pubdate shown as its time. A reply by the logged-in user gets the self
     * label instead of its nickname.
     */
    private MessageItemData buildReply(MessageReply reply) {
        MessageItemData item = null;
        if (reply.uin != 0) {
            item = new MessageItemData(this);
            item.time = reply.uin;
            item.content = reply.getContent();
            item.author = reply.getNickname();
            if (item.time == QZoneCheckData.getInstance().getUin()) {
                item.author = this.context.getResources().getString(R.string.current_user_self);
            }
            item.quoteContent = DateUtil.getDisplayTime(reply.pubdate);
        }
        return item;
    }

    /**
     * Filtered input that is null or empty only shows a cancel toast. Otherwise a publishing toast
     * appears and, for type 309, the reply goes to messageData with a request bundle built from
     * this handler's id. The input text is not cleared here.
     */
    final void sendReply() {
        String content = inputEdit.getText().toString();
        content = StringUtil.filterText(content);
        if ((content != null) && (content.length() != 0)) {
            PadQQToast sendingHint = new PadQQToast(context);
            sendingHint.setToastMsg(R.string.qzone_add_reply_publish_tip);
            sendingHint.show();
            switch (messageType) {
                case 309:
                    Bundle messageBundle = QzoneRequestDataGenerator.generatRequestData(
                            dataHandler.getHandlerId(), 1);
                    messageData.sendReply(spaceUin, msgId, content, messageBundle);
                    break;
            }
        } else {
            PadQQToast toast = PadQQToast.makeText(context, R.string.send_canceled, Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    final void refreshMessage() {
        Bundle bundle = QzoneRequestDataGenerator.generatRequestData(dataHandler.getHandlerId(), 1);
        // A null result leaves everything on screen as it was.
        GuestMessage message = messageData.getMessage(spaceUin, msgId, bundle);
        if (message != null) {
            // The same local is reused for the display time below.
            String messageText = message.getContent();
            messageUin = message.uin;
            QzoneEmotionUtil.handleTextViewForGif(contentText);
            contentText.setText(QzoneEmotionUtil.toShowEmoSpanMsg(messageText));
            messageText = DateUtil.getDisplayTime(message.pubdate);
            timeText.setText(messageText);
            String replyFormatStr = context.getResources().getString(R.string.message_reply);
            // A null reply list is shown as a count of zero.
            replyCountText.setText(replyFormatStr + "("
                    + (message.getReplies() == null ? 0 : message.getReplies().size()) + ")");
            // Cleared before rebuilding so items do not pile up across refreshes; the row views
            // are removed only when there are new replies to add.
            replies.clear();
            if ((message.getReplies() != null) && (message.getReplies().size() > 0)) {
                replyList.setVisibility(View.VISIBLE);// set visible
                replyList.removeAllViews();
                Iterator iterator = message.getReplies().iterator();
                while (iterator.hasNext()) {
                    MessageReply msgReply = (MessageReply) iterator.next();

                    // A reply that yields no item is skipped; otherwise the item is stored in the
                    // list and shown.
                    MessageItemData item = buildReply(msgReply);
                    if (item == null) {
                        continue;
                    }
                    replies.add(item);
                    MessageItemView messageItem = new MessageItemView(this, context);
                    QzoneEmotionUtil.handleTextViewForGif(messageItem.contentView);
                    messageItem.contentView.setText(QzoneEmotionUtil
                            .toShowEmoSpanMsg(item.content));
                    messageItem.contentView.setVisibility(View.VISIBLE);
                    messageItem.timeView.setText(item.quoteContent);
                    messageItem.nameView.setText(item.author + ":");
                    // Avatar requests use 0 and 2, not the handler id and 1 used for message
                    // requests.
                    Bundle requestData = QzoneRequestDataGenerator.generatRequestData(0, 2);
                    loadAvatar(context, messageItem.avatarView, item.time, requestData);
                    // The item is attached to the avatar view so it can be read back from that
                    // view.
                    messageItem.avatarView.setTag(item);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    replyList.addView((View) messageItem, params);
                }
            } else {// no replies
                replyList.setVisibility(View.INVISIBLE);// INVISIBLE rather than GONE
            }
            // The nickname from the loaded message replaces any messageUserName argument;
            // processMessage reads it after this call.
            userName = message.nickname;
        }
    }

    /**
     * Returns the nickname shown as sender, or null when messageType is not 309. Arguments are
     * parsed before the update request and the reply-box check. refreshMessage must run before
     * messageUin and userName are read for the header.
     */
    public String processMessage(Message message) {
        String fromName = null;
        Bundle args = message.getData();
        parseArguments(args);
        Bundle bundle = QzoneRequestDataGenerator.generatRequestData(dataHandler.getHandlerId(), 1);
        messageData.updateMessage(spaceUin, msgId, bundle);
        switch (messageType) {
            case 309:
                long currentUin = QQ3.getInstance().getCurrentUinLong();
                // reply entry condition: spaceUin == current user
                if (spaceUin == currentUin) {
                    replyBox.setVisibility(View.VISIBLE);
                    emotionButton.setVisibility(View.VISIBLE);
                    sendButton.setText(R.string.send_btn);
                    avatarImage.setVisibility(View.VISIBLE);
                }
                refreshMessage();
                fromName = userName;
                break;
        }
        if ((message.what != 900) && (message.what != 901) && (message.what != 303)) {
        }
        // Skipped when neither the arguments nor the loaded message gave a positive uin.
        if (messageUin > 0) {
            nameText.setText(fromName);
            labelText.setText(R.string.gongkai);
            Bundle requestData = QzoneRequestDataGenerator.generatRequestData(0, 2);
            loadAvatar(context, avatarImage, messageUin, requestData);
            userNameText.setText(userName);
        }
        return fromName;
    }

    @Override
    public void onSlide() {
    }

    /**
     * A null bundle changes nothing. Under 309 a missing key keeps the old field value, except
     * messageuin, which falls back to 0. pubdate is read as an int and stored already formatted.
     */
    void parseArguments(Bundle args) {
        if (null == args) {
            return;
        }
        switch (messageType) {
            case 309:
                messageUin = args.containsKey("messageuin") ? args
                        .getLong("messageuin") : 0;
                msgId = args.containsKey("msgid") ? args
                        .getInt("msgid") : msgId;
                spaceUin = args.containsKey("spaceUin") ? args
                        .getLong("spaceUin") : spaceUin;
                messageText = args.containsKey("message") ? args
                        .getString("message") : messageText;
                if (args.containsKey("messageUserName")) {
                    userName = args.getString("messageUserName");
                }
                pubTime = args.containsKey("pubdate") ? DateUtil
                        .getDisplayTime(args.getInt("pubdate")) : pubTime;
                break;
        }
    }

    /**
     * Stores the new flag and returns the old one: with flag false, exchangeFlag(true) returns
     * false and later calls see true.
     */
    public boolean exchangeFlag(boolean flgex) {
        boolean goon = flag;
        flag = flgex;
        return goon;
    }

    @Override
    public void showError() {
        super.showError();
    }

    @Override
    public View getContentView() {
        return rootView;
    }

    @Override
    public void onShow() {
        // Runs once per enabling: the action is switched off after processing, so later onShow
        // calls do nothing until setActionEnabled(true) is called again.
        if (isActionEnabled()) {
            avatarImage.setVisibility(View.VISIBLE);// show avatar
            Message message = Message.obtain();
            message.what = 309;
            // Must be set before processMessage, because parseArguments and the switch there
            // branch on it, not on message.what.
            messageType = 309;
            // arguments comes from the base class and carries the keys parseArguments reads.
            message.setData(arguments);
            processMessage(message);
            setActionEnabled(false);
        }
    }

    @Override
    public void onDestroy2() {
    }

    @Override
    public void onRefresh2() {
        super.onRefresh2();
        // Pairs with the setDataObsver registration in the constructor.
        QzoneUiHandlerManager.unregister(dataHandler);
    }

    public static final int DEFAULT_PAGE_SIZE = 100;

    public static final String MOOD_ID = "MOOD_ID";
    public static final String MOOD_TEXT = "MOOD_TEXT";
    public static final String MOOD_TIME = "MOOD_TIME";
    public static final String MOOD_USERNAME = "MOOD_USERNAME";
    protected String title;

    /**
     * The base constructor runs first and sets context, which initViews relies on; the handler is
     * created and registered before any view exists.
     */
    public QzoneMessageDetail(Context context, Bundle bundle) {
        super(bundle, context);
        dataHandler = new MessageDetailHandler(this);
        QzoneUiHandlerManager.setDataObsver(dataHandler);
        messageData = QZoneMessageData.getInstance();
        this.replies = new ArrayList();
        initViews();
    }

    /**
     * Inflates the layout and wires its listeners to this object. The web view, reply box, emotion
     * button and both extra reply labels are hidden, and the avatar stays invisible until onShow.
     */
    protected void initViews() {
        inflater = LayoutInflater.from(context);
        rootView = ((ViewGroup) inflater.inflate(R.layout.message_detail, null));
        WebView webView = (WebView) rootView.findViewById(R.id.webview);
        webView.setVisibility(View.GONE);
        // comment box
        replyBox = rootView.findViewById(R.id.ll_replybox);
        replyBox.setVisibility(View.GONE);
        sendButton = (Button) rootView.findViewById(R.id.btn_send_reply);
        sendButton.setOnClickListener(new MessageSendClickListener(this));

         inputEdit = (ChatEditText) rootView.findViewById(R.id.message_reply_input_et);
        inputEdit.setObserver(new MessageInputObserver(this));
        inputEdit
                .setOnEditorActionListener(new MessageEditorActionListener(this));

        emotionButton = ((ImageView) rootView.findViewById(R.id.qq_btn_expression));
        emotionButton.setVisibility(View.GONE);
        emotionButton.setOnClickListener(new MessageFocusListener(this));

        // details
        nameText = ((TextView) rootView.findViewById(R.id.feed_name));
        labelText = ((TextView) rootView.findViewById(R.id.feed_label));
        userNameText = ((TextView) rootView.findViewById(R.id.message_username_tv));

        hiddenText = ((TextView) rootView.findViewById(R.id.left_reply));
        hiddenText2 = ((TextView) rootView.findViewById(R.id.tv_right_reply));

        replyCountText = ((TextView) rootView.findViewById(R.id.feedReplyCount));

        avatarImage = ((ImageView) rootView.findViewById(R.id.avatar));
        avatarImage.setVisibility(View.INVISIBLE);
        timeText = ((TextView) rootView.findViewById(R.id.message_time));

        // hide by default
        hiddenText2.setVisibility(View.GONE);
        hiddenText.setVisibility(View.GONE);
        contentContainer = ((LinearLayout) rootView.findViewById(R.id.feedContent));// message content

        replyList = ((LinearLayout) rootView.findViewById(R.id.replyList));// feed reply list

        // The message text view is inflated on its own and replaces all children of the content
        // container, giving refreshMessage a single view to fill.
        contentText = (TextView)inflater.inflate(R.layout.message_detail_item, null);
        
        contentContainer.removeAllViews();
        contentContainer.addView(contentText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }
}
