/*
 * Supplies square grid cells, each size by size pixels, for a list of QQLoginUinData. Every cell
 * carries a badge image that shows, from the second cell on, only while checkbox mode is on.
 * Touches on the badge go to an AvatarGridTouchListener. showAvatarMenu opens a confirm/cancel
 * dialog whose buttons are handled by AvatarGridDeleteDialogListener. setItems(List) also manages
 * a shared default avatar bitmap, building it when items arrive and recycling it when they are
 * cleared.
 */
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

public class AvatarGridAdapter extends BaseAdapter
{
  public static final int PHOTO_IMAGE_SIZE_STANDARD = 134;
  AvatarGridAdapter.OnAvatarActionListener2 actionListener = null;
  private Context context;
  /**
   * Each getView overwrites this, so it refers only to the badge bound most recently.
   */
  private ImageView currentImageView = null;
  private List items;
  private int size;
  /**
   * The default avatar, scaled square to size, is built once and kept until setItems(List)
   * receives null.
   */
  private BitmapDrawable squareAvatar;
  private boolean showCheckbox = false;

  public AvatarGridAdapter(Context context, List items, int size)
  {
    this.context = context;
    this.items = items;
    this.size = size;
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

  /**
   * Builds and shows a fresh dialog on each call, with confirm and cancel buttons handled by a
   * listener tied to this adapter.
   */
  void showAvatarMenu(View view)
  {
    new PadQQDialog.Builder(this.context).setTitle(R.string.login_avatar_delete_title).setMessage(R.string.login_avatar_delete_message).setButtons(new int[] { R.string.qq_confirm, R.string.qq_cancel_btn }, new AvatarGridDeleteDialogListener(this)).show();
  }

  public int getCount()
  {
    if (this.items != null)
      return this.items.size();
    return 0;
  }

  /**
   * The items must be QQLoginUinData, because of the cast. The method returns null only when no
   * list is set.
   */
  public QQLoginUinData getItem(int position)
  {
    if (this.items != null)
      return (QQLoginUinData)this.items.get(position);
    return null;
  }

  public long getItemId(int position)
  {
    return position;
  }

  /**
   * A recycled convertView is assumed to be an AvatarGridItemView.
   */
  public View getView(int position, View convertView, ViewGroup parent)
  {
    AvatarGridItemView localAvatarGridItemView;
    if (convertView == null)
      localAvatarGridItemView = new AvatarGridItemView(this.context);
    else
      localAvatarGridItemView = (AvatarGridItemView)convertView;
    this.currentImageView = localAvatarGridItemView.getBadgeView();
    this.currentImageView.setTag(Integer.valueOf(-1));
    this.currentImageView.setOnClickListener(null);
    this.currentImageView.setOnTouchListener(new AvatarGridTouchListener(this));
    // The badge's tag holds the cell position, set after the listener is attached.
    this.currentImageView.setTag(Integer.valueOf(position));
    this.currentImageView.setClickable(true);
    if (this.showCheckbox)
    {
      // the first cell never shows the badge
      if (position == 0)
        this.currentImageView.setVisibility(View.GONE);
      else
        this.currentImageView.setVisibility(View.VISIBLE);
    }
    else
    {
      this.currentImageView.setVisibility(View.GONE);
    }
    // Cells are forced to size by size pixels, whatever the layout says.
    localAvatarGridItemView.setLayoutParams(new AbsListView.LayoutParams(this.size, this.size));
    localAvatarGridItemView.setUinData(getItem(position));
    return localAvatarGridItemView;
  }

  public boolean isShowCheckbox()
  {
    return this.showCheckbox;
  }

  public void setActionListener(AvatarGridAdapter.OnAvatarActionListener2 listener)
  {
    this.actionListener = listener;
  }

  /**
   * This overload only swaps the list, without notifying or touching the bitmap. Java picks it
   * whenever the argument's static type is ArrayList.
   */
  public void setItems(ArrayList items)
  {
    this.items = items;
  }

  public void setItems(List items)
  {
    this.items = items;
    // On null, the grid is notified before the bitmap is recycled. Otherwise the bitmap is ensured
    // before the grid redraws.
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

  /**
   * No refresh happens here, so the change shows after the next getView, for example after
   * notifyDataSetChanged.
   */
  public void setShowCheckbox(boolean showCheckbox)
  {
    this.showCheckbox = showCheckbox;
  }

/**
 * Callbacks identify the avatar by its grid position.
 */
public abstract interface OnAvatarActionListener2
{
  public abstract void onAvatarDelete(int position);

  public abstract void onAvatarEdit(int position);
}
}
