/*
 * Caches QzoneFeed lists through FeedDataDAO as UniAttribute rows under the key "feed", and also
 * keeps one raw byte blob per signed-in uin. saveFeeds encodes each feed with its owner (laster)
 * and type, and loadFeeds decodes the rows in the order loadFeedList returns them. A feed named
 * "MoreFeed" is stored as a flag-1 row with no data and comes back as an empty feed with that
 * name. The three update methods forward the current uin and their arguments to FeedDataDAO delete
 * calls. Errors in loading and saving are swallowed, and empty or null results are returned
 * instead.
 */
package com.tencent.pad.qq.module.qzone.qzone.datamodel.localCache;

import cannon.QzoneFeed;

import com.qq.jce.wup.UniAttribute;
import com.tencent.pad.qq.module.qzone.qzone.database.FeedData;
import com.tencent.pad.qq.module.qzone.qzone.database.FeedDataDAO;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZoneCheckData;

import java.util.ArrayList;
import java.util.List;

public class FeedManager
{

	private static FeedManager mThis = null;

	private final String className = getClass().getSimpleName();

	private byte[] encodeFeed(final QzoneFeed feed)
	{
		byte[] bytes = null;
		if (feed != null)
		{
			// 编码
			UniAttribute attr = new UniAttribute();
			attr.setEncodeName("utf8");
			attr.put("feed", feed);
			bytes = attr.encode();
		}
		return bytes;
	}

	/**
	 * Reads the "feed" key written by encodeFeed.
	 */
	public QzoneFeed decodeFeed(final byte[] data)
	{
		// 解码
		UniAttribute attr = new UniAttribute();
		attr.setEncodeName("utf8");
		attr.decode(data);
		return (QzoneFeed) attr.get("feed"); // wup
	}

	static public FeedManager getInstance()
	{
		if (mThis == null)
		{
			mThis = new FeedManager();
		}
		return mThis;
	}

	/**
	 * The arguments go straight to loadFeedList, and the current uin is not part of this query.
	 * Any failure is swallowed and the list built so far is returned.
	 */
	public List loadFeeds(final String laster, final int count, final int type, final int special_type)
	{
		List<QzoneFeed> feedList = new ArrayList<QzoneFeed>();

		try
		{

			final List<FeedData> list = FeedDataDAO.getInstance().loadFeedList(laster, count, type, special_type);

			if (list == null || list.size() <= 0)
			{
				return feedList;
			}

			// 连续的"更多"标记只保留第一个
			if (0 < list.size())
			{
				if (list.get(0).flag == 1)
				{
					// Keeps only the first of several markers at the head of the list.
					while (list.size() > 1 && list.get(1).flag == 1)
					{
						list.remove(1);
					}
				}
			}

			for (int index = 0; index < list.size(); index++)
			{
				QzoneFeed pFeed = new QzoneFeed();
				// A marker ends the list as an empty feed named "MoreFeed", and later rows are
				// ignored.
				if (list.get(index).flag == 1)
				{
					pFeed.feedname = "MoreFeed";
					feedList.add(pFeed);
					break;
				}
				// Rows with null or empty data are skipped and leave no placeholder.
				if (null != list.get(index).data && list.get(index).data.length != 0)
				{
					pFeed = decodeFeed(list.get(index).data);
					feedList.add(pFeed);
				}
			}

		}
		catch (Exception e)
		{}
		catch (Throwable e)
		{}

		return feedList;
	}

	/**
	 * Forwards the current uin, owner_vid and state to deleteBlogFeeds.
	 */
	public void updateFeedState(final long owner_vid, final int state)
	{
		final long user = QZoneCheckData.getInstance().getUin();
		FeedDataDAO.getInstance().deleteBlogFeeds(user, owner_vid, state);
	}

