/*
 * Caches a user's guest messages on disk as a pair of files under a per-uin path. The index file
 * holds fixed 12-byte records, which MessageDataFile parses into a data offset (first), a length
 * (second) and a seq (third). The data file holds the UniAttribute-encoded messages those records
 * point to. saveMessages first calls compactFiles to cap the index and rewrite an oversized data
 * file, then places new messages before, after or merged into the existing records; loadMessages
 * walks the index from its start. A record with offset and length both 0 marks cut-off older
 * messages and reaches callers as a GuestMessage whose id is MORE_MARK.
 */
package com.tencent.pad.qq.module.qzone.qzone.datamodel.DataFileAccess;

import cannon.GuestMessage;

import com.qq.jce.wup.UniAttribute;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

/**
 * loadMessages and saveMessages are synchronized on the instance, and compactFiles runs only
 * inside saveMessages, so those three never interleave on one instance; deleteMessages takes no
 * lock.
 */
public class MessageAccess extends BaseAccess {

    /**
     * Placeholder id for a cut-off marker; in a list passed to saveMessages, an entry with this id
     * ends the list and becomes a marker record.
     */
    public static final int MORE_MARK = -1; //id为MORE_MARK的记录表示还有更早的被裁剪数据

    static MessageAccess mThis = null;
    /**
     * Joined to the uin directory to form the path passed to openFile, openWriteFile and
     * deleteCacheFiles.
     */
    final String fileName = "MessageDataAccess";
    /**
     * Every index read, offset and truncation in this class is a multiple of this record size.
     */
    final int recordSize = 12;
    /**
     * Initial data read buffer of 5*1024 = 5120 bytes; it is replaced by a larger one when a
     * record is longer.
     */
    final int bufferSize = 5*1024;
    /**
     * compactFiles cuts the index to 2000 * 12 = 24000 bytes, keeping the first 2000 records.
     */
    final int maxMessages = 2000;
    /**
     * 1*1024*1024 = 1048576 bytes; a data file longer than this is rewritten by compactFiles.
     */
    final int maxFileSize = 1*1024*1024;

    /**
     * Uses the same utf8 encoding and "message" key as encodeMessage, so it reverses what
     * saveMessages stored.
     */
    private GuestMessage decodeMessage(final byte[] dataBuffer)
    {
        UniAttribute uniAttr = new UniAttribute();;
        uniAttr.setEncodeName("utf8");
        uniAttr.decode(dataBuffer);
        return (GuestMessage) uniAttr.get("message");
    }

    /**
     * The returned bytes are appended to the data file, and their length becomes the record's
     * second field.
     */
    private byte[] encodeMessage(final GuestMessage msg)
    {
        UniAttribute uniAttr = new UniAttribute();
        uniAttr.setEncodeName("utf8");
		uniAttr.put("message", msg);
		return uniAttr.encode();
    }

