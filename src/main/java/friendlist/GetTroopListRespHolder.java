package friendlist;

/**
 * Mutable holder for passing a GetTroopListResp by reference.
 */
public final class GetTroopListRespHolder {
	public GetTroopListResp value;

	public GetTroopListRespHolder() {
	}

	public GetTroopListRespHolder(GetTroopListResp value) {
		this.value = value;
	}
}
