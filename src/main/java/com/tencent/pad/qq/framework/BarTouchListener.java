/*
 * Drags the service's floating mini view under the finger, but only after a long click has set
 * hasPendingUpdate. Each move writes the position into the shared layout params and the static
 * currentX/currentY, and lifting the finger restores the inactive background and clears the flag.
 */
package com.tencent.pad.qq.framework;

import android.view.MotionEvent;
import android.view.View;

import com.tencent.pad.qq.R;

class BarTouchListener implements View.OnTouchListener {
	
	final QQBarService2 service;
	
	BarTouchListener(QQBarService2 service){
		super();
		this.service = service;
	}

	@Override
	public synchronized boolean onTouch(View v, MotionEvent event) {
		float curX = event.getRawX();
        float curY = event.getRawY();
        
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            break;
            
        case MotionEvent.ACTION_MOVE:
            if(service.hasPendingUpdate) {
                // Raw screen coordinates minus half the view size centre the view on the finger,
                // e.g. touch (500, 300) with a 100x60 view gives (450, 270).
                service.layoutParams.x = (int) (curX - service.miniView.getWidth() / 2);
                service.layoutParams.y = (int) (curY - service.miniView.getHeight() / 2);
                QQBarService2.currentX = service.layoutParams.x;
                QQBarService2.currentY = service.layoutParams.y;
                service.windowManager.updateViewLayout(service.miniView, service.layoutParams);
            } 
            break;

        case MotionEvent.ACTION_UP:

            if(service.hasPendingUpdate) {
                service.miniView.setBackgroundResource(R.drawable.mini_ui_bg_inactive);
            } 
            service.hasPendingUpdate = false;
            
            break;
        }
		
		// Returning false leaves the event to the view's own handling, which is where the long
		// click gets detected.
		return false;
	}
}
