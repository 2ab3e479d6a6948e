/*
 * Holds one GetOnLineTroopMemberListResp reference in a public field, null unless given to the
 * constructor.
 */
package friendlist;

public final class GetOnLineTroopMemberListRespHolder {
	public GetOnLineTroopMemberListResp value;

	public GetOnLineTroopMemberListRespHolder() {
	}

	public GetOnLineTroopMemberListRespHolder(GetOnLineTroopMemberListResp value) {
		this.value = value;
	}
}
