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
  /**
   * Inflated comment_item layout; every public view below is looked up inside it, not inside this
   * LinearLayout.
   */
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

  public MoodItemView(QzoneMoodDetail paramQzoneMoodDetail, Context paramContext, MoodItemData paramMoodItemData)
  {
    super(paramContext);
    moodDetail = paramQzoneMoodDetail;
    moodInfo = paramMoodItemData;
    inflater = LayoutInflater.from(paramContext);
    // Inflated with a null parent and added below with match_parent width and wrap_content height.
    rootView = inflater.inflate(R.layout.comment_item, null);
    commentList = ((LinearLayout)rootView.findViewById(R.id.comment_list));
    contentView = ((TextView)rootView.findViewById(R.id.comment_item_text));
    nameView = ((TextView)rootView.findViewById(R.id.comment_item_name));
    timeView = ((TextView)rootView.findViewById(R.id.comment_item_time));
    avatarView = ((ImageView)rootView.findViewById(R.id.comment_item_avatar));
    addView(rootView, new LinearLayout.LayoutParams(-1, -2));
    replyPanel = ((LinearLayout)rootView.findViewById(R.id.reply_container));
    replyButton = ((TextView)rootView.findViewById(R.id.reply_button));
    // The listener keeps this view and the detail so a click can move the shared comment input
    // into this item's reply panel.
    replyButton.setOnClickListener(new CommentButtonClickListener(this, paramQzoneMoodDetail));
  }

  /**
   * Appends one reply row per element, so calling it twice shows the replies twice. Every element
   * must be a CommentReply or the cast throws. An empty list still makes the list visible.
   */
  public void loadComments(ArrayList paramArrayList)
  {
    for (int i = 0; i < paramArrayList.size(); i++)
    {
      CommentReply localCommentReply = (CommentReply)paramArrayList.get(i);
      LinearLayout localLinearLayout = (LinearLayout)inflater.inflate(R.layout.reply_item, null);
      commentList.addView(localLinearLayout, new LinearLayout.LayoutParams(-1, -2));
      TextView localTextView1 = (TextView)localLinearLayout.findViewById(R.id.reply_name);
      TextView localTextView2 = (TextView)localLinearLayout.findViewById(R.id.reply_content);
      TextView localTextView3 = (TextView)localLinearLayout.findViewById(R.id.reply_time);
      // Nickname gets a trailing colon, for example "Tom" becomes "Tom:".
      localTextView1.setText(localCommentReply.getNickname() + ":");
      // The text view is prepared for animated emoticons before the span text is set.
      QzoneEmotionUtil.handleTextViewForGif(localTextView2);
      localTextView2.setText(QzoneEmotionUtil.toShowEmoSpanMsg(localCommentReply.getContent()));
      localTextView3.setText(DateUtil.getDisplayTime(localCommentReply.getTime()));
    }
    // 0 is View.VISIBLE.
    commentList.setVisibility(0);
  }
}
