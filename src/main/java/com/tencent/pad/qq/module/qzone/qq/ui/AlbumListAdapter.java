package com.tencent.pad.qq.module.qzone.qq.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cannon.Album;

import com.tencent.pad.qq.module.qzone.QzoneRequestDataGenerator;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.resmodel.ResLoader;

import java.util.HashMap;
import java.util.List;

/**
 * Grid of the albums of a space: the cover and the title of each. Covers already shown are kept
 * until the feed stage is closed (destroyThumbnail).
 */
public class AlbumListAdapter extends BaseAdapter {
	private static final HashMap<String, Bitmap> thumbnails = new HashMap<String, Bitmap>();

	protected LayoutInflater inflater;
	private List items;
	private boolean paused = false;

	public AlbumListAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	public static void destroyThumbnail() {
		synchronized (thumbnails) {
			thumbnails.clear();
		}
	}

	public void setItems(List albums) {
		items = albums;
		notifyDataSetChanged();
	}

	/** While paused no cover is fetched; resume shows the grid again with its covers. */
	public void pause() {
		paused = true;
	}

	public void resume() {
		paused = false;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Album getItem(int position) {
		return (Album) items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getItemView(position, convertView, parent);
	}

	protected View getItemView(int position, View convertView, ViewGroup parent) {
		Album album = getItem(position);
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.new_photo_album_item, null);
		}
		TextView infoView = (TextView) convertView.findViewById(R.id.album_little_item_info);
		ImageView imageView = (ImageView) convertView.findViewById(R.id.album_little_item_image);
		infoView.setText(album.title + "(" + album.total + ")");
		Bitmap cover;
		synchronized (thumbnails) {
			cover = thumbnails.get(album.cover);
		}
		if (cover == null && !paused && album.cover != null && album.cover.length() > 0) {
			cover = ResLoader.getInSingleton().loadImageToView(album.cover, false, imageView,
					QzoneRequestDataGenerator.generatRequestData(0, 2));
			if (cover != null) {
				synchronized (thumbnails) {
					thumbnails.put(album.cover, cover);
				}
			}
		}
		if (cover != null) {
			imageView.setImageBitmap(cover);
		} else {
			imageView.setImageResource(R.drawable.album_photo_loading_icon);
		}
		return convertView;
	}
}
