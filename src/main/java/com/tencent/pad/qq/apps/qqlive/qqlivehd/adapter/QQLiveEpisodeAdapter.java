/*
 * Adapter that shows episode labels as single-TextView rows, taken from a list handed in through
 * setEpisodes.
 */
package com.tencent.pad.qq.apps.qqlive.qqlivehd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class QQLiveEpisodeAdapter extends BaseAdapter{
	
	private ArrayList episodes; 
	
	private Context context;
	
	public QQLiveEpisodeAdapter(Context context) {
		this.context = context;
	}
	
	/**
	 * The caller's list is kept by reference, not copied, and may be null.
	 */
	public void setEpisodes(ArrayList episodes) {
		this.episodes = episodes;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the adapter can be attached before any episodes are set.
		return episodes != null ? episodes.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// A position past the last index returns null instead of throwing. For example, with 3
		// episodes, position 3 gives null.
		return (episodes != null && episodes.size() - 1 >= position) ? episodes.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A row is inflated only when no recycled view is passed in, and each element is cast
			// to String for its text.
			convertView = LayoutInflater.from(context).inflate(R.layout.qqlive_episode_section_item, null);
		}
		((TextView)convertView.findViewById(R.id.episode_item_text)).setText((String)episodes.get(position));
		return convertView;
	}
}
