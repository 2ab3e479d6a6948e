/*
 * Uploads a local picture or voice file to a group file server and downloads group files to local
 * storage, reporting progress through notifyStatus. An upload starts at startFromLocalFile, which
 * opens the file and calls startTransfer. From there, sendRedirect posts a packet whose reply (cmd
 * 0x60) gives a server list; sendFileCmd posts a file command whose reply (0x62) gives a token and
 * chunk size; and sendFileDataCmd posts one chunk per 0x64 reply until the last, after which
 * buildUploadKey forms the key sent in the chat message. A download runs startReceive, then decode
 * XOR-decodes each reply into a temp file and renames it once the content length is reached. Every
 * HTTP reply arrives through decode, statusChanged, handleRedirect or handleError, and decode
 * accepts only the request stored in fileMsg.curRequest. Upload progress lives in seqNo,
 * serverToken, chunkSize and chunkIndex, while the static curStatus is shared by every instance.
 */
package com.tencent.padqq.module.grouptransfile;

import android.text.TextUtils;

import com.qq.taf.jce.HexUtil;
import com.tencent.msfqq2011.im.bean.SigInfo;
import com.tencent.msfqq2011.im.data.DBData;
import com.tencent.msfqq2011.im.data.db.struct.TroopSelfInfo;
import com.tencent.pad.qq.QQ3;
import com.tencent.padqq.app.constants.AppSetting;
import com.tencent.padqq.app.process.QQAppProxy;
import com.tencent.padqq.module.chat.ChatMsgListAdapter;
import com.tencent.padqq.module.chat.session.QQMessage;
import com.tencent.padqq.module.transfile.BaseTransFileProcessor;
import com.tencent.padqq.module.transfile.FileMsg;
import com.tencent.padqq.module.transfile.TransFileController;
import com.tencent.padqq.module.transfile.TransfileUtile;
import com.tencent.padqq.utils.ExceptionReport;
import com.tencent.padqq.utils.FileSystemTool;
import com.tencent.padqq.utils.ImageUtil;
import com.tencent.padqq.utils.MD5;
import com.tencent.padqq.utils.QQInputStream;
import com.tencent.padqq.utils.QQLog;
import com.tencent.padqq.utils.ToolUtils;
import com.tencent.padqq.utils.httputils.HttpCommunicator;
import com.tencent.padqq.utils.httputils.HttpMsg;
import com.tencent.padqq.utils.httputils.PkgTools;
import com.tencent.qphone.base.util.BaseApplication;
import com.tencent.qphone.base.util.Cryptor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

/**
 * Serves as the callback for every HttpMsg it builds, since each is created with this, so replies
 * come back into its overridden handlers. fileMsg, uniseq, selfUin, peerUin, isSend and mediaType
 * are not declared here and come from BaseTransFileProcessor.
 */
public class GroupPicProcessor extends BaseTransFileProcessor
{
	/**
	 * loadTroopInfo reads peerUin and selfUin straight away, so these must already be set when
	 * this body runs; sigInfo is cleared first and then refilled by loadTroopInfo.
	 */
	public GroupPicProcessor(QQMessage msg, boolean bRecv)
    {
        super(msg, true, bRecv);

        sigInfo = null;
        loadTroopInfo();
    }
    /**
     * 1024*1024 = 1,048,576 bytes.
     */
    public static final int FILE_MAX_SIZE = 1024*1024;
    /**
     * Limit on download retries counted in retryCount; both handleError and handleRedirect check
     * it.
     */
    static final int MAX_RETRY_TIME = 3;
    /**
     * One row per server from the 0x60 reply: four address octets in dotted order, then the port.
     * ipIndex picks the row used by sendFileCmd and buildUploadKey.
     */
    int[][] serverIps;
    /**
     * Set by sendFileCmd from the chosen server row and reused for every data chunk of the same
     * upload.
     */
    String postUrl;
    private QQInputStream inputStream;
    private String fileKey;
    private String troopCode;
    /**
     * The bytes of sha1Data followed by md5Data, built in sendRedirect and sent again in the file
     * command.
     */
    private byte[] fileHeader;
    /**
     * Post-incremented each time a redirect, file command or data packet is packed, so each packet
     * of an upload gets a new number; startTransfer and resetState set it back to 0.
     */
    private short seqNo = (short)0;
    /**
     * Read from the 0x62 and 0x64 replies and written into the upload key; it is still 0 when
     * sendFileCmd packs the first file command.
     */
    private long serverToken = 0;
    /**
     * Chunk length in bytes from the 0x62 reply; the byte position of a chunk is chunkIndex *
     * chunkSize.
     */
    private short chunkSize = 0;
    private short chunkIndex = 0;
    /**
     * Static, so one value is shared by all processors; it holds one of the STATUS_ values below
     * and is updated as each upload request goes out.
     */
    public static byte curStatus = 0;

    public static byte STATUS_FREE = 0;
    public static byte STATUS_REQUEST_REDIRECT = 1; // 发送redirect命令中
    public static byte STATUS_REQUEST_SEND_CMD = 2; // 发送文件发送命令中
    public static byte STATUS_REQUEST_SEND_DATA = 3; // 发送文件数据中
    /**
     * Static count of uploads completed in processorSendFileDataResp.
     */
    public static short sendedCount = 0;
    private GroupPicMsgPkger msgPacker = new GroupPicMsgPkger();
    /**
     * sendRedirect picks one of these at random for each redirect request.
     */
    private String[] hostNames = new String[] {"groupfile.example", "groupfile2.example", "groupfile3.example", "groupfile4.example"};
    private int retryCount;//这里是用来保存接收文件的时候重传次数用的
    int ipIndex = 0;//发送的时候循环使用的ip索引

