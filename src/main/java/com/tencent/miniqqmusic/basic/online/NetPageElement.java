/*
 * Base element of an online page: each instance carries one state code taken from the STATE_
 * constants, which is set once in the constructor and never changes.
 */
package com.tencent.miniqqmusic.basic.online;

public class NetPageElement {

	public static final int STATE_PROTOCOL = 100;
	public static final int STATE_NEXTPAGE = 101;
	public static final int STATE_PLAYALL = 103;
	public static final int STATE_GRIDROW = 104;
	public static final int STATE_SEARCH_HOTKEY_ROW = 105;
	public static final int STATE_ZT_TOP = 106;
	public static final int STATE_SEARCH_EMPTY = 107;
	public static final int STATE_LIST_EMPTY = 108;

	public final int state;

	public NetPageElement(int state) {
		this.state = state;
	}
}
