/*
 * A background job that fetches three images by URL from ImageLoader and merges them with
 * Tools.getBitmapWithRatio at ratio 3.0, sized to the adapter's feed image width and height. The
 * result goes to the feed view's handler. BitmapPostTask shows it only if the ImageView's tag
 * still equals expectedTag, so a view rebound to another feed is not given this image. A null
 * result posts HideViewRunnable instead.
 */
package com.tencent.pad.qq.module.qzone.qzone.personalcenter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.tencent.pad.qq.module.qzone.qzone.hd.ImageLoader;
import com.tencent.pad.qq.module.qzone.qzone.hd.ImageLoader.AsycBitmap;
import com.tencent.padqq.utils.Tools;

class ImageMergeTask implements Runnable{
	final FeedViewBase feedView;
	final ImageView imageView;
	final String firstUrl;
	final String secondUrl;
	final String thirdUrl;
	final String expectedTag;
	ImageMergeTask(FeedViewBase feedView,
					ImageView imageView,
					String firstUrl,
					String secondUrl,
					String thirdUrl,String expectedTag){
		this.feedView = feedView;
		this.imageView = imageView;
		this.firstUrl = firstUrl;
		this.secondUrl = secondUrl;
		this.thirdUrl = thirdUrl;
		this.expectedTag = expectedTag;
	}
	@Override
	public void run() {
		int visibility = imageView.getVisibility();
		// A view that is not visible is skipped entirely, and nothing is posted.
		if(visibility == View.VISIBLE){
			AsycBitmap firstImage = ImageLoader.getImage(firstUrl, false);
			AsycBitmap secondImage = ImageLoader.getImage(secondUrl, false);
			AsycBitmap thirdImage = ImageLoader.getImage(thirdUrl, false);
			Bitmap mergeBitmap = Tools.getBitmapWithRatio(true, FriendFeedListAdapter.getFeedImageWidth(), 
					FriendFeedListAdapter.getFeedImageHeight(), 
					3.0F, 
					firstImage.bitmap, secondImage.bitmap, thirdImage.bitmap);
			
			post(mergeBitmap,feedView);
		}
		
	}
	private void post(Bitmap bitmap,FeedViewBase feedView){
		// A non-null bitmap whose tag no longer matches is dropped without posting anything.
		if(bitmap != null && expectedTag.equals(imageView.getTag())){
			feedView.handler.post(new BitmapPostTask(this, bitmap));
		}else if( bitmap == null){
			feedView.handler.post(new HideViewRunnable(this));
		}
	}
}
