/*
 * Moves a chat file between local storage and a server in HTTP chunks, with QQCore carrying the
 * control messages before and after the data. A transfer begins in startTransfer, which either
 * sends a QQCore request (sendPtt, sendPttTo, uploadFileWithMd5, or a download request) or fails
 * at once. Uploads go out through sendFileChunk and sendFileData; decode reads each acknowledged
 * byte count and sends the next chunk until fileSize is reached, then sendUploadFinished or
 * reportTransferResult tells the other side. Downloads go through requestFileRange, and decode
 * appends each 206 body to the output stream. fileMsg holds the shared progress (transferredSize,
 * curRequest, streams), and the signature cache lives in TransFileController keyed by selfUin.
 */
package com.tencent.padqq.module.transfile;

import BrareRex.SvcGetMsgInfo;

import com.qq.taf.jce.HexUtil;
import com.tencent.padqq.app.process.QQAppProxy;
import com.tencent.padqq.module.chat.ChatMsgListAdapter;
import com.tencent.padqq.module.chat.session.QQMessage;
import com.tencent.padqq.utils.ImageUtil;
import com.tencent.padqq.utils.MD5;
import com.tencent.padqq.utils.QQLog;
import com.tencent.padqq.utils.ToolUtils;
import com.tencent.padqq.utils.httputils.HttpCommunicator;
import com.tencent.padqq.utils.httputils.HttpMsg;
import com.tencent.padqq.utils.httputils.PkgTools;
import com.tencent.qphone.base.util.BaseActionListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

/**
 * Drives one message's file transfer through the platform's HTTP layer and QQCore. transType picks
 * the kind (0 and 2 use the ptt/offline-file requests, 1 the picture requests). isSend picks the
 * direction: true starts an upload, false starts a download of fileMsg.serverPath. Every failure
 * path ends in handleError(null, null).
 */
public class TransFileProcessor extends BaseTransFileProcessor {

    /**
     * The first chunk of an upload is at most this many bytes; later chunks use chunkSize (131072
     * bytes), as sendFileChunk chooses.
     */
    private int firstChunkSize = 1024;
    private int chunkSize = 1024 * 128;
    /**
     * Zero-length array used only as the monitor in decode, so replies for this processor are
     * handled one at a time.
     */
    private int[] lock;
    private BaseActionListener actionListener;
    private HttpCommunicator httpCommunicator;
    private String logTag;
    /**
     * File offset just past the last chunk readFileChunk read; it decides whether the next read
     * can continue forward or must reopen the file.
     */
    private long readPos;

    /**
     * An entry's index here is the type code getFileTypeCode returns, so the order matters:
     * reordering changes the letter written into the picture text.
     */
    String[] imageSuffixes;

    /**
     * Channel byte passed to sendPttMessage when a transType 2 upload finishes.
     */
    byte fileChannel;
    /**
     * Upper bound on how many leading file bytes sendPtt hashes; a larger file is digested only up
     * to this count.
     */
    int md5MaxSize = 10002432;

    /**
     * Passes true as the base class's second argument and uploadOrSend as the direction; the
     * listener wraps this processor so QQCore replies can reach it.
     */
    public TransFileProcessor(QQMessage msg, boolean uploadOrSend) {
        super(msg, true, uploadOrSend);
        lock = new int[0];
        actionListener = new TransActionListener(this);
        logTag = TransFileProcessor.class.getSimpleName();
        imageSuffixes = new String[] {
                ".bmp", ".jpg", ".gif"
        };
        // One communicator for the processor's lifetime: every chunk and range request, and the
        // cancel in cleanup, go through it.
        httpCommunicator = QQAppProxy.QQCore.getHttpCommunicator();
    }

    /**
     * Digest of only the chunk now held in msg.data, not of the whole file; sendFileData puts it
     * into each chunk's URL as bmd5.
     */
    private String getDataMd5(FileMsg msg) {
        return MD5.toMD5(msg.data);
    }

    /**
     * Builds one chunk's upload URL: a version 2 query with the upload key, file key, whole-file
     * size and that chunk's digest.
     */
    private String buildConnectUrl(String baseUrl, String ukey, String filekey, long fileSize,
            String bmd5) {
        String connectUrl = baseUrl + "/?ver=2&ukey=" + ukey + "&filekey=" + filekey + "&filesize="
                + fileSize + "&bmd5=" + bmd5;
        QQLog.v("photo", "getConnectUrl: " + connectUrl);
        return connectUrl;
    }

    /**
     * Uploads bytes [off, off+size) as one POST. The Range header starts at transferredSize, so
     * callers pass off equal to it, as sendFileChunk and decode do; the server's acknowledged
     * count comes back to decode.
     */
    private void sendFileData(long off, long size) {
        FileMsg msg = fileMsg;
        if ((msg == null) || (msg.stream == null)) {
            QQLog.v("photo", "sendFilePakage sendStream null");
            handleError(null, null);
            return;
        }
        // Offset and size are cast to int here, so they must stay within int range.
        msg.data = readFileChunk(msg, (int) off, (int) size);
        if (msg.data == null) {
            QQLog.v("photo", "sendFilePakage transferData null");
            handleError(null, null);
        } else {
            QQLog.v("photo", "sendFilePakage transferData:" + msg.data.length);
            String url = buildConnectUrl(msg.url, msg.uKey, msg.fileKey, msg.fileSize,
                    getDataMd5(msg));
            HttpMsg packageReq = new HttpMsg(url, msg.data, this);
            packageReq.putHeader("Range", "bytes=" + msg.transferredSize + "-");
            packageReq.setMethod("POST");
            packageReq.setRetryCount(5);
            // The request is the one in flight before it goes: its reply may come at once.
            msg.curRequest = packageReq;
            int requestId = httpCommunicator.sendMsg(packageReq);
            // A request id of -1 is treated as a send failure and ends the transfer.
            if (requestId == -1) {
                handleError(null, null);
            }
        }
    }

