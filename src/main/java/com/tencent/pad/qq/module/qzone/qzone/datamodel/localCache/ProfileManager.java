/*
 * Caches one Profile per pair of current uin and profile uin, as a ProfileData row holding the
 * Profile encoded with UniAttribute under the key "profile". saveProfile takes the user key from
 * profile.uin. getProfile decodes the stored row for a given user, returning null when nothing
 * usable is stored or anything fails.
 */
package com.tencent.pad.qq.module.qzone.qzone.datamodel.localCache;

import cannon.Profile;

import com.qq.jce.wup.UniAttribute;
import com.tencent.pad.qq.module.qzone.qzone.database.ProfileData;
import com.tencent.pad.qq.module.qzone.qzone.database.ProfileDataDAO;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZoneCheckData;

public class ProfileManager {

    private final String logTag = this.getClass().getSimpleName();

    private static ProfileManager mThis = null;

    /**
     * Must agree with encodeProfile on the "utf8" encode name and the "profile" key.
     */
    private Profile decodeProfile(byte[] data) {
        UniAttribute attr = new UniAttribute();
        attr.setEncodeName("utf8");
        attr.decode(data);
        return (Profile) attr.get("profile");
    }

    private byte[] encodeProfile(Profile profile) {
        UniAttribute attr = new UniAttribute();
        attr.setEncodeName("utf8");
        attr.put("profile", profile);
        return attr.encode();
    }

    public static ProfileManager getInstance() {
        if (mThis == null) {
            mThis = new ProfileManager();
        }

        return mThis;
    }

    /**
     * Gives null for a missing row, a row without data, or any decode or database failure, since
     * every throwable is caught.
     */
    public Profile getProfile(String user) {
        Profile profile = null;
        String owner = String.valueOf(QZoneCheckData.getInstance().getUin());

        try {
            ProfileData dbProfile = ProfileDataDAO.getInstance().queryProfile(owner, user);
            if (dbProfile != null) {
                if (dbProfile.data != null) {
                    profile = decodeProfile(dbProfile.data);
                }
            }
        } catch (Exception e) {
        } catch (Throwable e) {
        }
        return profile;
    }

    /**
     * Writes through ProfileDataDAO.saveProfile. A null profile is ignored, and failures are
     * swallowed, so the caller gets no sign when nothing was stored.
     */
    public void saveProfile(Profile profile) {
        if (profile == null) {
            return;
        }

        try {
            String owner = String.valueOf(QZoneCheckData.getInstance().getUin());
            String user = String.valueOf(profile.uin);
            ProfileData dbProfile = new ProfileData();
            dbProfile.ownerUin = owner;
            dbProfile.userUin = user;
            dbProfile.data = encodeProfile(profile);
            dbProfile.dataLength = dbProfile.data.length;
            ProfileDataDAO.getInstance().saveProfile(dbProfile);
        } catch (Exception e) {
        }
    }
}
