package friendlist;

/**
 * Mutable holder for passing a CheckFriendResp by reference.
 */
public final class CheckFriendRespHolder {
	public CheckFriendResp value;

	public CheckFriendRespHolder() {
	}

	public CheckFriendRespHolder(CheckFriendResp value) {
		this.value = value;
	}
}
