/*
 * Sends a gift through a type 8521 server request and stores what was sent once the server
 * replies. sendGift packs the receiver, item, text and flag into a bundle and runs it as a network
 * command. encodeRequest turns that bundle into an encrypted packet, and handleResponse rebuilds a
 * QZoneGift from the same bundle, saves it in GiftManager and notifies the UI. getGift reads the
 * stored gift back by uin.
 */
package com.tencent.pad.qq.module.qzone.qzone.datamodel;

import android.os.Bundle;

import com.tencent.pad.qq.module.qzone.QzoneUiHandlerManager;
import com.tencent.pad.qq.module.qzone.qq.common.utils.Cryptor;
import com.tencent.pad.qq.module.qzone.qq.jce.wup.UniAttribute;
import com.tencent.pad.qq.module.qzone.qq.jce.wup.UniPacket;
import com.tencent.pad.qq.module.qzone.qzone.command.QZoneNetCMD;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.localCache.GiftManager;
import com.tencent.pad.qq.module.qzone.qzone.hd.QZoneContant;

public class QZoneGiftData extends QZoneBaseData
{
    /**
     * Shared instance, created on the first getInstance call.
     */
    static QZoneGiftData mThis = null;

    public static QZoneGiftData getInstance()
    {
        if (mThis == null)
            mThis = new QZoneGiftData();
        return mThis;
    }

    @Override
    public UniAttribute handleResponse(Bundle bundle, byte[] data, int responseCode)
    {
        if (bundle != null)
        {
            try
            {
                // The gift saved below is built from the request bundle, not from the decoded
                // reply. The reply only has to decode to a non-null attribute for the save to
                // happen.
                UniAttribute attribute = super.handleResponse(bundle, data, responseCode);
                if (attribute != null)
                    switch (bundle.getInt("QZ_requestType"))
                    {
                    case 8521:
                    {
                        QZoneGift gift = new QZoneGift();
                        gift.receiver = bundle.getLong("receiver");
                        gift.itemId = bundle.getLong("itemid");
                        gift.content = bundle.getString("content");
                        gift.isBack = bundle.getBoolean("isback");
                        GiftManager.getInstance().saveGift(gift);
                        // The UI is told only after the gift is saved, so a handler reading
                        // getGift sees it.
                        notifyUi(bundle, 90326);
                        break;
                    }
                    default:
                        break;
                    }
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
            catch (Throwable throwable)
            {
            }
            // Runs whether or not the response was handled, so the loading state is always
            // switched off.
            QzoneUiHandlerManager.ContralLoading(bundle, false);
        }
        return null;
    }

    /**
     * Looks up the gift stored for this uin as a string; sent gifts are stored from the receiver
     * value.
     */
    public QZoneGift getGift(long uin)
    {
        return GiftManager.getInstance().getGift(String.valueOf(uin));
    }

    /**
     * The caller's bundle is added after the gift keys, so any of its keys with the same names
     * replace them.
     */
    public void sendGift(long receiver, long itemId, String content, boolean isBack, Bundle bundle)
    {
        Bundle request = new Bundle();
        request.putInt("QZ_requestType", 8521);
        request.putLong("receiver", receiver);
        request.putLong("itemid", itemId);
        request.putString("content", content);
        request.putBoolean("isback", isBack);
        request.putAll(bundle);
        new QZoneNetCMD(request, this).execute2();
    }

    /**
     * Two gift requests match when content is equal ignoring case and receiver, item id and back
     * flag are all equal. Other types match on type alone.
     */
    @Override
    public boolean isSameRequest(Bundle bundle1, Bundle bundle2)
    {
        boolean same = false;
        if ((bundle1 != null) && (bundle2 != null))
        {
            int requestType = bundle1.getInt("QZ_requestType");
            if (requestType == bundle2.getInt("QZ_requestType"))
                switch (requestType)
                {
                case 8521:
                    if ((equalsIgnoreCase(bundle1.getString("content"), bundle2.getString("content"))) && (bundle1.getLong("receiver") == bundle2.getLong("receiver")) && (bundle1.getLong("itemid") == bundle2.getLong("itemid")) && (bundle1.getBoolean("isback") == bundle2.getBoolean("isback")))
                        same = true;
                    break;
                default:
                    same = true;
                }
        }
        return same;
    }

    @Override
    public void clearRequests()
    {
        super.clearRequests();
    }

    @Override
    public void onRequestFinish()
    {
    }

    /**
     * Returns null when addRequest rejects the bundle, when the type is not 8521, or when encoding
     * throws; exceptions are printed and not rethrown.
     */
    @Override
    public byte[] encodeRequest(Bundle bundle)
    {
        byte[] data = null;
        try
        {
            boolean added = super.addRequest(bundle);
            if (added)
            {
                UniPacket packet = new UniPacket();
                packet.setEncodeName("utf8");
                QZoneCheckData checkData = QZoneCheckData.getInstance();
                packet.put("uin", Long.valueOf(checkData.getUin()));
                packet.put("sid", checkData.getSid());
                packet.put("version", Integer.valueOf("1091030"));
                packet.put("rupt", Boolean.valueOf(QZoneContant.isRejectUpdate));
                UniAttribute attribute = new UniAttribute();
                switch (bundle.getInt("QZ_requestType"))
                {
                case 8521:
                    packet.setServantName("QzoneServer");
                    packet.setFuncName("sendGift");
                    attribute.setEncodeName("utf8");
                    attribute.put("receiver", Long.valueOf(bundle.getLong("receiver")));
                    attribute.put("itemid", Long.valueOf(bundle.getLong("itemid")));
                    // The confirm flag is always sent as false.
                    attribute.put("isconfirm", Boolean.valueOf(false));
                    attribute.put("content", bundle.getString("content"));
                    attribute.put("isback", Boolean.valueOf(bundle.getBoolean("isback")));
                    Cryptor cryptor = new Cryptor();
                    packet.put("cannon", cryptor.encrypt(attribute.encode(), QZoneContant.QZ_TEAKEY));
                    data = packet.encode();
                    break;
                default:
                    break;
                }
            }
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
        return data;
    }
}
