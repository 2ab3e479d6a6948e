/*
 * Abstract base for one online song channel, which implements OnlineListLoader. The constructor
 * maps a channel id to the type, group and display name that subclasses put into their requests.
 * The class holds the item Vector and a loaded flag. OnlineLoadCallback stores parsed results here
 * only while isLoaded is true, and OnlineLoadManager may clear the items after it sends a request.
 * Subclasses supply getRequest and parseResponse.
 */
package com.tencent.miniqqmusic.basic.online;

import java.util.Vector;

public abstract class OnlineList implements OnlineListLoader {
	public static final int ID_CHANNEL_LOCAL_MUSIC = 1000;
	public static final int ID_CHANNEL_FAVORITE_MUSIC = 2000;
	public static final int CHANNEL_LIST_SIZE = 30;
	public static final int ID_CHANNEL_ALL_MUSIC = 3000;
	public static final int ID_CHANNEL_CHINESE_MUSIC = 3001;
	public static final int ID_CHANNEL_SOUTHKOREA_MUSIC = 3002;
	public static final int ID_CHANNEL_EUROPE_MUSIC = 3003;
	public static final int ID_CHANNEL_NEW_MUSIC = 3004;
	public static final int ID_CHANNEL_ITUNES_MUSIC = 3005;
	public static final int ID_CHANNEL_HONGKONG_RADIO_MUSIC = 3006;
	public static final int ID_CHANNEL_USA_BULLETIN_BOARD_MUSIC = 3007;
	public static final int ID_CHANNEL_ENGLISH_UK_MUSIC = 3008;
	public static final int ID_CHANNEL_CHINESE_TOP_MUSIC = 3009;
	public static final int ID_CHANNEL_CHANNELV_MUSIC = 3010;
	public static final int ID_CHANNEL_HONGKONG_RADIO_903_MUSIC = 3011;
	public static final int ID_CHANNEL_HONGKONG_NEWCITY_MUSIC = 3012;
	public static final int ID_CHANNEL_UF_MUSIC = 3013;
	public static final int ID_CHANNEL_JAPANESE_CREDIBILITY_MUSIC = 3014;
	public static final int ID_CHANNEL_KOREAN_MNET_MUSIC = 3015;

	public final int channelId;
	public final int channelType;
	public final int channelGroup;
	public final String channelName;

	private Vector items;
	private boolean loaded;

	/**
	 * Ids 3000 to 3004 use group 9, and ids 3005 to 3015 use group 10. Any other id, including the
	 * local and favorite ids 1000 and 2000, falls to the default. For example, id 3011 gives type
	 * 112 and group 10, the same type as 3006 but a different name.
	 */
	public OnlineList(int channelId) {
		this.channelId = channelId;
		switch (this.channelId) {
		case ID_CHANNEL_ALL_MUSIC: //全部
			channelType = 0;
			channelGroup = 9;
			channelName = "全部";
			break;
			
		case ID_CHANNEL_CHINESE_MUSIC: //华语
			channelType = 1;
			channelGroup = 9;
			channelName = "华语";
			break;
			
		case ID_CHANNEL_SOUTHKOREA_MUSIC: //日韩
			channelType = 2;
			channelGroup = 9;
			channelName = "日韩";
			break;
			
		case ID_CHANNEL_EUROPE_MUSIC: //欧美
			channelType = 3;
			channelGroup = 9;
			channelName = "欧美";			
			break;
		// The new-songs channel uses type 5; no case here produces type 4.
		case ID_CHANNEL_NEW_MUSIC://新歌
			channelType = 5;
			channelGroup = 9;
			channelName = "新歌";			
			break;
		case ID_CHANNEL_ITUNES_MUSIC:
			channelType = 123;
			channelGroup = 10;
			channelName = "iTunes";			
			break;
		case ID_CHANNEL_HONGKONG_RADIO_MUSIC://香港电台
			channelType = 112;
			channelGroup = 10;
			channelName = "香港电台";			
			break;
		case ID_CHANNEL_USA_BULLETIN_BOARD_MUSIC://美国公告牌
			channelType = 108;
			channelGroup = 10;
			channelName = "美国公告牌";				
			break;
		case ID_CHANNEL_ENGLISH_UK_MUSIC:
			channelType = 107;
			channelGroup = 10;
			channelName = "英国UK";				
			break;
		case ID_CHANNEL_CHINESE_TOP_MUSIC:
			channelType = 115;
			channelGroup = 10;
			channelName = "中国TOP";				
			break;
		case ID_CHANNEL_CHANNELV_MUSIC://Channel V
			channelType = 102;
			channelGroup = 10;
			channelName = "ChannelV";
			break;
		case ID_CHANNEL_HONGKONG_RADIO_903_MUSIC://香港903
			channelType = 112;
			channelGroup = 10;
			channelName = "香港903";			
			break;
		case ID_CHANNEL_HONGKONG_NEWCITY_MUSIC://香港新城
			channelType = 104;
			channelGroup = 10;
			channelName = "香港新城";				
			break;	
		case ID_CHANNEL_UF_MUSIC:
			channelType = 117;
			channelGroup = 10;
			channelName = "幽浮";				
			break;	
		case ID_CHANNEL_JAPANESE_CREDIBILITY_MUSIC://日本公信
			channelType = 105;
			channelGroup = 10;
			channelName = "日本公信";				
			break;	
		case ID_CHANNEL_KOREAN_MNET_MUSIC://韩国MNET
			channelType = 106;
			channelGroup = 10;
			channelName = "韩国MNET";				
			break;	
		// Unknown ids get the same values as the "all" channel: type 0, group 9.
		default:
			channelType = 0;
			channelGroup = 9;
			channelName = "全部";	
		}
	}

	/**
	 * Stores the given reference as is; null is allowed and is what requestLoad sets when
	 * resetExisted is true.
	 */
	public void setItems(Vector vector) {
		items = vector;
	}

	/**
	 * While this flag is false, OnlineLoadCallback ignores responses for this channel and notifies
	 * no one.
	 */
	public void setLoaded(boolean flag) {
		loaded = flag;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public Vector getItems() {
		return items;
	}
}
