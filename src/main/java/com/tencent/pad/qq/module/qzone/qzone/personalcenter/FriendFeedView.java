/*
 * Builds and fills one friend feed row, and creates the detail page for a feed. The constructor
 * inflates the row with or without an avatar, looks up its child views and stores itself as the
 * root view's tag so the list adapter can get it back from a recycled row. bind clears everything
 * with reset, then fills the views according to feed.state and leaves an image job in the base
 * class for the adapter to run. createDetail copies the feed's fields into a Bundle on a Message,
 * and detailFromMessage picks the detail class from the feedtype value in that Bundle.
 */
package com.tencent.pad.qq.module.qzone.qzone.personalcenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cannon.BlogFeed;
import cannon.MessageFeed;
import cannon.MessageReply;
import cannon.MoodFeed;
import cannon.PhotoUploadFeed;
import cannon.ShareFeed;

import com.tencent.pad.qq.R;
import com.tencent.pad.qq.module.qzone.QzoneBlogDetail;
import com.tencent.pad.qq.module.qzone.QzoneFeedDetailBase;
import com.tencent.pad.qq.module.qzone.QzoneMessageDetail;
import com.tencent.pad.qq.module.qzone.QzoneMoodDetail;
import com.tencent.pad.qq.module.qzone.QzonePhotoCommentDetail;
import com.tencent.pad.qq.module.qzone.QzoneRequestDataGenerator;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZoneCheckData;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZoneViewFeed;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.resmodel.ResLoader;
import com.tencent.pad.qq.module.qzone.qzone.view.model.ProfileModel;
import com.tencent.pad.qq.module.qzone.qzone.view.util.DateUtil;

import java.util.ArrayList;

public class FriendFeedView extends FeedViewBase
{
  /**
   * Null when the row was inflated without a head; bind checks this before loading a portrait.
   */
  ImageView avatarView;
  /**
   * Area for mood content and its image; reset hides it and only mood feeds show it.
   */
  private LinearLayout container;
  private TextView moodTextView;
  private ImageView moodImageView;

  private boolean showAvatar = true;
  private TextView typeLabel;
  TextView nameView;
  TextView summaryView;
  TextView countView;
  TextView timeView;

  TextView subtextView;
  ImageView picView;
  public FriendFeedView(Context context)
  {
    this(context, true);
  }

  public FriendFeedView(Context context, boolean showAvatar)
  {
    super(context);
    this.showAvatar = showAvatar;
    if (this.showAvatar)
    {
      // The two layouts differ by the head view; every other id is looked up in whichever one was
      // inflated.
      this.rootView = this.inflater.inflate(R.layout.qzone_friend_feed_item, null);
      this.avatarView = ((ImageView)this.rootView.findViewById(R.id.qzone_friend_feed_item_user_head));
    }
    else
    {
      this.rootView = this.inflater.inflate(R.layout.qzone_friend_feed_item_no_head, null);
    }
    this.typeLabel = ((TextView)this.rootView.findViewById(R.id.user_action));
    this.nameView = ((TextView)this.rootView.findViewById(R.id.qzone_friend_feed_item_name));
    this.summaryView = ((TextView)this.rootView.findViewById(R.id.qzone_friend_feed_user_action));
    this.countView = ((TextView)this.rootView.findViewById(R.id.qzone_friend_feed_item_comment_count));
    this.timeView = ((TextView)this.rootView.findViewById(R.id.qzone_friend_feed_item_time));
    this.subtextView = ((TextView)this.rootView.findViewById(R.id.qzone_friend_feed_subject));
    this.picView = ((ImageView)this.rootView.findViewById(R.id.qzone_friend_feed_subject_image));
    this.container = ((LinearLayout)this.rootView.findViewById(R.id.qzone_forward_area));
    this.moodTextView = ((TextView)this.rootView.findViewById(R.id.qzone_forward_original_subject));
    this.moodImageView = ((ImageView)this.rootView.findViewById(R.id.qzone_forward_feed_image));
    // Lets the adapter recover this object from convertView.getTag().
    this.rootView.setTag(this);
  }

  private QzoneFeedDetailBase detailFromMessage(Message message)
  {
    QzoneFeedDetailBase detail = null;
    Bundle data = message.getData();
    switch (data.getInt("feedtype"))
    {
    case 1:
    case 6:
    case 9:
      detail = new QzoneBlogDetail(this.context, data);
      break;
    case 2:
      detail = new QzoneMessageDetail(this.context, data);
      break;
    case 3:
      detail = new QzoneMoodDetail(this.context, data);
      break;
    case 4:
    case 5:
      detail = new QzonePhotoCommentDetail(this.context, data);
      break;
    default:
      break;
    }
    return detail;
  }

