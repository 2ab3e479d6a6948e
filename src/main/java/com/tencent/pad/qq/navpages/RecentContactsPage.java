/*
 * Shows the account's recent chats and rebuilds them on demand. refresh clears the shared items
 * Vector and refills it from QQ3, putting a day heading before each run of entries in the same day
 * band. The adapter reads that same Vector, so the click handlers index it directly. The page
 * listens for model changes only between onResume and onPause, through a
 * RecentContactsMessageHandler that calls back into refresh. The delete popup is static, so at
 * most one is open across every instance of the page.
 */
package com.tencent.pad.qq.navpages;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.RecentItem;
import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.R;
import com.tencent.pad.qq.component.SimplePopupBuilder;
import com.tencent.pad.qq.mainframe.GlobalManager;
import com.tencent.pad.qq.mainframe.base.QQNavPageBase;
import com.tencent.pad.qq.module.messagebox.GlobalMessageBox;
import com.tencent.pad.qq.module.views.ContactListAdapter;
import com.tencent.pad.qq.stages.IMStage;
import com.tencent.padqq.app.HandlerMsgDispatcher;
import com.tencent.padqq.global.GloabalUiMsgDispatcher;
import com.tencent.padqq.global.type.NotRunInUIThreadException;

import java.util.Calendar;
import java.util.List;
import java.util.Vector;

/**
 * The recent contacts nav page: the system messages row, then the recent chats newest first under
 * day headings. A tap opens the chat, a long press offers to remove the entry.
 */
public class RecentContactsPage extends QQNavPageBase {
    public static final String TAG = "RecentContactsPage";

    /**
     * Shared by all instances; it is non-null only while a delete popup is open, and
     * dismissDelRecentContactPop is the only place that clears it.
     */
    private static PopupWindow delRecentContactPop;

    // Set by createRootView, which runs inside the base constructor: no initializers here.
    private ListView recentList;
    private View emptyTip;
    private TextView sysMsgCount;
    /**
     * Holds RecentTimeData headings mixed with RecentItem rows, in display order, so a list
     * position is also an index here.
     */
    private Vector items;
    private ContactListAdapter adapter;
    /**
     * Non-null only from onResume until onPause; each resume creates a new one for the current
     * account.
     */
    private HandlerMsgDispatcher msgDispatcher;

    public RecentContactsPage(Context context) {
        super(context);
    }

    /** A day heading among the recent chats. */
    public static class RecentTimeData {
        public String title;

        public RecentTimeData(String title) {
            this.title = title;
        }
    }

    /**
     * Static so that code without a page reference can close the popup; it does nothing when none
     * is open.
     */
    public static void dismissDelRecentContactPop() {
        if (delRecentContactPop != null) {
            delRecentContactPop.dismiss();
            delRecentContactPop = null;
        }
    }

