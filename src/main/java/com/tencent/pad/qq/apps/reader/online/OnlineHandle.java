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
  public static final String CHAPTER_ID_MODEL_STR = "00000";

  public static final String ENCODE_GB2312 = "GB2312";
  public static final String ENCODE_GBK = "GBK";
  public static final String ENCODE_UMD = "UMD";
  public static final String ENCODE_UTF16BE = "UTF-16BE";
  public static final String ENCODE_UTF16LE = "UTF-16LE";
  public static final String ENCODE_UTF8 = "UTF-8";
  public static final String FILLONE = "*";
  public static final String MAX_BOOKAUTHOR_STR = "000000000000000000000000000000";
  public static final String MAX_BOOKNAME_STR = "000000000000000000000000000000";
  public static final String MAX_CHAPTERNAME_STR = "000000000000000000000000000000";
  public static final String MAX_DESCRI_STR = "000000000000000000000000000000";
  public static final String MAX_ID_STR = "00000000000000000000000000000000000000000000000000";
  public static final String MAX_URL_STR = "0000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000";
  public static final String TIME_STR = "1983-08-22 00:00:00";
  private static int ONE_PACKAGE_LENGTH = -1;
  private static int MAX_BOOKNAME_30 = -1;
  private static int MAX_BOOKAUHOR_30 = -1;
  private static int MAX_CHAPTERNAME_30 = -1;
  private static int MAX_DESCRI_30 = -1;
  private static int TIME_LENGTH = -1;
  private static int MAX_URL_100 = -1;
  private static int MAX_ID_50 = -1;
  private static String EMPTYIDSTR = "";

  private static final int MAX_COUNT = 20;
  
  /**
   * Stores a tag in its slot using this priority: the slot with the same book ID, then a cleared
   * slot, then appending while under the size cap, and otherwise the slot freed by evicting the
   * oldest record. Tags with a null or empty book ID are rejected.
   */
  public static boolean addTag(OnlineTag paramOnlineTag)
  {
	boolean r = false;
    if ((paramOnlineTag == null) || (paramOnlineTag.getBookId().equals(""))) 
    	return r;
    
    RandomAccessFile accessF = null;
    try
    {
      accessF = new RandomAccessFile(Utility.getAccessFileOrCreate(OnlineHandle.getHistoryAccess()), "rw");
      long l = findTask(paramOnlineTag.getBookId(), accessF);
      if(l>=0) 
      	accessF.seek(l);
      else{
      	l = findEmptyTast(accessF);
      	if(l >= 0) accessF.seek(l);
      	else{
      		if(accessF.length() < getMaxFileLength()){
      			accessF.seek(accessF.length());
      		}else{ /*不够用, 删除旧的*/
      			// delOldest leaves the file pointer at the freed slot, so the write below lands
      			// there.
      			boolean r2 = delOldest(accessF);
      			if(!r2) return false;
      		}
      	}
      }
      r = writeOnePackage(paramOnlineTag, accessF);
      return r;
    }catch (FileNotFoundException localFileNotFoundException){
      QQLog.e("add FileNotFoundException : ", localFileNotFoundException.toString());
    }catch (IOException localIOException){
        QQLog.e("add IOException : ", localIOException.toString());
    }finally{
    	if (accessF != null)
          try
          {
            accessF.close();
          }catch (IOException localIOException2){  }
    }
    return r;
  }

  /**
   * Left-pads the chapter number with zeros to 5 digits, e.g. 7 becomes "00007". Numbers with 5 or
   * more digits are returned unchanged, e.g. 123456.
   */
  private static String checkChapterId(int paramInt)
  {
    String str = "" + paramInt;
    StringBuffer localStringBuffer = new StringBuffer();
    int len = "00000".length();
    for (int i = str.length(); i < len; i++)
    	localStringBuffer.append(0);
    localStringBuffer.append(str);
    return localStringBuffer.toString();
  }

  /**
   * Returns 0 on success and -1 otherwise. Only the history file of the current account is
   * cleared.
   */
  public static int delAll()
  {
    int i = -1;
    try
    {
        File localFile1 = new File(getHistoryAccess());
        boolean r=Utility.clear(localFile1);
        if(r) i=0;
    }catch (Exception localException)
    {
    	  localException.printStackTrace();
    }
    return i;
  }

  /**
   * The loop body returns on its first pass, so it acts as a guard: nothing is deleted when the
   * folder path cannot be built.
   */
  private static void delBook(OnlineTag paramOnlineTag)
  {
    if (paramOnlineTag == null) return;
    String bookPathStr="";
    while ((bookPathStr = getBookFolder(paramOnlineTag.getBookId(), paramOnlineTag.getSource())) == null || bookPathStr.length() <= 0)
      return;
    File localFile = new File(bookPathStr);
	Utility.clear(localFile);
  }

  /**
   * Evicts the record with the smallest timestamp, which is the long stored right after the ID
   * field. It also deletes that book's folder, zeroes the slot, and leaves the pointer at the
   * slot's start. Returns false on an empty file.
   */
  private static boolean delOldest(RandomAccessFile paramRandomAccessFile)
    throws IOException
  {
    boolean r=false;
    long offset2=-1;
    long l = Long.MAX_VALUE;
    // A file shorter than one record gives count 0, so offset2 stays -1 and nothing is evicted.
    if(paramRandomAccessFile.length() <= 0) return false;
    int count = (int)(paramRandomAccessFile.length() / getMaxPackageLength());
    for(int i=0;i<count;i++){
    	long offset1 = i * getMaxPackageLength();
        paramRandomAccessFile.seek(offset1 + getMaxIDLength());
        long l2 = paramRandomAccessFile.readLong();
    	if(l2 < l){
    		offset2 = offset1;
    		l = l2;
    	}
    }
    if(offset2 != -1){
    	paramRandomAccessFile.seek(offset2);
    	OnlineTag tag = readOnePackage(paramRandomAccessFile);
    	delBook(tag);
    	paramRandomAccessFile.seek(offset2);
    	byte[] arrayOfByte1 = new byte[getMaxPackageLength()];
    	paramRandomAccessFile.write(arrayOfByte1);
    	paramRandomAccessFile.seek(offset2);
    	r=true;
    }
    return r;
  }

  /**
   * Deletes the book folder first, then zeroes the matching record in place, so the slot can be
   * reused by addTag. The file length does not shrink.
   */
  public static boolean delTag(OnlineTag paramOnlineTag)
  {
	  boolean r = false;
	  RandomAccessFile localRandomAccessFile = null;
	  if(paramOnlineTag == null) return r;
	  delBook(paramOnlineTag);
	  try{
		  localRandomAccessFile = new RandomAccessFile(Utility.getAccessFileOrCreate(getHistoryAccess()), "rw");
		  long num = findTask(paramOnlineTag.getBookId(), localRandomAccessFile);
		  if(num != -1){
			  localRandomAccessFile.seek(num);
			  byte[] arrayOfByte1 = new byte[getMaxPackageLength()]; 
			  localRandomAccessFile.write(arrayOfByte1);
			  localRandomAccessFile.seek(num);		
			  r=true;
		  }
	  }catch (FileNotFoundException localFileNotFoundException){
	      QQLog.e("delTag FileNotFoundException : ", localFileNotFoundException.toString());
	  }catch (IOException localIOException1){
	      QQLog.e("delTag IOException : ",	localIOException1.toString());
	  }finally{
	      if (localRandomAccessFile != null)
	          try {
	              localRandomAccessFile.close();
	          } catch (IOException localIOException2) {
	              localIOException2.printStackTrace();
	          }
	  }
	  return r;
  }

  public static File findBookChapter(OnlineTag paramOnlineTag)
  {
      return findBookChapter(paramOnlineTag.getBookId(), paramOnlineTag.getSource(), paramOnlineTag.getChapterId());
  }

  /**
   * Ensures the book folder exists. If a plain file sits at that path, it is deleted and replaced
   * by a directory. Then the first file whose name starts with the padded chapter ID is returned.
   * Returns null for a null source or a chapter ID of 0 or less.
   */
  public static File findBookChapter(String bookId, String source, int chapterId)
  {
      File localFile1;
      File[] arrayOfFile;
      if ((source == null) || (chapterId <= 0)) return null;
      StringBuffer localStringBuffer = new StringBuffer();
      localStringBuffer.append(Constant.BOOKS_ONLINE_PATH).append(File.separator).append(bookId).append(source);
      String onlinePathStr = localStringBuffer.toString();
      File localFile2 = new File(onlinePathStr);
      String str = checkChapterId(chapterId);
      boolean bool = true;
      if (localFile2.exists()) {
    	  if (!localFile2.isDirectory()) {
    		  localFile2.delete();
    		  bool = localFile2.mkdirs();
    	  }
      }else{
    	  bool = localFile2.mkdirs();
      }
      // Second attempt when mkdirs reported failure. The isDirectory check below decides the
      // outcome either way.
      if(!bool) localFile2.mkdir();
      if (localFile2.isDirectory()) {
    	  arrayOfFile = localFile2.listFiles(new PrefixTxtFilter(str));
    	  if (arrayOfFile == null || arrayOfFile.length <= 0) {
    		  localFile1 = new File(onlinePathStr + File.separator + str);
    	  }else{
    		  localFile1 = arrayOfFile[0];
    	  }
      }else{
    	  localFile1 = null;
      }
      return localFile1;
  }

  /**
   * Looks up a cleared slot by matching its ID against EMPTYIDSTR.
   */
  private static long findEmptyTast(RandomAccessFile paramRandomAccessFile)
    throws IOException
  {
    return findTask(EMPTYIDSTR, paramRandomAccessFile);
  }

  /**
   * When the tag has no chapter yet, this fills it from the stored history entry, or defaults to
   * chapter 1 if none exists. The passed-in tag is modified.
   */
  public static File findOnlineHistroy(OnlineTag paramOnlineTag)
  {
	  File localFile;
	  if (paramOnlineTag == null) localFile = null;
	  else{
	      if (paramOnlineTag.getChapterId() <= 0){
	          OnlineTag localOnlineTag = getTag(paramOnlineTag.getBookId());
	          QQLog.i("OnlineHandle", " tempTag : " + localOnlineTag);
	          if(localOnlineTag == null) {
	              paramOnlineTag.setChapterIndex(1);
	              paramOnlineTag.setChapterId(1);
	          }else{
	              paramOnlineTag.setChapterIndex(localOnlineTag.getChapterIndex());
	              paramOnlineTag.setChapterId(localOnlineTag.getChapterIndex());
	              paramOnlineTag.setChapterTitle(localOnlineTag.getChapterTitle());
	              paramOnlineTag.setFileLength(localOnlineTag.getFileLength());
	          }
	      }
	      localFile = findBookChapter(paramOnlineTag);
	  }
      return localFile;
  }

  /**
   * Linear scan of the ID field of each whole record. Returns the record's byte offset, or -1. The
   * finally block restores the caller's file pointer on every path, so callers must seek to the
   * returned offset themselves. A trailing partial record is never examined.
   */
  private static long findTask(String paramString, RandomAccessFile paramRandomAccessFile)
    throws IOException
  {
	  long offset = -1;
      long fp = paramRandomAccessFile.getFilePointer();
      try{
	      if (paramRandomAccessFile.length() <= 0) return offset;
          int i = (int)(paramRandomAccessFile.length() / getMaxPackageLength());
  	      for(int j=0;j<i; j++){
  	    	  long offset1 = j * getMaxPackageLength();
    	      paramRandomAccessFile.seek(offset1);
    	      byte[] arrayOfByte1 = new byte[getMaxIDLength()];
    	      paramRandomAccessFile.read(arrayOfByte1, 0, getMaxIDLength());
    	      if (paramString.equals(Utility.readString(arrayOfByte1,OnlineHandle.FILLONE))) return offset1;
    	  }
      }finally{
          paramRandomAccessFile.seek(fp);
      }
      return offset;
  }

  public static List getAllTag()
  {
    return readAll();
  }

  /**
   * Returns null when the book ID is empty, the source or suffix is null, or the chapter number is
   * 0 or less.
   */
  private static String getBookAccess(String paramString1, String paramString2, int paramInt, String paramString3)
  {
      if(paramString1.length() <= 0 || paramString2 == null || paramInt <= 0 || paramString3 == null) return null;
      return Constant.BOOKS_ONLINE_PATH + "/" + paramString1 + paramString2 + "/" + checkChapterId(paramInt) + paramString3;
  }

  private static String getBookFolder(String paramString1, String paramString2)
  {
    String str=null;
    if(paramString1.length() <= 0 || paramString2 == null) return str;
    str = Constant.BOOKS_ONLINE_PATH + "/" + paramString1 + paramString2;
    return str;
  }

  /**
   * Strips the 5-char chapter prefix and the last 4 chars of the file name. For example,
   * "00012Title.txt" becomes "Title". A name shorter than 9 chars throws
   * StringIndexOutOfBoundsException.
   */
  public static String getChapterName(File paramFile)
  {
    int end = paramFile.getName().length()-4;
    int begin = "00000".length();
    String chapterName = paramFile.getName().substring(begin, end);
    return chapterName;
  }

  public static String getFilePath(OnlineTag paramOnlineTag,int paramInt)
  {
      String str = null;
      if(paramOnlineTag != null){
    	  String bookAccess = getBookAccess(paramOnlineTag.getBookId(), paramOnlineTag.getSource(), paramInt, paramOnlineTag.getChapterTitle());
          str = bookAccess;
      }
      return str;
  }

  /**
   * One history file per account. If the self UIN is 0, ReaderLogic.QQUIN is used instead.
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
   * Lazy, cached byte length of a 30-char UTF-16LE field, which is 60. Returns 0 if the encoding
   * is unavailable.
   */
  public static final int getMaxBookAuthorLength()
  {
	  int length;
      if(MAX_BOOKAUHOR_30 >= 0){
    	  length = MAX_BOOKAUHOR_30;
      }else{
	      length = 0;
          try{
    	      MAX_BOOKAUHOR_30 = "000000000000000000000000000000".getBytes(ENCODE_UTF16LE).length;
    	      length = MAX_BOOKAUHOR_30;
          }catch (UnsupportedEncodingException localUnsupportedEncodingException){
          }
      }
      return length;
  }

  public static final int getMaxBookNameLength()
  {
    if (MAX_BOOKNAME_30 >= 0) return MAX_BOOKNAME_30;
    try{
        MAX_BOOKNAME_30 = "000000000000000000000000000000".getBytes(ENCODE_UTF16LE).length;
        return MAX_BOOKNAME_30;
    }catch (UnsupportedEncodingException localUnsupportedEncodingException){
        QQLog.e("YT", localUnsupportedEncodingException.toString());
    }
    return 0;
  }

  public static final int getMaxChapterNameLength()
  {
	  int length;
      if(MAX_CHAPTERNAME_30 >= 0){
    	  length = MAX_CHAPTERNAME_30;
      }else{
	      length = 0;
          try{
    	      MAX_CHAPTERNAME_30 = "000000000000000000000000000000".getBytes(ENCODE_UTF16LE).length;
    	      length = MAX_CHAPTERNAME_30;
          }catch (UnsupportedEncodingException localUnsupportedEncodingException){
          }
      }
      return length;
  }

  public static final int getMaxDescriLength()
  {
	  int length;
      if(MAX_DESCRI_30 >= 0){
    	  length = MAX_DESCRI_30;
      }else{
	      length = 0;
          try{
    	      MAX_DESCRI_30 = "000000000000000000000000000000".getBytes(ENCODE_UTF16LE).length;
    	      length = MAX_DESCRI_30;
          }catch (UnsupportedEncodingException localUnsupportedEncodingException){
          }
      }
      return length;
  }
  
  /**
   * Cap on the history file, 20 records, which is 20 * 1010 = 20200 bytes. addTag evicts the
   * oldest record instead of growing past this.
   */
  private static int getMaxFileLength() {
      return 20 * getMaxPackageLength();
  }

  /**
   * Byte length of the ID field, which is 50 chars in UTF-16LE, giving 100. This call also
   * rebuilds EMPTYIDSTR, so it must run before any comparison against EMPTYIDSTR. Returns 0 if the
   * encoding is unavailable.
   */
  public static final int getMaxIDLength()
  {
	  if(MAX_ID_50 < 0){
		  try {
			  MAX_ID_50 = MAX_ID_STR.getBytes(ENCODE_UTF16LE).length;
		  } catch (UnsupportedEncodingException  localUnsupportedEncodingException) {
			  QQLog.i("YT", localUnsupportedEncodingException.toString());
			  return 0;
		  }
	  }
	  try {
	      	EMPTYIDSTR = new String(new byte[MAX_ID_50], ENCODE_UTF16LE);
	  } catch (IOException localIOException)
      {
	  		QQLog.e("add IOException : ", localIOException.toString());
	  }
	  return MAX_ID_50;
  }

  /**
   * Size in bytes of one fixed-length history record. With UTF-16LE (2 bytes per char) the fields
   * add up as follows: ID 100, timestamp 8, two URLs 200 each, name 60, author 60, two ints 8,
   * chapter name 60, long 8, description 60, time 38 (19 chars), URL 200, two ints 8. The total is
   * 1010. Computed once and cached; -1 means not yet computed.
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
   * 100-char URL field, giving 200 bytes in UTF-16LE. Cached after the first call.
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
          }catch (UnsupportedEncodingException localUnsupportedEncodingException){
          }
      }
      return length;
  }

  public static OnlineTag getTag(String paramString)
  {
    return read(paramString);
  }

  /**
   * The time field is sized from a 19-char sample string, giving 38 bytes in UTF-16LE.
   */
  public static final int getTimeLength()
  {
	  int length;
      if(TIME_LENGTH >= 0){
    	  length = TIME_LENGTH;
      }else{
          length = 0;
	      try{
	          TIME_LENGTH = "1983-08-22 00:00:00".getBytes(ENCODE_UTF16LE).length;
	          length = TIME_LENGTH;
	      }catch (UnsupportedEncodingException localUnsupportedEncodingException){
	      }
      }
      return length;
  }

  /**
   * Null or empty IDs return null without opening the file. An ID with no matching record also
   * yields null.
   */
  private static OnlineTag read(String paramString)
  {
	  OnlineTag tag = null;
	  RandomAccessFile randomAccessFile = null;
	  if (paramString == null || paramString.length() == 0)
      {
        return tag;
      }
	  try {
		  randomAccessFile = new RandomAccessFile(Utility.getAccessFileOrCreate(getHistoryAccess()), "r");
		  long l = findTask(paramString, randomAccessFile);
          if (l >= 0L)
          {
        	randomAccessFile.seek(l);
        	tag = readOnePackage(randomAccessFile);
            return tag;
          }
      } catch (FileNotFoundException localFileNotFoundException) {
          QQLog.e("add FileNotFoundException : ", localFileNotFoundException.toString());
      } catch (IOException localIOException)
      {
        QQLog.e("add IOException : ", localIOException.toString());
      } finally{
          if (randomAccessFile != null)
            try
            {
            	randomAccessFile.close();
            }catch (IOException localIOException2){
              localIOException2.printStackTrace();
            }
       }
      return tag;
  }

  /**
   * Returns null when the file holds no complete record. Otherwise it returns the non-empty tags
   * in file order. On an I/O error, the tags read so far are returned.
   */
  private static List readAll()
  {
	  List localArrayList = null;
      List<OnlineTag> localArrayListForResult = new ArrayList();
      RandomAccessFile localRandomAccessFile = null;
      try {
          localRandomAccessFile = new RandomAccessFile(Utility.getAccessFileOrCreate(getHistoryAccess()), "r");
          int i = (int)(localRandomAccessFile.length() / getMaxPackageLength());
          if(i == 0) return localArrayList;
          for(int j=0;j<i;j++){
        	OnlineTag localOnlineTag = readOnePackage(localRandomAccessFile);
        	// empty slots are skipped
        	if(localOnlineTag == null) continue;
        	localOnlineTag.toString();
        	localArrayListForResult.add(localOnlineTag);
          }
          localArrayList= localArrayListForResult;
      } catch (FileNotFoundException localFileNotFoundException) {
          QQLog.e("add FileNotFoundException : ", localFileNotFoundException.toString());
          localArrayList= localArrayListForResult;
      }catch (IOException localIOException2){
          QQLog.e("add IOException : ", localIOException2.toString());
          localArrayList= localArrayListForResult;
      }finally{
          if (localRandomAccessFile != null)
	          try {
	        	  localRandomAccessFile.close();
	          } catch (IOException localIOException5) {
	              localIOException5.printStackTrace();
	          }
      }
      return localArrayList;
  }

  /**
   * Reads one fixed-size record from the current file pointer and always leaves the pointer at the
   * start of the next record. An empty slot is skipped whole and returns null. readAll depends on
   * this to walk the file in sequence.
   */
  private static OnlineTag readOnePackage(RandomAccessFile paramRandomAccessFile)
    throws IOException
  {
	  OnlineTag localOnlineTag = null;
	  byte[] arrayOfByte1 = new byte[getMaxIDLength()];
      paramRandomAccessFile.read(arrayOfByte1, 0, getMaxIDLength());
      String str1 = Utility.readString(arrayOfByte1, FILLONE);
      // EMPTYIDSTR is built from a zero-filled ID field inside getMaxIDLength(), which runs just
      // above. Slots cleared with zero bytes by delTag or delOldest therefore compare equal here.
      if(EMPTYIDSTR.equals(str1)){
    	  paramRandomAccessFile.skipBytes(getMaxPackageLength() - getMaxIDLength());
          localOnlineTag = null;
      }else{
   	      long l = paramRandomAccessFile.readLong();
   	      byte[] arrayOfByte2 = new byte[getMaxURLLength()];
   	      paramRandomAccessFile.read(arrayOfByte2, 0, getMaxURLLength());
   	      String str2 = Utility.readString(arrayOfByte2, FILLONE);
   	      localOnlineTag = new OnlineTag(str1, str2, l);
   	      byte[] arrayOfByte3 = new byte[getMaxURLLength()];
   	      paramRandomAccessFile.read(arrayOfByte3, 0, getMaxURLLength());
   	      String str3 = Utility.readString(arrayOfByte3, FILLONE);
   	      localOnlineTag.setSavePath(str3);
   	   
   	      byte[] arrayOfByte4 = new byte[getMaxBookNameLength()];
   	      paramRandomAccessFile.read(arrayOfByte4, 0, getMaxBookNameLength());
   	      String str4 = Utility.readString(arrayOfByte4, FILLONE);
   	      localOnlineTag.setSource(str4);
   	   
   	      byte[] arrayOfByte5 = new byte[getMaxBookAuthorLength()];
   	      paramRandomAccessFile.read(arrayOfByte5, 0, getMaxBookAuthorLength());
   	      String str5 = Utility.readString(arrayOfByte5, FILLONE);
   	      localOnlineTag.setAuthor(str5);
   	   
   	      int i = paramRandomAccessFile.readInt();
   	      localOnlineTag.setChapterCount(i);
   	   
   	      int j= paramRandomAccessFile.readInt();
   	      localOnlineTag.setChapterIndex(j);
   	   
   	      byte[] arrayOfByte6 = new byte[getMaxChapterNameLength()];
   	      paramRandomAccessFile.read(arrayOfByte6, 0, getMaxChapterNameLength());
   	      String str6 = Utility.readString(arrayOfByte6, FILLONE);
   	      localOnlineTag.setChapterTitle(str6);
   	   
   	      long l2 = paramRandomAccessFile.readLong();
   	      localOnlineTag.setFileLength(l2);
   	   
   	      byte[] arrayOfByte7 = new byte[getMaxDescriLength()];
   	      paramRandomAccessFile.read(arrayOfByte7, 0, getMaxDescriLength());
   	      String str7 = Utility.readString(arrayOfByte7, FILLONE);
   	      localOnlineTag.setChapterUrl(str7);
   	   
   	      byte[] arrayOfByte8 = new byte[getTimeLength()];
   	      paramRandomAccessFile.read(arrayOfByte8, 0, getTimeLength());
   	      String str8 = Utility.readString(arrayOfByte8, FILLONE);
   	      localOnlineTag.setCacheDir(str8);
   	   
   	      byte[] arrayOfByte9 = new byte[getMaxURLLength()];
   	      paramRandomAccessFile.read(arrayOfByte9, 0, getMaxURLLength());
   	      String str9 = Utility.readString(arrayOfByte9, FILLONE);
   	      localOnlineTag.setBookUrl(str9);
   	      
   	      int k = paramRandomAccessFile.readInt();
   	      localOnlineTag.setType(k);
   	   
   	      int i1 = paramRandomAccessFile.readInt();
   	      localOnlineTag.setBookVersion(i1);
      }
      return localOnlineTag;
  }

  /**
   * Builds the whole record in memory and writes it with one call, so a failure while encoding
   * writes nothing to the slot. The field order here must match readOnePackage and the sum in
   * getMaxPackageLength. The last four lines of comments are in the same order.
   */
  private static boolean writeOnePackage(OnlineTag paramOnlineTag, RandomAccessFile paramRandomAccessFile)
  {
	  boolean r = false;
	  if ((paramOnlineTag == null) || (paramRandomAccessFile == null)) return r;
      ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
      try {
    	  Utility.writeString(localByteArrayOutputStream, paramOnlineTag.getBookId(), MAX_ID_STR.length(), FILLONE);
          Utility.writeLong(localByteArrayOutputStream, paramOnlineTag.getTimestamp());
          Utility.writeString(localByteArrayOutputStream, paramOnlineTag.getBookName(), MAX_URL_STR.length(), FILLONE);
          Utility.writeString(localByteArrayOutputStream, paramOnlineTag.getSavePath(), MAX_URL_STR.length(), FILLONE);
          Utility.writeString(localByteArrayOutputStream, paramOnlineTag.getSource(), MAX_BOOKNAME_STR.length(), FILLONE);
          Utility.writeString(localByteArrayOutputStream, paramOnlineTag.getAuthor(), MAX_BOOKAUTHOR_STR.length(), FILLONE);
          Utility.writeInt(localByteArrayOutputStream, paramOnlineTag.getChapterCount());
          Utility.writeInt(localByteArrayOutputStream, paramOnlineTag.getChapterIndex());
          Utility.writeString(localByteArrayOutputStream, paramOnlineTag.getChapterTitle(), MAX_CHAPTERNAME_STR.length(), FILLONE);
          Utility.writeLong(localByteArrayOutputStream, paramOnlineTag.getFileLength());
          Utility.writeString(localByteArrayOutputStream, paramOnlineTag.getChapterUrl(), MAX_DESCRI_STR.length(), FILLONE);
          // The time field is filled with the current time, not a value from the tag.
          Utility.writeString(localByteArrayOutputStream, Utility.getCurrentTime("-", ":"), TIME_STR.length(), FILLONE);
          Utility.writeString(localByteArrayOutputStream, paramOnlineTag.getBookUrl(), MAX_URL_STR.length(), FILLONE);
          Utility.writeInt(localByteArrayOutputStream, paramOnlineTag.getType());
          Utility.writeInt(localByteArrayOutputStream, paramOnlineTag.getBookVersion());
          paramRandomAccessFile.write(localByteArrayOutputStream.toByteArray());
          r= true;
      } catch (IOException localIOException2){
          localIOException2.printStackTrace();
      }finally{
          if (localByteArrayOutputStream != null)
            try
            {
              localByteArrayOutputStream.close();
            } catch (IOException localIOException3){
              localIOException3.printStackTrace();
            }
      }
      return r;
  }
  
}
