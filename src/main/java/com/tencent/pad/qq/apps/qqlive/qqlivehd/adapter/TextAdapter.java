/*
 * Adapter for a fixed list of keyword-match strings. One row view is built per string at
 * construction and returned as is, never recycled. selectItem highlights one row and resets the
 * others.
 */
package com.tencent.pad.qq.apps.qqlive.qqlivehd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class TextAdapter extends BaseAdapter {
	
	private Context context;
	private View[] views;

	public static final String TYPE = "TextAdapter";
	
	public static final float BigFontSize = 24f;
	public static final float MediumFontSize = 20f;
	public static final float SmallFontSize = 18f;
	
	public TextAdapter(Context contxt, List data)
	{
		this.context = contxt;
		// The row count is fixed at construction, and later changes to data are not reflected.
		views = new View[data.size()];
		for (int i = 0; i < data.size(); i++)
		{
			views[i] = createView(context, (String)(data.get(i)));
		}
	}
	
	public View createView(Context contxt, String txt)
	{
		View retView = LayoutInflater.from(contxt).inflate(R.layout.qqlive_search_key_match_item, null);
		TextView titleView = (TextView)(retView.findViewById(R.id.qqlive_key_matched_txt));
		titleView.setText(txt);
		
		return retView;
	}
	
	@Override
	public TextView getItem(int position)
	{
		View retView = views[position];
		// Returns the text view inside the prebuilt row, not the original string.
		return (TextView)(retView.findViewById(R.id.qqlive_key_matched_txt));
	}

	/**
	 * position must be a valid index. Every other row gets light grey text and no background, and
	 * the chosen row gets black text and the highlight drawable.
	 */
	public void selectItem(int position)
	{
		for (int i = 0; i < views.length; i++)
		{
			if (i == position)
			{
				continue;
			}
			
			TextView titleView = (TextView)(views[i].findViewById(R.id.qqlive_key_matched_txt));
			titleView.setTextColor(0xFFE0E0E0);
			
			views[i].setBackgroundResource(0);
		}
		
		TextView titleView = (TextView)(views[position].findViewById(R.id.qqlive_key_matched_txt));
		titleView.setTextColor(0xFF000000);
		views[position].setBackgroundResource(R.drawable.qqlive_drawable_selector_highlight_selected);
	}
	
	
	@Override
	public int getCount() {
		return views.length;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored because each position owns its own prebuilt view.
		return views[position];
	}

	

}
