package cannon;

/**
 * Mutable holder for passing a GroupFriend by reference.
 */
public final class GroupFriendHolder {
	public GroupFriend value;

	public GroupFriendHolder() {
	}

	public GroupFriendHolder(GroupFriend value) {
		this.value = value;
	}
}
