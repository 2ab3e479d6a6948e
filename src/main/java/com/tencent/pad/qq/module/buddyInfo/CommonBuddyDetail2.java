package com.tencent.pad.qq.module.buddyInfo;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cannon.BlogTitle;
import cannon.Mood;

import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.BaseDataItem;
import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.FriendInfoItem;
import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.FriendItem;
import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.StrangerItem;
import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.R;
import com.tencent.pad.qq.module.qzone.QzoneCustomedHandler;
import com.tencent.pad.qq.module.qzone.QzoneRequestDataGenerator;
import com.tencent.pad.qq.module.qzone.QzoneUiHandlerManager;
import com.tencent.pad.qq.module.qzone.qq.ui.QZoneLittleAlbumListAdapter;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZMoodData;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZoneBlogData;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZoneCheckData;
import com.tencent.padqq.app.HandlerMsgDispatcher;
import com.tencent.padqq.global.GloabalUiMsgDispatcher;
import com.tencent.padqq.utils.FaceCache;

import java.util.List;

/**
 * The buddy card of the friend info tab: the details of CommonBuddyDetail plus the avatar, the
 * remark, the feed entries (latest mood, latest blog, albums) and a loading state that ends when
 * the details arrive or after a timeout.
 */
public class CommonBuddyDetail2 extends CommonBuddyDetail
{
  private static final long LOAD_TIMEOUT = 20000L;

  BaseDataItem buddyItem;
  ImageView avatarView;
  int avatarSize;
  ImageView qzoneButton;
  boolean qzoneShown = false;
  boolean resultReceived = false;
  boolean refreshPending = false;
  private View loadingView;
  private TextView moodView;
  private TextView blogView;
  private GridView albumGrid;
  private QZoneLittleAlbumListAdapter albumList;
  private Mood mood;
  private BlogTitle blogTitle;
  private HandlerMsgDispatcher avatarHandler;
  private Handler toastHandler = new CommonBuddyToastHandler(this);
  QzoneCustomedHandler qzoneHandler = new CommonBuddyQzoneHandler(this);

  public CommonBuddyDetail2(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.avatarSize = context.getResources().getDimensionPixelSize(R.dimen.buddy_detail_avatar_size);
  }

  public void setBuddyItem(BaseDataItem item)
  {
    this.buddyItem = item;
    setUin(item.getUin());
  }

  public void setOnAlbumItemClickListener(AdapterView.OnItemClickListener listener)
  {
    findCardViews();
    this.albumGrid.setOnItemClickListener(listener);
  }

  /** The mood entry (its click opens the mood). */
  public void setPrimaryClickListener(View.OnClickListener listener)
  {
    findCardViews();
    this.moodView.setOnClickListener(listener);
  }

  /** The blog entry (its click opens the blog). */
  public void setSecondaryClickListener(View.OnClickListener listener)
  {
    findCardViews();
    this.blogView.setOnClickListener(listener);
  }

  private void findCardViews()
  {
    if (this.avatarView != null)
      return;
    this.avatarView = (ImageView) findViewById(R.id.buddy_detail_avatar);
    this.qzoneButton = (ImageView) findViewById(R.id.buddy_detail_qzone);
    this.loadingView = findViewById(R.id.buddy_detail_loading);
    this.moodView = (TextView) findViewById(R.id.recentMoodLayout);
    this.blogView = (TextView) findViewById(R.id.recentBlogLayout);
    this.albumGrid = (GridView) findViewById(R.id.buddy_detail_albums);
    this.albumList = new QZoneLittleAlbumListAdapter(this.context);
    this.albumGrid.setAdapter(this.albumList);
  }

  /**
   * Shows the cached face, then asks for the details and whether the buddy's space may be seen;
   * the avatar and detail answers arrive through the account's message dispatcher, the feed
   * answers through the feed handler.
   */
  @Override
  public void loadDetail()
  {
    findCardViews();
    this.resultReceived = false;
    this.refreshPending = false;
    this.loadingView.setVisibility(View.VISIBLE);
    showAvatar();
    if (this.avatarHandler == null)
    {
      this.avatarHandler = new CommonBuddyAvatarHandler(this, QQ3.getInstance().getCurrentUin(), HandlerMsgDispatcher.DISPATCHER_TYPE_ACCOUNT);
      GloabalUiMsgDispatcher.getInstance().registerHandlerDispatcher(this.avatarHandler);
      QzoneUiHandlerManager.register(this.qzoneHandler);
      QZoneCheckData.getInstance().checkVisitRight(QQ3.getInstance().getSelfUinAsLong(), this.buddyItem.getUinAsLong(),
          QzoneRequestDataGenerator.generatRequestData(this.qzoneHandler.getHandlerId(), 1));
    }
    this.toastHandler.sendEmptyMessageDelayed(0, LOAD_TIMEOUT);
    super.loadDetail();
    this.resultReceived = true;
    if (this.refreshPending)
      finishLoading();
  }

