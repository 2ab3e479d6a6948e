/*
 * Mutable holder for the start page status (quick links or hot links) and a sub-status; reset sets
 * both back to 0, which is the quick-link status.
 */
package com.tencent.pad.qq.apps.browser.ui;

public class StartPageStatus {
	public static final int STARTPAGE_STATUS_QUICKLINK = 0;
	
	public static final int STARTPAGE_STATUS_HOTLINK = 1;
	
	public int status = STARTPAGE_STATUS_QUICKLINK;
	
	public int subStatus = 0;
	
	public void reset() {
		status = 0;
		subStatus = 0;
	}
}
