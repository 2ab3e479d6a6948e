package com.tencent.padqq.utils.picdownload;

/**
 * 当节点完成时需要采取的行动
 */
public interface AsynchPicDownloadTask$onCompleteListener
{
    /**
     * 
     * @param slotIndex 请求槽序号
     * @param request 请求对象
     */
    public void onComplete(int slotIndex, PicDownloadRequestItem request);
}
