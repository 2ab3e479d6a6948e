/*
 * Runs one file transfer at a time, held in curFileMsg, with a peer: sending is direction 0 and
 * receiving is direction 1. A send starts in startSendOLFile and goes to a signature reply
 * (command 144, sub-command 6) and then an upload-permission reply (sub-command 1). Peer
 * acceptance (command 101/181) follows, then onTimer starts uploadFileChunk and decode feeds each
 * confirmed offset back into the next chunk. A receive is announced through command 101, then
 * acceptFile2, startRecvFile and downOLFile issue Range requests whose 206 bodies decode appends.
 * Every state change goes through handleRelayMsg and then notifyFileUi; the lock array guards
 * curFileMsg across IM, HTTP and timer callbacks.
 */
package com.tencent.gqq2010.core.im;

import android.os.Message;

import com.tencent.gqq2010.core.comm.CommEngine;
import com.tencent.gqq2010.core.comm.FileMsg;
import com.tencent.gqq2010.core.comm.ImListener;
import com.tencent.gqq2010.core.comm.struct.CCHead;
import com.tencent.gqq2010.core.comm.struct.ImMsg;
import com.tencent.gqq2010.core.comm.struct.OLFileCCMsg;
import com.tencent.gqq2010.core.comm.struct.OLFileInteractionCCMsg;
import com.tencent.gqq2010.core.comm.struct.OfflineFileMsg;
import com.tencent.gqq2010.core.comm.struct.OfflinePicMsg;
import com.tencent.gqq2010.core.config.ConfigManager;
import com.tencent.gqq2010.core.service.QQCoreService2;
import com.tencent.padqq.utils.httputils.HttpMsg;
import com.tencent.padqq.utils.httputils.IProcessor;
import com.tencent.gqq2010.utils.FileSystemTool;
import com.tencent.gqq2010.utils.PkgTools;
import com.tencent.gqq2010.utils.QLog;
import com.tencent.gqq2010.utils.QQOutputStream;
import com.tencent.gqq2010.utils.encrypt.MD5;
import com.tencent.pad.qq.module.SendFileActivityExtends;

import java.util.Random;
import java.util.Timer;
import java.util.Vector;

public class OffLineFileController implements ImListener, IProcessor {
    /**
     * Builds a body-less HttpMsg with only a Range header and priority 5; downOLFile passes ranges
     * such as "bytes=0-33791" or "bytes=67584-".
     */
    public HttpMsg createRangeHttpMsg(String stdUrl, String range, IProcessor processor)
    {
        HttpMsg httpMsg = new HttpMsg(stdUrl, null, processor, true);
        httpMsg.addHeader("Range", range);
        httpMsg.setPriority(5);
        return httpMsg;
    }

    /**
     * Appends the upload parameters to the URL exactly as given, with no encoding. The chunk bytes
     * become the POST body, and the Range header carries the chunk's start, e.g. "bytes=10240-".
     */
    public HttpMsg createUploadHttpMsg(String uploadurl, String ukey, String filekey, String filesize, String range, String bmd5, byte src[], IProcessor processor) {
        String mUrl = uploadurl + "/?ver=1223&ukey=" + ukey + "&filekey=" + filekey + "&filesize=" + filesize + "&bmd5=" + bmd5;
        System.out.println("url=" + mUrl);
        HttpMsg httpMsg = new HttpMsg(mUrl, src, processor);
        httpMsg.addHeader("Range", range);
        httpMsg.setRequestMethod("POST");
        httpMsg.setPriority(5);
        return httpMsg;
    }

    /**
     * Only onTimer uses this, to grow fakeOffset while a chunk is in flight.
     */
    private Random random;

    /**
     * A zero-length array used purely as a monitor; it serialises access to curFileMsg between IM
     * callbacks, HTTP callbacks and onTimer.
     */
    private int[] lock = new int[0];

    /**
     * Holds recent outgoing FileMsgs; addFileMsgToVec caps it at five entries.
     */
    private Vector fileMsgVec = new Vector();

    /**
     * The one transfer being processed. Most handlers do nothing when it is null, and
     * finishCurrentFile leaves it set, so the last transfer stays readable afterwards.
     */
    public FileMsg curFileMsg;

    /**
     * Optional observer; every use checks it for null first.
     */
    private FileTransListener listener = null;

    /**
     * Gates onTimer. startTimer and refreshTimer set it and stopTimer clears it; sub-command 1 of
     * command 169 also reads it to avoid replacing an active transfer.
     */
    private boolean timerRunning = false;

    private long uin = -1;

    /**
     * Time in milliseconds of the last start or progress; onTimer times out once more than 120000
     * ms have passed since it.
     */
    private long timerStartTime = 0;

    /**
     * Shared by all instances; each constructor takes the next value as its instanceId.
     */
    private static long instanceSeq = 0;

    /**
     * Set once a file-list query (command 144, query type 5) reports no further pages.
     */
    private boolean remoteTransferDone = false;

    /**
     * State seen by the previous notifyFileUi call; the record timer is restarted only when the
     * state differs from it.
     */
    private int lastFileState = -1;

    private long instanceId = -1;

    /**
     * Wall-clock start of the first upload chunk, used only in the total-time log line.
     */
    long uploadStartTime = 0;

    long uploadEndTime = 0;

    /**
     * When true, decode sends set-file-state 0 after the final chunk is confirmed. startSendOLFile
     * sets it from isOnline, and markStopRequested forces it true.
     */
    public boolean stopRequested = false;

    int sendMode = 0;

    /**
     * Each instance serves one local uin and gets a sequence-based instanceId.
     */
    public OffLineFileController(long uin) {
        this.uin = uin;
        instanceId = instanceSeq++;
        random = new Random();
    }

    /**
     * Produces a query-style string such as
     * "filename=a.txt&state=31&filesize=100&filetype=1&online=false&filepath=". A null name or
     * path becomes empty text rather than "null".
     */
    private String buildRecordBody(String fileName, int state, long fileSize, int fileType, boolean isOnline, String savePath) {
        QLog.log("getMsgRecordBody " + fileName);
        StringBuffer buf = new StringBuffer();
        if (fileName == null) {
            fileName = "";
        }
        buf.append("filename=").append(fileName).append("&state=").append(state).append("&filesize=").append(fileSize)
                .append("&filetype=").append(fileType).append("&online=").append(isOnline).append("&filepath=");
        if (savePath != null) {
            buf.append(savePath);
        }
        return buf.toString();
    }

    /**
     * Builds the request URL through ConfigManager.buildUrl from the sender uin, the file key text
     * and the request type, then constructs an HttpMsg with this controller as its processor.
     */
    private void notifyWapUpdateSingleOLFile(long peerUin, String olFileKey, int requestType) {
        QLog.log("notifyWapUpdateSingleOLFile friendUin is " + peerUin);
        String url = ConfigManager.buildUrl("http://gateway.example/activeQQ/mqq/sendFromMobile/onewayRequest?type=getfile&buddyuin=" + peerUin + "&uuid="
                + olFileKey + "&filetype=" + requestType);
        new HttpMsg(url, null, this);
    }

    /**
     * Sends a key-state byte for the file's peer and curFileKey; callers pass 3, or 7 when
     * serviceKind is 5.
     */
    private void sendFileKeyState(FileMsg fileMsg, byte state) {
        QQ.fileCmdSender.setFileKeyState(fileMsg.peerUin, state, PkgTools.stringToBytes(fileMsg.curFileKey), this);
    }

