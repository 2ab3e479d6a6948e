/*
 * Image-download callback tied to one history adapter. A failed download makes that adapter redraw
 * its rows, and a successful one does nothing here.
 */
package com.tencent.pad.qq.apps.qqlive.qqlivehd.adapter;

import com.tencent.pad.qq.apps.qqlive.qqlivehd.img.QQLiveImgDownloadAttr;
import com.tencent.pad.qq.apps.qqlive.qqlivehd.img.QQLiveImgDownloadItem;

class  HistoryAdapterCallback implements QQLiveImgDownloadAttr.ImgDownloadCallBack
{
        final QQLiveHistoryAdapter adapter;
                        
        HistoryAdapterCallback(QQLiveHistoryAdapter historyAdapter)
        {
        	adapter = historyAdapter;
        }
        
        @Override
        public void onSuccess(QQLiveImgDownloadItem item)
        {
        }

        @Override
        public void onFailure(QQLiveImgDownloadItem item)
        {
        	// The redraw reruns getView, which checks the SD-card cache again and submits a new
        	// request for any cover that is still missing.
        	adapter.notifyDataSetChanged();
        }
}
