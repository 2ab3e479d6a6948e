/*
 * Wraps one system message and produces its tab view and title. parseMailInfo unpacks mail notices
 * encoded as length-prefixed fields. The nested view class picks a layout by message type, fills
 * it from the message data, and handles the confirm and send buttons. The reply layout stores its
 * radio group, input box, send button and message id on the handler, and onClick later reads them
 * from there, so the reply view must be built before its send button can act.
 */
package com.tencent.pad.qq.module;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.tencent.pad.qq.component.PadQQToast;
import com.tencent.pad.qq.module.chat.ChatBaseTab;
import com.tencent.pad.qq.module.chat.ChatTabManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.tencent.gqq2010.core.config.ADParser;
import com.tencent.gqq2010.core.config.Config;
import com.tencent.gqq2010.core.config.struct.ADMsg;
import com.tencent.gqq2010.core.im.QQ;
import com.tencent.gqq2010.core.service.QQCoreService2;
import com.tencent.gqq2010.utils.QLog;
import com.tencent.pad.qq.framework.PadApp;
import java.util.StringTokenizer;

public class TabShowSystemMsgHandler {
    public EditText replyInput;
    public Button sendButton;
    private Context context;
    public RadioGroup replyOptions;
    TabShowSystemMsgData data;
    LayoutInflater inflater;
    long msgId;
    private Resources resources;

    /**
     * A null message is rejected with IllegalArgumentException, so every other method can read
     * data without a null check.
     */
    public TabShowSystemMsgHandler(Context context, TabShowSystemMsgData data) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.resources = this.context.getResources();
        if (data == null)
            throw new IllegalArgumentException("initialize with a null message.");
        this.data = data;
    }
    
    /**
     * Returns null for null, empty or non-"="-prefixed content, and also when the sender,
     * recipient, subject or summary field is missing. A missing mail id does not cause null.
     */
    public static TabShowSystemMsgHandler.MailInfo parseMailInfo(String content,
            String time) {
        TabShowSystemMsgHandler.MailInfo mailInfo = null;
        if (content != null) {
   	 	  	int length = content.length();
            int pos = 0;
            if (length > 0)
                if (content.startsWith("=")) {
                    String mailId = null;
                    String sender = null;
                    String recipient = null;
                    String subject = null;
                    String summary = null;
                    short folderId = 0;
                    
                    // Each field is written as "=<length>=<value>"; field 1 carries a number only
                    for (int field = 0; field < 6; field++) {
                        // Character 61 is '='. The search starts just past pos, so the character
                        // at pos is treated as the field's leading '='.
                        int sep = content.indexOf(61, pos + 1);
                        if (sep == -1)
                            break;
                        
                        int digits = sep - (pos + 1);
                        pos = sep;
                        
                        int value;
                        try {
                            // The length digits lie between the leading '=' and sep. An empty
                            // length, as in "==", throws and ends parsing, leaving the fields read
                            // so far.
                            value = Integer.parseInt(content.substring(pos - digits, pos));
                        } catch (NumberFormatException e) {
                            break;
                        }
                        if (value < 0)
                            break;
                        switch (field) {
                        default:
                            // A length longer than the text that remains stores nothing. pos still
                            // moves past the end, so the next search finds no '=' and the loop
                            // ends.
                            if (value <= content.length() - (sep + 1)) {
                                String part = content.substring(sep + 1, sep + 1 + value);
                                
                                switch (field) {
                                default:
                                	break;
                                case 0:
                                	mailId = part;
                                	break;
                                case 2:
                                	sender = part;
                                	break;
                                case 3:
                                	recipient = part;
                                	break;
                                case 4:
                                	subject = part;
                                	break;
                                case 5:
                                	summary = part;
                                }
                            }
                            	pos = value + (sep + 1);
                        	break;
                        case 1:
                            // The number is cast to short, so values above 32767 wrap. pos stops
                            // just after this field's closing '=', which becomes the next field's
                            // leading '='.
                            folderId = (short) value;
                            pos = sep + 1;
                            break;
                        }
                    }
                    if (sender != null && recipient != null && subject != null && summary != null)
                        mailInfo = new TabShowSystemMsgHandler.MailInfo(mailId, new String[] {
                                subject.trim(),
                                sender.trim(),
                                recipient.trim(),
                                time,
                                summary.trim()
                        }, folderId);
                }
                else
                	mailInfo = null;
        } else {
        	mailInfo = null;
        }
        return mailInfo;
    }
    
    /**
     * Types 1 and 6 share one title, which matches the simple and reply layouts in createView.
     * Every other type gets the general title.
     */
    private String getTitleForType(int type) {
        String title = null;
        switch (type) {
        case 1:
        case 6:
            title = resources.getString(2131296540);
            break;
        default:
            title = resources.getString(2131296510);
        }
        return title;
    }

    public TabShowSystemMsgHandler.TabShowSystemMsgView createView(ChatTabManager manager, ChatBaseTab tab) {
        return new TabShowSystemMsgHandler.TabShowSystemMsgView(this, manager, tab);
    }

    public String getTitle() {
        return getTitleForType(this.data.getType());
    }

    public void showToast() {
        PadQQToast.makeText(this.context, 0, this.data.getContent(), 1).show();
    }

    /**
     * Parsed mail notice: its id, the display items (subject, sender, recipient, time, summary)
     * and the folder id.
     */
    public static class MailInfo {
        public String mailId;
        public String[] items;
        public short folderId;

        public MailInfo(String mailId, String[] items, short folderId) {
            this.mailId = mailId;
            this.items = items;
            this.folderId = folderId;
        }
    }

