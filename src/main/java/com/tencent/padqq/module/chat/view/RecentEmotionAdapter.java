/*
 * Adapts one page of the shared recent-emoticon list to an EmoGridView. Cell position p shows list
 * entry pageStart + p, and getCount reports the full page capacity, so cells past the end of the
 * list are drawn empty. getView keeps the bound RecentEmoItem as the cell view's tag and reloads
 * the image only when that tag differs from the entry now at that index. Type 1 and 2 entries use
 * bundled drawables, type 3 entries use a bitmap from disk, and edit mode shows a delete icon on
 * each filled cell.
 */
package com.tencent.padqq.module.chat.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.tencent.msfqq2011.im.data.db.struct.RecentEmoItem;
import com.tencent.pad.qq.QQ3;
import com.tencent.padqq.utils.Tools;

import java.io.File;
import java.util.List;

public class RecentEmotionAdapter extends BaseAdapter {

	public static final String TAG = "RecentEmotionAdapter";

	private Context context;

	private View.OnClickListener clickListener;

	private LayoutInflater inflater;

	private int cellWidth;

	private int cellHeight;

	private int pageNumber;

	private int pageStart = 0;

	private int pageSize = 0;

	private int itemCount;

	private List items;

	private int initWidth;

	private int initHeight;

	private int maxBitmapArea = 0;

	private boolean editMode = false;

	private long selfUin;

	public RecentEmotionAdapter(Context context,
			View.OnClickListener clickListener, int initWidth, int initHeight) {
		this.context = context;
		this.initWidth = initWidth;
		this.initHeight = initHeight;
		this.inflater = LayoutInflater.from(context);

		// The DIY emoticon limits are loaded first, because their width times height becomes the
		// area passed to every bitmap decode.
		DiyEmoUtil.loadDiyEmoParams();
		maxBitmapArea = DiyEmoUtil.diyEmoMaxWidth * DiyEmoUtil.diyEmoMaxHeight;

		this.pageNumber = 0;
		this.itemCount = 0;
		this.selfUin = QQ3.getInstance().getSelfUinAsLong();
		this.clickListener = clickListener;
	}

	/**
	 * Tries the thumbnail file first, then the original if the thumbnail is missing or yields no
	 * bitmap; returns null if neither yields one.
	 */
	public Bitmap loadThumb(String tmbPath, String orgPath) {
		Bitmap bm = null;
		if (tmbPath != null) {
			File f = new File(tmbPath);
			if (f.exists()) {
				bm = Tools.tryGetBitmap(tmbPath, -1, maxBitmapArea);
			}
		}

		if (bm == null && orgPath != null) {
			File f = new File(orgPath);
			if (f.exists()) {
				bm = Tools.tryGetBitmap(orgPath, -1, maxBitmapArea);
			}
		}

		return bm;
	}

	public void setCellSize(int w, int h) {
		cellWidth = w;
		cellHeight = h;
	}

	/**
	 * The second argument becomes itemCount, which getCount returns, and the last becomes the
	 * pageSize field. RecentEmotion passes the capacity and min(lastCount, capacity).
	 */
	public void setPage(int pageNumber, int pageSize, int pageStart, int items) {
		this.pageNumber = pageNumber;
		this.itemCount = pageSize;
		this.pageStart = pageStart;
		this.pageSize = items;
	}

	/**
	 * Keeps the caller's list object, so later in-place changes to it show up after a notify.
	 */
	public void setItems(List items) {
		this.items = items;

		notifyDataSetChanged();
	}

	/**
	 * Notifies only on a real change.
	 */
	public void setEditMode(boolean editMode) {
		if (this.editMode != editMode) {
			this.editMode = editMode;
			notifyDataSetInvalidated();
		}
	}

	public boolean isEditMode() {
		return this.editMode;
	}

	/**
	 * pageStart follows from the page number: page 2 with 9 cells per page starts at 9.
	 */
	public void setPageNumber(int pn, int ps) {
		this.pageNumber = pn;
		this.pageStart = this.itemCount * (this.pageNumber - 1);

		notifyDataSetInvalidated();
	}

	@Override
	public int getCount() {
		return itemCount;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return pageStart + position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View res = convertView;
		if (res == null) {
			res = inflater.inflate(R.layout.emo_item, null);
			res.setBackgroundResource(R.drawable.emo_bg);
		}

		ImageView imageView = (ImageView) res.findViewById(R.id.emo_face);
		ImageView delImg = (ImageView) res.findViewById(R.id.emo_del);

		AbsListView.LayoutParams initParams = new AbsListView.LayoutParams(
				cellWidth, cellHeight);
		res.setLayoutParams(initParams);

		RecentEmoItem item = (RecentEmoItem) res.getTag();

		// A cell is filled when its position is below size - pageStart: with 11 items and
		// pageStart 9, cells 0 and 1 show the delete icon in edit mode.
		boolean show_del = items != null && position < (this.items.size() - this.pageStart)
				&& editMode;
		delImg.setVisibility(show_del ? View.VISIBLE : View.INVISIBLE);
		if (items != null && items.size() > (pageStart + position)) {
			// Skips reloading when the recycled view already shows this entry, which avoids
			// decoding the same bitmap again.
			if (item == null || (!item.equals((RecentEmoItem) items.get((pageStart + position))))) {
				res.setBackgroundResource(R.drawable.emo_bg_normal);
				delImg.setOnClickListener(clickListener);

				item = (RecentEmoItem) items.get((pageStart + position));
				Bitmap bm = null;
				// face icons are consecutive drawables, offset by the item's resid
				switch (item.type) {
				case 1:
					imageView.setImageResource(item.resid + R.drawable.za000);
					break;
				case 2:
					imageView.setImageResource(item.resid + R.drawable.intrst_emo1);
					break;
				case 3:
					bm = loadThumb(item.thumImgPath, item.filePath);
					if (bm != null) {
						imageView.setImageBitmap(bm);
					} else {
						imageView.setImageResource(R.drawable.image_default);
					}
					break;
				default:
					break;
				}

				// The delete icon's tag is the absolute list index, not the cell position.
				delImg.setTag(pageStart + position);
				res.setTag(item);
			}
		} else if (item != null) {
			res.setTag(null);
			imageView.setImageDrawable(null);
		}
		return res;
	}
}
