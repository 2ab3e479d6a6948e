package com.tencent.feedback.upload;

/**
 * Uploads what an AbstractUploadDatas has.
 */
public interface UploadHandler {

    /**
     * Hears the end of every upload.
     */
    interface UploadListener {
        void onUploadEnd(boolean success, HttpSender.RequestStats stats);
    }

    /**
     * Uploads datas to url (the library's address when null), counting into stats when given.
     */
    void doUpload(AbstractUploadDatas datas, String url, HttpSender.RequestStats stats);
}
