/*
 * Parcelable value holder for a song, keyed by type and id. equals and hashCode use only those two
 * fields, so two songs that differ in name or path still compare equal. The parcel constructor
 * reads the fields in the exact order writeToParcel writes them, which lets CREATOR rebuild a copy
 * from a parcel. Several getters and setters are aliases over one field, such as name, singer and
 * filePath, and all three URL getters return link.
 */
package com.tencent.miniqqmusic.basic.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One song: type 0 is a local file from the media store, 2 and 4 are online songs. Two songs are
 * the same song when type and id match.
 */
public class SongInfo implements Parcelable {

    /**
     * Android looks up this factory by the field name CREATOR when reading a parcel. It delegates
     * to the private parcel constructor.
     */
    public static final Parcelable.Creator<SongInfo> CREATOR = new Parcelable.Creator<SongInfo>() {
        public SongInfo createFromParcel(Parcel in) {
            return new SongInfo(in);
        }

        public SongInfo[] newArray(int size) {
            return new SongInfo[size];
        }
    };

    private int type;
    private long id;
    private String name;
    private String singer;
    private String album;
    private String albumName;
    private String filePath;
    private int fileState;
    private long duration;
    private int dateModified;
    private String link;
    private String cover;
    private String origin;
    private int dir;

    public SongInfo(int type, long id) {
        this.type = type;
        this.id = id;
    }

    /**
     * Any field added to the class must be read here at the same position that writeToParcel
     * writes it, or every later field shifts.
     */
    private SongInfo(Parcel in) {
        type = in.readInt();
        id = in.readLong();
        name = in.readString();
        singer = in.readString();
        album = in.readString();
        albumName = in.readString();
        filePath = in.readString();
        fileState = in.readInt();
        duration = in.readLong();
        dateModified = in.readInt();
        link = in.readString();
        cover = in.readString();
        origin = in.readString();
        dir = in.readInt();
    }

    /**
     * The order of these writes defines the layout that the parcel constructor reads back.
     */
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(type);
        out.writeLong(id);
        out.writeString(name);
        out.writeString(singer);
        out.writeString(album);
        out.writeString(albumName);
        out.writeString(filePath);
        out.writeInt(fileState);
        out.writeLong(duration);
        out.writeInt(dateModified);
        out.writeString(link);
        out.writeString(cover);
        out.writeString(origin);
        out.writeInt(dir);
    }

    public int describeContents() {
        return 0;
    }

    public int getType() {
        return type;
    }

    public int getSongType() {
        return type;
    }

    public long getId() {
        return id;
    }

    public long getSongId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getSongName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * setName and setTitle write the same field, and so do setSinger and setArtist.
     */
    public void setTitle(String title) {
        this.name = title;
    }

    public String getSinger() {
        return singer;
    }

    public String getSingerName() {
        return singer;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public void setArtist(String artist) {
        this.singer = artist;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    /**
     * Falls back to album when no albumName was set. For a song with album "X" and no albumName
     * this returns "X". getLocalAlbum goes through this method too.
     */
    public String getAlbumName() {
        return albumName != null ? albumName : album;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public String getLocalAlbum() {
        return getAlbumName();
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /** The file this song plays from when it is on the device. */
    public String getLocalPath() {
        return filePath;
    }

    public void setLocalPath(String path) {
        this.filePath = path;
    }

    /**
     * getFilePath, getLocalPath and getPlayPath all return filePath, which is null until a path is
     * set.
     */
    public String getPlayPath() {
        return filePath;
    }

    public int getFileState() {
        return fileState;
    }

    public void setFileState(int fileState) {
        this.fileState = fileState;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setDateModified(int dateModified) {
        this.dateModified = dateModified;
    }

    public void setLink(String link) {
        this.link = link;
    }

    /** Online songs stream from their link on every network. */
    public String getWifiUrl() {
        return link;
    }

    public String getMobileUrl() {
        return link;
    }

    public String getM4aUrl() {
        return link;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public int getDir() {
        return dir;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof SongInfo)) {
            return false;
        }
        SongInfo s = (SongInfo) o;
        // Compares only type and id and ignores every other field.
        return s.type == type && s.id == id;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int the way Long.hashCode does, then mixes in type, so equal
        // songs always hash equally. For id 5 and type 2: 5 times 31 is 155, plus 2 gives 157.
        return (int) (id ^ (id >>> 32)) * 31 + type;
    }

    @Override
    public String toString() {
        return "SongInfo[type=" + type + " id=" + id + " name=" + name + "]";
    }
}