    /**
     * Layout: one byte 3, a 4-byte uin, then three fields, each a 2-byte length followed by its
     * bytes; a null field is just its zero length. trailingField is always null, so the last field
     * is two zero bytes. Example: a 3-byte first field and a 5-byte second give 1+4+5+7+2 = 19
     * bytes; with both null, 11.
     */
    private byte[] buildUinCommandPacket(long uin, byte[] firstField, byte[] secondField) {
        int firstFieldLen = (firstField != null) ? (firstField.length + 2) : 2;
        int secondFieldLen = (secondField != null) ? (secondField.length + 2) : 2;
        byte[] trailingField = null;
        int packageLen = 1 + 4 + firstFieldLen + secondFieldLen
                + ((trailingField != null) ? (trailingField.length + 2) : 2);
        byte[] buffer = new byte[packageLen];

        int offset = 0;
        buffer[offset++] = 3;

        PkgTools.DWord2Byte(buffer, offset, uin);
        offset += 4;

        if (firstField != null) {
            PkgTools.Word2Byte(buffer, offset, (short) firstField.length);
            offset += 2;
            PkgTools.copyData(buffer, offset, firstField, firstField.length);
            offset += firstField.length;
        } else {
            PkgTools.Word2Byte(buffer, offset, (short) 0);
            offset += 2;
        }

        if (secondField != null) {
            PkgTools.Word2Byte(buffer, offset, (short) secondField.length);
            offset += 2;
            PkgTools.copyData(buffer, offset, secondField, secondField.length);
            offset += secondField.length;
        } else {
            PkgTools.Word2Byte(buffer, offset, (short) 0);
            offset += 2;
        }

        if (trailingField != null) {
            PkgTools.Word2Byte(buffer, offset, (short) trailingField.length);
            offset += 2;
            PkgTools.copyData(buffer, offset, trailingField, trailingField.length);
            offset += trailingField.length;
        } else {
            PkgTools.Word2Byte(buffer, offset, (short) 0);
            offset += 2;
        }
        return buffer;
    }

    /**
     * Reads size bytes at offset. Reading at 0 or moving backwards reopens the stream through
     * openInputStream and resets readPos; a forward gap is skipped. Example: after a 1024-byte
     * chunk at 0, readPos is 1024, so a read at 1024 neither reopens nor skips. Any exception
     * yields null, which sendFileData turns into handleError.
     */
    private byte[] readFileChunk(FileMsg msg, int offset, int size) {
        InputStream buffer = msg.stream;
        byte ret[] = null;
        ret = new byte[size];
        try {
            if ((offset == 0) || (offset < readPos)) {
                buffer = msg.openInputStream();
                readPos = 0;
            }
            // Moves the stream to the requested offset when it is not already there.
            if (offset > readPos) {
                buffer.skip(offset - readPos);
            }
            buffer.read(ret, 0, size);
            readPos = offset + size;
        } catch (Exception ex) {
            ret = null;
        }
        return ret;
    }

    /**
     * Builds the file notice used for transType 2: byte 1, byte 2, the sender signature with a
     * 2-byte length, the receiver bytes with a 1-byte length, an empty 2-byte-length field and a
     * zero dword. Size is 11 + s + r; a 16-byte signature and 20 receiver bytes give 47.
     */
    private byte[] buildCommandPacket1(byte senderSigature[], byte receverSigature[]) {
        int signathre_1_Len = 2;
        if (senderSigature != null) {
            signathre_1_Len += senderSigature.length;
        }
        int signathre_2_Len = 1;
        if (receverSigature != null) {
            signathre_2_Len += receverSigature.length;
        }
        int signathre_3_Len = 2;
        int field_5_Len = signathre_1_Len + signathre_2_Len + signathre_3_Len + 4;

        int packageLen = 1 + 1 + field_5_Len;
        byte[] buffer = new byte[packageLen];

        int offset = 0;
        buffer[offset++] = 1;
        buffer[offset++] = 2;

        if (senderSigature != null) {
            PkgTools.Word2Byte(buffer, offset, (short) senderSigature.length);
            offset += 2;
            PkgTools.copyData(buffer, offset, senderSigature, senderSigature.length);
            offset += senderSigature.length;
        } else {
            PkgTools.Word2Byte(buffer, offset, (short) 0);
            offset += 2;
        }

        if (receverSigature != null) {
            // The receiver part has a one-byte length prefix, unlike the 2-byte prefix of the
            // sender signature, so its length must fit in a byte.
            buffer[offset++] = (byte) receverSigature.length;
            PkgTools.copyData(buffer, offset, receverSigature, receverSigature.length);
            offset += receverSigature.length;
        } else {
            buffer[offset++] = 0;
        }

        byte[] field_3_3 = null;
        if (field_3_3 != null) {
            PkgTools.Word2Byte(buffer, offset, (short) field_3_3.length);
            offset += 2;
            PkgTools.copyData(buffer, offset, field_3_3, field_3_3.length);
            offset += field_3_3.length;
        } else {
            PkgTools.Word2Byte(buffer, offset, (short) 0);
            offset += 2;
        }

        int msgType = 0;
        PkgTools.DWord2Byte(buffer, offset, msgType);
        offset += 4;

        return buffer;
    }

    /**
     * Static route to saving a signature for a given processor; it lands in the controller's map
     * under that processor's selfUin.
     */
    static void storeSignature(TransFileProcessor processor, byte[] signature) {
        processor.saveSignature(signature);
    }

    /**
     * Picture upload start: hashes the whole file (fileSize bytes), keeps the hex digest in
     * fileMsg.md5Hex for sendUploadFinished, derives the server-side name, reports status 1000 and
     * asks QQCore for the upload. Example: "photo.png" becomes the hex digest followed by ".png".
     */
    private void uploadFileWithMd5() {
        String path = fileMsg.filePath;
        String name = path.substring(path.lastIndexOf("/") + 1).trim();
        long fileSize = fileMsg.fileSize;
        byte[] md5Buff;
        try {
            md5Buff = MD5.toMD5Byte(new FileInputStream(path), fileSize);
            fileMsg.md5Hex = PkgTools.toHexStr(md5Buff);
            int suffixIndex = name.lastIndexOf('.');
            // suffixIndex > 0 excludes names with no dot and names whose only dot is the first
            // character; those get ".jpg" instead.
            if ((suffixIndex > 0) && (fileMsg.md5Hex != null)) {
                name = fileMsg.md5Hex + name.substring(suffixIndex);
            } else if (fileMsg.md5Hex != null) {
                name = fileMsg.md5Hex + ".jpg";
            } else if (name.length() > 64) {
                name = name.substring(name.length() - 64);
            }
        } catch (IOException ex) {
            handleError(null, null);
            return;
        }
        notifyStatus(1000);
        QQAppProxy.QQCore.requestPicUpload(actionListener, peerUin, selfUin, name, fileSize, md5Buff, uniseq);
    }

