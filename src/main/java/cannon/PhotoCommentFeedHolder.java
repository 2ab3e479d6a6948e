/*
 * Mutable wrapper holding one PhotoCommentFeed reference in its public value field.
 */
package cannon;

public final class PhotoCommentFeedHolder {

	public PhotoCommentFeedHolder() {
	}

	public PhotoCommentFeedHolder(PhotoCommentFeed v) {
		value = v;
	}

	public PhotoCommentFeed value;
}
