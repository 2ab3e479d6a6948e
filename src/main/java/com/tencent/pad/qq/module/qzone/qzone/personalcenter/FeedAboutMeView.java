/*
 * Renders one "about me" feed entry into a single inflated row and builds the detail page for it
 * when the row is opened. The constructor inflates the layout once, caches its child views and
 * tags the root with this object so the row can be rebound. bind() clears every child through
 * reset(), then branches on feed.state to the matching typed sub-feed (blog, mood, photo comment,
 * blog comment, share or message) and fills text through setEmotionText so emoticons render; it
 * ends by loading the rounded avatar. createDetail() packs the feed's identifiers into a Bundle on
 * a pooled Message, and buildDetail() reads the "feedtype" key back to pick the detail class.
 */
package com.tencent.pad.qq.module.qzone.qzone.personalcenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cannon.BlogFeed;
import cannon.CommentFeed;
import cannon.CommentReply;
import cannon.MessageFeed;
import cannon.MessageReply;
import cannon.Mood;
import cannon.MoodFeed;
import cannon.PhotoCommentFeed;
import cannon.ShareFeed;

import com.tencent.pad.qq.R;
import com.tencent.pad.qq.module.qzone.QzoneBlogDetail;
import com.tencent.pad.qq.module.qzone.QzoneFeedDetailBase;
import com.tencent.pad.qq.module.qzone.QzoneMessageDetail;
import com.tencent.pad.qq.module.qzone.QzoneMoodDetail;
import com.tencent.pad.qq.module.qzone.QzonePhotoCommentDetail;
import com.tencent.pad.qq.module.qzone.QzoneRequestDataGenerator;
import com.tencent.pad.qq.module.qzone.emotion.QzoneEmotionUtil;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZoneCheckData;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZoneViewFeed;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.resmodel.ResLoader;
import com.tencent.pad.qq.module.qzone.qzone.view.model.ProfileModel;

import java.util.ArrayList;

public class FeedAboutMeView extends FeedViewBase {

  /**
   * Child views looked up once in the constructor; bind writes into them again on every reuse of
   * the row, which is why reset() must clear each one first.
   */
  private Context context;
  ImageView avatarView;
  TextView nameView;
  TextView contentView;

  private TextView titleView;
  ImageView iconView;
  private ImageView photoView;
  TextAppearanceSpan textSpan;
  private LinearLayout moodLayout;
  private TextView extraView;
  TextView countView;
  TextView timeView;
  TextView summaryView;
  /**
   * Set to the most recent feed on each bind call.
   */
  private QZoneViewFeed feed;

  /**
   * Cap for truncateText: a longer name keeps its first 6 chars and gains an ellipsis, so
   * "abcdefgh" becomes "abcdef…".
   */
  private static final int KMaxSubjectNameLen = 6;

  /**
   * Inflating with a null parent means the XML root's layout params are not applied here;
   * setTag(this) lets code holding only the row view get this object back through getTag().
   */
  public FeedAboutMeView(Context context) {
    super(context);
    this.context = context;
    rootView = LayoutInflater.from(this.context).inflate(R.layout.qzone_friend_feed_item, null);
    titleView = (TextView) rootView.findViewById(R.id.user_action);
    avatarView = (ImageView) rootView.findViewById(R.id.qzone_friend_feed_item_user_head);
    nameView = (TextView) rootView.findViewById(R.id.qzone_friend_feed_item_name);
    contentView = (TextView) rootView.findViewById(R.id.qzone_friend_feed_user_action);
    countView = (TextView) rootView.findViewById(R.id.qzone_friend_feed_item_comment_count);
    timeView = (TextView) rootView.findViewById(R.id.qzone_friend_feed_item_time);
    summaryView = (TextView) rootView.findViewById(R.id.qzone_friend_feed_subject);
    iconView = (ImageView) rootView.findViewById(R.id.qzone_friend_feed_subject_image);
    moodLayout = (LinearLayout) rootView.findViewById(R.id.qzone_forward_area);
    extraView = (TextView) rootView.findViewById(R.id.qzone_forward_original_subject);
    photoView = (ImageView) rootView.findViewById(R.id.qzone_forward_feed_image);
    textSpan = new TextAppearanceSpan(this.context, R.style.chat_title_friends);
    rootView.setTag(this);
  }

