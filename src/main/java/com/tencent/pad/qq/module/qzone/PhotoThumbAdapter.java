/*
 * Supplies thumbnails of local image paths to the describe activity's horizontal list. Each row
 * shows the shared placeholder in bindPosition, getItemData decodes the row's path into a
 * crop-scaled bitmap bounded by the thumbnail size, and bindData swaps that bitmap in. setPaths
 * supplies the list; until then the count is zero.
 */
package com.tencent.pad.qq.module.qzone;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tencent.pad.qq.component.SmoothAdapterWithThreadPool;
import com.tencent.pad.qq.module.qzone.qzone.util.ImageScaleUtil;
import com.tencent.pad.qq.module.qzone.qzone.util.ImageScaleUtil.ScalingLogic;

import java.util.List;

class PhotoThumbAdapter extends SmoothAdapterWithThreadPool {
	/**
	 * Decoded once in the constructor and shared by every row.
	 */
	BitmapDrawable placeholder;
	int thumbWidth;
	int thumbHeight;
	private List paths;
	final QZonePhotoDescribeActivity activity;

	public PhotoThumbAdapter(QZonePhotoDescribeActivity activity1, Context context) {
		super(context);
		placeholder = new BitmapDrawable(BitmapFactory.decodeResource(this.context.getResources(), R.drawable.default_pic_big));
		// The thumbnail size comes from dimension resources, truncated to whole pixels, and bounds
		// the decode in getItemData.
		thumbWidth = (int) this.context.getResources().getDimension(R.dimen.qzone_uploadphoto_image_looker_horizontal_list_item_width);
		thumbHeight = (int) this.context.getResources().getDimension(R.dimen.qzone_uploadphoto_image_looker_horizontal_list_item_height);
		activity = activity1;
	}

	@Override
	protected int getImageViewId() {
		return R.id.qzone_photo_discribe_horizontal_image;
	}

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.qzone_photo_discribe_horizontal_listview_item, null);
		}
		return convertView;
	}

	@Override
	protected Object getItemData(int position) {
		return ImageScaleUtil.decodeFile((String) paths.get(position), thumbWidth, thumbHeight,
				ScalingLogic.SCALE_CROP);
	}

	@Override
	protected void bindPosition(View view, int i) {
		((ImageView) view).setImageDrawable(placeholder);
	}

	@Override
	protected void bindData(View view, Object obj) {
		// A null or non-Bitmap result leaves the view's current image in place.
		if (obj != null && (obj instanceof Bitmap)) {
			((ImageView) view).setImageBitmap((Bitmap) obj);
			return;
		}
		else {
			return;
		}
	}

	public void setPaths(List list) {
		paths = list;
	}

	@Override
	public int getCount() {
		// A null list counts as empty; getItem, unlike getCount, needs setPaths to have supplied a
		// list.
		return paths != null ? paths.size() : 0;
	}

	@Override
	public Object getItem(int i) {
		return paths.get(i);
	}

	@Override
	public long getItemId(int i) {
		// Ids are row positions, so they refer to different paths after setPaths changes the list.
		return i;
	}
}
