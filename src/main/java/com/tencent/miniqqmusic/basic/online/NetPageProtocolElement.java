/*
 * Turns one item XML string into a read-only element, which subclasses the base page element with
 * the protocol state. The constructor runs the string through NetPageItemXmlResponse and copies
 * each field with a default: a missing int becomes -1, a missing long 0 and a missing string "".
 * It then builds a child element for every "item" entry in the children XML, recursively, and
 * passes its own origin down. toSongInfo converts the element to a SongInfo on the first
 * successful call and returns that same object afterwards.
 */
package com.tencent.miniqqmusic.basic.online;

import com.tencent.miniqqmusic.basic.pojo.SongInfo;
import com.tencent.miniqqmusic.basic.protocol.NetPageItemXmlResponse;
import com.tencent.miniqqmusic.basic.protocol.XmlReader;

import java.io.UnsupportedEncodingException;
import java.util.Vector;

public class NetPageProtocolElement extends NetPageElement {
	public static final int ACT_POST = 0;
	public static final int ACT_PLAY = 1;
	public static final int ACT_DL = 2;
	public static final int ACT_ALL = 3;
	public static final int ACT_URL = 4;

	public static final int TYPE_INPUT = 1;
	public static final int TYPE_TEXT = 2;
	public static final int TYPE_LINKA = 3;
	public static final int TYPE_LINKB = 4;
	public static final int TYPE_LINKC = 5;
	public static final int TYPE_GROUPA = 6;
	public static final int TYPE_GROUPB = 7;
	public static final int TYPE_GROUPC = 8;
	public static final int TYPE_FINAL = 9;
	public static final int TYPE_AD = 13;
	public static final int TYPE_GROUPD = 14;

	public final int elementType;
	private SongInfo cachedSong;
	public final int songType;
	public final int rank;
	public final String songId;
	public final String name;
	public final String alternateName;
	public final String singer;
	public final String albumName;
	public final String album;
	public final String link;
	public final String title;
	public final String cover;
	public final String preview;
	public final String origin;
	public final String description;
	public final long fileSize;
	public final long fileSizeHq;
	public final long durationMs;

	private Vector children;
	private Object userData;

	public NetPageProtocolElement(String itemXml, String parentOrigin, String tag) {
		super(STATE_PROTOCOL);
		NetPageItemXmlResponse xmlStruct = new NetPageItemXmlResponse();
		try {
			xmlStruct.parse(itemXml.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException unsupportedencodingexception) {
			// Reached only if the UTF-8 charset name is rejected; the platform default charset is
			// used instead.
			xmlStruct.parse(itemXml.getBytes());
		}
		elementType = parseInt(xmlStruct.getElementType());
		songType = parseInt(xmlStruct.getSongType());
		title = nullToEmpty(xmlStruct.getTitle());
		rank = parseInt(xmlStruct.getRank());
		songId = nullToEmpty(xmlStruct.getSongId());
		link = nullToEmpty(xmlStruct.getLink());
		album = nullToEmpty(xmlStruct.getAlbum());
		cover = nullToEmpty(xmlStruct.getCover());
		name = nullToEmpty(xmlStruct.getName());
		singer = nullToEmpty(xmlStruct.getSinger());
		albumName = nullToEmpty(xmlStruct.getAlbumName());
		fileSize = parseLong(xmlStruct.getFileSize());
		fileSizeHq = parseLong(xmlStruct.getFileSizeHq());
		// the protocol gives the duration in seconds
		durationMs = (new Long(parseLong(xmlStruct.getDuration()))).longValue()
				* (long) 1000;

		String s = nullToEmpty(xmlStruct.getPreview());
		// The caller's tag replaces the preview only when the XML preview is empty and a tag was
		// given; child elements pass a null tag, so an empty preview stays "".
		if (s.length() == 0 && tag != null) {
			preview = tag;
		} else {
			preview = s;
		}
		description = nullToEmpty(xmlStruct.getDescription()).trim();
		s = nullToEmpty(xmlStruct.getAlternateName());
		// An empty alternate name falls back to name, so alternateName is "" only when name is
		// also "".
		alternateName = s.length() != 0 ? s : name;
		if (parentOrigin == null) {
			origin = "";
		} else {
			origin = parentOrigin;
		}
		s = xmlStruct.getChildrenXml();
		if (s != null && s.length() > 0) {
			XmlReader xmlProtocol = new XmlReader();
			xmlProtocol.addTag("item");
			xmlProtocol.parse(s.getBytes());
			Vector items = xmlProtocol.getValues(0);
			if (items != null) {
				int i = 0;
				while (i < items.size()) {
					s = (String) items.elementAt(i);
					if (s != null) {
						if (children == null) {
							children = new Vector();
						}
						// A child inherits this element's origin, which is already "" when
						// parentOrigin was null. children is created lazily, so it stays null when
						// no non-null item is found.
						children.add(new NetPageProtocolElement(s, origin, null));
					}
					i++;
				}
			}
		}
		// Release runs only after every getter and the child parse have read from the parser.
		xmlStruct.release();
	}

	/**
	 * Returns -1 for null, empty or unparseable text; for example "12a" gives -1, so elementType,
	 * songType and rank are -1 when the value is missing.
	 */
	private int parseInt(String s) {
		int i;
		if (s == null || s.length() <= 0) {
			i = -1;
		} else {
			try {
				i = Integer.parseInt(s);
			} catch (Exception exception) {
				i = -1;
			}
		}
		return i;
	}

	/**
	 * Returns 0 for null, empty or unparseable text, so sizes and duration default to 0.
	 */
	private long parseLong(String s) {
		long l;
		if (s == null || s.length() <= 0) {
			l = 0L;
		} else {
			try {
				l = Long.parseLong(s);
			} catch (Exception exception) {
				l = 0L;
			}
		}
		return l;
	}

	private String nullToEmpty(String s) {
		if (s == null) {
			s = "";
		}
		return s;
	}

	/**
	 * Returns null, not an empty Vector, when the children XML held no usable item.
	 */
	public Vector getChildren() {
		return children;
	}

	public void setUserData(Object obj) {
		userData = obj;
	}

	public Object getUserData() {
		return userData;
	}

	/**
	 * A null result is not cached, so later calls check again. A songId of "-1" gives null, while
	 * an empty or non-numeric id parses to 0 and still builds a song. A songType of 0 gives null.
	 */
	public SongInfo toSongInfo() {
		SongInfo songinfo;
		if (cachedSong != null) {
			songinfo = cachedSong;
		} else if (songType == 0) {
			songinfo = null;
		} else {
			long l = parseLong(songId);
			if (l == -1L) {
				songinfo = null;
			} else {
				byte byte0;
				// songType 2 maps to the SongInfo type argument 4; any other nonzero value,
				// including -1 for a missing type, maps to 2.
				if (songType == 2) {
					byte0 = 4;
				} else {
					byte0 = 2;
				}
				cachedSong = new SongInfo(byte0, l);
				cachedSong.setName(name);
				cachedSong.setSinger(singer);
				cachedSong.setAlbumName(albumName);
				cachedSong.setLink(link);
				cachedSong.setAlbum(album);
				cachedSong.setCover(cover);
				cachedSong.setDuration(durationMs);
				cachedSong.setOrigin(origin);
				songinfo = cachedSong;
			}
		}
		return songinfo;
	}

}
