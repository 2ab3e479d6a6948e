/*
 * Scene listing the system messages of the session with number 10000, 15 per page, with first,
 * previous, next, last and clear-all buttons. getInstance keeps one scene until onDestroy resets
 * it. onCreate finds or creates the session, observes it, builds the list and buttons, computes
 * the pages and registers a dispatcher. Each session change calls update, which posts a refresh
 * task to the list. onCreate uses the views found in createDisplayView, so that method must run
 * first.
 */
package com.tencent.pad.qq.scenes;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.R;
import com.tencent.pad.qq.component.PadQQDialog;
import com.tencent.pad.qq.mainframe.base.QQStageSceneBase;
import com.tencent.pad.qq.mainframe.base.SecondaryContentController;
import com.tencent.pad.qq.module.views.SysMsgListAdapter;
import com.tencent.padqq.app.HandlerMsgDispatcher;
import com.tencent.padqq.global.GloabalUiMsgDispatcher;
import com.tencent.padqq.global.SessionManager;
import com.tencent.padqq.module.chat.ChatSubTabController;
import com.tencent.padqq.module.chat.session.Session;
import com.tencent.padqq.utils.UIThreadPool;

import java.util.Observable;
import java.util.Observer;

public class SysMsgStageScene extends QQStageSceneBase implements Observer {
	private static final String TAG = "SysMsgStageScene";
	/**
	 * Kept until resetSysMsgStageScene clears it in onDestroy.
	 */
	private static SysMsgStageScene sysMsgStageScene = null;

	ListView msgList;

	SysMsgListAdapter msgAdapter;

	private LinearLayout topLayout;

	private LinearLayout bottomLayout;

	private HandlerMsgDispatcher msgDispatcher;

	ImageView firstPageBtn;

	ImageView prevPageBtn;

	private TextView pageIndicator;

	ImageView nextPageBtn;

	ImageView lastPageBtn;

	private int pageSize = MSG_COUNT_PER_PAGE;

	private int totalMsgCount;

	int currentPage;

	int pageCount;

	private String pageText;

	private int selectedPos = 0;

	ChatSubTabController chatTabController = null;

	ImageButton clearAllBtn;

	Session session;

	String selfUin;

	/**
	 * Together with sessionType 2, this number picks the session in initSession and the message
	 * count in getTotalMsgCount.
	 */
	String systemUin = "10000";

	int sessionType = 2;

	private boolean isActive = true;

	private static final int MSG_COUNT_PER_PAGE = 15;

	private View.OnClickListener pageButtonListener = new com.tencent.pad.qq.scenes.SysMsgPagerClickListener(
			this);

	private SysMsgStageScene(Context context, SecondaryContentController controller) {
		super(context, controller);
		selfUin = QQ3.getInstance().getSelfUin();
		chatTabController = new ChatSubTabController(context);
	}

	final void showDeleteDialog() {
		PadQQDialog.Builder builder = new PadQQDialog.Builder(context);
		// The dialog offers confirm and cancel, and ClearSysMsgDialogListener handles both
		// buttons.
		ClearSysMsgDialogListener listener = new ClearSysMsgDialogListener(this);
		String promptBegin = context.getResources().getString(R.string.clear_sysmsg_title);
		String promptEnd = context.getResources().getString(R.string.clear_sysmsg_message);
		builder.setTitle(promptBegin).setType(0).setMessage(promptEnd)
				.setButtons(new int[] { R.string.qq_confirm, R.string.qq_cancel_btn }, listener);
		builder.show();
	}

	public static SysMsgStageScene getInstance(Context context,
			SecondaryContentController controller) {
		// The first call's context and controller are kept, and later arguments are ignored until
		// resetSysMsgStageScene runs.
		if (null == sysMsgStageScene) sysMsgStageScene = new SysMsgStageScene(context, controller);
		return sysMsgStageScene;
	}

	private void initSession() {
		session = SessionManager.getInstance().findSession(selfUin, systemUin, sessionType);
		// An existing session gets setReadStatus(false); otherwise a new session is created.
		if (session != null) {
			session.setReadStatus(false);
		} else {
			session = SessionManager.getInstance()
					.getOrCreateSession(selfUin, systemUin, sessionType);
		}
	}

	private void initEmptyView() {

	}

	private void initPageButtons() {
		firstPageBtn = ((ImageView) bottomLayout.findViewById(R.id.qq_page_first_page));
		firstPageBtn.setOnClickListener(pageButtonListener);
		prevPageBtn = ((ImageView) bottomLayout.findViewById(R.id.qq_page_prev));
		prevPageBtn.setOnClickListener(pageButtonListener);
		pageIndicator = ((TextView) bottomLayout.findViewById(R.id.qq_page_indicator));
		nextPageBtn = ((ImageView) bottomLayout.findViewById(R.id.qq_page_next));
		nextPageBtn.setOnClickListener(pageButtonListener);
		lastPageBtn = ((ImageView) bottomLayout.findViewById(R.id.qq_page_last_page));
		lastPageBtn.setOnClickListener(pageButtonListener);
		clearAllBtn = ((ImageButton) bottomLayout.findViewById(R.id.qq_sysmsg_delete_all));
		clearAllBtn.setOnClickListener(pageButtonListener);
	}

	private void initListView() {
		// Detaching the old adapter and child views gives the list a clean start. The scene then
		// observes the session, so update runs on each change.
		msgList.setAdapter(null);
		msgList.removeAllViewsInLayout();
		msgAdapter = new SysMsgListAdapter(context);
		msgList.setAdapter(msgAdapter);
		session.addObserver(this);
		msgList.setOnItemClickListener(new SysMsgItemClickListener(this));
	}

