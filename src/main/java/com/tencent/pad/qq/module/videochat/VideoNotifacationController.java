/*
 * Drives the incoming video call dialog. show builds the dialog for one peer, fills in avatar,
 * name and uin, wires the accept, refuse and ignore buttons and marks it showing, and dismiss
 * tears it down. The peer uin is kept as the number view's tag, and getPeerUin reads it back only
 * while showing. refreshCaller repaints the dialog for the first peer VideoFuncWrapper still
 * lists, and openVideoActivity starts VideoChatActivity2 for a peer. The account message handler
 * is built in the constructor but gets messages only after registerUiListener.
 */
package com.tencent.pad.qq.module.videochat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.FriendItem;
import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.QQMainActivity;
import com.tencent.pad.qq.R;
import com.tencent.pad.qq.mainframe.GlobalManager;
import com.tencent.padqq.app.HandlerMsgDispatcher;
import com.tencent.padqq.global.GloabalUiMsgDispatcher;
import com.tencent.padqq.global.type.NotRunInUIThreadException;
import com.tencent.padqq.utils.FaceCache;

import java.util.ArrayList;

public class VideoNotifacationController
{
  private ImageView avatarView = null;
  private Context context = null;
  Dialog dialog = null;
  /**
   * Guards show and dismiss: show does nothing while this is true, and dismiss does nothing while
   * it is false.
   */
  boolean isShowing = false;
  TextView numberView = null;
  private TextView nameView = null;
  private HandlerMsgDispatcher uiMsgHandler = null;

  public VideoNotifacationController(Context context)
  {
    this.context = context;
    registerHandler();
  }

  private void registerHandler()
  {
    // Bound to the account that is current at construction.
    this.uiMsgHandler = new NotificationMessageHandler(this, QQ3.getInstance().getAccount(), HandlerMsgDispatcher.DISPATCHER_TYPE_ACCOUNT);
  }

  final void openVideoActivity(long peerUin, boolean waitResponse)
  {
    Intent intent = new Intent(this.context, VideoChatActivity2.class);
    intent.putExtra(VideoChatActivity2.EXTRA_PEERUIN, peerUin);
    // FLAG_ACTIVITY_SINGLE_TOP, so an open video activity is reused rather than stacked.
    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    intent.putExtra(VideoChatActivity2.EXTRA_WAIT_RESPONSE, waitResponse);
    // Measured now; View.getHeight returns 0 if the main view has not been laid out yet.
    intent.putExtra(VideoChatActivity2.EXTRA_REAL_HEIGHT, GlobalManager.getInstance().getMainView().getHeight());
    QQMainActivity.mWillShowQQMini = false;
    // The context must be an Activity, because right after starting it is cast to one to set the
    // transition.
    this.context.startActivity(intent);
    ((Activity)this.context).overridePendingTransition(17432576, 17432577);
  }

  public void dismiss()
  {
    if (this.isShowing)
    {
      // Cleared before dismissing, so a dismiss listener that calls back into dismiss finds it
      // false and returns.
      this.isShowing = false;
      if (this.dialog != null)
      {
        this.dialog.dismiss();
        this.dialog.cancel();
        // Nulled so the next show builds a fresh dialog.
        this.dialog = null;
      }
    }
  }

  public String getPeerUin()
  {
    String peerUin;
    // Returns null unless the dialog is showing and the tag is a String; after show("12345") it
    // returns "12345".
    if ((!this.isShowing) || (this.numberView == null) || (this.numberView.getTag() == null) || (!(this.numberView.getTag() instanceof String)))
      peerUin = null;
    else
      peerUin = (String)this.numberView.getTag();
    return peerUin;
  }

  public boolean isShowing()
  {
    return this.isShowing;
  }

