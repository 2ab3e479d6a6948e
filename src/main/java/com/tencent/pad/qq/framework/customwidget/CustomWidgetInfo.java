package com.tencent.pad.qq.framework.customwidget;

import android.content.Context;
import android.view.View;

/**
 * Pairs a widget type and label with the widget instance, which is created lazily on the first
 * createView.
 */
public class CustomWidgetInfo {
	private int type;
	private String label;
	private CustomWidget widget;
	
	public CustomWidgetInfo(int type, String label){
		this.type = type;
		this.label = label;
	}
	public CustomWidgetInfo(int type, String label, CustomWidget widget){
		this.type = type;
		this.label = label;
		this.widget = widget;
	}
	
	/**
	 * Creates the widget once and caches it, so later calls return that same widget's view, which
	 * CustomWidgetView relies on to remove it; any exception yields null.
	 */
	public View createView(Context ctx) {
		View v = null;
		try{
			if(widget == null){
				widget = CustomWidgetFactory.createCustomWidget(ctx, type);
			}
			v = widget.getView();
		}catch(Exception ex){}
		return v;
	}
	public CustomWidget getWidget(){
		return widget;
	}
	public int getType(){
		return type;
	}
	public String getLabel(){
		return label;
	}
}
