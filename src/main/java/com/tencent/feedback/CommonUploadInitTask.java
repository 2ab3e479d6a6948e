package com.tencent.feedback;

/**
 * Uploads the records left from earlier runs once the module has started.
 */
final class CommonUploadInitTask implements Runnable {
    private final UserActionRecord record;

    CommonUploadInitTask(UserActionRecord record) {
        this.record = record;
    }

    public void run() {
        if (record.isEnableModule()) {
            UserActionRecord.doUploadRecentCommonData();
        }
    }
}
