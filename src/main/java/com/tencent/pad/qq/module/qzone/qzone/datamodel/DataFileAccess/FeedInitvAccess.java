/*
 * Keeps a per-account cache of feeds as an index file of fixed 12-byte headers (data offset,
 * length, time) beside a data file of encoded feed bytes, with entries ordered from newest to
 * oldest time. saveFeeds first calls repairFiles to reset or trim the pair, then merges the
 * incoming newest-first list with the stored headers by time, writing new feed bytes at the end of
 * the data file. A header whose offset and length are both zero is a "MoreFeed" marker: it stands
 * for a gap after which older feeds were never fetched. loadFeeds walks the index, decodes feeds
 * older than a given time, and adds a MoreFeed placeholder when it stops early or meets a read
 * error.
 */
package com.tencent.pad.qq.module.qzone.qzone.datamodel.DataFileAccess;

import cannon.QzoneFeed;

import com.qq.jce.wup.UniAttribute;
import com.tencent.pad.qq.module.qzone.qzone.view.util.DateUtil;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

/**
 * Index 0 passed to openFile/openWriteFile selects the index file and 1 the data file; both must
 * be opened together because every header points into the data file.
 */
public class FeedInitvAccess extends BaseAccess {
  final String baseFileName = "FeedInitv";
  final String moreFeedTag = "MoreFeed";
  /**
   * Byte size of one index entry; every seek, read and truncation of the index moves in steps of
   * this value.
   */
  final int headerSize = 12;
  final int maxEntryCount = 300;
  final int maxDataFileSize = 1048576;
  /**
   * Starting size of the shared read buffer; readers enlarge it when a header's length is larger.
   */
  final int bufferSize = 5120;
  /**
   * Stricter cap than maxEntryCount, applied only in loadFeeds (250 × 12 = 3000 bytes of index).
   */
  final int maxRecordCount = 250;
  static FeedInitvAccess mThis = null;

  public FeedInitvAccess() {

  }

  /**
   * Reverses encodeFeed: decodes UTF-8 UniAttribute bytes and returns the object stored under the
   * "feed" key, or null if that key is absent.
   */
  private QzoneFeed decodeFeed(byte feedBytes[]) {
    QzoneFeed feed = null;
    final UniAttribute attrFeedEncode = new UniAttribute();

    attrFeedEncode.setEncodeName("utf8");
    attrFeedEncode.decode(feedBytes);

    feed = (QzoneFeed) attrFeedEncode.get("feed");

    return feed;
  }

  /**
   * Wraps the feed under the "feed" key so decodeFeed can find it; a null feed yields null, which
   * callers skip.
   */
  private byte[] encodeFeed(QzoneFeed aFeed) {
    byte feedBytes[] = null;
    if (aFeed == null)
      return feedBytes;

    final UniAttribute attrFeedEncode = new UniAttribute();

    attrFeedEncode.setEncodeName("utf8");
    attrFeedEncode.put("feed", aFeed);
    feedBytes = attrFeedEncode.encode();

    return feedBytes;
  }

