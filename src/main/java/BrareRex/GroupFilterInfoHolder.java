package BrareRex;

/**
 * Mutable holder for passing a GroupFilterInfo by reference.
 */
public final class GroupFilterInfoHolder {
	public GroupFilterInfo value;

	public GroupFilterInfoHolder() {
	}

	public GroupFilterInfoHolder(GroupFilterInfo value) {
		this.value = value;
	}
}