    /**
     * Taken from byte 1 of the first download reply and applied to every later reply of the same
     * file.
     */
    private int xorKey;
    /**
     * Zero-length array used only as the monitor that makes decode handle one reply at a time.
     */
    private int[] lock = new int[0];
    SigInfo sigInfo ;
    /**
     * Used only in the redirect URL; later upload requests take their port from serverIps.
     */
    String port="8080";
    HttpCommunicator httpComm = QQAppProxy.QQCore.getHttpCommunicator();

    @Override
    public void handleError(HttpMsg req, HttpMsg rsp) {
        QQLog.d("", "fight...........grppicdownload.....handleError error..."+uniseq);
    	if(rsp!=null && !isCanceled())
        { //重试
        	//如果当前为上传，且ipIndex未超出IP列表，重试发送
    		if(fileMsg.transferType == FileMsg.TYPE_SEND){
    			if(serverIps!=null && ipIndex<serverIps.length){
    				ipIndex++;
                    this.retrySend();
                    return;
                }
    			// Reached once the upload's server retries are used up; the action is reported
    			// before the failure status is set.
    			ExceptionReport.onUserAction("actGroupPicUploadV1", true);
    		}else{
                if (retryCount < MAX_RETRY_TIME)
                {
                	retryCount++;
                	QQLog.d("", "fight...........grppicdownload.....handleError error... retrytime:" + retryCount+"msgid:"+uniseq);
                    this.retryReceive();
                    return;
    			}
                ExceptionReport.onUserAction("actGroupPicDownloadV1", true);
    		}
        }

        // Final failure: the open stream is closed, code 1005 (upload) or 2005 (download) is
        // stored and announced, and cleanup cancels any request still in flight.
        if ( fileMsg.transferType == FileMsg.TYPE_SEND) //handle send
        {
    		fileMsg.closeInputStream();
            fileMsg.status = 1005;
            notifyStatus(1005);
        }
        else
        {
        	fileMsg.closeOutputStream();
            fileMsg.status = 2005;
            notifyStatus(2005);
        }

        cleanup();
    }

    @Override
    public void handleRedirect(String loc) {
    	QQLog.v("photo", "handleRedirect loc" + loc+"retryTime:"+retryCount);
    	if(loc.contains("images/failimg.gif")){
    		retryCount++;
    		if(retryCount > MAX_RETRY_TIME){
    				retryCount = 0;
    				this.handleError(null, null);
    		}else{
    			this.retryReceive();
    		}
    		return;
    	}
    	loc = replaceGroupPicUrl(loc);
        QQLog.d("", "fight...........grppicdownload.....handleRedirect..."+uniseq+"....loc = "+loc);
        HttpMsg newReq =  new HttpMsg(loc,null,this,true);
        newReq.setPriority(5);
        newReq.setNeedNotifyReceiveData(true);
        // decode rejects any reply whose request is not curRequest, so the new request must be
        // stored here before it is sent.
        getFileMsg().curRequest = newReq;
        // A result of -1 from sendMsg means the request never started, so the failure has to be
        // reported by hand.
        if(httpComm.sendMsg(newReq) == -1)
        {
        	//启动传输失败，那么再手动调用handle error完成状态的更新吧
        	this.handleError(null, null);
        }
    }

    public FileMsg getFileMsg() {
        return fileMsg;
    }

    @Override
    public boolean statusChanged(HttpMsg req, HttpMsg rsp, int status) {
    	QQLog.d("", "fight...........grppicdownload.....statusChanged..."+uniseq+" msg Status ..= "+status);
        if (!isSend && status == 3) {
        	fileMsg.fileSize = rsp.getContentLength(); //设置文件总大小
        }
        return true;
    }

    /**
     * Clears upload state so the next startTransfer begins from seqNo 0 and chunk 0; because
     * curStatus is static, this also resets it for other instances.
     */
    public void resetState()
    {
        fileKey = "";

        if (inputStream != null)
        {
            // After release the field is null, so inputStream is only usable again once
            // sendRedirect stores a new stream.
            inputStream.release();
            inputStream = null;
        }

        fileHeader = null;

        seqNo = 0;
        serverToken = 0;
        chunkSize = 0;
        chunkIndex = 0;
        curStatus = 0;
    }