  private String abbreviate(String text)
  {
    // Text longer than six characters is cut to six plus an ellipsis, e.g. "abcdefgh" becomes
    // "abcdef…"; shorter text is returned unchanged.
    if (text.length() > 6)
      text = text.substring(0, 6) + "…";
    return text;
  }

  @Override
  protected void reset()
  {
    this.picView.setVisibility(View.GONE);
    this.nameView.setVisibility(View.GONE);
    this.nameView.setText("");
    this.summaryView.setVisibility(View.GONE);
    this.summaryView.setText("");
    this.countView.setVisibility(View.GONE);
    this.countView.setText("");
    this.timeView.setVisibility(View.GONE);
    this.timeView.setText("");
    this.typeLabel.setText("");
    this.typeLabel.setVisibility(View.INVISIBLE);
    this.container.setBackgroundResource(R.drawable.blank_bg);
    this.subtextView.setVisibility(View.GONE);
    this.container.setVisibility(View.GONE);
    this.moodTextView.setVisibility(View.GONE);
    this.moodTextView.setText("");
    this.moodImageView.setVisibility(View.GONE);
    this.subtextView.setText("");
  }

  protected void setCount(int count)
  {
    // Zero or negative leaves the count hidden as reset left it; 150 shows "99+" with selected
    // set, 42 shows "42" with selected cleared.
    if (count > 0)
    {
      this.countView.setVisibility(View.VISIBLE);
      if (count > 99)
      {
        this.countView.setText("99+");
        this.countView.setSelected(true);
      }
      else
      {
        this.countView.setText(String.valueOf(count));
        this.countView.setSelected(false);
      }
    }
  }

