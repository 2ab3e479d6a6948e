package cannon;

/**
 * Mutable holder for passing a Group by reference.
 */
public final class GroupHolder {
	public Group value;

	public GroupHolder() {
	}

	public GroupHolder(Group value) {
		this.value = value;
	}
}
