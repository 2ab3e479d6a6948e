/*
 * Shows the message history of a buddy, a group or the system message box one page of 15 records
 * at a time, with first, previous, next and last buttons, a page label and a close button. The
 * constructor takes the record list for the record kind from the core service, inflates the
 * layout, then sizes the pages and fills the first page. loadPage turns the current page's records
 * into MessageItem rows, inserting a date row whenever the day changes, and the adapter displays
 * those rows. pageIndex, pageCount, msgCount and pageItems are shared state, so pageCount must be
 * computed before any page is loaded or buttons are set. onRecordChanged patches a matching stored
 * record and forwards the change to the adapter only when it lies on the visible page.
 */
package com.tencent.pad.qq.module.chat.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.gqq2010.core.config.ADParser;
import com.tencent.gqq2010.core.config.struct.ADMsg;
import com.tencent.gqq2010.core.im.BuddyRecord;
import com.tencent.gqq2010.core.im.CommonBuddyRecord;
import com.tencent.gqq2010.core.im.MsgRecord;
import com.tencent.gqq2010.core.im.QGroupInfoRecord;
import com.tencent.gqq2010.core.im.QQ;
import com.tencent.gqq2010.core.im.ReservedBuddyRecord;
import com.tencent.gqq2010.core.service.QQCoreService2;
import com.tencent.pad.qq.framework.PadBase;
import com.tencent.pad.qq.module.SendFileActivityExtends;
import com.tencent.pad.qq.module.SendRevFileDataModel;
import com.tencent.pad.qq.module.transfer.QGroupPicDataModel;
import com.tencent.pad.qq.module.views.MessageItem;
import com.tencent.pad.qq.module.utils.QuickActionHandler;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Vector;

public class ChatSysMsgHistory
{
  private static Object[] lockHolder = new Object[1];
  private int msgCount;
  /**
   * Set by refreshRecords to 1, 5 or 7 depending on the record kind, and handed to the adapter
   * with each page. It stays 0 when the kind matches none of them.
   */
  private int chatType;
  int pageCount;
  /**
   * Zero-based; the page label shows pageIndex + 1.
   */
  int pageIndex;
  private String pageLabelText;
  private TextView pageLabelView;
  /**
   * Holds the rows of the current page only, date rows and message rows mixed. It is cleared and
   * rebuilt on every loadPage.
   */
  private Vector pageItems = new Vector();
  private View rootView;
  ListView listView;
  ChatMsgListAdapter adapter;
  /**
   * Row that updateButtons scrolls to after loading a page. computePages resets it to 0.
   */
  private int selectedIndex = 0;
  ImageView firstButton;
  ImageView prevButton;
  ImageView lastButton;
  ImageView nextButton;
  ImageButton closeButton;
  Context context;
  CommonBuddyRecord buddy;
  /**
   * After refreshRecords this is the list returned by the core service, and all paging index math
   * refers to its positions.
   */
  Vector records = new Vector();
  QuickActionHandler.OnQuickActionStatusChangedListener statusListener;

  public ChatSysMsgHistory(Context paramContext, CommonBuddyRecord paramCommonBuddyRecord)
  {
    this.buddy = paramCommonBuddyRecord;
    this.context = paramContext;
    this.chatType = 0;
    // Records must be loaded here, before init counts them to size the pages.
    refreshRecords();
    this.rootView = LayoutInflater.from(this.context).inflate(2130903055, null);
    this.listView = ((ListView)this.rootView.findViewById(2131230791));
    this.statusListener = new StatusChangedListener(this);
    this.listView.setOnItemLongClickListener(new ItemLongClickListener(this));
    this.firstButton = ((ImageView)this.rootView.findViewById(2131230793));
    this.prevButton = ((ImageView)this.rootView.findViewById(2131230794));
    this.lastButton = ((ImageView)this.rootView.findViewById(2131230797));
    this.nextButton = ((ImageView)this.rootView.findViewById(2131230796));
    this.pageLabelView = ((TextView)this.rootView.findViewById(2131230795));
    this.closeButton = ((ImageButton)this.rootView.findViewById(2131230798));
    // init binds listeners to the buttons, so every view lookup above has to come first.
    init();
  }

