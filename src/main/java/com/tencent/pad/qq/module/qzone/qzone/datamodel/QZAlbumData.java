/*
 * Keeps one shared, in-memory copy of a user's album list and of one album's photo list, and talks
 * to the album server to fill them. Callers read through getAlbums, getPhotos or getPhotoComments.
 * Each returns a capped copy of what is in memory, seeded from AlbumManager or PhotoManager, and
 * fires a first-page request. encodeRequest turns each request Bundle into a packet whose inner
 * attributes are encrypted. handleResponse switches on the Bundle's "QZ_requestType", merges the
 * reply into memory, notifies the UI and writes back to the local stores. A trailing element whose
 * id is "More" marks a list that has further pages. ownerUin and albumIdHash decide whether a
 * reply still matches the list being held.
 */
package com.tencent.pad.qq.module.qzone.qzone.datamodel;

import android.os.Bundle;

import cannon.Album;
import cannon.Photo;

import com.tencent.pad.qq.module.qzone.QzoneRequestDataGenerator;
import com.tencent.pad.qq.module.qzone.QzoneUiHandlerManager;
import com.tencent.pad.qq.module.qzone.qq.common.utils.Cryptor;
import com.tencent.pad.qq.module.qzone.qq.jce.wup.UniAttribute;
import com.tencent.pad.qq.module.qzone.qq.jce.wup.UniPacket;
import com.tencent.pad.qq.module.qzone.qzone.command.QZoneNetCMD;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.localCache.AlbumManager;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.localCache.PhotoManager;
import com.tencent.pad.qq.module.qzone.qzone.hd.QZoneContant;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class QZAlbumData extends QZoneBaseData {
    private final String tagName = getClass().getSimpleName();
    private static final String ALBUM_SERVER = "AlbumServer";
    List cachedAlbums = null;
    /**
     * Merged album list for ownerUin. Null means nothing is loaded yet, which makes getAlbums read
     * the local store and request page 1.
     */
    List albums = null;
    /**
     * Merged photo list for the album identified by ownerUin and albumIdHash. mergePhotos treats
     * the first row as having the highest sortKey and the last row the lowest.
     */
    List photos = null;
    /**
     * Rows that loadMoreAlbums read from the local store but did not merge. They are merged into
     * albums in mode 1 just before the next album reply's page, and dropped whenever page 1 is
     * requested.
     */
    private List pendingAlbums = null;
    private List pendingPhotos = null;
    /**
     * Page number of the last photo reply. It is -1 after clearRequests or after loadMorePhotos
     * extended the list from the local store.
     */
    private int photoPageNo = -1;
    private int albumPageNo = -1;
    /**
     * Default thumbnail size used by exchangeUrl when photo replies are processed; setThumbSize
     * changes it.
     */
    private int thumbWidth = 200;
    private int thumbHeight = 200;
    private boolean hasMorePhotosFlag = false;
    private boolean hasMoreAlbumsFlag = false;
    /**
     * Set when a reply for page 1 or lower arrives. While false, any request for a later page is
     * rewritten as a page-1 request.
     */
    private boolean photoCacheValid = false;
    private boolean albumCacheValid = false;
    int albumTotal = 0;
    int photoTotal = 0;
    /**
     * Uin whose data is held. Album replies and type-402 photo replies for a different uin are
     * dropped in handleResponse.
     */
    long ownerUin = 0;
    /**
     * hashCode of the album id whose photos are held, compared against each type-402 reply's
     * "albumid".
     */
    int albumIdHash = 0;
    int lastAlbumIndex = 0;
    int lastPhotoIndex = 0;
    int lastCommentIndex = 0;
    /**
     * Passing 0 as a page number is promoted to page 1 by each request method.
     */
    final int noPageNo = 0;
    final int firstPageNo = 1;
    /**
     * Album and photo pages ask for 2000 rows. A returned list of 2000 or more entries also clears
     * the matching "has more" flag.
     */
    private final int albumPageSize = 2000;
    private final int photoPageSize = 2000;
    private final int commentPageSize = 2000;
    /**
     * Comment requests always use this page size of 50, whatever page size the caller passes.
     */
    private final int replyPageSize = 50;
    private final int listPageSize = 2000;
    /**
     * volatile so that a flag written by setLoading on one thread is seen by isLoading on another.
     */
    private volatile boolean loading = false;
    Bundle pendingRequest = null;
    /**
     * Maps albumId to its index in the cache list. mergeAlbums clears and rebuilds it on every
     * call that has a non-empty cache.
     */
    HashMap albumIndexMap = new HashMap();
    /**
     * Millisecond time of the last photo page request. A page-1 request made more than 90 s after
     * the previous one invalidates photoCacheValid; 0 forces that on the next request.
     */
    long lastPhotoRequestTime = 0;
    long lastAlbumRequestTime = 0;
    /**
     * Privacy levels that getAlbums filters on when a user views someone else's albums.
     */
    public static final int PRIVACY_PUBLIC = 1;
    public static final int PRIVACY_PASSWORD = 2;
    public static final int PRIVACY_PRIVATE = 3;
    public static final int PRIVACY_FRIENDS_VISIBLE = 4;
    public static final int PRIVACY_PASSWORD_NEW = 5;
    /**
     * Photo and sorted comment list from the most recent comment reply, or decoded from the local
     * store by getPhotoComment.
     */
    PhotoWithComment currentPhoto = new PhotoWithComment();
    /**
     * Shared instance, created on first use by getInstance.
     */
    static QZAlbumData mThis = null;
    /**
     * Maps a uin to the Boolean "isfriend" value from that uin's latest album reply.
     */
    private HashMap friendFlags = new HashMap();

    /**
     * Orders each photo page before it is merged into photos.
     */
    private Comparator photoComparator = new PhotoComparator(this);

    public QZAlbumData() {
        pendingRequest = null;
        photos = null;

    }

    /**
     * Merges one page of photos into the cached list and returns the new list, using each row's
     * sortKey with higher keys first. An empty page returns the cache unchanged. An empty cache
     * yields a copy of the page without a trailing "More" row. The method also updates
     * hasMorePhotosFlag. Synchronized on this, like mergeAlbums, so that both merges hold the
     * instance lock.
     */
    private synchronized List mergePhotos(List pagePhotoList, List cachePhotos) {
        if (pagePhotoList == null || pagePhotoList.size() == 0)
            return cachePhotos;
        int pageSize = pagePhotoList.size();
        if (cachePhotos == null || cachePhotos.size() == 0) {
            List list = new ArrayList();
            // Only the last row is checked for the "More" sentinel; when present, it is left out
            // of the copy and the flag is set.
            hasMorePhotosFlag = ((Photo) pagePhotoList.get(pageSize - 1)).photoid.compareToIgnoreCase("More") == 0;
            if (hasMorePhotosFlag)
                pageSize--;
            for (int i = 0; i < pageSize; i++) {
                list.add(pagePhotoList.get(i));
            }
            return list;
        }
        // first and last are the page's highest and lowest keys; cacheFirst and cacheLast are the
        // same for the cache.
        int first = ((Photo) pagePhotoList.get(0)).sortKey;
        int last = ((Photo) pagePhotoList.get(pageSize - 1)).sortKey;
        int cacheLast = ((Photo) cachePhotos.get(cachePhotos.size() - 1)).sortKey;
        // The flag is refreshed when the page ends below the cache tail, that is, when it
        // reaches further down than what is already held, or when it replaces the cache below.
        if (last < cacheLast) {
            hasMorePhotosFlag = ((Photo) pagePhotoList.get(pageSize - 1)).photoid.compareToIgnoreCase("More") == 0;
        }
        // 如果页数据比缓存新，用页数据替换缓存
        int cacheFirst = ((Photo) cachePhotos.get(0)).sortKey;
        // The page's lowest key is above the cache's highest key. The whole cache is replaced by
        // the page, up to any "More" row. Example: cache keys [5,4], page [9,8]: 8 > 5, so the
        // result is [9,8].
        if (last > cacheFirst) {
            hasMorePhotosFlag = ((Photo) pagePhotoList.get(pageSize - 1)).photoid.compareToIgnoreCase("More") == 0;
            List list = new ArrayList();
            for (int i = 0; i < pageSize; i++) {
                Photo photo = (Photo) pagePhotoList.get(i);
                if (photo.photoid.compareToIgnoreCase("More") == 0)
                    break;
                list.add(photo);
            }
            return list;
        }
        // 如果页数据是down data
        if (first >= cacheLast) {
            first = ((Photo) pagePhotoList.get(0)).sortKey;
            last = ((Photo) pagePhotoList.get(pageSize - 1)).sortKey;
            List mergeList = new ArrayList();
            // 从缓存拿出上面部分的数据
            int cFstIdx = 0;
            for (; cFstIdx < cachePhotos.size(); ++cFstIdx) {
                Photo tmpPhoto = (Photo) cachePhotos.get(cFstIdx);
                if (tmpPhoto.sortKey > first)
                    mergeList.add(cachePhotos.get(cFstIdx));
                // cFstIdx stops at the first cache row below the page; that row is not added here
                // but starts the tail copy further down.
                if (tmpPhoto.sortKey < last)
                    break;
            }

            // 加入页数据
            for (int i = 0; i < pageSize; i++) {
                Photo tmpPhoto = (Photo) pagePhotoList.get(i);
                if (tmpPhoto.photoid.compareToIgnoreCase("More") == 0)
                    break;
                mergeList.add(tmpPhoto);
            }

            // 加入缓存下面部分
            for (; cFstIdx < cachePhotos.size(); ++cFstIdx)
                mergeList.add(cachePhotos.get(cFstIdx));
            return mergeList;
        }
        // 页数据接到缓存后面
        for (int i = 0; i < pageSize; i++) {
            Photo photo = (Photo) pagePhotoList.get(i);
            if (photo.photoid.compareToIgnoreCase("More") == 0)
                break;
            cachePhotos.add(photo);
        }
        return cachePhotos;
    }

    /**
     * Merges a page of albums into the cache by matching albumId through albumIndexMap and returns
     * a new list, or the cache when the page is empty. A trailing "More" row is removed from the
     * caller's page list and sets hasMoreAlbumsFlag. Mode 0 puts the page first: example cache
     * [A,B,C,D], page [X,A,B] gives [X,A,B,C,D]. Mode 1 puts the page last: cache [A,B,C,D], page
     * [C,D,E] gives [A,B,C,D,E].
     */
    private synchronized List mergeAlbums(List pageAlbumList, List cacheAlbums, int mode) {
        List result = cacheAlbums;
        List mergeList = new ArrayList();
        if (pageAlbumList == null || pageAlbumList.size() <= 0)
            return cacheAlbums;
        // Flag value from before this page, restored in mode 0 when the page overlaps the cache.
        boolean bMore = hasMoreAlbumsFlag;
        if (((Album) pageAlbumList.get(pageAlbumList.size() - 1)).albumId.compareToIgnoreCase("More") == 0) {
            hasMoreAlbumsFlag = true;
            pageAlbumList.remove(pageAlbumList.size() - 1);
        } else {
            hasMoreAlbumsFlag = false;
        }
        if (cacheAlbums != null && cacheAlbums.size() > 0) {
            // 建hash map，加快查找
            albumIndexMap.clear();
            for (int i = 0; i < cacheAlbums.size(); ++i)
                albumIndexMap.put(((Album) cacheAlbums.get(i)).albumId, i);
            if (mode == 0) {
                // 把pageAlbumList关联的公共元素找出来，记住index
                int pageIndex = 0;
                int cacheIndex = 0;
                boolean hasCommonElement = false;
                // 倒序遍历
                for (int i = pageAlbumList.size() - 1; i >= 0; --i) {
                    if (albumIndexMap.containsKey(((Album) pageAlbumList.get(i)).albumId)) {
                        cacheIndex = (Integer) albumIndexMap.get(((Album) pageAlbumList.get(i)).albumId);
                        hasCommonElement = true;
                        break;
                    }
                }
                // 如果有公共元素，cacheAlbums从公共元素之后接上
                if (hasCommonElement) {
                    hasMoreAlbumsFlag = bMore;
                    pageIndex = 0;
                    cacheIndex = cacheIndex + 1;
                }
                // 把pageAlbumList插入到结果中
                while (pageIndex < pageAlbumList.size())
                    mergeList.add(pageAlbumList.get(pageIndex++));
                if (hasCommonElement) {
                    // 把cacheAlbums中可能的非公共部分插入到结果中
                    while (cacheIndex < cacheAlbums.size()) {
                        mergeList.add(cacheAlbums.get(cacheIndex++));
                    }
                }
                result = mergeList;
            } else {
                // 把pageAlbumList关联的公共元素找出来，记住index
                int pageIndex = 0;
                int cacheIndex = 0;
                boolean hasCommonElement = false;
                // 正序遍历
                for (int i = 0; i < pageAlbumList.size(); ++i) {
                    if (albumIndexMap.containsKey(((Album) pageAlbumList.get(i)).albumId)) {
                        cacheIndex = (Integer) albumIndexMap.get(((Album) pageAlbumList.get(i)).albumId);
                        hasCommonElement = true;
                        break;
                    }
                }
                // 如果没有公共元素，保留全部cacheAlbums
                if (!hasCommonElement)
                    cacheIndex = cacheAlbums.size();
                // 把公共元素之前的cacheAlbums插入到结果中
                for (int i = 0; i < cacheIndex; ++i)
                    mergeList.add(cacheAlbums.get(i));
                // 把pageAlbumList插入到结果中
                while (pageIndex < pageAlbumList.size())
                    mergeList.add(pageAlbumList.get(pageIndex++));
                result = mergeList;
            }
        } else {
            for (int i = 0; i < pageAlbumList.size(); ++i)
                mergeList.add(pageAlbumList.get(i));
            result = mergeList;
        }
        return result;
    }

    /**
     * Requests one album-list page for uin as type 401. The reply is handled in handleResponse.
     * Page numbers of 0 or below become 1.
     */
    private void requestAlbumPage(long uin, int pageNo, Bundle cookie) {
        long curTime = new Date().getTime();
        long timeesq = curTime - lastAlbumRequestTime;
        lastAlbumRequestTime = curTime;
        if (pageNo <= 0)
            pageNo = 1;
        // A page-1 request more than 90000 ms after the previous one marks the cache invalid.
        // Page-1 requests also drop any pending rows, since the fresh first page restarts the
        // merge.
        if (pageNo == 1) {
            if (timeesq > 1000 * 90)
                albumCacheValid = false;
            pendingAlbums = null;
        } else {
            // A later page is only meaningful once a page-1 reply has marked the cache valid;
            // until then the request falls back to page 1.
            if (!albumCacheValid) {
                pageNo = 1;
            }
        }
        Bundle bundle = new Bundle();
        bundle.putInt("QZ_requestType", 401);
        bundle.putLong("uin", uin);
        bundle.putInt("ps", albumPageSize);
        bundle.putInt("pn", pageNo);
        bundle.putBoolean("isvisible", false);
        bundle.putBoolean("bc", true);
        // Cookie entries are copied last, so a cookie key with the same name overrides the values
        // set above.
        bundle.putAll(cookie);
        // execute2 sends the request with this instance as handler, so encodeRequest builds the
        // packet and handleResponse receives the reply.
        QZoneNetCMD command = new QZoneNetCMD(bundle, this);
        command.execute2();
    }

    /**
     * Same page and cache-validity rules as requestAlbumPage, applied to photos with type 402 and
     * photoCacheValid.
     */
    private void requestPhotoPage(long uin, int pageNo, String albumid, Bundle cookie) {
        long curTime = new Date().getTime();
        long time = curTime - lastPhotoRequestTime;
        lastPhotoRequestTime = curTime;
        if (pageNo <= 0)
            pageNo = 1;
        if (pageNo == 1) {
            if (time > 1000 * 90)
                photoCacheValid = false;
            pendingPhotos = null;
        } else {
            if (!photoCacheValid) {
                pageNo = 1;
            }
        }
        Bundle bundle = new Bundle();
        bundle.putLong("uin", uin);
        bundle.putInt("ps", photoPageSize);
        bundle.putString("albumid", albumid);
        bundle.putInt("pn", pageNo);
        bundle.putInt("QZ_requestType", 402);
        bundle.putAll(cookie);
        QZoneNetCMD command = new QZoneNetCMD(bundle, this);
        command.execute2();
    }

    /**
     * Builds a thumbnail URL: a fixed prefix replaces everything before the first '.', and "_" + a
     * + "a" + b is appended. With the default 200 by 200 this ends in "_200a200". Null or empty
     * input returns null, and s must contain a '.'.
     */
    public static String exchangeUrl(String s, int a, int b) {
        if (s == null || s.length() <= 0)
            return null;
        s = "http://xa3g" + s.substring(s.indexOf("."));
        s = s + "_" + a + "a" + b;
        return s;
    }

    /**
     * Lazily creates the shared instance on the first call and returns the same object afterwards.
     */
    public static QZAlbumData getInstance() {
        if (mThis == null)
            mThis = new QZAlbumData();
        return mThis;
    }

    /**
     * Handles a decoded reply for the request described by cookie and always returns null. The
     * base class decodes buffer; a null result stops here. The finally block clears the loading
     * state for the cookie on every path after the null-cookie check, including the early returns,
     * and any exception is swallowed.
     */
    @Override
    public UniAttribute handleResponse(Bundle cookie, byte[] buffer, int result) {
        if (cookie == null)
            return null;
        try {
            UniAttribute uniAttribute = super.handleResponse(cookie, buffer, result);
            if (uniAttribute == null)
                return null;
            switch (cookie.getInt("QZ_requestType")) {
                case 401: {
                    // Album replies for a uin other than the one being shown are ignored.
                    if (ownerUin == cookie.getLong("uin")) {
                        albumPageNo = cookie.getInt("pn");
                        boolean hasCacheAlbums;
                        // A first-page reply validates the cache. hasCacheAlbums goes to
                        // saveAlbums as the flag for this page when the local store already has
                        // albums.
                        if (albumPageNo <= 1) {
                            albumCacheValid = true;
                            hasCacheAlbums = true;
                        } else
                            hasCacheAlbums = false;
                        int mergeMode;
                        if (albumPageNo > 1)
                            mergeMode = 1;
                        else
                            mergeMode = 0;
                        boolean isFriend = (Boolean) uniAttribute.get("isfriend");
                        friendFlags.put(ownerUin, isFriend);
                        albumTotal = (Integer) uniAttribute.get("total");
                        int pageCount = 0;
                        // Ceiling division: a total of 4500 with page size 2000 gives 2 + 1 = 3
                        // pages, and 4000 gives exactly 2.
                        if (albumTotal % albumPageSize == 0)
                            pageCount = albumTotal / albumPageSize;
                        else
                            pageCount = albumTotal / albumPageSize + 1;
                        List albumList = (List) uniAttribute.get("albumlist");
                        Album moreElemAlbum = new Album();
                        moreElemAlbum.albumId = "More";
                        // On every page except the last, a "More" album whose sortKey is one above
                        // the last album's is appended. This needs a non-empty album list.
                        if (albumPageNo < pageCount) {
                            moreElemAlbum.sortKey = ((Album) albumList.get(albumList.size() - 1)).sortKey + 1;
                            albumList.add(moreElemAlbum);
                            hasMoreAlbumsFlag = true;
                        } else {
                            hasMoreAlbumsFlag = false;
                        }
                        // 如果缓存里有pending的数据，先加入到缓存里
                        if (pendingAlbums != null && pendingAlbums.size() > 0) {
                            albums = mergeAlbums(pendingAlbums, albums, 1);
                            pendingAlbums = null;
                        }
                        albums = mergeAlbums(albumList, albums, mergeMode);
                        // mergeAlbums已把"More"元素从页数据中移除，这里补回
                        if (albumPageNo < pageCount)
                            albumList.add(moreElemAlbum);
                        // The UI is notified before the local store is written.
                        notifyUi(cookie, 3083);
                        if (albums == null)
                            albums = new ArrayList();
                        // With nothing stored locally, the whole merged list is saved, with "More"
                        // appended only for the save and then removed from memory. Otherwise only
                        // this page, with its "More" row, is saved.
                        if (!AlbumManager.getInstance().hasAlbums(String.valueOf(cookie.getLong("uin")))) {
                            if (albums != null && albums.size() > 0) {
                                if (albumPageNo < pageCount)
                                    albums.add(moreElemAlbum);
                                AlbumManager.getInstance().saveAlbums(albums, String.valueOf(cookie.getLong("uin")), true);
                                if (albumPageNo < pageCount)
                                    albums.remove(albums.size() - 1);
                            }
                        } else {
                            AlbumManager.getInstance().saveAlbums(albumList, String.valueOf(cookie.getLong("uin")), hasCacheAlbums);
                        }
                    }
                }
                return null;
                case 402: {
                    // Replies for a different owner or album than the one now held are dropped.
                    if (ownerUin != cookie.getLong("uin") || albumIdHash != cookie.getString("albumid").hashCode()) {
                        return null;
                    }
                    int pageNo = cookie.getInt("pn");
                    photoPageNo = pageNo;
                    if (photoPageNo <= 1)
                        photoCacheValid = true;
                    int total = (Integer) uniAttribute.get("total");
                    int pageCount = 0;
                    if (total % photoPageSize == 0)
                        pageCount = total / photoPageSize;
                    else
                        pageCount = total / photoPageSize + 1;
                    List photoList = (List) uniAttribute.get("photolist");
                    // Each photo gets a thumbnail URL built from its url at the current thumb
                    // size, and its small and big URLs are blanked.
                    if (photoList != null) {
                        for (int i = 0; i < photoList.size(); ++i) {
                            ((Photo) photoList.get(i)).smallUrl = "";
                            ((Photo) photoList.get(i)).bigUrl = "";
                            ((Photo) photoList.get(i)).thumbUrl = exchangeUrl(((Photo) photoList.get(i)).url, thumbWidth,
                                    thumbHeight);
                            ((Photo) photoList.get(i)).url = ((Photo) photoList.get(i)).url;
                        }
                    }
                    Photo moreElemPhoto = new Photo();
                    // On every page except the last, a "More" photo whose sortKey is one below the
                    // last photo's is appended, so mergePhotos sees more pages coming.
                    if (photoPageNo < pageCount) {
                        moreElemPhoto.photoid = "More";
                        moreElemPhoto.sortKey = ((Photo) photoList.get(photoList.size() - 1)).sortKey - 1;
                        photoList.add(moreElemPhoto);
                    } else {
                        hasMorePhotosFlag = false;
                    }
                    // photo mergeList
                    photos = mergePhotos(pendingPhotos, photos);
                    pendingPhotos = null;
                    Collections.sort(photoList, photoComparator);
                    photos = mergePhotos(photoList, photos);
                    if (photos == null) {
                        photos = new ArrayList();
                    }
                    notifyUi(cookie, 401);
                    // Same store write-back rule as for albums: the full list when nothing is
                    // stored for this album, otherwise just this page.
                    if (!PhotoManager.getInstance().hasPhotos(String.valueOf(cookie.getLong("uin")),
                            cookie.getString("albumid"))) {
                        if (photos != null && photos.size() > 0) {
                            if (photoPageNo < pageCount) {
                                photos.add(moreElemPhoto);
                            }
                            PhotoManager.getInstance().savePhotos(photos, String.valueOf(cookie.getLong("uin")));
                            if (photoPageNo < pageCount)
                                photos.remove(photos.size() - 1);
                        }
                    } else {
                        PhotoManager.getInstance().savePhotos(photoList, String.valueOf(cookie.getLong("uin")));
                    }
                }
                return null;
                case 407: {
                    // Comments are sorted when there are two or more, and the raw reply buffer is
                    // kept in the local store under "muin" so that getPhotoComment can decode it
                    // later.
                    Photo photo = (Photo) uniAttribute.get("photo");
                    List comments = (List) uniAttribute.get("commentlist");
                    if (comments != null) {
                        if (comments.size() > 1)
                            Collections.sort(comments, new PhotoCmtComparator(this));
                        // 评论数为0时用评论列表长度补上
                        if (photo.commentCount == 0)
                            photo.commentCount = comments.size();
                    }
                    currentPhoto.photo = photo;
                    currentPhoto.comments = comments;
                    notifyUi(cookie, 403);
                    PhotoManager.getInstance().updatePhoto(String.valueOf(cookie.getLong("muin")),
                            currentPhoto.photo, buffer);
                }
                return null;
                // After a comment is added, a new request Bundle is built from the cookie's key
                // and key type, page 1 of comments is fetched again, and the UI is notified.
                case 404: {
                    Bundle requestBundle = QzoneRequestDataGenerator.generatRequestData(
                            QzoneRequestDataGenerator.getKey(cookie), QzoneRequestDataGenerator.getKeyType(cookie));
                    requestComments(cookie.getLong("muin"), cookie.getString("albumid"), cookie.getString("photoid"),
                            commentPageSize, firstPageNo, requestBundle);
                    notifyUi(cookie, 4001);
                }
                return null;
                // After a password check reply, the UI is notified.
                case 403: {
                    notifyUi(cookie, 4001);
                }
                return null;
                // Password-protected photo list. It is processed like case 402 but without the
                // owner and album check.
                case 409: {
                    photoPageNo = cookie.getInt("pn");
                    if (photoPageNo <= 1)
                        photoCacheValid = true;
                    int total = (Integer) uniAttribute.get("total");
                    int pageCount = 0;
                    if (total % photoPageSize == 0)
                        pageCount = total / photoPageSize;
                    else
                        pageCount = total / photoPageSize + 1;
                    List photoList = (List) uniAttribute.get("photolist");
                    if (photoList != null) {
                        for (int i = 0; i < photoList.size(); ++i) {
                            ((Photo) photoList.get(i)).smallUrl = "";
                            ((Photo) photoList.get(i)).bigUrl = "";
                            ((Photo) photoList.get(i)).thumbUrl = exchangeUrl(((Photo) photoList.get(i)).url, thumbWidth,
                                    thumbHeight);
                            ((Photo) photoList.get(i)).url = ((Photo) photoList.get(i)).url;
                        }
                    }
                    Photo moreElemPhoto = new Photo();
                    if (photoPageNo < pageCount) {
                        moreElemPhoto.photoid = "More";
                        moreElemPhoto.sortKey = ((Photo) photoList.get(photoList.size() - 1)).sortKey - 1;
                        photoList.add(moreElemPhoto);
                    } else {
                        hasMorePhotosFlag = false;
                    }
                    // photo mergeList
                    photos = mergePhotos(pendingPhotos, photos);
                    pendingPhotos = null;
                    Collections.sort(photoList, photoComparator);
                    photos = mergePhotos(photoList, photos);
                    if (photos == null) {
                        photos = new ArrayList();
                    }
                    notifyUi(cookie, 401);
                    if (!PhotoManager.getInstance().hasPhotos(String.valueOf(cookie.getLong("uin")),
                            cookie.getString("albumid"))) {
                        if (photos != null && photos.size() > 0) {
                            if (photoPageNo < pageCount) {
                                photos.add(moreElemPhoto);
                            }
                            PhotoManager.getInstance().savePhotos(photos, String.valueOf(cookie.getLong("uin")));
                            if (photoPageNo < pageCount)
                                photos.remove(photos.size() - 1);
                        }
                    } else {
                        PhotoManager.getInstance().savePhotos(photoList, String.valueOf(cookie.getLong("uin")));
                    }
                }
                return null;
                case 854: {
                    notifyUi(cookie, 854);
                }
                return null;
                // After a reply is added, the UI is notified first and then the comments are
                // fetched again.
                case 408: {
                    notifyUi(cookie, 4002);
                    Bundle requestBundle = QzoneRequestDataGenerator.generatRequestData(
                            QzoneRequestDataGenerator.getKey(cookie), QzoneRequestDataGenerator.getKeyType(cookie));
                    requestComments(cookie.getLong("muin"), cookie.getString("albumid"), cookie.getString("photoid"),
                            commentPageSize, firstPageNo, requestBundle);
                }
                return null;
                // A photo deletion reply. The local ownerUin hides the field and holds the album
                // owner that deletePhoto stored in the cookie; removePhoto uses it for the
                // in-memory and local removal.
                case 2083: {
                    String albumId = cookie.getString("albumid");
                    String photoId = cookie.getString("photoid");
                    long ownerUin = cookie.getLong("ownerUin");
                    Bundle requestBundle = QzoneRequestDataGenerator.generatRequestData(
                            QzoneRequestDataGenerator.getKey(cookie), QzoneRequestDataGenerator.getKeyType(cookie));
                    removePhoto(Long.valueOf(ownerUin), albumId, photoId, requestBundle);
                    notifyUi(cookie, 20831);
                }
                return null;
            }
        } catch (Exception e) {
        } catch (Throwable e) {
        } finally {
            QzoneUiHandlerManager.ContralLoading(cookie, false);
        }
        return null;
    }

    /**
     * Returns the albums held in memory for uin, or null for uin 0 or below or when nothing is
     * loaded. When the list is empty it seeds from the local store and requests page 1; the reply
     * arrives later through handleResponse and notifyUi.
     */
    public List getAlbums(long uin, Bundle cookie, boolean assertPermission) {
        List retList = null;
        List albumList = null;
        if (uin <= 0)
            return albumList;
        // Switching owner drops the list and zeroes the request time, so the next page-1 request
        // sees a gap of over 90 s and invalidates the cache.
        if (ownerUin != uin) {
            ownerUin = uin;
            albums = null;
            hasMoreAlbumsFlag = false;
            lastAlbumRequestTime = 0;
        }
        if (albums == null) {
            // 没有缓存
            List cacheAlbums = AlbumManager.getInstance().loadAlbums(String.valueOf(uin),
                    java.lang.Integer.MAX_VALUE, albumPageSize);
            albumList = null;
            if (cacheAlbums != null && cacheAlbums.size() > 0) {
                albumList = mergeAlbums(cacheAlbums, albums, 0);
            }
            albums = albumList;
            requestAlbumPage(uin, noPageNo, cookie);
        }

        if (albums != null) {
            albumList = new ArrayList();
            // Copies at most listPageSize albums and skips rows with an empty id. The privacy
            // filter applies only when permission is asserted and uin is not the logged-in user.
            for (int i = 0; i < albums.size() && i < listPageSize; ++i) {
                Album album = (Album) albums.get(i);
                if (album.albumId != null && album.albumId.length() > 0)
                    if (assertPermission && uin != QZoneCheckData.getInstance().getUin()) {
                        switch (album.privacy) {
                            case QZAlbumData.PRIVACY_PUBLIC:
                                albumList.add(album);
                                break;
                            case QZAlbumData.PRIVACY_PASSWORD_NEW:
                            case QZAlbumData.PRIVACY_PASSWORD:
                                albumList.add(album);
                                break;
                            // Friends-only albums are kept only if the last album reply for uin
                            // reported a friend; private and unknown levels are dropped.
                            case QZAlbumData.PRIVACY_FRIENDS_VISIBLE: {
                                if (isFriend(uin))
                                    albumList.add(album);
                            }
                            break;
                            case QZAlbumData.PRIVACY_PRIVATE:
                            default:
                                break;
                        }
                    } else {
                        albumList.add(album);
                    }
            }
        } else {
            albumList = null;
        }
        retList = albumList;
        if(null != retList && retList.size() >= listPageSize)
            hasMoreAlbumsFlag = false;
        if (null != retList && retList.size() > 0) {
            // Backwards so that removing an album does not shift rows not yet checked. Albums with
            // sortKey 0 and no cover URL are dropped.
            for (int i = retList.size() - 1; i >= 0; i--) {
                if (((Album) retList.get(i)).sortKey == 0
                        && (((Album) retList.get(i)).coverUrl == null || ((Album) retList.get(i)).coverUrl.equals(""))) {
                    retList.remove(i);
                }
            }
        }
        return retList;
    }

    /**
     * Photo counterpart of getAlbums for one album. albumid must be non-null because its hashCode
     * identifies the held album. A different owner or album resets the list, flag and request
     * time.
     */
    public List getPhotos(long uin, String albumid, Bundle cookie) {
        List retList = null;
        List resList = null;
        if (uin <= 0)
            return resList;
        if (ownerUin != uin || albumIdHash != albumid.hashCode()) {
            ownerUin = uin;
            photos = null;
            albumIdHash = albumid.hashCode();
            hasMorePhotosFlag = false;
            lastPhotoRequestTime = 0;
        }
        if (photos == null) {
            resList = null;
            List cachePhotos = PhotoManager.getInstance().getPhotos(String.valueOf(uin), albumid,
                    java.lang.Integer.MAX_VALUE, listPageSize);
            if (cachePhotos != null && cachePhotos.size() > 0) {
                photos = mergePhotos(cachePhotos, photos);
            }
            // Always sends a page-1 request when the list had to be rebuilt, even if the local
            // store supplied rows.
            loadPhotos(uin, albumid, true, cookie);
        }

        if (photos != null) {
            resList = new ArrayList();
            for (int i = 0; i < photos.size() && i < listPageSize; ++i) {
                resList.add(photos.get(i));
            }
        } else {
            resList = null;
        }
        retList = resList;
        if(null != retList && retList.size() >= listPageSize)
            hasMorePhotosFlag = false;
        return retList;
    }

    /**
     * Affects only thumbnail URLs built for replies processed after the call.
     */
    public void setThumbSize(int width, int height) {
        thumbWidth = width;
        thumbHeight = height;
    }

    /**
     * Same as requestPhotoPage but sends type 409 with the password. It shares
     * lastPhotoRequestTime and photoCacheValid with the type-402 path.
     */
    public void requestPhotoPageWithPassword(long uin, int pageNo, String albumid, String password,
            Bundle cookie) {
        long curTime = new Date().getTime();
        long time = curTime - lastPhotoRequestTime;
        lastPhotoRequestTime = curTime;
        if (pageNo <= 0)
            pageNo = 1;
        if (pageNo == 1) {
            if (time > 1000 * 90)
                photoCacheValid = false;
            pendingPhotos = null;
        } else {
            if (!photoCacheValid) {
                pageNo = 1;
            }
        }
        Bundle bundle = new Bundle();
        bundle.putLong("uin", uin);
        bundle.putInt("ps", photoPageSize);
        bundle.putString("albumid", albumid);
        bundle.putInt("pn", pageNo);
        bundle.putString("password", password);
        bundle.putInt("QZ_requestType", 409);
        bundle.putAll(cookie);
        QZoneNetCMD command = new QZoneNetCMD(bundle, this);
        command.execute2();
        return;
    }

    /**
     * Sends type 408. The reply notifies the UI and fetches the photo's comments again.
     */
    public void addReply(long muin, String albumid, int commentId, String content, String photoid,
            Bundle cookie) {
        Bundle bundle = new Bundle();
        bundle.putInt("QZ_requestType", 408);
        bundle.putLong("muin", muin);
        bundle.putString("albumid", albumid);
        bundle.putInt("cmtid", commentId);
        bundle.putString("replyContent", content);
        bundle.putString("photoid", photoid);
        bundle.putAll(cookie);
        QZoneNetCMD command = new QZoneNetCMD(bundle, this);
        command.execute2();
        return;
    }

    /**
     * The privacy level travels under the key "privilege".
     */
    public void createAlbum(long uin, String albumName, int privacy, String passwordQ,
            String passwordA, String albumDesc, Bundle cookie) {
        Bundle bundle = new Bundle();
        bundle.putInt("QZ_requestType", 854);
        bundle.putLong("uin", uin);
        bundle.putInt("privilege", privacy);
        bundle.putString("albumname", albumName);
        bundle.putString("question", passwordQ);
        bundle.putString("answer", passwordA);
        bundle.putString("albumdesc", albumDesc);
        bundle.putAll(cookie);
        QZoneNetCMD command = new QZoneNetCMD(bundle, this);
        command.execute2();
        return;
    }

    /**
     * Sends type 407 keyed by "muin". The reply fills currentPhoto in handleResponse.
     */
    public void requestComments(long uin, String albumid, String photoid, int pageCount, int pageNo,
            Bundle cookie) {
        Bundle bundle = new Bundle();
        bundle.putInt("QZ_requestType", 407);
        bundle.putLong("muin", uin);
        bundle.putString("albumid", albumid);
        bundle.putString("photoid", photoid);
        // 评论总是按固定页大小拉取第一页
        bundle.putInt("ps", replyPageSize);
        bundle.putInt("pn", firstPageNo);
        bundle.putAll(cookie);
        QZoneNetCMD command = new QZoneNetCMD(bundle, this);
        command.execute2();
        return;
    }

    /**
     * Sends type 403. The reply only notifies the UI.
     */
    public void checkAlbumPassword(long uin, String albumid, String password, Bundle cookie) {
        Bundle bundle = new Bundle();
        bundle.putInt("QZ_requestType", 403);
        bundle.putLong("uin", uin);
        bundle.putString("albumid", albumid);
        bundle.putString("password", password);
        bundle.putAll(cookie);
        QZoneNetCMD command = new QZoneNetCMD(bundle, this);
        command.execute2();
        return;
    }

    public void addPhotoComment(long uin, String albumid, String commentString, String photoid,
            Bundle cookie) {
        Bundle bundle = new Bundle();
        bundle.putInt("QZ_requestType", 404);
        bundle.putLong("muin", uin);
        bundle.putString("albumid", albumid);
        bundle.putString("content", commentString);
        bundle.putString("photoid", photoid);
        bundle.putAll(cookie);
        QZoneNetCMD command = new QZoneNetCMD(bundle, this);
        command.execute2();
        return;
    }

    /**
     * noPageNo is promoted to page 1, so this always requests the first page.
     */
    public void loadPhotos(long uin, String albumid, boolean useCache, Bundle cookie) {
        requestPhotoPage(uin, noPageNo, albumid, cookie);
    }

    public void loadPhotosWithPassword(long uin, String albumid, boolean useCache, String password,
            Bundle cookie) {
        requestPhotoPageWithPassword(uin, noPageNo, albumid, password, cookie);
    }

    public void loadAlbums(long uin, boolean useCache, Bundle cookie) {
        requestAlbumPage(uin, noPageNo, cookie);
    }

    /**
     * Album-list requests tell the UI before they are sent; other types get only the base
     * handling.
     */
    @Override
    public void onRequestBegin(Bundle cookie) {
        if (cookie == null)
            return;
        super.onRequestBegin(cookie);
        switch (cookie.getInt("QZ_requestType")) {
            case 401:
                notifyUi(cookie, 3080);
                break;
        }
        return;
    }

    public void setLoading(boolean flag) {
        loading = flag;
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * false for any uin with no album reply recorded yet.
     */
    public boolean isFriend(long uin) {
        if (friendFlags.containsKey(uin))
            return (Boolean) friendFlags.get(uin);
        else
            return false;
    }

    /**
     * Extends albums from the local store, reading up to albumPageSize rows from the last held
     * sortKey. Returns true when a full page was read or a network page was requested, and false
     * when nothing more can be loaded.
     */
    public boolean loadMoreAlbums(long uin, Bundle cookie) {
        if (albums == null || albums.size() == 0)
            return false;
        if (!hasMoreAlbums())
            return false;
        else {
            List moreAlbums = AlbumManager.getInstance().loadAlbums(String.valueOf(uin),
                    ((Album) albums.get(albums.size() - 1)).sortKey, albumPageSize);
            int loadedSize = moreAlbums.size();
            if (loadedSize >= albumPageSize) {
                albums = mergeAlbums(moreAlbums, albums, 1);
                albumPageNo = -1;
                notifyUi(cookie, 3083);
                return true;
            } else {
                // A short read that does not end in "More" means the local store holds the tail,
                // so it is merged and false is returned.
                if (loadedSize > 0 && ((Album) moreAlbums.get(moreAlbums.size() - 1)).albumId.compareToIgnoreCase("More") != 0) {
                    albums = mergeAlbums(moreAlbums, albums, 1);
                    albumPageNo = -1;
                    notifyUi(cookie, 3052);
                    return false;
                }
                int total = albums.size();
                // avoid duplicate
                while (moreAlbums.size() > 0 && ((Album) moreAlbums.get(0)).albumId.compareToIgnoreCase("More") == 0)
                    moreAlbums.remove(0);
                if (moreAlbums.size() > 0) {
                    pendingAlbums = moreAlbums;
                    total = albums.size() + pendingAlbums.size();
                }
                // The next page is the one after albumPageNo, or the one after the rows already
                // held if that is further. Example: albumPageNo -1 with 2500 rows: 2500 / 2000 = 1
                // > -1, so page 2. albumPageNo 1 with 1500 rows gives page 2.
                int pageNo = albumPageNo + 1;
                if ((total / albumPageSize) > albumPageNo) {
                    pageNo = total / albumPageSize + 1;
                }
                if (albumPageNo > 0)
                    requestAlbumPage(uin, pageNo, cookie);
                else
                    requestAlbumPage(uin, pageNo, cookie);
                return true;
            }
        }
    }

    @Override
    public boolean isSameRequest(Bundle cookie1, Bundle cookie2) {
        if (cookie1 == null || cookie2 == null)
            return false;
        int type = cookie1.getInt("QZ_requestType");
        if (type != cookie2.getInt("QZ_requestType"))
            return false;
        boolean same = true;
        switch (type) {
            case 401: {
                if (!(cookie1.getLong("uin") == cookie2.getLong("uin") && cookie1.getInt("pn") == cookie2.getInt("pn"))) {

                    same = false;
                }
            }
            break;
            case 402: {
                if (!(cookie1.getLong("uin") == cookie2.getLong("uin")
                        && cookie1.getInt("pn") == cookie2.getInt("pn") && equalsIgnoreCase(
                        cookie1.getString("albumid"), cookie2.getString("albumid")))) {
                    same = false;
                }
            }
            break;
            case 403: {
                if (!(cookie1.getLong("uin") == cookie2.getLong("uin") && equalsIgnoreCase(
                        cookie1.getString("albumid"), cookie2.getString("albumid")))) {
                    same = false;
                }
            }
            break;
            case 404: {
                if (!(cookie1.getLong("muin") == cookie2.getLong("muin")
                        && equalsIgnoreCase(cookie1.getString("albumid"), cookie2.getString("albumid"))
                        && equalsIgnoreCase(cookie1.getString("content"), cookie2.getString("content")) && equalsIgnoreCase(
                                    cookie1.getString("photoid"), cookie2.getString("photoid")))) {
                    same = false;
                }
            }
            break;
            case 407: {
                if (!(cookie1.getLong("muin") == cookie2.getLong("muin")
                        && cookie1.getInt("pn") == cookie2.getInt("pn") && equalsIgnoreCase(
                        cookie1.getString("photoid"), cookie2.getString("photoid")))) {
                    same = false;
                }
            }
            break;
            case 408: {
                if (!(cookie1.getLong("muin") == cookie2.getLong("muin")
                        && equalsIgnoreCase(cookie1.getString("albumid"), cookie2.getString("albumid"))
                        && cookie1.getInt("cmtid") == cookie2.getInt("cmtid")
                        && equalsIgnoreCase(cookie1.getString("replyContent"),
                        cookie2.getString("replyContent")) && equalsIgnoreCase(
                        cookie1.getString("photoid"), cookie2.getString("photoid")))) {
                    same = false;
                }
            }
            break;
            case 409: {
                if (!(cookie1.getLong("uin") == cookie2.getLong("uin")
                        && cookie1.getInt("pn") == cookie2.getInt("pn") && equalsIgnoreCase(
                        cookie1.getString("albumid"), cookie2.getString("albumid")))) {
                    same = false;
                }
            }
            break;
        }
        return same;
    }

    /**
     * key is ignored; the result is true while the base class holds any queued request Bundle.
     */
    public boolean hasPendingRequest(String key) {
        return mResquestBundleV.size() > 0;
    }

    /**
     * Returns a copy of the comment list with the shared Photo object when currentPhoto is for the
     * given album and photo, without a request. Otherwise it requests fresh comments and returns
     * what it can decode from the locally stored reply, or null.
     */
    public PhotoWithComment getPhotoComment(long uin, String albumid, String photoid, Bundle cookie) {
        PhotoWithComment ret = new PhotoWithComment();
        if (currentPhoto != null && currentPhoto.photo != null && currentPhoto.comments != null) {
            if (currentPhoto.photo.albumid == null) {

            }
            if (currentPhoto.photo.photoid == null) {

            }
            if (currentPhoto.photo.albumid.compareTo(albumid) == 0
                    && currentPhoto.photo.photoid.compareTo(photoid) == 0) {
                ret.comments = new ArrayList();
                for (int i = 0; i < currentPhoto.comments.size(); ++i) {
                    ret.comments.add(currentPhoto.comments.get(i));
                }
                ret.photo = currentPhoto.photo;
                return ret;
            }
        }

        // 向后台拉取最新评论，同时先返回本地缓存的数据
        requestComments(uin, albumid, photoid, replyPageSize, firstPageNo, cookie);
        // These bytes are the raw reply that case 407 stored with updatePhoto, decoded here the
        // same way: outer packet, "iRet", then the decrypted "cannon" attributes.
        byte photoBytes[] = PhotoManager.getInstance().getPhotoData(String.valueOf(uin), albumid,
                photoid);

        if (photoBytes == null || photoBytes.length <= 0) {
            ret = null;
        } else {
            UniPacket uniHeader = new UniPacket();
            uniHeader.setEncodeName("utf8");
            uniHeader.decode(photoBytes);

            int errorCode = (Integer) uniHeader.get("iRet");

            if (errorCode < 0) {
                ret = null;
            } else {
                UniAttribute attri = new UniAttribute();
                attri.setEncodeName("utf8");
                Cryptor cryptor = new Cryptor();
                byte[] deCode = cryptor.decrypt((byte[]) uniHeader.get("cannon"),
                        QZoneContant.QZ_TEAKEY);
                attri.decode(deCode);
                errorCode = (Integer) attri.get("ret");
                if (errorCode < 0) {
                    ret = null;
                } else {
                    // Only a non-negative "total" replaces currentPhoto. A negative one keeps the
                    // previous photo, which is returned only if it is complete.
                    errorCode = (Integer) attri.get("total");
                    if (errorCode >= 0) {
                        Photo photo = (Photo) attri.get("photo");
                        List comments = (List) attri.get("commentlist");
                        if (comments != null && comments.size() > 1)
                            Collections.sort(comments, new PhotoCmtComparator(this));
                        currentPhoto.photo = photo;
                        currentPhoto.comments = comments;
                    }
                    if (currentPhoto == null || currentPhoto.photo == null || currentPhoto.comments == null) {
                        ret = null;
                    } else {
                        ret.comments = new ArrayList();
                        for (int i = 0; i < currentPhoto.comments.size(); ++i) {
                            ret.comments.add(currentPhoto.comments.get(i));
                        }
                        ret.photo = currentPhoto.photo;
                    }
                }
            }
        }

        return ret;
    }

    @Override
    public void clearRequests() {
        super.clearRequests();
        cachedAlbums = null;
        albums = null;
        photos = null;
        pendingAlbums = null;
        pendingPhotos = null;
        photoPageNo = -1;
        albumPageNo = -1;
        hasMorePhotosFlag = false;
        hasMoreAlbumsFlag = false;
        photoCacheValid = false;
        albumCacheValid = false;
        albumTotal = 0;
        photoTotal = 0;
        ownerUin = 0;
        albumIdHash = 0;
        lastAlbumIndex = 0;
        lastPhotoIndex = 0;
        lastCommentIndex = 0;
        loading = false;
        pendingRequest = null;
        albumIndexMap = new HashMap();
        lastPhotoRequestTime = 0;
        lastAlbumRequestTime = 0;
        currentPhoto = new PhotoWithComment();
        friendFlags.clear();
    }

    /**
     * Photo counterpart of loadMoreAlbums. It reads from one below the last held sortKey and
     * notifies with the list code in both local-store branches.
     */
    public boolean loadMorePhotos(long uin, String albumid, Bundle cookie) {
        if (photos == null || photos.size() == 0)
            return false;
        if (!hasMorePhotos())
            return false;
        else {
            List morePhotos = PhotoManager.getInstance().getPhotos(String.valueOf(uin), albumid,
                    ((Photo) photos.get(photos.size() - 1)).sortKey - 1, photoPageSize);
            int loadedSize = morePhotos.size();
            if (loadedSize >= photoPageSize) {
                photos = mergePhotos(morePhotos, photos);
                photoPageNo = -1;
                notifyUi(cookie, 401);
                return true;
            } else {
                if (loadedSize > 0
                        && ((Photo) morePhotos.get(morePhotos.size() - 1)).photoid.compareToIgnoreCase("More") != 0) {
                    photos = mergePhotos(morePhotos, photos);
                    photoPageNo = -1;
                    notifyUi(cookie, 401);
                    return false;
                }
                int total = photos.size();
                // avoid duplicate
                while (morePhotos.size() > 0
                        && ((Photo) morePhotos.get(0)).photoid.compareToIgnoreCase("More") == 0)
                    morePhotos.remove(0);
                if (morePhotos.size() > 0) {
                    pendingPhotos = morePhotos;
                    total = photos.size() + pendingPhotos.size();
                }
                // Example: photoPageNo 1 with 4100 rows held or pending: 4100 / 2000 = 2 > 1, so
                // page 3 is requested.
                int pageNo = photoPageNo + 1;
                if ((total / photoPageSize) > photoPageNo) {
                    pageNo = total / photoPageSize + 1;
                }
                if (photoPageNo > 0)
                    requestPhotoPage(uin, pageNo, albumid, cookie);
                else
                    requestPhotoPage(uin, pageNo, albumid, cookie);
                return true;
            }
        }
    }

    @Override
    public byte[] encodeRequest(Bundle bundle) {
        byte[] retArry = null;
        boolean contin = addRequest(bundle);
        if (contin) {
            UniPacket out = new UniPacket();
            out.setRequestId(bundle.getInt("QZ_requestId"));
            out.setEncodeName("utf8");
            QZoneCheckData check = QZoneCheckData.getInstance();
            out.put("uin", check.getUin());
            out.put("sid", check.getSid());
            out.put("version", Integer.valueOf("1091030"));
            out.put("rupt", QZoneContant.isRejectUpdate);
            out.setServantName(ALBUM_SERVER);
            UniAttribute sub = null;
            switch (bundle.getInt("QZ_requestType")) {
                case 401: {
                    out.setFuncName("getAlbumListNew");
                    out.put("mask", 2);
                    sub = new UniAttribute();
                    sub.setEncodeName("utf8");
                    sub.put("uin", bundle.getLong("uin"));
                    // The album page size always comes from the field, not from the Bundle's "ps".
                    sub.put("ps", albumPageSize);
                    sub.put("pn", bundle.getInt("pn"));
                    sub.put("sort", 3);
                }
                break;
                case 402: {
                    out.setFuncName("getPhotoList");
                    out.put("mask", 4);
                    sub = new UniAttribute();
                    sub.setEncodeName("utf8");
                    sub.put("uin", bundle.getLong("uin"));
                    sub.put("albumid", bundle.getString("albumid"));
                    sub.put("ps", bundle.getInt("ps"));
                    sub.put("pn", bundle.getInt("pn"));
                    sub.put("st", true);
                    sub.put("sort", 2);
                }
                break;
                case 403: {
                    out.setFuncName("isValid");
                    sub = new UniAttribute();
                    sub.setEncodeName("utf8");
                    sub.put("uin", bundle.getLong("uin"));
                    sub.put("albumid", bundle.getString("albumid"));
                    sub.put("password", bundle.getString("password"));
                }
                break;
                case 404: {
                    out.setFuncName("addPhotoComment");
                    sub = new UniAttribute();
                    sub.setEncodeName("utf8");
                    sub.put("muin", bundle.getLong("muin"));
                    sub.put("albumid", bundle.getString("albumid"));
                    sub.put("content", bundle.getString("content"));
                    sub.put("photoid", bundle.getString("photoid"));
                }
                break;
                case 407: {
                    out.setFuncName("getPhoto");
                    out.put("mask", 4);
                    sub = new UniAttribute();
                    sub.setEncodeName("utf8");
                    sub.put("muin", bundle.getLong("muin"));
                    sub.put("albumid", bundle.getString("albumid"));
                    sub.put("photoid", bundle.getString("photoid"));
                    sub.put("ps", bundle.getInt("ps"));
                    sub.put("pn", bundle.getInt("pn"));
                    sub.put("st", true);
                }
                break;
                case 854: {
                    out.setFuncName("createAlubm");
                    sub = new UniAttribute();
                    sub.setEncodeName("utf8");
                    sub.put("uin", bundle.getLong("uin"));
                    sub.put("albumname", bundle.getString("albumname"));
                    sub.put("privilege", bundle.getInt("privilege"));
                    sub.put("question", bundle.getString("question"));
                    sub.put("answer", bundle.getString("answer"));
                    sub.put("albumdesc", bundle.getString("albumdesc"));
                }
                break;
                case 408: {
                    out.setFuncName("addReply");
                    sub = new UniAttribute();
                    sub.setEncodeName("utf8");
                    sub.put("muin", bundle.getLong("muin"));
                    sub.put("albumid", bundle.getString("albumid"));
                    sub.put("cmtid", bundle.getInt("cmtid"));
                    sub.put("replyContent", bundle.getString("replyContent"));
                    sub.put("photoid", bundle.getString("photoid"));
                }
                break;
                case 409: {
                    out.setFuncName("getPhotoListNew");
                    sub = new UniAttribute();
                    sub.setEncodeName("utf8");
                    sub.put("uin", bundle.getLong("uin"));
                    sub.put("albumid", bundle.getString("albumid"));
                    sub.put("ps", bundle.getInt("ps"));
                    sub.put("pn", bundle.getInt("pn"));
                    sub.put("password", bundle.getString("password"));
                }
                break;
                case 2083: {
                    out.setFuncName("delPhoto");
                    sub = new UniAttribute();
                    sub.setEncodeName("utf8");
                    sub.put("albumid", bundle.getString("albumid"));
                    sub.put("photoid", bundle.getString("photoid"));
                    sub.put("isverified", false);
                }
                break;
            }
            if (sub != null) {
                Cryptor lCryptor = new Cryptor();
                byte[] fatter = sub.encode();
                out.put("cannon", lCryptor.encrypt(fatter, QZoneContant.QZ_TEAKEY));
                retArry = out.encode();
            } else {
                retArry = null;
            }
        }
        return retArry;
    }

    /**
     * Like getPhotos but sends the password request. After copying, it clears and drops the held
     * list, so each call rebuilds from the local store and sends a new request.
     */
    public List getPhotoComments(long uin, String albumid, String password, Bundle cookie) {
        List retList = null;
        List resList = null;
        if (uin <= 0)
            return resList;
        if (ownerUin != uin || albumIdHash != albumid.hashCode()) {
            ownerUin = uin;
            photos = null;
            albumIdHash = albumid.hashCode();
            hasMorePhotosFlag = false;
            lastPhotoRequestTime = 0;
        }
        if (photos == null) {
            List cachePhotos = PhotoManager.getInstance().getPhotos(String.valueOf(uin), albumid,
                    java.lang.Integer.MAX_VALUE, listPageSize);
            if (cachePhotos != null && cachePhotos.size() > 0) {
                photos = mergePhotos(cachePhotos, photos);
            }
            loadPhotosWithPassword(uin, albumid, true, password, cookie);
        }

        if (photos != null) {
            resList = new ArrayList();
            for (int i = 0; i < photos.size() && i < listPageSize; ++i) {
                resList.add(photos.get(i));
            }
        } else {
            resList = null;
        }
        retList = resList;
        if(null != retList && retList.size() >= listPageSize)
            hasMorePhotosFlag = false;
        {
            // The returned list is a separate ArrayList, so clearing photos does not empty it.
            if (photos != null) {
                photos.clear();
                photos = null;
            }
        }
        return retList;
    }

    @Override
    public void onRequestFinish() {
        pendingRequest = null;
    }

    public boolean fetchNextPhotos(long uin, String albumid, Bundle cookie) {
        return loadMorePhotos(uin, albumid, cookie);
    }

    public void clearCurrentPhoto() {
        currentPhoto.photo = null;
        currentPhoto.comments = null;
    }

    /**
     * "uin" is the logged-in user and "ownerUin" the album owner; the reply handler uses ownerUin.
     */
    public void deletePhoto(long uin, String albumId, String photoId, Bundle cookie) {
        Bundle bundle = new Bundle();
        bundle.putInt("QZ_requestType", 2083);
        bundle.putLong("uin", QZoneCheckData.getInstance().getUin());
        bundle.putString("albumid", albumId);
        bundle.putString("photoid", photoId);
        bundle.putBoolean("isverified", false);
        bundle.putLong("ownerUin", uin);
        bundle.putAll(cookie);
        QZoneNetCMD command = new QZoneNetCMD(bundle, this);
        command.execute2();
    }

    /**
     * Drops matching photos from memory by comparing id hash codes, then deletes from the local
     * store, notifies the UI and removes the related upload feed.
     */
    public void removePhoto(long uin, String albumId, String photoId, Bundle cookie) {
        if (photos != null)
            for (int i = 0; i < photos.size(); ++i) {
                if (((Photo) photos.get(i)).uin == uin
                        && ((Photo) photos.get(i)).albumid.hashCode() == albumId.hashCode()
                        && ((Photo) photos.get(i)).photoid.hashCode() == photoId.hashCode()) {
                    photos.remove(i);
                }
            }
        PhotoManager.getInstance().deletePhoto(String.valueOf(uin), albumId, photoId);
        notifyUi(cookie, 401);
        QZoneFeedData.getInstance().removePhotoUploadFeed(uin, albumId, photoId, cookie);

    }

    public boolean hasMoreAlbums() {
        return hasMoreAlbumsFlag;
    }

    public boolean hasMorePhotos() {
        return hasMorePhotosFlag;
    }

    /**
     * Album total from the latest album reply, or 0 after clearRequests.
     */
    public int getAlbumTotal() {
        return albumTotal;
    }

}
