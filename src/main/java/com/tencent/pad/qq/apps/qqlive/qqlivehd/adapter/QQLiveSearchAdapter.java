/*
 * Adapter for search results that also listens to the list's scrolling. Rows are filled from the
 * stored item's data. The labels and their visibility depend on the category and on which fields
 * are empty. Covers are looked up or downloaded only while the list is idle. During a fling every
 * row shows the placeholder, and when scrolling stops the adapter redraws so the visible rows load
 * their covers.
 */
package com.tencent.pad.qq.apps.qqlive.qqlivehd.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.pad.qq.apps.qqlive.qqlivehd.img.QQLiveImageDownloadTask;
import com.tencent.pad.qq.apps.qqlive.qqlivehd.img.QQLiveImgDownloadAttr;
import com.tencent.pad.qq.apps.qqlive.qqlivehd.img.QQLiveImgDownloadRequestItem;
import com.tencent.pad.qq.apps.qqlive.qqlivehd.json.JSONSturct;
import com.tencent.pad.qq.apps.qqlive.utils.IOUtils;

import java.util.ArrayList;
import java.util.List;

public class QQLiveSearchAdapter extends BaseAdapter implements AbsListView.OnScrollListener {
	private ArrayList items = new ArrayList();
	/**
	 * Starts idle so covers load on the first layout, before any scroll event arrives.
	 */
	private int scrollState = SCROLL_STATE_IDLE;

	private Context context;
	private LayoutInflater inflater;

	/**
	 * Only cleared here, together with items.
	 */
	List cachedItems = new ArrayList();

	public QQLiveSearchAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
	}

	@Override
	public QQLiveSearchAdapter.Item getItem(int position) {
		return (QQLiveSearchAdapter.Item) items.get(position);
	}

	public void clear() {
		items.clear();
		cachedItems.clear();
	}

	/**
	 * The arguments are not stored under their own names; see the Item constructor for the actual
	 * mapping.
	 */
	public void addItem(String detailurl, String cover, String title, String titleSub1, String titleSub2, String actors,
			String area, String year, String type, String state) {
		items.add(new QQLiveSearchAdapter.Item(this, detailurl, cover, title, titleSub1, titleSub2, actors, area, year, type, state));
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// area, year, starring and tag must be non-null, since length or contains is called on
		// each of them below.
		JSONSturct.CGISearchItem.Item info = ((QQLiveSearchAdapter.Item) items.get(position)).data;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.qqlive_search_item, null);
		}
		TextView titleView = (TextView) convertView.findViewById(R.id.titles);
		TextView subTitleView1 = (TextView) convertView.findViewById(R.id.sub_titles1);
		TextView subTitleView2 = (TextView) convertView.findViewById(R.id.sub_titles2);
		TextView subTitleView3 = (TextView) convertView.findViewById(R.id.sub_titles3);
		TextView subTitleView4 = (TextView) convertView.findViewById(R.id.sub_titles4);
		ImageView imageView = (ImageView) convertView.findViewById(R.id.preview_imageview_id);

		titleView.setText(info.title);
		// For the three literal category strings, district and year are always shown, even when
		// empty. Other categories use station and length labels, and each row is hidden when its
		// text is empty.
		if (info.category.equals("电影") || info.category.equals("连续剧") || info.category.equals("动漫")) {
			String district = context.getString(R.string.qqlive_label_district);
			String year = context.getString(R.string.qqlive_label_year);

			subTitleView1.setText(district + info.area);
			subTitleView1.setVisibility(View.VISIBLE);
			subTitleView2.setText(year + info.year);
			subTitleView2.setVisibility(View.VISIBLE);
		}
		else {
			if (info.area.length() > 0) {
				String area = context.getString(R.string.qqlive_label_station);
				subTitleView1.setText(area + info.area);
				subTitleView1.setVisibility(View.VISIBLE);
			}
			else {
				subTitleView1.setVisibility(View.GONE);
			}

			if (info.year.length() > 0) {
				String length = context.getString(R.string.qqlive_label_length);
				subTitleView2.setText(length + info.year);
				subTitleView2.setVisibility(View.VISIBLE);
			}
			else {
				subTitleView2.setVisibility(View.GONE);
			}
		}

		// The actor row is hidden when starring is empty or contains the literal placeholder text.
		if (info.starring.contains("不祥") || info.starring.length() == 0) {
			subTitleView3.setVisibility(View.GONE);
		}
		else {
			String actor = context.getString(R.string.qqlive_label_actor);
			subTitleView3.setText(actor + info.starring);
			subTitleView3.setVisibility(View.VISIBLE);
		}

		if (info.tag.length() == 0) {
			subTitleView4.setVisibility(View.GONE);
		}
		else {
			String tage = context.getString(R.string.qqlive_label_tag);
			subTitleView4.setText(tage + info.tag);
			subTitleView4.setVisibility(View.VISIBLE);
		}

		// The cover URL is derived from the raw cover value with the "h" variant. The same URL is
		// used for both the cache lookup and the download.
		String cover_url = JSONSturct.getImgCacheJPG(info.cover, "h");
		// While scrolling, no disk read or download happens, so fast flings do not queue requests
		// for rows that scroll away.
		if (scrollState == SCROLL_STATE_IDLE) {
			Bitmap cache = IOUtils.getSDCardBitmap(cover_url);
			if (cache != null) {
				imageView.setImageBitmap(cache);
			}
			else {
				// a recycled row must not keep showing the previous item's cover
				imageView.setImageResource(R.drawable.qqlive_drawable_vitem_port_default);
				QQLiveImgDownloadAttr.ImgDownloadCallBack callback = downloadCallback;
				// All requests share this adapter's hashCode as key and the single
				// SearchAdapterCallback.
				QQLiveImgDownloadAttr attr = new QQLiveImgDownloadAttr(this.hashCode(), callback);
				QQLiveImgDownloadRequestItem item = new QQLiveImgDownloadRequestItem(cover_url, attr);
				QQLiveImageDownloadTask.getInstance().submitRequest(item);
			}
		}
		else {
			imageView.setImageResource(R.drawable.qqlive_drawable_vitem_port_default);
		}

		return convertView;
	}

	private QQLiveImgDownloadAttr.ImgDownloadCallBack downloadCallback = new SearchAdapterCallback(this);

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// When the state returns to idle, notifyDataSetChanged reruns getView for the visible
		// rows, so they now pass the idle check and load covers.
		this.scrollState = scrollState;
		if (this.scrollState == SCROLL_STATE_IDLE) {
			notifyDataSetChanged();
		}
	}

    public static class  Item
    {			
    	final QQLiveSearchAdapter adapter;
    	public JSONSturct.CGISearchItem.Item data;

    	/**
    	 * Parameters are mapped to fields by position, not by name: title becomes category,
    	 * titleSub1 becomes title, titleSub2 becomes subTitle, type becomes starring, and state
    	 * becomes tag.
    	 */
    	public Item(QQLiveSearchAdapter adapter, String detailurl, String cover, String title, String titleSub1, String titleSub2,
    			String actors, String area, String year, String type, String state) {
    		this.adapter = adapter;
    		data = new JSONSturct.CGISearchItem.Item();
    		data.detailUrl = detailurl;
    		data.cover = cover;
    		data.category = title;
    		data.title = titleSub1;
    		data.subTitle = titleSub2;
    		data.actors = actors;
    		data.area = area;
    		data.year = year;
    		data.starring = type;
    		data.tag = state;
    	}
    }
}
