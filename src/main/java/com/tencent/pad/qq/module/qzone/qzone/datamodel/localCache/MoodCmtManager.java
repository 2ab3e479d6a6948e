/*
 * Passes mood comment data straight through to MoodCmtDataDAO. Reads and writes are keyed by
 * owner, user, qzoneKey, hostKey and pageInfo, all supplied by the caller, and the data is stored
 * as raw bytes with no encoding here.
 */
package com.tencent.pad.qq.module.qzone.qzone.datamodel.localCache;

import com.tencent.pad.qq.module.qzone.qzone.database.MoodCmtData;
import com.tencent.pad.qq.module.qzone.qzone.database.MoodCmtDataDAO;

public class MoodCmtManager {

    private final String logTag = this.getClass().getSimpleName();

    private static MoodCmtManager mThis = null;

    public static MoodCmtManager getInstance() {
        if (mThis == null) {
            mThis = new MoodCmtManager();
        }

        return mThis;
    }

    /**
     * Returns the matching row from the DAO, or null when there is none.
     */
    public MoodCmtData getMoodCmt(String owner, String user, String qzoneKey,
            String hostKey, String pageInfo) {
        MoodCmtData moodCmtData = MoodCmtDataDAO.getInstance().getMoodCmt(owner, user,
                qzoneKey, hostKey, pageInfo);
        if (moodCmtData == null)
            return null;

        return moodCmtData;
    }

    public void saveMoodCmt(String owner, String user, String qzoneKey,
            String hostKey, String pageInfo, byte[] data) {
        MoodCmtDataDAO.getInstance().saveOrUpdate(owner, user, qzoneKey, hostKey, pageInfo, data);
    }
}
