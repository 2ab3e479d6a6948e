/*
 * Mutable box for one ShareComment reference; value starts null.
 */
package cannon;

public final class ShareCommentHolder {
	public ShareComment value;

	public ShareCommentHolder() {
	}

	public ShareCommentHolder(ShareComment value) {
		this.value = value;
	}

}
