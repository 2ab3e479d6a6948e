/*
 * Feeds a ListView with chat message rows. getView inflates or reuses a row, bindItemView fills
 * the text and sender prefix by message type, and bindBubbleLayout picks the side and bubble
 * background. Group pictures and file transfers are drawn into a shared bubble view through
 * bindPicMessage and bindTransceiverView. Picture loading is throttled by a
 * ListViewOnScrollListener that calls back into this adapter; those callbacks post messages 390
 * and 391 to scrollHandler, which either rebinds the visible rows or pauses loading. The message
 * Vector is shared under lock, and rows are found again later through the Integer position tag
 * that getView sets, so setMessages and setListView must be called before rows can be shown or
 * refreshed.
 */
package com.tencent.pad.qq.module.chat.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.gqq2010.core.comm.FileMsg;
import com.tencent.gqq2010.core.im.MsgRecord;
import com.tencent.gqq2010.utils.QLog;
import com.tencent.pad.qq.QQMainActivity;
import com.tencent.pad.qq.apps.browser.IWebViewOnCreate;
import com.tencent.pad.qq.mainframe.GlobalManager;
import com.tencent.pad.qq.module.SendRevFileDataModel;
import com.tencent.pad.qq.module.chat.ChatSession;
import com.tencent.pad.qq.module.fileselector.MimeTypesTools;
import com.tencent.pad.qq.module.gif.AsyncLoadImgTask;
import com.tencent.pad.qq.module.gif.OnAsyncLoadImgListener;
import com.tencent.pad.qq.module.gif.graphics.GIFDrawable;
import com.tencent.pad.qq.module.transfer.ImageTransceiverView;
import com.tencent.pad.qq.module.transfer.ImageTransceiverView.OnSetImageTransceiverListener;
import com.tencent.pad.qq.module.transfer.QGroupPicDataModel;
import com.tencent.pad.qq.module.views.CustomerLinkMovementMethod;
import com.tencent.pad.qq.module.views.EmoWindow;
import com.tencent.pad.qq.module.views.MessageItem;
import com.tencent.pad.qq.module.views.MessageItem.Type;
import com.tencent.pad.qq.util.ImageUtil;
import com.tencent.pad.qq.module.utils.QuickActionHandler;
import com.tencent.pad.qq.util.Tools;

import java.util.Iterator;
import java.util.Vector;

/**
 * Implements both listener interfaces so the scroll listener and every ImageTransceiverView built
 * in getView call back into this adapter to load, pause or reset images.
 */
