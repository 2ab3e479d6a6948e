/*
 * Handles the service replies for one `TransFileProcessor` and turns each reply into the next step
 * of a transfer. It covers photo upload and download keys, the offline-file sub-commands and the
 * voice send reply. Each branch reads its fields from the reply's extras and writes the URL,
 * server path, keys or local path into the processor's `FileMsg`. It then either starts the
 * transfer at offset 0 through `sendFileChunk` or `requestFileRange`, or reports failure with
 * `handleError(null, null)`. The `FileMsg` is therefore filled in before the transfer call that
 * uses it.
 */
package com.tencent.padqq.module.transfile;

import com.qq.taf.jce.HexUtil;
import com.tencent.padqq.utils.MD5;
import com.tencent.padqq.utils.QQLog;
import com.tencent.padqq.utils.httputils.PkgTools;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.util.BaseActionListener;

import java.io.File;

class TransActionListener extends BaseActionListener {

    /**
     * Every outcome is reported back through this processor, and every failure path calls
     * `handleError(null, null)` on it.
     */
    final TransFileProcessor processor;

    TransActionListener(TransFileProcessor process) {
        this.processor = process;
    }

    /**
     * Reduces a server-supplied name to its last path element, so "dir/sub/a.txt" becomes "a.txt";
     * null stays null.
     */
    private static String baseFileName(String name) {
        if (name == null) {
            return null;
        }
        return new File(name).getName();
    }

