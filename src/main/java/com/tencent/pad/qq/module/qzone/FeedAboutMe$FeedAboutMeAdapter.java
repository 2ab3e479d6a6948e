package com.tencent.pad.qq.module.qzone;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZoneViewFeed;
import com.tencent.pad.qq.module.qzone.qzone.personalcenter.FeedAboutMeView;

import java.util.List;

/**
 * Adapter over a list shared with the UI handler. Every read and write of items is made under
 * lock.
 */
public class FeedAboutMe$FeedAboutMeAdapter extends BaseAdapter
{
	// lock object guarding items
	int[] lock = new int[] {};
	List items;
	final FeedAboutMe owner;
	public FeedAboutMe$FeedAboutMeAdapter(FeedAboutMe aOwner)
	{
		owner = aOwner;
	}


	public void setItems(List aItems)
	{
		synchronized (lock)
		{
			items = aItems;
			this.notifyDataSetChanged();
		}
	}

	@Override
	public int getCount()
	{
		synchronized (lock)
		{
			return items == null ? 0 : (items.size());
		}
	}

	@Override
	public Object getItem(int position)
	{
		synchronized (lock)
		{
			// This throws when items is null. getCount returns 0 in that case, so the list should
			// not ask for a position.
			return items.get(position);
		}
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		FeedAboutMeView view;
		if (convertView != null)
		{
			// A recycled row carries its FeedAboutMeView in the tag. The root view returned below
			// must have that tag set.
			view = (FeedAboutMeView) convertView.getTag();
		} else
		{
			view = new FeedAboutMeView(owner.context);
		}
		view.setAdapter(this);
		view.bind((QZoneViewFeed) getItem(position));

		return view.getRootView();
	}

}
