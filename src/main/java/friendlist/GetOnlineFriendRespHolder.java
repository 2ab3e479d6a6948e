/*
 * Holds one GetOnlineFriendResp reference in a public field, null unless given to the constructor.
 */
package friendlist;

public final class GetOnlineFriendRespHolder {
	public GetOnlineFriendResp value;

	public GetOnlineFriendRespHolder() {
	}

	public GetOnlineFriendRespHolder(GetOnlineFriendResp value) {
		this.value = value;
	}
}