  private void releaseResources() {
  }

  private void onReset() {
  }

  /**
   * Scans from the last element backwards, so the highest matching index wins; a null list returns
   * -1 and null entries are skipped. Example: entry uins [5, 7, 5] with uin 5 returns 2, not 0.
   */
  private int indexOfMood(ArrayList oriList, long uin) {
    if (oriList == null) {
      return -1;
    }
    int size = oriList.size();
    for (int i = size - 1; i >= 0; --i) {
      Mood mood = (Mood) oriList.get(i);
      if (mood != null) {
        if (mood.uin == uin) {
          return i;
        }
      }
    }
    return -1;
  }

  public TextAppearanceSpan getSpan(Object key) {
    return null;
  }

  /**
   * Hides and empties every child so text from a previously bound feed cannot show in this one.
   * The title goes INVISIBLE rather than GONE, so it keeps its space while empty. The mood
   * background goes back to blank because the mood branches of bind switch it to the forward
   * background.
   */
  @Override
  protected void reset() {
    iconView.setVisibility(ImageView.GONE);
    nameView.setVisibility(TextView.GONE);
    nameView.setText("");
    contentView.setVisibility(TextView.GONE);
    contentView.setText("");
    countView.setVisibility(TextView.GONE);
    countView.setText("");
    timeView.setVisibility(TextView.GONE);
    timeView.setText("");

    titleView.setText("");
    titleView.setVisibility(TextView.INVISIBLE);
    moodLayout.setBackgroundResource(R.drawable.blank_bg);
    summaryView.setVisibility(TextView.GONE);
    moodLayout.setVisibility(LinearLayout.GONE);
    extraView.setVisibility(TextView.GONE);
    extraView.setText("");
    photoView.setVisibility(ImageView.GONE);
    summaryView.setText("");
  }


  /**
   * A count of zero or less changes nothing, so the view stays hidden only because reset() ran
   * first. Example: 150 shows "99+" and marks the view selected; 42 shows "42" and clears the
   * selected state.
   */
  protected void setCountText(int num) {
    if (num > 0) {
      countView.setVisibility(TextView.VISIBLE);
      if (num > 99) {
        countView.setText("99+");
        countView.setSelected(true);
      } else {
        countView.setText(String.valueOf(num));
        countView.setSelected(false);
      }
    }
  }

  /**
   * Prepares the view for animated emoticons before setting the converted span text; the view is
   * always made visible, which undoes reset() for that child.
   */
  @Override
  protected void setEmotionText(TextView view, CharSequence cls) {
    QzoneEmotionUtil.handleTextViewForGif(view);
    view.setText(QzoneEmotionUtil.toShowEmoSpanMsg(String.valueOf(cls)));
    view.setVisibility(TextView.VISIBLE);
  }

  /**
   * Counts UTF-16 chars, not displayed glyphs; text of 6 chars or fewer is returned unchanged.
   */
  private String truncateText(String text) {
    if (text.length() > KMaxSubjectNameLen) {
      text = text.substring(0, KMaxSubjectNameLen);
      text += "…";
    }
    return text;
  }

