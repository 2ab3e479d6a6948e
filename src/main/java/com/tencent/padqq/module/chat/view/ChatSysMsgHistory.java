/*
 * Shows a conversation's stored messages fifteen per page in a list, with first, previous, next
 * and last buttons, and can export the whole conversation to a text file or clear it. The
 * constructor reads the conversation uin and type from the bundle, builds the view, counts
 * messages to size the paging and loads the last page. Each page load refills the shared items
 * vector, which refreshView and refreshPage hand to the list adapter, while the page label and
 * button states follow currentPage. Export begins with a directory pick that is given this
 * object's handler. Clearing is offered through a confirmation dialog whose listener is built
 * around this object.
 */
package com.tencent.padqq.module.chat.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.msfqq2011.im.data.db.DataValue;
import com.tencent.msfqq2011.im.data.db.struct.MessageRecord;
import com.tencent.msfqq2011.utils.EmoWindow;
import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.component.PadQQDialog;
import com.tencent.pad.qq.component.PadQQToast;
import com.tencent.pad.qq.module.SendFileActivityExtends;
import com.tencent.pad.qq.module.ptt.Ptt;
import com.tencent.padqq.app.FileTransMsgDispatcher;
import com.tencent.padqq.app.process.QQAppProxy;
import com.tencent.padqq.global.GloabalUiMsgDispatcher;
import com.tencent.padqq.global.SessionManager;
import com.tencent.padqq.module.chat.ChatHistoryDate;
import com.tencent.padqq.module.chat.ChatMessageItem;
import com.tencent.padqq.module.chat.ChatMsgListAdapter;
import com.tencent.padqq.module.chat.session.QQMessage;
import com.tencent.padqq.module.chat.session.Session;
import com.tencent.padqq.module.transfile.TransFileController;
import com.tencent.padqq.utils.ExceptionReport;
import com.tencent.padqq.utils.Tools;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

public class ChatSysMsgHistory implements View.OnClickListener {
  private View rootView;
  private Context context;
  private static final int MSG_COUNT_PER_PAGE = 15;
  private FileTransMsgDispatcher dispatcher;
  private TransFileController.TransDataUpdateListener transListener;
  private String pageLabel;

  ListView messageList;
  /**
   * Rows for the current page, holding message items with date entries mixed in. loadPage clears
   * and refills this same Vector, and setItems hands that reference to the adapter.
   */
  Vector items = new Vector();
  ChatMsgListAdapter adapter;
  /**
   * currentPage is zero-based and runs from 0 to pageCount - 1. pageSize is set to
   * MSG_COUNT_PER_PAGE in the constructor and is used by export.
   */
  private int currentPage, pageSize, pageCount;
  private ImageView firstPageButton, prevPageButton, lastPageButton,
      nextPageButton;
  private TextView  pageText;
  private ImageButton exportButton, moreButton;

  /**
   * Total stored messages for this conversation as counted by initPaging. loadPage derives each
   * page's bounds from it.
   */
  private int msgCount;

  private String selfName = "";

  private String selfUin;

  private int chatType;

  String chatUin;

  private String chatName = "";
  private SimpleDateFormat dateFormat = new SimpleDateFormat("", Locale.CHINESE);
  /**
   * Passed to the directory picker when export is clicked.
   */
  private Handler handler = new ChatSysMsgHistoryHandler(this);
  /**
   * Single static slot shared by every instance. getCurTabKeyObjects returns this array itself, so
   * callers see later writes made through setTabKeyObject.
   */
  private static Object[] tabKeyObjects = new Object[1];
  private int tabIndex;

  public static void setTabKeyObject(Object value) {
    tabKeyObjects[0] = value;
  }

  public static Object[] getCurTabKeyObjects() {
    return tabKeyObjects;
  }

  /**
   * The bundle must carry "chatuin" and "chattype". The order matters: initView creates the
   * buttons and page text that initPaging touches, and initPaging sets pageCount and currentPage
   * before refreshView loads a page. The transfer listener is added here, but the dispatcher is
   * only registered by registerListeners.
   */
  public ChatSysMsgHistory(Context ctx, Bundle bundle) {
    pageSize = MSG_COUNT_PER_PAGE;
    this.context = ctx;
    selfUin = QQ3.getInstance().getSelfUin();
    this.chatUin = bundle.getString("chatuin");
    chatType = bundle.getInt("chattype");
    this.selfName = QQ3.getInstance().getSelfName();
    loadChatName();
    initView();
    initPaging();
    refreshView();
    dispatcher = new ChatSysMsgHistoryDispatcher(this);
    transListener = new ChatSysMsgHistoryTransListener(this);
    TransFileController.getInstance().addListener(transListener);
  }