  /**
   * 绑定Feed到View<br>
   *
   * @param feed 好友动态数据
   */
  @Override
  public void bind(QZoneViewFeed feed)
  {
    String info;
    // reset has to run first, because each case below only sets the views it uses.
    reset();
    switch (feed.state)
    {
      case 1:
        BlogFeed blogFeed = feed.getBlogFeed();
        if(feed.getKey() != null && feed.getKey().length() > 0)
          setEmotionText(nameView, feed.getKey());
        info = "";
        String subText = "";
        // Types 2 and 7 set only a label and leave subText empty; an unlisted type leaves info
        // empty, so typeLabel stays invisible.
        switch (blogFeed.blogType)
        {
          case 0:
            info = this.context.getResources().getString(R.string.qzone_feed_blog_written);
            subText = blogFeed.summary;
            break;
          case 1:
            info = this.context.getResources().getString(R.string.qzone_feed_blog_reprinted);
            subText = blogFeed.summary;
            break;
          case 2:
            info = this.context.getResources().getString(R.string.qzone_feed_blog_commented);
            break;
          case 3:
            info = this.context.getResources().getString(R.string.qzone_feed_blog_reprint);
            subText = blogFeed.summary;
            break;
          case 7:
            info = this.context.getResources().getString(R.string.qzone_feed_blog_replied);
            break;
        }
        if (info != null && info.length() > 0)
          setEmotionText(typeLabel, info);
        // The blog title is wrapped between the open and close title strings.
        info = this.context.getResources().getString(R.string.qzone_title_open) + blogFeed.title + this.context.getResources().getString(R.string.qzone_title_close);
        setEmotionText(summaryView, info);
        setEmotionText(subtextView, subText);
        setCount(blogFeed.commentCount);
        // The value from feed.getTime() is stored on the blog feed as the author uin unless it
        // equals the signed-in user's uin.
        if(feed.getTime() != QZoneCheckData.getInstance().getSelfUin())
          blogFeed.setAuthorUin(feed.getTime());
        // Blog pictures load as one merged image with isRestrictedImage true.
        loadCompositeImage(picView, blogFeed.picUrl1, blogFeed.picUrl2, blogFeed.picUrl3, true);
        break;

      case 3:
        // moodType starts at 1 and becomes 13 for forwarded moods; the inner switch picks the
        // label and text from it.
        int moodType = 1;
        this.container.setVisibility(View.VISIBLE);
        this.container.requestLayout();
        MoodFeed moodFeed = feed.getMoodFeed();
        if(moodFeed.isForward == true)
          moodType = 13;

        setEmotionText(this.nameView, feed.getKey());
        switch (moodType)
        {
          case 1:
            info = this.context.getResources().getString(R.string.qzone_feed_mood_posted);
            setEmotionText(this.typeLabel, info);
            setEmotionText(this.moodTextView, moodFeed.content);
            break;
          case 13:
            info = this.context.getResources().getString(R.string.qzone_feed_mood_forwarded);
            setEmotionText(this.typeLabel, info);
            // A forwarded mood shows the original poster's nickname, a full-width colon and the
            // content, and the forwarder's own words go into summaryView only when non-empty.
            String share_prefix = "" + moodFeed.originalNickname + "：";
            setEmotionText(this.moodTextView, share_prefix + moodFeed.content);
            if(moodFeed.forwardText != null && moodFeed.forwardText.length() > 0)
              setEmotionText(this.summaryView, moodFeed.forwardText);
            this.container.setBackgroundResource(R.drawable.qzone_forwarding_back);
            break;
        }
        setCount(moodFeed.commentCount);
        // The mood image goes through loadImage into the container's image view, using the square
        // placeholder.
        loadImage(this.moodImageView, moodFeed.imageUrl);

        break;
      case 4:
        PhotoUploadFeed photoFeed = feed.getPhotoUploadFeed();
        setEmotionText(this.nameView, feed.getKey());
        info = this.context.getResources().getString(R.string.qzone_feed_photos_uploaded);
        setEmotionText(this.typeLabel, info);
        setEmotionText(this.subtextView, "");
        setCount(photoFeed.commentCount);
        // Photo previews pass false for isRestrictedImage, unlike blog and share pictures.
        loadCompositeImage(this.picView, photoFeed.photourl, photoFeed.photourl2, photoFeed.photourl3, false);
        break;
      case 9:
        info = "";
        subText = "";
        ShareFeed shareFeed = feed.getShareFeed();
        // Only share type 30 fills the name, label, title and summary; other share types still
        // reach the calls below with empty info and subText, which makes those views visible but
        // blank.
        switch (shareFeed.shareType)
        {
          case 30:
            setEmotionText(this.nameView, shareFeed.sharerName);
            info = this.context.getResources().getString(R.string.qzone_feed_shared);
            setEmotionText(this.typeLabel, info);
            info = this.context.getResources().getString(R.string.qzone_title_open) + shareFeed.title + this.context.getResources().getString(R.string.qzone_title_close);
            subText = shareFeed.summary;
            if(feed.getTime() != QZoneCheckData.getInstance().getSelfUin())
            {
            }
            break;
        }
        setEmotionText(this.summaryView, info);
        setEmotionText(this.subtextView, subText);
        setCount(0);

        // Up to the first three picture URLs are merged; with a single URL the second and third
        // slots stay null.
        if(shareFeed.picUrls.size() > 0) {
          String[] picUrl = new String[3];
          int num = shareFeed.picUrls.size();
          picUrl[0] = (String)shareFeed.picUrls.get(0);
          for (int i = 0; i < num && i < 3; ++i) {
            picUrl[i] = (String)shareFeed.picUrls.get(i);
          }
          loadCompositeImage(this.picView, picUrl[0], picUrl[1], picUrl[2], true);
        }
        break;
    }
    // The portrait request is skipped for state 8 and when the row has no head view. The avatar
    // tag holds the getTime() value as a Long, and the bundled user icon is shown when
    // loadPortrait returns null.
    if((this.avatarView != null) && (feed.state != 8)){
      this.avatarView.setTag(Long.valueOf(feed.getTime()));
      Bundle params = QzoneRequestDataGenerator.generatRequestData(0, 2);
      Bitmap bitmap = ResLoader.getInSingleton().loadPortrait(feed.getTime(), this.avatarView, params);
      if (bitmap != null)
      {
        this.setRoundedImage(this.avatarView, bitmap);
      }
      else
      {
        this.setRoundedImage(this.avatarView, BitmapFactory.decodeResource(this.context.getResources(),R.drawable.qzone_user_icon));
      }
    }
    // The display time comes from feed.getSubType(), falling back to dashes if formatting throws.
    info = "------";
    try
    {
      info=DateUtil.getDisplayTime(feed.getSubType());
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    setEmotionText(this.timeView, info);
  }

  /**
   *
   * 创建好友动态detail页，按动态类型分发到各自的detail页面<br>
   *
   * @param feed 好友动态数据
   */
  @Override
  public QzoneFeedDetailBase createDetail(QZoneViewFeed feed)
  {
    QzoneFeedDetailBase detail = null;
    try
    {
      Bundle data = null;
      // msg only carries the Bundle to detailFromMessage, which never reads its what code.
      Message msg = Message.obtain();
      // Any exception while filling the Bundle skips detailFromMessage, and null is returned.
      switch (feed.state)
      {
        case 1:
          BlogFeed blogFeed = feed.getBlogFeed();
          data = new Bundle();
          data.putString("feedkey", feed.summary);
          data.putInt("blogid", blogFeed.blogId);
          data.putLong("authorid", feed.getTime());
          data.putString("summary", blogFeed.summary);
          data.putString("title", blogFeed.title);
          data.putBoolean("isBreif", false);
          data.putInt("feedtype", feed.state);
          // Reprint types 2 and 3 mark the detail as a reprint, with opname set to the feed's name
          // and username to the original author; otherwise username is the feed's name.
          if (3 == blogFeed.getReprintType() || 2 == blogFeed.getReprintType())
          {
            data.putBoolean("isReprint", true);
            data.putString("opname", feed.getKey());
            data.putString("username", blogFeed.getOriginalAuthorName());
          }
          else
          {
            data.putString("username", feed.getKey());
          }
          data.putInt("publishdate", feed.getSubType());
          msg.what = 343434;
          msg.setData(data);
          break;
        case 2:
          MessageFeed messageFeed = feed.getMessageFeed();
          data = new Bundle();
          // Type 0 uses the feed's own name and getTime() as the message uin; type 1 uses the
          // signed-in account's name and the newest reply not written by the space owner. Other
          // types add only the common fields.
          switch(messageFeed.messageType)
          {
            case 0:
              data.putString("messageUserName", feed.getKey());
              data.putLong("messageuin", feed.getTime());
              data.putLong("spaceUin", messageFeed.spaceUin);
              break;
            case 1:
              ArrayList<MessageReply> replyList = messageFeed.getReplies();
              MessageReply lastOtherReply = null;
              // Scans from the end and skips the space owner's replies: reply uins A, owner, owner
              // give A. If every reply is the owner's or the list is empty, the signed-in user's
              // uin is used.
              for (int i = replyList.size() - 1; i >= 0; --i) {
                MessageReply messageReply = replyList.get(i);
                if (messageReply.replyUin == messageFeed.spaceUin) {
                  continue;
                }
                lastOtherReply = messageReply;
                break;
              }

              data.putString("messageUserName", ProfileModel.getSelfAccount());
              if(lastOtherReply == null) {
                data.putLong("messageuin", QZoneCheckData.getInstance().getSelfUin());
              }else {
                data.putLong("messageuin", lastOtherReply.replyUin);
              }
              data.putLong("spaceUin", messageFeed.spaceUin);
              break;
          }

          data.putInt("msgid", messageFeed.msgid);
          data.putString("message", messageFeed.content);
          data.putInt("pubdate", feed.getSubType());
          data.putInt("feedtype", feed.state);
          msg.what = 143434;
          msg.setData(data);
          break;
        case 3:
          MoodFeed moodFeed = feed.getMoodFeed();
          data = new Bundle();
          data.putString("feedkey", feed.summary);
          data.putLong("buid",feed.getTime());
          data.putString("moodid",moodFeed.getMoodId());
          data.putInt("MOOD_TIME",feed.getSubType());
          data.putString("moodimage1",moodFeed.imageUrl);
          data.putString("MOOD_TEXT",moodFeed.content);
          data.putString("MOOD_USERNAME",feed.getKey());
          data.putInt("publishdate", feed.getSubType());
          data.putInt("feedtype", feed.state);
          msg.what = 243434;
          msg.setData(data);
          break;
        case 4:
          PhotoUploadFeed photoFeed = feed.getPhotoUploadFeed();
          data = new Bundle();
          data.putString("feedkey", feed.summary);
          data.putString("QZ_ALBUM_USERNAME", feed.getKey());
          data.putLong("uin", feed.getTime());
          data.putString("QZ_ALBUM_ID", photoFeed.albumid);
          data.putString("QZ_PHOTO_ID", photoFeed.photoid);
          data.putString("QZ_PHOTO_ID2", photoFeed.photoid2);
          data.putString("QZ_PHOTO_ID3", photoFeed.photoid3);
          data.putString("QZ_PHOTO_URL", photoFeed.photourl);
          data.putString("QZ_PHOTO_URL2", photoFeed.photourl2);
          data.putString("QZ_PHOTO_URL3", photoFeed.photourl3);

          data.putInt("feedtype", feed.state);
          data.putInt("publishdate", feed.getSubType());
          msg.what = 646464;
          msg.setData(data);
          break;
        case 9:
          ShareFeed shareFeed = feed.getShareFeed();
          // Only share type 30 builds a Bundle; for other types data stays null, msg carries no
          // data and detailFromMessage returns null.
          switch(shareFeed.shareType)
          {
            case 30:
              data = new Bundle();
              data.putString("feedkey", feed.summary);
              // A share opens as a blog detail: feedtype 9 routes to the blog class, and isShare
              // plus shareid mark it as shared.
              data.putInt("blogid", Integer.valueOf(shareFeed.blogId));
              data.putLong("authorid", shareFeed.authorUin);
              data.putString("summary", shareFeed.summary);
              data.putString("title", shareFeed.title);
              data.putBoolean("isBreif", false);
              data.putString("username", feed.getShareFeed().authorName);
              data.putString("opname", shareFeed.sharerName);
              data.putBoolean("isShare", true);
              data.putString("shareid", shareFeed.shareId);
              data.putInt("feedtype", feed.state);
              data.putInt("publishdate", feed.getSubType());
              msg.what = 343434;
              msg.setData(data);
              break;
          }

          break;
      }

      detail = detailFromMessage(msg);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return detail;
  }
}