/**
 * Builds and serves the view for one message. linkUrl is set by the ad, mail and invite builders,
 * and is then available to clickHandler, which is attached to those builders' link texts. This
 * object handles the confirm and send buttons itself.
 */
public static class TabShowSystemMsgView implements View.OnClickListener {
    ChatTabManager tabManager;
    String linkUrl;
    private View contentView;
    final TabShowSystemMsgHandler handler;
    private ChatBaseTab tab;
    private View.OnClickListener clickHandler;

    public TabShowSystemMsgView(TabShowSystemMsgHandler handler, ChatTabManager manager, ChatBaseTab tab) {
        this.handler = handler;
        clickHandler = new ViewClickListener(this);
        this.tabManager = manager;
        this.tab = tab;
    }
    
    private View buildSysMsgView() {
        this.contentView = handler.inflater.inflate(2130903265, null);
        TextView titleView = (TextView) this.contentView.findViewById(2131231817);
        TextView bodyView = (TextView) this.contentView.findViewById(2131231818);
        String title = "";
        String body = "";
        try {
            String content = this.handler.data.getContent();
            // Splits at the first ":\n". "Notice:\nHello" has sep 6, and 6 < 13 - 2, so the title
            // is "Notice" and the body is "Hello". "Notice:\n" fails the test, so the whole
            // content becomes the title.
            int sep = content.indexOf(":\n");
            if ((sep > 0) && (sep < -2 + content.length())) {
                title = content.substring(0, sep);
                body = content.substring(sep + 2);
            } else {
                title = this.handler.data.getContent();
                body = "";
            }
        } catch (NullPointerException ex) {
            QLog.log("TabShowSystemMsgHandler", "NullPointerException e = " + ex.getMessage());
        }

        if (title.length() > 0) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
        bodyView.setText(body);
        
        Button btnConfirm = (Button) this.contentView.findViewById(2131231809);
        btnConfirm.setOnClickListener(this);
        
        return this.contentView;
    }
    
