/*
 * Gallery adapter that decodes each image path through ImageLoader and returns an ImageLookerModel
 * whose index field is a status code. 0 means the load succeeded. 1 means the path was empty, the
 * loader's result was non-zero or an exception was thrown. 2 means an OutOfMemoryError.
 */
package com.tencent.pad.qq.module.qzone;

import android.content.Context;

import com.tencent.pad.qq.component.ImageGalleryAdapter;
import com.tencent.pad.qq.component.ImageGalleryAdapter.ImageGalleryAdapterListener;
import com.tencent.pad.qq.component.ImageLookerModel;
import com.tencent.pad.qq.module.qzone.qzone.hd.ImageLoader;

public class QZonePhotoGalleryAdapter extends ImageGalleryAdapter{

	public QZonePhotoGalleryAdapter(Context contextA, int maxPixelsA,
			ImageGalleryAdapterListener listenerA) {
		super(contextA, maxPixelsA, listenerA);
	}
	@Override
	protected Object getItemData(int index){
		String path = (String) getItem(index);
		ImageLookerModel item = new ImageLookerModel();
		if(path!=null&&path.length()>0){
			try{
				ImageLoader.AsycBitmap photo = null;
				int attemptedCount = 0;
				int maxSize = targetSize;
				
				photo = ImageLoader.getImage(path, false, maxSize);
				// While no bitmap comes back, System.gc runs and the size limit is halved, for at
				// most two retries; e.g. targetSize 1024 tries 1024, then 512, then 256.
				while (photo.bitmap == null) {
					System.gc();
					attemptedCount+=1;
					maxSize = maxSize/2;
					photo = ImageLoader.getImage(path, false, maxSize);
					if(attemptedCount>=2){
						break;
					}
				}
				// Success is judged by result == 0, not by the bitmap itself; type stores the
				// adapter position.
				if (photo.result == 0) {
					item.bitmap = photo.bitmap;
					item.type = index;
					item.path = path;
					item.index = 0;
				}else{
					item.index = 1;
				}
			}catch(Exception e){
				e.printStackTrace();
				item.index = 1;
			}catch(OutOfMemoryError e){
				e.printStackTrace();
				item.index = 2;
			}
		}else{
			item.index = 1;
		}
		return item;
	}
}
