package friendlist;

/**
 * Mutable holder for passing a FriendInfo by reference.
 */
public final class FriendInfoHolder {
	public FriendInfo value;

	public FriendInfoHolder() {
	}

	public FriendInfoHolder(FriendInfo value) {
		this.value = value;
	}
}
