package cannon;

/**
 * Mutable holder for passing a CommentReply by reference.
 */
public final class CommentReplyHolder {
	public CommentReply value;

	public CommentReplyHolder() {
	}

	public CommentReplyHolder(CommentReply value) {
		this.value = value;
	}
}