    /**
     * Stored per selfUin in the shared controller map, so later processors for the same account
     * find it through getSignature and skip requestSignature.
     */
    private void saveSignature(byte[] signature) {
        TransFileController.getInstance().signatureMap.put(selfUin, signature);
    }

    /**
     * Same layout and size as buildCommandPacket1 except that the second byte is 0 instead of 2;
     * used for the transType 0 notice after its 40-byte header.
     */
    private byte[] buildCommandPacket2(byte senderSigature[], byte receverSigature[]) {
        int signathre_1_Len = 2;
        if (senderSigature != null) {
            signathre_1_Len += senderSigature.length;
        }
        int signathre_2_Len = 1;
        if (receverSigature != null) {
            signathre_2_Len += receverSigature.length;
        }
        int signathre_3_Len = 2;
        int field_5_Len = signathre_1_Len + signathre_2_Len + signathre_3_Len + 4;

        int packageLen = 1 + 1 + field_5_Len;
        byte[] buffer = new byte[packageLen];

        int offset = 0;
        buffer[offset++] = 1;
        buffer[offset++] = 0;

        if (senderSigature != null) {
            PkgTools.Word2Byte(buffer, offset, (short) senderSigature.length);
            offset += 2;
            PkgTools.copyData(buffer, offset, senderSigature, senderSigature.length);
            offset += senderSigature.length;
        } else {
            PkgTools.Word2Byte(buffer, offset, (short) 0);
            offset += 2;
        }

        if (receverSigature != null) {
            buffer[offset++] = (byte) receverSigature.length;
            PkgTools.copyData(buffer, offset, receverSigature, receverSigature.length);
            offset += receverSigature.length;
        } else {
            buffer[offset++] = 0;
        }

        byte[] field_3_3 = null;
        if (field_3_3 != null) {
            PkgTools.Word2Byte(buffer, offset, (short) field_3_3.length);
            offset += 2;
            PkgTools.copyData(buffer, offset, field_3_3, field_3_3.length);
            offset += field_3_3.length;
        } else {
            PkgTools.Word2Byte(buffer, offset, (short) 0);
            offset += 2;
        }

        int msgType = 0;
        PkgTools.DWord2Byte(buffer, offset, msgType);
        offset += 4;
        return buffer;
    }

    /**
     * Maps a file type to its index in imageSuffixes: ".bmp" 0, ".jpg" 1, ".gif" 2, ignoring case.
     * "jpeg" without a dot is turned into ".jpg" first, so it gives 1. Anything unmatched falls
     * back to 0. fileType must not be null.
     */
    private byte getFileTypeCode(String fileType) {
        byte fileTypeCode = 0;
        if (fileType.compareToIgnoreCase("jpeg") == 0) {
            fileType = ".jpg";
        }
        for (int i = 0; i < imageSuffixes.length; i ++) {
            if (fileType.compareToIgnoreCase(imageSuffixes[i]) == 0) {
                fileTypeCode = (byte) i;
                break;
            }
        }
        return fileTypeCode;
    }

    private byte[] getSignature() {
        return (byte[]) TransFileController.getInstance().signatureMap.get(selfUin);
    }

    /**
     * Tells the other side an upload is complete; each transType builds its own message: picture
     * text for 1, a ptt message with the signature notice for 2, and a 40-byte header plus file
     * info sent as an offline file for 0.
     */
    final void sendUploadFinished() {
        QQLog.v("ptt", "sendUploadFinishedMessage transType: " + transType);
        if (transType == 1) {
            // Derives the same name as uploadFileWithMd5, from the same filePath and md5Hex, so
            // the text names the file as it was uploaded.
            String path = fileMsg.filePath;
            String name = path.substring(path.lastIndexOf("/") + 1).trim();
            int suffixIndex = name.lastIndexOf('.');
            if ((suffixIndex > 0) && (fileMsg.md5Hex != null)) {
                String suffix = name.substring(suffixIndex);
                name = fileMsg.md5Hex + suffix;
            } else if (fileMsg.md5Hex != null) {
                name = fileMsg.md5Hex + ".jpg";
            } else if (name.length() > 64) {
                name = name.substring(name.length() - 64);
            }

            // dataLen counts the bytes from offset 11 to the end: type letter, 'B', the
            // 10-character size, the name length byte, the name, the path length byte, the path
            // and a final byte, i.e. 15 + name + path. Example: a 36-char name and a 20-char path
            // give dataLen 71 and an 82-byte buffer.
            int serverPathLen = fileMsg.serverPath.length();
            int dataLen = name.length() + 14 + 1 + serverPathLen;
            byte[] data = new byte[11 + dataLen];
            data[0] = 0x16;
            data[1] = 0x20;
            // The total length goes into offsets 2 to 4 as three characters, and dataLen into
            // offsets 7 to 9 the same way.
            PkgTools.intToAscString(11 + dataLen, data, 2, 3, "gb2312");

            data[5] = '1';
            data[6] = '0';

            PkgTools.intToAscString(dataLen, data, 7, 3, "gb2312");

            data[10] = '1';
            // Type letter is 'A' plus getFileTypeCode, so bmp gives 'A', jpg 'B' and gif 'C'.
            data[11] = (byte) ('A' + getFileTypeCode(fileMsg.fileType));
            data[12] = 'B';
            PkgTools.longToAscString(fileMsg.fileSize, data, 13, 10, "gb2312");
            // Lengths go out as a single byte, 'A' plus the count; a 36-char name writes byte 101
            // ('e').
            data[23] = (byte) ('A' + name.length());

            int offset = 24;
            try {
                PkgTools.copyData(data, offset, name.getBytes("gb2312"), name.length());
                offset += name.length();
            } catch (Exception e) {
            }
            data[offset++] = (byte) ('A' + serverPathLen);
            try {
                PkgTools.copyData(data, offset, fileMsg.serverPath.getBytes("gb2312"), serverPathLen);
                offset += serverPathLen;
            } catch (Exception e) {
            }
            // The last byte is still zero here, so it ends up as 'A'.
            data[offset] += 'A';
            String dataStr = null;
            try {
                dataStr = new String(data, "gb2312");
            } catch (UnsupportedEncodingException e) {
            }
            sendPicText(dataStr);
        } else if (transType == 2) {
            // transType 2: the notice carries the cached signature and the server path bytes; the
            // state is set to 2 before it is sent.
            String saveFileName = fileMsg.serverPath;
            byte[] msgSendPtt = buildCommandPacket1(getSignature(), saveFileName.getBytes());

            QQLog.v("ptt", "sendUploadFinishedMessage fileChannel: " + (int) fileChannel
                    + "serverPath: " + fileMsg.serverPath.getBytes());
            setState(2);
            QQAppProxy.QQCore.sendPttMessage(actionListener, peerUin, selfUin, fileChannel, msgSendPtt,
                    uniseq);
        } else if (transType == 0) {
            // transType 0: a 40-byte header with two fixed bytes, peer and self uin at offsets 2
            // and 6, a 16-byte session key at 10 (left zero unless the key is exactly 16 bytes), a
            // type at 26, time fields at 28 and 30, and zeros at 34 to 39.
            byte[] msgSendPtt = new byte[40];

            msgSendPtt[0] = 0x0c;
            msgSendPtt[1] = 0x17;
            // peerUin is a String (startTransfer hands it to sendPttTo(String)); Long.valueOf
            // parses it into the 4-byte field.
            PkgTools.DWord2Byte(msgSendPtt, 2, Long.valueOf(peerUin));
            PkgTools.DWord2Byte(msgSendPtt, 6, Long.valueOf(selfUin));
            byte[] sessionKey = QQAppProxy.QQCore.getSessionInfo(peerUin).sessionKey;
            if ((sessionKey != null) && (sessionKey.length == 16)) {
                PkgTools.copyData(msgSendPtt, 10, sessionKey, 16);
            }
            // 消息类型
            PkgTools.Word2Byte(msgSendPtt, 26, (short) 0x00a9);
            // Milliseconds now: offset 28 gets t / 65535 cut to 16 bits and offset 30 gets t
            // written as a dword.
            long t = System.currentTimeMillis();
            // 2个字节
            PkgTools.Word2Byte(msgSendPtt, 28, (short) (t / 65535));
            // 4个字节
            PkgTools.DWord2Byte(msgSendPtt, 30, t);

            PkgTools.Word2Byte(msgSendPtt, 34, (short) 0);
            PkgTools.DWord2Byte(msgSendPtt, 36, 0);

            // fileInfo is 11 + signature + path bytes long; with a 16-byte signature and a 20-byte
            // path the final packet is 40 + 47 = 87 bytes.
            byte[] fileInfo = buildCommandPacket2(getSignature(), fileMsg.serverPath.getBytes());

            byte[] finalPacket = new byte[msgSendPtt.length + fileInfo.length];
            PkgTools.copyData(finalPacket, 0, msgSendPtt, msgSendPtt.length);
            PkgTools.copyData(finalPacket, msgSendPtt.length, fileInfo, fileInfo.length);

            QQLog.v("ptt", "sendUploadFinishedMessage fileChannel: " + (int) fileChannel
                    + "serverPath: " + fileMsg.serverPath.getBytes());
            setState(2);
            // No listener is passed for this notice, unlike the transType 2 branch.
            QQAppProxy.QQCore.sendOfflineFileMessage(null, peerUin, selfUin, finalPacket, uniseq);
        }
    }