  /**
   * Makes the file pair usable before a save: a missing or empty file in the pair deletes both,
   * and the index is cut to 300 headers (3600 bytes). When the data file exceeds 1 MB, live
   * entries are copied into fresh copies with offsets recomputed from zero, which drops bytes no
   * header points to.
   */
  private void repairFiles(String baseFilePath) {
    //0为Index文件，1为Data文件；
    RandomAccessFile idxFile = openFile(baseFilePath, 0, false);
    // Copies are opened only in the oversize case; a non-null copy in the finally block is what
    // triggers removeOlderCopy for that file.
    RandomAccessFile idxFileCopy = null;
    RandomAccessFile dataFile = openFile(baseFilePath, 1, false);
    RandomAccessFile dataFileCopy = null;
    try {
      if (idxFile == null || dataFile == null) {
        deleteCacheFiles(baseFilePath);
        return;
      }
      if (idxFile.length() <= 0 || dataFile.length() <= 0) {
        deleteCacheFiles(baseFilePath);
        return;
      }
      /*
       * Index File Length must not more than 300 * 12;
       */
      if (idxFile.length() > maxEntryCount * headerSize) {
        // setLength does not move the read pointer back, so the copy loop below still starts at
        // offset 0 of the index.
        idxFile.setLength(maxEntryCount * headerSize);
      }

      /*
       * DataFile Length must not more than 1M;
       */
      if (dataFile.length() > maxDataFileSize) {
        //重新生成一个文件；
        idxFileCopy = openWriteFile(baseFilePath, 0);
        dataFileCopy = openWriteFile(baseFilePath, 1);

        byte indexBuffer[] = new byte[headerSize];
        byte feedBytes[] = new byte[bufferSize];
        int feedBuffSize = bufferSize;
        FeedInitvHeader headerPos = new FeedInitvHeader(this);
        // Marker headers (length 0) are skipped, so the compacted copy holds no MoreFeed markers.
        while (idxFile.read(indexBuffer, 0, headerSize) == headerSize) {
          //读取Index File；
          headerPos.readFrom(indexBuffer, 0);
          if (headerPos.length <= 0)
            continue;//没有Feed数据的头部。

          if (headerPos.length > feedBuffSize) {
            feedBytes = new byte[headerPos.length];
            feedBuffSize = headerPos.length;
          }
          //读取feed
          dataFile.seek(headerPos.offset);
          // A short read means the header points past the data file's end; copying stops there,
          // and only the entries already copied are kept.
          int readSize = dataFile.read(feedBytes, 0, headerPos.length);
          if (readSize != headerPos.length) {
            break;
          }
          //重新计算Feed的长度与偏移量；
          headerPos.set((int) dataFileCopy.length(), readSize, headerPos.time);

          //写到新的文件；
          headerPos.writeTo(indexBuffer, 0);//重新把Header写入；
          // The index and data copies are written in the same order, so header n always describes
          // the n-th block in the data copy.
          idxFileCopy.write(indexBuffer);//写入Index
          dataFileCopy.write(feedBytes, 0, readSize);//写入Data
        }

      }
    }
    catch (IOException e) {
      //不写入东西，相当于不保存了；
    }
    catch (Exception e) {
    }
    finally {
      if (idxFile != null) {
        closeFile(idxFile);
      }
      if (idxFileCopy != null) {
        closeFile(idxFileCopy);
        removeOlderCopy(baseFilePath, 0);
      }
      if (dataFile != null) {
        closeFile(dataFile);
      }
      if (dataFileCopy != null) {
        closeFile(dataFileCopy);
        removeOlderCopy(baseFilePath, 1);
      }
    }
    return;
  }

  /**
   * Creates the shared instance on first call and returns that same instance afterwards.
   */
  public static FeedInitvAccess getInstance() {
    if (mThis == null) {
      mThis = new FeedInitvAccess();
    }
    return mThis;
  }

