/*
 * Builds the start page view once in its constructor, wiring the search box, engine icon, hot
 * words and a three-by-three quick link grid to listener objects that call back into this class
 * through its package-visible fields and methods. onForeground refreshes the slots, hot words and
 * engine icon from the managers and settings each time the page is shown. startLoadingSnapshot
 * stores a new link in its slot and asks the QuickLinkManager for a picture, and the slot then
 * receives onSuccess or onError and redraws itself through showQuickLink. mQuicklinkViewItems and
 * mSlots are both indexed by slot number 0 to 8 and must stay aligned.
 */
package com.tencent.pad.qq.apps.browser.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.apps.browser.MTTBrowserBase;
import com.tencent.pad.qq.apps.browser.ui.widget.SearchSelectWindow;
import com.tencent.pad.qq.component.PadQQDialog;
import com.tencent.padbrowser.common.utils.FileUtils;
import com.tencent.padbrowser.common.utils.Utilities;
import com.tencent.padbrowser.engine.AppEngine;
import com.tencent.padbrowser.engine.MainHandler;
import com.tencent.padbrowser.engine.quicklink.QuickLink;
import com.tencent.padbrowser.engine.quicklink.QuickLinkManager;
import com.tencent.padbrowser.engine.quicklink.SnapshotListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The page of a new tab ("mtt:start"): a search box with the chosen engine, the hot words of the
 * day and nine quick link slots of the user, each showing the picture of its page. An empty slot
 * asks for a link to add; a long press offers to delete one.
 */
public class StartPage {

    /**
     * The grid lays these slots out three per row, and both the view list and mSlots are filled to
     * this size.
     */
    static final int QUICKLINK_COUNT = 9;

    final Context mContext;

    final MttUIHandler mUiHandler;

    final Handler mToolBarActionHandler;

    /**
     * Receives the MSG_OPEN_URL messages that doGo sends.
     */
    final MainHandler mMaimHandler;

    private final ViewGroup mView;

    final EditText etSearchKey;

    final ImageView ivSearchEngineIcon;

    final TextView hotword1;

    final TextView hotword2;

    final TextView hotword3;

    /**
     * Slot views in slot order, added once in the constructor; showQuickLink indexes it directly
     * by slot number.
     */
    final ArrayList<RelativeLayout> mQuicklinkViewItems = new ArrayList<RelativeLayout>();

    /**
     * One snapshot listener per slot, at the same indexes as mQuicklinkViewItems.
     */
    private final QuickLinkSlot[] mSlots = new QuickLinkSlot[QUICKLINK_COUNT];

    Dialog mAddFastlinkDialog;

    /**
     * Cleared by onForeground, after dismissing its popup, and by deleteQuackLink.
     */
    DeletePopView mDeletePopView;

    SearchSelectWindow pwSearchSelectDialog;

    /**
     * A quick link slot: the link being loaded there and the listener of its picture.
     */
    final class QuickLinkSlot implements SnapshotListener {

        /**
         * Null until startLoadingSnapshot fills it, and null again after deleteQuackLink.
         */
        private QuickLink quickLink;

        QuickLink getQuickLink() {
            return quickLink;
        }

        @Override
        public void onSuccess(Bitmap snapshot, String title, int index) {
            // The index comes from the manager's callback, not from this slot object, so the
            // redraw goes to whichever slot the manager reports.
            showQuickLink(index, snapshot, title);
        }

        @Override
        public void onError(int index) {
            // Flagged as error rather than loading, so a later onForeground that finds no stored
            // link for this slot resets it to the add mark instead of leaving it alone.
            AppEngine.getInstance().getQuickLinkManager().setSequenceFlag(index, QuickLinkManager.SANPSHOT_USED_ERROR);
            // With a title and no picture the slot shows the loading image; with no link or title
            // it shows the add mark.
            showQuickLink(index, null, quickLink != null ? quickLink.title : null);
        }
    }

