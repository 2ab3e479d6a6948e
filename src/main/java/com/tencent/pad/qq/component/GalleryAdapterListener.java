/*
 * Connects ImageGalleryAdapter callbacks to ImageLooker2. It supplies the looker as the click
 * listener along with its current image view, and records per-position type bits when an item is
 * recycled or finishes loading. When a load finishes for the shown position, it turns the loading
 * indicator on for a GIF whose load state is 0, then shows a toast for the result.
 */
package com.tencent.pad.qq.component;

import android.view.View;
import android.widget.ImageView;

class GalleryAdapterListener
        implements ImageGalleryAdapter.ImageGalleryAdapterListener
{
    final ImageLooker2 looker;

    GalleryAdapterListener(ImageLooker2 looker)
    {
        this.looker = looker;
    }

    @Override
    public void onItemRecycled(int position)
    {
        this.looker.setTypeBits(position, (byte) 0);
    }

    @Override
    public View.OnClickListener getClickListener()
    {
        return this.looker;
    }

    @Override
    public ImageView getImageView()
    {
        return this.looker.imageView;
    }

    @Override
    public void onImageLoaded(int position, int result)
    {
        // Result 0 stores type bits 1, results 1 and 2 store 2, and any other result leaves the
        // bits unchanged.
        switch (result)
        {
            case 0:
                this.looker.setTypeBits(position, (byte) 1);
                break;
            case 1:
            case 2:
                this.looker.setTypeBits(position, (byte) 2);
                break;
            default:
                break;
        }

        if (position == this.looker.currentIndex)
        {
            if (this.looker.isGif(position)) {
                if (this.looker.getLoadState(position) == 0) {
                    this.looker.adapter.setLoading(this.looker.imageView, true);
                }
            }
            this.looker.showResultToast(result);
        }
    }
}
