/*
 * Caches blog titles, blog detail info and blog content for the signed-in user through
 * BlogDataDAO, storing each BlogTitle or BlogInfo as UniAttribute bytes under the keys "blogTitle"
 * and "blogInfo". Titles are split by EffectUtil.isTop into pinned rows (topFlag 1) and ordinary
 * rows (topFlag 0). saveBlogTitles writes both groups, and loadBlogTitles pages through pinned
 * rows first and fills the page with ordinary ones. A row with moreFlag 1 stands for a "more"
 * marker, which is a BlogTitle whose blogid is -1. saveBlogData and saveBlogInfo each upsert one
 * row that carries only their own payload.
 */
package com.tencent.pad.qq.module.qzone.qzone.datamodel.localCache;

import cannon.BlogInfo;
import cannon.BlogTitle;
import cannon.QzoneFeed;

import com.qq.jce.wup.UniAttribute;
import com.tencent.pad.qq.module.qzone.qzone.database.BlogData;
import com.tencent.pad.qq.module.qzone.qzone.database.BlogDataDAO;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZoneCheckData;
import com.tencent.pad.qq.module.qzone.qzone.util.EffectUtil;

import java.util.ArrayList;
import java.util.List;

public class BlogManager
{
	private static BlogManager mThis = null;

	private final String className = getClass().getSimpleName();

	private BlogTitle decodeBlogTitle(final byte[] data)
	{
		// 解码
		UniAttribute attr = new UniAttribute();
		attr.setEncodeName("utf8");
		attr.decode(data);
		return (BlogTitle) attr.get("blogTitle"); // wup
	}

	/**
	 * Reads the "blogInfo" key written by encodeBlogInfo.
	 */
	private BlogInfo decodeBlogInfo(byte[] data)
	{
		// 解码
		UniAttribute attr = new UniAttribute();
		attr.setEncodeName("utf8");
		attr.decode(data);
		return (BlogInfo) attr.get("blogInfo"); // wup
	}

	private byte[] encodeBlogTitle(final BlogTitle blogTitle)
	{
		// 编码
		UniAttribute attr = new UniAttribute();
		attr.setEncodeName("utf8");
		attr.put("blogTitle", blogTitle);
		return attr.encode();
	}

	private byte[] encodeBlogInfo(final BlogInfo blogInfo)
	{
		// 编码
		UniAttribute attr = new UniAttribute();
		attr.setEncodeName("utf8");
		attr.put("blogInfo", blogInfo);
		return attr.encode();
	}

	static public BlogManager getInstance()
	{
		if (mThis == null)
		{
			mThis = new BlogManager();
		}
		return mThis;
	}

	/**
	 * Returns null when no row exists or the row has no info bytes, for example a row written only
	 * by saveBlogData.
	 */
	public BlogInfo getBlogInfo(final String uin, final int blogId)
	{
		BlogInfo blogInfo = null;
		String user = String.valueOf(QZoneCheckData.getInstance().getUin());

		BlogData data = BlogDataDAO.getInstance().queryBlog(user, uin, blogId);

		if (null != data && data.infoData != null)
		{
			blogInfo = decodeBlogInfo(data.infoData);
		}
		return blogInfo;
	}