  private void showAvatar()
  {
    short faceId = 0;
    if (this.buddyItem instanceof FriendItem)
      faceId = ((FriendItem) this.buddyItem).getFaceId();
    else if (this.buddyItem instanceof StrangerItem)
      faceId = ((StrangerItem) this.buddyItem).getFaceId();
    if (this.buddyItem != null)
      this.avatarView.setImageBitmap(FaceCache.getInstance(QQ3.getInstance().getCurrentUin())
          .loadFaceBitmap(faceId, this.buddyItem.getUin(), false, 1, false, this.avatarSize, this.avatarSize));
  }

  final void stopTimeout()
  {
    this.toastHandler.removeMessages(0);
  }

  /**
   * The details are in: the loading mark goes and the fields are filled.
   */
  final void finishLoading()
  {
    stopTimeout();
    this.refreshPending = false;
    if (this.loadingView != null)
      this.loadingView.setVisibility(View.GONE);
    updateViews();
  }

  /**
   * The buddy's mood list arrived (3052): the latest entries are shown and the details are asked
   * for again.
   */
  final void reloadInfo()
  {
    showLatestEntries();
    loadDetail();
  }

  /**
   * The buddy's blog list arrived (3062): the latest entries are shown.
   */
  final void showQzoneError()
  {
    showLatestEntries();
  }

  /**
   * Takes the buddy's latest mood and blog from what the feed's data hold and shows their text;
   * an entry the buddy doesn't have stays hidden.
   */
  private void showLatestEntries()
  {
    List moods = QZMoodData.getInstance().getMoods(this.buddyItem.getUinAsLong(),
        QzoneRequestDataGenerator.generatRequestData(this.qzoneHandler.getHandlerId(), 1));
    List titles = QZoneBlogData.getInstance().getTitles(this.buddyItem.getUinAsLong());
    this.mood = moods != null && moods.size() > 0 ? (Mood) moods.get(0) : null;
    this.blogTitle = titles != null && titles.size() > 0 ? (BlogTitle) titles.get(0) : null;
    this.moodView.setText(this.mood != null ? this.mood.content : "");
    this.blogView.setText(this.blogTitle != null ? this.blogTitle.title : "");
    this.moodView.setVisibility(this.mood != null ? View.VISIBLE : View.GONE);
    this.blogView.setVisibility(this.blogTitle != null ? View.VISIBLE : View.GONE);
  }

  final void clearQzoneState()
  {
    this.qzoneShown = false;
    this.mood = null;
    this.blogTitle = null;
    this.moodView.setVisibility(View.GONE);
    this.blogView.setVisibility(View.GONE);
  }

  /**
   * The buddy's space may be seen: the entries the feed's data hold are shown, and the buddy's
   * mood and blog lists are asked for (they arrive as 3052 and 3062).
   */
  final void loadQzoneRights()
  {
    showLatestEntries();
    Bundle request = QzoneRequestDataGenerator.generatRequestData(this.qzoneHandler.getHandlerId(), 1);
    QZMoodData.getInstance().refreshMoods(this.buddyItem.getUinAsLong(), false, request);
    QZoneBlogData.getInstance().requestFirstPage(this.buddyItem.getUinAsLong(), false, request);
    this.albumGrid.setVisibility(View.VISIBLE);
  }

  public Mood getMood()
  {
    return this.mood;
  }

  public BlogTitle getBlogTitle()
  {
    return this.blogTitle;
  }

  public QZoneLittleAlbumListAdapter getAlbumList()
  {
    return this.albumList;
  }

  /**
   * The remark the server holds for the buddy, if any.
   */
  public String getRemark()
  {
    FriendInfoItem info = QQ3.getInstance().findFriendInfo(this.buddyItem != null ? this.buddyItem.getUin() : null);
    return info != null ? info.getPersonal() : null;
  }

  public void resetFocus()
  {
    clearFocus();
  }

  @Override
  public void release()
  {
    super.release();
    stopTimeout();
    if (this.avatarHandler != null)
    {
      GloabalUiMsgDispatcher.getInstance().unregisterHandlerDispatcher(this.avatarHandler);
      QzoneUiHandlerManager.unregister(this.qzoneHandler);
      this.avatarHandler = null;
    }
  }
}
