/*
 * Wraps one TabShowSystemMsgData for display. It picks a title by message type, can show the
 * content as a long toast, and parses a length-prefixed mail record in the static getMailInfo. The
 * nested TabShowSysMsgView chooses a layout from the message type and wires its buttons. For
 * friend requests it stores the radio group, reason input and send button on the handler, and its
 * onClick reads them back to send the reply, so createView must run before any send click. Closing
 * goes through the ChatTabManager passed at view creation, which closes the owning tab.
 */
package com.tencent.pad.qq.module;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.tencent.pad.qq.component.PadQQToast;
import com.tencent.padqq.module.chat.ChatBaseTab;
import com.tencent.padqq.module.chat.ChatTabManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.framework.PadApp;
import java.util.StringTokenizer;

public class TabShowSysMsgHandler
{
  public static final String TAG = "TabShowSystemMsgHandler";
  private Resources resources;
  Context context;
  /**
   * Set from the message time when a request or card view is built; it stays 0 until then.
   */
  long timestamp;
  TabShowSystemMsgData data;
  LayoutInflater inflater;
  /**
   * These three stay null until createRequestView fills them, and the send branch of onClick
   * dereferences them.
   */
  public RadioGroup optionGroup;
  public EditText inputText;
  public Button submitButton;

  public TabShowSysMsgHandler(Context context, TabShowSystemMsgData data)
  {
    this.context = context;
    this.inflater = LayoutInflater.from(this.context);
    this.resources = this.context.getResources();
    // A null data throws IllegalArgumentException, but only after context has already been used
    // for the inflater and resources, so a null context fails first with NullPointerException.
    if (data == null)
      throw new IllegalArgumentException("initialize with a null message.");
    this.data = data;
  }

  private String getTitleForType(int type)
  {
    // Type 187 leaves the switch and gets the mail title; every other type gets the generic system
    // message title.
    switch (type)
    {
    default:
      return this.resources.getString(R.string.system_message);
    case 187:
    }
    return this.resources.getString(R.string.sysmsg_mail_title);
  }

  // Parses six "=length=value" fields; the second one is a bare "=number=" without a value.
  public static TabShowSysMsgHandler.MailInfo getMailInfo(String content, String extra)
  {
    TabShowSysMsgHandler.MailInfo mailInfo;
    if ((content != null) && (content.length() > 0))
    {
      if (content.startsWith("="))
      {
        // fields[1] is never filled, because the second field only yields the type.
        String[] fields = new String[6];
        short type = 0;
        int i = 0;
        for (int j = 0; j < 6; j++)
        {
          // At the top of each pass, i points at the '=' that opens the current field and k
          // becomes the '=' that closes its digits. If there is no closing '=', the record is
          // malformed and null is returned.
          int k = content.indexOf('=', i + 1);
          if (k == -1)
            return null;
          i++;
          // A non-numeric length makes Integer.parseInt throw NumberFormatException, which is not
          // caught here.
          int m = Integer.parseInt(content.substring(i, k));
          switch (j)
          {
          // The type field has no value, so i moves to k + 1, the '=' that opens the next field.
          // Example: in "=3=abc=7==2=hi", field 0 is "abc", the type is 7, and field 2 reads
          // length 2 and takes "hi".
          case 1:
            // The cast to short keeps only the low 16 bits of the parsed number.
            type = (short)m;
            i = k + 1;
            break;
          default:
            // If the value would run past the end of content, the field stays null and i still
            // advances. A null in fields 2 to 5 makes the method return null, while a null field 0
            // only leaves tag null.
            if (k + 1 + m <= content.length())
              fields[j] = content.substring(k + 1, k + 1 + m);
            k++;
            // After k++, i equals the old k + 1 + m, the index just past the value, which must be
            // the '=' opening the next field.
            i = m + k;
            break;
          }
        }
        String tag = fields[0];
        // Only fields 2 to 5 are required; the tag in field 0 may be null.
        if ((fields[2] != null) && (fields[3] != null) && (fields[4] != null) && (fields[5] != null))
        {
          // Output order differs from input order: field 4, field 2, field 3, extra, then
          // field 5. The tag and extra are not trimmed.
          String[] values = new String[5];
          values[0] = fields[4].trim();
          values[1] = fields[2].trim();
          values[2] = fields[3].trim();
          values[3] = extra;
          values[4] = fields[5].trim();
          return new TabShowSysMsgHandler.MailInfo(tag, values, type);
        }
        return null;
      }
      // Content that does not begin with '=' is not treated as a mail record.
      mailInfo = null;
    }
    else
    {
      mailInfo = null;
    }
    return mailInfo;
  }

