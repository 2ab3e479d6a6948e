/*
 * Holds a client's persisted identity and server state: a 16-byte GUID with its hex form,
 * verification fields, an auth string, statistics counters and four string lists, with the proxy
 * list seeded from two defaults. load reads this state from the user file, or instead migrates a
 * few fields from an older file, which it then deletes. save writes the user-file layout, and its
 * field order must match what load reads. The constructor calls reset, so the lists are non-null
 * before load fills them.
 */
package com.tencent.padbrowser.engine.wup;

import com.tencent.padbrowser.common.utils.FileUtils;
import com.tencent.padbrowser.common.utils.IOUtils;
import com.tencent.padbrowser.common.utils.Logger;
import com.tencent.padbrowser.common.utils.Utilities;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户信息类
 */
public class UserInfo {
    private static final String TAG = "UserInfo";

    /**
     * Default entries that reset puts into mProxyList.
     */
    private static final String[] PROXY_ADD = { "203.0.113.16:28000",
            "203.0.113.20:28000" };
    /**
     * Raw 16-byte GUID; reset, load and save each recompute mStrGUID as its hex string.
     */
    public byte[] mSGUID;
    public String mStrGUID;
    public int mVerifyId;
    public int mVerifyCommand;
    public String mVerifyParam;
    public String mQAuth;

    // 域名分类统计信息
    public int mStatState = 0;
    public int mDomainTime = 0;

    public int mKeywordTime = 0;

    public List<String> mProxyList;
    public List<String> mReplyList;
    public List<String> mConfigList;
    public List<String> mExtList;

    public UserInfo() {
        reset();
    }

    /**
     * Keeps any existing GUID, auth string and verify parameter, filling only null ones. The four
     * lists are always replaced by new lists, so earlier entries are lost and the proxy list holds
     * just the defaults.
     */
    public void reset() {
        if (mSGUID == null)
            mSGUID = new byte[16];
        mStrGUID = Utilities.toHexString(mSGUID);

        if (mStrGUID == null)
            mStrGUID = "";

        if (mQAuth == null)
            mQAuth = "";

        if (mVerifyParam == null)
            mVerifyParam = "";

        mProxyList = new ArrayList<String>();
        mReplyList = new ArrayList<String>();
        mConfigList = new ArrayList<String>();
        mExtList = new ArrayList<String>();

        for (int i = 0; i < PROXY_ADD.length; i++) {
            if (!mProxyList.contains(PROXY_ADD[i]))
                mProxyList.add(PROXY_ADD[i]);
        }
    }

