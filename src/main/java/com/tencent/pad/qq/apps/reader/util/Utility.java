/*
 * Groups reader helpers that share no state beyond the brightness fields. Brightness per day or
 * night mode lives in Config.UserConfig, is loaded by initBrightness, clamped to 25..255 by
 * changeLight and applied to the window as a fraction of 255. onlineUnZip runs EasyEncrypt.Decrypt
 * and then gunzips a file. textWarp breaks text into lines using getWidthChar. writeLong, writeInt
 * and writeString build fixed-size big-endian or UTF-16LE records, and readString strips padding
 * when reading back. clear and forceDeleteFile delete file trees with retries.
 */
package com.tencent.pad.qq.apps.reader.util;

import android.app.Activity;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextPaint;
import android.text.format.Time;
import android.view.Window;
import android.view.WindowManager;

import com.tencent.pad.qq.apps.reader.Config;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.zip.GZIPInputStream;

public class Utility {
  public static float screenBrightness = -1.0f;
  public static SharedPreferences spLight = null;
  public Utility(){
    
  }
  
	/**
	 * The value is passed straight to the window, so it must be on WindowManager's 0.0–1.0 scale,
	 * not the 25–255 scale that changeLight uses.
	 */
	public void applyScreenBrightness(Activity ctx,float brightness) {
		Window mywindow = ctx.getWindow();
		WindowManager.LayoutParams lp = mywindow.getAttributes();
		lp.screenBrightness = brightness;
		mywindow.setAttributes(lp);
	}
  /**
   * Adds step to the current mode's value, clamps it to 25..255 and applies it divided by 255. For
   * example, a day value of 240 with step 30 clamps to 255 and sets 1.0, while 30 with step -10
   * becomes 25, about 0.098.
   */
  public static void changeLight(Activity ctx, int step) {
		if(spLight == null)
			spLight = ctx.getSharedPreferences("config", 0);

		int brightness;
		if (Config.UserConfig.isNightMode) {
			Config.UserConfig.brightnessOfNight += step;
			Config.UserConfig.brightnessOfNight = Math.max(Config.UserConfig.brightnessOfNight, 25);
			Config.UserConfig.brightnessOfNight = Math.min(Config.UserConfig.brightnessOfNight, 255);
			brightness = Config.UserConfig.brightnessOfNight;
		} else {
			Config.UserConfig.brightnessOfDay += step;
			Config.UserConfig.brightnessOfDay = Math.max(Config.UserConfig.brightnessOfDay, 25);
			Config.UserConfig.brightnessOfDay = Math.min(Config.UserConfig.brightnessOfDay, 255);
			brightness = Config.UserConfig.brightnessOfDay;
		}
		
		Window mywindow = ctx.getWindow();
		WindowManager.LayoutParams lp = mywindow.getAttributes();
		lp.screenBrightness = brightness / 255.0f;
		mywindow.setAttributes(lp);
	}

  public static void turnLight(Activity ctx) {
		// A zero step changes nothing, so this only re-clamps and re-applies the stored value for
		// the current mode.
		Utility.changeLight(ctx, 0);
	}
	
  public static void initBrightness(Activity ctx) {
		try {
			if(spLight == null)
				spLight = ctx.getSharedPreferences("config", 0);
			
			// -1 means no saved day value, so the system brightness setting is used instead. If
			// that setting is missing, the exception skips loading the night value and both lower
			// bounds.
			Config.UserConfig.brightnessOfDay = Config.UserConfig.getDayModeBrightness(ctx);
			if (Config.UserConfig.brightnessOfDay == -1)
				Config.UserConfig.brightnessOfDay = android.provider.Settings.System.getInt(ctx.getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS);
			Config.UserConfig.brightnessOfNight = Config.UserConfig.getNightModeBrightness(ctx);
			// 如果因程序异常导致了值错误，则处理
			if (Config.UserConfig.brightnessOfDay < 25)
				Config.UserConfig.brightnessOfDay = 25;
			// Only the lower bound is enforced here; changeLight also caps values at 255.
			if (Config.UserConfig.brightnessOfNight < 25)
				Config.UserConfig.brightnessOfNight = 25;
		} catch (Settings.SettingNotFoundException e) {
		}
	}
	
