/*
 * Base type for a queued picture request: the dispatcher sets slotIndex before calling download,
 * and notifyComplete reports that slot to the listener attached when the item is queued.
 */
package com.tencent.padqq.utils.picdownload;

/* 
 * 下载图片项目 
 * 
 */ 
abstract public class PicDownloadRequestItem 
{ 
	protected int slotIndex = -1;
    private AsynchPicDownloadTask.onCompleteListener completeListener;

    protected void setSlotIndex(int index)
    {
        this.slotIndex = index;
    }
    
    protected void setCompleteListener(AsynchPicDownloadTask.onCompleteListener listener)
    {
        this.completeListener = listener;
    }

    /**
     * 开始下载
     */
    abstract public void download();
    
    abstract public int getHashKey();
    
    /**
     * 判断是否相同的图片请求. 在添加进请求队列前做检查 
     */
    abstract public boolean isSameRequest(PicDownloadRequestItem compare);
    
    abstract public void onCompleted(PicDownloadRequestItem item);
    
    public void notifyComplete(PicDownloadRequestItem definitelyItem) 
    {
    	// Requires a listener set first, as EnqueueTask does when it queues the item.
    	this.completeListener.onComplete(slotIndex, definitelyItem);
    }

    
}
