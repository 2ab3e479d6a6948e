package cannon;

/**
 * Mutable holder for passing a GiftFeed by reference.
 */
public final class GiftFeedHolder {
	public GiftFeed value;

	public GiftFeedHolder() {
	}

	public GiftFeedHolder(GiftFeed value) {
		this.value = value;
	}
}
