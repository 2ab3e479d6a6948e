/*
 * Dialog for picking a widget type for one slot from those not yet arranged. onCreate inflates the
 * content, sizes it from the screen adapter and fills the list with the labels of unarranged
 * widgets.
 */
package com.tencent.pad.qq.framework.customwidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.tencent.pad.qq.R;
import com.tencent.pad.qq.component.PadQQDialog;
import com.tencent.pad.qq.mainframe.GlobalManager;

/**
 * 编辑界面对话框。
 */
public class CustomWidgetSelectWidgetDialog extends PadQQDialog {

	int targetSlot;
	AddCustomWidgetListener listener;
	String[] widgetNames;
	/**
	 * Index-aligned with the labels in the list, so position i is unarrangedWidgets[i]; null when
	 * every type is placed.
	 */
	CustomWidgetInfo[] unarrangedWidgets;
	
	private CustomWidgetInfo[] arrangedWidgets;
	private int itemHeight;
	
	public CustomWidgetSelectWidgetDialog(Context context, int targetSlot, CustomWidgetInfo[] arrangedWidgets, AddCustomWidgetListener listener) {
		super(context);
		this.targetSlot = targetSlot;
		this.arrangedWidgets = arrangedWidgets;
		this.listener = listener;
		this.widgetNames = context.getResources().getStringArray(R.array.custom_widget_names);
		
		TypedArray widgetStyle = GlobalManager.getScreenAdapter().getStyleContext().
    			obtainStyledAttributes(new int[]{R.attr.default_widget_height});
    	// Slot height from the default_widget_height theme attribute, falling back to 136 px; it
    	// shortens the dialog.
    	itemHeight = widgetStyle.getDimensionPixelSize(0, 136);
    	widgetStyle.recycle();
	}
	
	private void setupList(){
		ListView list = (ListView)findViewById(R.id.select_widget_dlg_list);
		WidgetNameAdapter wna = new WidgetNameAdapter(this, buildNameList());
		list.setAdapter(wna);
		list.setOnItemClickListener(new SelectItemClickListener(this));
	}
	
	private String[] buildNameList(){
		String[] wn = null;
		unarrangedWidgets = CustomWidgetFactory.getUnArrangedCustomWidget(getContext(), arrangedWidgets);
		// When all types are arranged the adapter gets a null name array.
		if(unarrangedWidgets != null){
			wn = new String[unarrangedWidgets.length];
			for(int i=0; i<unarrangedWidgets.length; i++){
				wn[i] = unarrangedWidgets[i].getLabel();
			}
		}
		return wn;
	}

	/**
	 * 对话框的宽
	 */
    private int getDialogWidth(){
    	// Half the screen width minus 15, e.g. 625 for a 1280-wide screen.
    	return GlobalManager.getScreenAdapter().getScreenWidth() / 2 - 15;
    }
	
    /**
     * 对话框高
     */
    private int getDialogHeight(){
    	// Screen height minus one slot height, e.g. 800 - 136 = 664.
    	return GlobalManager.getScreenAdapter().getScreenHeight() - itemHeight;
    }
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View dialogContent = LayoutInflater.from(getContext()).inflate(R.layout.custom_widget_select_dialog, null);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(getDialogWidth(), getDialogHeight());
    	setCustomView(dialogContent, lp);
    	// setupList looks the list up by id, so it runs after the custom content is set.
    	setupList();
	}

}