    /**
     * The stream's read position is length minus available. If fileMsg.offset lies ahead of it,
     * the stream is skipped forward by the difference; it is never rewound. With length 300000 and
     * available 289760 the position is 10240, so an offset of 10240 needs no skip. Then
     * currentChunkLen bytes go into chunkData, and fakeTargetUploadSize becomes offset plus that
     * length, which caps the simulated progress for this chunk.
     */
    private void updateFileProgress(FileMsg fileMsg, long currentPos, int currentChunkLen) {
        if (fileMsg != null && fileMsg.sendStream != null) {
            if (fileMsg.offset > fileMsg.sendStream.length() - fileMsg.sendStream.available()) {
                try {
                    fileMsg.sendStream.skip(fileMsg.offset - (fileMsg.sendStream.length() - fileMsg.sendStream.available()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            fileMsg.chunkData = fileMsg.sendStream.read(currentChunkLen);
            fileMsg.fakeTargetUploadSize = fileMsg.offset + currentChunkLen;
        }
    }

    /**
     * A single task reused across records; startRecordTimer replaces it once it stops running.
     */
    private OffLineFileTimerTask progressTimer = null;

    /**
     * A running task only has its record swapped. When there is no task or it has stopped, a new
     * one with its own Timer is scheduled 2000 ms out, inside the task's monitor. The final
     * setRunning(true) applies to whichever task is current.
     */
    private void startRecordTimer(MsgRecord rec) {
        if (progressTimer != null) {
            progressTimer.setRecord(rec);
        }
        if (progressTimer == null || !progressTimer.isRunning()) {
            progressTimer = new OffLineFileTimerTask(this, new Timer());
            progressTimer.setRunning(true);
            progressTimer.setRecord(rec);
            synchronized (progressTimer) {
                progressTimer.schedule(2000L);
            }
        }
        progressTimer.setRunning(true);
    }

    /**
     * Posts chunkData at fileMsg.offset, with the total stream length as filesize and the MD5 of
     * the chunk as bmd5. The request is stored in curFileMsg.uploadHttpMsg, because decode ignores
     * 200 replies to any other request; every caller passes curFileMsg itself. The UI is notified
     * before the request is queued.
     */
    private void sendUploadRequest(FileMsg fileMsg) {
        HttpMsg httpMsg = createUploadHttpMsg(fileMsg.url, fileMsg.ukey, fileMsg.curFileKey, "" + fileMsg.sendStream.length(), "bytes=" + fileMsg.offset +
                "-", PkgTools.bytesToString(MD5.digest(fileMsg.chunkData)), fileMsg.chunkData, this);
        curFileMsg.uploadHttpMsg = httpMsg;
        QLog.log("doSendUploadHttpMsg .Start upload file .current fakeTargetUploadSize is " + fileMsg.fakeTargetUploadSize);
        notifyFileUi(fileMsg);
        QQManager.httpComm.sendMsg(httpMsg);
        QLog.log("doSendUploadHttpMsg .Start upload file .current url is " + fileMsg.url);
    }

    /**
     * Cleans up streams before recording history. A receive stream is deleted, and its path
     * dropped, unless the state is 31; in state 31 it is only closed and its path kept. A send
     * stream is closed and its path kept. The listener then gets the FileMsg.
     */
    private void addFileHistory(FileMsg fileMsg) {
        QLog.log("addFileHistory " + fileMsg);
        String tempPath = null;
        if (fileMsg.recvStream != null) {
            tempPath = fileMsg.recvStream.getPath();
            if (tempPath != null && tempPath.length() > 0 && fileMsg.getState() != 31) {
                fileMsg.recvStream.delete();
                fileMsg.recvStream = null;
                tempPath = null;
            } else if (tempPath != null && tempPath.length() > 0) {
                fileMsg.recvStream.close();
                fileMsg.recvStream = null;
            }
        } else if (fileMsg.sendStream != null) {
            tempPath = fileMsg.sendStream.getPath();
            if (tempPath != null && tempPath.length() > 0) {
                fileMsg.sendStream.close();
                fileMsg.sendStream = null;
            }
        }
        buildRecordBody(fileMsg.getName(), fileMsg.getState(), fileMsg.getSize(), fileMsg.getType(), fileMsg.isOnlineMode, tempPath);
        if (QQ.isValid(fileMsg.startTime) && QQ.isValid(fileMsg.peerUin) && fileMsg.direction == 0) {
        }
        if (listener != null) {
            listener.onFileHistory(fileMsg.peerUin, fileMsg);
        }
    }

    /**
     * Adds the FileMsg to the recent list (subject to that method's filters) and tells the
     * listener.
     */
    private void addFileMsg(FileMsg fileMsg) {
        addFileMsgToVec(fileMsg);
        QLog.log("addFileMsg......");
        if (listener != null) {
            if (!listener.onFileAdded(fileMsg.peerUin, fileMsg)) {
            }
        }
    }

    /**
     * Posts a what=3 message carrying the FileMsg to the send-file screen's handler on every call.
     * It also refreshes the record's progress text as "savePath:state" and restarts the record
     * timer when the state changed since the previous call. The listed states finish the current
     * file; for example, state 6 updates the record and calls finishCurrentFile. lastFileState is
     * updated last so the next call compares against this state.
     */
    private void notifyFileUi(FileMsg fileMsg) {
        Message msg = new Message();
        msg.what = 3;
        msg.obj = fileMsg;
        SendFileActivityExtends.getInstance().getHandler().sendMessage(msg);

        MsgRecord fileRecord = fileMsg.getMsgRecord();
        if (fileRecord != null) {
            fileRecord.setProgressText(fileMsg.savePath + ":" + fileMsg.state);
            if (lastFileState != fileMsg.state) {
                startRecordTimer(fileRecord);
            }
        }
        switch (fileMsg.getState()) {
            case 1:
            case 4:
            case 5:
            case 6:
            case 7:
            case 10:
            case 36:
                // Record updates are skipped when the FileMsg has no MsgRecord.
                if (fileRecord != null) {
                    QQ.recordManager.updateRecord(1, fileMsg.state, fileRecord);
                }
                finishCurrentFile();
                break;
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 37:
                if (fileMsg.fileType == 3) {
                    QLog.logWithTag("PTT", "receive failed! state = " + fileMsg.getState());
                }
                QQ.recordManager.updateRecord(1, fileMsg.state, fileRecord);
                finishCurrentFile();
                break;
            case 31:
                if (fileRecord != null) {
                    QQ.recordManager.updateRecord(1, fileMsg.state, fileRecord);
                }
                // A voice file (fileType 3) that finishes without an existing record gets a new
                // MsgRecord added to the peer's conversation.
                if (fileMsg.fileType == 3 && fileRecord == null) {
                    QLog.logWithTag("PTT", "receive finished!");
                    MsgRecord record = new MsgRecord(0, fileMsg.peerUin, QQ.currentTime(), 6, "", fileMsg);
                    QQCoreService2.getQq().addMsgRecord(fileMsg.peerUin, record);
                }
                finishCurrentFile();
                break;
            default:
                break;
        }
        lastFileState = fileMsg.state;
    }

    /**
     * Closes whichever streams are open, nulls them so a second call does nothing, and drops the
     * FileMsg from the recent list.
     */
    private void removeFileMsg(FileMsg fileMsg) {
        if (fileMsg.sendStream != null) {
            fileMsg.sendStream.close();
            fileMsg.sendStream = null;
        }
        if (fileMsg.recvStream != null) {
            fileMsg.recvStream.close();
            fileMsg.recvStream = null;
        }
        if (fileMsgVec != null) {
            fileMsgVec.removeElement(fileMsg);
        }
    }

    /**
     * Only outgoing (direction 0) entries with fileType other than 1, not already in the list, are
     * kept. A FileMsg that isSameFile matches is not added twice.
     */
    private void addFileMsgToVec(FileMsg fileMsg) {
        QLog.log("addFileMsgToVec " + fileMsg.fileName);
        if (fileMsg.fileType != 1) {
            if (fileMsg.direction == 0 && fileMsgVec.indexOf(fileMsg) == -1) {
                for (int i = 0; i < fileMsgVec.size(); i++) {
                    FileMsg tFileMsg = (FileMsg) fileMsgVec.elementAt(i);
                    if (tFileMsg.isSameFile(fileMsg)) {
                        return;
                    } else if (tFileMsg.fileName.equals(fileMsg.fileName) && fileMsg.direction == 1) {
                        fileMsg.fileName = System.currentTimeMillis() + fileMsg.fileName;
                    }
                }
                // At five entries the oldest, at index 0, is removed first, so the list stays at
                // five. A sixth distinct file evicts the first one added.
                if (fileMsgVec.size() >= 5) {
                    fileMsgVec.removeElementAt(0);
                }
                fileMsgVec.addElement(fileMsg);
            }
        }
    }

    /**
     * Sends a queryOfflineFile for the file's uuid and marks transStep 5; a null fileMsg is
     * ignored.
     */
    private void cancelUploadFile(FileMsg fileMsg) {
        if (fileMsg != null) {
            QQ.fileCmdSender.queryOfflineFile(fileMsg.uuid, this);
            fileMsg.transStep = 5;
        }
    }

    /**
     * Same request as cancelUploadFile but for curFileMsg, which must be non-null here.
     */
    private void cancelPendingUpload() {
        QQ.fileCmdSender.queryOfflineFile(curFileMsg.uuid, this);
        curFileMsg.transStep = 5;
    }

    private void unregisterListener() {
        QQ.listenerManager.removeListener(this);
    }

    /**
     * Runs under the lock. In state 10 with a known key, key state 3 is sent, and a fileType 1
     * FileMsg is released. Then the timer stops and this controller leaves QQ.listenerManager.
     * curFileMsg itself is not cleared.
     */
    public void finishCurrentFile() {
        synchronized (lock) {
            if (curFileMsg != null) {
                if (curFileMsg.curFileKey != null && curFileMsg.state == 10) {
                    sendFileKeyState(curFileMsg, (byte) 3);
                }
                if (curFileMsg.fileType == 1) {
                    curFileMsg.release();
                }
            }
            stopTimer();
            unregisterListener();
        }
    }

    /**
     * Outgoing transfers are identified by uuid and incoming ones by recvUuid, so recvUuid must be
     * set before a receive side calls this. curFileMsg must be non-null.
     */
    public void sendSetFileState(byte state) {
        QLog.log("sendSetOLFileState ..." + state);
        QQ.fileCmdSender.setOLFileState(curFileMsg.peerUin, (curFileMsg.direction == 0) ? curFileMsg.uuid : curFileMsg.recvUuid, state, this);
        QLog.log("OfflineFileController.sendSetOLFileState. result is " + state);
    }

    /**
     * The offline branch starts the download at once and reports state 30. The online branch only
     * stores the output stream and fileId, starts the timer and sets state 35, which onTimer
     * exempts from its timeout. It replies to the peer with interaction kind 6 for serviceKind 5
     * and 2 otherwise, with result 1, but only when a file key is known. The online download
     * begins later, when command 144 sub-command 3 with query type 6 calls startRecvFile.
     */
    public void acceptFile2(int fileId, QQOutputStream os) {
        QLog.logWithTag("PTT", "acceptFile fileID is " + fileId);
        synchronized (lock) {
            if (curFileMsg != null) {
                QLog.logWithTag("PTT", "acceptFile() curFileMsg.isOnlineMode = " + curFileMsg.isOnlineMode);
                if (!curFileMsg.isOnlineMode) //文档离线
                {
                    startRecvFile(curFileMsg);
                    handleRelayMsg(curFileMsg);
                } else //文档在线
                {
                    QLog.logWithTag("PTT", "acceptFile() qos = " + os);
                    curFileMsg.fileId = fileId;
                    curFileMsg.recvStream = os;
                    curFileMsg.transStep = 6;
                    startTimer();
                    curFileMsg.state = 35;
                    handleRelayMsg(curFileMsg);
                    int kind;
                    kind = curFileMsg.serviceKind == 5 ? 6 : 2;
                    if (curFileMsg.curFileKey != null) {
                        QLog.logWithTag("PTT", "acceptFile() curFileMsg.curFileKey = " + curFileMsg.curFileKey + ",  type = " + kind);
                        QQ.fileCmdSender.replyFileInteraction(curFileMsg.peerUin, (byte) kind, (byte)
                                1, PkgTools.stringToBytes(curFileMsg.curFileKey), this);
                    }
                }
            }
        }
    }

    // 开始发送离线文件
    public void startSendOLFile(long audioLevel, long vipLevel, FileMsg fileMsg, boolean isOnline) {
        // Set outside the lock, before curFileMsg is replaced.
        stopRequested = isOnline;
        synchronized (lock) {
            System.out.println("--------------------->startSendOLFile lock");
            curFileMsg = fileMsg;
            curFileMsg.direction = 0;
            curFileMsg.vipLevel = vipLevel;
            curFileMsg.audioLevel = audioLevel;
            addFileMsgToVec(curFileMsg);
        }
        // The signature request is answered by command 144 sub-command 6, which acts only while
        // transStep is still 0.
        synchronized (lock) {
            if (curFileMsg != null) {
                startTimer();
                curFileMsg.sendStream.open();
                QQ.fileCmdSender.requestSendSig(curFileMsg.peerUin, audioLevel, vipLevel, this);
                curFileMsg.transStep = 0;

                // getBuddyRecord must return a record for the peer. A picture to a peer in online
                // state 30 or 10 with screen transfer enabled is also announced with
                // sendFileToMobile.
                BuddyRecord record = QQCoreService2.getQq().getBuddyRecord(curFileMsg.peerUin);
                boolean isPeerMobile = (record.getOnlineState() == 30 || record.getOnlineState() == 10);
                boolean mScreenTrans = record.isScreenTrans();
                boolean isPicture = fileMsg.fileType == 2;
                if (isPeerMobile && mScreenTrans && isPicture) {
                    QQ.fileCmdSender.sendFileToMobile(curFileMsg.peerUin, curFileMsg.fileName, PkgTools.stringToBytes(curFileMsg.curFileKey), (byte) curFileMsg.fileType, curFileMsg.sendStream.length(), this);
                }
            }
        }
    }

    /**
     * Forwards directly to the command sender. The sub-command 6 handler passes receiver 0, the
     * new signature as both IP indications, and the file key as both uuids.
     */
    public void requestSendFile(long receiverUin, byte[] senderIPIndection, byte[] recverIPIndection, short fileType, long fileSize, String fileName,
                                byte[] uuidSrc, byte[] uuidDst, String localPath) {
        QLog.log("start Request to send the file .will response cmd is 0x1 when success ");
        QQ.fileCmdSender.requestSendFile(receiverUin, senderIPIndection, recverIPIndection, fileType, fileSize, fileName, uuidSrc, uuidDst, localPath, this);

    }

    // 申请分片传输.
    public void startRecvFile(FileMsg fileMsg) {
        // Marks the receive as started (state 30, transStep 6), restarts the timeout clock and
        // requests from byte 0.
        QLog.log("startRecvFile " + fileMsg.fileName);
        fileMsg.state = 30;
        fileMsg.transStep = 6;
        startTimer();
        downOLFile(fileMsg, 0);
    }

    /**
     * 下载文件...
     * 
     * @param startPos
     */
    public void downOLFile(FileMsg fileMsg, int startPos) {
        // In chunked mode each request covers 33792 bytes. For fileSize 100000: startPos 0 gives
        // rangeEnd 33792 and "bytes=0-33791". startPos 67584 fails the window test (101376 is not
        // below 99999) and asks "bytes=67584-" with rangeEnd 100000. startPos 100000 has nothing
        // left, so state 31 is reported and no request is sent. Outside chunked mode one
        // open-ended range fetches the rest.
        QLog.log("downOLFile " + fileMsg.fileName + " startPos is " + startPos);
        String range;
        if (QQManager.httpComm.isChunkedMode()) {
            if (startPos + 33792 < fileMsg.fileSize - 1) {
                curFileMsg.rangeEnd = startPos + 33792;
                range = "bytes=" + startPos + "-" + (curFileMsg.rangeEnd - 1);
            } else {
                if ((fileMsg.fileSize - startPos) > 0) {
                    curFileMsg.rangeEnd = fileMsg.fileSize;
                    range = "bytes=" + startPos + "-";
                } else {
                    fileMsg.state = 31;
                    handleRelayMsg(fileMsg);
                    return;
                }
            }
        } else {
            range = "bytes=" + startPos + "-";
        }
        // The request is recorded in curFileMsg.downloadHttpMsg, so decode cancels 206 replies to
        // any older request; it is sent with a 1200 timeout value.
        HttpMsg httpMsg = createRangeHttpMsg(fileMsg.url, range, this);
        httpMsg.setChunked(true);
        curFileMsg.downloadHttpMsg = httpMsg;
        QQManager.httpComm.sendMsgWithTimeout(httpMsg, 1200L);
    }

    /**
     * 
     * 上传指定大小的选中...
     * 
     * @param fileMsg
     * @param startPos
     *            开始点.
     */
    public void uploadFileChunk(FileMsg fileMsg, long startPos) {
        // The first chunk is 10240 bytes, or the whole stream when it is no larger, and it sets
        // state 3 and transStep 2. Later chunks are 122880 bytes, or the remainder near the end.
        // For a 300000-byte file the offsets go 0, 10240, 133120 and 256000, and the last chunk is
        // 44000 bytes.
        QLog.log("Start upload file .current startPos is" + startPos);
        if (startPos == 0) {
            uploadStartTime = System.currentTimeMillis();
            fileMsg.state = 3;
            fileMsg.transStep = 2;
            // A stream of at most 10240 bytes is read whole with readAll, which leaves
            // fakeTargetUploadSize unchanged.
            if (fileMsg.sendStream.length() > 10240) {
                updateFileProgress(fileMsg, startPos, 10240);
            } else {
                fileMsg.chunkData = fileMsg.sendStream.readAll();
            }
        } else {
            if (startPos + 122880 < fileMsg.sendStream.length()) {
                updateFileProgress(fileMsg, startPos, 122880);
            } else {
                synchronized (lock) {
                    uploadEndTime = System.currentTimeMillis();
                    updateFileProgress(fileMsg, startPos, (int) (fileMsg.sendStream.length() - startPos));
                    QLog.log("--------------------------------All time =" + (uploadEndTime - uploadStartTime));
                }
            }
        }
        sendUploadRequest(fileMsg);
    }

    /**
     * 设置保存为的文件名称
     * 
     * @param savePath
     */
    public void changeSaveName(FileMsg fileMsg, String savePath) {
        curFileMsg.fileName = savePath;
        if (fileMsg.saveDir != null && fileMsg.saveDir.trim().length() != 0) {
            fileMsg.savePath = fileMsg.saveDir + "/" + savePath;
            if (fileMsg.recvStream != null) {
                fileMsg.recvStream.close();
                int fileId = FileSystemTool.createFile(savePath, fileMsg.saveDir, 4, false);
                fileMsg.recvStream = new QQOutputStream(fileId);
                fileMsg.fileId = fileId;
            }
        }
        QLog.logWithTag("OffLineFileController", "changeSaveName fileName:" + curFileMsg.fileName + "Path:" + fileMsg.savePath);
    }

    @Override
    public void handleImMsg(ImMsg msg) {
        // Any error response marks the current file with state 32, which handleRelayMsg turns into
        // history plus finishCurrentFile.
        if (msg.getRespType() == 1) {
            QLog.log("Respone error." + msg.getCmd());
            QQError.handleRespErrorMsg(msg.getCmd(), msg.errorInfo);
            if (curFileMsg != null) {
                curFileMsg.state = 32;
                handleRelayMsg(curFileMsg);
            }
        } else {
            QLog.logWithTag("PTT", "Server response cmd is :" + msg.getCmd());
            switch (msg.getCmd()) {
                case 101: {
                    CCHead ccMsg = (CCHead) msg;
                    synchronized (lock) {
                        QLog.log("curFileMsg  ====== " + curFileMsg);
                        switch (ccMsg.cmd) {
                            case 169: {
                                OLFileCCMsg olFileCCMsg = (OLFileCCMsg) msg;
                                QLog.log("  olFileCCMsg.cSubCmd" + olFileCCMsg.subCmd + " olFileCCMsg.sFileName" + olFileCCMsg.fileName);
                                // Sub-command 1 announces a file. If the current transfer is an
                                // incoming one from the same sender still lacking a uuid, it only
                                // adopts this uuid and queries it, and the break leaves the 169
                                // case.
                                if (olFileCCMsg.subCmd == 1) {
                                    if (curFileMsg != null && curFileMsg.peerUin == olFileCCMsg.fromUin
                                            && curFileMsg.uuid == null && curFileMsg.direction == 1)
                                    {
                                        curFileMsg.uuid = olFileCCMsg.uuid;
                                        cancelUploadFile(curFileMsg);
                                        break;
                                    }
                                    // 通知手机...
                                    notifyWapUpdateSingleOLFile(olFileCCMsg.fromUin, PkgTools.decodeUtf8Range(olFileCCMsg.uuid,
                                            0, olFileCCMsg.uuid.length), 2);
                                    // A transfer that is still running keeps curFileMsg. Otherwise
                                    // any existing curFileMsg is reused and overwritten with the
                                    // new file's details.
                                    if (curFileMsg != null && timerRunning) {
                                        break;
                                    }
                                    if (curFileMsg == null) {
                                        curFileMsg = new FileMsg();
                                    }
                                    curFileMsg.startTime = QQ.currentTime();
                                    curFileMsg.peerUin = olFileCCMsg.fromUin;
                                    curFileMsg.isOnlineMode = false;
                                    // Sender type codes map to local fileType: 0 becomes 1 with
                                    // state 28, 1 becomes 2 with state 29, and 2 becomes 3 with
                                    // state 29. Any other code keeps the previous fileType and
                                    // state.
                                    if (olFileCCMsg.fileType == 0) //文档或文件
                                    {
                                        curFileMsg.fileType = 1;
                                        curFileMsg.state = 28;
                                    } else if (olFileCCMsg.fileType == 1) //图片
                                    {
                                        curFileMsg.fileType = 2;
                                        curFileMsg.state = 29;
                                    } else if (olFileCCMsg.fileType == 2) //语音
                                    {
                                        curFileMsg.fileType = 3;
                                        curFileMsg.state = 29;
                                    }

                                    curFileMsg.fileSize = olFileCCMsg.fileSize;
                                    curFileMsg.uuid = olFileCCMsg.uuid;
                                    curFileMsg.sig = olFileCCMsg.sig;

                                    // Queries the new uuid and sets transStep 5; nothing is
                                    // reported to the UI at this point.
                                    cancelPendingUpload();

                                } else if (olFileCCMsg.subCmd == 2) {
                                    // Sub-command 2 for type 1 builds a separate FileMsg in state
                                    // 12, so it only records history and unregisters the listener;
                                    // curFileMsg is untouched.
                                    if (olFileCCMsg.fileType == 1)
                                    {
                                        FileMsg rmFileMsg = new FileMsg();
                                        rmFileMsg.fileName = olFileCCMsg.fileName;
                                        rmFileMsg.state = 12;
                                        rmFileMsg.startTime = QQ.currentTime();
                                        rmFileMsg.peerUin = olFileCCMsg.fromUin;
                                        rmFileMsg.fileType = 1;
                                        rmFileMsg.fileSize = olFileCCMsg.fileSize;
                                        handleRelayMsg(rmFileMsg);
                                        QLog.log("<<<<<<<----has recevice--->>>>>>>>");
                                    }
                                }
                                break;
                            }
                            case 181:
                            {
                                OLFileInteractionCCMsg interactionCCMsg = (OLFileInteractionCCMsg) msg;
                                QLog.log("    __olFileInteractionCCMsg" + interactionCCMsg.toString());
                                switch (interactionCCMsg.operateType) {
                                    // Operate type 2 is the peer's answer to our offer. Results 1
                                    // and 3 set state 2 and keep the result as acceptMode, and
                                    // onTimer then starts the upload once isReadyToUploadFile is
                                    // true. Result 2 sets state 1, which ends the transfer.
                                    case 2:
                                    {
                                        if (curFileMsg != null && curFileMsg.peerUin == interactionCCMsg.fromUin) {
                                            if (interactionCCMsg.result == 1 || interactionCCMsg.result == 3) {
                                                curFileMsg.state = 2;
                                                curFileMsg.acceptMode = interactionCCMsg.result;
                                                refreshTimer();
                                            } else if (interactionCCMsg.result == 2) {
                                                curFileMsg.state = 1;
                                                handleRelayMsg(curFileMsg);
                                            }
                                        }
                                        break;
                                    }
                                    case 1:
                                    case 5:
                                    {
                                        // While disconnected, offers other than fileType 1 are
                                        // refused with reply type operateType+1 and result 2. A
                                        // throwaway FileMsg in state 21 tells the listener,
                                        // leaving curFileMsg alone.
                                        if (!CommEngine.isConnected() && interactionCCMsg.fileType != 1) {
                                            QQ.fileCmdSender.replyFileInteraction(interactionCCMsg.fromUin, (byte) (interactionCCMsg.operateType + 1),
                                                    (byte) 2, interactionCCMsg.fileKey, this);
                                            FileMsg rmFileMsg = new FileMsg();
                                            rmFileMsg.peerUin = interactionCCMsg.fromUin;
                                            rmFileMsg.state = 21;
                                            handleRelayMsg(rmFileMsg);
                                            break;
                                        }
                                        // When a transfer is already running, the new offer is
                                        // refused the same way and reported as state 20.
                                        if (curFileMsg != null) {
                                            QQ.fileCmdSender.replyFileInteraction(interactionCCMsg.fromUin, (byte) (interactionCCMsg.operateType + 1),
                                                    (byte) 2, interactionCCMsg.fileKey, this);
                                            FileMsg rmFileMsg = new FileMsg();
                                            rmFileMsg.peerUin = interactionCCMsg.fromUin;
                                            rmFileMsg.state = 20;
                                            handleRelayMsg(rmFileMsg);
                                            break;
                                        }
                                        Runtime runtime = Runtime.getRuntime();
                                        runtime.gc();
                                        long mem = runtime.freeMemory();

                                        curFileMsg = new FileMsg();
                                        curFileMsg.fileSize = interactionCCMsg.fileSize;
                                        curFileMsg.fileType = interactionCCMsg.fileType;
                                        curFileMsg.peerUin = interactionCCMsg.fromUin;
                                        curFileMsg.curFileKey = PkgTools.bytesToString(interactionCCMsg.fileKey);
                                        curFileMsg.startTime = QQ.currentTime();
                                        curFileMsg.direction = 1;
                                        curFileMsg.isOnlineMode = true;
                                        // Keeping the operate type (1 or 5) here lets acceptFile2
                                        // and the cancel methods choose reply and key-state codes
                                        // 6 or 7 when it is 5.
                                        curFileMsg.serviceKind = interactionCCMsg.operateType;
                                        byte[] ip = interactionCCMsg.ipBytes;
                                        int c = ip.length;
                                        String ipSum = "";
                                        // Concatenates each byte's signed decimal value with no
                                        // separator; bytes {10, 0, 0, 1} give "10001", and bytes
                                        // above 127 appear negative.
                                        for (int ii = 0; ii < c; ii++) {
                                            ipSum = ipSum + ip[ii];
                                        }
                                        curFileMsg.ipString = ipSum;
                                        long mem1 = mem - curFileMsg.fileSize;
                                        curFileMsg.fileName = interactionCCMsg.fileName;
                                        curFileMsg.state = 28;

                                        // Pictures over 1048576 bytes are refused at once with
                                        // state 23 and a result-2 reply; smaller pictures and
                                        // voice files get state 29. Type 1 and unknown types keep
                                        // state 28.
                                        switch (curFileMsg.fileType) {
                                            case 1:
                                                curFileMsg.state = 28;
                                                break;
                                            case 2:
                                                if (curFileMsg.fileSize > 1048576) {
                                                    curFileMsg.state = 23;
                                                    QQ.fileCmdSender.replyFileInteraction(interactionCCMsg.fromUin, (byte) (interactionCCMsg.operateType + 1),
                                                            (byte) 2, interactionCCMsg.fileKey, this);
                                                    break;
                                                } else if (curFileMsg.fileSize > 1048576) {
                                                    curFileMsg.state = 28;
                                                    break;
                                                } else {
                                                    curFileMsg.state = 29;
                                                }
                                                break;
                                            case 3:
                                                curFileMsg.state = 29;
                                                break;
                                            default:
                                                break;
                                        }
                                        handleRelayMsg(curFileMsg);
                                        break;
                                    }
                                    // Operate types 3 and 7 cancel the transfer whose peer and key
                                    // both match. It ends as state 5 when we were sending and 26
                                    // when receiving.
                                    case 3:
                                    case 7:
                                    {
                                        if (curFileMsg != null && curFileMsg.peerUin == interactionCCMsg.fromUin
                                                && curFileMsg.curFileKey != null
                                                && curFileMsg.curFileKey.equals(PkgTools.bytesToString(interactionCCMsg.fileKey))) {
                                            if (curFileMsg.direction == 0) {
                                                curFileMsg.state = 5;
                                            } else {
                                                curFileMsg.state = 26;
                                            }
                                            handleRelayMsg(curFileMsg);
                                        }
                                        break;
                                    }
                                    default:
                                        break;
                                }
                                break;
                            }
                            default:
                                break;
                        }
                    }
                    break;
                }
                case 144: {
                    synchronized (lock) {
                        OfflineFileMsg offlineFileMsg = (OfflineFileMsg) msg;
                        QLog.log("0x90 + subcmd  " + offlineFileMsg.subCmd);
                        switch (offlineFileMsg.subCmd) {
                            // Sub-command 1 carries upload permission. It is ignored without a
                            // current file, once permission was already taken, or once the upload
                            // has begun (transStep 2 or more).
                            case 1:
                                if (curFileMsg == null) {
                                    break;
                                }
                                if (curFileMsg.isReadyToUploadFile) //已经确认开始传送，发送文件的过程中。
                                {
                                    break;
                                }
                                if (curFileMsg.transStep >= 2) {
                                    break;
                                }
                                // A non-zero result, or success with server IP 0, is treated as
                                // failure with state 32.
                                if (offlineFileMsg.result != 0 || (offlineFileMsg.result == 0 && offlineFileMsg.serverIp == 0)) {
                                    QLog.log("Respone error. at dwResult is :" + offlineFileMsg.result + " or dwIp is :" + offlineFileMsg.serverIp);
                                    curFileMsg.state = 32;
                                    handleRelayMsg(curFileMsg);
                                    break;
                                }
                                refreshTimer();

                                curFileMsg.uuid = offlineFileMsg.uuid;
                                curFileMsg.ukey = PkgTools.bytesToString(offlineFileMsg.ukey);
                                curFileMsg.url = "http://" + PkgTools.ipToString(offlineFileMsg.serverIp) +
                                        ((offlineFileMsg.serverPort == 80) ? "" : (":" + offlineFileMsg.serverPort));
                                curFileMsg.uploadFlag = (int) offlineFileMsg.uploadFlag;
                                // Upload does not start here: onTimer calls uploadFileChunk once
                                // the state is also 2, which requires the peer's acceptance.
                                curFileMsg.isReadyToUploadFile = true;
                                QLog.log("Ready to upload file by allowed .upload url is " + curFileMsg.url);
                                break;
                            case 2:
                                // States 6 and 27 already ended the transfer, so a repeated notice
                                // is ignored. A receive in state 30 completes as 31. Any other
                                // state is treated as a finished upload.
                                if (curFileMsg == null) {
                                    break;
                                }
                                if (curFileMsg.state == 6) {
                                    break;
                                }
                                if (curFileMsg.state == 27) {
                                    break;
                                }
                                if (curFileMsg.state == 30) {
                                    curFileMsg.state = 31;
                                    handleRelayMsg(curFileMsg);
                                    break;
                                }
                                curFileMsg.state = 6;
                                handleRelayMsg(curFileMsg);
                                // Runs after handleRelayMsg has called finishCurrentFile; this
                                // works because that method leaves curFileMsg set.
                                sendUploadedCCMsg();
                                break;
                            case 3: {
                                QLog.log("file query ctype " + offlineFileMsg.queryType + "  " + offlineFileMsg.fileCount);
                                if (offlineFileMsg.queryType == 6 && curFileMsg == null) {
                                    break;
                                }
                                // A failed query does not overwrite states 31 or 6, which already
                                // closed the transfer.
                                if (offlineFileMsg.queryType == 6 && offlineFileMsg.result != 0) {
                                    if (curFileMsg.state != 31 && curFileMsg.state != 6) {
                                        curFileMsg.state = 32;
                                        handleRelayMsg(curFileMsg);
                                    }
                                    break;
                                }
                                if (offlineFileMsg.queryType == 6) {
                                    // Exactly one file adopts the server's key, size, recvUuid and
                                    // download URL with its rkey. Online-mode files start
                                    // downloading immediately; offline ones get a base-name-only
                                    // save name and are reported again. Any other count ends as
                                    // state 37.
                                    if (offlineFileMsg.fileCount == 1)
                                    {
                                        String curFileKey = curFileMsg.curFileKey == null ? "" : curFileMsg.curFileKey;
                                        String serverKey = PkgTools.bytesToString(offlineFileMsg.files[0].fileKey);
                                        if (!curFileKey.equals(serverKey)) {
                                            curFileMsg.curFileKey = PkgTools.bytesToString(offlineFileMsg.files[0].fileKey);
                                        }
                                        curFileMsg.fileSize = offlineFileMsg.files[0].fileSize;
                                        curFileMsg.recvUuid = offlineFileMsg.files[0].uuid;
                                        curFileMsg.url = "http://" + PkgTools.ipToString(offlineFileMsg.files[0].serverIp) + "/?ver=1223&rkey=" + PkgTools.bytesToString(offlineFileMsg.files[0].rkey);
                                        if (curFileMsg.isOnlineMode) {
                                            startRecvFile(curFileMsg);
                                        } else {
                                            if (offlineFileMsg.files[0].fileName != null) {
                                                String name = baseFileName(PkgTools.decodeUtf8(offlineFileMsg.files[0].fileName));
                                                if (name != null) {
                                                    changeSaveName(curFileMsg, name);
                                                }
                                            }
                                            handleRelayMsg(curFileMsg);
                                        }
                                    } else {
                                        curFileMsg.state = 37;
                                        handleRelayMsg(curFileMsg);
                                    }
                                } else if (offlineFileMsg.queryType == 5) {
                                    if (offlineFileMsg.fileCount > 0) {
                                        for (int i = 0; i < offlineFileMsg.files.length; i++) {
                                        }
                                        // List paging: relayFlag 0 asks again with listStart +
                                        // listCount as the second argument, while relayFlag 1 or
                                        // an empty page marks the listing done.
                                        if (offlineFileMsg.relayFlag == 0) {
                                            QQ.fileCmdSender.queryFileList((short) 0, (short) (offlineFileMsg.listStart + offlineFileMsg.listCount), this);
                                        } else if (offlineFileMsg.relayFlag == 1) {
                                            this.remoteTransferDone = true;
                                        }
                                    } else {
                                        this.remoteTransferDone = true;
                                    }
                                }
                                break;
                            }
                            case 6: {
                                QLog.log("Get send file sig is successful.");
                                if (curFileMsg == null) {
                                    break;
                                }
                                // A reply arriving after the send request went out (transStep 1 or
                                // more) is dropped.
                                if (curFileMsg.transStep >= 1) {
                                    break;
                                }
                                if (offlineFileMsg.result != 0) {
                                    curFileMsg.state = 32;
                                    handleRelayMsg(curFileMsg);
                                    break;
                                }
                                curFileMsg.sig = offlineFileMsg.sig;
                                byte[] keyBytes = PkgTools.stringToBytes(curFileMsg.curFileKey);
                                // Local fileType 3 is sent as type 2 and every other type as 0.
                                int fileType = curFileMsg.fileType == 1 ? 0 : curFileMsg.fileType == 3 ? 2 : 0;
                                requestSendFile(0L, offlineFileMsg.sig, offlineFileMsg.sig, (short) fileType, curFileMsg.sendStream.length(), curFileMsg.fileName, keyBytes, keyBytes, "C:\\");
                                curFileMsg.transStep = 1;
                                refreshTimer();
                                break;
                            }
                            default:
                                break;
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Keeps the text after the last '/' or '\'; for example, "dir\sub/a.txt" yields "a.txt". An
     * empty remainder, as in "x/", or a remainder of "." or ".." gives null, so changeSaveName
     * only ever receives a single path component.
     */
    private static String baseFileName(String name) {
        if (name == null) {
            return null;
        }
        int cut = Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\'));
        String base = name.substring(cut + 1);
        if (base.length() == 0 || base.equals(".") || base.equals("..")) {
            return null;
        }
        return base;
    }

    /**
     * Replaces curFileMsg, outside the lock, with an incoming picture built from the message.
     * isOnlineMode ends true because the later assignment overrides the earlier false. Pictures
     * over 1048576 bytes get state 23, which removes them; others get 29.
     */
    public void startOfflinePicSend(OfflinePicMsg offlinePicMsg) {
        Runtime runtime = Runtime.getRuntime();
        runtime.gc();
        long mem = runtime.freeMemory();

        curFileMsg = new FileMsg();
        curFileMsg.fileSize = offlinePicMsg.fileSize;
        curFileMsg.fileType = 2;
        curFileMsg.peerUin = offlinePicMsg.fromUin;
        curFileMsg.startTime = QQ.currentTime();
        curFileMsg.direction = 1;
        curFileMsg.isOnlineMode = false;
        curFileMsg.picData = offlinePicMsg.picData;
        long mem1 = mem - curFileMsg.fileSize;
        curFileMsg.isOnlineMode = true;
        curFileMsg.fileName = offlinePicMsg.fileName;

        curFileMsg.state = 28;
        if (curFileMsg.fileSize > 1048576) {
            curFileMsg.state = 23;
        } else if (curFileMsg.fileSize > 1048576) {
            curFileMsg.state = 28;
        } else {
            curFileMsg.state = 29;
        }
        handleRelayMsg(curFileMsg);
    }

    /**
     * A sender whose response carries error info "error" aborts with state 36. Otherwise it
     * restarts the timeout clock and re-posts the same chunkData. A receiver re-requests from its
     * current offset. Any exception, including a null response, ends the transfer as 36 when
     * sending or 25 when receiving.
     */
    @Override
    public void handleError(HttpMsg httpMsg, HttpMsg response) {
        QLog.log("HttpMsg request, HttpMsg response" + httpMsg + " --response" + response);
        synchronized (lock) {
            if (curFileMsg != null) {
                try {
                    if (curFileMsg.direction == 0) { // 发送端
                        if (response.getErrorInfo() != null && response.getErrorInfo().equals("error")) {
                            curFileMsg.state = 36;
                            handleRelayMsg(curFileMsg);
                        } else {
                            refreshTimer();
                            sendUploadRequest(curFileMsg);
                        }
                    } else if (curFileMsg.direction == 1) {
                        downOLFile(curFileMsg, (int) curFileMsg.offset);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (curFileMsg.direction == 0) {
                        curFileMsg.state = 36;
                    } else if (curFileMsg.direction == 1) {
                        curFileMsg.state = 25;
                    }
                    handleRelayMsg(curFileMsg);
                }
            }
        }
    }

    @Override
    public void handleRequestDiscard(short arg0) {
        QLog.log("OffLineFileController handleRequestDiscard.");
    }

    /**
     * Only logs; it always returns true.
     */
    @Override
    public boolean statusChanged(HttpMsg httpMsg, HttpMsg response, int status) {
        QLog.log("status " + status);
        return true;

    }

    public void markStopRequested() {
        synchronized (lock) {
            stopRequested = true;
        }
    }

    /**
     * Central state dispatcher. States 0 and 30 add the file to the list. 1, 4, 5, 6, 10, 32 and
     * 36 record history and finish the file. 12 records history and only unregisters. 20 to 23 and
     * 37 remove the file. 24, 26, 27 and 31 record history only. 28, 29 and 34 raise a new-file
     * notification. Every path, including unknown states, ends in notifyFileUi, which may call
     * finishCurrentFile again for terminal states.
     */
    public void handleRelayMsg(FileMsg fileMsg) {
        QLog.log("Handle RelayMsg fileID:" + fileMsg.getId() + ",State:" + fileMsg.state);
        switch (fileMsg.getState()) {
            case 0:
                addFileMsg(fileMsg);
                break;
            case 1:
            case 4:
            case 5:
            case 6:
            case 10:
            case 32:
            case 36:
                addFileHistory(fileMsg);
                finishCurrentFile();
                break;
            case 12:
                addFileHistory(fileMsg);
                unregisterListener();
                break;
            case 20:
                removeFileMsg(fileMsg);
                if (listener != null) {
                    listener.onFileRemoved(fileMsg.peerUin, fileMsg);
                }
                break;
            case 21:
            case 22:
            case 23:
            case 37:
                removeFileMsg(fileMsg);
                if (listener != null) {
                    listener.onFileRemoved(fileMsg.peerUin, fileMsg);
                }
                break;
            case 24:
            case 26:
            case 27:
                addFileHistory(fileMsg);
                break;
            case 28:
            case 29:
                QQ.fileNotifier.notifyNewFile(fileMsg);
                break;
            case 30:
                QLog.log("  --->>>>----RECVER_STATE_USER_ACCEPT=29 RECVER_STATE_USER_ACCEPT=30 state=" + fileMsg.getState() + " fileMsg size is " + fileMsg.fileSize);
                addFileMsg(fileMsg);
                break;
            case 31:
                addFileHistory(fileMsg);
                break;
            case 34:
                QLog.log("RECVER_STATE_NEW_OLFILE_COME");
                QQ.fileNotifier.notifyNewFile(fileMsg);
                break;
            default:
                break;
        }
        notifyFileUi(fileMsg);
    }

    /**
     * Builds the incoming picture, queries its uuid and marks transStep 5; a null message does
     * nothing.
     */
    public void sendOfflinePic(OfflinePicMsg offlinePicMsg) {
        if (offlinePicMsg != null) {
            startOfflinePicSend(offlinePicMsg);
            QQ.fileCmdSender.queryOfflineFile(offlinePicMsg.uuid, this);
            curFileMsg.transStep = 5;
        }
    }

    @Override
    public void decode(HttpMsg httpMsg, HttpMsg response) {
        QLog.logWithTag("PTT", "OffLineFileController decode ....HttpMsg req =" + httpMsg + " --response" + response);
        synchronized (lock) {
            try {
                if (curFileMsg == null) {
                    throw new Exception("send or recv canceled");
                }
                response.getResponseData();
                // A 200 reply counts only for the current upload request. Other POST replies are
                // skipped silently.
                if (response.getResponseCode() == 200) {
                    if (curFileMsg.uploadHttpMsg == httpMsg) {
                        if ("GET".equals(httpMsg.getRequestMethod())) {
                            refreshTimer();
                            downOLFile(curFileMsg, (int) curFileMsg.offset);
                        } else {
                            refreshTimer();
                            // Return code "0" means the server's Range header holds the bytes it
                            // has. The offset only moves forward: with a 300000-byte stream, Range
                            // 256000 sends the final 44000-byte chunk, and Range 300000 equals the
                            // length and sets transStep 4. A missing header throws into the catch
                            // below, which cancels the request.
                            if (response.getResponseHeader("User-ReturnCode").equals("0")) {
                                int recvLen = Integer.parseInt(response.getResponseHeader("Range"));
                                System.out.println("--------------------" + recvLen);
                                if (recvLen > curFileMsg.offset) {
                                    curFileMsg.offset = recvLen;
                                    curFileMsg.fakeOffset = recvLen;
                                    if (curFileMsg.offset + 122880 < curFileMsg.sendStream.length()) {
                                        uploadFileChunk(curFileMsg, curFileMsg.offset);
                                    } else {
                                        if (curFileMsg.offset == curFileMsg.sendStream.length()) {
                                            curFileMsg.transStep = 4; // 已经上传完了.
                                            if (stopRequested) {
                                                sendSetFileState((byte) 0);
                                                curFileMsg.transStep = 3;
                                            }
                                        } else {
                                            uploadFileChunk(curFileMsg, curFileMsg.offset);
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else if (response.getResponseCode() == 206) {
                    // A 206 reply must belong to the latest range request; an older one is treated
                    // as stale and cancelled.
                    QLog.logWithTag("PTT", "decode: 206");
                    if (curFileMsg.downloadHttpMsg != httpMsg) {
                        throw new Exception("Send or recv canceled");
                    }
                    refreshTimer();
                    QLog.logWithTag("PTT", "decode: curFileMsg.recvStream = " + curFileMsg.recvStream);
                    if (curFileMsg.recvStream != null) {
                        try {
                            QLog.log("curFileMsg.recvStream is " + curFileMsg.recvStream + "<---curFileMsg.recvStream.os is ---->" + curFileMsg.recvStream.os);
                            QLog.log("response.getData is " + response.getResponseData());
                            // The whole body is appended and the offset advanced by its length.
                            // Reaching fileSize exactly reports completion with state 3. In
                            // chunked mode the next range request is sent from here.
                            curFileMsg.recvStream.os.write(response.getResponseData());
                            curFileMsg.offset += response.getResponseData().length;
                            notifyFileUi(curFileMsg);
                            if (curFileMsg.offset == curFileMsg.fileSize) {
                                sendSetFileState((byte) 3);
                            } else if (QQManager.httpComm.isChunkedMode() && curFileMsg.offset < curFileMsg.fileSize) {
                                downOLFile(curFileMsg, (int) curFileMsg.offset);
                            }
                        } catch (Throwable e) {
                            curFileMsg.state = 32;
                            handleRelayMsg(curFileMsg);
                            e.printStackTrace();
                        }
                    }
                } else if (response.getResponseCode() == 404) {
                    QLog.log(response.getResponseHeader("User-ReturnCode"));
                }
            } catch (Exception e) {
                e.printStackTrace();
                QQManager.httpComm.cancelMsg(httpMsg.getId());
            }
        }
    }

    /**
     * Sends set-file-state 0 and marks transStep 3; curFileMsg must be non-null.
     */
    public void pauseTransfer() {
        sendSetFileState((byte) 0);
        curFileMsg.transStep = 3;
    }

    /**
     * Offline-mode files always use operate type 0. In online mode the peer counts as mobile when
     * it lacks screen transfer and has online state 30 or 10, or when it accepted with mode 3.
     * Then pictures use -127, voice -126 and mode-3 documents -128. Cast to byte these become
     * 0x81, 0x82 and 0x80.
     */
    public void sendUploadedCCMsg() {
        QLog.log("sendOLFileUploadedCCMsg isOnlineMode" + curFileMsg.isOnlineMode);
        int operateType = 0;
        if (curFileMsg.isOnlineMode) {
            BuddyRecord qq = QQCoreService2.getQq().getBuddyRecord(curFileMsg.peerUin);
            boolean isPeerMobile = (!qq.isScreenTrans()
                    && (qq.getOnlineState() == 30 || qq.getOnlineState() == 10) || curFileMsg.acceptMode == 3);
            if (!isPeerMobile) {
                operateType = 0;
            } else {
                if (curFileMsg.fileType == 2) {
                    operateType = -127;
                } else if (curFileMsg.fileType == 3) {
                    operateType = -126;
                } else if (curFileMsg.fileType == 1 && curFileMsg.acceptMode == 3) {
                    operateType = -128;
                } else {
                    operateType = 0;
                }
            }
        }
        int sendType = curFileMsg.fileType == 3 ? 2 : 0;
        QQ.fileCmdSender.sendFileUploaded(curFileMsg.peerUin, (byte) operateType, (byte) sendType, curFileMsg.uuid, this);
    }

    public FileMsg getCurFileMsg() {
        return curFileMsg;
    }

    // 计时器相关...
    public void startTimer() {
        QLog.log("startTimer");
        timerStartTime = System.currentTimeMillis();
        timerRunning = true;
    }

    /**
     * Clearing timerRunning makes onTimer return without taking the lock.
     */
    public void stopTimer() {
        QLog.log("stopTimer");
        timerRunning = false;
        timerStartTime = 0;
    }

    /**
     * Called on each sign of progress. If the transfer had already timed out (state 7 or 25), the
     * state saved in lastState is restored so a late response resumes it. curFileMsg must be
     * non-null.
     */
    public void refreshTimer() {
        QLog.log("refreshTimer");
        timerStartTime = System.currentTimeMillis();
        timerRunning = true;
        if (curFileMsg.state == 7 || curFileMsg.state == 25) {
            curFileMsg.state = curFileMsg.lastState;
        }
    }

    /**
     * Each call first checks for a timeout: more than 120000 ms since the last start or refresh,
     * unless the state is 35. A send times out from state 0 to 10; from state 3 to 7, after saving
     * offset into savedOffset; and from any other state except 6 to 7. A receive not yet in 31
     * becomes 25. The previous state goes to lastState, the timeout is reported, and the timer
     * stops.
     */
    public void onTimer() {
        if (timerRunning) {
             synchronized (lock) {
                if (curFileMsg == null) {
                    stopTimer();
                    return;
                }
                // 超过120秒没有进展则视为超时
                if (System.currentTimeMillis() - timerStartTime > 120000 && curFileMsg.state != 35)
                {
                    if (curFileMsg.direction == 0) {
                        curFileMsg.lastState = curFileMsg.state;
                        if (curFileMsg.state == 0) {
                            curFileMsg.state = 10;
                        } else if (curFileMsg.state == 3) {
                            curFileMsg.savedOffset = curFileMsg.offset; // 保存已上传的信息.
                            curFileMsg.state = 7;
                        } else if (curFileMsg.state != 6) {
                            curFileMsg.state = 7;
                        }
                    } else { // 接收...
                        curFileMsg.lastState = curFileMsg.state;
                        if (curFileMsg.state != 31) {
                            curFileMsg.state = 25;
                        }
                    }
                    handleRelayMsg(curFileMsg);
                    stopTimer();
                    return;
                }
                QLog.logWithTag("syste", "syste state " + curFileMsg.state + ", curFileMsg.isReadyToUploadFile + " + curFileMsg.isReadyToUploadFile);
                // Without a timeout, state 2 with upload permission starts the first chunk;
                // uploadFileChunk switches to state 3, so this happens once.
                switch (curFileMsg.state) {
                    case 2:
                        if (curFileMsg.isReadyToUploadFile) {
                            uploadFileChunk(curFileMsg, 0L);
                        }
                        break;
                    case 3:
                        System.out.println("OffLineFileController  onTimer  SENDER_STATE_START.....");
                        // 在当前分片发送期间模拟进度增长
                        if ((curFileMsg.fakeOffset < (curFileMsg.fakeTargetUploadSize - 1024))) {
                            int increaseSize;
                            increaseSize = random.nextInt() % 2000;
                            if (increaseSize < 0) {
                                increaseSize = -increaseSize;
                            }
                            if ((curFileMsg.fakeOffset + increaseSize) < curFileMsg.fakeTargetUploadSize) {
                                curFileMsg.fakeOffset += increaseSize;
                            }
                        }
                        break;
                    // State 9 re-sends key state 3 when a key is known and falls back to state 2,
                    // so the next tick can start the upload.
                    case 9:
                    {
                        if (curFileMsg.curFileKey != null) {
                            sendFileKeyState(curFileMsg, (byte) 3);
                            curFileMsg.state = 2;
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Sends key state 3 when a key exists, then reports state 4, which records history and
     * finishes the file.
     */
    public void suspendUpload() {
        synchronized (lock) {
            if (curFileMsg != null) {
                if (curFileMsg.curFileKey != null) {
                    sendFileKeyState(curFileMsg, (byte) 3);
                }
                curFileMsg.state = 4;
                handleRelayMsg(curFileMsg);
            }
        }
    }

    /**
     * Uses key-state code 7 for serviceKind 5 and 3 otherwise, and tells the server only when a
     * recvUuid is known. State 27 records history, and since it is not 31 the partial receive file
     * is deleted.
     */
    public void cancelRecvFile() {
        QLog.logWithTag("PTT", "cancelCurRevingFile..");
        synchronized (lock) {
            if (curFileMsg != null) {
                int type;
                type = curFileMsg.serviceKind == 5
                        ? 7
                        : 3;

                sendFileKeyState(curFileMsg, (byte) type);
                if (curFileMsg.recvUuid != null) {
                    sendSetFileState((byte) 3);
                }
                curFileMsg.state = 27;
                handleRelayMsg(curFileMsg);
            }
        }
    }

    /**
     * Same notifications as cancelRecvFile, but state 37 removes the FileMsg instead of recording
     * history.
     */
    public void failRecvFile() {
        QLog.logWithTag("PTT", "cancelCurRevingFile..");
        synchronized (lock) {
            if (curFileMsg != null) {
                int type;
                type = curFileMsg.serviceKind == 5
                        ? 7
                        : 3;

                sendFileKeyState(curFileMsg, (byte) type);
                if (curFileMsg.recvUuid != null) {
                    sendSetFileState((byte) 3);
                }
                curFileMsg.state = 37;
                handleRelayMsg(curFileMsg);
            }
        }
    }

    /**
     * Sends key state 3 when a key exists and reports state 36, which records history and finishes
     * the file.
     */
    public void abortFile() {
        synchronized (lock) {
            if (curFileMsg != null) {
                if (curFileMsg.curFileKey != null) {
                    sendFileKeyState(curFileMsg, (byte) 3);
                }
                curFileMsg.state = 36;
                handleRelayMsg(curFileMsg);
            }
        }
    }
}
