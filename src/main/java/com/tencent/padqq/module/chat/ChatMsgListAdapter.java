/*
 * Turns a chat session's message items into list rows. Each item's type code picks one of nine row
 * layouts, and bindView routes the message by its tag, and by whether it is one's own, to a binder
 * for text, picture, voice clip, file or system rows. The binders read the status from the
 * message's transfer model and reset the recycled row's views. They attach click and long-click
 * listeners, with tasks carried in view tags, and may change the status, report it and bind the
 * row again when the local file turns up or goes missing. Items come from setItems, or from a
 * session list given to setMessages that every notifyDataSetChanged copies into messageItems; the
 * adapter also observes the session and refreshes through uiHandler when it reports a change.
 * Picture limits and avatar size live in statics shared by all instances, while releaseDrawables
 * and destroy free the placeholders and detach from the session.
 */
package com.tencent.padqq.module.chat;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.TroopMemberItem;
import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.component.InfiniteTaskThreadPool;
import com.tencent.pad.qq.component.PadQQToast;
import com.tencent.pad.qq.component.ReflectedMethods;
import com.tencent.pad.qq.mainframe.GlobalManager;
import com.tencent.pad.qq.module.SendFileActivityExtends;
import com.tencent.pad.qq.module.fileselector.MimeTypesTools;
import com.tencent.pad.qq.module.gif.graphics.GIFDrawable;
import com.tencent.pad.qq.module.gif.graphics.GIFExceedMaxSizeException;
import com.tencent.pad.qq.module.gif.graphics.GIFFormatException;
import com.tencent.pad.qq.module.ptt.PTTConstant;
import com.tencent.pad.qq.module.ptt.Ptt;
import com.tencent.pad.qq.module.utils.QuickActionHandler;
import com.tencent.pad.qq.module.videochat.VideoChatActivity2;
import com.tencent.padqq.frame.adapter.QQBaseAdapter;
import com.tencent.padqq.global.SessionManager;
import com.tencent.padqq.module.chat.session.FileTransDataModel;
import com.tencent.padqq.module.chat.session.QQMessage;
import com.tencent.padqq.module.chat.session.Session;
import com.tencent.padqq.module.chat.view.ViewBuddyPicListener;
import com.tencent.padqq.module.transfile.TransFileController;
import com.tencent.padqq.module.transfile.TransfileUtile;
import com.tencent.padqq.utils.FaceCache;
import com.tencent.padqq.utils.ImageUtil;
import com.tencent.padqq.utils.QQLog;
import com.tencent.padqq.utils.ReverseInterpolater;
import com.tencent.padqq.utils.ToolUtils;
import com.tencent.padqq.utils.Tools;
import com.tencent.padqq.utils.UIThreadPool;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;
import java.util.TimeZone;

public class ChatMsgListAdapter extends QQBaseAdapter implements Observer {

	private static final String TAG = "ChatMsgListAdapter";

	public final static int GIF_PLAY_DELAY = 500;

	// 视频聊天在聊天窗口显示的类型
	public final static int VIDEO_MSG = 0;

	public static final float MAX_WIDTH_RATIO = 0.63f;

	/**
	 * Fraction of the content height a picture may take; the constructor multiplies it into the
	 * shared landscape height limit.
	 */
	public static final float MAX_HEIGHT_RATIO = 0.65f;

	public static final int MIN_PIC_SIZE = 2;

	/**
	 * Size limit handed to GIFDrawable; going over it marks the transfer model, so later binds of
	 * the same message skip GIF decoding.
	 */
	public static final int MAX_GIF_SIZE = 700 * 1024;

	/**
	 * adjustPicSize adds this to any scaled height below it, so a very wide picture keeps a
	 * visible strip; a computed height of 1 becomes 3.
	 */
	public static final int MIN_PIC_HEIGHT = 2;
	
	/**
	 * Static, so the first adapter's constructor fixes this limit for every later instance; zero
	 * means not yet computed.
	 */
	private static int mPicMaxHeightLand = 0;

	private static int mPicMaxWidthLand = 0;
	
	/**
	 * Caps the width setPttDuration gives a voice bubble; set equal to textMaxWidth in the
	 * constructor.
	 */
	private int pttMaxWidth;
	
	/**
	 * Text bubbles are held 14 px narrower than the landscape picture width limit.
	 */
	private int textMaxWidth;

	private int chatWidth;
	
	/**
	 * Static avatar edge in pixels, read once from resources and passed as both width and height
	 * to the face cache.
	 */
	private static int mAvatarSize = 0;
	
	/**
	 * Set by setItemClickListener and attached to every avatar in bindAvatar; while null, avatars
	 * get no click action.
	 */
	private View.OnClickListener avatarClickListener;

	Context context;

	private boolean flag;
	
	private float density;

	/**
	 * Guards the item lookup in getView.
	 */
	private final Object lock = new Object();
	
	/**
	 * The observed session; setSession sets it and destroy clears it after unregistering.
	 */
	Session session;

	QuickActionHandler.OnQuickActionStatusChangedListener statusListener = new QuickActionStatusListener(this);

	/**
	 * Attached to views whose tag has just been set to a SendFileTask, such as retry icons and
	 * accept buttons.
	 */
	private View.OnClickListener clickListener = new TaskClickListener(this);

	/**
	 * The rows' own list: getCount, getItem and getItemViewType read it, and notifyDataSetChanged
	 * replaces it with a fresh copy of sessionItems when one is set.
	 */
	private List<ChatMessageItem> messageItems = new ArrayList<ChatMessageItem>();

	/** The shown session's own item list, which its receiving threads add to; the rows show a copy. */
	private List<ChatMessageItem> sessionItems;

	private LayoutInflater inflater;

	private Handler uiHandler;

	boolean selectionMode = false;

	/** Set while the chat is blocked: failed messages can't be sent again. */
	boolean inputDisabled;

	/** The row waiting to be drawn again when the session changes. */
	ChatListKeyTag pendingTag;

	/**
	 * calcBubbleWidth starts at this width for a clip of zero seconds or less and grows toward
	 * maxBubbleWidth, which it reaches at bubbleThreshold seconds.
	 */
	private final int baseBubbleWidth = 70;

	private final int maxBubbleWidth = 100;

	private final int bubbleThreshold = 60;

	/**
	 * Indexed by rowType, and its length is also getViewTypeCount, so a new row kind needs an
	 * entry at the index equal to its type code.
	 */
	private final int layoutIds[] = { R.layout.chatitem_ltxt, R.layout.chatitem_rtxt, R.layout.chatitem_lpic,
			R.layout.chatitem_rpic, R.layout.chatitem_lptt, R.layout.chatitem_rptt, R.layout.chatitem_lfile, R.layout.chatitem_rfile,
			R.layout.chatitem_video };

	private SimpleDateFormat dateFormat;// 聊天上日期

	private Calendar calendar = Calendar.getInstance();// 为相对时间准备的

	/**
	 * getRawOffset leaves out daylight saving, so day boundaries here follow standard time.
	 */
	private int timeZoneOffset = TimeZone.getDefault().getRawOffset();// 相对时间的时区偏移

	/**
	 * Reused by formatRelativeTime, which empties it first; the returned String is a separate
	 * copy.
	 */
	private StringBuffer timeBuilder = new StringBuffer();// 相对时间

	/**
	 * When true, bindTime shows every message's time and update stops scheduling refreshes.
	 */
	private boolean showTime = false;

	private boolean displayNick = false;

	/**
	 * The three placeholders are decoded once in the constructor, shared by every row and freed
	 * together by releaseDrawables.
	 */
	private BitmapDrawable pendingDrawable = null;

	private BitmapDrawable expiredDrawable = null;

	private BitmapDrawable failedDrawable = null;

	/**
	 * Takes per-row messages from the picture binders, keyed by the row view's hash code, and an
	 * empty message for tag-7 items from update.
	 */
	protected Handler handler = new AnimationDrawableHandler(this);

	/**
	 * One animation for sent clips and one for received clips, shared by every voice row and
	 * stopped by setInBackground.
	 */
	AnimationDrawable voiceAnimOut = null;

	AnimationDrawable voiceAnimIn = null;

	public void releaseDrawables() {
		ToolUtils.releaseDrawable(failedDrawable);
		ToolUtils.releaseDrawable(expiredDrawable);
		ToolUtils.releaseDrawable(pendingDrawable);
	}
	
	/**
	 * Loads the voice animations and the three placeholder bitmaps, then fills the shared size
	 * statics only where they are still zero, so the first instance's screen measures hold for
	 * later ones.
	 */
	public ChatMsgListAdapter(Context context, String selfUin, boolean flag) {

		super(context, selfUin);

		this.context = context;

		this.flag = flag;

		density = context.getResources().getDisplayMetrics().density;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		voiceAnimOut = (AnimationDrawable) this.context.getResources()
				.getDrawable(R.anim.chat_voice_send_playing);

		voiceAnimIn = (AnimationDrawable) this.context.getResources()
				.getDrawable(R.anim.chat_voice_receive_playing);

		Resources res = this.context.getResources();

		Bitmap bitmap = BitmapFactory.decodeResource(res, R.drawable.default_pic);
		pendingDrawable = new BitmapDrawable(res, bitmap);

		bitmap = BitmapFactory.decodeResource(res, R.drawable.chat_adapter_pic_download);
		failedDrawable = new BitmapDrawable(res, bitmap);

		bitmap = BitmapFactory.decodeResource(res, R.drawable.default_bad_pic);
		expiredDrawable = new BitmapDrawable(res, bitmap);

		uiHandler = new ChatHandler(this);
		// The landscape width limit is the frame's centre X less 217 px.
		if (mPicMaxWidthLand == 0) {
			mPicMaxWidthLand = GlobalManager.getFrameDimenGenerator().getCenterX() - 217;
		}

		if (mPicMaxHeightLand == 0) {
			mPicMaxHeightLand = (int) (GlobalManager.getScreenAdapter().getContentHeight() * MAX_HEIGHT_RATIO);
		}
		
		if (mAvatarSize == 0) {
			mAvatarSize = context.getResources().getDimensionPixelSize(R.dimen.chat_avatar_size);
		}
		
		// With a 400 px picture limit, text and voice bubbles get 386 px.
		textMaxWidth = mPicMaxWidthLand - 14;
		pttMaxWidth = textMaxWidth;
		
		// Empty pattern; every formatting call applies its own pattern before using it.
		dateFormat = new SimpleDateFormat("",Locale.SIMPLIFIED_CHINESE);
	}
	
