/*
 * Mutable box holding one CommentFeed reference in a public field that starts null.
 */
package cannon;

public final class CommentFeedHolder {
	public CommentFeed value;

	public CommentFeedHolder() {
	}

	public CommentFeedHolder(CommentFeed value) {
		this.value = value;
	}
}
