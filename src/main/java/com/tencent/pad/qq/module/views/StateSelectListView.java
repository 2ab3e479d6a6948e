/*
 * List view whose selected status row lives in a static field shared by every instance and read by
 * StateSelectListAdapter when it draws rows. resetSelectLine returns it to row 0. Setting it does
 * not redraw the list.
 */
package com.tencent.pad.qq.module.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class StateSelectListView extends ListView {
	public static int selectLine = 0;
	public static final int LINE_ONLINE =   0;
	public static final int LINE_AWAY =     1;
	public static final int LINE_INVISIBLE = 2;
	public static final int LINE_OFFLINE =  3;

	public StateSelectListView(Context context) {
		super(context);
	}

	public StateSelectListView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public StateSelectListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

	}
	
	public static int getSelectLine(){
		return selectLine;
	}
	public void resetSelectLine(){
		selectLine = 0;
	}
	public void setSelectLine(int line){
		selectLine = line;
	}

}