	/**
	 * Forwards the current uin, owner_vid and new_text to deleteMoodFeeds.
	 */
	public void updateFeedText(final long owner_vid, final String new_text)
	{
		final long user = QZoneCheckData.getInstance().getUin();
		FeedDataDAO.getInstance().deleteMoodFeeds(user, owner_vid, new_text);
	}

	/**
	 * Forwards the current uin, owner_vid, new_text and upload_type to deletePhotoUploadFeeds.
	 */
	public void updateFeedFields(final long owner_vid, final String new_text, final String upload_type)
	{
		final long user = QZoneCheckData.getInstance().getUin();
		FeedDataDAO.getInstance().deletePhotoUploadFeeds(user, owner_vid, new_text, upload_type);
	}

	/**
	 * Wraps one feed in a list so it follows the same encoding, size limit and error swallowing as
	 * saveFeeds.
	 */
	public void saveFeed(final QzoneFeed feed, final String laster, final int type)
	{
		List<QzoneFeed> feedlist = new ArrayList<QzoneFeed>();
		feedlist.add(feed);
		this.saveFeeds(feedlist, laster, type);
	}

	public void saveFeeds(final List feeds, final String laster, final int type)
	{
		try
		{
			if (null == feeds || 0 >= feeds.size())
			{
				return;
			}

			List<FeedData> data = new ArrayList<FeedData>();

			for (int index = 0; index < feeds.size(); index++)
			{
				FeedData fd = new FeedData();

				fd.uin = laster;
				fd.type = type;
				fd.pubDate = ((QzoneFeed) feeds.get(index)).pubdate;

				// A feed with a null feedname throws here. The catch swallows it, and nothing from
				// the batch is saved.
				if (0 == ((QzoneFeed) feeds.get(index)).feedname.compareTo("MoreFeed"))
				{
					fd.flag = 1;
					fd.data = null;
					// A marker has size 0, so it always passes the 20480 limit.
					fd.size = 0;
				}
				else
				{
					fd.flag = 0;
					fd.data = encodeFeed((QzoneFeed) feeds.get(index));
					fd.size = fd.data.length;

				}

				// An encoded feed over 20480 bytes is dropped silently, and the others are still
				// saved.
				if (fd.size <= 20480)
				{
					data.add(fd);
				}
			}

			// Only the filtered rows are passed, and each row carries its owner and type.
			FeedDataDAO.getInstance().saveFeedList(data);

		}
		catch (Exception e)
		{}
		finally
		{}
	}

	/**
	 * 存储feed缓存数据到数据库中
	 */
	public void saveFeedCache(byte[] data)
	{
		try
		{
			FeedDataDAO.getInstance().saveFeedBlob(data, QZoneCheckData.getInstance().getUin());
		}
		catch (Exception e)
		{}
		finally
		{}
	}

	/**
	 * Returns null when no blob is stored or the load throws.
	 */
	public byte[] loadFeedCache()
	{
		byte[] data = null;
		try
		{
			data = FeedDataDAO.getInstance().loadFeedBlob(QZoneCheckData.getInstance().getUin());
		}
		catch (Exception e)
		{}
		catch (Throwable e)
		{}
		return data;
	}

	public void clearFeeds()
	{
		try
		{
			FeedDataDAO.getInstance().deleteFeedBlob(QZoneCheckData.getInstance().getUin());
		}
		catch (Exception e)
		{}
		finally
		{}
	}

	public void removeFeed(final QzoneFeed feed, final String laster, final int group)
	{
	}

	public void removeFeeds(final String laster, final int group)
	{
	}

	/**
	 * 查看是否有feed缓存
	 */
	public boolean hasFeeds(final String uin, final int type)
	{
		// Passes 1 as the type argument and the caller's type as special_type. Because count is
		// Integer.MAX_VALUE, the whole list is loaded and decoded just to test whether it is
		// empty.
		List list = loadFeeds(uin, Integer.MAX_VALUE, 1, type);
		if (list != null && list.size() > 0)
		{
			return true;
		}

		return false;

	}
}
