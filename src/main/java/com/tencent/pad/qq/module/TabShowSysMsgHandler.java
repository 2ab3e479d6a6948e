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
import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.framework.PadApp;
import java.util.StringTokenizer;

/**
 * Holds one system message plus the request-form widgets that the view writes back into it.
 */
public class TabShowSysMsgHandler
{
  public static final String TAG = "TabShowSystemMsgHandler";
  private Resources resources;
  Context context;
  long timestamp;
  TabShowSystemMsgData data;
  LayoutInflater inflater;
  public RadioGroup optionGroup;
  public EditText inputText;
  public Button submitButton;

  public TabShowSysMsgHandler(Context paramContext, TabShowSystemMsgData paramTabShowSystemMsgData)
  {
    this.context = paramContext;
    this.inflater = LayoutInflater.from(this.context);
    this.resources = this.context.getResources();
    // Null data is rejected up front, so the getType and getContent calls below need no null
    // check.
    if (paramTabShowSystemMsgData == null)
      throw new IllegalArgumentException("initialize with a null message.");
    this.data = paramTabShowSystemMsgData;
  }

  private String getTitleForType(int paramInt)
  {
    // Type 187 has its own title; every other type uses the default one.
    switch (paramInt)
    {
    default:
      return this.resources.getString(R.string.system_message);
    case 187:
    }
    return this.resources.getString(R.string.sysmsg_mail_title);
  }

  // Parses six "=length=value" fields; the second one is a bare "=number=" without a value.
  public static TabShowSysMsgHandler.MailInfo getMailInfo(String paramString1, String paramString2)
  {
    TabShowSysMsgHandler.MailInfo localMailInfo;
    // Null, empty, or input not starting with "=" returns null.
    if ((paramString1 != null) && (paramString1.length() > 0))
    {
      if (paramString1.startsWith("="))
      {
        String[] arrayOfString = new String[6];
        short s = 0;
        int i = 0;
        for (int j = 0; j < 6; j++)
        {
          // Finds the "=" that ends the current length field. If there is none, the whole result
          // is null.
          int k = paramString1.indexOf('=', i + 1);
          if (k == -1)
            return null;
          i++;
          // A non-numeric length throws NumberFormatException instead of returning null. Example:
          // "=3=abc=7==2=de" gives field 0 "abc", type 7, and field 2 "de".
          int m = Integer.parseInt(paramString1.substring(i, k));
          switch (j)
          {
          case 1:
            s = (short)m;
            i = k + 1;
            break;
          default:
            // A length running past the end leaves that field null. Fields 2 to 5 must all be
            // present or the method returns null; field 0 may stay null.
            if (k + 1 + m <= paramString1.length())
              arrayOfString[j] = paramString1.substring(k + 1, k + 1 + m);
            k++;
            // This leaves i on the "=" that opens the next field.
            i = m + k;
            break;
          }
        }
        String str1 = arrayOfString[0];
        String str2 = arrayOfString[2];
        String str3 = arrayOfString[3];
        String str4 = arrayOfString[4];
        String str5 = arrayOfString[5];
        if ((str2 != null) && (str3 != null) && (str4 != null) && (str5 != null))
        {
          String str6 = str2.trim();
          String str7 = str3.trim();
          // Output order differs from input order: field 4, field 2, field 3, paramString2, then
          // field 5. The tag and paramString2 are not trimmed.
          String[] arrayOfString1 = new String[5];
          arrayOfString1[0] = str4.trim();
          arrayOfString1[1] = str6;
          arrayOfString1[2] = str7;
          arrayOfString1[3] = paramString2;
          arrayOfString1[4] = str5.trim();
          return new TabShowSysMsgHandler.MailInfo(str1, arrayOfString1, s);
        }
        return null;
      }
      localMailInfo = null;
    }
    else
    {
      localMailInfo = null;
    }
    return localMailInfo;
  }

  public TabShowSysMsgHandler.TabShowSysMsgView createView(ChatTabManager paramChatTabManager, ChatBaseTab paramChatBaseTab)
  {
    return new TabShowSysMsgHandler.TabShowSysMsgView(this, paramChatTabManager, paramChatBaseTab);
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
    PadQQToast.makeText(this.context, 0, this.data.getContent(), 1).show();
  }

/**
 * values holds the five strings in the order getMailInfo builds them. type is field 1 narrowed to
 * a short.
 */
public static class MailInfo
{
  public String[] values;
  public String tag;
  public int type;

