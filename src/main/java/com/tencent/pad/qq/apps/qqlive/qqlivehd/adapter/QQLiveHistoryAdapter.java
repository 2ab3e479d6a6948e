/*
 * Adapter for the watch-history list. Each row shows a title, an episode subtitle, a progress text
 * built from the signed watchedTime, and a cover. The cover is read from the SD-card cache or else
 * requested from the shared download task. Failed downloads come back through
 * HistoryAdapterCallback, which redraws the list so getView retries the cache.
 */
package com.tencent.pad.qq.apps.qqlive.qqlivehd.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.pad.qq.apps.qqlive.qqlivehd.Config;
import com.tencent.pad.qq.apps.qqlive.qqlivehd.img.QQLiveImageDownloadTask;
import com.tencent.pad.qq.apps.qqlive.qqlivehd.img.QQLiveImgDownloadAttr;
import com.tencent.pad.qq.apps.qqlive.qqlivehd.img.QQLiveImgDownloadRequestItem;
import com.tencent.pad.qq.apps.qqlive.utils.FormattedTime;
import com.tencent.pad.qq.apps.qqlive.utils.IOUtils;

import java.util.ArrayList;
import java.util.List;

public class QQLiveHistoryAdapter extends BaseAdapter{
	
	/**
	 * Raw list that holds only Config.HistoryItem objects, which getItem and getView cast back.
	 */
	private ArrayList items = new ArrayList();
	
	private Context context;
	
	public QQLiveHistoryAdapter(Context context) {
		this.context = context;
	}
	
	@Override
	public Config.HistoryItem getItem(int position) {
		return (Config.HistoryItem) items.get(position);
	}

	public void clear() {
		items.clear();
	}

	public void addItem(Config.HistoryItem item) {
		items.add(item);
	}
	
	/**
	 * Returns the live backing list, so changes made through it affect the adapter directly.
	 */
	public List getItems() {
		return items;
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
		Config.HistoryItem info = (Config.HistoryItem) items.get(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.qqlive_history_item, null);
		}
		TextView titleView = (TextView) convertView.findViewById(R.id.watch_history_text);
		titleView.setText(info.videoTitle);
		// The sign of watchedTime only picks the prefix below, so the units are formatted from its
		// absolute value.
		FormattedTime  time = new FormattedTime(Math.abs(info.watchedTime));
		String timeStr = null;
		// Units are chosen from the largest non-zero part. With hours 0 and minutes 0 only seconds
		// are shown. With hours 0 only minutes are shown. Otherwise, for example 1 hour 5 minutes,
		// the text is "1" + the literal hours label + "5" + the minutes unit, and seconds are
		// dropped.
		if (time.getMinutes() == 0 && time.getHours() == 0) {
			String suffix = context.getString(R.string.qqlive_unit_seconds);
			timeStr = time.getSeconds() + suffix;
		}
		else if (time.getHours() == 0) {
			String suffix = context.getString(R.string.qqlive_unit_minutes);
			timeStr = time.getMinutes() + suffix;
		}
		else {
			String suffix = context.getString(R.string.qqlive_unit_minutes);
			timeStr = time.getHours() + "小时" + time.getMinutes() + suffix;
		}
	
		// The two branches cover every value: zero and positive get the watched-to label, negative
		// gets the remaining label.
		if (info.watchedTime >= 0) {
			timeStr = context.getString(R.string.qqlive_history_watched_to) + timeStr;
		}
		else if (info.watchedTime < 0) {
			timeStr = context.getString(R.string.qqlive_history_left) + timeStr;
		}
		
		TextView subTitleView = (TextView) convertView.findViewById(R.id.titles_history);
		subTitleView.setText(info.episodeTitle);
		TextView durationView = (TextView) convertView.findViewById(R.id.durations);
		durationView.setText(timeStr);
		ImageView imageView = (ImageView) convertView.findViewById(R.id.covers);
		// The placeholder goes in first so a recycled row never keeps the previous item's cover
		// while a download is pending.
		imageView.setImageResource(R.drawable.qqlive_drawable_vitem_port_default);
		
		String url = info.imageUrl;
		// A cache hit is shown at once. On a miss a request is queued, and a later redraw finds
		// the file once it is cached.
		Bitmap cache = IOUtils.getSDCardBitmap(url);
		if (cache != null) {
			imageView.setImageBitmap(cache);
		}
		else {
			QQLiveImgDownloadAttr.ImgDownloadCallBack callback = downloadCallback;
			// Every request from this adapter carries the same key, its hashCode, and the same
			// callback instance.
			QQLiveImgDownloadAttr attr = new QQLiveImgDownloadAttr(this.hashCode(), callback);
			QQLiveImgDownloadRequestItem item = new QQLiveImgDownloadRequestItem(url, attr);
			QQLiveImageDownloadTask.getInstance().submitRequest(item);
		}
		
		return convertView;
	}
	
	/**
	 * The field initializer runs during construction, so each adapter gets exactly one callback
	 * bound to itself.
	 */
	private QQLiveImgDownloadAttr.ImgDownloadCallBack downloadCallback = new HistoryAdapterCallback(this);

}
