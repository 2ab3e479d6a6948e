package friendlist;

/**
 * Mutable holder for passing a GetFriendsVideoAbiResp by reference.
 */
public final class GetFriendsVideoAbiRespHolder {
	public GetFriendsVideoAbiResp value;

	public GetFriendsVideoAbiRespHolder() {
	}

	public GetFriendsVideoAbiRespHolder(GetFriendsVideoAbiResp value) {
		this.value = value;
	}
}