    /**
     * Deletes the cache when either file can't be opened or is empty, truncates the index to
     * maxMessages records, and packs an oversized data file by copying each record's bytes into
     * temp files. Every exception is swallowed, so saveMessages continues with whatever state
     * remains.
     */
    private void compactFiles(String path)
    {
        RandomAccessFile fileIndex = null;
        RandomAccessFile fileData = null;
        RandomAccessFile tmpFileIndex = null;
        RandomAccessFile tmpFileData = null;
        fileIndex = openFile(path, 0, false);
        fileData = openFile(path, 1, false);

        try
        {
            if (fileIndex == null || fileData == null)
            {
                this.deleteCacheFiles(path);
                return;
            }
            else if (fileIndex.length() <= 0 || fileData.length() <= 0)
            {
                this.deleteCacheFiles(path);
                return;
            }
            else
            {
                //修剪到最大缓存数内
                if (fileIndex.length() > maxMessages*recordSize)
                {
                    fileIndex.setLength(maxMessages*recordSize);
                }

                //如果data文件过大，则压缩data文件，去除无用数据
                if (fileData.length() > maxFileSize)
                {
                    tmpFileIndex = openWriteFile(path, 0);
                    tmpFileData = openWriteFile(path, 1);
                    byte[] indexBuf = new byte[recordSize];
                    byte[] dataBuf = new byte[bufferSize];
                    int dataLen = bufferSize;
                    MessageDataFile messageDataFile = new MessageDataFile(this);
                    // A short index read ends the copy at the end of the index.
                    while(fileIndex.read(indexBuf, 0, recordSize) == recordSize)
                    {
                        messageDataFile.read(indexBuf, 0);
                        // Records with length 0 or less, including cut-off markers, are dropped
                        // and not copied into the temp index.
                        if (messageDataFile.second <= 0)
                        {
                            continue;
                        }
                        else if (messageDataFile.second > dataLen)
                        {
                            dataBuf = new byte[messageDataFile.second];
                            dataLen = messageDataFile.second;
                        }
                        fileData.seek(messageDataFile.first);
                        int readCount = fileData.read(dataBuf, 0, messageDataFile.second);
                        if (readCount == messageDataFile.second)
                        {
                            //记录并复制数据
                            messageDataFile.setOffsets((int)tmpFileData.length(), readCount, messageDataFile.third);
                            messageDataFile.write(indexBuf, 0);
                            tmpFileIndex.write(indexBuf);
                            tmpFileData.write(dataBuf, 0, readCount);
                            continue;
                        }
                        //行到这里时长出错，文件不一致，退出
                        break;
                    }
                }
            }
        }
        catch (IOException ex)
        {
        }
        catch (Exception ex)
        {
        }
        finally
        {
            if (fileIndex != null)
            {
                closeFile(fileIndex);
            }
            // Each temp file is closed before removeOlderCopy runs for it; being in finally, this
            // also happens after an exception.
            if (tmpFileIndex != null)
            {
                closeFile(tmpFileIndex);
                removeOlderCopy(path, 0);
            }
            if (fileData != null)
            {
                closeFile(fileData);
            }
            if (tmpFileData != null)
            {
                closeFile(tmpFileData);
                removeOlderCopy(path, 1);
            }
        }
    }

    /**
     * Lazily creates the shared instance on the first call; the method itself takes no lock.
     */
    public static MessageAccess getInstance() {
        if (mThis == null)
        {
            mThis = new MessageAccess();
        }
        return mThis;
    }

