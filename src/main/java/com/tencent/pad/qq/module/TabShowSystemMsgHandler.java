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

public class TabShowSystemMsgHandler {
    public EditText replyInput;
    public Button sendButton;
    private Context context;
    public RadioGroup replyOptions;
    TabShowSystemMsgData data;
    LayoutInflater inflater;
    long msgId;
    private Resources resources;

    public TabShowSystemMsgHandler(Context context, TabShowSystemMsgData data) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.resources = this.context.getResources();
        // A null message is rejected at construction, so later data access may assume it is
        // present.
        if (data == null)
            throw new IllegalArgumentException("initialize with a null message.");
        this.data = data;
    }
    
    /**
     * Parses mail notice content into a MailInfo. It returns null for null, empty or non-"="
     * content, and also when sender, recipient, subject or summary is missing.
     */
    public static TabShowSystemMsgHandler$MailInfo parseMailInfo(String content,
            String time) {
        TabShowSystemMsgHandler$MailInfo mailInfo = null;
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
                        // 61 is the code for '='. The digits between the current '=' and the next
                        // one give the field's length.
                        int sep = content.indexOf(61, pos + 1);
                        if (sep == -1)
                            break;
                        
                        int digits = sep - (pos + 1);
                        pos = sep;
                        
                        int value;
                        try {
                            // Taking digits characters back from pos reads the length number. For
                            // "=3=abc", sep is 2 and the number read is "3".
                            value = Integer.parseInt(content.substring(pos - digits, pos));
                        } catch (NumberFormatException e) {
                            break;
                        }
                        if (value < 0)
                            break;
                        switch (field) {
                        default:
                            // A length running past the end of the content is skipped, but pos
                            // still moves on by that length. After that, indexOf finds nothing and
                            // the loop stops.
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
                            	// This moves to the '=' that opens the next field. For "=3=abc=…",
                            	// pos goes from 2 to 6.
                            	pos = value + (sep + 1);
                        	break;
                        case 1:
                            folderId = (short) value;
                            // Field 1 is a bare number with no value text after it, so parsing
                            // resumes at the next '='.
                            pos = sep + 1;
                            break;
                        }
                    }
                    if (sender != null && recipient != null && subject != null && summary != null)
                        mailInfo = new TabShowSystemMsgHandler$MailInfo(mailId, new String[] {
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
     * Types 1 and 6, the simple and reply views, share one title. Every other type uses the
     * general title.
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

    public TabShowSystemMsgHandler$TabShowSystemMsgView createView(ChatTabManager manager, ChatBaseTab tab) {
        return new TabShowSystemMsgHandler$TabShowSystemMsgView(this, manager, tab);
    }

    public String getTitle() {
        return getTitleForType(this.data.getType());
    }

    public void showToast() {
        // The whole raw content is used as the toast text.
        PadQQToast.makeText(this.context, 0, this.data.getContent(), 1).show();
    }
}
