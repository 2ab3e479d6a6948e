/*
 * Album record that moves between an object and a tagged binary stream. readFrom fills its fields
 * from tags 1 to 15, writeTo emits those tags in the same ascending order, and display renders
 * every field under a label into a StringBuilder. Tags 1 to 6 and 10 are read as required and the
 * rest as optional. Setters and getters exist only for the first eleven fields; coverUrl, sortKey,
 * picCount and picUrl are reached as public fields. A tag number must not change unless every peer
 * that reads or writes this struct changes with it.
 */
package cannon;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Every string field starts as an empty string rather than null, so the null checks in writeTo
 * skip a tag only when a caller has stored null.
 */
public final class Album extends JceStruct {

    public byte privacy = (byte)  0;

    public long uin = 0L;

    public String albumId = "";

    public String title = "";

    public String cover = "";

    public int total = 0;

    public String password = "";

    public int createtime = 0;

    public int updatetime = 0;

    public String bigcover = "";

    /**
     * 密码问题
     */
    public String question = "";

    public String coverUrl = "";

    public int sortKey = 0;

    public int picCount = 0;

    public String picUrl = "";

    /**
     * Passes each declared default back through its setter, which leaves the values unchanged.
     * Only the first eleven fields are touched, and the last four keep their initializers.
     */
    public Album() {
        this.setPrivacy(this.privacy);
        this.setUin(this.uin);
        this.setAlbumId(this.albumId);
        this.setTitle(this.title);
        this.setCover(this.cover);
        this.setTotal(this.total);
        this.setPassword(this.password);
        this.setCreatetime(this.createtime);
        this.setUpdatetime(this.updatetime);
        this.setBigcover(this.bigcover);
        this.setQuestion(this.question);
    }
    /**
     * Sets tags 1 to 11 from the arguments in tag order. coverUrl, sortKey, picCount and picUrl
     * are not parameters and keep their empty or zero defaults.
     */
    public Album(byte privacy, long uin, String albumId, String title, String cover, int total, String password, int createtime, int updatetime, String bigcover, String question) {
        this.setPrivacy(privacy);
        this.setUin(uin);
        this.setAlbumId(albumId);
        this.setTitle(title);
        this.setCover(cover);
        this.setTotal(total);
        this.setPassword(password);
        this.setCreatetime(createtime);
        this.setUpdatetime(updatetime);
        this.setBigcover(bigcover);
        this.setQuestion(question);
    }

    public String className() {
        return "cannon.Album";
    }