public class ChatMsgListAdapter extends BaseAdapter implements
		OnAsyncLoadImgListener, OnSetImageTransceiverListener {

	/**
	 * Set by setMessages; ChatSession.isGroupType on it decides whether received text gets a
	 * sender prefix and whether new rows get an ImageTransceiverView.
	 */
	private int chatType;

	/**
	 * Set through setListView; rows are looked up in it by position tag for rebinding, and while
	 * it is null no rebinding happens.
	 */
	ListView listView;

	/**
	 * Picks the view a quick-action popup anchors to. Group pictures, and file transfers whose
	 * first file model has file type 2, use the picture view that bindPicProgress loads into;
	 * other messages use the text view. A null row, or a file transfer of another type, gives
	 * null. data must be non-null whenever the row is non-null.
	 */
	public static View getShowQuickActionView2(View listviewItemView, MessageItem data,
			int nLongPressedPos) {
		View actionView = null;
		if (listviewItemView != null) {
			if (data.isGroupPic()) {
				actionView = listviewItemView
						.findViewById(2131230993);
			} else if (data.isFileTransfer()) {
				try {
					// Only the first file model is checked; a null anywhere in this chain is
					// caught below, logged, and leaves actionView null.
					if (2 == data.getFileDataModels()[0].getFileMsg()
							.getFileType()) {
						actionView = listviewItemView
								.findViewById(2131230993);
					}
				} catch (NullPointerException e) {
					QLog.log("ChatMsgListAdapter",
							"getShowQuickActionView() NullPointerException: "
									+ e.getMessage());
				}

			} else {
				actionView = listviewItemView
						.findViewById(2131230803);
			}
		}
		return actionView;
	}

	/**
	 * Passed to loadPicImage for every group picture that bindPicProgress binds.
	 */
	private View.OnClickListener defaultClickListener = new PicClickListener(this);

	/**
	 * Built once, on the first bindPicProgress call, from the message being bound at that time,
	 * and reused for later pictures.
	 */
	private View.OnClickListener imageClickListener;
	/**
	 * Vector of MessageItem; null until setMessages. getCount, getItem, bindItemView and
	 * setMessages access it under lock.
	 */
	private Vector messageItems = null;
	private final Object lock = new Object();
	private LayoutInflater inflater = null;
	Context context;
	/**
	 * 0 means follow QQMainActivity.screenMode; any other value pins the screen type.
	 */
	private int requestedScreenType;
	/**
	 * Screen type the current sizes were computed for; bindItemView compares it with
	 * QQMainActivity.screenMode to detect a change.
	 */
	private int screenType;
	/**
	 * When false, bindItemView installs CustomerLinkMovementMethod on every row except Sys_Msg.
	 */
	private boolean linksClickable = false;
	private View.OnClickListener historyClickListener = null;
	private ListViewOnScrollListener scrollListener;
	private IWebViewOnCreate webViewOnCreate;
	/**
	 * These three values are written only by updateLayoutSizes.
	 */
	private int bubbleMaxWidth;
	private int paddingH;
	private int paddingV;
	/**
	 * Set true by message 390 and false by message 391 in scrollHandler.
	 */
	private boolean autoLoadEnabled = true;
	// Rebinds the visible pictures once image loading is resumed
	private Handler scrollHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Posted by onAsyncLoadImgUpdate2 with arg1 and arg2 as the first and last visible
			// positions, both inclusive; for example arg1 3 and arg2 7 rebinds rows 3 through 7.
			// Because the Handler is built without a Looper argument, this runs on the thread that
			// constructed the adapter.
			case 390: {
				int nFirstVisibleItem = msg.arg1;
				int nLastVisibleItem = msg.arg2;
				QLog.log("ChatMsgListAdapter", "onAsyncLoadImgUpdate2() ... ");
				autoLoadEnabled = true;
				for (int i = nFirstVisibleItem; i <= nLastVisibleItem; i++) {
					if (listView != null) {
						// getView tags every row with Integer.valueOf(position), so this finds the
						// row now showing position i, or null if it is off screen.
						View picView = listView.findViewWithTag(Integer.valueOf(i));
						if (picView != null) {
							View tmp_view = picView.findViewById(2131230804);
							Object itemAtPosition = listView.getItemAtPosition(i);
							if (tmp_view != null && itemAtPosition instanceof MessageItem) {
								MessageItem bmi = (MessageItem) itemAtPosition;
								// Only pictures and file transfers are rebound; plain text rows
								// need no image loading.
								if (bmi.isGroupPic()) {
									bindPicMessage(tmp_view, bmi);
								} else if (bmi.isFileTransfer()) {
									bindTransceiverView(tmp_view, bmi);
								}
							}
						}
					}
				}
				break;
			}

			// Posted by onAsyncLoadImgPaused2; the position range it carries is not used here.
			case 391: {
				QLog.log("ChatMsgListAdapter", "onAsyncLoadImgPaused2() ... ");
				autoLoadEnabled = false;
				break;
			}

			default:
				break;
			}
		}
	};

	/**
	 * Delegates with requestedScreenType 0, so sizes follow the activity's screen mode.
	 */
	public ChatMsgListAdapter(Context context, boolean linksClickable) {
		this(context, linksClickable, 0);
	}

	/**
	 * Sizes are computed immediately; the scroll listener is created here but is attached only
	 * when setListView is called.
	 */
	public ChatMsgListAdapter(Context context, boolean linksClickable,
			int requestedScreenType) {
		this.context = context;
		this.linksClickable = linksClickable;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.requestedScreenType = requestedScreenType;

		this.updateLayoutSizes();

		this.scrollListener = new ListViewOnScrollListener();
		scrollListener.setOnAsyncLoadImgListener(this);
	}

	/**
	 * attachToRoot is false so the parent supplies layout params while the ListView adds the row
	 * itself.
	 */
	private View inflateItemView(ViewGroup parent) {
		return inflater.inflate(2130903056, parent, false);
	}

	/**
	 * Chooses the bubble width from theme and screen type. Theme 2131558408 gives 425 for screen
	 * type 1 and 360 otherwise; any other theme gives 595 or 450. Padding is 10 in all four cases.
	 * For example, requested type 0 with screenMode 1 and another theme yields 595.
	 */
	private void updateLayoutSizes() {
		int color = GlobalManager.getInstance().getThemeStyle();

		if (requestedScreenType == 0) {
			this.screenType = QQMainActivity.screenMode;
		} else {
			this.screenType = requestedScreenType;
		}

		if (color == 2131558408) {
			if (this.screenType == 1) {
				this.bubbleMaxWidth = 425;
				this.paddingH = 10;
				this.paddingV = 10;
			} else {
				this.bubbleMaxWidth = 360;
				this.paddingH = 10;
				this.paddingV = 10;
			}
		} else {
			if (this.screenType == 1) {
				this.bubbleMaxWidth = 595;
				this.paddingH = 10;
				this.paddingV = 10;
			} else {
				this.bubbleMaxWidth = 450;
				this.paddingH = 10;
				this.paddingV = 10;
			}
		}
	}

	/**
	 * Shows a group picture message in the bubble view. Only the first file name is used; its URL
	 * is the model's prefix concatenated with the name, with no separator added. With no file
	 * names, the picture layout is left as it was, but the two other views are still hidden.
	 */
	private void bindPicMessage(View itemView, MessageItem message) {
		itemView.setVisibility(View.VISIBLE);

		int fileCount = 0;
		Vector fileNames = message.getGroupPicDataModel().getFileNames();
		if (fileNames != null) {
			fileCount = fileNames.size();
		}

		for (int i = 0; i < fileCount; i++) {
			String fileNameHash = (String) fileNames.elementAt(i);
			String imgUrl = message.getGroupPicDataModel().getUrlPrefix() + fileNameHash;
			RelativeLayout bubblePic = (RelativeLayout) itemView.findViewById(2131231006);
			bindPicProgress(bubblePic, message, imgUrl);
			bubblePic.setVisibility(View.VISIBLE);
			// only display 1st image;
			break;
		}
		// Hides the two views that getView hands to ImageTransceiverView alongside the picture
		// layout, so a recycled row shows only the picture.
		itemView.findViewById(2131230997)
				.setVisibility(View.GONE);
		itemView.findViewById(2131231009)
				.setVisibility(View.GONE);
	}

	/**
	 * Static so callers outside a bind can toggle the pressed look. Sent types (Self,
	 * Group_Pic_Sent) and received types (Buddy, VideoChat_Sys) use the same resource pairs as
	 * bindBubbleLayout; any other type keeps its background.
	 */
	public static void setBubbleBackground(View pItemView,
			MessageItem messageItem, boolean isPressed) {
		if (pItemView == null || messageItem == null) {
			return;
		}
		if (isPressed) {
			if (messageItem.getType() == Type.Self
					|| messageItem.getType() == Type.Group_Pic_Sent) {
				pItemView.setBackgroundResource(2130837611);
			} else if (messageItem.getType() == Type.Buddy
					|| messageItem.getType() == Type.VideoChat_Sys) {
				pItemView.setBackgroundResource(2130837608);
			}
		} else {
			if (messageItem.getType() == Type.Self
					|| messageItem.getType() == Type.Group_Pic_Sent) {
				pItemView.setBackgroundResource(2130837609);
			} else if (messageItem.getType() == Type.Buddy
					|| messageItem.getType() == Type.VideoChat_Sys) {
				pItemView.setBackgroundResource(2130837606);
			}
		}
	}

	/**
	 * GONE rather than INVISIBLE, so a hidden view takes no space; a null view is ignored.
	 */
	private void setViewVisible(View view, boolean visible) {
		if (view != null) {
			view.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * Maps the picture model state to the progress bar and the large-picture toggle. States 0 to 2
	 * show progress, 3 and 5 to 8 hide progress and enable the toggle with the model as its tag, 4
	 * hides both, and any other state leaves them as the recycled row had them.
	 */
	private void bindPicProgress(RelativeLayout RelativeLayout_bubble_pic,
			MessageItem message, String imgUrl) {
		ImageView msgList_item_valueview_result_pictrue = (ImageView) RelativeLayout_bubble_pic
				.findViewById(2131230993);
		ProgressBar picLoading = (ProgressBar) RelativeLayout_bubble_pic
				.findViewById(2131231007);
		ImageView viewLargePic = (ImageView) RelativeLayout_bubble_pic
				.findViewById(2131231008);
		int state = message.getGroupPicDataModel().getState();
		QGroupPicDataModel data = message.getGroupPicDataModel();

		if (imageClickListener == null) {
			imageClickListener = new ImageClickListener(this, message);
		}
		switch (state) {
		case 0:
			picLoading.setProgress(data.getProgress());
			setViewVisible(picLoading, true);
			ImageUtil.setupToggleView(false, viewLargePic, 0, null);
			break;
		case 1:
			picLoading.setProgress(data.getProgress());
			setViewVisible(picLoading, true);
			ImageUtil.setupToggleView(false, viewLargePic, 0, null);
			break;
		case 2:
			picLoading.setProgress(data.getProgress());
			setViewVisible(picLoading, true);
			ImageUtil.setupToggleView(false, viewLargePic, 0, null);
			break;

		case 3:
		case 5:
		case 6:
		case 7:
		case 8:
			setViewVisible(picLoading, false);
			viewLargePic.setTag(data);
			ImageUtil.setupToggleView(true, viewLargePic, 0,
					imageClickListener);
			break;

		case 4:
			setViewVisible(picLoading, false);
			ImageUtil.setupToggleView(false, viewLargePic, 0, null);
			break;

		default:
			break;
		}

		// Loading starts for every state, including while progress is shown.
		this.loadPicImage(msgList_item_valueview_result_pictrue,
				viewLargePic, picLoading, imgUrl, defaultClickListener);
	}

	/**
	 * Sets which name and head views show and the bubble background. Self and Group_Pic_Sent use
	 * the left views, Buddy and VideoChat_Sys the right ones, and date types hide all four; any
	 * other type keeps whatever the recycled row had. Content type 6 drops the background and
	 * padding.
	 */
	private void bindBubbleLayout(MessageItem message, View itemView) {
		if (message == null || itemView == null) {
			return;
		}
		// Reading the popup state here keeps the pressed background if the row is rebound while
		// its quick-action popup is open.
		boolean isPressed = QuickActionHandler.isPopupShowingFor(message);
		LinearLayout bubble_layout = (LinearLayout) itemView
				.findViewById(2131230802);
		TextView name_left = (TextView) itemView
				.findViewById(2131230800);
		TextView name_right = (TextView) itemView
				.findViewById(2131230806);
		View head_left = (View) itemView
				.findViewById(2131230801);
		View head_right = (View) itemView
				.findViewById(2131230805);

		if (message.getType() == Type.Self
				|| message.getType() == Type.Group_Pic_Sent) {
			name_left.setVisibility(View.VISIBLE);
			name_right.setVisibility(View.GONE);
			head_left.setVisibility(View.VISIBLE);
			head_right.setVisibility(View.GONE);
			bubble_layout.setGravity(Gravity.CENTER_VERTICAL);
			if (message.getContentType() == 6) {
				bubble_layout.setBackgroundDrawable(null);
				bubble_layout.setPadding(0, 0, 0, 0);
			} else if (isPressed) {
				bubble_layout.setBackgroundResource(2130837611);
			} else {
				bubble_layout.setBackgroundResource(2130837609);
			}
		} else if (message.getType() == Type.Buddy
				|| message.getType() == Type.VideoChat_Sys) {
			name_left.setVisibility(View.GONE);
			name_right.setVisibility(View.VISIBLE);
			head_left.setVisibility(View.GONE);
			head_right.setVisibility(View.VISIBLE);
			bubble_layout.setGravity(Gravity.CENTER_VERTICAL);
			if (message.getContentType() == 6) {
				bubble_layout.setBackgroundDrawable(null);
				bubble_layout.setPadding(0, 0, 0, 0);
			} else if (isPressed) {
				bubble_layout.setBackgroundResource(2130837608);
			} else {
				bubble_layout.setBackgroundResource(2130837606);
			}
		} else if (message.getType() == Type.Chat_Date
				|| message.getType() == Type.Chat_His_Date
				|| message.getType() == Type.Sys_Msg_Date) {
			name_left.setVisibility(View.GONE);
			name_right.setVisibility(View.GONE);
			head_left.setVisibility(View.GONE);
			head_right.setVisibility(View.GONE);
			bubble_layout.setGravity(Gravity.CENTER_VERTICAL);
			bubble_layout.setBackgroundDrawable(null);
			bubble_layout.setPadding(0, 0, 0, 0);
		}
		// Set for every type, so the bubble tag always holds the message of the current position.
		bubble_layout.setTag(message);
	}

	/**
	 * Shows or hides the left or right name view. A name longer than 8 characters keeps only its
	 * last 8, so "ABCDEFGHIJ" becomes "CDEFGHIJ". A visible call with a null name keeps the
	 * previous text.
	 */
	private void setNameText(boolean visible, String name, View itemView,
			boolean isLeft) {
		View nameBubbleView = null;
		TextView nameText = null;
		if (isLeft) {
			nameBubbleView = itemView
					.findViewById(2131230800);
			nameText = (TextView) nameBubbleView;
		} else {
			nameBubbleView = itemView
					.findViewById(2131230806);
			nameText = (TextView) nameBubbleView;
		}

		nameBubbleView.setVisibility(visible ? View.VISIBLE : View.GONE);

		if (visible && null != name) {
			nameText.setText(name.length() > 8 ? name.substring(name.length()
					- 8) : name);
		}
	}

	/**
	 * 显示发送人和聊天内容
	 * */
	private void bindItemView(View itemView, int position) {
		// Fills the text view of a row for the item at position, building a sender prefix from the
		// type and chat type, then styling and setting it. Picture and file bubbles are bound as a
		// side step.
		QLog.log("ChatMsgListAdapter", "bindView()");
		String sender = "";

		// Recomputes sizes only when following the activity's mode and that mode changed since the
		// last computation.
		if (requestedScreenType == 0
				&& QQMainActivity.screenMode != this.screenType) {
			this.updateLayoutSizes();
		}

		TextView text = (TextView) itemView
				.findViewById(2131230803);
		// The mask, width and click settings are reapplied on every bind because rows are recycled
		// between messages.
		text.setAutoLinkMask(Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES);
		text.setMaxWidth(this.bubbleMaxWidth);
		text.setLinksClickable(this.linksClickable);

		// Cleared here because date rows give the row a colored background later in this method,
		// and the row may be reused for another type.
		itemView.setBackgroundColor(Color.TRANSPARENT);

		// Binding runs under lock so setMessages cannot swap the Vector between the reads below.
		synchronized (this.lock) {
			Type item_type = ((MessageItem) messageItems.get(position)).getType();
			MessageItem bmi1 = (MessageItem) messageItems.get(position);
			switch (item_type) {
			case Self:
			case Group_Pic_Sent: {
				if (item_type == Type.Group_Pic_Sent
						|| bmi1.isGroupPic()
						|| bmi1.isFileTransfer()) {
					text.setVisibility(View.GONE);
				} else {
					text.setPadding(this.paddingH, this.paddingV,
							this.paddingH, this.paddingV);
					text.setMinWidth(this.bubbleMaxWidth);
					text.setVisibility(View.VISIBLE);
				}
				break;
			}

			case Buddy:
			case VideoChat_Sys: {
				// Received text in group chats gets the sender title as a prefix. For group
				// pictures the title is cut to 8 characters plus "...", so "ABCDEFGHIJ" becomes
				// "ABCDEFGH...: ", and a null title gives ": ".
				if (ChatSession.isGroupType(this.chatType)) {
					text.setVisibility(View.VISIBLE);
					if (bmi1.isGroupPic()) {
						sender = ((MessageItem) messageItems.get(position))
								.getTitle();
						if (null != sender && sender.length() > 8) {
							sender = sender.substring(0, 8) + "...";
						} else if (sender == null) {
							sender = "";
						}
						sender = sender + ": ";
						text.setMinWidth(0);
						text.setPadding(this.paddingH, this.paddingV, 0,
								this.paddingV);
						break;
					} else {
						sender = ((MessageItem) messageItems.get(position))
								.getTitle()
								+ ": ";
						text.setPadding(this.paddingH, this.paddingV,
								this.paddingH, this.paddingV);
						text.setMinWidth(this.bubbleMaxWidth);
					}

				} else {
					// Outside group chats, received pictures and files hide the text view and show
					// only the bubble view.
					if (bmi1.isFileTransfer() || bmi1.isGroupPic()) {
						text.setVisibility(View.GONE);
					} else {
						text.setPadding(this.paddingH, this.paddingV,
								this.paddingH, this.paddingV);
						text.setMinWidth(this.bubbleMaxWidth);
						text.setVisibility(View.VISIBLE);
					}

				}
				break;
			}

			// System and date rows carry their text in the title, with smaller fixed padding and
			// no minimum width.
			case Sys_Msg:
			case Chat_His_Date:
			case Sys_Msg_Date:
			case Chat_Date: {
				sender = ((MessageItem) this.messageItems.get(position)).getTitle();
				text.setMinWidth(0);
				text.setPadding(10, 2, 0, 2);
				text.setVisibility(View.VISIBLE);
				break;
			}
			default:
				break;
			}

			// For a group picture the text becomes just the sender prefix, because the picture
			// itself is drawn in the bubble view.
			String message = sender
					+ ((MessageItem) messageItems.get(position)).getContent();
			// The bubble view is hidden for plain messages so a recycled row does not keep an old
			// picture or file.
			View mUpdateTextView = itemView.findViewById(2131230804);
			if (bmi1.isGroupPic()) {
				bindPicMessage(mUpdateTextView, bmi1);
				message = sender;
			} else if (bmi1.isFileTransfer()) {
				bindTransceiverView(mUpdateTextView, bmi1);
			} else {
				mUpdateTextView.setVisibility(View.GONE);
			}
			// Emoticons are converted on the combined string, so the sender prefix still starts at
			// offset 0 for the span below.
			SpannableString spannableMessage = EmoWindow
					.toEmoSpannable(message, text);

			// Style ids are looked up by name at runtime; getIdentifier returns 0 when no such
			// style exists.
			int strIdFriends = context.getResources().getIdentifier(
					"chat_title_friends", "style", context.getPackageName());
			int strIdHisDate = context.getResources().getIdentifier("chat_date_text",
					"style", context.getPackageName());

			int strIdVideoChatSys = context.getResources().getIdentifier(
					"video_chat_sys_text", "style", context.getPackageName());

			if (item_type != Type.Sys_Msg && !this.linksClickable) {
				text.setMovementMethod(new CustomerLinkMovementMethod(text,
						this.webViewOnCreate));
			}

			// Cleared on every bind because VideoChat_Sys rows set a left icon and rows are
			// recycled.
			text.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

			switch (item_type) {
			// The sender span covers offsets 0 to the prefix length; outside group chats the
			// prefix is empty, and the span is skipped there anyway.
			case Buddy: {
				if (ChatSession.isGroupType(this.chatType)) {
					spannableMessage.setSpan(new TextAppearanceSpan(context,
							strIdFriends), 0, sender.length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				text.setText(spannableMessage);
				// The last argument is false for Buddy, so the name goes to the right-hand view;
				// in the Self case it is true and goes to the left.
				setNameText(
						true,
						((MessageItem) this.messageItems.get(position)).getRemark(),
						itemView,
						item_type == Type.Self || item_type == Type.Group_Pic_Sent);
				break;
			}

			case Sys_Msg: {
				text.setText(spannableMessage);
				setNameText(true, bmi1.getRemark(), itemView,
						item_type == Type.Self
								|| item_type == Type.Group_Pic_Sent);
				break;
			}
			// Date rows show only the title, fully styled, with both names hidden and a row
			// background parsed from a color string resource.
			case Chat_His_Date:
			case Sys_Msg_Date:
			case Chat_Date: {
				SpannableString sbs = new SpannableString(sender);
				sbs.setSpan(
						new TextAppearanceSpan(context, strIdHisDate),
						0, sender.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				text.setText(sbs);

				setNameText(false, null, itemView,
						item_type == Type.Self
								|| item_type == Type.Group_Pic_Sent);

				itemView.setBackgroundColor(Color.parseColor(context
						.getResources().getString(2131361814)));
				break;
			}
			case Self:
			case Group_Pic_Sent: {
				text.setText(spannableMessage);
				setNameText(true, bmi1.getRemark(), itemView,
						item_type == Type.Self
								|| item_type == Type.Group_Pic_Sent);
				break;
			}
			// A leading space separates the text from the left icon, and the whole string is
			// styled; the emoticon-converted text is not used for this type.
			case VideoChat_Sys: {
				message = " " + message;
				SpannableString videoChatSysSbs = new SpannableString(message);
				videoChatSysSbs.setSpan(new TextAppearanceSpan(
						context, strIdVideoChatSys), 0, message.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				text.setCompoundDrawablesWithIntrinsicBounds(
						2130838309, 0, 0, 0);
				text.setText(videoChatSysSbs);
				setNameText(
						true,
						((MessageItem) this.messageItems.get(position)).getRemark(),
						itemView,
						item_type == Type.Self || item_type == Type.Group_Pic_Sent);
				break;
			}

			default:
				break;
			}

		}

	}

	/**
	 * Requires the bubble view tag to hold an ImageTransceiverView, which getView attaches only in
	 * non-group chats; setData and refreshView then redraw the file models.
	 */
	private void bindTransceiverView(View bubbleView, MessageItem message) {
		bubbleView.setVisibility(View.VISIBLE);
		ImageTransceiverView subItem = (ImageTransceiverView) bubbleView.getTag();
		subItem.setData(message.getFileDataModels(), message);
		subItem.refreshView();
	}

	/**
	 * Acts only when the image view has a tag, meaning a load had set it. GIF frames are
	 * unscheduled and their bitmaps recycled. A plain bitmap is recycled only after
	 * setDefaultPicImg2 has replaced it, so the view never draws a recycled bitmap.
	 */
	private void releaseImage(ImageView imgView, ImageView viewLargePic) {
		QLog.log("ChatMsgListAdapter", "releaseImg() imgView = " + imgView);
		if (imgView != null && imgView.getTag() != null) {
			Bitmap bitmap = null;

			BitmapDrawable bitmapDrawable = null;
			Drawable drawable = imgView.getDrawable();

			if (drawable instanceof GIFDrawable) {
				QLog.log("ChatMsgListAdapter",
						"releaseImg() GIFDrawable");

				imgView.unscheduleDrawable(drawable);
				GIFDrawable gd = ((GIFDrawable) drawable);
				int nFrameSize = gd.getNumberOfFrames();
				QLog.log("ChatMsgListAdapter",
						"releaseImg() GIFDrawable frame size = " + nFrameSize);

				for (int i = 0; i < nFrameSize; i++) {
					Drawable gdFrame = gd.getFrame(i);
					if (gdFrame instanceof BitmapDrawable) {
						QLog.log(
								"ChatMsgListAdapter",
								"releaseImg() GIFDrawable bitmap recycle");
						((BitmapDrawable) gdFrame).getBitmap().recycle();
					}
				}
			} else if (drawable instanceof BitmapDrawable) {
				QLog.log("ChatMsgListAdapter",
						"releaseImg() BitmapDrawable");

				bitmapDrawable = (BitmapDrawable) drawable;
				bitmap = bitmapDrawable.getBitmap();
			}
			this.setDefaultPicImg2(imgView, viewLargePic);
			if (bitmap != null) {
				QLog.log("ChatMsgListAdapter",
						"releaseImg() BitmapDrawable bitmap recycle");

				bitmap.recycle();
			}

		}
	}

	/**
	 * The image view tag holds the path or URL already loaded. The same value skips reloading and
	 * only enables the GIF toggle when a GIF is not yet animating. A different value releases the
	 * old image, then starts AsyncLoadImgTask only while the scroll listener allows it; otherwise
	 * the default image stays until message 390 rebinds the row.
	 */
	private void loadImage(ImageView imgView, ImageView viewLargePic,
			ProgressBar picLoading, String filePathOrUrl,
			View.OnClickListener clickListener) {
		String localPathFrameTag = (String) imgView.getTag();
		if (localPathFrameTag != null && localPathFrameTag.equals(filePathOrUrl)) {
			if (viewLargePic != null) {
				if ((viewLargePic.getVisibility() != View.VISIBLE)
						&& ImageUtil.isGifFile(filePathOrUrl)) {
					if (!(imgView.getDrawable() instanceof GIFDrawable)) {
						ImageUtil.setupToggleView(true, viewLargePic,
								1, null);
						viewLargePic.setTag(filePathOrUrl);
						viewLargePic.setOnClickListener(clickListener);
					}
				}
			}
		} else {
			this.releaseImage(imgView, viewLargePic);
			if (this.scrollListener.isLoadImgEnabled()) {
				(new AsyncLoadImgTask(imgView, picLoading, viewLargePic,
						clickListener)).execute(filePathOrUrl);
			}
		}
	}

	/**
	 * Linear scan over all items; returns the FileMsg of the first file model whose fileId
	 * matches, or null when there are no items or no match.
	 */
	public FileMsg findFileMsg(int fileId) {
		if (this.messageItems == null || this.messageItems.isEmpty()) {
			return null;
		}

		for (Iterator itr = this.messageItems.iterator(); itr.hasNext();) {
			MessageItem bmi = (MessageItem) itr.next();
			if (bmi.isFileTransfer()) {
				SendRevFileDataModel dataModel[] = bmi
						.getFileDataModels();
				int size = dataModel.length;
				for (int i = 0; i < size; i++) {
					FileMsg fileMsg = dataModel[i].getFileMsg();
					int tmp_fileID = fileMsg.fileId;
					if (fileId == tmp_fileID) {
						return fileMsg;
					}
				}
			}

		}
		return null;
	}

	/**
	 * Earlier pending 390 messages are removed so only the newest visible range is rebound;
	 * posting rather than binding here moves the work onto the handler's thread.
	 */
	@Override
	public void onAsyncLoadImgUpdate2(int nFirstVisibleItem,
			int nLastVisibleItem) {
		QLog.log("ChatMsgListAdapter",
				"onAsyncLoadImgUpdate() nFirstVisibleItem "
						+ nFirstVisibleItem + ", nLastVisibleItem = "
						+ nLastVisibleItem);
		scrollHandler.removeMessages(390);
		Message msgtmp = Message.obtain();
		msgtmp.arg1 = nFirstVisibleItem;
		msgtmp.arg2 = nLastVisibleItem;
		msgtmp.what = 390;
		scrollHandler.sendMessage(msgtmp);
	}

	/**
	 * Copies fields from a matching record into the first item whose record matches: what 0 copies
	 * the remark, what 1 copies olPicParam, and any other value copies nothing. If that row is on
	 * screen it is refreshed: pictures are rebound, what 2 only updates file progress, and others
	 * fully rebind the file view. For example, what 2 for a file at index 4 calls updateProgress
	 * on the row tagged 4. Only the first match is handled.
	 */
	public void updateMsgRecord(int what, int frsr_arg, Object message) {
		MsgRecord msg = null;

		if (message instanceof MsgRecord)
			msg = (MsgRecord) message;

		if (msg != null) {
			int count = this.messageItems != null ? this.messageItems.size()
					: 0;

			for (int i = 0; i < count; i++) {
				MessageItem mi = (MessageItem) this.messageItems.elementAt(i);

				if (mi != null) {
					MsgRecord record = mi.getMsgRecord();

					if (msg.isSameRecord(record)) {
						if (what == 0) {
							record.setRemark(msg.getRemark());
							mi.setRemark(msg.getRemark());
						} else if (what == 1) {
							record.olPicParam = msg.olPicParam;
						}

						if (this.listView != null) {
							// i is boxed to an Integer, which equals the tag getView set for that
							// position.
							View subView = this.listView.findViewWithTag(i);

							if (subView != null) {
								View subViewBubble = subView
										.findViewById(2131230804);

								if (mi.isGroupPic()) {
									this.bindPicMessage(subViewBubble, mi);
								} else if (what == 2) {
									((ImageTransceiverView) subViewBubble.getTag())
											.updateProgress();
								} else {
									this.bindTransceiverView(subViewBubble, mi);
								}
							}
						}

						return;
					}
				}
			}
		}
	}

	public void setHistoryClickListener(View.OnClickListener listener) {
		this.historyClickListener = listener;
	}

	/**
	 * Puts back the placeholder drawable and clears click, tag and background, so a later load
	 * treats the view as empty.
	 */
	public void resetImageView(ImageView imgView) {
		if (imgView != null) {
			imgView.setImageDrawable(context.getResources().getDrawable(
					2130838530));
			imgView.setOnClickListener(null);
			imgView.setTag(null);
			imgView.setBackgroundDrawable(null);
			imgView.setBackgroundColor(Color.TRANSPARENT);
		}
	}

	/**
	 * Clearing the tag makes the next loadImage treat any path as new. The toggle view gets
	 * margins 0, 0, 11, 11 and loses its tag and listener.
	 */
	@Override
	public void setDefaultPicImg2(ImageView imgView, ImageView viewLargePic) {
		QLog.log("ChatMsgListAdapter", "setDefaultPicImg()");
		if (imgView != null) {
			imgView.setBackgroundResource(2130837616);
			imgView.setImageDrawable(context.getResources().getDrawable(
					2130837691));
			imgView.setOnClickListener(null);
			imgView.setTag(null);

			if (viewLargePic != null) {
				ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) viewLargePic
						.getLayoutParams();
				mlp.setMargins(0, 0, 11, 11);
				viewLargePic.setLayoutParams(mlp);

				viewLargePic.setTag(null);
				viewLargePic.setOnClickListener(null);
			}

		}
	}

	/**
	 * picLoading must be non-null because its visibility is read. It is not handed to loadImage,
	 * which receives null instead. The minimum size is 53 by 53 while progress is hidden and 90 by
	 * 90 while it shows.
	 */
	@Override
	public void loadPicImage(ImageView imgView, ImageView viewLargePic,
			ProgressBar picLoading, String url, View.OnClickListener listener) {
		if (imgView != null) {
			this.loadImage(imgView, viewLargePic, null, url, listener);
			if (picLoading.getVisibility() != View.VISIBLE) {
				imgView.setMinimumWidth(53);
				imgView.setMinimumHeight(53);
			} else {
				imgView.setMinimumWidth(90);
				imgView.setMinimumHeight(90);
			}
		}
	}

	/**
	 * Decodes on the calling thread; a null bitmap resets the view, otherwise the path becomes the
	 * tag.
	 */
	@Override
	public void loadLocalImage(ImageView imgView, String path,
			View.OnClickListener listener) {
		Bitmap bitmap = MimeTypesTools.decodeBitmap(
				this.context, path);
		if (bitmap == null) {
			this.resetImageView(imgView);
		} else {
			imgView.setImageBitmap(bitmap);
			imgView.setBackgroundDrawable(null);
			imgView.setBackgroundColor(Color.TRANSPARENT);
			imgView.setOnClickListener(listener);
			imgView.setTag(path);
		}
	}

	/**
	 * Attaches the scroll listener that drives pausing and resuming picture loads; passing null
	 * only clears the field.
	 */
	public void setListView(ListView lv) {
		this.listView = lv;

		if (this.listView != null) {
			this.listView.setOnScrollListener(this.scrollListener);
		}
	}

	public void setWebViewOnCreate(IWebViewOnCreate createWebView) {
		this.webViewOnCreate = createWebView;
	}

	/**
	 * Only the Vector swap is guarded by lock; chatType is written after the lock is released.
	 */
	public void setMessages(Vector messageItems, int chatType) {
		synchronized (this.lock) {
			this.messageItems = messageItems;
		}
		this.chatType = chatType;
	}

	/**
	 * True only for sent or received chat content. Taps on the name views, the head views or view
	 * 2131230799 return false. A group picture also needs its full path to exist, and a file
	 * transfer its source path.
	 */
	public boolean isContentClickable(View itemView, int position) {
		MessageItem item = (MessageItem) this.getItem(position);
		if (item != null) {
			if (itemView != null) {
				Type type = item.getType();

				if (type == Type.Self || type == Type.Buddy
						|| type == Type.Group_Pic_Sent
						|| type == Type.VideoChat_Sys) {
					int id = itemView.getId();

					if ((2131230800 == id)
							|| (2131230806 == id)
							|| (2131230801 == id)
							|| (2131230805 == id)
							|| (2131230799 == id)) {
						// 点击群头像正常响应
						return false;
					}
					if( item.isGroupPic() ){
						if (!Tools.fileExists(QuickActionHandler.getItemFullPath(item))) {
							return false;
						}
					}else{
						if (item.isFileTransfer() ) {
							if(!Tools.fileExists( QuickActionHandler.getItemSourcePath(item))){
								return false;
							}
						}
					}
					return true;
				}

			}
		}
		return false;
	}

	/**
	 * Earlier pending 391 messages are removed so only the newest pause is applied.
	 */
	public void onAsyncLoadImgPaused2(int nFirstVisibleItem,
			int nLastVisibleItem) {
		QLog.log("ChatMsgListAdapter",
				"onAsyncLoadImgPaused() nFirstVisibleItem "
						+ nFirstVisibleItem + ", nLastVisibleItem = "
						+ nLastVisibleItem);
		scrollHandler.removeMessages(391);
		Message msgtmp = Message.obtain();
		msgtmp.arg1 = nFirstVisibleItem;
		msgtmp.arg2 = nLastVisibleItem;
		msgtmp.what = 391;
		scrollHandler.sendMessage(msgtmp);
	}

	@Override
	public int getCount() {
		synchronized (this.lock) {
			return this.messageItems == null ? 0 : this.messageItems.size();
		}
	}

	@Override
	public Object getItem(int position) {
		synchronized (this.lock) {
			return this.messageItems == null ? null : this.messageItems
					.get(position);
		}
	}

	/**
	 * The id is the position, so ids shift whenever items are inserted before a row.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Returns null when no messages are set. A history item always gets a fresh layout, whose tag
	 * is the item count at that moment. Other rows reuse convertView only when it matches the
	 * current chat type.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		QLog.log("ChatMsgListAdapter", "getView() position = " + position);
		synchronized (lock) {
			if (this.messageItems == null) {
				QLog.log("ChatMsgListAdapter", "getView() return null");
				return null;
			}

			if (((MessageItem) messageItems.get(position)).getType() == Type.MsgList_Chat_His) {
				LinearLayout viewChatHistory = (LinearLayout) inflater
						.inflate(2130903058, parent, false);
				if (this.historyClickListener != null) {
					// getCount takes the same lock again; Java monitors are reentrant, so this
					// nested acquisition does not block.
					viewChatHistory.setTag(Integer.valueOf(getCount()));
					viewChatHistory.setOnClickListener(this.historyClickListener);
				}
				QLog.log("ChatMsgListAdapter", "getView() return viewChatHistory");
				return viewChatHistory;
			}
		}
		// This read happens after the lock has been released.
		MessageItem item = (MessageItem) messageItems.get(position);
		View itemView = convertView;
		// A recycled row is only reused when it has the message text view and, for non-group
		// chats, the ImageTransceiverView tag on its bubble view.
		if (itemView != null
				&& (itemView.findViewById(2131230803) == null
						|| (!ChatSession.isGroupType(this.chatType)
								&& !(itemView.findViewById(2131230804).getTag() instanceof ImageTransceiverView)))) {
			itemView = null;
		}
		if (itemView == null) {
			itemView = this.inflateItemView(parent);

			// The ImageTransceiverView is only attached to the tag of the bubble view for
			// non-group chats; bindTransceiverView casts that tag, so recycled views built
			// without it are not reused in non-group chats.
			if (!ChatSession.isGroupType(this.chatType)) {
				View subView = (View) itemView
						.findViewById(2131230804);
				ImageTransceiverView subViewReference = new ImageTransceiverView(
						this.context, this.linksClickable, subView
								.findViewById(2131231006),
						subView.findViewById(2131230997),
						subView.findViewById(2131231009));
				subViewReference.setOnSetImageTransceiverListener(this);
				subView.setTag(subViewReference);
			}
		}

		// The text is bound before the bubble layout, and the position tag is set last;
		// scrollHandler and updateMsgRecord find the row through that tag.
		this.bindItemView(itemView, position);
		this.bindBubbleLayout(item, itemView);

		itemView.setTag(Integer.valueOf(position));
		return itemView;
	}
}