	final void computePageCount() {
		totalMsgCount = getTotalMsgCount();
		// Rounds up division by 15: 31 messages give 3 pages, 30 give 2 and 0 give 0. The page and
		// the selection then return to the start.
		if (totalMsgCount % 15 == 0) pageCount = totalMsgCount / 15;
		else pageCount = totalMsgCount / 15 + 1;
		currentPage = 0;
		selectedPos = 0;
		updatePageText();
	}

	final void refreshMsgList() {
		// With no pages the indicator is hidden. navigatePage may load more messages before the
		// adapter is given the session's items.
		if (pageCount > 0) {
			pageIndicator.setText(pageText);
			pageIndicator.setVisibility(View.VISIBLE);
		} else {
			pageIndicator.setVisibility(View.INVISIBLE);
		}
		navigatePage(currentPage);
		msgAdapter.setMessages(session.getItems(), true);
		msgAdapter.notifyDataSetChanged();
	}

	@Override
	public void onStart(Bundle params, Object... obj) {
		isActive = false;
		// The session flag is true while started and false after onPause. Both methods then run
		// task action 33 on the UI thread pool.
		QQ3.getInstance().setSessionFlag(systemUin, sessionType, true);
		loadPageAsync(33);
	}

	@Override
	public void onCreate() {
		initSession();
		initEmptyView();
		initListView();
		initPageButtons();
		computePageCount();
		refreshView();
		msgDispatcher = new SysMsgDispatcher(this, HandlerMsgDispatcher.DISPATCHER_TYPE_ACCOUNT);
		msgDispatcher.setAccount(QQ3.getInstance().getSelfUin());
		GloabalUiMsgDispatcher.getInstance().registerHandlerDispatcher(msgDispatcher);
	}

	@Override
	public void onDestroy() {
		if (null != session) session.deleteObserver(this);
		GloabalUiMsgDispatcher.getInstance().unregisterHandlerDispatcher(msgDispatcher);
		// Clearing the singleton makes the next getInstance build a new scene.
		resetSysMsgStageScene();
	}

	@Override
	protected View createDisplayView() {
		LinearLayout layout = ((LinearLayout) inflater.inflate(R.layout.sys_msg_layout, null));
		topLayout = (LinearLayout) layout.findViewById(R.id.qq_sysmsg_top_content);
		msgList = (ListView) layout.findViewById(R.id.qq_sysmsg_list);
		bottomLayout = (LinearLayout) layout.findViewById(R.id.qq_function_area);
		return layout;
	}

	@Override
	public void onPause() {
		isActive = true;
		QQ3.getInstance().setSessionFlag(systemUin, sessionType, false);
		loadPageAsync(33);
	}

	public void refreshView() {
		if (currentPage == 0) {
			prevPageBtn.setEnabled(false);
			firstPageBtn.setEnabled(false);
		} else {
			prevPageBtn.setEnabled(true);
			firstPageBtn.setEnabled(true);
		}
		// With 0 pages, pageCount - 1 is -1, so next and last stay disabled on page 0.
		if (currentPage >= pageCount - 1) {
			nextPageBtn.setEnabled(false);
			lastPageBtn.setEnabled(false);
		} else {
			nextPageBtn.setEnabled(true);
			lastPageBtn.setEnabled(true);
		}
		if (totalMsgCount == 0) {
			pageIndicator.setVisibility(View.INVISIBLE);
			clearAllBtn.setEnabled(false);
		} else {
			pageIndicator.setVisibility(View.VISIBLE);
			pageIndicator.setText(pageText);
			clearAllBtn.setEnabled(true);
		}
		msgAdapter.setMessages(session.getItems(), true);
		msgAdapter.notifyDataSetChanged();
		// The selection is restored only when it lies inside the current items.
		if (session.getItems() != null && session.getItems().size() > 0
				&& selectedPos < session.getItems().size()) msgList.setSelection(selectedPos);
	}

	private void loadPageAsync(int viewAction) {
		UIThreadPool.excuteTask(new SysMsgPostTask(this, viewAction));
	}

	private void navigatePage(int gotoPage) {
		// With 15 per page, page 2 asks for 30 messages. If the session holds 15 of 40, older
		// messages are loaded; if the total is 30 or fewer, the messages are reloaded.
		int requestMsgCount = pageSize * gotoPage;
		if (requestMsgCount > session.getItemCount() && requestMsgCount < totalMsgCount) {
			session.loadOlderMessages();
		} else if (requestMsgCount >= totalMsgCount) {
			session.reloadMessages();
		}
	}

	final void updatePageText() {
		if (this.totalMsgCount == 0) {
			pageText = "0/0";
		} else {
			// Gives "current/total" with pages counted from 1, for example "2/3".
			if (this.totalMsgCount % 15 == 0) pageText = (this.currentPage + 1) + "/"
					+ this.pageCount;
			else pageText = (this.currentPage + 1) + "/" + this.pageCount;
		}
	}

	public static void resetSysMsgStageScene() {
		sysMsgStageScene = null;
	}

	private int getTotalMsgCount() {
		return QQ3.getInstance().getMessageCount(systemUin, sessionType);
	}

	@Override
	public void update(Observable observable, Object data) {
		// The refresh task is posted to the list's message queue rather than run in the notifying
		// call.
		if (null != msgList) msgList.post(new SysMsgRefreshTask(this));
	}
}
