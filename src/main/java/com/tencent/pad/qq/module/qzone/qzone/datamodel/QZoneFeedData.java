/*
 * Keeps the signed-in user's main feed list, friend feed list and one host's feed list in memory,
 * fills them from FeedManager's database and from server replies, and hands copies to the UI. Each
 * request is a Bundle tagged with QZ_requestType that is passed to QZoneNetCMD together with this
 * object. encodeRequest turns that Bundle into an encrypted UniPacket, and handleResponse switches
 * on the same type to merge pages, write them back through FeedManager and call notifyUi. Rows
 * from the server and the database are QzoneFeed objects; toViewFeed turns them into QZoneViewFeed
 * entries whose subType holds the pubdate that mergeFeeds orders by, and toQzoneFeed turns them
 * back before saving. A trailing row named "MoreFeed" marks that older rows exist, and the three
 * lists are guarded by mainLock, friendLock and hostLock.
 */
package com.tencent.pad.qq.module.qzone.qzone.datamodel;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import cannon.BirthdayInfo;
import cannon.BlogFeed;
import cannon.CertLikeFeed;
import cannon.CommentFeed;
import cannon.CommentReply;
import cannon.GiftFeed;
import cannon.MessageFeed;
import cannon.MoodFeed;
import cannon.PhotoCmt;
import cannon.PhotoCommentFeed;
import cannon.PhotoUploadFeed;
import cannon.QzoneFeed;
import cannon.ShareFeed;

import com.tencent.pad.qq.module.qzone.QzoneRequestDataGenerator;
import com.tencent.pad.qq.module.qzone.QzoneUiHandlerManager;
import com.tencent.pad.qq.module.qzone.qq.common.utils.Cryptor;
import com.tencent.pad.qq.module.qzone.qq.jce.wup.UniAttribute;
import com.tencent.pad.qq.module.qzone.qq.jce.wup.UniPacket;
import com.tencent.pad.qq.module.qzone.qzone.command.QZoneNetCMD;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.localCache.AppListManager;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.localCache.FeedManager;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.localCache.GiftManager;
import com.tencent.pad.qq.module.qzone.qzone.hd.QZoneContant;
import com.tencent.pad.qq.module.qzone.qzone.view.util.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Shared through getInstance and built on QZoneBaseData, whose addRequest, handleResponse,
 * onRequestBegin, clearRequests and notifyUi it extends or calls.
 */
public class QZoneFeedData extends QZoneBaseData 
{
	final public static String TAG = "QZoneFeedData";
	/**
	 * Cap on how many entries getMainFeeds copies out; a copy that reaches it also clears
	 * mainHasMore, so loadMoreFeeds stops paging.
	 */
	final private int mainLimit         = 300;
	/**
	 * The same cap for getFriendFeeds and friendHasMore.
	 */
	final private int friendLimit       = 300;
	final private String logTag         = QZoneFeedData.TAG;
	/**
	 * Number of database rows read per main-list load in getMainFeeds, requestFeedsFirstPage and
	 * loadMoreFeeds; the server page size in encodeRequest is a separate literal 30.
	 */
	final private int mainPageSize      = 30;
	/**
	 * loadMoreFriendFeeds uses this as the database read size and as the threshold for a full page
	 * that needs no server fetch.
	 */
	final private int friendPageSize    = 30;
	final private int moodPageSize      = 30;
	final private int photoPageSize     = 30;
	
	/**
	 * Set by requestRefresh when a mood publish reply arrives, and read and cleared in one step by
	 * consumeRefresh.
	 */
	private boolean pendingRefresh      = false; 

	private static QZoneFeedData mThis = null;
	/**
	 * QZoneViewFeed entries, newest first by subType. Null means not loaded yet, which makes
	 * getMainFeeds and requestFeedsFirstPage read the database first; guarded by mainLock.
	 */
	private List mainFeeds                  = null;
	// empty arrays used only as lock objects
	private int [] mainLock                 = new int[0];
	private List otherFeeds                 = null;
	/**
	 * Friend list with the same layout and null meaning as mainFeeds, guarded by friendLock.
	 */
	private List friendFeeds                = null;
	private int [] friendLock               = new int[0];
	/**
	 * Database rows that loadMoreFriendFeeds parks while it asks the server for the gap behind
	 * them; the type-2 reply merges them before its own page and clears them, and the remove
	 * methods drop them.
	 */
	private List pendingFeeds               = null;
	private boolean mainHasMore             = false;
	private boolean friendHasMore           = false;
	/**
	 * Sent as cachedtimestamp with every friend-list request and replaced from each friend reply;
	 * requestFeedsAfter empties it for a first page, and loadMoreFriendFeeds sets it to an
	 * "offset,max" pair.
	 */
	private String cachedTimestamp          = "";
	private boolean flagReset               = false; 
	/**
	 * -1 means no answer yet; requestUnreadCount resets it and the type-31 reply fills it.
	 */
	private int unreadCount                 = -1;
	/**
	 * This and the four totals below stay -1 until a type-32 reply stores 0 or 1 in each;
	 * clearRequests leaves them as they are.
	 */
	private int blogTotal                   = -1;
	private int moodTotal                   = -1;
	private int shareTotal                  = -1;
	private int photoTotal                  = -1;
	private int giftTotal                   = -1;
	private HashMap cacheMap                = new HashMap(); 
	public SharedPreferences prefs          = null;
	/**
	 * When true and address is non-empty, a mood publish request also carries address as "addr".
	 */
	private boolean useAddress              = false; 
	public String address                   = "";
	/**
	 * Lets loadMoreFriendFeeds add a synthetic "MoreFeed" row only once until clearRequests sets
	 * it back to true.
	 */
	private boolean firstLoadMore           = true;

	/**
	 * Page size sent with host mini-feed requests (type 853).
	 */
	final private int miniPageSize     = 50;
	final private int defaultPageSize  = 30;
	/**
	 * Cap on how many host entries getHostFeeds copies out.
	 */
	final private int maxFeedCount     = 300;
	/**
	 * Last decoded type-33 reply; while it is null, getAppList decodes the stored packet instead
	 * and requests a new list.
	 */
	List appList;
	
	/**
	 * Entries for the host asked for last, guarded by hostLock; requestMiniFeed nulls it and the
	 * type-853 reply fills it again.
	 */
	private List hostFeeds             = null;
	private int [] hostLock            = new int[0]; 
	
	Handler handler;
	
	public QZoneFeedData()
	{
	}
	
