/*
 * Scene for finding new buddies by QQ number or nickname, and groups by group number.
 * createDisplayView inflates the layout and wires the inputs, search buttons and result list.
 * onCreate registers a response dispatcher, and onDestroy unregisters it and cancels the timeout.
 * A search first clears old results and validates the input. It then shows the loading animation,
 * posts a 10-second timeout message to timeoutHandler and asks QQ3 to search; showBuddyResults and
 * showQGroupResults hide the loading view and fill the matching adapter. The static
 * currentSearchType selects which input, adapter and search path are used.
 */
package com.tencent.pad.qq.scenes;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.FriendInfoItem;
import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.TroopItem;
import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.R;
import com.tencent.pad.qq.component.PadQQTabWidget;
import com.tencent.pad.qq.component.PadQQToast;
import com.tencent.pad.qq.framework.PadApp;
import com.tencent.pad.qq.mainframe.base.QQStageSceneBase;
import com.tencent.pad.qq.mainframe.base.SecondaryContentController;
import com.tencent.pad.qq.module.SearchNewBuddyListAdapter;
import com.tencent.pad.qq.module.SearchQGroupListAdapter;
import com.tencent.padqq.app.HandlerMsgDispatcher;
import com.tencent.padqq.global.GloabalUiMsgDispatcher;
import com.tencent.padqq.module.chat.ChatSubTabController;
import com.tencent.padqq.utils.ExceptionReport;
import com.tencent.padqq.utils.Tools;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * 查找新朋友的Stage Scene
 */