  /**
   * Returns a picture model only for message type 2 carrying a non-empty picture parameter, and
   * only for Self or Buddy rows. Anything else, including VideoChat_Sys rows, gets null. An own
   * picture is described by its parameter string with the buddy's uin, a received one by the whole
   * record.
   */
  private QGroupPicDataModel createPicModel(MsgRecord paramMsgRecord, MessageItem.Type paramType)
  {
    QGroupPicDataModel localObject = null;
    if ((paramMsgRecord.getMsgType() == 2) && (paramMsgRecord.getOlPicParam() != null) && (paramMsgRecord.getOlPicParam().length() > 0))
      if (paramType == MessageItem.Type.Self)
      {
        localObject = new QGroupPicDataModel(0, this.buddy.getUin(), true);
        localObject.setPicParam(this.buddy.getUin(), paramMsgRecord.getOlPicParam(), true);
      }
      else if (paramType == MessageItem.Type.Buddy)
      {
        localObject = new QGroupPicDataModel(1, this.buddy.getUin(), true);
        localObject.setMsgRecord(paramMsgRecord);
      }
    return localObject;
  }

  /**
   * Builds one system-box row from records[paramInt], formatting its time as HH:mm:ss. Sub-types 6
   * and 1 show the record key followed by a resource string. Sub-type 10 parses the body as an ad
   * message and shows its content, a newline and another resource string. Any other sub-type shows
   * the body itself. In every case the record is attached as the row's data.
   */
  private MessageItem buildMessageItem(int paramInt, SimpleDateFormat paramSimpleDateFormat)
  {
    MsgRecord localMsgRecord = (MsgRecord)this.records.get(paramInt);
    String str1 = localMsgRecord.getSenderName();
    String str2 = paramSimpleDateFormat.format(Long.valueOf(localMsgRecord.getTimeflag()));
    MessageItem localMessageItem;
    if (localMsgRecord.getSubType() == 6)
    {
      String str3 = localMsgRecord.getKey() + this.context.getString(2131296701);
      localMessageItem = new MessageItem(MessageItem.Type.Sys_Msg, str1, str3, localMsgRecord.getMsgBody(), str2, localMsgRecord.getSenderName(), localMsgRecord.getSenderUin(), (short)6, localMsgRecord.getMsgBodyType());
      localMessageItem.setSenderUin(localMsgRecord.getSenderUin());
      localMessageItem.setSenderName(localMsgRecord.getSenderName());
      localMessageItem.setSenderNameUin(localMsgRecord.getSenderNameUin());
    }
    else if (localMsgRecord.getSubType() == 1)
    {
      String str4 = localMsgRecord.getKey() + this.context.getString(2131296702);
      localMessageItem = new MessageItem(MessageItem.Type.Sys_Msg, str1, str4, localMsgRecord.getMsgBody(), str2, localMsgRecord.getSenderName(), localMsgRecord.getSenderUin(), (short)1, localMsgRecord.getMsgBodyType());
      localMessageItem.setSenderUin(localMsgRecord.getSenderUin());
      localMessageItem.setSenderName(localMsgRecord.getSenderName());
      localMessageItem.setSenderNameUin(localMsgRecord.getSenderNameUin());
    }
    else if (localMsgRecord.getSubType() == 10)
    {
      ADMsg localADMsg = ADParser.parseAdMsg(localMsgRecord.getMsgBody());
      localADMsg.init();
      String str5 = this.context.getApplicationContext().getString(2131296709);
      String str6 = localADMsg.content + "\n" + str5;
      localMessageItem = new MessageItem(MessageItem.Type.Sys_Msg, str1, str6, localMsgRecord.getMsgBody(), str2, localMsgRecord.getSenderName(), localMsgRecord.getSenderUin(), (short)10, localMsgRecord.getMsgBodyType());
      localMessageItem.setSenderNameUin(localMsgRecord.getSenderNameUin());
    }
    else
    {
      localMessageItem = new MessageItem(MessageItem.Type.Sys_Msg, str1, localMsgRecord.getMsgBody(), localMsgRecord.getMsgBody(), str2, localMsgRecord.getSenderName(), localMsgRecord.getSenderUin(), (short)localMsgRecord.getSubType(), localMsgRecord.getMsgBodyType());
      localMessageItem.setSenderNameUin(localMsgRecord.getSenderNameUin());
    }
    localMessageItem.setData(localMsgRecord);
    return localMessageItem;
  }

