/*
 * Keeps a per-account reading history of online books as a flat file of fixed-size binary records,
 * and maps books and chapters to their cached files on disk. Each record's field widths come from
 * the UTF-16LE byte sizes of template strings, cached lazily in static fields, and
 * getMaxPackageLength sums them into one record size. addTag, delTag, read and readAll open the
 * history file, locate a slot with findTask by scanning record IDs, then seek there and call
 * writeOnePackage or readOnePackage, whose field order must stay identical. At most MAX_COUNT
 * records fit; when the file is full, the record with the smallest timestamp is zeroed and its
 * book folder cleared to make room.
 */
package com.tencent.pad.qq.apps.reader.online;

import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.apps.reader.Constant;
import com.tencent.pad.qq.apps.reader.ReaderLogic;
import com.tencent.pad.qq.apps.reader.util.Utility;
import com.tencent.padqq.utils.QQLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class OnlineHandle
{
  /**
   * Only the length of this template is used: 5, the width to which checkChapterId zero-pads
   * chapter ids and the prefix length that getChapterName strips.
   */
  public static final String CHAPTER_ID_MODEL_STR = "00000";

  public static final String ENCODE_GB2312 = "GB2312";
  public static final String ENCODE_GBK = "GBK";
  public static final String ENCODE_UMD = "UMD";
  public static final String ENCODE_UTF16BE = "UTF-16BE";
  public static final String ENCODE_UTF16LE = "UTF-16LE";
  public static final String ENCODE_UTF8 = "UTF-8";
  /**
   * Fill text handed to Utility.writeString and Utility.readString for padding fixed-width fields.
   */
  public static final String FILLONE = "*";
  /**
   * The MAX_*_STR and TIME_STR templates are used only for their lengths: as character widths
   * passed to writeString, and, encoded as UTF-16LE, as byte widths read back; 30 characters give
   * 60 bytes, 50 give 100, 100 give 200.
   */
  public static final String MAX_BOOKAUTHOR_STR = "000000000000000000000000000000";
  public static final String MAX_BOOKNAME_STR = "000000000000000000000000000000";
  public static final String MAX_CHAPTERNAME_STR = "000000000000000000000000000000";
  public static final String MAX_DESCRI_STR = "000000000000000000000000000000";
  public static final String MAX_ID_STR = "00000000000000000000000000000000000000000000000000";
  public static final String MAX_URL_STR = "0000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000";
  /**
   * 19 characters, so the time slot is 38 bytes once encoded.
   */
  public static final String TIME_STR = "1983-08-22 00:00:00";
  /**
   * Cached byte widths; -1 means not computed yet, and each getter fills its field on first call.
   */
  private static int ONE_PACKAGE_LENGTH = -1;
  private static int MAX_BOOKNAME_30 = -1;
  private static int MAX_BOOKAUHOR_30 = -1;
  private static int MAX_CHAPTERNAME_30 = -1;
  private static int MAX_DESCRI_30 = -1;
  private static int TIME_LENGTH = -1;
  private static int MAX_URL_100 = -1;
  private static int MAX_ID_50 = -1;
  /**
   * Replaced by getMaxIDLength with the decoding of an all-zero ID field, the content of an erased
   * slot; it stays empty until that method has run once.
   */
  private static String EMPTYIDSTR = "";

  /**
   * Record capacity of the history file: getMaxFileLength gives 20 * 1010 = 20200 bytes.
   */
  private static final int MAX_COUNT = 20;
  
  /**
   * Chooses the slot to write: the book's existing record, else a zeroed slot, else the end of the
   * file while it holds fewer than MAX_COUNT records, else the slot freed by delOldest, which
   * leaves the pointer there. Returns false for a null tag, an empty book id, a failed eviction or
   * an I/O error.
   */
  public static boolean addTag(OnlineTag tag)
  {
	boolean r = false;
    if ((tag == null) || (tag.getBookId().equals(""))) 
    	return r;
    
    RandomAccessFile accessF = null;
    try
    {
      accessF = new RandomAccessFile(Utility.getAccessFileOrCreate(OnlineHandle.getHistoryAccess()), "rw");
      long l = findTask(tag.getBookId(), accessF);
      if(l>=0) 
      	accessF.seek(l);
      else{
      	l = findEmptyTast(accessF);
      	if(l >= 0) accessF.seek(l);
      	else{
      		// A file shorter than 20200 bytes still has room, so the record is appended at its
      		// end.
      		if(accessF.length() < getMaxFileLength()){
      			accessF.seek(accessF.length());
      		}else{ /*不够用, 删除旧的*/
      			if(!delOldest(accessF)) return false;
      		}
      	}
      }
      // writeOnePackage writes at the current pointer, so every branch above must have positioned
      // it first.
      r = writeOnePackage(tag, accessF);
      return r;
    }catch (FileNotFoundException e){
      QQLog.e("add FileNotFoundException : ", e.toString());
    }catch (IOException e){
        QQLog.e("add IOException : ", e.toString());
    }finally{
    	if (accessF != null)
          try
          {
            accessF.close();
          }catch (IOException e){  }
    }
    return r;
  }

  /**
   * Left-pads the decimal id with zeros to five digits: 7 becomes "00007"; ids of five or more
   * digits come back unchanged, e.g. 123456.
   */
  private static String checkChapterId(int chapterId)
  {
    String str = "" + chapterId;
    StringBuffer buffer = new StringBuffer();
    int len = CHAPTER_ID_MODEL_STR.length();
    for (int i = str.length(); i < len; i++)
    	buffer.append(0);
    buffer.append(str);
    return buffer.toString();
  }

  /**
   * Returns 0 when Utility.clear reports success for the current account's history file, otherwise
   * -1, including when something throws.
   */
  public static int delAll()
  {
    int i = -1;
    try
    {
        File historyFile = new File(getHistoryAccess());
        boolean r=Utility.clear(historyFile);
        if(r) i=0;
    }catch (Exception e)
    {
    	  e.printStackTrace();
    }
    return i;
  }

  /**
   * Clears the book's folder; the while loop runs at most once and only to return when
   * getBookFolder yields null or an empty path.
   */
  private static void delBook(OnlineTag tag)
  {
    if (tag == null) return;
    String bookPathStr="";
    while ((bookPathStr = getBookFolder(tag.getBookId(), tag.getSource())) == null || bookPathStr.length() <= 0)
      return;
    File bookFolder = new File(bookPathStr);
	Utility.clear(bookFolder);
  }

  /**
   * Scans every whole record, reading the 8-byte timestamp that follows the ID field, and picks
   * the smallest; on ties the earliest slot wins because the comparison is strict. The chosen
   * record's book folder is cleared, its slot zero-filled, and the pointer left at its start for
   * the caller's write. Returns false for an empty file.
   */
  private static boolean delOldest(RandomAccessFile file)
    throws IOException
  {
    boolean r=false;
    long offset2=-1;
    long l = Long.MAX_VALUE;
    if(file.length() <= 0) return false;
    // A trailing partial record, if any, is left out of the count.
    int count = (int)(file.length() / getMaxPackageLength());
    for(int i=0;i<count;i++){
    	long offset1 = i * getMaxPackageLength();
        file.seek(offset1 + getMaxIDLength());
        long timestamp = file.readLong();
    	if(timestamp < l){
    		offset2 = offset1;
    		l = timestamp;
    	}
    }
    if(offset2 != -1){
    	file.seek(offset2);
    	// The record is read before erasing so delBook gets its id and source.
    	OnlineTag tag = readOnePackage(file);
    	delBook(tag);
    	file.seek(offset2);
    	byte[] emptySlot = new byte[getMaxPackageLength()];
    	file.write(emptySlot);
    	file.seek(offset2);
    	r=true;
    }
    return r;
  }

  /**
   * Clears the book's folder before looking up the record, so the folder goes even when no history
   * entry exists. A found record is overwritten with zero bytes, the same bytes EMPTYIDSTR is
   * decoded from, so findEmptyTast can reuse the slot. Returns true only when a record was erased.
   */
  public static boolean delTag(OnlineTag tag)
  {
	  boolean r = false;
	  RandomAccessFile file = null;
	  if(tag == null) return r;
	  delBook(tag);
	  try{
		  file = new RandomAccessFile(Utility.getAccessFileOrCreate(getHistoryAccess()), "rw");
		  long num = findTask(tag.getBookId(), file);
		  if(num != -1){
			  file.seek(num);
			  byte[] emptySlot = new byte[getMaxPackageLength()]; 
			  file.write(emptySlot);
			  file.seek(num);		
			  r=true;
		  }
	  }catch (FileNotFoundException e){
	      QQLog.e("delTag FileNotFoundException : ", e.toString());
	  }catch (IOException e){
	      QQLog.e("delTag IOException : ",	e.toString());
	  }finally{
	      if (file != null)
	          try {
	              file.close();
	          } catch (IOException e) {
	              e.printStackTrace();
	          }
	  }
	  return r;
  }

  public static File findBookChapter(OnlineTag tag)
  {
      // Shorthand using the tag's id, source and chapter id.
      return findBookChapter(tag.getBookId(), tag.getSource(), tag.getChapterId());
  }

  /**
   * Resolves the chapter file inside BOOKS_ONLINE_PATH/<bookId><source>, creating that folder, or
   * replacing a plain file of that name, when needed. Returns the first file matching the padded
   * chapter-id prefix, or an uncreated File named by the padded id alone; null when source is
   * null, chapterId is not positive, or no directory results. With several matches, which comes
   * first follows listFiles order, which is unspecified.
   */
  public static File findBookChapter(String bookId, String source, int chapterId)
  {
      File chapterFile;
      File[] arrayOfFile;
      if ((source == null) || (chapterId <= 0)) return null;
      StringBuffer buffer = new StringBuffer();
      buffer.append(Constant.BOOKS_ONLINE_PATH).append(File.separator).append(bookId).append(source);
      String onlinePathStr = buffer.toString();
      File bookFolder = new File(onlinePathStr);
      String str = checkChapterId(chapterId);
      boolean bool = true;
      if (bookFolder.exists()) {
    	  if (!bookFolder.isDirectory()) {
    		  bookFolder.delete();
    		  bool = bookFolder.mkdirs();
    	  }
      }else{
    	  bool = bookFolder.mkdirs();
      }
      // If mkdirs failed, one mkdir is tried; the isDirectory check below decides the outcome.
      if(!bool) bookFolder.mkdir();
      if (bookFolder.isDirectory()) {
    	  arrayOfFile = bookFolder.listFiles(new PrefixTxtFilter(str));
    	  if (arrayOfFile == null || arrayOfFile.length <= 0) {
    		  chapterFile = new File(onlinePathStr + File.separator + str);
    	  }else{
    		  chapterFile = arrayOfFile[0];
    	  }
      }else{
    	  chapterFile = null;
      }
      return chapterFile;
  }

  /**
   * Finds a zeroed slot by searching for EMPTYIDSTR; the argument is taken before findTask runs,
   * so it is the value left by an earlier getMaxIDLength call.
   */
  private static long findEmptyTast(RandomAccessFile file)
    throws IOException
  {
    return findTask(EMPTYIDSTR, file);
  }

  /**
   * Fills in the chapter of a tag whose chapter id is zero or less from the stored record, or
   * chapter 1 when none is stored, then resolves the file; the passed tag is changed in place. The
   * stored chapter index is used for both index and id.
   */
  public static File findOnlineHistroy(OnlineTag tag)
  {
	  File chapterFile;
	  if (tag == null) chapterFile = null;
	  else{
	      if (tag.getChapterId() <= 0){
	          OnlineTag storedTag = getTag(tag.getBookId());
	          QQLog.i("OnlineHandle", " tempTag : " + storedTag);
	          if(storedTag == null) {
	              tag.setChapterIndex(1);
	              tag.setChapterId(1);
	          }else{
	              tag.setChapterIndex(storedTag.getChapterIndex());
	              tag.setChapterId(storedTag.getChapterIndex());
	              tag.setChapterTitle(storedTag.getChapterTitle());
	              tag.setFileLength(storedTag.getFileLength());
	          }
	      }
	      chapterFile = findBookChapter(tag);
	  }
      return chapterFile;
  }

  /**
   * Linear scan of the ID field of every whole record, returning the first record offset whose
   * decoded ID equals bookId, or -1. The finally block restores the caller's file pointer whatever
   * the outcome, so a lookup does not disturb an earlier seek.
   */
  private static long findTask(String bookId, RandomAccessFile file)
    throws IOException
  {
	  long offset = -1;
      long fp = file.getFilePointer();
      try{
	      if (file.length() <= 0) return offset;
          int i = (int)(file.length() / getMaxPackageLength());
  	      for(int j=0;j<i; j++){
  	    	  long offset1 = j * getMaxPackageLength();
    	      file.seek(offset1);
    	      byte[] idBytes = new byte[getMaxIDLength()];
    	      file.read(idBytes, 0, getMaxIDLength());
    	      if (bookId.equals(Utility.readString(idBytes,OnlineHandle.FILLONE))) return offset1;
    	  }
      }finally{
          file.seek(fp);
      }
      return offset;
  }

  public static List getAllTag()
  {
    return readAll();
  }

  /**
   * Builds BOOKS_ONLINE_PATH/<bookId><source>/<padded id><suffix> with '/' separators, e.g. book
   * "b1", source "s", chapter 7 and suffix ".txt" give ".../b1s/00007.txt"; null if the id is
   * empty, source or suffix is null, or chapterId is not positive.
   */
  private static String getBookAccess(String bookId, String source, int chapterId, String suffix)
  {
      if(bookId.length() <= 0 || source == null || chapterId <= 0 || suffix == null) return null;
      return Constant.BOOKS_ONLINE_PATH + "/" + bookId + source + "/" + checkChapterId(chapterId) + suffix;
  }

  /**
   * Same folder as getBookAccess without the chapter part; null for an empty id or a null source.
   */
  private static String getBookFolder(String bookId, String source)
  {
    String str=null;
    if(bookId.length() <= 0 || source == null) return str;
    str = Constant.BOOKS_ONLINE_PATH + "/" + bookId + source;
    return str;
  }

  /**
   * Drops the five-character padded id and the last four characters: "00007Intro.txt" gives
   * "Intro". Names shorter than nine characters make substring throw.
   */
  public static String getChapterName(File file)
  {
    int end = file.getName().length()-4;
    int begin = CHAPTER_ID_MODEL_STR.length();
    return file.getName().substring(begin, end);
  }

  /**
   * The tag's chapter title is passed as the file-name suffix after the padded id.
   */
  public static String getFilePath(OnlineTag tag,int chapterId)
  {
      String str = null;
      if(tag != null){
    	  str = getBookAccess(tag.getBookId(), tag.getSource(), chapterId, tag.getChapterTitle());
      }
      return str;
  }

  /**
   * One history file per account, BOOKS_ONLINE_PATH/history<uin>.db, falling back to
   * ReaderLogic.QQUIN when the running client's uin is missing or unparsable.
   */
  private static String getHistoryAccess()
  {
    long QQUin = 0L;
    try {
      QQUin = Long.parseLong(QQ3.getInstance().getSelfUin());
    } catch (Exception e) {
      // no account in this process (the reader's own): the uin the reader was started with
    }
    QQLog.i("HistoryAccess", " QQ.getSelfUin() : " + QQUin);
    if(QQUin == 0L) QQUin=ReaderLogic.QQUIN;
    return Constant.BOOKS_ONLINE_PATH + "/history" + QQUin + ".db";
  }

  /**
   * Like the other width getters, caches on first use and returns 0 without caching if the
   * encoding fails, which cannot happen because every Java platform supports UTF-16LE. 30
   * characters give 60 bytes.
   */
  public static final int getMaxBookAuthorLength()
  {
	  int length;
      if(MAX_BOOKAUHOR_30 >= 0){
    	  length = MAX_BOOKAUHOR_30;
      }else{
	      length = 0;
          try{
    	      MAX_BOOKAUHOR_30 = MAX_BOOKAUTHOR_STR.getBytes(ENCODE_UTF16LE).length;
    	      length = MAX_BOOKAUHOR_30;
          }catch (UnsupportedEncodingException e){
          }
      }
      return length;
  }

  public static final int getMaxBookNameLength()
  {
    // 60 bytes; readOnePackage uses this width for the field stored as the tag's source.
    if (MAX_BOOKNAME_30 >= 0) return MAX_BOOKNAME_30;
    try{
        MAX_BOOKNAME_30 = MAX_BOOKNAME_STR.getBytes(ENCODE_UTF16LE).length;
        return MAX_BOOKNAME_30;
    }catch (UnsupportedEncodingException e){
        QQLog.e("YT", e.toString());
    }
    return 0;
  }

  /**
   * 60 bytes for the chapter title field.
   */
  public static final int getMaxChapterNameLength()
  {
	  int length;
      if(MAX_CHAPTERNAME_30 >= 0){
    	  length = MAX_CHAPTERNAME_30;
      }else{
	      length = 0;
          try{
    	      MAX_CHAPTERNAME_30 = MAX_CHAPTERNAME_STR.getBytes(ENCODE_UTF16LE).length;
    	      length = MAX_CHAPTERNAME_30;
          }catch (UnsupportedEncodingException e){
          }
      }
      return length;
  }

  /**
   * 60 bytes; readOnePackage uses it for the chapter URL field.
   */
  public static final int getMaxDescriLength()
  {
	  int length;
      if(MAX_DESCRI_30 >= 0){
    	  length = MAX_DESCRI_30;
      }else{
	      length = 0;
          try{
    	      MAX_DESCRI_30 = MAX_DESCRI_STR.getBytes(ENCODE_UTF16LE).length;
    	      length = MAX_DESCRI_30;
          }catch (UnsupportedEncodingException e){
          }
      }
      return length;
  }
  
  /**
   * 20 records of 1010 bytes: 20200 bytes.
   */
  private static int getMaxFileLength() {
      return MAX_COUNT * getMaxPackageLength();
  }

  /**
   * 100 bytes for the ID field. Every call, cached or not, also resets EMPTYIDSTR to the decoding
   * of 100 zero bytes, which is how later empty-slot comparisons get their value.
   */
  public static final int getMaxIDLength()
  {
	  if(MAX_ID_50 < 0){
		  try {
			  MAX_ID_50 = MAX_ID_STR.getBytes(ENCODE_UTF16LE).length;
		  } catch (UnsupportedEncodingException  e) {
			  QQLog.i("YT", e.toString());
			  return 0;
		  }
	  }
	  try {
	      	EMPTYIDSTR = new String(new byte[MAX_ID_50], ENCODE_UTF16LE);
	  } catch (IOException e)
      {
	  		QQLog.e("add IOException : ", e.toString());
	  }
	  return MAX_ID_50;
  }

  /**
   * Sum of the field widths in read/write order, cached on first call: 8 + 100 + 200 + 200 + 60 +
   * 60 + 4 + 4 + 60 + 8 + 60 + 38 + 200 + 4 + 4 = 1010 bytes. Records are located by multiplying
   * this size, so it must match both codecs, and changing any width makes existing history files
   * unreadable.
   */
  public static final int getMaxPackageLength()
  {
      if(ONE_PACKAGE_LENGTH<0)
   	      ONE_PACKAGE_LENGTH = 8 + getMaxIDLength() 
   	              + getMaxURLLength() + getMaxURLLength() 
   	              + getMaxBookNameLength() + getMaxBookAuthorLength() 
   	              + 4 + 4 
   	              + getMaxChapterNameLength() 
   	              + 8 
   	              + getMaxDescriLength() 
   	              + getTimeLength() 
   	              + getMaxURLLength() 
   	              + 4 + 4;
      return ONE_PACKAGE_LENGTH;
  }

  /**
   * 200 bytes; used for the book name, save path and book URL fields.
   */
  public static final int getMaxURLLength()
  {
	  int length;
      if(MAX_URL_100 >= 0){
    	  length = MAX_URL_100;
      }else{
	      length = 0;
          try{
    	      MAX_URL_100 = MAX_URL_STR.getBytes(ENCODE_UTF16LE).length;
    	      length = MAX_URL_100;
          }catch (UnsupportedEncodingException e){
          }
      }
      return length;
  }

  public static OnlineTag getTag(String bookId)
  {
    return read(bookId);
  }

  /**
   * 38 bytes for the 19-character time field.
   */
  public static final int getTimeLength()
  {
	  int length;
      if(TIME_LENGTH >= 0){
    	  length = TIME_LENGTH;
      }else{
          length = 0;
	      try{
	          TIME_LENGTH = TIME_STR.getBytes(ENCODE_UTF16LE).length;
	          length = TIME_LENGTH;
	      }catch (UnsupportedEncodingException e){
	      }
      }
      return length;
  }

  /**
   * Opens the history read-only, finds the record by id and decodes it; null for a null or empty
   * id, an absent record or an I/O error.
   */
  private static OnlineTag read(String bookId)
  {
	  OnlineTag tag = null;
	  RandomAccessFile randomAccessFile = null;
	  if (bookId == null || bookId.length() == 0)
      {
        return tag;
      }
	  try {
		  randomAccessFile = new RandomAccessFile(Utility.getAccessFileOrCreate(getHistoryAccess()), "r");
		  long l = findTask(bookId, randomAccessFile);
          if (l >= 0L)
          {
        	randomAccessFile.seek(l);
        	tag = readOnePackage(randomAccessFile);
            return tag;
          }
      } catch (FileNotFoundException e) {
          QQLog.e("add FileNotFoundException : ", e.toString());
      } catch (IOException e)
      {
        QQLog.e("add IOException : ", e.toString());
      } finally{
          if (randomAccessFile != null)
            try
            {
            	randomAccessFile.close();
            }catch (IOException e){
              e.printStackTrace();
            }
       }
      return tag;
  }

  /**
   * Decodes records one after another from offset 0, relying on readOnePackage to advance exactly
   * one record per call. Returns null when the file holds no whole record, and on an I/O error
   * returns the tags read so far.
   */
  private static List readAll()
  {
	  List result = null;
      List<OnlineTag> tags = new ArrayList();
      RandomAccessFile file = null;
      try {
          file = new RandomAccessFile(Utility.getAccessFileOrCreate(getHistoryAccess()), "r");
          int i = (int)(file.length() / getMaxPackageLength());
          if(i == 0) return result;
          for(int j=0;j<i;j++){
        	OnlineTag tag = readOnePackage(file);
        	// empty slots are skipped
        	if(tag == null) continue;
        	tag.toString();
        	tags.add(tag);
          }
          result= tags;
      } catch (FileNotFoundException e) {
          QQLog.e("add FileNotFoundException : ", e.toString());
          result= tags;
      }catch (IOException e){
          QQLog.e("add IOException : ", e.toString());
          result= tags;
      }finally{
          if (file != null)
	          try {
	        	  file.close();
	          } catch (IOException e) {
	              e.printStackTrace();
	          }
      }
      return result;
  }

  /**
   * Decodes one record at the current pointer, advancing one record length in both branches. An ID
   * equal to EMPTYIDSTR, which the getMaxIDLength call just above has set, marks an erased slot:
   * the rest is skipped and null returned. Otherwise fields are read in the order writeOnePackage
   * wrote them.
   */
  private static OnlineTag readOnePackage(RandomAccessFile file)
    throws IOException
  {
	  OnlineTag tag = null;
	  byte[] idBytes = new byte[getMaxIDLength()];
      file.read(idBytes, 0, getMaxIDLength());
      String bookId = Utility.readString(idBytes, FILLONE);
      if(EMPTYIDSTR.equals(bookId)){
    	  file.skipBytes(getMaxPackageLength() - getMaxIDLength());
          tag = null;
      }else{
   	      // The timestamp sits right after the ID; delOldest reads it at that offset.
   	      long timestamp = file.readLong();
   	      byte[] bookNameBytes = new byte[getMaxURLLength()];
   	      file.read(bookNameBytes, 0, getMaxURLLength());
   	      String bookName = Utility.readString(bookNameBytes, FILLONE);
   	      tag = new OnlineTag(bookId, bookName, timestamp);
   	      byte[] savePathBytes = new byte[getMaxURLLength()];
   	      file.read(savePathBytes, 0, getMaxURLLength());
   	      String savePath = Utility.readString(savePathBytes, FILLONE);
   	      tag.setSavePath(savePath);
   	   
   	      byte[] sourceBytes = new byte[getMaxBookNameLength()];
   	      file.read(sourceBytes, 0, getMaxBookNameLength());
   	      String source = Utility.readString(sourceBytes, FILLONE);
   	      tag.setSource(source);
   	   
   	      byte[] authorBytes = new byte[getMaxBookAuthorLength()];
   	      file.read(authorBytes, 0, getMaxBookAuthorLength());
   	      String author = Utility.readString(authorBytes, FILLONE);
   	      tag.setAuthor(author);
   	   
   	      int chapterCount = file.readInt();
   	      tag.setChapterCount(chapterCount);
   	   
   	      int chapterIndex= file.readInt();
   	      tag.setChapterIndex(chapterIndex);
   	   
   	      byte[] chapterTitleBytes = new byte[getMaxChapterNameLength()];
   	      file.read(chapterTitleBytes, 0, getMaxChapterNameLength());
   	      String chapterTitle = Utility.readString(chapterTitleBytes, FILLONE);
   	      tag.setChapterTitle(chapterTitle);
   	   
   	      long fileLength = file.readLong();
   	      tag.setFileLength(fileLength);
   	   
   	      byte[] chapterUrlBytes = new byte[getMaxDescriLength()];
   	      file.read(chapterUrlBytes, 0, getMaxDescriLength());
   	      String chapterUrl = Utility.readString(chapterUrlBytes, FILLONE);
   	      tag.setChapterUrl(chapterUrl);
   	   
   	      // The field sized by getTimeLength, which writeOnePackage fills with the write time, is
   	      // stored as the tag's cache dir.
   	      byte[] cacheDirBytes = new byte[getTimeLength()];
   	      file.read(cacheDirBytes, 0, getTimeLength());
   	      String cacheDir = Utility.readString(cacheDirBytes, FILLONE);
   	      tag.setCacheDir(cacheDir);
   	   
   	      byte[] bookUrlBytes = new byte[getMaxURLLength()];
   	      file.read(bookUrlBytes, 0, getMaxURLLength());
   	      String bookUrl = Utility.readString(bookUrlBytes, FILLONE);
   	      tag.setBookUrl(bookUrl);
   	      
   	      int type = file.readInt();
   	      tag.setType(type);
   	   
   	      int bookVersion = file.readInt();
   	      tag.setBookVersion(bookVersion);
      }
      return tag;
  }

  /**
   * Encodes the whole record into memory and writes it with one call at the current file pointer,
   * so the caller must seek first. String widths are given in characters of the same templates
   * whose UTF-16LE byte sizes readOnePackage uses, and the time field gets the current time rather
   * than a tag value. Returns false for a null argument or an I/O error.
   */
  private static boolean writeOnePackage(OnlineTag tag, RandomAccessFile file)
  {
	  boolean r = false;
	  if ((tag == null) || (file == null)) return r;
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      try {
    	  Utility.writeString(out, tag.getBookId(), MAX_ID_STR.length(), FILLONE);
          Utility.writeLong(out, tag.getTimestamp());
          Utility.writeString(out, tag.getBookName(), MAX_URL_STR.length(), FILLONE);
          Utility.writeString(out, tag.getSavePath(), MAX_URL_STR.length(), FILLONE);
          Utility.writeString(out, tag.getSource(), MAX_BOOKNAME_STR.length(), FILLONE);
          Utility.writeString(out, tag.getAuthor(), MAX_BOOKAUTHOR_STR.length(), FILLONE);
          Utility.writeInt(out, tag.getChapterCount());
          Utility.writeInt(out, tag.getChapterIndex());
          Utility.writeString(out, tag.getChapterTitle(), MAX_CHAPTERNAME_STR.length(), FILLONE);
          Utility.writeLong(out, tag.getFileLength());
          Utility.writeString(out, tag.getChapterUrl(), MAX_DESCRI_STR.length(), FILLONE);
          Utility.writeString(out, Utility.getCurrentTime("-", ":"), TIME_STR.length(), FILLONE);
          Utility.writeString(out, tag.getBookUrl(), MAX_URL_STR.length(), FILLONE);
          Utility.writeInt(out, tag.getType());
          Utility.writeInt(out, tag.getBookVersion());
          file.write(out.toByteArray());
          r= true;
      } catch (IOException e){
          e.printStackTrace();
      }finally{
          if (out != null)
            try
            {
              out.close();
            } catch (IOException e){
              e.printStackTrace();
            }
      }
      return r;
  }
  
}
