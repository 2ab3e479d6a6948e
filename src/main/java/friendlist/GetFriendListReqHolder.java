package friendlist;

/**
 * Mutable holder for passing a GetFriendListReq by reference.
 */
public final class GetFriendListReqHolder {
	public GetFriendListReq value;

	public GetFriendListReqHolder() {
	}

	public GetFriendListReqHolder(GetFriendListReq value) {
		this.value = value;
	}
}
