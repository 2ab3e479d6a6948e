/*
 * A LinearLayout that shows one photo comment. It holds the commenter's avatar, the comment text,
 * the time, a reply count, the list of replies and an inline input panel. The constructor inflates
 * the item layout, finds the child views and wires the reply button to a CommentClickListener,
 * unless the mode is 5. The comment and reply listeners reach back into this view's
 * package-private fields: photo, photoComment, quickComment, handler and inputPanel. showReplies
 * fills replyList from a PhotoCmt, rendering emotion spans and display times.
 */
package com.tencent.pad.qq.module.qzone.qq.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cannon.Photo;
import cannon.PhotoCmt;
import cannon.PhotoReply;

import com.tencent.pad.qq.component.QuickComment;
import com.tencent.pad.qq.module.qzone.QzoneCustomedHandler;
import com.tencent.pad.qq.module.qzone.QzoneRequestDataGenerator;
import com.tencent.pad.qq.module.qzone.emotion.QzoneEmotionUtil;
import com.tencent.pad.qq.module.qzone.qzone.view.util.DateUtil;

import java.util.ArrayList;

public class PhotoCommentView extends LinearLayout
{
    Context context;

    Photo photo;
    PhotoCmt photoComment;
    LayoutInflater inflater;

    /**
     * Passed in by the caller. The reply listeners move this one widget into this view's
     * inputPanel when a reply is started.
     */
    QuickComment quickComment;
    /**
     * Its handler id goes into the request data when a reply is submitted.
     */
    QzoneCustomedHandler handler;

    View root;
    private int commentMode;

    public TextView timeTextView;
    public ImageView avatarView;// 头像
    // 评论
    public TextView commentTextView;
    public TextView countTextView;
    // 父窗口是用于显示回复窗口的
    public LinearLayout replyList;
    public LinearLayout inputPanel;
    Drawable.Callback headerView;
    public TextView replyButton;

    public PhotoCommentView(Context context, Photo photo, PhotoCmt photoComment,
            QuickComment quickComment, QzoneCustomedHandler handler, int mode)
    {
        super(context);
        this.context = context;
        this.photoComment = photoComment;
        this.quickComment = quickComment;
        this.photo = photo;
        this.commentMode = mode;
        inflater = LayoutInflater.from(context);
        this.handler = handler;
        // The layout is inflated without a parent and then added with explicit MATCH_PARENT x
        // WRAP_CONTENT params at the addView call below.
        root = inflater.inflate(R.layout.photo_comment_list_item, null);
        
        // 头像
        headerView = root.findViewById(R.id.LinearLayoutAnimation);
        
        // 回复
        replyList = (LinearLayout) root
                .findViewById(R.id.albumCommentItem_replyList);
        timeTextView = (TextView) root.findViewById(R.id.albumCommentItem_time);
        commentTextView = (TextView) root
                .findViewById(R.id.albumCommentItem_comment);
        countTextView = (TextView) root
                .findViewById(R.id.albumCommentItem_commentNumber);
        avatarView = (ImageView) root
                .findViewById(R.id.albumCommentItem_headerImage);
        addView(root, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        inputPanel = (LinearLayout) root
                .findViewById(R.id.photoCommentList_inputPanel);
        replyButton = (TextView) root
                .findViewById(R.id.albumCommentItem_reply);
        // In mode 5 the reply button is hidden and gets no listener, so no input panel can be
        // opened from this view.
        if (this.commentMode != 5)
        {
            replyButton.setOnClickListener(new CommentClickListener(this));
        } else
        {
            replyButton.setVisibility(GONE);

        }
    }

    /**
     * Adds rows to replyList without removing any that are already there, so calling it twice
     * shows the replies twice.
     */
    public void showReplies(PhotoCmt comment)
    {
        final ArrayList<PhotoReply> replies = comment.replies;
        PhotoReply reply = null;

        // The loop runs to replyNum, but stops at replies.size() when fewer replies were
        // delivered.
        for (int i = 0; i < comment.replynum && i < replies.size(); i++)
        {
            reply = replies.get(i);

            LinearLayout layout = (LinearLayout) inflater.inflate(
                    R.layout.photo_comment_list_item_replylayout, null);
            // A new row layout is inflated and added for each reply before its text views are
            // looked up.
            replyList
                    .addView(layout, new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT));

            TextView nickTextView = (TextView) layout
                    .findViewById(R.id.albumCommentItem_replyComment_nickname);
            TextView timeView = (TextView) layout
                    .findViewById(R.id.albumCommentItem_replyComment_time);
            TextView replyTextView = (TextView) layout
                    .findViewById(R.id.albumCommentItem_replyComment_comment);

            Bundle infoRequest = QzoneRequestDataGenerator.generatRequestData(
                    0, 2);
            // The nickname is shown with a trailing colon, for example "Amy:".
            nickTextView.setText(reply.getNickname() + ":");

            // The text view is prepared for animated emotions before its content is turned into
            // emotion spans.
            QzoneEmotionUtil.handleTextViewForGif(replyTextView);
            CharSequence ssb = QzoneEmotionUtil.toShowEmoSpanMsg(reply.getContent());
            replyTextView.setText(ssb);
            timeView.setText(DateUtil.getDisplayTime(reply.getTime()));
        }
        // Visibility follows replynum rather than the number of rows added. For example, with
        // replynum 2 and an empty replies list, the list is shown but has no rows.
        if (comment.replynum > 0)
        {
            replyList.setVisibility(View.VISIBLE);

        } else
        {
            replyList.setVisibility(View.GONE);
        }
    }
}