    private View buildAdView() {
        ADMsg adMsg = ADParser.parse(handler.data.getContent());
        // Content that ADParser cannot parse falls back to the plain system-message layout.
        if (adMsg == null)
            return buildSysMsgView();
         
        contentView = handler.inflater.inflate(2130903262, null);
        
        TextView[] txView = new TextView[5];
        txView[0] = (TextView) contentView.findViewById(2131231803);
        txView[1] = (TextView) contentView.findViewById(2131231804);
        txView[2] = (TextView) contentView.findViewById(2131231805);
        txView[3] = (TextView) contentView.findViewById(2131231806);
        
        // A blank sender or blank content in the ad is replaced by the values from the message
        // itself.
        if (adMsg.sender == null || adMsg.sender.trim().length() == 0) {
        	adMsg.sender = handler.data.getSender();
        }
        if (adMsg.content == null || adMsg.content.trim().length() == 0) {
            adMsg.content = handler.data.getContent();
        }

        if (adMsg.url != null && adMsg.url.trim().length() != 0) {
            linkUrl = adMsg.url;
            txView[3].setOnClickListener(clickHandler);
        } else {
            // INVISIBLE keeps the link row's space in the layout, whereas the sender and time rows
            // below are removed with GONE.
            txView[3].setVisibility(View.INVISIBLE);
        }
        
        // A non-empty sender shows the sender and time rows. Otherwise they are hidden.
        if (adMsg.sender != null && adMsg.sender.length() > 0) {
            txView[0].setText(adMsg.sender);
            txView[1].setText(handler.data.getTime());
        } else {
            txView[0].setVisibility(View.GONE);
            txView[1].setVisibility(View.GONE);
        }
        
        
        txView[2].setText(adMsg.content);
        
        return contentView;
    }
    
    private View buildMailView() {
        contentView = handler.inflater.inflate(2130903266, null);
        TextView[] txView = new TextView[6];
        txView[0] = (TextView) contentView.findViewById(2131231819);
        txView[1] = (TextView) contentView.findViewById(2131231820);
        txView[2] = (TextView) contentView.findViewById(2131231821);
        txView[3] = (TextView) contentView.findViewById(2131231822);
        txView[4] = (TextView) contentView.findViewById(2131231823);
        txView[5] = (TextView) contentView.findViewById(2131231824);
        
        // The mail layout is inflated before parsing. If parsing fails, buildSysMsgView inflates
        // its own layout and replaces contentView.
        TabShowSystemMsgHandler.MailInfo info = TabShowSystemMsgHandler.parseMailInfo(handler.data.getContent(), handler.data.getTime());
        if (info == null)
            return buildSysMsgView();
        // The link carries the parsed mail id and folder id as query parameters.
        linkUrl = Config.buildUrl((byte) 24, 4, "&mailId=" + info.mailId + "&foldId=" + info.folderId + "&g_t=2");
        
        String[] item = info.items;
        // Fills views 0 to 4 from the five items in parseMailInfo's order; view 5 gets no text and
        // only serves as a clickable link, as does the subject view.
        for (int i = 0; i < txView.length - 1 ; i++)
            txView[i].setText(item[i]);
        
        txView[5].setOnClickListener(clickHandler);
        
        txView[0].setOnClickListener(clickHandler);
        
        return contentView;
    }
    
    private View buildInviteView() {
        contentView = handler.inflater.inflate(2130903267, null);
        TextView[] txView = new TextView[2];
        txView[0] = (TextView) contentView.findViewById(2131231825);
        txView[1] = (TextView) contentView.findViewById(2131231826);
        
        linkUrl = Config.buildUrl((byte) 34, 7, "&B_UID=" + QQ.getSelfUin());
        
        // Uses the part between the first and second ':' and joins its first two CR/LF-separated
        // tokens with "~\n". For example, "X:ab\r\ncd" shows "ab~\ncd". Content with no ':' throws
        // ArrayIndexOutOfBoundsException, and fewer than two tokens throws NoSuchElementException.
        String[] s = handler.data.getContent().split(":");
        StringTokenizer st = new StringTokenizer(s[1], "\r\n");
        StringBuilder builder = new StringBuilder(st.nextToken());
        builder.append("~\n");
        builder.append(st.nextToken());
        txView[0].setText(builder.toString());
        
        txView[1].setOnClickListener(clickHandler);
        
        return contentView;
    }
    