    /**
     * If the old-format file exists, only the GUID, verify id, command, parameter and auth string
     * are taken from it, and every other field and list keeps its value. Otherwise the user file
     * is read in save's order. When neither file exists, nothing changes and no error is raised.
     */
    public void load() throws IOException {
        File oldFile = FileUtils.getOldWUPFile();
        if (oldFile != null && oldFile.exists()) {
            DataInputStream dis = null;
            try {
                dis = new DataInputStream(FileUtils.openInputStream(oldFile));
                // These five values are read only to move the stream forward to the GUID.
                String cookie = dis.readUTF();
                long lastTime = dis.readLong();
                int verifyFlag = dis.readInt();
                long sid = dis.readLong();
                int appId = dis.readInt();
                // A null from IOUtils.read is replaced by a zero-filled 16-byte array.
                mSGUID = IOUtils.read(dis, 16);
                if (mSGUID == null) {
                    mSGUID = new byte[16];
                }
                mStrGUID = Utilities.toHexString(mSGUID);
                Logger.d("GUID", "load old GUID = " + mStrGUID);
                mVerifyId = dis.readInt();
                mVerifyCommand = dis.readInt();
                mVerifyParam = dis.readUTF();
                mQAuth = dis.readUTF();
                Logger.d("GUID", "load old QAuth");
                dis.close();
            } catch (IOException e) {
                throw e;
            } finally {
                // Runs even when reading throws, so the old-format file is removed after a single
                // attempt.
                oldFile.delete();
            }
        } else {
            File userFile = FileUtils.getUserFile();
            if (userFile != null && userFile.exists()) {
                DataInputStream dis = null;
                try {
                    dis = new DataInputStream(FileUtils.openInputStream(userFile));
                    mSGUID = IOUtils.read(dis, 16);
                    if (mSGUID == null) {
                        mSGUID = new byte[16];
                    }
                    mStrGUID = Utilities.toHexString(mSGUID);
                    Logger.d("GUID", "load GUID = " + mStrGUID);
                    mVerifyId = dis.readInt();
                    mVerifyCommand = dis.readInt();
                    mVerifyParam = dis.readUTF();
                    if (mVerifyParam == null) {
                        mVerifyParam = "";
                    }
                    mQAuth = dis.readUTF();
                    if (mQAuth == null) {
                        mQAuth = "";
                    }
                    Logger.d("GUID", "load mQAuth");
                    mStatState = dis.readInt();
                    mDomainTime = dis.readInt();
                    // Each list is stored as a count followed by that many UTF strings, and empty
                    // strings are skipped. For example, saving ["a", null] writes 2, "a", "", and
                    // loading it back gives ["a"].
                    int nCount = dis.readInt();
                    String tmp;
                    // Clearing first replaces the defaults added by reset with the saved proxies.
                    mProxyList.clear();
                    for (int i = 0; i < nCount; i++) {
                        tmp = dis.readUTF();
                        if (tmp != null && tmp.length() > 0) {
                            mProxyList.add(tmp);
                        }
                    }

                    nCount = dis.readInt();
                    mReplyList.clear();
                    for (int i = 0; i < nCount; i++) {
                        tmp = dis.readUTF();
                        if (tmp != null && tmp.length() > 0) {
                            mReplyList.add(tmp);
                        }
                    }

                    nCount = dis.readInt();
                    mConfigList.clear();
                    for (int i = 0; i < nCount; i++) {
                        tmp = dis.readUTF();
                        if (tmp != null && tmp.length() > 0) {
                            mConfigList.add(tmp);
                        }
                    }

                    // older files may end before the keyword time and extension list
                    try {
                        // Any exception in this block, such as running out of data, is ignored.
                        // mKeywordTime and any extension entries read so far are kept, and
                        // mExtList keeps its old contents if its count cannot be read.
                        mKeywordTime = dis.readInt();
                        int nCount2 = dis.readInt();
                        mExtList.clear();
                        for (int i = 0; i < nCount2; i++) {
                            tmp = dis.readUTF();
                            if (tmp != null && tmp.length() > 0) {
                                mExtList.add(tmp);
                            }
                        }
                    } catch (Exception e) {
                    }
                    dis.close();
                } catch (IOException e) {
                    throw e;
                }
            }
        }
    }

    /**
     * Writes the GUID bytes, verify id, command, parameter, auth string, stat state and domain
     * time. Then come the proxy, reply and config lists, each as a count plus strings, then the
     * keyword time and the extension list. Null strings are written as "". Any Throwable is logged
     * and not rethrown, so the caller cannot tell whether saving worked.
     */
    public void save() {
        Logger.d("UserInfo", "userinfo save~~~~~~~~~~");
        File userFile = FileUtils.getUserFile();
        DataOutputStream dos = null;
        try {
            if (!userFile.exists())
                userFile.createNewFile();
            dos = new DataOutputStream(FileUtils.openOutputStream(userFile));
            // Writes mSGUID.length bytes while load reads exactly 16, so the GUID must stay 16
            // bytes for the later fields to line up.
            dos.write(mSGUID, 0, mSGUID.length);
            mStrGUID = Utilities.toHexString(mSGUID);
            dos.writeInt(mVerifyId);
            dos.writeInt(mVerifyCommand);
            dos.writeUTF(mVerifyParam == null ? "" : mVerifyParam);
            dos.writeUTF(mQAuth == null ? "" : mQAuth);
            dos.writeInt(mStatState);
            dos.writeInt(mDomainTime);

            dos.writeInt(mProxyList.size());
            for (String url : mProxyList) {
                dos.writeUTF(url == null ? "" : url);
            }
            dos.writeInt(mReplyList.size());
            for (String url : mReplyList) {
                dos.writeUTF(url == null ? "" : url);
            }
            dos.writeInt(mConfigList.size());
            for (String url : mConfigList) {
                dos.writeUTF(url == null ? "" : url);
            }
            dos.writeInt(mKeywordTime);
            dos.writeInt(mExtList.size());
            for (String url : mExtList) {
                dos.writeUTF(url == null ? "" : url);
            }
        } catch (Throwable e) {
            Logger.e(TAG, e);
        } finally {
            // Close failures are only printed; the stream reference is cleared either way.
            if (dos != null) {
                try {
                    dos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dos = null;
            }
        }
    }
}
