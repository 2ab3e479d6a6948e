/*
 * Builds the view for one mood item from the comment_item layout and renders its replies into a
 * nested list. The constructor inflates the layout, keeps references to its child views and puts a
 * CommentButtonClickListener on the reply control. The send and cancel listeners later reach the
 * item's reply panel, data and detail through these fields.
 */
package com.tencent.pad.qq.module.qzone;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cannon.CommentReply;

import com.tencent.pad.qq.module.qzone.emotion.QzoneEmotionUtil;
import com.tencent.pad.qq.module.qzone.qzone.view.util.DateUtil;

import java.util.ArrayList;

class MoodItemView extends LinearLayout
{
  private View rootView;
  private LayoutInflater inflater;
  public TextView timeView;
  public TextView contentView;
  public ImageView avatarView;
  public TextView nameView;
  public LinearLayout commentList;
  public LinearLayout replyPanel;
  public TextView replyButton;
  MoodItemData moodInfo;
  final QzoneMoodDetail moodDetail;

  public MoodItemView(QzoneMoodDetail moodDetail, Context context, MoodItemData moodInfo)
  {
    super(context);
    this.moodDetail = moodDetail;
    this.moodInfo = moodInfo;
    inflater = LayoutInflater.from(context);
    // The layout is inflated with no parent and added explicitly below, so this item's single
    // child is that layout at full width.
    rootView = inflater.inflate(R.layout.comment_item, null);
    commentList = ((LinearLayout)rootView.findViewById(R.id.comment_list));
    contentView = ((TextView)rootView.findViewById(R.id.comment_item_text));
    nameView = ((TextView)rootView.findViewById(R.id.comment_item_name));
    timeView = ((TextView)rootView.findViewById(R.id.comment_item_time));
    avatarView = ((ImageView)rootView.findViewById(R.id.comment_item_avatar));
    addView(rootView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    // This panel receives the shared reply editor when the reply control is clicked.
    replyPanel = ((LinearLayout)rootView.findViewById(R.id.reply_container));
    replyButton = ((TextView)rootView.findViewById(R.id.reply_button));
    replyButton.setOnClickListener(new CommentButtonClickListener(this, moodDetail));
  }

  /**
   * Adds one row per reply in list order, after any rows already present, so calling it twice with
   * the same list shows each reply twice. An empty list adds nothing but still makes the list
   * visible. Each element must be a CommentReply or the cast fails.
   */
  public void loadComments(ArrayList replies)
  {
    for (int i = 0; i < replies.size(); i++)
    {
      CommentReply reply = (CommentReply)replies.get(i);
      LinearLayout replyView = (LinearLayout)inflater.inflate(R.layout.reply_item, null);
      commentList.addView(replyView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
      TextView replyNameView = (TextView)replyView.findViewById(R.id.reply_name);
      TextView replyContentView = (TextView)replyView.findViewById(R.id.reply_content);
      TextView replyTimeView = (TextView)replyView.findViewById(R.id.reply_time);
      // The name gets a trailing colon. The content view is prepared by the emotion util before
      // its text is set, and the text itself also passes through that util.
      replyNameView.setText(reply.getNickname() + ":");
      QzoneEmotionUtil.handleTextViewForGif(replyContentView);
      replyContentView.setText(QzoneEmotionUtil.toShowEmoSpanMsg(reply.getContent()));
      replyTimeView.setText(DateUtil.getDisplayTime(reply.getTime()));
    }
    commentList.setVisibility(View.VISIBLE);
  }
}
