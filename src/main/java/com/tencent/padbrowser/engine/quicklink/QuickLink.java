/*
 * Holds one quick link's title, address, snapshot image path and ordering position as public
 * fields; each constructor sets either the index or the snapshot path, and the other keeps its
 * default.
 */
package com.tencent.padbrowser.engine.quicklink;

public class QuickLink {
    /** 主键 */
 	public int id = -1;
 	/** 快速链接的文字 */
 	public String title = "";
 	/** 快速链接的真实地址 */
 	public String url = "";
 	/** 快速链接的图片的真实地址 */
 	public String snapshotPath = "";
 	/** 快速链接的排列顺序 */
 	public int index = -1;
 	
 	public String uin = "0";
 	
 	public QuickLink(String title_, String url_, int index_) {
 		title = title_;
 		url = url_;
 		index = index_;
 	}
 	
 	public QuickLink(String title_, String url_, String snapshot_) {
 		title = title_;
 		url = url_;
 		snapshotPath = snapshot_;
 	}
 	
 	public QuickLink() {
 		this("", "", "");
 	}
}
