/*
 * Plain holder for one message entry: author, content, quoted and reply data, counts and times,
 * plus a reference to the owning message detail. It has no behavior of its own.
 */
package com.tencent.pad.qq.module.qzone;

class MessageItemData
{
  protected String avatarUrl;
  long uin;
  String nickName;
  String title;
  String content;
  int replyType;
  String replyNickName;
  String replyContent;
  String replyId;
  long timestamp;
  int replyCount;
  long time;
  String author;
  String quoteContent;
  final QzoneMessageDetail messageDetail;

  MessageItemData(QzoneMessageDetail messageDetail)
  {
    this.messageDetail = messageDetail;
  }
}
