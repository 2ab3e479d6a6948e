/*
 * Shows the detail page for one mood post, with its text, forwarded text, picture and comment
 * list, and sends new comments or replies. The constructor builds the views and sets the data
 * handler. onShow, while actions are enabled, wraps the arguments as message 307 and passes them
 * to handleUiMessage. handleUiMessage copies the bundle into fields through restoreArguments, then
 * calls loadMoodDetail to render from whatever QZMoodData has cached. requestType holds the last
 * accepted message code, and it decides both which bundle keys are read and whether sendComment
 * adds a comment or a reply.
 */
package com.tencent.pad.qq.module.qzone;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cannon.Mood;

import com.tencent.pad.qq.component.PadQQToast;
import com.tencent.pad.qq.module.qzone.emotion.QzoneEmotionUtil;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.MoodWithComment;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZMoodData;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZoneCheckData;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZoneFeedData;
import com.tencent.pad.qq.module.qzone.qzone.hd.LinkMethod;
import com.tencent.pad.qq.module.qzone.qzone.util.MatcherRet;
import com.tencent.pad.qq.module.qzone.qzone.util.StringUtil;
import com.tencent.pad.qq.module.qzone.qzone.view.model.ProfileModel;
import com.tencent.pad.qq.module.qzone.qzone.view.util.DateUtil;
import com.tencent.padqq.module.chat.view.ChatEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class QzoneMoodDetail extends QzoneFeedDetailBase {
	public static final int DEFAULT_PAGE_SIZE = 100;
	public static final String MOOD_ID = "MOOD_ID";
	public static final String MOOD_TEXT = "MOOD_TEXT";
	public static final String MOOD_TIME = "MOOD_TIME";
	public static final String MOOD_USERNAME = "MOOD_USERNAME";

	private LayoutInflater inflater;
	private ViewGroup rootView;
	private View bottomBar;
	private TextView hintText;
	private ImageView actionButton;
	private TextView nicknameText;
	private TextView actionLabel;
	private TextView subtitleText;
	private ImageView headImage;
	private TextView titleText;// 心情主人的nickname

	/**
	 * One LinkMethod instance serves as the movement method for both contentText and forwardText,
	 * so link taps in either view go through it.
	 */
	private LinkMethod linkMovement = new LinkMethod();

	private TextView statusText;// 状态
	private TextView commentCountText;// 评论

	private TextView forwardText;
	private LinearLayout commentContainer;

	private ImageView forwardIcon;
	private TextView contentText;

	private LinearLayout detailContainer;

	/**
	 * mediaUrl is set from the mood's richval2 in loadMoodDetail, and a non-empty value there
	 * starts the image load thread.
	 */
	String mediaUrl, moodId;// 正文图片地址
	private String imageUrl;
	private String moodText;
	/**
	 * This is the last msg.what seen by handleUiMessage, excluding 900, 901 and 303. Only 307
	 * makes restoreArguments read the bundle, and only 307 or 3034 make sendComment send anything.
	 */
	private int requestType;
	/**
	 * feedKey is set only from the "feedkey" argument; when it is empty, loadMoodDetail does not
	 * push comment data back to QZoneFeedData.
	 */
	private String feedKey;
	private String displayName, timeText;
	private long targetUin;
	long ownerUin;
	protected String moodUsername;

	private MoodWithComment moodData;
	ChatEditText inputEdit;
	private Button sendButton;
	private long targetId;
	private String commentKey;
	/**
	 * This flag is read and replaced only through exchangeBusy.
	 */
	private boolean pendingRefresh = false;
	/**
	 * Both values are passed unchanged to every getMood call, so each fetch asks for page 1 with
	 * up to 100 comments.
	 */
	int pageSize = DEFAULT_PAGE_SIZE, pageIndex = 1;
	private ImageView emojiButton;

	QzoneCustomedHandler dataHandler = new MoodDetailHandler(this);
	QZMoodData moodDataModel;
	private ImageView moreButton;// 更多操作按钮
	private View detailView3;
	ImageView pictureView;

	public QzoneMoodDetail(Context c, Bundle arguments) {
		super(arguments, c);

		moodDataModel = QZMoodData.getInstance();

		QzoneUiHandlerManager.setDataObsver(dataHandler);
		initViews();

	}

	/**
	 * Builds the row model for one comment Mood. createTime takes the commenter's uin, and
	 * loadMoodDetail passes that value to loadAvatar, so a row's avatar is looked up by that
	 * field. loadMoodDetail supplies the parent mood's tid as keyString and the parent's uin as
	 * lastTime.
	 */
	private MoodItemData createItem(Mood v, String keyString, long lastTime) {
		MoodItemData item = new MoodItemData(this);
		item.createTime = v.uin;
		item.content = v.content;
		item.authorName = v.nickname;
		item.lastCommentTime = lastTime;
		item.source = keyString;
		item.tagText = v.content;
		item.likeCount = v.pubdate;
		item.ownerUin = v.uin;
		item.feedKey = v.tid;
		item.commentCount = v.replycount;
		return item;
	}

	/**
	 * Shows the message at once. If it mentions "审核" but not "转发", the text is replaced with the
	 * through-admin string and shown again. MoodRefreshTimerTask runs after 2000 ms on a new Timer.
	 */
	void showToast(String toastMessage) {
		PadQQToast toast = new PadQQToast(context);

		toast.setToastMsg(toastMessage);
		toast.show();

		if (toastMessage != null) {
			int throughIndex = toastMessage.indexOf("审核");
			int hasForward = toastMessage.indexOf("转发");

			if ((throughIndex != -1) && (hasForward < 0)) {
				toast.setToastMsg(R.string.have_send_to_blog_through_admin);
			}
		}

		// Each call creates a new Timer, which has its own background thread, so the task
		// scheduled below runs off the UI thread.
		Timer timer = new Timer();

		toast.show();

		timer.schedule(new MoodRefreshTimerTask(this), 2000);
	}

	/**
	 * Sends the filtered input text as a comment on moodId or as a reply under commentKey. A null
	 * or empty result after StringUtil.filterText only shows the input tip and returns, so no
	 * request is made.
	 */
	final void sendComment() {
		String targetText = StringUtil.filterText(inputEdit.getText()
				.toString());

		if ((targetText == null) || (targetText.length() == 0)) {
			PadQQToast.makeText(context, R.string.qzone_input_name_tips, Toast.LENGTH_SHORT)
					.show();
			return;
		}

		PadQQToast toast = new PadQQToast(context);
		toast.setToastMsg(R.string.please_wait);
		toast.show();
		// The request bundle carries dataHandler's id, built the same way as in loadMoodDetail and
		// onShow.
		Bundle data = QzoneRequestDataGenerator.generatRequestData(dataHandler
				.getHandlerId(), 1);
		switch (requestType) {
		case 307: {
			moodDataModel.addComment(moodId, targetUin, targetText, data);
			break;
		}

		case 3034: {
			moodDataModel.addReply(moodId, ownerUin, commentKey, targetId, targetText,
					data);

			break;
		}
		}
	}

	/**
	 * Renders the cached mood if getMood returns one with a non-null mood. Otherwise it shows the
	 * text passed in the arguments and a comment count of zero. In both cases it then starts the
	 * picture load when mediaUrl is non-empty.
	 */
	final void loadMoodDetail() {
		Bundle loadData = QzoneRequestDataGenerator.generatRequestData(
				dataHandler.getHandlerId(), 1);

		moodData = moodDataModel.getMood(ownerUin, moodId, pageSize, pageIndex,
				loadData);

		if ((moodData != null) && (moodData.mood != null)) {

			nicknameText.setText(moodData.mood.nickname);
			actionLabel.setText(R.string.qzone_mood);
			titleText.setText(moodData.mood.nickname);

			List<Mood> tmpComments = moodData.comments;
			Mood mood = moodData.mood;

			String commentLabel = context.getResources().getString(R.string.comment_);

			if (mood != null) {
				commentCountText.setText(commentLabel + "(" + mood.replycount + ")");
			} else {
				commentCountText.setText(commentLabel + "(0)");
			}

			// mediaUrl always follows the cached mood, but imageUrl keeps a value already set from
			// the "moodimage1" argument and falls back to richval1 only when that is null.
			mediaUrl = mood.richval2;

			if (imageUrl == null) {
				imageUrl = mood.richval1;
			}

			QzoneEmotionUtil.handleTextViewForGif(contentText);

			// Empty content hides the view entirely (GONE), so no blank gap is left above the
			// forwarded text.
			if ((mood.content != null) && (mood.content.length() > 0)) {
				contentText.setText(QzoneEmotionUtil.toShowEmoSpanMsg(mood.content));
			} else {
				contentText.setVisibility(View.GONE);
			}

			// A forwarded mood shows the forward label, the original author's name and the
			// original text in forwardText. The forward icon appears only when the forwarder also
			// added text of their own.
			if (mood.isforward) {
				forwardText.setVisibility(View.VISIBLE);

				String filler = context.getResources().getString(
						R.string.forward_);

				QzoneEmotionUtil.handleTextViewForGif(forwardText);
				forwardText
						.setText(QzoneEmotionUtil.toShowEmoSpanMsg(filler
								+ mood.oriuinname + "：" + mood.oricontent));

				if ((mood.content != null) && (mood.content.length() > 0)) {
					forwardIcon.setVisibility(View.VISIBLE);
				} else {
					forwardIcon.setVisibility(View.GONE);
				}
			} else {
				forwardText.setVisibility(View.GONE);
				forwardIcon.setVisibility(View.GONE);
			}

			// With no comments the container turns INVISIBLE, not GONE, so it still takes up its
			// layout space.
			if ((tmpComments == null) || (tmpComments.size() <= 0)) {
				commentContainer.setVisibility(View.INVISIBLE);
			} else {
				if ((feedKey != null) && (feedKey.length() > 0)) {
					// Copies the fresh reply count and comment list into QZoneFeedData under
					// feedKey, then calls notifyUi with code 1701 so that feed-side views can
					// update.
					QZoneFeedData.getInstance().updateLikeState(feedKey, mood.replycount);
					QZoneFeedData.getInstance().updateMoodComments(feedKey, mood.replycount,
							(ArrayList) tmpComments);

					Bundle bundle = QzoneRequestDataGenerator
							.generatRequestData(0, 2);

					QZoneFeedData.getInstance().notifyUi(bundle, 1701);
				}

				commentContainer.setVisibility(View.VISIBLE);
			}

			// Old rows are cleared before rebuilding so repeated loads do not stack duplicate
			// comment rows.
			commentContainer.removeAllViews();

			if (tmpComments != null) {
				for (Mood v : tmpComments) {
					MoodItemData data = createItem(v, mood.tid, mood.uin);
					MoodItemView item = new MoodItemView(this, context, data);

					QzoneEmotionUtil.handleTextViewForGif(item.contentView);
					item.contentView
							.setText(QzoneEmotionUtil.toShowEmoSpanMsg(data.content));
					item.contentView.setVisibility(View.VISIBLE);

					// Nested replies are loaded only when the comment reports a positive reply
					// count and the list is present.
					if ((v.replycount > 0) && (v.replylist != null)) {
						item.loadComments(v.replylist);
					}

					item.timeView.setText(DateUtil.getDisplayTime(v.pubdate));
					item.nameView.setText(data.authorName + ":");

					Bundle b3 = QzoneRequestDataGenerator.generatRequestData(0, 2);

					loadAvatar(context, item.avatarView, data.createTime, b3);
					item.avatarView.setTag(data);
					commentContainer.addView(item, new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.FILL_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT));
				}
			}

		} else {
			// 没有缓存数据，暂用传过来的心情信息，先让用户看到
			QzoneEmotionUtil.handleTextViewForGif(contentText);
			contentText
					.setText(QzoneEmotionUtil.toShowEmoSpanMsg(moodText));

			String commentLabel = context.getResources().getString(R.string.comment_);

			commentCountText.setText(commentLabel + "(0)");
		}

		// This check runs after both branches. In the fallback branch mediaUrl keeps any value
		// left from an earlier load.
		if ((mediaUrl != null) && (mediaUrl.length() > 0)) {
			pictureView.setVisibility(View.VISIBLE);

			// refresh the image
			Thread refreshThread = new MoodImageLoadThread(this);

			refreshThread.start();
		}
	}

	final void showLoadError() {
		contentText.setText(R.string.comment_detail_load_error);
		forwardText.setVisibility(View.GONE);
		pictureView.setVisibility(View.GONE);
		forwardIcon.setVisibility(View.GONE);
	}

	/**
	 * Puts a URLSpan over each match from StringUtil.getUrls, running from ret.start for the
	 * length of ret.url. For example, a match at start 4 with a 10-character url covers characters
	 * 4 to 14.
	 */
	public SpannableString linkify(String msgString) {
		SpannableString sp = new SpannableString(msgString);
		ArrayList<MatcherRet> urls = StringUtil.getUrls(msgString);

		if (urls != null) {
			for (MatcherRet ret : urls) {
				sp.setSpan(new URLSpan(ret.url), ret.start, ret.start + ret.url.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}

		return sp;
	}

	/**
	 * Handles a UI message and returns the page title. That title comes from
	 * ProfileModel.getTitleMood when displayName is set, and is null otherwise.
	 */
	public String handleUiMessage(Message msg) {
		// The time subtitle is cleared for every code except 313, 3082 and 303. Those three keep
		// the previous timeText.
		if ((msg.what != 313)
				&& (msg.what != 3082)
				&& (msg.what != 303)) {
			clearTimeText();
		}

		// Codes 900, 901 and 303 leave requestType as it was, so restoreArguments and sendComment
		// keep acting on the earlier type.
		if ((msg.what != 900)
				&& (msg.what != 901)
				&& (msg.what != 303)) {
			requestType = msg.what;
		}

		if (msg.what == 901) {
			PadQQToast toast = PadQQToast.makeText(context, 1,
					R.string.qzone_comment_operations_have_been_deny, 0);
			toast.show();
		}

		Bundle data = null;

		data = msg.getData();
		// This must run before loadMoodDetail, because it fills moodId, ownerUin and the fallback
		// text that the load reads.
		restoreArguments(data);

		if (ownerUin == QZoneCheckData.getInstance().getUin()) {
		}

		headImage.setVisibility(View.VISIBLE);
		// The target always becomes the mood owner here, overwriting any other uin read from the
		// bundle.
		targetUin = ownerUin;
		loadMoodDetail();

		String retString = null;

		if (displayName != null) {
			retString = ProfileModel.getTitleMood(displayName);
		}

		hintText.setVisibility(View.GONE);
		statusText.setVisibility(View.GONE);
		// timeText is "" if it was cleared above or if the bundle had no MOOD_TIME.
		subtitleText.setText(timeText);

		// The header avatar is fetched only for a positive uin, so a zero uin left by missing
		// arguments skips the lookup.
		if (targetUin > 0) {
			Bundle b = QzoneRequestDataGenerator.generatRequestData(0, 2);

			loadAvatar(context, headImage, targetUin, b);
		}

		return retString;
	}

	@Override
	public void onSlide() {
	}

	/**
	 * Only requestType 307 reads anything. Each key overwrites its field only when present, except
	 * timeText, which becomes "" when MOOD_TIME is missing. A "moodusername" value replaces
	 * displayName even when MOOD_USERNAME was also given.
	 */
	void restoreArguments(Bundle data) {
		if (data != null) {
			switch (requestType) {
			case 307:
				if (data.containsKey("buid")) {
					targetUin = data.getLong("buid");
					ownerUin = targetUin;
				}

				if (data.containsKey("feedkey")) {
					feedKey = data.getString("feedkey");
				}

				moodId = data.containsKey("moodid") ? data.getString("moodid")
						: moodId;
				moodText = data.containsKey(MOOD_TEXT) ? data
						.getString(MOOD_TEXT) : moodText;

				if (data.containsKey("moodimage1")) {
					imageUrl = data.getString("moodimage1");
				}

				displayName = data.containsKey(MOOD_USERNAME) ? data
						.getString(MOOD_USERNAME) : displayName;

				if (data.containsKey("moodusername")) {
					moodUsername = data.getString("moodusername");
					displayName = moodUsername;
				}

				if (data.containsKey(MOOD_TIME)) {
					timeText = DateUtil.getDisplayTime(data
							.getInt(MOOD_TIME));
				} else {
					timeText = "";
				}

				break;
			}
		}
	}

	/**
	 * A null listener hides the button but keeps its space (INVISIBLE) and leaves any earlier
	 * listener attached.
	 */
	public void setActionListener(View.OnClickListener l) {
		if (null != l) {
			actionButton.setOnClickListener(l);
			actionButton.setVisibility(View.VISIBLE);
		} else {
			actionButton.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * The profile nickname is used unless the lookup returns just the uin as decimal text. For uin
	 * 12345, a lookup that yields "12345" plus a non-null name shows the name instead.
	 */
	protected void setNickname(TextView view, long uin, String name) {
		String userName = ProfileModel.getNickname(uin);
		String nickname = null;

		nickname = (userName.equals(uin + "") && (name != null)) ? name
				: userName;
		view.setText(nickname);
	}

	public void setBottomBarVisible(boolean visible) {
		if (visible) {
			bottomBar.setVisibility(View.VISIBLE);

			// While the bottom bar is visible the root view gets 30 px side padding, and that
			// padding goes back to zero when the bar is hidden.
			rootView.setPadding(30, 0, 30, 0);
		} else {
			bottomBar.setVisibility(View.GONE);
			rootView.setPadding(0, 0, 0, 0);
		}
	}

	@Override
	public void showError() {
		super.showError();
	}

	/**
	 * Stores the new busy flag and returns the old one. The first exchangeBusy(true) returns
	 * false, and later calls return true until exchangeBusy(false) is called.
	 */
	public boolean exchangeBusy(boolean busy) {
		boolean ret = pendingRefresh;

		pendingRefresh = busy;

		return ret;
	}

	@Override
	public View getContentView() {
		return rootView;
	}

	@Override
	public void onShow() {
		// The isActionEnabled gate, which is turned off at the end, makes this run once until the
		// base class enables actions again.
		if (isActionEnabled()) {
			headImage.setVisibility(View.VISIBLE);

			Message msg = Message.obtain();

			msg.what = 307;
			msg.setData(arguments);
			// Arguments are restored and rendered first so that ownerUin and moodId hold values
			// before requestMood uses them.
			handleUiMessage(msg);

			Bundle data = QzoneRequestDataGenerator.generatRequestData(
					dataHandler.getHandlerId(), 1);
			moodDataModel.requestMood(ownerUin, moodId, data);

			setActionEnabled(false);
		}
	}

	@Override
	public void onDestroy2() {
	}

	@Override
	public void onRefresh2() {
		super.onRefresh2();
		// The handler is unregistered when the page refreshes through the base class.
		QzoneUiHandlerManager.unregister(dataHandler);
	}

	protected void initViews() {
		inflater = LayoutInflater.from(context);

		// The root is inflated without a parent; getContentView hands it to the caller to attach.
		rootView = (ViewGroup) inflater.inflate(R.layout.qzone_custom_view,
				null);
		bottomBar = rootView.findViewById(R.id.custom_view_bottom_bar);
		actionButton = (ImageView) rootView.findViewById(R.id.custom_action_button);
		WebView inputBrowse = (WebView) rootView.findViewById(R.id.custom_input_browse);
		inputBrowse.setVisibility(View.GONE);
		sendButton = (Button) rootView.findViewById(R.id.custom_send_button);
		sendButton.setOnClickListener(new MoodSendClickListener(this));

		inputEdit = (ChatEditText) rootView
				.findViewById(R.id.custom_input_edittext);
		inputEdit.setObserver(new MoodInputObserver(this));
		inputEdit.setOnEditorActionListener(new MoodEditorActionListener(this));
		emojiButton = (ImageView) rootView.findViewById(R.id.custom_emoji);
		emojiButton.setOnClickListener(new MoodFocusListener(this));
		nicknameText = (TextView) rootView
				.findViewById(R.id.custom_nickname);
		actionLabel = (TextView) rootView.findViewById(R.id.custom_action);
		titleText = (TextView) rootView
				.findViewById(R.id.detail_3_title);
		hintText = (TextView) rootView
				.findViewById(R.id.detail_3_hint);
		statusText = (TextView) rootView
				.findViewById(R.id.detail_3_status);
		commentCountText = (TextView) rootView.findViewById(R.id.title_inner);
		headImage = (ImageView) rootView
				.findViewById(R.id.detail_3_head);
		// The head image stays hidden until onShow or handleUiMessage makes it visible.
		headImage.setVisibility(View.INVISIBLE);
		subtitleText = (TextView) rootView
				.findViewById(R.id.detail_3_subtitle);

		ScrollView scroller = (ScrollView) rootView
				.findViewById(R.id.detail_3_scroller);

		// FOCUS_BEFORE_DESCENDANTS lets the ScrollView take focus itself before its children,
		// including the input field, are offered it.
		scroller.setDescendantFocusability(ScrollView.FOCUS_BEFORE_DESCENDANTS);
		scroller.setFocusable(true);
		scroller.setFocusableInTouchMode(true);
		scroller.setOnTouchListener(new MoodTouchListener(this));
		detailContainer = (LinearLayout) rootView
				.findViewById(R.id.detail_3_container);
		commentContainer = (LinearLayout) rootView
				.findViewById(R.id.detail_comment_container);

		// 更多操作区域
		moreButton = (ImageView) rootView
				.findViewById(R.id.custom_more);
		moreButton.setVisibility(View.VISIBLE);
		moreButton.setOnClickListener(new MoodQuoteClickListener(this));
		// 详情区摘要
		detailView3 = inflater
				.inflate(R.layout.qzone_feed_detail_3, null);
		// 详情区摘要：正文内容区
		contentText = (TextView) detailView3
				.findViewById(R.id.detail_3_content_view);
		// URLs are auto-linked but setLinksClickable(false) is set, so link taps are handled
		// through linkMovement.
		contentText.setAutoLinkMask(Linkify.WEB_URLS);
		contentText.setLinksClickable(false);
		contentText.setMovementMethod(linkMovement);

		// 详情区摘要：转发内容区
		forwardText = (TextView) detailView3
				.findViewById(R.id.detail_3_content_forward_view);
		forwardText.setLinksClickable(false);
		forwardText.setAutoLinkMask(0x0f);
		forwardText.setMovementMethod(linkMovement);
		// 详情区摘要：图片区
		pictureView = (ImageView) detailView3
				.findViewById(R.id.detail_3_content_img);
		// 详情区摘要：转发标示
		forwardIcon = (ImageView) detailView3
				.findViewById(R.id.detail_3_forward_flag);

		// The summary layout is inflated separately and placed as the only child of
		// detailContainer, so any views that came with the container are removed first.
		detailContainer.removeAllViews();
		detailContainer.addView(detailView3,
				new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT));
	}

	/**
	 * Clears the time shown by handleUiMessage in the subtitle the next time it runs.
	 */
	public void clearTimeText() {
		timeText = "";
	}
}
