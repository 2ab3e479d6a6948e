package cannon;

/**
 * Mutable box holding one BlogFeed reference, null unless one is given.
 */
public final class BlogFeedHolder {
    public BlogFeed value;

    public BlogFeedHolder() {
    }
    public BlogFeedHolder(BlogFeed value) {
        this.value=value;
    }


}