public class SearchNewBuddyScene extends QQStageSceneBase implements View.OnClickListener,
		View.OnKeyListener {
	public static final String TAG = "SearchNewBuddyScene";

	/**
	 * Used as the what code of the timeout message; it equals the 10000 ms delay that searchByType
	 * posts it with.
	 */
	private static final int SEARCH_TIME_OUT = 10000;

	/** 记录当前所选的搜索项目. 默认为 以昵称或QQ号搜索. */
	public static int currentSearchType = SearchNewBuddyScene.SEARCH_BY_UIN_OR_NICK;

	/**
	 * These values are also the ViewFlipper child index that onClick shows. Value 1 chooses the
	 * group adapter in resetSearch and setupAdapter.
	 */
	public static final int SEARCH_BY_UIN_OR_NICK = 0;
	public static final int SEARCH_QGROUP = 1;
	public static final int SEARCH_BY_CONDITION = 2;

	Vector resultItems = new Vector();

	/**
	 * Holds the text of the last search, reset to empty at the start of every searchByType.
	 */
	String searchText = "";

	/**
	 * Receives the SEARCH_TIME_OUT message; a pending one is removed before each new search and in
	 * onDestroy.
	 */
	Handler timeoutHandler = new SearchBuddyHandler(this);

	/**
	 * Created once in onCreate and reused by openChat for every chat it opens.
	 */
	ChatSubTabController chatTabController = null;

	/** 记录当前的标签页 */
	private PadQQTabWidget tabWidget;

	/** 包含所有输入框的最外层容器 */
	private LinearLayout searchContainer;

	/** 用于切换输入框的Flipper */
	ViewFlipper viewFlipper;

	/** 按QQ号或昵称查找的输入框容器 */
	private LinearLayout buddyInputLayout;

	/** 按QQ群号查找 */
	private LinearLayout qgroupInputLayout;

	/** 查找Buddy输入框的查找按钮 */
	private ImageButton buddySearchButton;

	/** 查找Group输入框的查找按钮 */
	private ImageButton qgroupSearchButton;

	/** 按QQ号或昵称查找 的输入框 */
	private EditText buddyInput;

	/** 按QQ群号查找 的输入框 */
	private EditText qgroupInput;

	/** loading动画的容器 */
	private RelativeLayout loadingLayout;

	/** loading动画 */
	ImageView loadingImage;

	/** loading动画效果 */
	private Animation loadingAnimation;

	/** 搜到的Buddy结果与Group结果列表 */
	ListView resultList;
	SearchNewBuddyListAdapter buddyAdapter;
	SearchQGroupListAdapter qgroupAdapter;

	FriendInfoItem selectedBuddy;

	/** 当前搜索的标题. 不同的标签页其值不同 */
	public static String currentTabTitle;

	private HandlerMsgDispatcher msgDispatcher;

	/**
	 * Read in the constructor and passed to the response dispatcher in onCreate.
	 */
	private String ownUin;

	/** 本Scene的根视图. */
	private View rootView;

	List buddyResults = new ArrayList();

	List qgroupResults = new ArrayList();

	public static String STR_SEARCH_BUDDY;
	public static String STR_SEARCH_QGROUP;

	public static String STR_SEARCH_BY_CONDITION;

	private Vector cachedItems;

	/**
	 * Reset to 0 for each search and incremented only when the input is accepted as a QQ number.
	 */
	private int searchCount;

	public SearchNewBuddyScene(Context ctx, SecondaryContentController contComtroller) {
		super(ctx, contComtroller);
		ownUin = QQ3.getInstance().getSelfUin();
	}

	/**
	 * 内容切换.
	 * 
	 * @param sceneView
	 * @param title
	 * @param imediate
	 */
	private void replaceContentView(View sceneView, String title, boolean imediate) {
		// Takes rootView out of its parent, adds the given view to fill that parent and makes it
		// the new rootView. If rootView has no parent nothing changes; title and imediate are not
		// read.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (null != parent) {
			parent.removeView(rootView);
			parent.addView(sceneView, ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.FILL_PARENT);
			rootView = sceneView;
		}
	}

	public static boolean addSelectBuddy(Context context, String uin) {
		boolean ret = false;
		int warn = -1;
		// Returns true only when uin is neither the user's own number nor already added. Otherwise
		// it shows the matching warning toast and returns false.
		if (QQ3.getInstance().getSelfUin().equals(uin)) {
			warn = R.string.already_friend;
		} else if (QQ3.getInstance().isAlreadyAdded(uin)) {
			warn = R.string.add_self_not_allowed;
		}
		// warn starts at -1, so a toast appears only when a string resource was chosen above.
		if (warn > 0) {
			PadQQToast.makeText(context, 1, warn, Toast.LENGTH_SHORT).show();
		} else {
			ret = true;
		}
		return ret;
	}

	/**
	 * 重置上一次/将要执行的search
	 */
	public void resetSearch() {
		if (null != selectedBuddy) selectedBuddy = null;
		if (null != resultItems) {
			resultItems.removeAllElements();
		}
		// Passing null empties the adapter of the current search type and also hides the loading
		// view.
		if (currentSearchType == 1)
			showQGroupResults(null);
		else
			showBuddyResults(null);
	}

	/**
	 * Hides the loading view, then gives the group adapter the list, or null to empty it, and
	 * notifies it. The adapter only exists after createDisplayView has run.
	 */
	void showQGroupResults(List result) {
		setLoadingState(false);
		if (null != result) {
			qgroupAdapter.setItems(result);
			qgroupAdapter.notifyDataSetChanged();
		} else {
			qgroupAdapter.setItems(null);
			qgroupAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Same as showQGroupResults, but for the buddy adapter.
	 */
	void showBuddyResults(List result) {
		setLoadingState(false);
		if (null != result) {
			buddyAdapter.setItems(result);
			buddyAdapter.notifyDataSetChanged();
		} else {
			buddyAdapter.setItems(null);
			buddyAdapter.notifyDataSetChanged();
		}
	}

	private boolean isInputEmpty(EditText fromWho) {
		return fromWho.getText().length() == 0;
	}

	/**
	 * needClean decides whether the text is wiped; the focus and the input method are dropped
	 * either way.
	 */
	private void clearInput(EditText fromWho, boolean needClean) {
		if (needClean) {
			fromWho.setText(null);
		}
		fromWho.clearFocus();
		PadApp.hideInputMethod(fromWho);
	}

	void showQGroupToast(TroopItem group, int prompt, int levelNo) {
		// Builds "name(uin)" and puts it in place of the QGROUP marker in the prompt; for example,
		// a group named Fans with number 123456 yields "Fans(123456)".
		StringBuilder sb = new StringBuilder().append(group.getTroopName()).append("(")
				.append(group.getTroopUin()).append(")");
		String toastPrompt = context.getResources().getString(prompt)
				.replace("QGROUP", sb.toString());
		PadQQToast.makeText(context, levelNo, toastPrompt, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 打开与指定号码的聊天页
	 */
	final void openChat(String uin) {
		// Without a connection only a toast is shown. Otherwise the chat controller switches to
		// content 104 with the number under "chatuin" and is added as secondary content.
		if (!QQ3.getInstance().isConnected()) {
			PadQQToast.makeText(context, context.getString(R.string.network_unavailable), Toast.LENGTH_SHORT)
					.show();
		} else {
			Bundle bundle = new Bundle();
			bundle.putString("chatuin", uin);
			chatTabController.switchContent(104, bundle, false);
			addSecondaryContentAuto(chatTabController);
		}
	}

	private void searchByType(int type) {
		// Clearing results, cancelling any pending timeout and resetting searchCount and
		// searchText first keeps the previous search from carrying into this one.
		resetSearch();
		timeoutHandler.removeMessages(SEARCH_TIME_OUT);
		searchCount = 0;
		searchText = "";
		switch (type) {
			case SEARCH_BY_UIN_OR_NICK:
				if (!isInputEmpty(buddyInput)) {
					searchText = Tools.removeSpaceFromString(buddyInput.getText().toString());
					int schema = 0;
					// The number is split at 10^10. For example, 12345678 gives head 0 and tmp
					// 12345678, and it is searched as a QQ number if isValidUin accepts it.
					// 10012345678 gives head 1 and is refused, as is any value of 10000 or less or
					// any head of 2 or more.
					long getUin = Tools.parseDigit(searchText);
					if (getUin > 10000) {
						long tmp = getUin % 10000000000L;
						long head = getUin / 10000000000L;

						if (head == 1)
							schema = 0;
						else if (head == 0 && QQ3.getInstance().isValidUin(tmp)) {
							// 用户按照QQ号进行查找
							schema = 1;
							searchCount++;
						}
					}

					// schema 0 means the input was refused: the loading view is hidden and an
					// invalid-input toast is shown.
					if (schema == 0) {
						setLoadingState(false);
						PadQQToast.makeText(context, 1, R.string.search_input_invalid, Toast.LENGTH_SHORT).show();
					} else if (1 == schema) {
						// 按QQ号进行查找
						ExceptionReport.onUserAction("actConditionSearch", true);
						setLoadingState(true);

						// The timeout is posted before the request, so a search that gets no reply
						// still ends with a SEARCH_TIME_OUT message 10 seconds later.
						timeoutHandler.sendEmptyMessageDelayed(SEARCH_TIME_OUT, 10000);
						QQ3.getInstance().searchByUin(searchText);
						// The typed text is kept because needClean is false, but the keyboard is
						// hidden.
						clearInput(buddyInput, false);
					}
				} else {
					PadQQToast.makeText(context, 1, R.string.search_input_empty, Toast.LENGTH_SHORT).show();
				}
				break;
			case SEARCH_QGROUP:
				if (!isInputEmpty(qgroupInput)) {
					searchText = qgroupInput.getText().toString();
					long uin = Tools.parseDigit(searchText);
					// The number from Tools.parseDigit must be above 100000. searchText then
					// becomes that number in decimal, so the request carries only its digits.
					if (uin > 100000) {
						searchText = String.valueOf(uin);
						ExceptionReport.onUserAction("actTroopSearch", true);
						setLoadingState(true);
						timeoutHandler.sendEmptyMessageDelayed(SEARCH_TIME_OUT, 10000);
						QQ3.getInstance().searchQGroup(String.valueOf(uin));
						clearInput(qgroupInput, false);
					} else {
						PadQQToast.makeText(context, 1, R.string.search_qgroup_input_invalid, Toast.LENGTH_SHORT).show();
					}
				} else {
					PadQQToast.makeText(context, 1, R.string.search_qgroup_input_empty, Toast.LENGTH_SHORT).show();
				}
				break;
			// SEARCH_BY_CONDITION and any other type do nothing beyond the reset above.
			default:

				break;
		}
	}

	private View.OnClickListener buddyItemClickListener;
	private View.OnClickListener qgroupItemClickListener;

	void setLoadingState(boolean beginLoading) {
		// Does nothing until initSearchViews has created the loading views and the animation.
		if (null != loadingLayout && null != loadingImage && null != loadingAnimation) {
			// Loading hides the result list and shows the spinner, and the other branch does the
			// reverse. Start and stop are posted to the image's queue, so they run after the
			// visibility change.
			if (beginLoading) {
				loadingLayout.setVisibility(View.VISIBLE);
				loadingImage.setVisibility(View.VISIBLE);
				resultList.setVisibility(View.GONE);
				loadingImage.post(new Runnable() {
					public void run() {
						((AnimationDrawable) loadingImage.getDrawable()).start();
					}
				});
			} else {
				loadingImage.setVisibility(View.GONE);
				loadingLayout.setVisibility(View.GONE);
				resultList.setVisibility(View.VISIBLE);
				loadingImage.post(new Runnable() {
					public void run() {
						((AnimationDrawable) loadingImage.getDrawable()).stop();
					}
				});
			}
		}
	}

	@Override
	public void onStart(Bundle params, Object... obj) {
	}

	@Override
	public void onCreate() {
		// The chat controller is made only once. The dispatcher is bound to the user's own number
		// and registered globally, and onDestroy unregisters this same instance.
		if (null == chatTabController) {
			chatTabController = new ChatSubTabController(context);
		}
		msgDispatcher = new SearchResponseDispatcher(this, ownUin, HandlerMsgDispatcher.DISPATCHER_TYPE_ACCOUNT);
		GloabalUiMsgDispatcher.getInstance().registerHandlerDispatcher(msgDispatcher);
	}

	@Override
	public void onDestroy() {
		// Removing the pending timeout keeps it from firing after the scene is destroyed.
		if (null != timeoutHandler) timeoutHandler.removeMessages(SEARCH_TIME_OUT);
		clearInputs();
		GloabalUiMsgDispatcher.getInstance().unregisterHandlerDispatcher(msgDispatcher);
	}

	@Override
	protected View createDisplayView() {
		STR_SEARCH_BUDDY = context.getResources().getString(R.string.search_buddy_hint);
		STR_SEARCH_BUDDY = context.getResources().getString(R.string.search_qgroup_hint);
		// The order matters: initTabWidget inflates rootView, initSearchViews searches that view,
		// and initResultList needs the search container found by initSearchViews.
		initTabWidget();
		initSearchViews();
		initResultList();
		initPlaceholder();
		return rootView;
	}

	@Override
	public void onPause() {
	}

	/**
	 * 隐藏输入法，并且清空输入的内容
	 */
	public void clearInputs() {
		if (null != qgroupInput) clearInput(qgroupInput, true);
		if (null != buddyInput) clearInput(buddyInput, true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// The close button clears the inputs and swaps the content, then falls through into
			// default. Default shows the flipper child for currentSearchType and swaps the content
			// again.
			case R.id.qq_module_widget_element_close_button:
				{
					clearInputs();
					replaceContentView(searchContainer, currentTabTitle, true);
				}
			default:
				viewFlipper.setDisplayedChild(currentSearchType);
				replaceContentView(searchContainer, currentTabTitle, true);
				break;
			case R.id.btn_search_condition:
			// All three buttons search with currentSearchType rather than the button that was
			// pressed. Without a connection only a toast is shown.
			case R.id.qq_search_buddysearch_button:
			case R.id.qq_search_qgroupsearch_button:
				if (!QQ3.getInstance().isConnected()) {
					PadQQToast.makeText(context, context.getString(R.string.network_unavailable),
							Toast.LENGTH_SHORT).show();
					return;
				}
				searchByType(currentSearchType);
				break;
		}
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Enter starts a search of the current type. Returning false leaves the key event to the
		// view's normal handling.
		if (KeyEvent.KEYCODE_ENTER == keyCode) {
			searchByType(currentSearchType);
		}
		return false;
	}

	private void initTabWidget() {
		// rootView is set to the freshly inflated layout here, and replaceContentView later swaps
		// it out.
		rootView = (LinearLayout) inflater.inflate(R.layout.scene_search_new_buddy, null);
		tabWidget = ((PadQQTabWidget) rootView.findViewById(R.id.search_buddy_tabwidget));
		tabWidget.setOnTabItemSelectedListener(new SearchTabSelectListener(this));
	}

	private void initSearchViews() {
		searchContainer = (LinearLayout) rootView.findViewById(R.id.search_buddy_list_container);
		viewFlipper = (ViewFlipper) searchContainer.findViewById(R.id.search_buddy_viewflipper);
		// Starts on child 0, the index of SEARCH_BY_UIN_OR_NICK.
		viewFlipper.setDisplayedChild(0);
		buddyInputLayout = (LinearLayout) searchContainer.findViewById(R.id.search_buddy_layout);
		qgroupInputLayout = (LinearLayout) searchContainer.findViewById(R.id.search_qgroup_layout);
		buddySearchButton = (ImageButton) buddyInputLayout.findViewById(R.id.qq_search_buddysearch_button);
		qgroupSearchButton = (ImageButton) qgroupInputLayout.findViewById(R.id.qq_search_qgroupsearch_button);
		buddySearchButton.setOnClickListener(this);
		qgroupSearchButton.setOnClickListener(this);
		buddyInput = (EditText) searchContainer.findViewById(R.id.qq_search_buddy_keyword);
		qgroupInput = (EditText) searchContainer.findViewById(R.id.qq_search_qgroup_keyword);
		buddyInput.setOnKeyListener(this);
		qgroupInput.setOnKeyListener(this);
		loadingLayout = ((RelativeLayout) searchContainer.findViewById(R.id.qq_search_loading_container));
		loadingLayout.setVisibility(View.GONE);
		loadingImage = (ImageView) searchContainer.findViewById(R.id.qq_search_loading_image);
		// INVISIBLE keeps the image's space in the layout, unlike the container set to GONE above.
		loadingImage.setVisibility(View.INVISIBLE);
		// The rotate animation is only loaded here; setLoadingState uses it just as a readiness
		// check.
		loadingAnimation = AnimationUtils.loadAnimation(context, R.anim.im_search_loading_rotate);
		loadingAnimation.setInterpolator(new LinearInterpolator());
	}

	private void initResultList() {
		resultList = ((ListView) searchContainer.findViewById(R.id.qq_search_result_list));
		// The listeners must exist before setupAdapter, because the adapters are built with them.
		buddyItemClickListener = new SearchResultClickListener(this);
		qgroupItemClickListener = new TroopItemClickListener(this);
		setupAdapter();
	}

	private void initPlaceholder() {
	}

	private void setupAdapter() {
		// Each adapter is built only once. The list gets the group adapter when currentSearchType
		// is SEARCH_QGROUP at setup time, and the buddy adapter otherwise.
		if (null == buddyAdapter) buddyAdapter = new SearchNewBuddyListAdapter(context,
				R.layout.search_new_buddy_item, buddyItemClickListener);
		if (null == qgroupAdapter) qgroupAdapter = new SearchQGroupListAdapter(context,
				R.layout.search_qgroup_item, qgroupItemClickListener);
		if (currentSearchType == SEARCH_QGROUP) resultList.setAdapter(qgroupAdapter);
		else resultList.setAdapter(buddyAdapter);
	}

}