	// Merges fetched feeds into a cached list; flag 0 is the main list, 1 the friend list.
	// A trailing "MoreFeed" entry marks that more feeds are available.
	private synchronized List mergeFeeds(final List newFeeds, List oldFeeds, final int flag)
	{
		// Both lists are taken as newest first: old entries are QZoneViewFeed with the time in
		// subType, new ones are raw QzoneFeed with the time in pubdate. The method synchronizes on
		// this, and every caller also holds the lock of the list it passes.
		List mergedFeeds = null;
		if (null == newFeeds || 0 == newFeeds.size())
		{
			// A null or empty page returns the old list object itself, which may be null, and
			// leaves both has-more flags alone.
			mergedFeeds = oldFeeds;
		}
		else if (null == oldFeeds || 0 == oldFeeds.size())
		{
			// With no cache, every row is converted except a trailing marker, and the flag follows
			// the marker: a page of 31 rows ending in "MoreFeed" yields 30 entries and a true
			// flag. Flag 3 leaves both flags alone.
			mergedFeeds = new ArrayList();
			int size = newFeeds.size();
			QzoneFeed tmpFeed = (QzoneFeed)newFeeds.get(newFeeds.size()-1);
			if (tmpFeed.feedname.compareToIgnoreCase("MoreFeed") == 0)
			{
				if (flag == 0) mainHasMore = true;
				if (flag == 1) friendHasMore = true;
				--size;
			}
			else
			{
				if (flag == 0) mainHasMore = false;
				if (flag == 1) friendHasMore = false;
			}
			
			for (int i = 0; i < size; ++i)
			{
				tmpFeed = (QzoneFeed)newFeeds.get(i);
				mergedFeeds.add(toViewFeed(tmpFeed));
			}
		}
		else
		{
			// Four boundary times choose the case. Example: cached entries span 900 down to 600; a
			// page from 1200 to 1000 is newer, a page from 590 to 400 is older, and a page from
			// 800 to 500 overlaps. Equal boundary times fall into the overlap case.
			int latestNewFeedTime = ((QzoneFeed)newFeeds.get(0)).pubdate; 
			int oldestNewFeedTime = ((QzoneFeed)newFeeds.get(newFeeds.size()-1)).pubdate;
			int latestOldFeedTime = ((QZoneViewFeed)oldFeeds.get(0)).subType;
			int oldestOldFeedTime = ((QZoneViewFeed)oldFeeds.get(oldFeeds.size()-1)).subType;
			// The has-more flag is updated when the page reaches further back than the cache, or
			// when the page replaces the friend list below. A page that falls inside the cached
			// range leaves the flag unchanged.
			if (oldestNewFeedTime < oldestOldFeedTime)
			{
				QzoneFeed tmpFeed = (QzoneFeed)newFeeds.get(newFeeds.size()-1);
				if (0 == tmpFeed.feedname.compareToIgnoreCase("MoreFeed"))
				{
					if (flag == 0) mainHasMore = true;
					if (flag == 1) friendHasMore = true;
				}
				else
				{
					if (flag == 0) mainHasMore = false;
					if (flag == 1) friendHasMore = false;
				}
			}
			// The whole page is newer than the newest cached entry. For the main list the old
			// entries are appended after the page (page 1200..1000 then cache 900..600); the
			// friend list keeps only the page, and friendHasMore follows the page's marker.
			if (oldestNewFeedTime > latestOldFeedTime)
			{
				mergedFeeds = new ArrayList();
				QzoneFeed tmpFeed;
				for (int i = 0; i < newFeeds.size(); ++i)
				{
					tmpFeed = (QzoneFeed)newFeeds.get(i);
					if (0 == tmpFeed.feedname.compareToIgnoreCase("MoreFeed"))
						break;
					mergedFeeds.add(toViewFeed(tmpFeed));
				}
				if (flag == 0)
				{
					for (int i = 0; i < oldFeeds.size(); ++i)
						mergedFeeds.add(oldFeeds.get(i));
				}
				if (flag == 1)
					friendHasMore = ((QzoneFeed)newFeeds.get(newFeeds.size()-1)).feedname.compareToIgnoreCase("MoreFeed") == 0;
			}
			else
			{
				// The whole page is older than the oldest cached entry, so it is appended to the
				// old list object itself; the caller's list changes in place and the marker is not
				// added.
				if (latestNewFeedTime < oldestOldFeedTime)
				{
					mergedFeeds = oldFeeds;  
					for (int i = 0; i < newFeeds.size(); ++i)
					{
						QzoneFeed tmpFeed = (QzoneFeed)newFeeds.get(i);
						if (0 == tmpFeed.feedname.compareToIgnoreCase("MoreFeed"))
						{
							break;
						}
						mergedFeeds.add(toViewFeed(tmpFeed));
					}
				}
				else
				{
					// The ranges overlap. The main and friend lists rebuild, keeping old feeds
					// strictly newer than the page's newest time, then the new page, then old
					// feeds strictly older than the page's oldest time. For example, with a page
					// spanning times 900 to 500, old feeds at 1000, 600 and 400 leave the ones at
					// 1000 and 400. For other flags mergedFeeds stays null here, and callers must
					// handle a null result.
					if (0 == flag || 1 == flag)
					{
						// The marker's own pubdate sets this cutoff when the page ends in one,
						// although the marker itself is never inserted.
						int minTime = ((QzoneFeed)newFeeds.get(newFeeds.size()-1)).pubdate;
						mergedFeeds = new ArrayList();
						for (int i = 0; i < oldFeeds.size(); ++i)
						{
							QZoneViewFeed tmpFeed = (QZoneViewFeed)oldFeeds.get(i);
							if (tmpFeed.subType > latestNewFeedTime)
							{
								mergedFeeds.add(oldFeeds.get(i));
							}
						}
						for (int i = 0; i < newFeeds.size(); ++i)
						{
							QzoneFeed tmpFeed = (QzoneFeed)newFeeds.get(i);
							if (0 == tmpFeed.feedname.compareToIgnoreCase("MoreFeed"))
							{
								break;
							}
							mergedFeeds.add(toViewFeed(tmpFeed));
						}
						for (int i = 0; i < oldFeeds.size(); ++i)
						{
							QZoneViewFeed tmpFeed = (QZoneViewFeed)oldFeeds.get(i);
							if (tmpFeed.subType < minTime)
							{
								mergedFeeds.add(oldFeeds.get(i));
							}
						}
					}
				}
			}
		}
		return mergedFeeds;
	}
	
	/**
	 * Creates the shared instance on the first call and returns the same one afterwards;
	 * clearRequests resets its state instead of replacing it.
	 */
	public static QZoneFeedData getInstance()
	{
		if(mThis == null)
		{
			mThis = new QZoneFeedData();
		}
		return mThis;
	}
	
	/**
	 * Asks the server for the number of feeds newer than a baseline time and returns that
	 * baseline. The newest database main row wins when requestNetwork is 0, then the newest cached
	 * main entry, and the passed prevFeedTime is used only when neither exists.
	 */
	public int requestUnreadCount(int prevFeedTime, int requestNetwork, Bundle args)
	{
		// Cleared first so that getUnreadCount reports -1 until the type-31 reply arrives.
		unreadCount = -1;
		Bundle bundle = new Bundle();
		bundle.putInt("QZ_requestType", 31);
		
		List dbFeeds = null;
		if (0 == requestNetwork)
		{
			// The same single-row read that getLatestFeedTime makes, done outside mainLock.
			dbFeeds = FeedManager.getInstance().loadFeeds(String.valueOf(QZoneCheckData.getInstance().getUin()), Integer.MAX_VALUE, 1, 0);
		}

		synchronized(mainLock)
		{
			if (null != dbFeeds && dbFeeds.size() > 0)
				prevFeedTime =  ((QzoneFeed)dbFeeds.get(0)).pubdate;
			else if (null != mainFeeds && mainFeeds.size() > 0)
				prevFeedTime = ((QZoneViewFeed)mainFeeds.get(0)).subType;
		}
		
		bundle.putInt("lft", prevFeedTime);
		Bundle auth = args;
		// putAll copies every auth key over this bundle, so an auth key with the same name would
		// replace QZ_requestType or lft.
		bundle.putAll(auth);
		new QZoneNetCMD(bundle, this).execute2();
		return prevFeedTime;
	}
	
	/**
	 * Reverses toViewFeed for saving: header fields are copied back (type narrowed to a byte in
	 * state, subType back to pubdate), and each non-null typed body is put into one UniAttribute
	 * under its class name.
	 */
	public QzoneFeed toQzoneFeed(QZoneViewFeed vfeed)
	{
		QzoneFeed feed = new QzoneFeed();
		feed.state = (byte)vfeed.type;
		feed.opname = vfeed.key;
		feed.opuin = vfeed.time;
		feed.pubdate = vfeed.subType;
		feed.feedname = vfeed.extraInfo; 
		try 
		{
	    	// Each body present is added to the same attribute and feeddata is encoded again, so
	    	// when several bodies are set, the last encode holds all of them.
	    	final UniAttribute attribute  = new UniAttribute();
			attribute.setEncodeName("utf8");
			if (null != vfeed.blogFeed)
			{
				attribute.put("BlogFeed", vfeed.blogFeed); 
				feed.feeddata = attribute.encode();
			}
			if (null != vfeed.messageFeed)
			{
				attribute.put("MessageFeed", vfeed.messageFeed);
				feed.feeddata = attribute.encode();
			}
			if (null != vfeed.moodFeed)
			{
				attribute.put("MoodFeed", vfeed.moodFeed);
				feed.feeddata = attribute.encode();			
			}
			if (null != vfeed.photoUploadFeed)
			{
				attribute.put("PhotoUploadFeed", vfeed.photoUploadFeed);
				feed.feeddata = attribute.encode();
			}
			if (null != vfeed.photoCommentFeed)
			{
				attribute.put("PhotoCommentFeed", vfeed.photoCommentFeed);
				feed.feeddata = attribute.encode();
			}
			if (null != vfeed.commentFeed)
			{
				attribute.put("CommentFeed", vfeed.commentFeed);
				feed.feeddata = attribute.encode();
			}
			if (null != vfeed.giftFeed)
			{
				attribute.put("GiftFeed", vfeed.giftFeed);
				feed.feeddata = attribute.encode();
			}
			if (null != vfeed.shareFeed)
			{
				attribute.put("ShareFeed", vfeed.shareFeed);
				feed.feeddata = attribute.encode();
			}
			if (null != vfeed.certLikeFeed)
			{
				attribute.put("CertLikeFeed", vfeed.certLikeFeed);
				feed.feeddata = attribute.encode();
			}
		}
		catch (Exception e)
		{
			// On an encoding failure the header-only feed is still returned, with whatever
			// feeddata the last successful encode gave.
			e.printStackTrace();
		}
		return feed;
	}
	
