/*
 * Comment on a blog post that carries its replies as a nested list. readFrom decodes tags 1 to 12,
 * taking the element type of the tag 10 list from a static template holding one CommentReply, and
 * writeTo emits the same tags in the same order. Tags 1 to 6 are required on read and 7 to 12 are
 * optional. display and equals both cover all twelve fields, the reply list included.
 */
package cannon;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * Strings start empty and replyList starts null, so by default writeTo omits only the reply list
 * tag.
 */
public final class BlogComment extends JceStruct {

    public int blogId = 0;

    public int commentId = 0;

    public long userId = 0L;

    public String username = "";

    public String content = "";

    public int pubDate = 0;

    /**
     * 签名档
     */
    public String sign = "";

    /**
     * 是否存档
     */
    public int archive = 0;

    public int effect = 0;

    /**
     * Template list shared by every BlogComment. It is created on the first readFrom with a single
     * default CommentReply and passed to the stream to describe the element type of tag 10.
     */
    static ArrayList cache_replylist;
    /**
     * Raw ArrayList, null by default; writeTo leaves out tag 10 while it stays null.
     */
    public ArrayList replyList = null;

    public int replyCount = 0;

    public int replyListSize = 0;

    /**
     * Passes each declared default back through its setter, so replyList stays null and the
     * scalars stay zero or empty.
     */
    public BlogComment() {
        this.setBlogId(this.blogId);
        this.setCommentId(this.commentId);
        this.setUserId(this.userId);
        this.setUsername(this.username);
        this.setContent(this.content);
        this.setPubDate(this.pubDate);
        this.setSign(this.sign);
        this.setArchive(this.archive);
        this.setEffect(this.effect);
        this.setReplyList(this.replyList);
        this.setReplyCount(this.replyCount);
        this.setReplyListSize(this.replyListSize);
    }
    /**
     * Stores the given replyList reference as is, without copying it.
     */
    public BlogComment(int blogId, int commentId, long userId, String username, String content, int pubDate, String sign, int archive, int effect, ArrayList replyList, int replyCount, int replyListSize) {
        this.setBlogId(blogId);
        this.setCommentId(commentId);
        this.setUserId(userId);
        this.setUsername(username);
        this.setContent(content);
        this.setPubDate(pubDate);
        this.setSign(sign);
        this.setArchive(archive);
        this.setEffect(effect);
        this.setReplyList(replyList);
        this.setReplyCount(replyCount);
        this.setReplyListSize(replyListSize);
    }

    public String className() {
        return "cannon.BlogComment";
    }

    public void setBlogId(int blogId) {
        this.blogId = blogId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setReplyList(ArrayList replyList) {
        this.replyList = replyList;
    }

    public int getBlogId() {
        return blogId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCommentId() {
        return commentId;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setPubDate(int pubDate) {
        this.pubDate = pubDate;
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

    public long getUserId() {
        return userId;
    }

    public void setArchive(int archive) {
        this.archive = archive;
    }

    /**
     * 显示StringBuilder
     * @param sb 用于显示的StringBuilder
     * @param level 嵌套结构缩进用
     */
    @Override
    public void display(StringBuilder sb, int level) {
        // Labels follow the strings given, so commentId shows as cmtid and replyListSize as
        // replistsize. The whole reply list is passed to the displayer.
        JceDisplayer _ds = new JceDisplayer(sb, level);
        _ds.display(this.blogId, "blogid");
        _ds.display(this.commentId, "cmtid");
        _ds.display(this.userId, "userid");
        _ds.display(this.username, "username");
        _ds.display(this.content, "content");
        _ds.display(this.pubDate, "pubdate");
        _ds.display(this.sign, "sign");
        _ds.display(this.archive, "archive");
        _ds.display(this.effect, "effect");
        _ds.display(this.replyList, "replylist");
        _ds.display(this.replyCount, "replyCount");
        _ds.display(this.replyListSize, "replistsize");
    }

    public String getUsername() {
        return username;
    }

    public void setEffect(int effect) {
        this.effect = effect;
    }

    /**
     * Casts the argument to BlogComment and compares all twelve fields with JceUtil.equals,
     * replyList included. Two comments with equal scalars but different reply lists are therefore
     * unequal.
     */
    @Override
    public boolean equals(Object o) {
        BlogComment blogComment = (BlogComment) o;
        return (
            JceUtil.equals(this.blogId, blogComment.blogId)&&

            JceUtil.equals(this.commentId, blogComment.commentId)&&

            JceUtil.equals(this.userId, blogComment.userId)&&

            JceUtil.equals(this.username, blogComment.username)&&

            JceUtil.equals(this.content, blogComment.content)&&

            JceUtil.equals(this.pubDate, blogComment.pubDate)&&

            JceUtil.equals(this.sign, blogComment.sign)&&

            JceUtil.equals(this.archive, blogComment.archive)&&

            JceUtil.equals(this.effect, blogComment.effect)&&

            JceUtil.equals(this.replyList, blogComment.replyList)&&

            JceUtil.equals(this.replyCount, blogComment.replyCount)&&

            JceUtil.equals(this.replyListSize, blogComment.replyListSize)

        );
    }

    public String getContent() {
        return content;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public int getPubDate() {
        return pubDate;
    }

    public void setReplyListSize(int replyListSize) {
        this.replyListSize = replyListSize;
    }

    public String getSign() {
        return sign;
    }

    public int getArchive() {
        return archive;
    }

    public int getEffect() {
        return effect;
    }

    public ArrayList getReplyList() {
        return replyList;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public int getReplyListSize() {
        return replyListSize;
    }

    /**
     * 读取结构体
     * @param _is 输入流
     */
    @Override
    public void readFrom(JceInputStream _is) {
        this.setBlogId(_is.read(this.blogId,1, true));

        this.setCommentId(_is.read(this.commentId,2, true));

        this.setUserId(_is.read(this.userId,3, true));

        this.setUsername(_is.readString(4, true));

        this.setContent(_is.readString(5, true));

        this.setPubDate(_is.read(this.pubDate,6, true));

        this.setSign(_is.readString(7, false));

        this.setArchive(_is.read(this.archive,8, false));

        this.setEffect(_is.read(this.effect,9, false));

        // The template is built lazily on the first decode by any instance and reused by every
        // later call.
        if (cache_replylist == null) {
            cache_replylist = new ArrayList();
            CommentReply result = new CommentReply();
            cache_replylist.add(result);
        }
        // Reads tag 10 with the template as the element-type guide and casts the result to
        // ArrayList before storing it.
        this.setReplyList((ArrayList) _is.read(cache_replylist,10, false));

        this.setReplyCount(_is.read(this.replyCount,11, false));

        this.setReplyListSize(_is.read(this.replyListSize,12, false));

    }

    /**
     * 输出结构体
     * @param _os 输出流
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        // Emits tags 1 to 12 in ascending order, skipping sign (7) and replyList (10) when they
        // are null. For example, a default comment writes tags 1 to 9, 11 and 12, and omits 10
        // because replyList starts null.
        _os.write(this.blogId, 1);

        _os.write(this.commentId, 2);

        _os.write(this.userId, 3);

        _os.write(this.username, 4);

        _os.write(this.content, 5);

        _os.write(this.pubDate, 6);

        if (this.sign != null) {
            _os.write(this.sign, 7);
        }

        _os.write(this.archive, 8);

        _os.write(this.effect, 9);

        if (this.replyList != null) {
            _os.write(this.replyList, 10);
        }

        _os.write(this.replyCount, 11);

        _os.write(this.replyListSize, 12);

    }

}