	/**
	 * 解密文件 aim 并将解压后的内容写入 put
	 */
    public static void onlineUnZip(String aim, String put) {
		int length;
		DataInputStream input = null;
		DataOutputStream out = null;
		FileOutputStream fout = null;
		GZIPInputStream pais = null;
		try {
			File temp = new File(aim);
			File outputFile = new File(put);
			// The whole encrypted file is read into one buffer sized from its length. It is
			// decrypted in memory and then decompressed to put in 1024-byte chunks.
			int fLen = (int)temp.length();
			byte[] buffer=new byte[fLen];
			input = new DataInputStream(new FileInputStream(temp));
			input.readFully(buffer);
			byte[] result = EasyEncrypt.Decrypt(buffer);						
			ByteArrayInputStream bais = new ByteArrayInputStream(result);
			pais = new GZIPInputStream(bais);
			
			fout = new FileOutputStream(outputFile);// outputFile
			out = new DataOutputStream(fout);
			buffer = new byte[1024];
			
			while ((length = pais.read(buffer)) != -1) {
				out.write(buffer, 0, length);
			}
		}catch (Throwable e) {
			// Any Throwable, including a checked IOException, propagates unchanged even though no
			// throws clause is declared.
			throw Utility.<RuntimeException>sneakyThrow(e);
		}finally {
			try {
				if (input != null)
			  	input.close();
			  if (out != null)
			  	out.close();
			  if (fout != null)
			  	fout.close();
			  if (pais != null)
			  	pais.close();
			}catch (Throwable e) {
				throw Utility.<RuntimeException>sneakyThrow(e);
			}
		}
	}
	
	/**
	 * Splits on the literal separator, not a regex, and keeps empty pieces, including a trailing
	 * one. For example, "a,,b," with "," gives "a", "", "b", "". With no match, the whole string
	 * is the only element; a null argument returns null.
	 */
	public static String[] split(String original,String separator) {
		String[] array = null;
		if (original != null && separator != null) {
			Vector v = new Vector();
			int maxIndex = original.length();
			int minIndex = 0;
			int current = original.indexOf (separator);
				
			if(current == -1) {
				v.addElement(original);	
			}else{	
				while((current < maxIndex) && (current != -1)) {
					v.addElement(original.substring (minIndex, current));
					minIndex = current + separator.length();
					current = original.indexOf (separator, minIndex);
				}
				if (minIndex == maxIndex) {
					v.addElement ("");
				}else{
					v.addElement (original.substring (minIndex));
				}
			}
			array = new String[v.size ()];
			for (int i = 0; i < array.length; i++) {
				array[i] = (String) v.elementAt (i);
			}
		}
		return array;
	}
	
	/**
	 * 去掉不能构成文件名的字符
	 * 
	 * @param name
	 * @return
	 */
	private static final char fPath[] = { '/', ':', '?', '*', '|', '<', '"' };

	/**
	 * Deletes matching characters in place, so the caller's StringBuffer is changed too. For
	 * example, "a/b:c" becomes "abc".
	 */
	public static String checkPath(StringBuffer name) {
		for (int i = 0; i < name.length(); i++) {
			for (int k = 0; k < fPath.length; k++) {
				if (name.charAt(i) == fPath[k]) {
					name.deleteCharAt(i);
					// 删除后重新检查当前位置的字符
					i--;
					break;
				}
			}
		}
		return name.toString();
	}
	
	/**
	 * Builds local time as year, month and day joined by timeSplit, a space, then hour, minute and
	 * second joined by timeAndDateSplit. Every field after the year is zero-padded to two digits,
	 * and the month gets +1 because Time.month counts from 0. With "-" and ":" the shape is
	 * yyyy-MM-dd HH:mm:ss.
	 */
	public static String getCurrentTime(String timeSplit, String timeAndDateSplit) {
    Time temp = new Time();
    temp.setToNow();
    StringBuffer buffer = new StringBuffer(10);
    buffer.append(temp.year);
    buffer.append(timeSplit);
    if (temp.month + 1 >= 10) {
    	buffer.append((temp.month + 1));
    }else{
    	buffer.append(0);
    	buffer.append((temp.month + 1));
    }
    buffer.append(timeSplit);
    if (temp.monthDay >=10) {
    	buffer.append(temp.monthDay);
    }else{
    	buffer.append(0);
    	buffer.append(temp.monthDay);
    }
    
    buffer.append(" ");
    
    if (temp.hour >=10) {
    	buffer.append(temp.hour);
    }else{
    	buffer.append(0);
    	buffer.append(temp.hour);
    }
    buffer.append(timeAndDateSplit);
    if (temp.minute >= 10) {
    	buffer.append(temp.minute);
    }else{
    	buffer.append(0);
    	buffer.append(temp.minute);
    }
    buffer.append(timeAndDateSplit);
    
    if (temp.second >= 10) {
    	buffer.append(temp.second);
    }else{
    	buffer.append(0);
    	buffer.append(temp.second);
    }
    
    return buffer.toString();
	}
	
	
	/**
		 * 返回百分比字符串
		 * @param percent
		 * @return
		 */
		public static String getPercentStr(double percent) {
			// Uses one decimal place in the default locale; 0.1234 gives "12.3%".
			return String.format("%.1f", new Object[] {Double.valueOf(percent * 100.0D)}) + "%";

		}
		
