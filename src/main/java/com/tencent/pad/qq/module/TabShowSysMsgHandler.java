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
      return this.resources.getString(2131493401);
    case 187:
    }
    return this.resources.getString(2131493441);
  }

  // Parses six "=length=value" fields; the second one is a bare "=number=" without a value.
  public static TabShowSysMsgHandler$MailInfo getMailInfo(String paramString1, String paramString2)
  {
    TabShowSysMsgHandler$MailInfo localMailInfo;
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
          return new TabShowSysMsgHandler$MailInfo(str1, arrayOfString1, s);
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

  public TabShowSysMsgHandler$TabShowSysMsgView createView(ChatTabManager paramChatTabManager, ChatBaseTab paramChatBaseTab)
  {
    return new TabShowSysMsgHandler$TabShowSysMsgView(this, paramChatTabManager, paramChatBaseTab);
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
}
