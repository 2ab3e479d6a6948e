/*
 * Looks up and stores one portrait URL per user ID through ProtraitUrlDAO, using a lazily created
 * shared instance. getUrl returns the stored url, or null when no record is found. saveUrl drops
 * negative IDs and null URLs; otherwise it passes a new record with both fields set to the DAO's
 * update.
 */
package com.tencent.pad.qq.module.qzone.qzone.datamodel.cache;

import com.tencent.pad.qq.module.qzone.qzone.database.ProtraitUrlDAO;
import com.tencent.pad.qq.module.qzone.qzone.database.ProtraitUrlData;

public class PortraitUrlCatch {

    static PortraitUrlCatch mThis = null;

    private PortraitUrlCatch() {
    }

    public static PortraitUrlCatch getInstance() {
        if (mThis == null) {
            mThis = new PortraitUrlCatch();
        }
        return mThis;
    }

    public String getUrl(long userId) {
        ProtraitUrlData data = (ProtraitUrlData) ProtraitUrlDAO.getInstance().findById(userId);
        if(data == null)
            return null;
        else return data.url;
    }

    public void saveUrl(long userId, String url) {
        if (userId < 0 || url == null) {
            return;
        }
        ProtraitUrlData data = new ProtraitUrlData();
        data.userId = userId;
        data.url = url;
        ProtraitUrlDAO.getInstance().update(data);
    }
}
