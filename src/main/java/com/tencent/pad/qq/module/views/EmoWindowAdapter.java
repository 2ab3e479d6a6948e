package com.tencent.pad.qq.module.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.tencent.padqq.utils.ResProvider;

/**
 * 表情窗口的Adapter，按照[rangeStart, rangeEnd]区间从ResProvider获取表情图片。
 * getItem和getItemId并没有实际的功能。
 * 
 * 
 */
public class EmoWindowAdapter extends BaseAdapter {

	private Context context;

	private int itemWidth, itemHeight;

	// the range start and end (inclusive) of element
	private int rangeStart = 0;
	private int rangeEnd = 0;

	public EmoWindowAdapter(Context c, int width, int height) {
		context = c;
		itemWidth = width;
		itemHeight = height;
	}

	public void setItemSize(int width, int height) {
		itemWidth = width;
		itemHeight = height;
	}

	/**
	 * Both ends are inclusive; end must be at least start - 1, or getCount turns negative.
	 */
	public void setRange(int start, int end) {
		rangeStart = start;
		rangeEnd = end;
	}

	/**
	 * Returns the number of items in this adapter.
	 * 
	 * @return The item count.
	 */
	@Override
	public int getCount() {
		// Inclusive range: start 10 and end 19 give 10 items; the 0,0 default gives 1.
		return rangeEnd - rangeStart + 1;
	}

	/**
	 * Returns the data item associated with the specified position in the data
	 * set.
	 * 
	 * @param position
	 *            Position of the item whose data we want within the adapter's
	 *            data set.
	 * @return The data at the specified position.
	 */
	@Override
	public Object getItem(int position) {
		return position;
	}

	/**
	 * 
	 * @param position
	 *            The row id of the item for which we want the stable id.
	 * @return long A stable identifier for the item at position
	 */
	@Override
	public long getItemId(int position) {
		// The id is the absolute emoticon index, not the position within the page.
		return position + rangeStart;
	}

	/**
	 * 显示区间内对应位置的表情图片，convertView不为空时直接复用。
	 * 
	 * @param position
	 *            The position of the item within the adapter's data set of the
	 *            item whose view we want.
	 * @param convertView
	 *            The old view to reuse, if possible.
	 * @return A View corresponding to the data at the specified position.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ImageView imageView;
		// A recycled view keeps the item size from when it was created, so setItemSize affects new
		// views only.
		if (null == convertView) {
			imageView = new ImageView(context);

			imageView.setLayoutParams(new AbsListView.LayoutParams(itemWidth,
					itemHeight));
			imageView.setAdjustViewBounds(false);

			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		} else {
			imageView = (ImageView) convertView;

		}

		// The position is offset by rangeStart to get the absolute emoticon index.
		imageView.setImageBitmap(ResProvider.getInstance().getEmoticonBitmap(
				rangeStart + position));

		return imageView;

	}
}
