package friendlist;

/**
 * Mutable holder for passing a stMGroupFriendInfo by reference.
 */
public final class stMGroupFriendInfoHolder {
	public stMGroupFriendInfo value;

	public stMGroupFriendInfoHolder() {
	}

	public stMGroupFriendInfoHolder(stMGroupFriendInfo value) {
		this.value = value;
	}
}
