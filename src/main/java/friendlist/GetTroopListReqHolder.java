package friendlist;

/**
 * Mutable holder for passing a GetTroopListReq by reference.
 */
public final class GetTroopListReqHolder {
	public GetTroopListReq value;

	public GetTroopListReqHolder() {
	}

	public GetTroopListReqHolder(GetTroopListReq value) {
		this.value = value;
	}
}