	/**
	 * Delegates to calcBubbleWidth; the result is in the same units as baseBubbleWidth.
	 */
	private int getBubbleWidth(int playTime) {
		int width;
		width = calcBubbleWidth(playTime);

		return width;
	}
	
	/**
	 * Decodes a file as an animated GIF, returning null instead of throwing whenever it cannot.
	 */
	private Drawable loadGifDrawable(File file, FileTransDataModel model) {
		GIFDrawable gifDrawable = null;
		// Files over 100 KB are never animated; the caller then falls back to a still thumbnail or
		// a scaled bitmap.
		if (file == null || file.length() > 100 * 1024) {
			return null;
		}

		try {
			FileInputStream inputStream = new FileInputStream(file);
			gifDrawable = new GIFDrawable(inputStream, context, 0, 0,
					MAX_GIF_SIZE);
		} catch (GIFExceedMaxSizeException e) {
			// Marking the model makes loadPicDrawable skip GIF decoding on later binds and show
			// the mask instead.
			if (model != null) {
				model.markGifTooLarge();
			}

		} catch (GIFFormatException e) {

		} catch (FileNotFoundException e) {

		}

		catch (SecurityException e) {

		}

		catch (Exception e) {

		} catch (OutOfMemoryError e) {

		}

		// Null after any caught exception or OutOfMemoryError; loadPicDrawable treats that as not
		// animatable.
		return gifDrawable;
	}
	
	/**
	 * Picks the first drawable that loads: an animated GIF, then a saved thumbnail, then the full
	 * file decoded within the picture limits. The decoded bitmap is also written back as the
	 * thumbnail.
	 */
	private Drawable loadPicDrawable(String maxPicPath, String fileName,
			FileTransDataModel model, QQMessage message, ImageView maskView) {
		Drawable drawable = null;

		// model is never null here, because every binder creates one on the message before
		// calling.
		if (ImageUtil.isGifFile(maxPicPath) && !model.isGifTooLarge()) {
			File maxPicFile = new File(maxPicPath);
			drawable = loadGifDrawable(maxPicFile, model);
			if (drawable == null) {
				maskView.setVisibility(View.VISIBLE);
			}
		}

		// A GIF already known to be too large shows the mask over whatever still image follows.
		if (drawable == null && model.isGifTooLarge()) {
			maskView.setVisibility(View.VISIBLE);
		}

		// The thumbnail path comes from fileName, not maxPicPath; bindSelfPic passes the full path
		// for both.
		String thumbFile = TransfileUtile.getPicRevThumbPath(message.getSelfUin(),
				fileName, false, false);
		if (drawable == null && (new File(thumbFile)).exists()) {

			Bitmap bitmap = BitmapFactory.decodeFile(thumbFile);

			if (bitmap != null) {

				// Density 0 is Bitmap.DENSITY_NONE, so BitmapDrawable draws the pixels unscaled
				// and adjustPicSize controls the display size.
				bitmap.setDensity(0);
				drawable = new BitmapDrawable(bitmap);
			}
		}

		if (drawable == null) {
			// Bounded by getPicMaxWidth and getPicMaxHeight, so a huge photo is not decoded at
			// full size.
			Bitmap bitmap = Tools.tryGetBitmapWithMaxSize(maxPicPath,
					getPicMaxWidth(), getPicMaxHeight());

			if (bitmap != null) {

				// 缩略图在后台线程保存
				InfiniteTaskThreadPool.getThreadPoolInstance().execute(
						new BitmapSaveTask(this, bitmap, thumbFile));
				bitmap.setDensity(0);
				drawable = new BitmapDrawable(bitmap);

			}
		}

		return drawable;
	}
	
	/**
	 * Compares day numbers, counted since the epoch in local standard time, to label today,
	 * yesterday and the day before; e.g. at UTC+8 the offset adds 8 hours before dividing by
	 * 86,400,000 ms, so days start at local midnight.
	 */
	private String formatRelativeTime(long seconds) {
		timeBuilder.setLength(0); // 清空缓冲区
		// The argument is in seconds, as message times are elsewhere; 1,700,000,000 becomes
		// 1,700,000,000,000 ms.
		seconds *= 1000; // 转换成毫秒

		long sendTime = seconds;
		long curTime = System.currentTimeMillis();

		calendar.setTimeInMillis(sendTime);

		int curDay = (int) ((curTime + timeZoneOffset) / (24 * 60 * 60 * 1000));
		int lastDay = curDay - 1;
		int perLastDay = curDay - 2;

		int sendDay = (int) ((sendTime + timeZoneOffset) / (24 * 60 * 60 * 1000));

		boolean useRelativeTime = false;

		if (sendDay == curDay) {
			timeBuilder.append(context.getString(R.string.chat_time_today));
			timeBuilder.append(" ");
			useRelativeTime = true;
		} else if (sendDay == lastDay) {
			timeBuilder.append(context.getString(R.string.chat_time_yesterday));
			timeBuilder.append(" ");
			useRelativeTime = true;
		} else if (sendDay == perLastDay) {
			timeBuilder.append(context.getString(R.string.chat_time_day_before));
			timeBuilder.append(" ");
			useRelativeTime = true;
		}

		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int min = calendar.get(Calendar.MINUTE);
		// Relative days get a zero-padded hour, e.g. 09:05; older dates use month and day with an
		// unpadded hour, e.g. 3月3日 9:05.
		if (useRelativeTime) {
			if (hour < 10) {
				timeBuilder.append('0');
			}
			timeBuilder.append(hour);
			timeBuilder.append(':');
			if (min < 10) {
				timeBuilder.append('0');
			}
			timeBuilder.append(min);
		} else {
			timeBuilder.append(calendar.get(Calendar.MONTH) + 1).append('月')
					.append(calendar.get(Calendar.DATE)).append('日').append(' ');
			timeBuilder.append(hour);
			timeBuilder.append(':');
			if (min < 10) {
				timeBuilder.append('0');
			}
			timeBuilder.append(min);
		}

		return timeBuilder.toString();
	}
	
	/**
	 * Binds an own text row: time, avatar, text, long-click actions and the resend icon.
	 */
	private void bindTextMsg(View v, QQMessage message) {
		v.setTag(new ChatListKeyTag(message.getFriendUin(), message.getMsgId(),
				message));

		TextView timeTxt = (TextView) v.findViewById(R.id.msg_time);
		bindTime(timeTxt, message);

		ImageView avatar = (ImageView) v.findViewById(R.id.chat_avatar_right);
		TextView nickName = (TextView) v.findViewById(R.id.person_nickname);
		bindAvatar(message, avatar, nickName);

		LinearLayout chatPressionBg = (LinearLayout) v
				.findViewById(R.id.chat_ll_text_bg);
		TextView content = (TextView)v.findViewById(R.id.chat_msg_tv);
		content.setText(message.getSpannedMsg());
		chatPressionBg.setTag(message);
		setLongClickListeners(chatPressionBg, content);
		// The width is capped before layout, so long messages wrap inside the bubble.
		content.setMaxWidth(textMaxWidth);

		// Status 1 shows the resend icon with a listener holding this message and row; every other
		// status must hide it, because the row may be recycled from a failed message.
		if (message.getStatus() == 1) {

			content.setMaxWidth(textMaxWidth);

			v.findViewById(R.id.chat_adapter_txt_send_retry).setVisibility(View.VISIBLE);
			v.findViewById(R.id.chat_adapter_txt_send_retry).setOnClickListener(
					new ResendMessageClickListener(this, message,v));
		} else {
			v.findViewById(R.id.chat_adapter_txt_send_retry).setVisibility(View.GONE);
		}

	}
	
	/**
	 * Runs the Runnable stored in the view's tag at once, on the calling thread. A SendFileTask
	 * first gets isAuto through setSending, and views with any other tag are ignored.
	 */
	void performClick(View v, boolean isAuto) {
		if (v != null && v.getTag() instanceof Runnable)
		{
			QQLog.d(TAG, "fight..............performOnClick........");

			Runnable sendFileTask;
			sendFileTask = (Runnable) v.getTag();
			if (sendFileTask instanceof SendFileTask) {
				SendFileTask sfTask = (SendFileTask) sendFileTask;
				sfTask.setSending(isAuto);

			}
			sendFileTask.run();

		}
	}
	
	/**
	 * Sizes the view to the drawable: multiplied by density on screens above 1, then shrunk
	 * proportionally to at most mPicMaxWidthLand wide.
	 */
	private void adjustPicSize(ImageView imageView, Drawable drawable) {
		int width = 0;
		int height = 0;
		int maxWidth = mPicMaxWidthLand;
		int maxHeight = mPicMaxHeightLand;

		if (drawable != null) {
			width = drawable.getIntrinsicWidth();
			height = drawable.getIntrinsicHeight();
		}
		// E.g. density 2, a 300x150 picture and a 400 px limit: 600x300 scaled, f = 1.5, final
		// 400x200.
		if (density > 1 && (width > 0 && height > 0)) {
			// 按屏幕密度放大，超出最大宽度时等比缩小
			imageView.getLayoutParams().width = (int) (width * density);
			imageView.getLayoutParams().height = (int) (height * density);
			if (imageView.getLayoutParams().width >= maxWidth) {
				float f = ((float) imageView.getLayoutParams().width) / maxWidth;
				imageView.getLayoutParams().width = maxWidth;
				imageView.getLayoutParams().height = (int) (imageView
						.getLayoutParams().height / f);
				if (imageView.getLayoutParams().height < MIN_PIC_HEIGHT) {
					imageView.getLayoutParams().height += MIN_PIC_HEIGHT;
				}
			} else {
				imageView.getLayoutParams().width = (int) (width * density);
				imageView.getLayoutParams().height = (int) (height * density);
			}
		} else {
			// E.g. at density 1 an 800x600 picture with a 400 px limit gives f = 2 and 400x300.
			if (drawable != null
					&& (drawable.getIntrinsicWidth() >= maxWidth)) {
				float f = ((float) drawable.getIntrinsicWidth()) / maxWidth;
				imageView.getLayoutParams().width = maxWidth;
				imageView.getLayoutParams().height = (int) (drawable
						.getIntrinsicHeight() / f);
				if (imageView.getLayoutParams().height < MIN_PIC_HEIGHT) {
					imageView.getLayoutParams().height += MIN_PIC_HEIGHT;
				}
			} else {
				// With a null drawable, both sizes are 0, so the view collapses to 0x0.
				imageView.getLayoutParams().width = width;
				imageView.getLayoutParams().height = height;
			}
		}
	}
	
