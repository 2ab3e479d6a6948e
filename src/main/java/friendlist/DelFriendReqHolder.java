package friendlist;

/**
 * Mutable holder for passing a DelFriendReq by reference.
 */
public final class DelFriendReqHolder {
	public DelFriendReq value;

	public DelFriendReqHolder() {
	}

	public DelFriendReqHolder(DelFriendReq value) {
		this.value = value;
	}
}