  /**
   * 保存Feeds到文件;
   * 注意：使用这个方法时，Feeds里面应该填充了"MoreFeed"特殊的Feed;
   *
   * @param iFeedArry
   * @param iQQUin
   * @return;
   */
  public synchronized boolean saveFeeds(List iFeedArry, int iQQUin) {
    // The list must be ordered newest first, because element 0 and the last element are taken as
    // the batch's newest and earliest times. A list holding only a MoreFeed element is not empty
    // and still takes the write path below.
    if (iFeedArry == null || iFeedArry.size() == 0)
      return false;
    //1,判断文件结构正确么？
    String baseFilePath = String.valueOf(iQQUin) + File.separator + baseFileName;
    // Runs before the files are reopened, so sizes seen below are already trimmed or compacted.
    repairFiles(baseFilePath);

    //2.都能正确读取么？
    RandomAccessFile idxFile = openFile(baseFilePath, 0, false);
    RandomAccessFile idxFileCopy = null;
    RandomAccessFile dataFile = openFile(baseFilePath, 1, false);
    try {
      if (idxFile == null || dataFile == null) {
        deleteCacheFiles(baseFilePath);
        return false;
      }
      byte idxBuffer[] = new byte[headerSize];
      byte idxBuffer2[] = new byte[headerSize];
      final FeedInitvHeader idxHeader = new FeedInitvHeader(this);

      // Fresh write: feeds go to both files in list order. At the first MoreFeed the marker gets
      // the last list element's pubdate minus 1, and everything after it is dropped.
      if (idxFile.length() == 0 || dataFile.length() == 0) { //都没有数据，一条条写进数据就行;
        idxFile.setLength(0);
        dataFile.setLength(0);
        //注意：没有判断Feeds的时间范围长度；
        for (int iFeedIdx = 0; iFeedIdx < iFeedArry.size(); iFeedIdx++) {
          QzoneFeed aQZFeed = (QzoneFeed) iFeedArry.get(iFeedIdx);
          if (aQZFeed.feedname.compareToIgnoreCase(FeedInitvAccess.this.moreFeedTag) == 0) {
            QzoneFeed terFeed = (QzoneFeed) iFeedArry.get(iFeedArry.size() - 1);
            idxHeader.set(0, 0, terFeed.pubdate - 1);
            idxHeader.writeTo(idxBuffer2, 0);
            idxFile.write(idxBuffer2);
            break;
          }
          byte feedByte[] = encodeFeed(aQZFeed);
          if (feedByte == null || feedByte.length <= 0)
            continue;

          idxHeader.set((int) dataFile.length(), feedByte.length, aQZFeed.pubdate);
          idxHeader.writeTo(idxBuffer2, 0);
          dataFile.write(feedByte);
          idxFile.write(idxBuffer2);
        }
        return true;
      }

      //只读取index的头部与尾部，以及相应的Feed
      idxFile.seek(0);
      // Puts the data pointer at the end, so every later dataFile.write lands at the offset just
      // taken from dataFile.length().
      dataFile.seek((int) dataFile.length());

      try {
        //读取头部
        idxFile.seek(0);
        idxFile.read(idxBuffer, 0, headerSize);
        idxHeader.readFrom(idxBuffer, 0);
        int lastTime = idxHeader.time;

        // The first header holds the newest stored time (lastTime) and the last header the oldest
        // (earliestTime), because the index is kept newest first.
        idxFile.seek(idxFile.length() - headerSize);
        idxFile.read(idxBuffer, 0, headerSize);
        idxHeader.readFrom(idxBuffer, 0);
        int earliestTime = idxHeader.time;

        // The branches below compare the batch's time range with the stored range: wholly newer,
        // wholly older, overlapping, or sharing the same newest time, in which case nothing is
        // written and true is returned.
        int appendFeedNewestTime = ((QzoneFeed) iFeedArry.get(0)).pubdate;
        int appendFeedEarliestTime = ((QzoneFeed) iFeedArry.get(iFeedArry.size() - 1)).pubdate;

        idxFile.seek(0);

        // Wholly newer batch: its headers are written first into a fresh index copy, then every
        // old header is copied after them. A MoreFeed here keeps its own pubdate, with no minus 1,
        // and stops the batch.
        if (appendFeedEarliestTime > lastTime) { // 最后一种情况；
          idxFileCopy = openWriteFile(baseFilePath, 0);
          idxFileCopy.setLength(0);

          //从最晚的时间开始写入；
          for (int iFeedIdx = 0; iFeedIdx < iFeedArry.size(); iFeedIdx++) {
            QzoneFeed aQZFeed = (QzoneFeed) iFeedArry.get(iFeedIdx);
            if (aQZFeed.feedname.compareToIgnoreCase(FeedInitvAccess.this.moreFeedTag) == 0) {
              //moreTag
              idxHeader.set(0, 0, aQZFeed.pubdate);
              idxHeader.writeTo(idxBuffer2, 0);
              idxFileCopy.write(idxBuffer2);
              break;
            }
            byte feedByte[] = encodeFeed(aQZFeed);
            if (feedByte == null || feedByte.length <= 0)
              continue;

            idxHeader.set((int) dataFile.length(), feedByte.length, aQZFeed.pubdate);
            idxHeader.writeTo(idxBuffer2, 0);
            dataFile.write(feedByte);
            idxFileCopy.write(idxBuffer2);
          }

          //开始读取
          idxFile.seek(0);
          // Old headers, markers included, are copied unchanged, so their data offsets stay valid
          // because the data file was only appended to.
          int readSize = idxFile.read(idxBuffer, 0, headerSize);
          while (readSize == headerSize) {
            idxFileCopy.write(idxBuffer);
            readSize = idxFile.read(idxBuffer, 0, headerSize);
          }
        }
        else {
          // Wholly older batch: headers are appended to the existing index in place without a
          // copy.
          if (appendFeedNewestTime < earliestTime) { // 第一种情况，直接加在文件后面；
            idxFile.seek(idxFile.length() - headerSize);
            idxFile.read(idxBuffer, 0, headerSize);
            idxHeader.readFrom(idxBuffer, 0);
            //如果是moreFeed，应该置0，并且删除文件中的MoreTag；
            if (idxHeader.offset == 0 && idxHeader.length == 0) {
              // A marker at the tail means "older feeds unknown"; it is removed because the
              // appended batch now fills that gap.
              idxFile.setLength(idxFile.length() - headerSize);
            }

            // feedEnd stays below size only when the loop broke on MoreFeed. aQZFeed is then that
            // element, and its pubdate minus 1 becomes the new tail marker.
            idxFile.seek(idxFile.length());
            int feedEnd = 0;
            QzoneFeed aQZFeed = null;
            for (feedEnd = 0; feedEnd < iFeedArry.size(); feedEnd++) {
              aQZFeed = (QzoneFeed) iFeedArry.get(feedEnd);
              if (aQZFeed.feedname.compareToIgnoreCase(FeedInitvAccess.this.moreFeedTag) == 0) {
                break;//MoreFeed不写入Data文件;
              }
              byte feedByte[] = encodeFeed(aQZFeed);
              if (feedByte == null || feedByte.length <= 0)
                continue;

              idxHeader.set((int) dataFile.length(), feedByte.length, aQZFeed.pubdate);
              idxHeader.writeTo(idxBuffer2, 0);
              dataFile.write(feedByte);
              idxFile.write(idxBuffer2);
            }
            if (feedEnd < iFeedArry.size()) {
              idxHeader.set(0, 0, aQZFeed.pubdate - 1);
              idxHeader.writeTo(idxBuffer2, 0);
              idxFile.write(idxBuffer2);
            }
          }
          else if (appendFeedNewestTime != lastTime) { // 第二种情况，补一段时空，需要重写文件了；
            // Overlapping batch: a merge by time into a fresh index copy. File headers and list
            // feeds are taken in descending time, like merging two sorted lists.
            idxFileCopy = openWriteFile(baseFilePath, 0);
            idxFileCopy.setLength(0);

            //读取数据，然后直接分别写入文件；
            boolean isMoreFeedWritten = false;
            // Once the list is used up or a MoreFeed is reached, aQZFeed is null, and the loop
            // then only drains the remaining file headers.
            int arrayPos = 0;
            QzoneFeed aQZFeed = (QzoneFeed) iFeedArry.get(arrayPos);

            //开始读取头部
            idxFile.seek(0);
            dataFile.seek(dataFile.length());
            int readSize = idxFile.read(idxBuffer, 0, headerSize);

            // Runs while either side has input; a short read marks the file side as finished.
            while (readSize == headerSize || aQZFeed != null) {
              // List used up: a marker with the last list element's pubdate minus 1 is written
              // once, then every remaining file header is copied verbatim.
              if (readSize == headerSize && aQZFeed == null) {
                //数组已经写完，补上MoreTag，再复制文件中剩下的头部
                if (isMoreFeedWritten == false) {
                  FeedInitvHeader iHeader = new FeedInitvHeader(this);
                  iHeader.set(0, 0, ((QzoneFeed) iFeedArry.get(iFeedArry.size() - 1)).pubdate - 1);

                  iHeader.writeTo(idxBuffer2, 0);
                  idxFileCopy.write(idxBuffer2);
                  isMoreFeedWritten = true;
                }
                idxFileCopy.write(idxBuffer);
                readSize = idxFile.read(idxBuffer, 0, headerSize);
                continue;
              }
              idxHeader.readFrom(idxBuffer, 0);
              // A stored header newer than the current list feed is kept only if its time lies
              // outside the batch's range and it is not a marker; stored entries inside the range
              // are replaced by the batch.
              if (readSize == headerSize && idxHeader.time > aQZFeed.pubdate) {//读取文件中的数据；
                //非将要写入，直接写入文件；
                if (idxHeader.time > appendFeedNewestTime
                    || idxHeader.time < appendFeedEarliestTime) {
                  if ((idxHeader.offset == 0 && idxHeader.length == 0) == false) {
                    idxFileCopy.write(idxBuffer);
                  }
                }
                readSize = idxFile.read(idxBuffer, 0, headerSize);
                continue;
              }
              else if (readSize != headerSize || idxHeader.time < aQZFeed.pubdate) {//读取数组中的数据；
                // A MoreFeed element ends the list side without writing a header, so the drain
                // branch above adds the marker.
                if (aQZFeed.feedname.compareToIgnoreCase(FeedInitvAccess.this.moreFeedTag) == 0)
                //MoreTag,那么就不用写入了;
                {
                  aQZFeed = null;
                  continue;
                }
                //开始写入文件数据；
                byte feedByte[] = encodeFeed(aQZFeed);
                if (feedByte == null || feedByte.length <= 0)
                  continue;

                // A new feed is always appended to the data file; the stored block for an entry
                // the batch replaces is left unreferenced until repairFiles compacts the file.
                idxHeader.set((int) dataFile.length(), feedByte.length, aQZFeed.pubdate);
                idxHeader.writeTo(idxBuffer2, 0);
                dataFile.write(feedByte);
                //不需要读取文件中的数据；
                idxFileCopy.write(idxBuffer2);
                arrayPos++;
                if (arrayPos < iFeedArry.size()) {
                  aQZFeed = (QzoneFeed) iFeedArry.get(arrayPos);
                }
                else {
                  aQZFeed = null;
                }
                continue;
              }
              else { //两者相等；
                // Equal times: the stored header is kept instead of re-encoding the feed. The flag
                // suppresses the extra marker later, because the stored entries already cover this
                // point.
                isMoreFeedWritten = true;//无论是否为MoreFeed，都不用写入了；
                idxFileCopy.write(idxBuffer);
                //文件与数组都读取下一条；
                arrayPos++;
                if (arrayPos < iFeedArry.size()) {
                  aQZFeed = (QzoneFeed) iFeedArry.get(arrayPos);
                }
                else {
                  aQZFeed = null;
                }
                // Both sides advance here. Example: stored times 50, 40 and list 45, 40 give 50
                // (kept if outside 40..45), 45 (new), 40 (stored), then the drain.
                readSize = idxFile.read(idxBuffer, 0, headerSize);
              }
            }
          }
        }

      }
      catch (IOException e) {
        //写入异常，不存储就行了。
        return false;
      }
      catch (Exception e) {
        //不存则是最好的选择
        return false;
      }

    }
    catch (Throwable e) //保存失败了；
    {
      return false;
    }
    finally {
      if (idxFile != null) {
        closeFile(idxFile);
      }
      if (idxFileCopy != null) {
        closeFile(idxFileCopy);
        removeOlderCopy(baseFilePath, 0);
      }
      if (dataFile != null) {
        closeFile(dataFile);
      }
    }

    return true;
  }