  public MailInfo(String paramString, String[] paramArrayOfString, int paramInt)
  {
    this.values = paramArrayOfString;
    this.tag = paramString;
    this.type = paramInt;
  }
}

/**
 * Builds the view for the handler's message by type and handles close and submit clicks. The
 * request form stores its widgets on the handler so onClick can read them.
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

  public TabShowSysMsgView(TabShowSysMsgHandler paramTabShowSysMsgHandler, ChatTabManager paramChatTabManager, ChatBaseTab paramChatBaseTab)
  {
    this.handler = paramTabShowSysMsgHandler;
    this.clickListener = new SysMsgHandlerViewClickListener(this);
    this.tabManager = paramChatTabManager;
    this.tab = paramChatBaseTab;
  }

  private View createSimpleView()
  {
    this.rootView = this.handler.inflater.inflate(R.layout.tab_show_system_msg_default, null);
    TextView localTextView1 = (TextView)this.rootView.findViewById(R.id.text_title);
    TextView localTextView2 = (TextView)this.rootView.findViewById(R.id.text_msg);
    String str1 = "";
    String str2 = "";
    try
    {
      String str4 = this.handler.data.getContent();
      String str5 = ":\n";
      int i = str4.indexOf(str5);
      // Content shaped "title:\nbody" is split at the first ":\n". The separator may not start the
      // string and must leave at least one character after it. "Hi:\nthere" gives i=2 and length
      // 9, so the title is "Hi" and the body is "there". Otherwise the whole content becomes the
      // title.
      if ((i > 0) && (i < -2 + str4.length()))
      {
        str1 = str4.substring(0, i);
        str2 = str4.substring(i + 2);
      }
      else
      {
        str1 = this.handler.data.getContent();
      }
    }
    catch (NullPointerException localNullPointerException)
    {
      // no content: keep both texts empty
    }
    // The title view is made visible only when it has text. Otherwise it keeps the layout's own
    // visibility.
    if (str1.length() > 0)
    {
      localTextView1.setVisibility(0);
      localTextView1.setText(str1);
    }
    localTextView2.setText(str2);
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
    TextView[] arrayOfTextView = new TextView[6];
    arrayOfTextView[0] = ((TextView)this.rootView.findViewById(R.id.mail_subject));
    arrayOfTextView[1] = ((TextView)this.rootView.findViewById(R.id.mail_sender));
    arrayOfTextView[2] = ((TextView)this.rootView.findViewById(R.id.mail_sender_address));
    arrayOfTextView[3] = ((TextView)this.rootView.findViewById(R.id.mail_time));
    arrayOfTextView[4] = ((TextView)this.rootView.findViewById(R.id.mail_content));
    arrayOfTextView[5] = ((TextView)this.rootView.findViewById(R.id.mail_link));
    String[] arrayOfString = TabShowSysMsgHandler.getMailInfo(this.handler.data.getContent(), this.handler.data.getExtra()).values;
    // Only the first five views get text, one per MailInfo value. The sixth only gets the click
    // listener.
    for (int i = 0; i < -1 + arrayOfTextView.length; i++)
      arrayOfTextView[i].setText(arrayOfString[i]);
    arrayOfTextView[5].setOnClickListener(this.clickListener);
    arrayOfTextView[0].setOnClickListener(this.clickListener);
    return this.rootView;
  }

  private View createPromptView()
  {
    this.rootView = this.handler.inflater.inflate(R.layout.tab_show_system_msg_qzone, null);
    TextView[] arrayOfTextView = new TextView[2];
    arrayOfTextView[0] = ((TextView)this.rootView.findViewById(R.id.qzonemsg_content));
    arrayOfTextView[1] = ((TextView)this.rootView.findViewById(R.id.qzonemsg_link));
    // Expects a ":" in the content and at least two lines after the first one. Otherwise the split
    // index or nextToken throws.
    StringTokenizer localStringTokenizer = new StringTokenizer(this.handler.data.getContent().split(":")[1], "\r\n");
    String str = localStringTokenizer.nextToken();
    arrayOfTextView[0].setText(str + "~\n" + localStringTokenizer.nextToken());
    arrayOfTextView[1].setOnClickListener(this.clickListener);
    return this.rootView;
  }

  private View createRequestView()
  {
    this.rootView = this.handler.inflater.inflate(R.layout.tab_show_system_msg_add_buddy_request, null);
    ImageView localImageView = (ImageView)this.rootView.findViewById(R.id.buddy_icon);
    TextView localTextView1 = (TextView)this.rootView.findViewById(R.id.buddy_uin);
    TextView localTextView2 = (TextView)this.rootView.findViewById(R.id.f_add_friend_addtional_reason);
    // onClick reads these handler fields when the form is submitted.
    this.handler.optionGroup = ((RadioGroup)this.rootView.findViewById(R.id.addbuddyRadiogroup));
    this.handler.timestamp = this.handler.data.getTime();
    localImageView.setImageResource(R.drawable.h001);
    localTextView1.setText(this.handler.data.getSenderUin());
    localTextView2.setText(this.handler.data.getContent());
    this.handler.inputText = ((EditText)this.rootView.findViewById(R.id.edit_reason));
    this.handler.submitButton = ((Button)this.rootView.findViewById(R.id.btn_send));
    this.handler.submitButton.setOnClickListener(this);
    return this.rootView;
  }

  private View createCardView()
  {
    this.rootView = this.handler.inflater.inflate(R.layout.tab_show_system_msg_add_buddy_denied, null);
    ImageView localImageView = (ImageView)this.rootView.findViewById(R.id.buddy_icon);
    TextView localTextView1 = (TextView)this.rootView.findViewById(R.id.buddy_uin);
    TextView localTextView2 = (TextView)this.rootView.findViewById(R.id.f_add_friend_addtional_reason);
    Button localButton = (Button)this.rootView.findViewById(R.id.btn_close_page);
    this.handler.timestamp = this.handler.data.getTime();
    localImageView.setImageResource(R.drawable.h001);
    localTextView1.setText(this.handler.data.getSenderUin());
    String str = this.handler.data.getContent();
    if ((str == null) || (str.equals("")))
      localTextView2.setVisibility(4);
    else
      localTextView2.setText(str);
    localButton.setOnClickListener(this);
    return this.rootView;
  }

  public View createView()
  {
    View localView;
    // Types 187–189 get the reply form, 190 gets the card, and every other type gets the
    // title/body view.
    switch (this.handler.data.getType())
    {
    case 187:
    case 188:
    case 189:
      localView = createRequestView();
      break;
    case 190:
      localView = createCardView();
      break;
    default:
      localView = createSimpleView();
      break;
    }
    return localView;
  }

  @Override
  public void onClick(View paramView)
  {
    int i = paramView.getId();
    switch (i)
    {
    // The close button closes the tab unconditionally.
    case R.id.btn_close_page:
      this.tabManager.closeTab(this.tab);
      break;
    case R.id.btn_send:
      {
        // When offline, a toast is shown and the tab stays open.
        if (!QQ3.getInstance().isOnline())
        {
          PadQQToast.makeText(this.handler.context, this.handler.context.getString(R.string.network_unavailable), 0).show();
          break;
        }
        // The three options send reply codes 0, 1 and 2 with the input text. With no option
        // checked, nothing is sent but the tab still closes.
        int j = this.handler.optionGroup.getCheckedRadioButtonId();
        if (j == R.id.btn_agree_and_add)
        {
          QQ3.getInstance().replyFriendRequest(this.handler.data.getSenderUin(), 0, this.handler.inputText.getText().toString());
        }
        else if (j == R.id.btn_agree)
        {
          QQ3.getInstance().replyFriendRequest(this.handler.data.getSenderUin(), 1, this.handler.inputText.getText().toString());
        }
        else if (j == R.id.btn_reject)
        {
          QQ3.getInstance().replyFriendRequest(this.handler.data.getSenderUin(), 2, this.handler.inputText.getText().toString());
          // Only the third option hides the keyboard.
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