	/**
	 * Hides both retry buttons and the icon, shows the expired placeholder in the picture view and
	 * makes picButton clickable, so its existing listener can start a retry.
	 */
	private void showRetryState(ImageView retry1, ImageView retry2,
			ImageView icon, ImageView pic, View picButton) {

		retry1.setVisibility(View.GONE);
		retry2.setVisibility(View.GONE);
		icon.setVisibility(View.GONE);
		icon.setImageDrawable(null);

		pic.setVisibility(View.VISIBLE);
		pic.setImageDrawable(expiredDrawable);
		picButton.setClickable(true);
	}
	
	/**
	 * Message times are in seconds; formatTimeOrDate converts them before formatting.
	 */
	private void bindTime(TextView timeText, QQMessage message) {
		if (showTime ||  message.isTimeVisible()) {
			timeText.setVisibility(View.VISIBLE);
			timeText.setText(formatTimeOrDate(message.getTime()));
		} else {
			timeText.setVisibility(View.GONE);
		}
	}

	/**
	 * Only uinType 1 shows a nickname: the member's troop nick, else one's own name for one's own
	 * message, else the sender's uin; types 0, 1000, 1001 and every other type hide the label.
	 */
	private void bindNickName(TextView nickText, QQMessage message, Object consumer) {
		if(nickText == null){
			
			return ;
		}
		switch (message.getUinType()) {
		case 0:
		case 1000:
		case 1001:
			nickText.setVisibility(View.GONE);
			break;
		case 1:
			{
				String nickName = null;
				if(consumer != null&&consumer instanceof TroopMemberItem){
					
					nickName = ((TroopMemberItem)consumer).getTroopNick();
				}
				// one's own card may not have arrived: one's own nickname
				if(TextUtils.isEmpty(nickName) && message.isSelfMsg()){
					nickName = QQ3.getInstance().getSelfName();
				}
				
				if(TextUtils.isEmpty(nickName)){
				
					nickName = message.getSenderUin();
				}
				nickText.setText(nickName);
				nickText.setVisibility(View.VISIBLE);
			}
			break;
			default:
				 nickText.setVisibility(View.GONE);
			break;
		
		}
	
		
	}

	/**
	 * Reports the new status on two paths: a MessageSendTask on the UI thread pool and the session
	 * manager's stored status. Binders call it right after setStatus and before binding again.
	 */
	void reportMsgStatus(QQMessage message){
		
		UIThreadPool.excuteTask(new MessageSendTask(this,message));
		SessionManager.getInstance().updateMsgStatus(message.getSelfUin(), message.getFriendUin(), message.getUinType(),
				message.getMsgId(), message.getStatus());
	}
	/**
	 * Chooses the face bitmap by sender: one's own at mAvatarSize, a troop member by friend and
	 * sender uin, otherwise the friend's uin. It then sets the nickname.
	 */
	private void bindAvatar(QQMessage message, ImageView avatarView, TextView nickView){
	    Bitmap bitmap = null;
		if(message.isSelfMsg()){
	    
			bitmap = FaceCache.getInstance(account).getFaceBitmapOfSize(0,account,false,1,false,mAvatarSize,mAvatarSize);
		}else{
			if(message.getUinType() == 1){
				
				bitmap =  FaceCache.getInstance(account).getFaceBitmap(0,message.getFriendUin(),message.getSenderUin(),1,false,false);
			}else if(message.getUinType() == 1000){
				
				bitmap = FaceCache.getInstance(account).getFaceBitmapOfSize(0,message.getFriendUin(),false,1,false,mAvatarSize,mAvatarSize);
			}else{
				
				bitmap = FaceCache.getInstance(account).getFaceBitmapOfSize(0,message.getFriendUin(),false,1,false,mAvatarSize,mAvatarSize);
			}
		}
	    
		// The listener is attached even when no bitmap was found; the tag is set only with a
		// bitmap, and bindOtherFile compares that tag to skip binding the avatar again.
		avatarView.setOnClickListener(avatarClickListener);
		
		if(bitmap != null){
			avatarView.setTag(message);
			avatarView.setImageBitmap(bitmap);
		}
		if(message.getUinType() == 1){
			// A member missing from the cache triggers a request for it, and the nickname falls
			// back to one's own name or the sender uin until it arrives.
			TroopMemberItem consumer = QQ3.getInstance().getTroopMember(message.getSenderUin(), message.getFriendUin());
			if(consumer == null){
				
				QQ3.getInstance().sendRequest(0,1000,new String[]{message.getFriendUin(),message.getSenderUin()});
			}
		
			bindNickName(nickView, message, consumer);
		}else{
			
			bindNickName(nickView, message, null);
		}
		
		
	}
	/**
	 * Every view given here shares the one longClickListener, which works from whatever the view
	 * carries at the time of the long click.
	 */
	private void setLongClickListeners(View... views) {
		for (View v : views) {
			v.setOnLongClickListener(longClickListener);
		}
	}
	
	private View.OnLongClickListener longClickListener = new QuickActionLongClickListener(this);

	
	/**
	 * 通知图片查看器显示图片
	 * 
	 * @param src
	 * @param msgId
	 * @param selfSend
	 */
	boolean openImageViewer(String src, long msgId, boolean selfSend) {
		
		/** 视频聊天进行中时不打开查看器 **/
		if(VideoChatActivity2.getInstance() != null){

			// The viewer is refused while a video chat activity instance exists.
			PadQQToast.makeText(context, R.string.video_no_view_pic, Toast.LENGTH_SHORT).show();
			return false;
		}
		
		boolean result = false;

		// Works on a copy of messageItems.
		List<ChatMessageItem> fullList = new ArrayList<ChatMessageItem>();

		fullList.addAll(messageItems);

		ArrayList<String> cachedList = new ArrayList<String>();

		QQMessage cachedMessage = null;

		for (int i = 0; i < fullList.size(); ++i) {
			ChatMessageItem item = fullList.get(i);
			QQMessage message = item.getMessage();

			// Only tag-1 messages, the ones bound as pictures, join the viewer's list.
			if (message.getMsgTag() != 1) {
				continue;
			}

			String path = null;

			if (message.isSelfMsg()) {
				String pic = message.getPicPath();

				if (pic == null) {
					continue;
				}

				// One's own picture path may carry further fields after '#'; the first is the
				// local file, so "a.jpg#x" yields "a.jpg".
				String picInfo[] = pic.split("#");

				if (picInfo != null) {
					path = picInfo[0];
				} else {
					continue;
				}

			} else if (message.getStatus() == 2) {
				// Received pictures join only at status 2, mapped to their local receive path.
				String pic = message.getPicPath();

				path = TransfileUtile.getPicRevPath(message.getSelfUin(), pic, false);
			}

			if (!TextUtils.isEmpty(path)) {
				// A path still held as an http address is mapped to its local receive path before
				// use.
				if (path.startsWith("http://")) {
					path = TransfileUtile.getPicRevPath(message.getSelfUin(), path,
							false);
				}

				cachedList.add(path);
			}

			// The wanted message is matched by msgId even when it gave no path.
			if (message.getMsgId() == msgId) {
				cachedMessage = message;
			}
		}

		// If the requested file is gone, the first collected picture opens instead, or a toast
		// appears when there is none.
		if (!(new File(src)).exists()) {

			if (cachedList.size() != 0) {

				src = cachedList.get(0);
				
			}else{
				
				PadQQToast.makeText(context, R.string.pic_not_exist, Toast.LENGTH_SHORT).show();
				return false;
			}
		}

		if (cachedMessage == null) {
			PadQQToast.makeText(context, R.string.pic_not_ready, Toast.LENGTH_SHORT).show();
		} else {
			// Opens only when the matched message has status 2 or the caller marks it as sent by
			// oneself; the full path list lets the viewer page through every picture in the chat.
			if (cachedMessage.getStatus() == 2 || selfSend) {

				SendFileActivityExtends.viewImage(context, cachedList, src,
						100006,
						100006);

				result = true;
			} else {
				PadQQToast.makeText(context, R.string.pic_not_ready, Toast.LENGTH_SHORT).show();
			}

		}
		return result;
	}
	
	/**
	 * Width grows fastest in the first 15 s and slowest after 45 s, with integer division. 10 s
	 * gives 70 + 2700/240 = 81; 30 s gives 70 + 15·150/480 + 16 = 90; 50 s gives 70 + 300/240 + 25
	 * = 96; 60 s or more gives 100; 0 or less gives 70.
	 */
	private int calcBubbleWidth(int seconds) {

		int width;

		if (seconds >= bubbleThreshold) {
			width = maxBubbleWidth;
		} else if (seconds > 45 && seconds < 60) {
			seconds -= 45;
			width = baseBubbleWidth + seconds * 30 * 2 / 240 + 16 + 9;
		} else if (seconds > 15 && seconds <= 45) {
			seconds -= 15;
			width = baseBubbleWidth + seconds * 30 * 5 / 480 + 16;
		} else if (seconds > 0 && seconds <= 15) {
			width = baseBubbleWidth + seconds * 30 * 9 / 240;
		} else {
			width = baseBubbleWidth;
		}

		return width;
	}
	
	/**
	 * Takes seconds; a message from today's date shows as HH:mm:ss, and any other gets the day
	 * prefix from getTimeStamp.
	 */
	private String formatTimeOrDate(long date) {
		date *= 1000;
		long timeNow = System.currentTimeMillis();
		dateFormat.applyPattern("yyyy-MM-dd");
		String dateMsg = dateFormat.format(date);
		String dateNow = dateFormat.format(timeNow);
		if (dateMsg.equals(dateNow)) {
			dateFormat.applyPattern("HH:mm:ss");
			return dateFormat.format(date);
		} else {
			return getTimeStamp(context ,date,dateFormat);
		}
	}
	