    @Override
    protected View createRootView() {
        View root = inflater.inflate(R.layout.navbar_recent_contacts_page, null);
        recentList = (ListView) root.findViewById(R.id.recentlist);
        emptyTip = root.findViewById(R.id.noRecentContactsTip);
        sysMsgCount = (TextView) root.findViewById(R.id.sys_msg_unreadmsgnums);
        root.findViewById(R.id.sys_msg).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                IMStage.openSysMsg(GlobalManager.getInstance().getStageManager(), null);
            }
        });
        // The adapter gets this very Vector, and refresh changes it in place, so
        // notifyDataSetChanged is enough to redraw it.
        items = new Vector();
        adapter = new ContactListAdapter(context, items, R.layout.recent_contacts_item,
                new int[] { R.id.contactitem_avatar, R.id.contactitem_online, R.id.contactitem_name });
        recentList.setAdapter(adapter);
        recentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView parent, View view, int position, long id) {
                // Heading rows hold RecentTimeData and are ignored, so only chat rows open a
                // conversation.
                Object item = items.get(position);
                if (item instanceof RecentItem) {
                    IMStage.openMsg(GlobalManager.getInstance().getStageManager(), (RecentItem) item);
                }
            }
        });
        recentList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            public boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
                Object item = items.get(position);
                if (item instanceof RecentItem) {
                    showDeletePopup(view, (RecentItem) item);
                    return true;
                }
                // A long press on a heading is not consumed and offers no delete.
                return false;
            }
        });
        return root;
    }

    private void showDeletePopup(View anchor, final RecentItem item) {
        // Closes any popup still open, so a second long press replaces it instead of stacking.
        dismissDelRecentContactPop();
        Button button = (Button) inflater.inflate(R.layout.recent_contacts_delete, null);
        PopupWindow popup = SimplePopupBuilder.obtainPaqQQPopupWindow(context, 0, -1);
        popup.setContentView(button);
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismissDelRecentContactPop();
                // Removes the entry from the model first, then rebuilds the list so the row and a
                // heading left with no entries both go away.
                QQ3.getInstance().removeRecentItem(item.getUin());
                refresh();
            }
        });
        delRecentContactPop = popup;
        Rect rect = new Rect();
        anchor.getGlobalVisibleRect(rect);
        // Puts the popup's top-left corner at the row's horizontal centre and top edge, in screen
        // coordinates.
        popup.showAtLocation(anchor, Gravity.LEFT | Gravity.TOP, rect.centerX(), rect.top);
    }

    /** Rebuilds the list from the recent chats of the account. */
    final void refresh() {
        // Headings are added whenever the band changes from the previous item, so the list is
        // expected newest first. For example, entries from today 10:00, today 08:00, yesterday
        // 22:00 and three days ago give Today, a, b, Yesterday, c, Earlier, d.
        items.clear();
        List recent = QQ3.getInstance().getRecentItems();
        if (recent != null) {
            Calendar day = Calendar.getInstance();
            day.set(Calendar.HOUR_OF_DAY, 0);
            day.set(Calendar.MINUTE, 0);
            day.set(Calendar.SECOND, 0);
            day.set(Calendar.MILLISECOND, 0);
            long today = day.getTimeInMillis();
            long yesterday = today - 24L * 3600L * 1000L;
            int section = -1;
            for (int i = 0; i < recent.size(); i++) {
                RecentItem item = (RecentItem) recent.get(i);
                // The item time is in seconds; it is multiplied into milliseconds to compare with
                // the Calendar values.
                long time = item.getTime() * 1000L;
                // Band 0 is from local midnight on, band 1 is the 24 hours before that, and band 2
                // is anything older. A time after now still counts as today.
                int itemSection = time >= today ? 0 : (time >= yesterday ? 1 : 2);
                if (itemSection != section) {
                    section = itemSection;
                    int title = section == 0 ? R.string.recent_contacts_today
                            : (section == 1 ? R.string.recent_contacts_yesterday : R.string.recent_contacts_earlier);
                    items.add(new RecentTimeData(context.getString(title)));
                }
                items.add(item);
            }
        }
        adapter.notifyDataSetChanged();
        // Headings are only added together with an item, so the list is empty exactly when there
        // are no recent chats.
        emptyTip.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        int unread = GlobalMessageBox.getInstance().getSpecialUnread();
        // A zero count shows neither text nor badge.
        sysMsgCount.setText(unread > 0 ? String.valueOf(unread) : "");
        sysMsgCount.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public String getPageName() {
        return "nav_page_recent_contacts";
    }

    @Override
    public void onDestroy() {
        dismissDelRecentContactPop();
    }

    @Override
    public void onPause() {
        dismissDelRecentContactPop();
        // The dispatcher is dropped even if unregistering throws, so the next onResume always
        // registers a fresh one.
        if (msgDispatcher != null) {
            try {
                GloabalUiMsgDispatcher.getInstance().unregisterHandlerDispatcher(msgDispatcher);
            } catch (NotRunInUIThreadException e) {
                e.printStackTrace();
            }
            msgDispatcher = null;
        }
    }

    @Override
    public void onResume() {
        msgDispatcher = new RecentContactsMessageHandler(this, QQ3.getInstance().getCurrentAccount(), HandlerMsgDispatcher.DISPATCHER_TYPE_ACCOUNT);
        try {
            GloabalUiMsgDispatcher.getInstance().registerHandlerDispatcher(msgDispatcher);
        } catch (NotRunInUIThreadException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void restoreState(Bundle bundle) {
        // The bundle is not read; the page is rebuilt from the current model.
        refresh();
    }
}
