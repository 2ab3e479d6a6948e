/*
 * Opens and builds instant-messaging scenes in the "stage_im" stage. Static helpers encode a scene
 * kind into a long id and pass that id with a Bundle to QQStageManager.openScene. The seventh byte
 * of the id, bits 48 to 55, carries the type. createScene later decodes that byte to choose a
 * chat, new-buddy search or system-message scene. Because the id holds only the type, all buddy
 * chats share one id, and so do all group chats.
 */
package com.tencent.pad.qq.stages;

import android.content.Context;
import android.os.Bundle;

import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.RecentItem;
import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.mainframe.GlobalManager;
import com.tencent.pad.qq.mainframe.QQStageManager;
import com.tencent.pad.qq.mainframe.base.QQStageBase;
import com.tencent.pad.qq.mainframe.base.QQStageSceneBase;
import com.tencent.pad.qq.scenes.ChatStageScene;
import com.tencent.pad.qq.scenes.SearchNewBuddyScene;
import com.tencent.pad.qq.scenes.SysMsgStageScene;

public class IMStage extends QQStageBase
{
    private static final String TAG = "IMStage";

    /**
     * IM下面的具体分类
     * 大类（1 byte）+唯一标识（6 bytes）
     */
    /** Byte：对方是QQ好友 */
    public static final byte TYPE_BUDDY_CHAT = 1;
    /** Byte：群聊 */
    public static final byte TYPE_GROUP_CHAT = 2;
    /** Byte：搜索同学 */
    public static final byte TYPE_SEARCH_NEWBUDDY = 3;
    public static final byte TYPE_SYS_MSG = 4;

    /**
     * Shift that moves the type past the six low uid bytes: 6 * 8 = 48 bits.
     */
    public static short IM_STAGE_TYPE_BIT_NUM = 6 * 8/* 6 Bytes */;

    /** Long：该Long的低六个Byte用于唯一标识一个联系人 */
    public static final long IM_STAGE_UID_MSAK = 0x0000FFFFFFFFFFFFL;
    /** Long：该Long的第七个Byte，用于标记IM消息产生的Scene类型 */
    public static final long IM_STAGE_TYPE_MASK = 0x00FF000000000000L;

    //********************************************************************************************
    //Stage Scene Apps
    /**
     * 获得IMStageSceneID，需要注意IMStage与IMStageScene之间的约束
     * @param type 一个byte，使用IMStage.TYPE_
     * @param uid 当前未参与计算
     */
    public static final long obtainIMStageSceneID(short type, long uid)
    {
        // The uid does not affect the result: for TYPE_GROUP_CHAT (2) this returns 2 << 48 =
        // 0x0002000000000000 whatever uid is passed.
        return ((long)type) << IMStage.IM_STAGE_TYPE_BIT_NUM;
    }

    /**
     * 打开IMStage中的会话界面。
     * @param uid 具体会话的唯一标识, BuddyID或者Group的群id
     * @param args [0]要求args一定是包含了会话具体标识的bundle（bundle参数里面需要具有"chatuin"和"chattype"这两个key的值）
     */
    public static final void openBuddyChat(QQStageManager qqStageManager, long uid, Object... args) {
        // args[0] must be a Bundle; a missing or non-Bundle argument throws here before any scene
        // opens. A chattype of 1 selects TYPE_GROUP_CHAT, and any other value selects
        // TYPE_BUDDY_CHAT.
        Bundle bundle = (Bundle) args[0];
        qqStageManager.openScene("stage_im", IMStage.obtainIMStageSceneID((bundle.getInt("chattype") == 1 ? TYPE_GROUP_CHAT : TYPE_BUDDY_CHAT), uid), bundle, (Object[]) null);
    }

    public static final void openMsg(QQStageManager qqStageManager, RecentItem recentItem) {
        if (qqStageManager == null || recentItem == null) {
            return;
        }
        // Recent-item type 2 goes to system messages; every other type is treated as a chat, with
        // the type copied into chattype so that 1 opens a group chat.
        switch (recentItem.getType()) {
        case 2: // 系统消息
            openSysMsg(qqStageManager, null);
            break;

        default:
            Bundle bundle = new Bundle();
            bundle.putString("account", QQ3.getInstance().getAccount());
            bundle.putString("chatuin", recentItem.getUin());
            bundle.putInt("chattype", recentItem.getType());
            // This goes through GlobalManager's stage manager, not the qqStageManager argument,
            // and Long.valueOf throws NumberFormatException if the uin is not a decimal number.
            openBuddyChat(GlobalManager.getInstance().getStageManager(), Long.valueOf(recentItem.getUin()), bundle);
            break;
        }
    }

    public static final void openSearchNewBuddy(QQStageManager qqStageManager) {
        qqStageManager.openScene("stage_im", IMStage.obtainIMStageSceneID(TYPE_SEARCH_NEWBUDDY, 0), null,new Object[0]);
    }

    public static final void openSysMsg(QQStageManager mQQStageManager, Object args) {
        mQQStageManager.openScene("stage_im", IMStage.obtainIMStageSceneID(TYPE_SYS_MSG, 0), null,args);
    }
    //********************************************************************************************

    public IMStage(Context context, QQStageManager qqStageManager)
    {
        super(context, qqStageManager);
    }

    @Override
    protected QQStageSceneBase createScene(long id, Bundle args, Object... params) {
        QQStageSceneBase scene = null;
        // Reverses obtainIMStageSceneID: the mask keeps byte seven and the shift brings it down,
        // so 0x0004000000000000 gives 4, TYPE_SYS_MSG. A type with no case leaves scene null.
        short type = (short) ((id & IM_STAGE_TYPE_MASK) >> IM_STAGE_TYPE_BIT_NUM);
        switch (type) {
        case TYPE_BUDDY_CHAT:
        case TYPE_GROUP_CHAT:
            scene = new ChatStageScene(context, this, args);
            break;
        case TYPE_SEARCH_NEWBUDDY:
            scene = new SearchNewBuddyScene(context, this);
            break;
        case TYPE_SYS_MSG:
            scene = SysMsgStageScene.getInstance(context, this);
            break;
        }
        return scene;
    }

    @Override
    public String getStageName() {
        return "stage_im";
    }
}
