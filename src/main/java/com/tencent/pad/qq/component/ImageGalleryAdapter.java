/*
 * Adapter for a paging image viewer over a list of image paths, built on
 * SmoothAdapterWithThreadPool. getItemData decodes a bitmap for a position into an
 * ImageLookerModel. bindPosition resets a recycled page to a shared placeholder and shows the
 * page's progress indicator. bindData then shows the decoded result, hides the indicator and
 * reports the outcome to the listener. The listener supplies the click handler and one image view
 * whose GIF drawable must not be replaced.
 */
package com.tencent.pad.qq.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import com.tencent.pad.qq.module.gif.graphics.GIFDrawable;
import com.tencent.padqq.utils.Tools;

import java.util.List;

public class ImageGalleryAdapter extends SmoothAdapterWithThreadPool {
	
	/**
	 * Number of retries after the first decode, so each path gets at most three decode attempts.
	 */
	public static final int MAX_RETRY = 2;
	
	/**
	 * Starting decode size given to Tools.tryGetBitmap; getItemData halves a local copy on each
	 * retry.
	 */
	protected int targetSize;
	
	private List images;
	private Context context3;
	private ImageGalleryAdapterListener listener;

	private Drawable placeholder;
	private int placeholderWidth;
	private int placeholderHeight;
	
	public ImageGalleryAdapter(Context context, int targetSize, ImageGalleryAdapterListener listener) {
		super(context);
		context3 = context;
		this.targetSize = targetSize;
		this.listener = listener;
		
		// A single placeholder drawable is shared by all pages, so its bounds are reset each time
		// it is set, and isPlaceholder compares by identity.
		this.placeholder = new BitmapDrawable(BitmapFactory.decodeResource(context.getResources(), 
				R.drawable.img_phantom));
		this.placeholderWidth = placeholder.getIntrinsicWidth();
		this.placeholderHeight = placeholder.getIntrinsicHeight();
	}

	@Override
	protected int getImageViewId() {
		return R.id.touch_img;
	}
	
	@Override
	protected View getItemView(int position, View convertView,
			ViewGroup parent) {
		// The click listener is attached only when a view is inflated; recycled views keep the one
		// they already have.
		if (convertView == null) {
			convertView = LayoutInflater.from(context3).inflate(R.layout.look_float_image, null);
			
			final TouchableImageView iv = (TouchableImageView) convertView.findViewById(R.id.touch_img);
			if (listener != null) {
				iv.setOnClickListener(listener.getClickListener());
			}
		}
		return convertView;
	}

	@Override
	protected Object getItemData(int position) {
		String itemPath = (String) getItem(position);
		ImageLookerModel bean = new ImageLookerModel();
		// Result codes in index: 0 means decoded (the bitmap may still be null), 1 means an empty
		// path or an exception, 2 means out of memory.
		if (itemPath == null || itemPath.length() <= 0) {
			bean.index = 1;
			return bean;
		}
		try {
			int tries = 0;
			int ss = targetSize;
			bean.bitmap = Tools.tryGetBitmap(itemPath, -1, ss);
			// retry with a halved size while decoding fails
			while (bean.bitmap == null) {
				System.gc();
				tries++;
				ss /= 2;
				bean.bitmap = Tools.tryGetBitmap(itemPath, -1, ss);
				if (tries >= MAX_RETRY) {
					break;
				}
			}
			// The position is stored in type and comes back as the first argument of
			// onImageLoaded.
			bean.type = position;
			bean.path = itemPath;
			bean.index = 0;
		} catch(Exception ex) {
			ex.printStackTrace();
			bean.index = 1;
		} catch(OutOfMemoryError e) {
			e.printStackTrace();
			bean.index = 2;
		}
		return bean;
	}
	
	@Override
	protected void bindPosition(View itemView, int position) {
		final TouchableImageView iv = (TouchableImageView) itemView;
		
		// The old drawable is detached and unscheduled before release; the shared placeholder is
		// never released.
		Drawable old = iv.getDrawable();
		iv.setImageDrawable(null);
		iv.unscheduleDrawable(old);
        if (old != placeholder) {
            ImageUtil2.releaseDrawable(old);
        }
        
		iv.setImage((Bitmap) null);
		iv.setImage(placeholder);
        placeholder.setBounds(0, 0, placeholderWidth, placeholderHeight);
        
		setIndicatorVisible(itemView, true);
		if (listener != null) {
			listener.onItemRecycled(position);
		}
	}

	@Override
	protected void bindData(View itemView, Object data) {
		ImageView ivGif = null;
		if (listener != null) {
			ivGif = listener.getImageView();
		}
		
		// If this is the listener's image view and it already shows a GIFDrawable, binding stops
		// here, so the indicator stays as it is and onImageLoaded is not called.
		if (itemView == ivGif) {
			if (ivGif.getDrawable() instanceof GIFDrawable) {
				return;
			}
		}
		
		int type = 0;
		// Data that is not an ImageLookerModel reports type 0 and index 1.
		int index = 1;
		if (data instanceof ImageLookerModel) {
			final ImageLookerModel bean = (ImageLookerModel) data;
			index = bean.index;
			if (index == 0) {
				final TouchableImageView iv = (TouchableImageView) itemView;
				// A bitmap is preferred over a drawable, and the placeholder is used when neither
				// is set.
				if (bean.bitmap != null) {
					iv.setImage(bean.bitmap);
				} else if (bean.drawable != null)
					iv.setImage(bean.drawable);
				else {
					iv.setImage((Bitmap) null);
					iv.setImage(placeholder);
                    placeholder.setBounds(0, 0, placeholderWidth, placeholderHeight);
				}
			}
			type = bean.type;
		}
		setIndicatorVisible(itemView, false);
		if (listener != null) {
			listener.onImageLoaded(type, index);
		}
	}
	
	/**
	 * The indicator is looked up by id in the item view's parent; hiding it uses INVISIBLE, so it
	 * keeps its layout space.
	 */
	public void setIndicatorVisible(View itemView, boolean visible) {
		ViewParent parent = itemView.getParent();
		if (parent instanceof View) {
			View indicator = ((View) parent).findViewById(R.id.look_float_pb);
			if (indicator != null) {
				indicator.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
			}
		}
	}

	/** Shows or hides the page's loading spinner. */
	public void setLoading(View itemView, boolean loading) {
		setIndicatorVisible(itemView, loading);
	}

	public void setImages(List images) {
		this.images = images;
	}
	
	public boolean isPlaceholder(Drawable drawable) {
		return drawable == placeholder;
	}
	
	public static interface ImageGalleryAdapterListener {
		public View.OnClickListener getClickListener();
		public void onItemRecycled(int position);
		public void onImageLoaded(int position, int index);
		
		public ImageView getImageView();
	}

	@Override
	public int getCount() {
		return images != null ? images.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// A negative or past-the-end position, or no list, gives null, which getItemData treats as
		// an empty path.
		return position >= 0 && images != null && position < images.size() ? images.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// Ids are the positions themselves.
		return position;
	}
}