  /**
   * For a one-to-one chat the name comes from the buddy-list entry for the sender's uin, and for a
   * group from the name stored in the record. Any other record kind yields an empty string.
   */
  private String getPeerName(MsgRecord paramMsgRecord)
  {
    if ((this.buddy instanceof BuddyRecord))
      return QQCoreService2.getQq().findBuddy(paramMsgRecord.getSenderUin()).getName();
    if ((this.buddy instanceof QGroupInfoRecord))
      return paramMsgRecord.getSenderName();
    return "";
  }

  /**
   * Fills pageItems with rows for records paramInt*15 up to the page end. With 32 records there
   * are 3 pages: page 1 covers indices 15 to 29 and the last page covers 30 to 31. pageItems is
   * cleared first, so a page index outside 0..pageCount-1 leaves it empty. The same happens with
   * no records, since pageCount is then 0.
   */
  private void loadPage(int paramInt)
  {
    this.pageItems.clear();
    SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat("", Locale.CHINESE);
    localSimpleDateFormat.applyPattern("HH:mm:ss");
    String str2 = QQCoreService2.getQq().getSelfNick();
    int i = paramInt * 15;
    int j;
    // The last page ends at the final record rather than after a full 15, so a short tail page
    // never reads past the list.
    if (paramInt == -1 + this.pageCount)
    {
      j = -1 + this.msgCount;
    }
    else
    {
      if ((paramInt < 0) || (paramInt >= -1 + this.pageCount))
        return;
      j = (paramInt + 1) * 15 - 1;
    }
    if (i <= j)
    {
      // Buddies and groups produce Self, Buddy, VideoChat_Sys or file rows under Chat_His_Date
      // headers. The system box produces Sys_Msg rows under Sys_Msg_Date headers. Any other record
      // kind adds nothing.
      if ((!(this.buddy instanceof BuddyRecord)) && (!(this.buddy instanceof QGroupInfoRecord)))
      {
        if ((this.buddy instanceof ReservedBuddyRecord))
        {
          // The first record of a page always gets a date row; later ones get one only when their
          // day label differs from the previous record's. A day that spans a page boundary
          // therefore gets its header repeated on the next page.
          this.pageItems.add(new MessageItem(MessageItem.Type.Sys_Msg_Date, formatDate(i), "", "", 0));
          this.pageItems.add(buildMessageItem(i, localSimpleDateFormat));
          for (int k = i + 1; k <= j; k++)
          {
            if (!formatDate(k).equals(formatDate(k - 1)))
              this.pageItems.add(new MessageItem(MessageItem.Type.Sys_Msg_Date, formatDate(k), "", "", 0));
            this.pageItems.add(buildMessageItem(k, localSimpleDateFormat));
          }
        }
      }
      else
      {
        this.pageItems.add(new MessageItem(MessageItem.Type.Chat_His_Date, formatDate(i), "", "", 0));
        MsgRecord localMsgRecord = (MsgRecord)this.records.elementAt(i);
        MessageItem.Type localType1;
        // A record counts as Self when its sender uin equals the logged-in uin. Self rows are
        // named with the user's own nickname, and all others through getPeerName.
        if (isSelf(localMsgRecord.getSenderUin()))
          localType1 = MessageItem.Type.Self;
        else
          localType1 = MessageItem.Type.Buddy;
        String str1;
        if (isSelf(localMsgRecord.getSenderUin()))
          str1 = str2;
        else
          str1 = getPeerName(localMsgRecord);
        String str3 = localSimpleDateFormat.format(Long.valueOf(localMsgRecord.getTimeflag()));
        // A record with file models becomes a file row. Otherwise body types 110 and 111 become
        // VideoChat_Sys rows, and every other body type becomes a text or picture row.
        SendRevFileDataModel[] arrayOfSendRevFileDataModel = SendFileActivityExtends.getInstance().getFileModels(localMsgRecord);
        if (arrayOfSendRevFileDataModel != null)
        {
          // Each file record passes its flag on to the file info.
          if ((arrayOfSendRevFileDataModel.length > 0) && (arrayOfSendRevFileDataModel[0].getFileInfo() != null))
            arrayOfSendRevFileDataModel[0].getFileInfo().recordFlag = localMsgRecord.flag;
          this.pageItems.add(new MessageItem(localType1, str1, localMsgRecord.getMsgBody(), str3, arrayOfSendRevFileDataModel, localMsgRecord, localMsgRecord.getMsgBodyType()));
        }
        else if ((localMsgRecord.getMsgBodyType() != 111) && (localMsgRecord.getMsgBodyType() != 110))
        {
          this.pageItems.add(new MessageItem(localType1, str1, localMsgRecord.getMsgBody(), str3, createPicModel(localMsgRecord, localType1), localMsgRecord.getMsgBodyType()));
        }
        else
        {
          MessageItem.Type localType3 = MessageItem.Type.VideoChat_Sys;
          this.pageItems.add(new MessageItem(localType3, str1, localMsgRecord.getMsgBody(), str3, createPicModel(localMsgRecord, localType3), localMsgRecord.getMsgBodyType()));
        }
        // Repeats the first record's row building for each remaining record of the page, adding a
        // date row wherever the day changes.
        for (int k = i + 1; k <= j; k++)
        {
          if (!formatDate(k).equals(formatDate(k - 1)))
            this.pageItems.add(new MessageItem(MessageItem.Type.Chat_His_Date, formatDate(k), "", "", 0));
          MsgRecord localMsgRecord2 = (MsgRecord)this.records.elementAt(k);
          MessageItem.Type localType2;
          if (isSelf(localMsgRecord2.getSenderUin()))
            localType2 = MessageItem.Type.Self;
          else
            localType2 = MessageItem.Type.Buddy;
          String str4;
          if (isSelf(localMsgRecord2.getSenderUin()))
            str4 = str2;
          else
            str4 = getPeerName(localMsgRecord2);
          String str5 = localSimpleDateFormat.format(Long.valueOf(localMsgRecord2.getTimeflag()));
          SendRevFileDataModel[] arrayOfSendRevFileDataModel2 = SendFileActivityExtends.getInstance().getFileModels(localMsgRecord2);
          if (arrayOfSendRevFileDataModel2 != null)
          {
            // Only the first file model's info receives the record's flag.
            if ((arrayOfSendRevFileDataModel2.length > 0) && (arrayOfSendRevFileDataModel2[0].getFileInfo() != null))
              arrayOfSendRevFileDataModel2[0].getFileInfo().recordFlag = localMsgRecord2.flag;
            this.pageItems.add(new MessageItem(localType2, str4, localMsgRecord2.getMsgBody(), str5, arrayOfSendRevFileDataModel2, localMsgRecord2, localMsgRecord2.getMsgBodyType()));
          }
          else if ((localMsgRecord2.getMsgBodyType() != 111) && (localMsgRecord2.getMsgBodyType() != 110))
          {
            this.pageItems.add(new MessageItem(localType2, str4, localMsgRecord2.getMsgBody(), str5, createPicModel(localMsgRecord2, localType2), localMsgRecord2.getMsgBodyType()));
          }
          else
          {
            MessageItem.Type localType4 = MessageItem.Type.VideoChat_Sys;
            this.pageItems.add(new MessageItem(localType4, str4, localMsgRecord2.getMsgBody(), str5, createPicModel(localMsgRecord2, localType4), localMsgRecord2.getMsgBodyType()));
          }
        }
      }
    }
  }

