package com.tencent.pad.qq.component;

import android.view.View;

/**
 * 当前选中的widget被点击后回调此接口
 */
public interface PadQQTabWidget$OnSelectedViewClickListener
{
   /**
    * Passes the tab that was already selected and has been clicked again.
    */
   public void onViewSelected(View selectedView);
}
