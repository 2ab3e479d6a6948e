package com.tencent.pad.qq.module.qzone;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;

import cannon.BlogComment;
import cannon.CommentReply;

import com.tencent.pad.qq.module.qzone.emotion.QzoneEmotionUtil;
import com.tencent.pad.qq.module.qzone.qzone.view.util.DateUtil;

import java.util.ArrayList;

/**
 * One comment row in a blog detail. It copies the comment's identifiers into public fields so the
 * reply listeners can read them when a reply is submitted.
 */
class BlogCommentView extends RelativeLayout
{
  public long blogId;
  public int commentId;
  public int commentType;
  public String authorName;
  public String content;
  public int time;
  public long commentUin;
  final QzoneBlogDetail blogDetail;
  Context context;
  public TextView nameView;
  public Drawable.Callback placeholderView;

  View rootView;
  public TextView timeView;
  public TextView contentView;
  public LinearLayout replyContainer;
  public ImageView avatarImage;
  public LinearLayout replyBox;
  public TextView replyButton;

  /**
   * Inflates the comment item layout, keeps references to its child views and wires the reply
   * button to open the shared reply input in this row's reply box.
   */
  public BlogCommentView(QzoneBlogDetail paramQzoneBlogDetail, Context paramContext)
  {
    super(paramContext);
    this.blogDetail = paramQzoneBlogDetail;
    this.context = paramContext;
    this.rootView = paramQzoneBlogDetail.inflater.inflate(R.layout.pad_qzone_blog_comment_item, null);
    this.placeholderView = this.rootView.findViewById(R.id.layout_place_holder_generic);
    this.contentView = ((TextView)this.rootView.findViewById(R.id.pad_qzone_blog_comment_item_content));
    this.nameView = ((TextView)this.rootView.findViewById(R.id.pad_qzone_blog_comment_item_author));
    this.timeView = ((TextView)this.rootView.findViewById(R.id.pad_qzone_blog_comment_item_time));
    this.replyContainer = ((LinearLayout)this.rootView.findViewById(R.id.pad_qzone_blog_reply_container));

    // Fills the parent's width and wraps the content's height.
    addView(this.rootView, new LinearLayout.LayoutParams(-1, -2));
    this.avatarImage = ((ImageView)this.rootView.findViewById(R.id.pad_qzone_blog_comment_item_avatar));
    this.replyBox = ((LinearLayout)this.rootView.findViewById(R.id.pad_qzone_blog_comment_replybox));
    this.replyButton = ((TextView)this.rootView.findViewById(R.id.pad_qzone_blog_comment_item_reply));
    this.replyButton.setOnClickListener(new BlogCommentReplyListener(this, paramQzoneBlogDetail));
  }

  /**
   * Styles every character except the last. For "Tom: " (length 5) the span covers indices 0 to 4,
   * exclusive, so "Tom:" is styled and the trailing space is not.
   */
  protected SpannableStringBuilder buildStyledText(String paramString)
  {
    SpannableStringBuilder localSpannableStringBuilder = new SpannableStringBuilder();
    localSpannableStringBuilder.append(paramString);
    int i = paramString.length();
    // Flag value 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge does not take the
    // style.
    localSpannableStringBuilder.setSpan(new TextAppearanceSpan(this.context, R.style.style_blog_comment_author), 0, i - 1, 33);
    return localSpannableStringBuilder;
  }

  /**
   * Appends one reply row per entry in the comment's reply list, then shows the container. Rows
   * are only added, so calling this twice for the same comment duplicates them. The list must be
   * non-null; bindComment checks this before calling.
   */
  public void showReplies(BlogComment paramBlogComment)
  {
    ArrayList localArrayList = paramBlogComment.replyList;
    int i;
    for (i = 0; ; i++)
    {
      // The loop ends by showing the container once every reply has been added.
      if (i >= localArrayList.size())
      {
        this.replyContainer.setVisibility(0);
        return;
      }
      CommentReply localCommentReply = (CommentReply)localArrayList.get(i);
      LinearLayout localLinearLayout = (LinearLayout)this.blogDetail.inflater.inflate(R.layout.pad_qzone_blog_reply_item, null);
      this.replyContainer.addView(localLinearLayout, new LinearLayout.LayoutParams(-1, -2));
      TextView localTextView1 = (TextView)localLinearLayout.findViewById(R.id.guest_nickname);
      TextView localTextView2 = (TextView)localLinearLayout.findViewById(R.id.msg_content);
      TextView localTextView3 = (TextView)localLinearLayout.findViewById(R.id.time);
      QzoneRequestDataGenerator.generatRequestData(0, 2);
      localTextView1.setText(buildStyledText(localCommentReply.getNickName() + ": "));
      QzoneEmotionUtil.handleTextViewForGif(localTextView2);
      localTextView2.setText(QzoneEmotionUtil.toShowEmoSpanMsg(localCommentReply.getContent()));
      localTextView3.setText(DateUtil.getDisplayTime(localCommentReply.getTime()));
    }
  }

  /**
   * Copies the comment's fields into this view, starts the avatar load, renders any replies and
   * sets the name, time and content text.
   */
  protected void bindComment(BlogComment paramBlogComment)
  {
    this.blogId = this.blogDetail.authorId;
    this.commentId = paramBlogComment.blogId;
    this.commentType = paramBlogComment.commentId;
    this.authorName = paramBlogComment.username;
    this.content = paramBlogComment.content;
    this.time = paramBlogComment.pubDate;
    this.commentUin = paramBlogComment.userId;
    Bundle localBundle = QzoneRequestDataGenerator.generatRequestData(0, 2);
    this.blogDetail.loadAvatar(this.blogDetail.context, this.avatarImage, this.commentUin, localBundle);
    // Replies are rendered only when the list is non-null and non-empty. The time text is set the
    // same way on both branches.
    if ((paramBlogComment.replyList != null) && (paramBlogComment.replyList.size() > 0))
    {
      this.timeView.setText(DateUtil.getDisplayTime(paramBlogComment.pubDate));
      showReplies(paramBlogComment);
    }
    else
    {
      this.timeView.setText(DateUtil.getDisplayTime(paramBlogComment.pubDate));
    }
    // Prepares the content view for animated emotion spans before its text is set.
    QzoneEmotionUtil.handleTextViewForGif(this.contentView);
    this.nameView.setText(buildStyledText(paramBlogComment.username + ": "));
    this.contentView.setText(QzoneEmotionUtil.toShowEmoSpanMsg(paramBlogComment.content));
  }
}