  /**
   * Posts message code 32 with the uin under the key "uin" to the shared PadBase handler. The
   * message is taken from the pool and handled later on that handler's thread.
   */
  private void sendUinMessage(long paramLong)
  {
    Message localMessage = Message.obtain();
    Bundle localBundle = new Bundle();
    localBundle.putLong("uin", paramLong);
    localMessage.setData(localBundle);
    localMessage.what = 32;
    PadBase.getInstance().getHandler().sendMessage(localMessage);
  }

  // Lets the listener classes reach the private sender.
  static void postUinMessage(ChatSysMsgHistory paramChatSysMsgHistory, long paramLong)
  {
    paramChatSysMsgHistory.sendUinMessage(paramLong);
  }

  /**
   * Formats records[paramInt]'s day with a pattern of yyyy, MM and dd, each followed by a resource
   * string. It then formats today, yesterday and the day before the same way and swaps a matching
   * result for a resource label. Because the comparison is on formatted text, two records on the
   * same calendar day always give equal strings, which loadPage relies on to place date rows.
   */
  private String formatDate(int paramInt)
  {
    SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat("", Locale.SIMPLIFIED_CHINESE);
    localSimpleDateFormat.applyPattern("yyyy" + this.context.getString(2131296590) + "MM" + this.context.getString(2131296591) + "dd" + this.context.getString(2131296592));
    String str1 = localSimpleDateFormat.format(Long.valueOf(((MsgRecord)this.records.elementAt(paramInt)).getTimeflag()));
    Calendar localCalendar = Calendar.getInstance();
    String str2 = localSimpleDateFormat.format(localCalendar.getTime());
    // Field 5 is Calendar.DATE, so each step moves back one day, and adding 2 brings the calendar
    // back to today.
    localCalendar.add(5, -1);
    String str3 = localSimpleDateFormat.format(localCalendar.getTime());
    localCalendar.add(5, -1);
    String str4 = localSimpleDateFormat.format(localCalendar.getTime());
    localCalendar.add(5, 2);
    if (str1.equals(str2))
      str1 = this.context.getString(2131296587);
    else if (str1.equals(str3))
      str1 = this.context.getString(2131296588);
    else if (str1.equals(str4))
      str1 = this.context.getString(2131296589);
    return str1;
  }