    /**
     * Returns, in index order, decoded messages whose seq is below aioKey, stopping at limit
     * messages. It adds a trailing MORE_MARK placeholder when it reaches a cut-off marker, or when
     * the limit stops the walk with records left. Example: index seqs [10, 9, marker 6, 5], aioKey
     * 10 → [9, placeholder seq 6]. Unopenable files delete the cache; empty files give an empty
     * list.
     */
    public synchronized List loadMessages(final int uin, final int aioKey, final int limit)
    {
        RandomAccessFile fileIndex = null;
        RandomAccessFile fileData = null;

        List messages = new ArrayList();
        String path = String.valueOf(uin) + File.separator + fileName;
        fileIndex = openFile(path, 0, true);
        fileData = openFile(path, 1, true);

        try
        {
            // Seq of the last loaded message, used by the error handlers; it stays 0 if the
            // failure comes before any load, giving a marker seq of -1.
            int seq = 0;
            try
            {
                if (fileIndex == null || fileData == null)
                {
                    this.deleteCacheFiles(path);
                    return messages;
                }

                long fileIndexLen = fileIndex.length();
                long fileDataLen = fileData.length();
                if (fileIndexLen <= 0 || fileDataLen <= 0)
                {
                    return messages;
                }

                byte[] indexBuf = new byte[recordSize];
                byte[] dataBuf = new byte[bufferSize];
                int dataLen = bufferSize;
                MessageDataFile messageDataFile = new MessageDataFile(this);
                fileIndex.seek(0);
                int readCount = 0;
                while((readCount = fileIndex.read(indexBuf, 0, recordSize)) == recordSize)
                {
                    //读一条index读不到数据或者读了数据找不到，就相当于遇到一个文件结尾了
                    messageDataFile.read(indexBuf, 0);
                    // Records at or above aioKey are skipped, so aioKey acts as an exclusive upper
                    // bound for paging.
                    if (messageDataFile.third >= aioKey)
                    {
                        continue;
                    }
                    //记录被剪切了的纪录ID
                    if (messageDataFile.first == 0 && messageDataFile.second == 0)
                    {
                        GuestMessage msg = new GuestMessage();
                        msg.id = MORE_MARK;
                        msg.seq = messageDataFile.third;
                        messages.add(msg);
                        break;
                    }
                    else if (messageDataFile.first + messageDataFile.second > fileDataLen)
                    {
                        break;
                    }
                    if (messageDataFile.second > dataLen)
                    {
                        dataBuf = new byte[messageDataFile.second];
                        dataLen = messageDataFile.second;
                    }
                    fileData.seek(messageDataFile.first);
                    readCount = fileData.read(dataBuf, 0, messageDataFile.second);
                    if (readCount == messageDataFile.second)
                    {
                        GuestMessage msg = decodeMessage(dataBuf);
                        if (msg != null)
                        {
                            messages.add(msg);
                        }
                        // Only decoded messages are counted here, because placeholders are added
                        // only just before breaking.
                        if (messages.size() >= limit)
                        {
                            //已达到limit且索引中还有记录，在返回列表末尾追加mark记录
                            if (fileIndex.getFilePointer() < fileIndex.length())
                            {
                                msg = new GuestMessage();
                                msg.id = MORE_MARK;
                                msg.seq = messageDataFile.third;
                                messages.add(msg);
                            }
                            break;
                        }
                        seq = msg.seq;
                        continue;
                    }
                    //准备退出
                    break;
                }
            }
            catch(IOException ex)
            {
                //索引文件和数据文件不符，可能本地文件错误
                //截断文件
                int fptr = (int)fileIndex.getFilePointer();
                if (fptr > recordSize)
                {
                    fptr -= recordSize;
                    fileIndex.setLength(fptr);
                }
                //加一个id为-1的记录回去
                GuestMessage msg = new GuestMessage();
                msg.id = MORE_MARK;
                msg.seq = seq - 1;
                messages.add(msg);
                //把这个被剪切过了的查询时间点写回到索引文件
                byte[] indexBuf = new byte[recordSize];
                MessageDataFile messageDataFile = new MessageDataFile(this);
                // Same marker format saveMessages writes: offset 0, length 0 and seq one below the
                // last good message.
                messageDataFile.setOffsets(0, 0, seq - 1);
                messageDataFile.write(indexBuf, 0);
                fileIndex.write(indexBuf);
            }
            catch(Exception ex)
            {
                //索引文件和数据文件不符，可能本地文件错误
                //截断文件
                int fptr = (int)fileIndex.getFilePointer();
                if (fptr > recordSize)
                {
                    fptr -= recordSize;
                    fileIndex.setLength(fptr);
                }
                //加一个id为-1的记录回去
                GuestMessage msg = new GuestMessage();
                msg.id = MORE_MARK;
                msg.seq = seq - 1;
                messages.add(msg);
                //把这个被剪切过了的查询时间点写回到索引文件
                byte[] indexBuf = new byte[recordSize];
                MessageDataFile messageDataFile = new MessageDataFile(this);
                messageDataFile.setOffsets(0, 0, seq - 1);
                messageDataFile.write(indexBuf, 0);
                fileIndex.write(indexBuf);
            }
        }
        catch(Throwable t)
        {
        }
        finally
        {
            // Both files are closed even when the recovery steps above throw, since the outer
            // Throwable catch swallows those failures.
            if (fileIndex != null)
            {
                closeFile(fileIndex);
            }
            if (fileData != null)
            {
                closeFile(fileData);
            }
        }
        return messages;
    }

    /**
     * Returns true whatever deleteCacheFiles does.
     */
    public boolean deleteMessages(final int uin){
        String path = String.valueOf(uin) + File.separator + fileName;
        this.deleteCacheFiles(path);
        return true;
    }

