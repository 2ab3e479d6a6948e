/*
 * Blog post record with author, text, signature, category, publish date and counters, encoded
 * under tags 1 to 12. readFrom reads tags 1 to 7 as required and 8 to 12 as optional, in ascending
 * order. writeTo emits the same order and null-checks only authorName. equals and display cover
 * all twelve fields, and each field has both a getter and a setter.
 */
package cannon;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Strings start empty, so a default instance writes every tag from 1 to 12.
 */
public final class BlogInfo extends JceStruct {

    public long uin = 0L;

    public int blogId = 0;

    public String title = "";

    public String content = "";

    /**
     * 签名档
     */
    public String sign = "";

    public String category = "";

    public int pubDate = 0;

    public int effect = 0;

    public int readCount = 0;

    public int commentCount = 0;

    public long authorId = 0L;

    public String authorName = "";

    /**
     * Passes each declared default back through its setter, leaving an instance identical to one
     * built from the initializers alone.
     */
    public BlogInfo() {
        this.setUin(this.uin);
        this.setBlogId(this.blogId);
        this.setTitle(this.title);
        this.setContent(this.content);
        this.setSign(this.sign);
        this.setCategory(this.category);
        this.setPubDate(this.pubDate);
        this.setEffect(this.effect);
        this.setReadCount(this.readCount);
        this.setCommentCount(this.commentCount);
        this.setAuthorId(this.authorId);
        this.setAuthorName(this.authorName);
    }
    /**
     * Assigns all twelve fields through their setters in tag order.
     */
    public BlogInfo(long uin, int blogId, String title, String content, String sign, String category, int pubDate, int effect, int readCount, int commentCount, long authorId, String authorName) {
        this.setUin(uin);
        this.setBlogId(blogId);
        this.setTitle(title);
        this.setContent(content);
        this.setSign(sign);
        this.setCategory(category);
        this.setPubDate(pubDate);
        this.setEffect(effect);
        this.setReadCount(readCount);
        this.setCommentCount(commentCount);
        this.setAuthorId(authorId);
        this.setAuthorName(authorName);
    }

    public String className() {
        return "cannon.BlogInfo";
    }

    public void setBlogId(int blogId) {
        this.blogId = blogId;
    }

    public void setUin(long uin) {
        this.uin = uin;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getUin() {
        return uin;
    }

    public void setPubDate(int pubDate) {
        this.pubDate = pubDate;
    }

    public void setAuthorId(long authorId) {
        this.authorId = authorId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getBlogId() {
        return blogId;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setEffect(int effect) {
        this.effect = effect;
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

    public void setCategory(String category) {
        this.category = category;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    /**
     * 显示StringBuilder
     * @param sb 用于显示的StringBuilder
     * @param level 嵌套结构缩进用
     */
    @Override
    public void display(StringBuilder sb, int level) {
        // Some labels differ from field names: category prints as cat, readCount as read and
        // commentCount as comment.
        JceDisplayer _ds = new JceDisplayer(sb, level);
        _ds.display(this.uin, "uin");
        _ds.display(this.blogId, "blogid");
        _ds.display(this.title, "title");
        _ds.display(this.content, "content");
        _ds.display(this.sign, "sign");
        _ds.display(this.category, "cat");
        _ds.display(this.pubDate, "pubdate");
        _ds.display(this.effect, "effect");
        _ds.display(this.readCount, "read");
        _ds.display(this.commentCount, "comment");
        _ds.display(this.authorId, "authorid");
        _ds.display(this.authorName, "authorname");
    }

    public String getContent() {
        return content;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    @Override
    public boolean equals(Object o) {
        // Casts the argument to BlogInfo and compares all twelve fields in tag order with
        // JceUtil.equals, stopping at the first difference.
        BlogInfo blogInfo = (BlogInfo) o;
        return (
            JceUtil.equals(this.uin, blogInfo.uin)&&

            JceUtil.equals(this.blogId, blogInfo.blogId)&&

            JceUtil.equals(this.title, blogInfo.title)&&

            JceUtil.equals(this.content, blogInfo.content)&&

            JceUtil.equals(this.sign, blogInfo.sign)&&

            JceUtil.equals(this.category, blogInfo.category)&&

            JceUtil.equals(this.pubDate, blogInfo.pubDate)&&

            JceUtil.equals(this.effect, blogInfo.effect)&&

            JceUtil.equals(this.readCount, blogInfo.readCount)&&

            JceUtil.equals(this.commentCount, blogInfo.commentCount)&&

            JceUtil.equals(this.authorId, blogInfo.authorId)&&

            JceUtil.equals(this.authorName, blogInfo.authorName)

        );
    }

    public String getSign() {
        return sign;
    }

    public String getCategory() {
        return category;
    }

    public int getPubDate() {
        return pubDate;
    }

    public int getEffect() {
        return effect;
    }

    public int getReadCount() {
        return readCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public long getAuthorId() {
        return authorId;
    }

    public String getAuthorName() {
        return authorName;
    }

    /**
     * 读取结构体
     * @param _is 输入流
     */
    @Override
    public void readFrom(JceInputStream _is) {
        // The first seven tags are required, so input must carry uin through pubDate; effect and
        // the tags after it may be absent.
        this.setUin(_is.read(this.uin,1, true));

        this.setBlogId(_is.read(this.blogId,2, true));

        this.setTitle(_is.readString(3, true));

        this.setContent(_is.readString(4, true));

        // Sign is required here, whereas BlogComment reads its sign tag as optional.
        this.setSign(_is.readString(5, true));

        this.setCategory(_is.readString(6, true));

        this.setPubDate(_is.read(this.pubDate,7, true));

        this.setEffect(_is.read(this.effect,8, false));

        this.setReadCount(_is.read(this.readCount,9, false));

        this.setCommentCount(_is.read(this.commentCount,10, false));

        this.setAuthorId(_is.read(this.authorId,11, false));

        this.setAuthorName(_is.readString(12, false));

    }

    /**
     * 输出结构体
     * @param _os 输出流
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        // Writes tags 1 to 12 in the order readFrom reads them. Tags 1 to 11 are written
        // unconditionally, so title, content, sign and category go to the stream whatever their
        // value. For example, with authorName null the output holds tags 1 to 11 only.
        _os.write(this.uin, 1);

        _os.write(this.blogId, 2);

        _os.write(this.title, 3);

        _os.write(this.content, 4);

        _os.write(this.sign, 5);

        _os.write(this.category, 6);

        _os.write(this.pubDate, 7);

        _os.write(this.effect, 8);

        _os.write(this.readCount, 9);

        _os.write(this.commentCount, 10);

        _os.write(this.authorId, 11);

        if (this.authorName != null) {
            _os.write(this.authorName, 12);
        }

    }

}