  private boolean isSelf(long paramLong)
  {
    return QQCoreService2.getQq().getSelfUin() == paramLong;
  }

  /**
   * Empties and drops the current list, then fetches the list for the record kind from the core
   * service and sets chatType. A buddy gives its message records and chatType 1. A group, looked
   * up by group code, gives its records and chatType 5. The system message box gives its records
   * and chatType 7. For any other kind records stays null, which computePages treats as zero
   * messages.
   */
  private void refreshRecords()
  {
    if (this.records != null)
    {
      this.records.removeAllElements();
      this.records = null;
    }
    if ((this.buddy instanceof BuddyRecord))
    {
      this.records = QQCoreService2.getQq().findBuddy(this.buddy.getUin()).getMsgRecords();
      this.chatType = 1;
    }
    else if ((this.buddy instanceof QGroupInfoRecord))
    {
      this.records = QQCoreService2.getQq().findGroup(((QGroupInfoRecord)this.buddy).getGroupCode()).getGroupMsgRecords();
      this.chatType = 5;
    }
    else if ((this.buddy instanceof ReservedBuddyRecord))
    {
      this.records = QQCoreService2.getQq().getSysMsgBox().getRecords();
      this.chatType = 7;
    }
  }

  /**
   * The adapter must exist before updateButtons pushes rows into it, and computePages must set
   * pageCount before updateButtons decides which buttons to enable.
   */
  private void init()
  {
    setupAdapter();
    bindListeners();
    computePages();
    updateButtons();
  }

  /**
   * Detaches any previous adapter and clears laid-out child views before attaching a fresh adapter
   * that is bound to this list.
   */
  private void setupAdapter()
  {
    this.listView.setAdapter(null);
    this.listView.removeAllViewsInLayout();
    this.adapter = new ChatMsgListAdapter(this.context, true);
    this.adapter.setListView(this.listView);
    this.listView.setAdapter(this.adapter);
  }

  private void bindListeners()
  {
    this.firstButton.setOnClickListener(new FirstPageListener(this));
    this.prevButton.setOnClickListener(new PrevPageListener(this));
    this.lastButton.setOnClickListener(new LastPageListener(this));
    this.nextButton.setOnClickListener(new NextPageListener(this));
    this.closeButton.setOnClickListener(new CloseListener(this));
  }

  // Pages hold 15 records each.
  final void computePages()
  {
    this.msgCount = this.records != null ? this.records.size() : 0;
    // The page count is the record count divided by 15, rounded up: 30 records give 2 pages, 31
    // give 3 and 0 give 0.
    if (this.msgCount % 15 == 0)
      this.pageCount = (this.msgCount / 15);
    else
      this.pageCount = (1 + this.msgCount / 15);
    // Any recount returns to the first page and its first row.
    this.pageIndex = 0;
    this.selectedIndex = 0;
    updatePageLabel();
  }

  /**
   * Shows the stored label text, reloads the current page, and detaches and reattaches the adapter
   * before handing it the rows, so the list rebuilds every row. Unlike updateButtons it leaves
   * button states and scroll selection alone. It also does not recompute the label text, so
   * updatePageLabel has to run after pageIndex changes and before this.
   */
  final void refreshView()
  {
    this.pageLabelView.setText(this.pageLabelText);
    loadPage(this.pageIndex);
    this.listView.setAdapter(null);
    this.listView.setAdapter(this.adapter);
    this.adapter.setMessages(this.pageItems, this.chatType);
    this.adapter.notifyDataSetChanged();
  }