    /**
     * Sends the picture's text form to the peer (a C2C message); sessions with another channel
     * override it.
     */
    protected void sendPicText(String dataStr) {
        QQAppProxy.QQCore.sendPicMessage(null, peerUin, selfUin, dataStr, uniseq, (byte) 1, (byte) 0);
    }

    /**
     * Returns a name not yet used in folder, checking paths built by getOffFileRevPath: if "a.txt"
     * exists it tries "a(1).txt", then "a(2).txt", and so on. Null or empty input gives "". Only
     * the name comes back; getAntiDuplicateOffFilePath turns it into a path.
     */
    public static String getAntiDuplicateOffFileName(String folder, String wholefilename) {
        String filename = "";
        String filesuffix = "";
        if (wholefilename != null && wholefilename.length() > 0) {
            int dotIndex = wholefilename.lastIndexOf(".");
            // Splits at the last dot, so "x.tar.gz" keeps "x.tar" as the base and "gz" as the
            // suffix, giving "x.tar(1).gz".
            if (dotIndex >= 0) {
                filename = wholefilename.substring(0, dotIndex);
                filesuffix = wholefilename.substring(dotIndex + 1);
            } else {
                filename = wholefilename;
            }
            String localfullfilename = wholefilename;
            int number = 1;
            localfullfilename = TransfileUtile.getOffFileRevPath(folder, wholefilename, false);
            File f1 = new File(localfullfilename);

            while (f1.exists()) {
                wholefilename = filename + "(" + number + ")." + filesuffix;
                number++;
                localfullfilename = TransfileUtile.getOffFileRevPath(folder, wholefilename, false);

                f1 = new File(localfullfilename);
            }
        } else {
            wholefilename = "";
        }
        return wholefilename;
    }

    /**
     * Picks the free name, then resolves it in folder with the same getOffFileRevPath call the
     * existence check used.
     */
    public static String getAntiDuplicateOffFilePath(String folder, String wholefilename) {
        String localfullfilename = getAntiDuplicateOffFileName(folder, wholefilename);
        localfullfilename = TransfileUtile.getOffFileRevPath(folder, localfullfilename, false);
        return localfullfilename;
    }

    /**
     * True for message type 169, the same value 0x00a9 written into the transType 0 header, or for
     * content that begins 0x16 0x20, the two bytes that open the picture text built in
     * sendUploadFinished.
     */
    public static boolean isTransFileMsg(SvcGetMsgInfo msg) {
        boolean ret = false;
        if (msg.msgType == 169) {
            ret = true;
            QQLog.v("photo",
                    "isTransFileMsg online");
        } else if ((msg.msgContent[0] == 0x16) && (msg.msgContent[1] == 0x20)) {
            ret = true;
            QQLog.v("photo",
                    "isTransFileMsg photo offline");
        }
        return ret;
    }

