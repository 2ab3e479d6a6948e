package friendlist;

/**
 * Mutable holder for passing a DelFriendResp by reference.
 */
public final class DelFriendRespHolder {
	public DelFriendResp value;

	public DelFriendRespHolder() {
	}

	public DelFriendRespHolder(DelFriendResp value) {
		this.value = value;
	}
}