    @Override
    public void onActionResult(FromServiceMsg msgResult) {
        // Each local starts at a default, and each branch fills only the fields its reply carries.
        long uploadIp = 0;
        short uploadPort = 0;
        long downloadIp = 0;
        short downloadPort = 0;
        String fileKey = "";
        String serverPath = "";
        String filerealname = "";
        byte[] downloadMd5 = null; // 下载文件的md5
        short picFormat = 0; // 图片格式
        long onlineSendUin = 0;
        byte channel = 0;
        long resultCode = -1;
        byte[] checkKey = null;
        String downloadUrl = "";
        String onlineDownUrl = "";
        long onlineDownIp = 0;
        short onlineDownPort = 0;
        byte[] onlineDownMd5 = null;
        long onlineDownFileSize = 0;
        // A null reply or any result code other than `CODE_OK` goes straight to the `else` branch
        // at the end, which reports an error.
        if (msgResult != null && msgResult.resultCode == FromServiceMsg.CODE_OK) {
            if (msgResult.serviceCmd.equals("TransService.UploadPhoto")) {
                // 申请上传码 -- 上传图片
                uploadIp = msgResult.extraData.getLong("uploadIp");
                uploadPort = msgResult.extraData.getShort("uploadPort");
                serverPath = msgResult.extraData.getString("filePath");
                fileKey = msgResult.extraData.getString("fileKey");
                FileMsg fMsg = processor.getFileMsg();
                String port = null;
                if (uploadPort == 80) {
                    port = "";
                } else {
                    port = uploadPort + "";
                }
                // The address is converted with `int2IPNet` and the reply's port is appended to
                // build the upload URL.
                fMsg.url = "http://" + PkgTools.int2IPNet(uploadIp) + ":"
                        + uploadPort;
                QQLog.v("photo", "onActionResult send url: " + fMsg.url
                                + "serverPath : " + serverPath
                                + "fileKey : " + fileKey);
                fMsg.uKey = fileKey;
                // The length passed to the digest is the smaller of `fileSize` and `md5MaxSize`,
                // so a file larger than the cap is hashed over only `md5MaxSize` bytes.
                byte[] md5b = MD5.toMD5Byte(fMsg.filePath, (fMsg.fileSize < processor.md5MaxSize) ?
                        fMsg.fileSize : processor.md5MaxSize);
                fMsg.prepareUpload();
                fMsg.fileKey = HexUtil.bytes2HexStr(md5b).toLowerCase();
                fMsg.serverPath = serverPath;
                // The zero-IP check comes after the `FileMsg` fields are written, so on error
                // those fields stay set.
                if (uploadIp == 0) {
                    processor.handleError(null, null);
                    return;
                } else {
                    // Status 1001 is reported before the first chunk is sent from offset 0.
                    processor.notifyStatus(1001);
                    processor.sendFileChunk(0L);
                }
            } else if (msgResult.serviceCmd
                    .equals("TransService.DownloadPhoto")) {
                // 申请下载码 -- 下载图片
                downloadUrl = msgResult.extraData.getString("downloadUrl");
                downloadIp = msgResult.extraData.getLong("downloadIp");
                downloadPort = msgResult.extraData.getShort("downloadPort");
                downloadMd5 = msgResult.extraData.getByteArray("downloadMd5");
                picFormat = msgResult.extraData.getShort("picFormat");

                // The local save path is derived from `selfUin` and the `serverPath` already
                // stored on the `FileMsg`.
                processor.fileMsg.setLocalPath(TransfileUtile.getPicRevPath(processor.selfUin,
                        processor.fileMsg.serverPath, false));
                // The download URL carries only the IP, with no port, plus "ver=2" and the reply's
                // `downloadUrl` as the `rkey` query value.
                processor.fileMsg.url = "http://" + PkgTools.int2IPNet(downloadIp) + "/?ver=2"
                        + "&rkey=" + downloadUrl;
                QQLog.v("photo", "onActionResult down load url: "
                        + processor.fileMsg.url);
                if (downloadIp == 0) {
                    processor.handleError(null, null);
                    return;
                } else {
                    processor.requestFileRange(0L);
                }
            } else if (msgResult.serviceCmd.equals("TransService.ReqOffFilePack")) {
                // 离线文件
                int subCmd = msgResult.extraData.getInt("subcmd");
                resultCode = msgResult.resultCode;
                if (resultCode == 1002) {
                    processor.handleError(null, null);
                    return;
                }
                QQLog.e("photo", "onActionResult file type: " + subCmd);
                switch (subCmd) {
                case 1:
                	// 上传请求码
                    uploadIp = msgResult.extraData.getLong("uploadIp");
                    uploadPort = msgResult.extraData.getShort("uploadPort");
                    byte[] uuid_bytes = msgResult.extraData.getByteArray("sUuid");
                    checkKey = msgResult.extraData.getByteArray("sCheckKey");
                    FileMsg fm = processor.getFileMsg();
                    // The offline-file replies convert the IP with `int2IP`, while the photo
                    // replies above use `int2IPNet`.
                    fm.url = "http://" + PkgTools.int2IP(uploadIp) + ":"
                            + uploadPort;
                    // The server path is the `sUuid` bytes decoded with the platform's default
                    // charset.
                    fm.serverPath = new String(uuid_bytes);
                    fm.uKey = HexUtil.bytes2HexStr(checkKey);
                    byte[] t = MD5.toMD5Byte(fm.filePath, (fm.fileSize < processor.md5MaxSize) ? fm.fileSize
                            : processor.md5MaxSize);
                    // The file key is the digest followed by 4 bytes of file size written by
                    // `DWord2Byte`. A 16-byte digest gives a 20-byte buffer, which becomes 40
                    // lowercase hex characters.
                    byte[] temp = new byte[t.length + 4];
                    PkgTools.copyData(temp, 0, t, t.length);
                    PkgTools.DWord2Byte(temp, t.length, fm.fileSize);
                    fm.prepareUpload();
                    fm.fileKey = HexUtil.bytes2HexStr(temp).toLowerCase();
                    QQLog.v("ptt", "onActionResult send url: " + fm.url
                            + " msg.fileKey: " + fm.fileKey);
                    QQLog.v("ptt", "onActionResult serverPath: " + fm.serverPath);

                    if (uploadIp == 0) {
                        processor.handleError(null, null);
                        return;
                    } else {
                        processor.sendFileChunk(0L);
                    }
                    break;
                case 2:
                	// 上传完成
                    long resultCode1 = msgResult.extraData.getLong("dwResult");
                    if (resultCode1 != 0) {
                        processor.handleError(null, null);
                        return;
                    } else {
                        if (processor.transType == 0
                        || processor.transType == 2) {
                            if (processor.autoSend) {
                                processor.sendUploadFinished();
                            }
                        }
                    }
                    break;
                case 3:
                    // 下载请求
                    onlineSendUin = msgResult.extraData.getLong("onlineSendUin");
                    onlineDownUrl = msgResult.extraData.getString("onlineDownUrl");
                    onlineDownIp = msgResult.extraData.getLong("onlineDownIp");
                    onlineDownPort = msgResult.extraData.getShort("onlineDownPort");
                    onlineDownMd5 = msgResult.extraData.getByteArray("onlineDownMd5");
                    onlineDownFileSize = msgResult.extraData
                            .getLong("onlineDownFileSize");
                    // Only the base name of the server-supplied real name is kept, so any
                    // directory parts in it cannot steer where the file is saved.
                    filerealname = baseFileName(msgResult.extraData.getString("filerealname"));
                    // `transType` 2 saves under the voice receive path. `transType` 0 saves under
                    // the peer's offline-file directory, using a name adjusted to avoid
                    // duplicates, and also records that path as the save path. Any other type
                    // keeps its current local path.
                    if (processor.transType == 2) {
                        processor.fileMsg.setLocalPath(TransfileUtile.getPttRevPath(processor.selfUin,
                                processor.fileMsg.serverPath, false));

                    } else if (processor.transType == 0) {
                        String name = TransFileProcessor.getAntiDuplicateOffFileName(processor.peerUin, filerealname);
                        String offFileRevPath = TransfileUtile.getOffFileRevPath(processor.peerUin, name, false);
                        processor.fileMsg.setLocalPath(offFileRevPath);
                        processor.setSavePath(offFileRevPath);
                    }
                    processor.fileMsg.url = "http://" + PkgTools.int2IP(onlineDownIp)
                            + "/?" + "ver=2" + "&rkey="
                            + onlineDownUrl;
                    // The server-reported size replaces the local file size before the range
                    // request starts at offset 0.
                    processor.fileMsg.fileSize = onlineDownFileSize;

                    QQLog.v("photo", "onActionResult online down load url: "
                            + processor.fileMsg.url + " online down load fileSize: "
                            + onlineDownFileSize);
                    if (onlineDownIp == 0) {
                        processor.handleError(null, null);
                        return;
                    } else {
                        processor.requestFileRange(0L);
                    }
                    break;
                case 6:
                	// id请求码返回
                    byte[] sig = msgResult.extraData.getByteArray("friendSig");
                    QQLog.v("ppt", "friendSig length: " + (sig == null ? 0 : sig.length));
                    // A missing signature is an error. Otherwise the signature is stored, then
                    // `transType` 2 sends the voice message to the peer and returns, and
                    // `transType` 0 continues through `onFriendSigReceived`.
                    if (sig == null) {
                        processor.handleError(null, null);
                        return;
                    } else {                      
                        TransFileProcessor.storeSignature(processor, sig);
                        if (processor.transType == 2) {
                            processor.sendPttTo(processor.peerUin);
                            return;
                        } else if (processor.transType == 0) {
                            processor.onFriendSigReceived();
                        }
                    }
                    break;
                }
            } else if (msgResult.serviceCmd.equals("MessageSvc.SendVoiceReq")) {
            	// 发送ptt
                channel = msgResult.extraData.getByte("cChannel");
                byte[] vMsg = msgResult.extraData.getByteArray("vMsg");
                QQLog.v("ptt", "onActionResult channel: " + channel);
                // The channel is stored on the processor for every reply, but `vMsg` is parsed
                // only for channels 0 and 1; other channels do nothing further here.
                processor.fileChannel = channel;
                if (processor.fileChannel == 0 || processor.fileChannel == 1) {
                    // `vMsg` is read in a fixed order, and `offset` advances by each field's
                    // width. The order is: 1-byte type, 4-byte UIN, then a 2-byte length followed
                    // by the first uuid, two 8-byte values, a 4-byte time, a 4-byte IP, a 2-byte
                    // port, then a 2-byte length followed by the second uuid, a 2-byte length
                    // followed by the check key, 1 byte, and a 4-byte flag. With a 16-byte first
                    // uuid, the IP is read at offset 1+4+2+16+8+8+4 = 43.
                    int offset = 0;
                    byte KbpsType = vMsg[offset];
                    offset = offset + 1;
                    long senderUin = PkgTools.getLongData(vMsg, offset);
                    offset = offset + 4;
                    byte[] uuid_bytes1 = new byte[PkgTools
                            .getShortData(vMsg, offset)];
                    offset = offset + 2;
                    PkgTools.copyData(uuid_bytes1, 0, vMsg, offset,
                            uuid_bytes1.length);
                    offset = offset + uuid_bytes1.length;
                    long bufSize = PkgTools.getLongLongData(vMsg, offset);
                    offset = offset + 8;
                    long bufLen = PkgTools.getLongLongData(vMsg, offset);
                    offset = offset + 8;
                    long bufMsgTime = PkgTools.getLongData(vMsg, offset);
                    offset = offset + 4;
                    uploadIp = PkgTools.getLongData(vMsg, offset);
                    offset = offset + 4;
                    uploadPort = PkgTools.getShortData(vMsg, offset);
                    offset = offset + 2;
                    byte[] uuid_bytes2 = new byte[PkgTools
                            .getShortData(vMsg, offset)];
                    offset = offset + 2;
                    PkgTools.copyData(uuid_bytes2, 0, vMsg, offset,
                            uuid_bytes2.length);
                    offset = offset + uuid_bytes2.length;
                    byte[] checkKey_bytes = new byte[PkgTools
                            .getShortData(vMsg, offset)];
                    offset = offset + 2;
                    PkgTools.copyData(checkKey_bytes, 0, vMsg, offset,
                            checkKey_bytes.length);
                    offset = offset + checkKey_bytes.length;
                    byte bAutoRct = vMsg[offset];
                    offset = offset + 1;
                    long cFlag = PkgTools.getLongData(vMsg, offset);
                    offset = offset + 4;

                    // 初始化文件消息
                    FileMsg fm = processor.getFileMsg();
                    fm.url = "http://"
                            +PkgTools.int2IP(uploadIp) + ":" + uploadPort;
                    // The second uuid, not the first, becomes the server path, and the check key
                    // becomes `uKey` as hex.
                    fm.serverPath = new String(uuid_bytes2);
                    fm.uKey = HexUtil.bytes2HexStr(checkKey_bytes);
                    byte[] t = MD5.toMD5Byte(fm.filePath, (fm.fileSize < processor.md5MaxSize) ? fm.fileSize
                            : processor.md5MaxSize);
                    fm.prepareUpload();
                    // Unlike offline sub-command 1, no file size is appended here; the key is only
                    // the lowercase hex of the digest.
                    fm.fileKey = HexUtil.bytes2HexStr(t).toLowerCase();

                    QQLog.v("ptt", "onActionResult send url: " + fm.url
                            + " msg.fileKey: " + fm.fileKey);
                    QQLog.v("ptt", "onActionResult serverPath: " + fm.serverPath);
                    // 上传文件
                    if (uploadIp == 0) {
                        processor.handleError(null, null);
                        return;
                    } else {
                        processor.sendFileChunk(0L);
                    }
                }
            }
        } else {
            processor.handleError(null, null);
            return;
        }
    }
}
