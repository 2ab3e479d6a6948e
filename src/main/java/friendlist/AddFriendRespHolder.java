package friendlist;

/**
 * Mutable holder for passing a AddFriendResp by reference.
 */
public final class AddFriendRespHolder {
	public AddFriendResp value;

	public AddFriendRespHolder() {
	}

	public AddFriendRespHolder(AddFriendResp value) {
		this.value = value;
	}
}
