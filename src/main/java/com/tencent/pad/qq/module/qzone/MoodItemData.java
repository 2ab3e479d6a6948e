/*
 * Holds the fields of one mood item. The reply send listener reads feedKey and ownerUin from it
 * when it posts a reply.
 */
package com.tencent.pad.qq.module.qzone;

class MoodItemData
{
  protected String feedKey;
  long createTime;
  String authorName;
  String content;
  String imageUrl;
  long ownerUin;
  long lastCommentTime;
  String source;
  String tagText;
  long extraInfo;
  int commentCount;
  int likeCount;
  final QzoneMoodDetail moodDetail;

  MoodItemData(QzoneMoodDetail moodDetail)
  {
    this.moodDetail = moodDetail;
  }
}