	/**
	 * blogTitle is the last title already shown, or null for the first page. Its pubdate becomes
	 * the paging cursor, and Integer.MAX_VALUE is used when there is none.
	 */
	public List loadBlogTitles(final String laster, final BlogTitle blogTitle, final int count)
	{
		List<BlogTitle> blogTitleList = new ArrayList<BlogTitle>();

		String user = String.valueOf(QZoneCheckData.getInstance().getUin());

		try
		{
			int time_stamp = Integer.MAX_VALUE;

			if (null != blogTitle)
			{
				time_stamp = blogTitle.pubdate;
			}

			List<BlogData> list_top = null;
			List<BlogData> list_other = null;

			// 非置顶日志之后只查普通日志，否则先查置顶日志再用普通日志补足
			if (null != blogTitle && !EffectUtil.isTop(blogTitle.effect))
			{
				// The previous page ended on an ordinary title, so all pinned titles were already
				// returned. Only ordinary rows older than the cursor are queried (last argument
				// 0).
				list_other = BlogDataDAO.getInstance().queryBlogList(user, laster, time_stamp, count, 0);
			}
			else
			{
				// For the first page, or after a pinned title, pinned rows (last argument 1) are
				// read from the cursor.
				list_top = BlogDataDAO.getInstance().queryBlogList(user, laster, time_stamp, count, 1);
				if (null != list_top && list_top.size() < count)
				{
					// The cursor belongs to the pinned sequence, so ordinary rows restart from
					// Integer.MAX_VALUE. For example, with count 10 and 3 pinned rows, up to 7
					// ordinary rows are added. A null pinned list skips this query.
					list_other = BlogDataDAO.getInstance().queryBlogList(user, laster, Integer.MAX_VALUE, count - list_top.size(), 0);
				}
			}

			// Set when a marker ends the pinned part, so that no ordinary rows are appended after
			// it.
			boolean deleted = false;

			if (null != list_top && list_top.size() > 0 && list_top.size() > 0 && list_top.get(0).moreFlag == 1)
			{
				// Drops markers that directly follow a leading marker, so at most one placeholder
				// comes out.
				while (list_top.size() > 1 && list_top.get(1).moreFlag == 1)
				{
					list_top.remove(1);
				}
			}

			if (null != list_top)
			{
				for (int index = 0; index < list_top.size(); index++)
				{
					BlogTitle pBlogTitle = new BlogTitle();

					// A marker becomes an empty BlogTitle with blogid -1, the same value
					// saveBlogTitles recognises, and ends the pinned part.
					if (list_top.get(index).moreFlag == 1)
					{
						pBlogTitle.blogid = -1;
						blogTitleList.add(pBlogTitle);
						deleted = true;
						break;
					}

					if (null != list_top.get(index).titleData && list_top.get(index).titleData.length != 0)
					{
						pBlogTitle = decodeBlogTitle(list_top.get(index).titleData);
						blogTitleList.add(pBlogTitle);
					}

				}
			}

			if (deleted)
			{
				// The page stops at the pinned marker, and ordinary rows are not merged in.
				return blogTitleList;
			}

			// Applies the same marker collapsing to the ordinary rows.
			if (null != list_other && 0 < list_other.size() && list_other.size() > 0 && list_other.get(0).moreFlag == 1)
			{
				while (list_other.size() > 1 && list_other.get(1).moreFlag == 1)
				{
					list_other.remove(1);
				}
			}

			if (null != list_other)
			{
				for (int index = 0; index < list_other.size(); index++)
				{
					BlogTitle pBlogTitle = new BlogTitle();

					// A marker in the ordinary rows ends the result with a blogid -1 placeholder.
					if (list_other.get(index).moreFlag == 1)
					{
						pBlogTitle.blogid = -1;
						blogTitleList.add(pBlogTitle);
						deleted = true;
						break;
					}

					// Rows without title bytes are skipped.
					if (null != list_other.get(index).titleData && list_other.get(index).titleData.length != 0)
					{
						pBlogTitle = decodeBlogTitle(list_other.get(index).titleData);
						blogTitleList.add(pBlogTitle);
					}

				}
			}

		}
		catch (Exception e)
		{}
		catch (Throwable e)
		{}

		return blogTitleList;
	}

	/**
	 * Writes a single title through updateByIndex, keeping topFlag in step with its effect so it
	 * lands in the right group.
	 */
	public void saveBlogTitle(final BlogTitle blogTitle, final String uin)
	{
		if (null != blogTitle)
		{
			BlogData bd = new BlogData();

			bd.user = String.valueOf(QZoneCheckData.getInstance().getUin());
			bd.owner = uin;
			bd.pubDate = blogTitle.pubdate;
			bd.blogId = blogTitle.blogid;
			if (EffectUtil.isTop(blogTitle.effect))
			{
				bd.topFlag = 1;
			}
			else
			{
				bd.topFlag = 0;
			}
			bd.moreFlag = 0;
			bd.titleData = encodeBlogTitle(blogTitle);
			bd.titleLength = bd.titleData.length;

			BlogDataDAO.getInstance().updateByIndex(bd);
		}

	}

	public void addFeed(final QzoneFeed feed, final String laster, final int group)
	{
	}

	/**
	 * The row carries only content bytes. Title and info are set to null with length 0, and
	 * blogData must be non-null because its length is read.
	 */
	public void saveBlogData(final String uin, final int blogId, final byte[] blogData)
	{
		String user = String.valueOf(QZoneCheckData.getInstance().getUin());
		BlogData bdData = new BlogData();

		bdData.blogId = blogId;
		bdData.user = user;
		bdData.owner = uin;

		bdData.titleData = null;
		bdData.titleLength = 0;
		bdData.infoData = null;
		bdData.infoLength = 0;
		bdData.contentData = blogData;
		bdData.contentLength = blogData.length;

		BlogDataDAO.getInstance().upsert(bdData);
	}