		/**
		 * 得到单个字符的长度
		 * @param c
		 * @param tp
		 * @return
		 */
		public static float getWidthChar(char c, TextPaint tp) {
      
      // Only characters up to 0xFF, curly quotes and the ellipsis are measured one by one. Every
      // other character is assumed to be as wide as this one CJK glyph.
      float wide = tp.measureText("中");
      if (   (c <= 0xFF)
          || (c == 0x201C) || (c == 0x201D)
          || (c == 0x2018) || (c == 0x2019)
          || (c == 0x2026)
      	) {
          wide = tp.measureText(new char[] { c }, 0, 1);
      }
      
      return wide;
    }
		
		/**
		 * 文字排版
		 * @param strWarp
		 * @param tp
		 * @param warpWidth
		 * @return
		 */
		public static  List textWarp(String strWarp,TextPaint tp,int warpWidth) {
			
			// Returns char[] lines, each no wider than warpWidth. An empty string gives an empty
			// list.
			List textLines = new ArrayList(5);
			int currentRow =0;
			int nlPos,charPos,charLineCnt;
			int letterCount = strWarp.length();
			float currentTotalLength = 0;
			char[] tempBuf = strWarp.toCharArray();
			
			char[] currentTemp = null;
			char ch;
			
			for (charLineCnt=0; charLineCnt< letterCount; charLineCnt++) {
				ch = tempBuf[charLineCnt];
				// 检查是否是换行符
				if (ch == 0x000a) {
					nlPos = charLineCnt;
					currentTemp = new char[nlPos-currentRow];
					System.arraycopy(tempBuf,currentRow, currentTemp, 0, nlPos - currentRow);
					currentRow = nlPos+1;
					textLines.add(currentTemp);
					currentTotalLength = 0;
				} else {
					// 得到下一个字符的宽度
					float wide = getWidthChar(ch, tp);
					charPos = charLineCnt;
					// 如果长度超出
					if((currentTotalLength + wide > warpWidth) && ch < 127
							&& ch > 32) {
						// Overflow at a printable ASCII character: scan back for a space, control
						// or non-ASCII character after the line start so a word is not split. For
						// example, if "hello wor" fits but the next "l" does not, the break lands
						// after the space and "hello " is emitted. If no such character exists,
						// the break falls just before the current character.
						for( charPos--; charPos>currentRow; charPos-- ) {
							if( tempBuf[charPos]<=0x20 || tempBuf[charPos]>=0x7F ) {
								break;
							}
						}
						if(charPos <= currentRow) {
							charPos = charLineCnt;
						} else {
							charPos = charPos+1;
						}
					}
					
					currentTotalLength += wide;
					// 如果超过预定长度
					if(currentTotalLength > warpWidth) {
						currentTemp = new char[charPos-currentRow];
						System.arraycopy(tempBuf, currentRow, currentTemp, 0, charPos-currentRow);
						currentRow = charPos;
						textLines.add(currentTemp);
						
						currentTotalLength = 0;
						// Set one before charPos so the loop increment restarts at the new line's
						// first character, and characters moved to the new line are measured
						// again.
						charLineCnt = charPos-1;
					} else if(charLineCnt == (letterCount-1)) {
						currentTemp = new char[charPos+1-currentRow];
						System.arraycopy(tempBuf, currentRow, currentTemp, 0, charPos+1-currentRow);
						currentRow = charPos;
						textLines.add(currentTemp);
						break;
					}
				}
			}
			return textLines;
		}
		
