/*
 * Caches album photos per current uin as PhotoData rows. Each row holds the Photo metadata,
 * encoded with UniAttribute, in data and detailData, and raw image bytes separately in imageData.
 * savePhotos replaces a page and turns a photo whose photoId is "More" into a placeholder row;
 * getPhotos reads a page back and ends it with a "More" photo at the first placeholder.
 * savePhotoWithData and updatePhoto write only image bytes for one photo, and getPhotoData returns
 * them.
 */
package com.tencent.pad.qq.module.qzone.qzone.datamodel.localCache;

import cannon.Photo;
import cannon.QzoneFeed;

import com.qq.jce.wup.UniAttribute;
import com.tencent.pad.qq.module.qzone.qzone.database.PhotoData;
import com.tencent.pad.qq.module.qzone.qzone.database.PhotoDataDAO;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZoneCheckData;

import java.util.ArrayList;
import java.util.List;

public class PhotoManager {

    private final String logTag = this.getClass().getSimpleName();

    private static PhotoManager mThis = null;

    /**
     * Reverses encodePhoto; both sides must agree on the "utf8" encode name and the key "photo".
     */
    private Photo decodePhoto(byte[] data) {
        UniAttribute attr = new UniAttribute();
        attr.setEncodeName("utf8");
        attr.decode(data);
        return (Photo) attr.get("photo");
    }

    private byte[] encodePhoto(Photo photo) {
        if (photo == null)
            return null;

        UniAttribute attr = new UniAttribute();
        attr.setEncodeName("utf8");
        attr.put("photo", photo);
        return attr.encode();
    }

    public static PhotoManager getInstance() {
        if (mThis == null) {
            mThis = new PhotoManager();
        }

        return mThis;
    }

    /**
     * Returns the raw row, so callers can reach both the encoded metadata and imageData.
     */
    public PhotoData getPhoto(String user, String albumId, String photoId) {
        String owner = String.valueOf(QZoneCheckData.getInstance().getUin());
        return PhotoDataDAO.getInstance().queryPhoto(owner, user, albumId, photoId);
    }

    /**
     * Follows the same page rules as getMessages and getMoods. Leading placeholders collapse into
     * one, the first becomes a Photo with photoId "More" and ends the list, and rows without data
     * are skipped. Example: rows P, Q, more give P, Q, More. Any failure returns whatever was
     * built so far.
     */
    public List getPhotos(String user, String albumId, int index, int size) {
        List photoList = new ArrayList();
        String owner = String.valueOf(QZoneCheckData.getInstance().getUin());

        try {
            List<PhotoData> dbPhotos = PhotoDataDAO.getInstance().queryPhotoList(owner,
                    user, albumId, index, size);
            if (dbPhotos == null || dbPhotos.size() <= 0)
                return photoList;

            // Collapse leading "more" placeholder rows into one
            if (dbPhotos.size() > 0 && dbPhotos.get(0).moreFlag == 1) {
                while (dbPhotos.size() > 1 && dbPhotos.get(1).moreFlag == 1) {
                    dbPhotos.remove(1);
                }
            }

            for (int i = 0; i < dbPhotos.size(); i++) {
                if (dbPhotos.get(i).moreFlag == 1) {
                    Photo photo = new Photo();
                    photo.photoId = "More";
                    photoList.add(photo);
                    break;
                } else {
                    if (dbPhotos.get(i).data == null || dbPhotos.get(i).data.length == 0)
                        continue;

                    photoList.add(decodePhoto(dbPhotos.get(i).data));
                }

            }
        } catch (Exception e) {
        } catch (Throwable e) {
        }
        return photoList;
    }

    /**
     * Writes one encoded photo with moreFlag 0 through updatePhoto. The album id comes from the
     * argument rather than from the photo, and userUin is not set. A null photo is ignored.
     */
    public void savePhoto(Photo photo, String albumId) {
        if (photo == null)
            return;

        PhotoData dbPhoto = new PhotoData();
        dbPhoto.ownerUin = String.valueOf(QZoneCheckData.getInstance().getUin());
        dbPhoto.albumId = albumId;
        dbPhoto.uploadTime = photo.uploadTime;
        dbPhoto.photoId = photo.photoId;
        dbPhoto.moreFlag = 0;
        dbPhoto.data = encodePhoto(photo);
        dbPhoto.dataLength = dbPhoto.data.length;
        PhotoDataDAO.getInstance().updatePhoto(dbPhoto);
    }

