package com.tencent.pad.qq.module.qzone;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.tencent.pad.qq.module.qzone.qzone.util.AsyncImageLoader;
import com.tencent.pad.qq.module.qzone.qzone.util.MediaStoreImgUtil$ImageInfo;

/**
 * Grid adapter for the multi-select screen. It starts the activity's worker thread, so only one
 * instance may be created per activity, since a Thread cannot be started twice.
 */
public class QZoneMultiSelectActivity$LocalAlbumsGridAdapter extends BaseAdapter {
	private Context context;
	final QZoneMultiSelectActivity activity;
	private AsyncImageLoader imageLoader;
	public QZoneMultiSelectActivity$LocalAlbumsGridAdapter(QZoneMultiSelectActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
		this.imageLoader = new AsyncImageLoader();
		activity.workerThread.start();
		this.imageLoader.setLooperThread(activity.workerThread);
	}

	final void loadThumbnail(ImageLoadRequest imageLoadRequest) {
		// The thumbnail is square, columnWidth on each side; if the bitmap is not cached, the
		// callback receives it later.
		Bitmap bitmap = this.imageLoader.loadImage(imageLoadRequest.path, this.activity.columnWidth, this.activity.columnWidth, new MultiSelectThumbCallback(this, imageLoadRequest));
		if (bitmap != null) {
			imageLoadRequest.view.setImageBitmap(bitmap);
			// A thumbnail was ready at once, so continue with the next queued request
			if ((this.activity.pendingViews != null)
					&& (!this.activity.pendingViews.isEmpty())) {
				ImageLoadRequest nextRequest = (ImageLoadRequest)this.activity.pendingViews.remove();
				loadThumbnail(nextRequest);
			}
		} else {
			// No bitmap yet, so the load is counted as pending or failed, and the queue is not
			// advanced from here.
			this.activity.failedLoads = (1 + this.activity.failedLoads);
		}
	}

	@Override
	public int getCount() {
		int ret = 0;
		if (this.activity.photoSource != null) {
			ret = this.activity.photoSource.getImageCount();
		}
		return ret;
	}

	@Override
	public Object getItem(int positon) {
		// Assumes photoSource is non-null; onDestroy sets it to null.
		return this.activity.photoSource.getImage(positon);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View layoutView = null;
		ImageView imageView = null;
		if (convertView == null) {
			layoutView = View.inflate(this.context, 2130903343, null);
			imageView = (ImageView) layoutView.findViewById(2131232090);
			imageView.setImageResource(2130837764);
			// The tag set here is replaced by the null tag set further down.
			imageView.setTag("null");
		} else {
			layoutView = convertView;
			imageView = (ImageView) layoutView.findViewById(2131232090);
			imageView.setImageResource(2130837764);
		}
		layoutView.setTag(Integer.valueOf(position));
		layoutView.setOnClickListener(this.activity.itemClickListener);
		// The tag is cleared before it is set to the path, so a recycled view never keeps an
		// earlier path while its load is running.
		imageView.setTag(null);
		MediaStoreImgUtil$ImageInfo imageInfo = (MediaStoreImgUtil$ImageInfo) getItem(position);
		if (imageInfo != null) {
			String imagePath = imageInfo.path;
			if (imagePath == null)
				return layoutView;
			imageView.setTag(imagePath);
			ImageLoadRequest imageLoadRequest = new ImageLoadRequest(imageView, imagePath, position);
			// Scroll state 0 is SCROLL_STATE_IDLE: the thumbnail loads now; otherwise it is
			// queued.
			if (this.activity.scrollState == 0) {
				loadThumbnail(imageLoadRequest);
			} else {
				// While scrolling, queue the request and keep only the newest 40
				imageView.setImageResource(2130837764);
				if (this.activity.pendingViews != null) {
					this.activity.pendingViews.add(imageLoadRequest);
					while (this.activity.pendingViews.size() > 40) {
						this.activity.pendingViews.remove();
					}
				}
			}
		}
		CheckBox checkBox = (CheckBox) layoutView.findViewById(2131232091);
		// The checkbox is set from selectedPositions each time, because recycled views keep the
		// checked state of the earlier item.
		if (this.activity.selectedPositions.contains(Integer.valueOf(position))) {
			checkBox.setChecked(true);
		} else {
			checkBox.setChecked(false);
		}
		return layoutView;
	}
}
