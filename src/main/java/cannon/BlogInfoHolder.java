package cannon;

/**
 * Mutable box holding one BlogInfo reference, null unless one is given.
 */
public final class BlogInfoHolder {
    public BlogInfo value;

    public BlogInfoHolder() {
    }
    public BlogInfoHolder(BlogInfo value) {
        this.value=value;
    }


}
