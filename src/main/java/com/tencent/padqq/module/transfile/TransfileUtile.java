package com.tencent.padqq.module.transfile;

import com.tencent.padqq.app.constants.AppFilePaths;
import com.tencent.padqq.utils.MD5;

/**
 * Where received files are kept, per account. A received picture or voice clip is named after the
 * MD5 of its server path, so the same server file always maps to the same local file.
 */
public class TransfileUtile {
    private static final String TEMP_SUFFIX = ".tmp";

    private static String named(String dir, String name, boolean temp) {
        AppFilePaths.makeAppFilePath(dir);
        return dir + name + (temp ? TEMP_SUFFIX : "");
    }

    public static String getPicRevPath(String account, String serverPath, boolean temp) {
        return named(AppFilePaths.getInvisiblePhotoPath(account) + "rev/", MD5.toMD5(serverPath), temp);
    }

    /**
     * The thumbnail shown in the chat for a picture (received or sent).
     */
    public static String getPicRevThumbPath(String account, String path, boolean temp, boolean large) {
        return named(AppFilePaths.getInvisiblePhotoPath(account) + "thumb/", MD5.toMD5(path) + (large ? "_l" : "_s"), temp);
    }

    public static String getPttRevPath(String account, String serverPath, boolean temp) {
        return named(AppFilePaths.getPttPath(account), MD5.toMD5(serverPath) + ".amr", temp);
    }

    /**
     * A received offline file keeps its own name, in the received-files folder of the uin.
     */
    public static String getOffFileRevPath(String uin, String fileName, boolean temp) {
        return named(AppFilePaths.getFileRecvPath(uin), fileName, temp);
    }
}