	/**
	 * Stores the detail info together with pubDate and topFlag, while title and content are left
	 * null.
	 */
	public void saveBlogInfo(final String uin, final BlogInfo blogInfo)
	{
		String user = String.valueOf(QZoneCheckData.getInstance().getUin());
		BlogData bdData = new BlogData();

		bdData.blogId = blogInfo.blogId;
		bdData.pubDate = blogInfo.pubDate;
		bdData.user = user;
		bdData.owner = uin;

		if (EffectUtil.isTop(blogInfo.effect))
		{
			bdData.topFlag = 1;
		}
		else
		{
			bdData.topFlag = 0;
		}

		bdData.titleData = null;
		bdData.titleLength = 0;
		bdData.infoData = encodeBlogInfo(blogInfo);
		bdData.infoLength = bdData.infoData.length;
		bdData.contentData = null;
		bdData.contentLength = 0;

		BlogDataDAO.getInstance().upsert(bdData);
	}

	/**
	 * Builds pinned and ordinary rows from a page of titles and hands each group to replaceBlogs.
	 * Any exception is swallowed, so a failure partway can leave the first group written and not
	 * the second.
	 */
	public void saveBlogTitles(final List blogTitle, final String uin)
	{
		try
		{
			if (null == blogTitle || 0 >= blogTitle.size())
			{
				return;
			}

			String user = String.valueOf(QZoneCheckData.getInstance().getUin());

			List<BlogData> data_top = new ArrayList<BlogData>();
			List<BlogData> data_other = new ArrayList<BlogData>();

			// Holds the topFlag of the latest real title, so a following marker joins that group.
			// It starts at 0, so a marker at index 0 goes with the ordinary rows.
			int pre_top_state = 0;

			for (int index = 0; index < blogTitle.size(); index++)
			{
				BlogData bd = new BlogData();

				bd.user = user;
				bd.owner = uin;
				bd.pubDate = ((BlogTitle) blogTitle.get(index)).pubdate;
				bd.blogId = ((BlogTitle) blogTitle.get(index)).blogid;

				// blogid为-1表示"更多"标记，归入前一条日志的置顶分组
				if (bd.blogId == -1)
				{
					bd.moreFlag = 1;
					bd.titleData = null;
					// A length of -1 always passes the 20480 limit below, so markers are never
					// dropped.
					bd.titleLength = -1;
					bd.topFlag = pre_top_state;
				}
				else
				{
					bd.moreFlag = 0;

					if (EffectUtil.isTop(((BlogTitle) blogTitle.get(index)).effect))
					{
						bd.topFlag = 1;
					}
					else
					{
						bd.topFlag = 0;
					}

					bd.titleData = encodeBlogTitle((BlogTitle) blogTitle.get(index));
					bd.titleLength = bd.titleData.length;

					pre_top_state = bd.topFlag;
				}

				// A title encoding over 20480 bytes is left out of both groups.
				if (bd.titleLength <= 20480)
				{
					if (bd.topFlag == 1)
					{
						data_top.add(bd);
					}
					else
					{
						data_other.add(bd);
					}
				}
			}

			// Called once per group, even when a group is empty.
			BlogDataDAO.getInstance().replaceBlogs(user, uin, data_top);
			BlogDataDAO.getInstance().replaceBlogs(user, uin, data_other);
		}
		catch (Exception e)
		{}
		finally
		{}
	}

	/**
	 * 查看该用户的高倍缓存中是否有数据
	 */
	public boolean hasBlogs(final String uin)
	{
		// A null cursor makes loadBlogTitles check pinned rows first, and one returned row, marker
		// or title, is enough.
		List list = loadBlogTitles(uin, null, 1);
		if (list != null && list.size() > 0)
		{
			return true;
		}

		return false;
	}

	public BlogData getBlogData(final String uin, final int blogId)
	{
		String user = String.valueOf(QZoneCheckData.getInstance().getUin());

		BlogData data = BlogDataDAO.getInstance().queryBlog(user, uin, blogId);

		return data;

	}

	public void removeBlog(final String uin, final int blogId)
	{
	}

	/**
	 * 删除一篇本地高倍缓存
	 */
	public void deleteBlog(final String uin, final int blogId)
	{
		// The current uin is turned into a string to match the user key used by the other calls.
		final long user = QZoneCheckData.getInstance().getUin();

		BlogDataDAO.getInstance().deleteBlog(String.valueOf(user), uin, blogId);
	}
}
