package friendlist;

/**
 * Mutable holder for passing a GetSimpleOnlineFriendInfoReq by reference.
 */
public final class GetSimpleOnlineFriendInfoReqHolder {
	public GetSimpleOnlineFriendInfoReq value;

	public GetSimpleOnlineFriendInfoReqHolder() {
	}

	public GetSimpleOnlineFriendInfoReqHolder(GetSimpleOnlineFriendInfoReq value) {
		this.value = value;
	}
}