  public void refreshCaller()
  {
    ArrayList peers = VideoFuncWrapper.getInstance().getPeers();
    // A null or empty list leaves the dialog as it is; otherwise only the first pending peer is
    // shown.
    if ((peers != null) && (peers.size() > 0))
    {
      String peerUin = String.valueOf(peers.get(0));
      FriendItem friend = QQ3.getInstance().getFriend(peerUin);
      short faceId;
      String name;
      // Without a friend entry or display name, face 0 is used and the uin stands in as the name.
      if ((friend != null) && (!TextUtils.isEmpty(friend.getDisplayName())))
      {
        name = friend.getDisplayName();
        faceId = friend.getFaceId();
      }
      else
      {
        faceId = 0;
        name = peerUin;
      }
      Bitmap face = FaceCache.getInstance(QQ3.getInstance().getAccount()).loadFaceBitmap(faceId, peerUin, false, 1, false, this.context.getResources().getDimensionPixelSize(R.dimen.friendlist_face_width), this.context.getResources().getDimensionPixelSize(R.dimen.friendlist_face_height));
      // The views are null until show has run once, so they are checked here, unlike in show.
      if ((face != null) && (this.avatarView != null))
        this.avatarView.setImageBitmap(face);
      if (this.nameView != null)
        this.nameView.setText(name);
      if (this.numberView != null)
      {
        this.numberView.setText("(" + peerUin + ")");
        this.numberView.setTag(peerUin);
      }
    }
  }

  public void registerUiListener()
  {
    try
    {
      GloabalUiMsgDispatcher.getInstance().registerHandlerDispatcher(this.uiMsgHandler);
    }
    catch (NotRunInUIThreadException e)
    {
      e.printStackTrace();
    }
  }

  public void show(String peerUin)
  {
    // A second show while the dialog is showing, or an empty uin, does nothing, so the first
    // caller stays on screen.
    if ((!this.isShowing) && (!TextUtils.isEmpty(peerUin)))
    {
      this.dialog = new VideoNoticationDialog(this.context, R.style.FeedbackDialogStyle);
      // Shown before the lookups because onCreate, which runs on show, inflates the content;
      // looking up views earlier would find none.
      this.dialog.show();
      this.dialog.setOnDismissListener(new NotificationDismissListener(this));
      this.avatarView = ((ImageView)this.dialog.findViewById(R.id.video_nofification_head_icon));
      this.nameView = ((TextView)this.dialog.findViewById(R.id.video_nofification_nickname));
      this.numberView = ((TextView)this.dialog.findViewById(R.id.video_nofification_uin_tv));
      TextView hangupView = (TextView)this.dialog.findViewById(R.id.accept);
      TextView closeView = (TextView)this.dialog.findViewById(R.id.refuse);
      TextView dismissView = (TextView)this.dialog.findViewById(R.id.ignore);
      // Listeners are bound by button id: accept, refuse and ignore.
      hangupView.setOnClickListener(new NotificationHangupListener(this));
      closeView.setOnClickListener(new NotificationCloseListener(this));
      dismissView.setOnClickListener(new NotificationDismissItemListener(this));
      FriendItem friend = QQ3.getInstance().getFriend(peerUin);
      short faceId;
      String name;
      if ((friend != null) && (!TextUtils.isEmpty(friend.getDisplayName())))
      {
        name = friend.getDisplayName();
        faceId = friend.getFaceId();
      }
      else
      {
        faceId = 0;
        name = peerUin;
      }
      Bitmap face = FaceCache.getInstance(QQ3.getInstance().getAccount()).loadFaceBitmap(faceId, peerUin, false, 1, false, this.context.getResources().getDimensionPixelSize(R.dimen.friendlist_face_width), this.context.getResources().getDimensionPixelSize(R.dimen.friendlist_face_height));
      if (face != null)
        this.avatarView.setImageBitmap(face);
      this.nameView.setText(name);
      this.numberView.setText("(" + peerUin + ")");
      this.numberView.setTag(peerUin);
      // Set last, so an exception above leaves the controller marked as not showing.
      this.isShowing = true;
    }
  }

  public void unregisterUiListener()
  {
    try
    {
      GloabalUiMsgDispatcher.getInstance().unregisterHandlerDispatcher(this.uiMsgHandler);
    }
    catch (NotRunInUIThreadException e)
    {
      e.printStackTrace();
    }
  }
}
