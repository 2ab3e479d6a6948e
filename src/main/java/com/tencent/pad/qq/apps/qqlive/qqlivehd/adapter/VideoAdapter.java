/*
 * Video grid adapter built on SmoothAdapterWithThreadPool, which decides when and on which thread
 * its hooks run. getItemView fills the title and description, and getItemData loads the cover
 * bitmap from the SD-card cache or the network. bindPosition resets the image to a shared
 * placeholder, and bindData sets the loaded bitmap. The placeholder is decoded once per adapter
 * and recycled only by releaseResources.
 */
package com.tencent.pad.qq.apps.qqlive.qqlivehd.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.pad.qq.apps.qqlive.qqlivehd.json.JSONSturct;
import com.tencent.pad.qq.apps.qqlive.utils.IOUtils;
import com.tencent.pad.qq.component.SmoothAdapterWithThreadPool;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;

public class VideoAdapter extends SmoothAdapterWithThreadPool{
	private ArrayList items = new ArrayList();
	/**
	 * Only cleared here, together with items.
	 */
	List cachedItems = new ArrayList<String>();
	
    public static final String TYPE = "VarietyAdapter";
	
	public VideoAdapter(Context ctx)
	{
		super(ctx);	
		
		// Decoded once so every row can share the same placeholder drawable.
		initPlaceholder();
	}
	
	private BitmapDrawable placeholder;
	private void initPlaceholder()
	{
		if (placeholder == null)
		{
			placeholder = new BitmapDrawable(context.getResources(), BitmapFactory.decodeResource(context.getResources(), R.drawable.qqlive_drawable_vitem_port_default));
		}
	}
	
	/**
	 * After this the placeholder bitmap is recycled, so the adapter must not bind rows again.
	 */
	private void recyclePlaceholder()
	{
		if (placeholder != null && placeholder.getBitmap() != null)
		{
			placeholder.getBitmap().recycle();
		}
	}

	@Override
	protected int getImageViewId() 
	{
		return R.id.video_item_image;
	}

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent)
	{
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.qqlive_item_video, null);
		}
		
		((TextView) convertView.findViewById(R.id.video_item_title)).setText(((VideoAdapter.Item) items.get(position)).title);
		((TextView) convertView.findViewById(R.id.video_item_description)).setText(((VideoAdapter.Item) items.get(position)).description);
		
		return convertView;
	}

	@Override
	protected Object getItemData(int position)
	{
	    // String concatenation turns any image object into text. A null image becomes "null".
	    String cover_url = JSONSturct.getImgCacheJPG("" + ((VideoAdapter.Item) items.get(position)).image, "h");
		Bitmap cache = IOUtils.getSDCardBitmap(cover_url);
		if (cache != null)
		{
			return cache;
		}
		else
		{
			// On a cache miss the bitmap is fetched over the network. Either exception is printed
			// and null is returned.
			try 
		        {
				cache = (IOUtils.getBitmapByUrl(cover_url));
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return cache;
		}
	}

	@Override
	protected void bindPosition(View view, int position)
	{
		ImageView iv = (ImageView) view;
		
		Drawable oldDrawable = iv.getDrawable();
		iv.setImageDrawable(placeholder);
		
		// The previous bitmap is recycled only if it is not the shared placeholder. Recycling the
		// placeholder would blank every row that shows it.
		if (oldDrawable != null && oldDrawable != placeholder && 
				oldDrawable instanceof BitmapDrawable)
		{
			((BitmapDrawable) oldDrawable).getBitmap().recycle();
		}
	}

	@Override
	protected void bindData(View view, Object dataObj)
	{
		// With null data the placeholder set by bindPosition stays.
		if (dataObj != null)
		{
			((ImageView) view).setImageBitmap((Bitmap) dataObj);
		}
	}


	public void addItem(String category, String title, String description, 
			Object image)
	{
		items.add(new VideoAdapter.Item(this, category, title, description, image));
		
		// Called after every change to items, as clear also does.
		regenerateTagKeys();
	}
	
	@Override
	public VideoAdapter.Item getItem(int position)
	{
		return (VideoAdapter.Item) items.get(position);
	}

	public void clear() {
		items.clear();
		cachedItems.clear();
		
		regenerateTagKeys();
	}
	
	public void releaseResources()
	{
		recyclePlaceholder();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

    /**
     * Plain holder for one video's text fields and its image value, which getItemData turns into a
     * cover URL.
     */
    public static class  Item
    {			
    	final VideoAdapter adapter;

    	public String category;
    	public String title;
    	public String description;
    	public Object image;

    	public Item(VideoAdapter videoAdapter, String category, String title, String description, 
    			Object image)
    	{
    		adapter = videoAdapter;

    		this.category = category;
    		this.title = title;
    		this.description = description;
    		this.image = image;
    	}
    }
}
