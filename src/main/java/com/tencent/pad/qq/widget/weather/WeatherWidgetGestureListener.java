/*
 * Turns gestures on the weather widget into actions. A left fling leaves the page, a long press is
 * passed to the enclosing CustomWidgetView, and a single tap opens the weather page for the shown
 * city in the browser. Taps have their own one-second guard.
 */
package com.tencent.pad.qq.widget.weather;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewParent;

import com.tencent.pad.qq.apps.browser.QQBrowserApp;
import com.tencent.pad.qq.framework.PadApp;
import com.tencent.pad.qq.framework.customwidget.CustomWidgetView;
import com.tencent.pad.qq.mainframe.GlobalManager;
import com.tencent.padqq.utils.ExceptionReport;

class WeatherWidgetGestureListener implements GestureDetector.OnGestureListener 
{
	final WeatherWidget widget;
	private long lastTapTime = 0;
	
	WeatherWidgetGestureListener(WeatherWidget widget) {
		this.widget = widget;
	}
	
	@Override
	public boolean onDown(MotionEvent e) {
		// Returning true claims the gesture, so the detector keeps delivering later events such as
		// flings and taps.
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// Only a leftward fling faster than 200 pixels per second counts; all other flings are
		// still consumed.
		if (velocityX < -200) {
			//滑动到第二页面， 保存引导动画标识
			PadApp.setOpenMainContentGuideShowed(widget.getContext());
			GlobalManager.getInstance().getStageManager().getCurrentStage().goBack();
		}
		return true;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		ViewParent parent = widget.getParent();
		if (parent instanceof CustomWidgetView) {
			((CustomWidgetView)parent).performLongClick();			
		}
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return true;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		long now = System.currentTimeMillis();
		if (Math.abs(now - lastTapTime) < 1000) return false;
		// No page opens while the city label shows this fixed name.
		if ("钓鱼岛".equals(widget.cityNameText.getText())) return false;
		lastTapTime = now;
		// Falls back to a fixed city code when no weather has loaded yet.
		String cityCode = widget.cityWeather == null ? "010101" : widget.cityWeather.cityId;
		QQBrowserApp.openSingleInstanceUrl(
			String.format("http://weather.example/s_%s.shtml", cityCode), 
			true, -1);
		ExceptionReport.onUserAction("actWidgetWeather", true);
		return true;
	}
}
