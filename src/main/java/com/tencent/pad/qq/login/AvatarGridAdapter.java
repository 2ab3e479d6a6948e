package com.tencent.pad.qq.login;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.tencent.pad.qq.R;
import com.tencent.pad.qq.component.PadQQDialog;
import com.tencent.padqq.utils.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of login avatars sized size by size pixels per cell.
 */
public class AvatarGridAdapter extends BaseAdapter
{
  public static final int PHOTO_IMAGE_SIZE_STANDARD = 134;
  AvatarGridAdapter.OnAvatarActionListener2 actionListener = null;
  private Context context;
  private ImageView currentImageView = null;
  private List items;
  private int size;
  private BitmapDrawable squareAvatar;
  private boolean showCheckbox = false;

  public AvatarGridAdapter(Context paramContext, List paramList, int paramInt)
  {
    this.context = paramContext;
    this.items = paramList;
    this.size = paramInt;
  }

  private void ensureBitmap()
  {
    if (this.squareAvatar == null)
    {
      Bitmap localBitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.login_default_avatar2);
      localBitmap = Tools.getSquareBitmap(localBitmap, this.size);
      this.squareAvatar = new BitmapDrawable(this.context.getResources(), localBitmap);
    }
  }

  private void recycleBitmap()
  {
    if ((this.squareAvatar != null) && (this.squareAvatar.getBitmap() != null))
      this.squareAvatar.getBitmap().recycle();
  }

  void showAvatarMenu(View paramView)
  {
    new PadQQDialog.Builder(this.context).setTitle(R.string.login_avatar_delete_title).setMessage(R.string.login_avatar_delete_message).setButtons(new int[] { R.string.qq_confirm, R.string.qq_cancel_btn }, new AvatarGridDeleteDialogListener(this)).show();
  }

  public int getCount()
  {
    if (this.items != null)
      return this.items.size();
    return 0;
  }

  public QQLoginUinData getItem(int paramInt)
  {
    if (this.items != null)
      return (QQLoginUinData)this.items.get(paramInt);
    return null;
  }

  public long getItemId(int paramInt)
  {
    return paramInt;
  }

  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    AvatarGridItemView localAvatarGridItemView;
    if (paramView == null)
      localAvatarGridItemView = new AvatarGridItemView(this.context);
    else
      localAvatarGridItemView = (AvatarGridItemView)paramView;
    // Views are reused, so the badge's tag, listeners and visibility are reset for this position
    // every time.
    this.currentImageView = localAvatarGridItemView.getBadgeView();
    // The tag is set to -1 and then immediately to the position.
    this.currentImageView.setTag(Integer.valueOf(-1));
    this.currentImageView.setOnClickListener(null);
    this.currentImageView.setOnTouchListener(new AvatarGridTouchListener(this));
    this.currentImageView.setTag(Integer.valueOf(paramInt));
    this.currentImageView.setClickable(true);
    if (this.showCheckbox)
    {
      // the first cell never shows the badge
      if (paramInt == 0)
        this.currentImageView.setVisibility(8);
      else
        this.currentImageView.setVisibility(0);
    }
    else
    {
      this.currentImageView.setVisibility(8);
    }
    localAvatarGridItemView.setLayoutParams(new AbsListView.LayoutParams(this.size, this.size));
    localAvatarGridItemView.setUinData(getItem(paramInt));
    return localAvatarGridItemView;
  }

  public boolean isShowCheckbox()
  {
    return this.showCheckbox;
  }

  public void setActionListener(AvatarGridAdapter.OnAvatarActionListener2 paramOnAvatarActionListener2)
  {
    this.actionListener = paramOnAvatarActionListener2;
  }

  public void setItems(ArrayList paramArrayList)
  {
    this.items = paramArrayList;
  }

  public void setItems(List paramList)
  {
    this.items = paramList;
    if (this.items == null)
    {
      notifyDataSetChanged();
      recycleBitmap();
    }
    else
    {
      ensureBitmap();
      notifyDataSetChanged();
    }
  }

  public void setShowCheckbox(boolean paramBoolean)
  {
    this.showCheckbox = paramBoolean;
  }

public abstract interface OnAvatarActionListener2
{
  public abstract void onAvatarDelete(int paramInt);

  public abstract void onAvatarEdit(int paramInt);
}
}