  /**
   * Compares calendar-day strings of the message, today and yesterday to pick one of three fixed
   * labels. msg.time is in seconds and is converted to milliseconds before format.
   */
  private String getDateLabel(MessageRecord msg) {
    SimpleDateFormat simpleformat = new SimpleDateFormat("",
        Locale.SIMPLIFIED_CHINESE);
    simpleformat.applyPattern("yyyy年MM月dd日");
    String msgLabel = simpleformat.format(Long.valueOf(msg.time * 1000L));
    Calendar cal = Calendar.getInstance();
    cal.roll(Calendar.DAY_OF_YEAR, -1);
    String yesterdayLabel = simpleformat.format(cal.getTime());

    cal = Calendar.getInstance();
    Date current = cal.getTime();
    String currentLabel = simpleformat.format(current);
    if (msgLabel.equals(currentLabel)) {
      return "今天";
    } else if (msgLabel.equals(yesterdayLabel)) {
      return "昨天";
    } else {
      return "更早";
    }
  }

  /**
   * Rebuilds items for a zero-based page. It queries up to fifteen records at offset page * 15,
   * ordered by time for type 1 and by row id otherwise, and turns them into list items in
   * ascending order, with a date entry where the day label changes. A null result or a page
   * outside 0..pageCount - 1 leaves items empty.
   */
  private void loadPage(int page) {
    // Cleared first so that every early return still leaves an empty page.
    synchronized (items) {
      items.clear();
    }
    final String groupByClause = null;
    List list;
    if (chatType == 1) {
      list = QQ3.getInstance().queryMessages(chatType, chatUin, page * MSG_COUNT_PER_PAGE,
          MSG_COUNT_PER_PAGE, null, groupByClause, "time asc");
    } else {
      list = QQ3.getInstance().queryMessages(chatType, chatUin, page * MSG_COUNT_PER_PAGE,
          MSG_COUNT_PER_PAGE, null, groupByClause, "_id asc");
    }
    if (null == list) {
      return;
    }
    SimpleDateFormat simpleformat = new SimpleDateFormat("", Locale.CHINESE);
    simpleformat.applyPattern("HH:mm:ss");
    int start = 0;
    int end = 0;
    // Example: with msgCount 32 there are 3 pages. Page 2 gives start 30 and end 31; page 0 gives
    // start 0 and end 14.
    start = page * MSG_COUNT_PER_PAGE;
    if (page == pageCount - 1) {
      end = msgCount - 1;
    } else if (page >= 0 && page < pageCount - 1) {
      end = (page + 1) * MSG_COUNT_PER_PAGE - 1;
    } else {
      return;
    }
    // listSize is the index, within the fetched list, of the page's last record: 1 for the last
    // page in that example, 14 for a full page.
    int listSize = end - start;
    if (0 <= listSize) {
      // The page's last record is added first. The code prefers the message object the open
      // session holds for that id and otherwise wraps the stored record in a new QQMessage.
      MessageRecord m = (MessageRecord)list.get(listSize);
      ChatMessageItem item = null;
      Session session = SessionManager.getInstance().findSession(selfUin,
          this.chatUin, chatType);
      if (session != null) {
        QQMessage rec = session.getMessageById(m.getId());
        if (rec != null) {
          item = new ChatMessageItem(rec);
        }
      }
      if (null == item) {
        QQMessage rec = new QQMessage(m);
        item = new ChatMessageItem(rec);
      }
      synchronized (items) {
        items.add(item);
      }
      listSize--;
      // The walk runs backwards from the second-to-last record. A date entry holding the label of
      // the record after cur is added whenever cur and that record fall under different labels.
      for (int i = listSize; i >= 0; i--) {
        MessageRecord lastMessage = (MessageRecord)list.get(i + 1);
        MessageRecord cur = ((MessageRecord)list.get(i));
        String curLabel = getDateLabel(cur);
        String lastLabel = getDateLabel(lastMessage);
        if (!curLabel.equals(lastLabel)) {
          ChatHistoryDate chd = new ChatHistoryDate();
          chd.setDate(getDateLabel(lastMessage));
          ChatMessageItem dateItem = new ChatMessageItem(chd,
              ChatMessageItem.MessageItemType.Chat_His_Date);
          synchronized (items) {
            items.add(dateItem);
          }
        }
        ChatMessageItem currentItem = null;
        Session currentsession = SessionManager.getInstance().findSession(selfUin,
                  this.chatUin, chatType);
        if (currentsession != null) {
          QQMessage rec = currentsession.getMessageById(cur.getId());
          if (rec != null) {
            currentItem = new ChatMessageItem(rec);
          }
        }
        if (null == currentItem) {
          QQMessage rec = new QQMessage(cur);
          currentItem = new ChatMessageItem(rec);
        }
        synchronized (items) {
          items.add(currentItem);
        }
      }
      // Items were collected last record first, so reversing puts them in ascending order with
      // each date entry ahead of its group. Example: records A (yesterday), B and C (today) are
      // collected as C, B, date today, A and shown as A, date today, B, C. The first group on a
      // page gets no date entry.
      Collections.reverse(items);
    }
  }

