/*
 * Text appearance span that carries an arbitrary data object. onClick hands this span to its
 * listener, which can read the data back through getData.
 */
package com.tencent.pad.qq.module.qzone.qzone.personalcenter;

import android.content.Context;
import android.text.style.TextAppearanceSpan;

public class ClickableTextSpan extends TextAppearanceSpan
{
  private Object data;
  private ClickableSpanListener listener;

  public ClickableTextSpan(Context paramContext, int paramInt, ClickableSpanListener paramClickableSpanListener)
  {
    super(paramContext, paramInt);
    this.listener = paramClickableSpanListener;
  }

  public Object getData()
  {
    return this.data;
  }

  /**
   * The listener is set once at construction and is not null-checked here.
   */
  public void onClick()
  {
    this.listener.onSpanClick(this);
  }

  public void setData(Object paramObject)
  {
    this.data = paramObject;
  }
}