  /**
   * reset() must run before any branch so children a branch does not touch stay hidden;
   * feed.getKey() is what is shown on the name line.
   */
  @Override
  public void bind(QZoneViewFeed feed) {
    this.feed = feed;
    this.reset();
    this.setEmotionText(nameView, feed.getKey());

    // Branches set feedHead only in the cases they recognise; an empty header leaves the title
    // invisible from reset().
    String feedHead = "";
    switch (feed.state) {
      // Blog feed: types 2 and 7 differ only in the header string; any other type leaves content
      // and summary hidden but still gets a count, a time and an image.
      case 1: {
        BlogFeed blogFeed = feed.getBlogFeed();
        switch (blogFeed.type) {
          case 2: {
            feedHead = context.getResources().getString(R.string.qzone_feed_blog_commented);
            // The title is wrapped in the open and close resource strings so it shows inside those
            // marks.
            setEmotionText(contentView, context.getResources().getString(R.string.qzone_title_open)
                    + blogFeed.getTitle() + context.getResources().getString(R.string.qzone_title_close));
            setEmotionText(summaryView, blogFeed.summary);
            break;
          }
          case 7: {
            feedHead = context.getResources().getString(R.string.qzone_feed_blog_replied);
            setEmotionText(contentView, context.getResources().getString(R.string.qzone_title_open)
                    + blogFeed.getTitle() + context.getResources().getString(R.string.qzone_title_close));
            setEmotionText(summaryView, blogFeed.summary);
            break;
          }
          default:
            break;
        }

        // 设置头部
        if (feedHead != null && feedHead.length() > 0) {
          this.setEmotionText(titleView, feedHead);
        }

        // 设置评论数
        this.setCountText(blogFeed.commentNum);

        // 发布时间
        setDisplayTime(timeView, feed.getSubType());

        // 设置日志图像
        this.loadCompositeImage(iconView, blogFeed.image, blogFeed.image2, blogFeed.image3, true);
        // The time comes from feed.getSubType(), and the image composite is built from up to three
        // blog images.
        break;
      }
      // Mood feed: the forward area is shown first and every sub-branch below switches it to the
      // forward background.
      case 3: {
        moodLayout.setVisibility(LinearLayout.VISIBLE);
        moodLayout.requestLayout();
        MoodFeed moodFeed = feed.getMoodFeed();
        // A repost of type 3 with sourceFlag 1 and a nonzero oriUin looks up a Mood in oriList;
        // when it is found, that mood's content and pubdate are shown under the "replied" header.
        // Otherwise the feed's own content and timeText are shown under the "commented" header.
        if (moodFeed.repost) {
          // 说说转发与分享
          if (moodFeed.type == 3) {
            if ((moodFeed.sourceFlag == 1) && (moodFeed.oriUin != 0)) {

              // feed.getTime() is the value compared against each Mood's uin; -1 sends control to
              // the else branch.
              int index = indexOfMood(moodFeed.oriList, feed.getTime());

              if (index >= 0) {
                feedHead = context.getResources().getString(R.string.qzone_feed_mood_replied);
                Mood mood = (Mood) moodFeed.oriList.get(index);

                setEmotionText(contentView, mood.content);
                setDisplayTime(timeView, mood.pubdate);
                moodLayout.setBackgroundResource(R.drawable.qzone_forward_feed_bg);

                // The extra line reads nickname, full-width colon, the forwarded prefix, then the
                // display text.
                setEmotionText(extraView, moodFeed.nickname + "："
                        + context.getResources().getString(R.string.qzone_forwarded_mood_prefix)
                        + moodFeed.getDisplayText());

                this.loadImage(photoView, moodFeed.imageUrl);

              } else {
                feedHead = context.getResources().getString(R.string.qzone_feed_mood_commented);
                moodLayout.setBackgroundResource(R.drawable.qzone_forward_feed_bg);

                setEmotionText(contentView, moodFeed.content);
                // Here timeView gets moodFeed.timeText as-is through setEmotionText instead of a
                // value formatted by setDisplayTime.
                setEmotionText(timeView, moodFeed.timeText);
                setEmotionText(extraView, moodFeed.nickname + "："
                        + context.getResources().getString(R.string.qzone_forwarded_mood_prefix)
                        + moodFeed.getDisplayText());

                this.loadImage(photoView, moodFeed.imageUrl);
              }
            } else {
              feedHead = context.getResources().getString(R.string.qzone_feed_mood_commented);
              moodLayout.setBackgroundResource(R.drawable.qzone_forward_feed_bg);

              setEmotionText(contentView, moodFeed.content);
              setEmotionText(timeView, moodFeed.timeText);
              setEmotionText(extraView, moodFeed.nickname + "："
                      + context.getResources().getString(R.string.qzone_forwarded_mood_prefix)
                      + moodFeed.getDisplayText());

              this.loadImage(photoView, moodFeed.imageUrl);
            }
          } else {
            // Any other repost type uses the "forwarded" header; shareText is shown only when
            // non-empty, so a blank share leaves the content view hidden.
            feedHead = context.getResources().getString(R.string.qzone_feed_mood_forwarded);
            moodLayout.setBackgroundResource(R.drawable.qzone_forward_feed_bg);

            if (moodFeed.shareText != null && moodFeed.shareText.length() > 0) {
              setEmotionText(contentView, moodFeed.shareText);
            }

            setEmotionText(extraView, moodFeed.getDisplayText());
            setDisplayTime(timeView, feed.getSubType());
            this.loadImage(photoView, moodFeed.imageUrl);
          }

        } else {
          // Not a repost: same lookup and fallbacks as the type 3 repost path, but the extra line
          // drops the forwarded prefix; the added oriList null check skips the lookup entirely.
          int index;
          if ((moodFeed.sourceFlag == 1) && (moodFeed.oriUin != 0)
                  && (moodFeed.oriList != null)) {
            index = indexOfMood(moodFeed.oriList, feed.getTime());

            if (index >= 0) {
              feedHead = context.getResources().getString(R.string.qzone_feed_mood_replied);
              Mood mood = (Mood) moodFeed.oriList.get(index);

              setEmotionText(contentView, mood.content);
              setDisplayTime(timeView, mood.pubdate);
              moodLayout.setBackgroundResource(R.drawable.qzone_forward_feed_bg);
              setEmotionText(extraView, moodFeed.nickname + "：" + moodFeed.getDisplayText());

              this.loadImage(photoView, moodFeed.imageUrl);

            } else {
              feedHead = context.getResources().getString(R.string.qzone_feed_mood_commented);
              moodLayout.setBackgroundResource(R.drawable.qzone_forward_feed_bg);

              setEmotionText(contentView, moodFeed.content);
              setEmotionText(timeView, moodFeed.timeText);
              setEmotionText(extraView, moodFeed.nickname + "：" + moodFeed.getDisplayText());

              this.loadImage(photoView, moodFeed.imageUrl);
            }
          } else {
            feedHead = context.getResources().getString(R.string.qzone_feed_mood_commented);
            moodLayout.setBackgroundResource(R.drawable.qzone_forward_feed_bg);

            setEmotionText(contentView, moodFeed.content);
            setEmotionText(timeView, moodFeed.timeText);
            setEmotionText(extraView, moodFeed.nickname + "：" + moodFeed.getDisplayText());

            this.loadImage(photoView, moodFeed.imageUrl);
          }
        }
        // 设置头部
        if (feedHead != null && feedHead.length() > 0) {
          this.setEmotionText(titleView, feedHead);
        }
        // 设置评论数
        this.setCountText(moodFeed.replyNum);
        break;
      }
      // Photo comment feed: the header is fixed, and both types show the photo plus the album
      // owner's nickname with the photo suffix.
      case 5: {
        PhotoCommentFeed pcFeed = feed.getPhotoCommentFeed();
        feedHead = context.getResources().getString(R.string.qzone_feed_photo_commented);
        switch (pcFeed.type) {
          case 2: {
            // Type 2 picks the newest reply not written by the logged-in user by scanning from the
            // end. Example: reply uins [A, me, B, me] select B. With no such reply, the content
            // and time stay hidden.
            ArrayList<CommentReply> replies = pcFeed.replylist;
            int size = replies.size();
            long uin = QZoneCheckData.getInstance().getUin();
            CommentReply cmtReply = null;
            if (replies.size() > 0) {
              for (int i = size - 1; i >= 0; --i) {
                CommentReply cmtr = replies.get(i);
                if (cmtr.uin != uin) {
                  cmtReply = cmtr;
                  break;
                }
              }
            }
            this.loadCompositeImage(iconView, pcFeed.photourl, null, null, false);
            if (cmtReply != null) {
              setDisplayTime(timeView, cmtReply.getTime());
            }
            setEmotionText(summaryView, ProfileModel.getNickname(pcFeed.albumuin) + ": "
                    + context.getResources().getString(R.string.qzone_feed_photo_suffix));
            if (cmtReply != null) {
              this.setEmotionText(contentView, cmtReply.getContent());
            }
            break;
          }
          // Type 1 shows the comment itself and its own pubdate.
          case 1: {
            this.setEmotionText(contentView, pcFeed.comment);
            this.loadCompositeImage(iconView, pcFeed.photourl, null, null, false);
            this.setEmotionText(
                    summaryView,
                    ProfileModel.getNickname(pcFeed.albumuin) + ": "
                            + context.getResources().getString(R.string.qzone_feed_photo_suffix));
            this.setDisplayTime(timeView, pcFeed.pubdate);
            break;
          }
          default:
            break;
        }
        // 设置头部
        if (feedHead != null && feedHead.length() > 0) {
          this.setEmotionText(titleView, feedHead);
        }
        // 设置评论数
        this.setCountText(pcFeed.replistsize);
        break;
      }
      // Blog comment feed: the count is set before the type switch and the header is fixed to
      // "replied".
      case 6: {
        CommentFeed fb = feed.getCommentFeed();
        this.setCountText(fb.replistsize);
        feedHead = context.getResources().getString(R.string.qzone_feed_blog_replied);
        switch (fb.type) {
          case 1: {
            // Type 1 uses the same newest-reply-not-by-self scan as the photo case; the content
            // and time are set only when such a reply exists, while the summary line is always
            // set.
            ArrayList<CommentReply> replylist = fb.replylist;
            int length = replylist.size();
            long uin = QZoneCheckData.getInstance().getUin();
            CommentReply ansReply = null;
            if (replylist.size() > 0) {
              for (int i = length - 1; i >= 0; --i) {
                CommentReply cmtr = replylist.get(i);
                if (cmtr.uin != uin) {
                  ansReply = cmtr;
                  break;
                }
              }
            }
            if (ansReply != null) {
              // 设置内容
              this.setEmotionText(contentView, ansReply.getContent());

              // 设置时间
              this.setDisplayTime(timeView, ansReply.getTime());
            }

            // 设置首行信息
            this.setEmotionText(
                    summaryView,
                    ProfileModel.getNickname(fb.uin) + ": "
                            + context.getResources().getString(R.string.qzone_title_open)
                            + fb.getTitle() + context.getResources().getString(R.string.qzone_title_close));
            break;
          }
          // Type 0 shows the comment and its pubdate; the summary shows the owner's nickname and
          // the bracketed blog title.
          case 0: {
            // 设置内容
            this.setEmotionText(contentView, fb.comment);

            // 设置首行信息

            this.setEmotionText(
                    summaryView,
                    ProfileModel.getNickname(fb.uin) + ": "
                            + context.getResources().getString(R.string.qzone_title_open)
                            + fb.getTitle() + context.getResources().getString(R.string.qzone_title_close));

            // 设置时间
            this.setDisplayTime(timeView, fb.pubdate);

            break;
          }
          default:
            break;
        }

        // 设置头部
        if (feedHead != null && feedHead.length() > 0) {
          this.setEmotionText(titleView, feedHead);
        }

        break;
      }
      // Share feed: only type 30 fills the row; type 31 and any other type leave everything hidden
      // except a positive comment count.
      case 9: {
        ShareFeed shareFeed = feed.getShareFeed();
        this.setCountText(shareFeed.cmtNum);
        String shareHead;
        switch (shareFeed.type) {
          case 30: {
            shareHead = context.getResources().getString(R.string.qzone_feed_shared);
            this.setEmotionText(summaryView, context.getResources().getString(R.string.qzone_shared_prefix)
                    + shareFeed.title);
            this.setDisplayTime(timeView, feed.getSubType());
            // The reason is shown only when non-empty, so the content view otherwise stays hidden.
            if (shareFeed.reason != null && shareFeed.reason.length() > 0) {
              this.setEmotionText(contentView, shareFeed.reason);
            }
            break;
          }
          case 31: {
            shareHead = "";
            break;
          }
          default: {
            shareHead = "";
            break;
          }
        }
        // 设置头部
        if (shareHead != null && shareHead.length() > 0) {
          this.setEmotionText(titleView, shareHead);
        }
        break;
      }
      // Message feed: type 1 sets the "replied" header only when some reply is not by the
      // logged-in user; type 0 always sets the "left a message" header and shows the message text.
      case 2: {
        MessageFeed messageFeed = feed.getMessageFeed();
        switch (messageFeed.type) {
          case 1: {
            this.setDisplayTime(timeView, messageFeed.pubdate);
            ArrayList<MessageReply> replylist = messageFeed.getReplylist();
            int i = replylist.size() - 1;
            MessageReply reply = null;
            for (; i >= 0; --i) {
              MessageReply msgr = replylist.get(i);
              if (msgr.uin != QZoneCheckData.getInstance().getUin()) {
                reply = msgr;
                break;
              }
            }
            if (reply != null) {
              feedHead = context.getResources().getString(R.string.qzone_feed_message_replied);
              this.setEmotionText(contentView, reply.getContent());
            }
            break;
          }
          case 0: {
            feedHead = context.getResources().getString(R.string.qzone_feed_message_left);
            this.setEmotionText(contentView, messageFeed.message);
            String author = truncateText(feed.getKey()) + context.getResources().getString(R.string.qzone_feed_message_author_suffix);
            break;
          }
          default:
            break;
        }
        // 设置头部
        if (feedHead != null && feedHead.length() > 0) {
          this.setEmotionText(titleView, feedHead);
        }

        // Runs after the switch, so it replaces the pubdate time set in type 1 with
        // feed.getSubType().
        this.setDisplayTime(timeView, feed.getSubType());
        // A null reply list counts as 0, which leaves the count view hidden.
        this.setCountText(messageFeed.replylist == null ? 0 : messageFeed.replylist.size());
        break;
      }
      default:
        break;
    }

    // The avatar is requested with feed.getTime() as the key and avatarView passed along; when the
    // loader returns null, the bundled default icon is decoded and shown instead, so the avatar
    // slot gets an image set on every bind.
    Bundle data = QzoneRequestDataGenerator.generatRequestData(0, 2);
    Bitmap portrait = ResLoader.getInSingleton().loadPortrait(feed.getTime(), avatarView, data);

    if (portrait != null) {
      this.setRoundedImage(avatarView, portrait);
    } else {
      this.setRoundedImage(avatarView,
              BitmapFactory.decodeResource(context.getResources(), R.drawable.qzone_user_icon));
    }
  }

