/*
 * Holds a fixed table of eight gift ids with parallel arrays of names and wish texts, and builds
 * id-keyed maps from them lazily on first lookup. Name and wish lookups return null for ids
 * outside the table. Image lookups go through idResourceMap, which is filled only from
 * giftImageResource. Because that array is empty, the map stays empty: isGiftInternal returns
 * false and getInternalGiftBitmap returns null for every id. Remote images are addressed through
 * getGiftImageUrl.
 */
package com.tencent.pad.qq.module.qzone.qzone.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.HashMap;

public class GiftUtil {
    /**
     * Index i pairs with giftName[i], giftWish[i] and giftImageResource[i], so these arrays must
     * stay in the same order.
     */
    public static long[] giftId;
    private static HashMap idNameMap;
    private static HashMap idResourceMap;
    private static HashMap idWishMap;
    /**
     * The resource loops run over this array's length and index giftId with it, so it must not be
     * longer than giftId.
     */
    private static int[] giftImageResource;
    private static String[] giftName;
    private static String[] giftWish;

    static {
        giftId = new long[]{44739, 43609, 44741, 57867, 50092, 41462, 41461, 59257};
        giftImageResource = new int[0];
        giftName = new String[]{"缤纷礼物", "PSP", "生日巧克力", "爱的礼物", "开心", "谢谢你", "谢谢你", "答谢甜品"};
        giftWish = new String[]{"生日是纪念着一个人来到这个世界的日子。有一些人的纪念日我们一定要记住－爱着我们的人！祝你生日快乐。 ", "生日快乐，送你一个能吃的PSP游戏机。", "送你一盒我亲手做的巧克力，把写满祝福的小纸条放到每块巧克力里，让你拥有一个从里到外都是那么甜美的生日。", "这一刻，有我最深的思念：愿你度过一个温馨浪漫的生日，生日快乐！", "感谢你为我挑选的礼物，我很喜欢!", "感谢你为我挑选的礼物，我很喜欢!", "愿你开心快乐每一天。", "感谢你，送个亲手做的小熊蛋糕给你，希望能甜进你的内心里。"};
    }

    public static String getGiftImageUrl(long giftId, String sizePrefix) {
        // Shards by giftId % 16: id 44739 with suffix "gif" gives ".../pre/3/44739.gif".
        return "http://imgcache.example/qzone/space_item/pre/" + (giftId % 16) + "/" + giftId + "." + sizePrefix;
    }

    public static boolean isGiftInternal(long giftId) {
        // The id maps are built lazily on first use. This resource map is shared by
        // isGiftInternal, getInternalGiftResourceId and getInternalGiftBitmap, and holds only the
        // gifts that have an image in giftImageResource.
        if (idResourceMap == null) {
            idResourceMap = new HashMap();
            for (int i = 0; i < giftImageResource.length; i++) {
                idResourceMap.put(Long.valueOf(GiftUtil.giftId[i]), Integer.valueOf(giftImageResource[i]));
            }
        }
        if (idResourceMap.containsKey(Long.valueOf(giftId))) {
            return true;
        }
        return false;
    }

    public static String getInternalGiftName(long giftId) {
        if (idNameMap == null) {
            idNameMap = new HashMap();
            for (int i = 0; i < GiftUtil.giftId.length; i++) {
                idNameMap.put(Long.valueOf(GiftUtil.giftId[i]), giftName[i]);
            }
        }
        // Null for any id not in giftId.
        return (String) idNameMap.get(Long.valueOf(giftId));
    }

    public static String getInternalGiftWish(long giftId) {
        if (idWishMap == null) {
            idWishMap = new HashMap();
            for (int i = 0; i < GiftUtil.giftId.length; i++) {
                idWishMap.put(Long.valueOf(GiftUtil.giftId[i]), giftWish[i]);
            }
        }
        return (String) idWishMap.get(Long.valueOf(giftId));
    }

    public static int getInternalGiftResourceId(long giftId) {
        // Same lazy build as in isGiftInternal, so whichever of the three methods runs first fills
        // the shared map.
        if (idResourceMap == null) {
            idResourceMap = new HashMap();
            for (int i = 0; i < giftImageResource.length; i++) {
                idResourceMap.put(Long.valueOf(GiftUtil.giftId[i]), Integer.valueOf(giftImageResource[i]));
            }
        }
        // Unboxes the lookup directly, so an id with no image in giftImageResource throws
        // NullPointerException.
        return ((Integer) idResourceMap.get(Long.valueOf(giftId))).intValue();
    }

    public static Bitmap getInternalGiftBitmap(long giftId, Context context) {
        if (idResourceMap == null) {
            idResourceMap = new HashMap();
            for (int i = 0; i < giftImageResource.length; i++) {
                idResourceMap.put(Long.valueOf(GiftUtil.giftId[i]), Integer.valueOf(giftImageResource[i]));
            }
        }
        Integer id = (Integer) idResourceMap.get(Long.valueOf(giftId));
        if (id != null) {
            // Decodes the drawable afresh through the caller's resources on every call; the bitmap
            // itself is not cached.
            return BitmapFactory.decodeResource(context.getResources(), id.intValue());
        }
        return null;
    }
}
