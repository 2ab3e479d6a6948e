/*
 * Static helpers with no shared mutable state. They cover packing two shorts into a long, URL host
 * and parent-domain extraction, IPv4 detection, relative day labels, hex formatting, time-window
 * checks and toggling the soft keyboard. findFatherHost depends on isIpAddress, which depends on
 * getHost.
 */
package com.tencent.padbrowser.common.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Utilities
{
    /**
     * These are the labels getDateString returns for timestamps under one day old, one to two days
     * old, and older.
     */
    public static final String TODAY = "今天";
    public static final String YESTERDAY = "昨天";
    public static final String EALIEAR = "更早";

    private final static byte KEY[] = new byte[24];
	/**
	 * Lowercase nibble lookup table used by toHexString.
	 */
	private static char hexDigits[] = 
	{ 
		'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' 
	};
    
    /**
     * Masks each short to 16 unsigned bits before shifting, so sign bits never spread: combine(1,
     * -1) gives 0x1FFFF = 131071.
     */
    public static long combine(short high, short low) 
    {
        long value = 0;
        value |= (0xFFFF & (long) high) << 16;
        value |= (0xFFFF & (long) low);
        return value;
    }

    /**
     * Reverses combine using the low 32 bits: divide(131071) gives {1, -1}, with the high half at
     * index 0.
     */
    public static short[] divide(long value) 
    {
        short[] shorts = new short[2];
        shorts[1] = (short) (0xFFFF & (long) value);
        shorts[0] = (short) ((value >> 16) & 0xFFFF);
        return shorts;
    }
    
    /**
     * 给定一个有效的url地址，如xx.xxxx.xxxx.com，得到他的上级域名，
     * 即第一个点之前部分去掉。当前仅适应输入的url不是. uk这种格式的域名
     * 如果是ip地址，返回null
     *
     * @param  sUrl
     * @return the father domain.
     */
    public static String findFatherHost(String sUrl)
    {
        if(null == sUrl || sUrl.length() <= 0)
        {
            return null;
        }
        boolean bIsIpAddress = Utilities.isIpAddress(sUrl);
        if(bIsIpAddress)
        {
            return null;
        }
        int iNamePos = sUrl.indexOf("//");
        if(iNamePos < 0) 
        {
            iNamePos = 0;
        } else
        {
            iNamePos += "//".length();
        }
        int iEndPos = sUrl.indexOf('/', iNamePos);
        if(iEndPos < 0)
        {
            iEndPos = sUrl.length();
        }
        if(iEndPos - iNamePos <= 0)
        {
            return null;
        }
        if(iNamePos > 0 || iEndPos != sUrl.length())
        {
            sUrl = sUrl.substring(iNamePos, iEndPos);
        }
        int iDomainPos = sUrl.indexOf('.');
        // A host with no dot, or one starting with a dot, has no parent domain.
        if(iDomainPos <= 0)
        {
            return null;
        }
        return sUrl.substring(iDomainPos + 1);
    }

	/**
	 * 将输入数组按字节十六进制输出
	 * 该函数可用于调试，终端断点调试代码
	 */
    public static void printBytesArray(byte[] aArray)
    {
		int index = 0;
		int step = 0;
		while(aArray != null && index < aArray.length)
		{
			// Prefixing "00" and keeping the last two chars pads small values (5 gives "05") and
			// cuts sign-extended negatives (-128 gives "ffffff80", then "80").
			String sTemp = "00" + Integer.toHexString(aArray[index]);
			sTemp = sTemp.substring(sTemp.length() - 2);
			// Starts a new line before every 19th byte, so each line holds 19 values.
			if((step!= 0) && (step % 19) == 0)
			{
				System.out.println();
			}
			System.out.print(sTemp + " ");
			index++;
			step++;
		}
	}
	
	/**
	 * 获取url的主机名，qq.com的主机名会去掉其中的数字编号
	 * @param sUrl
	 */
	public static String getStatDomain(String sUrl)
	{				
		String sStatDomain = UrlUtility.getHost(UrlUtility.resolvValidUrl(sUrl));
		
		if(sStatDomain == null)
		{
			return null;
		} else if(sStatDomain.indexOf("qq.com") != -1)
		{
			sStatDomain = sStatDomain.replaceAll("(?<=(\\D))\\d*(?=(\\.\\w*){3})", "");

		}

		return sStatDomain;
	}
	
	/**
	 * 获取主机地址，形如www.baidu.com
	 */
	
	public static String getHost(String sUrl)
	{
		if(sUrl == null)
		{
			return null;
		}
		int index = sUrl.indexOf('/', 8);
		if(index > 0)
		{
			sUrl = sUrl.substring(0, index);
			
		}
		return sUrl;
	}
		
	public static boolean isIpAddress(String sUrl)
	{
		// Expects a non-null URL; the scheme is stripped from the host before it is split on dots.
		String sPrefecture = Utilities.getHost(sUrl);
		int iSchemeEnd = sPrefecture.indexOf("//");
		if(iSchemeEnd >= 0)
		{
			sPrefecture = sPrefecture.substring(iSchemeEnd + 2);
		}
		String sAddressFragments[] = sPrefecture.split("\\.");
		if(sAddressFragments.length != 4)
		{
			return false;
		} else
		{
			for(int i = 0; i < 4; i++)
			{
				try
				{
					int iAddressFragment = Integer.parseInt(sAddressFragments[i]);
					if(iAddressFragment < 0 || iAddressFragment >= 255)
					{
						return false;
					}
					if(iAddressFragment == 0 && (i == 0 || i == 3))
					{
						return false;
					}
				} catch(Exception e)
				{
					return false;
				}
			}
		}
		return true;
	}
	
	/**
	 * 获取url中的完整主机名，不含协议、路径、参数和端口
	 * @param aUrl
	 */
	public static String findFullHost(String aUrl)
    {
        if(aUrl == null || aUrl.length() <= 0)
        {
            return null;
        }
        int sBeginPos = aUrl.indexOf("//");
        if(sBeginPos < 0)
        {
            if(aUrl.charAt(0) == '.')
            {
                sBeginPos = 1;
            } else
            {
                sBeginPos = 0;
            }
        } else
        {
            sBeginPos += 2;
        }
        int sEndPos = aUrl.indexOf('/', sBeginPos);
        if(sEndPos < 0)
        {
            sEndPos = aUrl.length();
        }
        int tempPos = aUrl.indexOf('?', sBeginPos);
        if(tempPos < 0)
        {
            tempPos = aUrl.length();
        }
        if(tempPos < sEndPos)
        {
            sEndPos = tempPos;
        }
        tempPos = aUrl.indexOf(':', sBeginPos);
        if(tempPos < 0)
        {
            tempPos = aUrl.length();
        }
        if(tempPos < sEndPos)
        {
            sEndPos = tempPos;
        }
        return aUrl.substring(sBeginPos, sEndPos);
    }
	
    public static String getDateString(long miliSecond)
    {
        // Compares elapsed time rather than calendar dates: 30 hours ago gives YESTERDAY, and
        // future times give TODAY.
        long millonSecondOneDay = 24 * 60 * 60 * 1000;
        long timeDiff = System.currentTimeMillis() - miliSecond;
        if(timeDiff < millonSecondOneDay)
        {
            return TODAY;
        } else if(timeDiff < 2 * millonSecondOneDay)
        {
            return YESTERDAY;
        } else
            return EALIEAR;
    }
	
    /**
     * @return today date string
     */
    public static String getDate()
    {
        String currentTimeString = "";

        try
        {
            // Uses the default locale and time zone; any failure leaves the result as an empty
            // string.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            currentTimeString = sdf.format(new Date());
    
        } catch(Exception e)
        {
        }
        return currentTimeString;
    }
	
	 /**
     * 获取某天的日历（加减某天）
     * @param daysBefore 如 -1 表示昨天 0表示今天
     * @return 当天的日历
     */
    public static Calendar getCalendar(int daysBefore) 
    {
        Calendar dateTime = Calendar.getInstance();
        // Only hour and minute are zeroed; seconds and milliseconds keep their current values.
        dateTime.set(Calendar.HOUR_OF_DAY, 0);
        dateTime.set(Calendar.MINUTE, 0);
        if (daysBefore != 0) 
        {
            dateTime.add(Calendar.DATE, daysBefore);
        }
        
        return dateTime;
    }
    
  //byte 转为 String
  	public static String toHexString(byte[] b)
  	{
  		try
  		{
  			if (b!=null&&b.length > 0) 
  			{
				StringBuilder sb = new StringBuilder();
				// Always reads exactly the first 16 bytes, giving 32 hex chars. Shorter arrays
				// throw inside the try and yield null, and longer ones are truncated.
				for (int i = 0; i < 16; i++) 
				{
					byte temp = b[i];
					// The mask after the shift keeps just the high nibble even for negative bytes,
					// so 0xAB gives 'a' then 'b'.
					sb.append(hexDigits[(temp >>> 4) & 0x0F]);
					sb.append(hexDigits[temp & 0x0F]);
				}
				return sb.toString();
			}
  		} catch (Exception e)
  		{}
  		return null;
  	}
  	
  	public static boolean isValid(int sEffectTime, int sInvalidTime)
  	{
  		// Both bounds are Unix seconds and inclusive.
  		int iTime = (int) (System.currentTimeMillis() / 1000);
  		return (iTime  >= sEffectTime && iTime <= sInvalidTime) ;
  	}
    
	/**
     * @param aView: 需要显示软键盘的view
     */
    public static void showSoftKeyBoard(View aView)
	{
		try
		{
			if(aView != null)
			{
				// Focus is requested before showing the keyboard; any exception is swallowed.
				aView.requestFocus();
				InputMethodManager imm = (InputMethodManager) aView.getContext().getSystemService(
				        Context.INPUT_METHOD_SERVICE);
				imm.showSoftInput(aView, 0);
			}
		} catch (Exception e) 
		{
		}
	}
	
	public static void hideSoftKeyBoard(View aView)
	{
		try
		{
			if(aView != null)
			{
				aView.requestFocus();
				InputMethodManager imm = (InputMethodManager)aView.getContext().getSystemService(
					    Context.INPUT_METHOD_SERVICE);
				// HIDE_NOT_ALWAYS leaves the keyboard up if it was forced open; any exception is
				// swallowed.
				imm.hideSoftInputFromWindow(aView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				
			}
		} catch (Exception e) 
		{
		}
	}
}
