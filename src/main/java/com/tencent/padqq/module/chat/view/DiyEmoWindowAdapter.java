/*
 * Fills one page of the custom emoticon grid from the shared EmoData list, which setPage loads
 * together with the 1-based page number and the page size. Each cell maps to the global index
 * (page - 1) * pageSize + position. The first cell past the end of the list shows the add icon
 * while the list holds fewer than 81 items and the manager is available. Any later cell shows a
 * blank placeholder. Bitmaps come from the manager's weak cache, or else from disk through
 * DiyEmoUtil, and a bitmap loaded from disk goes back into the cache.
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

import com.tencent.msfqq2011.im.data.db.struct.DiyEmoItem;
import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.component.DiyEmoManager;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 自定义表情窗口的Adapter
 */
public class DiyEmoWindowAdapter extends BaseAdapter {
	public static final String TAG = "DiyEmoWindowAdapter";
	
	/**
	 * Gives the shared bitmap cache and decides whether delete buttons show and whether the add
	 * cell appears.
	 */
	private DiyEmoManager emoManager;
	/**
	 * Stays null until setPage runs; while it is null, every cell resolves to the blank
	 * placeholder.
	 */
	private List emoList;

	private int cellWidth;
	private int cellHeight;
	private int page;
	private int pageSize;
	private LayoutInflater inflater;
	private Context context;
	/**
	 * One shared marker object returned by getItem for the add cell; bindView recognises it only
	 * by its type.
	 */
	private DiyEmoWindowAdapter.DiyEmoAddTag addTag;
	private View.OnClickListener clickListener;

	/**
	 * The account number is captured once at construction and used for every disk lookup.
	 */
	private long uin;

	public DiyEmoWindowAdapter(Context context, DiyEmoManager manager,
	                           View.OnClickListener clickListener) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.emoManager = manager;
		this.emoList = null;