    /**
     * Returns false for a null or empty list, unopenable files or any exception, and true
     * otherwise. The branch tests treat both the index and the list as running from highest seq to
     * lowest, with the list's first entry newest.
     */
    public synchronized boolean saveMessages(List msgList, final int uin)
    {
    	if (msgList == null || msgList.size() == 0)
    		return false;
        RandomAccessFile fileIndex = null;
        RandomAccessFile fileData = null;
        RandomAccessFile tmpFileIndex = null;
        String path = String.valueOf(uin) + File.separator + fileName;
        // Compaction runs before the files are opened, so the offsets computed below refer to the
        // compacted data.
        compactFiles(path);
        fileIndex = openFile(path, 0, false);
        fileData = openFile(path, 1, false);
        try
        {
            if (fileIndex == null || fileData == null)
            {
                this.deleteCacheFiles(path);
                return false;
            }

            byte[] indexBuf = new byte[recordSize];
            byte[] dataBuf;
            MessageDataFile messageDataFile = new MessageDataFile(this);
            // When either file is empty, both are reset and the list is written in order. A
            // MORE_MARK entry writes a marker with the last entry's seq minus 1 and ignores
            // anything after it.
            if (fileIndex.length() == 0 || fileData.length() == 0)
            {
                fileIndex.setLength(0);
                fileData.setLength(0);
                for(int i=0; i<msgList.size(); i++)
                {
                    GuestMessage msg = (GuestMessage) msgList.get(i) ;
                    if (msg.id == MORE_MARK)
                    {
                        messageDataFile.setOffsets(0, 0, ((GuestMessage) msgList.get(msgList.size()-1)).seq - 1);
                        messageDataFile.write(indexBuf, 0);
                        fileIndex.write(indexBuf);
                        break;
                    }
                    else
                    {
                        dataBuf = encodeMessage(msg);
                        // A message that encodes to nothing gets no record.
                        if (dataBuf != null && dataBuf.length > 0)
                        {
                            messageDataFile.setOffsets((int)fileData.length(), dataBuf.length, msg.seq);
                            messageDataFile.write(indexBuf, 0);
                            fileData.write(dataBuf);
                            fileIndex.write(indexBuf);
                        }
                    }
                }
                return true;
            }

            fileIndex.seek(0);
            // With the data pointer at the end, every write appends, so fileData.length() before a
            // write is that message's offset.
            fileData.seek((int)fileData.length());

            byte[] tmpBuf = new byte[recordSize];

            //得到当前索引里第一条和最后一条记录的seq
            fileIndex.seek(0);
            fileIndex.read(tmpBuf, 0, recordSize);
            messageDataFile.read(tmpBuf, 0);
            // curFirstSeq is the first (highest) stored seq and curLastSeq the last, which may be
            // a marker's seq.
            int curFirstSeq = messageDataFile.third;
            fileIndex.seek(fileIndex.length() - recordSize);
            fileIndex.read(tmpBuf, 0, recordSize);
            messageDataFile.read(tmpBuf, 0);
            int curLastSeq = messageDataFile.third;

            int msgfirstSeq = ((GuestMessage) msgList.get(0)).seq;
            int msglastSeq = ((GuestMessage) msgList.get(msgList.size() - 1)).seq;

            fileIndex.seek(0);
            //根据新消息和已有记录的seq范围决定写入方式
            if (msglastSeq > curFirstSeq)
            {
                //新消息都比已有记录新：先写入新消息，再复制原有索引
                tmpFileIndex = openWriteFile(path, 0);
                tmpFileIndex.setLength(0);
                for(int i=0; i<msgList.size(); i++)
                {
                    GuestMessage msg = (GuestMessage) msgList.get(i);
                    if (msg.id == MORE_MARK)
                    {
                        messageDataFile.setOffsets(0, 0, ((GuestMessage) msgList.get(msgList.size()-1)).seq - 1);
                        messageDataFile.write(indexBuf, 0);
                        tmpFileIndex.write(indexBuf);
                        break;
                    }
                    dataBuf = encodeMessage(msg);
                    if (dataBuf != null && dataBuf.length > 0)
                    {
                        messageDataFile.setOffsets((int)fileData.length(), dataBuf.length, msg.seq);
                        messageDataFile.write(indexBuf, 0);
                        fileData.write(dataBuf);
                        tmpFileIndex.write(indexBuf);
                    }
                }
                fileIndex.seek(0);
                while(fileIndex.read(tmpBuf, 0, recordSize) == recordSize)
                {
                    tmpFileIndex.write(tmpBuf);
                }
            }
            else if (msgfirstSeq < curLastSeq)
            {
                //增量写入新信息到文件末尾，先去掉末尾的被剪切标记
                fileIndex.seek(fileIndex.length() - recordSize);
                fileIndex.read(tmpBuf, 0, recordSize);
                messageDataFile.read(tmpBuf, 0);
                if (messageDataFile.first == 0 && messageDataFile.second == 0)
                {
                    // A trailing marker is removed first, because the new records continue the
                    // list past it.
                    fileIndex.setLength(fileIndex.length() - recordSize);
                }
                fileIndex.seek(fileIndex.length());
                for(int i=0; i<msgList.size(); i++)
                {
                    GuestMessage msg = (GuestMessage) msgList.get(i);
                    if (msg.id == MORE_MARK)
                    {
                        // Here the marker's seq is the placeholder's own seq minus 1, unlike the
                        // other branches, which use the list's last entry.
                        messageDataFile.setOffsets(0, 0, msg.seq - 1);
                        messageDataFile.write(indexBuf, 0);
                        fileIndex.write(indexBuf);
                        break;
                    }
                    dataBuf = encodeMessage(msg);
                    if (dataBuf != null && dataBuf.length > 0)
                    {
                        messageDataFile.setOffsets((int)fileData.length(), dataBuf.length, msg.seq);
                        messageDataFile.write(indexBuf, 0);
                        fileData.write(dataBuf);
                        fileIndex.write(indexBuf);
                    }
                }
            }
            else
            { //需要一个临时索引文件来完成合并写操作
                // Overlapping ranges are merged into a temp index by seq, highest first. Example:
                // stored [10, 8, 5], new [9, 8, 7] → [10, 9, 8 (new), 7, marker 6, 5].
                int readIndex = 0;
                boolean isMoreMark = true;
                tmpFileIndex = openWriteFile(path, 0);
                tmpFileIndex.setLength(0);
                GuestMessage msgToWrite = (GuestMessage) msgList.get(0);
                fileIndex.seek(0);
                fileData.seek(fileData.length());
                int indexBufReaded = fileIndex.read(tmpBuf, 0, recordSize);
                // indexBufReaded == recordSize means tmpBuf holds a stored record not yet handled;
                // msgToWrite null means the list is used up.
                while(indexBufReaded == recordSize || msgToWrite != null)
                {
                    // Stored records are used up, so the remaining new messages are written in
                    // list order.
                    if (indexBufReaded != recordSize && msgToWrite != null)
                    {
                        //write new data from message
                        if (msgToWrite.id == MORE_MARK)
                        {
                            //处理被剪切的情况
                            messageDataFile.setOffsets(0, 0, ((GuestMessage) msgList.get(msgList.size()-1)).seq - 1);
                            messageDataFile.write(indexBuf, 0);
                            tmpFileIndex.write(indexBuf);
                            msgToWrite = null;
                            continue;
                        }
                        dataBuf = encodeMessage(msgToWrite);
                        if (dataBuf != null && dataBuf.length > 0)
                        {
                            messageDataFile.setOffsets((int)fileData.length(), dataBuf.length, msgToWrite.seq);
                            messageDataFile.write(indexBuf, 0);
                            fileData.write(dataBuf);
                            tmpFileIndex.write(indexBuf);
                            readIndex++;
                            if (readIndex < msgList.size())
                            {
                                msgToWrite = (GuestMessage) msgList.get(readIndex);
                            }
                            else
                            {
                                msgToWrite = null;
                            }
                        }
                        continue;
                    }
                    else if ((indexBufReaded == recordSize || indexBuf != null) && msgToWrite == null)
                    {
                        //write existing data from file
                        if (isMoreMark == true)
                        {
                            isMoreMark = false;
                            //先登记一个被剪切标记
                            MessageDataFile messageDataFileTmp = new MessageDataFile(this);
                            messageDataFileTmp.setOffsets(0, 0, ((GuestMessage) msgList.get(msgList.size()-1)).seq - 1);
                            messageDataFileTmp.write(indexBuf, 0);
                            tmpFileIndex.write(indexBuf);
                            while(true)
                            { //跳过偏移或长度为0的原有记录
                                messageDataFile.read(tmpBuf, 0);
                                // Any record with offset or length 0 is skipped, which covers old
                                // markers and also a record stored at data offset 0.
                                if (messageDataFile.first == 0 || messageDataFile.second == 0)
                                {
                                    indexBufReaded = fileIndex.read(tmpBuf, 0, recordSize);
                                    if (indexBufReaded == recordSize)
                                    {
                                        continue;
                                    }
                                }
                                break;
                            }
                        }
                        else
                        {
                            // isMoreMark is false here, so the pending stored record is copied as
                            // is.
                            tmpFileIndex.write(tmpBuf);
                            indexBufReaded = fileIndex.read(tmpBuf, 0, recordSize);
                        }
                        continue;
                    }
                    else if ((indexBufReaded == recordSize || indexBuf != null) && msgToWrite != null)
                    {
                        //需要取出索引数据来具体判断
                        messageDataFile.read(tmpBuf, 0);
                        // The stored record is newer than the current message.
                        if (messageDataFile.third > msgToWrite.seq)
                        { //索引记录比当前消息新
                            isMoreMark = true;
                            //只保留比所有新消息都新的非剪切记录
                            if (messageDataFile.third > msgfirstSeq && (messageDataFile.first != 0 || messageDataFile.second != 0))
                            {
                                tmpFileIndex.write(tmpBuf);
                            }
                            indexBufReaded = fileIndex.read(tmpBuf, 0, recordSize);
                        }
                        else if (messageDataFile.third < msgToWrite.seq)
                        {
                            if (msgToWrite.id == MORE_MARK)
                            {
                                msgToWrite = null;
                                continue;
                            }
                            isMoreMark = true;
                            dataBuf = encodeMessage(msgToWrite);
                            if (dataBuf != null && dataBuf.length > 0)
                            {
                                messageDataFile.setOffsets((int)fileData.length(), dataBuf.length, msgToWrite.seq);
                                messageDataFile.write(indexBuf, 0);
                                fileData.write(dataBuf);
                                tmpFileIndex.write(indexBuf);
                                readIndex++;
                                if (readIndex < msgList.size())
                                {
                                    msgToWrite = (GuestMessage) msgList.get(readIndex);
                                }
                                else
                                {
                                    msgToWrite = null;
                                }
                            }
                        }
                        else
                        {
                            //seq相同：写入新消息并跳过原有索引记录
                            if (msgToWrite.id == MORE_MARK)
                            {
                                msgToWrite = null;
                                continue;
                            }
                            isMoreMark = false;
                            dataBuf = encodeMessage(msgToWrite);
                            if (dataBuf != null && dataBuf.length > 0)
                            {
                                messageDataFile.setOffsets((int)fileData.length(), dataBuf.length, msgToWrite.seq);
                                messageDataFile.write(indexBuf, 0);
                                fileData.write(dataBuf);
                                tmpFileIndex.write(indexBuf);
                            }
                            readIndex++;
                            if (readIndex < msgList.size())
                            {
                                msgToWrite = (GuestMessage) msgList.get(readIndex);
                            }
                            else
                            {
                                msgToWrite = null;
                            }
                            indexBufReaded = fileIndex.read(tmpBuf, 0, recordSize);
                        }
                        continue;
                    }
                }
            }
        }
        catch (IOException ex) {
            return false;
        }
        catch (Throwable ex) {
            return false;
        }
        finally
        {
            if (fileIndex != null)
            {
                closeFile(fileIndex);
            }
            if (tmpFileIndex != null)
            {
                closeFile(tmpFileIndex);
                // Called only after the temp index is closed, on success or failure alike.
                removeOlderCopy(path, 0);
            }
            if (fileData != null)
            {
                closeFile(fileData);
            }
        }
        return true;
    }
}
