/*
 * Serves profiles, content counts and like or unlike actions through the QzoneServer service.
 * getProfile and getProfileName read profileCache, keyed by uin. When nothing or only a
 * placeholder is cached, they fall back to the locally saved ProfileManager copy and call
 * requestProfile. For type 8, onRequestBegin puts a placeholder Profile with age -128 into the
 * cache; handleResponse later replaces it with the server profile, saves it locally and notifies
 * the UI. encodeRequest maps types 8, 11, 85215 and 85216 to getUserInfo, getAllCount, likeCert
 * and unlikeCert, each with an encrypted attribute. clearRequests and onRequestFinish both empty
 * the cache.
 */
package com.tencent.pad.qq.module.qzone.qzone.datamodel;

import android.os.Bundle;

import cannon.Profile;

import com.tencent.pad.qq.module.qzone.QzoneUiHandlerManager;
import com.tencent.pad.qq.module.qzone.qq.common.utils.Cryptor;
import com.tencent.pad.qq.module.qzone.qq.jce.wup.UniAttribute;
import com.tencent.pad.qq.module.qzone.qq.jce.wup.UniPacket;
import com.tencent.pad.qq.module.qzone.qzone.command.QZoneNetCMD;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.cache.CacheManager;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.localCache.ProfileManager;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.localCache.StatusManager;
import com.tencent.pad.qq.module.qzone.qzone.hd.QZoneContant;

import java.util.HashMap;

public class QZoneUserInfoData extends QZoneBaseData {
    /**
     * The single shared instance, created on the first getInstance call.
     */
    static QZoneUserInfoData mThis = null;
    /**
     * 个人资料缓存器，可以把它抽离做成一个缓存管理器<br>
     */
    HashMap profileCache = null;

    public QZoneUserInfoData() {
        super();
        // Maps uin, boxed as Long, to Profile. Lookups must also use a long key, because an
        // Integer key would not match.
        profileCache = new HashMap();

    }

    public static QZoneUserInfoData getInstance() {
        if (mThis == null) {
            mThis = new QZoneUserInfoData();
        }
        return mThis;
    }

    /**
     * 处理响应数据
     *
     * @param data
     *            请求数据<br>
     */
    @Override
    public UniAttribute handleResponse(Bundle data, byte[] buf,
                                       int protocolResult) {
        if (data != null) {
            try {
            	try{
                // Only a non-null attribute is read; in every case, loading is turned off below.
                UniAttribute attribute = super.handleResponse(data, buf,
                        protocolResult);
                if (attribute != null) {
                    int requestType = data.getInt("QZ_requestType");
                    switch (requestType) {
                    case 8: { // 个人资料
                        Profile uInfo = (Profile) attribute.get("profile");
                        if (uInfo != null) {
                            // The cache key comes from the request's QZ_para_1, not from the
                            // returned profile.
                            long key = data.getLong("QZ_para_1");
                            // Replaces the age -128 placeholder that onRequestBegin put in.
                            profileCache.put(key, uInfo);
                            ProfileManager.getInstance().saveProfile(uInfo);
                            // Event 800 is sent only for the logged-in user's own profile; event
                            // 900 follows for every stored profile.
                            if (key == QZoneCheckData.getInstance().getUin()) {
                                notifyUi(data, 800);
                            }
                            notifyUi(data, 900);
                            // An empty or missing portrait leaves any earlier portrait URL in
                            // place.
                            if (uInfo.portrait != null
                                    && uInfo.portrait.length() > 0) {
                                CacheManager.setPortraitUrl(key,
                                        uInfo.portrait);
                            }

                        }

                    }
                        break;

                    case 11: { // 所有内容统计：说说/留言/相册/日志
                        // The counts are written into the request bundle itself, which the UI
                        // receives with event 32230. A missing count throws inside the cast, and
                        // then no event is sent.
                        data.putInt("qzone_mood_count",
                                ((Integer) attribute.get("twittercount")).intValue()); // 说说数量
                        data.putInt("qzone_blog_count",
                                ((Integer) attribute.get("blogcount")).intValue()); // 日志数量
                        data.putInt("qzone_album_count",
                                ((Integer) attribute.get("albumcount")).intValue()); // 相册数量
                        data.putInt("qzone_message_count",
                                ((Integer) attribute.get("msgcount")).intValue()); // 留言数量
                        notifyUi(data, 32230);
                    }
                        break;
                    case 85215: { // 点赞
                        // The like state is recorded for the pair of logged-in uin and target uin,
                        // both as decimal strings, before the UI is told.
                        String suin = String.valueOf(QZoneCheckData
                                .getInstance().getUin());
                        long taUin = data.getLong("bUin");
                        String qsUin = taUin + "";
                        StatusManager.getInstance().setCertified(suin, qsUin);
                        notifyUi(data, 32228);
                    }
                        break;
                    case 85216: { // 取消点赞
                        String suin = String.valueOf(QZoneCheckData
                                .getInstance().getUin());
                        long taUin = data.getLong("bUin");
                        String qsUin = taUin + "";
                        // Clears the same pair that type 85215 sets.
                        StatusManager.getInstance().clearCertified(suin, qsUin);
                        notifyUi(data, 32229);
                    }
                        break;
                    }
                }
            	}catch(Exception ex){
            		ex.printStackTrace();
            	}
            } catch (Throwable t) {
            }
            // Loading is turned off for every non-null bundle, even after an error.
            QzoneUiHandlerManager.ContralLoading(data, false);
        }
        return null;
    }