  /**
   * The label reads pageIndex + 1 over pageCount, for example 2/3 on the second of three pages, or
   * 0/0 when there are no records.
   */
  final void updatePageLabel()
  {
    if (this.msgCount == 0)
      this.pageLabelText = "0/0";
    else if (this.msgCount % 15 != 0)
      this.pageLabelText = (1 + this.pageIndex + "/" + this.pageCount);
    else
      this.pageLabelText = (1 + this.pageIndex + "/" + this.pageCount);
  }

  /**
   * Enables first and previous on every page except page 0, and next and last on every page except
   * the final one. With no records pageCount is 0, so all four are disabled, the label is hidden
   * with INVISIBLE (4) and close is disabled. It then loads the current page into the adapter and
   * scrolls to selectedIndex if that row exists.
   */
  public void updateButtons()
  {
    if (this.pageIndex == 0)
    {
      this.prevButton.setEnabled(false);
      this.firstButton.setEnabled(false);
    }
    else
    {
      this.prevButton.setEnabled(true);
      this.firstButton.setEnabled(true);
    }
    if (this.pageIndex < -1 + this.pageCount)
    {
      this.nextButton.setEnabled(true);
      this.lastButton.setEnabled(true);
    }
    else
    {
      this.nextButton.setEnabled(false);
      this.lastButton.setEnabled(false);
    }
    if (this.msgCount == 0)
    {
      this.pageLabelView.setVisibility(4);
      this.closeButton.setEnabled(false);
    }
    else
    {
      this.pageLabelView.setVisibility(0);
      this.closeButton.setEnabled(true);
    }
    loadPage(this.pageIndex);
    this.adapter.setMessages(this.pageItems, this.chatType);
    this.adapter.notifyDataSetChanged();
    if ((this.pageItems != null) && (this.pageItems.size() > 0) && (this.selectedIndex < this.pageItems.size()))
      this.listView.setSelection(this.selectedIndex);
    this.pageLabelView.setText(this.pageLabelText);
  }

  /**
   * Finds the first stored record that isSameRecord matches against paramObject and updates it
   * according to paramInt1. Kind 0 copies the remark, and kind 1 copies the picture parameter and
   * clears flag. Kind 2 sets flag when the incoming object is a different instance, and any other
   * kind only notes the match. An argument that is not a MsgRecord is ignored.
   */
  public void onRecordChanged(int paramInt1, int paramInt2, Object paramObject)
  {
    MsgRecord localObject;
    if ((paramObject instanceof MsgRecord))
      localObject = (MsgRecord)paramObject;
    else
      localObject = null;
    if (localObject != null)
    {
      int j = this.records != null ? this.records.size() : 0;
      int i = -1;
      // The loop ends at the first match, because i then becomes non-negative.
      for (int k = 0; (i < 0) && (k < j); k++)
      {
        MsgRecord localMsgRecord = (MsgRecord)this.records.elementAt(k);
        if (localObject.isSameRecord(localMsgRecord))
        {
          if (paramInt1 == 0)
          {
            localMsgRecord.setRemark(localObject.getRemark());
            i = k;
          }
          else if (paramInt1 == 1)
          {
            localMsgRecord.olPicParam = localObject.olPicParam;
            localMsgRecord.flag = false;
            i = k;
          }
          else
          {
            if ((paramInt1 == 2) && (localObject != localMsgRecord))
              localMsgRecord.flag = true;
            i = k;
          }
        }
      }
      if (i >= 0)
      {
        // Uses the same page bounds as loadPage, and the adapter hears of the change only when the
        // matched index lies on the visible page. For example, index 20 is forwarded on page 1 (15
        // to 29) but not on page 0.
        int m = this.pageIndex * 15;
        int n;
        if (this.pageIndex == -1 + this.pageCount)
        {
          n = -1 + this.msgCount;
        }
        else
        {
          if ((this.pageIndex < 0) || (this.pageIndex >= -1 + this.pageCount))
            return;
          n = (1 + this.pageIndex) * 15 - 1;
        }
        if ((i >= m) && (i <= n))
          this.adapter.updateMsgRecord(paramInt1, paramInt2, paramObject);
      }
    }
  }

  /**
   * Returns the root of the inflated layout so the caller can place it on screen.
   */
  public View getView()
  {
    return this.rootView;
  }
}