  /**
   * 把QzoneFeed读取出来，
   *
   * @param iQQUin;
   */
  public synchronized List loadFeeds(int iQQUin, int iFirstTime, int iMinCount) {
    // Returns feeds strictly older than iFirstTime in stored order. At most iMinCount are decoded,
    // plus one trailing MoreFeed placeholder when more index entries remain unread.
    List resultArray = new ArrayList();
    // Holds the pubdate of the last feed added, so the error handlers can place a marker just
    // below it; it stays 0 if nothing was read yet.
    int lastReadTime = 0;//用于出错回复；
    //Read Files
    String baseFilePath = String.valueOf(iQQUin) + File.separator + baseFileName;
    // A missing file in the pair clears both and returns an empty list; an empty file returns an
    // empty list without deleting.
    RandomAccessFile idxFile = openFile(baseFilePath, 0, true);
    RandomAccessFile dataFile = openFile(baseFilePath, 1, true);

    try {
      try {
        if (idxFile == null || dataFile == null) {
          deleteCacheFiles(baseFilePath);
          return resultArray;
        }

        long idxLen = idxFile.length();
        long dataLen = dataFile.length();
        if (idxLen <= 0 || dataLen <= 0)
          return resultArray;

        //1.校验数据的长度，防止OOM；
        if (idxLen > maxRecordCount * headerSize) {
          // Trimming the index to 250 entries bounds both the loop and the number of data reads.
          idxFile.setLength(maxRecordCount * headerSize);
          idxLen = idxFile.length();
        }

        int feedBufferSize = bufferSize;
        byte indexBuffer[] = new byte[headerSize];
        byte feedBytes[] = new byte[feedBufferSize];
        final FeedInitvHeader idxHeader = new FeedInitvHeader(this);
        idxFile.seek(0);
        // Headers at or after iFirstTime are skipped without reading data, which lets a caller
        // page backwards by passing the oldest time it already has.
        while (idxFile.read(indexBuffer, 0, headerSize) == headerSize) {
          idxHeader.readFrom(indexBuffer, 0);
          if (idxHeader.time < iFirstTime) {
            // Markers carry no data and are passed over, so a gap in the stored timeline does not
            // stop loading.
            if (idxHeader.offset == 0 && idxHeader.length == 0) //没有Feed找不到；
            {
              continue;
            }
            //判断是能超过时间限制；
            long lHourBefore = DateUtil.getHourOffset(idxHeader.time);
            // Stops at the first entry for which DateUtil.getHourOffset returns more than 168 (24
            // × 7); entries after it are older still and are not read.
            if (lHourBefore > 24 * 7)
              break;

            //判断是否读越界
            if (idxHeader.offset + idxHeader.length > dataLen) //超过文件的长度；
              break;

            // The buffer only grows and is reused, so a feed shorter than an earlier one is
            // decoded from a buffer that may be longer than its length.
            if (idxHeader.length > feedBufferSize) {
              feedBufferSize = idxHeader.length;
              feedBytes = new byte[feedBufferSize];
            }
            dataFile.seek(idxHeader.offset);
            int readSize = dataFile.read(feedBytes, 0, idxHeader.length);
            if (readSize != idxHeader.length) //读取不完整；
              break;

            QzoneFeed aQFeed = decodeFeed(feedBytes);
            if (aQFeed != null) {
              resultArray.add(aQFeed);
            }

            //超过了阀值；
            if (resultArray.size() >= iMinCount) {
              //不是更新到底了；
              if (idxFile.getFilePointer() < idxFile.length()) {
                // The placeholder takes the time of the last feed returned, marking where the next
                // page should start.
                QzoneFeed moreFeed = new QzoneFeed();
                moreFeed.feedname = this.moreFeedTag;
                moreFeed.pubdate = idxHeader.time;
                resultArray.add(moreFeed);
              }
              break;
            }

            // Updated only after the feed has been added, so recovery never places its marker
            // above a returned feed.
            lastReadTime = aQFeed.pubdate;
          }
        }
      }
      catch (IOException e) {
        //Exception,可能是要读的部分文件损坏了；
        int idxPos = (int) idxFile.getFilePointer();
        // Drops the header being read when the error hit and every header after it. Example:
        // pointer at 36 truncates to 24, keeping two entries, and the marker below is written at
        // offset 24.
        if (idxPos > headerSize) {
          idxFile.setLength(idxPos - headerSize);
        }

        // The caller gets a MoreFeed at lastReadTime minus 1, matching the marker stored in the
        // index, so a later load or save can continue from the same point.
        QzoneFeed moreFeed = new QzoneFeed();
        moreFeed.feedname = this.moreFeedTag;
        moreFeed.pubdate = lastReadTime - 1;
        resultArray.add(moreFeed);

        byte idxByte[] = new byte[headerSize];
        final FeedInitvHeader idxHeader = new FeedInitvHeader(this);
        idxHeader.set(0, 0, lastReadTime - 1);
        idxHeader.writeTo(idxByte, 0);
        idxFile.write(idxByte);
      }
      catch (Exception e)
      {
        // Same recovery as the IOException handler, applied to any other exception raised while
        // reading or decoding.
        int idxPos = (int) idxFile.getFilePointer();
        if (idxPos > headerSize) {
          idxFile.setLength(idxPos - headerSize);
        }

        QzoneFeed moreFeed = new QzoneFeed();
        moreFeed.feedname = this.moreFeedTag;
        moreFeed.pubdate = lastReadTime - 1;
        resultArray.add(moreFeed);

        byte idxByte[] = new byte[headerSize];
        final FeedInitvHeader idxHeader = new FeedInitvHeader(this);
        idxHeader.set(0, 0, lastReadTime - 1);
        idxHeader.writeTo(idxByte, 0);
        idxFile.write(idxByte);
      }
    }
    catch (Throwable e) {
      //恢复失败，返回已读取的部分；
    }
    finally {
      if (idxFile != null) {
        closeFile(idxFile);
      }
      if (dataFile != null) {
        closeFile(dataFile);
      }
    }

    return resultArray;
  }

  /**
   * Reports whether hasValidIndexAndData held for the files before they are deleted; deletion
   * happens in either case.
   */
  public boolean removeFeeds(int iQQUin) {
    String baseFilePath = String.valueOf(iQQUin) + File.separator + baseFileName;
    boolean bRtVal = super.hasValidIndexAndData(baseFilePath);
    deleteCacheFiles(baseFilePath);
    return bRtVal;
  }

}
