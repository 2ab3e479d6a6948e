package friendlist;

/**
 * Mutable holder for passing a GetUserAddFriendSettingReq by reference.
 */
public final class GetUserAddFriendSettingReqHolder {
	public GetUserAddFriendSettingReq value;

	public GetUserAddFriendSettingReqHolder() {
	}

	public GetUserAddFriendSettingReqHolder(GetUserAddFriendSettingReq value) {
		this.value = value;
	}
}
