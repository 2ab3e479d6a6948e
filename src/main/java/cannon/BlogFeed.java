/*
 * Blog feed entry encoded under tags 1 to 22: title, summary, images, author, counters and a
 * nested comment list. readFrom decodes the tags in ascending order and relies on a static
 * template list of one BlogComment to describe tag 9. writeTo emits the same tags, leaving out
 * optional strings and the comment list when they are null. Tags 1, 2, 3 and 8 are required on
 * read and all others are optional. Constructors and setters cover tags 1 to 15, while tags 16 to
 * 22 are public fields that readFrom assigns directly and that display and equals include.
 */
package cannon;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * Every string starts empty and commentList starts null, which decides which tags a default
 * instance writes.
 */
public final class BlogFeed extends JceStruct {

    public byte type = (byte)  0;

    public int blogId = 0;

    /**
     * 标题
     */
    public String title = "";

    /**
     * 摘要
     */
    public String summary = "";

    public String image = "";

    public long authorId = 0L;

    public String authorName = "";

    public int commentNum = 0;

    /**
     * Template shared by every BlogFeed. It is created on the first readFrom with one default
     * BlogComment and tells the stream which element type tag 9 holds.
     */
    static ArrayList cache_commnetlist;
    /**
     * Raw ArrayList, null by default; writeTo omits tag 9 while it is null.
     */
    public ArrayList commentList = null;

    public int commentListSize = 0;

    public String image2 = "";

    public String image3 = "";

    /**
     * 转发数
     */
    public int forwardCount = 0;

    /**
     * 分享数
     */
    public int shareCount = 0;

    public String imageBig = "";

    public int blogType = 0;

    public int commentCount = 0;

    public String picUrl1 = "";

    public String picUrl2 = "";

    public String picUrl3 = "";

    public String originalAuthorName = "";

    public int reprintType = 0;

    /**
     * Passes each default for tags 1 to 15 back through its setter. commentList stays null, and
     * tags 16 to 22 keep their initializers.
     */
    public BlogFeed() {
        this.setType(this.type);
        this.setBlogId(this.blogId);
        this.setTitle(this.title);
        this.setSummary(this.summary);
        this.setImage(this.image);
        this.setAuthorId(this.authorId);
        this.setAuthorName(this.authorName);
        this.setCommentNum(this.commentNum);
        this.setCommentList(this.commentList);
        this.setCommentListSize(this.commentListSize);
        this.setImage2(this.image2);
        this.setImage3(this.image3);
        this.setForwardCount(this.forwardCount);
        this.setShareCount(this.shareCount);
        this.setImageBig(this.imageBig);
    }
    /**
     * Stores commentList by reference without copying it. Tags 16 to 22 are not parameters and
     * keep their empty or zero defaults.
     */
    public BlogFeed(byte type, int blogId, String title, String summary, String image, long authorId, String authorName, int commentNum, ArrayList commentList, int commentListSize, String image2, String image3, int forwardCount, int shareCount, String imageBig) {
        this.setType(type);
        this.setBlogId(blogId);
        this.setTitle(title);
        this.setSummary(summary);
        this.setImage(image);
        this.setAuthorId(authorId);
        this.setAuthorName(authorName);
        this.setCommentNum(commentNum);
        this.setCommentList(commentList);
        this.setCommentListSize(commentListSize);
        this.setImage2(image2);
        this.setImage3(image3);
        this.setForwardCount(forwardCount);
        this.setShareCount(shareCount);
        this.setImageBig(imageBig);
    }

    public String className() {
        return "cannon.BlogFeed";
    }

    public void setType(byte type) {
        this.type = type;
    }

    public void setBlogId(int blogId) {
        this.blogId = blogId;
    }

