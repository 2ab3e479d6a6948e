package BrareRex;

/**
 * Mutable holder for passing a GroupInfo by reference.
 */
public final class GroupInfoHolder {
	public GroupInfo value;

	public GroupInfoHolder() {
	}

	public GroupInfoHolder(GroupInfo value) {
		this.value = value;
	}
}
