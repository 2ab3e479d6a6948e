/*
 * Feeds one page of the interest emoticon grid. Each cell's drawable id is computed by adding the
 * page's icon offset and the cell position to the id of intrst_emo1, so the emoticon drawables
 * must have consecutive ids. Cells whose computed id reaches a fixed bound are shown empty. Items
 * are just their positions, and the item id is the global icon index.
 */
package com.tencent.padqq.module.chat.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.tencent.pad.qq.QQ3;

/**
 * 兴趣表情界面中的Adapter
 */
public class InterestEmotionAdapter extends BaseAdapter {
	public static final String TAG = "InterestEmotionAdapter";
	private Context context;
	private LayoutInflater inflater;
	private int initWidth;
	private int initHeight;

	/**
	 * Set by setIconRange to the global index of this page's first icon.
	 */
	private int iconOffset;
	private int iconEnd;
	
	private int cellWidth;
	private int cellHeight;

	/**
	 * The number of cells on the page, as given to setPage; getCount returns it even when the page
	 * is only partly filled.
	 */
	private int itemCount;
	private int pageNumber;
	private long accountUin;

	public InterestEmotionAdapter(Context context, int initWidth, int initHeight)
	{
		this.iconOffset = 0;
		this.iconEnd = 0;
		this.context = context;
		this.initWidth = initWidth;
		this.initHeight = initHeight;
		this.inflater = LayoutInflater.from(context);
		this.pageNumber = 0;
		this.itemCount = 0;
		this.accountUin = QQ3.getInstance().getCurrentUinLong();
	}

	public void setCellSize(int cellWidth, int cellHeight) {
		this.cellWidth = cellWidth;
		this.cellHeight = cellHeight;
	}

	public void setPage(int page, int itemCount) {
		pageNumber = page;
		this.itemCount = itemCount;
	}

	public void setIconRange(int start, int end) {
		this.iconOffset = start;
		this.iconEnd = end;
	}

	@Override
	public int getCount() {
		return this.itemCount;
	}

	@Override
	public Object getItem(int index) {
		return Integer.valueOf(index);
	}

	@Override
	public long getItemId(int id) {
		// For example, an offset of 24 and a position of 3 give the icon index 27.
		return iconOffset + id;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ImageView imageView;
		if (view == null) {
			imageView = new ImageView(context);
			imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			// Only new views take the current cell size; recycled views keep the params they were
			// created with.
			imageView.setLayoutParams(new AbsListView.LayoutParams(
					cellWidth, cellHeight));
		} else {
			imageView = (ImageView) view;
		}
		// For example, an offset of 32 and a position of 5 give the id of intrst_emo1 plus 37.
		int resourceId = R.drawable.intrst_emo1 + iconOffset + position;

		Integer tag = (Integer) imageView.getTag();
		// Ids at or above this fixed bound get no image, a tag of 0 and the plain cell background.
		if (resourceId >= 2130838156) {
			imageView.setImageDrawable(null);
			imageView.setTag(Integer.valueOf(0));
			imageView.setBackgroundResource(R.drawable.diy_emo_bg_nor);
		} else if ((tag == null) || (tag.intValue() != resourceId)) {
			imageView.setImageResource(resourceId);
			imageView.setTag(Integer.valueOf(resourceId));
			imageView.setBackgroundResource(R.drawable.diy_emo_bg);
		}
		return imageView;
	}
}
