package friendlist;

/**
 * Mutable holder for passing a GetUserAddFriendSettingResp by reference.
 */
public final class GetUserAddFriendSettingRespHolder {
	public GetUserAddFriendSettingResp value;

	public GetUserAddFriendSettingRespHolder() {
	}

	public GetUserAddFriendSettingRespHolder(GetUserAddFriendSettingResp value) {
		this.value = value;
	}
}