		public static final String readString(byte[] stream, String encode) throws UnsupportedEncodingException {
			String temp = "";
			// The bytes are always decoded as UTF-16LE. The encode argument is only searched for
			// as padding, and text from its first occurrence on is dropped unless it occurs at
			// index 0.
			temp = new String(stream, "UTF-16LE");
			int loc = temp.indexOf(encode);
			if (loc > 0) {
				temp = temp.substring(0, loc);
			}
			return temp;
		}
		

		public static final void writeLong(ByteArrayOutputStream point, long l) {
			// Big-endian, most significant byte first, the same order as
			// DataOutputStream.writeLong.
			byte[] buffer = new byte[] { (byte) (l >>> 56), (byte) (l >>> 48), (byte) (l >>> 40), (byte) (l >>> 32), (byte) (l >>> 24), (byte) (l >>> 16),
					(byte) (l >>> 8), (byte) (l >>> 0) };
			point.write(buffer, 0, 8);
		}

		public static final void writeInt(ByteArrayOutputStream point, int i) {
			// Big-endian as well; each shift is masked to one byte before writing.
			point.write(i >>> 24 & 0xFF);
			point.write(i >>> 16 & 0xFF);
			point.write(i >>> 8 & 0xFF);
			point.write(i >>> 0 & 0xFF);
		}

		public static final void writeString(ByteArrayOutputStream point, String s, int i, String per) throws IOException {
			// Forces s to exactly i chars: one copy of per is added for each missing char, and
			// longer strings are cut. For example, "ab" with i=4 and per "_" writes "ab__" as 8
			// UTF-16LE bytes.
			if (s.length() < i) {
				StringBuffer temp = new StringBuffer();
				temp.append(s);
				for (int k = s.length(); k < i; k++) {
					temp.append(per);
				}
				s = temp.toString();
			} else if (s.length() > i) {
				s = s.substring(0, i);
			}
			point.write(s.getBytes("UTF-16LE"));
		}

	/**
	 * 文件或文件夹删除
	 * @param file
	 * @return
	 */
	public static boolean clear(File file) {
		// 文件或文件夹不存则直接返回
		if (!file.exists()) {
			return true;
		}
		if (!file.isDirectory()) {
			return forceDeleteFile(file);
		}
		try {
			// 文件夹直接调用内部删除函数
			File list[] = file.listFiles();
			// A failing subdirectory returns false at once, leaving this directory in place. A
			// failing file stops the loop, but deleting this directory is still attempted and its
			// outcome does not change the result. An exception, such as listFiles returning null
			// on an I/O error, yields false.
			boolean result = true;
			for (int i = 0; i < list.length; i++) {
				if (list[i].isDirectory()) {
					// 是文件夹
					if (!clear(list[i])) {
						return false;
					}
				} else {
					// 是文件
					if (!forceDeleteFile(list[i])) {
						result = false;
						break;
					}
				}
			}
			forceDeleteFile(file);
			return result;
		} catch (Exception e) {
		}
		return false;
	}
	
	/**
	 * 强制删除文件
	 * @param file
	 * @return
	 */
	public static boolean forceDeleteFile(File file) {
		if (!file.exists()) {
			return true;
		}
		boolean result = false;
		int tryCount = 0;
		/*
		 * 删除失败时重试，最多10次。
		 */
		while (!result && tryCount++ < 10) {
			result = file.delete();
			if (!result) {
				try {
					Thread.sleep(200);
				} catch (InterruptedException e) {
				}
			}
		}
		return result;
	}
	
	/**
	 * 获取存储文件如果不存在则创建
	 * @return 创建文件异常时返回为空
	 */
	public static File getAccessFileOrCreate(String path){
		File file =null;
		try {
			file = new File(path);
			// Missing parent directories are created first. If mkdirs fails, the file is not
			// created but is still returned, and only an IOException yields null. An existing file
			// is returned as is.
			if (!file.exists()) {
				// 父目录不存在创建一个
				if (!file.getParentFile().exists()) {
					if (file.getParentFile().mkdirs()) {
						file.createNewFile();
					}
				}else{
					file.createNewFile();
				}
			}
		} catch (IOException e) {
			file = null;
		}
		return file;
	}

	// 不声明受检异常而重新抛出原异常
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// T is erased at runtime, so the cast does nothing and the original Throwable is thrown.
		// The declared return type lets callers write throw in front of the call.
		throw (T) thrown;
	}
}