    @Override
    public void decode(HttpMsg req, HttpMsg rsp) {

    	QQLog.d("", "fight.............gpp.....decode.......line 797...................id = "+uniseq);
        // Replies are handled one at a time under lock, so the chunk counters and the XOR key are
        // never updated by two replies at once.
        synchronized (lock) {
        	try {

                // After cancellation, replies are dropped without changing any state.
                if (isCanceled())//如果是已经取消，那么直接忽略掉回包
                {
                    return ;
                }

                if (fileMsg == null)
                    throw new Exception("send or recv mFile==null");

                // A reply to any request other than the current one throws, and the catch below
                // turns that into handleError(null, null) with no retry.
                if (req != fileMsg.curRequest)
                    throw new Exception("send or recv req!=mFile.curRequest");
                QQLog.v("photo", "group decode getResponseCode:"+rsp.getResponseCode());
                if (fileMsg.transferType == FileMsg.TYPE_SEND) //发送文件回包
                {
                	// Upload reply layout: byte 0 is a version, shorts sit at offsets 1, 3, 5
                	// (cmd) and 7, a 4-byte field at 9 and a byte at 13, and the body runs from
                	// offset 21 up to the byte before the last.
                	if(rsp.getResponseCode() == 200 ||rsp.getResponseCode() == 206){
	                	byte[] data = rsp.getRecvData(); //原始回包数据
	                    byte netVer = data[0];
	                    short seqNo = PkgTools.getShortData(data, 1);
	                    short headLen = PkgTools.getShortData(data, 3);
	                    short cmd = PkgTools.getShortData(data, 5);
	                    short errorCode = PkgTools.getShortData(data, 7);
	                    long reserve1 = PkgTools.getLongData(data, 9);
	                    byte reserve2 = data[13];

	
	                    byte[] pkgHeadData = new byte[7];
	                    PkgTools.copyData(pkgHeadData, 0, data, pkgHeadData.length);
	
	                    // data.length - 22 leaves out the 21 header bytes and the final byte; a
	                    // 100-byte reply gives a 78-byte body from offsets 21 to 98, with byte 99
	                    // read as endData.
	                    byte[] pkgBodyData = new byte[data.length -22];
	                    PkgTools.copyData(pkgBodyData, 0, data, 21, pkgBodyData.length);
	
	                    byte endData = data[data.length - 1];

	                    QQLog.d("", "fight.............gpp.....decode.......line 797........cmd = "+cmd+"...........id = "+uniseq);
	                    // cmd selects the upload stage: 0x60 answers the redirect, 0x62 the file
	                    // command and 0x64 a data chunk; any other value ends the upload as a
	                    // failure.
	                    switch (cmd) {
		                    case 0x60:
		                    	parseServerIpList(pkgBodyData);
		
		                        break;
		                    case 0x62:
		                    	onPostFileCmdResp(pkgBodyData);
		                        break;
		                    case 0x64:
		                    	processorSendFileDataResp(pkgBodyData);
		                        break;
		                    default:
		                    	curStatus = STATUS_FREE;
		                        this.handleError(null, null);
		                        break;
		                }
	                }
                }
                else if (fileMsg.transferType == 1) //接收文件回包
                {
                	if( rsp.getResponseCode() == 200 ||rsp.getResponseCode() == 206){

                        // With no open output stream nothing can be written, so the download fails
                        // at once.
                        if (fileMsg.outputStream == null)
                        {
                            this.handleError(null, null);
                        }
                        else
                        {

                    		byte[] data = rsp.getRecvData();
                            byte[] realData = null;

                            // The first reply is recognised by nothing having been written yet and
                            // a leading byte of 1. Its byte 1 is the XOR key, and its first 4
                            // bytes are a header that is not written to the file.
                            if(this.fileMsg.transferredSize == 0 && data[0] == 1) //第一个回包
                            {

                                xorKey = data[1];
                                int temp = 0;
                                for (int i = 4; i < data.length; i++)
                                {
                                    temp = (int)data[i];
                                    // Turns the signed byte into 0..255 before the XOR: byte -1
                                    // becomes 0xff + (-1) + 1 = 255. Casting back to byte keeps
                                    // only the low 8 bits.
                                    if (temp < 0)
                                    {
                                        //如果为负，则转为正整数
                                        temp = 0xff + temp + 1;
                                    }
                                    data[i] = (byte) (temp ^ xorKey);

                                }
                                realData = new byte[data.length-4];
                                System.arraycopy(data, 4, realData, 0, realData.length); //从第5个字节开始读数据
                            }
                            else
                            {
                            	 // Later replies have no header, so every byte is decoded with the
                            	 // key kept from the first reply.
                            	 int temp = 0;
                            	for (int i = 0; i < data.length; i++)
                                {
                                    temp = (int)data[i];
                                    if (temp < 0)
                                    {
                                        //如果为负，则转为正整数
                                        temp = 0xff + temp + 1;
                                    }
                                    data[i] = (byte) (temp ^ xorKey);

                                }
                                realData = new byte[data.length];
                                System.arraycopy(data, 0, realData, 0, realData.length);
                            }

                            try {
								fileMsg.outputStream.write(realData);
							} catch (Exception e) {
								e.printStackTrace();
								this.handleError(null, null);
								if(!fileMsg.hasEnoughSpace()){//sd卡空间不足
									ToolUtils.checkIfSDcardFull(true);
								}
								return;
							}
                            fileMsg.outputStream.flush();
                            // The count uses the full reply length, so the 4 header bytes of the
                            // first reply are included. With a content length of 1000 sent as 400
                            // and then 600 bytes, the second reply brings the total to 1000 and
                            // completes the file.
                            fileMsg.transferredSize += rsp.getRecvData().length;
                            QQLog.d("", "fight...........grppicdownload........rev.....transSize = "+fileMsg.transferredSize + "  total = "+fileMsg.fileSize+"filePath = "+fileMsg.filePath+"  serverPath = "+fileMsg.serverPath);
                            if (fileMsg.transferredSize >= rsp.getContentLength()) // 文件传输完成
                            {

                                fileMsg.closeOutputStream();
                                QQLog.d("", "fight...........grppicdownload........rev 900.....finish....= "+uniseq+"....filePath = "+fileMsg.filePath+"....transSize = " + fileMsg.transferredSize);

                                // Data goes to the temp path opened in startReceive and is only
                                // moved to filePath once complete.
                                if (fileMsg.hasTempFile())
                                {
                                	new File(fileMsg.getTempFilePath()).renameTo(new File(fileMsg.filePath));

                                }
                                QQLog.d("", "fight...........grppicdownload........rev.902....finish....= "+uniseq+"....filePath = "+fileMsg.filePath);
                                //群图片文件接收成功后,生成一下接收缩略图以加快速度
                                if(fileMsg.busiType != 2)
                                ImageUtil.compressImageToSizeForReal(fileMsg.filePath, TransfileUtile.getPicRevThumbPath(selfUin, fileMsg.serverPath, false, false), ChatMsgListAdapter.getPicMaxWidth(), ChatMsgListAdapter.getPicMaxHeight());

                                // Announces completion, then lets TransFileController move on to
                                // the next queued transfer for this peer.
                                notifyStatus(2003);
                                //传输完成后处理队列
                                TransFileController.getInstance().onTransFinished(peerUin, fileMsg.msgSeq);

                            }
                            else
                            {
                                notifyStatus(2002);//下载进度改变
                            }

                        }
                    }
                }
            }
            catch (Exception ex) {
            	// Any exception here, including one from a short or malformed reply, ends in
            	// handleError(null, null), which reports failure without retrying.
            	ex.printStackTrace();
                this.handleError(null, null);
            }
		}
    }

