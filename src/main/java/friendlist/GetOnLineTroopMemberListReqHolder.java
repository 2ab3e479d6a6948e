/*
 * Holds one GetOnLineTroopMemberListReq reference in a public field, null unless given to the
 * constructor.
 */
package friendlist;

public final class GetOnLineTroopMemberListReqHolder {
	public GetOnLineTroopMemberListReq value;

	public GetOnLineTroopMemberListReqHolder() {
	}

	public GetOnLineTroopMemberListReqHolder(GetOnLineTroopMemberListReq value) {
		this.value = value;
	}
}