    /**
     * 请求个人全部功能页面统计
     *
     * @param uin
     * @param d
     */
    public void requestAllCount(long uin, Bundle d) {
        QZoneCheckData mCheck = QZoneCheckData.getInstance();
        Bundle data = new Bundle();
        // The target uin goes under both QZ_para_1 and bUid; encodeRequest reads bUid, and
        // isSameRequest compares it.
        data.putLong("uin", mCheck.getUin());
        data.putString("QZ_sid", mCheck.getSid());

        data.putLong("QZ_para_1", uin);
        data.putLong("bUid", uin); // ta的uin

        data.putInt("QZ_requestType", 11);
        // putAll runs last, so same-named keys in d override the values above.
        if (d != null) {
            data.putAll(d);
        }
        QZoneNetCMD cmd = new QZoneNetCMD(data, this);
        cmd.execute2();

    }

    /**
     * 编码请求数据<br>
     * 1、确定请求类型<br>
     * 2、填充所需要的数据<br>
     *
     * @param data
     * @return
     */
    @Override
    public byte[] encodeRequest(Bundle data) {

        byte buffer[] = null; // 用于发送的最终buffer
        try {
            // Only requests the base class accepts are encoded, and unknown types return null.
            if (super.addRequest(data)) {
                int requestType = data.getInt("QZ_requestType");
                UniPacket unipacket = new UniPacket();
                UniAttribute uniattribute = new UniAttribute();
                unipacket.setEncodeName("utf8");
                unipacket.setServantName("QzoneServer");
                QZoneCheckData mCheck = QZoneCheckData.getInstance();
                unipacket.put("uin", mCheck.getUin());
                unipacket.put("sid", mCheck.getSid());
                unipacket.put("version", Integer.valueOf("1091030"));
                unipacket.put("rupt", QZoneContant.isRejectUpdate);

                // Every type sends a single long: uin for getUserInfo and buid for the others,
                // taken from QZ_para_1, bUid or bUin.
                switch (requestType) {
                case 8: { // 获取个人资料
                    long uin_profile = data.getLong("QZ_para_1");
                    unipacket.setFuncName("getUserInfo");
                    uniattribute.setEncodeName("utf8");
                    uniattribute.put("uin", uin_profile);
                }
                    break;
                case 11: { // 获取所有分类统计数[留言、说说、日志、相册]
                    unipacket.setFuncName("getAllCount");
                    uniattribute.setEncodeName("utf8");
                    long buid = data.getLong("bUid"); // ta的UID
                    uniattribute.put("buid", buid);
                }
                    break;
                    case 85215: { // 亲密点赞，qzoneServer
                        unipacket.setFuncName("likeCert");
                        uniattribute.setEncodeName("utf8");
                        long buid = data.getLong("bUin"); // ta的UID
                        uniattribute.put("buid", buid);
                    }
                        break;
                    case 85216: { // 取消亲密点赞，qzoneServer
                        unipacket.setFuncName("unlikeCert");
                        uniattribute.setEncodeName("utf8");
                        long buid = data.getLong("bUin"); // ta的UID
                        uniattribute.put("buid", buid);
                    }
                        break;
                default:
                    return buffer;
                }

                byte[] buf = uniattribute.encode();
                Cryptor cry = new Cryptor();
                // The attribute is encrypted under QZ_TEAKEY and carried as cannon, next to the
                // unencrypted uin, sid, version and rupt.
                byte[] encryData = cry.encrypt(buf, QZoneContant.QZ_TEAKEY);
                unipacket.put("cannon", encryData);
                buffer = unipacket.encode();

            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return buffer;
    }

    /**
     * 获取个人资料<br>
     *
     * @param u_in
     *            个人的Uin
     * @return 个人资料<br>
     *         缓存不命中或资料为空时会发出请求<br>
     */
    public Profile getProfile(long u_in, Bundle data) {
        Profile result = null;
        long myUin = u_in;
        // The long is autoboxed to Long, matching the keys that handleResponse and onRequestBegin
        // put in.
        result = (Profile) profileCache.get(myUin);
        // On a miss, the locally saved profile is returned (it may be null) while a fresh request
        // is sent.
        if (result == null) { // 如果缓存里没有
            String suin = myUin + "";
            result = ProfileManager.getInstance().getProfile(suin);
            requestProfile(u_in, data);
        } else {
            // An age of -128 marks the onRequestBegin placeholder. Setting it to 0 means only the
            // first lookup sends another request; later lookups return the placeholder, whose
            // nickname is the uin as text, until the reply replaces it.
            if (result.age == -128) { // 是empty的
                result.age = 0;
                requestProfile(u_in, data);
            }

        }
        return result;
    }

    /**
     * 清空数据缓存<br>
     *
     * @see com.tencent.pad.qq.module.qzone.qzone.datamodel.QZoneBaseData#clearRequests()
     */
    @Override
    public void clearRequests() {
        super.clearRequests();
        // Unlike onRequestFinish, this leaves a null cache as null.
        if (profileCache != null) {
            profileCache.clear();
        }
    }

    /**
     * 请求结束后清理缓存<br>
     *
     * @see com.tencent.pad.qq.module.qzone.qzone.datamodel.QZoneBaseData#onRequestFinish()
     */
    @Override
    public void onRequestFinish() {
        // Ending a request empties the whole cache, placeholders included, so the next getProfile
        // goes to local storage and the network again.
        if (profileCache != null) {
            profileCache.clear();

        } else {
            profileCache = new HashMap();
        }
    }

    /**
     * 开始请求前，初始化profileCache里面的数据<br>
     *
     * @see com.tencent.pad.qq.module.qzone.qzone.datamodel.QZoneBaseData#onRequestBegin(android.os.Bundle)
     */
    @Override
    public void onRequestBegin(Bundle data) {
        if (data != null) {
            super.onRequestBegin(data);
            int requestType = data.getInt("QZ_requestType");
            Profile p;
            switch (requestType) {
                case 8: // 获取个人资料
                    // 先放入一个空资料作为占位
                    // 以防重复请求
                    p = new Profile();
                    long uin = data.getLong("QZ_para_1");
                    p.uin = uin;
                    p.age = -128;
                    p.nickname = String.valueOf(uin);
                    // 将空Profile加入缓存
                    profileCache.put(uin, p);
                    break;

            }
        }
    }

    public void requestProfile(long uin, Bundle d) {
        QZoneCheckData mCheck = QZoneCheckData.getInstance();
        Bundle data = new Bundle();
        data.putLong("uin", mCheck.getUin());
        data.putString("QZ_sid", mCheck.getSid());
        data.putLong("QZ_para_1", uin);
        // Any key in d, such as QZ_para_1, overrides these values, since putAll runs last.
        data.putInt("QZ_requestType", 8);
        if (d != null) {
            data.putAll(d);
        }
        QZoneNetCMD cmd = new QZoneNetCMD(data, this);
        cmd.execute2();

    }

    /**
     * 同类型请求的数据进行判断是否可以过滤请求<br>
     *
     * @param data1
     * @param data2
     * @return
     * @see com.tencent.pad.qq.module.qzone.qzone.datamodel.QZoneBaseData#isSameRequest(android.os.Bundle,
     *      android.os.Bundle)
     */
    @Override
    public boolean isSameRequest(Bundle data1, Bundle data2) {
        boolean flag = false;

        if (data1 != null && data2 != null) {
            int requestType1 = data1.getInt("QZ_requestType");
            int requestType2 = data2.getInt("QZ_requestType");
            if (requestType1 == requestType2) { // 请求类型相同
                switch (requestType1) {
                    case 8: // 获取个人资料
                        // Profile requests match when the uins are equal and the tid values are
                        // equal under equalsIgnoreCase.
                        long uin1 = data1.getLong("QZ_para_1");
                        long uin2 = data2.getLong("QZ_para_1");;
                        if (equalsIgnoreCase(data1.getString("tid"), data2.getString("tid")) && (uin1==uin2)) {
                            flag = true;
                        }
                        break;
                    default:
                        // Other types match when both bUid and bUin agree, with absent keys read
                        // as 0. Two type-11 requests for uin 5 match (bUid 5, bUin 0), while 85215
                        // requests for 5 and for 6 do not.
                        flag = data1.getLong("bUid") == data2.getLong("bUid")
                                && data1.getLong("bUin") == data2.getLong("bUin");
                        break;

                }

            }

        }

        return flag;
    }

    /**
     * 获取个人名字,如果缓存不命中则请求个人资料<br>
     *
     * @param u_in
     *            个人标识
     * @return 个人名字
     *
     */
    public String getProfileName(long u_in, Bundle data) {
        String name = null;
        Profile p = null;
        long uin = u_in;
        p = (Profile) profileCache.get(uin);
        if (p == null) { // 如果缓存里没有
            String suin = uin + "";
            p = ProfileManager.getInstance().getProfile(suin);
            requestProfile(u_in, data);
        } else {
            if (p.age == -128) { // 是empty的
                p.age = 0;
                requestProfile(u_in, data);
            }

        }

        // Returns null only when neither the cache nor local storage has a profile.
        if (p != null) {
            name = p.nickname;
        }
        return name;
    }

    /**
     * like certified<br>
     *
     * @param bUin
     * @param d
     */
    public void requestLikeCert(long bUin, Bundle d) {

        Bundle data = new Bundle();
        // No uin or sid is put in the bundle; encodeRequest takes both from QZoneCheckData.
        data.putInt("QZ_requestType", 85215);

        data.putLong("bUin", bUin);
        if (d != null) {
            data.putAll(d);
        }
        QZoneNetCMD cmd = new QZoneNetCMD(data, this);
        cmd.execute2();
    }

    /**
     * unlike certified<br>
     *
     * @param bUin
     * @param d
     */
    public void requestUnlikeCert(long bUin, Bundle d) {

        Bundle data = new Bundle();
        data.putInt("QZ_requestType", 85216);
        data.putLong("bUin", bUin);
        if (d != null) {
            data.putAll(d);
        }
        QZoneNetCMD cmd = new QZoneNetCMD(data, this);
        cmd.execute2();
    }

}
