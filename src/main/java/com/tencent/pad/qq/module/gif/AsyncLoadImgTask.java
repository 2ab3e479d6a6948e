/*
 * Loads an image file off the UI thread and shows it in an ImageView, preferring an animated
 * GIFDrawable whose frames fit 240x180 and falling back to a still bitmap of the same bounds.
 * doInBackground hands the path array to decodeDrawable, which records the path in a field;
 * onPostExecute later passes the result to showDrawable on the main thread, which reads that field
 * back for view tags. A GIF over the size limit sets the listener's loading flag during decoding,
 * and showDrawable checks that flag to decide whether to reveal the picture state view.
 */
package com.tencent.pad.qq.module.gif;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.tencent.pad.qq.component.ImageUtil2;
import com.tencent.pad.qq.module.gif.graphics.GIFDrawable;
import com.tencent.pad.qq.module.gif.graphics.GIFExceedMaxSizeException;
import com.tencent.pad.qq.module.gif.graphics.GIFFormatException;
import com.tencent.padqq.module.chat.views.ImageDataModelListener;
import com.tencent.padqq.utils.Tools;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class AsyncLoadImgTask extends AsyncTask<String, Integer, Object> {
	private static final String TAG = "AsyncLoadImgTask";

	/**
	 * Passed as maxSize to GIFDrawable, where a decoder status of -2 against it turns into
	 * GIFExceedMaxSizeException; the value is 1,048,576.
	 */
	public static final int DEFAULT_MAX_GIF_SIZE = 1024 * 1024;
	private ImageView imageView = null;
	private ProgressBar progressBar = null;
    /**
     * Written by decodeDrawable on the background thread and read by showDrawable afterwards, so
     * it is only set once the task has run.
     */
    private String path = null;
    private ImageView picStateView = null;
    private ImageDataModelListener listener = null;
    private View.OnClickListener clickListener =null;
	/**
	 * Leaves every view null; without a later setImageView, decoding gets a null context and
	 * showDrawable can only hide the progress bar.
	 */
	public AsyncLoadImgTask() {
	}

	public AsyncLoadImgTask(ImageView imageView, ProgressBar progressBar,
			ImageView picStateView, ImageDataModelListener listener,
			View.OnClickListener clickListener) {
		super();
		this.listener = listener;
		this.imageView = imageView;
		this.progressBar = progressBar;
		this.picStateView = picStateView;
		this.clickListener=clickListener;
	}

	/**
	 * Only the first element is used as the file path, so the array needs at least one element.
	 */
	protected Drawable decodeDrawable(String... result) {
		Drawable drawable = null;
		this.path = result[0];
		// A null context makes GIFDrawable build its frames without resources.
		Context context = imageView == null ? null : imageView.getContext();
		try {
			File file = new File(this.path);
			if(file.exists())
            {
                FileInputStream fis = new FileInputStream(file);
                // Each frame is scaled to fit 240x180 keeping its ratio: a 480x270 frame gives
                // min(0.5, 0.667) = 0.5 and becomes 240x135.
                drawable = new GIFDrawable(fis,context,240,
                                           180,DEFAULT_MAX_GIF_SIZE);
                // The ImageView becomes the drawable's callback so the animation can invalidate
                // and schedule its frames there.
                drawable.setCallback(imageView);
                drawable.setBounds(0, 0, ((GIFDrawable)drawable).getMinimumWidth(),
                                   ((GIFDrawable)drawable).getMinimumHeight());
            }
		} catch (GIFExceedMaxSizeException e) {
            // The drawable stays null here, so the bitmap fallback below still runs, and the
            // loading flag later makes showDrawable show the state view.
            if(listener != null)
                listener.setLoading(true);
        } catch (GIFFormatException e) {
            drawable = null;
        } catch (FileNotFoundException e) {
            drawable = null;
        } catch (SecurityException e) {
            drawable = null;
        } catch (Exception e) {
            drawable = null;
        } catch (OutOfMemoryError e) {
            drawable = null;
        }
        // fall back to a plain bitmap when the file could not be shown as a GIF
        if(drawable == null)
        {
            Bitmap bitmap = Tools.tryGetBitmapWithMaxSize(path,240,
                                                          180);
            if(bitmap != null)
                drawable = new BitmapDrawable(bitmap);
        }
		return drawable;
	}

    protected void showDrawable(Drawable result) {
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
        if (result != null && imageView != null) {
			imageView.setImageDrawable(result);
			// stop before start restarts the animation, since start alone does nothing on an
			// already running AnimationDrawable.
			Drawable drawable = imageView.getDrawable();
			if (drawable instanceof AnimationDrawable) {
				((AnimationDrawable) drawable).stop();
				((AnimationDrawable) drawable).start();
			}
			imageView.setTag(path);
			imageView.setOnClickListener(clickListener);
			// The state view is shown only when the listener reports loading and the view is not
			// yet visible, and it receives the same path tag and click listener.
			if (listener != null && listener.isLoading()
					&& picStateView != null
					&& picStateView.getVisibility() != View.VISIBLE) {
				ImageUtil2.showPicStateView(true, picStateView,
						1, clickListener);
				picStateView.setTag(path);
			}
		}
	}
    /**
     * A null array or a missing progress bar changes nothing; an empty array sets progress to 0.
     */
    protected void updateProgress(Integer... values)
    {
        if(values != null && progressBar != null)
        {
            int i = 0;
            if(values.length > 0)
                i = values[0];
            progressBar.setProgress(i);
        }
    }
	public void setClickListener(View.OnClickListener clickListener) {
		this.clickListener = clickListener;
	}

	public void setImageView(ImageView imageView) {
		this.imageView = imageView;
	}
	public void setProgressBar(ProgressBar progressBar) {
		this.progressBar = progressBar;
	}

    public void setPicStateView(ImageView picStateView)
    {
        this.picStateView = picStateView;
    }
	@Override
	protected Object doInBackground(String... params) {
		return decodeDrawable(params);
	}

	@Override
    protected void onPostExecute(Object result) {
        showDrawable((Drawable)result);
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		updateProgress(values);
	}

}