	/**
	 * Binds a received text row like bindTextMsg, but with the left avatar and no resend icon.
	 */
	private void bindOtherText(View v, QQMessage message) {

		v.setTag(new ChatListKeyTag(message.getFriendUin(), message.getMsgId(),
				message));

		TextView timeTxt = (TextView) v.findViewById(R.id.msg_time);
		bindTime(timeTxt, message);

		TextView facedesc = (TextView) v.findViewById(R.id.face_img_desc);

		ImageView avatar = (ImageView) v.findViewById(R.id.chat_avatar_left);
		TextView nickName = (TextView) v.findViewById(R.id.person_nickname);
		bindAvatar(message, avatar, nickName);
		
		LinearLayout chatContent = (LinearLayout) v
				.findViewById(R.id.chat_ll_other_msg);

		LinearLayout chatPressionBg = (LinearLayout) v
				.findViewById(R.id.chat_ll_text_bg);

		TextView content = (TextView) v.findViewById(R.id.chat_msg_tv);
		content.setMaxWidth(textMaxWidth);
		content.setText(message.getSpannedMsg());
		chatPressionBg.setTag(message);
		setLongClickListeners(chatPressionBg, content);

	}
	
	/**
	 * Binds an own picture row by the transfer status. It may auto-send, auto-download, or promote
	 * or demote the status and bind the row again, and it finally queues a delayed handler message
	 * for the shown drawable.
	 */
	private void bindSelfPic(View v, QQMessage message) {

		FileTransDataModel ftModel = message.getFileTransModel();

		// A missing model is created from the message status and stored on the message, so from
		// then on the status is read from the model.
		if (ftModel == null) {
			ftModel = new FileTransDataModel(message.getStatus());
			
			message.setFileTransModel(ftModel);

		}

		v.setTag(new ChatListKeyTag(message.getFriendUin(), message.getMsgId(),
				message));

		ImageView avatar = (ImageView) v
				.findViewById(R.id.chat_to_pic_avatar_header);
		TextView time = (TextView) v.findViewById(R.id.chat_to_pic_time);
		TextView leftTitle = (TextView) v.findViewById(R.id.chat_to_pic_text);
		ImageView resend = (ImageView) v.findViewById(R.id.chat_adapter_default_pic);

		ImageView picView = (ImageView) v
				.findViewById(R.id.chat_iv_tofriend_pic_pic);
		// Every view state a previous use of this recycled row may have set is reset before
		// binding.
		picView.setVisibility(View.VISIBLE);
		picView.setImageDrawable(null);
		picView.setClickable(false);
		picView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
		picView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;

		ProgressBar progressView = (ProgressBar) v
				.findViewById(R.id.chat_pb_tofriend_pic_loading);
		progressView.setVisibility(View.GONE);

		View play = v
				.findViewById(R.id.chat_adapter_pic_send_retry);
		play.setVisibility(View.GONE);

		ImageView maskView = (ImageView) v.findViewById(R.id.chat_adapter_pic_send_gif);

		maskView.setVisibility(View.GONE);

		View chatPressionBg = v.findViewById(R.id.chat_tofriend_pic_layout);
		
		chatPressionBg.setTag(null);

		String picFileName = message.getPicPath();

		int status = ftModel.getStatus();

		Drawable drawable;

		bindAvatar(message, avatar, time);

		time.setVisibility(View.GONE);
		bindTime(leftTitle, message);

		String maxPicPath = TransfileUtile.getPicRevPath(message.getSelfUin(), picFileName,
				false);

		// A remote message's picture lives at the receive path derived from its name; otherwise
		// the stored path is the local file itself.
		boolean successed = message.isRemote();

		if (!successed) {
			maxPicPath = picFileName;
		}

		// A remote picture shows the pending placeholder until the status cases below replace it.
		if ((successed)) {

			picView.setVisibility(View.GONE);
			picView.setImageDrawable(null);

			resend.setVisibility(View.VISIBLE);
			resend.setImageDrawable(pendingDrawable);
			adjustPicSize(resend, pendingDrawable);
			

		}

		// play carries the SendFileTask that performClick and clickListener run.
		play.setTag(new SendFileTask(this, message));

		play.setOnClickListener(clickListener);

		chatPressionBg.setTag(message);

		setLongClickListeners(chatPressionBg);

		// The listener captures the remote flag and status as they are now; a later status change
		// needs a new bind.
		chatPressionBg.setOnClickListener(new ItemActionClickListener(this,
				successed, status, play, maxPicPath, message));

		drawable = null;
		// Decoding is tried for local pictures and for any status 2 picture.
		if ((!successed) || status == 2) {
			Drawable picDrawable = loadPicDrawable(maxPicPath, maxPicPath, ftModel, message,
					maskView);
			picView.setVisibility(View.VISIBLE);
			picView.setImageDrawable(picDrawable);
			resend.setVisibility(View.GONE);
			drawable = picView.getDrawable();
			
			adjustPicSize(picView, drawable);
		}

		switch (status) {

		case 0:

			play.setVisibility(View.GONE);

			// 先检查文件是否存在
			if (successed) {

				File file = new File(maxPicPath);

				if (file.exists()) {
					// Promotes the message to status 2, reports it and binds the row again; the
					// return keeps this pass from overwriting the freshly bound views.
					message.setStatus(2);
					reportMsgStatus(message);
					bindSelfPic(v, message);

					return;
				}

				picView.setVisibility(View.GONE);
				picView.setImageDrawable(null);
				resend.setVisibility(View.VISIBLE);
				resend.setImageDrawable(failedDrawable);
				adjustPicSize(resend, failedDrawable);

				// Downloads at once when allowed; the background stops taking taps while it runs.
				if (canAutoDownloadPic()) {

					performClick(play, true);

					chatPressionBg.setClickable(false);

					return;
				}

				chatPressionBg.setClickable(true);

				return;
			}
				
			// A local picture at status 0 starts its send automatically.
			performClick(play, true);

			chatPressionBg.setClickable(true);

			return;

		case 1:

			chatPressionBg.setClickable(true);

			// Remote pictures at status 1 show the expired placeholder; local ones show the resend
			// icon.
			if (successed) {

				play.setVisibility(View.GONE);

				picView.setVisibility(View.GONE);
				picView.setImageDrawable(null);
				resend.setVisibility(View.VISIBLE);
				resend.setImageDrawable(expiredDrawable);
				adjustPicSize(resend, expiredDrawable);

			} else {

				play.setVisibility(View.VISIBLE);

			}
			break;

		case 2:
			play.setVisibility(View.GONE);
			chatPressionBg.setClickable(true);

			// A remote picture at status 2 that could not be decoded is demoted to status 1 and
			// reported.
			if ((successed && (drawable == null))) {

				message.setStatus(1);
				reportMsgStatus(message);
				play.setVisibility(View.GONE);
				picView.setVisibility(View.GONE);
				picView.setImageDrawable(null);
				resend.setVisibility(View.VISIBLE);
				resend.setImageDrawable(expiredDrawable);
				adjustPicSize(resend, expiredDrawable);

			}
			break;

		// Transfer in progress: the bar shows the model's progress and the background ignores
		// taps.
		case 3:

			play.setVisibility(View.GONE);

			progressView.setVisibility(View.VISIBLE);

			maskView.setVisibility(View.GONE);
			play.setVisibility(View.GONE);

			if (ftModel != null) {
				progressView.setProgress(ftModel.getProgress());
			}

			chatPressionBg.setClickable(false);
			break;

		default:
			break;
		}

		// Keyed by the row view's hash code and removed first, so quick rebinds of one recycled
		// view leave a single pending message; obj may be null.
		Message msg = Message.obtain();
		msg.what = v.hashCode();
		msg.obj = drawable;
		handler.removeMessages(msg.what);
		handler.sendMessageDelayed(msg, 500);

	}

