package cannon;

/**
 * Mutable box holding one BlogComment reference, null unless one is given.
 */
public final class BlogCommentHolder {
    public BlogComment value;

    public BlogCommentHolder() {
    }
    public BlogCommentHolder(BlogComment value) {
        this.value=value;
    }


}