    private View buildReplyView() {
        contentView = this.handler.inflater.inflate(2130903264, null);
        
        ImageView imageView = (ImageView) contentView.findViewById(2131230842);
        TextView sendTimeView = (TextView) contentView.findViewById(2131230844);
        TextView personView = (TextView) contentView.findViewById(2131231810);
        
        // These widgets and the message id are stored on the handler because onClick reads them
        // when the send button is pressed.
        handler.replyOptions = (RadioGroup) contentView.findViewById(2131231811);
        handler.msgId = handler.data.getMsgId();
        imageView.setImageResource(2130838836);
        sendTimeView.setText(handler.data.getNick());
        personView.setText(handler.data.getContent());
        
        handler.replyInput =  (EditText) contentView.findViewById(2131231815);
        handler.sendButton = (Button) contentView.findViewById(2131231816);
        handler.sendButton.setOnClickListener(this);
        
        return contentView;
    }
    
    private View buildSimpleView() {
        contentView = handler.inflater.inflate(2130903263, null);
        ImageView imageView = (ImageView) contentView.findViewById(2131230842);
        TextView titleView = (TextView) contentView.findViewById(2131230844);
        TextView msgView = (TextView) contentView.findViewById(2131231808);
        Button button = (Button) contentView.findViewById(2131231809);
        
        handler.msgId = handler.data.getMsgId();
        imageView.setImageResource(2130838836);
        titleView.setText(handler.data.getNick());
        
        String str = handler.data.getContent();
        // Null or empty content hides the message text but keeps its space.
        if (str != null && !str.equals(""))
            msgView.setText(str);
        else
            msgView.setVisibility(View.INVISIBLE);
        
        button.setOnClickListener(this);
        
        return contentView;
    }
    
    public View createView() {
        View view = null;
        // Dispatch by message type: 1 gives the simple layout, 6 the reply layout, 9, 10, 11 and
        // 112 the ad layout, 12 the mail layout, 14 the invite layout, and any other type the
        // plain layout.
        switch (this.handler.data.getType()) {
        case 1:
            view = buildSimpleView();
            break;
        case 6:
            view = buildReplyView();
            break;
        case 9:
        case 10:
        case 11:
        case 112:
            view = buildAdView();
            break;
        case 12:
            view = buildMailView();
            break;
        case 14:
            view = buildInviteView();
            break;
        default:
            view = buildSysMsgView();
        }
        return view;
    }
    
    @Override
    public void onClick(View clicked) {
    	Long msgId;
        switch (clicked.getId()) {
        // The confirm button in the plain and simple layouts closes this tab.
        case 2131231809:
            tabManager.closeTab(tab);
            break;
        case 2131231816:
            // When no option is checked, the id is -1 and nothing happens. Accepting sends change
            // 106 with the boxed message id and leaves the tab open. Ignoring only informs the
            // core.
            int checkedId = this.handler.replyOptions.getCheckedRadioButtonId();
            if (checkedId == 2131231812) {
                QQCoreService2.getQq().acceptAddRequest(this.handler.msgId);
                msgId = new Long(this.handler.msgId);
                this.tabManager.notifyChange(106, msgId, true);
            } else if (checkedId == 2131231813) {
                QQCoreService2.getQq().ignoreAddRequest(this.handler.msgId);
            } else if (checkedId == 2131231814) {
                // Refusing sends the typed reply text, then drops focus and hides the soft
                // keyboard before the tab is closed.
                QQCoreService2.getQq().refuseAddRequest(this.handler.msgId, this.handler.replyInput.getText().toString());
                this.handler.replyInput.clearFocus();
                PadApp.hideSoftInput(this.handler.replyInput);
                tabManager.closeTab(tab);
            }
            break;
        default:
        }
    }
}
}