	/**
	 * Binds a received picture row by the transfer status: auto-download at 0, retry at 1, display
	 * or demotion at 2, progress at 3.
	 */
	private void bindOtherPic(View v, QQMessage message) {
		FileTransDataModel ftModel = message.getFileTransModel();

		if (ftModel == null) {

			ftModel = new FileTransDataModel(message.getStatus());

			message.setFileTransModel(ftModel);
		}

		ImageView avatar = (ImageView) v
				.findViewById(R.id.chat_from_pic_avatar_header);
		TextView time = (TextView) v.findViewById(R.id.chat_adapter_pic_rev_friend_name);
		View chatPressionBg = v.findViewById(R.id.chat_from_pic_layout);
		ImageView resend = (ImageView) v
				.findViewById(R.id.chat_iv_tofriend_send_fail);

		resend.setVisibility(View.GONE);
		resend.setImageDrawable(null);

		ImageView picView = (ImageView) v
				.findViewById(R.id.chat_adapter_default_pic);
		picView.setVisibility(View.VISIBLE);
		picView.setImageDrawable(pendingDrawable);
		adjustPicSize(picView, pendingDrawable);

		ProgressBar progressView = (ProgressBar) v
				.findViewById(R.id.chat_pb_fromfriend_pic_loading);
		progressView.setVisibility(View.GONE);

		TextView timeText = (TextView) v
				.findViewById(R.id.chat_adapter_pic_rev_toptime);

		ImageView maskView = (ImageView) v.findViewById(R.id.chat_adapter_pic_rev_gif);

		maskView.setVisibility(View.GONE);

		ImageView button1 = (ImageView) v
				.findViewById(R.id.chat_iv_retry_btn1);

		ImageView button2 = (ImageView) v
				.findViewById(R.id.chat_iv_retry_btn2);

		resend.setClickable(false);

		bindAvatar(message, avatar, time);

		bindTime(timeText, message);

		String picFileName = message.getPicPath();

		long msgId = message.getMsgId();

		String friendUin = message.getFriendUin();
		int status = ftModel.getStatus();

		v.setTag(new ChatListKeyTag(friendUin, msgId,
				message));

		QQLog.i(TAG, "showRecvPic msgid:" + msgId + "status:" + status
				+ "hashcode:" + message.hashCode());
		String maxPicPath = TransfileUtile.getPicRevPath(message.getSelfUin(),
				picFileName, false);

		// The background holds a SendFileTask until a successful status 2 bind replaces the tag
		// with the message and the listener with ItemClickListener.
		chatPressionBg.setTag(new SendFileTask(this, message));
		chatPressionBg.setOnClickListener(clickListener);

		message.isRemote();

		switch (status) {

		case 0:

			resend.setVisibility(View.GONE);
			resend.setImageDrawable(null);

			picView.setVisibility(View.VISIBLE);
			picView.setImageDrawable(failedDrawable);
			adjustPicSize(picView, failedDrawable);

			// 先检查文件是否存在
			if ((new File(maxPicPath)).exists()) {

				// A file that already exists drops the transfer record, promotes the message to
				// status 2 and binds the row again.
				TransFileController.getInstance().removeTransFile(friendUin,
						message.getMsgId());

				message.setStatus(2);
				reportMsgStatus(message);
				bindOtherPic(v, message);

				return;
			}

			// Auto-download passes isAuto false, unlike the own-message binders.
			if (canAutoDownloadPic()) {
				performClick(chatPressionBg, false);

				chatPressionBg.setClickable(false);
			} else {

				chatPressionBg.setClickable(true);
			}

			break;

		case 1:

			showRetryState(button1, button2, resend, picView, chatPressionBg);

			break;

		case 2:

			chatPressionBg.setClickable(false);
			button1.setVisibility(View.GONE);
			button2.setVisibility(View.GONE);
			progressView.setVisibility(View.GONE);

			Drawable drawable;

			File file = new File(maxPicPath);

			if (file.exists()) {
				drawable = loadPicDrawable(maxPicPath, picFileName, ftModel,
						message, maskView);

				if (drawable == null) {
					// An undecodable file is deleted and the message demoted to status 1, so the
					// next attempt downloads it fresh.
					file.delete();

					button1.setVisibility(View.GONE);
					button2.setVisibility(View.GONE);
					drawable = expiredDrawable;
					TransFileController.getInstance().removeTransFile(friendUin,
							message.getMsgId());

					message.setStatus(1);
					reportMsgStatus(message);
					showRetryState(button1, button2, resend, picView,
							chatPressionBg);
				} else {

					chatPressionBg.setClickable(true);
					chatPressionBg
							.setOnClickListener(new ItemClickListener(this,
									maxPicPath, message));
					chatPressionBg.setTag(message);
					setLongClickListeners(chatPressionBg);
				}
				// The decoded picture, or the expired placeholder, shows in the resend view while
				// picView is hidden.
				resend.setVisibility(View.VISIBLE);
				picView.setVisibility(View.GONE);
				picView.setImageDrawable(null);
				resend.setImageDrawable(drawable);
				adjustPicSize(resend, drawable);

				Message msg = Message.obtain();
				msg.what = v.hashCode();
				msg.obj = drawable;
				handler.removeMessages(msg.what);
				handler.sendMessageDelayed(msg, 500);

			} else {
				// A status 2 message without its file is demoted to status 1 and its transfer
				// record dropped.
				TransFileController.getInstance().removeTransFile(friendUin,
						message.getMsgId());
				message.setStatus(1);
				reportMsgStatus(message);
				showRetryState(button1, button2, resend, picView, chatPressionBg);
			}

			break;
		case 3:

			button1.setVisibility(View.GONE);
			button2.setVisibility(View.GONE);
			chatPressionBg.setClickable(false);

			progressView.setVisibility(View.VISIBLE);
			button1.setVisibility(View.GONE);
			button2.setVisibility(View.GONE);

			if (ftModel != null) {
				progressView.setProgress(ftModel.getProgress());
			}

			break;
		default:
			break;
		}
	}

	/**
	 * Binds an own voice clip row: sends automatically at status 0 and re-checks the file at
	 * status 2. At status 3 it demotes to status 1 when the transfer controller no longer knows
	 * the transfer.
	 */
	private void bindSelfPtt(View v, QQMessage message) {

		FileTransDataModel ftModel = message.getFileTransModel();

		if (ftModel == null) {

			ftModel = new FileTransDataModel(message.getStatus());
			message.setFileTransModel(ftModel);
		}

		ImageView avatar = (ImageView) v
				.findViewById(R.id.chat_ptt_to_header);
		TextView time = (TextView) v.findViewById(R.id.chat_ptt_to_time);
		View chatPressionBg = v
				.findViewById(R.id.chat_ptt_to_bg);
		
		TextView timeText = (TextView) v.findViewById(R.id.chat_ptt_to_left_text);
		View recvWaitSend = v
				.findViewById(R.id.chat_adapter_txt_send_retry);
		
		TextView durationText = (TextView) v.findViewById(R.id.chat_ptt_play);
		
		durationText.setMaxWidth(pttMaxWidth);
		
		bindAvatar(message, avatar, time);
		time.setVisibility(View.GONE);
		bindTime(timeText, message);
		long msgId = message.getMsgId();
		String friendUin = message.getFriendUin();
		int status = ftModel.getStatus();
		// The message text holds the clip's name or path.
		String ptt = message.getMsg().toString();

		String maxPicPath = TransfileUtile.getPttRevPath(message.getSelfUin(), ptt,
				false);
		boolean successed = message.isRemote();
		if (!successed) {
			maxPicPath = ptt;
		}

		v.setTag(new ChatListKeyTag(message.getFriendUin(), message.getMsgId(),
				message));
		SendFileTask sendTask = new SendFileTask(this, message);
		durationText.setClickable(false);
		recvWaitSend.setTag(sendTask);
		recvWaitSend.setOnClickListener(clickListener);

		if (!successed) {
			// A local clip shows its measured duration right away.
			setPttDuration(true, durationText, chatPressionBg,
					Ptt.getMediaDuration(maxPicPath), true);
		} else {
			recvWaitSend.setVisibility(View.GONE);
		}

		Drawable drawable = context.getResources().getDrawable(R.drawable.chat_ptt_send_play_normal);

		// setCompoundDrawables draws by bounds, so the icon needs bounds set before
		// VoiceAnimHandler uses it.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());

		VoiceAnimHandler handlerLosePlay = new VoiceAnimHandler(this,
				durationText, voiceAnimOut, drawable, true);

		PttPlayTask playTask = new PttPlayTask(this, maxPicPath,
				handlerLosePlay, friendUin);
		// The listener gets both tasks, the remote flag and the status, so one tap target can
		// either send or play.
		durationText.setOnClickListener(new ConditionalClickListener(this,successed,status,sendTask,playTask));

		chatPressionBg.setTag(message);
		setLongClickListeners(chatPressionBg, durationText);

		switch (status) {

		case 0:

			recvWaitSend.setVisibility(View.GONE);
			if (successed) {
				File file = new File(maxPicPath);

				if (file.exists()) {

					// A remote clip already on disk is promoted to status 2 and the row bound
					// again, returning so this pass does not overwrite it.
					message.setStatus(2);
					reportMsgStatus(message);
					bindSelfPtt(v, message);
					return;
				} else {

					performClick(recvWaitSend, true);
				}

			} else {
				performClick(recvWaitSend, true);
			}
			break;
		case 1:
			recvWaitSend.setVisibility(View.VISIBLE);
			stopFadeAnimation(chatPressionBg);
			durationText.setClickable(true);
			if (successed) {
				recvWaitSend.setVisibility(View.GONE);
			} else {

				recvWaitSend.setVisibility(View.VISIBLE);

			}
			break;

		case 2:
			recvWaitSend.setVisibility(View.GONE);
			stopFadeAnimation(chatPressionBg);
			durationText.setClickable(true);
			if (successed) {
				if (new File(maxPicPath).exists()) {
					setPttDuration(true, durationText, chatPressionBg,
							Ptt.getMediaDuration(maxPicPath), true);
					break;
				}
				message.setStatus(1);
				reportMsgStatus(message);
				stopFadeAnimation(chatPressionBg);
				durationText.setClickable(true);
				if (successed) {
					recvWaitSend.setVisibility(View.GONE);
				} else {
					recvWaitSend.setVisibility(View.VISIBLE);
				}
			}
			break;

		case 3:
			startFadeAnimation(chatPressionBg);
			// A status 3 transfer unknown to the transfer controller has nothing feeding it, so it
			// is demoted to status 1 to allow a retry.
			if(TransFileController.getInstance()
					.getTransFileInfo(friendUin, msgId)!=null)
			{
				
				recvWaitSend.setVisibility(View.GONE);
				
			}else{
				
				TransFileController.getInstance().removeTransFile(friendUin,
						message.getMsgId());
				message.setStatus(1);
				reportMsgStatus(message);
				recvWaitSend.setVisibility(View.VISIBLE);
				stopFadeAnimation(chatPressionBg);
				durationText.setClickable(true);
				if (successed) {
					recvWaitSend.setVisibility(View.GONE);
				} else {
		
					recvWaitSend.setVisibility(View.VISIBLE);
		
				}
			}
			break;

		default:
			break;
		}

	}
	
	/**
	 * True when the config accepts pictures over mobile data or Wi-Fi is connected.
	 */
	private boolean canAutoDownloadPic(){
		
		return QQ3.getInstance().getConfig().mobileNetAcceptPic || QQ3.getInstance().isWifiConnected();
	}
	
