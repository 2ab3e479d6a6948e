/*
 * Creates slot widgets from a numeric type and stores, per account, which type sits in each slot.
 * A type is an index into the custom_widget_names array, which also supplies its label.
 * Arrangements live in a private SharedPreferences file named with the current uin, one int per
 * slot keyed by the slot index as a string, with -1 meaning empty.
 */
package com.tencent.pad.qq.framework.customwidget;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;

import com.tencent.pad.qq.R;
import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.apps.music.MusicMiniUI;
import com.tencent.pad.qq.apps.qqmarket.widget.QQMarektWidget;
import com.tencent.pad.qq.widget.QQLiveDesktopWidget;
import com.tencent.pad.qq.widget.weather.WeatherWidget;

public class CustomWidgetFactory {

	public static final String ARRANGED_CUSTOM_WIDGET_INFO = "arranged_custom_widget_info";
	
	public static final int CUSTOM_WIDGET_WEATHER = 0;
	public static final int CUSTOM_WIDGET_QQLIVE = 1;
	public static final int CUSTOM_WIDGET_QQMUSIC = 2;
	public static final int CUSTOM_WIDGET_QQMARKET = 3;
	
	/**
	 * Inflates the layout for a type and calls onInit on the result; an unknown type returns null
	 * and skips onInit.
	 */
	public static CustomWidget createCustomWidget(Context context, int type) {
		CustomWidget widget = null;

		switch(type) {
		case CUSTOM_WIDGET_WEATHER:
			// The cast requires the layout's root view to be that widget class, otherwise a
			// ClassCastException is thrown.
			widget = (WeatherWidget) LayoutInflater.from(context).inflate(R.layout.mini_weather_widget, null);
			break;
		case CUSTOM_WIDGET_QQLIVE:
			widget = (QQLiveDesktopWidget) LayoutInflater.from(context).inflate(R.layout.qqlive_desktop_widget, null);
			break;
		case CUSTOM_WIDGET_QQMUSIC:
		    widget = (MusicMiniUI) LayoutInflater.from(context).inflate(R.layout.music_mini_ui, null);
			break;
		case CUSTOM_WIDGET_QQMARKET:
		    widget = (QQMarektWidget) LayoutInflater.from(context).inflate(R.layout.qqmarket_widget, null);
			break;
		}
		
		if(widget != null) {
			widget.onInit();
		}
		return widget;
	}
	
	/**
	 * 读取已布置的插件，未保存时使用默认布局。
	 * 
	 * @param context
	 * @param layoutType 插件位置的数量
	 * @return
	 */
	public static CustomWidgetInfo[] getArrangedCustomWidget(Context context, int layoutType){
		StringBuilder sb = new StringBuilder();
		// For uin 12345 the preference file is arranged_custom_widget_info_12345, so each account
		// keeps its own arrangement.
		sb.append(ARRANGED_CUSTOM_WIDGET_INFO).append("_").append(String.valueOf(QQ3.getInstance().getCurrentUin()));
		CustomWidgetInfo[] ci = new CustomWidgetInfo[layoutType];
		String[] widgetNames = context.getResources().getStringArray(R.array.custom_widget_names);
		
		SharedPreferences sp = context.getSharedPreferences(sb.toString(), Context.MODE_PRIVATE);
		int defaultWidget = -1;
		// Defaults for slots never saved: with 3 slots the types are 0, 1, 2; with 4 slots they
		// are 0, 3, 1, 2.
		for(int i=0; i<layoutType; i++) {
			switch(i) {
			case 0:
				defaultWidget = 0;
				break;
			case 1:
				defaultWidget = layoutType == 3 ? 1:3;
				break;
			case 2:
				defaultWidget = layoutType == 3 ? 2:1;
				break;
			case 3:
				defaultWidget = 2;
				break;
			}
			int idx = sp.getInt(String.valueOf(i), defaultWidget);
			
			// A saved -1, or any index outside the names array, leaves that slot null.
			if(idx>=0 && idx<widgetNames.length){
				ci[i] = new CustomWidgetInfo(idx, widgetNames[idx]);
			}else{
				ci[i] = null;
			}
		}
		return ci;
	}
	
	/**
	 * 返回未布置的插件，全部已布置时返回null。
	 * 
	 * @param context
	 * @param aw 已布置的插件
	 * @return
	 */
	public static CustomWidgetInfo[] getUnArrangedCustomWidget(Context context, CustomWidgetInfo[] aw){
		String[] widgetNames = context.getResources().getStringArray(R.array.custom_widget_names);
		int total = widgetNames.length;
		int countarranged = 0;
		int[] arranged = new int[total];
		// Each arranged type must be below the name count or the arranged[] write throws; null
		// slots are not counted.
		for(int i=0; i<aw.length; i++){
			if(aw[i] != null){
				countarranged ++;
				arranged[aw[i].getType()] = 1;
			}
		}
		int countunarranged = total - countarranged;
		// Example: 4 names and slots holding types 0, 2, 3 plus one null give a one-element result
		// containing type 1.
		CustomWidgetInfo[] uw = ((countunarranged>0) ? (new CustomWidgetInfo[countunarranged]) : null);
		if(uw != null){
			countunarranged = 0;
			for(int i1=0; i1<total; i1++){
				if(arranged[i1] == 0){
					uw[countunarranged++] = new CustomWidgetInfo(i1, widgetNames[i1]);
				}
			}
		}
		return uw;
	}
	
	public static void saveArrangedCustomWidget(Context context, CustomWidgetInfo[] ci){
		StringBuilder sb = new StringBuilder();
		sb.append(ARRANGED_CUSTOM_WIDGET_INFO).append("_").append(String.valueOf(QQ3.getInstance().getCurrentUin()));
		SharedPreferences sp = context.getSharedPreferences(sb.toString(), Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		// Every slot index in the array is written, null as -1, which getArrangedCustomWidget
		// reads back as an empty slot.
		for(int i=0; i<ci.length; i++) {
			if(ci[i] != null){
				editor.putInt(String.valueOf(i), ci[i].getType());
			}else{
				editor.putInt(String.valueOf(i), -1);
			}
		}
		// commit writes synchronously before returning.
		editor.commit();
	}
}
