/*
 * Adapter for a four-row status picker: row i shows stateIcons[i] beside stateNames[i] from the
 * status_list_info array. The row equal to StateSelectListView.selectLine gets blue text and a
 * check mark. The string array needs at least as many entries as there are icons.
 */
package com.tencent.pad.qq.module.views;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;

public class StateSelectListAdapter extends BaseAdapter {
	// stateIcons holds the icon of each line in the list
	int[] stateIcons = { R.drawable.online, R.drawable.busy, R.drawable.silent,
			R.drawable.invisible };
	String[] stateNames; // hold string arrays to store the text
	Context context;
	LayoutInflater inflater;
	/**
	 * Declared after stateIcons, so getCount already sees four icons when this array is sized.
	 */
	View[] itemViews = new View[getCount()];

	public StateSelectListAdapter(Context ctx) {
		this.context = ctx;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// status_list_info is the string list to store the state of each line.
		stateNames = ctx.getResources().getStringArray(R.array.status_list_info);

	}

	@Override
	public int getCount() {
		return stateIcons.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call, and convertView is not reused.
		View view = inflater.inflate(R.layout.status_list_item, parent, false);

		ImageView ivIcon = (ImageView) view.findViewById(R.id.ivIcon);
		CheckedTextView cTxView = (CheckedTextView) view
				.findViewById(R.id.tvInfo); // 添加列表中的条目名称

		// set the list
		ivIcon.setImageResource(stateIcons[position]);
		cTxView.setText(stateNames[position]);
		if(StateSelectListView.selectLine == position){
			cTxView.setTextColor(Color.BLUE);
			cTxView.setChecked(true);
		}
		
		// The check mark follows the checked state, whether it was set just above or by the
		// layout.
		if(cTxView.isChecked())
			cTxView.setCheckMarkDrawable(R.drawable.choose_check_btn);
		else
			cTxView.setCheckMarkDrawable(null);
		
		view.setBackgroundResource(R.drawable.list_item_shape);

		return view;
	}

}