	/**
	 * Binds a received voice clip row; unlike the other binders it reads the status from the
	 * message, not from the model.
	 */
	private void bindOtherPtt(View v, QQMessage message) {

		FileTransDataModel ftModel = message.getFileTransModel();

		if (ftModel == null) {

			ftModel = new FileTransDataModel(message.getStatus());
			message.setFileTransModel(ftModel);

		}

		TextView time = (TextView) v.findViewById(R.id.chat_ptt_from_time);
		ImageView avatar = (ImageView) v
				.findViewById(R.id.chat_ptt_from_header);
		View chatPressionBg = v
				.findViewById(R.id.chat_ptt_from_bg);
		chatPressionBg.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
		chatPressionBg.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
		TextView timeText = (TextView) v.findViewById(R.id.chat_ptt_from_left_text);
		ImageView recvWaitSend = (ImageView) v
				.findViewById(R.id.chat_ptt_from_logo);
		TextView durationText = (TextView) v.findViewById(R.id.chat_ptt_from);
		durationText.setMaxWidth(pttMaxWidth);
		bindAvatar(message, avatar, time);
		bindTime(timeText, message);

		long msgId = message.getMsgId();
		String friendUin = message.getFriendUin();
		int status = message.getStatus();
		String ptt = message.getMsg().toString();
		v.setTag(new ChatListKeyTag(message.getFriendUin(), message.getMsgId(),
				message));
		SendFileTask sendTask = new SendFileTask(this, message);
		durationText.setClickable(false);
		// Cleared so a recycled row never shows another clip's duration before its own loads.
		durationText.setText("");  
		recvWaitSend.setTag(sendTask);
		recvWaitSend.setOnClickListener(clickListener);

		switch (status) {

		case 0:
			// 等待接收自动接收
			recvWaitSend.setVisibility(View.GONE);
			chatPressionBg.setEnabled(false);
			// Starts receiving at once, passing isAuto false.
			performClick(recvWaitSend, false);
			break;
		case 1:
			recvWaitSend.setVisibility(View.VISIBLE);
			chatPressionBg.setEnabled(true);
			recvWaitSend.setClickable(true);
			recvWaitSend.setTag(sendTask);
			recvWaitSend.setOnClickListener(clickListener);
			stopFadeAnimation(chatPressionBg);
			break;
		case 2:
			recvWaitSend.setVisibility(View.GONE);
			stopFadeAnimation(chatPressionBg);
			// Playback is offered only if the clip exists at its receive path.
			File file = new File(TransfileUtile.getPttRevPath(message.getSelfUin(),
					ptt, false));
			if (file.exists()) {

				Drawable drawable = context.getResources().getDrawable(R.drawable.chat_ptt_receive_play_normal);

				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());

				VoiceAnimHandler handlerLosePlay = new VoiceAnimHandler(this,
						durationText, voiceAnimIn, drawable, false);
				setPttDuration(true, durationText, chatPressionBg,
						Ptt.getMediaDuration(file.getAbsolutePath()), true);

				PttFilePlayTask playTask = new PttFilePlayTask(this, file,
						handlerLosePlay, friendUin);

				durationText.setCompoundDrawables(drawable, null, null, null);
				chatPressionBg.setEnabled(true);
				durationText.setClickable(true);
				durationText.setOnClickListener(new RunnableClickListener(this,playTask));
				chatPressionBg.setTag(message);

				setLongClickListeners(chatPressionBg, durationText);
			} else {
				// The clip is missing, so the record is dropped and the message demoted to status
				// 1 with the retry icon shown.
				TransFileController.getInstance().removeTransFile(friendUin,
						message.getMsgId());

				message.setStatus(1);
				reportMsgStatus(message);
				chatPressionBg.setEnabled(false);
				chatPressionBg.setEnabled(true);
				recvWaitSend.setVisibility(View.VISIBLE);
				recvWaitSend.setClickable(true);
				recvWaitSend.setTag(sendTask);
				recvWaitSend.setOnClickListener(clickListener);
				stopFadeAnimation(chatPressionBg);
			}
			break;

		case 3:

			startFadeAnimation(chatPressionBg);

			// Same check as the own-clip binder: a transfer the controller no longer knows is
			// demoted to status 1.
			if (TransFileController.getInstance().getTransFileInfo(
					friendUin, msgId) != null) {

				recvWaitSend.setVisibility(View.GONE);

			} else {

				TransFileController.getInstance().removeTransFile(friendUin,
						message.getMsgId());

				message.setStatus(1);
				reportMsgStatus(message);
				chatPressionBg.setEnabled(true);
				recvWaitSend.setVisibility(View.VISIBLE);
				recvWaitSend.setClickable(true);
				recvWaitSend.setTag(sendTask);
				recvWaitSend.setOnClickListener(clickListener);
				stopFadeAnimation(chatPressionBg);

			}
			break;

		default:
			break;
		}
	}

	/**
	 * Binds an own file row: the name, type icon and size or progress, plus cancel or retry
	 * controls by status.
	 */
	final void bindSelfFile(View v, QQMessage message){


		FileTransDataModel ftModel = message.getFileTransModel();

		if (ftModel == null) {

			ftModel = new FileTransDataModel(message.getStatus());
			message.setFileTransModel(ftModel);

		}

		ImageView avatar = (ImageView) v.findViewById(R.id.chat_file_from_header);
				TextView time = (TextView) v.findViewById(R.id.chat_file_from_time);
				TextView timeText = (TextView) v.findViewById(R.id.chat_file_from_left_text);
				View chatPressionBg = v
						.findViewById(R.id.chat_file_from_bg);
				ImageView fileImg = (ImageView) v.findViewById(R.id.file_preview);
				TextView fileName = (TextView) v.findViewById(R.id.send_rev_filename);
				Button retryBtnLeft = (Button) v.findViewById(R.id.ops_left);
				Button retryBtnRight = (Button) v.findViewById(R.id.ops_right);
				chatPressionBg.setTag(message);
				setLongClickListeners(chatPressionBg);
				LinearLayout progress = (LinearLayout) v
						.findViewById(R.id.file_transfer_state_info);

				ProgressBar progressBar = (ProgressBar) v
						.findViewById(R.id.send_rev_file_progress);
				TextView progressTxt = (TextView) v
						.findViewById(R.id.transceiver_state);
				View recvWaitSend = v
						.findViewById(R.id.chat_adapter_pic_send_retry);
				recvWaitSend.setVisibility(View.GONE);
				bindAvatar(message, avatar, time);
				time.setVisibility(View.GONE);
				 bindTime(timeText, message);

				String pttPath = message.getFilePath();
				final long msgId = message.getMsgId();

				final String frienddUid = message.getFriendUin();
				final boolean selfWifi = message.isSelfMsg();
				final int status = ftModel.getStatus();

				v.setTag(new ChatListKeyTag(frienddUid, msgId,
						message));
				ViewBuddyPicListener viewFileImageListener = new ViewBuddyPicListener(context,message,pttPath);

				TransFileClickListener downloadClickListener = new TransFileClickListener(this,frienddUid,
						msgId
						,message,
						v);
				
				chatPressionBg.setOnClickListener(viewFileImageListener);
				switch (status) {
				case 0:
				{
					// Shows the part after the last '/', so "/sdcard/a/b.txt" gives "b.txt"; a
					// path with no slash, or one ending in '/', shows whole.
					int pos = pttPath != null ? pttPath.lastIndexOf('/') : -1;
					if (pos >= 0 && pos + 1 < pttPath.length()) {
						fileName.setText(pttPath.substring(pos + 1));
					} else {
						fileName.setText(pttPath);
					}

					setImageFromFile(fileImg, pttPath, null);
					retryBtnLeft.setVisibility(View.GONE);
					retryBtnRight.setText(R.string.file_cancel);
					retryBtnRight.setVisibility(View.VISIBLE);
					
					retryBtnRight.setOnClickListener(downloadClickListener);
					progress.setVisibility(View.VISIBLE);
					progressBar.setVisibility(View.GONE);
					progressTxt.setVisibility(View.VISIBLE);

					progressTxt.setText(String.format("%s",
							getFormatSize(ftModel.getFileSize())));

				}
					// Long-click actions are off while the file waits or transfers.
					chatPressionBg.setLongClickable(false);

					break;

				case 1:

					recvWaitSend.setVisibility(View.VISIBLE);
					// Status 1 offers a resend through the retry icon.
					recvWaitSend.setTag(new SendFileTask(this, message));
					recvWaitSend.setOnClickListener(clickListener);

					{
						int pos = pttPath != null ? pttPath.lastIndexOf('/')
								: -1;

						if (pos >= 0 && pos + 1 < pttPath.length()) {
							fileName.setText(pttPath.substring(pos + 1));
						} else {
							fileName.setText(pttPath);
						}
						setImageFromFile(fileImg, pttPath, null);
						retryBtnLeft.setVisibility(View.GONE);
						retryBtnRight.setVisibility(View.GONE);
						progress.setVisibility(View.VISIBLE);
						progressBar.setVisibility(View.GONE);
						progressTxt.setVisibility(View.VISIBLE);

						progressTxt.setText(selfWifi ? R.string.file_sent : R.string.file_refused);
					}
					chatPressionBg
							.setLongClickable(true);

					break;

				case 2:
				{
					int pos = pttPath != null ? pttPath
							.lastIndexOf('/') : -1;

					if (pos >= 0 && pos + 1 < pttPath.length()) {
						fileName.setText(pttPath
								.substring(pos + 1));
					} else {
						fileName.setText(pttPath);
					}
					setImageFromFile(fileImg, pttPath, null);
					retryBtnLeft.setVisibility(View.GONE);
					retryBtnRight.setVisibility(View.GONE);
					progress.setVisibility(View.GONE);
					progressBar.setVisibility(View.GONE);
					progressTxt.setVisibility(View.GONE);
					chatPressionBg.setLongClickable(true);
					chatPressionBg.setClickable(true);
					chatPressionBg
							.setOnClickListener(viewFileImageListener);
				}
					break;

				case 3:
				{
					int pos = pttPath != null ? pttPath.lastIndexOf('/')
							: -1;

					if (pos >= 0 && pos + 1 < pttPath.length()) {
						fileName.setText(pttPath.substring(pos + 1));
					} else {
						fileName.setText(pttPath);
					}
					setImageFromFile(fileImg, pttPath, null);

					retryBtnLeft.setVisibility(View.GONE);
					retryBtnRight.setText(R.string.file_cancel);
					retryBtnRight.setVisibility(View.VISIBLE);
					retryBtnRight.setOnClickListener(downloadClickListener);
					progress.setVisibility(View.VISIBLE);
					progressBar.setVisibility(View.VISIBLE);
					progressBar.setProgress(ftModel.getProgress());
					progressTxt.setVisibility(View.VISIBLE);
					// Whole-percent progress, e.g. 512 of 2048 bytes gives "25%"; a size of zero
					// or less shows "0%" and avoids division by zero.
					progressTxt.setText(ftModel.getFileSize() <= 0L ? "0%"
							: ftModel.getTransferredSize() * 100L / ftModel.getFileSize() + "%");
				}
					chatPressionBg.setLongClickable(false);

					break;
				default:
					break;
				}
	
		
	}

	/**
	 * Picks the largest unit with a whole part, using 1024 steps: 1536 gives "1.50KB", 5,242,880
	 * gives "5.00MB", and anything of 1024 MB or more is in GB. Sizes below 1 KB still show in KB,
	 * e.g. 512 gives "0.50KB".
	 */
	public static String getFormatSize(long size) {

		String srt = "";
		long value;
		float fValue;

		if (size / (1024 * 1024) >= 1024) {
			value = 1024 * 1024 * 1024;
			fValue = (float) (size / ((float) value));
			srt = String.format("%.2fGB", fValue);
		} else if (size / (1024 * 1024) > 0) {
			value = 1024 * 1024;
			fValue = (float) (size / ((float) value));
			srt = String.format("%.2fMB", fValue);

		} else {
			value = 1024;

			fValue = (float) (size / ((float) value));

			srt = String.format("%.2fKB", fValue);
		}
		return srt;
	}
	
	/**
	 * Returns the static mPicMaxWidthLand, computing it from screen height times MAX_HEIGHT_RATIO
	 * if it is still zero.
	 */
	public static int getPicMaxHeight() {

		if (mPicMaxWidthLand == 0) {
			mPicMaxWidthLand = (int) (GlobalManager.getScreenAdapter().getScreenHeight() * MAX_HEIGHT_RATIO);
		}

		return mPicMaxWidthLand;
	}

	/**
	 * Returns the static mPicMaxHeightLand, computing it from screen width times MAX_WIDTH_RATIO
	 * if it is still zero.
	 */
	public static int getPicMaxWidth() {

		if (mPicMaxHeightLand == 0) {
			mPicMaxHeightLand = (int) (GlobalManager.getScreenAdapter().getScreenWidth() * MAX_WIDTH_RATIO);
		}

		return mPicMaxHeightLand;
	}
	
	/**
	 * Builds a day label and then the time. The label is today, yesterday or the day before when
	 * the yyyy-MM-dd strings match; otherwise it is month and day in the same year, or year, month
	 * and day in other years. It always appends " HH:mm:ss" and leaves that pattern in format.
	 */
	public static String getTimeStamp(Context context ,long date,SimpleDateFormat format) {
		
			StringBuilder builder = new StringBuilder();

		format.applyPattern("yyyy-MM-dd");
			String dateMsg = format.format(date);
		Calendar calendar = Calendar.getInstance();
			String today = format.format(calendar.getTime());
		// roll moves only the day-of-month field back one step per call.
		calendar.roll(Calendar.DATE, false);
			String yesterday = format.format(calendar.getTime());
		calendar.roll(Calendar.DATE, false);
			String lastyesterday = format.format(calendar.getTime());
		calendar.add(Calendar.DATE, 2);
		// The same-year test compares the first four characters, the year of the yyyy-MM-dd
		// string.
		if (dateMsg.equals(today)) {
			builder.append(context.getString(R.string.chat_time_today));
		} else if (dateMsg.equals(yesterday)) {
			builder.append(context.getString(R.string.chat_time_yesterday));
		} else if (dateMsg.equals(lastyesterday)) {
			builder.append(context.getString(R.string.chat_time_day_before));
		} else if (dateMsg.substring(0, 4).equals(today.substring(0, 4)))
		{
			format.applyPattern("MM"+context.getString(R.string.chat_date_month)+"dd"+context.getString(R.string.chat_date_day));

			builder.append(format.format(date));

		}else
		{
			format.applyPattern("yyyy"+context.getString(R.string.chat_date_year)+"MM"+context.getString(R.string.chat_date_month)+"dd"+context.getString(R.string.chat_date_day));
			builder.append(format.format(date));
		}
			format.applyPattern("HH:mm:ss");
			builder.append(" ").append(format.format(date));
			return builder.toString();
		}
	
	
	/**
	 * Binds a received file row by status: accept and refuse at 0, retry at 1, open at 2, cancel
	 * and progress at 3.
	 */
	final void bindOtherFile(View v,QQMessage message){

		FileTransDataModel ftModel = message.getFileTransModel();

		if (ftModel == null) {

			ftModel = new FileTransDataModel(message.getStatus());
			message.setFileTransModel(ftModel);

		}
		ImageView avatar = (ImageView) v.findViewById(R.id.chat_file_from_avatar_header);
		TextView time = (TextView) v.findViewById(R.id.chat_file_from_avatar_time);
		TextView timeText = (TextView) v.findViewById(R.id.chat_file_from_avatar_left_text);

		ImageView refreshView = (ImageView)  v.findViewById(R.id.chat_file_from_avatar_retry);
				View chatPressionBg = v
						.findViewById(R.id.chat_file_from_avatar_bg);
				ImageView fileImg = (ImageView) v
						.findViewById(R.id.file_preview);
				TextView fileName = (TextView) v
						.findViewById(R.id.send_rev_filename);
				Button leftBut = (Button) v
						.findViewById(R.id.ops_left);
				Button rightBut = (Button) v
						.findViewById(R.id.ops_right);
				chatPressionBg.setTag(message);
				setLongClickListeners(chatPressionBg);
				LinearLayout progress = (LinearLayout) v
						.findViewById(R.id.file_transfer_state_info);

				ProgressBar progressBar = (ProgressBar) v
						.findViewById(R.id.send_rev_file_progress);
				TextView progressTxt = (TextView) v
						.findViewById(R.id.transceiver_state);
				// The avatar is bound again only when its tag is not already this message;
				// bindAvatar sets that tag when it found a face.
				if (avatar.getTag() != message) {

					bindAvatar(message, avatar, time);
				}

				bindTime(timeText, message);

				// The message text goes to FileSendClickListener, while the file path gives the
				// name, icon and viewer target.
				final String pttPath = message.getMsg().toString();
				final String rawFile = message.getFilePath();
				final long msgId = message.getMsgId();

				final String frienddUid = message.getFriendUin();
				final boolean selfWifi = message.isSelfMsg();
				final int status = ftModel.getStatus();

				v.setTag(new ChatListKeyTag(frienddUid, msgId,
						message));
				ViewBuddyPicListener viewFileImageListener = new ViewBuddyPicListener(context,message,rawFile);

				FileSendClickListener downloadClickListener = new FileSendClickListener(this,frienddUid,
						msgId
						,message,pttPath,
						v);

				switch (status) {
				case 0:
				{
					refreshView.setVisibility(View.GONE);
					refreshView.setTag(null);
					refreshView.setOnClickListener(null);
					int pos = rawFile != null ? rawFile.lastIndexOf('/') : -1;

					if (pos >= 0 && pos + 1 < rawFile.length()) {
						fileName.setText(rawFile.substring(pos + 1));
					} else {
						fileName.setText(rawFile);
					}


					setImageFromFile(fileImg, rawFile, null);
					leftBut.setText(R.string.file_accept);
					leftBut.setVisibility(View.VISIBLE);
					// Accept runs a SendFileTask through clickListener; refuse goes through
					// FileSendClickListener.
					leftBut.setTag(new SendFileTask(this,message));
					leftBut.setOnClickListener(clickListener);
					rightBut.setText(R.string.file_refuse);				
					rightBut.setVisibility(View.VISIBLE);

					rightBut.setOnClickListener(downloadClickListener);

					progressBar.setVisibility(View.GONE);

					progressTxt.setVisibility(View.VISIBLE);

					progressTxt.setText(String.format("%s",
							getFormatSize(ftModel.getFileSize())));
				}
					chatPressionBg.setLongClickable(false);

					break;

				case 1:
					refreshView.setVisibility(View.VISIBLE);
					{
						int pos = rawFile != null ? rawFile.lastIndexOf('/')
								: -1;

						if (pos >= 0 && pos + 1 < rawFile.length()) {
							fileName.setText(rawFile.substring(pos + 1));
						} else {
							fileName.setText(rawFile);
						}

						setImageFromFile(fileImg, rawFile, null);

						if (selfWifi == true) {
							leftBut.setText(R.string.file_open);
							leftBut.setVisibility(View.VISIBLE);
							leftBut.setOnClickListener(viewFileImageListener);
						} else {
							leftBut.setVisibility(View.GONE);
						}
						leftBut.setTag(new SendFileTask(this,message));
						if (selfWifi == true) {
							rightBut.setText(R.string.file_receive_again);
							rightBut.setVisibility(View.VISIBLE);
							rightBut.setOnClickListener(clickListener);
						} else {
							rightBut.setVisibility(View.GONE);
						}

						progress.setVisibility(View.VISIBLE);
						progressBar.setVisibility(View.GONE);

						progressTxt.setVisibility(View.VISIBLE);
						progressTxt.setText(selfWifi ? R.string.file_sent : R.string.file_refused);
					}
					chatPressionBg.setLongClickable(false);

					{

						// The background and the refresh icon share one SendFileTask, so either
						// starts the retry; this replaces the message tag set above.
						SendFileTask sendFileTask = new SendFileTask(this,
								message);

						chatPressionBg.setTag(sendFileTask);
						refreshView.setTag(sendFileTask);

						chatPressionBg.setOnClickListener(clickListener);
						refreshView.setOnClickListener(clickListener);

					}

					break;

				case 2:
				{
					refreshView.setTag(null);
					refreshView.setOnClickListener(null);
					refreshView.setVisibility(View.GONE);
					int pos = rawFile != null ? rawFile
							.lastIndexOf('/') : -1;

					if (pos >= 0 && pos + 1 < rawFile.length()) {
						fileName.setText(rawFile
								.substring(pos + 1));
					} else {
						fileName.setText(rawFile);
					}
					setImageFromFile(fileImg, rawFile, null);
					leftBut.setVisibility(View.GONE);
					rightBut.setVisibility(View.GONE);
					progress.setVisibility(View.GONE);
					progressBar.setVisibility(View.GONE);
					progressTxt.setVisibility(View.GONE);
					chatPressionBg.setLongClickable(true);
					// 查看接口
					chatPressionBg.setClickable(true);
					chatPressionBg
							.setOnClickListener(viewFileImageListener);
				}
					break;
				case 3:
					refreshView.setVisibility(View.GONE);
					refreshView.setTag(null);
					refreshView.setOnClickListener(null);

					{
						int pos = rawFile != null ? rawFile.lastIndexOf('/')
								: -1;

						if (pos >= 0 && pos + 1 < rawFile.length()) {
							fileName.setText(rawFile.substring(pos + 1));
						} else {
							fileName.setText(rawFile);
						}
						setImageFromFile(fileImg, rawFile, null);

						if (selfWifi == true) {
							leftBut.setText(R.string.file_open);
							leftBut.setVisibility(View.VISIBLE);
							leftBut.setOnClickListener(viewFileImageListener);
						} else {
							leftBut.setVisibility(View.GONE);
						}

						rightBut.setText(R.string.file_cancel);
						rightBut.setVisibility(View.VISIBLE);
						rightBut.setOnClickListener(downloadClickListener);

						{
							progress.setVisibility(View.VISIBLE);
							progressBar.setVisibility(View.VISIBLE);
							progressBar.setProgress(ftModel.getProgress());

						}

						progressTxt.setVisibility(View.VISIBLE);

						String strTip;
						// Same percentage rule as for own files: transferred × 100 / size, or "0%"
						// when the size is zero or less.
						if (ftModel.getFileSize() <= 0L) {
							strTip = "0%";
						} else {
							strTip = ftModel.getTransferredSize() * 100L / ftModel.getFileSize() + "%";
						}
						QQLog.i("", "offlinefile: strTip:" + strTip + "process:" + ftModel.getProgress());
						progressTxt.setText(strTip);

					}
					chatPressionBg.setLongClickable(false);
					break;
				
				default:
					break;
				}
	}
	
	/**
	 * System rows show the message text only, with no avatar, time or actions.
	 */
	private void bindSystemMsg(View v, QQMessage message) {
		v.setTag(new ChatListKeyTag(message.getFriendUin(), message.getMsgId(),
				message));

		TextView content = (TextView) v.findViewById(R.id.TextViewExtraInfo);

		content.setText(message.getMsg());
	}

	@Override
	protected void handleMessage(Message msg) {

	}

	/**
	 * Affects only avatars bound after the call.
	 */
	public void setItemClickListener(View.OnClickListener listener){
		
		avatarClickListener = listener;
	}

	/**
	 * 停止渐隐动画
	 * 
	 * @param v
	 */

	void stopFadeAnimation(View v) {

		QQLog.i(TAG, "stopAlphaFadeAnimation v.hashcode:" + v.hashCode());

		// Both clear the running animation and drop the view's reference to it, so
		// startFadeAnimation will start a new one later.
		v.clearAnimation();
		v.setAnimation(null);

	}

	/**
	 * Dispatches by message tag: 1 picture, 2 voice clip, 4 file, 8 system, anything else text.
	 * The own-or-received flag picks the binder side; pos is not used.
	 */
	public void bindView(View v, ChatMessageItem item, int pos) {

		QQLog.v(TAG, "bindView()");

		QQMessage message = item.getMessage();

		int type = message.getMsgTag();

		if (message.isSelfMsg()) {
			switch (type) {
			case 1:
				bindSelfPic(v, message);
				break;
			case 2:
				bindSelfPtt(v, message);
				break;
			case 4:
				bindSelfFile(v, message);
				break;
			case 8:
				bindSystemMsg(v, message);
				break;
			default:
				bindTextMsg(v, message);
				break;
			}
		} else {
			switch (type) {
			case 1:
				bindOtherPic(v, message);
				break;
			case 2:
				bindOtherPtt(v, message);
				break;
			case 4:
				bindOtherFile(v, message);
				break;
			case 8:
				bindSystemMsg(v, message);
				break;
			default:
				bindOtherText(v, message);
				break;
			}
		}

	}

	/**
	 * Shows the fallback icon and clears the click listener, tag and background a previous bind
	 * may have left.
	 */
	public void resetImageView(ImageView imageView) {

		if (imageView != null) {
			Drawable drawable = context.getResources().getDrawable(R.drawable.success);

			imageView.setImageDrawable(drawable);
			imageView.setOnClickListener(null);
			imageView.setTag(null);
			imageView.setBackgroundDrawable(null);
			imageView.setBackgroundColor(0);
		}
	}

	public void setImageFromFile(ImageView imageView, String path,
			View.OnClickListener clickListener) {
		// The tag check compares references, so only the same String object skips the reload; the
		// tag is set only after a successful load.
		if (imageView.getTag() != path) {

			Bitmap bmp = MimeTypesTools.getBitmapForFileName(context, path);

			if (null == bmp) {

				resetImageView(imageView);

			} else {

				imageView.setImageBitmap(bmp);
				imageView.setBackgroundDrawable(null);
				imageView.setBackgroundColor(0);
				imageView.setOnClickListener(clickListener);
				imageView.setTag(path);

			}

		}

	}

	/**
	 * Registers this adapter as the session's observer; destroy removes it.
	 */
	public void setSession(Session _session) {
		session = _session;
		_session.addObserver(this);
	}
	
	@SuppressWarnings("unchecked")
	public void setItems(Collection list) {
		// Dropping sessionItems keeps the next notifyDataSetChanged from overwriting this list
		// with a copy.
		sessionItems = null;
		messageItems.clear();
		if (list != null) {
			messageItems.addAll(list);
		}
		notifyDataSetChanged();
	}
	
	public void setDisplayNick(boolean display){
		this.displayNick = display;
	}
	
	/**
	 * For local clips, shows whole seconds, e.g. 12345 ms gives "12''", and sets a width from
	 * PTTConstant capped at pttMaxWidth; otherwise only sets a 100 px minimum width.
	 */
	public void setPttDuration(boolean local, TextView durationText,
			View pttBg, int duration, boolean lock) {
		if (local)
		{
			String strDuration = duration / 1000 + "''";
			int ctlWidth = PTTConstant.getPTTPlayerWidth(duration);
			durationText.setText(strDuration);
			ctlWidth = ctlWidth > pttMaxWidth ? pttMaxWidth : ctlWidth;
			durationText.getLayoutParams().width = ctlWidth;

		} else {
			pttBg.setMinimumWidth(100);
		}
	}
	
	/**
	 * notifyDataSetInvalidated does not go through the notifyDataSetChanged override, so
	 * sessionItems is not copied again.
	 */
	public void refresh(){
		
		notifyDataSetInvalidated();
	}

	@Override
	protected void prepareMessage(Message msg) {
		
	}

	void startFadeAnimation(View v) {

		QQLog.i(TAG, "startAlphaFadeAnimation v.hashcode:" + v.hashCode());

		// A fade already started is left running, so rebinding a row in transfer does not restart
		// its animation.
		if ((v.getAnimation()) == null || !v.getAnimation().hasStarted()) {

			Animation fadeAnim =  AnimationUtils.loadAnimation(context,
					R.anim.chat_item_fade);
			fadeAnim.setInterpolator(new ReverseInterpolater());
			v.startAnimation(fadeAnim);

		}

	}

	/**
	 * Stops observing the session and clears the voice player's callback handler.
	 */
	public void destroy() {
		if (session != null) {
			session.deleteObserver(this);
			session = null;
		}
		Ptt.getInstance().setCallbackHandler((Handler) null);
	}
	
	public void setSelectionMode(boolean value){
		
		this.selectionMode = value;
	}
	
	@Override
	public int getCount() {
		return messageItems.size();
	}

	@Override
	public Object getItem(int position) {
		return (messageItems == null) ? 0 : (messageItems.get(position));
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they shift when items are inserted.
		return position;
	}

	@Override
	public int getItemViewType(int pos) {

		ChatMessageItem item = messageItems.get(pos);

		return rowType(item);
	}

	/**
	 * The row layout index of an item: its type code, except that location messages (which have no
	 * row of their own) show in the text rows.
	 */
	private int rowType(ChatMessageItem item) {
		// E.g. code 3 gives layoutIds[3]; any code of 9 or more falls back to text rows, 1 when
		// isSend is true and 0 otherwise.
		int code = item.getItemType().code;
		if (code < layoutIds.length) {
			return code;
		}
		return item.getMessage() != null && item.getMessage().isSend() ? 1 : 0;
	}

	@Override
	public View getView(int pos, View v, ViewGroup vg) {
		ChatMessageItem item;
		// The lookup is done under lock; the binding that follows is not.
		synchronized (lock) {
			item = (ChatMessageItem) getItem(pos);
			if (item == null) {
				return null;
			}
		}
		// Inflates only when no recycled view is given; the list hands back views of the same
		// getItemViewType, so a recycled view matches the item's layout.
		if (v == null) {
			final int typeId = rowType(item);
			v = inflater.inflate(layoutIds[typeId], null, false);
			TextView text = (TextView) v.findViewById(R.id.chat_msg_tv);

			// The message text view is switched to software layer drawing.
			ReflectedMethods.setLayerType(text,
					View.LAYER_TYPE_SOFTWARE, null);
			
		}

		bindView(v, item, pos);
		return v;

	}

	@Override
	public int getViewTypeCount() {
		return layoutIds.length;
	}

	@Override
	public boolean isEnabled(int position) {
		// Rows themselves never take list clicks; their child views handle taps and long taps.
		return false;
	}

	@Override
	public void update(Observable observable, Object data) {
		// A type-7 message also triggers messageHandler; every other update only refreshes the
		// list. A new item becomes the row the refresh draws.
		if(data != null && data instanceof ChatMessageItem) {
			ChatMessageItem item =  (ChatMessageItem) data;
			if (item.getMessage() != null
					&& item.getMessage().getMsgTag() == 7) {
				handler.sendEmptyMessage(0);
			}
			QQMessage message = item.getMessage();
			if (message != null) {
				pendingTag = new ChatListKeyTag(message.getFriendUin(), message.getMsgId(), message);
			}
		}
		// While showTime is true, session changes schedule no refresh.
		if (!showTime) {
			uiHandler.post(new RefreshTask(this));
		}
	}

	/**
	 * Sets inputDisabled for the listeners that read it.
	 */
	public void setBlocked(boolean blocked) {
		this.inputDisabled = blocked;
	}

	/**
	 * Going to the background stops the voice animations.
	 */
	public void setInBackground(boolean inBackground) {
		if (inBackground) {
			voiceAnimIn.stop();
			voiceAnimOut.stop();
		}
	}

	/**
	 * Shows the session's item list: each refresh on the UI thread takes a copy of it, so items the
	 * session adds appear then and the rows never change under a layout.
	 */
	public void setMessages(List<ChatMessageItem> items) {
		// Keeps the list reference itself; each notifyDataSetChanged copies it, so the session's
		// adds appear on the next refresh.
		sessionItems = items;
		notifyDataSetChanged();
	}

	@Override
	public void notifyDataSetChanged() {
		// Copying here means every refresh, including one posted by update, shows a consistent
		// snapshot.
		if (sessionItems != null) {
			messageItems = new ArrayList<ChatMessageItem>(sessionItems);
		}
		super.notifyDataSetChanged();
	}

	/**
	 * Draws the rows again after the message changed.
	 */
	public void updateMessage(QQMessage message) {
		// Refreshes all rows rather than only the message's own.
		notifyDataSetChanged();
	}

	/**
	 * Binds the row view again to the message's current state.
	 */
	public void updateItemView(View view, QQMessage message) {
		// Wraps the message in a new item; bindView ignores the position.
		bindView(view, new ChatMessageItem(message), 0);
	}
}