  /**
   * Runs the export into exportPath on the calling thread, then shows a toast. On success it shows
   * the success text plus the path with identifier 2; on failure it shows the failure text with
   * identifier 1.
   */
  void showExportToast(String exportPath) {
    String msg = null;
    int identifier = 1;
    if (exportHistory(exportPath) != null) {
      msg = this.context.getResources().getString(R.string.historychatexportto)
          + exportPath;
      identifier = 2;

    } else {
      msg = this.context.getResources().getString(
          R.string.historychatexportfail);
      identifier = 1;
    }
    PadQQToast.makeText(this.context, identifier, msg,
            Toast.LENGTH_SHORT).show();
  }

  /**
   * Writes the whole conversation, not only the current page, to
   * exportPath/chatName(chatUin)_yyyyMMdd_HHmmss.txt and creates the directory first. Returns that
   * path, or null when the file can't be opened or a write fails.
   */
  private String exportHistory(String exportPath) {
    String result = null;
    StringBuilder b = new StringBuilder();
    File f = new File(exportPath);
    f.mkdirs();
    b.append(exportPath).append("/").append(chatName).append("(")
        .append(String.valueOf(chatUin)).append(")_")
        .append(Tools.formatTime("yyyyMMdd_HHmmss", System.currentTimeMillis()))
        .append(".txt");
    String fileName = b.toString();
    try {
      FileOutputStream out = new FileOutputStream(fileName);
      String title = null;
      // The title depends on chatType: 0 uses the chat title, 1 uses the historychattroop string,
      // and any other type uses the historychattempsession string.
      if (chatType == 0) {
        title = QQ3.getInstance().getChatTitle(chatUin);
      } else if (chatType == 1) {
        title = context.getString(R.string.historychattroop);
      } else {
        title = context.getString(R.string.historychattempsession);
      }
      StringBuilder histTitle = new StringBuilder();
      histTitle
          .append(context.getString(R.string.app_slogan))
          .append("\r\n")
          .append("==========================================================\r\n")
          .append(context.getString(R.string.historychattype)).append(title)
          .append("\r\n")
          .append("==========================================================\r\n")
          .append(context.getString(R.string.historychatobject)).append(chatName)
          .append("\r\n")
          .append("==========================================================\r\n");

      // getBytes uses the platform default charset here, and so do the records written by
      // writeRecord.
      out.write(histTitle.toString().getBytes());
      String keyField = "time asc";

      // The count and page total are recomputed into locals that hide the fields, so the export
      // reflects the database now rather than the paging state. Example: 31 messages with pageSize
      // 15 give 3 batches at offsets 0, 15 and 30.
      int msgCount = QQ3.getInstance().getMessageCount(this.chatUin,
          chatType);
      int pageCount = msgCount / pageSize;
      if (msgCount % pageSize != 0)
        pageCount = pageCount + 1;
      for (int i = 0; i < pageCount; i++) {
        // Each batch is read in time order directly from the account database for selfUin.
        List listMessages = QQAppProxy.QQCore.getAccountDBData(selfUin).queryMessagesByRange(chatType, chatUin,
            i * pageSize, pageSize, null, (List) null, keyField);
        Iterator iterator = listMessages.iterator();
        while (iterator.hasNext()) {
          MessageRecord qqmsg = (MessageRecord)iterator.next();
          String dispName = qqmsg.senderuin;
          // In groups the sender name is the member display name, falling back to the raw uin when
          // the lookup returns null. Elsewhere it is selfName for own messages and chatName for
          // all others.
          if (chatType == 1) {
             String name = QQ3.getInstance().getDisplayName(qqmsg.senderuin, 1000, this.chatUin);
            if (name != null)
              dispName = name;
          } else if (this.selfUin.equals(qqmsg.senderuin)) {
            dispName = this.selfName;
          } else {
            dispName = this.chatName;
          }
          writeRecord(out, qqmsg, dispName);
        }
      }
      out.flush();
      out.close();
      // result is set only after flush and close succeed, so any IOException leaves it null.
      result = fileName;
    } catch (FileNotFoundException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    }
    return result;
  }

