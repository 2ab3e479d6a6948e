package friendlist;

/**
 * Mutable holder for passing a GetTroopMemberListResp by reference.
 */
public final class GetTroopMemberListRespHolder {
	public GetTroopMemberListResp value;

	public GetTroopMemberListRespHolder() {
	}

	public GetTroopMemberListRespHolder(GetTroopMemberListResp value) {
		this.value = value;
	}
}
