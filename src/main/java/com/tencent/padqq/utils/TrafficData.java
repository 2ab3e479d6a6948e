/*
 * Keeps traffic counters in a flat array of 2 groups by 5 items by 2 directions. The picture,
 * voice and video slots are persisted as one comma-separated string in the HD_CONFIG preferences.
 * refreshDate runs first in addTraffic and getTrafficStats. It loads that string once, zeroes
 * group 0 on a new day and zeroes every counter on a new month. getTrafficStats fills the ITEM_MSF
 * slots from BaseApplication and the last item with the sum of the first four, then returns the
 * array itself.
 */
package com.tencent.padqq.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.Time;

import com.tencent.qphone.base.util.BaseApplication;

public class TrafficData {
	private Context context;
	
	public static final int GROUPCNT = 2;//显示的数据组 1,表示统计到的数据,2:显示的数字
	public static final int DIRCNT = 2;//数据方向 0:发送，1：接收
	public static final int ITEMCNT = 5;//数据项 0:文字，1:图片，2:语音 3:视频 4:合计
	public static final int ITEM_MSF = 0;//流量数据项
	public static final int ITEM_PIC = 1;//图片流量数据项
	public static final int ITEM_PTT = 2;//语音流量数据项
	public static final int ITEM_VID = 3;//视频流量数据项
	/**
	 * The index is (group*ITEMCNT+item)*DIRCNT+dir, so group 0 occupies slots 0..9 and group 1
	 * slots 10..19; for example, picture receive in group 1 is (5+1)*2+1 = 13.
	 */
	long counters[] = new long[GROUPCNT*DIRCNT*ITEMCNT];
	
	private Time lastTime = new Time();
	
	private boolean loaded = false;
	
	private boolean dirty = false;
	
	public boolean paused = false;
	
	public TrafficData(Context ctx) {
		context = ctx;
	}
	
	private long getCounter(int item,int group, int dir) {
		return counters[ITEMCNT*DIRCNT*group+DIRCNT*item+dir];
	}
	
	private void refreshDate() {
		if ( loaded == false ) {
			loaded = true;
			loadConfig();
		}
		Time t = new Time();
		t.setToNow();
		// A year or month change resets every counter; a day change within the month zeroes only
		// the first ITEMCNT*DIRCNT slots, which are group 0.
		if ( t.year != lastTime.year || t.month != lastTime.month ) {
			lastTime = t;
			resetCounters();
		} else if ( t.monthDay != lastTime.monthDay) {
			lastTime = t;
			for ( int i=0; i<ITEMCNT*DIRCNT; ++i) {
				counters[i] = 0 ;
			}
			// saveConfig writes only when dirty is set.
			saveConfig();
		}
	}
	
	/**
	 * Overwrites the MSF slots in both groups with the process-wide total. The MSF layer counts
	 * bytes per network type (wifi, mobile), not per direction, so the sum stands in the receive
	 * slot and the send slot is 0.
	 */
	private void loadSystemCounters() {
		long total = BaseApplication.getCurrentDataCount(true) + BaseApplication.getCurrentDataCount(false);
		counters[ITEM_MSF*DIRCNT] = 0;
		counters[ITEM_MSF*DIRCNT+1] = total;
		
		counters[(ITEM_MSF+ITEMCNT)*DIRCNT] = 0;
		counters[(ITEM_MSF+ITEMCNT)*DIRCNT+1] = total;
	}
	
	public void loadConfig() {
		SharedPreferences sp = context.getSharedPreferences("HD_CONFIG", Context.MODE_PRIVATE);
		String cfgStr = sp.getString("TrafficData", "");
		String cols[] = cfgStr.split(",");
		// saveConfig writes year, month and day, then 12 counters, ending with a trailing comma.
		// split drops the trailing empty string, which leaves exactly 15 fields. Shorter strings,
		// including the empty default, leave everything untouched.
		if ( cols.length >= 15 ) {
			int index = 0;
			StringBuilder dateTime = new StringBuilder();
			// Time.set takes day, month, year, the reverse of the stored order, so fields 2, 1 and
			// 0 are passed.
			lastTime.set(Integer.parseInt(cols[index+2]) , Integer.parseInt(cols[index+1]), Integer.parseInt(cols[index]));
			index += 3;
			
			for ( int i=ITEM_PIC; i<ITEM_VID+1; ++i) {
				for ( int j=0; j<GROUPCNT; ++j) {
					for ( int k=0; k<DIRCNT; ++k,++index) {
						if ( index < cols.length )
							counters[(j*ITEMCNT+i)*DIRCNT+k] = Long.parseLong(cols[index]);
					}
				}
			}
		}
	}
	
	public void addTraffic( int item, int dir,long value) {
		if ( paused ) {
			return;
		}
		
		refreshDate();
		// refreshDate has already run, so an out-of-range item or dir still triggers the date
		// rollover.
		if ( item >= ITEMCNT || item < ITEM_MSF ) {
			return;
		}
		
		if ( dir >= DIRCNT || dir < 0 ) {
			return;
		}
		
		// Each value goes into both groups; for example, item 2 with dir 0 adds to slots 4 and 14.
		counters[item*DIRCNT+dir] += value;
		counters[(item+ITEMCNT)*DIRCNT+dir] += value;
		dirty = true;
	}
	
	public void saveConfig() {
		if ( dirty == true) {
			dirty = false;
			SharedPreferences sp = context.getSharedPreferences("HD_CONFIG", Context.MODE_PRIVATE);
			StringBuilder cfgStr = new StringBuilder();
			cfgStr.append(lastTime.year).append(",").append(lastTime.month).append(",").append(lastTime.monthDay).append(",");
			for ( int i=ITEM_PIC; i<ITEM_VID+1; ++i) {
				for ( int j=0; j<GROUPCNT; ++j) {
					for ( int k=0; k<DIRCNT; ++k) {
						cfgStr.append(getCounter(i,j,k));
						cfgStr.append(",");
					}
				}
			}

			SharedPreferences.Editor editor = sp.edit();
			editor.putString("TrafficData", cfgStr.toString());
			editor.commit();
		}
	}
	
	public void resetCounters() {
		// The fresh array is written out only if addTraffic had already set dirty.
		counters = new long[GROUPCNT*DIRCNT*ITEMCNT];
		saveConfig();
	}
	
	public long[] getTrafficStats() {
		refreshDate();
		loadSystemCounters();
        // 合计项 = 前四项之和
        for ( int j=0; j<GROUPCNT; ++j) {
            for ( int k=0; k<DIRCNT; ++k) {
                // Sums items 0..3 into item 4 per group and direction; a long accumulator
                // keeps totals beyond the int range.
                long total = 0;
                for ( int i=ITEM_MSF; i<ITEM_VID+1; ++i) {
                	total += getCounter(i,j,k);
                }
                // Item 4 of group j sits at (4+5j)*2+k; for example, slot 19 is group 1, receive.
                counters[(ITEMCNT-1+j*ITEMCNT)*DIRCNT+k] = total;
            }
        }

		// The caller gets the live array, so later addTraffic calls change what it sees.
		return counters;
	}
	
	public void clearTraffic() {
		resetCounters();
		BaseApplication.resetDataCount(true);
	}
}