	/**
	 * super.handleResponse decodes the reply, and the switch uses the type stored in the original
	 * request bundle. The method always returns null, and the finally block hides the loading
	 * indicator for this bundle whether handling succeeds or throws.
	 */
	@Override
	public UniAttribute handleResponse(Bundle auth, byte [] packet, int reason)
	{
		// A null bundle skips everything, including the loading-indicator call.
		if (null!=auth)
		{
			try
			{
				UniAttribute attribute = super.handleResponse(auth,packet, reason);
				if(null != attribute)
				{
					switch(auth.getInt("QZ_requestType"))
					{
						case 1:
						{
							// total is copied into the bundle so UI receivers of the notification
							// can read it.
							int total = (Integer)attribute.get("total");
							List feedlist = (List)attribute.get("feedlist");
							auth.putInt("total", total);
							
							// The trailing marker is stripped before merging, so mergeFeeds never
							// sees it here; mainHasMore is set from it below when the page reaches
							// past the oldest cached feed.
							boolean hasMoreMarker = false;
							if (feedlist.size() > 0 && 
							  ((QzoneFeed)feedlist.get(feedlist.size()-1)).feedname.compareToIgnoreCase("MoreFeed") == 0)
							{
								feedlist.remove(feedlist.size()-1); 
								hasMoreMarker = true;
							}
							
							synchronized(this.mainLock)
							{
								// Worked before merging, because the merge replaces mainFeeds.
								// Example: oldest cached entry at 600 and a page ending at 550
								// give true, so the stripped marker turns mainHasMore on; a page
								// ending at 700 gives false and leaves the flag as mergeFeeds set
								// it.
								boolean reachesOldest = feedlist.size() > 0 && (null == mainFeeds || 0 == mainFeeds.size() ||
									((QzoneFeed)feedlist.get(feedlist.size()-1)).pubdate < ((QZoneViewFeed)mainFeeds.get(mainFeeds.size()-1)).subType);
								mainFeeds = mergeFeeds(feedlist, mainFeeds, 0);
								if (hasMoreMarker && reachesOldest)
									mainHasMore = true;
								// mergeFeeds returns null for an empty page over a null cache; an
								// empty list marks the cache as loaded, so getMainFeeds does not
								// go back to the database.
								if (null == mainFeeds)
									mainFeeds = new ArrayList();
								// With no stored main rows for this uin, the whole merged list is
								// written, plus a synthetic marker when more exist; otherwise only
								// the fresh page is saved. The uin comes from encodeRequest, which
								// stamped it into this bundle.
								if (!FeedManager.getInstance().hasFeeds(String.valueOf(auth.getLong("uin")), 0))
								{
									if (null != mainFeeds && mainFeeds.size() > 0)
									{	
										List dbFeeds = new ArrayList();
										for (int index = 0; index < mainFeeds.size(); ++index)
											dbFeeds.add(toQzoneFeed((QZoneViewFeed)mainFeeds.get(index)));
										QzoneFeed feedMore = new QzoneFeed();
										if (mainHasMore)
										{
											feedMore.feedname = "MoreFeed";
											// One less than the oldest cached time, so the marker
											// sorts after every real row.
											feedMore.pubdate = ((QZoneViewFeed)mainFeeds.get(mainFeeds.size()-1)).subType - 1;
											dbFeeds.add(feedMore);
										}
										FeedManager.getInstance().saveFeeds(dbFeeds, String.valueOf(auth.getLong("uin")), 0);
									}
								}
								else
								{
									FeedManager.getInstance().saveFeeds(feedlist, String.valueOf(auth.getLong("uin")), 0);
								}
							}
							// The main-list UI is notified after mainLock is released and after
							// the database write.
							this.notifyUi(auth, 313152);
							break;
						}
						case 2:
						{
							this.cachedTimestamp = (String)attribute.get("cachedtimestamp");
							final int total = (Integer)attribute.get("total");
							final List feedlist = (List)attribute.get("feedlist");
							auth.putInt("total", total);
							synchronized (this.friendLock)
							{
								// Parked database rows go in first, so the server page is then
								// merged against a cache that already reaches back to them.
								if (null != this.pendingFeeds)
								{
									this.friendFeeds = mergeFeeds(this.pendingFeeds, this.friendFeeds, 1);
									this.pendingFeeds = null;
								}
								
								if(feedlist != null && feedlist.size() > 0)
								{
									this.friendFeeds = mergeFeeds(feedlist, this.friendFeeds, 1);
								}
								else
								{
									// An empty reply means nothing older exists, which also holds
									// after parked rows were merged.
									this.friendHasMore = false;
								}
								
								if(null == this.friendFeeds)
								{
									this.friendFeeds = new ArrayList();
								}
								// Unlike the main list, the UI is notified while friendLock is
								// still held and before the database write.
								notifyUi(auth, 313);
								if (!FeedManager.getInstance().hasFeeds(String.valueOf(auth.getLong("uin")), 1))
								{
									if (null != friendFeeds && friendFeeds.size() > 0)
									{
										List dbFeeds = new ArrayList();
										for (int index = 0; index < friendFeeds.size(); ++index)
											dbFeeds.add(toQzoneFeed((QZoneViewFeed)friendFeeds.get(index)));
										QzoneFeed feedMore = new QzoneFeed();
										if (friendHasMore)
										{
											feedMore.feedname = "MoreFeed";
											feedMore.pubdate = ((QZoneViewFeed)friendFeeds.get(friendFeeds.size()-1)).subType - 1;
											dbFeeds.add(feedMore);
										}
										FeedManager.getInstance().saveFeeds(dbFeeds, String.valueOf(auth.getLong("uin")), 1);
									}
								}
								else
								{
									FeedManager.getInstance().saveFeeds(feedlist, String.valueOf(auth.getLong("uin")), 1);
								}
								
							}
							break;
						}
						case 31:
						{
							unreadCount = (Integer)attribute.get("count");
							notifyUi(auth, 902);
							break;
						}
						case 32:
						{
							// The five reply flags map in order to the blog, mood, share, photo
							// and gift totals, each stored as 1 for true and 0 for false.
							boolean fRipe = (Boolean)attribute.get("fRipe");
							if(!fRipe)
								setBlogTotal(0);
							else
								setBlogTotal(1);
							
							boolean pHarvest = (Boolean)attribute.get("pHarvest");
							if(!pHarvest)
								setMoodTotal(0);
							else
								setMoodTotal(1);
							
							boolean pProduct = (Boolean)attribute.get("pProduct");
							if(!pProduct)
								setShareTotal(0);
							else
								setShareTotal(1);
							
							boolean cPark = (Boolean)attribute.get("cPark");
							if(!cPark)
								setPhotoTotal(0);
							else
								setPhotoTotal(1);
							
							boolean cRePark = (Boolean)attribute.get("cRePark");
							if(!cRePark)
								setGiftTotal(0);
							else
								setGiftTotal(1);
							
							notifyUi(auth, 1002);
							break;
						}
						case 33:
						{
							// The decoded list is kept in memory and the raw packet is stored, so
							// getAppList can decode it again later.
							appList = (List)attribute.get("applist");
							AppListManager.getInstance().saveAppList(packet);
							notifyUi(auth, 1003);
							break;
						}
						case 20001:
						{
							
							// The date is in seconds; multiplying by the long 1000L avoids int
							// overflow, since 1,000,000,000 times 1000 is beyond the int range. A
							// reply dated another day is dropped with no notification and no cache
							// write.
							int date = (Integer)attribute.get("date");
							if(DateUtil.isToday(new Date(date*1000L)) ){
								List birthList = (List)attribute.get("list");
								if(birthList.size() > 0){
									String[] strLst = new String[birthList.size()];
									for(int i=0; i<birthList.size(); i++){
										strLst[i] = String.valueOf(((BirthdayInfo) birthList.get(i)).uin);
									}
									
									// Each birthday uin is passed as a string to
									// GiftManager.deleteGifts.
									GiftManager.getInstance().deleteGifts(strLst);
								}
								
								// The raw packet is cached for getBirthData, which decrypts and
								// decodes it again.
								FeedManager.getInstance().saveFeedCache(packet);
								notifyUi(auth, 90211);
							}
							break;
						}
						case 202:
						{
							// A published mood notifies the UI and raises pendingRefresh for the
							// next consumeRefresh call.
							notifyUi(auth, 1001);
							this.requestRefresh();
							break;
						}
						case 853:
						{
							int total = (Integer)attribute.get("total");
							List feedlist = (List)attribute.get("feedlist");
							auth.putInt("total", total);
							
							// The host list keeps no has-more flag, so the marker is just dropped.
							if (feedlist.size() > 0 && 
							  ((QzoneFeed)feedlist.get(feedlist.size()-1)).feedname.compareToIgnoreCase("MoreFeed") == 0)
							{
								feedlist.remove(feedlist.size()-1); 
							}
							synchronized(hostLock)
							{
								// The list is always empty before the merge, so mergeFeeds takes
								// its no-cache branch and the host list becomes exactly this page;
								// flag 3 leaves the main and friend flags alone.
								if (null == hostFeeds)
								{
									hostFeeds = new ArrayList();
								}
								else
								{
									hostFeeds.clear();
								}	
								
								hostFeeds = mergeFeeds(feedlist, hostFeeds, 3);
								
							}
							
							notifyUi(auth, 313153);
							break;
						}
					}					
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			catch(Throwable e)
			{}
			finally
			{
				QzoneUiHandlerManager.ContralLoading(auth, false);
			}
		}
		return null;
	}
	
	String getFeedType(final QzoneFeed feed)
	{
		return feed.feedname;
	}
	
	/**
	 * Returns a copy of up to maxFeedCount host entries, or null when hostUin is not positive or
	 * no host reply has arrived. hostUin is not compared with the host that was requested.
	 */
	public List getHostFeeds(long hostUin)
	{
		List hostfeeds = null;
		
		if (hostUin > 0)
		{
			synchronized(hostLock)
			{
				if (null != hostFeeds)
				{
					hostfeeds = new ArrayList();
					for (int i = 0; i < hostFeeds.size() && i < this.maxFeedCount; i++)
					{
						hostfeeds.add(hostFeeds.get(i));
					}
				}
			}
		}
		
		return hostfeeds;
	}
	
	public void requestFeedsFirstPage(int firstfeedtime,Bundle auth)
	{
		int timestamp = 0;
		// The cache is filled from the database first so that lastfeedtime can be the newest known
		// time; with nothing cached, 0 is sent.
		synchronized(mainLock)
		{
			QZoneBlogData.getInstance().currentBlog = null;
			if (null == mainFeeds)
			{
				List dbFeeds = FeedManager.getInstance().loadFeeds(String.valueOf(QZoneCheckData.getInstance().getUin()), Integer.MAX_VALUE, mainPageSize, 0);
				if (null != dbFeeds && dbFeeds.size() > 0)
					mainFeeds = mergeFeeds(dbFeeds, mainFeeds, 0);
			}
			if (null != mainFeeds && mainFeeds.size() > 0)
				timestamp = ((QZoneViewFeed)mainFeeds.get(0)).subType;
		}
		
		Bundle bundle = new Bundle();
		bundle.putInt("lastfeedtime", timestamp);
		bundle.putInt("QZ_requestType", 1);
		bundle.putBoolean("firstPage", true);
		Bundle sso = auth;
		bundle.putAll(sso);
		new QZoneNetCMD(bundle,this).execute2(); 
	}
	
	/**
	 * Sends a mood with its emotion code; tweet goes out as 1 or 0, and the reply is handled by
	 * the type-202 case.
	 */
	public void publishMood(int mode, 
							String con, boolean clear, boolean tweet,
							Bundle sso)
	{
		Bundle bundle = new Bundle();
		bundle.putInt("QZ_requestType", 202);
		bundle.putInt("emotion", mode);
		if (clear)
			bundle.putString("con", "qm" + con);
		else
			bundle.putString("con", con);
		if (tweet)
			bundle.putInt("tweet", 1);
		else
			bundle.putInt("tweet", 0);
		bundle.putAll(sso);
		new QZoneNetCMD(bundle, this).execute2();
	}
	
	public void removeShareFeed(long uin, int blogId, Bundle sso)
	{
		// Friend entries match on the blog author held in time (copied from opuin) and blogId, or
		// on the share's resUin and resId; main entries match on shares only.
		synchronized (friendLock)
		{
			if (null != friendFeeds)
			{
				for (int i = 0; i < friendFeeds.size(); ++i)
				{
					QZoneViewFeed vfeed = (QZoneViewFeed)friendFeeds.get(i);
					if ((vfeed.extraInfo.compareTo("BlogFeed") == 0) && 
							vfeed.time == uin)
					{
						if (vfeed.getBlogFeed().blogId == blogId)
						{
							friendFeeds.remove(i);
						}
					}
					else if ((vfeed.extraInfo.compareTo("ShareFeed") == 0) && 
							vfeed.getShareFeed().resUin == uin)
					{
						// resId is parsed with Integer.valueOf, so a non-numeric value throws
						// NumberFormatException out of this method.
						if (Integer.valueOf(vfeed.getShareFeed().resId).intValue() == blogId)
						{
							friendFeeds.remove(i);
						}
					} 
				}
			}
		}
		synchronized (mainLock)
		{
			if (null != mainFeeds)
			{
				for (int i = 0; i < mainFeeds.size(); ++i)
				{
					QZoneViewFeed vfeed = (QZoneViewFeed)mainFeeds.get(i);
					if ((vfeed.extraInfo.compareTo("ShareFeed") == 0) && 
							vfeed.getShareFeed().resUin == uin)
					{
						if (Integer.valueOf(vfeed.getShareFeed().resId).intValue() == blogId)
						{
							mainFeeds.remove(i);
						}
					} 
				}
			}
		}
		
		// The database row is updated even when no cached entry matched, and the UI is then
		// notified with the rewritten bundle.
		FeedManager.getInstance().updateFeedState(uin, blogId);
		QzoneRequestDataGenerator.replaceWithNewKey(sso, 0, 2);
		notifyUi(sso, 313);
		// With the parked rows gone, the next friend reply merges only its own page.
		pendingFeeds = null;
	}
	
	public void requestMiniFeed(long hostUin,Bundle sso)
	{
		QZoneBlogData.getInstance().currentBlog = null;
		synchronized (hostLock)
		{
			// Nulled so getHostFeeds returns null until the type-853 reply for the new host
			// arrives; lastfeedtime 0 asks for the newest page.
			hostFeeds = null;
		}
		Bundle bundle = new Bundle();
		bundle.putInt("lastfeedtime", 0);
		bundle.putLong("hostuin", hostUin);
		bundle.putInt("QZ_requestType", 853);
		bundle.putBoolean("firstPage", true);
		bundle.putAll(sso);
		new QZoneNetCMD(bundle, this).execute2();
	}
	
	public void removeMoodFeed(long uin, String key, Bundle bundle)
	{
		synchronized (friendLock)
		{
			if (null != friendFeeds)
			{
				for (int i = 0; i < friendFeeds.size(); ++i)
				{
					QZoneViewFeed vFeed = (QZoneViewFeed)friendFeeds.get(i);
					if ((vFeed.extraInfo.compareTo("MoodFeed") == 0) && 
						vFeed.time == uin)
					{
						// Mood ids compare ignoring case, and only the first match is removed.
						if (vFeed.getMoodFeed().moodId.compareToIgnoreCase(key) == 0)
						{
							friendFeeds.remove(i);
							break;
						}
					}
				}
			}
			// The database update, key rewrite and notification run under friendLock whether or
			// not an entry was removed.
			FeedManager.getInstance().updateFeedText(uin, key);
			QzoneRequestDataGenerator.replaceWithNewKey(bundle, 0, 2);
			notifyUi(bundle, 313);
			pendingFeeds = null;
		}
	}

	public void removePhotoUploadFeed(long uin, String albumId, String photoId,
		Bundle bundle)
	{
		synchronized (friendLock)
		{
			if (null != friendFeeds)
			{
				for (int i = 0; i < friendFeeds.size(); ++i)
				{
					QZoneViewFeed vFeed = (QZoneViewFeed)friendFeeds.get(i);
					if ((vFeed.extraInfo.compareTo("PhotoUploadFeed") == 0) && 
						vFeed.time == uin)
					{
						// Multi-photo upload feeds are skipped, and the search goes on.
						if (vFeed.getPhotoUploadFeed().photoid2 != null && vFeed.getPhotoUploadFeed().photoid2.length()>0)
							continue;
						if (vFeed.getPhotoUploadFeed().photoid3 != null && vFeed.getPhotoUploadFeed().photoid3.length()>0)
							continue;
						// Both album and photo ids compare ignoring case, and the first match ends
						// the search.
						if (vFeed.getPhotoUploadFeed().albumid.compareToIgnoreCase(albumId) == 0 &&
						  vFeed.getPhotoUploadFeed().photoid.compareToIgnoreCase(photoId) == 0)
						{
							friendFeeds.remove(i);
							break;
						}
					}
				}
			}
			FeedManager.getInstance().updateFeedFields(uin, albumId, photoId);
			QzoneRequestDataGenerator.replaceWithNewKey(bundle, 0, 2);
			notifyUi(bundle, 313);
			pendingFeeds = null;
		}
	}
	
	@Override
	public void onRequestBegin(Bundle auth)
	{
		// A null bundle is not passed to the base class.
		if (null != auth)
		{
			super.onRequestBegin(auth);
		}
	}
	
    /**
     * Finds the friend entry whose summary key (built in toViewFeed) matches, stores the new count
     * and saves that entry to database list 1. It returns without saving when the count is
     * unchanged, when no entry matches, or when the match is a photo-comment or message feed.
     */
    public void updateLikeState(String summary, int likeCount)
    {
        synchronized (this.friendLock)
        {
            if (null != summary && null != this.friendFeeds)
            {
                QZoneViewFeed feed = null;
                for (int i = 0; i < this.friendFeeds.size(); ++i)
                {
                    feed = (QZoneViewFeed)this.friendFeeds.get(i);
                    if (feed.summary.compareToIgnoreCase(summary) == 0)
                    {
                        if (null != feed.blogFeed)
                        {
                            if (feed.blogFeed.commentNum == likeCount)
                            {
                                return;
                            }
                            else
                            {
                                feed.blogFeed.commentNum = likeCount;
                            }
                        }
                        if (null != feed.moodFeed)
                        {
                            if (feed.moodFeed.commentNum == likeCount)
                            {
                                return;
                            }
                            else
                            {
                                feed.moodFeed.commentNum = likeCount;
                            }
                        }
                        else if (null != feed.commentFeed)
                        {
                            if (feed.commentFeed.replynum == likeCount)
                            {
                                return;
                            }
                            else
                            {
                                feed.commentFeed.replynum = likeCount;
                            }
                        }
                        else if (null != feed.photoCommentFeed)
                        {
                            return;
                        }
                        else if (null != feed.messageFeed)
                        {
                            return;
                        }
                        break;
                    }
                    else
                    {
                        feed = null;
                    }
                }
                // feed is null here only when no summary matched, because each miss resets it.
                if (null == feed)
                {
                    return;
                }
                else
                {
                    QzoneFeed dbFeed = toQzoneFeed(feed);
                    FeedManager.getInstance().saveFeed(dbFeed, String.valueOf(QZoneCheckData.getInstance().getUin()), 1);                   
                }
            }
        }
    }
    
    public void updateMoodComments(String summary, int likeCount, ArrayList commentList)
    {
        synchronized (this.friendLock)
        {
            if (null != summary && null != commentList && null != this.friendFeeds)
            {
                QZoneViewFeed feed = null;
                for (int i = 0; i < this.friendFeeds.size(); ++i)
                {
                    feed = (QZoneViewFeed)this.friendFeeds.get(i);
                    if (feed.summary.compareToIgnoreCase(summary) == 0)
                    {
                        // The matched entry's moodFeed is written directly, so summary must name a
                        // mood entry.
                        feed.moodFeed.commentList = commentList;
                        feed.moodFeed.likeCount = likeCount;
                        break;
                    }
                    else
                    {
                        feed = null;
                    }
                }
                if (null == feed)
                {
                    return;
                }
                else
                {
                    QzoneFeed dbFeed = toQzoneFeed(feed);
                    FeedManager.getInstance().saveFeed(dbFeed, String.valueOf(QZoneCheckData.getInstance().getUin()), 1);                   
                }
            }
        }
    }

    /**
     * Swaps the main entry whose summary matches for newMainFeed at the same index, keeping the
     * order. The new feed is saved to database list 0 even when nothing matched, and mainFeeds
     * must already be loaded.
     */
    public void replaceFeed(String feedKey, QZoneViewFeed newMainFeed)
    {
        synchronized (this.mainLock)
        {
            if (null != feedKey && null != newMainFeed)
            {
                for (int i = 0; i < this.mainFeeds.size(); ++i)
                {
                    QZoneViewFeed vfeed = (QZoneViewFeed)this.mainFeeds.get(i);
                    if (vfeed != null && vfeed.summary != null
                        && vfeed.summary.compareToIgnoreCase(feedKey) == 0)
                    {
                        mainFeeds.remove(i);
                        mainFeeds.add(i, newMainFeed);
                        break;
                    }
                }
                QzoneFeed dbFeed = toQzoneFeed(newMainFeed);
                FeedManager.getInstance().saveFeed(dbFeed, String.valueOf(QZoneCheckData.getInstance().getUin()), 0);
            }
        }
    }

	public void updateBlogTags(String summary, ArrayList tagList)
    {
        synchronized (this.friendLock)
        {
            if (null != summary && null != tagList && null != this.friendFeeds)
            {
                QZoneViewFeed feed = null;
                for (int i = 0; i < this.friendFeeds.size(); ++i)
                {
                    feed = (QZoneViewFeed)this.friendFeeds.get(i);
                    if (feed.summary.compareToIgnoreCase(summary) == 0)
                    {
                        if (null != feed.blogFeed)
                        {
                            // The tag list is stored in the blog's commentList; a match that is
                            // not a blog returns without saving.
                            feed.blogFeed.commentList = tagList;
                        }
                        else
                        {
                            return;
                        }
                        break;
                    }
                    else
                    {
                        feed = null;
                    }
                }
                if (null == feed)
                {
                    return;
                }
                else
                {
                    QzoneFeed dbFeed = toQzoneFeed(feed);
                    FeedManager.getInstance().saveFeed(dbFeed, String.valueOf(QZoneCheckData.getInstance().getUin()), 1);                   
                }
            }
        }
    }

    public void updatePhotoComments(String summary, List commentList)
    {
        synchronized (this.friendLock)
        {
            if (null != summary && null != commentList && null != this.friendFeeds)
            {
                QZoneViewFeed feed = null;
                for (int i = 0; i < this.friendFeeds.size(); ++i)
                {                
                    feed = (QZoneViewFeed)this.friendFeeds.get(i);
                    if (null != feed
                    	&& null != feed.summary
                        && feed.summary.compareToIgnoreCase(summary) == 0)
                    {
                    	// Each PhotoCmt becomes a CommentReply from user id, nickname, content and
                    	// time. Example: three comments give a three-entry replylist with
                    	// replycount and replistsize both 3. The matched entry must carry a
                    	// photoUploadFeed.
                    	ArrayList tempList = new ArrayList();
                        for (int j = 0; j < commentList.size(); ++j)
                        {
                            PhotoCmt photo = (PhotoCmt)commentList.get(j);
                            CommentReply reply = new CommentReply(photo.cmtuserid, photo.nickname,
                                photo.cmtcontent, photo.cmttime);
                            tempList.add(reply);
                        }
                        feed.photoUploadFeed.replylist = tempList;
                        feed.photoUploadFeed.replycount = commentList.size();
                        feed.photoUploadFeed.replistsize = commentList.size();
                        break;
                    }
                    else
                    {
                        feed = null;
                    }
                }
                if (null == feed)
                {
                    return;
                }
                else
                {
                    QzoneFeed dbFeed = toQzoneFeed(feed);
                    FeedManager.getInstance().saveFeed(dbFeed, String.valueOf(QZoneCheckData.getInstance().getUin()), 1);                   
                }
            }
        }
    }
    
	public void setUseAddress(boolean useAddress)
	{
		this.useAddress = useAddress;
	}
	public boolean isUseAddress()
	{
		return this.useAddress;
	}
	
	/**
	 * Two requests count as the same when their request types and host uins match; other
	 * parameters are ignored.
	 */
	@Override
	public boolean isSameRequest(Bundle newEntry, Bundle oldEntry)
	{
		// A missing hostuin reads as 0, so two requests of the same type with no host count as the
		// same.
		if(null != newEntry && null != oldEntry )
		{
			if((newEntry.getInt("QZ_requestType") == oldEntry.getInt("QZ_requestType"))
					&& newEntry.getLong("hostuin") == oldEntry.getLong("hostuin"))
				return true;
		}
		return false;
	}
	
	public QZoneViewFeed toViewFeed(final QzoneFeed feed)
	{
		QZoneViewFeed vfeed = new QZoneViewFeed();
		vfeed.type = feed.state;
		vfeed.key = feed.opname;
		vfeed.time = feed.opuin;
		vfeed.subType = feed.pubdate;
		vfeed.extraInfo = feed.feedname; 
		// The database feedtype is only a default; the body found below replaces it unless
		// decoding the bodies throws.
		vfeed.state = feed.feedtype;
		if(feed.feedname.compareTo("More")==0){
			vfeed.extraInfo = feed.feedname;
		}
		// This key is what the update methods search by. Example: pubdate 1000, feedname
		// "MoodFeed" and opuin 12345 give "1000_MoodFeed12345".
		vfeed.summary = vfeed.subType + "_" + vfeed.extraInfo + vfeed.time;
		final UniAttribute dataarr  = new UniAttribute();
		dataarr.setEncodeName("utf8");
		// decode runs outside the try, so a failure here propagates to the caller instead of being
		// printed.
		dataarr.decode(feed.feeddata);
		try 
		{
			vfeed.blogFeed = (BlogFeed)dataarr.get("BlogFeed"); 
			vfeed.messageFeed = (MessageFeed)dataarr.get("MessageFeed");
			vfeed.moodFeed = (MoodFeed)dataarr.get("MoodFeed");
			vfeed.photoUploadFeed = (PhotoUploadFeed)dataarr.get("PhotoUploadFeed");
			vfeed.photoCommentFeed = (PhotoCommentFeed)dataarr.get("PhotoCommentFeed");
			vfeed.commentFeed = (CommentFeed)dataarr.get("CommentFeed");
			vfeed.giftFeed = (GiftFeed)dataarr.get("GiftFeed");
			vfeed.shareFeed = (ShareFeed)dataarr.get("ShareFeed");
			vfeed.certLikeFeed = (CertLikeFeed)dataarr.get("CertLikeFeed");
			// The first non-null body in this order sets state (codes 1 to 10, skipping 8); a row
			// with no body, such as the marker, gets 0.
			if(null != vfeed.blogFeed)
				vfeed.state = 1;
			else if(null != vfeed.messageFeed)
				vfeed.state = 2;
			else if(null != vfeed.moodFeed)
				vfeed.state = 3;
			else if(null != vfeed.photoUploadFeed)
				vfeed.state = 4;
			else if(null != vfeed.photoCommentFeed)
				vfeed.state = 5;
			else if(null != vfeed.commentFeed)
				vfeed.state = 6;
			else if (null != vfeed.giftFeed)
				vfeed.state = 7;
			else if (null != vfeed.shareFeed)
				vfeed.state = 9;
			else if (null != vfeed.certLikeFeed)
				vfeed.state = 10;
			else
				vfeed.state = 0;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return vfeed;		
	}
	
	@Override
	public void clearRequests()
	{
		// Per-user cache state is reset without taking the list locks; the five totals, appList,
		// useAddress and address are kept.
		super.clearRequests();
		this.pendingRefresh = false;
		this.mainFeeds = null;
		this.otherFeeds = null;
		this.friendFeeds = null;
		this.pendingFeeds = null;
		this.mainHasMore = false;
		this.friendHasMore = false;
		this.cachedTimestamp = "";
		this.flagReset = false;
		this.unreadCount = -1;
		this.cacheMap = new HashMap();
		this.prefs = null;
		this.firstLoadMore = true;
		this.hostFeeds = null;
	}
	
	public void setBlogTotal(int blogTotal)
	{
		this.blogTotal = blogTotal;
	}
	
	public void requestFeedsAfter(int afterftime,Bundle auth)
	{
		// 0 and Integer.MAX_VALUE both mean a first page: parked rows and the cached timestamp are
		// dropped, so the server is not asked to continue an earlier range.
		if (0 == afterftime || Integer.MAX_VALUE == afterftime)
		{
			this.pendingFeeds = null;
			this.cachedTimestamp = "";
		}
		QZoneBlogData.getInstance().currentBlog = null;

		Bundle bundle = new Bundle();
		bundle.putInt("QZ_requestType", 2);
		bundle.putInt("aftertimestamp", afterftime);
		if ((0 == afterftime) || (Integer.MAX_VALUE == afterftime))
			bundle.putBoolean("firstPage", true);
		else
			bundle.putBoolean("firstPage", false);
		bundle.putAll(auth);
		new QZoneNetCMD(bundle, this).execute2();
		// Every friend-list request also asks for the unread count (baseline from the database,
		// since requestNetwork is 0) and for the app status.
		requestUnreadCount(0, 
				0, 
				auth);
		requestAppStatus(auth);
	}

	
	@Override
	public byte[] encodeRequest(Bundle bundle)
	{
		try
		{
		    // Nothing is sent unless the base class accepts the request. The uin and sid are
		    // stamped into the bundle, so reply handling can read auth.getLong("uin").
		    if (super.addRequest(bundle))
		    {
				QZoneCheckData session = QZoneCheckData.getInstance();
				bundle.putLong("uin", session.getUin());
				bundle.putString("QZ_sid", session.getSid());
		    
		        UniPacket sendPack = new UniPacket(); 
		        sendPack.setEncodeName("utf8");
				sendPack.put("uin", session.getUin());
				sendPack.put("sid", session.getSid());            
		        sendPack.put("version", new Integer("1091030")); 
		        sendPack.put("rupt", new Boolean(QZoneContant.isRejectUpdate));
		        
		        UniAttribute outDataarr = new UniAttribute();
		        
		        switch(bundle.getInt("QZ_requestType"))
				{
		        	case 1:
		            {
		            	sendPack.setServantName("FeedServer"); 
			            sendPack.setFuncName("getFeedList");
				        sendPack.put("mask", new Integer(65858));
				        
				        outDataarr.setEncodeName("utf8");
				        outDataarr.put("uin", session.getUin());
				        outDataarr.put("flag", new Integer(0));
				        outDataarr.put("cat", "");
				        outDataarr.put("ps", new Integer(30));
				        outDataarr.put("w", new Integer(600));
				        outDataarr.put("h", new Integer(600));
				        // bundle.get passes the stored object as is, which is the Integer put by
				        // the request methods.
				        outDataarr.put("lastfeedtime", bundle.get("lastfeedtime"));
				        break; 
		            }
		            case 2:
		            {
						sendPack.setServantName("FeedServer"); 
			            sendPack.setFuncName("getFriendFeedV2"); 
			            sendPack.put("mask", new Integer(267714));
			            
						outDataarr.setEncodeName("utf8");
						outDataarr.put("buid", session.getUin());
						outDataarr.put("cat", "all");
						outDataarr.put("ps",new Integer(30));
						outDataarr.put("w", new Integer(100));
				        outDataarr.put("h", new Integer(100));
						outDataarr.put("aftertimestamp", new Integer(bundle.getInt("aftertimestamp")));
						// The friend request carries the current cachedTimestamp, which
						// loadMoreFriendFeeds may have set to an "offset,max" pair just before.
						outDataarr.put("cachedtimestamp", this.cachedTimestamp);
						outDataarr.put("comrel", new Integer(1)); 
						break; 
	                }
		            case 31:
		            {
		            	sendPack.setServantName("FeedServer"); 
			            sendPack.setFuncName("getUnreadFeedCount"); 
			            sendPack.put("mask", new Integer(0x06));
			            
			            outDataarr.setEncodeName("utf8");
			            outDataarr.put("f", new Boolean(true));
			            outDataarr.put("wf", new Boolean(true));
			            outDataarr.put("lft", new Integer(bundle.getInt("lft")));
			            break;  
	                }
		            case 32:
		            {
		            	sendPack.setServantName("AppServer"); 
			            sendPack.setFuncName("getAppStatus"); 
			           	
			            outDataarr.setEncodeName("utf8"); 
			            outDataarr.put("uin", session.getUin());
			            break;
		            }
		            case 33:
		            {
		            	sendPack.setServantName("AppServer"); 
			            sendPack.setFuncName("getAppListAP"); 
			           	
			            outDataarr.setEncodeName("utf8"); 
			            outDataarr.put("uin", session.getUin());
			            break;
		            }
		            case 202:
		            {
		            	sendPack.setServantName("MoodServer"); 
		            	sendPack.setFuncName("addMoodNew");
		            	
		            	outDataarr.setEncodeName("utf8"); 
		            	outDataarr.put("emotion", new Integer(bundle.getInt("emotion")));
		            	outDataarr.put("con", bundle.getString("con"));
		            	outDataarr.put("tweet", new Integer(bundle.getInt("tweet",0)));
		            	if (this.useAddress && this.address != null && this.address.length() > 0)
		            		outDataarr.put("addr", this.address);
		            	break;
		            }
		            case 853:
		            {
		            	sendPack.setServantName("FeedServer"); 
			            sendPack.setFuncName("getMiniFeed"); 
			          	sendPack.put("mask", new Integer(158));
			            
			            outDataarr.setEncodeName("utf8"); 
			            long guest = session.getUin(); 
			            // The body's uin is the host being viewed, and guest is the signed-in
			            // user.
			            outDataarr.put("uin", bundle.getLong("hostuin"));
			            outDataarr.put("cat", "");
			            outDataarr.put("guest", new Long(guest));
			            outDataarr.put("ps", new Integer(this.miniPageSize));
			            outDataarr.put("w", new Integer(600));
			            outDataarr.put("h", new Integer(600));
			            outDataarr.put("lastfeedtime", bundle.get("lastfeedtime"));
			            
			            break;
		            }
		            case 20001:
		            {
		            	sendPack.setServantName("QzoneServer");
		            	sendPack.setFuncName("getBirthdayList");
		            	outDataarr.setEncodeName("utf8");
		            	break;
		            }
		            default:
		            	// An unknown request type sends nothing.
		            	return null;
		        }
				
				// the request body travels encrypted in the "cannon" field
				Cryptor cry = new Cryptor();
				// getAppList and getBirthData reverse this by decrypting "cannon" with the same
				// key.
				sendPack.put("cannon",cry.encrypt(outDataarr.encode(),QZoneContant.QZ_TEAKEY)); 
		        
				return sendPack.encode();
		    }
		}
		catch (Exception ex)
		{
			// Any failure while encoding returns null, the same result as a rejected request.
			ex.printStackTrace();
		}
		return null;
	}
	
	public void setMoodTotal(int moodTotal)
	{
		this.moodTotal = moodTotal;
	}
	
	public void setShareTotal(int shareTotal)
	{
		this.shareTotal = shareTotal;
	}
	
	public boolean consumeRefresh()
	{
		// Reads and clears the flag, so one requestRefresh is reported once.
		boolean ret = this.pendingRefresh;
		this.pendingRefresh = false;
		return ret;
	}
	
	public void requestRefresh()
	{
		this.pendingRefresh = true;
	}
	
	public void setPhotoTotal(int photoTotal)
	{
		this.photoTotal = photoTotal; 
	}
	
	public void requestAppStatus(Bundle auth)
	{
		Bundle bundle = new Bundle();
		bundle.putInt("QZ_requestType", 32);
		bundle.putAll(auth);
		new QZoneNetCMD(bundle, this).execute2(); 
	}
	
	/**
	 * Gives the newest known main-list time: the newest database row first, then the newest cached
	 * entry, otherwise 0.
	 */
	public int getLatestFeedTime()
	{
		int ret = 0;
		synchronized (mainLock)
		{
			List dbFeeds = FeedManager.getInstance().loadFeeds(String.valueOf(QZoneCheckData.getInstance().getUin()), Integer.MAX_VALUE, 1, 0);
			if (null != dbFeeds && dbFeeds.size() > 0)
				ret =  ((QzoneFeed)dbFeeds.get(0)).pubdate;
			else if (null != mainFeeds && mainFeeds.size() > 0)
				ret = ((QZoneViewFeed)mainFeeds.get(0)).subType;
		}
		return ret;
	}
	
	public void setGiftTotal(int giftTotal)
	{
		this.giftTotal = giftTotal;
	}
	
	public void requestAppList(final Bundle auth)
	{
		Bundle bundle = new Bundle();
		bundle.putInt("QZ_requestType", 33);
		bundle.putAll(auth);
		new QZoneNetCMD(bundle, this).execute2();  
	}
	
	public int getUnreadCount()
	{
		return unreadCount;
	}
	
	/**
	 * With no list in memory, decodes the stored packet (layout as in encodeRequest) and also asks
	 * the server for a new list, so the result may be null or an older list. With a list in memory
	 * it returns a copy and sends no request.
	 */
	public List getAppList(final Bundle auth)
	{
		List arr = null;
		if (null == appList)
		{
			byte [] applist = AppListManager.getInstance().loadAppList();
			if (null != applist && applist.length > 0)
			{
				UniPacket pack = new UniPacket();
				pack.setEncodeName("utf8");
				pack.decode(applist);
				
				UniAttribute attribute = new UniAttribute();
				byte [] requstbody = (byte [])pack.get("cannon");
				Cryptor cry = new Cryptor();
				attribute.setEncodeName("utf8");
				attribute.decode( cry.decrypt(requstbody,QZoneContant.QZ_TEAKEY));
				arr = (List)attribute.get("applist");
			}
			requestAppList(auth); 
		}
		else
		{
			arr = new ArrayList();
			for (int i = 0; i < appList.size(); ++i)
				arr.add(appList.get(i));
		}
		return arr;
	}
	
	/**
	 * Pages the main list from the database only, never from the network. It returns false when
	 * nothing is cached or no more exists; otherwise it merges, notifies and returns true, even
	 * when the read found no rows.
	 */
	public boolean loadMoreFeeds(Bundle auth)
	{
		boolean ret = false;
		
		synchronized(this.mainLock)
		{
			if ((null == mainFeeds) || (0 == mainFeeds.size()))
				return ret; 
			
			if (!hasMoreMain())
			{ 
				ret = false;
			}
			else
			{
				// Reads rows strictly older than the oldest cached entry.
				List dbFeeds = FeedManager.getInstance().loadFeeds(String.valueOf(QZoneCheckData.getInstance().getUin()), ((QZoneViewFeed)mainFeeds.get(mainFeeds.size()-1)).subType-1, mainPageSize, 0);
				if (dbFeeds.size() > 0 && (((QzoneFeed)dbFeeds.get(dbFeeds.size()-1)).feedname.compareTo("MoreFeed") == 0))
				{
					// A stored marker with no row behind it is dropped, so the merge does not keep
					// mainHasMore true for nothing.
					List morefeeds = FeedManager.getInstance().loadFeeds(String.valueOf(QZoneCheckData.getInstance().getUin()), ((QzoneFeed)dbFeeds.get(dbFeeds.size()-1)).pubdate-1, 1, 0);
					if (morefeeds.size() <= 0)
						dbFeeds.remove(dbFeeds.size()-1);
				}
				
				if (dbFeeds.size() >= 0)
				{
					// Older rows reach mergeFeeds' append branch, where a remaining marker turns
					// mainHasMore on and its absence turns it off.
					mainFeeds = mergeFeeds(dbFeeds, mainFeeds, 0);
					notifyUi(auth, 313152);
					ret = true;
				}
			}
		}
		return ret;
	}
	
	/**
	 * Pages the friend list from the database, and falls back to a server request when the stored
	 * rows run short before a marker. It returns true when a full page was merged or a fetch was
	 * started, and false at the end of the list.
	 */
	public boolean loadMoreFriendFeeds(Bundle auth)
	{
		boolean ret = false;
		synchronized (this.friendLock)
		{
			if (null == friendFeeds ||
				0 == friendFeeds.size())
			{
			}	
			else if (!hasMoreFriend())
			{ 
				ret = false;
			}
			else
			{
				List dbFeeds = FeedManager.getInstance().loadFeeds(String.valueOf(QZoneCheckData.getInstance().getUin()), ((QZoneViewFeed)friendFeeds.get(friendFeeds.size()-1)).subType, friendPageSize, 1);
				// on the first load, cached feeds younger than 144 hours get a "MoreFeed" marker
				if (dbFeeds.size() > 0 && !(((QzoneFeed)dbFeeds.get(dbFeeds.size()-1)).feedname.compareToIgnoreCase("MoreFeed") == 0)
						&& firstLoadMore && DateUtil.getHourOffset(((QzoneFeed)dbFeeds.get(dbFeeds.size()-1)).pubdate) < 144L)
				{
					this.friendHasMore = true;
					QzoneFeed feed = new QzoneFeed();
					feed.feedname = "MoreFeed";
					feed.pubdate = ((QZoneViewFeed)friendFeeds.get(friendFeeds.size()-1)).subType - 1;
					dbFeeds.add(feed);
					firstLoadMore = false;
				}
				
				// A full page is merged with no server fetch.
				if(dbFeeds.size() >= friendPageSize)
				{
					friendFeeds = mergeFeeds(dbFeeds, friendFeeds, 1);
					notifyUi(auth, 313);
					ret = true;
				}
				else
				{
					// A short page with no trailing marker is the end of the list: it is merged
					// and false is returned.
					if ((dbFeeds.size() > 0) && !(((QzoneFeed)dbFeeds.get(dbFeeds.size()-1)).feedname.compareToIgnoreCase("MoreFeed") == 0))
					{
						friendFeeds = mergeFeeds(dbFeeds, friendFeeds, 1);
						notifyUi(auth, 313);
						ret = false;
					}
					else 
					{
						// The page ends in a marker or is empty. After leading markers are
						// stripped, any remaining rows end in the marker with at least one real
						// row before it, so size-2 is the oldest real row.
						while ((dbFeeds.size() > 0) && (((QzoneFeed)dbFeeds.get(0)).feedname.compareToIgnoreCase("MoreFeed") == 0))
							dbFeeds.remove(0);
						
						int offset = ((QZoneViewFeed)friendFeeds.get(friendFeeds.size()-1)).subType-1;
						if (dbFeeds.size() > 0)
						{
							// Example: oldest cached entry at 800 and rows 790 down to 700 plus a
							// marker. The rows are parked, offset becomes 700, cachedTimestamp
							// becomes "700,2147483647", and the type-2 reply merges the parked
							// rows before the server page.
							pendingFeeds = dbFeeds;
							offset = ((QzoneFeed)dbFeeds.get(dbFeeds.size()-2)).pubdate;
						}
						this.cachedTimestamp = "" + offset + "," + Integer.MAX_VALUE;
						requestFeedsAfter(offset, auth);
						ret = true;
					}
				}
			}
		}
		return ret;
	}
	
	public void requestBirthday(Bundle auth)
	{
		Bundle bundle = new Bundle();
		bundle.putInt("QZ_requestType", 20001);
		bundle.putAll(auth);
		new QZoneNetCMD(bundle, this).execute2();  
	}
	
	/**
	 * Decodes the cached birthday packet and returns it only when it is dated today; count carries
	 * that date value. Otherwise it requests the list and returns null.
	 */
	public BirthData getBirthData(Bundle auth){
		List all = null;
		int date = Integer.MAX_VALUE;
		BirthData result = null;
		
		byte[] data = FeedManager.getInstance().loadFeedCache();
		if (null != data && data.length > 0)
		{
			UniPacket pack = new UniPacket();
			pack.setEncodeName("utf8");
			pack.decode(data);
			
			UniAttribute attribute = new UniAttribute();
			byte [] requstbody = (byte [])pack.get("cannon");
			Cryptor cry = new Cryptor();
			attribute.setEncodeName("utf8");
			attribute.decode( cry.decrypt(requstbody, QZoneContant.QZ_TEAKEY));
			date = (Integer)attribute.get("date");
			// Seconds become milliseconds with a long multiply, as in the type-20001 reply.
			if(DateUtil.isToday(new Date(date*1000L))){
				all = (List)attribute.get("list");
			}
		}
		
		if(null == all){
			requestBirthday(auth);
		}else{
			result = new BirthData();
			result.birthdays = all;
			result.count = date;
		}
		
		return result;
	}
	
	
	
	public List getMainFeeds()
	{
		List res = null;
		synchronized(mainLock)
		{
			final long uin = QZoneCheckData.getInstance().getUin(); 
			// With no signed-in uin, nothing is loaded and null is returned.
			if (uin > 0)
			{
				if (null == mainFeeds)
				{
					List dbFeeds = FeedManager.getInstance().loadFeeds(String.valueOf(uin), Integer.MAX_VALUE, mainPageSize, 0);
					if (null != dbFeeds && dbFeeds.size() > 0)
						mainFeeds = mergeFeeds(dbFeeds, mainFeeds, 0);
				}
				if (null != mainFeeds)
				{
					res = new ArrayList();
					// The copy lets callers iterate outside mainLock; at most mainLimit entries
					// are copied, for example 300 of 340 cached.
					for(int i = 0 ; i < mainFeeds.size() && i < mainLimit; i++)
					{
						res.add(mainFeeds.get(i));
					}
				}
				if (res != null &&  res.size() >= mainLimit)
					mainHasMore = false;
				return res;
			}
		}
		return res;
	}
	
	public boolean hasMoreMain()
	{
		return this.mainHasMore;
	}
	
	public List getFriendFeeds()
	{
		List res = null;
		synchronized(friendLock)
		{
			final long uin  = QZoneCheckData.getInstance().getUin();
			if(uin > 0)
			{
				if (null == friendFeeds)
				{
					// Lazy first load of one friend page from database list 1.
					List dbFeeds = FeedManager.getInstance().loadFeeds(String.valueOf(uin), Integer.MAX_VALUE, friendPageSize, 1);
					if (null != dbFeeds && dbFeeds.size() > 0)
						friendFeeds = mergeFeeds(dbFeeds, friendFeeds, 1);
				}
				if (null != friendFeeds) 
				{
					res = new ArrayList();
					for(int i = 0 ; i < friendFeeds.size() && i < friendLimit; i++)
					{
						res.add(friendFeeds.get(i));
					}
				}
				// Once the copy reaches friendLimit, friendHasMore is cleared so
				// loadMoreFriendFeeds stops paging.
				if (res != null &&  res.size() >= friendLimit)
					friendHasMore = false;
				return res;
			}
		}
		return res;
	}
	
	public boolean hasMoreFriend()
	{
		return this.friendHasMore;
	}
	
	public int getBlogTotal()
	{
		return blogTotal;
	}
	
	public int getMoodTotal()
	{
		return moodTotal;
	}
	
	public int getShareTotal()
	{
		return shareTotal;
	}
	
	public int getPhotoTotal()
	{
		return photoTotal;
	}
	
	public int getGiftTotal()
	{
		return giftTotal;
	}
}
