/*
 * Shows one comment row in a blog's detail view. The constructor inflates the comment item layout,
 * finds its child views and wires the reply button to a BlogCommentReplyListener. bindComment then
 * copies a BlogComment's fields into public fields that the reply listeners read, requests the
 * commenter's avatar, and fills in the name, time, content and any nested replies. Names get the
 * comment author text style, and contents pass through QzoneEmotionUtil so that emoticons render.
 */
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
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;

import cannon.BlogComment;
import cannon.CommentReply;

import com.tencent.pad.qq.module.qzone.emotion.QzoneEmotionUtil;
import com.tencent.pad.qq.module.qzone.qzone.view.util.DateUtil;

import java.util.ArrayList;

class BlogCommentView extends RelativeLayout
{
  /**
   * blogId, commentType and commentId are the values BlogCommentSubmitListener passes, in that
   * order, to requestAddCommentReply when a reply is added under this row.
   */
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
  /**
   * The found View is stored as a Drawable.Callback, which compiles because View implements that
   * interface.
   */
  public Drawable.Callback placeholderView;

  View rootView;
  public TextView timeView;
  public TextView contentView;
  public LinearLayout replyContainer;
  public ImageView avatarImage;
  public LinearLayout replyBox;
  public TextView replyButton;

  public BlogCommentView(QzoneBlogDetail blogDetail, Context context)
  {
    super(context);
    this.blogDetail = blogDetail;
    this.context = context;
    // The layout is inflated without a parent and is added further down with explicit fill-width,
    // wrap-height parameters.
    this.rootView = blogDetail.inflater.inflate(R.layout.pad_qzone_blog_comment_item, null);
    this.placeholderView = this.rootView.findViewById(R.id.layout_place_holder_generic);
    this.contentView = ((TextView)this.rootView.findViewById(R.id.pad_qzone_blog_comment_item_content));
    this.nameView = ((TextView)this.rootView.findViewById(R.id.pad_qzone_blog_comment_item_author));
    this.timeView = ((TextView)this.rootView.findViewById(R.id.pad_qzone_blog_comment_item_time));
    this.replyContainer = ((LinearLayout)this.rootView.findViewById(R.id.pad_qzone_blog_reply_container));

    addView(this.rootView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    this.avatarImage = ((ImageView)this.rootView.findViewById(R.id.pad_qzone_blog_comment_item_avatar));
    this.replyBox = ((LinearLayout)this.rootView.findViewById(R.id.pad_qzone_blog_comment_replybox));
    this.replyButton = ((TextView)this.rootView.findViewById(R.id.pad_qzone_blog_comment_item_reply));
    // Each row gets its own reply listener, and that listener moves the blog's single shared input
    // into this row's replyBox.
    this.replyButton.setOnClickListener(new BlogCommentReplyListener(this, blogDetail));
  }

  /**
   * Styles every character except the last one with the comment author appearance. Both callers
   * pass a nickname plus ": ". For "Tom: " (length 5) the span covers indexes 0 to 3, so the
   * trailing space stays plain.
   */
  protected SpannableStringBuilder buildStyledText(String text)
  {
    SpannableStringBuilder styled = new SpannableStringBuilder();
    styled.append(text);
    int length = text.length();
    styled.setSpan(new TextAppearanceSpan(this.context, R.style.style_blog_comment_author), 0, length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    return styled;
  }

  /**
   * For each entry in replyList, inflates a reply row, adds it to replyContainer, and fills in the
   * nickname, the emoticon-converted content and the display time. The rows are appended to
   * whatever the container already holds.
   */
  public void showReplies(BlogComment comment)
  {
    ArrayList replies = comment.replyList;
    int i;
    for (i = 0; ; i++)
    {
      // This is the loop's only exit. It makes the container visible after the last reply, and it
      // runs immediately if the list is empty.
      if (i >= replies.size())
      {
        this.replyContainer.setVisibility(View.VISIBLE);
        return;
      }
      CommentReply reply = (CommentReply)replies.get(i);
      LinearLayout replyView = (LinearLayout)this.blogDetail.inflater.inflate(R.layout.pad_qzone_blog_reply_item, null);
      this.replyContainer.addView(replyView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
      TextView replyNameView = (TextView)replyView.findViewById(R.id.guest_nickname);
      TextView replyContentView = (TextView)replyView.findViewById(R.id.msg_content);
      TextView replyTimeView = (TextView)replyView.findViewById(R.id.time);
      QzoneRequestDataGenerator.generatRequestData(0, 2);
      replyNameView.setText(buildStyledText(reply.getNickName() + ": "));
      // The content view is prepared for animated emoticons before the converted text is set on
      // it.
      QzoneEmotionUtil.handleTextViewForGif(replyContentView);
      replyContentView.setText(QzoneEmotionUtil.toShowEmoSpanMsg(reply.getContent()));
      replyTimeView.setText(DateUtil.getDisplayTime(reply.getTime()));
    }
  }

  /**
   * Fills this row from one BlogComment and asks blogDetail.loadAvatar to load the avatar for the
   * commenter's uin into avatarImage.
   */
  protected void bindComment(BlogComment comment)
  {
    this.blogId = this.blogDetail.authorId;
    this.commentId = comment.blogId;
    this.commentType = comment.commentId;
    this.authorName = comment.username;
    this.content = comment.content;
    this.time = comment.pubDate;
    this.commentUin = comment.userId;
    Bundle requestData = QzoneRequestDataGenerator.generatRequestData(0, 2);
    this.blogDetail.loadAvatar(this.blogDetail.context, this.avatarImage, this.commentUin, requestData);
    // Replies are built only for a non-null, non-empty list. Both branches set the time view in
    // the same way.
    if ((comment.replyList != null) && (comment.replyList.size() > 0))
    {
      this.timeView.setText(DateUtil.getDisplayTime(comment.pubDate));
      showReplies(comment);
    }
    else
    {
      this.timeView.setText(DateUtil.getDisplayTime(comment.pubDate));
    }
    QzoneEmotionUtil.handleTextViewForGif(this.contentView);
    this.nameView.setText(buildStyledText(comment.username + ": "));
    this.contentView.setText(QzoneEmotionUtil.toShowEmoSpanMsg(comment.content));
  }
}
