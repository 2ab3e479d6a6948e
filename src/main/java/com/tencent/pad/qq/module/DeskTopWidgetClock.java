/*
 * Draws a desktop clock widget: four digit images for HH:mm loaded from assets, plus a text line
 * with the year, month, day and weekday. The two-argument constructor inflates the layout into
 * this view, registers the widget with the panel controller under id 1000 and draws the current
 * time. It then listens for the TIME_TICK broadcast, so TimeChangeReceiver redraws the clock each
 * minute. onDestroy unregisters that receiver, and the data and hide callbacks do nothing.
 */
package com.tencent.pad.qq.module;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.gqq2010.utils.QLog;
import com.tencent.pad.qq.R;
import com.tencent.pad.qq.framework.ext.PadQQPanelController;
import com.tencent.pad.qq.framework.ext.QQWidgetViewData;
import com.tencent.pad.qq.framework.ext.WidgetHallCallBack;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;

public class DeskTopWidgetClock extends LinearLayout implements WidgetHallCallBack
{
  private Context context = null;
  TimeChangeReceiver timeReceiver = new TimeChangeReceiver();
  private ImageView hourTensView = null;
  private ImageView hourOnesView = null;
  private ImageView minuteTensView = null;
  private ImageView minuteOnesView = null;
  private TextView dateView = null;
  private LinearLayout contentLayout = null;
  private LayoutInflater inflater;

  public DeskTopWidgetClock(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.inflater = LayoutInflater.from(context);
    this.contentLayout = ((LinearLayout)this.inflater.inflate(R.layout.desktop_widget, this));
    this.context = context;
    this.hourTensView = ((ImageView)this.contentLayout.findViewById(R.id.hour_tens));
    this.hourOnesView = ((ImageView)this.contentLayout.findViewById(R.id.hour_ones));
    this.minuteTensView = ((ImageView)this.contentLayout.findViewById(R.id.minute_tens));
    this.minuteOnesView = ((ImageView)this.contentLayout.findViewById(R.id.minute_ones));
    this.dateView = ((TextView)this.contentLayout.findViewById(R.id.weekday_num));
    PadQQPanelController.getInstance().registerWidget(Integer.valueOf(1000), this);
    IntentFilter filter = new IntentFilter();
    // The system sends TIME_TICK once a minute and delivers it only to receivers registered in
    // code, which is why registerReceiver is used here.
    filter.addAction("android.intent.action.TIME_TICK");
    // Drawing once here shows the correct time before the first tick arrives.
    updateTime(context);
    context.registerReceiver(this.timeReceiver, filter);
  }

  /**
   * Only sets the inflater; this constructor creates neither the layout nor the digit views.
   */
  public DeskTopWidgetClock(Context context) {
    super(context);
    this.inflater = LayoutInflater.from(context);
  }

  public void updateTime(Context context) {
    Calendar c = Calendar.getInstance();
    Date today = c.getTime();
    // Hours run 0 to 23, so each value splits into a tens and a ones digit, e.g. 14:07 gives 1, 4,
    // 0 and 7.
    int hour = today.getHours();
    int hour_tens = hour / 10;
    int hour_ones = hour % 10;

    int minute = today.getMinutes();
    int minute_tens = minute / 10;
    int minute_ones = minute % 10;

    // The fields read are Calendar.YEAR, MONTH (0-based), DAY_OF_MONTH and DAY_OF_WEEK.
    int year = c.get(1);
    int month = c.get(2);
    int dayOfMonth = c.get(5);
    int dayOfWeek = c.get(7);

    String weekday = "";
    // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday; each value maps to a one-character
    // label that follows the fixed prefix.
    switch (dayOfWeek) {
    case 1:
      weekday = "天";
      break;
    case 2:
      weekday = "一";
      break;
    case 3:
      weekday = "二";
      break;
    case 4:
      weekday = "三";
      break;
    case 5:
      weekday = "四";
      break;
    case 6:
      weekday = "五";
      break;
    case 7:
      weekday = "六";
    }

    Bitmap bm1 = null; Bitmap bm2 = null; Bitmap bm3 = null; Bitmap bm4 = null;
    try {
      // Each digit selects the asset timewidget/tN.png with N from 0 to 9; in the 14:07 example
      // the files are t1, t4, t0 and t7.
      bm1 = BitmapFactory.decodeStream(context.getAssets().open(new StringBuilder("timewidget/t").append(hour_tens).append(".png").toString()));
      bm2 = BitmapFactory.decodeStream(context.getAssets().open(new StringBuilder("timewidget/t").append(hour_ones).append(".png").toString()));
      bm3 = BitmapFactory.decodeStream(context.getAssets().open(new StringBuilder("timewidget/t").append(minute_tens).append(".png").toString()));
      bm4 = BitmapFactory.decodeStream(context.getAssets().open(new StringBuilder("timewidget/t").append(minute_ones).append(".png").toString()));
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }

    this.hourTensView.setImageBitmap(bm1);
    this.hourOnesView.setImageBitmap(bm2);
    this.minuteTensView.setImageBitmap(bm3);
    this.minuteOnesView.setImageBitmap(bm4);
    CharSequence tmpSB = String.valueOf(year);

    // The month is shifted by one from Calendar's 0-based value, so index 2 prints as 3; the line
    // reads year/month/day, then two spaces, then the weekday text.
    tmpSB = new StringBuilder(String.valueOf(tmpSB)).append("/").append(month + 1).append("/").append(dayOfMonth).append("  星期").append(weekday);
    this.dateView.setText(tmpSB.toString());
  }

  @Override
  public void onWidgetData(QQWidgetViewData[] data)
  {
  }

  @Override
  public void onDestroy() {
    // Unregisters the receiver added by the two-argument constructor; Context.unregisterReceiver
    // throws IllegalArgumentException for a receiver that is not registered.
    this.context.unregisterReceiver(this.timeReceiver);
    QLog.info("DeskTopWidgetClock", "Destory");
  }

  @Override
  public void onHide() {
  }

  // Redraws the clock on every minute tick.
  class TimeChangeReceiver extends BroadcastReceiver {
    TimeChangeReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
      // Passes the broadcast's context on to updateTime, which opens the digit assets through it
      // and refreshes all four digits and the date line.
      DeskTopWidgetClock.this.updateTime(context);
    }
  }
}
