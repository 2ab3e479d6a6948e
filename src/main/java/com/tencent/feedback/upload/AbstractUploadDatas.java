package com.tencent.feedback.upload;

import com.tencent.feedback.common.StringUtil;
import com.tencent.feedback.data.FeedbackRecord;

import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * Something that has records to upload and hears how the upload went. Records are sent one a line:
 * type, time, name and "key=value&..." separated by tabs.
 */
public abstract class AbstractUploadDatas {
    private boolean enable;

    public synchronized boolean isEnable() {
        return enable;
    }

    public synchronized void setEnable(boolean enable) {
        this.enable = enable;
    }

    /**
     * The bytes to upload now; null or empty when there is nothing.
     */
    public abstract byte[] getUploadDatas();

    public abstract void onUploadResult(boolean success);

    protected static byte[] encode(List<FeedbackRecord> records, String extra) {
        StringBuilder sb = new StringBuilder();
        for (FeedbackRecord r : records) {
            sb.append(r.getType()).append('\t').append(r.getTime()).append('\t').append(r.getName()).append('\t')
                    .append(StringUtil.mapToString(r.getMap())).append('\n');
        }
        if (extra != null) {
            sb.append(extra);
        }
        try {
            return sb.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }
}
