/*
 * Image-download callback tied to one search adapter. A failure triggers a redraw, and success is
 * ignored here.
 */
package com.tencent.pad.qq.apps.qqlive.qqlivehd.adapter;

import com.tencent.pad.qq.apps.qqlive.qqlivehd.img.QQLiveImgDownloadAttr;
import com.tencent.pad.qq.apps.qqlive.qqlivehd.img.QQLiveImgDownloadItem;

class  SearchAdapterCallback implements QQLiveImgDownloadAttr.ImgDownloadCallBack
{
        final QQLiveSearchAdapter adapter;
                        
        SearchAdapterCallback(QQLiveSearchAdapter searchAdapter)
        {
        	adapter = searchAdapter;
        }
        
        @Override
        public void onSuccess(QQLiveImgDownloadItem item)
        {
        }

        @Override
        public void onFailure(QQLiveImgDownloadItem item)
        {
        	// If the list is idle, the redraw makes getView check the cache again and re-request
        	// the missing cover.
        	adapter.notifyDataSetChanged();
        }
}
