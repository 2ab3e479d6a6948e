package com.tencent.pad.qq.module;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.component.PadQQToast;
import com.tencent.pad.qq.framework.PadApp;
import com.tencent.padqq.module.chat.ChatBaseTab;
import com.tencent.padqq.module.chat.ChatTabManager;

import java.util.StringTokenizer;

/**
 * Builds the view for the handler's message by type and handles close and submit clicks. The
 * request form stores its widgets on the handler so onClick can read them.
 */
public class TabShowSysMsgHandler$TabShowSysMsgView
  implements View.OnClickListener
{
  String label;
  private View rootView;
  final TabShowSysMsgHandler handler;
  private ChatBaseTab tab;
  ChatTabManager tabManager;
  private View.OnClickListener clickListener;

  public TabShowSysMsgHandler$TabShowSysMsgView(TabShowSysMsgHandler paramTabShowSysMsgHandler, ChatTabManager paramChatTabManager, ChatBaseTab paramChatBaseTab)
  {
    this.handler = paramTabShowSysMsgHandler;
    this.clickListener = new SysMsgHandlerViewClickListener(this);
    this.tabManager = paramChatTabManager;
    this.tab = paramChatBaseTab;
  }

  private View createSimpleView()
  {
    this.rootView = this.handler.inflater.inflate(2130903403, null);
    TextView localTextView1 = (TextView)this.rootView.findViewById(2131232316);
    TextView localTextView2 = (TextView)this.rootView.findViewById(2131232317);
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
    ((Button)this.rootView.findViewById(2131232309)).setOnClickListener(this);
    return this.rootView;
  }

  private View createEmptyView()
  {
    return null;
  }

  private View createMailView()
  {
    this.rootView = this.handler.inflater.inflate(2130903404, null);
    TextView[] arrayOfTextView = new TextView[6];
    arrayOfTextView[0] = ((TextView)this.rootView.findViewById(2131232318));
    arrayOfTextView[1] = ((TextView)this.rootView.findViewById(2131232319));
    arrayOfTextView[2] = ((TextView)this.rootView.findViewById(2131232320));
    arrayOfTextView[3] = ((TextView)this.rootView.findViewById(2131232321));
    arrayOfTextView[4] = ((TextView)this.rootView.findViewById(2131232322));
    arrayOfTextView[5] = ((TextView)this.rootView.findViewById(2131232323));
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
    this.rootView = this.handler.inflater.inflate(2130903407, null);
    TextView[] arrayOfTextView = new TextView[2];
    arrayOfTextView[0] = ((TextView)this.rootView.findViewById(2131232325));
    arrayOfTextView[1] = ((TextView)this.rootView.findViewById(2131232326));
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
    this.rootView = this.handler.inflater.inflate(2130903402, null);
    ImageView localImageView = (ImageView)this.rootView.findViewById(2131231105);
    TextView localTextView1 = (TextView)this.rootView.findViewById(2131231107);
    TextView localTextView2 = (TextView)this.rootView.findViewById(2131231144);
    // onClick reads these handler fields when the form is submitted.
    this.handler.optionGroup = ((RadioGroup)this.rootView.findViewById(2131232310));
    this.handler.timestamp = this.handler.data.getTime();
    localImageView.setImageResource(2130837920);
    localTextView1.setText(this.handler.data.getSenderUin());
    localTextView2.setText(this.handler.data.getContent());
    this.handler.inputText = ((EditText)this.rootView.findViewById(2131232314));
    this.handler.submitButton = ((Button)this.rootView.findViewById(2131232315));
    this.handler.submitButton.setOnClickListener(this);
    return this.rootView;
  }

  private View createCardView()
  {
    this.rootView = this.handler.inflater.inflate(2130903401, null);
    ImageView localImageView = (ImageView)this.rootView.findViewById(2131231105);
    TextView localTextView1 = (TextView)this.rootView.findViewById(2131231107);
    TextView localTextView2 = (TextView)this.rootView.findViewById(2131231144);
    Button localButton = (Button)this.rootView.findViewById(2131232309);
    this.handler.timestamp = this.handler.data.getTime();
    localImageView.setImageResource(2130837920);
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
    case 2131232309:
      this.tabManager.closeTab(this.tab);
      break;
    case 2131232315:
      {
        // When offline, a toast is shown and the tab stays open.
        if (!QQ3.getInstance().isOnline())
        {
          PadQQToast.makeText(this.handler.context, this.handler.context.getString(2131494271), 0).show();
          break;
        }
        // The three options send reply codes 0, 1 and 2 with the input text. With no option
        // checked, nothing is sent but the tab still closes.
        int j = this.handler.optionGroup.getCheckedRadioButtonId();
        if (j == 2131232311)
        {
          QQ3.getInstance().replyFriendRequest(this.handler.data.getSenderUin(), 0, this.handler.inputText.getText().toString());
        }
        else if (j == 2131232312)
        {
          QQ3.getInstance().replyFriendRequest(this.handler.data.getSenderUin(), 1, this.handler.inputText.getText().toString());
        }
        else if (j == 2131232313)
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
