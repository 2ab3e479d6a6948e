/*
 * One message row on the message detail screen. It reuses the blog comment item layout and finds
 * the same content, name, time, avatar and reply-container children that BlogCommentView uses.
 * Unlike BlogCommentView it hides the reply button and attaches no reply listener, so a row offers
 * no inline reply editor.
 */
package com.tencent.pad.qq.module.qzone;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

class MessageItemView extends LinearLayout
{
  final QzoneMessageDetail messageDetail;
  public TextView contentView;
  private LayoutInflater inflater;
  public TextView nameView;
  public TextView replyButton;
  public LinearLayout replyContainer;
  private View rootView;
  public TextView timeView;
  public ImageView avatarView;

  public MessageItemView(QzoneMessageDetail messageDetail, Context context)
  {
    super(context);
    this.messageDetail = messageDetail;
    this.inflater = LayoutInflater.from(context);
    // The layout is inflated without a parent and is then added with fill-width, wrap-height
    // parameters.
    this.rootView = this.inflater.inflate(R.layout.pad_qzone_blog_comment_item, null);
    this.replyContainer = ((LinearLayout)this.rootView.findViewById(R.id.pad_qzone_blog_reply_container));
    this.contentView = ((TextView)this.rootView.findViewById(R.id.pad_qzone_blog_comment_item_content));
    this.nameView = ((TextView)this.rootView.findViewById(R.id.pad_qzone_blog_comment_item_author));
    this.timeView = ((TextView)this.rootView.findViewById(R.id.pad_qzone_blog_comment_item_time));
    this.avatarView = ((ImageView)this.rootView.findViewById(R.id.pad_qzone_blog_comment_item_avatar));
    addView(this.rootView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    this.replyButton = ((TextView)this.rootView.findViewById(R.id.pad_qzone_blog_comment_item_reply));
    // The message screen replies through its own inputEdit box, so the per-row reply button from
    // the shared layout is hidden.
    this.replyButton.setVisibility(View.GONE);
  }

  public void bindReplies(ArrayList replies)
  {
  }
}
