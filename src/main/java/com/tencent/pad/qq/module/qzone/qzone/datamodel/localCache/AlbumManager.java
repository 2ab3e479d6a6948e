/*
 * Caches the signed-in user's album list in a local database as UniAttribute-encoded rows.
 * saveAlbums encodes each Album under the key "album" and hands the batch to
 * AlbumDataDAO.syncAlbums, and loadAlbums reads the rows back and decodes them. A row with flag 1
 * is a "More" marker: it is saved from an Album whose albumId is "More" and rebuilt as an empty
 * Album with that id. The current uin from QZoneCheckData is part of every query and write, and
 * one shared instance is reached through getInstance.
 */
package com.tencent.pad.qq.module.qzone.qzone.datamodel.localCache;

import cannon.Album;
import cannon.QzoneFeed;

import com.qq.jce.wup.UniAttribute;
import com.tencent.pad.qq.module.qzone.qzone.database.AlbumData;
import com.tencent.pad.qq.module.qzone.qzone.database.AlbumDataDAO;
import com.tencent.pad.qq.module.qzone.qzone.database.MoodData;
import com.tencent.pad.qq.module.qzone.qzone.database.MoodDataDAO;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZoneCheckData;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册列表缓存管理类
 */
public class AlbumManager
{
	private static AlbumManager mThis = null;
	private final String className = getClass().getSimpleName();

	private Album decodeAlbum(final byte[] data)
	{
		// 解码
		UniAttribute attr = new UniAttribute();
		attr.setEncodeName("utf8");
		attr.decode(data);
		// Reads the value stored under the same "album" key that encodeAlbum writes, so the two
		// methods must keep that key in step.
		return (Album) attr.get("album"); // wup
	}

	private byte[] encodeAlbum(final Album album)
	{
		byte[] bytes = null;
		if (album != null)
		{
			// 编码
			UniAttribute attr = new UniAttribute();
			attr.setEncodeName("utf8");
			attr.put("album", album);
			bytes = attr.encode();
		}
		return bytes;
	}

	static public AlbumManager getInstance()
	{
		if (mThis == null)
		{
			mThis = new AlbumManager();
		}

		return mThis;
	}

	/**
	 * laster is the album owner, and group and count go unchanged to queryAlbums. Both catch
	 * blocks swallow errors, so a failed query or decode returns whatever list was built so far,
	 * often empty.
	 */
	public List loadAlbums(final String laster, final int group, final int count)
	{
		List albumList = new ArrayList();

		String user = String.valueOf(QZoneCheckData.getInstance().getUin());

		try
		{
			List<AlbumData> list = AlbumDataDAO.getInstance().queryAlbums(user, laster, group, count);

			if (null == list || 0 >= list.size())
			{
				return albumList;
			}

			// 连续的"更多"标记只保留第一个
			if (0 < list.size() && list.get(0).flag == 1)
			{
				// When the first row is a marker, the markers right behind it are dropped. For
				// example, flags [1,1,0] become [1,0], and the loop below then returns only
				// "More".
				while (list.size() > 1 && list.get(1).flag == 1)
				{
					list.remove(1);
				}
			}

			for (int index = 0; index < list.size(); index++)
			{
				Album pAlbum = new Album();

				// A marker ends the result and any later rows are ignored. For example, rows [A,
				// B, marker, C] give [A, B, More].
				if (list.get(index).flag == 1)
				{
					pAlbum.albumId = "More";
					albumList.add(pAlbum);
					break;
				}

				// A row with null or empty data is skipped and leaves no placeholder.
				if (null != list.get(index).data && list.get(index).data.length != 0)
				{
					pAlbum = decodeAlbum(list.get(index).data);
					albumList.add(pAlbum);
				}
			}

		}
		catch (Exception e)
		{}
		catch (Throwable e)
		{}

		return albumList;
	}

	/**
	 * Stores the album as a MoodData row, using albumId as index, createtime as pubdate and uin as
	 * the owner, and writes it through MoodDataDAO.updateMood.
	 */
	public void saveMood(final Album album, final String uin)
	{
		if (album != null)
		{
			MoodData md = new MoodData();
			md.uin = String.valueOf(QZoneCheckData.getInstance().getUin());
			md.ownerUin = uin;
			md.pubdate = album.createtime;
			md.index = album.albumId;
			md.flag = 0;
			md.data = encodeAlbum(album);
			md.size = md.data.length;
			MoodDataDAO.getInstance().updateMood(md);
		}

	}

	public void addFeed(final QzoneFeed feed, final String laster, final int group)
	{
	}

	public void clearCache(final String laster, final int group)
	{
	}

	public void saveAlbums(final List albums, final String laster, final boolean clear)
	{
		try
		{
			if (null == albums || 0 >= albums.size())
			{
				return;
			}

			String user = String.valueOf(QZoneCheckData.getInstance().getUin());

			List<AlbumData> data = new ArrayList<AlbumData>();

			for (int index = 0; index < albums.size(); index++)
			{
				AlbumData sd = new AlbumData();

				sd.uin = user;
				sd.ownerUin = laster;
				sd.pubdate = ((Album) albums.get(index)).createtime;
				sd.index = ((Album) albums.get(index)).albumId;

				// compareTo returns 0 only for an exact "More" id. A null albumId throws here, the
				// catch swallows it, and nothing in the batch is synced.
				if (0 == sd.index.compareTo("More"))
				{
					sd.flag = 1;
					sd.data = null;
					sd.index = "More";
					// A size of -1 always passes the 20480 check below, so markers are never
					// filtered out.
					sd.size = -1;
				}
				else
				{
					sd.flag = 0;
					sd.data = encodeAlbum((Album) albums.get(index));
					sd.size = sd.data.length;
				}

				// An encoded album over 20480 bytes is dropped silently, and the rest of the batch
				// is still synced.
				if (sd.size <= 20480)
				{
					data.add(sd);
				}
			}

			AlbumDataDAO.getInstance().syncAlbums(user, laster, data, clear);

		}
		catch (Exception e)
		{}
		finally
		{}
	}

	/**
	 * 查看该用户的高倍缓存中是否有数据
	 */
	public boolean hasAlbums(final String uin)
	{
		// Asks for a single row. A marker row alone counts as cached data, because it yields a
		// "More" Album.
		List list = loadAlbums(uin, Integer.MAX_VALUE, 1);
		if (list != null && list.size() > 0)
		{
			return true;
		}

		return false;
	}
}