  private void loadChatName() {
    chatName = QQ3.getInstance().getDisplayName(this.chatUin, chatType, null);
  }

  private void initView() {
    rootView = LayoutInflater.from(this.context).inflate(R.layout.chathistory,
        null);
    initListView();
    initButtons();
  }

  /**
   * Detaches any previous adapter and child views, then attaches a fresh adapter built for
   * selfUin.
   */
  private void initListView() {
    this.messageList = (ListView)this.rootView.findViewById(R.id.msglist);
    this.messageList.setAdapter(null);
    this.messageList.removeAllViewsInLayout();
    this.adapter = new ChatMsgListAdapter(this.context, this.selfUin, true);
    this.messageList.setAdapter(adapter);
  }

  private void initButtons() {
    firstPageButton = (ImageView)rootView.findViewById(R.id.btn_first);
    prevPageButton = (ImageView)rootView.findViewById(R.id.btn_previous);
    lastPageButton = (ImageView)rootView.findViewById(R.id.btn_last);
    nextPageButton = (ImageView)rootView.findViewById(R.id.btn_next);
    pageText = (TextView)rootView.findViewById(R.id.page_text);
    exportButton = (ImageButton)rootView.findViewById(R.id.export);
    moreButton = (ImageButton)rootView.findViewById(R.id.btn_more);

    firstPageButton.setOnClickListener(this);
    prevPageButton.setOnClickListener(this);
    lastPageButton.setOnClickListener(this);
    nextPageButton.setOnClickListener(this);
    exportButton.setOnClickListener(this);
    moreButton.setOnClickListener(this);
  }

  /**
   * Recounts messages and sets pageCount to the ceiling of msgCount / 15. Example: 30 messages
   * give 2 pages and currentPage 1, 31 give 3 and currentPage 2, and 0 give 0 pages and
   * currentPage 0. Navigation buttons are only disabled here; refreshView or updateButtonState
   * enables them.
   */
  private void initPaging() {
    // get message count
    this.msgCount = QQ3.getInstance().getMessageCount(this.chatUin,
        chatType);
    // With no messages every control is turned off and the page text is hidden.
    if (this.msgCount == 0) {
      firstPageButton.setEnabled(false);
      prevPageButton.setEnabled(false);
      pageText.setVisibility(View.INVISIBLE);
      nextPageButton.setEnabled(false);
      lastPageButton.setEnabled(false);
      exportButton.setEnabled(false);
      moreButton.setEnabled(false);
    } else {
      pageText.setVisibility(View.VISIBLE);
      exportButton.setEnabled(true);
      moreButton.setEnabled(true);
    }

    this.pageCount = 0;
    if (msgCount % MSG_COUNT_PER_PAGE == 0) {
      this.pageCount = msgCount / MSG_COUNT_PER_PAGE;
    } else {
      this.pageCount = msgCount / MSG_COUNT_PER_PAGE + 1;
    }

    // start on the last page
    this.currentPage = 0;
    if (this.pageCount > 1) {
      this.currentPage = this.pageCount - 1;
    }
    updatePageLabel();
  }

