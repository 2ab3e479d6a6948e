package friendlist;

/**
 * Mutable holder for passing a GetFriendListResp by reference.
 */
public final class GetFriendListRespHolder {
	public GetFriendListResp value;

	public GetFriendListRespHolder() {
	}

	public GetFriendListRespHolder(GetFriendListResp value) {
		this.value = value;
	}
}