    public void saveFeed(QzoneFeed qzoneFeed, String feedKey, int pos) {

    }

    public void clearPhotos(String user, int mid) {

    }

    /**
     * Both data columns are set to null with length 0, so the row carries no encoded metadata.
     * imageData is set only when data is non-null. photo must not be null.
     */
    public void savePhotoWithData(String user, Photo photo, byte[] data) {
        String owner = String.valueOf(QZoneCheckData.getInstance().getUin());
        PhotoData dbPhoto = new PhotoData();
        dbPhoto.photoId = photo.photoId;
        dbPhoto.albumId = photo.albumId;
        dbPhoto.uploadTime = photo.uploadTime;
        dbPhoto.ownerUin = owner;
        dbPhoto.userUin = user;
        dbPhoto.data = null;
        dbPhoto.dataLength = 0;
        dbPhoto.detailData = dbPhoto.data;
        dbPhoto.detailLength = dbPhoto.dataLength;
        if (data != null) {
            dbPhoto.imageData = data;
            dbPhoto.imageLength = data.length;
        }
        PhotoDataDAO.getInstance().savePhoto(dbPhoto);
    }

    public void savePhotos(List arr, String user) {
        try {
            if (arr == null || arr.size() <= 0) {
                return;
            }

            String owner = String.valueOf(QZoneCheckData.getInstance().getUin());
            List dbPhotos = new ArrayList();
            for (int i = 0; i < arr.size(); i++) {
                PhotoData dbPhoto = new PhotoData();
                dbPhoto.ownerUin = owner;
                dbPhoto.userUin = user;
                dbPhoto.uploadTime = ((Photo) arr.get(i)).uploadTime;
                dbPhoto.photoId = ((Photo) arr.get(i)).photoId;
                dbPhoto.albumId = ((Photo) arr.get(i)).albumId;
                // A photoId of "More" marks the placeholder that getPhotos produces. A null
                // photoId throws here, and the empty catch drops the whole batch.
                if (dbPhoto.photoId.compareTo("More") == 0) {
                    dbPhoto.moreFlag = 1;
                    dbPhoto.data = null;
                    dbPhoto.photoId = "More";
                    dbPhoto.dataLength = -1;
                } else {
                    dbPhoto.moreFlag = 0;
                    dbPhoto.data = encodePhoto((Photo) arr.get(i));
                    dbPhoto.dataLength = dbPhoto.data.length;
                    // Real photos also store the same encoded bytes as the detail copy.
                    dbPhoto.detailData = dbPhoto.data;
                    dbPhoto.detailLength = dbPhoto.dataLength;
                }

                // Rows over 20480 encoded bytes are dropped; the placeholder's length of -1 always
                // passes.
                if (dbPhoto.dataLength <= 20 * 1024) {
                    dbPhotos.add(dbPhoto);
                }
            }
            // All kept rows go to replacePhotos in one call with the current uin and user; each
            // row carries its own album id.
            PhotoDataDAO.getInstance().replacePhotos(owner, user, dbPhotos);
        } catch (Exception e) {
        }
    }

    /**
     * True when the page loaded with index Integer.MAX_VALUE and size 1 yields any entry, a
     * placeholder included.
     */
    public boolean hasPhotos(String user, String albumId) {
        List albums = getPhotos(user, albumId, Integer.MAX_VALUE, 1);
        return (albums != null && albums.size() > 0) ? true : false;
    }

    public void updatePhoto(String owner, Photo photo, byte[] data) {
        savePhotoWithData(owner, photo, data);
    }

    /**
     * Returns null when no row matches or the row has no image bytes; otherwise it returns the
     * row's imageData.
     */
    public byte[] getPhotoData(String owner, String albumId, String photoId) {
        PhotoData photo = getPhoto(owner, albumId, photoId);
        return (photo == null || photo.imageData == null) ? null : photo.imageData;
    }

    /**
     * Deletes by the current uin, the owner argument, the album id and the photo id.
     */
    public void deletePhoto(String owner, String albumId, String photoId) {
        long ouin = QZoneCheckData.getInstance().getUin();
        PhotoDataDAO.getInstance().deletePhoto(String.valueOf(ouin), owner, albumId, photoId);
    }
}
