/*
 * Adapter that feeds the user-education gallery one image for each resource id in the activity's
 * pageImageIds. getItemData loads the drawable for a position, bindData puts a loaded drawable
 * into the view, and bindPosition blanks it. When each of these runs is decided by
 * SmoothAdapterWithLooperThread, which receives the looper thread. getItemView reuses or inflates
 * the page layout.
 */
package com.tencent.pad.qq;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tencent.pad.qq.component.SmoothAdapterWithLooperThread;
import com.tencent.pad.qq.utils.LooperThread;

class UserEducationImageAdapter
  extends SmoothAdapterWithLooperThread
{
  final UserEducationActivity activity;
  
  public UserEducationImageAdapter(UserEducationActivity activity, Context context, LooperThread looperThread)
  {
    super(context, looperThread);
    this.activity = activity;
  }
  
  protected Object getItemData(int position)
  {
    // The position must fall inside pageImageIds, otherwise an ArrayIndexOutOfBoundsException is
    // thrown.
    return context.getResources().getDrawable(this.activity.pageImageIds[position]);
  }
  
  protected void bindData(View imageView, Object data)
  {
    ((ImageView)imageView).setImageDrawable((Drawable)data);
  }
  
  /**
   * The position is not read; the image is only blanked, so a reused view shows nothing until
   * bindData supplies the new drawable.
   */
  protected void bindPosition(View imageView, int position)
  {
    ((ImageView)imageView).setImageDrawable(null);
  }
  
  public int getCount()
  {
    return this.activity.pageImageIds.length;
  }
  
  protected int getImageViewId()
  {
    return R.id.userEdu_img;
  }
  
  /**
   * Returns the boxed resource id, not the drawable.
   */
  public Object getItem(int position)
  {
    return this.activity.pageImageIds[position];
  }
  
  public long getItemId(int position)
  {
    return position;
  }
  
  protected View getItemView(int position, View convertView, ViewGroup parent)
  {
    View localView = convertView;
    // A recycled view is returned unchanged; only a missing one is inflated, with no parent, from
    // user_education_page.
    if (convertView == null) {
      localView = LayoutInflater.from(context).inflate(R.layout.user_education_page, null);
    }
    return localView;
  }
}
