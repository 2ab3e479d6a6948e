/*
 * Holds one GetOnlineFriendReq reference in a public field, null unless given to the constructor.
 */
package friendlist;

public final class GetOnlineFriendReqHolder {
	public GetOnlineFriendReq value;

	public GetOnlineFriendReqHolder() {
	}

	public GetOnlineFriendReqHolder(GetOnlineFriendReq value) {
		this.value = value;
	}
}
