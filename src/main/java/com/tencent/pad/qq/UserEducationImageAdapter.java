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
  
  public UserEducationImageAdapter(UserEducationActivity paramUserEducationActivity, Context paramContext, LooperThread paramLooperThread)
  {
    super(paramContext, paramLooperThread);
    this.activity = paramUserEducationActivity;
  }
  
  protected Object getItemData(int paramInt)
  {
    return context.getResources().getDrawable(this.activity.pageImageIds[paramInt]);
  }
  
  protected void bindData(View paramView, Object paramObject)
  {
    ((ImageView)paramView).setImageDrawable((Drawable)paramObject);
  }
  
  protected void bindPosition(View paramView, int paramInt)
  {
    ((ImageView)paramView).setImageDrawable(null);
  }
  
  public int getCount()
  {
    return this.activity.pageImageIds.length;
  }
  
  protected int getImageViewId()
  {
    return R.id.userEdu_img;
  }
  
  public Object getItem(int paramInt)
  {
    return this.activity.pageImageIds[paramInt];
  }
  
  public long getItemId(int paramInt)
  {
    return paramInt;
  }
  
  protected View getItemView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    View localView = paramView;
    if (paramView == null) {
      localView = LayoutInflater.from(context).inflate(R.layout.user_education_page, null);
    }
    return localView;
  }
}
