package cannon;

/**
 * Mutable holder for passing a MoodFeed by reference.
 */
public final class MoodFeedHolder {
	public MoodFeed value;

	public MoodFeedHolder() {
	}

	public MoodFeedHolder(MoodFeed value) {
		this.value = value;
	}
}
