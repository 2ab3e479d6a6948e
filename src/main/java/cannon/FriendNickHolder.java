package cannon;

/**
 * Mutable holder for passing a FriendNick by reference.
 */
public final class FriendNickHolder {
	public FriendNick value;

	public FriendNickHolder() {
	}

	public FriendNickHolder(FriendNick value) {
		this.value = value;
	}
}
