/*
 * List adapter with one row per tab, using each tab's alternate view as the row. It keeps the
 * Vector reference it was given, so changes to that Vector show up on the next refresh.
 * setSelectedTab records the chosen tab and notifies the list.
 */
package com.tencent.padqq.module.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.Vector;

public class ChatTabHeadListAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private Vector tabs;
	private ChatBaseTab selectedTab;
	private static final int CHAT_HEAD_LIST_BG_COLOR_NUMS = 6;
	
	public ChatTabHeadListAdapter(Context context, Vector tabs) {
		this.context = context;
		this.tabs = tabs;
		this.inflater = LayoutInflater.from(this.context);
	}
	private boolean isSelected(int position){
		return this.getItem(position) == selectedTab;
	}

	public ChatBaseTab getSelectedTab() {
		return selectedTab;
	}

	public void setSelectedTab(ChatBaseTab selectedTab) {
		this.selectedTab = selectedTab;
		this.notifyDataSetChanged();
	}

	/* (non-Javadoc)
	 * @see android.widget.ListAdapter#getCount()
	 */
	@Override
	public int getCount() {
		return tabs.size();
	}

	/* (non-Javadoc)
	 * @see android.widget.ListAdapter#getItem(int)
	 */
	@Override
	public Object getItem(int position) {
		return tabs.elementAt(position);
	}

	/* (non-Javadoc)
	 * @see android.widget.ListAdapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position) {
		// The row position doubles as the id.
		return position;
	}

	@Override
	public View getView(int position, View convertView,
			ViewGroup parent) {	
		ChatBaseTab tab = (ChatBaseTab) getItem(position);
		// convertView is never reused; each row is the tab's getAltView, which must be non-null
		// here, tagged with its tab.
		View ret = tab.getAltView();
		
		ret.setTag(tab);
		return ret;
	}
}
