/*
 * Keeps the app-wide registry of outgoing and incoming file transfers as FileMsg objects, in one
 * set for sending and one for receiving, behind a single eagerly built instance. Send entries are
 * built from a local path by opening an input stream and reading its length. Receive entries
 * either get a collision-free name under a target folder plus an output stream, or are only
 * registered. The direction written at creation (0 for send, 1 for receive) later decides which
 * set removePackage drops an entry from. Helpers also resolve file and content URIs to paths, make
 * time-stamped photo names and make sure per-account save folders exist.
 */
package com.tencent.pad.qq.module;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.tencent.gqq2010.core.comm.FileMsg;
import com.tencent.gqq2010.core.im.MsgRecord;
import com.tencent.gqq2010.core.im.QQ;
import com.tencent.gqq2010.utils.FileSystemTool;
import com.tencent.gqq2010.utils.QLog;
import com.tencent.gqq2010.utils.QQInputStream;
import com.tencent.gqq2010.utils.QQOutputStream;
import com.tencent.pad.qq.module.ptt.PTTConstant;
import com.tencent.pad.qq.util.Tools;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class SendRevFileAction {
    /**
     * Filled by createPackage and resetSendPackage, searched by findPackage and findPackageByName,
     * and emptied through removeSendPackage and removePackage.
     */
    private Set sendPackages = null;
    /**
     * Filled by createRevPackage and addRevPackage, so every entry here has direction 1.
     */
    private Set revPackages = null;
    private static final SendRevFileAction instance = new SendRevFileAction();
    /**
     * Per-day counter appended by newPhotoName; it and dateStamp are static, so every caller of
     * that method shares them.
     */
    private static long sequence = 1;
    /**
     * The yyyyMMdd day the counter belongs to, set when the class loads and moved forward by
     * newPhotoName once the day changes.
     */
    static String dateStamp = null;


    static {
        Date dateNow = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");

        dateStamp = formatter.format(dateNow);
    }

    private SendRevFileAction() {
        sendPackages = new HashSet();
        revPackages = new HashSet();
    }

    /**
     * Splits filePath at its last '/' into a bare name and a directory that keeps its trailing
     * slash, so "/mnt/sdcard/DCIM/x.jpg" gives "x.jpg" and "/mnt/sdcard/DCIM/". A path with no
     * slash gives the whole string as the name and an empty directory. The stream is opened and
     * its length read first, and only a file longer than zero bytes is added to sendPackages and
     * returned; otherwise the result is null.
     */
    private FileMsg createPackage(long uin, String filePath, String filerealname, int fileType, boolean needCreateFileStream) {
        String fileName = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.length());
        String filePath2 = filePath.substring(0,filePath.lastIndexOf("/") + 1);

        int tempfd = FileSystemTool.openFile(fileName,filePath2, 1, false);
        FileMsg file = new FileMsg();
        file.selfUin = QQ.getSelfUin();
        file.peerUin = uin;
        file.inputStream = new QQInputStream(tempfd);
        file.fileName = fileName;
        file.filePath = filePath2;
        file.direction = 0;

        // With no usable real name, one is built from the directory relative to the external
        // storage root, then '/' and the name; filePath must lie below that root or substring
        // throws.
        if (filerealname == null || "".equalsIgnoreCase(filerealname.trim()))
            file.realName = filePath2.substring( Environment.getExternalStorageDirectory().getPath().length() + 1) + "/"
                    + file.fileName;
        else
            file.realName = filerealname;

        file.fileSize = file.inputStream.length();
        file.fileType = fileType;

        if (file.fileSize > 0L) {
            file.needCreateFileStream = needCreateFileStream;

            // With a stream wanted, types 2 and 3 get status 2 and any other type gets status 0.
            // Without one, type 2 is turned into type 1 and every type gets status 2. Both public
            // callers pass true, so they take the first branch.
            if (file.needCreateFileStream) {
                if (file.fileType == 2 || file.fileType == 3)
                    file.status = 2;
                else
                    file.status = 0;
            } else {
                if (file.fileType == 2)
                    file.fileType = 1;
                file.status = 2;
            }

            QLog.info("SendRevFileAction","createSendPackage =" + file.toString());
            sendPackages.add(file);

            return file;
        } else {
            return null;
        }
    }

    public static final SendRevFileAction getInstance() {
        return instance;
    }

    /**
     * A file: URI gives its path directly, and a content: URI gives the MediaStore DATA column of
     * the first row from the activity's managed query; any other scheme yields an empty string.
     */
    public static String getFilePath(Activity activity, Uri contactData) {
        Uri uri = contactData;

        String scheme = uri.getScheme();
        String data = "";
        if ("file".equals(scheme)) {

            data = uri.getPath();
        } else if ("content".equals(scheme)) {

            String[] filePathColumn = { MediaStore.Images.Media.DATA };
            Cursor cursor = activity.managedQuery(uri, filePathColumn, null, null, null);
            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            data = cursor.getString(columnIndex);
        }

        return data;
    }

    /**
     * Builds "SendPhoto_" or "RevPhoto_", then a yyyyMMddHHmmss time, "_" and the counter. The
     * counter rises by one per call while the time still contains dateStamp. Once the day differs
     * it resets to 1, and dateStamp becomes the first eight characters of the time, so names made
     * within the same second on one day still differ.
     */
    public static  String newPhotoName(boolean forSend) {
        Date dateNow = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");

        String strTimeStamp = formatter.format(dateNow);
        String dateTime = strTimeStamp;
        strTimeStamp = strTimeStamp + "_" + sequence;

        if(-1 != dateTime.indexOf(dateStamp)){
            sequence = sequence + 1;
        }else{
            sequence = 1;
            dateStamp = dateTime.subSequence(0, dateStamp.length()).toString();
        }

        if (forSend) {
            strTimeStamp = "SendPhoto_" + strTimeStamp;
        } else {
            strTimeStamp = "RevPhoto_" + strTimeStamp;
        }

        return strTimeStamp;
    }

    /**
     * Registers an outgoing file as type 2 with a stream wanted; the result is null when the
     * file's length is not above zero.
     */
    public FileMsg createSendFile(long uin, String filePath, String filerealname) {
        return createPackage(uin, filePath, filerealname, 2, true);
    }

    /**
     * Searches only sendPackages, for an entry whose getUin matches and whose real name is exactly
     * equal; returns the first one the unordered set yields, or null.
     */
    public FileMsg findPackage(String realname, long uin) {
        Set sets = null;
        sets = sendPackages;

        Iterator iter = sets.iterator();

        while (iter.hasNext()) {
            FileMsg fm = (FileMsg) iter.next();

            if(uin == fm.getUin() && realname.equals(fm.realName)){
                return fm;
            }
        }
        return null;
    }

    /**
     * Matches on a substring of realName, so "a.jpg" also finds ".../data.jpg"; returns the first
     * hit in set order, or null for an empty set or no hit.
     */
    public FileMsg findPackageByName(boolean sendSide, String fileName) {
        Set sets = null;
        if (sendSide) {
            sets = sendPackages;
        } else {
            sets = revPackages;
        }
        if ((sets == null) || (sets.isEmpty())) {
            return null;
        }

        Iterator iter = sets.iterator();

        while (iter.hasNext()) {
            FileMsg fm = (FileMsg) iter.next();
            if (fm.realName.indexOf(fileName)!= -1) {
                return fm;
            }
        }
        return null;
    }

    /**
     * Creates saveRoot, then saveRoot plus uin, one level each with mkdir, and returns the
     * absolute uin folder path ending in '/'. The two strings are joined directly, so the uin
     * folder lies inside saveRoot only when saveRoot ends with a separator.
     */
    public String getSaveDir(String uin) {
        File folder = new File(FileMsg.saveRoot );
        if (!folder.isDirectory()) {
            folder.mkdir();
        }

        File tmp = new File(FileMsg.saveRoot + uin + "/");

        if (!tmp.isDirectory()) {
            tmp.mkdir();
        }

        return tmp.getAbsolutePath() + "/";
    }

    public String getSavePath(String uin, String fileName) {
        String dir = getSaveDir(uin);

        return dir + fileName;
    }

    /**
     * Rebuilds a used send entry for another attempt. Identity, paths, real name, type and message
     * record are read first, because release() and reset() run before they are written back. The
     * entry gets a fresh session sequence, is marked user initiated and not cancelled, and reopens
     * its file; a zero length returns false without re-adding it.
     */
    public boolean resetSendPackage(FileMsg file) {
        long uin = file.selfUin;
        long ouin = file.peerUin;
        String sendName = file.fileName;
        String sendPath = file.filePath;
        String filerealname = file.realName;
        int fileType = file.fileType;

        MsgRecord mr = file.getMsgRecord();

        file.release();
        file.reset();
        file.seq = QQ.session.nextSeq();
        file.userInitiated = true;
        file.cancelled = false;
        file.setMsgRecord(mr);

        file.selfUin = uin;
        file.peerUin = ouin;

        boolean ret = true;

        int tempfd = FileSystemTool.openFile(sendName,sendPath, 1, false);
        file.inputStream = new QQInputStream(tempfd);
        file.fileName = sendName;
        file.filePath = sendPath;
        file.direction = 0;

        file.realName = filerealname;
        file.fileSize = file.inputStream.length();
        file.fileType = fileType;

        if (file.fileSize == 0L) {
            return false;
        }

        // Only type 1 goes without a stream; types 2, 3 and any other value get one. The status
        // follows from that: types 2 and 3 end at 2, type 1 ends at 2 through the no-stream
        // branch, and other types end at 0.
        if (file.fileType == 2)
        {
            file.needCreateFileStream = true;
        }else{
            if (file.fileType == 1)
            {
                file.needCreateFileStream = false;
            }else{
                if(file.fileType == 3){
                    file.needCreateFileStream = true;
                }else{
                    file.needCreateFileStream = true;
                }
            }
        }

        if (file.needCreateFileStream) {

            if (file.fileType == 2 || file.fileType == 3) {
                file.status = 2;
            }else {
                file.status = 0;
            }
        } else {
            if (file.fileType == 2)
            {
                file.fileType = 1;
            }
            file.status = 2;
        }

        sendPackages.add(file);

        return ret;
    }

    /**
     * Returns false only for a null file, otherwise true. The proposed name goes through
     * uniqueFileName so an existing file is never reused, and fileName keeps only the part after
     * the last '/' of the result; for example, "a.txt" becomes "a(1).txt" when "a.txt" is already
     * present.
     */
    public boolean createRevPackage(FileMsg file ,String msgPath, int fileType) {
        if (file == null) {
            return false;
        }

        String path = uniqueFileName(msgPath + "/" + file.fileName);
        file.fileName = path.substring(path.lastIndexOf("/") + 1, path.length());

        file.fileType = fileType;
        file.filePath = msgPath;

        file.realName = msgPath + "/" + file.fileName;

        // The write stream is opened after the renaming above, so it targets the unique name;
        // direction 1 then routes removePackage to revPackages.
        int tempfd = FileSystemTool.openFile(file.fileName,msgPath, 4, false);
        file.outputStream = new QQOutputStream(tempfd);

        file.direction = 1;
        QLog.info("SendRevFileAction","createRevPackage =" + file.toString());
        revPackages.add(file);

        return true;
    }


    /**
     * Builds a type 3 entry through createPackage, so it lands in sendPackages with direction 0,
     * the same as an outgoing file.
     */
    public FileMsg createRevFile(long uin, String filePath, String fileName) {
        return createPackage(uin, filePath, fileName, 3, true);
    }


    /**
     * Registers an incoming entry without opening any stream and without checking for an existing
     * file. Any directories in fileName are stripped; a null fileName stays null and gives a real
     * name ending in "/null".
     */
    public void addRevPackage(FileMsg file, String msgPath, int fileType) {
        if (file.fileName != null) {
            file.fileName = file.fileName.substring(file.fileName.lastIndexOf("/") + 1, file.fileName.length());
        }
        file.fileType = fileType;
        file.filePath = msgPath;

        file.realName = msgPath + "/" + file.fileName;

        file.direction = 1;
        QLog.info("SendRevFileAction","createRevPackage =" + file.toString());
        revPackages.add(file);
    }

    public void startWorker(String realname) {
        new ScanPathThread(this, realname).start();
    }

    /**
     * Removing a null result leaves the set unchanged; the worker for realname starts only when an
     * entry was found.
     */
    public void removeSendPackage(String realname, long uin) {
        FileMsg fileMssage = findPackage(realname, uin);

        sendPackages.remove(fileMssage);
        if (fileMssage != null)
            startWorker(realname);
    }

    /**
     * True only when external storage is mounted and saveRoot can be read.
     */
    public boolean isStorageReadable() {
        if (isSdCardMounted()) {
            File sdcardDir = new File(FileMsg.saveRoot);

            return sdcardDir.canRead();
        }
        return false;
    }

    /**
     * The name comes from PTTConstant for the peer, and the folder from PTTConstant for the
     * logged-in account. The name is made unique by Tools.getUniqueName and then again by
     * uniqueFileName inside createRevPackage, and the entry is registered as type 3.
     */
    public boolean prepareRevPic(FileMsg file) {
        QLog.debug("createRevPicPackage", "revFile.picType = " + file.picType + ", revFile.fileName = " + file.fileName);

        file.fileName = PTTConstant.getPttFileName(file.peerUin);

        String msgPath = PTTConstant.getPttDir(QQ.getAccountUin()+"");

        file.fileName = Tools.getUniqueName(msgPath, file.fileName);
        file.filePath = msgPath;

        return createRevPackage(file, msgPath, 3);
    }

    public  boolean isSdCardMounted() {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }
    /**
     * Keeps the received name's suffix, dot included; when there is none, picType 1 gives .bmp, 3
     * gives .gif, and 2 or -1 give .jpg. The final name is the peer uin, '_', a RevPhoto name and
     * the suffix, such as "10001_RevPhoto_<time>_3.jpg", stored in the account's save folder as
     * type 2.
     */
    public  boolean prepareRevPhoto(FileMsg file) {
        QLog.debug("createRevPicPackage", "revFile.picType = " + file.picType + ", revFile.fileName = " + file.fileName);

        String strSuffix = null;

        if (file.fileName != null) {
            int nSuffixPos = file.fileName.lastIndexOf('.');
            if (nSuffixPos > -1 && nSuffixPos < file.fileName.length()) {
                strSuffix = file.fileName.substring(nSuffixPos);
            }
        }

        // no suffix in the name: derive it from the picture type
        if (strSuffix == null || strSuffix.length() == 0) {
            switch (file.picType) {
                case 1:
                    strSuffix = ".bmp";
                    break;


                case 3:
                    strSuffix = ".gif";
                    break;

                case -1:
                case 2:
                    strSuffix = ".jpg";
                    break;


                // Any other picType leaves strSuffix null, and string concatenation then writes
                // the text "null" as the suffix.
                default:
                    break;
            }
        }

        QLog.debug("createRevPicPackage", "strSuffix = " + strSuffix);

        file.fileName = file.peerUin + "_" + newPhotoName(false) + strSuffix;

        String msgPath = getSaveDir(QQ.getAccountUin()+"");
        file.filePath = msgPath;

        return createRevPackage(file, msgPath, 2);
    }

    public boolean fileExists(String path) {
        return new File(path).exists();
    }

    /**
     * Returns path unchanged when nothing exists there. Otherwise it inserts "(n)" before the
     * extension, counting up from 1 until a free name is found: "/d/a.txt" becomes "/d/a(1).txt",
     * then "/d/a(2).txt". A dot only counts as an extension when it comes after the last '/', so
     * "/d/v1.0/readme" becomes "/d/v1.0/readme(1)".
     */
    public String uniqueFileName(String path) {
        int counter = 1;
        String tmpPath = new String(path);
        if (fileExists(tmpPath)) {
            if (path.lastIndexOf(".") > path.lastIndexOf("/")) {
                tmpPath = path.substring(0, path.lastIndexOf(".")) + "(" + counter + ")"
                        + path.substring(path.lastIndexOf("."), path.length());
            } else {
                tmpPath = path + "(" + counter + ")";
            }

            while (fileExists(tmpPath)) {
                counter++;

                if (path.lastIndexOf(".") > path.lastIndexOf("/")) {
                    tmpPath = path.substring(0, path.lastIndexOf(".")) + "(" + counter + ")"
                            + path.substring(path.lastIndexOf("."), path.length());
                } else {
                    tmpPath = path + "(" + counter + ")";
                }
            }
        }
        return tmpPath;
    }


    /**
     * Direction 0 selects sendPackages and any other value selects revPackages; the entry's
     * listener is then dropped.
     */
    public void removePackage(FileMsg fMsg){
        if(fMsg.direction == 0){
            sendPackages.remove(fMsg);
        }else{
            revPackages.remove(fMsg);
        }

        if(null != fMsg){
            fMsg.listener = null;
        }
    }

}