  public TabShowSysMsgHandler.TabShowSysMsgView createView(ChatTabManager tabManager, ChatBaseTab tab)
  {
    return new TabShowSysMsgHandler.TabShowSysMsgView(this, tabManager, tab);
  }

  public boolean execute()
  {
    this.data.getType();
    return true;
  }

  public String getTitle()
  {
    return getTitleForType(this.data.getType());
  }

  public void showToast()
  {
    PadQQToast.makeText(this.context, 0, this.data.getContent(), Toast.LENGTH_LONG).show();
  }

/**
 * Plain holder built only by getMailInfo; values keeps the array reference it is given.
 */
public static class MailInfo
{
  public String[] values;
  public String tag;
  public int type;

  public MailInfo(String tag, String[] values, int type)
  {
    this.values = values;
    this.tag = tag;
    this.type = type;
  }
}

/**
 * Builds one view for the handler's message. Each create call replaces rootView, and this object
 * is itself the click listener for the close and send buttons.
 */
public static class TabShowSysMsgView
  implements View.OnClickListener
{
  String label;
  private View rootView;
  final TabShowSysMsgHandler handler;
  private ChatBaseTab tab;
  ChatTabManager tabManager;
  private View.OnClickListener clickListener;

  public TabShowSysMsgView(TabShowSysMsgHandler handler, ChatTabManager tabManager, ChatBaseTab tab)
  {
    this.handler = handler;
    this.clickListener = new SysMsgHandlerViewClickListener(this);
    this.tabManager = tabManager;
    this.tab = tab;
  }

  private View createSimpleView()
  {
    this.rootView = this.handler.inflater.inflate(R.layout.tab_show_system_msg_default, null);
    TextView titleView = (TextView)this.rootView.findViewById(R.id.text_title);
    TextView bodyView = (TextView)this.rootView.findViewById(R.id.text_msg);
    String title = "";
    String body = "";
    try
    {
      String content = this.handler.data.getContent();
      // The split happens only when at least one character comes before ":\n" and at least one
      // after it. Example: "Notice:\nHi" gives i = 6 with length 10, so the title is "Notice" and
      // the body is "Hi". For "Notice:\n", 6 < 6 fails, so the whole text becomes the title and
      // the body stays empty.
      int i = content.indexOf(":\n");
      if ((i > 0) && (i < -2 + content.length()))
      {
        title = content.substring(0, i);
        body = content.substring(i + 2);
      }
      else
      {
        title = this.handler.data.getContent();
      }
    }
    catch (NullPointerException e)
    {
      // no content: keep both texts empty
    }
    // With an empty title, for example when the content is null and the NullPointerException is
    // caught, the title view keeps the visibility the layout gives it.
    if (title.length() > 0)
    {
      titleView.setVisibility(View.VISIBLE);
      titleView.setText(title);
    }
    bodyView.setText(body);
    ((Button)this.rootView.findViewById(R.id.btn_close_page)).setOnClickListener(this);
    return this.rootView;
  }

  private View createEmptyView()
  {
    return null;
  }

  private View createMailView()
  {
    this.rootView = this.handler.inflater.inflate(R.layout.tab_show_system_msg_mail, null);
    TextView[] textViews = new TextView[6];
    textViews[0] = ((TextView)this.rootView.findViewById(R.id.mail_subject));
    textViews[1] = ((TextView)this.rootView.findViewById(R.id.mail_sender));
    textViews[2] = ((TextView)this.rootView.findViewById(R.id.mail_sender_address));
    textViews[3] = ((TextView)this.rootView.findViewById(R.id.mail_time));
    textViews[4] = ((TextView)this.rootView.findViewById(R.id.mail_content));
    textViews[5] = ((TextView)this.rootView.findViewById(R.id.mail_link));
    String[] values = TabShowSysMsgHandler.getMailInfo(this.handler.data.getContent(), this.handler.data.getExtra()).values;
    for (int i = 0; i < -1 + textViews.length; i++)
      textViews[i].setText(values[i]);
    textViews[5].setOnClickListener(this.clickListener);
    textViews[0].setOnClickListener(this.clickListener);
    return this.rootView;
  }

  private View createPromptView()
  {
    this.rootView = this.handler.inflater.inflate(R.layout.tab_show_system_msg_qzone, null);
    TextView[] textViews = new TextView[2];
    textViews[0] = ((TextView)this.rootView.findViewById(R.id.qzonemsg_content));
    textViews[1] = ((TextView)this.rootView.findViewById(R.id.qzonemsg_link));
    StringTokenizer lines = new StringTokenizer(this.handler.data.getContent().split(":")[1], "\r\n");
    String firstLine = lines.nextToken();
    textViews[0].setText(firstLine + "~\n" + lines.nextToken());
    textViews[1].setOnClickListener(this.clickListener);
    return this.rootView;
  }

  private View createRequestView()
  {
    this.rootView = this.handler.inflater.inflate(R.layout.tab_show_system_msg_add_buddy_request, null);
    ImageView avatarView = (ImageView)this.rootView.findViewById(R.id.buddy_icon);
    TextView uinView = (TextView)this.rootView.findViewById(R.id.buddy_uin);
    TextView contentView = (TextView)this.rootView.findViewById(R.id.f_add_friend_addtional_reason);
    // Each call overwrites optionGroup, inputText and submitButton on the handler, so a send click
    // reads the widgets of the most recently built request view.
    this.handler.optionGroup = ((RadioGroup)this.rootView.findViewById(R.id.addbuddyRadiogroup));
    this.handler.timestamp = this.handler.data.getTime();
    avatarView.setImageResource(R.drawable.h001);
    uinView.setText(this.handler.data.getSenderUin());
    contentView.setText(this.handler.data.getContent());
    this.handler.inputText = ((EditText)this.rootView.findViewById(R.id.edit_reason));
    this.handler.submitButton = ((Button)this.rootView.findViewById(R.id.btn_send));
    this.handler.submitButton.setOnClickListener(this);
    return this.rootView;
  }

  private View createCardView()
  {
    this.rootView = this.handler.inflater.inflate(R.layout.tab_show_system_msg_add_buddy_denied, null);
    ImageView avatarView = (ImageView)this.rootView.findViewById(R.id.buddy_icon);
    TextView uinView = (TextView)this.rootView.findViewById(R.id.buddy_uin);
    TextView contentView = (TextView)this.rootView.findViewById(R.id.f_add_friend_addtional_reason);
    Button closeButton = (Button)this.rootView.findViewById(R.id.btn_close_page);
    this.handler.timestamp = this.handler.data.getTime();
    avatarView.setImageResource(R.drawable.h001);
    uinView.setText(this.handler.data.getSenderUin());
    String content = this.handler.data.getContent();
    // Null or empty content hides the reason with INVISIBLE; otherwise the text is set and
    // visibility stays as the layout defines it.
    if ((content == null) || (content.equals("")))
      contentView.setVisibility(View.INVISIBLE);
    else
      contentView.setText(content);
    closeButton.setOnClickListener(this);
    return this.rootView;
  }

  public View createView()
  {
    View view;
    // Types 187, 188 and 189 share the request layout, 190 uses the card layout, and every other
    // type uses the plain text layout.
    switch (this.handler.data.getType())
    {
    case 187:
    case 188:
    case 189:
      view = createRequestView();
      break;
    case 190:
      view = createCardView();
      break;
    default:
      view = createSimpleView();
      break;
    }
    return view;
  }

  @Override
  public void onClick(View view)
  {
    // Only the close and send buttons use this listener, so any other id does nothing.
    switch (view.getId())
    {
    case R.id.btn_close_page:
      this.tabManager.closeTab(this.tab);
      break;
    case R.id.btn_send:
      {
        // When offline, a short toast appears and the tab stays open, so the user can send again.
        if (!QQ3.getInstance().isOnline())
        {
          PadQQToast.makeText(this.handler.context, this.handler.context.getString(R.string.network_unavailable), Toast.LENGTH_SHORT).show();
          break;
        }
        // The checked option picks reply code 0, 1 or 2 for the sender's uin, passed with the
        // typed text. With no option checked (-1) nothing is sent, but the tab still closes below.
        int checkedId = this.handler.optionGroup.getCheckedRadioButtonId();
        if (checkedId == R.id.btn_agree_and_add)
        {
          QQ3.getInstance().replyFriendRequest(this.handler.data.getSenderUin(), 0, this.handler.inputText.getText().toString());
        }
        else if (checkedId == R.id.btn_agree)
        {
          QQ3.getInstance().replyFriendRequest(this.handler.data.getSenderUin(), 1, this.handler.inputText.getText().toString());
        }
        else if (checkedId == R.id.btn_reject)
        {
          QQ3.getInstance().replyFriendRequest(this.handler.data.getSenderUin(), 2, this.handler.inputText.getText().toString());
          // Only the reject branch drops focus and hides the soft keyboard before the tab closes.
          this.handler.inputText.clearFocus();
          PadApp.hideInputMethod(this.handler.inputText);
        }
        this.tabManager.closeTab(this.tab);
        break;
      }
    default:
      break;
    }
  }
}
}