    /**
     * Offline ptt upload. Without a cached signature it only requests one; onFriendSigReceived
     * calls back here once it arrives. With one, it hashes at most md5MaxSize bytes, builds the
     * offline packet and sends the upload request after status 1000.
     */
    public void sendPtt() {
        if (getSignature() == null) {
            QQAppProxy.QQCore.requestSignature(actionListener, peerUin, selfUin);
        } else {
            QQLog.v("ppt", "sendFriendPtt getSigatrue():"
                    + HexUtil.bytes2HexStr(getSignature()));

            String path = fileMsg.filePath;
            String name = path.substring(path.lastIndexOf("/") + 1).trim();

            long t = fileMsg.fileSize;
            byte[] filePathBuff;
            byte[] fileNameBuff;
            byte[] md5Buff;

            try {
                filePathBuff = path.getBytes("utf-8");
                fileNameBuff = name.getBytes("utf-8");

                // the MD5 covers at most md5MaxSize bytes of the file
                if (t >= md5MaxSize) {
                    // Example: a 12,000,000-byte file is hashed over its first 10,002,432 bytes,
                    // while the packet still carries the full fileSize.
                    t = md5MaxSize;
                }

                md5Buff = MD5.toMD5Byte(new FileInputStream(path), t);

                if (md5Buff != null) {
                    QQLog.v(logTag, " MD5:" + PkgTools.toHexStr(md5Buff));
                }
            } catch (IOException ex) {
                handleError(null, null);
                return;
            }
            // Arguments map as: signature to sigature_1, path bytes to sigature_2, name bytes to
            // friendIp, digest to extenalIp, and file size to sessionId.
            byte[] packet = buildOfflinePacket(getSignature(), filePathBuff, fileNameBuff, md5Buff,
                    fileMsg.fileSize);

            if (packet != null) {
                notifyStatus(1000);
                QQAppProxy.QQCore.sendPttUploadRequest(actionListener, peerUin, selfUin, packet);
            } else {
                handleError(null, null);
            }
        }
    }

    @Override
    public void handleError(HttpMsg req, HttpMsg resp) {
        // Direction comes from fileMsg.transferType: a send closes the input stream and reports
        // 1005, a receive closes the output stream and reports 2005; cleanup then cancels any
        // request in flight.
        if (fileMsg.transferType == FileMsg.TYPE_SEND) {
            fileMsg.closeInputStream();
            fileMsg.status = 1005;
            notifyStatus(1005);
        } else {
            fileMsg.closeOutputStream();
            fileMsg.status = 2005;
            notifyStatus(2005);
        }
        cleanup();
    }

    @Override
    public void handleRedirect(String location) {
    }

    /**
     * True when [offset, offset+len) lies inside packet. Written as len <= length - offset so a
     * large len cannot overflow the sum; a negative len or offset fails. Example: for a 10-byte
     * packet at offset 7, len 3 passes and len 4 fails.
     */
    private static boolean hasBytes(byte[] packet, int offset, int len) {
        return (packet != null) && (len >= 0) && (offset >= 0) && (offset <= packet.length)
                && (len <= packet.length - offset);
    }

    /**
     * Walks the reply: 1 byte, a 4-byte sequence, three fields with 2-byte lengths, a 4-byte
     * service type, a 2-byte value, then one more length-prefixed field. Each length is checked
     * with hasBytes before it is copied, and any truncation makes it return quietly.
     */
    public void parseResponsePacket(byte[] packet) {
        int offset = 0;

        if (!hasBytes(packet, offset, 1 + 4 + 2)) {
            return;
        }
        byte c = packet[offset++];
        int clientSequence = (int) PkgTools.getLongData(packet, offset);
        offset += 4;

        int field_2_len = (int) PkgTools.getShortData(packet, offset);
        offset += 2;
        if (!hasBytes(packet, offset, field_2_len)) {
            return;
        }
        byte[] field_2 = new byte[field_2_len];
        PkgTools.copyData(field_2, 0, packet, offset, field_2_len);
        offset += field_2_len;

        if (!hasBytes(packet, offset, 2)) {
            return;
        }
        int field_3_len = PkgTools.getShortData(packet, offset);
        offset += 2;
        if (!hasBytes(packet, offset, field_3_len)) {
            return;
        }
        byte[] field_3 = new byte[field_3_len];
        PkgTools.copyData(field_3, 0, packet, offset, field_3_len);
        offset += field_3_len;

        if (!hasBytes(packet, offset, 2)) {
            return;
        }
        int field_4_len = PkgTools.getShortData(packet, offset);
        offset += 2;
        if (!hasBytes(packet, offset, field_4_len)) {
            return;
        }
        byte[] field_4 = new byte[field_4_len];
        PkgTools.copyData(field_4, 0, packet, offset, field_4_len);
        offset += field_4_len;

        if (!hasBytes(packet, offset, 4 + 2 + 2)) {
            return;
        }
        int residentMsgServiceType = (int) PkgTools.getLongData(packet, offset);
        offset += 4;

        // This 2-byte value is read only to move past it.
        PkgTools.getShortData(packet, offset);
        offset += 2;

        int field_6_len = PkgTools.getShortData(packet, offset);
        offset += 2;
        if (!hasBytes(packet, offset, field_6_len)) {
            return;
        }
        byte[] field_6 = new byte[field_6_len];
        PkgTools.copyData(field_6, 0, packet, offset, field_6_len);
        offset += field_6_len;
    }

    @Override
    public boolean statusChanged(HttpMsg req, HttpMsg resp, int reqDebugTyp) {
        if (!isSend) {
            if (reqDebugTyp == 0x03) {
                // A picture's reply names no size: the download learns it from the response, as
                // GroupPicProcessor does.
                if (fileMsg.fileSize == 0) {
                    fileMsg.fileSize = resp.getContentLength();
                }
                byte buf[] = resp.getRecvData();
                parseResponsePacket(buf);
            } else if (reqDebugTyp == 0x05) {
                if (fileMsg.fileSize == 0) {
                    sendUploadFinished();
                    notifyStatus(2003);
                }
            }
        }
        return true;
    }

