/*
 * Caches one gift per pair of current uin (from QZoneCheckData) and receiver: saveGift writes a
 * QZoneGift as a GiftData row, getGift rebuilds it, and the delete methods remove rows. getGift
 * and deleteGift pass dataKey in the DAO position where saveGift puts String.valueOf(receiver), so
 * a gift's key is its receiver written as decimal text.
 */
package com.tencent.pad.qq.module.qzone.qzone.datamodel.localCache;

import com.tencent.pad.qq.module.qzone.qzone.database.GiftData;
import com.tencent.pad.qq.module.qzone.qzone.database.GiftDataDao;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZoneCheckData;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZoneGift;

public class GiftManager {

    private static GiftManager mThis = null;

    public static GiftManager getInstance() {
        if (mThis == null) {
            mThis = new GiftManager();
        }

        return mThis;
    }

    /**
     * Returns null when no row matches. The owner column is parsed back with Long.valueOf, so it
     * must be decimal digits. isBack comes back true only from the text "true" in any case, which
     * is what String.valueOf wrote for a true value.
     */
    public QZoneGift getGift(String dataKey) {
        QZoneGift qzoneGift = null;
        String owner = String.valueOf(QZoneCheckData.getInstance().getUin());
        GiftData dbGift = GiftDataDao.getInstance().findByUserAndOwner(owner, dataKey);
        if (dbGift == null)
            return qzoneGift;

        qzoneGift = new QZoneGift();
        qzoneGift.receiver = Long.valueOf(dbGift.owner);
        qzoneGift.content = dbGift.content;
        qzoneGift.itemId = dbGift.itemId;
        qzoneGift.isBack = Boolean.valueOf(dbGift.isBack);
        return qzoneGift;
    }

    /**
     * Caches the gift: an existing entry with the same owner is rewritten (GiftDataDao.modify
     * updates it), and only a missing one is inserted.
     */
    public void saveGift(QZoneGift qzoneGift) {
        String owner = String.valueOf(QZoneCheckData.getInstance().getUin());
        GiftData dbGift = new GiftData();
        dbGift.user = owner;
        dbGift.owner = String.valueOf(qzoneGift.receiver);
        dbGift.content = qzoneGift.content;
        dbGift.itemId = qzoneGift.itemId;
        dbGift.isBack = String.valueOf(qzoneGift.isBack);
        if (GiftDataDao.getInstance().exists(owner, dbGift.owner)) {
            GiftDataDao.getInstance().modify(dbGift);
        } else {
            GiftDataDao.getInstance().insert(dbGift);
        }
    }

    /**
     * Hands the whole array of keys, together with the current uin, to removeUnmatched in one
     * call.
     */
    public void deleteGifts(String[] dataKeys) {
        String owner = String.valueOf(QZoneCheckData.getInstance().getUin());
        GiftDataDao.getInstance().removeUnmatched(owner, dataKeys);
    }

    public void deleteGift(String dataKey) {
        String owner = String.valueOf(QZoneCheckData.getInstance().getUin());
        GiftDataDao.getInstance().deleteByUserAndOwner(owner, dataKey);
    }
}
