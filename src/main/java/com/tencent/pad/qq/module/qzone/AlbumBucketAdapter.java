/*
 * Feeds a list or grid with one row per photo bucket held by the owning activity's bucket loader,
 * showing the bucket name, a capped photo count and a cover thumbnail. Covers are looked up first
 * in the activity's photoMap of soft references. On a miss, an AlbumThumbLoadTask is posted to the
 * activity's worker thread; it decodes the file and then posts an AlbumThumbSetTask back to the
 * thumbnail view, which caches and shows the result. Rows are recycled through an
 * AlbumBucketViewHolder kept as the view's tag.
 */
package com.tencent.pad.qq.module.qzone;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.pad.qq.module.qzone.qzone.util.ImageScaleUtil;

import java.lang.ref.SoftReference;
import java.util.Vector;

class AlbumBucketAdapter extends BaseAdapter {
  final QZoneLocalAlbumListActivity activity;
  private LayoutInflater inflater;

  public AlbumBucketAdapter(QZoneLocalAlbumListActivity activity, Context ctx) {
    super();
    this.activity = activity;
    inflater = LayoutInflater.from(ctx);
  }

  /**
   * Decodes the file scaled to w by h with crop scaling; AlbumThumbLoadTask calls it off the UI
   * thread.
   */
  final Bitmap decodeThumb(String path, int w, int h) {
    Bitmap src = ImageScaleUtil.decodeFile(path, w, h,
        ImageScaleUtil.ScalingLogic.CROP);
    return src;
  }

  @Override
  public int getCount() {
    return activity.bucketLoader != null ? activity.bucketLoader.getBucketCount() : 0;
  }

  @Override
  public Object getItem(int position) {
    return activity.bucketLoader != null ? activity.bucketLoader.getBucket(position) : null;
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    AlbumBucketViewHolder holder = null;
    QZoneLocalAlbumListActivity.BucketInfo item = (QZoneLocalAlbumListActivity.BucketInfo) getItem(position);
    View view;
    if (convertView == null) {
      view = inflater.inflate(R.layout.qz_localalbumslist_item, null);
      holder = new AlbumBucketViewHolder(this);
      holder.views = new Vector();
      holder.title = (TextView) view.findViewById(R.id.bucket_title);
      holder.count = (TextView) view.findViewById(R.id.bucket_count);

      holder.thumb = (ImageView) view.findViewById(R.id.bucket_thumb);

      holder.views.add(holder.title);
      holder.views.add(holder.count);
      holder.views.add(holder.thumb);
      view.setTag(holder);
    } else {
      holder = (AlbumBucketViewHolder) convertView.getTag();
      // A recycled row still shows the previous bucket's cover, so it is reset to the default
      // before the new cover is found or loaded.
      holder.thumb.setImageResource(R.drawable.qz_thumbnail_default_small);
      view = convertView;
    }

    if (item != null) {
      int count = item.photoCount;
      String s = "(" + count + ")";
      // Counts above 999 are capped in the label, e.g. 1500 photos gives "(999+)" while 12 gives
      // "(12)".
      if (count > 999) {
        s = "(999+)";
      }
      holder.title.setText(item.bucketName);
      holder.count.setText(s);
      final String thumbPath = activity.bucketLoader.getBucketCover(item.bucketName);
      Bitmap bitmap = null;
      // A soft reference the collector has cleared yields null here, which falls through to a
      // fresh decode.
      if (activity.photoMap != null && activity.photoMap.containsKey(thumbPath)) {
        SoftReference bitmapReference = (SoftReference) activity.photoMap.get(thumbPath);
        if (bitmapReference != null) {
          bitmap = (Bitmap) bitmapReference.get();
        }
      }
      if (bitmap != null) {
        holder.thumb.setImageBitmap(bitmap);
      } else {
        activity.workerThread.post(new AlbumThumbLoadTask(this,
            thumbPath, holder));
      }
    }
    return view;
  }
}