  public void reloadAdapter() {
    if (adapter != null) {
      adapter.refresh();
    }
  }

  /**
   * Appends one record as a blank line, then the time, a tab and name(senderuin), then the message
   * text, all with CRLF line ends. A null stream or record writes nothing. record.time is in
   * seconds, hence the * 1000.
   */
  public void writeRecord(OutputStream out, MessageRecord record, String name)
      throws IOException {
    if (out == null || record == null) {
      return;
    }
    StringBuilder strout = new StringBuilder();
    String msg = null;
    int msgTag = 0;
    try {
      msgTag = Integer.valueOf(record.msgtag);
    } catch (NumberFormatException e) {
      // not a number: handled as a text message
    }
    // Tags 1, 2 and 6 are written as fixed resource strings, with 2 and 6 sharing one. Tag 0 and
    // every other value write the message with emoticon codes converted to symbols.
    switch (msgTag) {
    case 0:
      msg = EmoWindow.EmoCode2Symbol(record.msg);
      break;
    case 1:
      msg = this.context.getString(R.string.historychatimage);
      break;
    case 2:
      msg = this.context.getString(R.string.historychatqqphone);
      break;
    case 6:
      msg = this.context.getString(R.string.historychatqqphone);
      break;

    default:
      msg = EmoWindow.EmoCode2Symbol(record.msg);
      break;
    }

    strout.append("\r\n")
        .append(
            Tools.formatTime("yyyy/MM/dd HH:mm:ss", record.time * 1000L))
        .append("\t").append(name).append("(").append(record.senderuin)
        .append(")").append("\r\n").append(msg).append("\r\n");
    out.write(strout.toString().getBytes());
  }

  public void invalidateAdapter() {
    if (adapter != null) {
      adapter.notifyDataSetInvalidated();
    }
  }

  /**
   * Sets button states for currentPage, reloads the page and rebinds items. With pageCount 0 and
   * currentPage 0, both button pairs end up disabled and the list is empty.
   */
  public void refreshView() {
    if (currentPage == 0) {
      prevPageButton.setEnabled(false);
      firstPageButton.setEnabled(false);
    } else {
      prevPageButton.setEnabled(true);
      firstPageButton.setEnabled(true);
    }
    if (currentPage < pageCount - 1) {
      nextPageButton.setEnabled(true);
      lastPageButton.setEnabled(true);
    } else {
      nextPageButton.setEnabled(false);
      lastPageButton.setEnabled(false);
    }
    // update list
    loadPage(currentPage);
    adapter.setItems(items);
    adapter.notifyDataSetChanged();
  }

  public View getView() {
    return this.rootView;
  }

  /**
   * Undoes registerListeners and removes the transfer listener the constructor added. Always
   * returns false.
   */
  public boolean unregisterListeners() {
    GloabalUiMsgDispatcher.getInstance().unregisterFileTransDispatcher(
        dispatcher);
    TransFileController.getInstance().removeListener(transListener);
    return false;
  }

  /**
   * Binds the dispatcher to the current account before registering it with the global dispatcher.
   * Always returns false.
   */
  public boolean registerListeners() {
    dispatcher.setAccount(QQ3.getInstance().getSelfUin());
    GloabalUiMsgDispatcher.getInstance().registerFileTransDispatcher(dispatcher);
    return false;
  }

  public boolean refreshAdapterData() {
    adapter.notifyDataSetChanged();
    return false;
  }

  // Refresh list of chat records
  private void refreshPage() {
    loadPage(currentPage);
    adapter.setItems(items);
    // Unlike refreshView, this scrolls to the page's last row.
    messageList.setSelection(adapter.getCount() - 1);
    adapter.notifyDataSetChanged();
  }

  // update labels for page-turning button
  private void updatePageLabel() {
    if (this.msgCount == 0) {
      this.pageLabel = "0/0";
    } else if (msgCount % pageSize != 0) {
      // The label shows a one-based position: currentPage 2 of 3 pages reads "3/3".
      this.pageLabel = (currentPage + 1) + "/" + pageCount;
    } else {
      this.pageLabel = (currentPage + 1) + "/" + pageCount;
    }
    pageText.setText(this.pageLabel);
  }

