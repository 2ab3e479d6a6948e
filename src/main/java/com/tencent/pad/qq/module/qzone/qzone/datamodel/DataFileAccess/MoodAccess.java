/*
 * Caches each owner's moods on disk under a per-owner "Mood" path as an index file and a data
 * file, opened through the inherited openFile with 0 for the index and 1 for the data. loadMoods
 * and saveMoods are synchronized, and both call compact first, so the index is trimmed and an
 * oversized data file is rewritten before any read or write. Moods are encoded with UniAttribute
 * under the key "mood". Each index record gives the offset, length and date of one encoded mood,
 * and a record with zero offset and length stands for older moods not yet fetched. Callers see
 * such markers as Mood objects whose moodid is "More".
 */
package com.tencent.pad.qq.module.qzone.qzone.datamodel.DataFileAccess;

import cannon.Mood;

import com.qq.jce.wup.UniAttribute;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

/**
 * Stores moods in two files: an index of 12-byte records (data offset, data length,
 * publish date), newest first, and a data file holding the encoded moods.
 * An index record with offset and length 0 marks that older moods were not loaded yet.
 */
public class MoodAccess extends BaseAccess
{
  /**
   * Shared instance, created on the first getInstance call.
   */
  static MoodAccess mThis = null;
  /**
   * Placeholder moodid: loadMoods returns a Mood with this id where the cache stops before older
   * moods, and saveMoods compares against it case-insensitively and turns such an entry into an
   * index marker.
   */
  public static final String MORE_MARK = "More";
  final String moodDirName;
  /**
   * These values match the literals the methods below use: 12-byte index records, a 5120-byte
   * starting read buffer, at most 2000 records (2000 × 12 = 24000 bytes of index) and a data file
   * limit of 1048576 bytes (1 MiB).
   */
  final int recordSize;
  final int bufferSize;
  final int maxMoodCount;
  final int maxDataFileSize;

  public MoodAccess()
  {
    this.moodDirName = "Mood";
    this.recordSize = 12;
    this.bufferSize = 5120;
    this.maxMoodCount = 2000;
    this.maxDataFileSize = 1048576;
  }

  /**
   * Reverses encodeMood: the utf8 encoding name and the key "mood" must match what encodeMood
   * writes, so that the stored entry is found.
   */
  private Mood decodeMood(byte[] data){
    UniAttribute channel = new UniAttribute();
    channel.setEncodeName("utf8");
    channel.decode(data);
    return (Mood)channel.get("mood");
  };

  /**
   * Returns null for a null mood; every save path writes an index record only when the bytes are
   * non-null and non-empty, so such a mood is skipped.
   */
  private byte[] encodeMood(Mood mood){
    if (mood == null){
      return null;
    }
    UniAttribute channel = new UniAttribute();
    channel.setEncodeName("utf8");
    channel.put("mood", mood);
    return channel.encode();
  };