    public void setPrivacy(byte privacy) {
        this.privacy = privacy;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setUin(long uin) {
        this.uin = uin;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public byte getPrivacy() {
        return privacy;
    }

    public void setCreatetime(int createtime) {
        this.createtime = createtime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getUin() {
        return uin;
    }

    public void setUpdatetime(int updatetime) {
        this.updatetime = updatetime;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    /**
     * Delegates to the superclass clone. On CloneNotSupportedException the assert fails when
     * assertions are enabled; when they are disabled, null is returned.
     */
    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return o;
    }

    public String getAlbumId() {
        return albumId;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * 显示StringBuilder
     * @param sb 用于显示的StringBuilder
     * @param level 嵌套结构缩进用
     */
    @Override
    public void display(StringBuilder sb, int level) {
        // Labels are the literal strings given here and can differ from field names; for example,
        // albumId prints as albumid. All fifteen fields are shown, including the four that equals
        // ignores.
        JceDisplayer _ds = new JceDisplayer(sb, level);
        _ds.display(this.privacy, "privacy");
        _ds.display(this.uin, "uin");
        _ds.display(this.albumId, "albumid");
        _ds.display(this.title, "title");
        _ds.display(this.cover, "cover");
        _ds.display(this.total, "total");
        _ds.display(this.password, "password");
        _ds.display(this.createtime, "createtime");
        _ds.display(this.updatetime, "updatetime");
        _ds.display(this.bigcover, "bigcover");
        _ds.display(this.question, "question");
        _ds.display(this.coverUrl, "coverUrl");
        _ds.display(this.sortKey, "sortKey");
        _ds.display(this.picCount, "picCount");
        _ds.display(this.picUrl, "picUrl");
    }

    public String getTitle() {
        return title;
    }

    public void setBigcover(String bigcover) {
        this.bigcover = bigcover;
    }

    /**
     * Casts the argument to Album and compares the fields of tags 1 to 11 with JceUtil.equals,
     * stopping at the first mismatch. coverUrl, sortKey, picCount and picUrl have no effect on the
     * result.
     */
    @Override
    public boolean equals(Object o) {
        Album album = (Album) o;
        return (
            JceUtil.equals(this.privacy, album.privacy)&&

            JceUtil.equals(this.uin, album.uin)&&

            JceUtil.equals(this.albumId, album.albumId)&&

            JceUtil.equals(this.title, album.title)&&

            JceUtil.equals(this.cover, album.cover)&&

            JceUtil.equals(this.total, album.total)&&

            JceUtil.equals(this.password, album.password)&&

            JceUtil.equals(this.createtime, album.createtime)&&

            JceUtil.equals(this.updatetime, album.updatetime)&&

            JceUtil.equals(this.bigcover, album.bigcover)&&

            JceUtil.equals(this.question, album.question)

        );
    }

    public String getCover() {
        return cover;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public int getTotal() {
        return total;
    }

    public String getPassword() {
        return password;
    }

    public int getCreatetime() {
        return createtime;
    }

    public int getUpdatetime() {
        return updatetime;
    }

    public String getBigcover() {
        return bigcover;
    }

    public String getQuestion() {
        return question;
    }

    /**
     * 读取结构体
     * @param _is 输入流
     */
    @Override
    public void readFrom(JceInputStream _is) {
        // Reads tags in ascending order to match writeTo. For numeric reads the current field
        // value gives the type to decode, and the boolean marks the tag as required (true) or
        // optional (false).
        this.setPrivacy(_is.read(this.privacy,1, true));

        this.setUin(_is.read(this.uin,2, true));

        this.setAlbumId(_is.readString(3, true));

        this.setTitle(_is.readString(4, true));

        this.setCover(_is.readString(5, true));

        this.setTotal(_is.read(this.total,6, true));

        // The password is optional on read and written only when non-null, so a null password
        // travels as an absent tag 7.
        this.setPassword(_is.readString(7, false));

        this.setCreatetime(_is.read(this.createtime,8, false));

        this.setUpdatetime(_is.read(this.updatetime,9, false));

        // Tag 10 is required even though the optional tags 7 to 9 come before it, so input must
        // carry bigcover.
        this.setBigcover(_is.readString(10, true));

        this.setQuestion(_is.readString(11, false));

        // Tags 12 to 15 are assigned directly to the public fields rather than through setters.
        this.coverUrl = _is.readString(12, false);
        this.sortKey = _is.read(this.sortKey, 13, false);
        this.picCount = _is.read(this.picCount, 14, false);
        this.picUrl = _is.readString(15, false);
    }

    /**
     * 输出结构体
     * @param _os 输出流
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        // Writes tags 1 to 15 in ascending order. For example, with password and question null and
        // every other field at its default, the output carries tags 1 to 6, 8 to 10 and 12 to 15,
        // and omits 7 and 11.
        _os.write(this.privacy, 1);

        _os.write(this.uin, 2);

        _os.write(this.albumId, 3);

        _os.write(this.title, 4);

        _os.write(this.cover, 5);

        _os.write(this.total, 6);

        if (this.password != null) {
            _os.write(this.password, 7);
        }

        _os.write(this.createtime, 8);

        _os.write(this.updatetime, 9);

        _os.write(this.bigcover, 10);

        if (this.question != null) {
            _os.write(this.question, 11);
        }

        if (this.coverUrl != null) {
            _os.write(this.coverUrl, 12);
        }
        _os.write(this.sortKey, 13);
        _os.write(this.picCount, 14);
        if (this.picUrl != null) {
            _os.write(this.picUrl, 15);
        }
    }

}
