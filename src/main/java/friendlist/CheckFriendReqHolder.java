package friendlist;

/**
 * Mutable holder for passing a CheckFriendReq by reference.
 */
public final class CheckFriendReqHolder {
	public CheckFriendReq value;

	public CheckFriendReqHolder() {
	}

	public CheckFriendReqHolder(CheckFriendReq value) {
		this.value = value;
	}
}