  /**
   * Trims the index to its newest records and, once the data file has grown too large,
   * rewrites both files so that only the indexed moods remain.
   */
  private void compact(String path){
    RandomAccessFile indexFile = openFile(path, 0, false);
    RandomAccessFile tempIndexFile = null;
    RandomAccessFile dataFile = openFile(path, 1, false);
    RandomAccessFile tempDataFile = null;
    try{
        // If either file cannot be opened, or either one is empty, the whole cache pair is deleted
        // so index and data do not drift apart; the finally block still closes whatever was
        // opened.
        if ((indexFile == null) || (dataFile == null)){
            deleteCacheFiles(path);
            return;
        }
        if ((indexFile.length() <= 0L) || (dataFile.length() <= 0L)){
            deleteCacheFiles(path);
            return;
        }
        // 24000 bytes is 2000 records of 12 bytes, so the cut always falls on a record boundary
        // and keeps the first 2000 records, which are the newest because the index is stored
        // newest first.
        if (indexFile.length() > 24000L){
            indexFile.setLength(24000L);
        }
        // The rewrite happens only above 1 MiB: every indexed mood is copied into fresh files in
        // index order, so data the index no longer points to is left behind.
        if (dataFile.length() > 1048576L){
            tempIndexFile = openWriteFile(path, 0);
            tempDataFile = openWriteFile(path, 1);
            byte[] record = new byte[12];
            byte[] buffer = new byte[5120];
            int bufferLength = 5120;
            MoodDataFile entry = new MoodDataFile(this);
            // Each record's new offset is the temp data file's length just before its bytes are
            // appended, so data is packed in index order; e.g. records (offset 900000, length 300)
            // then (offset 10, length 200) become (0, 300) and (300, 200).
            while (indexFile.read(record, 0, 12) == 12){
                entry.read(record, 0);
                // marker records are copied as they are; they point into no data
                if ((entry.first == 0) && (entry.second == 0)){
                    tempIndexFile.write(record);
                }
                if (entry.second > 0){
                    // The buffer grows only when a record is longer than any seen so far, and it
                    // is reused for the records that follow.
                    if (entry.second > bufferLength){
                        buffer = new byte[entry.second];
                        bufferLength = entry.second;
                    }
                    dataFile.seek(entry.first);
                    int read = dataFile.read(buffer, 0, entry.second);
                    // A short read ends the copy; later index records are not carried into the
                    // temp files.
                    if (read != entry.second){
                        break;
                    }
                    entry.setOffsets((int)tempDataFile.length(), read, entry.third);
                    entry.write(record, 0);
                    tempIndexFile.write(record);
                    tempDataFile.write(buffer, 0, read);
                }
            }
        }
    }
    catch (IOException e)
    {
        // the files are closed below in every case
    }
    catch (Exception e)
    {
    }
    finally{
        if (indexFile != null){
            closeFile(indexFile);
        }
        // removeOlderCopy runs for a handle only when a temp file was opened for it, which happens
        // only in the rewrite branch above.
        if (tempIndexFile != null){
            closeFile(tempIndexFile);
            removeOlderCopy(path, 0);
        }
        if (dataFile != null){
            closeFile(dataFile);
        }
        if (tempDataFile != null){
            closeFile(tempDataFile);
            removeOlderCopy(path, 1);
        }
    }
  };

  public static MoodAccess getInstance(){
    if (mThis == null){
      mThis = new MoodAccess();
    }
    return mThis;
  }

  /**
   * Walks the owner's index from its newest record, skips records dated at or after beforeDate,
   * and returns up to maxCount decoded moods, possibly followed by a "More" placeholder.
   */
  public synchronized List loadMoods(int ownerId, int beforeDate, int maxCount)
  {
    ArrayList moods = new ArrayList();
    String path = String.valueOf(ownerId) + File.separator + "Mood";
    // Compaction runs before the files are opened here, so this read sees the result of any trim
    // or rewrite.
    compact(path);
    RandomAccessFile indexFile = openFile(path, 0, true);
    RandomAccessFile dataFile = openFile(path, 1, true);
    try{
        // lastDate holds the date of the last mood added, so the error handlers can write a marker
        // dated just before it.
        int lastDate = beforeDate;
        try{
            if ((indexFile == null) || (dataFile == null)){
                deleteCacheFiles(path);
                return moods;
            }
            long indexLength = indexFile.length();
            long dataLength = dataFile.length();
            if ((indexLength <= 0L) || (dataLength <= 0L)){
                return moods;
            }
            byte[] record = new byte[12];
            byte[] buffer = new byte[5120];
            int bufferLength = 5120;
            MoodDataFile entry = new MoodDataFile(this);
            indexFile.seek(0L);
            while (indexFile.read(record, 0, 12) == 12){
                entry.read(record, 0);
                // The test is strictly less than, so passing the pubdate of the last returned mood
                // as the next beforeDate does not return that mood again.
                if (entry.third < beforeDate){
                    // A marker inside the requested range ends the page, and the caller gets a
                    // "More" placeholder carrying the marker's date in place of moods that are not
                    // cached.
                    if ((entry.first == 0) && (entry.second == 0)){
                        Mood more = new Mood();
                        more.moodid = "More";
                        more.pubdate = entry.third;
                        moods.add(more);
                        break;
                    }
                    // A record that points past the end of the data file ends the walk without a
                    // placeholder.
                    if (entry.first + entry.second > dataLength){
                        break;
                    }
                    if (entry.second > bufferLength){
                        buffer = new byte[entry.second];
                        bufferLength = entry.second;
                    }
                    dataFile.seek(entry.first);
                    if (dataFile.read(buffer, 0, entry.second) != entry.second){
                        break;
                    }
                    // Example with maxCount 2, index dates 50, 40, 30, 20 and beforeDate 45: 50 is
                    // skipped, 40 and 30 are decoded, and the count reaches 2 with one record
                    // left, so "More" with pubdate 30 is appended.
                    Mood mood = decodeMood(buffer);
                    if (mood != null){
                        moods.add(mood);
                    }
                    if (moods.size() >= maxCount){
                        // The placeholder is added only while unread index bytes remain; if the
                        // last record filled the page, none is added.
                        if (indexFile.getFilePointer() < indexFile.length()){
                            Mood more = new Mood();
                            more.moodid = "More";
                            more.pubdate = entry.third;
                            moods.add(more);
                        }
                        break;
                    }
                    lastDate = mood.pubdate;
                }
            }
        }
        catch (IOException e){
            // drop the record that failed and end the index with a marker
            int position = (int)indexFile.getFilePointer();
            // The index is cut back by one record so the record being read when the failure
            // happened is dropped, the first record too.
            if (position >= 12){
                position -= 12;
                indexFile.setLength(position);
            }
            Mood more = new Mood();
            more.moodid = "More";
            // lastDate - 1 makes the next page start strictly before the last mood returned. If no
            // mood was returned, lastDate is beforeDate.
            more.pubdate = (lastDate - 1);
            moods.add(more);
            byte[] marker = new byte[12];
            MoodDataFile entry = new MoodDataFile(this);
            entry.setOffsets(0, 0, lastDate - 1);
            entry.write(marker, 0);
            // The cut moves the file pointer back to the cut end, so the marker takes the place of
            // the dropped record.
            indexFile.write(marker);
        }
        catch (Exception e){
            // Other exceptions are handled like the IOException branch: one record is cut from the
            // index and a marker dated lastDate - 1 is written in its place.
            int position = (int)indexFile.getFilePointer();
            if (position >= 12){
                position -= 12;
                indexFile.setLength(position);
            }
            Mood more = new Mood();
            more.moodid = "More";
            more.pubdate = (lastDate - 1);
            moods.add(more);
            byte[] marker = new byte[12];
            MoodDataFile entry = new MoodDataFile(this);
            entry.setOffsets(0, 0, lastDate - 1);
            entry.write(marker, 0);
            indexFile.write(marker);
        }
    }
    catch (Throwable e){
        // whatever was read so far is returned
    }
    finally{
      // Both files are closed in every case, including the early returns above.
      if (indexFile != null){
        closeFile(indexFile);
      }
      if (dataFile != null){
        closeFile(dataFile);
      }
    }
    return moods;
  };

