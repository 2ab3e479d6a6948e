package friendlist;

/**
 * Mutable holder for passing a AddFriendReq by reference.
 */
public final class AddFriendReqHolder {
	public AddFriendReq value;

	public AddFriendReqHolder() {
	}

	public AddFriendReqHolder(AddFriendReq value) {
		this.value = value;
	}
}
