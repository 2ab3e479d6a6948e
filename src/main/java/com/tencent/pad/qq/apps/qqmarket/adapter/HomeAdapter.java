/*
 * Feeds a two-group expandable grid on the home page, shown four columns wide. Group 0 lists
 * selected software, capped at eight items. Group 1 flattens every SoftwareGroup of the required
 * list into one list. The data object is read once from the data source in the constructor. Child
 * counts, child lookups and item views all read that snapshot, and item clicks go to a
 * HomeItemClickListener.
 */
package com.tencent.pad.qq.apps.qqmarket.adapter;

import acs.Software;
import acs.SoftwareGroup;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.tencent.pad.qq.R;
import com.tencent.pad.qq.apps.qqmarket.datasource.HomePageDataSource;
import com.tencent.pad.qq.apps.qqmarket.datasource.IListDataSource;
import com.tencent.pad.qq.mainframe.GlobalManager;
import com.tencent.qqmarket.hd.plugin.core.logic.controller.pub.IconCtrl;

import java.util.ArrayList;
import java.util.Iterator;

public class HomeAdapter extends ExpanderGridAdapter {
	private HomePageDataSource dataSource;
	private HomePageDataSource.SelectedAndRequiredList selectedAndRequired;
	/**
	 * Number of groups; it sizes groupTitles.
	 */
	private final int rowCount = 2;
	private String[] groupTitles = new String[rowCount];
	private final int maxFirstGroup = 8;
	private int secondGroupSize;
	private ArrayList secondItems = new ArrayList();

	/**
	 * dataSource must be a HomePageDataSource or the cast throws; if its getData() returns null,
	 * every group reports zero items.
	 */
	public HomeAdapter(IListDataSource dataSource, int groupCount, Context ctx) {
		super(4, ctx);
		groupTitles[0] = ctx.getString(R.string.selected_softwares);
		groupTitles[1] = ctx.getString(R.string.required_softwares);
		this.dataSource = (HomePageDataSource) dataSource;
		selectedAndRequired = (HomePageDataSource.SelectedAndRequiredList) this.dataSource
				.getData();
		setItemClickListener(new HomeItemClickListener(this));
	}

	@Override
	public int getItemCount(int groupPosition) {
		if (selectedAndRequired != null) {
			if (groupPosition == 0) {
				if (selectedAndRequired.selectedSource.getList().size() > maxFirstGroup) {
					return maxFirstGroup;
				} else {
					return selectedAndRequired.selectedSource.getList().size();
				}
			} else if (groupPosition == 1) {
				// The flattened list is built on the first call that finds items and then kept, so
				// later changes to requiredSource are not picked up; while the total stays zero it
				// is rebuilt on each call.
				if (secondGroupSize == 0) {
					Iterator i = selectedAndRequired.requiredSource.getList()
							.iterator();
					SoftwareGroup tmpSG;
					while (i.hasNext()) {
						tmpSG = (SoftwareGroup) i.next();
						secondGroupSize += tmpSG.softwares.size();
						secondItems.addAll(tmpSG.softwares);
					}
				}
				return secondGroupSize;
			}
		}
		return 0;
	}

	@Override
	public View getItemView(int groupPosition, int childPosition,
			View convertView, ViewGroup parent) {
		if (convertView == null) {
			LayoutInflater.from(GlobalManager.getInstance().getActivity());
			convertView = LayoutInflater.from(
					GlobalManager.getInstance().getActivity()).inflate(
					R.layout.item_grid_software, null);
		}
		// Group 0 looks up the selected list directly, group 1 the flattened secondItems.
		Software sf = (Software) getChild(groupPosition, childPosition);
		convertView.setTag(sf);
		ImageView iconView = (ImageView) convertView
				.findViewById(R.id.item_soft_icon_view);
		TextView nameView = (TextView) convertView
				.findViewById(R.id.item_soft_name_view);
		RatingBar ratingBar = (RatingBar) convertView
				.findViewById(R.id.item_ratingbar);		
		TextView sizeView = (TextView) convertView
				.findViewById(R.id.item_soft_size_view);
		

		nameView.setText(sf.name);
		// The rating is halved for the bar, e.g. 7 becomes 3.5.
		ratingBar.setRating((float) (sf.rating * 1.0 / 2.0));
		sizeView.setText(sf.getSizeText());
		Bitmap bitmap = null;
		// When IconCtrl.getIcon returns null, the default icon is shown instead.
		if ((bitmap = IconCtrl.getIcon(sf.iconUrl, iconView, sf.id, null,
				enabled, 0)) != null) {
			iconView.setImageBitmap(bitmap);
		} else {
			iconView.setImageResource(R.drawable.default_app_ico);
		}
		ImageView selectedIconView = (ImageView) convertView
				.findViewById(R.id.item_selected_view);
		// The selected badge shows only in group 0 and only if selectedSource contains this item;
		// convertView is reused, so every branch sets its visibility.
		if (groupPosition ==0 ) {
			if (selectedAndRequired.selectedSource.containsSoftware(sf)) {
				selectedIconView.setVisibility(View.VISIBLE);
			} else {
				selectedIconView.setVisibility(View.GONE);
			}
		} else {
			selectedIconView.setVisibility(View.GONE);
		}
		return convertView;
	}

	public void createPlaceholderView() {

	}

	public Object getChild(int groupPosition, int childPosition) {
		if (groupPosition == 0) {
			return selectedAndRequired.selectedSource.getList().get(
					childPosition);
		} else {
			return secondItems.get(childPosition);
		}
	}

	public long getChildId(int groupPosition, int childPosition) {
		// Every child of a group gets the group's own position as its id; hasStableIds reports
		// false.
		return groupPosition;
	}

	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

	public Object getGroup(int groupPosition) {
		return groupTitles[groupPosition];
	}

	public int getGroupCount() {
		// Shows both groups or none: if either one is empty, the whole list is empty.
		if (getChildrenCount(0) != 0 && getChildrenCount(1) != 0) {
			return 2;
		} else {
			return 0;
		}
	}

	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(
					GlobalManager.getInstance().getActivity()).inflate(
					R.layout.item_group_home, null);
		}
		TextView groupView = (TextView) convertView
				.findViewById(R.id.item_group_view);
		groupView.setText(groupTitles[groupPosition]);
		groupView.setTag(groupPosition);
		// The first group uses a different background from the second.
		if (groupPosition == 0) {
			groupView.setBackgroundResource(R.drawable.list_item);
		} else {
			groupView.setBackgroundResource(R.drawable.list_item_top);
		}
		return convertView;
	}

	public boolean hasStableIds() {
		return false;
	}
}