  /**
   * Removes the owner's index and data through deleteCacheFiles and reports true without checking
   * the outcome.
   */
  public boolean deleteMoods(int ownerId){
    deleteCacheFiles(String.valueOf(ownerId) + File.separator + "Mood");
    return true;
  };

  /**
   * Treats element 0 of the list as the newest mood and the last element as the oldest. Returns
   * false for a null or empty list, when a file cannot be opened, or when anything is thrown, and
   * true otherwise.
   */
  public synchronized boolean saveMoods(List moods, int ownerId){
    if ((moods == null) || (moods.size() == 0)){
        return false;
    }
    String path = String.valueOf(ownerId) + File.separator + "Mood";
    compact(path);
    RandomAccessFile indexFile = openFile(path, 0, false);
    RandomAccessFile tempFile = null;
    RandomAccessFile dataFile = openFile(path, 1, false);
    try{
        if ((indexFile == null) || (dataFile == null)){
            deleteCacheFiles(path);
            return false;
        }
        byte[] record = new byte[12];
        byte[] outRecord = new byte[12];
        MoodDataFile entry = new MoodDataFile(this);
        // When both files hold data, the first and last index records give the stored date range,
        // and the list's first and last pubdates are compared with it to choose prepend, append or
        // merge.
        if ((indexFile.length() != 0L) && (dataFile.length() != 0L)){
            indexFile.seek(0L);
            // New mood bytes are always written at the end of the data file, so each record's
            // offset is the data length just before that write.
            dataFile.seek((int)dataFile.length());
            indexFile.seek(0L);
            indexFile.read(record, 0, 12);
            entry.read(record, 0);
            int newestStored = entry.third;
            indexFile.seek(indexFile.length() - 12L);
            indexFile.read(record, 0, 12);
            entry.read(record, 0);
            int oldestStored = entry.third;
            int newestSaved = ((Mood)moods.get(0)).pubdate;
            int oldestSaved = ((Mood)moods.get(moods.size() - 1)).pubdate;
            indexFile.seek(0L);
            // Example: stored dates 100..60 and new dates 150..120 give oldestSaved 120 >
            // newestStored 100, so the new records go into a temp index, followed by a copy of
            // every stored record.
            if (oldestSaved > newestStored){
                // all new moods are newer: put them ahead of the stored records
                tempFile = openWriteFile(path, 0);
                tempFile.setLength(0L);
                for (int i = 0; i < moods.size(); i++){
                    Mood mood = (Mood)moods.get(i);
                    if (mood.moodid.compareToIgnoreCase("More") == 0){
                        // The marker takes the last list element's pubdate minus one, and any list
                        // entries after the placeholder are ignored.
                        entry.setOffsets(0, 0, ((Mood)moods.get(moods.size() - 1)).pubdate - 1);
                        entry.write(outRecord, 0);
                        tempFile.write(outRecord);
                        break;
                    }
                    byte[] data = encodeMood(mood);
                    if ((data != null) && (data.length > 0)){
                        entry.setOffsets((int)dataFile.length(), data.length, mood.pubdate);
                        entry.write(outRecord, 0);
                        dataFile.write(data);
                        tempFile.write(outRecord);
                    }
                }
                indexFile.seek(0L);
                for (int read = indexFile.read(record, 0, 12); read == 12; read = indexFile.read(record, 0, 12)){
                    tempFile.write(record);
                }
            } else if (newestSaved < oldestStored){
                // all new moods are older: append them after the stored records
                indexFile.seek(indexFile.length() - 12L);
                indexFile.read(record, 0, 12);
                entry.read(record, 0);
                if ((entry.first == 0) && (entry.second == 0)){
                    indexFile.setLength(indexFile.length() - 12L);
                }
                indexFile.seek(indexFile.length());
                Mood mood = null;
                int i = 0;
                boolean complete;
                while (true){
                    if (i >= moods.size()){
                        complete = true;
                        break;
                    }
                    mood = (Mood)moods.get(i);
                    if (mood.moodid.compareToIgnoreCase("More") == 0){
                        complete = false;
                        break;
                    }
                    byte[] data = encodeMood(mood);
                    if ((data != null) && (data.length > 0)){
                        entry.setOffsets((int)dataFile.length(), data.length, mood.pubdate);
                        entry.write(outRecord, 0);
                        dataFile.write(data);
                        indexFile.write(outRecord);
                    }
                    i++;
                }
                // In this branch the marker keeps the placeholder's own pubdate, not minus one as
                // in the other branches.
                if (!complete){
                    entry.setOffsets(0, 0, mood.pubdate);
                    entry.write(outRecord, 0);
                    indexFile.write(outRecord);
                }
                // The index was changed in place, so tempFile stays null and the finally block
                // skips removeOlderCopy for the index.
                tempFile = null;
            } else{
                // overlapping dates: merge stored and new records, newest first
                boolean insertMarker = true;
                tempFile = openWriteFile(path, 0);
                tempFile.setLength(0L);
                Mood mood = (Mood)moods.get(0);
                indexFile.seek(0L);
                dataFile.seek(dataFile.length());
                int read = indexFile.read(record, 0, 12);
                int next = 0;
                merge:
                while ((read == 12) || (mood != null)){
                    if ((read == 12) && (mood == null)){
                        // The first time the list runs out with insertMarker set, a marker dated
                        // the last element's pubdate minus one is written, and any stored markers
                        // that follow are passed over.
                        if (insertMarker){
                            MoodDataFile marker = new MoodDataFile(this);
                            marker.setOffsets(0, 0, ((Mood)moods.get(moods.size() - 1)).pubdate - 1);
                            marker.write(outRecord, 0);
                            tempFile.write(outRecord);
                            insertMarker = false;
                            // skip stored marker records
                            while (true){
                                entry.read(record, 0);
                                // Records with a zero offset and zero length are passed over here
                                // before stored records resume after the inserted marker.
                                if ((entry.first == 0) && (entry.second == 0)){
                                    read = indexFile.read(record, 0, 12);
                                    if (read == 12){
                                        continue;
                                    }
                                }
                                if (read != 12){
                                    insertMarker = false;
                                    continue merge;
                                }
                                break;
                            }
                        }
                        tempFile.write(record);
                        read = indexFile.read(record, 0, 12);
                        continue;
                    }
                    // Once the stored records are used up, the remaining new moods are appended,
                    // and a placeholder becomes a marker and ends the list.
                    if ((read != 12) && (mood != null)){
                        if (mood.moodid.compareToIgnoreCase("More") == 0){
                            MoodDataFile marker = new MoodDataFile(this);
                            marker.setOffsets(0, 0, ((Mood)moods.get(moods.size() - 1)).pubdate - 1);
                            marker.write(outRecord, 0);
                            tempFile.write(outRecord);
                            mood = null;
                            continue;
                        }
                        byte[] data = encodeMood(mood);
                        if ((data != null) && (data.length > 0)){
                            entry.setOffsets((int)dataFile.length(), data.length, mood.pubdate);
                            entry.write(outRecord, 0);
                            dataFile.write(data);
                            tempFile.write(outRecord);
                            next++;
                            if (next < moods.size()){
                                mood = (Mood)moods.get(next);
                            } else{
                                mood = null;
                            }
                        }
                        continue;
                    }
                    entry.read(record, 0);
                    // A stored record newer than the current new mood is kept only if it is also
                    // newer than the whole new list and is not a marker. E.g. with newestSaved 90
                    // and the current mood at 80, a stored 95 is kept and a stored 85 is dropped.
                    if (entry.third > mood.pubdate){
                        insertMarker = true;
                        if ((entry.third > newestSaved) && ((entry.first != 0) || (entry.second != 0))){
                            tempFile.write(record);
                        }
                        read = indexFile.read(record, 0, 12);
                        continue;
                    }
                    // A stored record older than the current mood: the new mood is written first,
                    // and the same stored record is compared again with the next new mood.
                    if (entry.third < mood.pubdate){
                        if (mood.moodid.compareToIgnoreCase("More") == 0){
                            mood = null;
                            continue;
                        }
                        insertMarker = true;
                        byte[] data = encodeMood(mood);
                        if ((data != null) && (data.length > 0)){
                            entry.setOffsets((int)dataFile.length(), data.length, mood.pubdate);
                            entry.write(outRecord, 0);
                            dataFile.write(data);
                            tempFile.write(outRecord);
                            next++;
                            if (next < moods.size()){
                                mood = (Mood)moods.get(next);
                            } else{
                                mood = null;
                            }
                        }
                        continue;
                    }
                    // Equal dates: the new mood replaces the stored record, and both sequences
                    // advance.
                    if (mood.moodid.compareToIgnoreCase("More") == 0){
                        mood = null;
                        continue;
                    }
                    insertMarker = false;
                    byte[] data = encodeMood(mood);
                    if ((data != null) && (data.length > 0)){
                        entry.setOffsets((int)dataFile.length(), data.length, mood.pubdate);
                        entry.write(outRecord, 0);
                        dataFile.write(data);
                        tempFile.write(outRecord);
                    }
                    next++;
                    mood = (next < moods.size()) ? (Mood)moods.get(next) : null;
                    read = indexFile.read(record, 0, 12);
                }
            }
        } else{
            // With an empty or unopened index or data, both files are truncated and the list is
            // written from offset 0 as a fresh index, with a placeholder becoming the final
            // marker.
            indexFile.setLength(0L);
            dataFile.setLength(0L);
            for (int i = 0; i < moods.size(); i++){
                Mood mood = (Mood)moods.get(i);
                if (mood.moodid.compareToIgnoreCase("More") == 0){
                    entry.setOffsets(0, 0, ((Mood)moods.get(moods.size() - 1)).pubdate - 1);
                    entry.write(outRecord, 0);
                    indexFile.write(outRecord);
                    break;
                }
                byte[] data = encodeMood(mood);
                if ((data != null) && (data.length > 0)){
                    entry.setOffsets((int)dataFile.length(), data.length, mood.pubdate);
                    entry.write(outRecord, 0);
                    dataFile.write(data);
                    indexFile.write(outRecord);
                }
            }
            tempFile = null;
        }
        // Returning here still runs the finally block, which closes the files.
        return true;
    }
    catch (IOException e)
    {
        // any failure reports the save as unsuccessful
    }
    catch (Exception e)
    {
    }
    catch (Throwable e)
    {
    }
    finally
    {
        if (indexFile != null){
            closeFile(indexFile);
        }
        // Reached with a temp file only from the prepend and merge branches, the ones that wrote a
        // temp index.
        if (tempFile != null){
            closeFile(tempFile);
            removeOlderCopy(path, 0);
        }
        if (dataFile != null){
            closeFile(dataFile);
        }
    }
    return false;
  };
}