		this.page = 0;
		this.pageSize = 0;
		this.addTag = new DiyEmoWindowAdapter.DiyEmoAddTag(this);
		this.clickListener = clickListener;
		this.uin = QQ3.getInstance().getCurrentUinLong();
	}

	/**
	 * Chooses one of three looks from getItem: an emoticon, the add icon, or an empty slot with
	 * its own background.
	 */
	private void bindView(View view, DiyEmoWindowAdapter.DiyEmoItemDataHolder holder, int position) {
		Object item = getItem(position);

		if (item instanceof DiyEmoItem) {
			DiyEmoItem emoItem = (DiyEmoItem) item;

			Bitmap bitmap = null;
			// The weak reference may be null or already cleared, so a missing bitmap falls through
			// to the disk load.
			WeakReference ref = emoManager.getBitmapRef(emoItem.md5);
			if (ref != null) {
				bitmap = (Bitmap) ref.get();
			}
    
			// 缓存获取不到则取SD卡文件
			if (bitmap == null) {
				bitmap = DiyEmoUtil.getSmallDiyEmo(uin, emoItem.md5,
						emoItem.filePath);
				if (bitmap != null) {
					emoManager.putBitmap(emoItem.md5, bitmap);
				}
			}
			
			// 缓存和SD读取都失败则设为默认图
			if (bitmap != null) {
				holder.image.setImageBitmap(bitmap);
			} else {
				holder.image.setImageResource(R.drawable.qzone_bad_photo);
			}

			holder.item = item;

			// set delete button
			holder.deleteButton.setTag(item);
			holder.deleteButton.setOnClickListener(this.clickListener);
			// This tag replaces the item set two lines above, so the click listener receives the
			// global index. For example, page 2, pageSize 8 and position 3 give 11.
			holder.deleteButton.setTag(Integer.valueOf((page - 1) * pageSize
					+ position));

			// Delete buttons show only while the manager reports isDisabled().
			if (emoManager.isDisabled()) {
				holder.deleteButton.setVisibility(View.VISIBLE);
			} else {
				holder.deleteButton.setVisibility(View.INVISIBLE);
			}
			view.setBackgroundResource(R.drawable.diy_emo_bg);
		} else if (item instanceof DiyEmoWindowAdapter.DiyEmoAddTag) {
			holder.image.setImageResource(R.drawable.emo_diy_add);
			holder.item = item;
			holder.deleteButton.setVisibility(View.INVISIBLE);
			view.setBackgroundResource(R.drawable.diy_emo_bg);
		}else{ // 空位显示占位图
			holder.image.setImageResource(R.drawable.blank);
			holder.item = item;
			holder.deleteButton.setVisibility(View.INVISIBLE);
			view.setBackgroundResource(R.drawable.diy_emo_bg_nor);
		}
	}

	public void setCellSize(int width, int height) {
		this.cellWidth = width;
		this.cellHeight = height;
	}

	/**
	 * Must be called before cells show content: while page is 0, getItem returns null for every
	 * position.
	 */
	public void setPage(int page, int pageSize) {
		this.emoList = EmoData.getInstance().getItems();
		this.page = page;
		this.pageSize = pageSize;
	}

	@Override
	public int getCount() {
		// Every page reports pageSize cells, even when the list ends partway through the page;
		// cells past the end show the add icon or a blank.
		return this.pageSize;
	}

	@Override
	public Object getItem(int position) {
		Object item = null;
		if (position >= 0 && this.emoList != null && this.page > 0) {
			// For example, page 3, pageSize 10 and position 4 give 24; with 24 items in the list
			// that cell is the add slot, provided the list is under 81 and the manager is
			// available.
			int globalPosition = (this.page - 1) * this.pageSize + position;
			int emoListSize = this.emoList.size();
			if (globalPosition < emoListSize) {
				item = this.emoList.get(globalPosition);
			} else if (globalPosition == emoListSize && emoListSize < 81
					&& this.emoManager.isAvailable()) {
				item = this.addTag;
			}
		}

		return item;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		DiyEmoWindowAdapter.DiyEmoItemDataHolder holder;

		// A new view gets its holder stored as the view tag; recycled views read the same holder
		// back.
		if (convertView == null) {
			view = this.inflater.inflate(R.layout.diy_emo_item, null);
			holder = new DiyEmoWindowAdapter.DiyEmoItemDataHolder(this);
			holder.image = (ImageView) view
					.findViewById(R.id.diyemo);
			holder.deleteButton = (ImageView) view
					.findViewById(R.id.delemo);
			view.setTag(holder);

			view.setLayoutParams(new AbsListView.LayoutParams(this.cellWidth,
					this.cellHeight));
		} else {
			view = convertView;
			holder = (DiyEmoWindowAdapter.DiyEmoItemDataHolder) view.getTag();
		}

		AbsListView.LayoutParams layoutParams = (AbsListView.LayoutParams) view.getLayoutParams();
		// Recycled views may have been laid out for an older cell size set through setCellSize, so
		// their existing params are updated to the current size.
		if ((layoutParams.width != this.cellWidth)
				|| (layoutParams.height != this.cellHeight)) {
			layoutParams.width = this.cellWidth;
			layoutParams.height = this.cellHeight;
		}

		bindView(view, holder, position);

		return view;
	}

/**
 * 自定义表情窗口的"+"号图标
 */
public static class DiyEmoAddTag {

	/**
	 * Only the marker's type and identity matter to bindView.
	 */
	final DiyEmoWindowAdapter adapter;

	public DiyEmoAddTag(DiyEmoWindowAdapter adapter) {
		this.adapter = adapter;
	}
}

/**
 * 自定义表情图标View
 */
public static class DiyEmoItemDataHolder {
	/**
	 * Caches the two image views of one cell so a recycled view needs no new findViewById calls.
	 */
	final DiyEmoWindowAdapter adapter;

	public ImageView image;
	public ImageView deleteButton;
	/**
	 * Holds the last object bound to this cell: a DiyEmoItem, the add marker, or null.
	 */
	public Object item;

	public DiyEmoItemDataHolder(DiyEmoWindowAdapter adapter) {
		this.adapter = adapter;
	}
}
}