    /**
     * troopCode comes from the troop info for peerUin and sigInfo from the core for selfUin.
     * Upload and download both stop with handleError while troopCode is empty, and sendRedirect
     * also needs sigInfo's signature.
     */
    private void loadTroopInfo()
    {
        TroopSelfInfo info = QQ3.getInstance().getTroopSelfInfo(peerUin);
        if (info != null)
            this.troopCode = info.troopcode;

        this.sigInfo = QQAppProxy.QQCore.getSigInfo(selfUin);
    }

    /**
     * Fallback lookup of troopCode in the account database for the given uin. It does nothing when
     * troopCode is already set, or when there is no database or no entry.
     */
    public void loadTroopCode(String uin)
    {
        if (!TextUtils.isEmpty(troopCode))
            return;

        DBData db = QQAppProxy.QQCore.getAccountDBData(selfUin);
        if (db != null) {
            TroopSelfInfo info = db.getTroopSelfInfo(uin);
            if (info != null)
                this.troopCode = info.troopcode;
        }
    }

    @Override
    public void restart() {

    	super.restart();
    	QQLog.i("", "retrymsgid:"+fileMsg.msgSeq);

        ipIndex = 0;
        retryCount = 0;
        this.curStatus = this.STATUS_FREE;
        if (isSend)
            startFromLocalFile();
        else
        {
            startReceive();
        }
    }

    @Override
    public void resume() {
        super.resume();
        // resume keeps ipIndex and retryCount, so earlier failures still count toward the limits.
        if (isSend)
            startFromLocalFile();
        else {
            startReceive();
        }
    }

    /**
     * ipIndex is not reset here, so after the new redirect, sendFileCmd uses the row of the fresh
     * server list that handleError advanced to.
     */
    public void retrySend()//用于上传时失败的重传
    {
        setCanceled(false);

        startFromLocalFile();
    }

    /**
     * All per-upload counters are zeroed before the redirect is sent. ipIndex is left unchanged,
     * which is how a retry reaches a different server.
     */
    public void startTransfer(long msgId, QQInputStream inputStream, int fileType)//进行文件上传
    {
    	setCanceled(false);

        this.fileKey = "";
        // Cleared here and replaced by the given stream in sendRedirect once the signature and
        // troop code checks pass.
        this.inputStream = null;
        this.fileHeader = null;
        this.seqNo = 0;
        this.serverToken = 0;
        this.chunkSize = 0;
        this.chunkIndex = 0;
        retryCount = 0;

        notifyStatus(1001);//开始传输
        sendRedirect(msgId, inputStream, fileType);
    }

    private void sendRedirect(long msgId, QQInputStream inputStream, int fileType)//向服务器请求上传重定向
    {
    	QQLog.d("", "fight.............gpp.....sendRedirect.......line 447...................id = "+uniseq);
        if (isCanceled())
        {
            //异常了，无法上传文件
            resetFreeStatus();
            return;
        }

        // Without a signature, a new one is requested and this attempt fails through
        // handleError(null, null), with no retry.
        if (this.sigInfo == null || sigInfo.signature == null)
        {
            //signature is null
        	QQAppProxy.QQCore.requestSignature(null, selfUin, 1, AppSetting.APP_ID, (byte)0x04, new byte[0]);
            this.handleError(null, null);
            return;
        }

        if (TextUtils.isEmpty(this.troopCode))
        {
            handleError(null, null);
            return;
        }

        this.inputStream = inputStream;
        byte[] md5Data = null;
        byte[] sha1Data = null;
        try
        {
            // md5Data is the digest of the fileKey string as it stands, while the second digest
            // covers the whole file stream; its hex form becomes the new fileKey.
            md5Data = MD5.toMD5Byte(fileKey);
            sha1Data = MD5.toMD5Byte(this.inputStream.stream, this.inputStream.length());
            fileKey = HexUtil.bytes2HexStr(sha1Data);
        }
        catch(Exception ex)
        {
        	ex.printStackTrace();
        	this.handleError(null, null);
            return;
        }

        // If either digest is null, the upload stops.
        if (md5Data == null || sha1Data == null)
        {
            handleError(null, null);
            return;
        }

        // fileType 1 gives ".gif", 2 gives ".amr" and anything else ".jpg", so fileKey ends up as
        // the stream digest in hex plus that suffix; buildUploadKey later checks for the ".amr"
        // suffix.
        String ext = ".jpg";
        if(fileType == 1)
        {
            ext = ".gif";
        }else if(fileType == 2) {
        	ext = ".amr";
        }
        fileKey = fileKey + ext;

        // Taking the digest read through the stream, so it is reset here; sendFileDataCmd then
        // reads the chunks from it in order.
        if(this.inputStream != null){
        	this.inputStream.reset();
        }

        HttpMsg req = new HttpMsg("",new byte[0],this,true);

        // keyData holds the stream digest followed by md5Data. It goes into the redirect packet
        // and is kept as fileHeader for the file command.
        byte[] keyData = new byte[sha1Data.length + md5Data.length];
        PkgTools.copyData(keyData, 0, sha1Data, sha1Data.length);
        PkgTools.copyData(keyData, 0 + sha1Data.length, md5Data, md5Data.length);
        fileHeader = keyData;
        byte[] text = msgPacker.packPostRedirect(Long.valueOf(selfUin).longValue(), this.seqNo++, sigInfo.wSignatureLen, sigInfo.signature
                , sigInfo.sessionKey, Long.valueOf(this.troopCode).longValue(), msgId, keyData);

        // nextInt() % 4 lies between -3 and 3, and abs maps it to a valid index from 0 to 3; for
        // example, -7 % 4 = -3 gives index 3.
        int rd = Math.abs(new Random().nextInt() % hostNames.length);
        req.setUrl("http://" + hostNames[rd] + ":" + port);
        req.setRequestMethod("POST");
        req.setPriority(5);        
        req.setBody(text);
        req.setKeepAlive(false);
        fileMsg.curRequest = req;
        QQLog.d("", "fight.............gpp.....sendRedirect.......line 522...................id = "+uniseq);
        // The status moves to STATUS_REQUEST_REDIRECT only once the request has been queued.
        if(this.httpComm.sendMsg(req) == -1){
        	this.handleError(null, null);
        }else{
        	curStatus = this.STATUS_REQUEST_REDIRECT;
        }
        
    }

