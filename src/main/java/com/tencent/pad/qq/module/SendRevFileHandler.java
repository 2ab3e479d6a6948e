/*
 * Routes file transfers through one Android Handler. Incoming files are checked, given a save
 * location through SendRevFileAction and, on success, posted back as message 1; handling that
 * message records a chat message and starts the download through the core service. Outgoing files
 * reach the core service under message 0, along with the buddy's level and online state. Worker
 * threads for sending and transfers are handed this handler.
 */
package com.tencent.pad.qq.module;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.tencent.gqq2010.core.comm.FileMsg;
import com.tencent.gqq2010.core.im.BuddyRecord;
import com.tencent.gqq2010.core.im.CommonBuddyRecord;
import com.tencent.gqq2010.core.im.MsgRecord;
import com.tencent.gqq2010.core.im.OffLineFileControllerPool;
import com.tencent.gqq2010.core.im.QQ;
import com.tencent.gqq2010.core.service.QQCoreService2;
import com.tencent.gqq2010.utils.QLog;

import java.util.List;

public class SendRevFileHandler extends Handler {

    /**
     * Built during class initialization, so the Handler binds to the Looper of whichever thread
     * first uses the class, and that thread needs a Looper.
     */
    private static final SendRevFileHandler instance = new SendRevFileHandler();

    private SendRevFileHandler() {
    }

    public static final SendRevFileHandler getInstance() {
        return instance;
    }

    /**
     * 重试接收文件
     * @param sessionId OffLineFileControllerPool bucket 中的一项id
     * @param saveDir 保存目录
     */
    public void retryRevFile(int sessionId, String saveDir) {
        // The entry is registered as type 1 under saveDir, with a unique name and a fresh output
        // stream, before the core service is asked to receive it.
        FileMsg revFile = OffLineFileControllerPool.getInstance().getFileMsg(sessionId);
        SendRevFileAction.getInstance().createRevPackage(revFile, saveDir,
                1);
        QQCoreService2.getQq().receiveFile(revFile);
    }

    public void sendFileAsync(Context context, FileMsg file) {
        // Setting this first keeps handleMessage from refreshing the buddy when this file is sent.
        file.userInitiated = true;
        com.tencent.pad.qq.module.SendFileThread sendFileThread = new SendFileThread(this, file);
        sendFileThread.start();
    }

    /**
     * 开始接受文件，先判断sd卡是否存在，
     * 在确定sd卡存在的情况下，如果收的是图片，则按照图片的路径进行保存，
     * 如果是文件，则保存到/mnt/sdcard。
     * @param file 要接受的文件信息
     */
    public void handleRevFile(FileMsg file) {

        QLog.debug("PTT", "revFile() state = " + file.status);
        QLog.info("SendRevFileHandler", file.toString());

        // Storage that is missing or not mounted makes the offer be refused at once, and no
        // message is posted.
        if (Environment.getExternalStorageDirectory() == null
                || !Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState())) {
            QLog.print("SDCard is not exist");
            QQCoreService2.getQq().refuseFile(file);

            return;
        }

        // 限制文件格式。 ".exe", ".dll" 不接收。

        String fileName = file.fileName;
        // The suffix is taken from the last dot, so "a.tar.EXE" is refused while "a.exe.txt" is
        // accepted.
        if( fileName != null && (fileName.lastIndexOf(".")!=-1)) {
            String fileNameSuffix = fileName.substring(fileName.lastIndexOf("."),
                    fileName.length());
            if ((".exe".equalsIgnoreCase(fileNameSuffix))
                    || (".dll".equalsIgnoreCase(fileNameSuffix))){
                QQCoreService2.getQq().refuseFile(file);
                return;
            }
        }

        boolean success = false;

        // Type 2 gets a time-stamped name in the account folder, type 3 gets a name in the
        // PTTConstant folder, and type 1 is only registered under /mnt/sdcard with no stream. Any
        // other type leaves success false, and nothing is posted.
        if (file.fileType == 2) {//图片
            success = SendRevFileAction.getInstance().prepareRevPhoto(file);
        } else if(file.fileType == 1){//文件
            success = true;
            SendRevFileAction.getInstance().addRevPackage(file,"/mnt/sdcard",1);
        } else if (file.fileType == 3) {
            success = SendRevFileAction.getInstance().prepareRevPic(file);
        }

        // Posting rather than calling handleMessage directly moves the rest of the work onto this
        // handler's thread.
        if (success) {
            Message message = new Message();
            message.obj = file;
            message.what = 1;
            this.sendMessage(message);
        }
    }

    public void beginTransfer(FileMsg model,List datas,String uin,SendRevFileDataModel[] dataModel) {
        new TransferThread(this,model).start();
    }

    @Override
    public void handleMessage(Message msg) {
        int what = msg.what;
        FileMsg file = (FileMsg) msg.obj;
        switch (what) {
            // Buddy level and online state are read from the current buddy record and passed with
            // the file; the buddy is refreshed only for sends the user did not start.
            case 0: {//发送
                QLog.print("**SendRevFileHandler** FILE_SEND");

                BuddyRecord br = QQCoreService2.getQq().getBuddy(
                        file.peerUin);
                long level = br.getLevel();
                long online = br.getOnlineState();
                QQCoreService2.getQq().sendFile(level, online, file,true);
                if (!file.userInitiated)
                {
                    QQCoreService2.getQq().refreshBuddy((CommonBuddyRecord) br);
                }
                break;
            }
            case 1: //接收
                QLog.print("**SendRevFileHandler** FILE_RECV");
                MsgRecord msgRecord = null;

                // Only a null storage directory is checked here; a local notice is added to the
                // chat before the file is refused.
                if (Environment.getExternalStorageDirectory() == null) {
                    MsgRecord mr = new MsgRecord(0, file
                            .peerUin, QQ.getSelfUin(), 1,
                            "对方发送了图片,SD卡不存在无法接受图片!");
                    QQCoreService2.getQq().addMsg(file.peerUin, mr);
                    QQCoreService2.getQq().refuseFile(file);
                    break;
                }

                // Type 2 is recorded with message kind 3 and type 1 with kind 2; type 3 adds no
                // chat record.
                if (file.fileType == 2) {
                    msgRecord = new MsgRecord(0, file.peerUin, QQ.getSelfUin(),
                            3, "", file);
                } else if(file.fileType == 1){
                    msgRecord = new MsgRecord(0, file.peerUin, QQ.getSelfUin(),
                            2, "", file);
                }

                if (msgRecord != null) {
                    QQCoreService2.getQq().addMsg(file.peerUin, msgRecord);
                }

                //此时此刻应下载该文件到需要的文件路径
                if (file.getState() == 34) {
                    QQCoreService2.getQq().receiveFile(file);
                    QLog.trace("Start revFile.");
                } else if (file.getState() != 28) {
                    QQCoreService2.getQq().receiveFile(file);
                    QLog.trace("Start revFile.");
                }


                break;
        }
    }

}