    /**
     * Layout: byte 1, sender and receiver uin, three zero dwords, an empty 2-byte-length field,
     * fileSize as a dword, senderPhotoId and senderOrgId each with a 2-byte length, a zero dword
     * and a final empty field. sendPttTo passes the name bytes as senderOrgId and the digest as
     * senderPhotoId.
     */
    public byte[] buildFileTransferPacket(long senderUin, long recverUin,
            byte[] senderOrgId,
            byte[] senderPhotoId,
            long fileSize) {
        byte[] field_6 = null;
        int senderOrgIdLen = 2;
        if (senderOrgId != null) {
            senderOrgIdLen += senderOrgId.length;
        }
        // The nested sizes plus the final 2 come to 37 + org + photo bytes, which matches what is
        // written; a 10-byte org id and a 16-byte photo id give 63.
        int field_5_Len = senderOrgIdLen + 21 + 4 + ((field_6 != null) ? (field_6.length + 2) : 2);
        int field_3_Len = ((senderPhotoId != null) ? (senderPhotoId.length + 2) : 2) + field_5_Len + 4;

        int packageLen = field_3_Len + ((0 != 0) ? (0 + 2) : 2);
        byte[] buffer = new byte[packageLen];

        int offset = 0;
        buffer[offset++] = 1;

        PkgTools.DWord2Byte(buffer, offset, senderUin);
        offset += 4;

        PkgTools.DWord2Byte(buffer, offset, recverUin);
        offset += 4;

        PkgTools.DWord2Byte(buffer, offset, 0);
        offset += 4;

        PkgTools.DWord2Byte(buffer, offset, 0);
        offset += 4;

        int field_5_1_val = 0x00000000;
        PkgTools.DWord2Byte(buffer, offset, field_5_1_val);
        offset += 4;

        if (0 != 0) {
            PkgTools.Word2Byte(buffer, offset, (short) 0);
            offset += 2;
            PkgTools.copyData(buffer, offset, null, 0);
            offset += 0;
        } else {
            PkgTools.Word2Byte(buffer, offset, (short) 0);
            offset += 2;
        }

        long field_5_4_val = fileSize; // 文件大小
        PkgTools.DWord2Byte(buffer, offset, field_5_4_val);
        offset += 4;

        if (senderPhotoId != null) {
            PkgTools.Word2Byte(buffer, offset, (short) senderPhotoId.length);
            offset += 2;
            PkgTools.copyData(buffer, offset, senderPhotoId, senderPhotoId.length);
            offset += senderPhotoId.length;
        } else {
            PkgTools.Word2Byte(buffer, offset, (short) 0);
            offset += 2;
        }

        if (senderOrgId != null) {
            PkgTools.Word2Byte(buffer, offset, (short) senderOrgId.length);
            offset += 2;
            PkgTools.copyData(buffer, offset, senderOrgId, senderOrgId.length);
            offset += senderOrgId.length;
        } else {
            PkgTools.Word2Byte(buffer, offset, (short) 0);
            offset += 2;
        }

        int msgType = 0;
        PkgTools.DWord2Byte(buffer, offset, msgType);
        offset += 4;

        if (0 != 0) {
            PkgTools.Word2Byte(buffer, offset, (short) 0);
            offset += 2;
            PkgTools.copyData(buffer, offset, null, 0);
            offset += 0;
        } else {
            PkgTools.Word2Byte(buffer, offset, (short) 0);
            offset += 2;
        }
        return buffer;
    }

    /**
     * Layout: byte 2, sender uin, a zero dword, the file name with a 2-byte length, another zero
     * dword and an empty 2-byte field. Size is 17 + name length; a 12-byte name gives 29.
     */
    public byte[] buildFileInfoPacket(long senderUin, byte[] strFileName) {
        int field_2_len = 2;
        if (strFileName != null) {
            field_2_len += strFileName.length;
        }
        int field_2_Len = 9 + field_2_len + 4;

        int packageLen = field_2_Len + ((0 != 0) ? (0 + 2) : 2);
        byte[] buffer = new byte[packageLen];

        int offset = 0;
        buffer[offset++] = 2;

        PkgTools.DWord2Byte(buffer, offset, senderUin);
        offset += 4;

        int field_2_val = 0;
        PkgTools.DWord2Byte(buffer, offset, field_2_val);
        offset += 4;

        if (strFileName != null) {
            PkgTools.Word2Byte(buffer, offset, (short) strFileName.length);
            offset += 2;
            PkgTools.copyData(buffer, offset, strFileName, strFileName.length);
            offset += strFileName.length;
        } else {
            PkgTools.Word2Byte(buffer, offset, (short) 0);
            offset += 2;
        }

        field_2_val = 0;
        PkgTools.DWord2Byte(buffer, offset, field_2_val);
        offset += 4;

        if (0 != 0) {
            PkgTools.Word2Byte(buffer, offset, (short) 0);
            offset += 2;
            PkgTools.copyData(buffer, offset, null, 0);
            offset += 0;
        } else {
            PkgTools.Word2Byte(buffer, offset, (short) 0);
            offset += 2;
        }
        return buffer;
    }

