package com.tencent.padqq.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.StatFs;
import android.widget.Toast;

import com.tencent.msfqq2011.im.bean.SystemMsg;
import com.tencent.pad.qq.component.PadQQToast;
import com.tencent.padqq.R;
import com.tencent.padqq.module.chat.session.QQMessage;
import com.tencent.qphone.base.util.BaseApplication;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Helpers for storage, bitmaps and message records.
 */
public class ToolUtils {
    private static final String TAG = "ToolUtils";

    /** Below this many free bytes the external storage counts as full. */
    private static final long MIN_FREE_SPACE = 2 * 1024 * 1024;

    /** Message type of an offline file. */
    private static final int MSG_TYPE_FILE = 4;

    public static boolean isExtStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Whether the external storage is missing or has less than 2 MB free; with showToast the user
     * is told.
     */
    public static boolean checkIfSDcardFull(boolean showToast) {
        boolean full;
        try {
            StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
            full = !isExtStorageAvailable() || stat.getAvailableBytes() < MIN_FREE_SPACE;
        } catch (IllegalArgumentException e) {
            full = true;
        }
        if (full && showToast) {
            PadQQToast.makeText(BaseApplication.getContext(), 1, R.string.sdcard_full, Toast.LENGTH_SHORT).show();
        }
        return full;
    }

    /**
     * Decodes the picture at path subsampled to about width x height; null on failure.
     */
    public static Bitmap decodeBitmapFile(String path, int width, int height) {
        return Tools.tryGetBitmapWithMaxSize(path, width, height);
    }

    /**
     * A width x height copy of bitmap.
     */
    public static Bitmap getThumbnailBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap == null) {
            return null;
        }
        if (bitmap.getWidth() == width && bitmap.getHeight() == height) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    public static void releaseDrawable(BitmapDrawable drawable) {
        if (drawable != null && drawable.getBitmap() != null && !drawable.getBitmap().isRecycled()) {
            drawable.getBitmap().recycle();
        }
    }

    /**
     * A message time as shown in the system message list: the time of day for today, else the
     * date and time.
     */
    public static String getSysTime(long time) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        String pattern = now.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR) ? "HH:mm" : "yyyy-MM-dd HH:mm";
        return new SimpleDateFormat(pattern).format(new Date(time));
    }

    public static boolean isOfflineFileMsg(QQMessage message) {
        return message.getMsgType() == MSG_TYPE_FILE;
    }

    // ---------- system messages ----------
    //
    // Friend system messages (msgType 187..191) are stored as text: msg is the requester's note and
    // senderUin the other party. Troop system messages are stored as the hex of their content,
    // senderUin being the troop code. The content is big-endian:
    //   [0,4) troop code (uint32)   [4] op   [5,9) request uin (the member asking or acted on)
    //   [9,13) manager uin (the admin who acted, 0 when none)
    //   u16 length + UTF-8 note (sMsg)   u16 length + auth bytes (answered back with the reply)
    // Shorter content leaves the later fields empty.

    /** Troop system message types: member joined, member left, join request/approved/refused, created, admin set/unset, invitation. */
    public static boolean isTroopSystemMessage(int msgType) {
        switch (msgType) {
            case 33: case 34: case 35: case 36: case 37: case 38: case 44: case 45: case 46:
            case 84: case 85: case 86: case 87:
                return true;
            default:
                return false;
        }
    }

    /** The troop code at the head of a troop system message's content, 0 when it is too short. */
    public static long getTroopCode(byte[] content) {
        return readUin(content, 0);
    }

    /** The same troop code (the record keeps it both as the sender and as the troop's uin). */
    public static long getTroopCodeLong(byte[] content) {
        return readUin(content, 0);
    }

    private static long readUin(byte[] data, int offset) {
        if (data == null || data.length < offset + 4) {
            return 0L;
        }
        return ((data[offset] & 0xffL) << 24) | ((data[offset + 1] & 0xffL) << 16)
                | ((data[offset + 2] & 0xffL) << 8) | (data[offset + 3] & 0xffL);
    }

    /**
     * Decodes a stored system message (see the layout above) into a SystemMsg whose message is the
     * string resource SystemMsgUtil formats with the troop, requester and manager names. Returns
     * null for a null record text or a troop content that is not hex.
     */
    public static SystemMsg decodeMessage(Context context, String selfUin, String msg, String senderUin, int msgType) {
        if (msg == null) {
            return null;
        }
        SystemMsg sm = new SystemMsg();
        sm.msgType = msgType;
        if (msgType >= 187 && msgType <= 191) {
            sm.uin = senderUin;
            sm.requestUin = senderUin;
            sm.sMsg = msg;
            sm.message = friendMessageRes(msgType);
            return sm;
        }
        byte[] content;
        try {
            content = HexUtil.hexStr2Bytes(msg);
        } catch (RuntimeException e) {
            return null;
        }
        long troop = readUin(content, 0);
        sm.troopCode = troop != 0L ? String.valueOf(troop) : senderUin;
        sm.groupCode = sm.troopCode;
        int pos = 4;
        if (content.length > pos) {
            sm.op = content[pos] & 0xff;
        }
        pos = 5;
        long request = readUin(content, pos);
        long manager = readUin(content, pos + 4);
        sm.requestUin = request != 0L ? String.valueOf(request) : null;
        sm.managerUin = manager != 0L ? String.valueOf(manager) : null;
        sm.uin = sm.requestUin != null ? sm.requestUin : sm.troopCode;
        pos += 8;
        if (content.length >= pos + 2) {
            int n = ((content[pos] & 0xff) << 8) | (content[pos + 1] & 0xff);
            pos += 2;
            n = Math.min(n, content.length - pos);
            try {
                sm.sMsg = new String(content, pos, n, "UTF-8");
            } catch (java.io.UnsupportedEncodingException e) {
                sm.sMsg = new String(content, pos, n);
            }
            pos += n;
        }
        if (content.length >= pos + 2) {
            int n = ((content[pos] & 0xff) << 8) | (content[pos + 1] & 0xff);
            pos += 2;
            n = Math.min(n, content.length - pos);
            sm.auth = new byte[n];
            System.arraycopy(content, pos, sm.auth, 0, n);
        }
        sm.message = troopMessageRes(msgType, sm.op);
        return sm;
    }

    private static int friendMessageRes(int msgType) {
        switch (msgType) {
            case 187: return R.string.sysmsg_friend_request;
            case 188: return R.string.sysmsg_friend_accepted;
            case 189: return R.string.sysmsg_friend_accepted_added;
            case 190: return R.string.sysmsg_friend_refused;
            default: return R.string.sysmsg_friend_added;
        }
    }

    private static int troopMessageRes(int msgType, int op) {
        switch (msgType) {
            case 33: return R.string.sysmsg_troop_added;
            case 34: return R.string.sysmsg_troop_removed;
            case 35: case 84: return R.string.sysmsg_troop_join_request;
            case 36: case 85: return R.string.sysmsg_troop_join_approved;
            case 37: case 86: return R.string.sysmsg_troop_join_refused;
            case 38: return R.string.sysmsg_troop_created;
            case 44: return R.string.sysmsg_troop_admin_set;
            case 45: return R.string.sysmsg_troop_admin_unset;
            case 46: case 87:
                return op == 2 || op == 3 ? R.string.sysmsg_troop_invited : R.string.sysmsg_troop_invite_answered;
            default: return R.string.sysmsg_troop_other;
        }
    }
}