    public StartPage() {
        mContext = AppEngine.getInstance().getContext();
        mUiHandler = MTTBrowserBase.getMttUiHandler(mContext);
        mToolBarActionHandler = mUiHandler.getToolBar().getUIHandler();
        mMaimHandler = AppEngine.getInstance().getMainHandler();
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflated without a parent; the caller places it through getView.
        mView = (ViewGroup) inflater.inflate(R.layout.mtt_start_page, null);
        mView.setOnTouchListener(new StartPageTouchListener(this));
        etSearchKey = (EditText) mView.findViewById(R.id.start_search_key);
        etSearchKey.setOnEditorActionListener(new StartPageSearchEditorActionListener(this));
        mView.findViewById(R.id.start_search_go).setOnClickListener(new StartPageSearchClickListener(this));
        ivSearchEngineIcon = (ImageView) mView.findViewById(R.id.start_search_engine_icon);
        ivSearchEngineIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSearchSelect();
            }
        });
        hotword1 = (TextView) mView.findViewById(R.id.start_hotword1);
        hotword2 = (TextView) mView.findViewById(R.id.start_hotword2);
        hotword3 = (TextView) mView.findViewById(R.id.start_hotword3);
        hotword1.setOnClickListener(new StartPageHotword1ClickListener(this));
        hotword2.setOnClickListener(new StartPageHotword2ClickListener(this));
        hotword3.setOnClickListener(new StartPageHotword3ClickListener(this));
        LinearLayout grid = (LinearLayout) mView.findViewById(R.id.start_quicklinks);
        StartPageQuickLinkClickListener click = new StartPageQuickLinkClickListener(this);
        StartPageQuickLinkLongClickListener longClick = new StartPageQuickLinkLongClickListener(this);
        LinearLayout row = null;
        for (int i = 0; i < QUICKLINK_COUNT; i++) {
            // A new row starts at slots 0, 3 and 6, so row is set before the first item is added
            // to it.
            if (i % 3 == 0) {
                row = new LinearLayout(mContext);
                grid.addView(row);
            }
            // Inflated against row only for its layout params (attachToRoot false); the item is
            // attached by the explicit addView below.
            RelativeLayout item = (RelativeLayout) inflater.inflate(R.layout.mtt_quicklink_item, row, false);
            View top = item.findViewById(R.id.mtt_rlTopLayout);
            // The same two listener objects serve all nine slots, and only the top part of each
            // item takes the clicks.
            top.setOnClickListener(click);
            top.setOnLongClickListener(longClick);
            row.addView(item);
            mQuicklinkViewItems.add(item);
            mSlots[i] = new QuickLinkSlot();
        }
        mView.findViewById(R.id.start_empty_area).setOnClickListener(new StartPageEmptyClickListener(this));
    }

    public View getView() {
        return mView;
    }

    private static String uin() {
        return QQ3.getInstance().getCurrentUin();
    }

    /**
     * Shown in a tab: the user's quick links, the hot words and the engine icon are brought up to
     * date.
     */
    public void onForeground() {
        // A delete popup left open from earlier is closed and forgotten each time the page comes
        // back.
        if (mDeletePopView != null) {
            mDeletePopView.dismissPopup();
            mDeletePopView = null;
        }
        QuickLinkManager manager = AppEngine.getInstance().getQuickLinkManager();
        String uin = uin();
        // The current account's uin is set on the manager before the lookups below, which also
        // pass it, so each account sees its own links.
        manager.setQQUin(uin);
        for (int i = 0; i < QUICKLINK_COUNT; i++) {
            QuickLink link = manager.findQuickLink(i, uin);
            if (link != null) {
                showQuickLink(i, FileUtils.getSnapshot(link.snapshotPath), link.title);
            } else if (manager.getSequenceFlag(i) != QuickLinkManager.SANPSHOT_USED_LOADING) {
                showQuickLink(i, null, null);
            }
        }
        List<String> words = AppEngine.getInstance().getHotWordManager().getHotWords();
        TextView[] views = { hotword1, hotword2, hotword3 };
        for (int i = 0; i < views.length; i++) {
            // Example: with two hot words, the third view gets an empty text and is made
            // INVISIBLE, which keeps its space in the layout, unlike GONE.
            views[i].setText(i < words.size() ? words.get(i) : "");
            views[i].setVisibility(i < words.size() ? View.VISIBLE : View.INVISIBLE);
        }
        updateSearchIcon();
    }

    /**
     * A slot with neither picture nor title shows the "add" mark.
     */
    void showQuickLink(int index, Bitmap snapshot, String title) {
        // index must be 0 to 8, or get throws.
        RelativeLayout item = mQuicklinkViewItems.get(index);
        ImageView image = (ImageView) item.findViewById(R.id.quicklink_snapshot);
        TextView text = (TextView) item.findViewById(R.id.quicklink_title);
        // A picture wins; without one, a title means the link exists but its picture is not ready,
        // so the loading image is used.
        if (snapshot != null) {
            image.setImageBitmap(snapshot);
        } else if (title == null) {
            image.setImageResource(R.drawable.quicklink_add);
        } else {
            image.setImageResource(R.drawable.quicklink_loading);
        }
        text.setText(title == null ? "" : title);
    }

    public void onSlide() {
        mView.requestLayout();
    }

    public void onOrientationChange(int orientation) {
        mView.requestLayout();
    }

    public void updateSearchIcon() {
        int index = AppEngine.getInstance().getSettingManager().getSearchEngineIndex();
        // An out-of-range setting leaves the previous icon in place instead of throwing.
        if (index >= 0 && index < ToolBar.SEARCHICONLIST.length) {
            ivSearchEngineIcon.setImageResource(ToolBar.SEARCHICONLIST[index]);
        }
    }

    private void showSearchSelect() {
        // A new window is made on every tap, placed from the icon's position in its window and its
        // size, and the icon is marked selected.
        pwSearchSelectDialog = new SearchSelectWindow(ivSearchEngineIcon);
        int[] loc = new int[2];
        ivSearchEngineIcon.getLocationInWindow(loc);
        ivSearchEngineIcon.setSelected(true);
        pwSearchSelectDialog.showAtAnchor(loc[0], loc[1], ivSearchEngineIcon.getWidth(), ivSearchEngineIcon.getHeight());
    }

    void clearSearchFocus() {
        // The keyboard is hidden only when the box actually had focus.
        if (etSearchKey.isFocused()) {
            etSearchKey.clearFocus();
            Utilities.hideSoftKeyBoard(mView);
        }
    }

    /**
     * The typed words go to the search engine unless they are an address, in this tab.
     */
    void doGo(String text) {
        // Null or empty input sends nothing.
        if (text == null || text.length() == 0) {
            return;
        }
        Message msg = mMaimHandler.obtainMessage(MainHandler.MSG_OPEN_URL);
        // The text is resolved with the search-input source, and the same source goes in arg2 for
        // the receiving handler.
        msg.obj = AppEngine.getInstance().resolveUrl(text, AppEngine.URL_FROM_SEARCHINPUT);
        msg.arg2 = AppEngine.URL_FROM_SEARCHINPUT;
        msg.sendToTarget();
    }

    void hotwordClick(String word) {
        doGo(word);
    }

    QuickLinkSlot getQuicklinkHandler(int index) {
        // No bounds check: index must be 0 to QUICKLINK_COUNT - 1.
        return mSlots[index];
    }

    /**
     * Links of the IM services open with the user's session: 1 the portal forward, 2 the
     * microblog, 3 the mail; 0 any other link.
     */
    int isQuickLinkShouldAddQQID(String url) {
        // Plain substring checks in this order, so a URL containing both "forward.example" and
        // "microblog" yields 1.
        if (url.contains("forward.example")) {
            return 1;
        }
        if (url.contains("microblog")) {
            return 2;
        }
        if (url.contains("wap-mail.example")) {
            return 3;
        }
        return 0;
    }

    void showAddQuickLink(int index) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.mtt_add_fastlink, null);
        EditText url = (EditText) view.findViewById(R.id.add_fastlink_url);
        EditText title = (EditText) view.findViewById(R.id.add_fastlink_title);
        // The two items are confirm then cancel; both go to one listener object that also gets the
        // slot index and the two input boxes.
        mAddFastlinkDialog = new PadQQDialog.Builder(mContext).setIcon(-1)
                .setCustomView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT))
                .setItems(new int[] { R.string.confirm, R.string.cancel },
                        new StartPageAddFastlinkOkListener(this, url, title, index, view))
                .create();
        // Attached before show, so no dismissal of this dialog is missed.
        mAddFastlinkDialog.setOnDismissListener(new StartPageAddFastlinkDismissListener(this));
        mAddFastlinkDialog.show();
    }

    /**
     * Loads the page of a new quick link to take its picture; the slot shows it when ready.
     */
    void startLoadingSnapshot(String url, String title, int index) {
        QuickLink link = new QuickLink(title, url, index);
        // Tagged with the current uin, the same uin onForeground passes to findQuickLink.
        link.uin = uin();
        // Stored in the slot before the snapshot request, so onError can still label the slot with
        // its title.
        mSlots[index].quickLink = link;
        // title must not be null; an empty title shows the URL instead, e.g. title "" and url
        // "a.b" label the slot "a.b" over the loading image.
        showQuickLink(index, null, title.length() > 0 ? title : url);
        AppEngine.getInstance().getQuickLinkManager().obtainSnapshot(link, mSlots[index]);
    }

    public void deleteQuackLink(int index) {
        QuickLinkManager manager = AppEngine.getInstance().getQuickLinkManager();
        QuickLink link = manager.findQuickLink(index, uin());
        // A stored link is removed; with none, the manager is told to cancel whatever is pending
        // for this slot.
        if (link != null) {
            manager.removeQuickLink(index, link);
        } else {
            manager.cancelQuickLink(index);
        }
        // The slot's pending link is dropped and the slot is redrawn with the add mark.
        mSlots[index].quickLink = null;
        showQuickLink(index, null, null);
        mDeletePopView = null;
    }
}
