/*
 * Base for feed detail pages. It keeps the context, the argument Bundle, the "feedtype" read from
 * it, a QuickComment and a Handler, all set up in the constructor. matchesFeed compares an
 * incoming QZoneViewFeed with the arguments by feed type and id, and it returns false while
 * paused; a page starts paused, showError clears the flag and onRefresh2 sets it again. Avatars
 * load through PortraitLoadTask on a shared thread pool, and showScaledBitmap resizes a bitmap and
 * posts it to its ImageView.
 */
package com.tencent.pad.qq.module.qzone;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import cannon.BlogFeed;
import cannon.CommentFeed;
import cannon.MessageFeed;
import cannon.MoodFeed;
import cannon.PhotoCommentFeed;
import cannon.PhotoUploadFeed;
import cannon.ShareFeed;

import com.tencent.pad.qq.component.InfiniteTaskThreadPool;
import com.tencent.pad.qq.component.QuickComment;
import com.tencent.pad.qq.mainframe.base.SecondaryContentBase;
import com.tencent.pad.qq.mainframe.base.SlideListener;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZoneViewFeed;

/**
 * Qzone Feed详情基类。
 */
public abstract class QzoneFeedDetailBase implements SecondaryContentBase, SlideListener {
	private static final String BASETAG = "qzoneFeedDetailBase";
	protected Context context;
	protected Bundle arguments;
	protected QuickComment quickComment;
	private boolean paused;

	private int feedType;
	protected Handler handler;
	private boolean actionEnabled;
	public final static int MSG_SHOW_TIME = 2000;
	
	/**
	 * new Handler() binds to the calling thread's Looper, so construct on a thread that has one,
	 * and arguments must not be null.
	 */
	public QzoneFeedDetailBase(Bundle arguments1, Context context) {
		paused = true;
		actionEnabled = true;
		this.context = context;
		arguments = arguments1;
		feedType = arguments.getInt("feedtype");
		quickComment = new QuickComment(this.context);
		handler = new Handler();
	}

	/**
	 * Runs PortraitLoadTask on the shared pool instead of the calling thread, passing the image
	 * view, uin and bundle to it.
	 */
	protected void loadAvatar(Context context, ImageView img, long uin, Bundle bundle) {
		InfiniteTaskThreadPool.getThreadPoolInstance().execute(new PortraitLoadTask(this, uin, img, bundle, context));
	}

	/**
	 * Fits the bitmap into 400 wide by 350 high with the smaller of the two scales, keeping the
	 * aspect ratio. For example, 800x350 gives 0.5 and 1.0, so the result is 400x175. Small
	 * bitmaps are enlarged: 100x100 becomes 350x350.
	 */
	protected void showScaledBitmap(ImageView image, Bitmap bitmap) {
		int width = bitmap.getWidth();
		int max_height = 350;
		int max_width = 400;
		float scale = (float) max_height / bitmap.getHeight();
		float scale2 = (float) max_width / width;
		float real_scale = scale2 >= scale ? scale : scale2;
		width = (int) (width * real_scale);

		Bitmap new_bitamp = null;
		if (scale2 >= scale)
			new_bitamp = Bitmap.createScaledBitmap(bitmap, width, max_height, false);
		else
			new_bitamp = Bitmap.createScaledBitmap(bitmap, width, (int) (bitmap.getHeight() * real_scale), false);
		image.setAdjustViewBounds(true);
		// Posting to the ImageView applies the new bitmap on the UI thread.
		image.post(new ImageApplyTask(this, image, new_bitamp));
	}

	/**
	 * Returns false while paused or when the feed's state differs from feedType. Any exception,
	 * such as a missing sub-feed, is printed and also gives false.
	 */
	public boolean matchesFeed(QZoneViewFeed data) {
		boolean result = false;
		try {
			if (paused)
				return false;
			Bundle argument = null;
			if (feedType != data.state)
				return false;
			switch (feedType) {
			default:
				break;

			case 1: // '\001'
				BlogFeed temp = data.getBlogFeed();
				argument = arguments;
				// getInt returns 0 for an absent key, so a blog id of 0 never matches.
				if (argument.getInt("blogid") != 0 && argument.getInt("blogid") == temp.blogId) {
					result = true;
				}
				break;

			case 2: // '\002'
				MessageFeed messageFeed = data.getMessageFeed();
				argument = arguments;
				if (argument.getInt("msgid") != 0 && argument.getInt("msgid") == messageFeed.msgid) {
					result = true;
				}
				break;

			case 3: // '\003'
				MoodFeed mood = data.getMoodFeed();
				argument = arguments;
				if (argument.getString("moodid") != null && argument.getString("moodid").length() > 0
						&& argument.getString("moodid").equals(mood.getMoodId())) {
					result = true;
				}
				break;

			case 9: // '\t'
				ShareFeed share = data.getShareFeed();
				argument = arguments;
				if (argument.getString("shareid") != null && argument.getString("shareid").length() > 0
						&& argument.getString("shareid").equals(share.shareId)) {
					result = true;
				} else {
					switch (share.type) {
					case 1: // '\001'
						break;

					case 2: // '\002'
						break;

					case 3: // '\003'
						break;

					case 4: // '\004'
						break;
					}
				}
				break;

			case 4: // '\004'
				PhotoUploadFeed photo = data.getPhotoUploadFeed();
				argument = arguments;
				String albumid = argument.getString("QZ_ALBUM_ID");
				// Photo feeds match only when both the album id and the photo id equal the
				// arguments; a null or empty album id never matches.
				if (albumid == null || albumid.length() <= 0 || !albumid.equals(photo.albumid)) {
				} else {
					result = photo.photoid != null && photo.photoid.equals(argument.getString("QZ_PHOTO_ID"));
				}
				break;

			case 5: // '\005'
				PhotoCommentFeed photocomm = data.getPhotoCommentFeed();
				argument = arguments;
				String albumid2 = argument.getString("QZ_ALBUM_ID");
				if (albumid2 == null || albumid2.length() <= 0 || !albumid2.equals(photocomm.albumid)) {
				} else {
					result = photocomm.photoid != null && photocomm.photoid.equals(argument.getString("QZ_PHOTO_ID"));
				}
				break;

			case 6: // '\006'
				CommentFeed temp2 = data.getCommentFeed();
				argument = arguments;
				if (argument.getInt("blogid") != 0 && argument.getInt("blogid") == temp2.blogid) {
					result = true;
				}
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	public void showError() {
		paused = false;
	}

	protected void setActionEnabled(boolean actionEnabled) {
		this.actionEnabled = actionEnabled;
	}

	@Override
	public void onRefresh2() {
		paused = true;
	}

	protected boolean isActionEnabled() {
		return actionEnabled;
	}
}
