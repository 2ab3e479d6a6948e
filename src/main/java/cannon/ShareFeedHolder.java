/*
 * Mutable box for one ShareFeed reference; value starts null.
 */
package cannon;

public final class ShareFeedHolder {
	public ShareFeed value;

	public ShareFeedHolder() {
	}

	public ShareFeedHolder(ShareFeed value) {
		this.value = value;
	}

}
