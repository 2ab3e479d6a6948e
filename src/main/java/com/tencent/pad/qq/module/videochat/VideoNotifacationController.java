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

/**
 * Shows the incoming call dialog and tracks its state; the handler is built here but only hooked
 * up by registerUiListener.
 */
public class VideoNotifacationController
{
  private ImageView avatarView = null;
  private Context context = null;
  Dialog dialog = null;
  boolean isShowing = false;
  TextView numberView = null;
  private TextView nameView = null;
  private HandlerMsgDispatcher uiMsgHandler = null;

  public VideoNotifacationController(Context paramContext)
  {
    this.context = paramContext;
    registerHandler();
  }

  private void registerHandler()
  {
    String str = QQ3.getInstance().getAccount();
    this.uiMsgHandler = new NotificationMessageHandler(this, str, (short) 2);
  }

  final void openVideoActivity(long paramLong, boolean paramBoolean)
  {
    Intent localIntent = new Intent(this.context, VideoChatActivity2.class);
    localIntent.putExtra("peer_uin", paramLong);
    // 536870912 is FLAG_ACTIVITY_SINGLE_TOP, so an open video activity is reused rather than
    // stacked.
    localIntent.addFlags(536870912);
    localIntent.putExtra("is_wait_response", paramBoolean);
    localIntent.putExtra("real_height", GlobalManager.getInstance().getMainView().getHeight());
    QQMainActivity.mWillShowQQMini = false;
    this.context.startActivity(localIntent);
    ((Activity)this.context).overridePendingTransition(17432576, 17432577);
  }

  public void dismiss()
  {
    // Works only while showing, so calling dismiss twice is harmless.
    if (this.isShowing)
    {
      this.isShowing = false;
      if (this.dialog != null)
      {
        this.dialog.dismiss();
        this.dialog.cancel();
        this.dialog = null;
      }
    }
  }

  public String getPeerUin()
  {
    String str;
    // The uin is read from the number view tag, which show and refreshCaller set; null when hidden
    // or untagged.
    if ((!this.isShowing) || (this.numberView == null) || (this.numberView.getTag() == null) || (!(this.numberView.getTag() instanceof String)))
      str = null;
    else
      str = (String)this.numberView.getTag();
    return str;
  }

  public boolean isShowing()
  {
    return this.isShowing;
  }

  public void refreshCaller()
  {
    ArrayList localArrayList = VideoFuncWrapper.getInstance().getPeers();
    // Shows the first pending peer; with none pending, the dialog is left as it is.
    if ((localArrayList != null) && (localArrayList.size() > 0))
    {
      String str1 = String.valueOf(localArrayList.get(0));
      FriendItem localFriendItem = QQ3.getInstance().getFriend(str1);
      short s;
      String str2;
      if ((localFriendItem != null) && (!TextUtils.isEmpty(localFriendItem.getDisplayName())))
      {
        str2 = localFriendItem.getDisplayName();
        s = localFriendItem.getFaceId();
      }
      else
      {
        // Without a friend record or display name, the uin is shown as the name with face id 0.
        s = 0;
        str2 = str1;
      }
      Bitmap localBitmap = FaceCache.getInstance(QQ3.getInstance().getAccount()).loadFaceBitmap(s, str1, false, 1, false, this.context.getResources().getDimensionPixelSize(R.dimen.friendlist_face_width), this.context.getResources().getDimensionPixelSize(R.dimen.friendlist_face_height));
      if ((localBitmap != null) && (this.avatarView != null))
        this.avatarView.setImageBitmap(localBitmap);
      if (this.nameView != null)
        this.nameView.setText(str2);
      if (this.numberView != null)
      {
        this.numberView.setText("(" + str1 + ")");
        this.numberView.setTag(str1);
      }
    }
  }

  public void registerUiListener()
  {
    // Register and unregister fail outside the UI thread; the error is logged and not passed on.
    try
    {
      GloabalUiMsgDispatcher.getInstance().registerHandlerDispatcher(this.uiMsgHandler);
    }
    catch (NotRunInUIThreadException localNotRunInUIThreadException)
    {
      localNotRunInUIThreadException.printStackTrace();
    }
  }

  public void show(String paramString)
  {
    // Ignored while a dialog is showing or when the uin is empty, so a second call does not
    // replace the first.
    if ((!this.isShowing) && (!TextUtils.isEmpty(paramString)))
    {
      this.dialog = new VideoNoticationDialog(this.context, R.style.FeedbackDialogStyle);
      // The dialog is shown before its views are looked up, because they exist only after onCreate
      // has inflated them.
      this.dialog.show();
      this.dialog.setOnDismissListener(new NotificationDismissListener(this));
      this.avatarView = ((ImageView)this.dialog.findViewById(R.id.video_nofification_head_icon));
      this.nameView = ((TextView)this.dialog.findViewById(R.id.video_nofification_nickname));
      this.numberView = ((TextView)this.dialog.findViewById(R.id.video_nofification_uin_tv));
      TextView localTextView1 = (TextView)this.dialog.findViewById(R.id.accept);
      TextView localTextView2 = (TextView)this.dialog.findViewById(R.id.refuse);
      TextView localTextView3 = (TextView)this.dialog.findViewById(R.id.ignore);
      localTextView1.setOnClickListener(new NotificationHangupListener(this));
      localTextView2.setOnClickListener(new NotificationCloseListener(this));
      localTextView3.setOnClickListener(new NotificationDismissItemListener(this));
      FriendItem localFriendItem = QQ3.getInstance().getFriend(paramString);
      short s;
      String str1;
      if ((localFriendItem != null) && (!TextUtils.isEmpty(localFriendItem.getDisplayName())))
      {
        str1 = localFriendItem.getDisplayName();
        s = localFriendItem.getFaceId();
      }
      else
      {
        s = 0;
        str1 = paramString;
      }
      Bitmap localBitmap = FaceCache.getInstance(QQ3.getInstance().getAccount()).loadFaceBitmap(s, paramString, false, 1, false, this.context.getResources().getDimensionPixelSize(R.dimen.friendlist_face_width), this.context.getResources().getDimensionPixelSize(R.dimen.friendlist_face_height));
      if (localBitmap != null)
        this.avatarView.setImageBitmap(localBitmap);
      this.nameView.setText(str1);
      this.numberView.setText("(" + paramString + ")");
      this.numberView.setTag(paramString);
      // Set last, so getPeerUin returns null until the tag is in place.
      this.isShowing = true;
    }
  }

  public void unregisterUiListener()
  {
    try
    {
      GloabalUiMsgDispatcher.getInstance().unregisterHandlerDispatcher(this.uiMsgHandler);
    }
    catch (NotRunInUIThreadException localNotRunInUIThreadException)
    {
      localNotRunInUIThreadException.printStackTrace();
    }
  }
}