    /**
     * Size is 21 + 2·sig1 + friendIp + 2·extenalIp + sig2, since sigature_1 and extenalIp are each
     * written twice. Example: a 16-byte sig1, 20-byte sig2, 8-byte friendIp and 16-byte extenalIp
     * give 21+32+8+32+20 = 113.
     */
    public byte[] buildOfflinePacket(byte[] sigature_1, byte[] sigature_2, byte[] friendIp,
            byte[] extenalIp, long sessionId) {
        int signathre_1_Len = 2;
        if (sigature_1 != null) {
            signathre_1_Len += sigature_1.length;
        }
        int signathre_2_Len = 2;
        if (sigature_1 != null) {
            signathre_2_Len += sigature_1.length;
        }
        int signathre_3_Len = 6;
        int signathre_4_Len = 2;
        if (friendIp != null) {
            signathre_4_Len += friendIp.length;
        }
        int signathre_5_Len = 1;
        if (extenalIp != null) {
            signathre_5_Len += extenalIp.length;
        }
        int signathre_6_Len = 1;
        if (extenalIp != null) {
            signathre_6_Len += extenalIp.length;
        }
        int signathre_7_Len = 2;
        if (sigature_2 != null) {
            signathre_7_Len += sigature_2.length;
        }

        int packageLen = signathre_1_Len + signathre_2_Len + signathre_3_Len + signathre_4_Len
                + signathre_5_Len + signathre_6_Len + signathre_7_Len;
        packageLen = 1 + 4 + packageLen; // 1 is byte type, 4 is dword type
        byte[] buffer = new byte[packageLen];

        int offset = 0;
        buffer[offset++] = 1;

        // 00000000 is an octal literal; it is still zero.
        PkgTools.DWord2Byte(buffer, offset, 00000000);
        offset += 4;

        // the first signature is written twice; the second one goes at the end
        if (sigature_1 != null) {
            PkgTools.Word2Byte(buffer, offset, (short) sigature_1.length);
            offset += 2;
            PkgTools.copyData(buffer, offset, sigature_1, sigature_1.length);
            offset += sigature_1.length;
        } else {
            PkgTools.Word2Byte(buffer, offset, (short) 0);
            offset += 2;
        }

        if (sigature_1 != null) {
            PkgTools.Word2Byte(buffer, offset, (short) sigature_1.length);
            offset += 2;
            PkgTools.copyData(buffer, offset, sigature_1, sigature_1.length);
            offset += sigature_1.length;
        } else {
            PkgTools.Word2Byte(buffer, offset, (short) 0);
            offset += 2;
        }

        // The port stays zero; sessionId follows as a dword, which sendPtt and sendPttTo fill with
        // fileSize.
        int serverPort = 0;
        PkgTools.Word2Byte(buffer, offset, (short) serverPort);
        offset += 2;

        PkgTools.DWord2Byte(buffer, offset, sessionId);
        offset += 4;

        if (friendIp != null) {
            PkgTools.Word2Byte(buffer, offset, (short) friendIp.length);
            offset += 2;
            PkgTools.copyData(buffer, offset, friendIp, friendIp.length);
            offset += friendIp.length;
        } else {
            PkgTools.Word2Byte(buffer, offset, (short) 0);
            offset += 2;
        }

        if (extenalIp != null) {
            // extenalIp gets a one-byte length prefix in both copies, so its length must fit in a
            // byte; a 16-byte digest writes 16.
            buffer[offset++] = (byte) extenalIp.length;
            PkgTools.copyData(buffer, offset, extenalIp, extenalIp.length);
            offset += extenalIp.length;
        } else {
            buffer[offset++] = 0;
        }

        if (extenalIp != null) {
            buffer[offset++] = (byte) extenalIp.length;
            PkgTools.copyData(buffer, offset, extenalIp, extenalIp.length);
            offset += extenalIp.length;
        } else {
            buffer[offset++] = 0;
        }

        if (sigature_2 != null) {
            PkgTools.Word2Byte(buffer, offset, (short) sigature_2.length);
            offset += 2;
            PkgTools.copyData(buffer, offset, sigature_2, sigature_2.length);
            offset += sigature_2.length;
        } else {
            PkgTools.Word2Byte(buffer, offset, (short) 0);
            offset += 2;
        }
        return buffer;
    }

    /**
     * Chooses the chunk starting at pos and sends it unless canceled: the first is min(fileSize,
     * 1024), later ones 131072 or the remainder. Example for 300000 bytes: 0→1024, 1024→131072,
     * 132096→131072, 263168→36832, ending at 300000.
     */
    public void sendFileChunk(long pos) {
        long chunkSize = 0;
        QQLog.v("photo", "sendFile pos: " + pos + " mIsStop:" + isCanceled());
        if (!isCanceled()) {
            if (pos == 0) {
                chunkSize = (fileMsg.fileSize < firstChunkSize) ? fileMsg.fileSize : firstChunkSize;
            } else {
                chunkSize = (fileMsg.fileSize < (pos + this.chunkSize)) ? (fileMsg.fileSize - pos) : this.chunkSize;
            }
            sendFileData(pos, chunkSize);
        }
    }

    @Override
    public void decode(HttpMsg req, HttpMsg resp) {
        QQLog.v("photo",
                "Trans decode: " + resp.getResponseCode());
        // Held for the whole reply so that updates to transferredSize and the next request from
        // overlapping replies do not interleave.
        synchronized (lock) {
            try {
                int sentSize = 0;

                if (fileMsg == null) {
                    throw new Exception(
                            "send or recv mFileMsg==null");
                }

                // A reply to any request other than the current one throws, and the catch below
                // turns that into handleError.
                if (req != fileMsg.curRequest) {
                    throw new Exception(
                            "send or recv req!=mFileMsg.curRequest");
                }
                if (resp.getResponseCode() == 200) {
                    // A 200 to a GET restarts the download as a ranged request from
                    // transferredSize.
                    if ("GET".equals(req.getMethod())) {
                        requestFileRange(fileMsg.transferredSize);

                    } else {
                        // Upload reply: needs User-ReturnCode "0" and a Range header holding the
                        // acknowledged byte count; a missing header throws and ends in handleError
                        // through the catch.
                        if (resp.getHeader("User-ReturnCode").equals("0")) {
                            sentSize = Integer.parseInt(resp.getHeader("Range"));
                            // The acknowledged count must grow; an equal or smaller value ends the
                            // transfer rather than resending the same chunk. Example: with
                            // transferredSize 1024 and Range 132096, the next chunk starts at
                            // 132096.
                            if (sentSize <= fileMsg.transferredSize) {
                                handleError(null, null);
                                return;
                            }
                            fileMsg.transferredSize = sentSize;

                            QQLog.d(logTag, "fight..............send transferedSize/fileSize: " + sentSize + "/" + fileMsg.fileSize);

                            if ((fileMsg.transferredSize < fileMsg.fileSize)) {
                                if (!isCanceled()) {
                                    notifyStatus(1002);
                                    sendFileChunk(fileMsg.transferredSize);
                                }
                            } else {
                                // All bytes acknowledged: status 1003, then ptt and offline files
                                // report the result with code 0, pictures send their text, and the
                                // controller is told this message finished.
                                notifyStatus(1003);
                                if ((transType == 0) || (transType == 2)) {
                                    QQAppProxy.QQCore.reportTransferResult(actionListener, peerUin, selfUin, (byte) 0, fileMsg.serverPath);
                                } else {
                                    sendUploadFinished();
                                }
                                TransFileController.getInstance().onTransFinished(peerUin, fileMsg.msgSeq);
                            }
                        } else {
                            handleError(null, null);
                        }

                    }
                } else if (resp.getResponseCode() == 206) {
                    try {
                        if (isCanceled()) {
                            return;
                        }
                        fileMsg.getOutputStream().write(resp.getRecvData());

                    } catch (Exception ex) {
                        handleError(null, null);
                        // After a write failure, a full card is reported through
                        // checkIfSDcardFull.
                        if (!fileMsg.hasEnoughSpace()) {
                            ToolUtils.checkIfSDcardFull(true);
                        }
                        return;
                    }
                    fileMsg.transferredSize += resp.getRecvData().length;
                    // Completion needs exact equality with fileSize; the temp file is then renamed
                    // to filePath before the thumbnail is made from filePath.
                    if (fileMsg.transferredSize == fileMsg.fileSize) {
                        fileMsg.closeOutputStream();
                        if (fileMsg.hasTempFile()) {
                            (new File(fileMsg.getTempFilePath())).renameTo
                            (new File(fileMsg.filePath));
                        }

                        if (transType == 1) {
                            // Pictures get a thumbnail at the receive-thumb path, scaled to the
                            // chat list's maximum picture width and height; other types report
                            // code 3 instead.
                            ImageUtil.compressImageToSizeForReal(fileMsg.filePath,
                                    TransfileUtile
                                            .getPicRevThumbPath(selfUin, fileMsg.serverPath, false, false),
                                    ChatMsgListAdapter.getPicMaxWidth(), ChatMsgListAdapter.getPicMaxHeight());
                        } else {
                            QQAppProxy.QQCore.reportTransferResult(actionListener, peerUin, selfUin,
                                    (byte) 3, fileMsg.serverPath);
                        }
                        notifyStatus(2003);
                        TransFileController.getInstance().onTransFinished(peerUin, fileMsg.msgSeq);
                    } else {
                        if (!isCanceled()) {
                            notifyStatus(2002);
                        }
                    }
                } else if (resp.getResponseCode() == 404) {
                    // Other response codes fall through without any status change.
                    handleError(null, null);

                }
            } catch (Exception ex) {
                handleError(null, null);
            }
        }
    }