    public void setAuthorId(long authorId) {
        this.authorId = authorId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCommentList(ArrayList commentList) {
        this.commentList = commentList;
    }

    public byte getType() {
        return type;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getBlogId() {
        return blogId;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setCommentListSize(int commentListSize) {
        this.commentListSize = commentListSize;
    }

    /**
     * Delegates to the superclass clone; on CloneNotSupportedException the assert fails when
     * assertions are on, and null is returned otherwise.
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

    public String getTitle() {
        return title;
    }

    public void setForwardCount(int forwardCount) {
        this.forwardCount = forwardCount;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    /**
     * 显示StringBuilder
     * @param sb 用于显示的StringBuilder
     * @param level 嵌套结构缩进用
     */
    @Override
    public void display(StringBuilder sb, int level) {
        // Shows all twenty-two fields. Several labels differ from field names; for example,
        // commentNum prints as cmtnum, commentList as commnetlist and forwardCount as forwardcnt.
        JceDisplayer _ds = new JceDisplayer(sb, level);
        _ds.display(this.type, "type");
        _ds.display(this.blogId, "blogid");
        _ds.display(this.title, "title");
        _ds.display(this.summary, "summary");
        _ds.display(this.image, "image");
        _ds.display(this.authorId, "authorid");
        _ds.display(this.authorName, "authorname");
        _ds.display(this.commentNum, "cmtnum");
        _ds.display(this.commentList, "commnetlist");
        _ds.display(this.commentListSize, "comlistsize");
        _ds.display(this.image2, "image2");
        _ds.display(this.image3, "image3");
        _ds.display(this.forwardCount, "forwardcnt");
        _ds.display(this.shareCount, "sharecount");
        _ds.display(this.imageBig, "imagebig");
        _ds.display(this.blogType, "blogType");
        _ds.display(this.commentCount, "commentCount");
        _ds.display(this.picUrl1, "picUrl1");
        _ds.display(this.picUrl2, "picUrl2");
        _ds.display(this.picUrl3, "picUrl3");
        _ds.display(this.originalAuthorName, "originalAuthorName");
        _ds.display(this.reprintType, "reprintType");
    }

    public String getSummary() {
        return summary;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public void setImage2(String image2) {
        this.image2 = image2;
    }

    /**
     * Unchecked cast to BlogFeed. All twenty-two fields take part in the comparison, including the
     * comment list.
     */
    @Override
    public boolean equals(Object o) {
        BlogFeed blogFeed = (BlogFeed) o;
        return (
            JceUtil.equals(this.type, blogFeed.type)&&

            JceUtil.equals(this.blogId, blogFeed.blogId)&&

            JceUtil.equals(this.title, blogFeed.title)&&

            JceUtil.equals(this.summary, blogFeed.summary)&&

            JceUtil.equals(this.image, blogFeed.image)&&

            JceUtil.equals(this.authorId, blogFeed.authorId)&&

            JceUtil.equals(this.authorName, blogFeed.authorName)&&

            JceUtil.equals(this.commentNum, blogFeed.commentNum)&&

            JceUtil.equals(this.commentList, blogFeed.commentList)&&

            JceUtil.equals(this.commentListSize, blogFeed.commentListSize)&&

            JceUtil.equals(this.image2, blogFeed.image2)&&

            JceUtil.equals(this.image3, blogFeed.image3)&&

            JceUtil.equals(this.forwardCount, blogFeed.forwardCount)&&

            JceUtil.equals(this.shareCount, blogFeed.shareCount)&&

            JceUtil.equals(this.imageBig, blogFeed.imageBig)&&

            JceUtil.equals(this.blogType, blogFeed.blogType)&&

            JceUtil.equals(this.commentCount, blogFeed.commentCount)&&

            JceUtil.equals(this.picUrl1, blogFeed.picUrl1)&&

            JceUtil.equals(this.picUrl2, blogFeed.picUrl2)&&

            JceUtil.equals(this.picUrl3, blogFeed.picUrl3)&&

            JceUtil.equals(this.originalAuthorName, blogFeed.originalAuthorName)&&

            JceUtil.equals(this.reprintType, blogFeed.reprintType)

        );
    }

    public String getImage() {
        return image;
    }

    public void setImage3(String image3) {
        this.image3 = image3;
    }

    public long getAuthorId() {
        return authorId;
    }

    public void setImageBig(String imageBig) {
        this.imageBig = imageBig;
    }

    public String getAuthorName() {
        return authorName;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public ArrayList getCommentList() {
        return commentList;
    }

    public int getCommentListSize() {
        return commentListSize;
    }

    public String getImage2() {
        return image2;
    }

    public String getImage3() {
        return image3;
    }

    public int getForwardCount() {
        return forwardCount;
    }

    public int getShareCount() {
        return shareCount;
    }

    public String getImageBig() {
        return imageBig;
    }

    /**
     * 读取结构体
     * @param _is 输入流
     */
    @Override
    public void readFrom(JceInputStream _is) {
        // Reads tags 1 to 22 in ascending order, matching writeTo. Tags 1, 2, 3 and 8 must be
        // present and the rest may be absent.
        this.setType(_is.read(this.type,1, true));

        this.setBlogId(_is.read(this.blogId,2, true));

        this.setTitle(_is.readString(3, true));

        this.setSummary(_is.readString(4, false));

        this.setImage(_is.readString(5, false));

        this.setAuthorId(_is.read(this.authorId,6, false));

        this.setAuthorName(_is.readString(7, false));

        // Tag 8 is required even though the optional tags 4 to 7 come before it.
        this.setCommentNum(_is.read(this.commentNum,8, true));

        // Lazy one-time setup of the template list, which every BlogFeed instance then reuses.
        if (cache_commnetlist == null) {
            cache_commnetlist = new ArrayList();
            BlogComment result = new BlogComment();
            cache_commnetlist.add(result);
        }
        // The decoded list is cast to a raw ArrayList and stored by reference through the setter.
        this.setCommentList((ArrayList) _is.read(cache_commnetlist,9, false));

        this.setCommentListSize(_is.read(this.commentListSize,10, false));

        this.setImage2(_is.readString(11, false));

        this.setImage3(_is.readString(12, false));

        this.setForwardCount(_is.read(this.forwardCount,13, false));

        this.setShareCount(_is.read(this.shareCount,14, false));

        this.setImageBig(_is.readString(15, false));

        // Tags 16 to 22 are assigned directly to the fields rather than through setters.
        this.blogType = _is.read(this.blogType, 16, false);
        this.commentCount = _is.read(this.commentCount, 17, false);
        this.picUrl1 = _is.readString(18, false);
        this.picUrl2 = _is.readString(19, false);
        this.picUrl3 = _is.readString(20, false);
        this.originalAuthorName = _is.readString(21, false);
        this.reprintType = _is.read(this.reprintType, 22, false);
    }

    /**
     * 输出结构体
     * @param _os 输出流
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        // Numeric tags are always written; strings other than the title, and the comment list, are
        // written only when non-null. For example, a default feed writes every tag except 9,
        // because commentList starts null and every string starts empty.
        _os.write(this.type, 1);

        _os.write(this.blogId, 2);

        // The title is written without a null check, unlike the other string fields.
        _os.write(this.title, 3);

        if (this.summary != null) {
            _os.write(this.summary, 4);
        }

        if (this.image != null) {
            _os.write(this.image, 5);
        }

        _os.write(this.authorId, 6);

        if (this.authorName != null) {
            _os.write(this.authorName, 7);
        }

        _os.write(this.commentNum, 8);

        if (this.commentList != null) {
            _os.write(this.commentList, 9);
        }

        _os.write(this.commentListSize, 10);

        if (this.image2 != null) {
            _os.write(this.image2, 11);
        }

        if (this.image3 != null) {
            _os.write(this.image3, 12);
        }

        _os.write(this.forwardCount, 13);

        _os.write(this.shareCount, 14);

        if (this.imageBig != null) {
            _os.write(this.imageBig, 15);
        }

        _os.write(this.blogType, 16);
        _os.write(this.commentCount, 17);
        if (this.picUrl1 != null) {
            _os.write(this.picUrl1, 18);
        }
        if (this.picUrl2 != null) {
            _os.write(this.picUrl2, 19);
        }
        if (this.picUrl3 != null) {
            _os.write(this.picUrl3, 20);
        }
        if (this.originalAuthorName != null) {
            _os.write(this.originalAuthorName, 21);
        }
        _os.write(this.reprintType, 22);
    }


    public String getOriginalAuthorName() {
        return this.originalAuthorName;
    }

    public int getReprintType() {
        return this.reprintType;
    }

    /**
     * Assigns authorId, the same field setAuthorId sets, so either setter gives the same result.
     */
    public void setAuthorUin(long authorId) {
        this.authorId = authorId;
    }
}