  /**
   * Only the Bundle's "feedtype" value is used here, not msg.what. States 6, 9 and 1 all open the
   * blog detail, and states 4 and 5 open the photo comment detail; any other value, including 0
   * from a missing key, returns null.
   */
  private QzoneFeedDetailBase buildDetail(Message msg) {
    QzoneFeedDetailBase detail = null;

    Bundle data = msg.getData();

    int type = data.getInt("feedtype");
    switch (type) {
      case 2: {
        detail = new QzoneMessageDetail(context, data);
        break;
      }
      case 6:
      case 9:
      case 1: {
        detail = new QzoneBlogDetail(context, data);
        break;
      }
      case 3: {
        detail = new QzoneMoodDetail(context, data);
        break;
      }
      case 4:
      case 5: {
        detail = new QzonePhotoCommentDetail(context, data);
        break;
      }
    }

    return detail;
  }

  /**
   * Message.obtain() takes a pooled message; each recognised state stores its own keys plus
   * "feedtype". A state with no case leaves the message without data, so buildDetail reads
   * feedtype 0 and returns null. Any exception is printed and also yields null.
   */
  @Override
  public QzoneFeedDetailBase createDetail(QZoneViewFeed feed) {
    QzoneFeedDetailBase detail = null;

    try {
      Message msg = Message.obtain();
      switch (feed.state) {
        // Message feed: type 1 picks the newest reply whose author differs from the space owner
        // (messageFeed.uin), not from the logged-in user as bind does. When none is found, the
        // logged-in uin is used as messageuin.
        case 2: {
          MessageFeed messageFeed = feed.getMessageFeed();
          Bundle args = new Bundle();
          switch (messageFeed.type) {
            case 1: {
              ArrayList<MessageReply> replylist = messageFeed.getReplylist();
              int i = replylist.size() - 1;
              MessageReply reply = null;
              for (; i >= 0; --i) {
                MessageReply msgr = replylist.get(i);
                if (msgr.uin != messageFeed.uin) {
                  reply = msgr;
                  break;
                }
              }
              args.putString("messageUserName", ProfileModel.getSelfAccount());
              if (reply == null) {
                args.putLong("messageuin", QZoneCheckData.getInstance().getUin());
              } else {
                args.putLong("messageuin", reply.uin);
              }
              args.putLong("spaceUin", messageFeed.uin);
              break;
            }
            // Type 0 takes the name from feed.getKey() and the uin from feed.getTime(); other
            // types get only the shared keys below.
            case 0: {
              args.putString("messageUserName", feed.getKey());
              args.putLong("messageuin", feed.getTime());
              args.putLong("spaceUin", messageFeed.uin);
              break;
            }
          }
          args.putInt("msgid", messageFeed.msgid);
          args.putString("message", messageFeed.message);
          args.putInt("pubdate", feed.getSubType());
          args.putInt("feedtype", feed.state);

          msg.what = 143434;
          msg.setData(args);
          break;
        }

        // Blog comment feed: types 0 and 1 carry identical keys; for any other type only feedtype
        // is stored and msg.what keeps the value Message.obtain() gave it.
        case 6: {
          CommentFeed blogFeed = feed.getCommentFeed();
          Bundle args = new Bundle();
          switch (blogFeed.type) {
            case 1:
            case 0:
              msg.what = 343434;
              args.putString("feedkey", feed.summary);
              args.putInt("blogid", blogFeed.blogid);
              args.putLong("authorid", blogFeed.uin);
              args.putString("title", blogFeed.title);
              args.putBoolean("isBreif", false);
              args.putString("username", feed.getKey());
              args.putInt("publishdate", feed.getSubType());
              break;
          }
          args.putInt("feedtype", feed.state);
          msg.setData(args);
          break;
        }
        // Share feed: only type 30 stores data, so other share types reach buildDetail with no
        // feedtype and get null.
        case 9: {
          ShareFeed shareFeed = feed.getShareFeed();
          switch (shareFeed.type) {
            case 30: {
              Bundle data = new Bundle();
              data.putString("feedkey", feed.summary);
              // Integer.valueOf throws NumberFormatException for a non-numeric resId; the outer
              // catch then returns null.
              data.putInt("blogid", Integer.valueOf(shareFeed.resId));
              data.putLong("authorid", shareFeed.resUin);
              data.putString("summary", shareFeed.summary);
              data.putString("title", shareFeed.title);
              data.putBoolean("isBreif", false);
              data.putString("username", feed.getShareFeed().reaNickname);
              data.putString("opname", feed.getKey());
              data.putBoolean("isShare", true);
              data.putString("shareid", shareFeed.shareId);
              data.putInt("feedtype", feed.state);
              msg.what = 343434;
              msg.setData(data);
              break;
            }
          }
          break;
        }
        case 1: {
          BlogFeed blogFeed = feed.getBlogFeed();
          Bundle args = new Bundle();
          args.putString("feedkey", feed.summary);
          args.putInt("blogid", blogFeed.blogId);
          args.putLong("authorid", feed.getTime());
          args.putString("summary", blogFeed.summary);
          args.putString("title", blogFeed.title);
          args.putBoolean("isBreif", false);

          // Blog types 2 and 3 are flagged as reprints: opname holds the feed key and username the
          // blog's author name; other types use the feed key as username.
          if (3 == blogFeed.getType()
                  || 2 == blogFeed.getType()) {
            args.putBoolean("isReprint", true);
            args.putString("opname", feed.getKey());
            args.putString("username", blogFeed.getAuthorName());
          } else {
            args.putString("username", feed.getKey());
          }
          args.putInt("publishdate", feed.getSubType());
          args.putInt("feedtype", feed.state);
          msg.what = 343434;
          msg.setData(args);
          break;
        }
        // Mood feed: every path stores the author, mood id, first image, text and the feed key as
        // the name. The flag-0 repost path stores the time under "publishdate" while the other
        // paths use "MOOD_TIME".
        case 3:
        {
          MoodFeed moodFeed = feed.getMoodFeed();
          Bundle data = new Bundle();
          data.putString("feedkey", feed.summary);
          if (moodFeed.repost) {
            // 说说转发与分享
            if (moodFeed.type == 3) {
              if (moodFeed.flag == 0) {
                msg.what = 243434;
                data.putLong("buid", moodFeed.uin); // 作者
                data.putString("moodid", moodFeed.moodId);
                data.putString("moodimage1", moodFeed.imageUrl);
                data.putString("MOOD_TEXT", moodFeed.shareText);
                data.putString("MOOD_USERNAME", feed.getKey());
                data.putInt("publishdate", feed.getSubType());

              } else {
                ArrayList<Mood> oriList = moodFeed.oriList;
                int size = oriList == null ? 0 : oriList.size();
                long uin = QZoneCheckData.getInstance().getUin();
                if (size > 0) {
                  for (int i = size - 1; i >= 0; --i) {
                    Mood m = oriList.get(i);
                    if (m.uin == uin) {
                      continue;
                    }
                    break;
                  }
                }

                msg.what = 243434;
                data.putLong("buid", moodFeed.uin); // 作者
                data.putString("moodid", moodFeed.moodId);
                data.putString("moodimage1", moodFeed.imageUrl);
                data.putString("MOOD_TEXT", moodFeed.shareText); // 说说内容
                data.putString("MOOD_USERNAME", feed.getKey()); // 心情作者的姓名
                data.putInt("MOOD_TIME", feed.getSubType()); // 发表时间
              }
            } else {
              // A repost that is not type 3 takes the author from feed.getTime() instead of
              // moodFeed.uin.
              msg.what = 243434;
              data.putLong("buid", feed.getTime()); // 心情作者
              data.putString("moodid", moodFeed.moodId);
              data.putString("moodimage1", moodFeed.imageUrl);
              data.putString("MOOD_TEXT", moodFeed.shareText); // 说说内容
              data.putString("MOOD_USERNAME", feed.getKey()); // 心情作者的姓名
              data.putInt("MOOD_TIME", feed.getSubType()); // 发表时间
            }
          } else {
            // A plain mood uses moodText and getMoodId() rather than shareText and the moodId
            // field.
            msg.what = 243434;
            data.putLong("buid", moodFeed.uin); // 心情作者
            data.putString("moodid", moodFeed.getMoodId());
            data.putString("moodimage1", moodFeed.imageUrl);
            data.putString("MOOD_TEXT", moodFeed.moodText); // 说说内容
            data.putString("MOOD_USERNAME", feed.getKey()); // 心情作者的姓名
            data.putInt("MOOD_TIME", feed.getSubType()); // 发表时间
          }
          data.putInt("feedtype", feed.state);
          msg.setData(data);
          break;
        }

        // Photo comment feed: the album owner's nickname is always stored, and types 1 and 2 carry
        // identical keys.
        case 5: {
          PhotoCommentFeed pcFeed = feed.getPhotoCommentFeed();
          Bundle args = new Bundle();
          args.putString("QZ_ALBUM_USERNAME", ProfileModel.getNickname(pcFeed.albumuin));
          switch (pcFeed.type) {
            case 1: {
              msg.what = 646464;
              args.putString("feedkey", feed.summary);
              args.putLong("uin", pcFeed.albumuin);
              args.putString("QZ_ALBUM_ID", pcFeed.albumid);
              args.putString("QZ_PHOTO_ID", pcFeed.photoid);
              args.putString("QZ_PHOTO_URL", pcFeed.photourl);
              args.putInt("feedtype", feed.state);
              break;
            }
            case 2: {
              msg.what = 646464;
              args.putString("feedkey", feed.summary);
              args.putLong("uin", pcFeed.albumuin);
              args.putString("QZ_ALBUM_ID", pcFeed.albumid);
              args.putString("QZ_PHOTO_ID", pcFeed.photoid);
              args.putString("QZ_PHOTO_URL", pcFeed.photourl);
              args.putInt("feedtype", feed.state);
              break;
            }
          }
          // Stored again after the switch, so feedtype is present even for a photo type the switch
          // does not handle.
          args.putInt("feedtype", feed.state);
          msg.setData(args);
          break;
        }

      }
      // Converts the filled message into the matching detail object; this is the last step inside
      // the try, so its failures are caught too.
      detail = buildDetail(msg);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return detail;
  }

}
