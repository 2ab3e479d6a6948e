package friendlist;

/**
 * Mutable holder for passing a GetTroopMemberListReq by reference.
 */
public final class GetTroopMemberListReqHolder {
	public GetTroopMemberListReq value;

	public GetTroopMemberListReqHolder() {
	}

	public GetTroopMemberListReqHolder(GetTroopMemberListReq value) {
		this.value = value;
	}
}