  // update buttons active states
  private void updateButtonState() {

    // first page
    if (currentPage == 0) {
      prevPageButton.setEnabled(false);
      firstPageButton.setEnabled(false);
    } else {
      prevPageButton.setEnabled(true);
      firstPageButton.setEnabled(true);
    }

    // last page
    if (currentPage < pageCount - 1) {
      nextPageButton.setEnabled(true);
      lastPageButton.setEnabled(true);
    } else {
      nextPageButton.setEnabled(false);
      lastPageButton.setEnabled(false);
    }
    // no message
    if (msgCount > 0) {
      exportButton.setEnabled(true);
    } else {
      exportButton.setEnabled(false);
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
    case R.id.btn_first:
      // Each navigation case moves only when a move is possible. A click at the edge just re-syncs
      // the button states.
      if (currentPage > 0) {
        currentPage = 0;
        updatePageLabel();
        refreshPage();
      }
      updateButtonState();
      break;
    case R.id.btn_previous:
      if (currentPage > 0) {
        currentPage--;
        updatePageLabel();
        refreshPage();
      }
      updateButtonState();
      break;
    case R.id.btn_next:
      if (currentPage < pageCount - 1) {
        currentPage++;
        updatePageLabel();
        refreshPage();
      }
      updateButtonState();
      break;
    case R.id.btn_last:
      if (currentPage < pageCount - 1) {
        currentPage = pageCount - 1;
        updatePageLabel();
        refreshPage();
      }
      updateButtonState();
      break;
    case R.id.export:
      // Asks for an export directory, passing handler along, and records the user action for
      // reporting.
      SendFileActivityExtends.getInstance().pickFile(handler,
          context.getResources().getString(R.string.pick_dir_action_export_qq_chat_history));
      ExceptionReport.onUserAction("actChatMsgExport",true);
      break;
    case R.id.btn_more:
      PadQQDialog.Builder builder = new PadQQDialog.Builder(this.context);
      ChatSysMsgHistoryDialogListener listener = new ChatSysMsgHistoryDialogListener(this);
      String msg = null;
      String title = null;
      // The uin "10000" gets the system-message wording. ChatSysMsgHistoryDialogListener receives
      // the OK or Cancel choice.
      if (chatUin.equals("10000")) {
        msg = this.context.getResources().getString(R.string.clearsystemmsg);
        title = this.context.getResources().getString(R.string.clearsystemmsgconfirm);
      } else {
        msg = this.context.getResources().getString(R.string.clearhistory);
        title = this.context.getResources().getString( R.string.clearhistoryconfirm);
      }
      builder.setMessage(msg)
          .setIcon(0)
          .setLinkifiedMessage(title)
          .setItems(new int[] {R.string.ok, R.string.cancel},
              listener);
      builder.show2();
      break;
    default :
    }
  }

  /**
   * Stops voice playback for this chat, empties the session's messages (marking a group
   * conversation read first) and deletes the stored messages. getOrCreateSession may create a
   * session just to clear it.
   */
  final void clearHistory() {
    Ptt.getInstance().stopPlaybackIfPlaying(chatUin);
    Session session = SessionManager.getInstance().getOrCreateSession(selfUin,
        chatUin, chatType);
    if (session != null) {
      if (chatType == 1) {
        session.markRead();
      }
      session.clearMessages();
    }
    QQ3.getInstance().deleteMessages(chatUin,
        chatType);
    // For type 1001, the messages this uin sent into the conversation keyed "9999" are also
    // removed, both from the database and from that session.
    if (chatType == 1001) {
      String sysUin = String.valueOf(9999);
      ArrayList al = new ArrayList();
      al.add(new DataValue("senderuin", this.chatUin));
      QQ3.getInstance().deleteMessagesWhere(chatType, sysUin, "senderuin=?", al);
      session = SessionManager.getInstance().getOrCreateSession(selfUin, sysUin,
          chatType);
      session.removeMessagesBySender(chatUin);
    }
    // initPaging then recounts msgCount from the database and recomputes currentPage before
    // refreshView reloads.
    this.currentPage = 0;
    msgCount = 0;
    initPaging();
    refreshView();
  }

/**
 * Callback carrying a request type, a parameter and a success flag.
 */
public abstract interface SysMsgOperationListener
{
  public abstract void onSysMsgOperation(int requestType, Object param, boolean success);
}
}
