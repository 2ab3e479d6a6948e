/*
 * Backs a grid of photo thumbnails on top of SmoothAdapterWithThreadPool. getItemView fills in
 * each cell's title. getItemData loads a photo's image by URL and crops it to a square of
 * imageSize. bindPosition puts a shared placeholder into the cell's image view and recycles the
 * bitmap that was there before. bindData then shows the loaded bitmap. setPhotos swaps the list
 * and builds or releases the placeholder depending on whether the list is null.
 */
package com.tencent.pad.qq.module.qzone.qq.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cannon.Photo;

import com.tencent.pad.qq.component.SmoothAdapterWithThreadPool;
import com.tencent.pad.qq.mainframe.GlobalManager;
import com.tencent.pad.qq.module.qzone.qzone.hd.ImageLoader;
import com.tencent.pad.qq.module.qzone.qzone.hd.ImageLoader.AsycBitmap;
import com.tencent.padqq.utils.Tools;

import java.util.List;

public class PhotoGridAdapter extends SmoothAdapterWithThreadPool
{
    public static final String TAG = "PhotoGridAdapter";
    /**
     * The base size in pixels, multiplied by the frame scale. For example, a scale of 1.5 gives an
     * imageSize of 219.
     */
    public static final int PHOTO_IMAGE_SIZE_STANDARD = 146;

    private List photos;
    /**
     * A single drawable shared by every cell. It is created lazily and recycled when the photo
     * list is cleared.
     */
    private BitmapDrawable placeholder;
    private int imageSize;

    public PhotoGridAdapter(Context context)
    {
        super(context);
        imageSize = (int) (PHOTO_IMAGE_SIZE_STANDARD * GlobalManager.getFrameDimenGenerator().getScale());
    }

    private void ensurePlaceholder()
    {
        if (placeholder == null)
        {
            // The loading icon is decoded and cropped to a square of imageSize, so it has the same
            // size as the real thumbnails.
            placeholder = new BitmapDrawable(context.getResources(), Tools.getSquareBitmap(
                    BitmapFactory.decodeResource(context.getResources(), R.drawable.album_photo_loading_icon),
                    imageSize));
        }
    }

    private void recycleBitmap()
    {
        if (placeholder != null)
        {
            if (placeholder.getBitmap() != null)
            {
                // The placeholder's bitmap is recycled here, so it must not still be shown in a
                // live cell.
                placeholder.getBitmap().recycle();
            }
            // a recycled placeholder must be rebuilt on next use
            placeholder = null;
        }
    }

    @Override
    protected int getImageViewId()
    {
        return R.id.little_photo_wall_item_img;
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.little_photo_wall_item, null);
        }

        Photo photo = (Photo) getItem(position);
        if (photo != null)
        {
            TextView tvTitle = (TextView) convertView.findViewById(R.id.little_photo_wall_item_txt);
            // A name that is blank after trimming shows "-". A null name is passed to setText
            // unchanged.
            if (photo.name != null && photo.name.trim().length() <= 0)
            {
                tvTitle.setText("-");
            } else
            {
                tvTitle.setText(photo.name);
            }

            if (photo.url != null)
            {
                if (photo.url.length() <= 0)
                {
                }
            }
        }
        return convertView;
    }

    @Override
    protected Object getItemData(int position)
    {
        Photo photo = (Photo) getItem(position);
        if (photo == null)
        {
            return null;
        }

        String itemPath = photo.url;
        if (itemPath == null)
        {
            return null;
        }

        AsycBitmap result = ImageLoader.getImage(itemPath, false);

        // A result code of 0 means the image loaded. Any other code gives null, which bindData
        // ignores, so the cell keeps the placeholder.
        return result.result == 0 ? Tools.getSquareBitmap(result.bitmap, imageSize) : null;
    }

    @Override
    protected void bindPosition(View view, int position)
    {
        ImageView imageView = (ImageView) view;
        Drawable image = imageView.getDrawable();
        // The old drawable is read before the placeholder replaces it, so it can be recycled
        // afterwards.
        imageView.setImageDrawable(placeholder);
        // The identity check keeps the shared placeholder from being recycled. Every other bitmap
        // drawable that leaves the view is freed.
        if (image != null && image != placeholder && image instanceof BitmapDrawable)
        {
            ((BitmapDrawable) image).getBitmap().recycle();
        }
    }

    @Override
    protected void bindData(View view, Object data)
    {
        if (data != null)
        {
            ImageView imageView = (ImageView) view;
            imageView.setImageBitmap((Bitmap) data);
        }
    }

    public void setPhotos(List photos)
    {
        this.photos = photos;
        // With a null list, the refresh happens first and the placeholder is released afterwards.
        // With a real list, the placeholder is built before the refresh so cells bound during it
        // have an image.
        if (photos == null)
        {
            notifyDataSetChanged();
            recycleBitmap();
        } else
        {
            ensurePlaceholder();
            notifyDataSetChanged();
        }
        regenerateTagKeys();
    }

    @Override
    public int getCount()
    {
        return photos == null ? 0 : photos.size();
    }

    @Override
    public Object getItem(int position)
    {
        // position is not checked against the list size.
        return photos == null ? null : photos.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The id is the position itself, so ids are not stable when the list changes.
        return position;
    }
}
