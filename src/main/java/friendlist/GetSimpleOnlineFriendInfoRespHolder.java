package friendlist;

/**
 * Mutable holder for passing a GetSimpleOnlineFriendInfoResp by reference.
 */
public final class GetSimpleOnlineFriendInfoRespHolder {
	public GetSimpleOnlineFriendInfoResp value;

	public GetSimpleOnlineFriendInfoRespHolder() {
	}

	public GetSimpleOnlineFriendInfoRespHolder(GetSimpleOnlineFriendInfoResp value) {
		this.value = value;
	}
}
