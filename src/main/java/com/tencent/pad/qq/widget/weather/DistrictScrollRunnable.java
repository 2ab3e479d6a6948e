/*
 * Posted after the adapter refresh, so the list jumps back to its first row once laid out.
 */
package com.tencent.pad.qq.widget.weather;

class DistrictScrollRunnable implements Runnable 
{
	final CitySettingItemClickListener listener;
	
	DistrictScrollRunnable(CitySettingItemClickListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void run() {
		listener.dialog.listView.setSelection(0);
	}
}
