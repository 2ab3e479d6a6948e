/*
 * A grid cell that inflates the login2_uin_grid_item layout into itself. It exposes the layout's
 * avatar image and its delete badge so an adapter can bind and wire them. Both constructors build
 * the same child views. setUinData shows the account's avatar bitmap.
 */
package com.tencent.pad.qq.login;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import com.tencent.pad.qq.R;

public class AvatarGridItemView extends FrameLayout
{
  private ImageView avatarView;
  private ImageView badgeView;
  private Context context;
  private View rootView;
  private QQLoginUinData uinData;

  public AvatarGridItemView(Context context)
  {
    super(context);
    initViews();
  }

  public AvatarGridItemView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    initViews();
  }

  private void initViews()
  {
    this.context = getContext();
    // The layout is inflated without a parent and then added as this view's only child, so its
    // root layout params are not applied from the XML.
    this.rootView = LayoutInflater.from(this.context).inflate(R.layout.login2_uin_grid_item, null);
    this.avatarView = ((ImageView)this.rootView.findViewById(R.id.login2_uin_img));
    this.badgeView = ((ImageView)this.rootView.findViewById(R.id.login2AvatarDelBtn));
    addView(this.rootView);
  }

  public ImageView getAvatarView()
  {
    return this.avatarView;
  }

  public ImageView getBadgeView()
  {
    return this.badgeView;
  }

  public void setUinData(QQLoginUinData uinData)
  {
    this.uinData = uinData;
    // A null argument keeps whatever image the avatar showed before, which on a reused cell is the
    // previous account's avatar.
    if (this.uinData != null)
      this.avatarView.setImageBitmap(this.uinData.getAvatar());
  }
}