    /**
     * The body is decrypted with the session key and holds a short result at offset 0, a short
     * payload length at 2 and the payload from offset 4. On result 0, the payload holds a short
     * server count followed by 6-byte entries, and sendFileCmd is called afterwards; results 1 and
     * 2 end the upload as a failure.
     */
    private void parseServerIpList(byte[] responseData)//将responseData解析为有效信息
    {
        if (isCanceled())
        {
            //异常了，无法上传文件
            resetFreeStatus();
            return;
        }

        if (this.sigInfo.signature == null)
        {
            //signature is null
        	this.handleError(null, null);
            return;
        }

        Cryptor c = new Cryptor();
        byte[] body  = c.decrypt(responseData, sigInfo.sessionKey);

        short result = PkgTools.getShortData(body, 0);
        byte[] tempBody = new byte[PkgTools.getShortData(body, 2)];
        PkgTools.copyData(tempBody, 0, body, 4, tempBody.length);
        body = tempBody;
        switch (result)
        {
            case 0://成功
                short count = PkgTools.getShortData(body, 0);
                serverIps = new int[count][];
                int index = 2;
                for (int i = 0; i < count; i++)
                {
                    //每项为4字节IP（逆序）加2字节端口
                    serverIps[i] = new int[5];
                    // The four address bytes arrive reversed: entry bytes b0 b1 b2 b3 are stored
                    // as b3, b2, b1, b0, which sendFileCmd joins with dots.
                    serverIps[i][0] = body[index+3] & 0xff;
                    serverIps[i][1] = body[index+2] & 0xff;
                    serverIps[i][2] = body[index+1] & 0xff;
                    serverIps[i][3] = body[index  ] & 0xff;
                    index += 4;
                    // The port is the short after the address, after which index moves on to the
                    // next 6-byte entry.
                    short port = PkgTools.getShortData(body, index);
                    serverIps[i][4] = port;
                    index += 2;

                }
                sendFileCmd();
                break;

            case 1:
            	try {
            		String errorStr = new String(body, "gbk");
            		curStatus = STATUS_FREE;
				} catch (Exception e) {
					
				}
            	handleError(null, null);
            	break;

            case 2:
            	try {
            		String errorStr = new String(body, "gbk");
                    curStatus = STATUS_FREE;
                    handleError(null, null);
				} catch (Exception e) {
					handleError(null, null);
				}
            	
                break;

            default://其他错误
        }
    }

    /**
     * The decrypted body holds the token in bytes 0 to 3, a short result at 4, the chunk size at
     * 6, and a text length at 8 with the text from offset 10. Result 0 starts the chunk loop
     * through sendFileDataCmd; any other result logs the text and fails the upload.
     */
    private void onPostFileCmdResp(byte[] pkgBodyData)
    {
    	QQLog.d("", "fight.............gpp.....processorPostFileCmdResp.......line 593...................id = "+uniseq);
        if (isCanceled())
        {
            //异常了，无法上传文件
            resetFreeStatus();
            return;
        }
        if (sigInfo.signature == null)
        {
            //signature is null
        	this.handleError(null, null);
            return;
        }

        Cryptor c = new Cryptor();
        byte[] body = c.decrypt(pkgBodyData, sigInfo.sessionKey);

        serverToken = PkgTools.getLongData(body, 0);
        short respCode = PkgTools.getShortData(body, 4);
        chunkSize = PkgTools.getShortData(body, 6);
        switch (respCode)
        {
            case 0://
            	QQLog.d("", "fight.............gpp.....processorPostFileCmdResp...successful....line 593...................id = "+uniseq);
                byte[] tempBody = new byte[PkgTools.getShortData(body, 8)];
                PkgTools.copyData(tempBody, 0, body, tempBody.length);
                body = tempBody;

                //解析了Token和ChunkSize之后，可以继续发送文件了。
                this.sendFileDataCmd();
                break;
            default:
            	QQLog.d("", "fight.............gpp.....processorPostFileCmdResp...failed....line 593...................id = "+uniseq + "  response code = " + respCode);
                String info = PkgTools.getUTFString(body, 10, PkgTools.getShortData(body, 8));
                QQLog.d("", "fight.............gpp.....processorPostFileCmdResp...failed....line 593...................id = "+uniseq+"   error: " +info);
            	curStatus = STATUS_FREE;
              	 this.handleError(null, null);
                break;
        }
    }