    /**
     * Like sendPtt but for a given uin: the signature request goes to userUin, the whole file is
     * hashed with no md5MaxSize cap, and the transfer and offline packets go together in one
     * sendOfflineFileRequest.
     */
    public void sendPttTo(String userUin) {
        if (getSignature() == null) {
            QQAppProxy.QQCore.requestSignature(actionListener, userUin, selfUin);
        } else {
            QQLog.v("ppt", "sendFriendPtt getSigatrue():"
                    + HexUtil.bytes2HexStr(getSignature()));
            String path = fileMsg.filePath;
            String name = path.substring(path.lastIndexOf("/") + 1).trim();
            long t = fileMsg.fileSize;
            byte[] filePathBuff;
            byte[] fileNameBuff;
            byte[] md5Buff;

            try {
                filePathBuff = path.getBytes("utf-8");
                fileNameBuff = name.getBytes("utf-8");

                md5Buff = MD5.toMD5Byte(new FileInputStream(path), t);
                if (md5Buff != null) {
                    QQLog.v(logTag, " MD5:" + PkgTools.toHexStr(md5Buff));
                }
            } catch (IOException ex) {
                handleError(null, null);
                return;
            }

            byte[] packetFile = buildFileTransferPacket(Long.valueOf(userUin), Long.valueOf(selfUin),
                    fileNameBuff,
                    md5Buff,
                    fileMsg.fileSize);
            byte[] packetOff = buildOfflinePacket(getSignature(), filePathBuff, fileNameBuff, md5Buff,
                    fileMsg.fileSize);
            if ((packetFile != null) && (packetOff != null)) {
                notifyStatus(1000);
                QQAppProxy.QQCore.sendOfflineFileRequest(actionListener, userUin, selfUin, packetFile, packetOff, uniseq);
            } else {
                handleError(null, null);
            }

        }
    }

    /**
     * The peer's signature for an offline file has arrived: the send goes on.
     */
    void onFriendSigReceived() {
        sendPtt();
    }

    /**
     * true reports 1004 and false 2004.
     */
    public void notifyResult(boolean succ) {
        if (succ) {
            notifyStatus(1004);
        } else {
            notifyStatus(2004);
        }
    }

    /**
     * The base restart runs first, then the transfer starts again through startTransfer's checks.
     */
    @Override
    public void restart() {
        super.restart();
        startTransfer();
    }

    /**
     * Asks for the file from startPos to its end; the bodies reach decode as 206 replies. Status
     * 2001 is sent only for the first request, and curRequest is set before sending, as in
     * sendFileData.
     */
    public void requestFileRange(long startPos) {
        QQLog.v("photo", "sendFile pos: " + startPos + " mIsStop:" + isCanceled());
        if (!isCanceled()) {
            String range = "bytes=" + startPos + "-";
            HttpMsg req = new HttpMsg(fileMsg.url, null, this, true);
            req.putHeader("Range", range);
            req.setRetryCount(5);
            req.setNeedNotifyReceiveData(true);
            fileMsg.curRequest = req;
            if (startPos == 0) {
                notifyStatus(2001);
            }
            int requestId = httpCommunicator.sendMsg(req);
            if (requestId == -1) {
                handleError(null, null);
            }
        }
    }

    /**
     * Fails at once without network support or external storage; otherwise it dispatches on
     * transType. Downloads of types 0 and 2 take the same requestFileDownload path with status
     * 2000; sends of type 0 use sendPtt, type 2 sendPttTo with peerUin, and type 1
     * uploadFileWithMd5. Any other type fails.
     */
    @Override
    public void startTransfer() {
        super.startTransfer();
        if (!(QQAppProxy.isnetSupport()) || !(ToolUtils.isExtStorageAvailable())) {
            handleError(null, null);
        } else {
            switch (transType) {
                case 0:
                    if (isSend) {
                        sendPtt();
                    } else {
                        notifyStatus(2000);
                        QQAppProxy.QQCore.requestFileDownload(actionListener,
                                peerUin, selfUin, fileMsg.serverPath, extra, uniseq);
                    }
                    break;
                case 1:
                    if (isSend) {
                        uploadFileWithMd5();
                    } else {
                        notifyStatus(2000);
                        QQAppProxy.QQCore.requestPicDownload(actionListener, peerUin, selfUin, fileMsg.serverPath);
                    }
                    break;
                case 2:
                    if (isSend) {
                        sendPttTo(peerUin);
                    } else {
                        notifyStatus(2000);
                        QQAppProxy.QQCore.requestFileDownload(actionListener,
                                peerUin, selfUin, fileMsg.serverPath, extra, uniseq);
                    }
                    break;

                default:
                    handleError(null, null);
                    break;
            }
        }
    }

    /**
     * After the base cleanup, cancels the request in flight by its serial number; curRequest
     * itself stays set.
     */
    @Override
    public void cleanup() {
        super.cleanup();
        if (fileMsg.curRequest != null) {
            int requestId = fileMsg.curRequest.getSerialNo();
            httpCommunicator.cancelMsg(requestId);
        }
    }

}