    /**
     * Each data reply refreshes serverToken from bytes 0 to 3 and reads a short result at offset
     * 4. On result 0, the upload either finishes or sends the next chunk; result 1 and other
     * values fail it.
     */
    private void processorSendFileDataResp(byte[] pkgBodyData)
    {
    	QQLog.d("", "fight.............gpp.....processorSendFileDataResp.......line 942..................id = "+uniseq);

        if (isCanceled())
        {
            //异常了，无法上传文件
            resetFreeStatus();
            return;
        }

        if (sigInfo.signature == null)
        {
            //signature is null
        	this.handleError(null, null);
            return;
        }

        Cryptor c = new Cryptor();
        byte[] body = c.decrypt(pkgBodyData, sigInfo.sessionKey);


        serverToken = PkgTools.getLongData(body, 0);
        short respCode = PkgTools.getShortData(body, 4);

        switch (respCode)
        {
            case 0://
            	QQLog.d("", "fight.............gpp.....processorSendFileDataResp.......line 967... successful finish...............id = "+uniseq);

                byte[] tempBody = new byte[PkgTools.getShortData(body, 6)];
                PkgTools.copyData(tempBody, 0, body, tempBody.length);
                body = tempBody;

                // The chunk just acknowledged was the last when (chunkIndex + 1) * chunkSize
                // reaches the length. For 2500 bytes in 1000-byte chunks, indexes 0 and 1 give
                // 1000 and 2000 and continue, while index 2 gives 3000 and finishes.
                if (chunkIndex * chunkSize + chunkSize >= inputStream.length())
                {
                    notifyStatus(1003);
                    // The key is built from the token in this final reply and the server row in
                    // use.
                    String image = buildUploadKey();
                    
                    // busiType 2 is sent as a group picture message with the troop code; other
                    // types first get a thumbnail made from the local file and are then sent as a
                    // picture message.
                    if(fileMsg.busiType == 2){
                    	QQAppProxy.QQCore.sendGroupPicMsg(null, selfUin, peerUin, String.valueOf(troopCode) ,image, fileMsg.filePath,uniseq);
                    }else{
                    	ImageUtil.compressImageToSizeForReal(fileMsg.filePath, TransfileUtile.getPicRevThumbPath(selfUin, fileMsg.filePath, false, false), ChatMsgListAdapter.getPicMaxWidth(), ChatMsgListAdapter.getPicMaxHeight());
                    	QQAppProxy.QQCore.sendPicMsg(null, selfUin, peerUin, image, uniseq, 1);
                    }
                    
                    // The file is closed and released before the controller moves on, and
                    // resetState then clears the counters for the next upload.
                    try {
						inputStream.stream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
                    inputStream.release();
                    
                    TransFileController.getInstance().onTransFinished(peerUin, fileMsg.msgSeq);

                    sendedCount++;
                    curStatus = STATUS_FREE;
                    resetState();

                }
                else
                {
                	QQLog.d("", "fight.............gpp.....processorSendFileDataResp.......line 1022.........sending.........id = "+uniseq);
                    // Advancing chunkIndex before the call moves both the next read and the bEnd
                    // test on by one chunk.
                    chunkIndex++;
                    // 没发完的继续发送
                    sendFileDataCmd();
                }
                break;
            case 1://
                String errInfo = PkgTools.getUTFString(body, 8, PkgTools.getShortData(body, 6));
                curStatus = STATUS_FREE;
                this.handleError(null,null);
                break;
            default:
                curStatus = STATUS_FREE;
                this.handleError(null,null);
                break;
        }
    }


    private void sendFileDataCmd()//将需要发送的数据分成定长的数据包，一个数据包一个数据包的发送
    {
    	QQLog.d("", "fight.............gpp.....sendFileDataCmd.......line 533.........sending.........id = "+uniseq);
        if (isCanceled())
        {
            //异常了，无法上传文件
            resetFreeStatus();
            return;
        }

        if (sigInfo.signature == null)
        {
            handleError(null, null);
            return;
        }
        int offset = chunkIndex * chunkSize;
        // bEnd is 1 when this chunk reaches the end of the file, the same condition
        // processorSendFileDataResp uses to finish.
        byte bEnd = (chunkIndex * chunkSize + chunkSize) >= inputStream.length() ? (byte)1 : (byte)0;

        // Progress is reported as the bytes sent before this chunk, so the last chunk's bytes are
        // only reflected by the completion status.
        fileMsg.transferredSize = chunkIndex * chunkSize;
        QQLog.d("", "fight.............gpp............................... transedSize = "+fileMsg.transferredSize +"..... id = " + uniseq);
        notifyStatus(1002);
        byte[] data;
        if(bEnd == 1){
        	// The last chunk reads only the remainder, for example 2500 - 2 * 1000 = 500 bytes.
        	int len = (int) inputStream.length() - chunkIndex * chunkSize;
        	data = inputStream.readBytes(len);
        }else{
        	// Reads continue from where the previous chunk stopped, so chunks must go out in
        	// order.
        	data = inputStream.readBytes(chunkSize);

        }

        byte[] postData = msgPacker.packSendFileData(Long.valueOf(selfUin).longValue(), this.seqNo++, sigInfo.sessionKey
                , serverToken, sigInfo.wSignatureLen, sigInfo.signature, (short)bEnd, (short)chunkIndex, data);
        HttpMsg req = new HttpMsg("",new byte[0],this,true);
        // Every chunk is posted to the server chosen in sendFileCmd.
        req.setUrl(postUrl);
        req.setRequestMethod("POST");
        req.setPriority(5);
        req.setBody(postData);
        fileMsg.curRequest = req;
        if(this.httpComm.sendMsg(req) == -1){
        	this.handleError(null, null);
        }else{
        	curStatus = STATUS_REQUEST_SEND_DATA;
        }
    }

    //上传key：长度前缀 + 标志 + token + 服务器ip + 端口 + sessionKey + fileKey
    private String buildUploadKey()
    {
        // The key is assembled in tmpKey and then given a 5-character prefix in retKey; each
        // numeric field is written in hex and left-padded with spaces to 8 characters.
        StringBuffer tmpKey = new StringBuffer();

        // The first character encodes fileKey's length as an offset from 'A': a 36-character key
        // gives 'A' + 36, which is 'e'.
        tmpKey.append((char)('A' + fileKey.length()));
        tmpKey.append('A');
        tmpKey.append('1');
        tmpKey.append('B');

        // A token of 0x1a2b becomes "1a2b" and is padded to "    1a2b"; values of 8 or more hex
        // digits are written unpadded.
        String temp = Long.toHexString(serverToken);
        if(temp.length() < 8){
            int length = 8 -temp.length();
            for(int i =0; i< length; i++){
                tmpKey.append(' ');
            }
        }

        tmpKey.append(temp);



        // Reverses the stored octets back to their received byte order before reading them as one
        // number for the hex field.
        byte[] ip = new byte[4];
        ip[0] = (byte) this.serverIps[ipIndex][3];
        ip[1] = (byte) this.serverIps[ipIndex][2];
        ip[2] = (byte) this.serverIps[ipIndex][1];
        ip[3] = (byte) this.serverIps[ipIndex][0];
        temp = Long.toHexString(PkgTools.getLongData(ip, 0)).toString();
        if(temp.length() < 8){
            int length = 8 -temp.length();
            for(int i =0; i< length; i++){
                tmpKey.append(' ');
            }
        }

        tmpKey.append(temp);


        // The port is written in hex: port 8000 gives "1f40", padded to "    1f40".
        temp = Integer.toHexString(this.serverIps[ipIndex][4]);
        if(temp.length() < 8){
            int length = 8 -temp.length();
            for(int i =0; i< length; i++){
                tmpKey.append(' ');
            }
        }

        tmpKey.append(temp);


        // The signature is checked after the numeric fields; if it is missing, the upload fails
        // and an empty key is returned.
        if (sigInfo.signature == null) {
            this.handleError(null, null);
            return "";
        }

        // The session key bytes are turned into characters with the platform default charset.
        tmpKey.append(new String(sigInfo.sessionKey));
        tmpKey.append(fileKey);
        tmpKey.append('A');


        // tmpKey.length() + 5 counts the whole result, because a marker character, '6' and a
        // 3-character length field come before tmpKey. For a 90-character tmpKey the field is "
        // 95", and the result is 95 characters long.
        String lenStr = tmpKey.length()+5+"";
        StringBuffer retKey = new StringBuffer();
        int len = 3 - lenStr.length();
        if(len>0){
        	 for(int i = 0; i < len; i++)
        		 retKey.append(' ');
        }
        retKey.append(tmpKey.length()+5);
        retKey.insert(0, '6');
        if(fileKey.endsWith(".amr")){
        	 retKey.insert(0, '\u0016');
        }else{
        	 retKey.insert(0, '\u0015');
        }
         
        retKey.append(tmpKey);


        return retKey.toString();
    }

    /**
     * Runs after the server list is parsed. It packs the file command with the troop code, the
     * file length, fileHeader and fileKey's bytes, then posts it to the server row at ipIndex,
     * whose octets are joined with dots plus ':' and the port. That URL is kept in postUrl for the
     * data chunks.
     */
    private void sendFileCmd()//发送文件上传命令
    {
        if (isCanceled())
        {
            //异常了，无法上传文件
            resetFreeStatus();
            return;
        }

        if (sigInfo.signature == null)
        {
            //signature is null
        	this.handleError(null, null);
            return;
        }

        byte[] keyData = fileKey.getBytes();

        byte[] postData = msgPacker.packFileCmd(Long.valueOf(selfUin).longValue(), this.seqNo++, sigInfo.sessionKey
                , serverToken, sigInfo.wSignatureLen, sigInfo.signature, (short)1100,
                Long.valueOf(this.troopCode).longValue(), inputStream.length(), fileHeader
                , (short)keyData.length, keyData, (short)0, new byte[0]);

        HttpMsg req = new HttpMsg("",new byte[0],this,true);
        postUrl = "http://" + serverIps[ipIndex][0] + "." + serverIps[ipIndex][1] + "." + serverIps[ipIndex][2] + "." + serverIps[ipIndex][3] + ":" + serverIps[ipIndex][4];
        req.setUrl(postUrl);
        
        req.setRequestMethod("POST");
        req.setPriority(5);
        req.setBody(postData);
        fileMsg.curRequest = req;
        if(this.httpComm.sendMsg(req) == -1){
        	this.handleError(null, null);
        }else{
        	curStatus = STATUS_REQUEST_SEND_CMD;
        }
        
    }

    /**
     * Used on cancellation, so a cancelled upload leaves the shared curStatus at STATUS_FREE and
     * its counters cleared.
     */
    public void resetFreeStatus(){
    	curStatus = STATUS_FREE;
    	resetState();
    }

    @Override
    public void cleanup(){
    	super.cleanup();
    	if(fileMsg.curRequest != null){
    		int serialNo = fileMsg.curRequest.getSerialNo();
    		httpComm.cancelMsg(serialNo);
    	}
    	if(fileMsg.transferType == FileMsg.TYPE_SEND)
    	{

    		resetFreeStatus();
        }
    	fileMsg.transferredSize = 0;
    }
    /**
     * 启动接收群图片或语音文件
     */
    public void startReceive() {

    	// A download needs both a network and external storage; if either is missing, it fails at
    	// once without a retry.
    	if(!BaseApplication.isNetSupport() || !ToolUtils.isExtStorageAvailable()){
            handleError(null, null);

            return;
        }

    	if(TextUtils.isEmpty(this.troopCode))
        {
    		//异常了，无法下载群图片
            this.handleError(null, null);

    		return;
        }



        // Cancellation is cleared only after the checks pass, so a failed check leaves the flag
        // unchanged.
        setCanceled(false);

        HttpMsg req = new HttpMsg(fileMsg.serverPath,null,this,true);
        req.setPriority(5);
        req.setNeedNotifyReceiveData(true);
        fileMsg.curRequest = req;


        // Without a local path, one is derived from serverPath: getPttRevPath for mediaType 2 and
        // getPicRevPath for 1, while other values leave the path unset.
        if (fileMsg.filePath == null || fileMsg.filePath.length() == 0) {
    		QQLog.d("", "fight...........grppicdownload........   startReceiveQGroupFile"+"id: "+uniseq+"serverPath =  "+fileMsg.serverPath);
        	if(mediaType == 2){
        		fileMsg.setLocalPath( TransfileUtile.getPttRevPath(selfUin, fileMsg.serverPath,false));
        	}else if(mediaType == 1){
        		fileMsg.setLocalPath( TransfileUtile.getPicRevPath(selfUin, fileMsg.serverPath,false));
        	}
        }


        if (fileMsg.outputStream == null) {
            try {
				// The temp file is opened with append set to false, so a retry overwrites whatever
				// an earlier attempt wrote.
				fileMsg.outputStream = new FileOutputStream(fileMsg.getTempFilePath(), false);
			} catch (Exception e) {
				e.printStackTrace();
			}
        }

        // A null stream means the temp file could not be opened, so the download fails.
        if (fileMsg.outputStream == null) {
        	handleError(null, null);

        } else {

        	req.setKeepAlive(false);
        	if(this.httpComm.sendMsg(req) == -1){
        		this.handleError(null, null);
        	}
        	else{
        		 // 2001 is announced only after the request has been queued.
        		 notifyStatus(2001);
        	}
        }



    }

    /**
     * 重传接收的数据
     */
    public void retryReceive() {

        // Closing the stream and clearing filePath make startReceive open a fresh stream and
        // derive the local path again, while zeroing transferredSize lets decode treat the next
        // reply as a first reply, header and key included.
        setCanceled(false);
        fileMsg.closeOutputStream();
        fileMsg.transferredSize = 0;
        File localFile = new File(fileMsg.filePath);
        QQLog.d("", "fight...........grppicdownload.....retryReceiveQGroupFile file.delete..."+uniseq);
        fileMsg.filePath = null;
        localFile = null;
		startReceive();
    }

    /**
     * 从本地文件开始上传
     */
    public void startFromLocalFile()
    {
    	// Uploads need the same network, storage and troop code checks as downloads; failing any
    	// of them fails the upload without a retry.
    	if(!BaseApplication.isNetSupport() || !ToolUtils.isExtStorageAvailable()){
            handleError(null, null);
    		return;
        }
        if(TextUtils.isEmpty(this.troopCode))
        {
    		this.handleError(null, null);
            return;
        }
        // The path is split at the last '/': a path ending "a/b.gif" gives a directory ending "a/"
        // and the name "b.gif".
        String path = fileMsg.filePath;
        String dir = path.substring(0, path.lastIndexOf("/")+1).trim();
        String fileName =path.substring(path.lastIndexOf("/")+1).trim();
        int fileHandle  = FileSystemTool.openFileConnection(fileName,dir, 1, false);

        QQInputStream fs = new QQInputStream(fileHandle);

        // The file length is passed as startTransfer's msgId, and fileType is 1 for ".gif", 2 for
        // ".amr" and 0 otherwise.
        startTransfer(fs.length(), fs, fileName.endsWith(".gif") ? 1 : (fileName.endsWith(".amr")?2:0 ));

    }

    //替换群图片下载地址的主机，gif去掉size参数，并追加encodetype参数
    public static  String replaceGroupPicUrl(String oldurl) {
		// At most one host rule applies: the named host is swapped for the first address, or, if
		// it is absent, the first address is swapped for the second.
		String newUrl = oldurl;
		if(newUrl.contains("pic.ftn.example")){
			newUrl = newUrl.replace("pic.ftn.example", "203.0.113.83");
		}else if(newUrl.contains("203.0.113.83")){
			newUrl = newUrl.replace("203.0.113.83", "203.0.113.84");
		}
		// A gif URL that carries size= is cut just before it, so one ending "x.gif?k=1&size=200"
		// keeps "x.gif?k=1&".
		if (newUrl.contains(".gif") && newUrl.contains("size=")) {
			newUrl = (String) newUrl.subSequence(0, newUrl.indexOf("size="));
		}
		// The encodetype parameter is appended only when absent, so passing the result through
		// again changes nothing except the host step.
		if (!newUrl.contains("&encodetype=1")) {
			newUrl = newUrl + "&encodetype=1";
		}
		return newUrl;
	}

}
